/*
 * Starts its own client-side game instead of extending SuperBlocksGame: the dist is set to CLIENT,
 * the loader runs, then a server and a player are made. tip returns the last tooltip line of a
 * superblocks item stack, which the tests read for storage counts. The tint test checks what item
 * colors give for buckets filled with tree resin, per tint layer.
 */
package org.oblevik.mcmods.superblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

import org.oblevik.mcmods.superblocks.fluids.HcbFluids;

/** The game as a client sees it: the stored tip is added to tooltips there, and items are tinted. */
class SuperBlocksClientTest {
    static ServerPlayerEntity player;

    @BeforeAll
    static void load() {
        // This must come before ModLoader.get, so the loading that follows runs as the client
        // dist.
        FMLEnvironment.dist = Dist.CLIENT;
        ModLoader.get();
        MinecraftServer server = new MinecraftServer("superblocks-client", false);
        server.start();
        player = new ServerPlayerEntity(server.overworld(), "reader");
    }

    static String tip(String id, int count) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("superblocks", id)), count);
        List<ITextComponent> lines = stack.func_82840_a(player, ITooltipFlag.TooltipFlags.NORMAL);
        // Only the last line is read, as that is where the storage text lands; an empty list would
        // throw here.
        return lines.get(lines.size() - 1).getString();
    }

    @Test
    void storageItemsAndBlocksTellHowManyTheyStore() {
        String superblock = tip("cobblestone_superblock_c2", 1);
        assertTrue(superblock.contains("tooltip.hcb.storage.label"), superblock);
        // The bracketed numbers carry the stored count: a c2 cobblestone superblock ends with 17.
        assertTrue(superblock.endsWith("tooltip.carrots.storage.block[17]"), superblock);
        // Two pack_feathers end with 18 and the all-slot annotation appended to it.
        assertTrue(tip("pack_feathers", 2).endsWith("tooltip.carrots.storage.item[18]tooltip.hcb.allslotitems.annotation"));
        assertFalse(tip("iron_tie", 1).contains("tooltip.hcb.storage.label"), "no tip for what stores nothing");
    }

    @Test
    void singleUseBucketsAreTintedWithTheirFluidsColor() {
        ItemColors colors = Minecraft.func_71410_x().getItemColors();
        ItemStack singleuse = SuperBlocksGame.filled(ModItems.empty_singleuse_bucket, HcbFluids.TREE_RESIN, 1000);
        assertEquals(10390016, colors.func_186728_a(singleuse, 1), "the resin's color");
        // Tint layer 1 carries the fluid's color while layer 0 gets 0xFFFFFF; a wooden bucket
        // returns -1 even on layer 1.
        assertEquals(0xFFFFFF, colors.func_186728_a(singleuse, 0), "only on the fluid's layer");
        assertEquals(-1, colors.func_186728_a(SuperBlocksGame.filled(ModItems.empty_wooden_bucket, HcbFluids.TREE_RESIN, 1000), 1), "wooden buckets keep their own look");
    }
}
