/*
 * Keeps a hopper label's settings in the stack's instruction compound: a color index that tints
 * the item, a wildcard byte, and control options stored twice, once as the option item stacks and
 * once as a flat list of parser tokens. setControlOptionDefs and addControlOptionDefs turn each
 * option stack's display name, such as "/maxstack=16", into the tokens "--maxstack" and "16".
 * newOptionSet later feeds those tokens to this item's shared jopt-simple parser, and a failed
 * parse yields a fixed set flagged debug, disabled and ERROR. The tooltip code reads both copies
 * back, and isControlOption decides which named paper counts as an option. The two create methods
 * build new stacks, one from a dye and one by copying another paper's settings.
 */
package org.oblevik.mcmods.smarthoppers.contraptions;

import java.util.ArrayList;
import java.util.List;

import joptsimple.OptionParser;
import joptsimple.OptionSet;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;

/**
 * Labels and control options for smart hoppers.
 */
public class SmartPaper extends SmartItem
{
    /**
     * Reports version 1 to SmartItem; it is the same value that newInstr_ below passes along.
     */
    @Override
    protected byte currentVersion() {
        return CURRENT_VERSION;
    }
    /**
     * Shorthand used throughout this class, so each fresh instruction compound is requested with
     * CURRENT_VERSION.
     */
    protected static final NBTTagCompound newInstr_(ItemStack stack) {
        return newInstr_(stack, CURRENT_VERSION);
    }

    /**
     * A tint as a packed RGB int returned to the item renderer, plus the dye it stands for; _dye
     * is null when the one-argument constructor is used.
     */
    public static final class Color
    {
        public final int _color;
        public final EnumDyeColor _dye;

        Color(int color) {
            this._color=color; this._dye=null;
        }
        Color(int color, EnumDyeColor dye) {
            this._color=color; this._dye=dye;
        }
    }
    private final static Color _DEFAULT_COLOR = new Color(0xFFFFFF, EnumDyeColor.WHITE);

    /**
     * Index 0 and index 16 both hold the default white entry, so COLORS_COUNT is 17 and both ends
     * of the valid range render alike; create never picks 16 because its search stops at the WHITE
     * match at 0.
     */
    private final static Color[] COLORS = new Color[] {
        /*0*/_DEFAULT_COLOR,
        /*1*/new Color(16371137, EnumDyeColor.PINK),
        /*2*/new Color(16373166, EnumDyeColor.ORANGE),
        /*3*/new Color(16379310, EnumDyeColor.MAGENTA),
        /*4*/new Color(16380827, EnumDyeColor.YELLOW),
        /*5*/new Color(16377499, EnumDyeColor.RED),
        /*6*/new Color(15333806, EnumDyeColor.LIME),
        /*7*/new Color(13957550, EnumDyeColor.GREEN),
        /*8*/new Color(13359353, EnumDyeColor.BLUE),
        /*9*/new Color(11460345, EnumDyeColor.LIGHT_BLUE),
        /*10*/new Color(14075129, EnumDyeColor.PURPLE),
        /*11*/new Color(13945789, EnumDyeColor.BROWN),
        /*12*/new Color(14734766, EnumDyeColor.GRAY),
        /*13*/new Color(13875898, EnumDyeColor.SILVER),
        /*14*/new Color(11186869, EnumDyeColor.CYAN),
        /*15*/new Color(16737860, EnumDyeColor.BLACK),
        /*16*/_DEFAULT_COLOR
    };
    public final static int COLORS_COUNT = COLORS.length;

    /**
     * Out-of-range indexes fall back to entry 0 instead of throwing, e.g. getColor(-1) and
     * getColor(17) both return the default white.
     */
    public static final Color getColor(int index) {
        if (index<0 || index>=COLORS_COUNT)
            index=0;
        return COLORS[index];
    }

