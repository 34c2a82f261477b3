/*
 * Applies the mod's potion effects to entities in a game started through PinklyPlayerGame, then
 * checks the outcome after a set number of ticks or after one ordinary call. Ticking effects are
 * driven by PinklyPlayerGame.tick on a single entity. Event-side rules fire from ordinary heal,
 * damage and fall calls, or from Forge events posted straight to the bus. The venom tracker is
 * read through VenomEffectTracker.get. Every test spawns its own entities at spots from
 * PinklyPlayerGame.spot() in the one shared world.
 */
package org.oblevik.mcmods.pinklysheep.potions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.oblevik.mcmods.pinklysheep.PinklyPlayerGame;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.EnderTeleportEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** PinklySheep's effects ticking on the entities of the 1.12 loader's server, their event-side rules and the venom tracker. */
class PotionEffectsTest {
    static World world;

    @BeforeAll
    static void load() {
        world = PinklyPlayerGame.start("pinkly_potions");
    }

    @AfterAll
    static void stop() {
        PinklyPlayerGame.stop();
    }

    /**
     * Centres the entity in the block by adding 0.5 to x and z, keeps the block's y, adds the
     * entity to the world and returns it with its own type so callers need no cast.
     */
    static <T extends net.minecraft.entity.Entity> T spawn(T entity, BlockPos at) {
        entity.func_70107_b(at.func_177958_n() + 0.5, at.func_177956_o(), at.func_177952_p() + 0.5);
        world.func_72838_d(entity);
        return entity;
    }

    // ---- Harmful ticking effects

    @Test
    void bleedingHurtsCorrosionWearsArmourAndTheCreeperEffectBlowsUp() {
        EntityZombie zombie = spawn(new EntityZombie(world), PinklyPlayerGame.spot());
        // An armour item on the chest gives corrosion something to wear.
        zombie.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(Items.field_151030_Z));
        // Amplifier 1 is level II, which the check below expects to take 2 health in 20 ticks.
        zombie.func_70690_d(new PotionEffect(PinklyPotions.BLEEDING, 200, 1));
        zombie.func_70690_d(new PotionEffect(PinklyPotions.CORROSION, 200, 0));
        float health = zombie.func_110143_aJ();
        // 20 ticks is one second.
        PinklyPlayerGame.tick(zombie, 20);
        assertEquals(health - 2, zombie.func_110143_aJ(), 0.01, "bleeding II hurts a mob by 2 each second");
        // At least 2 points of item damage after that one second.
        assertTrue(zombie.func_184582_a(EntityEquipmentSlot.CHEST).func_77952_i() >= 2, "corrosion wears the armour");

