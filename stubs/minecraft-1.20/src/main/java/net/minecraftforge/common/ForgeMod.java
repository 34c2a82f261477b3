// Stand-in for Forge's ForgeMod: the attributes and fluid types that Forge adds.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Each entry is put into its registry as soon as this class loads; Forge's ForgeMod registers
 * these through deferred registers during registration.
 */
public class ForgeMod {
    public static final RegistryObject<Attribute> SWIM_SPEED = attribute("swim_speed", 1, 0, 1024);
    public static final RegistryObject<Attribute> BLOCK_REACH = attribute("block_reach", 4.5, 0, 1024);
    public static final RegistryObject<Attribute> ENTITY_REACH = attribute("entity_reach", 3, 0, 1024);
    public static final RegistryObject<FluidType> WATER_TYPE = fluidType("water");
    public static final RegistryObject<FluidType> LAVA_TYPE = fluidType("lava");

    private static RegistryObject<Attribute> attribute(String name, double dflt, double min, double max) {
        ResourceLocation id = new ResourceLocation("forge", name);
        ForgeRegistries.ATTRIBUTES.register(id, new Attribute("forge." + name, dflt, min, max));
        return RegistryObject.create(id, ForgeRegistries.ATTRIBUTES);
    }

    private static RegistryObject<FluidType> fluidType(String name) {
        ResourceLocation id = new ResourceLocation(name);
        ForgeRegistries.FLUID_TYPES.register(id, new FluidType(name));
        return RegistryObject.create(id, ForgeRegistries.FLUID_TYPES);
    }
}
