/*
 * Tests the medikit items through PinklyPlayerGame. Each test makes a player at a fresh spot
 * holding the item and gives it effects, then uses or clicks the item. It checks which effects
 * remain and the stack's count, damage and cooldown. The antivenom test also drives the venom
 * tracker that players carry, whose ticks and severity must be reset and reported in chat. The
 * smelling-salts test reads the exhaustion level by writing the food stats into an NBT tag.
 */
package org.oblevik.mcmods.pinklysheep.medikit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyPlayerGame;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.potions.IVenomEffect;
import org.oblevik.mcmods.pinklysheep.potions.VenomEffectTracker;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;

/** PinklySheep's curative foods, bandages and smelling salts, used by a player of the 1.12 loader's server. */
class MedikitTest {

    @BeforeAll
    static void load() {
        PinklyPlayerGame.start("pinkly_medikit");
    }

    /**
     * Named stop and calling PinklyPlayerGame.stop by its full name, since this file statically
     * imports neither fixture.
     */
    @AfterAll
    static void stop() {
        PinklyPlayerGame.stop();
    }

    // ---- Curative foods

    @Test
    void antivenomCuresVenomAndPoisonAndWipesTheTrackedVenom() {
        EntityPlayerMP bitten = PinklyPlayerGame.player(PinklyPlayerGame.spot(), new ItemStack(PinklyItems.antivenom, 2));
        bitten.func_70690_d(new PotionEffect(PinklyPotions.VENOM, 600));
        bitten.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 600));
        IVenomEffect tracker = VenomEffectTracker.get(bitten);
        assertNotNull(tracker, "players carry a venom tracker");
        // The tracker is set to 250 accumulated ticks and severity 2 before the dose. Afterwards
        // the ticks must equal getMaxBufferingTicks and the severity must be 0.
        tracker.setAccumulatedTicks(250);
        tracker.setSeverity(2);

        PinklyPlayerGame.use(bitten);

        // Two doses are held, so exactly one being drunk shows as a count of 1.
        assertEquals(1, bitten.func_184586_b(EnumHand.MAIN_HAND).func_190916_E(), "one dose drunk");
        assertFalse(bitten.func_70644_a(PinklyPotions.VENOM));
        assertFalse(bitten.func_70644_a(MobEffects.field_76436_u));
        assertTrue(bitten.func_70644_a(MobEffects.field_76428_l), "regeneration follows");
        assertEquals(tracker.getMaxBufferingTicks(), tracker.getAccumulatedTicks());
        assertEquals(0, tracker.getSeverity());
        // A chat message must contain both the wipe key and the text "s @ 2". The chat list is
        // printed on failure.
        assertTrue(bitten.chat.stream().anyMatch(m -> m.toString().contains("msg.medikit.venomtoxin.wiped") && m.toString().contains("s @ 2")), "" + bitten.chat);
    }

    // ---- Bandages

    @Test
    void aBandageStopsBleedingOnClickAndByItselfWhileHeld() {
        EntityPlayerMP cut = PinklyPlayerGame.player(PinklyPlayerGame.spot(), new ItemStack(PinklyItems.medicated_bandages));
        cut.func_70690_d(new PotionEffect(PinklyPotions.BLEEDING, 600));
        cut.func_70690_d(new PotionEffect(PinklyPotions.WOUND_INFECTION, 600));

        // Both the bleeding and the infection are on, so a successful click must remove the two
        // together.
        assertEquals(EnumActionResult.SUCCESS, PinklyPlayerGame.click(cut).func_188397_a());
        assertFalse(cut.func_70644_a(PinklyPotions.BLEEDING));
        assertFalse(cut.func_70644_a(PinklyPotions.WOUND_INFECTION), "medicated bandages also clean the wound");
        assertTrue(cut.func_70644_a(MobEffects.field_76428_l));
        // One use gives damage 1 and puts the item on cooldown. The second click fails because
        // nothing is left to cure.
        assertEquals(1, cut.func_184586_b(EnumHand.MAIN_HAND).func_77952_i(), "the bandage wears");
        assertTrue(cut.func_184811_cZ().func_185141_a(PinklyItems.medicated_bandages), "then cools down");
        assertEquals(EnumActionResult.FAIL, PinklyPlayerGame.click(cut).func_188397_a(), "nothing left to cure");

        EntityPlayerMP holder = PinklyPlayerGame.player(PinklyPlayerGame.spot(), new ItemStack(PinklyItems.bandages));
        holder.func_70690_d(new PotionEffect(PinklyPotions.BLEEDING, 600));
        // The holder is ticked 40 times with no click. The held plain bandage must still clear
        // bleeding on its own and take one point of damage.
        PinklyPlayerGame.tick(holder, 40);
        assertFalse(holder.func_70644_a(PinklyPotions.BLEEDING), "a held bandage applies itself");
        assertEquals(1, holder.func_184586_b(EnumHand.MAIN_HAND).func_77952_i());
    }

    // ---- Smelling salts

    @Test
    void strongSmellingSaltsWakeASedatedPlayerAndAreUsedUp() {
        EntityPlayerMP sleepy = PinklyPlayerGame.player(PinklyPlayerGame.spot(), new ItemStack(PinklyItems.strong_smelling_salts, 2));
        // Three things are set for the salts to undo: sedation through MinecraftGlue, a 600-tick
        // effect, and 3.0F passed to func_71020_j.
        MinecraftGlue.Potions.addPotionEffects(sleepy, PinklyPotions.SEDATION);
        sleepy.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 600));
        sleepy.func_71020_j(3.0F);

        assertEquals(EnumActionResult.SUCCESS, PinklyPlayerGame.click(sleepy).func_188397_a());

        assertFalse(PinklyPotions.isSedationInEffect(sleepy), "sedation is gone");
        assertFalse(sleepy.func_70644_a(MobEffects.field_76440_q), "blindness is gone");
        PotionEffect speed = sleepy.func_70660_b(MobEffects.field_76424_c);
        assertNotNull(speed);
        // The speed effect's func_76458_c must be exactly 4 for the strong salts.
        assertEquals(4, speed.func_76458_c(), "strong salts give a strong speed boost");
        NBTTagCompound food = new NBTTagCompound();
        // The food stats are written into a fresh tag, and the test reads foodExhaustionLevel from
        // it.
        sleepy.func_71024_bL().func_75117_b(food);
        assertEquals(0.0F, food.func_74760_g("foodExhaustionLevel"), "exhaustion is wiped");
        assertEquals(1, sleepy.func_184586_b(EnumHand.MAIN_HAND).func_190916_E());
        assertTrue(sleepy.func_184811_cZ().func_185141_a(PinklyItems.strong_smelling_salts));
    }
}
