/*
 * Single dye item whose metadata selects a Color. Each Color carries a name, a meta value, an
 * optional ore-dictionary dye id and an RGB. registerForgeDictIds fills the cached Color._COLORS
 * array that the lookups, inventory models and creative list all iterate, so it must run before
 * any of them. A stack resolves to a Color by meta, and only colors with meta 0..15 map to a
 * vanilla EnumDyeColor for dyeing sheep and wolves.
 */
package org.oblevik.mcmods.pinklysheep.ore;

import javax.annotation.Nullable;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItem;

public final class PinklyDyePowder extends PinklyItem implements IMultiTextured {

	/**
	 * Base id; it also forms the model path prefix in getInventoryRenderingNames.
	 */
	private static final String _OID = "powder_dye";
	
	// ...most colors reuse the meta value of their matching EnumDyeColor
	public static enum Color implements IStringSerializable {
		BONE_WHITE("bonewhite",EnumDyeColor.WHITE,0xf9fffe,"dyeWhite"),
		DARK_BROWN("darkbrown",EnumDyeColor.BROWN,0x835432,"dyeBrown"),
		LAPIS_BLUE("lapisblue",EnumDyeColor.BLUE,0x3c44aa,"dyeBlue"),
		INK_BLACK("inkblack",EnumDyeColor.BLACK,0x1d1d21,"dyeBlack"),
		CACTUS_GREEN("cactusgreen",EnumDyeColor.GREEN,0x5e7c16,"dyeGreen"),

		PINKLY("pinkly",EnumDyeColor.PINK,0xf38baa,"dyePink"),
		LIME_GREEN("lime",EnumDyeColor.LIME,0x80c71f,"dyeLime"),

		// ...meta value outside the vanilla dye range
		LIME_YELLOW("limeyellow",100,"dye_lime_yellow",0xb9f500),
		PURPLEY("purpley",EnumDyeColor.PURPLE,0x8932b8,"dyePurple");
		
		private final int _meta;
		private final String _name;
		private final String _rid;
		private final int _rgb;
		
		Color(String name, EnumDyeColor mcc, int rgb, @Nullable String dye_oreid) {
			_name = name;
			// The meta is the vanilla color's dye value, and getEnumDyeColor maps it back with the
			// matching lookup, so these colors always stay within 0..15.
			_meta = mcc.func_176767_b();
			_rid = dye_oreid;
			_rgb = rgb;
		}
		
		Color(String name, int meta, @Nullable String dye_oreid, int rgb) {
			_name = name;
			_meta = meta;
			_rid = dye_oreid;
			_rgb = rgb;
		}
		
		public String func_176610_l() {
			return _name;
		}
		
		@Override
		public String toString() {
			return _name;
		}
		
		public int getMeta() {
			return _meta;
		}
		
		public boolean isMinecraftDyeColor() {
			// Both bounds are inclusive; LIME_YELLOW's 100 fails, so it never yields a vanilla
			// color.
			return (_meta>=0) && (_meta<16);
		}
		
		/**
		 * Gets the forge dictionary dye id this color matches for recipe compats...
		 * 
		 * @return dictionary dye id or null
		 */
		public String getRecipeDyeColor() {
			return _rid;
		}
		
		/**
		 * Gets the RGB value for the NBT surrogate dye color.
		 * @return RGB value
		 */
		public int getDyeColorRgb() {
			return _rgb;
		}
		
		/**
		 * Unconditionally registers all forge dictionary entries for this
		 * item for all colors available based on getRecipeDyeColor() settings.
		 * 
		 * @param dye item to register
		 */
		public static void registerForgeDictIds(Item dye) {
			// Until this runs _COLORS stays null, and every method that iterates it would fail.
			_COLORS = values();
			for (Color c: _COLORS) {
				if (c.getRecipeDyeColor()!=null)
					OreDictionary.registerOre(c.getRecipeDyeColor(),new ItemStack(dye,1,c.getMeta()));
			}
			// Meta 32767 is the ore dictionary's wildcard damage, so every stack of this item also
			// counts as generic dye.
			OreDictionary.registerOre("dye",new ItemStack(dye,1,32767));
		}
		
