// Stand-in for Minecraft's EntityMooshroom: a mooshroom, a kind of cow.
package net.minecraft.entity.passive;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class EntityMooshroom extends EntityCow {
    public EntityMooshroom(World world) {
        super(world);
    }

    /** getLootTable */
    @Override
    protected ResourceLocation func_184647_J() {
        return builtInTable(new ResourceLocation("entities/mushroom_cow"));
    }
}
