/*
 * At each server start, writes configured sizes into each chosen item's f_41370_ field. First it
 * restores the values recorded at the previous start, then runs three passes in a fixed order:
 * built-in item groups, then the config's custom item and tag entries, then tag sweeps that carry
 * group sizes to other members of the same tags. CHECK, CHECK_BYNAME and DONE exist only for the
 * length of one start; PREVIOUS_HISTORY outlives it so the next start can undo the changes.
 * Afterwards it reinstalls the UpsPatch listener according to the current config.
 */
package org.oblevik.mcmods.upsizer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("upsizer")
@Mod.EventBusSubscriber(modid = "upsizer",
        bus = Mod.EventBusSubscriber.Bus.MOD)
public final class Upsizer {
    /**
     * Log output from this class is tagged "UpS".
     */
    private static final Logger _modLog = LogManager.getLogger("UpS");

    /**
     * Set by the constructor.
     */
    @SuppressWarnings("unused")
    public static Upsizer instance;

    /**
     * Maps a group's tag to that group's size while updateVanillaItems runs; updateTaggedItems
     * reads it and then sets it to null, after which adjust stops recording tags.
     */
    private static ConcurrentHashMap<TagKey<Item>,Integer> CHECK;
    /**
     * Tag ids taken from custom config entries that begin with '#', mapped to their size; they are
     * resolved in the second sweep of updateTaggedItems.
     */
    private static ConcurrentHashMap<ResourceLocation,Integer> CHECK_BYNAME;
    /**
     * Maps each item resized during the current start to its new size; while it is null (before
     * the first start or after the passes end), resize does nothing.
     */
    private static ConcurrentHashMap<Item,Integer> DONE;

    /**
     * Holds each changed item's f_41370_ value from before its first change, in insertion order;
     * it is static, so it survives from one server start to the next, and it is null whenever
     * history is not tracked.
     */
    private static HashMap<Item,Integer> PREVIOUS_HISTORY;

    private UpsConfig _config;

    public Upsizer() {
        instance = this;
        _config = UpsConfig.getInstance();
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER,UpsConfig.SPEC);

