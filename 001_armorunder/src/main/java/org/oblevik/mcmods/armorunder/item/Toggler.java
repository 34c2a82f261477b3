/*
 * Held item that cycles through lining layers and stores the chosen layer on its own stack. Using
 * it rotates the stored layer, and crafting it resets the layer to the start value. The stored
 * value then feeds the StackedOnEvent built in newInternalEvent, the client model property "layer"
 * and a yellow tooltip line. Every read and write goes through Armory.XLining.Layer, so these
 * paths share one stored value.
 */
package org.oblevik.mcmods.armorunder.item;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.oblevik.mcmods.armorunder.ArmorUnderwear;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.events.StackedOnEvent;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.api.IItemPropertyExtender;
import org.oblevik.mcmods.lib.api.combat.Armory;

/**
 * Lining-layer selector item.
 */
public final class Toggler extends InventoryInteractiveItem implements IItemPropertyExtender {
	
	public Toggler(String oid) {
		super(oid, SharedGlue.ITEM_AVAILABLE, newproperties().m_41487_(1));
	}
	
	/**
	 * Toggler is NOT enchantable.
	 * @param s ignored.
	 */
	@Override
	public boolean m_8120_(ItemStack s) {
		return false;
	}
	
	/**
	 * If the stack in the given hand fails m_150930_(this), it is handed back through m_19100_
	 * untouched. Otherwise the next layer is rotated from the stored one on both sides. On the
	 * server the player's HUD is also refreshed and the player gets the message key
	 * "toggler.layer." plus the layer's enum name.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		final ItemStack item = player.m_21120_(hand);
		if (!item.m_150930_(this))  {
			return InteractionResultHolder.m_19100_(item);
		}
		final Armory.XLining.Layer inext = Armory.XLining.Layer.rotate(Armory.XLining.Layer.read(item,null));
		final boolean was_bork = SharedGlue.isaServerWorld(world);
		if (was_bork) {						// only the server side stores the new layer
			Armory.XLining.Layer.write(item, inext);
			SharedGlue.refreshPlayerHUD(player);
			ArmorUnderwear.tellPlayer(player, "toggler.layer."+inext.name());
		}
		// The sound call sits outside the server-only branch, so it runs on both client and
		// server.
		world.m_5594_(null, player.m_20183_(), SoundEvents.f_12491_, SoundSource.NEUTRAL, 0.25f, 1f);
		// The second argument is true only on a client world.
		return InteractionResultHolder.m_19092_(item, SharedGlue.isaClientWorld(world));
	}
	
	@Override
	public boolean allowedIn(@Nonnull CreativeModeTab tab) {
		// Admits CreativeModeTabs.f_256869_ in addition to whatever tabs the superclass allows.
		return super.allowedIn(tab) || tab==CreativeModeTabs.f_256869_; 
	}
	
	@Nonnull
	@Override
	protected StackedOnEvent newInternalEvent(ItemStack toggler, ClickAction click, ItemStack lined, Slot hitslot, Player player) {
		// The superclass fills the common event fields first. Only targetLining is set here, and
		// it comes from the layer stored on the toggler stack, not on the lined one.
		StackedOnEvent ourevent = super.newInternalEvent(toggler,click,lined,hitslot,player);
		ourevent.targetLining = selectedLayer(toggler);		
		return ourevent;
	}
	
    @OnlyIn(Dist.CLIENT)
    @Override
    public void registerPropertyOverrides() {
        // Client-only property "layer" maps each stack to its selected layer's propertyValue(), so
        // item model overrides can vary with the layer.
        ItemProperties.register(this, new ResourceLocation("layer"), 
                (s,w,e,i) -> selectedLayer(s).propertyValue()
        );
    }
    
	@Override
	public void onCookedOrCrafted(ItemStack s) {
		// Only stacks of this item get their layer reset to startValue(), and the reset runs
		// before the superclass's own handling.
		if (s.m_150930_(this)) {
			Armory.XLining.Layer.write(s,Armory.XLining.Layer.startValue());
		} 
		super.onCookedOrCrafted(s);
	}

    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_7373_(ItemStack s, Level world, List<Component> tt, TooltipFlag flags) {
    	// The yellow layer line is added before super's lines, so it comes first among this item's
    	// tooltip additions.
    	tt.add(Strings.translatable(ModInfo.tt("slot.xlining."+selectedLayer(s).id())).m_130940_(ChatFormatting.YELLOW));
        super.m_7373_(s,world,tt,flags);
    }
    
}
