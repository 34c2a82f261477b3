/*
 * Reads and writes the instruction compound stored on a card stack: a usage and category pair, a
 * wildcard marker, a slot-indexed item list, an optional output item and an int-array layout.
 * setItemList_ writes all of it, and the static readers decode it, each running validateIsA first.
 * getUsage and getCategory each fall back to the other tag when only one is present. getItemList_
 * rebuilds the stacks and, when filtering, swaps in wildcard variants. getItemProducedFingerprint
 * maps the layout onto list entries to build a recipe grid paired with the output, and the
 * IControlCard overrides at the end delegate to these readers.
 */
package org.oblevik.mcmods.smarthoppers.stamper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.oredict.OreDictionary;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.core.IControlCard;
import org.oblevik.mcmods.smarthoppers.items.SmartPaper;

/**
 * Named item instructions. These 'cards' come in a couple major flavors which
 * are distinguished mostly by the kind of features attached to them. Mostly,
 * though, they encode machine-readable instructions for use with other kinds
 * of smart hopper related contraptions.
 */
public class NamedInstructions extends SmartPaper implements IControlCard {

    /**
     * Tag keys inside the instruction compound; setItemList_ writes Type as the category meta and
     * Usage as the Stamps.Type meta, both as ints.
     */
    private static final String NBT_CATEGORY = "Type";
    private static final String NBT_USAGE = "Usage";

    private static final String NBT_ITEMS = MinecraftGlue.DEFAULT_ITEMLIST_TAGNAME();
    private static final String NBT_ITEMCOUNT = "ItemCount";
    private static final String NBT_PRODUCT = "Output";
    /**
     * Layout is an int array in which each position is a grid cell and each value an index into
     * the item list, or _NO_FINGERPRINT_SLOT for an empty cell.
     */
    private static final String NBT_FINGERPRINT = "Layout";

    /**
     * Tooltip cap: past this many entries the list ends with a "more" line unless the advanced
     * flag is set.
     */
    public static final int MAX_DISPLAY_ITEM_COUNT = 10;

    /**
     * Registers itself on construction; getItemStackLimit returns 1, so cards never stack.
     */
    public NamedInstructions() {
        super(SmartItemOid.NamedCard,true);
        func_77625_d(1);
        autoregister();
    }

    /**
     * Shown for an empty item list and for layout cells whose index falls outside the list.
     */
    final protected String _empty_string = MinecraftGlue.Strings.translate("hord_instr.isempty");

    /**
     * Every reader that goes through here throws on a null or foreign stack instead of returning
     * an empty result.
     */
    private static NBTTagCompound getInstr(ItemStack in) { 
        validateIsA(in); 
        return getInstr_(in); 
    }

    /**
     * Get instruction type.
     * @param in The input stack of the 'instruction' type. This $must$ be a proper stack or an IllegalArgumentException is thrown.
     * @return An instance of the known category type.
     */
    public @Nonnull static ISmartHoppersRegistrar.Category getCategory(ItemStack in) {
        // The Type tag wins; with only Usage the category is derived from the usage, and with
        // neither tag the result stays NONE.
        ISmartHoppersRegistrar.Category out = ISmartHoppersRegistrar.Category.NONE;
        NBTTagCompound nbt_instr = getInstr(in);
        if (nbt_instr!=null) {
            if (nbt_instr.func_150297_b(NBT_CATEGORY, 3 /*int*/)) 
                out = ISmartHoppersRegistrar.Category.findValue(nbt_instr.func_74762_e(NBT_CATEGORY));
            else if (nbt_instr.func_150297_b(NBT_USAGE, 3 /*int*/)) {
                Stamps.Type usage = Stamps.Type.findValue(nbt_instr.func_74762_e(NBT_USAGE));
                out = usage.category();
            }    
        }
        return out;
    }
    
