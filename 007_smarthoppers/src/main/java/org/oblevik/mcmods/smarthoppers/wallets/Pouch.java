/*
 * Implements a 16-slot wallet item whose slot filter admits only a fixed set of block-backed
 * items, and resolves the colors used to tint its icon. The constructor registers a "dyed" model
 * property and then autoregisters, which also registers a GUI handler built from the overridable
 * size, filter and GUI getters. A color comes, in priority order, from a named entry in the smart
 * instructions, a "withColor" name in the stack tag, a raw RGB tag, or a subclass default.
 * copyColor moves colors between stacks for recipes. The creation and open hooks make sure each
 * stack has smart instructions before it is used.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Tuple;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.IShearable;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.core.IMultiColored;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;
import org.oblevik.mcmods.smarthoppers.items.SmartItem;

/**
 * Container for up to 16 stacks of assorted single-block non-restricted items.
 * The small pouch can hold up to 16 full stacks of any of the
 * item types listed in the item stack filter, {@link Pouch#selectItemItems}.
 * The small pouch is user-colorable with ordinary dyes.<br>
 * <br>
 * Items that are not nestable in wallets are rejected by the slot filter.
 * <pre>
 *  + 00 (00) 01 (01) 02 (02) 03 (03) 04 (04) 05 (05) 06 (06) 07 (07) 08 (08)
 *  + 09 (09) 10 (0a) 11 (0b) 12 (0c) 13 (0d) 14 (0e) 15 (0f) -- -- --
 * </pre>
 *
 * @see LargePouch
 * @see SmallWalletContainer
 */
public class Pouch extends WalletItem implements IMultiColored {

    /**
     * Stamped on stacks made by small() and large(), and used by copyColor when the target item is
     * not a WalletItem.
     */
    public static final byte CURRENT_VERSION = 1;
    /**
     * Shared filter for every slot; a stack must first pass Wallets.unnestable and then match one
     * of the listed blocks.
     */
    public static final WalletInventory.SlotFilter selectItemItems = new WalletInventory.SlotFilter() {
        @Override public boolean apply(ItemStack stack) {
            if (Wallets.unnestable(stack)) return false;
            // b is the block that Block.func_149634_a returns for the stack's item; each test
            // below compares against it.
            Block b = Block.func_149634_a(stack.func_77973_b());
            // Accepted: a b equal to Blocks_air, any IPlantable or IShearable block, the listed
            // blocks, and any stack that RID.matches against "blockCactus".
            if ((b==MinecraftGlue.Blocks_air)
                    || (b instanceof IPlantable)
                    || (b instanceof IShearable)
                    || (b==MinecraftGlue.Blocks_wool) || (b==MinecraftGlue.Blocks_chorus_flower)
                    || (b==MinecraftGlue.Blocks_web) || (b==MinecraftGlue.Blocks_pumpkin) || (b==MinecraftGlue.Blocks_melon_block)
                    || (b==MinecraftGlue.Blocks_torch) || (b==MinecraftGlue.Blocks_end_rod)
                    || (b==MinecraftGlue.Blocks_skull)
                    || (MinecraftGlue.RID.matches(stack, "blockCactus"))
                    ) return true;
            // Every other block-backed item is rejected.
            return false;
        }
    };

    /**
     * Instruction key holding a palette name; setCustomColor_ writes it only when the name is a
     * key of _POUCHES_COLOR_MAP.
     */
    public static final String NBT_COLOR_NAME = "ColorName";

    /**
     * Pair of (tint 0, tint 1) colors, used when a named color is missing from the map; it is also
     * stored as "default" and "tan".
     */
    private static final Tuple<Integer, Integer> _DEFAULT_COLOR = new Tuple(0xca9c58, 0xc08c59);
    /**
     * Maps each palette name to a (tint 0, tint 1) pair, and getColorFrom picks the element by
     * tint index; the map is filled once by the static block below.
     */
    static final Map<String, Tuple<Integer, Integer>> _POUCHES_COLOR_MAP = new HashMap(31, 0.85f);

