/*
 * A food that clears sedation and the jump-fail effect. It reports a use based on fatigue, which
 * it checks but does not remove.
 */
package org.oblevik.mcmods.pinklysheep.medikit;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

public class SedationCurative extends CurativeFood {

    public SedationCurative() {
        super("sedation_curative", 8, 0.1f);
    }

    @Override
    public boolean onCureDirectly(final EntityPlayer player, final ItemStack curative) {
        // Fatigue is read before any removals, so the result ignores whether sedation was actually
        // removed.
        final boolean b= player.func_70644_a(PinklyPotions.FATIGUE);
        MinecraftGlue.Potions.removePotionEffect(player, PinklyPotions.SEDATION);
        MinecraftGlue.Potions.cureJumpFailImplEffect(player);
        return(b);
    }
}