    /**
     * Mirror of getCategory: Usage wins, otherwise CONVERSION maps to RECIPE and FILTERS to
     * FILTER, and any other category or no tag leaves SHELL.
     */
    final static Stamps.Type getUsage(ItemStack in) {
        Stamps.Type out = Stamps.Type.SHELL;
        NBTTagCompound nbt_instr = getInstr(in);
        if (nbt_instr!=null) {
            if (nbt_instr.func_150297_b(NBT_USAGE, 3 /*int*/)) 
                out = Stamps.Type.findValue(nbt_instr.func_74762_e(NBT_USAGE));
            else if (nbt_instr.func_150297_b(NBT_CATEGORY, 3 /*int*/)) {
                ISmartHoppersRegistrar.Category category = ISmartHoppersRegistrar.Category.findValue(nbt_instr.func_74762_e(NBT_CATEGORY));
                if (category==ISmartHoppersRegistrar.Category.CONVERSION) 
                    out = Stamps.Type.RECIPE;
                if (category==ISmartHoppersRegistrar.Category.FILTERS) 
                    out = Stamps.Type.FILTER;
            }    
        }
        return out;
    }

    /**
     * Marks a layout cell that holds no item; getItemProducedFingerprint skips it instead of
     * rejecting it as a bad index.
     */
    static final int _NO_FINGERPRINT_SLOT = -9876;

    /**
     * Non-control items get consecutive Slot bytes from 0, and storing stops at
     * MAX_STORAGE_ITEM_COUNT, so any extra items are dropped. Both public overloads pass wctype
     * -1.
     */
    final @Nonnull static ItemStack setItemList_(@Nonnull ItemStack in, Stamps.Type usage, List<ItemStack> itemlist, ItemStack output_item, int[] fingerprint, byte wctype) {
        validateIsA(in);
        NBTTagCompound nbt_instr = newInstr_(in);
        NBTTagList nbt_itemlist = new NBTTagList();
        int item_count = 0;
        List<ItemStack> control_hints = null;
        for (ItemStack item: itemlist) {
            // Control options are gathered apart and handed to addControlOptionDefs at the end, so
            // they take no slot.
            if (isControlOption(item)) {
                if (control_hints==null) control_hints = new ArrayList<ItemStack>();
                control_hints.add(item);
                continue;
            }
            NBTTagCompound nbt_item = new NBTTagCompound();
            nbt_item.func_74774_a("Slot", (byte)item_count);
            item.func_77955_b(nbt_item);
            nbt_itemlist.func_74742_a(nbt_item);
            item_count++;
            // The check follows the increment, so at most MAX_STORAGE_ITEM_COUNT items are kept.
            if (item_count==MAX_STORAGE_ITEM_COUNT) break;
        }
        // A wildcard card given only control options stores just the marker and the options,
        // returning before Usage, Type, count or list are written.
        if (item_count==0 && control_hints!=null && usage==Stamps.Type.WILDCARD) {
            nbt_instr.func_74774_a("Wildcard",wildcardType(wctype)); /* leading cmd card only for wildcard group */
            addControlOptionDefs(in,control_hints);
            return in;
        }
        nbt_instr.func_74768_a(NBT_USAGE, usage.meta());
        nbt_instr.func_74768_a(NBT_CATEGORY, usage.category().meta());
        nbt_instr.func_74774_a("Wildcard",wildcardType(wctype));
        // Taken from the tag list, so it equals the number of items stored.
        nbt_instr.func_74774_a(NBT_ITEMCOUNT, (byte)nbt_itemlist.func_74745_c());
        nbt_instr.func_74782_a(NBT_ITEMS, nbt_itemlist);
        // A null output or layout removes any earlier tag, so a rewritten card keeps no stale
        // product or layout.
        if (output_item==null) {
            nbt_instr.func_82580_o(NBT_PRODUCT);
        }
        else {
            NBTTagCompound nbt_output = new NBTTagCompound();
            output_item.func_77955_b(nbt_output);
            nbt_instr.func_74782_a(NBT_PRODUCT, nbt_output);
        }
        if (fingerprint==null) {
            nbt_instr.func_82580_o(NBT_FINGERPRINT);
        }
        else {
            nbt_instr.func_74783_a(NBT_FINGERPRINT, fingerprint);
        }
        // control_hints is null here when no options were given.
        addControlOptionDefs(in,control_hints);
        return in;
    }
    
 
    public @Nonnull static ItemStack setItemList(@Nonnull ItemStack in, Stamps.Type usage, List<ItemStack> itemlist, ItemStack output_item, int[] fingerprint) {
        return setItemList_(in,usage,itemlist,output_item,fingerprint,(byte)-1);
    }
    
    public @Nonnull static ItemStack setItemList(@Nonnull ItemStack in, Stamps.Type usage, List<ItemStack> itemlist) {
        return setItemList_(in,usage,itemlist,null,null,(byte)-1);
    }
    
