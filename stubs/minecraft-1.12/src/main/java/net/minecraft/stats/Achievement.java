// Stand-in for Minecraft 1.11's Achievement: a statistic that a player earns once, shown at a place on an achievement page.
package net.minecraft.stats;

import net.minecraft.item.ItemStack;

public class Achievement extends StatBase {
    private final String unlocalizedName;

    public Achievement(String statId, String unlocalizedName, int column, int row, ItemStack icon, Achievement parent) {
        super(statId);
        this.unlocalizedName = unlocalizedName;
    }

    @Override
    public Achievement func_75971_g() {
        super.func_75971_g();
        return this;
    }

    @Override
    public String toString() {
        return field_75975_e + "(" + unlocalizedName + ")";
    }
}
