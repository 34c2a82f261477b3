/*
 * Supplies a fixed set of non-vanilla dye items, one per Color constant, each answering the dye
 * interface by delegating to its Color. makeObjects builds and registers the items once into
 * _INSTANCES; createInstance and the crafted, created and looted hooks stamp the color's packed
 * RGB into the stack's data under the shared custom-color tag, so other code can read the color
 * from the stack alone.
 */
package org.oblevik.mcmods.styledblocks.items;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.ILootedListener;
import org.oblevik.mcmods.lib.api.IVariant;
import org.oblevik.mcmods.lib.capability.IDye;

public final class IndustrialDye extends ModItem implements IDye, IVariant, ILootedListener {
    /**
     * Each constant holds a serialized name, an optional dye tag and a packed 0xRRGGBB color, with
     * its RGB fractions worked out once in the constructor.
     */
    public enum Color implements IStringSerializable, IDye {
        BLEACHING_WHITE("bleaching_white","white",0xf9fffe),
        CREAM("cream","cream",0xdfd49f),
        FLESH_RED("flesh_red","flesh",0xaa3739),   // a softer firehouse red
        REDSHADE_BLUE("redshade_blue",0x5b6e7a),
        RUST_BROWN("rust_brown",0x9f3400),
        SAGE("sage","sage",0x959f6b),
        SEARING_BLACK("searing_black","black",0x1d1d21),
        SEARING_BROWN("searing_brown","brown",0x402715),
        SEARING_GREEN("searing_green","green",0x395113),
        LILAC("spring_lilac","lilac",0xc3adb9),
        STONE_GRAY("stone_gray","gray",0x929292),
        BARN_RED("barn_red","barn_red",0x920a18),
        SEAGRASS_GREEN("seagrass",0x80a05b),
        OCEAN_BLUE("ocean_blue","blue",0x3c44aa),   // the colour of vanilla's blue dye
        SKY_BLUE("sky_blue","sky_blue",0x7fcdf8),
        CHOCOLATE("chocolate","chocolate",0x662411),
        NETHER_PLUM("nether_plum",0x551e39),
        GLOWING_LIME("glowing_lime",0x6dab06),
        GLOWING_PINK("glowing_pink",0xf57996)         ;
        
        @Override
        public String func_176610_l() { return _name; }
        @Override
        public String toString() { return _name; }
        @Override
        public final boolean isMinecraftDyeColor() { 
            return false;
        }
        @Nullable
        public ResourceLocation getRecipeDyeColor() { return _rid; }
        @Override
        public float[] getDyeColorComponentValues(ItemStack unused) { return _ccv; }
        @Override
        public int getDyeColorRGB(ItemStack unused) { return _rgb; }
        @Override
        public int getDyeColor(ItemStack unused) { return _rgb; }

        /**
         * Keyed by serialized name, not constant name, so LILAC sits under "spring_lilac";
         * capacity 31 rounds up to 32 buckets, whose 0.8 load threshold of 25 holds all 19 colors
         * without resizing.
         */
        static final HashMap<String,Color> _MAP = new HashMap<String,Color>(31, 0.8f);
        /**
         * Constants built through this two-argument form, such as RUST_BROWN, get no tag, so
         * getRecipeDyeColor returns null for them.
         */
        Color(final String name, int rgb) { this(name,null,rgb); }
        Color(final String name, @Nullable String tag, int rgb) {
            _name = name;
            // A tag becomes forge:dyes/<tag>; for example CREAM gives forge:dyes/cream.
            _rid = (tag!=null) ? new ResourceLocation("forge","dyes/"+tag) : null;
            _rgb = rgb;
            // Unpacks each byte and scales it to 0..1: FLESH_RED 0xaa3739 gives 170, 55, 57, hence
            // about 0.667, 0.216, 0.224; the array is returned as is by
            // getDyeColorComponentValues, not copied.
            final int r = (rgb&0xff0000) >> 16; 
            final int g = (rgb&0x00ff00) >> 8;
            final int b = (rgb&0x0000ff) >> 0;
            _ccv = new float[] { r / 255.0F, g / 255.0F, b / 255.0F };
        }
        private final String _name;
        @Nullable private final ResourceLocation _rid;
        private final int _rgb;
        private final float[] _ccv;
        static {
            for(Color c : values()) {
                _MAP.put(c._name,c);
            }
        }
    }

