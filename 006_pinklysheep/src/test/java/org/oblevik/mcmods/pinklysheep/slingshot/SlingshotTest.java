/*
 * Checks the slingshot, the ammo pouch and thrown ammo on the server side, using a shared world
 * and ticking it by hand. shooter puts a player at a fresh spot, facing a zombie placed six blocks
 * to the east. A test gives the player items, clicks, ticks the player to draw, and ticks the
 * world so projectiles reach the zombie. It then compares projectile counts from flying before and
 * after, as well as stack sizes, damage and effects. Potion soaking is covered twice: crafting
 * soaked marbles and shooting them, and rejecting a soaking template that is not 3×3.
 */
package org.oblevik.mcmods.pinklysheep.slingshot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.oblevik.mcmods.pinklysheep.PinklyPlayerGame;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.throwables.RottenEggEntity;
import org.oblevik.mcmods.pinklysheep.throwables.StoneMarbleEntity;
import org.oblevik.mcmods.pinklysheep.throwables.TntPotatoEntity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.block.BlockDispenser;
import net.minecraft.block.state.IBlockState;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.PotionTypes;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.JsonContext;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

/** PinklySheep's squishies slingshot, its ammo pouch, the ammo and what it becomes in flight, and potion-soaked ammo, on the 1.12 loader's server. */
class SlingshotTest {
    /**
     * Started once in load; entities left by earlier tests stay in it, so flying counts are
     * compared as differences, never as totals.
     */
    static World world;

    @BeforeAll
    static void load() {
        world = PinklyPlayerGame.start("pinkly_slingshot");
    }

    @AfterAll
    static void stop() {
        PinklyPlayerGame.stop();
    }

    /** A player at a fresh spot looking east at a zombie six blocks off. */
    static EntityPlayerMP shooter(ItemStack held, EntityZombie[] target) {
        EntityPlayerMP player = PinklyPlayerGame.player(PinklyPlayerGame.spot(), held);
        // A yaw of -90 faces the +x direction, east, which is where the zombie is placed six
        // blocks away.
        player.field_70177_z = -90;
        // A pitch of 0 looks level, so shots go straight at the zombie, which stands at the
        // player's height.
        player.field_70125_A = 0;
        // The one-cell array carries the zombie back to the caller, since the method already
        // returns the player.
        target[0] = new EntityZombie(world);
        target[0].func_70107_b(player.field_70165_t + 6, player.field_70163_u, player.field_70161_v);
        world.func_72838_d(target[0]);
        return player;
    }

    static long flying(Class<? extends Entity> kind) {
        // Counts the loaded entities of the kind whose field_70128_L flag is not set; tests use
        // the change in the count, not the value itself.
        return world.field_72996_f.stream().filter(e -> kind.isInstance(e) && !e.field_70128_L).count();
    }

    static void fly(int ticks) {
        // Only the world is ticked, not a player, so projectiles move; ten ticks cover the six
        // blocks to the zombie.
        for (int i = 0; i < ticks; i++)
            world.tick();
    }

    static ItemStack pouchOf(EntityPlayerMP owner, ItemStack ammo) {
        ItemStack pouch = new ItemStack(PinklyItems.ammo_pouch);
        // The pouch is prepared with the owner and a count of 1 before its item handler is asked
        // for.
        pouch.func_77980_a(world, owner, 1);
        IItemHandler inside = pouch.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        // With simulate false the insert really happens; the returned remainder must be empty,
        // meaning the pouch accepted the whole stack.
        assertTrue(inside.insertItem(0, ammo, false).func_190926_b(), "the pouch takes the ammo");
        return pouch;
    }

    // ---- The squishies slingshot

