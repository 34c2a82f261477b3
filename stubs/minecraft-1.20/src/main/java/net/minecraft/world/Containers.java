// Stand-in for Minecraft's Containers: drops stacks into the world.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    /** dropItemStack: the stack falls as an item entity at the point (at most a full stack each). */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        while (!stack.m_41619_())
            level.addFreshEntity(new ItemEntity(level, x, y, z, stack.m_41620_(stack.m_41741_())));
    }
}
