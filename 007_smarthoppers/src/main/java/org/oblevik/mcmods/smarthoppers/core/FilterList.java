/*
 * Builds and queries lists of item filters that decide which stacks in an inventory match. Each
 * list holds entries that are either single stacks or whole OreDictionary groups, plus the names
 * of groups added by name. Factory methods fill a list from built-in vanilla defaults plus config
 * (dump, keep, loot), or from user-supplied stacks, cards, paper stacks and strings. Queries test
 * a probe stack against every entry in insertion order with non-strict OreDictionary matching, and
 * return the caller's slot index on a hit or -1. An undefined list is backed by immutable empty
 * lists and must not be added to.
 */
package org.oblevik.mcmods.smarthoppers.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.mutable.MutableInt;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;

@SuppressWarnings("WeakerAccess")
public final class FilterList {

    /*
   * PRIVATES
   *
   */

    private final void addByName(String orename, Item ifNotInOredict) {
        // If OreDictionary has no entries for the name, the fallback item is added as a plain
        // stack and the name is not recorded.
        List<ItemStack> items = OreDictionary.getOres(orename);
        if (items.isEmpty())
            addByItem(new ItemStack(ifNotInOredict));
        else{
            _listItems.add(items);
            _listNames.add(orename);
        }
    }

    /**
     * Same as the Item overload, with a block as the fallback.
     */
    private final void addByName(String orename, Block ifNotInOredict) {
        List<ItemStack> items = OreDictionary.getOres(orename);
        if (items.isEmpty())
            addByItem(new ItemStack(ifNotInOredict));
        else{
            _listItems.add(items);
            _listNames.add(orename);
        }
    }

    /**
     * Without a fallback, a name with no OreDictionary entries adds nothing.
     */
    private final void addByName(String orename) {
        List<ItemStack> items = OreDictionary.getOres(orename);
        if (!items.isEmpty()) {
            _listItems.add(items);
            _listNames.add(orename);
        }
    }

    /**
     * Empty stacks are dropped, so a fallback that yields an empty stack is silently skipped.
     */
    private final void addByItem(ItemStack is) {
        if (!MinecraftGlue.ItemStacks_isEmpty(is))
            _listItems.add(is);
    }

    /**
     * Passes both backing lists so the config helper can append to them; getMatchIndex expects
     * every entry to be an ItemStack or a List of stacks.
     */
    private final void addConfigList(String[] keepers, int maxSize) {
        SmartHoppersConfig.addConfigList(keepers, _listItems, _listNames, maxSize);
    }

    /**
     * Adds every ingredient of the recipe found for the category and key. Returns true only when
     * the lookup gave a non-null array with at least one element.
     */
    private final boolean addRecipe(ISmartHoppersRegistrar.Category category, String xid_key) {
        int n = 0;
        ItemStack[]items = SmartHopperRecipes.findRecipe(category, xid_key);
        if (items != null) {
            for (ItemStack ingredient : items) {
                _listItems.add(ingredient);
                ++n;
            }
        }
        return n != 0;
    }

    /**
     * A 'type:' prefix tries a recipe first and falls back to the OreDictionary group of that
     * name, while 'recipe:' only tries the recipe. The result says whether a prefix was
     * recognised, not whether anything was added, so 'recipe:' with an unknown key still returns
     * true. Example: "type: ingotIron" is stripped and trimmed to "ingotIron". A null refid
     * returns false.
     */
    private final boolean addByXRef(String refid, ISmartHoppersRegistrar.Category category) {
        boolean isa = false;
        if (refid!= null) {
            if (refid.startsWith("type:")) {
                isa = true;
                refid = refid.substring("type:".length()).trim();
                if (!addRecipe(category, refid))
                    addItems(refid);
            } else if (refid.startsWith("recipe:")) {
                isa = true;
                refid = refid.substring("recipe:".length()).trim();
                addRecipe(category, refid);
            }
        }
        return isa;
    }
        /*
        * Initializers for the default list of dump/skip items.
        *
        * Dumplist: standard list of items that are worthless ('always dump')
        *
        */
    private final void initDumpList(SmartHoppersConfig options) {
        // Cobblestone goes first and is skipped if OreDictionary has no such group; config entries
        // follow with -1 as the size limit.
        addByName("cobblestone");
        final String[] junked = options.getAlwaysJunkItemList();
        addConfigList(junked, -1);
    }

