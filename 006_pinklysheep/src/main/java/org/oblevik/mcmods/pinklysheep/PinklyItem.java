/*
 * Builds, configures and registers the mod's items, and gives every item the same doc-tooltip and
 * stack-marking helpers. Each static factory constructs a subclass or a plain instance, may
 * override the constructor's default tab or set a container through func_77642_a, and then
 * registers the item under the "pinklysheep" domain. The client-side tooltip helpers look up
 * translation keys against the _MISSING sentinel, colour lines gray, and append to or rewrite the
 * caller's tooltip list in place. addDocTip relies on the static fields that init() fills, so
 * init() must run before any tooltip is built. The remaining static helpers read and stamp flags
 * and counters in a per-stack "instructions" NBT compound.
 */
package org.oblevik.mcmods.pinklysheep;

import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.stats.StatList;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

@SuppressWarnings("PMD.TooManyMethods")
public class PinklyItem extends Item implements Oidable, IUiTipped {

    /**
     * A null tab keeps the constructor's default tab, and a null container skips func_77642_a;
     * registration is always the last step, so the settings are applied before the item is
     * registered.
     */
    public static final PinklyItem simpleItem(String oid, Item container, CreativeTabs tab) {
        final PinklyItem item = new PinklyItem(oid, false);
        if (tab!=null) item.func_77637_a(tab);
        if (container!=null) item.func_77642_a(container);
        return item.autoregister();
    }

    public static final PinklyItem simple(String oid) {
        return simpleItem(oid, (Item)null, (CreativeTabs)null);
    }

    public static final PinklyItem simple(String gid, String oid) {
        final PinklyGroupItem item = new PinklyGroupItem(gid, oid);
        return item.autoregister();
    }

    /**
     * Unlike the other factories, this one does not call autoregister(), because the
     * PinklyItemPile constructor already calls it.
     */
    public static final PinklyItem simple(String oid, int capacity) {
        return new PinklyItemPile(oid, capacity);
    }

    public static final PinklyItem iconitem(@Nullable String gid, String oid) {
        // Icon items are built with hidden=true, so func_150895_a adds nothing for them.
        final PinklyItem item = (gid!=null) ? (new PinklyGroupItem(gid, oid, true)) : (new PinklyItem(oid, true));
        item.func_77637_a(null);    //no creative tab
        return item.autoregister();
    }

    public static final PinklyItem iconitem(String oid) {
        return iconitem(null, oid);
    }

    public static final PinklyItem advancement_icon(String oid) {
        return iconitem("iconitems", oid);
    }

    /**
     * As {@link #simple(String, String)} with the "drops" group.
     */
    public static final PinklyItem simpledrop(String oid) {
        return simple("drops", oid);
    }

    public static final PinklyItem simple(String oid, CreativeTabs tab) {
        return simpleItem(oid, (Item)null, tab);
    }

    public static final PinklyItem container(String oid, Item container) {
        return simpleItem(oid, container, (CreativeTabs)null);
    }

    public static final PinklyFoodItem edible(String oid, int healAmount, float satModifier) {
        return new PinklyFoodItem(oid, healAmount, satModifier).autoregister();
    }

    public static final PinklyItem craftonly(String oid) {
        return new ForeverItem(oid, MinecraftGlue.CreativeTabs_misc).autoregister();
    }

    public static final PinklyBurnableItem burnable(String oid, int burnTime) {
        return (PinklyBurnableItem)new PinklyBurnableItem(oid, burnTime).autoregister();
    }

    public static final PinklyBurnableItem burnable(String gid, String oid, int burnTime) {
        return (PinklyBurnableItem)new PinklyBurnableItem(gid, oid, burnTime).autoregister();
    }

    public static final PinklyItem blessed(String oid) {
        return new PinklyBlessedItem(oid).autoregister();
    }

    public static final PinklyItem blessed(String oid, CreativeTabs tab) {
        final PinklyItem item = new PinklyBlessedItem(oid);
        if (tab!=null) item.func_77637_a(tab);
        return item.autoregister();
    }

