/*
 * Exercises the mod's combat enchantments, the mob-zap lamp, burst items, blood talismans, health
 * droplets and an anvil rule in a game started by PinklyPlayerGame. Each test builds its own
 * players, mobs and items. It triggers effects through ordinary calls: attacks, damage, item use,
 * clicks, ticks and an anvil container from the helper. It then reads the result back as health,
 * item damage, death flags, counts of living entities or lamp registry lookups. Three small
 * helpers centre an entity in a block, add an enchantment to a stack in place, and count the
 * living entities of a class in the shared world.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyPlayerGame;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.inventory.ContainerRepair;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** PinklySheep's protection enchantments, the mob-zap lamp, burst items, blood talismans, health droplets and the anvil, on the 1.12 loader's server. */
class ProtectionTest {
    static World world;

    @BeforeAll
    static void load() {
        world = PinklyPlayerGame.start("pinkly_protection");
    }

    @AfterAll
    static void stop() {
        PinklyPlayerGame.stop();
    }

    /**
     * Centres the entity in the block on x and z, adds it to the shared world and returns it with
     * its own type.
     */
    static <T extends Entity> T spawn(T entity, BlockPos at) {
        entity.func_70107_b(at.func_177958_n() + 0.5, at.func_177956_o(), at.func_177952_p() + 0.5);
        world.func_72838_d(entity);
        return entity;
    }

    /**
     * Enchants the given stack itself and returns that same stack, so an enchanted item can be
     * written inline as an argument.
     */
    static ItemStack enchanted(ItemStack stack, net.minecraft.enchantment.Enchantment enchantment, int level) {
        stack.func_77966_a(enchantment, level);
        return stack;
    }

    /**
     * Counts loaded entities of the class whose death flag is unset, so the test compares counts
     * from before and after and never expects an absolute number.
     */
    static long count(Class<? extends Entity> kind) {
        return world.field_72996_f.stream().filter(e -> kind.isInstance(e) && !e.field_70128_L).count();
    }

    // ---- Offence enchantments

    @Test
    void baneOfWitchesHitsWitchesHardAndBludgeoningKnocksOutExperience() {
        BlockPos at = PinklyPlayerGame.spot();
        // A level 3 bane of witches on the sword the hunter holds.
        EntityPlayerMP hunter = PinklyPlayerGame.player(at, enchanted(new ItemStack(Items.field_151040_l), PinklyEnchants.BANE_OF_WITCHES, 3));
        EntityWitch witch = spawn(new EntityWitch(world), at.func_177970_e(1));
        hunter.func_71059_n(witch);
        // At least 12 lost: the sword's 7 plus 5 more from level III.
        assertTrue(witch.func_110143_aJ() <= witch.func_110138_aP() - 7 - 5, "bane of witches III adds to an iron sword's 7: " + witch.func_110143_aJ());
        assertTrue(witch.func_70644_a(PinklyPotions.WOUND_INFECTION), "and infects her wounds");

        EntityPlayerMP brute = PinklyPlayerGame.player(PinklyPlayerGame.spot(), enchanted(new ItemStack(Items.field_151056_x), PinklyEnchants.BLUDGEONING, 3));
        long orbs = count(EntityXPOrb.class);
        // Ten swings at ten fresh zombies, each one spawned beside the brute; the check passes if
        // any swing adds a living orb.
        for (int i = 0; i < 10; i++)
            brute.func_71059_n(spawn(new EntityZombie(world), brute.func_180425_c().func_177970_e(1)));
        assertTrue(count(EntityXPOrb.class) > orbs, "bludgeoned mobs shed experience");
    }

    // ---- Defence enchantments

