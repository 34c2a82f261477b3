package org.oblevik.mcmods.superblocks.runtime;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.ICraftedStorage;

/**
 * Client-only. It must be referenced only from client-side code.
 */
@OnlyIn(Dist.CLIENT)
public class TooltipEnricher {
	static final TextFormatting _BLUE = TextFormatting.BLUE;
	static final TextFormatting _GRAY = TextFormatting.GRAY;


	/**
	 * HIGH priority runs this before normal-priority tooltip listeners.
	 */
	@SubscribeEvent(priority=EventPriority.HIGH)
	public void onItemTooltip(final ItemTooltipEvent event) {
    	ICraftedStorage storage = null;
    	final ItemStack stack = event.getItemStack();
        final Item item = stack.func_77973_b();
        
        // The item itself is checked first. A BlockItem's block is consulted only when the item
        // isn't storage.
        if (item instanceof ICraftedStorage) {
        	storage = (ICraftedStorage)item;
        } else if (item instanceof BlockItem) {
        	final Block b =((BlockItem)item).func_179223_d();
        	if (b instanceof ICraftedStorage) storage = (ICraftedStorage)b;
        }
        
        if (storage!=null) {
        	// Passing true hides the tip for empty storage.
        	final ITextComponent tooltip = storedTip(stack, storage, event.getPlayer(), true, storage.storedType());
        	if (tooltip!=null) addTip(event, tooltip);
        }
		
	}
	
	/**
	 * Create the "Stored <type>: <nn>" string for this kind of crafted storage.
	 * 
	 * @param stack item stack to render tip for
	 * @param from storage provider
	 * @param player the player viewing the tip (may be null)
	 * @param onlyIfPresent TRUE to return NULL if stored quantity is zero
	 * @param type storage type (GENERAL is used if null)
	 * @return already styled stored tip (or null)
	 */
	@Nullable
	public ITextComponent storedTip(final ItemStack stack, final ICraftedStorage from, @Nullable final PlayerEntity player, 
										final boolean onlyIfPresent, ICraftedStorage.Type type) {
		final int quantity = from.quantityStored(stack, player);
		// A negative quantity always hides the tip, even when onlyIfPresent is false.
		if (quantity < 0) return null;
		if (quantity == 0 && onlyIfPresent) return null;
		
		if (type == null) {
			type = ICraftedStorage.Type.GENERAL;
		}
		
		// The label is blue and the count is gray. The quantity is passed as the translation
		// argument.
		ITextComponent displayString = new StringTextComponent(_BLUE.toString())
				.func_150257_a(new TranslationTextComponent("tooltip.hcb.storage.label"))
				.func_150257_a(new StringTextComponent(_GRAY.toString()))
				.func_150257_a(new TranslationTextComponent(type.getTranslateKey(), quantity));
		// Stacks of more than one item get an extra annotation appended.
		if (ItemStacks.getSize(stack) > 1)
			displayString.func_150257_a(new TranslationTextComponent("tooltip.hcb.allslotitems.annotation"));
		return displayString;
	}

	private void addTip(final ItemTooltipEvent event, final ITextComponent tip) {
		final List<ITextComponent> tips = event.getToolTip();
		// A separator line is added only when the list already holds more than one line.
		if (tips.size()>1) tips.add(Tooltips.NL());
		tips.add(tip);
	}
	
}
