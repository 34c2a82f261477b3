/*
 * Defines a plain item keyed by the TemplateKitPaper profile whose client-side tips hook warns
 * when the SUPERBLOCKS integration is not loaded.
 */
package org.oblevik.mcmods.smarthoppers.items;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;

public final class KitPaper extends PlainItem {

    public KitPaper() {
        super(SmartItemOid.TemplateKitPaper);
        autoregister();
    }

    @Override @SideOnly(Side.CLIENT) public void func_77624_a(ItemStack itemstack, World world, List tips, ITooltipFlag advanced) {
        // Only when SUPERBLOCKS is absent does this append one dark-red translated line; with it
        // loaded the tips list is left unchanged.
        if (!MinecraftGlue.ModIntegration.SUPERBLOCKS.isLoaded()) {
            // The leading empty string makes the formatting values join as text, and RESET keeps
            // the red from carrying into later tips.
            final String tip = ""+TextFormatting.DARK_RED+MinecraftGlue.Strings.translate("tooltip.requires.hcb")+TextFormatting.RESET; 
            tips.add(tip);
        }
    }

}
