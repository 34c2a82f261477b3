// Stand-in for Minecraft's DamageType: a kind of damage, named by its message id.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public record DamageType(String msgId) {
    /** Registers a vanilla damage type and gives its key. */
    static ResourceKey<DamageType> register(String name) {
        ResourceLocation id = new ResourceLocation(name);
        if (!ForgeRegistries.DAMAGE_TYPES.containsKey(id))
            ForgeRegistries.DAMAGE_TYPES.register(id, new DamageType(name));
        return ResourceKey.create(ForgeRegistries.Keys.DAMAGE_TYPES, id);
    }
}