    /**
     * Records the item in both directions (rid to item and item to rid); a slice count is stored
     * only when it is positive, so 0 or a negative value leaves no entry.
     */
    public static final PinklyItem plaquette(String oid, ResourceLocation rid, int slices) {
        final PinklyItem item = (new FlatHead("plaquettes", "plaquette_"+oid)).autoregister();
        PinklyItems.head_plaquettes.put(rid, item);
        PinklyItems.head_plaquettes_builderinfo.put(item, rid);
        if (slices>0) {
            PinklyItems.head_plaquettes_slices.put(item, slices);
        }
        return item;
    }

    public static final PinklyItem plaquette(String oid, String eid, int slices) {
        final ResourceLocation rid = new ResourceLocation("minecraft", eid);
        return plaquette(oid, rid, slices);
    }

    /** oid is for the formal item id tail end e.g. thing_name (<oid>) */
    public PinklyItem(String oid, boolean hidden) {
        _oid = oid;
        _hidden = hidden;
        // Every instance passes "pnk_" plus the oid to func_77655_b and starts on
        // CreativeTabs_materials; factories may replace the tab afterwards.
        func_77655_b("pnk_"+_oid);
        func_77637_a(MinecraftGlue.CreativeTabs_materials);
    }

    /** visible item with the default creative tab */
    public PinklyItem(String oid) {
        this(oid, false);
    }

    /** this is for the formal item id tail end e.g thing_name (oid) */
    @Override public final String oid() { return _oid; }

    @Override public String oid(ItemStack stack) { return oid(); }

    /**
     * Returns -1 for an empty stack or for an item that is not IBurnable; otherwise it asks that
     * item's burnTime for this stack.
     */
    public int getItemBurnTime(ItemStack stack) {
        int burnTime = -1;
        if (!stack.func_190926_b() && stack.func_77973_b() instanceof IBurnable) {
            burnTime = ((IBurnable)stack.func_77973_b()).burnTime(stack);
        }
        return burnTime;
    }

    /**
     * The generic return lets callers receive the registered item without writing a cast.
     */
    public static final <T> T autoregisterItem(Item item, String oid) {
        return MinecraftGlue.IniRegistries.autoregisterItem("pinklysheep", item, oid);
    }

    public final PinklyItem autoregister() {
        autoregisterItem(this, _oid);
        return this;
    }

    public static void consumeItemFromMainHand(EntityPlayer player, ItemStack stack) {
        MinecraftGlue.consumeItemFromStack(player, stack, EnumHand.MAIN_HAND, false);
    }