    /*
        * Initializers for the default list of keeper items.
        *
        * Keeperlist: list of items that are monetary in nature or harder to obtain ('always keep')
        *
        */
    private final void initKeepList(SmartHoppersConfig options) {
        // Names with a vanilla fallback still produce an entry when nothing is registered under
        // the OreDictionary name.
        this.addByName("gemDiamond", MinecraftGlue.Items_diamond);
        this.addByName("gemEmerald", MinecraftGlue.Items_emerald);
        this.addByName("gemQuartz", MinecraftGlue.Items_quartz);
        this.addByName("ingotGold", MinecraftGlue.Items_gold_ingot);
        this.addByName("nuggetGold", MinecraftGlue.Items_gold_nugget);
        this.addByName("ingotIron", MinecraftGlue.Items_iron_ingot);
        this.addByName("nuggetIron", MinecraftGlue.Items_iron_nugget);
        this.addByName("gemLapis");
        this.addByItem(new ItemStack(MinecraftGlue.Items_nether_star));
        this.addByItem(new ItemStack(MinecraftGlue.Items_totem));
        this.addByItem(new ItemStack(MinecraftGlue.Blocks_beacon));
        this.addByItem(new ItemStack(MinecraftGlue.Items_shulker_shell));
        // WILDCARD_VALUE as metadata makes the non-strict match accept every variant of the item.
        this.addByItem(new ItemStack(MinecraftGlue.Items_golden_apple,1,OreDictionary.WILDCARD_VALUE));
        this.addByItem(new ItemStack(MinecraftGlue.Items_ghast_tear));
        this.addByItem(new ItemStack(MinecraftGlue.Blocks_sponge, 1, OreDictionary.WILDCARD_VALUE));
        this.addByItem(new ItemStack(MinecraftGlue.Items_diamond_horse_armor));
        this.addByItem(new ItemStack(MinecraftGlue.Items_elytra));
        // Only the two skull variants with the metadata from MinecraftGlue are kept, unlike the
        // loot list, which accepts every skull.
        this.addByItem(new ItemStack(MinecraftGlue.Items_skull,1,MinecraftGlue.WITHER_SKULL_META()));
        this.addByItem(new ItemStack(MinecraftGlue.Items_skull,1,MinecraftGlue.DRAGON_HEAD_META()));
        this.addByName("blockDiamond", MinecraftGlue.Blocks_diamond_block);
        this.addByName("blockEmerald", MinecraftGlue.Blocks_emerald_block);
        this.addByName("blockGold", MinecraftGlue.Blocks_gold_block);
        this.addByName("blockIron", MinecraftGlue.Blocks_iron_block);
        this.addByName("blockLapis", MinecraftGlue.Blocks_lapis_block);
        this.addByName("blockRedstone", MinecraftGlue.Blocks_redstone_block);
        this.addByName("blockCoal", MinecraftGlue.Blocks_coal_block);
        this.addByName("blockSlime", MinecraftGlue.Blocks_slime_block);
        this.addByName("oreDiamond", MinecraftGlue.Blocks_diamond_ore);
        this.addByName("oreEmerald", MinecraftGlue.Blocks_emerald_ore);
        this.addByName("oreGold", MinecraftGlue.Blocks_gold_ore);
        this.addByName("oreIron", MinecraftGlue.Blocks_iron_ore);
        this.addByName("oreLapis", MinecraftGlue.Blocks_lapis_ore);
        this.addByName("oreRedstone", MinecraftGlue.Blocks_redstone_ore);
        this.addByName("oreCoal", MinecraftGlue.Blocks_coal_ore);
        this.addByName("oreQuartz", MinecraftGlue.Blocks_quartz_ore);
        final String[] keepers = options.getAlwaysKeepItemList();
        addConfigList(keepers, -1);
    }

