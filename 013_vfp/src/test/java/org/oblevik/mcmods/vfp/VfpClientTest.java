/*
 * Checks, on a client-side loader, that three of the mod's items get their tint from the client's
 * item colour table. Layer 0 of each stack must match the colour the item reports for itself, and
 * layer 1 must stay white.
 */
package org.oblevik.mcmods.vfp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

import org.oblevik.mcmods.vfp.common.IMultiColored;

/** VanillaFoodPantry on a client of the 1.12 loader: drinks and soups are tinted by their flavour; nothing is drawn. */
class VfpClientTest {

    @BeforeAll
    static void load() {
        // The side is set before the loader instance is fetched, so both run as a client before
        // any test reads the game's colours.
        FMLCommonHandler.instance().setSide(Side.CLIENT);
        Loader.instance();
    }

    @Test
    void teaMilkDrinksAndCreamSoupsTakeTheirFlavoursTint() {
        ItemColors colors = Minecraft.func_71410_x().getItemColors();
        for (String id : new String[] { "teadrink", "milkdrink", "creamsoup" }) {
            // Count 1, damage value 2. The same stack feeds both the expected and the actual
            // colour, so they always refer to one variant.
            ItemStack drink = new ItemStack(Item.func_111206_d(ModInfo.MOD_ID + ":" + id), 1, 2);
            assertEquals(((IMultiColored) drink.func_77973_b()).getColorFrom(drink, 0), colors.func_186728_a(drink, 0), id + " is tinted by its flavour");
            // 0xffffff is white, meaning layer 1 is drawn untinted.
            assertEquals(0xffffff, colors.func_186728_a(drink, 1), id + "'s container is not");
        }
    }
}