    @Test
    void aDrawnSlingshotSlingsTheOffHandsMarbleAtTheZombie() {
        EntityZombie[] zombie = new EntityZombie[1];
        EntityPlayerMP player = shooter(new ItemStack(PinklyItems.slingshot), zombie);
        // The slingshot is in the main hand and four marbles (meta 1) are in the off hand, the
        // ammo source this test covers.
        player.func_184611_a(EnumHand.OFF_HAND, new ItemStack(PinklyItems.stone_marble, 4, 1));
        PinklyPlayerGame.click(player);
        assertTrue(player.func_184587_cr(), "the slingshot is drawn");
        // Thirty ticks of drawing give a full-strength shot, unlike the two-tick draw at the end.
        PinklyPlayerGame.tick(player, 30);
        long before = flying(StoneMarbleEntity.class);
        player.stopActiveHand();
        assertEquals(before + 1, flying(StoneMarbleEntity.class), "the marble flies");
        // One marble is taken, so the off hand goes from 4 to 3.
        assertEquals(3, player.func_184592_cb().func_190916_E(), "one marble is used");
        assertEquals(2, player.func_184614_ca().func_77952_i(), "the slingshot wears");
        assertTrue(player.func_184811_cZ().func_185141_a(PinklyItems.stone_marble), "the ammo cools down");
        fly(10);
        assertTrue(zombie[0].func_110143_aJ() < zombie[0].func_110138_aP(), "and hits the zombie");

        // A second draw of only two ticks must release nothing, so the off hand stays at 3.
        PinklyPlayerGame.click(player);
        PinklyPlayerGame.tick(player, 2);
        player.stopActiveHand();
        assertEquals(3, player.func_184592_cb().func_190916_E(), "a weak draw slings nothing");
    }

    // ---- The ammo pouch

    @Test
    void withNoAmmoInHandTheSlingshotDrawsFromAPouch() {
        EntityZombie[] zombie = new EntityZombie[1];
        EntityPlayerMP player = shooter(new ItemStack(PinklyItems.slingshot), zombie);
        ItemStack pouch = pouchOf(player, new ItemStack(PinklyItems.stone_marble, 8, 1));
        // The pouch sits in main slot 9 and both hands hold no ammo, so the slingshot has to draw
        // from the pouch.
        player.field_71071_by.func_70299_a(9, pouch);
        PinklyPlayerGame.click(player);
        PinklyPlayerGame.tick(player, 30);
        player.stopActiveHand();
        // Slot 9 is read again, and its handler fetched again, after the shot; the pouch in slot 0
        // must go from 8 marbles to 7.
        IItemHandler inside = player.field_71071_by.func_70301_a(9).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        assertEquals(7, inside.getStackInSlot(0).func_190916_E(), "the marble came out of the pouch");
        fly(10);
        assertTrue(zombie[0].func_110143_aJ() < zombie[0].func_110138_aP());
    }

    // ---- Ammo and its projectiles

