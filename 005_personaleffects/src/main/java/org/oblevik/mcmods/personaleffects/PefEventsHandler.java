/*
 * Saves a dying player's item drops into fillable containers found in that player's ender chest,
 * instead of leaving them all on the ground. A LivingDropsEvent is handled at either the highest
 * or the lowest priority, chosen by the run-early config. The chosen handler reads config once per
 * server start and gives up on keep-inventory, on an optional second gamerule, or on a nearby
 * player under the PvP exception. Otherwise it collects and numbers the stashes, merges and ranks
 * the drops, fills the stashes in order, and removes saved stacks from the event's drop list.
 * Experience is split across two events: the experience-drop handler zeroes and cancels the drop
 * and records the amount per player in _claimedXp, and the lowest-priority drops handler spawns
 * any amount still recorded. Config-derived fields and the custom exclusion lists are built lazily
 * and cleared when the server stops.
 */
package org.oblevik.mcmods.personaleffects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.tags.ITag;
import net.minecraftforge.registries.tags.ITagManager;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.mutable.MutableBoolean;
import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.logging.log4j.Logger;

/**
 * Caches, the config snapshot and the held-back experience map are instance fields shared by every
 * handler method of one instance.
 */
@SuppressWarnings({"deprecation","SameParameterValue"})
public class PefEventsHandler
{
    // Items in this mod tag rank 98 in ItemComparator.category, just below armor and shields at
    // 99.
    private static final TagKey<Item> EXPENSIVE_ITEMS = ItemTags.create(ModInfo.r("expensive_items"));

    private static final String _DISPLAY_NBT = "display";
    private static final String _LORE_NBT = "Lore";
    // Used when the configured death timestamp format is the default, or when the configured
    // pattern fails to build.
    private static final FastDateFormat _DTFORMAT = FastDateFormat.getInstance("yyyyMMdd'T'HHmmss.SSZ");

    // A null stack, or one passing the m_41619_ check, counts as excluded and so is never saved;
    // otherwise the stack is excluded when any of the tags contains its item.
    private static final boolean isexcluded(@Nullable ItemStack stack, @Nonnull Iterable<ITag<Item>> exclusions) { if (null == stack || stack.m_41619_()) { return true; } Item item = stack.m_41720_(); for (ITag<Item> excluded : exclusions) { if (excluded.contains(item)) return true; } return false; }

    // Same null and m_41619_ rule as the tag variant, but here the item itself must be in the
    // collection.
    private static final boolean isexcluded(@Nullable ItemStack stack, @Nonnull Collection<Item> exclusions) { if (null == stack || stack.m_41619_()) { return true; } return exclusions.contains(stack.m_41720_()); }

    /**
     * Static list of always-junk tags (exclude these items from save)
     */
    private Iterable<ITag<Item>> _DEFAULT_EXCLUSIONS;

    /**
     * Config list of always-junk item tags (user-defined)
     */
    private Iterable<ITag<Item>> _CUSTOM_TAGGED_EXCLUSIONS;

    /**
     * Config list of always-junk items and blocks (user-defined)
     */
    private Collection<Item> _CUSTOM_ITEMS_BLOCKS_EXCLUSIONS;

    // Builds the five built-in tag lookups on the first call and reuses them afterwards;
    // onServerStop does not clear this field, so the list lasts as long as the handler instance.
    @SuppressWarnings("deprecation")
    public final boolean is_default_exclusion(ItemStack stack) {
        if (_DEFAULT_EXCLUSIONS == null) {
            final ITagManager<Item> allTags = ForgeRegistries.ITEMS.tags();
            _DEFAULT_EXCLUSIONS = Arrays.asList(
                allTags.getTag(allTags.createTagKey(ModInfo.f("rods/wooden")))              // stick substitute
                ,allTags.getTag(allTags.createTagKey(ModInfo.mc("dirt")))
                ,allTags.getTag(allTags.createTagKey(ModInfo.f("cobblestone")))
                ,allTags.getTag(allTags.createTagKey(ModInfo.f("stone")))
                ,allTags.getTag(allTags.createTagKey(ModInfo.f("netherrack")))
                );
        }
        return isexcluded(stack, _DEFAULT_EXCLUSIONS);
    }

