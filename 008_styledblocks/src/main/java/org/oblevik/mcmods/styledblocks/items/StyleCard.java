package org.oblevik.mcmods.styledblocks.items;

import java.util.EnumMap;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.lib.Instructions;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.styledblocks.IStyle;

/**
 * A item that stores the recipe (inputs and output) to create a specific
 * styled block.
 * <p>
 * There is one card item per catalog family. The crafting recipes that
 * consume a card are defined separately.
 */
public class StyleCard extends InstructionItem {

    /** Current representational verison. */
    public static final byte CURRENT_VERSION = 1;
    /** Indicates that the card has no IStyle type. */
    public static final String NO_TYPE = "\\";
    /** Indicates that the card has no IStyle id. */
    public static final String NO_ID = "/";
    /** String delimiter used in cards. */
    public static final String DELIM = ":";

    // Persisted NBT definition keys...
    private static final String NBT_TYPE = "TmType";
    private static final String NBT_TYPE_ID = "TmTypeId";
    private static final String NBT_INPUTS = "TmInputs";
    private static final String NBT_OUTPUT = "TmOutput";
    private static final String NBT_CATEGORY = "Type";
    private static final String NBT_UI_TIP = "TmUiTip";

    /**
     * This limit is also returned by getItemStackLimit, so the two must stay in step.
     */
    private static final int _MAX_STACK_SIZE = 4;
    private static final int _MAX_TYPE_NAMELEN = 50;

    /** The registry of all card items, one per catalog family. **/
    static final EnumMap<StyleCatalog.Family, StyleCard> INSTANCES = new EnumMap<>(StyleCatalog.Family.class);

    /**
     * Creates all ready-to-use item instances for this class.
     */
    public static final void makeObjects() {
        // Each family gets exactly one card. Calling this a second time fails validation, because
        // put then returns the earlier card.
        for (StyleCatalog.Family f : StyleCatalog._FAMILIES)
            Validate.isTrue(INSTANCES.put(f, new StyleCard(f))==null,"Only one stylecard per family (%1$s)",f);
    }

    private final StyleCatalog.Family _family;

    private StyleCard(StyleCatalog.Family f) {
        super("style_card_"+f.familyname(),true,
                newproperties().func_200917_a(_MAX_STACK_SIZE)
                );
        _family = f;
        // Cards are hidden by default. isHiddenByDefault also hides a card whose family source is
        // not defined.
        _hidden = true;
    }

    @Override
    public int getItemStackLimit(ItemStack card) {
        return _MAX_STACK_SIZE;
    }

    @Override
    public ItemStack getContainerItem(ItemStack card) {
        ItemStack out = super.getContainerItem(card);
        // A card with a missing or out-of-range version leaves nothing behind in the grid after
        // crafting.
        if (!versionCheck(card))
            out = ItemStack.field_190927_a;
        return out;
    }

    /**
     * Ensure version byte values looks good.
     * <p>
     * Valid format bytes are in the range [1,CURRENT_VERSION].
     */
    public static final boolean versionCheck(@Nullable CompoundNBT defn) {
        boolean ok = false;
        if (defn!=null) {
            if (defn.func_150297_b("Version",99)) {
                byte i = defn.func_74771_c("Version");
                // Zero, negative and anything above CURRENT_VERSION fail. With CURRENT_VERSION at
                // 1, only a stored 1 passes.
                ok = i>0 && i<=CURRENT_VERSION;
            }
        }
        return ok;
    }

    public static final boolean versionCheck(@Nullable ItemStack stack) {
        // An empty stack fails before its instructions are read.
        return !ItemStacks.isEmpty(stack) && versionCheck(getInstr_(stack));
    }

    private static CompoundNBT getInstr(ItemStack stack) {
        Validate.isTrue(!ItemStacks.isEmpty(stack),"A non-empty stack is required");
        // Stacks of any other item are rejected here, so public getters throw on non-card stacks
        // instead of returning defaults.
        Validate.isTrue(INSTANCES.values().contains(stack.func_77973_b()),"A known style-card item(stack) is required");
        return getInstr_(stack);
    }