    /**
     * Stores the index of the first COLORS entry whose dye matches; a null dye leaves colorIndex
     * at -1, which setCustomColorIndex_ treats as no color.
     */
    public static final ItemStack create(Item instance, int amount, EnumDyeColor blended)
    {
        Validate.notNull(instance,"Specific paper singleton required");
        ItemStack paper = new ItemStack(instance,amount);
        int colorIndex = -1;
        if (blended!=null) {
            for (int i=0; i<COLORS_COUNT; i++) {
                if (COLORS[i]._dye==blended) {
                    colorIndex=i;
                    break;
                }
            }
        }
        NBTTagCompound nbt_instr = newInstr_(paper);
        setCustomColorIndex_(paper,nbt_instr,colorIndex);
        return paper;
    }
    /**
     * Builds a single fresh paper and copies the other paper's wildcard, color index and options
     * onto it, each duplicated with copy(). The two option lists are copied only together, so a
     * source holding just one of them passes on neither.
     */
    public static final ItemStack create(Item instance, ItemStack original)
    {
        Validate.notNull(instance,"Specific paper singleton required");
        ItemStack paper = new ItemStack(instance,1);
        NBTTagCompound nbt_instr = newInstr_(paper);
        NBTTagCompound nbt_instr_from = getInstr_(original);
        if (nbt_instr_from!=null) {
            if (nbt_instr_from.func_150297_b(NBT_WILDCARD, 1))
                nbt_instr.func_74782_a(NBT_WILDCARD, nbt_instr_from.func_74781_a(NBT_WILDCARD).func_74737_b());
            if (nbt_instr_from.func_150297_b(NBT_COLOR_INDEX, 3))
                nbt_instr.func_74782_a(NBT_COLOR_INDEX, nbt_instr_from.func_74781_a(NBT_COLOR_INDEX).func_74737_b());
            if (nbt_instr_from.func_150297_b(NBT_OPTIONS, 9) && nbt_instr_from.func_150297_b(NBT_OPTIONS_4PARSER, 9)) {
                nbt_instr.func_74782_a(NBT_OPTIONS, nbt_instr_from.func_74781_a(NBT_OPTIONS).func_74737_b());
                nbt_instr.func_74782_a(NBT_OPTIONS_4PARSER, nbt_instr_from.func_74781_a(NBT_OPTIONS_4PARSER).func_74737_b());
            }
        }
        return paper;
    }
    /**
     * Returns -1, the same as _NO_COLOR, when there is no instruction compound, no int ColorIndex
     * tag, or a stored value outside 0..16, so callers may index COLORS directly on any other
     * result.
     */
    protected static final int getCustomColorIndex_(ItemStack stack)
    {		
        int iindex = -1;
        NBTTagCompound nbt_instr = getInstr_(stack);
        if (nbt_instr!=null && nbt_instr.func_150297_b(NBT_COLOR_INDEX, 3)) {
            iindex = nbt_instr.func_74762_e(NBT_COLOR_INDEX);
            if (iindex<0 || iindex >=COLORS_COUNT)
                iindex=-1;
        }
        return iindex;
    }
    /**
     * Removes the old tag first, so an out-of-range index such as -1 leaves the stack uncolored
     * rather than keeping a stale value.
     */
    protected final static void setCustomColorIndex_(ItemStack stack, NBTTagCompound nbt_instr, int colorIndex)
    {
        nbt_instr.func_82580_o(NBT_COLOR_INDEX);
        if (colorIndex>=0 && colorIndex<COLORS_COUNT) {
            nbt_instr.func_74768_a(NBT_COLOR_INDEX, colorIndex);
        }
    }

    public final static byte
        _NO_WILDCARD=-1,
        _WILDCARD_ANY=1,
        _WILDCARD_ANY_NO_ENCHANTS=2;
    protected final static byte
        _WILDCARD_TYPE_COUNT=4;

    /**
     * Keys inside the instruction compound; NBT_OPTIONS holds the serialized option stacks and the
     * private NBT_OPTIONS_4PARSER holds the parser tokens kept in step with them.
     */
    public static final String
        NBT_WILDCARD="Wildcard",
        NBT_COLOR_INDEX="ColorIndex",
        NBT_OPTIONS="CtrlOptions";
    private static final String
        NBT_OPTIONS_4PARSER="CtrlOptions4P";
		
    public final static int _NO_COLOR=-1;
    public final static byte CURRENT_VERSION=1;
    /**
     * Cap on listed option names when advanced tooltips are off.
     */
    public final static int MAX_DISPLAY_OPTION_COUNT=4;
	