    /**
     * Any name not in the map, including null, yields _DEFAULT_COLOR, so the result is never null.
     */
    protected static final Tuple<Integer, Integer> findColorOrDefault(String colorname) {
        Tuple<Integer, Integer> preferred = _POUCHES_COLOR_MAP.get(colorname);
        return (preferred==null) ? _DEFAULT_COLOR : preferred;
    }

    /**
     * Helper for single-source-of-truth for map of all valid UI-color names for pouches.
     * <p>To add a colorname, just amend the code below.</p>
     */
    static {
        //>TAN colors (default and dyed)
        _POUCHES_COLOR_MAP.put("default",         _DEFAULT_COLOR);
        // Shares the same pair object as "default", so both names give identical tints.
        _POUCHES_COLOR_MAP.put("tan",             _DEFAULT_COLOR);
        //>PURPLE colors
        _POUCHES_COLOR_MAP.put("purple",          new Tuple(0x946794,0x946794));
        //>PINKLY colors
        _POUCHES_COLOR_MAP.put("pinkly",          new Tuple(0xffbec2,0xf4b2c9));
        _POUCHES_COLOR_MAP.put("leather",         new Tuple(0xed794e,0xd66d46));
        //>ORANGE colors
        _POUCHES_COLOR_MAP.put("orange",          new Tuple(0xf9932b,0xf9932b));
        //>RED colors
        _POUCHES_COLOR_MAP.put("red",             new Tuple(0xb8423b,0xb8342c));
        // Holds the same values as "explorer"; lookups go by name only, so repeated values are
        // allowed.
        _POUCHES_COLOR_MAP.put("burgundy",        new Tuple(0xae1011,0x995f40));
        //>AQUA colors
        _POUCHES_COLOR_MAP.put("aqua",            new Tuple(0x4ec5e7,0x4ec5e7));
        //>JAMBA juice colors
        _POUCHES_COLOR_MAP.put("rainbow",         new Tuple(0x355838,0x355838));
        //>GREEN colors
        _POUCHES_COLOR_MAP.put("green",           new Tuple(0x51a03e,0xc09e7d));
        _POUCHES_COLOR_MAP.put("cactus_green",    new Tuple(0x658619, 0x658619));
        _POUCHES_COLOR_MAP.put("lime_yellow",     new Tuple(0xa8cc26, 0xa8cc26));
        //>YELLOW colors
        _POUCHES_COLOR_MAP.put("yellow",          new Tuple(0xfed932, 0xfed93f));
        _POUCHES_COLOR_MAP.put("dirty_tan",       new Tuple(0xdcb256, 0xffffff));
        _POUCHES_COLOR_MAP.put("cream",           new Tuple(0xe3cfa7, 0xe3cfa7));
        //>GRAY colors
        _POUCHES_COLOR_MAP.put("white",           new Tuple(0xfefefe, 0xfefefe));
        _POUCHES_COLOR_MAP.put("gray",            new Tuple(0xbbbaa9, 0xb1afa0));
        _POUCHES_COLOR_MAP.put("black",           new Tuple(0x474f52, 0x474f52));
        //>BROWN colors
        //>>modded
        _POUCHES_COLOR_MAP.put("farmers_green",   new Tuple(0x73af22,0x7c3d10));
        _POUCHES_COLOR_MAP.put("explorers_red",   new Tuple(0xa45115, 0x7c3d10));
        _POUCHES_COLOR_MAP.put("miners_gray",     new Tuple(0x9da8a8, 0x3a3e3e));
        _POUCHES_COLOR_MAP.put("looters_gold",    new Tuple(0xfff200, 0xfed300));
        //>>fiber
        _POUCHES_COLOR_MAP.put("alchemist",       new Tuple(0xdf38c1,0xdf38c1));
        _POUCHES_COLOR_MAP.put("alchemist_light", new Tuple(0xd492c1,0xd492c1));
        _POUCHES_COLOR_MAP.put("librarian",       new Tuple(0x7c47df,0x7c47df));
        _POUCHES_COLOR_MAP.put("librarian_light", new Tuple(0x8f6a8f,0x8f6a8f));
        // Uses the same values as "gray", and "metalsmith_light" matches "white".
        _POUCHES_COLOR_MAP.put("metalsmith",      new Tuple(0xbbbaa9, 0xb1afa0));
        _POUCHES_COLOR_MAP.put("metalsmith_light",new Tuple(0xfefefe, 0xfefefe));
        _POUCHES_COLOR_MAP.put("toolmaker",       new Tuple(0x848cb9,0x68709e));
        //>>vanilla
        _POUCHES_COLOR_MAP.put("thief",           new Tuple(0xe0b901,0xa28100));
        _POUCHES_COLOR_MAP.put("butcher",         new Tuple(0xd96f47,0xd96f47));
        _POUCHES_COLOR_MAP.put("miner",           new Tuple(0x835432,0x835432));
        _POUCHES_COLOR_MAP.put("explorer",        new Tuple(0xae1011,0x995f40));
        _POUCHES_COLOR_MAP.put("farmer",          new Tuple(0x02e102,0x01ab02));
        _POUCHES_COLOR_MAP.put("fisherman",       new Tuple(0x35b0ce,0x30a1bd));
        _POUCHES_COLOR_MAP.put("grocer",          new Tuple(0x01ab5e,0x019552));
        _POUCHES_COLOR_MAP.put("healer",          new Tuple(0xffa402, 0xea7e02));
        _POUCHES_COLOR_MAP.put("ammo",            new Tuple(0x7a856b, 0x6a735d));
    }
    /**
     * False for empty stacks; true for Pouch and any subclass such as S3WalletItem.
     */
    public static final boolean isa(ItemStack stack) { return !MinecraftGlue.ItemStacks_isEmpty(stack) && stack.func_77973_b() instanceof Pouch; }

