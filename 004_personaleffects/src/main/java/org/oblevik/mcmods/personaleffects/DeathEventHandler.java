/*
 * Moves a dying player's dropped item stacks into named, fillable boxes kept in that player's
 * ender chest inventory, and removes the saved stacks from the event's drop list. Each drop is
 * first checked against tag-based and configured exclusion lists, which are cached in static
 * fields. The stacks that pass are ranked by a weighted category comparator, so the highest-ranked
 * stacks go into the first boxes, and excluded stacks may pad any slots left over. Each filled box
 * is renamed with its number, may get a lore line with the timestamp and death position, and is
 * written back to its ender chest slot. One-time setup of the formatter, the box name and the
 * caches runs behind a shared static flag before the first save.
 */
package org.oblevik.mcmods.personaleffects;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EnderChestInventory;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BowItem;
import net.minecraft.item.FishingRodItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTier;
import net.minecraft.item.Items;
import net.minecraft.item.Rarity;
import net.minecraft.item.ShieldItem;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.item.SwordItem;
import net.minecraft.item.ToolItem;
import net.minecraft.nbt.ListNBT;
import net.minecraft.nbt.StringNBT;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.Tag;
import net.minecraft.tags.TagCollection;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.mutable.MutableBoolean;
import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.logging.log4j.Logger;

/** Tracks when a (real) player dies and responds!
 */
public class DeathEventHandler {
    /**
     * NBT keys used when writing the lore list: "Lore" goes inside the "display" compound of the
     * box stack.
     */
    private static final String _DISPLAY_NBT = "display";
    private static final String _LORE_NBT = "Lore";
    /** Default death timestamp format. */
    private static final FastDateFormat _DTFORMAT = FastDateFormat.getInstance("yyyyMMdd'T'HHmmss.SSZ");    

    
    //-------------------------------------------------
    //
    //  Excluder helpers
    //
    //-------------------------------------------------
    
    private static final boolean isexcluded(@Nullable ItemStack stack, @Nonnull Iterable<Tag<Item>> exclusions) {
        // A null stack, or one flagged by func_190926_b, counts as excluded, so it is never
        // offered for saving.
        if (stack==null || stack.func_190926_b()) return true;
        final Item item = stack.func_77973_b();
        for (Tag<Item> excluded:  exclusions) {
            // A match against any single tag is enough to exclude the stack.
            if (excluded.func_199685_a_(item)) return true;
        }
        return false;
    }
    
    /**
     * Matches the exact item against the configured item list rather than against tags; null and
     * empty stacks follow the same rule as the tag overload.
     */
    private static final boolean isexcluded(@Nullable ItemStack stack, @Nonnull Collection<Item> exclusions) {
        if (stack==null || stack.func_190926_b()) return true;
        return exclusions.contains(stack.func_77973_b());
    }
    
    /**
     * Stays null until the first call builds the list; every later call reuses that same list.
     */
    private static Iterable<Tag<Item>> _DEFAULT_EXCLUSIONS = null;
    public static final boolean is_default_exclusion(ItemStack stack) {
        if (_DEFAULT_EXCLUSIONS==null) {
            final TagCollection<Item> allTags = ItemTags.func_199903_a();
            _DEFAULT_EXCLUSIONS = Arrays.asList(
            		allTags.func_199915_b(ModInfo.f("rods/wooden")), 
            		allTags.func_199915_b(ModInfo.mc("dirt_like")),
                    allTags.func_199915_b(ModInfo.f("dirt")),
            		allTags.func_199915_b(ModInfo.f("cobblestone")),
            		allTags.func_199915_b(ModInfo.f("netherrack"))       // Skip common 'useless' or cheap stuff
            );
        }
        return isexcluded(stack, _DEFAULT_EXCLUSIONS);
    }
    
