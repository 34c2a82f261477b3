/*
 * Checks where the mod's enchantments may appear, both by sampling enchanting-table offers and by
 * asking each enchantment directly whether it applies to a stack, and then checks that a luck
 * enchantment on boots changes what eating a blood stew does. One game is started for the class
 * and stopped after it. Enchantments are looked up in the Forge registry by id under the mod
 * namespace, and the offer sampling uses a fixed seed so the sampled rolls repeat from run to run.
 */
package org.oblevik.mcmods.pinklysheep.bigshroom;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.pinklysheep.PinklyBlockGame.*;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.beanstalk.StainedBone;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The enchantments of PinklySheep's root, bigshroom, crop and beanstalk packages, through the 1.12 loader on a started world. */
class EnchantmentsTest {

    @BeforeAll
    static void load() {
        start("pinkly_enchantments");
    }

    @AfterAll
    static void unload() {
        stop();
    }

    private static Enchantment enchantment(String id) {
        // A mistyped id would not give the intended enchantment, so every id passed here must
        // match a registered name.
        return ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("pinklysheep", id));
    }

    /** What an enchanting table offers for the item at level 30 over many rolls. */
    private static Set<Enchantment> offered(ItemStack stack) {
        // A set keeps each enchantment once however often it rolls, so the tests compare
        // membership, not frequency.
        Set<Enchantment> offered = new HashSet<>();
        // Seed 3 with 400 rolls at level 30, the last argument fixed at false, gives the same
        // sample on each run.
        Random random = new Random(3);
        for (int i = 0; i < 400; i++)
            for (EnchantmentData data : EnchantmentHelper.func_77513_b(random, stack, 30, false))
                offered.add(data.field_76302_b);
        return offered;
    }

    /** Whether a blood stew, eaten, left its eater the absorption of good vibes. */
    private static boolean goodVibes(EntityPlayerMP eater) {
        eater.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(PinklyItems.blood_stew));
        eater.func_71024_bL().func_75114_a(4);
        use(eater);
        // The 50 updates give the eating started by use time to finish before absorption is read.
        for (int i = 0; i < 50; i++)
            eater.func_70071_h_();
        boolean absorbed = eater.func_70644_a(MobEffects.field_76444_x);
        eater.func_70674_bp();
        return absorbed;
    }

    // ---- Enchantments

    @Test
    void theEnchantmentsGoOnlyWhereTheirRulesLetThemAndJacksLuckBringsGoodVibes() {
        Enchantment unenchant = enchantment("unenchant"), keepsake = enchantment("keepsake"), taint = enchantment("taint");
        List<Enchantment> treasures = List.of(keepsake, enchantment("uncrossing"), enchantment("xamplify"), taint, enchantment("jacks_luck"));
        Set<Enchantment> forBooks = offered(new ItemStack(Items.field_151122_aG));
        assertTrue(forBooks.contains(unenchant), "the enchanting table may write unenchanting into a book");
        // On failure the message carries the whole sampled set, which names any treasure that
        // slipped in.
        assertTrue(forBooks.stream().noneMatch(treasures::contains), "it never offers the treasures: " + forBooks);
        Set<Enchantment> forSwords = offered(new ItemStack(Items.field_151048_u));
        assertFalse(forSwords.contains(unenchant), "nor the book-only ones for a sword");
        assertFalse(keepsake.func_92089_a(new ItemStack(Items.field_151048_u)), "an anvil puts keepsake on nothing but a book");
        assertTrue(keepsake.func_92089_a(new ItemStack(Items.field_151122_aG)));
        assertTrue(taint.func_92089_a(new ItemStack(PinklyItems.stained_bone)), "taint goes on a stained bone");
        // The darkened bone is a separate case from the plain stained bone above: one must pass
        // and the other must not, so the rule looks past the item at the stack itself.
        assertFalse(taint.func_92089_a(StainedBone.newImpressibleBone()), "but not on one darkened to take an impression");
        assertFalse(taint.func_92089_a(new ItemStack(Items.field_151048_u)), "but not on a plain sword");

        spot(Blocks.field_150348_b);
        // Two players with empty hands: steve gets the luck boots, and alex stays bare as the
        // control.
        EntityPlayerMP alex = player(ItemStack.field_190927_a);
        EntityPlayerMP steve = player(ItemStack.field_190927_a);
        ItemStack boots = new ItemStack(Items.field_151175_af);
        boots.func_77966_a(enchantment("jacks_luck"), 1);
        steve.func_184201_a(EntityEquipmentSlot.FEET, boots);
        boolean luckyVibes = false, plainVibes = false;
        // Twelve alternating rounds joined with |=, so one absorption among steve's twelve is
        // enough, while a single one for alex fails the test.
        for (int i = 0; i < 12; i++) {
            luckyVibes |= goodVibes(steve);
            plainVibes |= goodVibes(alex);
        }
        assertTrue(luckyVibes, "Jack's luck on his boots gives a blood stew's eater good vibes now and then");
        assertFalse(plainVibes, "without luck none");
    }
}
