// Stand-in for Minecraft's Fluid: a registered fluid kind.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Item;

public class Fluid {
    private final Item bucket;

    public Fluid(Item bucket) {
        this.bucket = bucket;
    }

    /** getBucket */
    public Item m_6859_() {
        return bucket;
    }

    /** isSame */
    public boolean m_6212_(Fluid other) {
        return other == this;
    }

    @Override
    public String toString() {
        return String.valueOf(net.minecraftforge.registries.ForgeRegistries.FLUIDS.getKey(this));
    }
}
