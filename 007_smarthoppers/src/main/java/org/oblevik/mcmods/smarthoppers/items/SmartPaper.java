/*
 * Builds, copies and reads the instruction data on smart paper stacks: a color index that tints
 * the item, a wildcard byte, and control options. Control options are named paper stacks such as
 * "/maxstack=16". Each one is checked by isControlOption and then stored twice: as the saved item
 * stack, and as flat "--name", "value" strings. newOptionSet feeds those strings to a per-item
 * jopt-simple parser, and the tooltip code reads both forms back. Shared static state includes the
 * ordered option table, the color table and a paper ore list cached on first use.
 */
package org.oblevik.mcmods.smarthoppers.items;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import joptsimple.OptionParser;
import joptsimple.OptionSet;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.common.util.Constants.NBT;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.oredict.OreDictionary;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppers;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;
import org.oblevik.mcmods.smarthoppers.core.IMultiColored;

public class SmartPaper extends SmartItem implements IMultiColored
{
    public static final byte CURRENT_VERSION = 1;

    public static final int MAX_DISPLAY_OPTION_COUNT = 4;

    public static final String NBT_COLOR_INDEX = "ColorIndex";
    public static final String NBT_OPTIONS = "CtrlOptions";
    private static final String NBT_OPTIONS_4PARSER = "CtrlOptions4P";
    public static final String NBT_WILDCARD = "Wildcard";

    @Override protected byte currentVersion() {return CURRENT_VERSION;}

    protected static final NBTTagCompound newInstr_(ItemStack stack) {
        // Precondition: the stack's item must be a SmartItem, because it is cast to get the
        // version that the two-argument form receives.
        return SmartPaper.newInstr_(stack, ((SmartItem) stack.func_77973_b()).currentVersion()); }