    /**
     * A recognized control option; a non-null _defaultValue marks one that takes a value after
     * '=', a null one a plain flag.
     */
    public static final class Option
    {
        public final String _id;
        public final Object _defaultValue;

        Option(String id, Object v) {
            _id=id; _defaultValue=v;
        }
        Option(String id) {
            _id=id; _defaultValue=null;
        }
    }
    /**
     * Ids keep their leading '/'; makeParser strips it for jopt-simple, and isControlOption
     * matches names against these ids in this order.
     */
    protected static final Option[] _CONTROL_OPTIONS = new Option[] {
        new Option("/any"),
        new Option("/debug"),
        new Option("/disabled"),
        new Option("/no-lock"),
        new Option("/capture"),
        new Option("/no-capture"),
        new Option("/xp"),
        new Option("/no-xp"),
        new Option("/pushup"),
        new Option("/no-pushup"),
        new Option("/no-pull"),
        new Option("/no-push"),
        new Option("/pull",""),
        new Option("/autofilter"),
        new Option("/no-autofilter"),
        new Option("/maxstack",""),
        new Option("/cooldown",""),
        new Option("/t1"),
        new Option("/duct"),
        new Option("/recycler"),
        new Option("/no-global-keeplist"),
        new Option("/xpmode"),
        new Option("/furnace-duct"),
        new Option("/ERROR",""),
        new Option("/WARNG","")
    };
    /**
     * Built once at class load and handed to every caller of emptyOptionSet.
     */
    private final static OptionSet _EMPTY_OPTION_SET;
    static {
        OptionParser p = new OptionParser();
        p.allowsUnrecognizedOptions();
        p.accepts("phffht");
        _EMPTY_OPTION_SET=p.parse("");
    }
    /**
     * Translated once, when the item instance is constructed.
     */
    protected final String _more_string = StatCollector.func_74838_a("hord_instr.more");
    /**
     * One parser per item instance, shared by every stack of that item, which is why newOptionSet
     * locks on it while parsing.
     */
    private final OptionParser _opt_parser = makeParser();