    /**
     * Validate throws NullPointerException for a null stack and IllegalArgumentException for any
     * other item.
     */
    private final static void validateIsA(ItemStack in) {
        Validate.notNull(in, "A non-null stack is required");
        Validate.isTrue(in.func_77973_b() instanceof NamedInstructions, "A named-instruction item(stack) is required");
    }

    /**
     * Only items passing either Item check, and only wildcard type 1 or 2, are changed: the copy
     * keeps the size but takes OreDictionary.WILDCARD_VALUE as damage, so any meta matches. Type 2
     * also strips enchantments; in all other cases the input stack itself is returned.
     */
    private final static @Nonnull ItemStack getWildcardVersion(@Nonnull ItemStack item, byte wildcard_type) {
        ItemStack wc_item = item;
        Item ic = item.func_77973_b();
        if ((ic.func_77614_k() || ic.func_77645_m())
                    && (wildcard_type==1 || wildcard_type==2))  {
            wc_item = new ItemStack(ic, MinecraftGlue.ItemStacks_getSize(item), OreDictionary.WILDCARD_VALUE);
            if (item.func_77942_o()) {
                // The tag is copied so stripping enchantments leaves the source stack's tag
                // untouched.
                wc_item.func_77982_d(item.func_77978_p().func_74737_b()); //Safe(r) to use non-dbl stack nbt
                if (wildcard_type==2) MinecraftGlue.Enchants.removeEnchantments(wc_item);
            }
        }
        return wc_item;
    }
    
    /**
     * Returns -1 for no marker. With filtering on, a candidate that is_paper accepts yields no
     * marker.
     */
    private static byte getWildcardMarker(ItemStack candidate, boolean filtering) {
        byte wctype = (byte)-1;
        if (!filtering || !Contraptions.is_paper(candidate,true)) {
            NBTTagCompound nbt_instr = getInstr_(candidate);
            if (nbt_instr!=null) {
                wctype = nbt_instr.func_74771_c("Wildcard");
                wctype = wildcardType(wctype);
            }
        }
        return wctype;
    }
    
    /**
     * Returns null for a null compound. Entries whose Slot lies outside
     * 0..MAX_STORAGE_ITEM_COUNT-1 are skipped without counting, while entries decoding to an empty
     * stack count as errors. Example: three entries, one empty: strict gives null, non-strict
     * gives two stacks; non-strict is null only when nothing usable remains.
     */
    static final @Nullable List<ItemStack> getItemList_(@Nullable NBTTagCompound nbt_instr, boolean strict, boolean filtering) {
        List<ItemStack> out = null;
        if (nbt_instr!=null) {
            NBTTagList nbt_itemlist = nbt_instr.func_150295_c(NBT_ITEMS, 10 /*NBTTagCompound*/);
            out = new ArrayList<ItemStack>();
            int slot_errors=0;
            byte all_wildcard_type = wildcardType(nbt_instr.func_74771_c("Wildcard"));
            // A card-wide marker applies to every entry, and only while filtering.
            boolean all_wildcard = filtering && all_wildcard_type!=(byte)-1;
            for (int i=0; i<nbt_itemlist.func_74745_c(); i++) {
                NBTTagCompound slot = nbt_itemlist.func_150305_b(i);
                byte slot_index = slot.func_74771_c("Slot");
                if (slot_index<0 || slot_index>=MAX_STORAGE_ITEM_COUNT) {
                    continue;
                }
                ItemStack pstack = new ItemStack(slot);
                if (!MinecraftGlue.ItemStacks_isEmpty(pstack)) {
                    if (all_wildcard)
                        pstack = getWildcardVersion(pstack, all_wildcard_type);
                    else if (filtering) {
                        byte wildcard_type = getWildcardMarker(pstack,true);
                        if (wildcard_type!=(byte)-1)
                            pstack = getWildcardVersion(pstack, wildcard_type);
                    }
                    out.add(pstack);
                }
                else ++slot_errors;
            }
            if (slot_errors>0 && (strict || out.isEmpty())) out = null;
        }
        return out;
    }
    
    public static @Nullable List<ItemStack> getItemList(ItemStack instr, boolean strict) {
        return getItemList_(getInstr(instr), strict, false);
    }
    