    @Test
    void recoilHitsBackAndDispersionSoaksUpAnExplosion() {
        BlockPos at = PinklyPlayerGame.spot();
        EntityPlayerMP knight = PinklyPlayerGame.player(at, ItemStack.field_190927_a);
        // Recoil at level 4 sits on the chest piece, so it acts when the wearer is hit.
        knight.func_184201_a(EntityEquipmentSlot.CHEST, enchanted(new ItemStack(Items.field_151030_Z), PinklyEnchants.DAMAGE_RECOIL, 4));
        EntityZombie zombie = spawn(new EntityZombie(world), at.func_177970_e(1));
        // The zombie attacks the knight, and the check reads the zombie's own health.
        zombie.func_70652_k(knight);
        assertTrue(zombie.func_110143_aJ() < zombie.func_110138_aP(), "the attacker is hit back");

        EntityPlayerMP bare = PinklyPlayerGame.player(PinklyPlayerGame.spot(), ItemStack.field_190927_a);
        // The sword in hand also carries dispersion V, and the last check expects it, not the
        // armour, to take the wear.
        EntityPlayerMP suited = PinklyPlayerGame.player(PinklyPlayerGame.spot(), enchanted(new ItemStack(Items.field_151040_l), PinklyEnchants.DAMAGE_DISPERSION, 5));
        // Each armour slot gets its matching piece with dispersion V; the nested conditional picks
        // the item for the slot.
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[] { EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET })
            suited.func_184201_a(slot, enchanted(new ItemStack(slot == EntityEquipmentSlot.HEAD ? Items.field_151028_Y : slot == EntityEquipmentSlot.CHEST ? Items.field_151030_Z : slot == EntityEquipmentSlot.LEGS ? Items.field_151165_aa : Items.field_151167_ab), PinklyEnchants.DAMAGE_DISPERSION, 5));
        // One source object for both players, so only the equipment differs.
        DamageSource blast = DamageSource.func_94539_a(null);
        bare.func_70097_a(blast, 10);
        suited.func_70097_a(blast, 10);
        // The bare player loses all 10, the baseline for the suited one.
        assertEquals(bare.func_110138_aP() - 10, bare.func_110143_aJ(), 0.01);
        assertEquals(suited.func_110138_aP(), suited.func_110143_aJ(), 0.01, "a full suit of dispersion V soaks it all");
        assertTrue(suited.func_184614_ca().func_77952_i() > 0, "at the cost of the first dispersion piece, the sword in hand");
    }

    @Test
    void sensateArmourSoftensAnOrdinaryBlowAndWearsForIt() {
        EntityPlayerMP plain = PinklyPlayerGame.player(PinklyPlayerGame.spot(), ItemStack.field_190927_a);
        // Both players wear the same chest item and only one has sensate protection; the one
        // zombie hits each of them once.
        EntityPlayerMP sensate = PinklyPlayerGame.player(PinklyPlayerGame.spot(), ItemStack.field_190927_a);
        plain.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(Items.field_151030_Z));
        sensate.func_184201_a(EntityEquipmentSlot.CHEST, enchanted(new ItemStack(Items.field_151030_Z), PinklyEnchants.SENSATE_PROTECTION, 1));
        EntityZombie zombie = spawn(new EntityZombie(world), PinklyPlayerGame.spot());
        zombie.func_70652_k(plain);
        zombie.func_70652_k(sensate);
        assertTrue(sensate.func_110143_aJ() > plain.func_110143_aJ(), sensate.func_110143_aJ() + " after the blow, unprotected " + plain.func_110143_aJ());
        // The protected chest piece must also show more item damage than the plain one.
        assertTrue(sensate.func_184582_a(EntityEquipmentSlot.CHEST).func_77952_i() > plain.func_184582_a(EntityEquipmentSlot.CHEST).func_77952_i());
    }

    // ---- Utility enchantments

    @Test
    void scavengingMendsGearOnAHostileKill() {
        ItemStack sword = enchanted(new ItemStack(Items.field_151040_l), PinklyEnchants.SCAVENGING, 2);
        // Damage is set to 500 first, so any mending shows as a value below 500.
        sword.func_77964_b(500);
        EntityPlayerMP scavenger = PinklyPlayerGame.player(PinklyPlayerGame.spot(), sword);
        EntityZombie zombie = spawn(new EntityZombie(world), scavenger.func_180425_c().func_177970_e(1));
        // At 1 health the single hit kills, and a kill is what mending needs.
        zombie.func_70606_j(1);
        scavenger.func_71059_n(zombie);
        assertTrue(zombie.field_70128_L);
        assertTrue(scavenger.func_184614_ca().func_77952_i() < 500, "the kill mends the sword");
    }

    // ---- Mob-zap lamp

    @Test
    void aPlacedMobZapLampBurstsTheMobsAroundItAndGuardsItsZone() {
        BlockPos at = PinklyPlayerGame.spot();
        // A solid block under the target lets the lamp be placed on its top face.
        world.func_175656_a(at.func_177977_b(), Blocks.field_150348_b.func_176223_P());
        // The placer stands two blocks off, holding a lamp stack built with the default range.
        EntityPlayerMP placer = PinklyPlayerGame.player(at.func_177965_g(2), MobZapLampBlock.create(Range.DEFAULT, 1));
        // The zombie is three blocks off on the other horizontal axis, within the burst's reach.
        EntityZombie zombie = spawn(new EntityZombie(world), at.func_177964_d(3));
        // Using the held stack on the top face of the block below places the lamp at at and fires
        // its burst.
        placer.func_184586_b(EnumHand.MAIN_HAND).func_179546_a(placer, world, at.func_177977_b(), EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1, 0.5F);
        assertEquals(PinklyItems.mob_zap_lamp, world.func_180495_p(at).func_177230_c());
        assertTrue(zombie.field_70128_L, "the burst kills the zombie");
        assertTrue(world.func_175625_s(at) instanceof MobZapLampTileEntity);
        // The zone covers a point three blocks off but not one a hundred blocks off.
        assertTrue(MobLampRegistry.isAffectedByLamp(world, new Location(world, at.func_177965_g(3))), "the lamp's zone is listed");
        assertFalse(MobLampRegistry.isAffectedByLamp(world, new Location(world, at.func_177965_g(100))));
    }

    // ---- Burst items

    @Test
    void aSneakingPlayerBurstsTheMobsAroundWithAnInfusedGem() {
        BlockPos at = PinklyPlayerGame.spot();
        EntityPlayerMP player = PinklyPlayerGame.player(at, new ItemStack(PinklyItems.pinkly_graser_gem));
        EntityZombie zombie = spawn(new EntityZombie(world), at.func_177965_g(2));
        // Sneaking is turned on before the click, since the burst is only expected from a sneaking
        // player.
        player.func_70095_a(true);
        PinklyPlayerGame.click(player);
        // Either hurt or dead passes, because the burst may kill outright.
        assertTrue(zombie.func_110143_aJ() < zombie.func_110138_aP() || zombie.field_70128_L, "the zombie is zapped");
        assertTrue(player.func_184811_cZ().func_185141_a(PinklyItems.pinkly_graser_gem), "the gem cools down");
        assertTrue(player.func_184614_ca().func_190926_b(), "and, without unbreaking, is used up");
    }

    // ---- Blood talismans

    @Test
    void aTalismanStoresLifeHealsOnClickAndKeepsDeathAway() {
        EntityPlayerMP owner = PinklyPlayerGame.player(PinklyPlayerGame.spot(), new ItemStack(PinklyItems.barren_talisman));
        // The droplet is placed at the owner's own position, so a single tick is enough for the
        // pickup.
        EntityItem droplet = spawn(new EntityItem(world, 0, 0, 0, InstantHealthDroplet.new_regular(2, 4)), owner.func_180425_c());
        PinklyPlayerGame.tick(owner, 1);
        assertTrue(droplet.field_70128_L, "a full-health player takes the droplet into the talisman");
        assertTrue(BloodTalisman.getStoredEssenceLevel(owner.func_184614_ca()) > 0);
        // Health drops to 10 only after the droplet is stored, so the pickup happened while the
        // owner was at full health.
        owner.func_70606_j(10);
        PinklyPlayerGame.click(owner);
        // 10 + 2 = 12, a health level being two points.
        assertEquals(12, owner.func_110143_aJ(), 0.01, "a click heals a health level (a heart) from the store");

        EntityPlayerMP saved = PinklyPlayerGame.player(PinklyPlayerGame.spot(), new ItemStack(PinklyItems.totem_talisman));
        // 100 damage is far past a player's health, so surviving depends on the talisman.
        saved.func_70097_a(DamageSource.field_76380_i, 100);
        assertTrue(saved.func_110143_aJ() > 0, "the totem talisman keeps death away");
        assertTrue(saved.func_184614_ca().func_190926_b(), "and is spent");
    }

    // ---- Instant-health droplets

    @Test
    void aHurtPlayerPicksUpAHealthDropletAndHeals() {
        EntityPlayerMP hurt = PinklyPlayerGame.player(PinklyPlayerGame.spot(), ItemStack.field_190927_a);
        hurt.func_70606_j(10);
        EntityItem droplet = spawn(new EntityItem(world, 0, 0, 0, InstantHealthDroplet.new_regular(3, 0)), hurt.func_180425_c());
        PinklyPlayerGame.tick(hurt, 1);
        // 10 + 3 × 2 = 16.
        assertEquals(16, hurt.func_110143_aJ(), 0.01, "three health levels, three hearts");
        assertTrue(droplet.field_70128_L);
        // Every main inventory slot is empty, so the droplet is used up on pickup and not stored.
        assertTrue(hurt.field_71071_by.field_70462_a.stream().allMatch(ItemStack::func_190926_b), "nothing goes into the inventory");
    }

    // ---- Anvil extensions

    @Test
    void anXEnchantedBookTakesASwordPastTheVanillaMaximumAtAPlayersAnvil() {
        ItemStack book = ItemEnchantedBook.func_92111_a(new EnchantmentData(Enchantments.field_185302_k, 7));
        // Stamping the book is what lets its level 7 pass the vanilla cap at the anvil.
        PinklyItem.stampXEnchanted(book);
        EntityPlayerMP smith = PinklyPlayerGame.player(PinklyPlayerGame.spot(), ItemStack.field_190927_a);
        // The final check takes 30 as the starting level count.
        smith.func_82242_a(30);
        ContainerRepair anvil = PinklyPlayerGame.anvil(smith, new ItemStack(Items.field_151048_u), book, "");
        // The cost is read before the output is taken, because taking the output is what charges
        // it.
        int cost = anvil.field_82854_e;
        assertTrue(cost > 0, "the anvil shows its cost");
        ItemStack sword = PinklyPlayerGame.takeOutput(smith);
        assertEquals(7, EnchantmentHelper.func_77506_a(Enchantments.field_185302_k, sword));
        assertEquals(30 - cost, smith.field_71068_ca, "the smith pays it in levels");
        // Slots 0 and 1 are the anvil's two inputs, and both must be empty afterwards.
        assertTrue(anvil.func_75139_a(0).func_75211_c().func_190926_b() && anvil.func_75139_a(1).func_75211_c().func_190926_b(), "the sword and the book are used up");
    }
}