    /**
     * Registers each flag by its id without the '/', then the valued options with their argument
     * rules. Unrecognized tokens are allowed, so jopt-simple returns them as non-option arguments
     * instead of failing. The requiredIf rule makes a parse with --ERROR or --disabled but no
     * --debug throw, which newOptionSet turns into its fallback set.
     */
    private OptionParser makeParser()
    {
        OptionParser parser = new OptionParser();
        parser.allowsUnrecognizedOptions();
        for (Option o :  SmartPaper._CONTROL_OPTIONS) {
            if (o._defaultValue==null) {
                parser.accepts(o._id.substring(1));
            }
        }
        parser.accepts("maxstack").withRequiredArg().ofType(Integer.class);
        parser.accepts("cooldown").withRequiredArg().ofType(Integer.class);
        parser.accepts("pull").withOptionalArg().defaultsTo("facing");
        parser.accepts("ERROR").withOptionalArg();
        parser.accepts("WARNG").withOptionalArg();
        parser.accepts("debug").requiredIf("ERROR","disabled");
        return parser;
    }
    /**
     * Scans the token list for an exact match of option, e.g. "--maxstack". On a match with a
     * non-null value it overwrites the next token only when one exists and does not start with
     * "--", so a flag stored without a value keeps none. Returns the first match's index, or -1.
     */
    private static int findreplaceOptionNbt(NBTTagList parserNbt, String option, String value)
    {
        int i = -1;
        final int n = parserNbt.func_74745_c();
        for (int j=0;j<n;++j) {
            String existing = parserNbt.func_150307_f(j);
            if (StringUtils.equals(existing,option)) {
                if (value!=null) {
                    if ((j+1)<n && !parserNbt.func_150307_f(j+1).startsWith("--"))
                        parserNbt.func_150304_a(j+1,new NBTTagString(value));
                }
                i=j;
                break;
            }
        }
        return i;
    }
    /**
     * Every '/' in a display name becomes "--", and text after the first '=' (unless at position
     * 0) is the value, e.g. "/cooldown=8" gives "--cooldown" and "8". A token already present only
     * gets its value refreshed and adds no stack entry. New ones append the serialized stack with
     * an Index byte counting on from the existing size, then the token and any value.
     */
    private static void addControlOptions_(NBTTagList optionsNbt, NBTTagList parserNbt, List<ItemStack> options)
    {
        int i = optionsNbt.func_74745_c();
        for (ItemStack option : options) {
            String optionstring = option.func_82833_r().replace("/","--");
            String optionvalue = null;
            int k = optionstring.indexOf("=");
            if (k>0) {
                optionvalue=optionstring.substring(k+1);
                optionstring=optionstring.substring(0,k);
            }
            if (findreplaceOptionNbt(parserNbt,optionstring,optionvalue)<0) {
                NBTTagCompound optionNbt = new NBTTagCompound();
                optionNbt.func_74774_a("Index",(byte)i);
                option.func_77955_b(optionNbt);
                optionsNbt.func_74742_a(optionNbt);
                parserNbt.func_74742_a(new NBTTagString(optionstring));
                if (optionvalue!=null)
                    parserNbt.func_74742_a(new NBTTagString(optionvalue));
                i++;
            }
        }
    }
    /**
     * Builds both lists from scratch on the compound from newInstr_, so earlier options are not
     * merged in; null or empty options remove both keys.
     */
    public static void setControlOptionDefs(ItemStack stack, List<ItemStack> options)
    {
        boolean updated = false;
        NBTTagCompound nbt_instr = newInstr_(stack);
        if (options!=null && !options.isEmpty()) {
            NBTTagList optionsNbt = new NBTTagList();
            NBTTagList parserNbt = new NBTTagList();
            addControlOptions_(optionsNbt,parserNbt,options);
            nbt_instr.func_74782_a(NBT_OPTIONS,optionsNbt);
            nbt_instr.func_74782_a(NBT_OPTIONS_4PARSER,parserNbt);
        } else {
            nbt_instr.func_82580_o(NBT_OPTIONS);
            nbt_instr.func_82580_o(NBT_OPTIONS_4PARSER);
        }
    }
    /**
     * Merges into the existing lists; getTagList returns an empty list that is not attached when a
     * key is missing, which is why both lists are set back afterwards. Returns false, changing
     * nothing, when the stack has no instruction compound or options is null or empty.
     */
    public static boolean addControlOptionDefs(ItemStack stack, List<ItemStack> options)
    {
        boolean updated = false;
        NBTTagCompound nbt_instr = getInstr_(stack);
        if (nbt_instr!=null && options!=null && !options.isEmpty()) {
            NBTTagList optionsNbt = nbt_instr.func_150295_c(NBT_OPTIONS,10);
            NBTTagList parserNbt = nbt_instr.func_150295_c(NBT_OPTIONS_4PARSER,8);
            addControlOptions_(optionsNbt,parserNbt,options);
            nbt_instr.func_74782_a(NBT_OPTIONS,optionsNbt);
            nbt_instr.func_74782_a(NBT_OPTIONS_4PARSER,parserNbt);
            updated=true;
        }
        return updated;
    }
    /**
     * Accepts only a custom-named stack of vanilla paper or of exactly SmartPaper (not a
     * subclass). The trimmed name must start with '/' and match a _CONTROL_OPTIONS entry, but
     * /ERROR and /WARNG are refused up front although the table lists them.
     */
    public static boolean isControlOption(ItemStack stack)
    {
        final Item item = (stack!=null && stack.func_82837_s()) ? stack.func_77973_b() : null;
        if (item==null)
            return false;
        String testString=null;
        if (item==Items.field_151121_aF) {
            testString=StringUtils.trimToNull(stack.func_82833_r());
        } else if (item!=null && item.getClass()==SmartPaper.class) {
            testString=StringUtils.trimToNull(stack.func_82833_r());
        }
        if (testString==null || "/ERROR".equals(testString) || "/WARNG".equals(testString))
            return false;
        // The loop stops at the first entry whose id is a prefix of the name and that matches.
        // Flag options must match that id exactly. Valued options must have '=' right after the
        // id, so a bare "/maxstack" is rejected.
        if (testString.charAt(0)=='/') {
            boolean found = false;
            // Example: "/xpmode" starts with "/xp", but /xp is a flag and the lengths 7 and 3
            // differ, so the loop goes on to the "/xpmode" entry; "/pull=up" matches "/pull"
            // because the part before '=' is 5 long.
            for (Option c : SmartPaper._CONTROL_OPTIONS) {
                if (testString.startsWith(c._id)) {
                    if (c._defaultValue==null) {
                        found = testString.length()==c._id.length();
                    } else {
                        int j = testString.indexOf("=");
                        if (j>0) {
                            found = testString.substring(0,j).length()==c._id.length();
                        }
                    }
                    if (found)
                        break;
                }
            }
            if (!found)
                testString=null;
        } else {
            testString=null;
        }
        return testString!=null;
    }
    public static OptionSet emptyOptionSet()
    {
        return _EMPTY_OPTION_SET;
    }

