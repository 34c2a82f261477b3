package org.oblevik.mcmods.personaleffects;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Portable container item that stores items and, optionally, experience. Opening it as its
 * owner drops the contents back into the world.
 *
 * <p>Can be enhanced by overriding onEmptied, onFilled and makeKeepsake.</p>
 */
public class StashItem extends Item {

    final static Item.Properties singletonproperties() {
        // Stashes built with these properties stack only to 1.
        return new Item.Properties().m_41486_().m_41487_(1);
    }

    final static Item.Properties multiuseproperties() {
        // Multiuse stashes use their damage to count uses, up to _MAX_USES (4). Repair is disabled
        // so spent uses cannot come back.
        return new Item.Properties().m_41486_().m_41503_(_MAX_USES).setNoRepair();
    }

    StashItem(final int slots, final boolean xpdrain, final boolean keepsakes, final int bonusLifespan, final Item.Properties ip) {
        // A null properties argument falls back to the single-stack properties.
        super(ip != null ? ip : singletonproperties());
        // Capacity is never below 41. The factories pass -1 to get exactly 41, and the multiuse
        // factory asks for 64.
        _slot_capacity = Math.max(_MIN_SLOT_CAPACITY,slots);
        _xpsafe = xpdrain;
        _keepsakes = keepsakes;
        _bonus_lifespan = bonusLifespan;
    }

    /**
     * Creates a stash that stores items only (no experience) and leaves a keepsake when emptied.
     * A dropped stash with death details lasts an extra 6000 ticks.
     */ 
    public final static StashItem itemsonly() {
        return new StashItem(-1,false,true,6000,null);
    }

    public final static StashItem regular() {
        return new StashItem(-1,true,true,6000,null);
    }

    public final static StashItem multiuse() {
        // Gets 64 slots, keeps experience, and adds 9600 ticks of lifespan when it carries death
        // details.
        return new MultiuseStashItem(_BIG_SLOT_CAPACITY,true,9600);
    }

    public final static boolean isa(final ItemStack stack) {
        return !stack.m_41619_() && (stack.m_41720_() instanceof StashItem);
    }

    public final static boolean fillable(final ItemStack stack, final Predicate<StashItem> check) {
        boolean is = false;
        // Only a lone stash (count 1) that has a handler, passes the check and holds neither items
        // nor experience can be filled.
        if (isa(stack) && (stack.m_41613_() == 1)) {
            final BoxItemHandler boxH = getContentHandler(stack);
            is = (boxH != null && check.test((StashItem)stack.m_41720_()) && (boxH.isEffectivelyEmpty()));
        }
        return is;
    }

    public final static int sort_ordinal(final ItemStack container) {
        if (!container.m_41619_() && (container.m_41720_() instanceof StashItem)) {
            final StashItem stash = (StashItem)container.m_41720_();
            // Multiuse stashes sort by uses left (0 to 4). Experience stashes sort at 10+4 = 14,
            // items-only stashes at 100+4 = 104, and anything else at 0.
            return 
                (stash instanceof MultiuseStashItem) ? Helper.getUsesLeft(container) :
                (stash.savesExperience()) ? (10+_MAX_USES) :
                    (100+_MAX_USES);
        }
        return 0;
    }

    final boolean savesExperience() {
        return _xpsafe;
    }

    final boolean savesKeepsake() {
        return _keepsakes;
    }