    @Test
    void ammoIsThrownByHandAndShotFromADispenser() {
        EntityZombie[] zombie = new EntityZombie[1];
        // The thrower holds two rotten eggs; one click throws one and leaves 1.
        EntityPlayerMP thrower = shooter(new ItemStack(PinklyItems.rotten_egg, 2), zombie);
        long eggs = flying(RottenEggEntity.class);
        PinklyPlayerGame.click(thrower);
        assertEquals(eggs + 1, flying(RottenEggEntity.class));
        assertEquals(1, thrower.func_184614_ca().func_190916_E());
        fly(10);
        // The test checks for the first effect of the STINK_CLOUD potion type on the zombie.
        assertTrue(zombie[0].func_70644_a(PinklyPotions.STINK_CLOUD.func_185170_a().get(0).func_188419_a()), "a rotten egg leaves its victim stinking");

        BlockPos at = PinklyPlayerGame.spot();
        // The dispenser faces east; the behaviour reads that facing from the block state given by
        // the source below.
        world.func_175656_a(at, Blocks.field_150367_z.func_176223_P().func_177226_a(BlockDispenser.field_176441_a, EnumFacing.EAST));
        // An inline source that gives the dispense behaviour the world, position and state of the
        // dispenser just placed.
        IBlockSource dispenser = new IBlockSource() {
            public World func_82618_k() { return world; }
            public BlockPos func_180699_d() { return at; }
            public IBlockState func_189992_e() { return world.func_180495_p(at); }
        };
        long tntatos = flying(TntPotatoEntity.class);
        // Uses the behaviour registered for the bluff tntato directly; dispensing from a stack of
        // 3 must return 2.
        ItemStack left = BlockDispenser.field_149943_a.func_82594_a(PinklyItems.bluff_tntpotato).func_82482_a(dispenser, new ItemStack(PinklyItems.bluff_tntpotato, 3));
        assertEquals(2, left.func_190916_E());
        assertEquals(tntatos + 1, flying(TntPotatoEntity.class), "a dispenser launches a tntato");
        // reduce keeps the last match in the world's list, taken here to be the tntato just
        // launched.
        Entity launched = world.field_72996_f.stream().filter(TntPotatoEntity.class::isInstance).reduce((a, b) -> b).orElseThrow();
        // Positive x motion is eastward, the way the dispenser faces.
        assertTrue(launched.field_70159_w > 0, "eastwards, the way it faces");
    }

    // ---- Potion soaking

    @Test
    void soakedMarblesCarryTheirPotionToTheTarget() {
        ItemStack marble = new ItemStack(PinklyItems.stone_marble, 1, 1);
        ItemStack poison = PotionUtils.func_185188_a(new ItemStack(Items.field_151068_bn), PotionTypes.field_185254_z);
        ItemStack[] grid = new ItemStack[9];
        for (int i = 0; i < 9; i++)
            grid[i] = i == 4 ? poison : marble.func_77946_l();
        net.minecraft.inventory.InventoryCrafting crafting = new net.minecraft.inventory.InventoryCrafting(null, 3, 3);
        for (int i = 0; i < 9; i++)
            crafting.func_70299_a(i, grid[i]);
        ItemStack soaked = net.minecraft.item.crafting.CraftingManager.func_82787_a(crafting, world);
        assertEquals(8, soaked.func_190916_E(), "eight marbles soak in the potion");
        assertTrue(PinklyItems.stone_marble.isSoaked(soaked));

        EntityZombie[] zombie = new EntityZombie[1];
        // The soaked stack of 8 is held in the main hand and thrown by a single click, with no
        // slingshot.
        EntityPlayerMP player = shooter(soaked, zombie);
        PinklyPlayerGame.click(player);
        fly(10);
        assertTrue(zombie[0].func_70644_a(MobEffects.field_76436_u), "the hit zombie is poisoned");
    }

    @Test
    void aSoakingTemplateMustBeThreeByThree() {
        // The template is two rows of three, so there is no centre cell for the potion; parsing
        // must throw IllegalArgumentException.
        JsonObject flat = new JsonParser().parse("{ \"type\": \"pinklysheep:potion_soaked_squishy\", \"result\": { \"item\": \"pinklysheep:stone_marble\", \"data\": 1, \"count\": 5 },"
                + " \"template\": { \"type\": \"forge:ore_shaped\", \"pattern\": [ \"MMM\", \"MPM\" ], \"key\": { \"M\": { \"item\": \"pinklysheep:stone_marble\", \"data\": 1 }, \"P\": { \"item\": \"minecraft:potion\" } },"
                + " \"result\": { \"item\": \"pinklysheep:stone_marble\", \"data\": 1, \"count\": 5 } } }").getAsJsonObject();
        assertThrows(IllegalArgumentException.class, () -> new org.oblevik.mcmods.pinklysheep.runtime.recipes.PotionSoakedSquishyRecipe.Factory().parse(new JsonContext("pinklysheep"), flat),
                "a three-wide, two-high template has no centre for the potion");
    }
}