    // Builds both custom lists from config on first use, then excludes a stack found in any
    // configured tag or equal to any configured item. An empty config array gives an empty list,
    // which excludes only null stacks and those passing m_41619_.
    public final boolean is_custom_exclusion(ItemStack stack) {
        if (_CUSTOM_TAGGED_EXCLUSIONS == null) {
            final String[] tagids = PefConfig.getInstance().getAlwaysJunkTags();
            if (tagids.length == 0) {
                _CUSTOM_TAGGED_EXCLUSIONS = Collections.emptyList();
            } else {
                final ITagManager<Item> allTags = ForgeRegistries.ITEMS.tags();
                NonNullList<ITag<Item>> tags = NonNullList.m_122779_();
                for (int i = 0; i < tagids.length; i++) {
                    ResourceLocation r = new ResourceLocation(tagids[i]);
                    // A bare id parses into the minecraft namespace. If that tag is unknown and
                    // the text did not itself start with "minecraft", the id is retried under
                    // forge; for example "ingots/copper" becomes minecraft:ingots/copper, is
                    // unknown there, and ends up as forge:ingots/copper.
                    if (("minecraft".equals(r.m_135827_())) && !tagids[i].startsWith("minecraft") && !allTags.isKnownTagName(allTags.createTagKey(r))) {
                        r = new ResourceLocation("forge", tagids[i]);
                    }
                    // Every configured id adds an entry, whether or not either namespace knows the
                    // tag.
                    tags.add(allTags.getTag(allTags.createTagKey(r)));
                }
                _CUSTOM_TAGGED_EXCLUSIONS = tags;
            }
        }
        if (_CUSTOM_ITEMS_BLOCKS_EXCLUSIONS == null) {
            final String[] registryIds = PefConfig.getInstance().getAlwaysJunkItemsAndBlocksList();
            if (registryIds.length == 0) {
                _CUSTOM_ITEMS_BLOCKS_EXCLUSIONS = Collections.emptyList();
            } else {
                NonNullList<Item> items = NonNullList.m_122779_();
                for (int i = 0; i < registryIds.length; i++) {
                    Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(registryIds[i]));
                    // Entries that come back null or as Items.f_42852_ are skipped silently, so a
                    // bad id just excludes nothing.
                    if (item != null && item != Items.f_41852_) items.add(item);
                }
                _CUSTOM_ITEMS_BLOCKS_EXCLUSIONS = items;
            }
        }
        return (isexcluded(stack, _CUSTOM_TAGGED_EXCLUSIONS) || isexcluded(stack, _CUSTOM_ITEMS_BLOCKS_EXCLUSIONS));
    }

    // Runs once per server start: compareAndSet lets only the first caller through, and
    // onServerStop resets the flag. It snapshots run-early, the optional second gamerule, the
    // timestamp formatter and the box name into fields that later events read.
    private final void readConfigIfNecessary() {
        if (_configRead.compareAndSet(false, true)) {
            final PefConfig config = PefConfig.getInstance();
            final Logger log = ModInfo.LOG;

            _early_run = config.isRunEarly();

            String altGamerule = config.getOtherGameruleToCheck();
            if (altGamerule.isEmpty()) {
                _altGamerule = null;
            } else {
                // The key is built from the configured name alone; onPlayerInventoryDropsImpl
                // checks that the world's gamerules hold a value for it before reading it.
                _altGamerule = new GameRules.Key<>(altGamerule, GameRules.Category.PLAYER);
            }

            IsAShulkerBox.initContainers();

            String s = config.getDeathTimestampFormat();
            if (config.isDefaultValue(s)) {
                _dtFormat = _DTFORMAT;
            } else {            // user override/change
                FastDateFormat dtf = null;
                // A bad pattern makes getInstance or format throw, and the catch falls back to the
                // default, so formatting at death time uses a formatter that has already worked
                // once. The sample output goes to the log.
                try {
                    dtf = FastDateFormat.getInstance(s);
                    String example_timestamp = dtf.format(System.currentTimeMillis());
                    log.info("Will use a custom death timestamp format; example '{}'", example_timestamp);
                } catch(Throwable badFormatX) {
                    log.error("Unable to create timestamp formatter from format string '{}'; using default formatter", s);
                    dtf = _DTFORMAT;
                }
                _dtFormat = dtf;
            }

            s = config.getPersonalEffectsBoxName();
            // A default or blank setting means the translated box.free text becomes the name that
            // containers are matched by.
            if (config.isDefaultValue(s) || StringUtils.isBlank(s)) {
                _boxName = Helper.translateItem("box.free");
            } else {
                _boxName = s;
            }
            log.info("Will also look for containers named '{}' to use to save your stuff!", _boxName);

            // warm up cache tables
            is_default_exclusion(new ItemStack(Items.f_42398_));
            is_custom_exclusion(new ItemStack(Items.f_42404_));
        }
    }

    /**
     * A fillable pack for processing dropped items.
     */
    static final class StashInfo {
        //~ Instance fields -------------------------------------------------------------------------------------------------------
        final UUID owner;
        /**
         * The stack read from the ender chest slot; fillStash changes it and then sets it back
         * into slot enderchest_slotindex.
         */
        final ItemStack container;
        final int enderchest_slotindex;
        /**
         * One-based position after sorting; only box 1 receives the experience and keepsake
         * extras.
         */
        int boxnumber;
        /**
         * Milliseconds since the epoch, the same value for every stash from one death.
         */
        long timeofdeath;
        /**
         * Passed to DeathDetails.where and DeathDetails.put when the lore and NBT are written.
         */
        @Nullable GlobalPos placeofdeath;
        String timestamp;
        //~ Constructors ----------------------------------------------------------------------------------------------------------
        StashInfo(ItemStack stack, int slotindex, Player player) { container = stack; enderchest_slotindex = slotindex; owner = player.m_20148_(); }
        //~ Methods ---------------------------------------------------------------------------------------------------------------
        @Override public String toString() { return "{e-slot#: " + enderchest_slotindex + ", box#: " + boxnumber + '}'; }
    }

    /**
     * Orders stashes: mod boxes first (by their sort ordinal), then black shulker boxes, then the rest.
     */
    static final class StashComparator implements Comparator<StashInfo> {
        //~ Instance fields -------------------------------------------------------------------------------------------------------
        static final StashComparator _INSTANCE = new StashComparator();
        //~ Methods ---------------------------------------------------------------------------------------------------------------
        @Override public int compare(StashInfo stash1, StashInfo stash2) {
            ItemStack stack1 = stash1.container;
            ItemStack stack2 = stash2.container;
            // Stacks that match under m_41728_ tie at once.
            if (ItemStack.m_41728_(stack1, stack2)) return 0;
            boolean is_1 = StashItem.isa(stack1);
            boolean is_2 = StashItem.isa(stack2);
            if (is_1 && is_2) {
                // Two mod boxes are ordered by their sort ordinal, lowest first.
                return Integer.compare(StashItem.sort_ordinal(stack1), StashItem.sort_ordinal(stack2));
            } else if (is_1) {
                return (is_2 ? 0 : -1);
            } else if (is_2) {
                return 1;
            }
            // Among the remaining containers, a BLACK_SHULKER_BOX stack goes before the others and
            // every other pair ties; List.sort is stable, so ties keep ender chest slot order.
            is_1 = stack1.m_150930_(ShulkerBoxes.BLACK_SHULKER_BOX);
            is_2 = stack2.m_150930_(ShulkerBoxes.BLACK_SHULKER_BOX);
            if (is_1) {
                return (is_2 ? 0 : -1);
            } else if (is_2) {
                return 1;
            }
            return 0;
        }
    }

    // Scans every ender chest slot for stacks that IsAShulkerBox.isFillable accepts under the
    // configured box name. Each match is stamped with one shared time, formatted timestamp and
    // position, then the list is sorted with StashComparator and numbered from 1. Returns null
    // rather than an empty array when nothing qualifies, and savePersonalEffects treats null as
    // nothing to do.
    @Nullable private StashInfo[] getFillableStashes(Player player) {
        PlayerEnderChestContainer chest = player.m_36327_();
        ArrayList<StashInfo> empties = null;
        long timeofdeath = System.currentTimeMillis();
        String when = _dtFormat.format(timeofdeath);
        GlobalPos where = DeathDetails.xyz(player);        
        for (int i = 0, n = chest.m_6643_(); i < n; i++) {
            ItemStack slotstack = chest.m_8020_(i);
            if (IsAShulkerBox.isFillable(slotstack, _boxName)) {
                StashInfo stash = new StashInfo(slotstack, i, player);
                stash.timeofdeath = timeofdeath;
                stash.timestamp = when;
                stash.placeofdeath = where;
                if (empties == null) empties = new ArrayList<>();
                empties.add(stash);
            }
        }
        if (empties == null) return null;
        empties.sort(StashComparator._INSTANCE);
        for (int i = 0; i < empties.size(); i++) {
            // Example: three stashes sorted as mod box, black shulker and other get numbers 1, 2
            // and 3, and fillStash calls fillExtras only for number 1.
            empties.get(i).boxnumber = (i + 1);
        }
        return empties.toArray(new StashInfo[0]);
    }

    // Expects a handler for every stash returned by getFillableStashes; the assert only fires when
    // assertions are enabled.
    private IItemHandler getFillHandler(StashInfo stash) {
        IItemHandler iH = IsAShulkerBox.fillHandler(stash.container);
        assert iH != null: "Unable to get ITEM_HANDLER capability?!";
        return iH;
    }

    // Builds the label from key "label.cert." plus field, with the English text passed alongside,
    // styled with LABEL_STYLE.
    private MutableComponent label(String field, String english) {
        return Component.m_264568_("label.cert." + field, english).m_130948_(TextStyles.LABEL_STYLE);
    }

    // Each lore entry is a string tag holding the component as serialized by Component.Serializer.
    private StringTag loreline(MutableComponent contents) {
        return StringTag.m_129297_(Component.Serializer.m_130703_(contents));
    }

    // Puts the items into the stash and marks it. Shulker-type handlers get the whole list through
    // IsAShulkerBox.replaceAll; other handlers get slot-by-slot inserts, and whatever a slot
    // rejects is appended to newDrops for the caller to drop. The box is then renamed. Mod boxes
    // are locked and get a death certificate, plus extras when they are box 1. Shulkers, or any
    // box when death details are configured, get a shorter What/Where lore instead. Finally the
    // changed stack is set back into its ender chest slot.
    private void fillStash(ServerPlayer player, DamageSource cause, IItemHandler iH, StashInfo stash, NonNullList<ItemStack> items, List<ItemStack> newDrops, PefConfig config) {
        ItemStack box = stash.container;
        boolean shulker = IsAShulkerBox.isa(iH);
        boolean pefbox = StashItem.isa(box);
        // Made from the stash number and box.m_41786_() before the contents change; the new name
        // is applied after filling.
        MutableComponent alteredName = Component.m_237110_(ModInfo.ilang("box.full"), new Object[]{stash.boxnumber, box.m_41786_()});
        if (shulker) {
            IsAShulkerBox.replaceAll(box, items);
        } else {
            // Slot i receives items[i]. savePersonalEffects caps each batch at getSlots(), so
            // items never outnumber the slots here.
            for (int i = 0, n = Math.min(iH.getSlots(), items.size()); i < n; i++) {
                ItemStack unsaved = iH.insertItem(i, items.get(i), false);
                if (!unsaved.m_41619_()) {
                    newDrops.add(unsaved);
                }
            }
        }
        box.m_41714_(alteredName);
        GlobalPos at = stash.placeofdeath;
        if (pefbox) {            
            CompoundTag nbt = box.m_41784_();
            nbt.m_128379_("pef:Locked", true);
            int xpp = -1;
            // Extras go only to the first stash. The pef:Xpp value they write is read back for the
            // debug line, and -1 means no experience line is added.
            if (stash.boxnumber == 1) {
                fillExtras(player, stash, iH, config);
                xpp = nbt.m_128451_("pef:Xpp");                
            }
            ListTag certificate = new ListTag();
            certificate.add(loreline(label("who", "Victim? ").m_7220_(player.m_5446_().m_6881_().m_130948_(TextStyles.INFO_STYLE))));
            certificate.add(loreline(label("what", "What? ").m_7220_(cause.m_6157_(player).m_6881_().m_130948_(TextStyles.INFO_STYLE))));
            certificate.add(loreline(label("where", "Where? ").m_7220_(DeathDetails.where(at).m_130948_(TextStyles.INFO_STYLE))));
            certificate.add(loreline(label("when", "When? ").m_7220_(Component.m_237113_(stash.timestamp).m_130948_(TextStyles.INFO_STYLE))));
            // Debug builds add the damage message id and, when it was recorded, the saved
            // experience points.
            if (PefConfig.isDebugIDE()) {
                certificate.add(loreline(label("dev.msgid", "MsgId? ").m_7220_(Component.m_237113_(cause.m_19385_()).m_130948_(TextStyles.NERD_STYLE))));
                if (xpp >= 0) certificate.add(loreline(label("dev.xpp", "Xpp? ").m_7220_(Component.m_237113_(xpp + "pts").m_130948_(TextStyles.NERD_STYLE))));
            }
            // Stores the owner's string id, the time and the position in NBT, in addition to the
            // certificate lore.
            DeathDetails.put(nbt, player.m_20149_(), stash.timeofdeath, stash.placeofdeath);
            DeathDetails.put(nbt, certificate);
            StashItem.onFill(box);
        } else if (shulker || config.includeDeathDetails()) {
            ListTag lore = new ListTag();
            lore.add(loreline(label("what", "What? ").m_7220_(cause.m_6157_(player))));
            lore.add(loreline(label("where", "Where? ").m_7220_(DeathDetails.where(at))));
            box.m_41698_(_DISPLAY_NBT).m_128365_(_LORE_NBT, lore);
        }
        player.m_36327_().m_6836_(stash.enderchest_slotindex, box);
    }

    // Collects experience orbs around the player, adds up each one's stored Count times Value,
    // removes every orb it counted, and returns the total. The region passed to m_165882_ uses 1.0
    // on each axis when solitary and 1.1 horizontally otherwise; the only call, in fillExtras,
    // passes true. Count is taken as at least 1, so an orb with Count 3 and Value 7 yields 21, and
    // one with no Count yields its Value.
    private int findDroppedExperienceOrbs(ServerPlayer player, int have_amount, boolean solitary) {
        long dropped_xp = 0;
        AABB aabb = AABB.m_165882_(player.m_20182_(), (solitary ? 1.0D : 1.1D), 1.0D, (solitary ? 1.0D : 1.1D));
        ServerLevel szone = (ServerLevel) player.m_20193_();
        List<ExperienceOrb> nearby = szone.m_142425_(EntityTypeTest.m_156916_(ExperienceOrb.class), aabb, (orb_ -> (!orb_.m_213877_()) && (orb_.m_20801_() > 0)));
        for (ExperienceOrb orb : nearby) {
            CompoundTag dump = new CompoundTag();
            orb.m_7380_(dump);
            int orb_xp = Math.max(dump.m_128451_("Count"), 1) * dump.m_128448_("Value");
            if (orb_xp <= 0) continue;
            dropped_xp += orb_xp;
            orb.m_146870_();
            // Summing into a long cannot overflow while the values are ints; once the total passes
            // int range, the orbs not yet visited are left in the world.
            if (dropped_xp >= Integer.MAX_VALUE) {
                // cap the total so that adding the player's own xp still fits in an int
                dropped_xp = (Integer.MAX_VALUE - Math.max(100, have_amount));
                break;
            }
        }
        // Below the cap the total fits in an int, so the cast keeps its value.
        return (int) dropped_xp;
    }

    // Acts only on mod boxes whose handler is a StashItem.BoxItemHandler. When experience is
    // enabled and the box saves it, the player's experience plus nearby dropped orbs move into the
    // handler and the pef:Xpp tag, and the player's _claimedXp entry is removed so the drops
    // handler does not spawn it too. When keepsakes are allowed and the box supports them,
    // pef:KepS is set if the death happened far enough from the respawn point.
    private void fillExtras(ServerPlayer player, StashInfo stash, IItemHandler iH, PefConfig config) {
        ItemStack box = stash.container;
        if (StashItem.isa(box) && (iH instanceof StashItem.BoxItemHandler boxH)) {
            StashItem stashitem = (StashItem) box.m_41720_();
            if (config.includeExperience() && stashitem.savesExperience()) {
                // take the player's current xp, clear it, then add any dropped orbs nearby
                int xp = Experience.value(player);
                // These fields and m_9174_(0) are reset only after Experience.value has read them,
                // so the points end up in the box alone.
                player.f_36078_ = 0;
                player.f_36080_ = 0f; player.f_36079_ = 0;
                player.m_9174_(0);
                // The player's own amount is passed as have_amount for the overflow cap in
                // findDroppedExperienceOrbs.
                xp += findDroppedExperienceOrbs(player, xp, true);
                boxH.setExperience(xp);
                box.m_41784_().m_128405_("pef:Xpp", xp);
                _claimedXp.remove(player.m_20148_());
            }
            if (config.allowKeepsakes() && stashitem.savesKeepsake()) {
                GlobalPos PoD = stash.placeofdeath;
                // Debug builds always get a keepsake, and so does a death where the place of
                // death's m_122640_ differs from the player's m_8963_; otherwise distance decides.
                boolean save = (PefConfig.isDebugIDE() || PoD.m_122640_() != player.m_8963_());
                if (!save) {
                    // without a bed or anchor the player respawns at the world spawn
                    int distance_to_spawn = Mth.m_14143_(Mth.m_14116_((float)(player.m_8961_() != null ? player.m_8961_() : player.m_9236_().m_220360_()).m_123331_(PoD.m_122646_())));
                    // no keepsake if died within so many blocks of spawn point in same world
                    save = (distance_to_spawn >= 150);
                }
                // The tag is only ever set to true here and never cleared.
                if (save) box.m_41784_().m_128379_("pef:KepS", true);
            }
        }
    }

    /**
     * Funky structure for processing partial saves.
     */
    static final class FillResult {
        /**<code>true</code> if only partial save of drops. */
        boolean partial;
        /**
         * Net # drops that couldn't be saved (could be 0 if somewhere else in
         * the algorithm we made room).
         */
        int drop_count;

        /**
         * Printed by the debug log line in onPlayerInventoryDropsImpl.
         */
        @Override public String toString() { return "{partial-save: " + partial + ", drop-count: " + drop_count + '}'; }
    }

    // Combines partial stacks among the drops in place, then removes entities whose stack is now
    // empty. Each stack passing m_41753_ that is below its m_41741_ pulls matching items only from
    // later stacks; matching means the same item, equal tags and compatible caps. Example with one
    // kind and m_41741_ of 64: 40, 30 and 10 become 64, 6 and 10, then 64, 16 and 0, and the third
    // entity is removed.
    private void mergeDrops(Collection<ItemEntity> drops) {
        ArrayList<ItemStack> a = new ArrayList<>(41);
        for (ItemEntity drop : drops) {
            a.add(drop.m_32055_());
        }
        for (int i = 0; i < a.size(); i++) {
            ItemStack stack = a.get(i);
            if (stack.m_41619_() || !stack.m_41753_() || stack.m_41613_() >= stack.m_41741_())
                continue;
            int space = stack.m_41741_() - stack.m_41613_();
            for (int j = i + 1; (j < a.size()) && (space > 0); j++) {
                ItemStack peek = a.get(j);
                if (peek.m_41619_()) continue;
                if (stack.m_150930_(peek.m_41720_()) && ItemStack.m_41658_(stack, peek) && stack.areCapsCompatible(peek)) {
                    int moved_amt = Math.min(space, peek.m_41613_());
                    stack.m_41769_(moved_amt);
                    peek.m_41774_(moved_amt);
                    space -= moved_amt;
                }
            }
        }
        for (Iterator<ItemEntity> itr = drops.iterator(); itr.hasNext();) {
            ItemEntity drop = itr.next();
            if (drop.m_32055_().m_41619_()) itr.remove();
        }
        a.clear();
    }

    // Returns false for items on an exclusion list and for shulker-type drops that
    // IsAShulkerBox.isUsed flags. The flag tells the caller whether the drop was any shulker type,
    // and savePersonalEffects keeps flagged rejects out of the filler.
    private boolean shouldSave(ItemStack drop, MutableBoolean isShulkerbox) {
        // N.B. flag is set when the drop is a shulker box; such drops are never used as filler
        isShulkerbox.setFalse();
        if (is_default_exclusion(drop) || is_custom_exclusion(drop)) return false;
        // special: shulkers that have already been used by this mod are dumped on the ground
        isShulkerbox.setValue(IsAShulkerBox.any(drop));
        if (isShulkerbox.isTrue() && IsAShulkerBox.isUsed(drop)) return false;
        return true;
    }

    // Removes every entity whose stack is among the stacks just handed to a stash; those stacks
    // were taken from these same entities.
    private void purgeSaves(Collection<ItemEntity> drops, Collection<ItemStack> savedList) {
        for (Iterator<ItemEntity> itr = drops.iterator(); itr.hasNext();) {
            ItemEntity drop = itr.next();
            if (savedList.contains(drop.m_32055_())) itr.remove();
        }
    }

    // Wraps a rejected stack in a new entity at the player's position, applies m_32060_, and adds
    // it to the event's drops so it falls with the rest.
    private static final void addUnsavedDrop(Player player, Collection<ItemEntity> drops, ItemStack drop) {
        ItemEntity edrop = new ItemEntity(player.f_19853_, player.m_20185_(), player.m_20186_(), player.m_20189_(), drop);
        edrop.m_32060_();
        drops.add(edrop);
    }

    /**
     * Orders item stacks so the most valuable ones come first.
     */
    static final class ItemComparator implements Comparator<ItemStack> {
        //~ Instance fields -------------------------------------------------------------------------------------------------------
        static final ItemComparator _INSTANCE = new ItemComparator();
        //~ Methods ---------------------------------------------------------------------------------------------------------------
        private int category(ItemStack stack) {
            // N.B. higher number means more valuable; each check steps the rank down
            final Item item = stack.m_41720_();
            { // mod config ordering override
                // A config entry for the item's id wins outright with its own number, which may
                // sit anywhere on the scale.
                ResourceLocation r = ForgeRegistries.ITEMS.getKey(item);
                if (r != null) {
                    Integer j = PefConfig.getInstance().getCustomSortOrdering().get(r);
                    if (j != null) return j;
                }
            }
            // The built-in scale starts at 100 and steps down, and the first matching check
            // returns, so check order sets precedence. Example: an armor item returns 99 even if
            // it is also in EXPENSIVE_ITEMS, which would give 98.
            int n = 100;
            boolean isaBlock = (item instanceof BlockItem);
            final Rarity rarity = stack.m_41791_();
            if (item == Items.f_42741_) return n;
            n--;
            if ((item instanceof ArmorItem) || (item instanceof ShieldItem)) return n;
            n--;
            if (stack.m_204117_(EXPENSIVE_ITEMS)) return n;
            n--;
            if (IsAShulkerBox.any(stack)) return n;
            n--;
            if (rarity.ordinal() >= Rarity.EPIC.ordinal()) return n;
            n--;
            if ((item instanceof SwordItem) || (item instanceof BowItem)) return n;
            n--;
            if (isaBlock) {
                Block block = ((BlockItem)item).m_40614_();
                if (block == Blocks.f_50260_
                    || block == Blocks.f_50273_
                    || block == Blocks.f_50320_) return n;
                // Blocks that match none of the checks above drop into a separate band running
                // from 30 down to 10.
                n = 30;
                if (IsAShulkerBox.hasItemHandling(stack)) return n;
                n--;
                if (stack.m_204117_(Tags.Items.STORAGE_BLOCKS_NETHERITE)
                    || stack.m_204117_(Tags.Items.STORAGE_BLOCKS_DIAMOND)
                    || stack.m_204117_(Tags.Items.STORAGE_BLOCKS_EMERALD)) return n;
                n--;
                if (block == Blocks.f_50056_ || Helper.isaHead(stack) || block == Blocks.f_50717_) return n;
                n--;
                if (block == Blocks.f_50201_
                    || block == Blocks.f_50265_
                    || block == Blocks.f_50322_) return n;
                // Ores get 17; any block not matching #planks, #leaves or #logs gets 15; planks,
                // leaves and logs finish at 10.
                n = 17;
                if (stack.m_204117_(Tags.Items.ORES)) return n;
                n = 15;
                if (!Helper.matches(stack, "#planks") && !Helper.matches(stack, "#leaves") && !Helper.matches(stack, "#logs")) return n;
                n = 10;
            } else {
                // Non-block items use a band from 50 down. Example: a common-rarity DiggerItem
                // whose max damage is below the Tiers.DIAMOND value, and that matches none of the
                // checks before it, returns 43.
                n = 50;
                if (item == Items.f_42686_) return n;
                n--;
                if (((item instanceof TieredItem) && (item.getMaxDamage(stack) >= Tiers.DIAMOND.m_6609_()))) return n;
                n--;
                if (rarity == Rarity.RARE) return n;
                n--;
                if (IsAShulkerBox.hasItemHandling(stack)) return n;
                n--;
                if (item == Items.f_42747_) return n;
                n--;
                if (Helper.matches(stack, "#forge:gems/diamond", Items.f_42415_)) return n;
                if (Helper.matches(stack, "#forge:gems/emerald", Items.f_42616_)) return n;
                n--;
                if (rarity == Rarity.UNCOMMON) return n;
                n--;
                if ((item instanceof DiggerItem) || (item instanceof FishingRodItem)) return n;
                n = 30;
                if (Helper.isaHead(stack)) return n;
                n--;
                if (item instanceof SpawnEggItem) return n;
                n--;
                n = 20; 
                if (item == Items.f_42573_) return n;
                n--;
                if (item == Items.f_42748_ || item == Items.f_42586_ || item == Items.f_42585_ || item == Items.f_42716_) return n;
                n--;
                if (stack.m_41793_() || Helper.matches(item, "#forge:gems", null)) return n;
                n--;
                // Items that fail m_41768_ get 17; everything left ends at 11, the bottom of this
                // band.
                if (!stack.m_41768_()) return n;
                n = 11;
            }
            return n;
        }

        @Override
        public int compare(ItemStack stack1, ItemStack stack2) {
            // N.B. higher category sorts first
            if (ItemStack.m_41728_(stack1, stack2)) return 0;
            // A stack passing m_41619_ is placed ahead of the other stack.
            if (stack1.m_41619_()) return -1;
            if (stack2.m_41619_()) return 1;
            // Only the sign of the difference matters: categories 99 and 43 give 56, which returns
            // -1, so the 99 stack comes first. Equal categories tie, and the stable sort keeps
            // their order.
            int cmp = (category(stack1) - category(stack2));
            return (cmp == 0 ? 0 : (cmp < 0 ? 1 : -1));
        }
    }

    // Sorts in place so savePersonalEffects can hand out consecutive slices, with stash 1 getting
    // the highest-ranked stacks.
    private void sortSaves(List<ItemStack> saveList) {
        if (!saveList.isEmpty()) Collections.sort(saveList, ItemComparator._INSTANCE);
    }

    // The main save step. Returns false when there are no drops, no fillable stash or nothing
    // worth saving; otherwise it fills stashes in order, returns true, and leaves in drops only
    // what must still fall. Saved stacks are sorted by rank and split into consecutive slices of
    // each stash's slot count, and a stash with spare slots takes rejected drops as filler, except
    // shulker-type rejects. r.drop_count ends as rejects not used as filler, plus saved stacks
    // that found no stash, plus insert leftovers.
    private boolean savePersonalEffects(ServerPlayer player, DamageSource cause, Collection<ItemEntity> drops, FillResult r, PefConfig config) {
        if (drops.isEmpty()) return false;
        // Stashes are looked up before merging, so the drops stay untouched when there is nowhere
        // to put them.
        StashInfo[] empties = getFillableStashes(player); if (empties == null) return false;
        mergeDrops(drops);
        ArrayList<ItemStack> save = new ArrayList<>(79);
        LinkedList<ItemStack> tobedropped = new LinkedList<>();
        MutableBoolean denyFlag = new MutableBoolean();
        for (ItemEntity drop : drops) {
            ItemStack dropitem = drop.m_32055_();
            if (shouldSave(dropitem, denyFlag)) {
                save.add(dropitem);
            } else {
                r.drop_count++;
                // Shulker-type rejects still count as unsaved but are never used as filler, so
                // they stay in drops and fall.
                if (!denyFlag.isTrue()) tobedropped.add(dropitem);
            }
        }
        // partial starts true if anything was rejected; filler can reset it to false later.
        r.partial = (r.drop_count > 0);
        if (save.isEmpty()) return false; // nothing relevant to save
        sortSaves(save);
        // slot_0 marks the start of the next slice in save, and remaining counts the saved stacks
        // not yet placed.
        int slot_0 = 0, remaining = save.size(), ith_stash = 0;
        ArrayList<ItemStack> unsaved = new ArrayList<>();
        do {
            IItemHandler ih = getFillHandler(empties[ith_stash]);
            int stash_capacity = ih.getSlots();
            int m = Math.min(stash_capacity, remaining);
            List<ItemStack> subList = save.subList(slot_0, slot_0 + m);
            // Only the last slice can leave spare room, because earlier slices fill whole stashes;
            // for example a 27-slot stash given 20 saved stacks takes up to 7 rejects. The view is
            // copied first because adding to a subList view would insert into save itself and
            // shift the later slices.
            if (subList.size() < stash_capacity && !tobedropped.isEmpty()) {
                // fill any free room with "junk" drops
                subList = new ArrayList<>(subList);
                int avail_slots = Math.min(tobedropped.size(), (stash_capacity - subList.size()));
                while((avail_slots--) > 0) {
                    ItemStack junk = tobedropped.removeFirst();
                    subList.add(junk);
                    // Each reject used as filler is no longer unsaved, so drop_count falls, and
                    // partial clears when it reaches zero.
                    r.drop_count--;
                    if (r.drop_count == 0) r.partial = false;
                }
            }
            // Copies the slice into a list of exactly its size, the form that fillStash and
            // replaceAll receive.
            NonNullList<ItemStack> items = NonNullList.m_122780_(subList.size(), ItemStack.f_41583_);
            for (int i = 0; i < subList.size(); i++) {
                items.set(i, subList.get(i));
            }
            fillStash(player, cause, ih, empties[ith_stash], items, unsaved, config);
            // Removes the whole batch, filler included, from the event drops so those stacks do
            // not also fall.
            purgeSaves(drops, subList);
            ith_stash++;
            remaining -= m;
            slot_0 += m;
        } while (ith_stash < empties.length && remaining > 0);
        // Insert leftovers were already removed from drops by purgeSaves, so they are added back
        // as new entities and counted as unsaved.
        if (!unsaved.isEmpty()) {
            remaining += unsaved.size();
            unsaved.forEach(drop -> {
                addUnsavedDrop(player, drops, drop);
            });
        }
        r.drop_count += remaining;
        r.partial |= remaining > 0;
        return true;
    }

    // Only players that are not spectators and not FakePlayer instances are processed.
    private boolean isRealPlayer(Entity e) {
        if (e instanceof Player) {
            Player player = (Player) e;
            if (player.m_5833_() || (player instanceof FakePlayer)) return false;
            return true;
        }
        return false;
    }

    /**
     * Matches any other living player that is not a spectator.
     */
    static final class IsValidPlayer implements Predicate<Entity> {
        //~ Instance fields -------------------------------------------------------------------------------------------------------
        private final Player _player;
        //~ Constructors ----------------------------------------------------------------------------------------------------------
        IsValidPlayer(Player player) { _player = player; }
        //~ Methods ---------------------------------------------------------------------------------------------------------------
        @Override public boolean test(Entity e) {
            // Skips the dying player; any other player counts only while m_6084_ holds and it is
            // not a spectator.
            if (e == _player) return false;
            if (e instanceof Player) {
                Player player = (Player) e;
                return ((player.m_6084_()) && (!player.m_5833_()));
            }
            return false;
        }
    }

    // When the PvP exception is configured, any matching other player found by m_5788_ with a
    // range of 10 around the dying player stops the save entirely.
    private boolean pvpTriggered(Player player, PefConfig config) {
        boolean triggered = false;
        if (config.hasPvPException()) {
            Predicate<Entity> is_valid_player = new IsValidPlayer(player);
            Player other = player.f_19853_.m_5788_(player.m_20185_(), player.m_20186_(), player.m_20189_(), 10, is_valid_player);
            if (other != null) triggered = true;
        }
        return triggered;
    }

    // Both drops handlers and the experience handler pass only for a real player whose level is a
    // ServerLevel.
    private boolean tryProcessing(LivingEvent event) { return isRealPlayer(event.getEntity()) && (event.getEntity().m_20193_() instanceof ServerLevel); }

    /**
     * Default save point, after other handlers have seen the drops; skipped when configured to run early.
     * @param event the living drops event
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPlayerInventoryDropsLater(LivingDropsEvent event) {
        // Running last means that, when not in early mode, the save sees drops as other handlers
        // left them. The _claimedXp entry is taken out on every call, early mode included, so
        // held-back experience is settled here for each death.
        if (tryProcessing(event)) {
            readConfigIfNecessary();
            if (!_early_run) onPlayerInventoryDropsImpl(event);
            // Experience held back for a stash that no stash took (the save was skipped) drops
            // as it would have.
            Integer unsaved = _claimedXp.remove(event.getEntity().m_20148_());
            if (unsaved != null && unsaved > 0)
                ExperienceOrb.m_147082_((ServerLevel) event.getEntity().m_20193_(), event.getEntity().m_20182_(), unsaved);
        }
    }

    /**
     * Alternate save point <i>before</i> other handlers see the drops; used only when configured to run early.
     * @param event the living drops event
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerInventoryDropsEarly(LivingDropsEvent event) {
        // Running first, this does the save in early mode, and the lowest-priority handler still
        // settles held-back experience afterwards.
        if (tryProcessing(event)) {
            readConfigIfNecessary();
            if (_early_run) onPlayerInventoryDropsImpl(event);
        }
    }

    // Gives up on cancelled or empty events, when GameRules.f_46133_ is true, when the configured
    // second rule exists and is true, or when PvP applies. Whatever is left in the event's drops
    // after saving falls as usual.
    private void onPlayerInventoryDropsImpl(LivingDropsEvent event) {
        if (!event.isCanceled() && !event.getDrops().isEmpty()) {
            ServerPlayer player = (ServerPlayer) event.getEntity();
            ServerLevel zone = (ServerLevel) player.m_20193_();
            GameRules gamerules = zone.m_46469_();
            if (gamerules.m_46207_(GameRules.f_46133_)) return;          // player wants to keep their stuff even thru death!
            // The null check on m_46170_ stops a rule name this world does not have from being
            // read as a boolean.
            if (_altGamerule != null && gamerules.m_46170_(_altGamerule) != null && gamerules.m_46207_(_altGamerule)) return;
            PefConfig config = PefConfig.getInstance();
            if (pvpTriggered(player, config)) {
                return;
            }
            FillResult r = new FillResult();
            Collection<ItemEntity> drops = event.getDrops();
            boolean captured = savePersonalEffects(player, event.getSource(), drops, r, config);            
            ModInfo.LOG.debug("Triggered: captured={}, {}", captured, r);
            if (PefConfig.isDebugIDE() && captured && drops.isEmpty() && !_early_run) {
                // debug runs only
                event.setCanceled(true);
            }
        }
    }

    /**
     * Tell Forge and Minecraft not to drop any experience IF we are able to "snag" it for the player.
     * @param event the xp drop handler
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPlayerDropExperience(LivingExperienceDropEvent event) {
        // The experience drop is zeroed and cancelled only when willTrySaveExperience finds a
        // stash; otherwise it drops normally.
        if (tryProcessing(event)) {
            readConfigIfNecessary();
            // This checks only that some fillable stash in the ender chest saves experience; the
            // amount is held back until the drops handler, which drops it if no stash took it.
            if (willTrySaveExperience((ServerPlayer)event.getEntity())) {
                // The original amount is stored before zeroing so the drops handler can spawn it
                // back if fillExtras never claims it.
                _claimedXp.put(event.getEntity().m_20148_(), event.getDroppedExperience());
                event.setDroppedExperience(0);
                // also cancel the event so no experience is dropped
                event.setCanceled(true);
            }
        }
    }

    // Returns true at the first ender chest slot whose stack StashItem.fillable accepts with
    // StashItem::savesExperience; returns false whenever experience saving is off in config.
    private boolean willTrySaveExperience(ServerPlayer player) {
        if (PefConfig.getInstance().includeExperience()) {
            // claim the xp if any fillable stash in the ender chest saves experience
            PlayerEnderChestContainer chest = player.m_36327_();
            for (int i = 0, n = chest.m_6643_(); i < n; i++) {
                ItemStack slotstack = chest.m_8020_(i);
                if (StashItem.fillable(slotstack, (StashItem::savesExperience))) return true;
            }
        }
        return false;
    }

    /**
     * Resets the cached config and custom exclusions so they are reread on the next start.
     * @param event the stop handler
     */
    @SubscribeEvent
    public void onServerStop(ServerStoppedEvent event) {
        ModInfo.LOG.info("Resetting 'started' flag for player death handler!");
        // Clearing the flag makes the next event rerun readConfigIfNecessary, which rebuilds the
        // two custom lists set to null below.
        _configRead.set(false);
        _CUSTOM_TAGGED_EXCLUSIONS = null;
        _CUSTOM_ITEMS_BLOCKS_EXCLUSIONS = null;
        PefConfig.getInstance().reset();
    }

    // Set by the first handled event after each server start and cleared by onServerStop.
    private AtomicBoolean _configRead = new AtomicBoolean(false);
    // Experience held back from dropping, per player, until a stash takes it.
    private final Map<UUID, Integer> _claimedXp = new ConcurrentHashMap<>();
    // Snapshot of config isRunEarly that picks which drops handler does the save.
    private boolean _early_run;
    // The container name that getFillableStashes matches through IsAShulkerBox.isFillable.
    private String _boxName;
    // Either the default formatter or a configured one that has already formatted successfully
    // once.
    private FastDateFormat _dtFormat;
    // Null when no second gamerule is configured, in which case only the built-in rule is checked.
    @Nullable private GameRules.Key<GameRules.BooleanValue> _altGamerule;
}
