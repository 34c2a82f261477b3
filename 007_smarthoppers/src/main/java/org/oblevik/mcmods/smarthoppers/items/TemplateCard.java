/*
 * Defines the template-card item, whose NBT holds a template type, an optional type id, an input
 * stack, an output stack and an optional UI tip. The static create method writes these into a
 * card's instruction compound, and the getters read them back through getInstr. getInstr first
 * checks that the stack is a non-empty TemplateCard. The ITemplateCard and IControlCard methods
 * are thin wrappers over the same readers. Missing values come back as sentinels: a backslash for
 * type, a slash for type id, and null for stacks and the tip.
 */
package org.oblevik.mcmods.smarthoppers.items;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.smarthoppers.apis.ITemplateInstruction;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.core.IControlCard;
import org.oblevik.mcmods.smarthoppers.core.ITemplateCard;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;

/**
 * An item that represents a custom recipe template. Think of it as a
 * programmable item that tells SH how to transform designated input items
 * to a designated output item.<br/>
 * Note also that the <i>full id</i> of the card can be different than the
 * UiTip.
 *
 * @see ITemplateCard#getUiTip(ItemStack)
 */
public final class TemplateCard extends SmartPaper implements ITemplateCard, IControlCard {

    /**
     * The fixed delimiter used between the type and the type id of the
     * fully qualified id.
     */
    public static final String DELIM = ":";
    /**
     * These keys are the names stored in saved cards, so renaming one makes cards already written
     * lose that value. NBT_CATEGORY is "Type", which is distinct from NBT_TYPE's "TmType".
     */
    private static final String NBT_TYPE = "TmType";
    private static final String NBT_TYPE_ID = "TmTypeId";
    private static final String NBT_INPUTS = "TmInputs";
    private static final String NBT_OUTPUT = "TmOutput";
    private static final String NBT_CATEGORY = "Type";
    private static final String NBT_UI_TIP = "TmUiTip";

    /**
     * The cap of 4 is passed to func_77625_d in the constructor and also returned by
     * getItemStackLimit, so both uses follow this one constant.
     */
    private static final int _MAX_STACK_SIZE = 4;
    private static final int _MAX_TYPE_NAMELEN = 50;

    /**
     * Uses the TemplateCard oid with hidden set to true, then autoregisters the item.
     */
    public TemplateCard() {
        this(SmartItemOid.TemplateCard, true);
        autoregister();
    }

    public TemplateCard(SmartItemProfile oid, boolean hidden) {
        super(oid, hidden);
        func_77625_d(_MAX_STACK_SIZE);
    }

    @Override
    public int getItemStackLimit(ItemStack stack) {
        return _MAX_STACK_SIZE;
    }

    /**
     * Throws IllegalArgumentException from Validate for an empty stack or for a stack of any other
     * item class, before any NBT is touched.
     */
    private static final void validateIsA(ItemStack stack) {
        Validate.isTrue(!MinecraftGlue.ItemStacks_isEmpty(stack), "A non-null stack is required");
        Validate.isTrue((stack.func_77973_b() instanceof TemplateCard), "A template-card item(stack) is required");
    }

    /**
     * Every public reader goes through here, so a wrong stack fails fast instead of reading
     * another item's NBT.
     */
    private static NBTTagCompound getInstr(ItemStack stack) {
        validateIsA(stack);
        return getInstr_(stack);
    }

    /**
     * Returns notFound unless tagName is present as a string tag (type 8) and is non-blank after
     * trimming. A longer value is cut to _MAX_TYPE_NAMELEN characters; for example, a 60-character
     * type keeps its first 50. This cap applies to the type, the type id and the UI tip alike. A
     * null nbt_instr also yields notFound.
     */
    static final String getBoundString_(ItemStack stack, final NBTTagCompound nbt_instr, final String tagName, final String notFound) {
        String out = notFound;
        if (nbt_instr!=null && nbt_instr.func_150297_b(tagName, 8)) { // 8 = string tag
            final String s = StringUtils.trimToEmpty(nbt_instr.func_74779_i(tagName));
            if (!s.isEmpty()) {
                out = s;
                if (s.length()>_MAX_TYPE_NAMELEN) {
                    out = s.substring(0, _MAX_TYPE_NAMELEN);
                }
            }
        }
        return out;
    }

    /**
     * A backslash marks a missing type; getFullyQualifiedId tests for exactly this value.
     */
    static final String getType_(ItemStack stack, final NBTTagCompound nbt_instr) {
        return getBoundString_(stack, nbt_instr, NBT_TYPE, "\\");
    }

    public static final String getType(ItemStack stack) {
        return getType_(stack, getInstr(stack));
    }

    /**
     * A slash marks a missing type id; getFullyQualifiedId tests for exactly this value.
     */
    static final String getTypeId_(ItemStack stack, final NBTTagCompound nbt_instr) {
        return getBoundString_(stack, nbt_instr, NBT_TYPE_ID, "/");
    }

    /**
     * Builds the card id from the type and id, lower-cased with Locale.US. Type "Smelt" with id
     * "Iron" gives "smelt:iron", and type "Smelt" with no id gives "smelt". With no type the
     * result is "/", even if an id is stored. A stored type that is literally a backslash is also
     * treated as missing.
     */
    public static final String getFullyQualifiedId(ItemStack stack) {
        String qid = "/";
        final NBTTagCompound instr = getInstr(stack);
        String type = getType_(stack, instr);
        if (!"\\".equals(type)) {
            type = type.toLowerCase(Locale.US);
            String id = getTypeId_(stack, instr);
            if (!"/".equals(id)) {
                id = id.toLowerCase(Locale.US);
                qid = type+DELIM+id;
            } else {
                qid = type;
            }
        }
        return qid;
    }

