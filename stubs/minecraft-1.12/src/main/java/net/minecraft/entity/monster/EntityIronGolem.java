// Stand-in for Minecraft's EntityIronGolem: an iron golem.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class EntityIronGolem extends EntityCreature {
    /**
     * Sets no golem size, unlike Minecraft's constructor.
     */
    public EntityIronGolem(World world) {
        super(world);
    }

    /** getLootTable */
    @Override
    protected ResourceLocation func_184647_J() {
        return builtInTable(new ResourceLocation("entities/iron_golem"));
    }
}
