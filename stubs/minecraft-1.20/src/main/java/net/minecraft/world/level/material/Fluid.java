// Stand-in for Minecraft's Fluid: a kind of liquid, registered by id.
package net.minecraft.world.level.material;

import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.world.item.Item;

public class Fluid {
    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.FLUIDS.getKey(this));
    }
    private final Item bucket;

    public Fluid(Item bucket) {
        this.bucket = bucket;
    }

    public Fluid() {
        this(null);
    }

    /** getBucket */
    public Item m_6859_() {
        return bucket != null ? bucket : net.minecraft.world.item.Items.f_41852_;
    }

    /** isSame */
    public boolean m_6212_(Fluid other) {
        return other == this;
    }
}
