// Stand-in for Minecraft's EntitySheep: a sheep with a fleece color.
package net.minecraft.entity.passive;

import net.minecraft.item.EnumDyeColor;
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
}
