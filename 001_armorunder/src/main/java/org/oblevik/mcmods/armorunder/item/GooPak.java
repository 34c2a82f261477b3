/*
 * Single-use pak that applies carried heating or cooling to its holder. A player can start using a
 * lone pak that has no bonus temperature. When the use completes for a player on a server world,
 * _type decides between setHeated and setCooled. While the bonus is active, each inventory tick
 * advances it through onUpdateTickBonusTemperature, and a true result marks the pak used and
 * replaces it in the holder's item handler with a spent_goopak.
 */
package org.oblevik.mcmods.armorunder.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItem;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.lib.Effects;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.HiddenPredicate;
import org.oblevik.mcmods.lib.api.IItemPropertyExtender;
import org.oblevik.mcmods.lib.capability.ITemperatureChangeable;
import org.oblevik.mcmods.lib.impl.client.TemperatureItemProperty;
import org.oblevik.mcmods.lib.impl.item.ItemSupport;
import org.oblevik.mcmods.lib.integration.WellnessHelper;

/**
 * Provides portable temperature change (cooling or heating) for players with inventories.
 */
public final class GooPak extends ModItem implements ITemperatureChangeable, IItemPropertyExtender {
    private static final String _NBT_USED_FLAG = ModInfo.rstring("Used");
    /**
     * True when the wellness integration is off or the config excludes portable paks; it is the
     * hide_unless condition and is checked again in canActivate, so a disabled pak can never be
     * activated.
     */
    static final HiddenPredicate GOOPAKS_DISABLED =  () -> !WellnessHelper.isEnabled() || !ModConfig.includePortablePaks();

    /**
     * HEATED makes onActivated call setHeated; any other value, including COOLED, makes it call
     * setCooled.
     */
    protected final UsedEffect _type;

    private GooPak(String oid, UsedEffect type) {
        super(oid, GOOPAKS_DISABLED);
        _type = type;
        autoregister(this, oid);
    }

    /**
     * Each factory builds and autoregisters a fresh instance: cooling() as goopak_cool with
     * COOLED, warming() as goopak_heat with HEATED.
     */
    public static final GooPak cooling() { return new GooPak("goopak_cool",UsedEffect.COOLED); }

    public static final GooPak warming() { return new GooPak("goopak_heat", UsedEffect.HEATED); }

    @Override
    public Category getTemperatureDelivery() {
        return Category.CARRIED;
    }

    @Override
    public final int getHeatDuration(final ItemStack stack) {
        // Read from config on every call; getCoolDuration delegates here, so heating and cooling
        // always last the same configured number of seconds.
        return ModConfig.getGoopakDurationSecs();
    }

    @Override
    public final int getCoolDuration(final ItemStack pak) {
        return getHeatDuration(pak);
    }

    @Override
    public int getTemperatureModifier(final ItemStack pak) {
        return 2;
    }

    @Override
    public void m_7836_(final ItemStack pak, final Level zone, final Player player) {
        // The bonus state is captured before super runs and reapplied afterwards; a result that is
        // neither HEATED nor COOLED leaves the stack as super left it.
        final UsedEffect e = onCreateCheckBonusTemperature(pak);
        super.m_7836_(pak, zone, player);
        if (UsedEffect.HEATED.equals(e)) {
            this.setHeated(pak);
        } else if (UsedEffect.COOLED.equals(e)) {
            this.setCooled(pak);
        }
    }

    private boolean isUsed(final ItemStack pak) {
        // Used only when the first check passes and the stack data holds _NBT_USED_FLAG, the key
        // markUsed writes.
        return pak.m_41782_() && pak.m_41783_().m_128441_(_NBT_USED_FLAG);
    }

    private void markUsed(final ItemStack pak) {
        ItemStacks.getOrCreateData(pak).m_128379_(_NBT_USED_FLAG, true);
    }

    @Override
    public boolean hasBonusTemperature(final ItemStack pak) {
        // A pak marked used never reports bonus temperature, whatever the default implementation
        // would say.
        return !this.isUsed(pak) && ITemperatureChangeable.super.hasBonusTemperature(pak);
    }

    @Override
    public int getMaxStackSize(final ItemStack pak) {
        // An active pak stacks to 1 so it cannot merge with inert paks; inert paks keep the stack
        // size super gives.
        return hasBonusTemperature(pak) ? 1 : super.getMaxStackSize(pak);
    }