    public Pouch() { this(SmartItemOid.Pouch, false); }

    protected Pouch(SmartItemProfile oid, boolean hidden) {
        super(oid, hidden);
        // Registers the "dyed" property on the client, returning 1 when isDyed holds and 0
        // otherwise, so item models can switch on it.
        func_185043_a(new ResourceLocation("dyed"), new IItemPropertyGetter() {
            @SideOnly(Side.CLIENT)
            @Override public float func_185085_a(ItemStack stack, World worldIn, EntityLivingBase entityIn) { return Pouch.isDyed(stack) ? 1F : 0F; }
        });
        // Runs inside the constructor, so the overridden getters that autoregisterGuiHandler calls
        // must not depend on subclass fields that are not yet initialised.
        autoregister();
    }

    protected Pouch(SmartItemProfile oid) { this(oid, false); }

    /**
     * Yields a fresh small pouch that already carries instructions at CURRENT_VERSION.
     */
    @Override
    protected ItemStack emptyInstance() { return Pouch.small(); }

    @Override
    public GUIID getGuiID() { return GUIID.POUCH; }

    @Override
    public byte currentVersion() { return CURRENT_VERSION; }

    /**
     * 16 slots, matching the 00–0f grid in the class comment.
     */
    @Override
    protected int getWalletSize() { return 16; }

    @Override
    protected WalletInventory.SlotFilter getSlotFilter() { return selectItemItems; }

    /**
     * The "screen" presentation should use the 'normal' loot bag GUI layout.
     */
    GUIID getScreenGuiID() { return GUIID.LOOT_BAG; }

    /**
     * The handler captures the GUI id, screen GUI id, size and filter, so subclasses that override
     * those getters get their own layout.
     */
    void autoregisterGuiHandler() {
        (new WalletGuiHandler(getGuiID(), getScreenGuiID(), getWalletSize(), getSlotFilter())).autoregister();
    }
    @Override public PlainItem autoregister() {
        PlainItem out = super.autoregister();
        // Runs after super.autoregister; the returned value is the one from super.
        autoregisterGuiHandler();   //needs custom handler to get desired slot layout
        return out;
    }

