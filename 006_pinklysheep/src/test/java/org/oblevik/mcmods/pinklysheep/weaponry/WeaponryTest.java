/*
 * Exercises the sword family in one world started once for the class, placing mobs one block off a
 * spot and having the player attack them. A crafted macuahuitl is checked for its enchantments and
 * owner, then used for deep, bleeding blows, kill counting and, over many seeded attempts, a
 * dropped head. The hellfire sword is tried on a fire-immune blaze, and the golem slapper's
 * doubled knockback is measured from a zombie's speed after one hit.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.pinklysheep.PinklyBlockGame.*;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

/** PinklySheep's sword family, through the 1.12 loader on a started world. */
class WeaponryTest {

    @BeforeAll
    static void load() {
        start("pinkly_weaponry");
    }

    @AfterAll
    static void unload() {
        stop();
    }

    /**
     * The mob is moved to the middle of the block one step off pos, then spawned; returning it
     * lets a test create and place it in one expression.
     */
    static <T extends EntityLiving> T mob(T mob, BlockPos pos) {
        mob.func_70107_b(pos.func_177958_n() + 1.5, pos.func_177956_o(), pos.func_177952_p() + 0.5);
        world.func_72838_d(mob);
        return mob;
    }

    @Test
    void aCraftedMacuahuitlIsEnchantedAndOwnedItsBlowsCutDeepAndBleedItCountsKillsAndWinsHeads() {
        BlockPos pos = spot(Blocks.field_150348_b);
        ItemStack weapon = new ItemStack(PinklyItems.macuahuitl);
        EntityPlayerMP steve = player(weapon);
        // Calling the crafted hook by hand is what gives the weapon its enchantments and sets
        // steve as owner.
        weapon.func_77980_a(world, steve, 1);
        assertEquals(6, EnchantmentHelper.func_77506_a(Enchantments.field_180312_n, weapon), "crafted with bane of arthropods VI");
        assertEquals(3, EnchantmentHelper.func_77506_a(Enchantments.field_191530_r, weapon), "and sweeping edge III");
        assertTrue(MinecraftGlue.Instructions.isOwner(weapon, steve, false), "its crafter owns it");

        EntityEnderman enderman = mob(new EntityEnderman(world), pos);
        steve.func_71059_n(enderman);
        assertTrue(enderman.func_110143_aJ() < 20F, "a smart weapon takes half an enderman's 40 health at a blow: " + enderman.func_110143_aJ());
        assertNotNull(enderman.func_70660_b(PinklyPotions.BLEEDING), "and leaves it bleeding");
        assertEquals(1, weapon.func_77952_i(), "a blow wears it by one");

        EntityZombie zombie = mob(new EntityZombie(world), pos);
        // With 1 health left, a single blow kills, which is what the kill count waits for.
        zombie.func_70606_j(1F);
        steve.func_71059_n(zombie);
        assertEquals(1, MinecraftGlue.Instructions.getInteger(weapon, "KillCount", 0), "it counts its kills");

        boolean head = false;
        // Up to 2000 seeds are tried, and the loop stops at the first head.
        for (int seed = 0; seed < 2000 && !head; seed++) {
            // Each try gets a new weapon, so wear and kill counts from earlier tries do not carry
            // over.
            steve.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(PinklyItems.macuahuitl));
            EntityZombie next = mob(new EntityZombie(world), pos);
            next.func_70606_j(1F);
            // Seeding the player's random source makes each try's drop roll repeatable.
            steve.func_70681_au().setSeed(seed);
            steve.func_71059_n(next);
            List<EntityItem> drops = world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(3));
            head = PinklySwordWeapon.hasSkull(drops);
            // Drops are picked up each time, so the next try's search sees only its own.
            pickUp(pos, 3);
        }
        assertTrue(head, "now and then a hacked zombie leaves its head");
    }

    @Test
    void theHellfireSwordGivesAFireImmuneBlazeTheStrongestHellfire() {
        BlockPos pos = spot(Blocks.field_150348_b);
        EntityPlayerMP steve = player(new ItemStack(PinklyItems.lootsword_hellfire));
        EntityBlaze blaze = mob(new EntityBlaze(world), pos);
        steve.func_71059_n(blaze);
        // An amplifier of 3 is the strongest hellfire.
        assertEquals(3, blaze.func_70660_b(PinklyPotions.HELLFIRE).func_76458_c(), "a mob immune to fire gets the strongest");
    }

    @Test
    void aGolemSlapperSlapsWhatItKnocksBackTwiceAsFar() {
        BlockPos pos = spot(Blocks.field_150348_b);
        ItemStack slapper = new ItemStack(PinklyItems.golem_slapper);
        // The enchantment is set at level 1 before the slapper is handed to the player.
        slapper.func_77966_a(Enchantments.field_180313_o, 1);
        EntityPlayerMP steve = player(slapper);
        EntityZombie zombie = mob(new EntityZombie(world), pos);
        steve.func_71059_n(zombie);
        // The horizontal speed has to equal 1.0 within 1E-6: 0.5 from knockback I, doubled by the
        // slapper.
        assertEquals(1.0, Math.hypot(zombie.field_70159_w, zombie.field_70179_y), 1E-6, "knockback I pushes 0.5, the slapper doubles it");
    }
}
