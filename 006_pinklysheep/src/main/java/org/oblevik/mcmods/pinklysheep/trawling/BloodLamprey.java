/*
 * Blood leech variant registered as "guardian_lamprey". It replaces the base item's player-hurt
 * hook with a mining fatigue effect and takes its dropped-item lifespan from the uncommon-drops
 * config. randomLamprey passes the registered item to the inherited randomDrop helper.
 */
package org.oblevik.mcmods.pinklysheep.trawling;

import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.beanstalk.BloodLeech;

/**
 * Guardian lamprey. See {@link BloodLeech} for more on blood
 * leeches (base item). Hurting a player applies mining fatigue.
 */
public class BloodLamprey extends BloodLeech {

    public BloodLamprey() {
        super("guardian_lamprey");
    }

    @Override
    protected void onPlayerHurtByLeech(ItemStack bloody, EntityPlayer player) {
        // This override does not call super, so the base class's body for this hook never runs for
        // lampreys and mining fatigue is the only effect applied here.
        MinecraftGlue.Potions.addPotionEffect(player, MinecraftGlue.Potion_digSlowdown, 8, 0, false, false);
    }

    @Override
    public int getEntityLifespan(ItemStack unsued, World world) {
        return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(-1, -1);
    }

    // statics
    //

    public static ItemStack randomLamprey(Random rand) {
        // Reads the registered instance from PinklyItems, so the items must be set up before this
        // is called.
        return randomDrop(PinklyItems.guardian_lamprey, rand);
    }
}