    private boolean canActivate(final ItemStack pak) {
        if (GOOPAKS_DISABLED.isTrue()) return false;
        // Empty stacks and stacks of two or more are refused, so activation always works on a
        // single pak.
        if (pak.m_41619_() || pak.m_41613_() > 1) return false;
        // A pak that already has bonus temperature cannot be activated a second time.
        return !this.hasBonusTemperature(pak);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // Activatable paks report a BOW animation and the short food consume duration; any other
        // pak gets NONE and 0.
        return this.canActivate(stack) ? UseAnim.BOW : UseAnim.NONE;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return this.canActivate(stack) ? SharedGlue.SHORT_FOOD_CONSUME_DURATION() : 0;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level zone, Player player, InteractionHand hand) {
        final ItemStack helditem = player.m_21120_(hand);
        // On success the hand starts using the item; on failure the failed-use sound plays. The
        // held stack is returned unchanged either way.
        InteractionResult result = this.canActivate(helditem) ? InteractionResult.SUCCESS : InteractionResult.FAIL;
        if (result == InteractionResult.SUCCESS) {
            player.m_6672_(hand);
        } else {
            Effects.playUseItemFailedSound(zone, player);
        }
        return new InteractionResultHolder<>(result, helditem);
    }

    @Override
    public ItemStack m_5922_(final ItemStack pak, final Level zone, final LivingEntity entity) {
        ItemStack remaining = pak;
        final Player player = SharedGlue.getPlayerOrNull(entity);
        if (player != null) {
            // Copy taken before onActivated changes pak, so noteItemConsumed records the pak as it
            // was before activation.
            final ItemStack original = ItemStacks.copy1(pak);
            addUsedStat(player);
            remaining = onActivated(original, pak, zone, player);
            ItemSupport.noteItemConsumed(player, original);
        }
        return remaining;
    }

    private ItemStack onActivated(final ItemStack original, final ItemStack pak, final Level zone, final Player player) {
        // Heated or cooled state is written only on a server world; on the client the same stack
        // is returned unchanged.
        if (SharedGlue.isaServerWorld(zone)) {
            if (UsedEffect.HEATED.equals(_type)) {
                setHeated(pak);
            } else {
                setCooled(pak);
            }
        }
        return pak;
    }

    // incremental temperature change once activated; swaps in a spent pak when done
    @Override
    public void m_6883_(final ItemStack pak, final Level zone, final Entity holder, final int slotindex, final boolean selected) {
        if (!this.hasBonusTemperature(pak)) return;

        // Slot -1 is passed instead of slotindex, so the pak's slot is found below by searching
        // the holder's item handler.
        if (this.onUpdateTickBonusTemperature(pak, zone, holder, -1, selected)) {
            final Player player = (Player)holder;
            IItemHandler ih = SharedGlue.getCapability(player, ForgeCapabilities.ITEM_HANDLER, null);
            // Without an item handler capability the pak stays where it is.
            if (ih == null) return;
            for (int i = 0; i < ih.getSlots(); i++) {
                ItemStack check = ih.getStackInSlot(i);
                // Identity comparison finds the exact stack being ticked, so an equal pak in
                // another slot is not swapped.
                if (pak == check) {
                    // Marked used before extraction so the ticked stack object stops reporting
                    // bonus temperature.
                    markUsed(pak);
                    check = ih.extractItem(i, pak.m_41613_(), false);
                    // A spent_goopak goes into the same slot only when extraction returned
                    // something; the loop stops at the first matching slot.
                    if (!check.m_41619_()) {
                        ItemStack spent = new ItemStack(ModItems.spent_goopak);
                        ih.insertItem(i, spent, false);
                        ItemSupport.noteItemConsumed(player, spent);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public boolean shouldCauseReequipAnimation(final ItemStack oldStack, final ItemStack newStack, final boolean slotChanged) {
        return slotChanged || !oldStack.m_41656_(newStack);
    }

    //// client //////////////////////////////////////////////////////////////////////////

    @Override
    @OnlyIn(Dist.CLIENT)
    public void registerPropertyOverrides() {
        TemperatureItemProperty.addBoth(this);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(final ItemStack pak, final Level zone, final List<Component> tooltip, final TooltipFlag flags) {
        // Active paks show bonus temperature information in place of the default tooltip lines.
        if (!this.hasBonusTemperature(pak)) {
            super.m_7373_(pak, zone, tooltip, flags);
        } else {
            addBonusTemperatureInformation(pak, zone, tooltip);
        }
    }
}
