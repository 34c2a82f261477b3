/*
 * Stores a style recipe on a card item and reads it back. create validates an IStyle and writes
 * its type, optional type id, inputs and output stacks and UI tip into the versioned instruction
 * compound from newInstr_, with the card's meta taken from a StyleCatalog family. The readers
 * fetch that compound through getInstr, which insists on a non-empty StyleCard stack, then go
 * through getBoundString_ or getItemStack_, which fall back to sentinels or null when a tag is
 * missing. getFullyQualifiedId combines type and id into the lower-case key used by isBad and
 * getCardId, and versionCheck decides whether a card survives crafting.
 */
package org.oblevik.mcmods.styledblocks.items;

import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.styledblocks.IMultiTextured;
import org.oblevik.mcmods.styledblocks.IStyle;
import org.oblevik.mcmods.styledblocks.MinecraftGlue;
import org.oblevik.mcmods.styledblocks.ModItems;

/**
 * A basic style recipe can be inscribed onto a style-card.
 * The card stores the recipe's inputs, output, type and optional id
 * and UI tip in its versioned instructions. Cards stack up to 4.
 */
public class StyleCard extends InstructionItem implements IMultiTextured {

    /**
     * Highest instruction version accepted; versionCheck takes only 1..CURRENT_VERSION, which is
     * just 1 while this is 0x01.
     */
    public static final byte CURRENT_VERSION = 0x01;
    /**
     * Sentinels returned when the type or id tag is missing or blank; getFullyQualifiedId returns
     * NO_ID, not NO_TYPE, when there is no type, so callers of it test for "/".
     */
    public static final String NO_TYPE = "\\";
    public static final String NO_ID = "/";
    /**
     * Separates type from id in a fully qualified id, as in "brick:fancy".
     */
    public static final String DELIM = ":"; 
    
    private static final String NBT_TYPE = "TmType";
    private static final String NBT_TYPE_ID = "TmTypeId";
    private static final String NBT_INPUTS = "TmInputs";
    private static final String NBT_OUTPUT = "TmOutput";
    private static final String NBT_CATEGORY = "Type";
    private static final String NBT_UI_TIP = "TmUiTip";

    /**
     * Applied both through the constructor call and through getItemStackLimit.
     */
    private static final int _MAX_STACK_SIZE = 4;
    /**
     * Caps every string read through getBoundString_, the UI tip included, not only type names.
     */
    private static final int _MAX_TYPE_NAMELEN = 50;
    
    public StyleCard() {
        super("style_card",false);
        func_77625_d(_MAX_STACK_SIZE);
        func_77627_a(true);
        func_77656_e(0);  
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
        autoregister();
    }
    
    @Override
    public int getItemStackLimit(final ItemStack ignoredUnused) {
        return _MAX_STACK_SIZE;
    }

    /**
     * Any card with meta above 0 reports a container item; whether a copy is actually left behind
     * is decided by getContainerItem.
     */
    @Override
    public boolean hasContainerItem(final ItemStack stack) {
        return stack.func_77960_j()>0;
    }
    
    @Override
    public ItemStack getContainerItem(final ItemStack stack) {
        // The version decides reuse: a card whose instructions pass versionCheck stays in the grid
        // as a copy; otherwise the empty stack is returned and the card is used up.
        ItemStack rstack = MinecraftGlue.ItemStacks_NULLSTACK();
        if (versionCheck(stack))
            rstack = MinecraftGlue.ItemStacks_copyItemStack(stack);
        return rstack;
    }
    
    /**
     * A null compound or a missing Version tag yields false; a stored 1 passes, while 0, negative
     * values or 2 fail.
     */
    public static final boolean versionCheck(final @Nullable NBTTagCompound nbt_instr) {
        boolean ok=false;
        if (nbt_instr!=null && nbt_instr.func_150297_b("Version", 99)) {
            byte i = nbt_instr.func_74771_c("Version");
            ok = (i>0 && i<=CURRENT_VERSION);
        }
        return ok;
    }
    
    public static final boolean versionCheck(final @Nullable ItemStack stack) {
        // Validate.isTrue throws IllegalArgumentException on an empty stack instead of returning
        // false.
        Validate.isTrue(!MinecraftGlue.ItemStacks_isEmpty(stack), "A non-empty stack is required");
        return versionCheck(getInstr_(stack));
    }
    
