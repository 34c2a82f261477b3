/*
 * Adds extra lines to item tooltips from a HIGH-priority tooltip event handler. Items, or item
 * blocks whose block implements ICraftedStorage, get a stored-quantity line built by storedTip.
 * Other items may get hunger and saturation figures, placeholder figures for non-food consumables,
 * and a durability line with a repair cost. Which optional tips appear is fixed from the config
 * when the instance is built.
 */
package org.oblevik.mcmods.smarthoppers.runtime;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.apis.ICraftedStorage;

public class TooltipEnricher
{
    public TooltipEnricher(SmartHoppersConfig config)
    {
        _food_tips = config.showNourishmentTips();
        _damage_tips = config.showDamageTips();
    }

    /**
     * Short aliases for the colour codes spliced into every tip; RESET ends each tip so its
     * colours do not run into later lines.
     */
    final static TextFormatting _BLUE = TextFormatting.BLUE;
    final static TextFormatting _REDD = TextFormatting.RED;
    final static TextFormatting _GRAY = TextFormatting.GRAY;
    final static TextFormatting _ENDD = TextFormatting.RESET;

    @SubscribeEvent(priority=EventPriority.HIGH)
    public void onItemTooltip(ItemTooltipEvent event)
    {
        // Storage support is found on the item itself or, for an item block, on its block; spi
        // stays null for everything else.
        ICraftedStorage spi = null;
        ItemStack stack = event.getItemStack();
        Item item = stack.func_77973_b();
        if (item instanceof ICraftedStorage) {
            spi = (ICraftedStorage) item;
        } else if (item instanceof ItemBlock) {
            Block block = ((ItemBlock)item).func_179223_d();
            if (block instanceof ICraftedStorage)
                spi = (ICraftedStorage) block; 
        }// else unsupported item
        // Storage items skip all other tips, and failures on this path are not caught, unlike the
        // try below.
        if (spi!=null) {
            String tooltip= storedTip(stack,spi,event.getEntityPlayer(),true,spi.storedTypeName());
            if (tooltip!=null) addTip(event,tooltip);
        } else try {
            // The food tip needs an eat or drink action and a positive use duration; saturation is
            // printed with three decimals, so 0.6 shows as "0.600".
            if (_food_tips && item instanceof ItemFood) {
                ItemFood ifood = (ItemFood) item;
                EnumAction actual = item.func_77661_b(stack);
                if ((actual==EnumAction.EAT||actual==EnumAction.DRINK) && item.func_77626_a(stack)>0) {
                    String displayString= _BLUE+"H: "+_GRAY+ifood.func_150905_g(stack)+", "+_BLUE+"S: "+_GRAY+String.format("%.3f", ifood.func_150906_h(stack));
                    if (ifood.func_77845_h())
                        displayString+=", "+_BLUE+"W: "+_GRAY+"t";
                    displayString+=_ENDD;
                    addTip(event,displayString);
                }
            } 
            // Consumables that are not ItemFood and fail the potion check show "???" because they
            // offer no hunger or saturation values.
            if (_food_tips && !(item instanceof ItemFood) && !MinecraftGlue.Potions.isap(stack, false)) {
                EnumAction actual = item.func_77661_b(stack);
                if ((actual==EnumAction.EAT||actual==EnumAction.DRINK) && item.func_77626_a(stack)>0) {
                    String displayString= _BLUE+"H: "+_GRAY+"???, "+_BLUE+"S: "+_GRAY+"???";
                    displayString+=_ENDD;
                    addTip(event,displayString);
                } 
            }
            // Durability tip example: max damage 250 and damage 50 gives "200 / 250".
            if (_damage_tips && !event.getFlags().func_194127_a() && item.showDurabilityBar(stack) && !item.func_77614_k() && stack.func_77984_f()) {
                String displayString= _BLUE+MinecraftGlue.Strings.translate("tooltip.damage.label")+_GRAY+(stack.func_77958_k()-stack.func_77952_i())+" / "+stack.func_77958_k()+_ENDD;
                addTip(event,displayString);
                final int repairCost= getRepairCost(stack);
                if (repairCost>0) {
                    TextFormatting c= _GRAY;
                    // Red marks costs at or above the glue's anvil cost limit; above 149 the
                    // number is replaced by the not-repairable annotation.
                    if (repairCost>MinecraftGlue.MAX_ANVIL_REPAIR_XP_LEVEL_COST() - 1) c= _REDD;
                    final String repairCostString= repairCost>149? _not_repairable_annotation: String.valueOf(repairCost);
                    displayString= _BLUE+MinecraftGlue.Strings.translate("tooltip.repair.label")+c+repairCostString+_ENDD;
                    // Added directly rather than through addTip, so no blank separator sits
                    // between the durability and repair lines.
                    event.getToolTip().add(displayString);
                }// elide unknown/default
            }
        } catch(Throwable e) {
            ;// tooltips are optional; ignore any failure
        }
    }

    /**
     * Unbreakable items give -1, and costs of 0 or 1 also collapse to 0, so only 2 or more comes
     * back and the caller hides the rest: cost 1 returns 0, cost 5 returns 5.
     */
    private int getRepairCost(ItemStack stack)
    {
        int repairCost=0;
        if (stack.func_77942_o() && stack.func_77978_p().func_74767_n("Unbreakable"))
            repairCost= -1;// unbreakable items show no repair cost
        else
            repairCost= stack.func_82838_A();
        return repairCost>1? repairCost: 0;
    }
    
    /**
     * Returns null when quantityStored reports a negative count, or zero with onlyIfPresent set,
     * so callers must handle null. The value text is translated from "tooltip.storage." plus the
     * type plus ".value", formatted with the count, with a null type treated as empty; stacks
     * larger than one get the stack-size annotation appended.
     */
    public String storedTip(final ItemStack stack,ICraftedStorage from,EntityPlayer player,final boolean onlyIfPresent,String type)
    {
        final int n= from.quantityStored(stack, player);
        if (n<0) return null;
        if (n==0 && onlyIfPresent) return null;
        if (type==null) type="";

        String displayString= _BLUE+MinecraftGlue.Strings.translate("tooltip.storage.label")+_ENDD+_GRAY+MinecraftGlue.Strings.translateFormatted("tooltip.storage."+type+".value",n); 
        if (MinecraftGlue.ItemStacks_getSize(stack)>1)
            displayString+= _for_stacksize_annotation;
        displayString+= _ENDD;
        return displayString;
    }
    
    /**
     * Both annotations are translated once per instance; the not-repairable one falls back to "NR"
     * when no translation exists.
     */
    private final String _for_stacksize_annotation= MinecraftGlue.Strings.translate("tooltip.allslotitems.annotation");
    private final String _not_repairable_annotation= MinecraftGlue.Strings.translateDefault("tooltip.norepair.annotation","NR");//compatible as translation-less fallback
    private final boolean _food_tips;
    private final boolean _damage_tips;

    /**
     * Puts a blank line before the tip once the tooltip already holds more than one line, keeping
     * added tips apart from the rest.
     */
    private void addTip(ItemTooltipEvent event,String tip) {
        List<String> tips= event.getToolTip();
        if (tips.size()>1) tips.add("");
        tips.add(tip);
    }
}