        // At HIGHEST priority the sizes are in place before lower-priority listeners of
        // ServerStartingEvent run.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST,this::onServerStarting);
    }

    private void onServerStarting(ServerStartingEvent event)  {
        // History is kept only when m_6982_() returns false; the log then says "WORLD LOADING" and
        // adds "(re)" if an earlier history exists.
        final boolean TRACK_HISTORY = !event.getServer().m_6982_();
        _modLog.info("{} ({}): {}assigning upsized values!",
                TRACK_HISTORY ? "WORLD LOADING" : "SERVER STARTING",
                event.getServer().m_129910_().m_5462_(),
                (TRACK_HISTORY && PREVIOUS_HISTORY!=null) ? "(re)" : "");

        // Restoring first matters: without it, a second start would compare against sizes that
        // were already raised, and remember would record those raised values as the originals.
        resetHistory(TRACK_HISTORY);
        // New maps are needed for every start because updateTaggedItems sets all three to null.
        CHECK = new ConcurrentHashMap<>(11);
        CHECK_BYNAME = new ConcurrentHashMap<>(11);
        DONE = new ConcurrentHashMap<>(123);

        // The order matters: custom entries can change items the built-in pass already set, and
        // the tag sweeps skip or override items depending on what DONE holds.
        updateVanillaItems();
        updateModdedItems();
        updateTaggedItems();

        // Removes the listener left from an earlier start; a failing unregister is ignored, and
        // the finally block still clears INSTALLED so a new one can be registered.
        if (UpsPatch.INSTALLED!=null) try {
            MinecraftForge.EVENT_BUS.unregister(UpsPatch.INSTALLED);
        }
        catch(RuntimeException ex) {
            // ok-swallow
        }
        finally {
            UpsPatch.INSTALLED = null;
        }
        // The patch runs only when fixBowlFood is on and maxStackStews is above 1; a stew size of
        // 1 leaves it disabled.
        UpsPatch.ENABLED = _config.fixBowlFood()
                && _config.maxStackStews()>1;
        if (UpsPatch.ENABLED) {
            UpsPatch.INSTALLED = new UpsPatch();
            MinecraftForge.EVENT_BUS.register(UpsPatch.INSTALLED);
        }
    }

    private void updateVanillaItems() {
        // Passing the tag records the egg size in CHECK when adjust applies it, so the later sweep
        // gives other items in that tag the same size.
        adjust(Items.f_42521_,_config.maxStackRawEggs(),Tags.Items.EGGS);
        adjust(Items.f_42446_,_config.maxStackBuckets());
        adjust(Items.f_42584_,_config.maxStackEnderPearls());
        adjust(Items.f_42452_,_config.maxStackSnowballs());
        adjust(Items.f_42787_,_config.maxStackHoneyBottles());
        adjust(Items.f_42447_,_config.maxStackWaterBuckets());
        adjust(Items.f_42455_,_config.maxStackMilkBuckets());
        adjust(Items.f_42448_,_config.maxStackLavaBuckets());
        adjust(Items.f_151055_,_config.maxStackSnowBuckets());
        adjust(Items.f_42450_,_config.maxStackSaddles(),UpsTags.SADDLES);
        adjust(Items.f_42740_,_config.maxStackShields());
        // The Block overload resolves the block's item through m_5456_ before adjusting it.
        adjust(Blocks.f_50145_,_config.maxStackCakes());
        adjust(Items.f_42690_,_config.maxStackEnchantBooks());
        adjust(Items.f_42614_,_config.maxStackWritableBooks());
        adjust(Items.f_42650_,_config.maxStackArmorstands());
        int n = _config.maxStackSigns();
        // Each group is applied only for sizes above 1, so a size of 1 leaves the whole group
        // unchanged even when downsizing is allowed; single items above, in contrast, accept any
        // size above 0.
        if (n>1) {
            adjust(Items.f_42438_,n);
            adjust(Items.f_244406_,n);
            adjust(Items.f_42439_,n);
            adjust(Items.f_243963_,n);
            adjust(Items.f_42440_,n);
            adjust(Items.f_244431_,n);
            adjust(Items.f_42441_,n);
            adjust(Items.f_243722_,n);
            adjust(Items.f_42442_,n);
            adjust(Items.f_244440_,n);
            adjust(Items.f_42443_,n);
            adjust(Items.f_243805_,n);
            adjust(Items.f_42444_,n);
            adjust(Items.f_244617_,n);
            adjust(Items.f_42445_,n);
            adjust(Items.f_244637_,n);
            adjust(Items.f_220209_,n);
            adjust(Items.f_244479_,n);
            adjust(Items.f_244057_,n);
            adjust(Items.f_243999_,n);
            adjust(Items.f_271504_,n);
            adjust(Items.f_271501_,n);
            // An unconditional put, so this size replaces any earlier entry for the tag.
            CHECK.put(ItemTags.f_13157_,n);
        }
        n = _config.maxStackStews();
        if (n>1) {
            adjust(Items.f_42699_,n);
            adjust(Items.f_42400_,n);
            adjust(Items.f_42734_,n);
            adjust(Items.f_42718_,n);
        }
        n = _config.maxStackTools();
        if (n>1) {
            adjust(Items.f_42409_,n);
            adjust(Items.f_42574_,n);
            adjust(Items.f_42523_,n);
            adjust(Items.f_42684_,n);
            adjust(Items.f_42685_,n);
            adjust(Items.f_42423_,n);
            adjust(Items.f_42422_,n);
            adjust(Items.f_42421_,n);
            adjust(Items.f_42424_,n);
            adjust(Items.f_42428_,n);
            adjust(Items.f_42427_,n);
            adjust(Items.f_42426_,n);
            adjust(Items.f_42429_,n);
            adjust(Items.f_42386_,n);
            adjust(Items.f_42385_,n);
            adjust(Items.f_42384_,n);
            adjust(Items.f_42387_,n);
            adjust(Items.f_42433_,n);
            adjust(Items.f_42432_,n);
            adjust(Items.f_42431_,n);
            adjust(Items.f_42434_,n);
            adjust(Items.f_42391_,n);
            adjust(Items.f_42390_,n);
            adjust(Items.f_42389_,n);
            adjust(Items.f_42392_,n);
            adjust(Items.f_42396_,n);
            adjust(Items.f_42395_,n);
            adjust(Items.f_42394_,n);
            adjust(Items.f_42397_,n);
            CHECK.put(Tags.Items.SHEARS,n);
        }
        n = _config.maxStackWeapons();
        if (n>1) {
            adjust(Items.f_42411_,n);
            adjust(Items.f_42717_,n);
            adjust(Items.f_42420_,n);
            adjust(Items.f_42425_,n);
            adjust(Items.f_42407_,n);
            adjust(Items.f_42408_,n);
            adjust(Items.f_42462_,n);
            adjust(Items.f_42463_,n);
            adjust(Items.f_42383_,n);
            adjust(Items.f_42468_,n);
            adjust(Items.f_42469_,n);
            adjust(Items.f_42470_,n);
            adjust(Items.f_42471_,n);
            adjust(Items.f_42430_,n);
            adjust(Items.f_42476_,n);
            adjust(Items.f_42477_,n);
            adjust(Items.f_42478_,n);
            adjust(Items.f_42479_,n);
            adjust(Items.f_42388_,n);
            adjust(Items.f_42472_,n);
            adjust(Items.f_42473_,n);
            adjust(Items.f_42474_,n);
            adjust(Items.f_42475_,n);
            adjust(Items.f_42464_,n);
            adjust(Items.f_42465_,n);
            adjust(Items.f_42466_,n);
            adjust(Items.f_42467_,n);
            adjust(Items.f_42713_,n);
            adjust(Items.f_42354_,n);
            adjust(Items.f_42393_,n);
            adjust(Items.f_42480_,n);
            adjust(Items.f_42481_,n);
            adjust(Items.f_42482_,n);
            adjust(Items.f_42483_,n);
        }
        n = _config.maxStackHorseArmor();
        if (n>1) {
            adjust(Items.f_42654_,n);
            adjust(Items.f_42651_,n);
            adjust(Items.f_42652_,n);
            adjust(Items.f_42653_,n);
            CHECK.put(UpsTags.ANIMAL_ARMOR,n);
        }
        n = _config.maxStackBoats();
        if (n>1) {
            adjust(Items.f_42453_,n);
            adjust(Items.f_220207_,n);
            adjust(Items.f_42746_,n);
            adjust(Items.f_220203_,n);
            adjust(Items.f_42743_,n);
            adjust(Items.f_220200_,n);
            adjust(Items.f_42745_,n);
            adjust(Items.f_220202_,n);
            adjust(Items.f_42744_,n);
            adjust(Items.f_220201_,n);
            adjust(Items.f_42742_,n);
            adjust(Items.f_220208_,n);
            adjust(Items.f_220204_,n);
            adjust(Items.f_220205_,n);
            adjust(Items.f_244624_,n);
            adjust(Items.f_244260_,n);
            adjust(Items.f_271386_,n);
            adjust(Items.f_271490_,n);
            CHECK.put(ItemTags.f_13155_,n);
        }
        n = _config.maxStackEmptyMinecarts();
        if (n>1) {
            adjust(Items.f_42449_,n);
            adjust(Items.f_42694_,n);
            adjust(Items.f_42519_,n);
            adjust(Items.f_42520_,n);
        }
        n = _config.maxStackRecords();
        if (n>1) {
            adjust(Items.f_42752_,n);
            adjust(Items.f_42701_,n);
            adjust(Items.f_42702_,n);
            adjust(Items.f_42703_,n);
            adjust(Items.f_42704_,n);
            adjust(Items.f_42705_,n);
            adjust(Items.f_42706_,n);
            adjust(Items.f_42707_,n);
            adjust(Items.f_42708_,n);
            adjust(Items.f_42709_,n);
            adjust(Items.f_42710_,n);
            adjust(Items.f_42711_,n);
            adjust(Items.f_186363_,n);
            adjust(Items.f_220217_,n);
            adjust(Items.f_42712_,n);
            CHECK.put(ItemTags.f_13158_,n);
        }
        n = _config.maxStackBanners();
        if (n>1) {
            adjust(Items.f_42660_,n);
            adjust(Items.f_42661_,n);
            adjust(Items.f_42662_,n);
            adjust(Items.f_42663_,n);
            adjust(Items.f_42664_,n);
            adjust(Items.f_42665_,n);
            adjust(Items.f_42666_,n);
            adjust(Items.f_42667_,n);
            adjust(Items.f_42668_,n);
            adjust(Items.f_42669_,n);
            adjust(Items.f_42670_,n);
            adjust(Items.f_42671_,n);
            adjust(Items.f_42672_,n);
            adjust(Items.f_42673_,n);
            adjust(Items.f_42727_,n);
            adjust(Items.f_42728_,n);
            CHECK.put(ItemTags.f_13191_,n);
        }
        n = _config.maxStackBannerPatterns();
        if (n>1) {
            adjust(Items.f_42720_,n);
            adjust(Items.f_42721_,n);
            adjust(Items.f_42722_,n);
            adjust(Items.f_42723_,n);
            adjust(Items.f_186364_,n);
            adjust(Items.f_42725_,n);
            CHECK.put(UpsTags.BANNER_PATTERNS,n);
        }
        n = _config.maxStackBeds();
        if (n>1) {
            adjust(Items.f_42503_,n);
            adjust(Items.f_42504_,n);
            adjust(Items.f_42505_,n);
            adjust(Items.f_42506_,n);
            adjust(Items.f_42507_,n);
            adjust(Items.f_42508_,n);
            adjust(Items.f_42509_,n);
            adjust(Items.f_42510_,n);
            adjust(Items.f_42511_,n);
            adjust(Items.f_42512_,n);
            adjust(Items.f_42513_,n);
            adjust(Items.f_42514_,n);
            adjust(Items.f_42568_,n);
            adjust(Items.f_42569_,n);
            adjust(Items.f_42570_,n);
            adjust(Items.f_42571_,n);
            CHECK.put(ItemTags.f_13146_,n);
        }
        n = _config.maxStackPotions();
        if (n>1) {
            adjust(Items.f_42589_,n);
            adjust(Items.f_42736_,n);
            adjust(Items.f_42739_,n);
        }
        n = _config.maxStackEmptyShulkerBoxes();
        if (n>1) {
            adjust(Items.f_42265_,n);
            adjust(Items.f_42266_,n);
            adjust(Items.f_42267_,n);
            adjust(Items.f_42268_,n);
            adjust(Items.f_42269_,n);
            adjust(Items.f_42270_,n);
            adjust(Items.f_42271_,n);
            adjust(Items.f_42272_,n);
            adjust(Items.f_42273_,n);
            adjust(Items.f_42274_,n);
            adjust(Items.f_42275_,n);
            adjust(Items.f_42224_,n);
            adjust(Items.f_42225_,n);
            adjust(Items.f_42226_,n);
            adjust(Items.f_42227_,n);
            adjust(Items.f_42228_,n);
            adjust(Items.f_42229_,n);
            CHECK.put(UpsTags.SHULKER_BOXES,n);
        }
    }

    private void updateModdedItems() {
        // Keys are either item ids or '#'-prefixed tag ids; entries run in the order of the
        // returned map, and a later entry for the same item wins if adjust accepts it.
        Map<String,Integer> custom = _config.getCustomStackDefs();
        for(Map.Entry<String,Integer> e : custom.entrySet()) {
            adjust(e.getKey(), e.getValue());
        }
    }

    private void updateTaggedItems() {
        // Items of a group's tag that no earlier pass sized (modded ones) get the group's size.
        ForgeRegistries.ITEMS.tags().getTagNames()
                .filter(t-> CHECK.containsKey(t))
                .map(t-> ForgeRegistries.ITEMS.tags().getTag(t))
                .forEach(contents-> contents.forEach(item-> { if (!DONE.containsKey(item)) adjust(item,CHECK.get(contents.getKey())); }));
        // The map is kept in a local so it can still be cleared after the field is set to null.
        ConcurrentHashMap<TagKey<Item>,Integer> m = CHECK;
        CHECK = null;
        // Unlike the first sweep, this one does not consult DONE, so config tag entries reach
        // items that were already sized, but without downsizing they can only raise a size. An
        // item in two listed tags is adjusted twice.
        ForgeRegistries.ITEMS.tags().getTagNames()
                .filter(t-> CHECK_BYNAME.containsKey(t.f_203868_()))
                .map(t-> ForgeRegistries.ITEMS.tags().getTag(t))
                .forEach(contents-> contents.forEach(item-> adjust(item,CHECK_BYNAME.get(contents.getKey().f_203868_()))));
        // Clearing and nulling ends the pass; from here until the next start, resize is a no-op.
        CHECK_BYNAME.clear();
        CHECK_BYNAME = null;
        m.clear();
        m = null;
        DONE.clear();
        DONE = null;
    }

    /**
     * Sizes of 0 or below are ignored. Without downsizing it only grows: current 16 with preferred
     * 64 is resized, current 64 with preferred 32 is left as is. Only the first size recorded for
     * a tag is kept.
     */
    private void adjust(final Item item, int preferredSize, @Nullable final TagKey<Item> check) {
        if (preferredSize>0 && (_config.isDownsizeable() || item.f_41370_<preferredSize)) {
            resize(item, preferredSize);
            // Tags are recorded only during the built-in pass, and putIfAbsent keeps the first
            // size, matching the rule above.
            if (CHECK!=null && check!=null) {
                CHECK.putIfAbsent(check,preferredSize);
            }
        }
    }

    //package-accessible
    final void adjust(Item item, int preferredSize) {
        // Applies no tag, so nothing is ever recorded in CHECK from this path.
        adjust(item,preferredSize,null);
    }

    private void adjust(Block blok, int preferredSize) {
        adjust(blok.m_5456_(),preferredSize);
    }

    private void adjust(String id, int preferredSize) {
        // "#minecraft:x" becomes a deferred tag entry, and a bare "#" is dropped without a
        // warning.
        boolean tagged = id.startsWith("#");
        if (tagged) {
            id = id.substring(1);
            if (id.isEmpty()) {
                return;
            }
        }
        // A null result from m_135820_ is treated as an unparsable id and logged below.
        ResourceLocation r = ResourceLocation.m_135820_(id);
        if (r!=null) {
            // Tag ids are only stored here because they are matched by name later in
            // updateTaggedItems; a repeated tag id overwrites the earlier size.
            if (tagged || !ForgeRegistries.ITEMS.containsKey(r)) {
                if (tagged) {
                    CHECK_BYNAME.put(r,preferredSize);
                }
                else {
                    _modLog.warn("Unable to find item '{}' in registry; ignoring",r);
                }
                return; //either marked for later tag callback or failure
            }
            Item item = ForgeRegistries.ITEMS.getValue(r);
            // A registry result equal to Items.f_41852_ is ignored.
            if (item!=null && item!=Items.f_41852_) {
                adjust(item,preferredSize);
            }
        }
        else {
            _modLog.warn("Unable to parse as item or tag id '{}'; ignoring",id);
        }
    }

    private void resize(final Item item, int preferredSize) {
        // The sentinel -98765 never equals a positive size, so an item's first resize always
        // passes; asking for the size already applied this pass is skipped, while a different size
        // is applied again.
        if (DONE!=null && DONE.getOrDefault(item,-98765)!=preferredSize) {
            try {
                int old = item.f_41370_;
                item.f_41370_ = preferredSize;
                // Recording before DONE.put keeps the original value: with 16 raised to 64 and
                // then to 96, remember keeps 16.
                remember(item,old);
                DONE.put(item,preferredSize);
                if (_config.isDebugMode() && _modLog.isDebugEnabled()) {
                    //limit to debug mode only, since could be a lot of output
                    _modLog.debug("ISSET {} -> old:{} , new:{}",ForgeRegistries.ITEMS.getKey(item),old,item.f_41370_);
                }
            }
            catch(Throwable igX) {
                // Any failure is logged at DEBUG level and the pass continues with the next item.
                _modLog.catching(Level.DEBUG,igX);
            }
        }
    }

    private void remember(final Item item, int oldSize) {
        if (PREVIOUS_HISTORY!=null) {
            // putIfAbsent keeps the first old value for an item when it is resized several times.
            PREVIOUS_HISTORY.putIfAbsent(item, oldSize);
        }
    }

    /**
     * Puts back every recorded value for items still found in the registry, then drops the
     * history. For example, with {item:16} stored, the item returns to 16 before the new sizes are
     * computed.
     */
    private void resetHistory(boolean track) {
        if (PREVIOUS_HISTORY!=null) {
            boolean logit = _config.isDebugMode() && _modLog.isDebugEnabled();
            for(Map.Entry<Item,Integer> e : PREVIOUS_HISTORY.entrySet()) {
                Item item = e.getKey();
                if (ForgeRegistries.ITEMS.containsValue(item)) {
                    if (logit) {
                        _modLog.debug("RESET {} -> cur:{} , old:{}",ForgeRegistries.ITEMS.getKey(item),item.f_41370_,e.getValue());
                    }
                    item.f_41370_ = e.getValue();
                }
            }
            PREVIOUS_HISTORY.clear();
            PREVIOUS_HISTORY = null;
        }
        // A new map is created only when tracking, so a start without tracking leaves nothing to
        // restore next time.
        if (track) {
            PREVIOUS_HISTORY = new LinkedHashMap<>(231);
        }
    }
}
