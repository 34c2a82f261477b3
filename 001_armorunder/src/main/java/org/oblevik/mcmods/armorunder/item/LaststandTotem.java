/*
 * Experience-point storage item. On use, a totem with a valid stored count that the player owns,
 * or that is unowned, is emptied back into the player. Otherwise a simple totem that passes
 * canFill draws points from the player through fillErUp into a newly created totem, which is given
 * to the player. Both changes happen only on a server world and end by recording the use and
 * replacing the held stack through SharedGlue.usedItem. Stored points also back a fluid
 * capability, a crafted-storage quantity and a tooltip.
 */
package org.oblevik.mcmods.armorunder.item;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.FluidStack;

import org.oblevik.mcmods.armorunder.ArmorUnderwear;
import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModItem;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.armorunder.ModTags;
import org.oblevik.mcmods.lib.Effects;
import org.oblevik.mcmods.lib.Enchants;
import org.oblevik.mcmods.lib.Experience;
import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.Instructions;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.LibInfo;
import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.ICraftedStorage;
import org.oblevik.mcmods.lib.impl.Count;
import org.oblevik.mcmods.lib.impl.client.CraftedStorageTooltip;
import org.oblevik.mcmods.lib.impl.fluid.SimpleItem2Fluid;
import org.oblevik.mcmods.lib.impl.item.ItemSupport;

/**
 * Laststander's XP storage totem. Using an empty totem banks the player's experience points
 * into a new filled totem; using a filled totem gives the stored points back to its owner.
 * Filled totems also expose their stored experience as a fluid capability.
 */
public class LaststandTotem extends InventoryInteractiveItem implements ICraftedStorage {
    /**
     * Stack data key for the stored point count, built with LibInfo.rstring rather than ModInfo;
     * create writes it and getExperience reads it.
     */
    public static final String NBT_XP_AMOUNT = LibInfo.rstring("experience");

    /**
     * Fewest points fillErUp will take; a player below this gets no totem.
     */
    private final int _min_input_amount;
    /**
     * Largest stored count hasExperience accepts; higher counts are treated as holding nothing.
     */
    private final int _max_input_amount;
    /**
     * Upper bound for the points taken in one fill and for the count create stores.
     */
    private final long _capacity;

    protected LaststandTotem(String oid, int min_input, int max_input, long capacity) {
        super(oid, SharedGlue.ITEM_HIDDEN, ModItem.newproperties()
                                    .m_41487_(10)
                                    .m_41497_(Rarity.UNCOMMON));
        _min_input_amount = min_input;
        _capacity = capacity;
        _max_input_amount = max_input;
    }

    public LaststandTotem(String oid) {
        // Defaults: minimum input 160 points, maximum accepted count 238609312, capacity 15345.
        this(oid, 160, 238609312, 15345L);
    }

    /**
     * Only the registered laststander_totem counts as simple; emptying and filling both require
     * it.
     */
    public static final boolean simple(final ItemStack totem) { return totem.m_150930_(ModItems.laststander_totem); }

    protected boolean canActivate(@Nonnull Player player, ItemStack totem) {
        if (totem.m_41619_() || !totem.m_150930_(this)) return false;
        // Beyond being a non-empty stack of this item, the totem must be owned by the player or
        // unowned.
        return Instructions.isOwnerOrUnowned(totem, player);
    }

    protected final boolean canEmpty(@Nonnull Player player, final ItemStack totem) {
        return simple(totem) &&  canActivate(player, totem) && hasExperience(totem);
    }

    @Nonnull
    public static final Number getExperienceStored(final ItemStack totem) {
        return ItemStacks.getNumber(totem, NBT_XP_AMOUNT);
    }
    public static final long getExperienceStorageCapacity(final ItemStack totem) {
        return (totem.m_41720_() instanceof LaststandTotem lt) ? lt._capacity : 0L;
    }

    //// internals //////

    protected final static int getExperience(final ItemStack totem) {
        return ItemStacks.getInt(totem, NBT_XP_AMOUNT);
    }

