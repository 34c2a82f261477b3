/*
 * Drives the mending table through its container, as a player would. The table block is placed and
 * used to open the container, and place clicks stacks into numbered slots. Slot 0 is read as the
 * result, slot 5 as the middle and slots 2, 4, 6 and 8 as the edges. The result is expected as
 * soon as the inputs are in place. Taking it with a quick move costs experience, empties the
 * middle, uses one twine per edge and puts the mended item in the inventory. The same open
 * container is then reused for a book and for lift twine.
 */
package org.oblevik.mcmods.pinklysheep.mending;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.pinklysheep.PinklyBlockGame.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/** PinklySheep's mending table, through the 1.12 loader on a started world. */
class MendingTableTest {

    @BeforeAll
    static void load() {
        start("pinkly_mending");
    }

    @AfterAll
    static void unload() {
        stop();
    }

    /** The player carries the stack on the cursor and clicks it down into the container slot. */
    static void place(EntityPlayerMP player, Container table, int slot, ItemStack stack) {
        player.field_71071_by.func_70437_b(stack);
        // A PICKUP click with button 0 puts the whole carried stack into an empty slot, so stacks
        // of 2 arrive whole.
        table.func_184996_a(slot, 0, ClickType.PICKUP, player);
    }

    @Test
    void twineOnTheEdgesMendsTheMiddleBooksGoPastUnbreakingsMaxAndLiftTwineMakesFlightBoots() {
        BlockPos pos = spot(Blocks.field_150348_b);
        world.func_175656_a(pos, PinklyItems.mending_table.func_176223_P());
        EntityPlayerMP steve = player(ItemStack.field_190927_a);
        steve.func_82242_a(5);
        // The experience is read after func_82242_a(5), so the cost can be checked as a
        // difference: xp - 17.
        int xp = MinecraftGlue.XpCalculations.getPlayerXP(steve);
        useOn(steve, pos);
        Container table = steve.field_71070_bA;
        assertTrue(table instanceof MendingTableContainer, "the table's screen opens: " + table);

        ItemStack sword = new ItemStack(Items.field_151040_l);
        // Damage 200 is set. Two twines mend 125, so 75 must show in slot 0 before the take and on
        // the player's sword after it.
        sword.func_77964_b(200);
        place(steve, table, 5, sword);
        place(steve, table, 2, new ItemStack(PinklyItems.mending_twine, 2));
        place(steve, table, 4, new ItemStack(PinklyItems.mending_twine, 2));
        assertEquals(200 - 125, table.func_75139_a(0).func_75211_c().func_77952_i(), "two twines mend half the sword");

        // A quick move on the result slot takes the mended sword. This take, not the preview, is
        // where the 17 experience is charged and the inputs are used up.
        table.func_184996_a(0, 0, ClickType.QUICK_MOVE, steve);
        assertEquals(xp - 17, MinecraftGlue.XpCalculations.getPlayerXP(steve), "a mend costs 17 experience");
        assertTrue(table.func_75139_a(5).func_75211_c().func_190926_b(), "the sword was taken from the grid");
        assertEquals(1, table.func_75139_a(2).func_75211_c().func_190916_E(), "one twine of each edge is used");
        assertEquals(75, steve.field_71071_by.field_70462_a.stream().filter(s -> s.func_77973_b() == Items.field_151040_l)
                .findFirst().get().func_77952_i(), "the mended sword is the player's");

        place(steve, table, 6, new ItemStack(PinklyItems.mending_twine, 2));
        place(steve, table, 8, new ItemStack(PinklyItems.mending_twine, 2));
        place(steve, table, 5, new ItemStack(Items.field_151122_aG));
        ItemStack book = table.func_75139_a(0).func_75211_c();
        assertEquals(Items.field_151134_bR, book.func_77973_b());
        // Mending twine on all four edges with a book in the middle must give an enchanted book at
        // level 5. The test's name says this is past Unbreaking's maximum.
        assertEquals(5, EnchantmentHelper.func_82781_a(book).get(Enchantments.field_185307_s), "four twines: Unbreaking V");

        // The book and all four edge stacks are cleared out first, so the lift twine goes into
        // empty slots and no mending twine is left to mix with it.
        table.func_184996_a(5, 0, ClickType.QUICK_MOVE, steve);
        for (int edge : new int[] {2, 4, 6, 8})
            table.func_184996_a(edge, 0, ClickType.QUICK_MOVE, steve);
        for (int edge : new int[] {2, 4, 6, 8})
            place(steve, table, edge, new ItemStack(PinklyItems.lift_twine));
        place(steve, table, 5, new ItemStack(Items.field_151021_T));
        assertEquals(PinklyItems.flight_boots, table.func_75139_a(0).func_75211_c().func_77973_b(), "lift twine all round makes flight boots");
    }
}
