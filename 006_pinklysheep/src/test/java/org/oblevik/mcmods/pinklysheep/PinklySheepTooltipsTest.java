/*
 * Checks tooltips on a client-side load: an earthworm ball's tooltip documents the item and its
 * stored count, and a blood leech names an owner only after it has fed on its carrier.
 */
package org.oblevik.mcmods.pinklysheep;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.pinklysheep.PinklyBlockGame.*;

import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.oblevik.mcmods.pinklysheep.beanstalk.BloodLeech;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

/** PinklySheep's tooltips, on a client: the 1.12 loader loads the mods as a client does, and a player reads tooltips. */
class PinklySheepTooltipsTest {

    @BeforeAll
    static void load() {
        // Set before start so the mods load as a client loads them.
        FMLCommonHandler.instance().setSide(Side.CLIENT);
        start("pinkly_tooltips");
    }

    @AfterAll
    static void unload() {
        stop();
    }

    // ---- Tooltips

    @Test
    void tooltipsDocumentAnItemAndTellItsOwnerAndWhatItHolds() {
        spot(Blocks.field_150348_b);
        // Random(1) makes the leech the same on every run; the player holds it from the start.
        EntityPlayerMP steve = player(BloodLeech.randomLeech(new Random(1)));
        List<String> balls = new ItemStack(PinklyItems.earthworm_ball, 2).getTooltip(steve, ITooltipFlag.TooltipFlags.NORMAL);
        assertTrue(String.join(" ", balls).contains("A ball of earthworms, bait"), "the item's documentation tip: " + balls);
        // The stack of two balls must show a storage line that contains 18.
        assertTrue(balls.stream().anyMatch(l -> l.contains("tooltip.storage") && l.contains("18")), "two balls hold 18 earthworms: " + balls);

        assertTrue(held(steve).getTooltip(steve, ITooltipFlag.TooltipFlags.NORMAL).stream().noneMatch(l -> l.contains("tooltip.owner")), "a leech that has not fed is no one's");
        // 41 world ticks let the held leech feed, the same wait AnimalDropsTest uses for feeding.
        tick(41);
        List<String> leech = held(steve).getTooltip(steve, ITooltipFlag.TooltipFlags.NORMAL);
        assertTrue(leech.stream().anyMatch(l -> l.contains("tooltip.owner") && l.contains(steve.func_70005_c_())), "a leech that fed is its carrier's: " + leech);
    }
}
