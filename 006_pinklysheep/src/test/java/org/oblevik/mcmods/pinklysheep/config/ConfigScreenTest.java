/*
 * Drives the mod's configuration as a client would: it builds the config screen through the
 * factory named in the mod's annotation, flips the documentation-tooltip option, posts the changed
 * event the screen would send, and checks that item tooltips follow the new value and that the
 * saved file holds it. The side is set to client before the game starts, since the screen and
 * tooltip code used here are client-side. The option is set back and posted once more at the end,
 * so the tooltip is shown again.
 */
package org.oblevik.mcmods.pinklysheep.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.pinklysheep.PinklyBlockGame.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklySheep;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.relauncher.Side;

/** PinklySheep's config screen and its reload, on a client through the 1.12 loader. */
class ConfigScreenTest {

    @BeforeAll
    static void load() {
        // Must come before start so the loader comes up as a client.
        FMLCommonHandler.instance().setSide(Side.CLIENT);
        start("pinkly_config");
    }

    @AfterAll
    static void unload() {
        stop();
    }

    private static boolean docTipShown() {
        List<String> tip = new ItemStack(PinklyItems.earthworm_ball).getTooltip(null, ITooltipFlag.TooltipFlags.NORMAL);
        // The tooltip lines are joined with spaces so one search covers every line at once.
        return String.join(" ", tip).contains("A ball of earthworms");
    }

    // ---- Config

    @Test
    void anOptionEditedOnTheModListsConfigScreenIsReloadedAndSaved() throws Exception {
        String factory = PinklySheep.class.getAnnotation(Mod.class).guiFactory();
        // The factory class is read by name from the @Mod annotation and built by reflection
        // rather than referenced directly, so the test checks the name the annotation actually
        // holds.
        IModGuiFactory gui = (IModGuiFactory) Class.forName(factory).getDeclaredConstructor().newInstance();
        assertTrue(gui.hasConfigGui());
        GuiConfig screen = (GuiConfig) gui.createConfigGui(null);
        // Four top-level categories; the option is looked for only in the first, so moving it to
        // another category would break this lookup.
        assertEquals(4, screen.configElements.size(), "general, drops, effects and integration");
        IConfigElement docTips = screen.configElements.get(0).getChildElements().stream()
                .filter(e -> e.getName().equals("show_doc_tooltips")).findFirst().get();
        assertTrue(docTipShown());

        docTips.set(false);
        // The reload happens on this event, and the tooltip check right after it shows the reread
        // value is already in effect.
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(screen.modID, null, true, false));
        assertFalse(docTipShown(), "the edit is read again when the screen says it changed");
        // The file is read after the first event to show it was written then too; the name is the
        // one the mod's configuration uses under the loader's config directory.
        Path file = Loader.instance().getConfigDir().toPath().resolve("wabbity_pinklysheep.cfg");
        assertTrue(Files.readString(file).contains("B:show_doc_tooltips=false"), "and saved");

        // Put back to true and posted again, so the shared game ends the test with the tooltip
        // option as it began.
        docTips.set(true);
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(screen.modID, null, true, false));
        assertTrue(docTipShown());
    }
}