    protected static final int getTransactionStorageCapacity(final ItemStack totem) {
        long capacity = getExperienceStorageCapacity(totem);
        // The default capacity 15345 is below 238609312 and comes back as 15345; zero or negative
        // gives 0; larger values go through Mth.m_14008_ with bounds 0 and 0x7fffffff.
        return (capacity <= 0 ? 0 : ((capacity < 238609312L)
                    ? (int)capacity
                    : (int)Mth.m_14008_(capacity, 0.0, 0x7fffffffL)));
    }

    protected final boolean hasExperience(final ItemStack totem) {
        int amount = getExperience(totem);
        // A count of 0, or one above _max_input_amount, counts as no experience, so such a totem
        // is neither emptied nor given a fluid capability.
        return (amount > 0 && amount <= _max_input_amount);
    }

    protected final boolean hasExperience(@Nullable Player player, final ItemStack totem) {
        boolean has = hasExperience(totem);
        // A null player skips the ownership test; a player who does not own the totem, when it has
        // an owner, sees no experience.
        if (has && player != null && !Instructions.isOwnerOrUnowned(totem, player)) {
            has = false;
        }
        return has;
    }

    protected final boolean canFill(final Player player, final ItemStack totem) {
        // Filling needs a simple totem for which m_41782_ is false; ownership is not checked here,
        // unlike canEmpty.
        return simple(totem)
                   && !totem.m_41782_();
    }

    protected final ItemStack fillErUp(final Player player, final ItemStack totem, final Count amount) {
        // amount is set to the points actually taken from the player into the new totem
        ItemStack storage = ItemStack.f_41583_;
        final int xp_in = Experience.value(player);
        // Players with fewer than _min_input_amount points are left alone, and the empty stack
        // comes back.
        if (xp_in >= _min_input_amount) {
            int pinned_capacity = getTransactionStorageCapacity(totem);
            int xp_saved = Mth.m_14045_(xp_in, _min_input_amount, pinned_capacity);
            int xp_out = xp_in;
            // The stored amount is the drop actually measured in the player's points, not the
            // requested removal: a player at 1000 who ends at 0 yields a totem holding 1000. If
            // removal fails or the value does not fall, nothing is stored.
            if (Experience.add_to_player(player, -xp_saved) && (xp_out = Experience.value(player)) < xp_in) {
                xp_saved = xp_in - xp_out;
                amount.set(xp_saved);
                // The new totem is always a laststander_totem; the totem argument only supplies
                // the capacity.
                storage = create(xp_saved);
            }
        }
        return storage;
    }

    //// ICraftedStorage ///////////////////////////////////////////////////////////////

    @Override
    public ICraftedStorage.Type storedType() {
        return ICraftedStorage.Type.XPPOINT;
    }

    @Override
    public int quantityStored(@Nullable final ItemStack totem, @Nullable final Player player) {
        if (totem != null && totem.m_150930_(this) && hasExperience(player, totem)) {
            // Per-item points times stack count: 500 points in a stack of 3 reports 1500. Other
            // items, out-of-range counts and non-owners report -1.
            return getExperience(totem) * totem.m_41613_();
        }
        return -1;
    }

    @Override
    public int quantityStored(final BlockState block, final BlockPos pos, @Nullable final Player player) {
        return -1;
    }

    //// ItemStack behaviors /////////////////////////////////////////////////////////////

    @Override
    public boolean m_8120_(final ItemStack totem) { return true; }

    @Override
    public boolean canApplyAtEnchantingTable(final ItemStack totem, final Enchantment e) {
        // Enchantments are limited to the LASTSTAND_TOTEM_ALLOWED tag, at the table and from
        // books.
        return RID.isIn(e, ModTags.LASTSTAND_TOTEM_ALLOWED);
    }

    @Override
    public boolean isBookEnchantable(final ItemStack totem, final ItemStack book) {
        return Enchants.isStrictBookEnchantable(book, ModTags.LASTSTAND_TOTEM_ALLOWED);
    }