    private IndustrialDye(Color c) {
        // The item id is the serialized name plus "_dye", e.g. "seagrass_dye" for SEAGRASS_GREEN.
        super(c.func_176610_l()+"_dye");
        _color = c;
    }
    @Override
    public boolean isMinecraftDyeColor() { return _color.isMinecraftDyeColor(); }
    @Nullable
    @Override
    public ResourceLocation getRecipeDyeColor(ItemStack dye) { return _color.getRecipeDyeColor(); }
    @Override
    public float[] getDyeColorComponentValues(ItemStack dye) { return _color.getDyeColorComponentValues(dye); }
    @Override
    public int getDyeColorRGB(ItemStack from) { return _color.getDyeColorRGB(from); }
    @Override
    public int getDyeColor(ItemStack from) { return _color.getDyeColor(from); }

    public static void makeObjects() {
        // Only fills an empty map, so repeated calls create and register no further items.
        if (_INSTANCES.isEmpty())
            for(Color c : Color.values())
                _INSTANCES.put(c,new IndustrialDye(c));
    }

    @Nullable
    static public final Color getColorFrom(ItemStack stack) {
        // Empty stacks and stacks of other items give null.
        if (!ItemStacks.isEmpty(stack) && stack.func_77973_b() instanceof IndustrialDye) {
            return ((IndustrialDye)stack.func_77973_b())._color;
        }
        return null;
    }
    
    ////////////////////////////////////////////////////////////////////////

    static final HashMap<Color,IndustrialDye> _INSTANCES = new HashMap<Color,IndustrialDye>(41, 0.8f);
    private final Color _color;

    @Override
    public String gid(Object unused) {
        return "dyes";
    }

    @Nonnull
    public final String varid() {
        // Uses the constant name, e.g. "LILAC", which differs from the serialized name
        // "spring_lilac".
        return _color.name();
    }

    private void setSharedColor(ItemStack dye, Color color) {
        // Creates the stack's data if absent and overwrites any color already stored under the
        // shared tag.
        ItemStacks.getOrCreateData(dye).func_74768_a(SharedGlue.CUSTOM_COLOR_TAGNAME(),color.getDyeColorRGB(dye));
    }

    @Override
    public ItemStack createInstance(Item item, int amount) {
        // A null item means this dye; any other item must be an IndustrialDye or the cast throws.
        final IndustrialDye dye = (item==null) ? this : ((IndustrialDye)item);
        final ItemStack out = new ItemStack(dye,amount);
        setSharedColor(out,dye._color);
        return out;
    }

    @Nonnull
    public List<ItemStack> copyOfAllVariantMembers() {
        // One single-item stack per built dye, in HashMap order rather than enum order; empty
        // until makeObjects has run.
        ArrayList<ItemStack> all = new ArrayList<ItemStack>(_INSTANCES.size()+2);
        for (IndustrialDye dye : _INSTANCES.values())
	        all.add(dye.createInstance(dye,1));
        return all;
    }

    @Override
    public void onCookedOrCrafted(ItemStack dye) {
        // copies the mod custom color into the stack's data
        final Color color = getColorFrom(dye);
        // Stacks that are not industrial dyes are left untouched.
        if (null!=color) setSharedColor(dye,color);
    }

    @Override
    public void func_77622_d(ItemStack dye, World world, PlayerEntity player) {
        onCookedOrCrafted(dye);
    }

    @Override
    public void notifyLooted(ItemStack dye, World world, PlayerEntity player, float luck, String context) {
        // Looted stacks take the same path, so luck and context have no effect.
        func_77622_d(dye,world,player);
    }
}