    /**
     * -1 means no instruction compound; a stored count of 0 falls back to the list length.
     */
    public static int getItemCount(ItemStack instr) {
        int out = -1; //none found
        NBTTagCompound nbt_instr = getInstr(instr);
        if (nbt_instr!=null) {
            byte count = nbt_instr.func_74771_c(NBT_ITEMCOUNT);
            if (count==0) {
                NBTTagList nbt_itemlist = nbt_instr.func_150295_c(NBT_ITEMS, 10 /*NBTTagCompound*/);
                count = (byte)Math.min(0xff, nbt_itemlist.func_74745_c());
            }
            out = count;
        }
        return out;
    }
    
    /**
     * Null when there is no Output compound or it decodes to an empty stack.
     */
    final static @Nullable ItemStack getItemProduced_(NBTTagCompound nbt_instr, boolean strict) {
        ItemStack out = null;
        if (nbt_instr!=null && nbt_instr.func_150297_b(NBT_PRODUCT,10 /*NBTTagCompound*/)) {
            NBTTagCompound nbt_pstack = nbt_instr.func_74775_l(NBT_PRODUCT);
            out = new ItemStack(nbt_pstack);
            if (MinecraftGlue.ItemStacks_isEmpty(out)) out = null;
        }
        return out;
    }
    
    public static @Nullable ItemStack getItemProduced(ItemStack instr, boolean strict) {
        return getItemProduced_(getInstr(instr),strict);
    }
    
    /**
     * A rebuilt recipe grid paired with the product it should yield.
     */
    final static class Fingerprint {
        InventoryCrafting inventory; //recipe pattern | addressable
        @Nonnull ItemStack output;   //similarly, but for product
        Fingerprint(InventoryCrafting i, ItemStack r) { this.inventory=i; this.output=r; }
    }

    /**
     * Needs an output, an error-free strict list and a non-empty Layout, or the result is null.
     * Cell ii gets a one-count copy of entry layout[ii], and one out-of-range index discards the
     * whole grid. Example: layout {0, -9876, 1} with two items fills cells 0 and 2 and leaves cell
     * 1 empty.
     */
    final static @Nullable Fingerprint getItemProducedFingerprint(ItemStack in) {
        Fingerprint out = null;
        NBTTagCompound nbt_instr = getInstr(in);
        if (nbt_instr!=null) {
            ItemStack output = getItemProduced_(nbt_instr,true);
            List<ItemStack> itemlist = (output==null) ? null : getItemList_(nbt_instr,true,false);
            if (itemlist!=null && nbt_instr.func_150297_b(NBT_FINGERPRINT,11 /*IntArray*/)) {
                int[] fingerprint = nbt_instr.func_74759_k(NBT_FINGERPRINT);
                if (fingerprint.length==0) return null;
                ItemSelectionInventory inventory = new ItemSelectionInventory();
                for (int ii=0; ii<fingerprint.length; ++ii) {
                    if (fingerprint[ii]==_NO_FINGERPRINT_SLOT)
                        continue;
                    if (fingerprint[ii]<0 || fingerprint[ii]>=itemlist.size()) {
                        inventory = null;
                        break;
                    }
                    // Copied before setting the count to one, so the list stacks keep their sizes.
                    ItemStack recipe_item = itemlist.get(fingerprint[ii]).func_77946_l(); //Safe(r) dbl-use it's only nbt from nbt source
                    MinecraftGlue.ItemStacks_setSingle(recipe_item);
                    inventory.func_70299_a(ii, recipe_item);
                }
                if (inventory!=null) out = new Fingerprint(inventory,output);
            }
        }
        return out;
    }

    /**
     * Returned when no Layout tag exists, so callers loop zero times instead of checking for null.
     */
    final static private @Nonnull int[] _NO_FINGERPRINTS = new int[0]; //we know this int[] is immutable (size=0) so safe to share 

    static private @Nonnull int[] getFingerprint(@Nullable ItemStack in) {
        int[] out = _NO_FINGERPRINTS;
        NBTTagCompound nbt_instr = getInstr(in);
        if (nbt_instr!=null && nbt_instr.func_150297_b(NBT_FINGERPRINT,11 /*IntArray*/)) {
            out = nbt_instr.func_74759_k(NBT_FINGERPRINT);
        }
        return out;
    }

    @Override
    public int getItemStackLimit(ItemStack stack) {
        return 1;
    }