    @Nullable
    private static Tuple<Integer, Integer> getCustomColorRgb(ItemStack from) {
        Tuple<Integer, Integer> out = null;
        // Reads only a tag entry under CUSTOM_COLOR_TAGNAME with type id 3, and puts the same int
        // in both elements, so both tint layers get one color. Returns null if the tag is absent.
        if (from.func_77942_o() && from.func_77978_p().func_150297_b(MinecraftGlue.CUSTOM_COLOR_TAGNAME(),3))
            out = new Tuple(from.func_77978_p().func_74762_e(MinecraftGlue.CUSTOM_COLOR_TAGNAME()), from.func_77978_p().func_74762_e(MinecraftGlue.CUSTOM_COLOR_TAGNAME()));
        return out;
    }

    private static void setCustomColorRgb(ItemStack to, int rgb) {
        // Writes into the tag that ItemStacks_getTagCompoundNonNull returns, overwriting any
        // earlier RGB.
        MinecraftGlue.ItemStacks_getTagCompoundNonNull(to).func_74768_a(MinecraftGlue.CUSTOM_COLOR_TAGNAME(), rgb);
    }

    private static final ItemStack copyColorFromAlternateSource(@Nonnull ItemStack from, @Nonnull ItemStack to) {
        // A dye source turns its damage value into an EnumDyeColor and stores that color's RGB on
        // the target.
        if (from.func_77973_b() == MinecraftGlue.Items_dye) {
            int colorValue = MinecraftGlue.Colors.getRGB(EnumDyeColor.func_176766_a(from.func_77960_j()));
            setCustomColorRgb(to, colorValue);
        } else {
            // Otherwise it copies the source's raw RGB, falling back to a pouch source's default
            // color. The first element is used, and the target is left unchanged when neither
            // exists.
            Tuple<Integer,Integer> color = getCustomColorRgb(from);
            if (color==null && Pouch.isa(from))
                color = ((Pouch) from.func_77973_b()).getDefaultColor(from);
            if (color != null)
                setCustomColorRgb(to,color.func_76341_a());
        }
        return to;
    }

    /**
     * For use in anvil/crafting table recipes.
     *
     * @param from stack of item from which to extract color
     * @param to corresponding pouch to which to copy color
     * @return the 'to' stack colored according to Smart rules
     */
    public static final ItemStack copyColor(@Nonnull ItemStack from, @Nonnull ItemStack to) {
        // Looks for a palette name on the source: first in its instructions; only if it has no
        // instructions, in its tag's "withColor" entry. Names missing from the map are ignored.
        String colorname = null;
        NBTTagCompound instr = getInstr_(from);
        if (instr!=null && instr.func_150297_b(NBT_COLOR_NAME,8)) {
            String key = instr.func_74779_i(NBT_COLOR_NAME);
            if (_POUCHES_COLOR_MAP.containsKey(key)) colorname = key;
        }
        if (instr==null && from.func_77942_o()) {
            String key = from.func_77978_p().func_74779_i("withColor");
            if (_POUCHES_COLOR_MAP.containsKey(key)) colorname = key;
        }
        // A found name goes into the target's new smart instructions, using the target's own data
        // version when it is a WalletItem.
        if (colorname!=null) {
            byte dataversion = Pouch.CURRENT_VERSION;
            if (to.func_77973_b() instanceof WalletItem)
                dataversion = ((WalletItem) to.func_77973_b()).currentVersion();
            NBTTagCompound to_instr = SmartItem.newSmartInstructions(to, dataversion);
            setCustomColor_(to, to_instr, colorname);
        } else {
            // The name is cleared first because getCustomColor_ gives it priority; a leftover name
            // would hide the RGB copied next. Example: dyeing a pouch named "red" removes "red"
            // and stores the dye's RGB.
            if (MinecraftGlue.Instructions.present(to)) MinecraftGlue.Instructions.get(to).func_82580_o(NBT_COLOR_NAME);
            to = copyColorFromAlternateSource(from, to);
        }
        return to;
    }