        BlockPos at = PinklyPlayerGame.spot();
        EntityCow victim = spawn(new EntityCow(world), at);
        // The bystander stands one block from the victim, close enough to be caught in the blast.
        EntityCow bystander = spawn(new EntityCow(world), at.func_177965_g(1));
        // Looked up by registry name; the duration of 2 matches the two ticks that follow, so the
        // whole run of the effect, end included, happens before the check.
        victim.func_70690_d(new PotionEffect(Potion.func_180142_b("pinklysheep:creeper"), 2, 0));
        PinklyPlayerGame.tick(victim, 2);
        assertTrue(bystander.func_110143_aJ() < bystander.func_110138_aP(), "the victim goes off like a creeper");
    }

    // ---- Beneficial effects

    @Test
    void dousingPutsOutABurningPlayerAStimulantHealsAndStandFirmResistsKnockback() {
        EntityPlayerMP burning = PinklyPlayerGame.player(PinklyPlayerGame.spot(), ItemStack.field_190927_a);
        burning.func_70015_d(10);
        burning.func_70690_d(new PotionEffect(PinklyPotions.DOUSING, 100));
        // Five ticks is enough for both the fire to go out and fire resistance to be added.
        PinklyPlayerGame.tick(burning, 5);
        assertFalse(burning.func_70027_ad(), "the fire is out");
        assertTrue(burning.func_70644_a(MobEffects.field_76426_n), "and fire resistance lasts as long as the dousing");

        EntityPlayerMP hurt = PinklyPlayerGame.player(PinklyPlayerGame.spot(), ItemStack.field_190927_a);
        // Health starts at 10, so any value above 10 after four ticks is healing.
        hurt.func_70606_j(10);
        hurt.func_70690_d(new PotionEffect(Potion.func_180142_b("pinklysheep:stimulant"), 100, 1));
        PinklyPlayerGame.tick(hurt, 4);
        assertTrue(hurt.func_110143_aJ() > 10, "a stimulant heals a hurt player: " + hurt.func_110143_aJ());

        EntityPlayerMP steady = PinklyPlayerGame.player(PinklyPlayerGame.spot(), ItemStack.field_190927_a);
        steady.func_70690_d(new PotionEffect(PinklyPotions.STAND_FIRM, 100, 1));
        // Read straight after the effect is added, with no tick between, so the attribute must
        // change as the effect is applied.
        assertEquals(0.5, steady.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111126_e(), 0.01, "stand firm II resists half of all knockback");
    }

    // ---- Event-side rules

    @Test
    void bleedingCutsHealsAilingRaisesDamageAndExtremeGravityWorsensFallsAndStopsTeleports() {
        EntityPlayerMP cut = PinklyPlayerGame.player(PinklyPlayerGame.spot(), ItemStack.field_190927_a);
        cut.func_70606_j(10);
        // Level I, since no amplifier is given.
        cut.func_70690_d(new PotionEffect(PinklyPotions.BLEEDING, 600));
        // A heal of 4 from 10 is expected to end at 13: only 3 of the 4 arrive.
        cut.func_70691_i(4);
        assertEquals(13, cut.func_110143_aJ(), 0.01, "a quarter of the heal is lost to the bleeding");

        EntityZombie ailing = spawn(new EntityZombie(world), PinklyPlayerGame.spot());
        ailing.func_70690_d(new PotionEffect(PinklyPotions.AILING, 600));
        float health = ailing.func_110143_aJ();
        // 5 damage is expected to cost 6, which is 5 × 1.2.
        ailing.func_70097_a(net.minecraft.util.DamageSource.field_76377_j, 5);
        assertEquals(health - 6, ailing.func_110143_aJ(), 0.01, "ailing takes a fifth more damage");

        EntityPlayerMP heavy = PinklyPlayerGame.player(PinklyPlayerGame.spot(), ItemStack.field_190927_a);
        EntityPlayerMP light = PinklyPlayerGame.player(PinklyPlayerGame.spot(), ItemStack.field_190927_a);
        heavy.func_70690_d(new PotionEffect(PinklyPotions.XGRAVITY, 600));
        // Both players get the same call with the same arguments, so any difference comes from the
        // effect alone.
        heavy.func_180430_e(3, 1);
        light.func_180430_e(3, 1);
        assertEquals(light.func_110138_aP(), light.func_110143_aJ(), "three blocks are no fall");
        // Vanilla fall damage is the distance less 3, so the light player takes 3 - 3 = 0 and a
        // fall counted as 12 costs 12 - 3 = 9.
        assertEquals(heavy.func_110138_aP() - 9, heavy.func_110143_aJ(), 0.01, "under extreme gravity they fall as twelve");
        // Target (0, 80, 0) with an attack damage of 5; post returns true when a handler cancels
        // the event.
        EnderTeleportEvent teleport = new EnderTeleportEvent(heavy, 0, 80, 0, 5);
        assertTrue(MinecraftForge.EVENT_BUS.post(teleport), "no ender teleport under extreme gravity");
        // Health below max - 9 shows the cancelled teleport still hurt the player.
        assertTrue(heavy.func_110143_aJ() < heavy.func_110138_aP() - 9, "yet the pearl's landing hurts: " + heavy.func_110143_aJ());
    }

    // ---- Venom tracker

    @Test
    void theVenomTrackerCountsVenomAndFollowsAPlayerAcrossDimensionsButNotDeath() {
        EntityZombie bitten = spawn(new EntityZombie(world), PinklyPlayerGame.spot());
        // The tracker is fetched before venom is applied and the same object is asserted on
        // afterwards, so it must reflect the effect's current state.
        IVenomEffect tracker = VenomEffectTracker.get(bitten);
        assertNotNull(tracker, "living things get a venom tracker as they are made");
        bitten.func_70690_d(new PotionEffect(PinklyPotions.VENOM, 1000));
        assertTrue(tracker.isActive());
        // 100 ticks against a 1000-tick effect, so the venom is still running throughout the
        // count.
        PinklyPlayerGame.tick(bitten, 100);
        assertTrue(tracker.getAccumulatedTicks() >= 100, "venom time is counted: " + tracker.getAccumulatedTicks());
        // A cave spider gets no tracker, so get returns null for it.
        assertNull(VenomEffectTracker.get(spawn(new net.minecraft.entity.monster.EntityCaveSpider(world), PinklyPlayerGame.spot())), "venomous spiders have none");

        EntityPlayerMP traveller = PinklyPlayerGame.player(PinklyPlayerGame.spot(), ItemStack.field_190927_a);
        // 300 is seeded so the copy can be traced through each clone.
        VenomEffectTracker.get(traveller).setAccumulatedTicks(300);
        EntityPlayerMP arrived = new EntityPlayerMP(world, "Steve");
        // Clone with wasDeath false, as Forge fires it when a player is rebuilt after changing
        // dimension.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(arrived, traveller, false));
        assertEquals(300, VenomEffectTracker.get(arrived).getAccumulatedTicks(), "dimension travel keeps the venom");
        EntityPlayerMP reborn = new EntityPlayerMP(world, "Steve");
        // The same source player cloned with wasDeath true must give a tracker at 0.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(reborn, traveller, true));
        assertEquals(0, VenomEffectTracker.get(reborn).getAccumulatedTicks(), "death clears it");
    }
}
