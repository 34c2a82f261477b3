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

}
