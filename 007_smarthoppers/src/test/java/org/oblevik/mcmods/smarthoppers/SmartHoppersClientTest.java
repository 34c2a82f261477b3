/*
 * Starts a server after switching the side to client, so the loader brings the mods up as a client
 * would, and then checks tooltips. It checks that two sand jars report their storage, that a
 * player key says it is claimed once right-clicked, and that a blank key has no claim line at all.
 */
package org.oblevik.mcmods.smarthoppers;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.oblevik.mcmods.smarthoppers.items.GenericKey;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

/** SmartHoppers' tooltips, on a client: the 1.12 loader loads the mods as a client does, and a player reads tooltips. */
class SmartHoppersClientTest {
    /**
     * The server is shared by the one test; load starts it and stop shuts it down.
     */
    static MinecraftServer server;
    static World world;

    @BeforeAll
    static void load() {
        // The side must be set before Loader.instance() so that the loader starts as a client.
        FMLCommonHandler.instance().setSide(Side.CLIENT);
        Loader.instance();
        server = new MinecraftServer("smarthoppers_client", false);
        server.start();
        world = server.func_71218_a(0);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    // ---- Tooltips

    @Test
    void tooltipsTellWhatAStorageItemHoldsAndWhetherAKeyIsClaimed() {
        EntityPlayerMP steve = new EntityPlayerMP(world, "Steve");
        world.func_72838_d(steve);
        // The jar comes from the vanillafoodpantry registry, so that mod has to be among those
        // loaded.
        Item jar = Item.field_150901_e.func_82594_a(new ResourceLocation("vanillafoodpantry", "sand_jar"));
        List<String> jarTip = new ItemStack(jar, 2).getTooltip(steve, ITooltipFlag.TooltipFlags.NORMAL);
        // Tooltip lines are matched as text: a line must hold both the storage key and "16", the
        // assertion message's count for two jars.
        assertTrue(jarTip.stream().anyMatch(l -> l.contains("tooltip.storage") && l.contains("16")), "two sand jars hold 16 sand: " + jarTip);

        steve.func_184611_a(EnumHand.MAIN_HAND, GenericKey.player());
        // The item's right-click result is dropped; the tooltip below is read from whatever stack
        // is in the main hand afterwards.
        steve.func_184586_b(EnumHand.MAIN_HAND).func_77973_b().func_77659_a(world, steve, EnumHand.MAIN_HAND);
        List<String> keyTip = steve.func_184586_b(EnumHand.MAIN_HAND).getTooltip(steve, ITooltipFlag.TooltipFlags.NORMAL);
        assertTrue(keyTip.stream().anyMatch(l -> l.contains("tooltip.claimed.label") && l.contains("true")), "the key says it is claimed: " + keyTip);
        List<String> blankTip = GenericKey.blank().getTooltip(steve, ITooltipFlag.TooltipFlags.NORMAL);
        // A blank key must have no claim line at all, not a line reading false.
        assertTrue(blankTip.stream().noneMatch(l -> l.contains("tooltip.claimed.label")), "a blank key is no one's to claim");
    }
}