    /**
     * A smaller set of the keep-list valuables, followed by the config's additional loot entries.
     */
    private final void initLootList(SmartHoppersConfig options) {
        this.addByName("gemDiamond", MinecraftGlue.Items_diamond);
        this.addByName("gemEmerald", MinecraftGlue.Items_emerald);
        this.addByName("ingotGold", MinecraftGlue.Items_gold_ingot);
        this.addByName("gemLapis");
        this.addByName("nuggetGold", MinecraftGlue.Items_gold_nugget);
        this.addByItem(new ItemStack(MinecraftGlue.Items_nether_star));
        this.addByItem(new ItemStack(MinecraftGlue.Items_golden_apple,1,OreDictionary.WILDCARD_VALUE));
        this.addByItem(new ItemStack(MinecraftGlue.Items_skull,1,OreDictionary.WILDCARD_VALUE));
        this.addByName("blockDiamond", MinecraftGlue.Blocks_diamond_block);
        this.addByName("blockEmerald", MinecraftGlue.Blocks_emerald_block);
        this.addByName("blockGold", MinecraftGlue.Blocks_gold_block);
        this.addByName("blockLapis", MinecraftGlue.Blocks_lapis_block);
        this.addByName("oreDiamond", MinecraftGlue.Blocks_diamond_ore);
        this.addByName("oreEmerald", MinecraftGlue.Blocks_emerald_ore);
        this.addByName("oreGold", MinecraftGlue.Blocks_gold_ore);
        this.addByName("oreLapis", MinecraftGlue.Blocks_lapis_ore);
        final String[] moreloot = options.getAdditionalLootBagItemList();
        addConfigList(moreloot, -1);
    }

    /**
     * A card is usable when its category equals the requested one; the FILTERS rule below widens
     * that.
     */
    private static boolean isListUsable(ISmartHoppersRegistrar.Category c,IControlCard cc, ItemStack cardstack) {
        ISmartHoppersRegistrar.Category ccc = cc.getCardCategory(cardstack);
        boolean is = c.equals(ccc);
        if (!is && ISmartHoppersRegistrar.Category.FILTERS.equals(c)) {
            //any card except a COMMAND card can serve as a filter
            is = !ISmartHoppersRegistrar.Category.COMMAND.equals(ccc);
        }
        return is;
    }

    /*
    * PUBLICS
    *
    */

    public static final FilterList newKeptList(SmartHoppersConfig options) {
        // List types map to the constructor switch: 1 keep, 0 dump, 2 loot. The initializer reads
        // options, so it must not be null.
        return new FilterList(options, 1);
    }
    public static final FilterList newDumpList(SmartHoppersConfig options) {
        return new FilterList(options, 0);
    }
    public static final FilterList newLootList(SmartHoppersConfig options) {
        return new FilterList(options, 2);
    }

