/*
 * Starts the tests' game once with super_compatibility_mode on, then crafts through the grid
 * helpers for each registered HcbSuperBlock that is not an HcbLudicrousBlock, and for each
 * Pack.Type. A level-zero superblock must come from eight of its constituent plus an iron tie, and
 * never from nine alone. Packs must not craft from their plain constituent count, and any pack
 * counting more than eight takes eight plus a tie and unpacks into eight.
 */
package org.oblevik.mcmods.superblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.oblevik.mcmods.superblocks.blocks.HcbLudicrousBlock;
import org.oblevik.mcmods.superblocks.blocks.HcbSuperBlock;
import org.oblevik.mcmods.superblocks.items.Pack;

/** Super compatibility mode: superblocks are glued with an iron tie, packs hold at most eight. */
class CompatibilityModeTest extends SuperBlocksGame {
    @BeforeAll
    static void load() throws IOException {
        // The config lines are written before the loader starts, so the mode holds for every test
        // in this class.
        start("compat", "[general]", "super_compatibility_mode = true");
    }

    @Test
    void superblocksAreGluedWithAnIronTieAndPacksTieEight() {
        ItemStack tie = new ItemStack(item("iron_tie"));
        for (Block b : ForgeRegistries.BLOCKS.getValues())
            if (b instanceof HcbSuperBlock s && !(b instanceof HcbLudicrousBlock)) {
                // Level picks the ninth ingredient: level 0 takes the tie, while level 3 takes
                // createLevelStacks()[2], the entry one below it.
                int level = s.getCompressionLevel();
                Item part = s.constituentBlock().func_199767_j();
                assertSame(b.func_199767_j(), crafted(plus(times(8, part), level == 0 ? tie : s.createLevelStacks()[level - 1])).func_77973_b(), b.getRegistryName().toString());
                if (level == 0)
                    assertTrue(crafted(times(9, part)).func_190926_b(), "no nine without a tie");
            }
        for (Pack.Type type : Pack.Type.values()) {
            Item pack = item(type.fmlid()), part = type.constituent().get().func_77973_b();
            int n = type.constituent().getCount();
            assertTrue(crafted(times(n, part)).func_190926_b(), type.fmlid() + " takes its tie");
            // Packs of eight or fewer have no tie recipe to check.
            if (n > 8) {
                assertSame(pack, crafted(plus(times(8, part), tie)).func_77973_b(), type.fmlid());
                assertEquals(8, crafted(new ItemStack(pack)).func_190916_E());
            }
        }
    }
}
