// Stand-in for Minecraft 1.11's Achievement: a statistic that a player earns once, shown at a place on an achievement page.
package net.minecraft.stats;

import net.minecraft.item.ItemStack;

public class Achievement extends StatBase {
    /** displayColumn, displayRow */
    public final int field_75993_a, field_75991_b;
    /** parentAchievement */
    public final Achievement field_75992_c;
    /** theItemStack */
    public final ItemStack field_75990_d;
    private final String unlocalizedName;

    public Achievement(String statId, String unlocalizedName, int column, int row, ItemStack icon, Achievement parent) {
        super(statId);
        this.unlocalizedName = unlocalizedName;
        this.field_75993_a = column;
        this.field_75991_b = row;
        this.field_75990_d = icon;
        this.field_75992_c = parent;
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
