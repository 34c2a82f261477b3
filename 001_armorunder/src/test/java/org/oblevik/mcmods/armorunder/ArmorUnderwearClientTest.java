/*
 * Checks, with the loader set up as a client, that lined armour's tooltip lists its liners under a
 * header, that a liner's tooltip shows its instance data, and that JEI holds an info page for a
 * liner. Loading runs once for the class. The single test starts its own server only to get a
 * player for tooltip context, and it stops that server at the end.
 */
package org.oblevik.mcmods.armorunder;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import mezz.jei.forge.JustEnoughItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import org.oblevik.mcmods.armorunder.xlining.InstanceData;

/** Tooltips and JEI's info pages, through the 1.20 loader on a client. */
class ArmorUnderwearClientTest {
    @BeforeAll
    static void load() {
        // The distribution is set before the loader is fetched, so loading takes the client path.
        FMLEnvironment.dist = Dist.CLIENT;
        ModLoader.get();
    }

    /**
     * Flattens lines to plain strings; the assertions below match raw translation keys such as the
     * liners' header key.
     */
    static List<String> text(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    // Tooltips: lined armour lists its liners under a header, a liner tells what it does; JEI shows a liner's info page.
    @Test
    void linedArmourListsItsLinersAndJeiShowsLinerInfo() {
        MinecraftServer server = new MinecraftServer("client-tips", false);
        server.start();
        ServerPlayer steve = new ServerPlayer(server.overworld(), "Steve");
        List<String> tip = text(LinedGear.lined(Items.f_42469_, ModItems.drysuit_chestplate_liner).getTooltipLines(steve, TooltipFlag.NORMAL));
        // The header index must be above 0 because the item's name takes the first line, and the
        // drysuit liner must follow right after it.
        int header = tip.indexOf("tooltip.auw.attached_liners.header");
        assertTrue(header > 0, "the liners' header: " + tip);
        assertTrue(tip.size() > header + 1 && tip.get(header + 1).contains("drysuit"), "then the drysuit: " + tip);
        // Unlined armour gives only its name line, so its tooltip size is exactly 1.
        assertTrue(text(new ItemStack(Items.f_42469_).getTooltipLines(steve, TooltipFlag.NORMAL)).size() == 1, "plain armour has no liners' header");

        ItemStack pouch = new ItemStack(ModItems.hydration_vest_pouch);
        CompoundTag data = new CompoundTag();
        // With a level of 2 and 5 uses set, the pouch should show its name plus one line for the
        // level and one for the doses: 3 lines in all.
        data.m_128405_("level", 2);
        data.m_128405_("uses", 5);
        InstanceData.set(pouch, data);
        List<String> liner = text(pouch.getTooltipLines(steve, TooltipFlag.NORMAL));
        assertTrue(liner.size() == 3, "a liner tells its level and doses: " + liner);

        // Matches an info page whose ingredient is the drysuit liner and which has at least one
        // line.
        assertTrue(JustEnoughItems.INFO_PAGES.stream().anyMatch(p -> ((ItemStack) p.ingredient()).m_150930_(ModItems.drysuit_chestplate_liner) && !p.lines().isEmpty()),
                "JEI has the drysuit liner's info page");
        server.stop();
    }
}