    @Override
    public boolean m_5812_(final ItemStack totem) {
        boolean is = super.m_5812_(totem);
        is |= hasExperience(totem);
        return is;
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack totem, CompoundTag nbt) {
        SimpleItem2Fluid.FHWrap wrap = null;
        // Totems without a valid count get a null provider; otherwise the stored points are
        // converted to millibuckets of the experience fluid.
        if (hasExperience(totem)) {
            final int mb = Experience.points_to_millibuckets(getExperience(totem));
            wrap = new SimpleItem2Fluid.FHWrap(new SimpleItem2Fluid(totem, new FluidStack(Fluids.experience(), mb)));
        }
        return wrap;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level zone, Player player, InteractionHand hand) {
        ItemStack totem = player.m_21120_(hand);

        boolean filling = false;
        // Emptying is checked first, so a totem that can be emptied is never filled; filling is
        // set only when emptying is refused.
        InteractionResult r = canEmpty(player, totem) ? InteractionResult.SUCCESS
                                                        : ((filling = canFill(player, totem)) ? InteractionResult.SUCCESS
                                                                                              : InteractionResult.FAIL);

        // World changes happen only on a server world; on the client r stays SUCCESS.
        if (r == InteractionResult.SUCCESS && SharedGlue.isaServerWorld(zone)) {
            if (filling) {
                final Count amount = Count.zero();
                ItemStack storage = fillErUp(player, totem, amount);
                // An empty result leaves r at SUCCESS, so no stat is added and the held totem is
                // kept.
                if (!storage.m_41619_()) {
                    SharedGlue.giveStrictItemToPlayer(player, storage);
                    Effects.playXpSiphonedFrom(zone, player, true);
                    ArmorUnderwear.sendPlayerMessage(player, false, "laststand.totem.filled.by", amount); // mended: was the full key, which gained a second "msg.auw." prefix
                    r = InteractionResult.CONSUME;
                }
            } else {  // if (!filling)
                // player gets their points back
                final int amount = getExperience(totem);
                // The whole stored count goes back at once.
                Experience.add_to_player(player, amount);
                Effects.playXpLevelUp(zone, player, 0);
                r = InteractionResult.CONSUME;
            }
            if (r == InteractionResult.CONSUME) {
                addUsedStat(player);
                ItemSupport.noteItemConsumed(player, totem);
                // The used totem goes through SharedGlue.usedItem, and its result becomes the
                // stack returned to the caller.
                totem = SharedGlue.usedItem(player, totem, hand);
            }
        }
        // The dispenser sound plays whenever m_19077_ is false for the final result.
        if (!r.m_19077_()) {
            Effects.playDispenserSound(zone, player.m_20183_(), false);
        }
        return new InteractionResultHolder<>(r, totem);
    }

    @Override
    public boolean allowedIn(@Nonnull CreativeModeTab tab) {
        return super.allowedIn(tab) || tab == CreativeModeTabs.f_256797_;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(final ItemStack totem, @Nullable final Level zone, final List<Component> tooltip, final TooltipFlag flag) {
        // The stored tip is added only when isCraftedStorageBeingDisplayed is false, with no
        // player passed, and it comes before super's lines.
        if (!ModConfig.isCraftedStorageBeingDisplayed()) {
            final Component tip = CraftedStorageTooltip.INSTANCE.storedTip(totem, this, /*player*/null, /*bw*/true, this.storedType());
            if (tip != null) {
                tooltip.add(tip);
            }
        }
        super.m_7373_(totem, zone, tooltip, flag);
    }

    //// creation ////////////////////////////////////////////////////////////////////

    protected static final ItemStack create(@Nonnull LaststandTotem instance, int points) {
        ItemStack totem = new ItemStack(instance);
        if (points > 0) {
            // Capacity above 238609312 is pinned to it, while the default 15345 stays 15345.
            // Points of 0 or less give a totem with no stored count.
            int pinned_capacity = (instance._capacity > 238609312L) ? 238609312 : (int)instance._capacity;
            ItemStacks.setInt(totem, NBT_XP_AMOUNT, Mth.m_14045_(points, 1, pinned_capacity));
        }
        return totem;
    }

    public static final ItemStack create(int points) {
        return create((LaststandTotem)ModItems.laststander_totem, points);
    }

}