    @Override //hidden items are left out of creative listings
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems) {
        if (!_hidden) {
            super.func_150895_a(tab, subItems);
        }
    }

    /**
     * Tint color in ARGB8 format (0xAARRGGBB); -1 means no tint.
     */
    public int getColorFrom(ItemStack stack, int tintIndex) {
        // As an int, 0xffffffff equals -1, so this default returns the documented "no tint" value.
        return 0xffffffff;
    }

    @SideOnly(Side.CLIENT)
    @Override public void func_77624_a(ItemStack stack, World world, List<String> list, ITooltipFlag flags) {
        addDocTipDefault(stack, list);
    }
    
    /**
     * True if either "tooltip.<key>" or "tooltip_summ.<key>" translates; a lookup that falls back
     * to _MISSING counts as absent.
     */
    public static final boolean hasUiTip(final @Nonnull Block block) {
        String i18n_key = block.func_149739_a();
        String uitip = MinecraftGlue.Strings.translateDefault("tooltip."+i18n_key, _MISSING);
        if (!_MISSING.equals(uitip)) {
            return true;
        }
        uitip = MinecraftGlue.Strings.translateDefault("tooltip_summ."+i18n_key, _MISSING);
        return !_MISSING.equals(uitip);
    }

    @SideOnly(Side.CLIENT)
    private static void addWrapped(ItemStack stack, final String displayName, final String uitip, final int maxlinewidth, List<String> tooltip) {
        // Prefers the item's own font renderer and falls back to the game-wide one when the item
        // supplies none.
        FontRenderer fontRenderer = stack.func_77973_b().getFontRenderer(stack);
        if (fontRenderer == null) {
            fontRenderer = Minecraft.func_71410_x().field_71466_p;
        }
        int width = fontRenderer.func_78256_a(displayName);
        // The wrap width is the larger of the display-name width and maxlinewidth. A name 250 wide
        // wraps at 250; a name 120 wide wraps at 200.
        List<String> lines = fontRenderer.func_78271_c(uitip, Math.max(width, maxlinewidth));
        ListIterator<String> litr = lines.listIterator();
        while (litr.hasNext()) {
            String line = litr.next();
            // Each wrapped line is wrapped in GRAY and RESET on its own, so every line renders
            // gray; addDocTip later strips exactly these two codes from the last line.
            litr.set(""+TextFormatting.GRAY+line+TextFormatting.RESET);
        }
        tooltip.addAll(lines);
    }

    @SideOnly(Side.CLIENT)
    public static final boolean addDocTipLine(ItemStack stack, List<String> tooltip, String tip_id_prefix) {
        if (PinklyConfig.hideDocTooltips()) {
            return false;
        }
        boolean did = false;
        // The key is the prefix, a dot, and func_77667_c of the stack's item; the text is added as
        // one unwrapped line.
        String uitip = MinecraftGlue.Strings.translateDefault(tip_id_prefix + "." + stack.func_77973_b().func_77667_c(stack), _MISSING);
        if (!_MISSING.equals(uitip)) {
            tooltip.add(""+TextFormatting.GRAY+uitip+TextFormatting.RESET);
            did = true;
        }
        return did;
    }

    /**
     * Filled by init(); until then they stay false and 0.
     */
    private static boolean _SIMPLE_FORM_SENTENCE = false;
    private static int _GRAY_LEN, _RESET_LEN;
    
    static final void init() {
        final Locale SPANISH = new Locale("es");
        String lang = Locale.getDefault().getLanguage();
        // Languages in which the "how to see more" hint can follow the summary as another
        // sentence; an empty default language is treated the same way.
        _SIMPLE_FORM_SENTENCE = lang.isEmpty() || lang.equals(Locale.ENGLISH.getLanguage()) || lang.equals(SPANISH.getLanguage())
                || lang.equals(Locale.FRENCH.getLanguage()) || lang.equals(Locale.GERMAN.getLanguage());
        // Code lengths used to cut the formatting off the last wrapped line. While they are 0,
        // substring removes nothing and the codes stay inside the rebuilt text.
        _GRAY_LEN = TextFormatting.GRAY.toString().length();
        _RESET_LEN = TextFormatting.RESET.toString().length();
    }

    @SideOnly(Side.CLIENT)
    public static final boolean addDocTip(ItemStack stack, List<String> tooltip, String tip_id_summ, String tip_id_full) {
        if (PinklyConfig.hideDocTooltips()) {
            return false;
        }
        // The summary is used by default; the full text is chosen only when right shift is held
        // and the full key has a translation.
        boolean want_full = wantsFullDescriptionTip();
        boolean has_full = (tip_id_full!=null) && MinecraftGlue.Strings.hasTranslation(tip_id_full);
        String tip_id = tip_id_summ;
        if (want_full && has_full) {
            tip_id = tip_id_full;
        }
        boolean did = false;
        String uitip = MinecraftGlue.Strings.translateDefault(tip_id, _MISSING);
        if (!_MISSING.equals(uitip)) {
            // The reference comparison is true only when the full id was picked above. "{SUMM}" is
            // six characters, so substring(6) keeps the text after the marker and puts the summary
            // in front of it; if the summary is missing, the marker stays.
            if (uitip.startsWith("{SUMM}") && tip_id==tip_id_full) {
                String uitip_summ = MinecraftGlue.Strings.translateDefault(tip_id_summ, _MISSING);
                if (!_MISSING.equals(uitip_summ)) {
                    uitip = uitip_summ+uitip.substring(6);
                }
            }
            // tooltip.get(0) is the width reference, so the tooltip must already hold at least one
            // line, normally the display name.
            addWrapped(stack, tooltip.get(0), uitip, _TOOWIDE, tooltip);
            // The hint appears only when a full text exists but the summary is what is shown.
            if (!want_full && has_full) {
                if (_SIMPLE_FORM_SENTENCE) {
                    StringBuilder ll = new StringBuilder(300);
                    String last = tooltip.get(tooltip.size()-1);
                    // Removes the GRAY prefix and RESET suffix that addWrapped put on the last
                    // line, leaving the bare text of the last wrapped line.
                    ll.append(last.substring(_GRAY_LEN, last.length()-_RESET_LEN));
                    char ch = ll.charAt(ll.length()-1);
                    // A period is added only after a letter or digit. For example, "soft wool"
                    // becomes "soft wool." before the hint, while "soft wool!" or "soft wool)" are
                    // left as they are.
                    if (ch!='.' && ch!='!' && Character.isLetterOrDigit(ch)) {
                        ll.append('.');
                    }
                    ll.append(" ").append(MinecraftGlue.Strings.translate("tooltip.full.description.howto"));
                    // The old last line is removed and the merged text is wrapped again, so the
                    // hint flows on from the summary instead of starting a new line.
                    tooltip.remove(tooltip.size()-1);
                    addWrapped(stack, tooltip.get(0), ll.toString(), _TOOWIDE, tooltip);
                }
                else
                    tooltip.add(MinecraftGlue.Strings.translate("tooltip.full.description.howto"));
            }
            // Enchanted stacks get a blank line after the description.
            if (MinecraftGlue.Enchants.isEnchanted(stack, false)) {
                tooltip.add("");
            }
            did = true;
        }
        return did;
    }

    @SideOnly(Side.CLIENT)
    public static final boolean addDocTipDefault(final @Nonnull ItemStack stack, List<String> tooltip) {
        if (PinklyConfig.hideDocTooltips()) {
            return false;
        }
        final String i18n = stack.func_77973_b().func_77667_c(stack);
        // The summary and full keys share the stack's func_77667_c key, with "tooltip_summ." and
        // "tooltip_full." prefixes.
        return addDocTip(stack, tooltip, "tooltip_summ."+i18n, "tooltip_full."+i18n);
    }

    @SideOnly(Side.CLIENT)
    public static final boolean addDocTipSharedSummary(final @Nonnull ItemStack stack, List<String> tooltip, String tip_id_summ) {
        if (PinklyConfig.hideDocTooltips()) {
            return false;
        }
        final String i18n = stack.func_77973_b().func_77667_c(stack);
        // Lets several items share one summary key while each keeps its own full-description key.
        return addDocTip(stack, tooltip, tip_id_summ, "tooltip_full."+i18n);
    }

    /** Adds the hint line on how to show more item details */
    @SideOnly(Side.CLIENT)
    public static final void addHowToMoreItemDetailsTip(List<String> tooltip, boolean spacing) {
        // A spacer is added only when asked for, the list is non-empty, and the last line is not
        // already blank, so blank lines never double up.
        if (spacing && !(tooltip.isEmpty() || tooltip.get(tooltip.size()-1).isEmpty()))
            tooltip.add("");
        tooltip.add(MinecraftGlue.Strings.translate("tooltip.more.itemdetails.howto"));
    }

    //as per addTipLine but matches "shared" docs look and only handles when i18n default is found
    @SideOnly(Side.CLIENT)
    public static final boolean extendI18nDocTip(final String tip_id, ItemStack stack, List<String> tooltip) {
        boolean did = false;
        String uitip = MinecraftGlue.Strings.translateDefault(""+tip_id+"." + stack.func_77973_b().func_77667_c(stack), _MISSING);
        if (!_MISSING.equals(uitip)) {
            uitip = ""+TextFormatting.GRAY+uitip+TextFormatting.RESET;
            // Three cases: an empty list gets a new line; a trailing blank line is replaced by the
            // tip, and a new blank is added after it so the spacing is kept; otherwise the tip is
            // joined onto the end of the last line.
            if (tooltip.isEmpty())
                tooltip.add(uitip);
            else if (tooltip.get(tooltip.size()-1).isEmpty()) {
                tooltip.set(tooltip.size()-1, uitip);
                tooltip.add("");
            } else {
                tooltip.set(tooltip.size()-1, tooltip.get(tooltip.size()-1)+uitip);
            }
            did = true;
        }
        return did;
    }

    // Adds a tip line; a trailing blank line is filled and kept after the new line
    @SideOnly(Side.CLIENT)
    public static final boolean extendDocTip(final @Nonnull ItemStack stack, List<String> tooltip, String uitip) {
        // Returns true only when a trailing blank line was taken over; the blank is then added
        // again after the tip.
        boolean shift = false;
        if (!tooltip.isEmpty() && tooltip.get(tooltip.size()-1).isEmpty()) {
            tooltip.set(tooltip.size()-1, uitip);
            tooltip.add("");
            shift = true;
        }
        if (!shift)
            tooltip.add(uitip);
        return shift;
    }

    @SideOnly(Side.CLIENT)
    public static final boolean addOwnerTip(final @Nonnull ItemStack stack, List<String> tooltip) {
        boolean did = false;
        // Adds nothing when the stack has no owner definition; an owner without a name is shown
        // with the "entity.HIDDEN.name" text.
        MinecraftGlue.OwnerDef owner = MinecraftGlue.Instructions.getOwnerDef(stack);
        if (owner!=null) {
            String name = owner.name;
            if (name==null)
                name = MinecraftGlue.Strings.translate("entity.HIDDEN.name");
            addTipLine(tooltip, "tooltip.owner", TextFormatting.GOLD, (TextFormatting)null, name);
            did = true;
        }
        return did;
    }

    @SideOnly(Side.CLIENT)
    public static final void addTipLine(List<String> tooltip, String labelid, TextFormatting labelcolor, TextFormatting valuecolor, Object value) {
        // The gray default for the value only applies when labelcolor is set; with a null
        // labelcolor the line has no formatting codes at all.
        if (valuecolor==null)
            valuecolor = TextFormatting.GRAY;
        String displayString;
        if (labelcolor==null) {
            displayString = MinecraftGlue.Strings.translate(labelid)+value;
        } else {
            displayString = ""+labelcolor+MinecraftGlue.Strings.translate(labelid)+valuecolor+value;
        }
        tooltip.add(displayString);
    }

    @SideOnly(Side.CLIENT)
    public static final void addTipLine(List<String> tooltip, String labelid, TextFormatting labelcolor, Object line) {
        addTipLine(tooltip, labelid, labelcolor, (TextFormatting)null /*=default*/, line);
    }

    @SideOnly(Side.CLIENT)
    public static final boolean wantsFullDescriptionTip() {
        // Only the right shift key opens the full description; left shift is used for item
        // details.
        return Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
    }

    @SideOnly(Side.CLIENT)
    public static final boolean wantsMoreItemDetailsTip(boolean advancedFlag) {
        // Either the advanced tooltip flag or a held left shift asks for more details.
        return advancedFlag || Keyboard.isKeyDown(Keyboard.KEY_LSHIFT);
    }

    @SideOnly(Side.CLIENT)
    public static final String getFullDescriptionLabel() {
        return MinecraftGlue.Strings.translateDefault("tooltip.more.description", "+RSHIFT for full description...");
    }

    @SideOnly(Side.CLIENT)
    public static final String getMoreItemDetailsLabel() {
        return MinecraftGlue.Strings.translateDefault("tooltip.more.itemdetails", "+LSHIFT for more details...");
    }

    @SideOnly(Side.CLIENT)
    public static final String getFullDescriptionKeyLabel() {
        return MinecraftGlue.Strings.translateDefault("tooltips.key.RSHIFT", "+RSHIFT");
    }

    @SideOnly(Side.CLIENT)
    public static final String getMoreItemDetailsKeyLabel() {
        return MinecraftGlue.Strings.translateDefault("tooltips.key.LSHIFT", "+LSHIFT");
    }

    @SideOnly(Side.CLIENT)
    public static final String getUseKeyLabel() {
        KeyBinding keyClickBinding = Minecraft.func_71410_x().field_71474_y.field_74313_G;
        return keyClickBinding.getDisplayName();
    }

    @SideOnly(Side.CLIENT)
    public static final String getSneakKeyLabel() {
        KeyBinding keyClickBinding = Minecraft.func_71410_x().field_71474_y.field_74311_E;
        return keyClickBinding.getDisplayName();
    }

    /**
     * Pristine means the stack holds this exact item, func_77948_v is false, and no instructions
     * compound is present.
     */
    public static final boolean isPristine(final @Nonnull ItemStack stack, final @Nonnull Item singleton) {
        return (stack.func_77973_b()==singleton) && !stack.func_77948_v() && !MinecraftGlue.Instructions.present(stack);
    }
    
    /**
     * The same test as above, but any item is accepted.
     */
    public static final boolean isPristine(final @Nonnull ItemStack stack) {
        return !stack.func_77948_v() && !MinecraftGlue.Instructions.present(stack);
    }

    public static final boolean isCustom(final @Nullable ItemStack stack) {
        return MinecraftGlue.Instructions.isCustomFor(stack, "pinklysheep");
    }

    public static final boolean isXEnchanted(final @Nullable ItemStack stack) {
        return MinecraftGlue.Instructions.isXEnchanted(stack, "pinklysheep");
    }

    public static final boolean isLooted(final @Nonnull ItemStack stack) {
        return MinecraftGlue.Instructions.isLooted(stack, "pinklysheep");
    }
    
    public static final NBTTagCompound getInstrNonNull(final @Nonnull ItemStack stack, int currentVersion) {
        return MinecraftGlue.Instructions.create(stack, currentVersion, "pinklysheep");
    }
    
    public static final ItemStack createCustom(final @Nonnull Item item, int amount, int meta, int currentVersion) {
        ItemStack stack = new ItemStack(item, amount, meta);
        // The returned compound is ignored; the call is made only for what it does to the new
        // stack.
        getInstrNonNull(stack, currentVersion);
        return stack;
    }

    public static final ItemStack createCustomUnique(final @Nonnull Item item, int meta, int currentVersion, final String prefix) {
        // Unique stacks are always created with a count of 1 before they are stamped.
        ItemStack stack = new ItemStack(item, 1, meta);
        final NBTTagCompound nbt_instr = getInstrNonNull(stack, currentVersion);
        stampUnique(nbt_instr, prefix);
        return stack;
    }

    public static final void stampUnique(final @Nonnull NBTTagCompound nbt_instr, final String prefix) {
        MinecraftGlue.ItemStacks_stampUnique(nbt_instr, prefix, null);
    }

    public static final void stampXEnchanted(final @Nonnull NBTTagCompound nbt_instr, int payment, int maxpayment) {
        // A payment of 0 or less is stored as 1; for example, stampXEnchanted(nbt, 0, 0) writes
        // PrizeEnchant=1 and no MaxPrizeEnchant.
        if (payment<=0) payment = 1;
        nbt_instr.func_74768_a("PrizeEnchant", payment);
        // MaxPrizeEnchant is written only for a positive max, so an existing value is left
        // unchanged otherwise.
        if (maxpayment>0) {
            nbt_instr.func_74768_a("MaxPrizeEnchant", maxpayment);
        }
    }

    public static final NBTTagCompound stampXEnchanted(ItemStack stack) {
        final NBTTagCompound nbt_instr = MinecraftGlue.Instructions.createshell(stack, "pinklysheep");
        // Raises the payment to at least 1 but keeps a larger stored value: a missing key (read as
        // 0) becomes 1, and 4 stays 4.
        int x = Math.max(1, nbt_instr.func_74762_e("PrizeEnchant"));
        nbt_instr.func_74768_a("PrizeEnchant", x);
        return nbt_instr;
    }

    public static final boolean increaseXPayment(@Nonnull ItemStack stack, int addl_payment) {
        // Only stacks that are already X-enchanted are changed; the return value tells whether the
        // payment was increased.
        final boolean changed = MinecraftGlue.Instructions.isXEnchanted(stack, "pinklysheep");
        if (changed) {
            NBTTagCompound instr = MinecraftGlue.Instructions.get(stack);
            instr.func_74768_a("PrizeEnchant", instr.func_74762_e("PrizeEnchant")+addl_payment);
        }
        return changed;
    }

    public static final void stampXGearFlag(final @Nonnull NBTTagCompound nbt_instr) {
        nbt_instr.func_74757_a("XGear", true);
    }

    public static final void stampUnrepairable(final @Nonnull ItemStack stack) {
        // Unlike the other stamps, this calls createshell without the "pinklysheep" domain.
        MinecraftGlue.Instructions.createshell(stack).func_74757_a("Unrepairable", true);
    }

    public static final NBTTagCompound stampLooted(ItemStack stack) {
        final NBTTagCompound nbt_instr = MinecraftGlue.Instructions.createshell(stack, "pinklysheep");
        nbt_instr.func_74757_a("Looted", true);
        return nbt_instr;
    }

    public static final NBTTagCompound stampLootedXEnchanted(ItemStack stack) {
        // Built on stampLooted, so the stack is both looted and X-enchanted, with the payment
        // raised to at least 1.
        final NBTTagCompound nbt_instr = stampLooted(stack);
        int x = Math.max(1, nbt_instr.func_74762_e("PrizeEnchant"));
        nbt_instr.func_74768_a("PrizeEnchant", x);
        return nbt_instr;
    }

    public static final NBTTagCompound stampUnvanished(final ItemStack stack) {
        // Built on stampXEnchanted, so an unvanished stack also carries PrizeEnchant of at least
        // 1.
        final NBTTagCompound nbt_instr = stampXEnchanted(stack);
        nbt_instr.func_74757_a("Unvanishing", true);
        return nbt_instr;
    }

    public static final void noteItemConsumed(EntityPlayer player, ItemStack stack) {
        // The criteria trigger is only fired for EntityPlayerMP instances; other players are
        // skipped.
        if (player instanceof EntityPlayerMP) {
            CriteriaTriggers.field_193138_y.func_193148_a((EntityPlayerMP)player, stack);
        }
    }

    public static final boolean breakFragileItemUsedAsWeaponOrTool(final @Nonnull EntityPlayer player, final @Nonnull ItemStack stack, float fragility) {
        boolean broken = false;
        // Only survival players can break the item, and stacks flagged unbreakable never break.
        if (MinecraftGlue.getPlayerInSurvival(player) && !MinecraftGlue.ItemStacks_isFlaggedUnbreakable(stack)) {
            // nextFloat lies in [0,1), so the break chance is 0.05 plus fragility. A fragility of
            // 0.10 gives 15%, and 0.95 or more breaks the item every time.
            if (player.func_70681_au().nextFloat()<0.05f+fragility) {
                player.func_70669_a(stack);
                player.func_71029_a(StatList.func_188059_c(stack.func_77973_b()));
                stack.func_190918_g(1);
                broken = true;
            }
        }
        return broken;
    }

    /**
     * Default value for translation lookups; any result equal to it is treated as "no
     * translation".
     */
    private static final String _MISSING = "\\o/";
    /**
     * Minimum wrap width that addDocTip passes to addWrapped.
     */
    private static final int _TOOWIDE = 200;
    
    protected final String _oid;

    /**
     * Not final; it is set by the constructor and read by func_150895_a.
     */
    protected boolean _hidden;
}
