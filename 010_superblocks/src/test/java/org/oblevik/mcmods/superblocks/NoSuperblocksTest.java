/*
 * Starts the game with the superblocks feature off and checks that registry lookups give null for
 * sand superblocks and for the ludicrous block made of them, while a glass superblock stays
 * registered.
 */
package org.oblevik.mcmods.superblocks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonParser;

import net.minecraftforge.common.crafting.CraftingHelper;

/** Superblocks switched off, ludicrous blocks left on as they are by default. */
class NoSuperblocksTest extends SuperBlocksGame {
    @BeforeAll
    static void load() throws IOException {
        start("nosuper", "[features]", "superblocks = false");
    }

    @Test
    void theGameStartsWithoutSuperblocksAndSoWithoutLudicrousBlocks() {
        assertNull(block("sand_superblock_c8"));
        assertNull(block("sand_ludicrousblock_c1"), "they are made of superblocks");
        assertNotNull(block("glass_superblock_c1"), "glass superblocks stay");
        // A one-entry conditions array gated on the ludicrous_blocks flag must evaluate false, so
        // those recipes are skipped too.
        assertFalse(CraftingHelper.processConditions(JsonParser.parseString(
                "{\"conditions\": [{\"type\": \"superblocks:is_present\", \"flag\": \"ludicrous_blocks\"}]}").getAsJsonObject(), "conditions"),
                "nor their recipes");
    }
}