    static final String getBoundString_(ItemStack card, @Nullable CompoundNBT defn, String tagName, String notFound) {
        String out = notFound;
        // A missing tag, a tag of another type, or a blank or whitespace-only value all give
        // notFound.
        if (defn != null && defn.func_150297_b(tagName,8)) {
            String s = StringUtils.trimToEmpty(defn.func_74779_i(tagName));
            if (!s.isEmpty()) {
                out = s;
                // Values are trimmed and capped at _MAX_TYPE_NAMELEN. A 60-character type comes
                // back as its first 50 characters.
                if (s.length()>_MAX_TYPE_NAMELEN)
                    out = s.substring(0,_MAX_TYPE_NAMELEN);
            }
        }
        return out;
    }

    static final String getType_(ItemStack card, CompoundNBT nbt_instr) {
        return getBoundString_(card, nbt_instr, NBT_TYPE, NO_TYPE);
    }

    public static final String getType(ItemStack card) {
        return getType_(card,getInstr(card));
    }

    static final String getTypeId_(ItemStack card, CompoundNBT nbt_instr) {
        return getBoundString_(card, nbt_instr, NBT_TYPE_ID, NO_ID);
    }

    /**
     * Returns associated material type.
     *
     * @return In-game type(:id), in all lower-case, or {@linkplain #NO_ID} if no type.
     */
    public static final String getFullyQualifiedId(ItemStack card) {
        // A card with no type yields NO_ID even if an id is stored. Type "Stone" with id "Mossy"
        // gives "stone:mossy"; with no id it gives "stone".
        String qid = NO_ID;
        CompoundNBT defn = getInstr(card);
        String type = getType_(card,defn);
        if (!NO_TYPE.equals(type)) {
            type = type.toLowerCase(Locale.US);
            String id = getTypeId_(card,defn);
            if (!NO_ID.equals(id)) {
                id = id.toLowerCase(Locale.US);
                qid = type+DELIM+id;
            } else
                qid = type;
        }
        return qid;
    }

    @Nullable
    static final ItemStack getItemStack_(ItemStack card, CompoundNBT defn, String tagName) {
        ItemStack loaded = null;
        if (defn!=null) {
            if (defn.func_150297_b(tagName,10)) {
                CompoundNBT itemNbt = defn.func_74775_l(tagName);
                loaded = ItemStack.func_199557_a(itemNbt);
                // An empty loaded stack is reported as null, so callers see one "absent" value.
                if (ItemStacks.isEmpty(loaded))
                    loaded = null;
            }
        }
        return loaded;
    }
    public final String getCardId(ItemStack card) {
        return getFullyQualifiedId(card);
    }

    public static final boolean isa(ItemStack stack) {
        return !stack.func_190926_b() && INSTANCES.values().contains(stack.func_77973_b()) && Instructions.present(stack);
    }

    /**
     * Scans stack for common problems (assuming it has an initialized instructional part).
     *
     * @return TRUE if card looks bad
     */
    static final boolean isBad(ItemStack stack) {
        // The item check must come first. getFullyQualifiedId validates the item and would throw
        // for a non-card stack instead of this returning true.
        return (!INSTANCES.values().contains(stack.func_77973_b())
             || NO_ID.equals(getFullyQualifiedId(stack)));
    }

    // PUBLIC API //

    /**
     * Returns the {@linkplain IStyle#getType() type} of the recipe output created by the card.
     *
     * @param card A non-null card.
     *
     * @return Type name, or {@linkplain #NO_TYPE} if none.
     */
    public String getTemplateType(ItemStack card) {
        return getType(card);
    }

    /**
     * Returns the {@linkplain IStyle#getTypeId() type id} of the recipe output created by a card.
     * <p>
     * The actual meaning of the id is style-specific.
     *
     * @param card A non-null card.
     *
     * @return Type id, or {@linkplain #NO_ID} if none.
     */
    public String getTemplateTypeId(ItemStack card) {
        return getTypeId_(card, getInstr(card));
    }

    /**
     * Returns a copy of the recipe's "secondary" input item(s). The primary input is ALWAYS
     * the card.
     *
     * @return A non-null item stack copy/prototype.
     */
    public ItemStack getTemplateInputs(ItemStack card) {
        return ItemStacks.safe(getItemStack_(card, getInstr(card), NBT_INPUTS));
    }