    @Override
    public int getMaxStackSize(final ItemStack stash) {
        // A used stash, meaning locked or carrying death details, never stacks, so filled stashes
        // stay separate.
        return BoxItemHandler.isUsed(stash) ? 1 : super.m_41459_();
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(final ItemStack stash, final CompoundTag nbt) {
        // Each stack gets its own handler sized to this item's slot capacity.
        return new BoxItemHandler(stash, _slot_capacity);
    }

    @Override
    public final boolean m_142095_() {
        return false;
    }

    @Override
    public int getEntityLifespan(final ItemStack stash, final Level zone) {
        // The extra lifespan applies only to stashes carrying death details.
        return super.getEntityLifespan(stash, zone) + (DeathDetails.present(stash) ? _bonus_lifespan : 0);
    }

    @Override
    public final boolean m_8120_(final ItemStack stash) {
        return false;
    }

    @Override
    public int getEnchantmentValue(final ItemStack stash) {
        return 0;
    }

    /**
     * Gets backing storage for a stash box.
     *
     * @return The stash's item handler or null if it doesn't have one.
     */
    @Nullable
    final static BoxItemHandler getContentHandler(final ItemStack stack) {
        final IItemHandler iH = (IItemHandler)stack.getCapability(ForgeCapabilities.ITEM_HANDLER,null).orElse(null);
        return (iH instanceof BoxItemHandler) ? (BoxItemHandler)iH : null;
    }

    /**
     * Drops the contents of a destroyed stash entity into the world.
     */
    @Override
    public void m_142023_(final ItemEntity entity) {
        final BoxItemHandler boxH = getContentHandler(entity.m_32055_());
        // Contents drop only on a server level, at the entity's block position.
        if (boxH != null && entity.m_9236_() instanceof ServerLevel) {
            final ServerLevel szone = (ServerLevel)entity.m_9236_();
            boxH.returnGoods(szone,BlockPos.m_274446_(entity.m_20182_()));
        }
    }

    /**
     * Consumes the emptied stash.
     */
    protected void onEmptied(final ItemStack stash) {
        stash.m_41774_(1);
    }

    /**
     * Hook called when the box is filled.
     */
    protected void onFilled(final ItemStack stash) {
        // do nothing.
    }

    final static void onFill(final ItemStack stash) {
        ((StashItem)stash.m_41720_()).onFilled(stash);
    }


    protected void reset(final ItemStack stash) {
        // Only a stash with a tag is touched. It loses its contents, death details, keepsake,
        // experience and lock markers.
        if (stash == ItemStack.f_41583_) return;
        final CompoundTag srcdata = stash.m_41783_();
        if (null != srcdata) {
            final BoxItemHandler boxH = getContentHandler(stash);
            if (null != boxH) {
                boxH.removeContents();
            }
            DeathDetails.remove(srcdata);
            srcdata.m_128473_(TAG_KEEPSAKE);
            srcdata.m_128473_(TAG_XPP);
            srcdata.m_128473_(TAG_LOCKED);
            stash.m_41787_();
        }
    }

    /**
     * Is this stash securely bound to this player?
     */
    final boolean canOpen(final ItemStack stash, final Level zone, final Player player) {
        if (PefConfig.getInstance().enforceOwnership()) {
            // The client has no server level to resolve the current owner, so it compares against
            // the UUID string stored at death. The server resolves the canonical owner instead.
            if (zone.m_5776_()) {
                // get *passive* UUID at death described by stash and compare with onlooker's current one:
                final String uuidstr = DeathDetails.uuid(stash.m_41783_());
                if (!player.m_20149_().equals(uuidstr)) return false;
            } else {
                // get current *canonical* owner of stash and compare with onlooker's:
                final UUID uuidobj = DeathDetails.owner(stash.m_41783_(), (ServerLevel)zone);
                if (!player.m_20148_().equals(uuidobj)) return false;
            }
        }
        return true;
    }

    private boolean canOpen(final ItemStack stash, final Level zone, final Player player, final BoxItemHandler boxH) {
        // An empty stash, or one with no handler, never opens, whatever its owner.
        return ((boxH != null) && !boxH.isEffectivelyEmpty()) ? canOpen(stash,zone,player) : false;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(final Level zone, final Player player, final InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        final BoxItemHandler boxH = getContentHandler(held);
        InteractionResult r = (!canOpen(held,zone,player,boxH)) ? InteractionResult.FAIL : InteractionResult.SUCCESS;
        if (r == InteractionResult.SUCCESS && zone instanceof ServerLevel) {
            final ServerLevel szone = (ServerLevel)zone;
            // we're on the server end ... do dirty work and tell client whats up via stash result
            final ItemStack original = held.m_255036_(1);
            boxH.returnGoods(szone,BlockPos.m_274446_(player.m_20182_()));
            player.m_36246_(Stats.f_12982_.m_12902_(this));
            CriteriaTriggers.f_10592_.m_23682_((ServerPlayer)player, held);
            onEmptied(held);
            // A keepsake replaces the held stack only when the last stash in it was used up.
            if (held.m_41619_() && savesKeepsake()) {
                held = makeKeepsake(szone,player,original);
            }
            // The server reports CONSUME, while the client keeps SUCCESS.
            r = InteractionResult.CONSUME;
        }
        player.m_6674_(hand); // swing the hand
        if (!r.m_19077_()) {
            zone.m_46796_(1001,player.m_20183_(),0); // play the failure click sound
        }
        return new InteractionResultHolder<ItemStack>(r, held);
    }

    /**
     * Opens the given stash for the player, like the in-hand use, but without making a keepsake.
     *
     * @param szone Level to do work in.
     * @param player Player attempting to open the stash.
     * @param stashed The stash to open.
     * @return True if the stash was opened and its contents dropped at the player.
     */
    public boolean use(final ServerLevel szone, final ServerPlayer player, final ItemStack stashed) {
        // Only stacks of this exact stash item are accepted.
        if (!stashed.m_150930_(this)) return false;
        final BoxItemHandler boxH = getContentHandler(stashed);
        if (!canOpen(stashed,szone,player,boxH)) return false;
        boxH.returnGoods(szone,BlockPos.m_274446_(player.m_20182_()));
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        CriteriaTriggers.f_10592_.m_23682_(player, stashed);
        onEmptied(stashed);
        return true;
    }

    /**
     * A death stash now points to a compass keepsake that can be used to go
     * back to the death site.
     */
    final static ItemStack keepsakeOf(final ItemStack stash) {
        final CompoundTag srcdata = stash.m_41783_();
        final ItemStack keepsake = new ItemStack(PersonalEffects.KEEPSAKE_COMPASS.get());
        // Without a recorded death position the keepsake is a bare compass with no death data.
        DeathDetails.xyz(srcdata).ifPresent(PoD -> {
            final CompoundTag keepdata = keepsake.m_41784_();
            final ListTag certificate = DeathDetails.read(srcdata);
            DeathDetails.put(keepdata, certificate);
            DeathDetails.put(keepdata, DeathDetails.uuid(srcdata), DeathDetails.timeofdeath(srcdata), PoD);
        });
        return keepsake;
    }

    /**
     * Create corresponding item for this stash that links back to owners last death.
     *
     * @return A keepsake or empty stack when keepsake is not configured or can not be created.
     */
    protected ItemStack makeKeepsake(final ServerLevel szone, final Player player, final ItemStack stash) {
        ItemStack out = ItemStack.f_41583_;
        // A keepsake is made only when the stash was tagged for one.
        if (stash.m_41782_() && (stash.m_41783_().m_128441_(TAG_KEEPSAKE))) {
            out = keepsakeOf(stash);
        }
        return out;
    }

    public final static class BoxItemHandler extends ItemStackHandler implements ICapabilityProvider {

        BoxItemHandler(final ItemStack box, final int slot_capacity) {
            super(slot_capacity);
            // The lock is read once when the handler is created. Later changes to the stack's tag
            // do not update it.
            _locked = (box.m_41782_() && box.m_41783_().m_128441_(TAG_LOCKED));
        }

        @Override
        public boolean isItemValid(final int slot, final ItemStack stack) {
            // A locked stash rejects every insertion through the handler.
            return super.isItemValid(slot,stack) && !_locked;
        }

        @Override
        @Nonnull
        public <T> LazyOptional<T> getCapability(final Capability<T> capability, @Nullable final Direction side) {
            return ForgeCapabilities.ITEM_HANDLER.orEmpty(capability, _this);
        }

        @Override
        public CompoundTag serializeNBT() {
            final CompoundTag data = super.serializeNBT();
            // Zero or negative experience, including the -1 set after a return or purge, is not
            // written.
            if (_xpp > 0) {
                data.m_128405_(_TAG_EXPERIENCE,_xpp);
            }
            return data;
        }

        @Override
        public void deserializeNBT(final CompoundTag nbt) {
            // Negative stored experience is clamped to 0.
            _xpp = Math.max(0,nbt.m_128451_(_TAG_EXPERIENCE));
            super.deserializeNBT(nbt);
        }

        /**
         * Use with heed since this bypasses item validity checks.
         */
        public ItemStack wipeStackInSlot(final int slotindex) {
            final ItemStack stack = getStackInSlot(slotindex);
            // Writes the slot directly, so contents can be removed even from a locked stash.
            super.stacks.set(slotindex, ItemStack.f_41583_);
            return stack;
        }

        public boolean hasExperience() {
            return _xpp > 0;
        }

        void setExperience(final int amount) {
            _xpp = Math.max(0,amount);
        }

        private void returnExperience(final ServerLevel szone, final BlockPos xyz) {
            if (hasExperience()) {
                final int xp = _xpp;
                // After this, hasExperience is false, so a nested call cannot spawn the orbs
                // twice.
                _xpp = -1; // guard against re-entry through side effects
                ExperienceOrb.m_147082_(szone, Vec3.m_82514_(xyz,0.5), xp);
            }
        }

        public boolean isEffectivelyEmpty() {
            // Experience alone keeps a stash non-empty, even with no items.
            return !hasExperience() && (itemCount(super.stacks) == 0);
        }

        void returnGoods(final ServerLevel szone, final BlockPos at) {
            // Drop all stored items at the given position
            IntStream.range(0,getSlots())
                .mapToObj(this::wipeStackInSlot)
                .filter(stk -> !stk.m_41619_())
                .forEach(stk -> Containers.m_18992_(szone,at.m_123341_(),at.m_123342_(),at.m_123343_(), stk));
            // Then release any stored experience there.
            returnExperience(szone,at);
        }

        public final static int itemCount(@Nonnull final List<ItemStack> contents) {
            int n = 0;
            // A null list counts as 0 items.
            if (contents != null) {
                for(final ItemStack next : contents) {
                    if (!next.m_41619_()) ++n;
                }
            }
            return n;
        }

        static final boolean isUsed(final ItemStack stash) {
            if (!stash.m_41782_()) return false;
            final CompoundTag data = stash.m_41783_();
            return data.m_128441_(TAG_LOCKED) || (DeathDetails.present(data));
        }

        // Purges stored items and experience.
        final void removeContents() {
            super.stacks.clear();
            // -1 counts as no experience and is not saved.
            _xpp = -1;
        }

        private boolean _locked;
        private int _xpp;
        private static final String _TAG_EXPERIENCE = "Experience";
        private final LazyOptional<IItemHandler> _this = LazyOptional.of(() -> this);

    }

    private final int _slot_capacity;
    private boolean _xpsafe;
    private boolean _keepsakes;

    private final int _bonus_lifespan;

    public final static int _MIN_SLOT_CAPACITY = 41;
    public final static int _BIG_SLOT_CAPACITY = 64;

    /**
     * The experience total that Experience.for_level gives for level 200.
     */
    public final static int _MAX_EXPERIENCE = Experience.for_level(200);

    public final static String TAG_LOCKED = "pef:Locked";
    public final static String TAG_XPP = "pef:Xpp";
    public final static String TAG_KEEPSAKE = "pef:KepS";

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(final ItemStack stash, final Level zone, final List<Component> to, final TooltipFlag flag) {
        if (DeathDetails.present(stash)) {
            // Add the death details to the tooltip.
            DeathDetails.read(stash,to::add);
        } else {
            final String tip_id = Helper.oid(stash).m_135815_(); // gets item registry name, aka "path"
            // Without death details, the tooltip shows this item's own tip followed by the text
            // shared by all boxes.
            to.add(Component.m_237115_(ModInfo.ttlang(tip_id)).m_130948_(TextStyles.TIP_STYLE));
            to.add(Component.m_237115_(ModInfo.ttlang("all_boxes")).m_130948_(TextStyles.FULL_TIP_STYLE));
        }
    }

    private static int _MAX_USES = 4;

}