    /**
     * Guards the public readers: both checks throw IllegalArgumentException, so those readers
     * never work on a non-card stack.
     */
    private static final void validateIsA(final ItemStack stack) {
        Validate.isTrue(!MinecraftGlue.ItemStacks_isEmpty(stack), "A non-empty stack is required");
        Validate.isTrue(stack.func_77973_b() instanceof StyleCard, "A style-card item(stack) is required");
    }
    
    private static NBTTagCompound getInstr(final ItemStack stack) {
        validateIsA(stack);
        return getInstr_(stack);
    }
    
    //trimmed string value of tag, cut to _MAX_TYPE_NAMELEN; notFound if missing or blank
    static final String getBoundString_(final ItemStack stack, final @Nullable NBTTagCompound nbt_instr, final String tagName, final String notFound) {
        String out = notFound;
        if (nbt_instr!=null && nbt_instr.func_150297_b(tagName, 8/*STRING*/)) {
            final String s = StringUtils.trimToEmpty(nbt_instr.func_74779_i(tagName));
            if (!s.isEmpty()) {
                out = s;
                // A 60-character value keeps only its first 50 characters.
                if (s.length()>_MAX_TYPE_NAMELEN)
                    out = s.substring(0,_MAX_TYPE_NAMELEN);
            }
        }
        return out;
    }
    
    static final String getType_(final ItemStack stack, NBTTagCompound nbt_instr) {
        return getBoundString_(stack, nbt_instr, NBT_TYPE, NO_TYPE);
    }   
    
    public static final String getType(final ItemStack stack) {
        return getType_(stack, getInstr(stack));
    }
    
    static final String getTypeId_(final ItemStack stack, NBTTagCompound nbt_instr) {
        return getBoundString_(stack, nbt_instr, NBT_TYPE_ID, NO_ID);
    }   
    
    /**
     * Both parts are lower-cased with Locale.US so keys don't vary with the default locale: type
     * "Brick" with id "Fancy" gives "brick:fancy", type alone gives "brick", and no type gives "/"
     * even if an id is stored.
     */
    public static final String getFullyQualifiedId(final ItemStack stack) {
        String qid = NO_ID;
        final NBTTagCompound instr = getInstr(stack);
        String type = getType_(stack,instr); 
        if (!NO_TYPE.equals(type)) {
            type = type.toLowerCase(Locale.US);
            String id = getTypeId_(stack,instr);
            if (!NO_ID.equals(id)) {
                id = id.toLowerCase(Locale.US);
                qid = type+StyleCard.DELIM+id;
            } else {
                qid = type;
            }
        }
        return qid;
    }
    
    @Nullable
    static final ItemStack getItemStack_(final ItemStack stack, final @Nullable NBTTagCompound nbt_instr, final String tagName) {
        // Returns null both when the tag is absent and when it decodes to an empty stack; the
        // public getters pass the result through ItemStacks_safe.
        ItemStack loaded=null; 
        if (nbt_instr!=null && nbt_instr.func_150297_b(tagName, 10)) {
            final NBTTagCompound itemNbt = nbt_instr.func_74775_l(tagName);
            loaded = new ItemStack(itemNbt);
            if (MinecraftGlue.ItemStacks_isEmpty(loaded))
                loaded=null;    // was an empty/meaningless stack
        }
        return loaded;
    }

    public final String getCardId(final ItemStack stack) {
        return getFullyQualifiedId(stack);
    }
    
    /**
     * A stack is bad if it is another item, has meta 0 or below, or has no type
     * (getFullyQualifiedId then gives NO_ID).
     */
    static final boolean isBad(final ItemStack stack) {
        return (   (stack.func_77973_b()!=ModItems.style_card) || 
                   (stack.func_77960_j()<=0) || 
                   (NO_ID.equals(getFullyQualifiedId(stack))));
    }

    public String getTemplateType(final ItemStack stack) {
        return getType(stack);
    }
    
    public String getTemplateTypeId(final ItemStack stack) {
        return getTypeId_(stack,getInstr(stack));
    }
    
    public ItemStack getTemplateInputs(final ItemStack stack) {         
        return MinecraftGlue.ItemStacks_safe(getItemStack_(stack, getInstr(stack), NBT_INPUTS));
    }
    
