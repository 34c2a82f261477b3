package org.oblevik.mcmods.lib.impl.item;

import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.stats.Stats;
import net.minecraftforge.event.CreativeModeTabEvent;

import org.oblevik.mcmods.lib.api.IModItem;

/**
 * Base of a mod's item: known by its object id within the mod, hidden while its switch says so,
 * and listed in the creative tabs it allows.
 */
public abstract class ItemBase extends Item implements IModItem {
    private final String oid;
    @Nullable
    private final BooleanSupplier hidden;
    private boolean glimmers;

    protected ItemBase(final String oid, @Nullable final BooleanSupplier hidden, final Item.Properties properties) {
        super(properties);
        this.oid = oid;
        this.hidden = hidden;
    }

    /** The item's id within its mod. */
    public String oid() { return oid; }

    public abstract String modid();

    public abstract String itemid_prefix();

    /** Hidden now (its switch is on)? */
    public boolean isHidden() { return hidden != null && hidden.getAsBoolean(); }

    /** Is it listed in the tab? Not unless the mod says so. */
    public boolean allowedIn(final CreativeModeTab tab) { return false; }

    /** Does it show its documentation tips? */
    public boolean isShowingUiTips(final ItemStack stack) { return true; }

    /** Drawn with the enchantment glint always. */
    public ItemBase glimmers(final boolean on) {
        glimmers = on;
        return this;
    }

    @Override
    public boolean m_5812_(final ItemStack stack) {
        return glimmers || super.m_5812_(stack);
    }

    /** Counts one use of the item for the player. */
    public void addUsedStat(final Player player) {
        player.m_36246_(Stats.f_12982_.m_12902_(this));
    }

    /** A stack of it was cooked or crafted. */
    public void onCookedOrCrafted(final ItemStack stack) { }

    @Override
    public void fillIn(final CreativeModeTab tab, final CreativeModeTab.ItemDisplayParameters params, final CreativeModeTabEvent.BuildContents output) {
        if (!isHidden() && allowedIn(tab)) output.m_246342_(new ItemStack(this));
    }
}