    /**
     * Returns a copy of the agreed upon styled item stack form of the output.
     *
     * @return A non-null item stack copy/prototype.
     */
    public ItemStack getTemplateOutput(ItemStack card) {
        return ItemStacks.safe(getItemStack_(card, getInstr(card), NBT_OUTPUT));
    }

    /**
     * Returns the user tip explaining what style the card produces and what it looks like.
     *
     * @return The stored tip, or null if the card has none.
     */
    @Nullable
    public ITextComponent getUiTip(ItemStack stack) {
        CompoundNBT defn = getInstr(stack);
        // Like the other getters, this throws for empty or non-card stacks because it goes through
        // getInstr.
        return defn.func_74764_b(NBT_UI_TIP) ? Strings.deserialize(defn.func_74779_i(NBT_UI_TIP)) : null;
    }

    @Override
    public ITextComponent func_200295_i(ItemStack card) {
        String labelkey = "item.stb.style_card";
        // Assumes the stack's item is a StyleCard; any other item fails the cast.
        StyleCatalog.Family family = ((StyleCard)card.func_77973_b())._family;
        return new TranslationTextComponent(labelkey,new Object[]{StyleCatalog.getFamilyDisplayName(family)});
    }

    @Override
    public boolean isHiddenByDefault() {
        return super.isHiddenByDefault() || !SharedGlue.isDefined(_family.from());
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void func_77624_a(ItemStack card, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flags) {
        // Uses getInstr_ directly, so a card without instructions just gets no tip line instead of
        // an exception.
        final CompoundNBT defn = getInstr_(card);
        if (defn!=null && defn.func_74764_b(NBT_UI_TIP)) {
            IFormattableTextComponent component = Tooltips.toMutable(Strings.deserialize(defn.func_74779_i(NBT_UI_TIP)))
                                                          .func_240699_a_(TextFormatting.BLUE);
            if (component!=null)
                tooltip.add(component);
        }
    }

    // STATIC FACTORIES //

    public ItemStack createInstance(Item item, int amount) {
        // A null item falls back to this card.
        ItemStack card = new ItemStack(item==null ? this : item,amount);
        // The literal 1 equals CURRENT_VERSION today; a version bump must change both for new
        // cards to pass versionCheck.
        CompoundNBT defn = newInstr_(card,(byte)1);
        defn.func_74768_a(NBT_CATEGORY,6);
        return card;
    }

    /**
     * Creates a new stylecard using a styled block as recipe baseline.
     */
    public static ItemStack create(@Nonnull IStyle from, StyleCatalog.Family family) {
        Validate.notNull(from,"A valid instruction is required");
        Validate.notNull(INSTANCES.get(family),"A valid catalog family is required");
        ItemStack raw = from.getInputs();
        ItemStack out = from.getOutput();
        Validate.isTrue(!ItemStacks.isEmpty(raw),"A valid style recipe (inputs) is required");
        Validate.isTrue(!ItemStacks.isEmpty(out),"A valid style recipe (output) is required");
        ItemStack card = INSTANCES.get(family).createInstance(null);
        CompoundNBT defn = getInstr_(card);
        assert defn!=null;
        String s = StringUtils.trimToNull(from.getType());
        // The type is mandatory and trimmed; a blank type aborts creation. The id is optional, and
        // when it is omitted readers report NO_ID.
        Validate.notNull(s,"A valid non-blank style type is required");
        defn.func_74778_a(NBT_TYPE,s);
        s = StringUtils.trimToNull(from.getTypeId());
        if (s!=null)
            defn.func_74778_a(NBT_TYPE_ID,s);
        // Inputs and output each get their own fresh compound, so the two stored stacks never
        // share a tag.
        CompoundNBT stackNbt = new CompoundNBT();
        raw.func_77955_b(stackNbt);
        defn.func_218657_a(NBT_INPUTS,stackNbt);
        stackNbt = new CompoundNBT();
        out.func_77955_b(stackNbt);
        defn.func_218657_a(NBT_OUTPUT,stackNbt);
        // The card keeps its default name unless the style supplies one.
        if (from.getDisplayName()!=null)
            card.func_200302_a(from.getDisplayName());
        if (from.getUiTip()!=null)
            defn.func_74778_a(NBT_UI_TIP,Strings.serialize(from.getUiTip()));
        return card;
    }

}
