// Stand-in for Minecraft's SuspiciousStewItem: a stew with a hidden effect; eating it leaves the bowl.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SuspiciousStewItem extends Item {
    public SuspiciousStewItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        ItemStack rest = super.m_5922_(stack, level, entity);
        return entity instanceof Player p && p.m_150110_().f_35937_ ? rest : new ItemStack(Items.f_42399_);
    }
}
