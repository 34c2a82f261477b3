// Stand-in for Minecraft's PiglinAi: whether a piglin sees gold on an entity.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;

public class PiglinAi {
    /** isWearingGold */
    public static boolean m_34808_(LivingEntity entity) {
        for (ItemStack stack : entity.m_6168_())
            if (stack.m_41720_() instanceof ArmorItem a && a.m_40401_() == ArmorMaterials.GOLD)
                return true;
        return false;
    }

    /** maybeRetaliate: a hurt piglin turns on its attacker */
    protected static void m_34826_(AbstractPiglin piglin, LivingEntity attacker) {
        if (attacker != piglin)
            piglin.m_6710_(attacker);
    }
}