    private static Iterable<Tag<Item>> _CUSTOM_TAGGED_EXCLUSIONS = null;
    private static Collection<Item> _CUSTOM_ITEMS_BLOCKS_EXCLUSIONS = null; 
    /**
     * Excludes a stack when its item is in any configured tag or in the configured item and block
     * id list. Both caches are built from the config on first use and never rebuilt.
     */
    public static final boolean is_custom_exclusion(ItemStack stack) {
        if (_CUSTOM_TAGGED_EXCLUSIONS==null) {
            String[] tagids = PefConfig.getInstance().getAlwaysJunkTags();
            if (tagids.length==0) {
                _CUSTOM_TAGGED_EXCLUSIONS = Collections.<Tag<Item>>emptyList();
            } else {
                final TagCollection<Item> allTags = ItemTags.func_199903_a();
                NonNullList<Tag<Item>> tags = NonNullList.func_191196_a();
                for (int i=0; i < tagids.length; i++) {
                    ResourceLocation r = new ResourceLocation(tagids[i]);
                    // A bare id parses into the "minecraft" namespace. If the text does not start
                    // with "minecraft" and no such minecraft tag exists, it is retried under
                    // "forge". For example, "ingots/iron" becomes minecraft:ingots/iron, then
                    // forge:ingots/iron when the first lookup returns null.
                    if ("minecraft".equals(r.func_110624_b()) && !tagids[i].startsWith("minecraft")) {
                        if (allTags.func_199910_a(r)==null) {
                            r = new ResourceLocation("forge", tagids[i]);
                        }
                    }
                    tags.add(allTags.func_199915_b(r));
                }
                _CUSTOM_TAGGED_EXCLUSIONS = tags;
            }
        }
        if (_CUSTOM_ITEMS_BLOCKS_EXCLUSIONS==null) {
            String[] registryIds = PefConfig.getInstance().getAlwaysJunkItemsAndBlocksList();
            if (registryIds.length==0) {
                _CUSTOM_ITEMS_BLOCKS_EXCLUSIONS = Collections.<Item>emptyList();
            } else {
                NonNullList<Item> items = NonNullList.func_191196_a();
                for (int i=0; i < registryIds.length; i++) {
                    Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(registryIds[i]));
                    // Ids that give null or Items.field_190931_a are skipped, so they add nothing
                    // to the list.
                    if (item!=null && item!=Items.field_190931_a) {
                        items.add(item);
                    }
                }
                _CUSTOM_ITEMS_BLOCKS_EXCLUSIONS = items;
            }
        }
        return isexcluded(stack, _CUSTOM_TAGGED_EXCLUSIONS) || isexcluded(stack, _CUSTOM_ITEMS_BLOCKS_EXCLUSIONS);
    }
    
    
    //-------------------------------------------------
    //
    //  Implementation
    //
    //-------------------------------------------------
    
    public DeathEventHandler(PefConfig config, Logger log) {
        // Only the early-run flag and the optional extra gamerule are taken here. An empty
        // gamerule name leaves _altGamerule null, and the extra rule check is then skipped.
        _early_run = config.isRunEarly();
        String altGamerule = config.getOtherGameruleToCheck();
        if (altGamerule.isEmpty()) {
            _altGamerule = null;
        } else {
            _altGamerule = new GameRules.RuleKey<GameRules.BooleanValue>(altGamerule);
        }
    }
    
    /**
     * Static, so the setup in initFinalIfNecessary runs once for all handler instances;
     * compareAndSet lets only the first caller through.
     */
    private static AtomicBoolean _initedFlag = new AtomicBoolean(false);
    private final boolean _early_run;
    private String _boxName;
    private FastDateFormat _dtFormat;
    @Nullable
    private final GameRules.RuleKey<GameRules.BooleanValue> _altGamerule;
    
    /**
     * Called from the event path after the gamerule checks and before any save, so _dtFormat and
     * _boxName are set before getEffectsFillableBoxes uses them.
     */
    private final void initFinalIfNecessary() {
        if (_initedFlag.compareAndSet(false, true)) {
            final PefConfig config = PefConfig.getInstance();
            final Logger log = ModInfo.LOG;
            IsAShulkerBox.initCache();
            String s = config.getDeathTimestampFormat();
            // A custom pattern that throws, either while building or while formatting the current
            // time, falls back to the default formatter.
            if (config.isDefaultValue(s)) {
                _dtFormat = _DTFORMAT;
            } else {
                FastDateFormat dtf = null;
                try {
                    dtf = FastDateFormat.getInstance(s);
                    // Formatting the current time once both tests the pattern and gives a sample
                    // for the log.
                    String example_timestamp = dtf.format(System.currentTimeMillis());
                    log.info("Will use a custom death timestamp format; example '{}'", example_timestamp);
                } catch (Throwable badFormatX) {
                    log.error("Unable to create timestamp formatter from format string '{}'; using default formatter", s);
                    dtf = _DTFORMAT;
                }
                _dtFormat = dtf;
            }
            s = config.getPersonalEffectsBoxName();
            // A default or blank configured name falls back to the translation of the "box.free"
            // key.
            if (!config.isDefaultValue(s) && !StringUtils.isBlank(s)) {
                _boxName = s;
            } else {
                _boxName = Helper.translateItem("box.free");
            }
            log.info("Will look for boxes named '{}' into which we'll save your stuff!", _boxName);
            // Prime the cached exclusion lists
            is_default_exclusion(new ItemStack(Items.field_151055_y));
            is_custom_exclusion(new ItemStack(Items.field_151014_N));
        }
    }
    
    
    /**
     * One fillable box found in the ender chest: the box stack, its slot, its 1-based number in
     * slot-scan order, and the timestamp shared by the whole scan.
     */
    static final class PersonalEffects {
        ItemStack box;
        int enderchest_slotindex;
        int boxnumber;
        String timestamp;
        @Override public String toString() { 
            return "{e-slot#: "+enderchest_slotindex+", box#: "+boxnumber+"}";
        }
    }
    
    @Nullable
    private PersonalEffects[] getEffectsFillableBoxes(PlayerEntity player) {
        final EnderChestInventory chest = player.func_71005_bN();
        PersonalEffects[] empties = null;
        int count = 0;
        final String when = _dtFormat.format(System.currentTimeMillis());
        final int n = chest.func_70302_i_();
        for (int i = 0; i < n; i++) {
            final ItemStack slotstack = chest.func_70301_a(i);
            if (IsAShulkerBox.isFillable(slotstack, _boxName)) {
                final PersonalEffects effects = new PersonalEffects();
                effects.box = slotstack;
                effects.enderchest_slotindex = i;
                ++count;
                effects.boxnumber = count;
                effects.timestamp = when;
                if (empties==null) {
                    empties = new PersonalEffects[1];
                } else {
                    PersonalEffects[] bigger =  new PersonalEffects[empties.length+1];
                    System.arraycopy(empties, 0, bigger, 0, empties.length);
                    empties = bigger;
                }
                empties[empties.length-1] = effects;
            }
        }
        return empties;
    }
    
    private IItemHandler getFillHandler(PersonalEffects pe) {
        final IItemHandler peH = IsAShulkerBox.fillHandler(pe.box);
        // The assertion is only checked when assertions are enabled; otherwise a null handler
        // reaches the caller.
        assert (peH != null) : "Unable to get ITEM_HANDLER_CAPABILITY";
        return peH;
    }
    
    /**
     * Shulker-type boxes have their contents replaced at once through IsAShulkerBox.replaceAll.
     * Other handlers get item i inserted into slot i, and any remainder returned by insertItem is
     * added to newDrops for the caller to drop. The box is then renamed using the "box.full" key
     * with its number and its previous name.
     */
    private void fillEffectsBox(PlayerEntity player, IItemHandler peH, PersonalEffects pe, NonNullList<ItemStack> items, List<ItemStack> newDrops) {
        final ItemStack box = pe.box;
        final boolean shulker = IsAShulkerBox.isa(peH);
        final TranslationTextComponent alteredName = new TranslationTextComponent(ModInfo.ilang("box.full"), pe.boxnumber, box.func_200301_q());
        if (shulker) {
            IsAShulkerBox.replaceAll(box, items); //fast path...
        } else {
            // Only the first min(slots, items) entries are inserted; the caller already limits
            // items to the handler's slot count.
            int m = Math.min(peH.getSlots(), items.size());
            final int n = m;
            for (int i = 0; i < n; i++) {
                ItemStack unsaved = peH.insertItem(i, items.get(i), false);
                if (!unsaved.func_190926_b()) newDrops.add(unsaved);
            }
        }
        box.func_200302_a(alteredName);
        
        // Shulker boxes always get the timestamp and block-position lore line; other boxes get it
        // only when the config enables death details.
        if (shulker || PefConfig.getInstance().includeDeathDetails()) {
            final BlockPos at = new BlockPos(player);
            final ITextComponent whereTip = new TranslationTextComponent(ModInfo.ilang("box.xyz"), pe.timestamp, at.func_177958_n(), at.func_177956_o(), at.func_177952_p());
            final ListNBT lore = new ListNBT();
            lore.add(new StringNBT(ITextComponent.Serializer.func_150696_a(whereTip)));
            // Puts a fresh one-entry list under the "Lore" key inside the box's "display"
            // compound.
            box.func_190925_c(_DISPLAY_NBT).func_218657_a(_LORE_NBT, lore);
        }
        
        // Writes the renamed box back into the ender chest slot it came from.
        player.func_71005_bN().func_70299_a(pe.enderchest_slotindex, box);
    }
    
    /**
     * partial is true when any drop was left unsaved. drop_count adds the excluded drops to the
     * stacks that found no box or were rejected on insert.
     */
    static final class FillResult {
        boolean partial;
        int drop_count;
        @Override public String toString() {
            return "{partial-save: "+partial+", drop-count: "+drop_count+"}";
        }
    }
    
    /**
     * isShulkerbox is cleared first and set only once a stack passes both exclusion lists. So a
     * used shulker box returns false with the flag true, while excluded items return false with
     * the flag false; the caller relies on this to keep used boxes out of the filler list.
     */
    private boolean shouldSave(final ItemStack drop, final MutableBoolean isShulkerbox) {
        isShulkerbox.setFalse();
        
        // Save if not a custom or default exclusion
        
        if (is_default_exclusion(drop)) return false;
        if (is_custom_exclusion(drop))  return false;           
        isShulkerbox.setValue( IsAShulkerBox.any(drop) );
        if (isShulkerbox.isTrue() && IsAShulkerBox.isUsed(drop)) return false;  // used shulker boxes are not saved
        
        return true;
    }
    
    /**
     * Removes each drop entity whose stack is in savedList. The saved stacks were taken from these
     * same entities, so both saved and padded filler stacks are found.
     */
    private void purgeSaves(final Collection<ItemEntity> drops, final Collection<ItemStack> savedList) {
        Iterator<ItemEntity> itr = drops.iterator();
        while (itr.hasNext()) {
            ItemEntity drop = itr.next();
            if (savedList.contains(drop.func_92059_d())) itr.remove();
        }
    }
    
    private static final void addUnsavedDrop(PlayerEntity player, Collection<ItemEntity> drops, ItemStack drop) {
        final ItemEntity edrop =  new ItemEntity(player.func_130014_f_(), player.field_70165_t, player.field_70163_u, player.field_70161_v, drop);
        edrop.func_174869_p();  //so the player does not instantly pick these back up!
        drops.add(edrop);    
    }
    
    /**
     * Higher category scores sort first. A per-item score from the config overrides the built-in
     * ranking.
     */
    static final class ItemComparator implements Comparator<ItemStack> {
        // Weighted ordering of (potential) save items; higher categories sort first
        // Cases:  same item (equals), empty
        
        final static ItemComparator _INSTANCE = new ItemComparator();
        
        /**
         * Built-in scores count down from 100 in the order the checks appear. Blocks that pass the
         * early checks drop to 30, then 15, and planks, leaves and logs end at 10. Other items
         * restart at 50, then 30, then 20, and end at 11. Example: a non-block RARE item that
         * fails the first three non-block checks scores 47 (50, 49, 48, then 47).
         */
        private int category(final Item item, final ItemStack stack) {
            final ResourceLocation r = item.getRegistryName();
            if (r!=null) {
                Integer j = PefConfig.getInstance().getCustomSortOrdering().get(r);
                if (j!=null) return j;
            }
            int n = 100;
            final boolean isaBlock = item instanceof BlockItem;
            final Rarity rarity = stack.func_77953_t();
            if (item==Items.field_185160_cR) return n;
            --n;
            if (item instanceof ArmorItem || item instanceof ShieldItem) return n;
            --n;
            if (item instanceof SwordItem || item instanceof BowItem) return n;
            --n;
            if (IsAShulkerBox.any(stack)) return n;
            --n;
            // EPIC and any rarity with a higher ordinal score 96.
            if (rarity.ordinal()>=Rarity.EPIC.ordinal()) return n; //quick rarity check to catch any epics
            --n;  
            if (isaBlock) {
                final Block block = (((BlockItem)item).func_179223_d());
                if (block==Blocks.field_150380_bt || block==Blocks.field_150461_bJ) return n;
                // The two blocks checked just above keep 95; the remaining block checks start over
                // at 30.
                n = 30;
                if (IsAShulkerBox.hasItemHandling(stack)) return n;
                --n;
                if (block==Blocks.field_150360_v || Helper.isaSkull(item)) return n;
                --n;
                if (block==Blocks.field_150381_bn || block==Blocks.field_150477_bB || block==Blocks.field_150467_bQ) return n;
                n = 15;
                // A block outside the planks, leaves and logs tags scores 15; one in them falls
                // through to 10.
                if (!Helper.matches(stack, "#planks") && !Helper.matches(stack, "#leaves") && !Helper.matches(stack, "#logs"))   return n; //planks, leaves and logs rank below other blocks
                n = 10;
            } else {
                // Non-block items restart at 50.
                n = 50;
                if (item==Items.field_151156_bN) return n;
                --n;
                if (item==Items.field_151046_w || item==Items.field_151056_x || item==Items.field_151047_v) return n;
                --n;
                // Diamond-grade tools take the running n, ranking them above ordinary tools.
                if ((item instanceof ToolItem) && item.getMaxDamage(stack)>=ItemTier.DIAMOND.func_200926_a()) return n;
                --n;
                if (rarity==Rarity.RARE) return n; //quick rarity check to catch any rares
                --n;
                if (IsAShulkerBox.hasItemHandling(stack)) return n;
                --n;
                if (item==Items.field_190929_cY) return n;
                --n;
                // The diamond and emerald checks share the same score, 44.
                if (Helper.matches(stack, "#forge:gems/diamond", Items.field_151045_i)) return n;
                if (Helper.matches(stack, "#forge:gems/emerald", Items.field_151166_bC)) return n;
                --n;
                if (rarity==Rarity.UNCOMMON) return n; //quick rarity check to catch any uncommons
                --n;
                if (item instanceof ToolItem || item instanceof FishingRodItem) return n;
                // Ordinary tools and fishing rods stop at 42; skulls jump down to 30 and spawn
                // eggs to 29.
                n = 30;
                if (Helper.isaSkull(item))  return n;
                --n;    //29
                if (item instanceof SpawnEggItem) return n;
                --n;    //28
                // This reset means the decrement on the line above has no effect; the next tier
                // starts at 20, then 19, then 18 for enchanted stacks or forge gems, then 17, and
                // anything else ends at 11.
                n = 20;
                if (item==Items.field_151098_aY) return n;
                --n;
                if (item==Items.field_190930_cZ || item==Items.field_151073_bk || item==Items.field_151072_bj) return n;
                --n;
                if (stack.func_77948_v() || Helper.matches(item, "#forge:gems", null)) return n;   //any enchanted or forge:gems
                --n;
                if (!stack.func_77951_h()) return n;   //undamaged items
                n = 11;
            }
            return n;
        }
        
        @Override
        public int compare(ItemStack stack1, ItemStack stack2) {
            // Stacks that func_77989_b considers equal compare as 0 without being scored.
            if (ItemStack.func_77989_b(stack1, stack2)) return 0;
            if (stack1.func_190926_b()) return -1;
            if (stack2.func_190926_b()) return 1;
            final int cmp = category(stack1.func_77973_b(), stack1) - category(stack2.func_77973_b(), stack2);
            // The sign is reversed so that higher scores come first. Example: a score of 99
            // against 50 gives cmp 49, which returns -1, so the first stack sorts ahead.
            return cmp==0 ? 0 : (cmp<0 ? 1 : -1);
        }
    }
    
    private void sortSaves(List<ItemStack> saveList) {
        if (!saveList.isEmpty()) {
            // Collections.sort is stable, so stacks with equal scores keep their drop order.
            Collections.<ItemStack>sort(saveList, ItemComparator._INSTANCE);
        }
    }
    
    /**
     * Returns false when there are no drops, no fillable boxes, or nothing worth saving; otherwise
     * it returns true after filling boxes in scan order. Each box takes the next min(slots,
     * remaining) ranked stacks, and its leftover slots are padded from the front of the
     * excluded-stack list. Example: a 27-slot box with 5 saves and 30 excluded stacks gets 5 saves
     * plus 22 excluded stacks. The loop stops once all saves are placed, so no box holds only
     * excluded stacks.
     */
    private boolean savePersonalEffects(PlayerEntity player, Collection<ItemEntity> drops, FillResult r, PefConfig config) {
        if (drops.isEmpty()) return false;
        final PersonalEffects[] empties = getEffectsFillableBoxes(player);
        if (empties==null) return false; 
        // 79 is only the initial capacity; the list grows as needed.
        ArrayList<ItemStack> save /*to-be*/= new ArrayList<>(79);
        LinkedList<ItemStack> tobedropped = new LinkedList<>();
        final MutableBoolean denyFlag = new MutableBoolean();
        for (ItemEntity drop : drops) {
            final ItemStack dropitem = drop.func_92059_d();
            if (shouldSave(dropitem, denyFlag)) {
                save.add(dropitem);
            } else {
                r.drop_count++;
                // Used shulker boxes are counted as drops but never used as filler.
                if (!denyFlag.isTrue()) tobedropped.add(dropitem);
            }
        }
        // Set from the excluded count before any box is filled, and widened after the loop if
        // saves are left over.
        r.partial = r.drop_count>0;
        if (save.isEmpty()) return false;     //nothing to save...  
        sortSaves(save);
        int slot_0 = 0;
        int remaining = save.size();
        int ith_box = 0;
        ArrayList<ItemStack> unsaved = new ArrayList<>();
        do {
            final IItemHandler ih = getFillHandler(empties[ith_box]);
            final int box_size = ih.getSlots();
            final int m = Math.min(box_size, remaining);
            // A view into save; it must be copied before junk is appended, because adding to the
            // view would insert into save itself and shift the stacks still waiting for later
            // boxes.
            List<ItemStack> subList = save.subList(slot_0/*from*/, slot_0+m/*to*/);
            if (subList.size()<box_size && !tobedropped.isEmpty()) {
                subList = new ArrayList<>(subList);
                int avail_slots = Math.min(tobedropped.size(), box_size-subList.size());
                while (avail_slots-- > 0) {
                    ItemStack junk = tobedropped.removeFirst();
                    subList.add(junk);
                }
            }
            NonNullList<ItemStack> items = NonNullList.<ItemStack>func_191197_a(subList.size(), ItemStack.field_190927_a);
            for (int i = 0; i < subList.size(); i++) {
                items.set(i, subList.get(i));
            }
            fillEffectsBox(player, ih, empties[ith_box], items, unsaved);
            
            // Purges the padded excluded stacks along with the saves, since both now sit in the
            // box.
            purgeSaves(drops, subList);
            ++ith_box;
            remaining -= m;
            slot_0 += m;
        } while (ith_box<empties.length && remaining>0);
        // Stacks rejected by a non-shulker handler go back into the world as new drop entities and
        // count as unsaved.
        if (!unsaved.isEmpty()) {
            remaining += unsaved.size();
            unsaved.forEach(drop -> addUnsavedDrop(player, drops, drop));
        }
        // remaining now holds the saves that found no box plus the rejected inserts.
        r.drop_count += remaining;
        r.partial = r.partial || remaining>0;
        return true;
    }
    
    //--------------------------------------------------
    //
    //  Event Handling
    //
    //--------------------------------------------------
    
    private boolean isRealPlayer(Entity e) {
        // FakePlayer entities count as not real, so they never trigger saving.
        if (e instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) e;
            return !player.func_175149_v() && !(player instanceof FakePlayer);    //not in spectator mode (also player must not be FAKE...)
        }
        return false;
    }
    
    /**
     * Matches any other player entity for which func_70089_S is true and func_175149_v is false;
     * the dying player itself never matches.
     */
    static final class IsValidPlayer implements Predicate<Entity> {
        private final PlayerEntity _player;
        IsValidPlayer(PlayerEntity player) { this._player = player; }
        @Override
        public boolean apply(final Entity e) {
            if (e ==_player)   return false;
            return e instanceof PlayerEntity && e.func_70089_S() && !((PlayerEntity) e).func_175149_v();
        }
    }
    
    /**
     * When the config has a PvP exception, a matching player found by the world query within 10.0
     * blocks of the death position means nothing is saved, so the items drop normally.
     */
    private boolean pvpTriggered(PlayerEntity player, PefConfig config) {
        boolean triggered = false;
        if (config.hasPvPException()) {
           final Predicate<Entity> is_valid_player = new IsValidPlayer(player);
           final PlayerEntity other = player.func_130014_f_().func_190525_a(player.field_70165_t, player.field_70163_u, player.field_70161_v, 10.0/*blocks*/, is_valid_player);
           if (other!=null) {
               triggered = true;
           }
        }
        return triggered;
    }
    
    /**
     * Both listeners are registered, and exactly one of them forwards, chosen by _early_run.
     * Saving therefore runs either ahead of other listeners (HIGHEST) or after them (LOWEST).
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPlayerInventoryDropsLater(LivingDropsEvent event) {
        if (!_early_run) onPlayerInventoryDropsImpl(event);
    }
    
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerInventoryDropsEarly(LivingDropsEvent event) {
        if (_early_run) onPlayerInventoryDropsImpl(event);
    }
    
    private void onPlayerInventoryDropsImpl(final LivingDropsEvent event) {
        if (event.isCanceled() || event.getDrops().isEmpty())        return;
        if (!isRealPlayer(event.getEntity()))                        return;
        PlayerEntity player = (PlayerEntity)(event.getEntity());
        World world = player.func_130014_f_();
        final GameRules gamerules = world.func_82736_K();
        if (gamerules.func_223586_b(GameRules.field_223600_c)) return;  //keepInventory on: nothing to do
        if (_altGamerule!=null)  {  //server might have additional rules...
            // The extra rule only stops the save when func_223585_a returns a value for it and
            // that rule reads true.
            if (gamerules.func_223585_a(_altGamerule)!=null && gamerules.func_223586_b(_altGamerule)) return;
        }
        initFinalIfNecessary();
        final PefConfig config = PefConfig.getInstance();
        // Saving happens only when world.field_72995_K is false and no PvP exception is triggered.
        if (!world.field_72995_K && !pvpTriggered(player, config)) {
            FillResult r = new FillResult();
            final Collection<ItemEntity> drops = event.getDrops();
            boolean captured = savePersonalEffects(player, drops, r, config);
            ModInfo.LOG.debug("Triggered: captured={}, {}", captured, r);
            // The event is cancelled only in debug mode, in late-run mode, and when every drop was
            // captured.
            if (config.isDebugMode() && captured && drops.isEmpty() && !_early_run) {
                event.setCanceled(true);
            }
        }
    }
}
