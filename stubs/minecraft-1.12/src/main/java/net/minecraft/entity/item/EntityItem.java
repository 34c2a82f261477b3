// Stand-in for Minecraft's EntityItem: a stack lying in the world.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private ItemStack item;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        func_70107_b(x, y, z);
        this.item = stack;
    }

    /** getItem */
    public ItemStack func_92059_d() {
        return item;
    }

    @Override
    public String toString() {
        return "EntityItem{" + item + "}";
    }
}
