// Stand-in for Minecraft's EntitySheep: a sheep with a fleece color.
package net.minecraft.entity.passive;

import net.minecraft.item.EnumDyeColor;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class EntitySheep extends EntityAnimal {
    private EnumDyeColor fleeceColor = EnumDyeColor.WHITE;

    public EntitySheep(World world) {
        super(world);
    }

    /** getFleeceColor */
    public EnumDyeColor func_175509_cj() {
        return fleeceColor;
    }

    private boolean sheared;

    /** setFleeceColor */
    public void func_175512_b(EnumDyeColor color) {
        this.fleeceColor = color;
    }

    /** getSheared */
    public boolean func_70892_o() {
        return sheared;
    }

    /** getLootTable: a shorn sheep's, else the table of its fleece's colour */
    @Override
    protected ResourceLocation func_184647_J() {
        ResourceLocation colored = builtInTable(new ResourceLocation("entities/sheep/" + fleeceColor.func_176610_l()));
        return sheared || colored == null ? builtInTable(new ResourceLocation("entities/sheep")) : colored;
    }
}