    private static List<ItemStack> _GENERIC_PAPER = null;
    /**
     * The ore list is fetched once, on the first call, and reused after that. A null or empty
     * stack answers false without scanning it.
     */
    public static final boolean is_like_paper(@Nullable ItemStack stack) {
        if (_GENERIC_PAPER==null) {
            _GENERIC_PAPER = OreDictionary.getOres("paper");
        }
        if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
            for (ItemStack bottle : _GENERIC_PAPER) {
                // Matching is non-strict (false), so a generic ore entry can match stacks whose
                // damage values differ.
                if (OreDictionary.itemMatches(bottle, stack, false)) return true;
            }
        }
        return false;
    }

    /**
     * wildcardType treats every value from 1 to _WILDCARD_TYPE_COUNT (4) as valid, so 3 and 4 also
     * pass even though they have no named constant here.
     */
    public static final byte _NO_WILDCARD = -1;
    public static final byte _WILDCARD_ANY = 1;
    public static final byte _WILDCARD_ANY_NO_ENCHANTS = 2;
    protected static final byte _WILDCARD_TYPE_COUNT = 4;

    public static final int _NO_COLOR = -1;

    /**
     * Pairs an RGB tint with the dye that selects it. Entries built without a dye cannot be chosen
     * through create's dye lookup.
     */
    public static final class Color {
        public final int _color;
        public final EnumDyeColor _dye;

        Color(int color) {
            this._color = color;
            this._dye = null;
        }

        Color(int color, EnumDyeColor dye) {
            this._color = color;
            this._dye = dye;
        }
    }

    private static final Color _DEFAULT_COLOR = new Color(0xFFFFFF, EnumDyeColor.WHITE);

    /**
     * Indexed by the stored color index, with 20 entries in all. The default white entry appears
     * both first and last. A dye lookup for WHITE stops at index 0, because create breaks on the
     * first match.
     */
    private static final Color[] COLORS = {
            _DEFAULT_COLOR,
            new Color(0XF9CDC1, EnumDyeColor.PINK),
            new Color(0XF9D5AE, EnumDyeColor.ORANGE),
            new Color(0XF9EDAE, EnumDyeColor.MAGENTA),
            new Color(0XF9F39B, EnumDyeColor.YELLOW),
            new Color(0XF9E69B, EnumDyeColor.RED),
            new Color(0XE9F9AE, EnumDyeColor.LIME),
            new Color(0XD4F9AE, EnumDyeColor.GREEN),
            new Color(0XCBD8F9, EnumDyeColor.BLUE),
            new Color(0XAEDEF9, EnumDyeColor.LIGHT_BLUE),
            new Color(0XD6C4F9, EnumDyeColor.PURPLE),
            new Color(0XD4CBBD, EnumDyeColor.GRAY),
            new Color(0XE0D5AE, EnumDyeColor.BROWN),
            new Color(0XD3BABA, EnumDyeColor.SILVER),
            new Color(0XAAB2B5, EnumDyeColor.CYAN),
            new Color(0XFF6644, EnumDyeColor.BLACK),
            new Color(0XF986C1),
            new Color(0XA7A7A7),
            new Color(0XEEE5B6),
            _DEFAULT_COLOR
    };
    public static final int COLORS_COUNT = COLORS.length;

    /**
     * An out-of-range index falls back to entry 0, so getColor(25) answers white.
     * getCustomColorIndex_ behaves differently and answers _NO_COLOR instead.
     */
    public static final Color getColor(int index) {
        if (index < 0 || index>=COLORS_COUNT) index = 0;
        return SmartPaper.COLORS[index];
    }

    /**
     * Takes the first table entry whose dye equals blended, so ORANGE gives index 2. A null dye or
     * a dye with no entry leaves _NO_COLOR, and setCustomColorIndex_ then stores no color key.
     */
    @Nonnull public static final ItemStack create(Item instance, int amount, EnumDyeColor blended) {
        Validate.notNull(instance, "Specific paper singleton required");
        ItemStack paper = new ItemStack(instance, amount);
        int colorIndex = SmartPaper._NO_COLOR;
        if (blended!=null) for (int i = 0; i<COLORS_COUNT; i++) {
            if (COLORS[i]._dye==blended) { colorIndex = i; break; }
        }
        NBTTagCompound nbt_instr = SmartPaper.newInstr_(paper);
        SmartPaper.setCustomColorIndex_(paper, nbt_instr, colorIndex);
        return paper;
    }

    /**
     * Always makes a single item. Each field is carried over only when the original has it with
     * the expected tag type. The two option lists are copied only as a pair, so an original
     * holding just one of them gets neither.
     */
    @Nonnull public static final ItemStack create(Item instance, ItemStack original) {
        Validate.notNull(instance, "Specific paper singleton required");
        ItemStack paper = new ItemStack(instance, 1);
        NBTTagCompound nbt_instr = SmartPaper.newInstr_(paper);
        NBTTagCompound nbt_instr_from = SmartPaper.getInstr_(original);
        if (nbt_instr_from!=null) {
            if (nbt_instr_from.func_150297_b(NBT_WILDCARD, NBT.TAG_BYTE))
                nbt_instr.func_74782_a(NBT_WILDCARD, nbt_instr_from.func_74781_a(NBT_WILDCARD).func_74737_b());
            if (nbt_instr_from.func_150297_b(NBT_COLOR_INDEX, NBT.TAG_INT))
                nbt_instr.func_74782_a(NBT_COLOR_INDEX, nbt_instr_from.func_74781_a(NBT_COLOR_INDEX).func_74737_b());
            if (nbt_instr_from.func_150297_b(NBT_OPTIONS, NBT.TAG_LIST) && nbt_instr_from.func_150297_b(NBT_OPTIONS_4PARSER, NBT.TAG_LIST)) {
                nbt_instr.func_74782_a(NBT_OPTIONS, nbt_instr_from.func_74781_a(NBT_OPTIONS).func_74737_b());
                nbt_instr.func_74782_a(NBT_OPTIONS_4PARSER, nbt_instr_from.func_74781_a(NBT_OPTIONS_4PARSER).func_74737_b());
            }
        }
        return paper;
    }

    /**
     * A missing key, a key of the wrong type, or a value outside 0..19 all give _NO_COLOR. For
     * example, a stored 25 answers -1, and getColorFrom then uses plain white.
     */
    protected static final int getCustomColorIndex_(ItemStack stack) {
        int iindex = SmartPaper._NO_COLOR;
        NBTTagCompound nbt_instr = getInstr_(stack);   
        if (nbt_instr!=null && nbt_instr.func_150297_b(NBT_COLOR_INDEX, NBT.TAG_INT)) {
            iindex = nbt_instr.func_74762_e(NBT_COLOR_INDEX);
            if (iindex<0 || iindex>=COLORS_COUNT) iindex = SmartPaper._NO_COLOR;
        }
        return iindex;
    }

    protected static final void setCustomColorIndex_(ItemStack stack, NBTTagCompound nbt_instr, int colorIndex) {
        // Removing the key first means _NO_COLOR, or any out-of-range index, leaves the tag with
        // no color at all.
        nbt_instr.func_82580_o(NBT_COLOR_INDEX);
        if (colorIndex>=0 && colorIndex<COLORS_COUNT) nbt_instr.func_74768_a(NBT_COLOR_INDEX, colorIndex);
    }

    /**
     * The id keeps its leading slash. A null _defaultValue marks a flag that takes no value. A
     * non-null one allows "=value", and _autoDefault (x>0) also accepts the bare form: "/pull" is
     * valid alone, but "/maxstack" needs "=n".
     */
    public static final class Option {
        public final String _id;
        public final Object _defaultValue;
        public boolean _autoDefault = false;

        Option(String id, Object v, int x) {
            this._id = id;
            this._defaultValue = v;
            this._autoDefault = x>0;
        }

        Option(String id) {
            this._id = id;
            this._defaultValue = null;
        }
    }

    /**
     * isControlOption stops at the first entry whose id is a prefix of the name, which is why
     * "/xpmode" has to come before "/xp". makeParser registers every entry that has no default
     * value as a plain flag.
     */
    protected static final Option[] _CONTROL_OPTIONS = {
         new Option("/any"), //keep first
         new Option("/debug"), //keep second
         new Option("/disabled"), //keep third
         new Option("/no-lock"), //keep fourth
         new Option("/capture"), //keep fifth
         new Option("/no-capture"),
         new Option("/xpmode"), //before "/xp", which is its prefix
         new Option("/xp"),
         new Option("/no-xp"),
         new Option("/pushup"),
         new Option("/no-pushup"),
         new Option("/no-pull"),
         new Option("/no-push"),
         new Option("/pull", "", 1),
         new Option("/push", "", 1),
         new Option("/switch"),
         new Option("/autofilter"),
         new Option("/no-autofilter"),
         new Option("/maxstack", "", 0),
         new Option("/cooldown", "", 0),
         new Option("/throughput", "", 1),
         new Option("/invslurp"),
         new Option("/no-invslurp"),
         new Option("/t1"),
         new Option("/duct"),
         new Option("/recycler"),
         new Option("/no-global-keeplist"),
         new Option("/furnace-duct"),
         new Option("/ERROR", "", 0),   //keep 2nd-last
         new Option("/WARNG", "", 0),   //keep last
    };

    private static final OptionSet _EMPTY_OPTION_SET;
    static {
        // Unrecognized options are allowed and only the "phffht" flag is declared, so the shared
        // set built here reports none of the control options.
        OptionParser p = new OptionParser();
        p.allowsUnrecognizedOptions();
        p.accepts("phffht");
        _EMPTY_OPTION_SET = p.parse(new String[] {""});
    }

    /**
     * Valueless entries are registered by their id minus the slash, and the value-taking ones are
     * declared explicitly afterwards. maxstack and cooldown need an Integer argument. "debug"
     * becomes required whenever ERROR or disabled is present, so a bare "--disabled" makes parse
     * throw.
     */
    private OptionParser makeParser() {
        OptionParser parser = new OptionParser();
        parser.allowsUnrecognizedOptions();    //keep first
        for (Option o : _CONTROL_OPTIONS) {    //2..(n-2)
            if (o._defaultValue==null) parser.accepts(o._id.substring(1));
        }
        parser.accepts("maxstack").withRequiredArg().ofType(Integer.class);
        parser.accepts("cooldown").withRequiredArg().ofType(Integer.class);
        parser.accepts("pull").withOptionalArg().defaultsTo("facing");
        parser.accepts("push").withOptionalArg().defaultsTo("facing");
        parser.accepts("throughput").withOptionalArg().defaultsTo("1");
        parser.accepts("ERROR").withOptionalArg();    //keep 2nd last
        parser.accepts("WARNG").withOptionalArg();     //keep last
        parser.accepts("debug").requiredIf("ERROR", "disabled");
        return parser;        
    }

    /**
     * Scans the flat parser list in order and answers the index of the option, or -1 if it is
     * absent. For example, with ["--pull","north"], option "--pull" and value "up", the list
     * becomes ["--pull","up"] and the answer is 0. A null value leaves the list unchanged.
     */
    private static int findreplaceOptionNbt(NBTTagList parserNbt, String option, String value) {
        int n = parserNbt.func_74745_c(), j;
        for (j = 0; j<n; ++j) {
            String existing = parserNbt.func_150307_f(j);
            if (StringUtils.equals(existing, option)) {
                if (value!=null) {
                    // only replaces when the next entry is a value rather than another option
                    if (j+1<n && !(parserNbt.func_150307_f(j+1).startsWith("--"))) {
                        parserNbt.func_150304_a(j+1, new NBTTagString(value));
                    }
                }
                return j;
            }
        }
        return -1;
    }

    /**
     * Appending starts at the current size, and that position is saved in each stack's "Index"
     * byte.
     */
    private static void addControlOptions_(NBTTagList optionsNbt, NBTTagList parserNbt, List<ItemStack> options) {
        int i = optionsNbt.func_74745_c();
        for (ItemStack option : options) {
            //these are also lines the parser will understand
            String optionstring = option.func_82833_r().replace("/", "--");
            String optionvalue = null;
            for (int k = optionstring.indexOf("="); k>0; ) {
                optionvalue = optionstring.substring(k+1);
                optionstring = optionstring.substring(0, k);
                k = 0-1;
            }
            // If the option is already present, only its value in the parser list is replaced.
            // Nothing is appended, and the saved item list keeps the earlier stack.
            if (findreplaceOptionNbt(parserNbt, optionstring, optionvalue)<0) {
                NBTTagCompound optionNbt = new NBTTagCompound();
                optionNbt.func_74774_a("Index", (byte) i);
                option.func_77955_b(optionNbt);
                optionsNbt.func_74742_a(optionNbt);
                parserNbt.func_74742_a(new NBTTagString(optionstring));
                if (optionvalue!=null) parserNbt.func_74742_a(new NBTTagString(optionvalue));
                ++i;
            }
        }
    }

    /**
     * Replaces the control options on a NON-EMPTY stack.
     */
    public static void setControlOptionDefs(ItemStack stack, List<ItemStack> options) {
        // A null or empty list removes both option lists. Otherwise both are rebuilt from scratch,
        // so earlier options are dropped.
        NBTTagCompound nbt_instr = SmartPaper.newInstr_(stack);
        if (options==null || options.isEmpty()) {
            nbt_instr.func_82580_o(NBT_OPTIONS);
            nbt_instr.func_82580_o(NBT_OPTIONS_4PARSER);
        } else {
            NBTTagList optionsNbt = new NBTTagList();
            NBTTagList parserNbt = new NBTTagList();
            addControlOptions_(optionsNbt, parserNbt, options);
            nbt_instr.func_74782_a(NBT_OPTIONS, optionsNbt);
            nbt_instr.func_74782_a(NBT_OPTIONS_4PARSER, parserNbt);
        }
    }

    /**
     * Appends to the lists already on the stack rather than replacing them. It answers true
     * whenever an instruction tag exists and options is non-empty, even when every option was
     * already present.
     */
    public static boolean addControlOptionDefs(ItemStack stack, List<ItemStack> options) {
        boolean updated = false;
        NBTTagCompound nbt_instr = getInstr_(stack);
        if (nbt_instr!=null && options!=null && !options.isEmpty()) {
            NBTTagList optionsNbt = nbt_instr.func_150295_c(NBT_OPTIONS, NBT.TAG_COMPOUND);
            NBTTagList parserNbt = nbt_instr.func_150295_c(NBT_OPTIONS_4PARSER, NBT.TAG_STRING);
            addControlOptions_(optionsNbt, parserNbt, options);
            nbt_instr.func_74782_a(NBT_OPTIONS, optionsNbt);
            nbt_instr.func_74782_a(NBT_OPTIONS_4PARSER, parserNbt);
            updated = true;
        }
        return updated;
    }

    /**
     * Answers if the specified stack is in fact a named paper item which is a control option (starts w/ '/') instruction.
     */
    public static boolean isControlOption(ItemStack stack) {
        // An empty stack, or one failing the name check, gives no item and answers false.
        Item item = MinecraftGlue.ItemStacks_isEmpty(stack) || !stack.func_82837_s() ? null : stack.func_77973_b();
        if (item==null) return false;
        String testString = null;
        // Only vanilla paper or exactly SmartPaper is tested. Subclasses and other items leave
        // testString null.
        if (item==MinecraftGlue.Items_paper) {
            testString = StringUtils.trimToNull(stack.func_82833_r()); 
        } else if ((item!=null) && (item.getClass() == SmartPaper.class)) {
            testString = StringUtils.trimToNull(stack.func_82833_r());
        }
        // /ERROR and /WARNG are rejected even though the table lists them, so a named stack cannot
        // add them.
        if (testString==null || "/ERROR".equals(testString) || "/WARNG".equals(testString)) return false;
        if (testString.charAt(0)=='/') {
            boolean found = false;
            // The first prefix match decides, then the loop breaks. For example, "/anyway" hits
            // "/any", which takes no value, and the lengths differ, so the answer is false.
            // "/maxstack=16" splits at index 9, which equals the id length, so the answer is true.
            for (Option c : _CONTROL_OPTIONS) {
                if (!testString.startsWith(c._id)) continue;
                if (c._defaultValue==null) { //no values allowed
                    found = testString.length()==c._id.length();
                } else {
                    int j = testString.indexOf("=");
                    if (j>0) {
                        found = testString.substring(0, j).length()==c._id.length();
                    } else if (c._autoDefault) {
                        found = testString.length()==c._id.length();
                    }
                }
                break;
            }
            if (!found) testString = null;
        } else testString = null;
        return testString!=null;
    }

    public static OptionSet emptyOptionSet() {
        // The same shared instance is returned each time.
        return _EMPTY_OPTION_SET;
    }

    @Nullable public static OptionSet newOptionSet(@Nonnull ItemStack stack, boolean emptyIfAbsent) {
        OptionSet opts = null;
        Item item = stack.func_77973_b();
        // Only SmartPaper stacks are parsed. If there is no parser list, the answer is null unless
        // emptyIfAbsent is set, in which case an empty argument array is parsed.
        if (item instanceof SmartPaper) {
            SmartPaper paper = (SmartPaper) item;
            String[] args = paper.getParserLine(stack);
            if (args==null && emptyIfAbsent) args = new String[0];
            if (args!=null) {
                // The parser belongs to the item instance and is shared by every stack of that
                // item, so parsing is serialized on it.
                synchronized (paper._opt_parser) {
                    try {
                        opts = paper._opt_parser.parse(args);
                    } catch (Exception optX) {
                        // Any parse failure is replaced by a fixed set marking debug, disabled and
                        // ERROR. Including "--debug" satisfies the requiredIf rule, so this
                        // fallback parse meets the constraint that failed above. Callers see the
                        // failure through has("ERROR").
                        String[] derped = new String[] {"--debug", "--disabled", "--ERROR"};
                        opts = paper._opt_parser.parse(derped);
                    }
                }
            }
        }
        return opts;
    }

    /**
     * Answers the (unsorted; may need defensive copy) options from a mutable stack.
     */
    @Nullable public static List<ItemStack> getControlOptionDefs(ItemStack stack) {
        // The list is created lazily and keeps the stored order. It is null when there is no
        // option tag, or when every entry loads as an empty stack. Each call builds new ItemStack
        // objects from the saved compounds.
        List<ItemStack> list = null;
        NBTTagCompound nbt_instr = getInstr_(stack);
        if (nbt_instr!=null && nbt_instr.func_150297_b(NBT_OPTIONS, NBT.TAG_LIST)) {
            NBTTagList optionsNbt = nbt_instr.func_150295_c(NBT_OPTIONS, NBT.TAG_COMPOUND);
            for (int i = 0; i<optionsNbt.func_74745_c(); ++i) {
                NBTTagCompound optionNbt = optionsNbt.func_150305_b(i); 
                ItemStack loaded = new ItemStack(optionNbt);
                if (!MinecraftGlue.ItemStacks_isEmpty(loaded)) {
                    if (list==null) list = new ArrayList<>();
                    list.add(loaded);
                }
            }
        }
        return list;
    }

    /**
     * Added to the tooltip when the option list is cut short.
     */
    protected final String _more_string = SmartHoppers._MOREDDD_LABEL;

    /**
     * Built once per item instance during field initialization.
     */
    private final OptionParser _opt_parser = makeParser();

    private String[] getParserLine(ItemStack stack) {
        List<String> list = null;
        NBTTagCompound nbt_instr = getInstr_(stack);
        // Presence is checked on NBT_OPTIONS, but the strings come from the parser list. An empty
        // parser list leaves list null, so the answer is null rather than an empty array.
        if (nbt_instr!=null && nbt_instr.func_150297_b(NBT_OPTIONS, NBT.TAG_LIST)) {
            NBTTagList parserNbt = nbt_instr.func_150295_c(NBT_OPTIONS_4PARSER, NBT.TAG_STRING);
            for (int i = 0; i<parserNbt.func_74745_c(); i++) {
                String line = parserNbt.func_150307_f(i);
                if (list==null) list = new ArrayList<>();
                list.add(line);
            }
        }
        return list==null ? null : list.toArray(ArrayUtils.EMPTY_STRING_ARRAY);
    }

    /**
     * Attempts to answer a valid wildcard type. Will always answer either -1 or >0.
     */
    public static final byte wildcardType(byte wctype) {
        // For example, 0, -3 and 5 all answer -1, while 3 answers 3.
        return (wctype<=0) ? SmartPaper._NO_WILDCARD 
             : (wctype>SmartPaper._WILDCARD_TYPE_COUNT) ? SmartPaper._NO_WILDCARD 
             : wctype;
    }

    protected final boolean isStamped(ItemStack stack) {
        NBTTagCompound nbt_instr = getInstr_(stack);
        boolean is = false;
        if (nbt_instr!=null) {
            // The stored wildcard passes through wildcardType, so only values 1..4 count. A paper
            // that holds only an options list is also stamped.
            byte wctype = wildcardType(nbt_instr.func_74771_c(NBT_WILDCARD));
            is = (wctype!=SmartPaper._NO_WILDCARD) || nbt_instr.func_150297_b(NBT_OPTIONS, NBT.TAG_LIST);
        }
        return is;
    }

    public SmartPaper() {
        // The default constructor uses the Paper profile, is not hidden, and registers itself. The
        // two-argument constructor does not call autoregister.
        this(SmartItemOid.Paper, false);
        autoregister();
    }

    public SmartPaper(SmartItemProfile oid, boolean hidden) {
        super(oid, hidden);
    }

    /** 
     * @see org.oblevik.mcmods.smarthoppers.core.IMultiColored#getColorFrom(net.minecraft.item.ItemStack, int)
     */
    @Override public int getColorFrom(ItemStack stack, int tintIndex) {
        final int default_color_num = 0xFFFFFF;
        int color_num = default_color_num;
        // Only tint layer 0 or below is colored, and other layers stay white. For example, a
        // stored index of 8 gives 0xCBD8F9.
        if (tintIndex<=0) {
            int color_index = getCustomColorIndex_(stack);
            if (color_index!=SmartPaper._NO_COLOR) {
                Color packed = COLORS[color_index];
                color_num = packed._color;
            }
        }
        return color_num;
    }

    /**
     * In some cases we don't want all the options demoed for us.
     * @param stack any stack
     * @param tooltip a display list
     * @param advanced set to true if advanced tooltips are enabled
     * @param onlyIfPresent print only if there is something here to report
     */
    protected void addControlOptionsInformation_(ItemStack stack, List<String> tooltip, boolean advanced, boolean onlyIfPresent) {
        List<ItemStack> options = getControlOptionDefs(stack);
        final boolean empty = options==null || options.isEmpty();
        if (empty && onlyIfPresent) return;
        TextFormatting labelColor = TextFormatting.BLUE;
        OptionSet opts = null;
        // Parsing happens only for advanced tooltips. The label is red when ERROR is set, and dark
        // red when the parser left stray non-option arguments.
        if (advanced) { 
            opts = newOptionSet(stack, false);
            if (opts!=null) {
                if (opts.has("ERROR")) labelColor = TextFormatting.RED;
                else if (!opts.nonOptionArguments().isEmpty()) labelColor = TextFormatting.DARK_RED;
            }
        }
        String displayString = "" + labelColor + MinecraftGlue.Strings.translate("hord_instr.type.CONTROL_OPTIONS") + TextFormatting.RESET;
        tooltip.add(displayString);
        if (!empty) {
            int i = 0;
            for (ItemStack item : options) {
                displayString = boundedDisplayString(item, 0);
                tooltip.add(displayString);
                ++i;
                // In non-advanced mode, at most four options are listed, followed by the more
                // label, and only when there are more than four. Six options show four lines plus
                // the label.
                if (!advanced && i==MAX_DISPLAY_OPTION_COUNT && options.size()>MAX_DISPLAY_OPTION_COUNT) {
                    tooltip.add(_more_string);
                    break;
                }
            }
        } else {
            tooltip.add(MinecraftGlue.Strings.translate("hord_instr.isempty"));
        }
        // opts is non-null only in advanced mode, so the /ERROR line appears only there.
        if (opts!=null) {
            if (opts.has("ERROR")) {
                tooltip.add("" + labelColor + "/ERROR" + TextFormatting.RESET);
            }
        }
    }

    @SideOnly(Side.CLIENT) @Override public void func_77624_a(ItemStack stack, World world, List tooltip, ITooltipFlag flags) {
        // onlyIfPresent is true, so a paper without options adds no tooltip lines.
        addControlOptionsInformation_(stack, tooltip, flags.func_194127_a(), true);
    }

    @Override public String func_77667_c(ItemStack stack) {
        // The exact class check excludes subclasses. A stamped SmartPaper uses a separate
        // translation key.
        boolean stamped = (stack.func_77973_b().getClass() == SmartPaper.class) && isStamped(stack);
        return stamped ? MinecraftGlue.I18N_ITEM_KEY_PREFIX()+"hord_smartpaper_stamped" : super.func_77667_c(stack);
    }

}