    /**
     * Checks pouch stack to see if it is "dyed".
     *
     * @param pouch stack of small or large pouch items
     * @return true if a named color, a custom rgb color or a default color is present
     */
    public static final boolean isDyed(ItemStack pouch) {
        // True when the instructions hold a color name (even one missing from the map), when a raw
        // RGB tag exists, or when the subclass default is non-null. The cast in the last test
        // requires the item to be a Pouch.
        return (MinecraftGlue.Instructions.present(pouch) && MinecraftGlue.Instructions.get(pouch).func_150297_b(NBT_COLOR_NAME,8)) ||
               (pouch.func_77942_o() && pouch.func_77978_p().func_150297_b(MinecraftGlue.CUSTOM_COLOR_TAGNAME(),3)) ||
               (((Pouch) pouch.func_77973_b()).getDefaultColor(pouch)!=null)
                ;
    }

    /**
     * Remove all known color info from pouch.
     *
     * @param from pouch to decolor
     */
    public static final void removeColor(ItemStack from) {
        // Clears the instruction name, the "withColor" tag entry and the raw RGB; a subclass
        // default color is not affected, so isDyed may still return true.
        NBTTagCompound instr = getInstr_(from);
        if (instr!=null) instr.func_82580_o(NBT_COLOR_NAME);
        if (from.func_77942_o()) {
            from.func_77978_p().func_82580_o("withColor");
            from.func_77978_p().func_82580_o(MinecraftGlue.CUSTOM_COLOR_TAGNAME());
        }
    }

    /**
     * Gets pouch color.
     *
     * @param pouch pouch instr/nbt from which to pull color info
     * @return the color definition or null if not dyed
     */
    @Nullable
    protected static final Tuple<Integer,Integer> getCustomColor_(ItemStack pouch) {
        // defn starts as _DEFAULT_COLOR, so a recognised marker with an unknown name still tints
        // with the default pair.
        boolean dyed = false;
        Tuple<Integer, Integer> defn = _DEFAULT_COLOR;
        NBTTagCompound instr = getInstr_(pouch);
        // An instruction name wins over everything else. Example: "purple" gives (0x946794,
        // 0x946794).
        if (instr!=null && instr.func_150297_b(NBT_COLOR_NAME,8)) {
            dyed = true;
            String key = instr.func_74779_i(NBT_COLOR_NAME);
            if (_POUCHES_COLOR_MAP.containsKey(key)) defn = _POUCHES_COLOR_MAP.get(key);
        }
        // Consulted only without an instruction name; a non-empty "withColor" counts as dyed
        // whether or not the map knows it.
        if (!dyed && pouch.func_77942_o()) {
            String key = pouch.func_77978_p().func_74779_i("withColor");
            dyed = !key.isEmpty();
            if (_POUCHES_COLOR_MAP.containsKey(key)) defn = _POUCHES_COLOR_MAP.get(key);
            // With no name, the raw RGB tag decides; it may set defn to null, but then dyed is
            // false.
            if (!dyed) {
                defn = getCustomColorRgb(pouch);
                dyed = defn != null;
            }
        }
        // The subclass default is the last source.
        if (!dyed && Pouch.isa(pouch)) {
            Tuple<Integer, Integer> default_defn = ((Pouch) pouch.func_77973_b()).getDefaultColor(pouch);
            if (default_defn!=null) {
                defn = default_defn;
                dyed = true;
            }
        }
        // Null means undyed, and getColorFrom then returns -1.
        return (dyed ? defn : null);
    }

    protected static final void setCustomColor_(ItemStack pouch, @Nonnull NBTTagCompound instr, String colorname) {
        // Removing first means a null or unknown name leaves the instructions with no color name
        // at all.
        instr.func_82580_o(NBT_COLOR_NAME);
        if (colorname!=null && _POUCHES_COLOR_MAP.containsKey(colorname))
            instr.func_74778_a(NBT_COLOR_NAME, colorname);
    }

