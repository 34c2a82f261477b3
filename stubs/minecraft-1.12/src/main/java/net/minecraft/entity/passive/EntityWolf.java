// Stand-in for Minecraft's EntityWolf: a wolf.
package net.minecraft.entity.passive;

import net.minecraft.item.EnumDyeColor;
import net.minecraft.world.World;

/**
 * Keeps the collar colour; anger is never set, unlike Minecraft, so isAngry stays false.
 */
public class EntityWolf extends EntityTameable {
    public EntityWolf(World world) {
        super(world);
    }

    private boolean angry;

    /** isAngry */
    public boolean func_70919_bu() {
        return angry;
    }

    private EnumDyeColor collarColor = EnumDyeColor.RED;

    /** getCollarColor */
    public EnumDyeColor func_175546_cu() {
        return collarColor;
    }

    /** setCollarColor */
    public void func_175547_a(EnumDyeColor color) {
        this.collarColor = color;
    }
}