    /**
     * Ignores any entry that is not an ItemStack, Item or String. Validate throws
     * IllegalArgumentException if category or userDefined is null. A positive byteCapacity caps
     * the number of entries; zero or negative means no cap.
     */
    public static final FilterList newUserList(ISmartHoppersRegistrar.Category category, List<?>userDefined, int byteCapacity) {
        Validate.isTrue(category != null && userDefined != null, "A valid list of categorized items required");
        // 99 matches no case in the constructor switch, so the list starts empty and the null
        // config is never read.
        FilterList list = new FilterList(null, 99);
        ArrayList<String>bynames = new ArrayList<String>();
        for(Object next : userDefined) {
            if (next instanceof ItemStack) {
                ItemStack stack = ItemPlaceholder.resolved((ItemStack) next);
                Item item = stack.func_77973_b();
                if (item instanceof IControlCard) {
                    IControlCard cc = (IControlCard)item;
                    // Cards of the wrong category are skipped and reach no capacity check.
                    if (!isListUsable(category, cc, stack)) {
                        continue;
                    }
                    List<ItemStack>items = cc.copyCardContents(stack,false,true);
                    if (items!= null) {
                        for (ItemStack filter:items) {
                            list._listItems.add(filter);
                            // Capacity is checked after every card item. With capacity 3 and a
                            // five-item card, only the first three are kept and the method returns
                            // at once, dropping any pending strings.
                            if (byteCapacity>0 && list._listItems.size() >= byteCapacity)
                                return list;
                        }
                    }
                } else if (item == MinecraftGlue.Items_paper && stack.func_82837_s()) {
                    // This string is parsed as a cross-reference; without a 'type:' or 'recipe:'
                    // prefix, the paper stack itself becomes a filter.
                    String recipeid = stack.func_82833_r();
                    if (!list.addByXRef(recipeid,category)) {
                        list._listItems.add(stack);
                    }
                } else if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
                    list._listItems.add(stack);
                }
            } else if (next instanceof Item) {
                // Bare Items become new one-item stacks, with no empty check.
                list._listItems.add(new ItemStack((Item) next));
            } else if (next instanceof String) {
                bynames.add(String.valueOf(next));
            }
            if (byteCapacity > 0 && list._listItems.size() >= byteCapacity)
                return list;
        }
        // Strings are handed to the config parser only after all other entries, with byteCapacity
        // as its limit.
        if (!bynames.isEmpty()) {
            String[] names = bynames.toArray(ArrayUtils.EMPTY_STRING_ARRAY);
            list.addConfigList(names, byteCapacity);
        }
        return list;
    }

    /**
     * Shares immutable empty lists, so it matches nothing and any add fails.
     */
    public static final FilterList newUndefinedList() {
        return new FilterList();
    }

    private FilterList(SmartHoppersConfig modConfig, int listType) {
        //noinspection MagicNumber
        this._listItems = new Vector<Object>(113);
        this._listNames = new Vector<String>(113);
        switch(listType) {
        case 0:
            initDumpList(modConfig);
            break;
        case 1:
            initKeepList(modConfig);
            break;
        case 2:
            initLootList(modConfig);
            break;
        }
    }

    private FilterList() {
        this._listItems = Collections.emptyList();
        this._listNames = Collections.emptyList();
    }

    /**
     * getMatchIndex returns its routing index on a hit, so passing 9999 and comparing turns the
     * result into a boolean. index receives the position of the matching entry, or the entry count
     * when nothing matched.
     */
    public boolean contains(@Nonnull ItemStack is, @Nullable MutableInt index) {
        return getMatchIndex(is, 9999, index) == 9999;
    }

    @SuppressWarnings("unused")
    public boolean isUndefined() {
        // Identity test: Collections.emptyList() returns the shared EMPTY_LIST, so only lists from
        // newUndefinedList report true.
        return this._listItems == Collections.EMPTY_LIST;
    }

    /**
     * Returns routhIndex on the first matching entry and -1 otherwise. routhIndex must be
     * non-negative, because the group loop only stops on a value of 0 or more. iiout receives the
     * position of the hit in _listItems, or its size when nothing matched.
     */
    final int getMatchIndex(@Nonnull ItemStack is, int routhIndex, MutableInt iiout) {
        int ii_out = -1;
        is = is.func_77946_l();
        MinecraftGlue.ItemStacks_setSingle(is);
        int i = 0;
        for(Object next : _listItems) {
            // Any non-ItemStack entry is taken as an OreDictionary group; one hit inside the group
            // ends both loops.
            if (!(next instanceof ItemStack)) {
                @SuppressWarnings("unchecked") List<ItemStack>list = (List<ItemStack>)next;
                for(ItemStack candidate : list) {
                    // Non-strict matching: a candidate with wildcard metadata matches every
                    // variant of its item.
                    if (OreDictionary.itemMatches(candidate, is,false)){
                        ii_out = routhIndex;
                        break;
                    }
                }
                if (ii_out >= 0)
                    break;
            } else {
                ItemStack candidate = (ItemStack)next;
                if (OreDictionary.itemMatches(candidate, is,false)){
                    ii_out = routhIndex;
                    break;
                }
            }
            // i advances only past non-matching entries, so after a break it is the index of the
            // hit.
            i++;
        }
        if (iiout!= null)
            iiout.setValue(i);
        return ii_out;
    }

    final int getMatchIndex(ItemStack is, int routhIndex) {
        return getMatchIndex(is,routhIndex,null);
    }

    /**
     * Starts at array position after, inclusive; negative values clamp to 0. It skips empty slots
     * and returns the slot index of the first matching stack, or -1. Example: gap_indices {4,7,9},
     * after 1, only slot 9 matches: positions 1 and 2 are tried and 9 is returned.
     */
    final int getNextMatch(IInventory inv, int[] gap_indices, int after) {
        int ii_out = -1;
        if (after < 0)
            after = 0;
        for(int ii = after; ii < gap_indices.length; ++ii) {
            int iindex = gap_indices[ii];
            ItemStack is = inv.func_70301_a(iindex);
            if (!MinecraftGlue.ItemStacks_isEmpty(is)) {
                ii_out = getMatchIndex(is, iindex);
                if (ii_out >= 0) {
                    break;
                }
            }
        }
        return ii_out;
    }

    final int getFirstMatch(IInventory inv, int[] gap_indices) {
        return getNextMatch(inv, gap_indices, -1);
    }

    /**
     * Shared zero-length result, returned when every non-empty slot matches.
     */
    private final static int[] NO_MISSES = new int[0];
    /**
     * Each entry is either an ItemStack or an OreDictionary List<ItemStack>; getMatchIndex casts
     * anything else to a list.
     */
    private List<Object> _listItems;
    /**
     * Names of groups added by name; addItems uses it to skip repeats and dumpState to print
     * groups.
     */
    private List<String> _listNames;

    /**
     * Returns the slot indices, in gap_indices order, of non-empty stacks that match no entry. The
     * list is allocated on the first miss only, and with no misses the shared NO_MISSES array is
     * returned.
     */
    final int[] getNonMatches(IInventory inv, int[] gap_indices) {
        ArrayList<Integer> ii_misses = null;
        for(int ii = 0; ii < gap_indices.length; ++ii) {
            int iindex = gap_indices[ii];
            ItemStack is = inv.func_70301_a(iindex);
            if (!MinecraftGlue.ItemStacks_isEmpty(is)) {
                int ii_out = getMatchIndex(is, iindex);
                if (ii_out < 0) {
                    if (ii_misses == null)
                        ii_misses = new ArrayList<Integer>();
                    ii_misses.add(iindex);
                }
            }
        }
        if (ii_misses == null)
            return NO_MISSES;
        int[] ugh = new int[ii_misses.size()];
        for(int i = 0; i < ii_misses.size(); ++i) {
            ugh[i] = ii_misses.get(i);
        }
        return ugh;
    }

    final boolean addItem(ItemStack is) {
        boolean added = false;
        // With routing index 0, any hit returns 0, so only a stack that matches no existing entry
        // (wildcards and groups included) is added.
        if (getMatchIndex(is, 0) < 0) {
            _listItems.add(is.func_77946_l());
            added = true;
        }
        return added;
    }

    /**
     * Adds the named group once per name, even when OreDictionary has no entries for it, unlike
     * addByName.
     */
    final boolean addItems(String orename) {
        boolean added = false;
        if (!_listNames.contains(orename)) {
            _listItems.add(OreDictionary.getOres(orename));
            _listNames.add(orename);
            added = true;
        }
        return added;
    }

    /**
     * Prints single-stack entries to standard output, then each recorded name with its current
     * OreDictionary entries. Group entries are not printed on their own.
     */
    final void dumpState(String listid){
        System.out.println("REGISTERED LIST ("+listid+") =======");
        for (Object item:_listItems) {
            if (item instanceof ItemStack)
                System.out.println("    ====> "+item);
        }
        if (!_listNames.isEmpty()) {
            System.out.println("  ~ (named)");
            for (String orename : _listNames) {
                List<ItemStack>all = OreDictionary.getOres(orename);
                System.out.println("    '"+orename+"'");
                for (Object item : all) {
                    System.out.println("      ==> "+item);
                }
            }
        }

    }

}