    public static OptionSet newOptionSet(BlockPos pos, ItemStack stack, boolean emptyIfAbsent)
    {
        OptionSet opts = null;
        final Item item = stack.func_77973_b();
        if (item instanceof SmartPaper) {
            SmartPaper paper = (SmartPaper)item;
            String[] args = paper.getParserLine(stack);
            args=args==null && emptyIfAbsent ? ArrayUtils.EMPTY_STRING_ARRAY : args;
            if (args!=null) {
                synchronized (paper._opt_parser) {
                    try {
                        opts = paper._opt_parser.parse(args);
                    } catch (Exception optX) {
                        String xyz="@"+pos.func_177958_n()+","+pos.func_177956_o()+","+pos.func_177952_p();
                        // --debug is included because --ERROR and --disabled require it, so this
                        // second parse meets the requiredIf rule.
                        String[] derped=new String[] {"--debug","--disabled","--ERROR",xyz};
                        opts = paper._opt_parser.parse(derped);
                    }
                }
            }
        }
        return opts;
    }
    /**
     * Returns the option stacks in stored order, or null rather than an empty list when the
     * options tag is absent or no entry loads; entries that load as null are skipped.
     */
    public static List<ItemStack> getControlOptionDefs(ItemStack stack)
    {
        List<ItemStack> list = null;
        NBTTagCompound nbt_instr = getInstr_(stack);
        if (nbt_instr!=null && nbt_instr.func_150297_b(NBT_OPTIONS,9)) {
            NBTTagList optionsNbt = nbt_instr.func_150295_c(NBT_OPTIONS,10);
            for (int i=0;i<optionsNbt.func_74745_c(); ++i) {
                NBTTagCompound optionNbt = (NBTTagCompound)optionsNbt.func_150305_b(i);
                ItemStack loaded = ItemStack.func_77949_a(optionNbt);
                if (loaded!=null) {
                    if (list==null)
                        list = new ArrayList<ItemStack>();
                    list.add(loaded);
                }
            }
        }
        return list;
    }
    /**
     * Checks for the options list but reads the token list; the result is null when there are no
     * tokens, which newOptionSet tells apart from an empty array.
     */
    private String[] getParserLine(ItemStack stack)
    {
        List<String> list = null;
        NBTTagCompound nbt_instr = getInstr_(stack);
        if (nbt_instr!=null && nbt_instr.func_150297_b(NBT_OPTIONS,9)) {
            NBTTagList parserNbt = nbt_instr.func_150295_c(NBT_OPTIONS_4PARSER,8);
            for (int i=0; i<parserNbt.func_74745_c(); ++i) {
                String line = parserNbt.func_150307_f(i);
                if (list==null)
                    list = new ArrayList<String>();
                list.add(line);
            }
        }
        return list==null ? null : list.toArray(ArrayUtils.EMPTY_STRING_ARRAY);
    }
    /**
     * Values 1 to _WILDCARD_TYPE_COUNT (4) pass through and all others become _NO_WILDCARD; e.g.
     * 0, which getByte returns for a missing tag, maps to -1, and so does 5.
     */
    public final static byte wildcardType(byte wctype)
    {
        return (wctype<=0) ? _NO_WILDCARD : (wctype > _WILDCARD_TYPE_COUNT ? _NO_WILDCARD : wctype);
    }
    /**
     * A valid wildcard type or an options list makes a stack stamped; a color index alone does
     * not.
     */
    protected final boolean isStamped(ItemStack stack)
    {
        NBTTagCompound nbt_instr = getInstr_(stack);
        boolean is = false;
        if (nbt_instr!=null) {
            final byte wctype = wildcardType(nbt_instr.func_74771_c(NBT_WILDCARD));
            is = (wctype!=_NO_WILDCARD || nbt_instr.func_150297_b(NBT_OPTIONS,9));
        }
        return is;
    }
	