    /**
     * Rebuilds an ItemStack from a compound tag (type 10). It returns null when the tag is absent
     * or of another type, and also when the rebuilt stack is empty.
     */
    @Nullable
    static final ItemStack getItemStack_(ItemStack stack, final NBTTagCompound nbt_instr, final String tagName) {
        ItemStack loaded = null;
        if (nbt_instr!=null && nbt_instr.func_150297_b(tagName, 10)) { // 10 = compound tag
            final NBTTagCompound itemNbt = nbt_instr.func_74775_l(tagName);
            loaded = new ItemStack(itemNbt);
            if (MinecraftGlue.ItemStacks_isEmpty(loaded)) {
                loaded = null;
            }
        }
        return loaded;
    }

    @Override
    public final String getCardId(ItemStack stack) {
        return getFullyQualifiedId(stack);
    }

    @Override
    public final ISmartHoppersRegistrar.Category getCardCategory(ItemStack stack) {
        return ISmartHoppersRegistrar.Category.FINISHING;
    }

    @Override
    public String getTemplateType(ItemStack stack) {
        return getType(stack);
    }

    @Override
    public String getTemplateTypeId(ItemStack stack) {
        return getTypeId_(stack, getInstr(stack));
    }

    @Override
    public int getCardSize(ItemStack stack) {
        return 1;
    }

    @Override
    public ItemStack getTemplateInputs(ItemStack stack) {
        return getItemStack_(stack, getInstr(stack), NBT_INPUTS);
    }

    @Override
    public ItemStack getTemplateOutput(ItemStack stack) {
        return getItemStack_(stack, getInstr(stack), NBT_OUTPUT);
    }

    /**
     * Returns null, not an empty list, when the card has no inputs. Otherwise the list holds just
     * the single inputs stack.
     */
    @Override
    public List<ItemStack> copyCardContents(ItemStack stack, boolean strict, boolean filtering) {
        final ItemStack inputs = getTemplateInputs(stack);
        List<ItemStack> list = null;
        if (inputs!=null) {
            list = new ArrayList<>(4);
            list.add(inputs);
        }
        return list;
    }

    @Override
    public ItemStack copyCardLinkedItem(ItemStack stack, boolean strict) {
        return getTemplateOutput(stack);
    }

    /**
     * Returns null when no tip was stored, because null is passed as the notFound value.
     */
    @Override
    public String getUiTip(ItemStack stack) {
        final NBTTagCompound nbt_instr = getInstr(stack);
        return getBoundString_(stack, nbt_instr, NBT_UI_TIP, null);
    }

    /**
     * Create an instruction card that represents the specified instruction.
     *
     * @precondition all params must not be null
     * @see ITemplateCard
     * @throws NullPointerException if the instruction or its type is missing
     * @throws IllegalArgumentException for empty inputs or output
     */
    public static ItemStack create(final ITemplateInstruction from) {
        Validate.notNull(from, "A valid instruction is required");
        final ItemStack raw = from.getInputs();
        final ItemStack out = from.getOutput();
        Validate.isTrue(!MinecraftGlue.ItemStacks_isEmpty(raw), "A valid template recipe (inputs) is required");
        Validate.isTrue(!MinecraftGlue.ItemStacks_isEmpty(out), "A valid template recipe (output) is required");
        // The color index and the FINISHING category meta are written before the recipe data. The
        // card's category is later reported by getCardCategory as a constant.
        final ItemStack card = SmartPaper.create(Contraptions.template_card, 1, null);
        final NBTTagCompound nbt_instr = getInstr_(card);
        setCustomColorIndex_(card, nbt_instr, COLORS_COUNT-2);
        nbt_instr.func_74768_a(NBT_CATEGORY, ISmartHoppersRegistrar.Category.FINISHING.meta());
        // The type is required: a blank or null type makes Validate.notNull throw
        // NullPointerException. The type id and the UI tip are only written when they are
        // non-blank.
        String s = StringUtils.trimToNull(from.getType());
        Validate.notNull(s, "A valid non-blank template type is required");
        nbt_instr.func_74778_a(NBT_TYPE, s);
        s = StringUtils.trimToNull(from.getTypeId());
        if (s!=null) {
            nbt_instr.func_74778_a(NBT_TYPE_ID, s);
        }
        // Each stack is written to its own new compound, because the inputs and the output are
        // stored under separate keys.
        NBTTagCompound stackNbt = new NBTTagCompound();
        raw.func_77955_b(stackNbt);
        nbt_instr.func_74782_a(NBT_INPUTS, stackNbt);
        stackNbt = new NBTTagCompound();
        out.func_77955_b(stackNbt);
        nbt_instr.func_74782_a(NBT_OUTPUT, stackNbt);
        PlainItem.setCustomDisplayName(card, from.getId(), from.getDisplayName());
        s = StringUtils.trimToNull(from.getUiTip());
        if (s!=null) {
            nbt_instr.func_74778_a(NBT_UI_TIP, s);
        }
        return card;
    }

}
