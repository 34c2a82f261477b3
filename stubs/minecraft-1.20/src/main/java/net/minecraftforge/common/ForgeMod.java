// Stand-in for Forge's ForgeMod: the attributes and fluid type that Forge adds.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    public static final RegistryObject<Attribute> SWIM_SPEED = attribute("swim_speed", 1, 0, 1024);
    public static final RegistryObject<Attribute> ENTITY_GRAVITY = attribute("entity_gravity", 0.08, -8, 8);
    public static final RegistryObject<Attribute> BLOCK_REACH = attribute("block_reach", 4.5, 0, 1024);
    public static final RegistryObject<Attribute> ENTITY_REACH = attribute("entity_reach", 3, 0, 1024);
    private static final FluidType WATER = new FluidType("water");
    private static final FluidType LAVA = new FluidType("lava");
    public static final RegistryObject<FluidType> WATER_TYPE = RegistryObject.of(new ResourceLocation("water"), () -> WATER);
    public static final RegistryObject<FluidType> LAVA_TYPE = RegistryObject.of(new ResourceLocation("lava"), () -> LAVA);

    private static RegistryObject<Attribute> attribute(String name, double dflt, double min, double max) {
        ResourceLocation id = new ResourceLocation("forge", name);
        Attribute a = new Attribute("forge." + name, dflt, min, max);
        ForgeRegistries.ATTRIBUTES.register(id, a);
        return RegistryObject.of(id, () -> a);
    }
}
