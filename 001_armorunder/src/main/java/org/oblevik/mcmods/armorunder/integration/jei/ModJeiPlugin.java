/*
 * Feeds JEI ingredient info for lining items. Each LiningItem among ModItems.instances has its
 * addWailaText lines collected. When there is at least one line, they are attached to the stack
 * its createInstance returns, and linings that produce no lines get no entry.
 */
package org.oblevik.mcmods.armorunder.integration.jei;

import java.util.ArrayList;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.armorunder.item.LiningItem;

@JeiPlugin
public class ModJeiPlugin implements IModPlugin {
    /**
     * Zero-length array handed to toArray, which then allocates an array sized to the current line
     * count.
     */
    static final Component[] EMPTY_ARRAY = new Component[0];

    @Override
    public ResourceLocation getPluginUid() {
        return ModInfo.r("jeiplugin");
    }

    @Override
    public void registerRecipes(final IRecipeRegistration jei) {
        final ArrayList<Component> lines = new ArrayList<>(20);
        ModItems.instances.stream()
                .filter(LiningItem.class::isInstance)
                .map(LiningItem.class::cast)
                .forEach( lining -> {
                    // One buffer is reused for every lining and cleared first each time, so lines
                    // never carry over from one lining to the next.
                    lines.clear();
                    lining.addWailaText(line -> lines.add(line));
                    if (!lines.isEmpty()) {
                        // show the lining's info lines in JEI's ingredient info box
                        jei.addIngredientInfo(lining.createInstance(lining), VanillaTypes.ITEM_STACK, lines.toArray(EMPTY_ARRAY));
                    }
                });
    }
}