		// ...cached 'values()' array, filled by registerForgeDictIds
		static Color[] _COLORS;
		
	}
	
	public PinklyDyePowder() {
		super(_OID,false);
		// Subtypes on and max damage 0, so meta picks the color variant and never acts as
		// durability.
		func_77627_a(true);
		func_77656_e(0);
		this.autoregister();
	}

	@Nullable
	public static final Color getColorFrom(ItemStack stack) {
		Color result=null;
		// Linear search that returns the first color with the stack's meta; null for another item
		// or an unmatched meta.
		if (stack.func_77973_b() instanceof PinklyDyePowder) {
			final int meta = stack.func_77960_j();
			for (Color c: Color._COLORS)
				if (c.getMeta()==meta) {
					result=c;
					break;
				}
		}
		return result;
	}
	
	@Nullable
	public static final EnumDyeColor getEnumDyeColor(ItemStack stack) {
		final Color c = getColorFrom(stack);
		return (c==null || !c.isMinecraftDyeColor()) ? null : EnumDyeColor.func_176766_a(c.getMeta());
	}

	
	
	// *** IPinklyItem **************************************************************************************
	
	@Override 
	public String oid(ItemStack stack) {
		String oid = oid();
		final Color c = getColorFrom(stack);
		// Appends the color name, so a pinkly stack gives the base oid followed by _pinkly, and an
		// unmatched meta keeps the plain oid.
		if (c!=null) oid += "_"+c.func_176610_l();
		return oid;
	}
	
    @Override
    public String func_77667_c(ItemStack stack)
    {
        return MinecraftGlue.I18N_ITEM_KEY_PREFIX() + "pnk_"+oid(stack);
    }

	
	
	// *** IMultiTextured (client) ***
    
    @Override
	public final int[] getInventoryRenderingMetas() {
    	// The arrays follow the enum declaration order, so metas and names stay paired by index.
    	final Color[] colors = Color._COLORS;
        final int[] metas = new int[colors.length];
        for (int i=0; i<metas.length; i++) metas[i] = colors[i].getMeta();
        return metas;
	}

    @Override
    public final String[] getInventoryRenderingNames() {
        final Color[] colors = Color._COLORS;
        final String[] locations = new String[colors.length];
        // For example, LIME_YELLOW becomes pinklysheep:powder_dye_limeyellow.
        final String resource = "pinklysheep:"+_OID+"_";
        for (int i=0; i<locations.length; i++) locations[i] = resource+colors[i].func_176610_l();
        return locations;
    }

	
	
	// *** ITEM (creative-tab-items) ************************************************************************
	
	/**
	 * Returns subitems items for display in selected creative tab(s).
	 */
    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems)
    {
        // Adds every color's stack only when this item belongs to the requested tab.
        if (this.func_194125_a(tab))
        {
        	for (Color c: Color._COLORS) subItems.add(new ItemStack(this,1,c.getMeta()));
        }
    }

    @Override
    public void func_77622_d(ItemStack stack, World world, EntityPlayer player) {
    	// On creation the color's RGB is written into the stack's tag under the custom color name;
    	// stacks with an unmatched meta get no tag.
    	final Color c = getColorFrom(stack);
		if (c!=null) {
			MinecraftGlue.ItemStacks_getTagCompoundNonNull(stack).func_74768_a(MinecraftGlue.CUSTOM_COLOR_TAGNAME(),c.getDyeColorRgb());
		}
    }

    
    
    // *** FUNCTIONS ****************************************************************************************
    
	public static final boolean applyColor(ItemStack dye, EntitySheep sheep) {
		boolean applied = false;
		// True only for colors with a vanilla equivalent; LIME_YELLOW leaves the sheep unchanged
		// and returns false.
		EnumDyeColor color = getEnumDyeColor(dye);
		if (color!=null) {
			sheep.func_175512_b(color);
			applied=true;
		}
		return applied;
	}
	
	public static final boolean applyColor(ItemStack dye, EntityWolf wolf) {
		boolean applied = false;
		// Same rule as the sheep version, applied to the wolf.
		EnumDyeColor color = getEnumDyeColor(dye);
		if (color!=null) {
			wolf.func_175547_a(color);
			applied=true;
		}
		return applied;
	}
	
}
