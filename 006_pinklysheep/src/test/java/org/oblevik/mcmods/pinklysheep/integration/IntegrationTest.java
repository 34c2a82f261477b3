/*
 * Checks that an explorer's pouch from the smarthoppers contraptions can yield a travelers pearl.
 * Up to six fresh players each use a pouch, and the items in the first nine slots of the container
 * then open are collected into one list. The loop stops at the first pearl found or after six
 * pouches, and the failure message prints everything that was found.
 */
package org.oblevik.mcmods.pinklysheep.integration;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.pinklysheep.PinklyBlockGame.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** PinklySheep's integration with the other mods present, through the 1.12 loader on a started world. */
class IntegrationTest {

    @BeforeAll
    static void load() {
        start("pinkly_integration");
    }

    @AfterAll
    static void unload() {
        stop();
    }

    // ---- Integration

    @Test
    void aSmartHoppersExplorersPouchMayHoldPinklyTravelersPearls() {
        spot(Blocks.field_150348_b);
        List<Item> found = new ArrayList<>();
        // Since the pouch's contents vary, several pouches are tried, each held by a new player.
        for (int pouch = 0; pouch < 6 && !found.contains(PinklyItems.travelers_pearl); pouch++) {
            EntityPlayerMP steve = player(new ItemStack(Contraptions.lost_explorer_pouch));
            use(steve);
            // Reads slots 0 to 8 of the player's open container and skips any slot with no stack.
            for (int i = 0; i < 9; i++)
                if (steve.field_71070_bA.func_75139_a(i).func_75216_d())
                    found.add(steve.field_71070_bA.func_75139_a(i).func_75211_c().func_77973_b());
            steve.func_71053_j();
        }
        assertTrue(found.contains(PinklyItems.travelers_pearl), "the pouch's table holds the pinkly explorer's table: " + found);
    }
}
