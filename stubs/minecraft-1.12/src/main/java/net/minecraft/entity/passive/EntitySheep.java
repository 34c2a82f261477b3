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
}
