/*
 * A drinkable cure that clears both infection effects together with the vanilla effects each one
 * brings. Regeneration is always applied, but only a removed infection makes the result true.
 */
package org.oblevik.mcmods.pinklysheep.medikit;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

public final class Antibiotic extends CurativeFood {

    public Antibiotic() {
        super("antibiotic_infection");
    }

    @Override
    public EnumAction func_77661_b(final ItemStack antibiotic) {
        return (EnumAction.DRINK);
    }

    @Override
    public boolean onCureDirectly(final EntityPlayer player, final ItemStack antibiotic) {
        boolean used= false;

        if (player.func_70644_a(PinklyPotions.WOUND_INFECTION)) {
            MinecraftGlue.Potions.removePotionEffect(player, PinklyPotions.WOUND_INFECTION);
            // Weakness is removed only alongside wound infection, so weakness from other sources
            // stays when no wound infection is present.
            MinecraftGlue.Potions.removePotionEffect(player, MinecraftGlue.Potion_weakness);
            used= true;
        }
        if (player.func_70644_a(PinklyPotions.INFECTION)) {
            MinecraftGlue.Potions.removePotionEffect(player, PinklyPotions.INFECTION);
            // Hunger and nausea are cleared only when the general infection is present.
            MinecraftGlue.Potions.removePotionEffect(player, MinecraftGlue.Potion_hunger);
            MinecraftGlue.Potions.removePotionEffect(player, MinecraftGlue.Potion_nausea);
            used= true;
        }

        // The regeneration is given even when nothing was cured and does not affect the returned
        // flag.
        MinecraftGlue.Potions.addPotionEffect(player, MinecraftGlue.Potion_regeneration, 10, 2, false, false);

        return(used);
    }
}