    public ItemStack getTemplateOutput(final ItemStack stack) {
        return MinecraftGlue.ItemStacks_safe(getItemStack_(stack, getInstr(stack), NBT_OUTPUT));
    }
    
    /**
     * Passes null as the fallback, so a card without a tip returns null rather than a sentinel.
     */
    public String getUiTip(final ItemStack stack) {
        final NBTTagCompound nbt_instr = getInstr(stack);
        return getBoundString_(stack, nbt_instr, NBT_UI_TIP, null);
    }
    
    @Override
    public String func_77653_i(final ItemStack stack) {
        // Fills the translated "item.style_card.name" pattern with the family display name looked
        // up by the card's meta.
        return MinecraftGlue.Strings.translateFormatted("item.style_card.name", StyleCatalog.getFamilyDisplayName(stack.func_77960_j()));
    }

    //=========================================================================
    //RENDERING
    //
    @Override
    public int[] getInventoryRenderingMetas() {
        // Metas and names both come from StyleCatalog keyed by oid(), so the creative list below
        // uses the same metas as the models.
        return StyleCatalog.getInventoryRenderingMetasByFamily(oid());
    }
    @Override
    public String[] getInventoryRenderingNames() {
        return StyleCatalog.getInventoryRenderingNamesByFamily(oid());
    }
    @Override
    @SideOnly(Side.CLIENT)
    public void func_150895_a(final CreativeTabs tab, final NonNullList<ItemStack> list) {
        if (func_194125_a(tab)) {
            final int[] familymetas = getInventoryRenderingMetas();
            for (int i=0;i<familymetas.length;++i)
                list.add(new ItemStack(this, 1, familymetas[i]));
        }
    }
    
    /**
     * Create a style card for the items in the given style recipe. The
     * card stores the recipe's type, optional type id, inputs, output,
     * and optional display name and UI tip.
     * 
     * @return style card
     */
    public static ItemStack create(@Nonnull IStyle from, StyleCatalog.Family category) {
        // Validate.notNull throws NullPointerException and Validate.isTrue throws
        // IllegalArgumentException, so a bad recipe fails before any card is built.
        Validate.notNull(from, "A valid instruction is required");
        Validate.notNull(category);
        ItemStack raw = from.getInputs(), out = from.getOutput();
        Validate.isTrue(!MinecraftGlue.ItemStacks_isEmpty(raw), "A valid style recipe (inputs) is required");
        Validate.isTrue(!MinecraftGlue.ItemStacks_isEmpty(out), "A valid style recipe (output) is required");
        
        // The family's meta becomes the card's meta, which isBad, hasContainerItem and the display
        // name all read.
        final ItemStack card = new ItemStack(ModItems.style_card, 1, category.meta());
        // Every tag below is written into this compound; the card is returned without storing it
        // again.
        final NBTTagCompound nbt_instr = newInstr_(card,CURRENT_VERSION);
        nbt_instr.func_74768_a("Type", 6);
        
        // Only the type is mandatory; a blank type id or UI tip is left out, which readers turn
        // into NO_ID and null.
        String s = StringUtils.trimToNull(from.getType());
        Validate.notNull(s, "A valid non-blank style type is required");
        nbt_instr.func_74778_a(NBT_TYPE, s);
        
        s = StringUtils.trimToNull(from.getTypeId());
        if (s!=null)
            nbt_instr.func_74778_a(NBT_TYPE_ID, s);
        
        // Each stack is written into its own fresh compound; the inputs' count is saved too, and
        // StyleCardRecipes compares it with a layout's number of material slots.
        NBTTagCompound stackNbt = new NBTTagCompound();
        raw.func_77955_b(stackNbt);
        nbt_instr.func_74782_a(NBT_INPUTS, stackNbt);
        stackNbt = new NBTTagCompound();
        out.func_77955_b(stackNbt);
        nbt_instr.func_74782_a(NBT_OUTPUT, stackNbt);
        
        s = StringUtils.trimToNull(from.getDisplayName());
        if (s != null)
            card.func_151001_c(s);
        
        s = StringUtils.trimToNull(from.getUiTip());
        if (s!=null)
            nbt_instr.func_74778_a(NBT_UI_TIP, s);
        
        return card;
    }
}