    protected static final void setCustomColorOnCreated(ItemStack pouch) {
        // Moves a "withColor" name from the tag into the instructions once and deletes the tag
        // entry. The instructions must already exist, which func_77622_d ensures by creating them
        // just before.
        if (pouch.func_77942_o() && pouch.func_77978_p().func_150297_b("withColor", 8)) {
            String colorname = pouch.func_77978_p().func_74779_i("withColor");
            pouch.func_77978_p().func_82580_o("withColor");
            setCustomColor_(pouch, MinecraftGlue.Instructions.get(pouch), colorname);
        }
    }

    /**
     * Base blank implementation (for use by new custom colored bags).
     *
     * @return null (use the undyed color but bags inherit from this)
     */
    protected @Nullable Tuple<Integer, Integer> getDefaultColor(ItemStack pouch) { return null; }

    @Override
    public int getColorFrom(ItemStack stack, int tintIndex) {
        // -1 is returned for non-pouch stacks and for undyed pouches.
        int color_num = -1;
        if (Pouch.isa(stack)) {
            Tuple<Integer, Integer> colors = getCustomColor_(stack);
            if (colors!=null) {
                // Tint 0 takes the first element and every other index takes the second; for
                // example, "pinkly" gives 0xffbec2 for tint 0 and 0xf4b2c9 for tint 1.
                color_num = (tintIndex==0) ? colors.func_76341_a() : colors.func_76340_b();
            }
        }
        return color_num;
    }

    @Override
    public void func_77622_d(ItemStack pouch, World world, EntityPlayer player) {
        // Acts only on stacks without instructions; they are created before
        // setCustomColorOnCreated, which writes into them.
        if (!MinecraftGlue.Instructions.present(pouch)) {
            SmartItem.newSmartInstructions(pouch, currentVersion());
            Pouch.setCustomColorOnCreated(pouch);
        }
    }

    protected void onOpenInit(EntityPlayer player, ItemStack pouch) {
        // Gives the stack instructions at this item's version, then refreshes the player's HUD.
        newInstr_(pouch, currentVersion());
        MinecraftGlue.refreshPlayerHUD(player);
    }

    @Override protected boolean canOpen(EntityPlayer player, EnumHand hand) {
        boolean can = super.canOpen(player, hand);
        // Initialises only on the server and only when super allows opening; the result of super
        // is returned unchanged.
        if (can && MinecraftGlue.isaServerWorld(player.func_130014_f_())) {
            ItemStack pouch = player.func_184586_b(hand);
            if (!hasSmartInstructions(pouch)) onOpenInit(player, pouch);
        }
        return can;
    }

    public static final ItemStack small() {
        // Both factories stamp CURRENT_VERSION, whatever currentVersion() the item class returns.
        ItemStack pouch = new ItemStack(Contraptions.pouch);
        newInstr_(pouch, CURRENT_VERSION);
        return pouch;
    }

    public static final ItemStack large() {
        ItemStack pouch = new ItemStack(Contraptions.large_pouch);
        newInstr_(pouch, CURRENT_VERSION);
        return pouch;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flagsIn) {
        // When isLootTableInformation reports true, the contents listing is skipped.
        if (!isLootTableInformation(stack, tooltip)) {
            NBTTagCompound instr = getInstr_(stack);
            if (instr!=null) {
                //Nested compound list of the inventory contents is saved directly in instr object
                @Nonnull List<ItemStack> contents = WalletInventory.readStacks(instr, MinecraftGlue.DEFAULT_ITEMLIST_TAGNAME());
                // Stacks are read from the instructions under DEFAULT_ITEMLIST_TAGNAME; an empty
                // result adds no lines.
                if (!contents.isEmpty())
                    addContentsInformation(contents, tooltip, flagsIn.func_194127_a());
            }
        }
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack pouch, NBTTagCompound nbt) {
        // Each stack gets its own handler, bound to that stack and this item.
        return new WalletItemItemHandler(pouch, this);
    }
}