    /**
     * Nested cards, or paper whose display text starts with type: or recipe:, are drawn in italics
     * with an arrow.
     */
    private boolean isSpecialItem(ItemStack item,String label) {
        return Contraptions.is_instruction_card(item)
                   || (Contraptions.is_paper(item,false) && (label.startsWith("type:") || label.startsWith("recipe:")));
    }

    /**
     * Tooltip showing the card's type and the items it holds.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack item, World worldIn, List tips, ITooltipFlag advanced) {
        // Usages without a hint colour show neither a type line nor an item list, only the control
        // options at the end.
        Stamps.Type usage = getUsage(item);
        if (usage.hint_color()!=null) {
            String x="";
            // Recipe cards show (+) when a product is stored and (-) when not; other usages show
            // the translated wildcard kind when marked.
            if (Stamps.Type.RECIPE==usage) {
                ItemStack recipe_output = getItemProduced(item,false);
                x = (recipe_output==null) ? " (-)" : " (+)";
            }
            else {
                byte wctype = getWildcardMarker(item,false);
                if (wctype!=(byte)-1)
                    x = " (" + MinecraftGlue.Strings.translate("hord_instr.wildcard."+wctype) + ")";
            }
            String text = usage.hint_color()+MinecraftGlue.Strings.translate("hord_instr.type."+usage)+x+TextFormatting.RESET;
            tips.add(text);
            List<ItemStack> itemlist = getItemList(item,false);
            int ii=0;
            // T1FILTER cards list items by layout position rather than in stored order.
            boolean is_recipe = usage==Stamps.Type.RECIPE, is_assign = usage==Stamps.Type.T1FILTER;
            if (itemlist!=null) {
                if (itemlist.isEmpty()) {
                    tips.add(_empty_string);
                }
                else if (!is_assign) {
                    for (ItemStack pstack : itemlist) {
                        text = boundedDisplayString(pstack,4);
                        if (isSpecialItem(pstack,text))
                            text = TextFormatting.ITALIC+text+TextFormatting.RESET+" |>";
                        else if (is_recipe && MinecraftGlue.ItemStacks_getSize(pstack)>1) 
                            text = text + " (" + MinecraftGlue.ItemStacks_getSize(pstack) + ')';
                        tips.add(text);
                        // Cuts off only when the list exceeds the cap and the advanced flag is
                        // off; with exactly ten items all ten show.
                        if (++ii==MAX_DISPLAY_ITEM_COUNT && itemlist.size()>MAX_DISPLAY_ITEM_COUNT && !advanced.func_194127_a()) {
                            tips.add(_more_string);
                            break;
                        }
                    }
                }
                else {
                    // Each layout cell prints a 1-based label with its item, or the empty text
                    // when the index is out of range, which includes the no-item sentinel.
                    int N = itemlist.size();
                    int[] assign = getFingerprint(item);
                    for (; ii<assign.length; ii++) {
                        text = "["+(ii+1)+"] ";
                        int want_index = assign[ii];
                        if (want_index<0 || want_index>=N) {
                            text += _empty_string;
                        }
                        else {
                            ItemStack pstack = itemlist.get(want_index);                    
                            text += boundedDisplayString(pstack,4);
                            if (isSpecialItem(pstack,text))
                                text = TextFormatting.ITALIC+text+TextFormatting.RESET+" |>";
                        }
                        tips.add(text);
                    }
                }
            }
        }
        // Runs even when the type line was skipped.
        addControlOptionsInformation_(item, tips, advanced.func_194127_a(), true); 
    }
    
    @Override
    public @Nonnull ISmartHoppersRegistrar.Category getCardCategory(ItemStack stack) {
        return getCategory(stack);
    }

    @Override
    public @Nullable List<ItemStack> copyCardContents(ItemStack stack,boolean strict,boolean filtering) {
        // Unlike getItemList, this passes the filtering flag through, so callers can get wildcard
        // variants.
        return getItemList_(getInstr(stack), strict, filtering);
    }

    @Override
    public int getCardSize(ItemStack stack) {
        // The -1 for a card without instructions is reported as 0.
        int size = getItemCount(stack);
        return size>0 ? size : 0;
    }

    @Override
    public @Nullable ItemStack copyCardLinkedItem(ItemStack stack,boolean strict) {
        return getItemProduced(stack,strict);
    }

}
