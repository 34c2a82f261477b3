/*
 * Item that reports itself as infinite for the "durability" pool, or for any pool string that
 * Strings.isAllValue accepts. It limits table enchanting to Enchantments.f_44985_ and the
 * SILK_TOUCH tag, and book enchanting to that tag alone. UI tips are hidden while m_41793_ is
 * true. Both infinite checks first require the stack to pass m_150930_(this), so stacks of other
 * items get false.
 */
package org.oblevik.mcmods.armorunder.item;

import javax.annotation.Nonnull;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.oblevik.mcmods.armorunder.ModForeverItem;
import org.oblevik.mcmods.lib.Enchants;
import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.api.contraption.IInfiniteCapable;
import org.oblevik.mcmods.lib.api.contraption.IUnlimited;

/**
 * Snipper whose durability never runs out.
 */
public final class UnlimitedSnipper extends ModForeverItem implements IUnlimited, IInfiniteCapable<ItemStack> {

	public UnlimitedSnipper(String oid) {
		super(oid, SharedGlue.ITEM_AVAILABLE);
	}
	
	@Override
	public boolean canBeInfinite(ItemStack item) {
        return item.m_150930_(this);
	}

	@Override
	public boolean isInfinite(String pool, ItemStack item) {
		// For a stack of this item, pool "durability" gives true, and so does any pool that
		// isAllValue(pool, true) accepts. Any other pool name gives false, as does a stack of any
		// other item, whatever the pool.
		boolean ok = item.m_150930_(this);
		if (ok) {
			ok &= (Strings.isAllValue(pool,true) || "durability".equals(pool));
		}
		return ok;
	}
	
	@Override
	public boolean m_8120_(ItemStack shears) {
		return true;
	}
	
	@Override
    public boolean canApplyAtEnchantingTable(ItemStack shears, Enchantment enchant) {
    		return (enchant==Enchantments.f_44985_) || RID.isIn(enchant, Enchants.Tags.SILK_TOUCH);
    }
	
	@Override
    public boolean isBookEnchantable(ItemStack shears, ItemStack book) {
    		// Books are judged strictly against the SILK_TOUCH tag only; f_44985_ is not listed
    		// here.
    		return Enchants.isStrictBookEnchantable(book, Enchants.Tags.SILK_TOUCH);
    }
	
	@Override
	public boolean allowedIn(@Nonnull CreativeModeTab tab) {
		return super.allowedIn(tab) || tab==CreativeModeTabs.f_256869_;
	}
	
	@OnlyIn(Dist.CLIENT)
	@Override
	public boolean isShowingUiTips(ItemStack shears) {
		return !shears.m_41793_() && super.isShowingUiTips(shears);
	} 
	
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		return super.m_7203_(world, player, hand);
	}
	
	
}
