/*
 * Defines a single stamp item whose metadata selects a variant from Type; each variant carries a
 * registrar category, a card-maker flag and an optional hint colour. Translation keys,
 * creative-tab entries and render names are all derived from Type.values() in declaration order,
 * so a new variant shows up in each of them. Static factories build stacks of Contraptions.stamps
 * with a variant's metadata. is_card_maker and isa check a stack's item before relying on its
 * metadata.
 */
package org.oblevik.mcmods.smarthoppers.stamper;

import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.TextFormatting;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;

/**
 * Stamp items; each {@link Type} is a metadata variant of the one item.
 */
public class Stamps extends PlainItem {

	/**
	 * Metadata numbers run 0-7 in declaration order; findValue matches on the stored number, not
	 * on the ordinal.
	 */
	static public enum Type {
		SHELL(0,ISmartHoppersRegistrar.Category.NONE,false,null), 
		FILTER(1,ISmartHoppersRegistrar.Category.FILTERS,true,TextFormatting.YELLOW), 
		KEEPER(2,ISmartHoppersRegistrar.Category.FILTERS,true,TextFormatting.GREEN), 
		RECIPE(3,ISmartHoppersRegistrar.Category.CONVERSION,true,TextFormatting.DARK_GRAY), 
		WILDCARD(4,ISmartHoppersRegistrar.Category.COMMAND,true,null),
		COMMAND(5,ISmartHoppersRegistrar.Category.COMMAND,true,null),
		T1FILTER(6,ISmartHoppersRegistrar.Category.FILTERS,true,TextFormatting.AQUA),
		SECRET(7,ISmartHoppersRegistrar.Category.COMMAND,false,null);
		
		private final ISmartHoppersRegistrar.Category _category;
		private final String _suffix;
		private final int _meta_index;
		private final boolean _maker_flag;
		private final TextFormatting _hint_color;
		
		Type(int meta, ISmartHoppersRegistrar.Category cat, boolean maker, TextFormatting hintColor) {
			this._meta_index = meta;
			// Locale.US fixes the lowercasing whatever the default locale is, so FILTER always
			// gives _filter and T1FILTER gives _t1filter.
			this._suffix = "_"+this.name().toLowerCase(Locale.US);
			this._category = cat;
			this._maker_flag = maker;
			this._hint_color = hintColor;
		}
		
		public final int meta() { return _meta_index; }
		String suffix() { return _suffix; }
		@Nonnull public final ISmartHoppersRegistrar.Category category() { return _category; }
		/**
		 * Unknown or negative metadata falls back to SHELL; for example, meta 8 and meta -1 both
		 * yield SHELL. Lookup is a linear scan over all variants.
		 */
		@Nonnull public final static Type findValue(int meta) {
			if (meta >= 0) { for (Type t : values()) { if (t.meta()==meta) return t; } }
			return SHELL;	//default == blank [meta==0] stamp
		}
		/**
		 * True for every variant except SHELL and SECRET.
		 */
		public final boolean is_cardmaker() { return _maker_flag; }
		@Nullable public final TextFormatting hint_color() { return _hint_color; }
	}
	
	
	public Stamps() {
		super(SmartItemOid.Stamp);
		// Subtypes are enabled so each metadata value is a separate variant, and max damage 0
		// keeps metadata from being read as wear.
		this.func_77627_a(true);
		this.func_77656_e(0);	//not damageable
		// The base name is empty because the name is built in func_77658_a instead.
		this.func_77655_b("");
		autoregister();
	}
	
    @Override
    public String func_77658_a() {
        // Adds hord_ and the item's fmlid to the base key; the per-stack key below then appends a
        // type suffix, for example _recipe for metadata 3.
        return super.func_77658_a() + "hord_"+this._oid.fmlid();
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        Type type = getType(stack);
        return this.func_77658_a() + type.suffix();
    }

    @Override public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems) {
		// Lists every variant, including SHELL and SECRET, as one stack per metadata value in
		// declaration order.
		if (func_194125_a(tab)) {
			for (Type type : Type.values()) {
				subItems.add(new ItemStack(this, 1, type.meta()));
			}
		}
	}
	
    /**
     * Returns metadata in Type.values() order, so index i here pairs with index i of
     * getRenderNames.
     */
    public final static int[] getRenderMetas() {
        Type[] types = Type.values();
        int[] metas = new int[types.length];
        for (int i=0; i<metas.length; i++) { 
            metas[i] = types[i].meta();
        }
        return metas;
    }
    
    public final static String[] getRenderNames() {
        Type[] types = Type.values();
        String[] names = new String[types.length];
        for (int i=0; i<names.length; i++) { 
            // Each name is smarthoppers: followed by the stamp fmlid and the variant's lowercase
            // suffix.
            names[i] = "smarthoppers:" + SmartItemOid.Stamp.fmlid()+types[i].suffix();
        }
        return names;
    }

    
    public final static Type getType(ItemStack stack) {
    	// Reads the metadata of any non-null stack without checking its item, so callers that care
    	// must test the item first, as is_card_maker and isa do.
    	return stack==null? Type.SHELL : Type.findValue(stack.func_77960_j());
    }
    
    /** create new shell blank instance */
    public final static ItemStack shell(int amount) { return new ItemStack(Contraptions.stamps, amount, Type.SHELL.meta()); }
    
    /** create new filter stamp */
    public final static ItemStack filter(int amount) { return new ItemStack(Contraptions.stamps, amount, Type.FILTER.meta()); }

    /** create new keepers stamp */
    public final static ItemStack keepers(int amount) { return new ItemStack(Contraptions.stamps, amount, Type.KEEPER.meta()); }

    /** create new recipe stamp */
    public final static ItemStack recipe(int amount) { return new ItemStack(Contraptions.stamps, amount, Type.RECIPE.meta()); }

    /** create new wildcard stamp */
    public final static ItemStack wildcard(int amount) { return new ItemStack(Contraptions.stamps, amount, Type.WILDCARD.meta()); }

    /** create new command stamp */
    public final static ItemStack command(int amount) { return new ItemStack(Contraptions.stamps, amount, Type.COMMAND.meta()); }
    
    /** create new filter assignment stamp */
    public final static ItemStack assign(int amount) { return new ItemStack(Contraptions.stamps, amount, Type.T1FILTER.meta()); }
    
    /** create new secret command stamp */
    public final static ItemStack secret(int amount) { return new ItemStack(Contraptions.stamps, amount, Type.SECRET.meta()); }
    
    /** 
     * @return true if stack is a 'maker' Stamp instance 
     */
    public final static boolean is_card_maker(@Nullable ItemStack stack) {
    	// An empty stack maps to a null item, so it never matches the stamp item and is never a
    	// maker.
    	Item item = MinecraftGlue.ItemStacks_isEmpty(stack)? null : stack.func_77973_b();
    	return (item==Contraptions.stamps && getType(stack).is_cardmaker());
    }
    
    /**
     * @return TRUE if stack is Stamp corresponding to the one specified
     */
    public final static boolean isa(@Nullable ItemStack stack, Type type) {
        // Same item check as is_card_maker, then compares the decoded variant; a stamp with
        // unknown metadata therefore matches SHELL.
        Item item = MinecraftGlue.ItemStacks_isEmpty(stack)? null : stack.func_77973_b();
        return (item==Contraptions.stamps && getType(stack)==type);
    }
}