    public SmartPaper() {
        this(SmartItemOid.Paper,false);
    }
    public SmartPaper(SmartItemProfile oid, boolean hidden) {
        super(oid,hidden);
    }

    /**
     * Only render pass 0 or below is tinted, and only when a valid color index is stored; other
     * passes keep SmartItem's color.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public int func_82790_a(ItemStack stack, int renderPass)
    {
        int default_color_num = super.func_82790_a(stack,renderPass);
        int color_num = default_color_num;
        if (renderPass<=0) {
            int color_index = getCustomColorIndex_(stack);
            if (color_index!=-1) {
                color_num = COLORS[color_index]._color;
            }
        }
        return color_num;
    }
	
    /**
     * Abbreviates the name with an ellipsis to 33 minus indent characters; abbreviate throws below
     * width 4, so indent must stay under 30.
     */
    protected final String boundedDisplayString(ItemStack item, int indent)
    {
        return StringUtils.abbreviate(item.func_82833_r(),33-indent);
    }
	
    /**
     * Adds a header, the option names and possibly an /ERROR line to tooltip; with onlyIfPresent
     * and no options it adds nothing. Only advanced tooltips parse the options, at the player's
     * position: ERROR in the result turns the header red, and leftover non-option arguments, such
     * as unknown options, turn it dark red.
     */
    protected void addControlOptionsInformation_(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced, boolean onlyIfPresent)
    {
        List<ItemStack> options = getControlOptionDefs(stack);
        boolean empty = (options==null || options.isEmpty());
        if (empty && onlyIfPresent)
            return;

        // need to establish error status effect on string color....
        //
        EnumChatFormatting labelColor = EnumChatFormatting.BLUE;
        OptionSet opts = null;
        if (advanced) {
            opts = newOptionSet(player.func_180425_c(),stack,false);
            if (opts!=null) {
                if (opts.has("ERROR")) { 
                    labelColor=EnumChatFormatting.RED;
                } else if (!opts.nonOptionArguments().isEmpty()) {
                    labelColor=EnumChatFormatting.DARK_RED;
                }
            }
        }
        
        String displayString = ""+labelColor+StatCollector.func_74838_a("hord_instr.type.CONTROL_OPTIONS")+EnumChatFormatting.RESET;
        tooltip.add(displayString);
        if (!empty) {
            int i = 0;
            for (ItemStack item :  options) {
                displayString = boundedDisplayString(item,0);
                tooltip.add(displayString);
                i++;
                // With more than MAX_DISPLAY_OPTION_COUNT options a plain tooltip stops early: for
                // 6 options it shows 4 names and the "more" line.
                if (!advanced && i==MAX_DISPLAY_OPTION_COUNT && options.size()>MAX_DISPLAY_OPTION_COUNT) {
                    tooltip.add(_more_string);
                    break;
                }
            }
        } else {
            tooltip.add(StatCollector.func_74838_a("hord_instr.isempty"));
        }
        // opts is set only in advanced mode, so plain tooltips never show this line.
        if (opts!=null && opts.has("ERROR")) {
            tooltip.add(""+labelColor+"/ERROR"+EnumChatFormatting.RESET);
        }
    }
	
    /**
     * Passes onlyIfPresent as true, so paper without options gets no extra tooltip lines.
     */
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced)
    {
        addControlOptionsInformation_(stack,player,tooltip,advanced,true);
		
    }

    /**
     * Only stamped paper whose item is exactly this class (not a subclass that
     * re-uses the paper item) gets the stamped name; all else keeps the default name.
     */
    @Override
    public String func_77667_c(ItemStack stack)
    {
        // Stamped follows isStamped: a valid wildcard type or an options list.
        final boolean stamped = (stack.func_77973_b().getClass()==SmartPaper.class && isStamped(stack));
        return stamped
            ? MinecraftGlue.I18N_ITEM_KEY_PREFIX()+"hord_smartpaper_stamped"
            : super.func_77667_c(stack);
    }
}
