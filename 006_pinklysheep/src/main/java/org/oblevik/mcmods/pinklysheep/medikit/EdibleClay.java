/*
 * Clay eaten as food that removes vanilla poison, returning whether the poison was removed.
 */
package org.oblevik.mcmods.pinklysheep.medikit;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

public class EdibleClay extends CurativeFood {

    public EdibleClay() {
        super("edible_clay");
    }

    @Override
    public boolean onCureDirectly(final EntityPlayer player, final ItemStack clay) {
        return(MinecraftGlue.Potions.removePotionEffect(player, MinecraftGlue.Potion_poison));
    }
}
