/*
 * Wraps a shaped template recipe, which decides the grid pattern and size, and pairs it with an
 * alteration definition of lining type, alteration and modifier. Matching defers to the template
 * only when specialty sets are on and the config includes this liner; assembly hands the grid to
 * the shared alteration handler. The nested serializer builds instances from JSON or from the
 * network. Both network paths handle the definition before the shaped template, so that order must
 * be kept on both sides.
 */
package org.oblevik.mcmods.armorunder.recipes;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.wrapper.InvWrapper;

import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.item.LiningItem;
import org.oblevik.mcmods.armorunder.xlining.InstanceData;
import org.oblevik.mcmods.lib.api.combat.Alteration;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.contraption.ExtendedCrafting;
import org.oblevik.mcmods.lib.impl.item.CarrotsObjects;
import org.oblevik.mcmods.lib.recipes.JR;

/**
 * Recipe to alter attributes of an existing lining item.
 */
public final class AlterXLiningAttributesRecipe extends CustomRecipe {

    static final ResourceLocation NAME = ModInfo.r("altered_lining_shaped");

    /**
     * Template that supplies this recipe's id, the grid-size check and the pattern match; the
     * serializer casts it to ShapedRecipe when writing, so it must be shaped.
     */
    final Recipe _impl;
    /**
     * What to change on which lining; its lining type gates isEnabled, and the whole definition is
     * passed to the handler on assembly.
     */
    final Alterations.Definition _defn;

    /**
     * Used by JSON parsing: builds the definition from the parsed parts and reuses the template's
     * id.
     */
    AlterXLiningAttributesRecipe(Armory.XLining lining, Alteration what, int modifier, Recipe template) {
        super(template.m_6423_(),CraftingBookCategory.EQUIPMENT);
        _impl = template;
        _defn = new Alterations.Definition(what,lining,modifier);
    }

    /**
     * Used by network decoding, where the definition arrives already built.
     */
    AlterXLiningAttributesRecipe(Alterations.Definition change, Recipe template) {
        super(template.m_6423_(),CraftingBookCategory.EQUIPMENT);
        _impl = template;
        _defn = change;
    } 

	@Override
	public RecipeSerializer<?> m_7707_() { return Serializer.INSTANCE; }

    /**
     * Delegating keeps the accepted grid sizes identical to the template shape's footprint.
     */
    @Override
    public boolean m_8004_(int width, int height) { return _impl.m_8004_(width,height); }

    /**
     * The advertised result is always the f_41583_ stack; a real output is produced only by
     * assemble from actual inputs.
     */
    @Override
    public ItemStack m_8043_(RegistryAccess ra) { return ItemStack.f_41583_; }

    /**
     * Both the global specialty-sets switch and the per-liner config entry must be true; either
     * one off makes matches return false.
     */
    private boolean isEnabled() {
        return ArmorRecipes.SPECIALTY_SETS && ModConfig.includeSpecialLiner(_defn.liningType());
    }

    /**
     * Short-circuits, so when disabled the template's pattern test is never run.
     */
    public boolean matches(CraftingContainer grid, Level zone) { 
        return isEnabled() && _impl.m_5818_(grid,zone);
    }  

    /**
     * Starts from the f_41583_ stack, which is returned unchanged when specialty sets are off.
     * When on, the handler gets the grid wrapped as an item handler plus the crafting player's
     * context; if m_41619_ is true for its result, the erroneous_pickle stack is returned instead.
     */
    public ItemStack assemble(CraftingContainer grid, RegistryAccess ra) {
        ItemStack out = ItemStack.f_41583_; 
        if (ArmorRecipes.SPECIALTY_SETS) { 
            out = Alterations.defaultHandler.assemble(new InvWrapper(grid),_defn,ExtendedCrafting.AssemblyContext.craftingPlayer());
            if (out.m_41619_()) out = CarrotsObjects.erroneous_pickle();
        }
        return out;
    }

    /**
     * Takes the superclass's default leftovers, then clears every slot whose input is a lining
     * item; e.g. a lining in slot 4 leaves f_41583_ in slot 4 whatever the default remainder was.
     */
    public NonNullList<ItemStack> getRemainingItems(CraftingContainer grid) {
        NonNullList<ItemStack> leftovers = super.m_7457_(grid);
        for (int i = 0; i < grid.m_6643_(); i++) {
            ItemStack ingredient = grid.m_8020_(i); 
            if (LiningItem.isa(ingredient)) leftovers.set(i,ItemStack.f_41583_);
        }
        return leftovers;
    }  

    /**
    * Stores the definition's instance data into the supplied <em>lining</em>,
    * adding the level for non-divisible types whose value isn't the default,
    * and finishes by returning the lining.
    */
    public static final ItemStack setTargetLevel(Armory.XLining.Def def, ItemStack lining) {
        // The definition's tag may be null; a fresh tag is made only when a level must be written.
        CompoundTag d = def.data();
        // Example: a non-divisible type with value 3 and default 1 gets level 3; a value equal to
        // the default, or any divisible type, writes no level.
        if (!def.type.isDivisible()
            && def.value != def.type.defaultValue()) {
            if (d == null) d = new CompoundTag();
            d.m_128405_("level",def.value);
        }
        // d can still be null here when no level was needed and the definition carried no data.
        InstanceData.set(lining,d); 
        return lining;
    }

//LEGACY CRAFTING SUPPORT

    @Override 
    public NonNullList m_7457_(Container container) { return this.getRemainingItems((CraftingContainer)container); }

    /**
     * Bridges the Container entry point to assemble; the cast throws ClassCastException for any
     * container that is not a CraftingContainer.
     */
    public ItemStack m_5874_(Container container, RegistryAccess access) { return this.assemble((CraftingContainer)container,access); }  

    /**
     * Same bridge and cast rule as above, forwarding to matches.
     */
    @Override
    public boolean m_5818_(Container container, Level level) { return this.matches((CraftingContainer)container,level); }


    /**
     * Serializer for the lining-alteration shaped recipe. The JSON form holds a
     * shaped recipe plus the 'lining', 'what' and optional 'modifier' fields.
     */
    public static final class Serializer implements RecipeSerializer<AlterXLiningAttributesRecipe> {

		/**
		 * Single shared serializer instance, returned by m_7707_ for every recipe of this class.
		 */
		public static final Serializer INSTANCE = new Serializer();

		@Override
		public AlterXLiningAttributesRecipe m_6729_(final ResourceLocation rid, final JsonObject json) {
            // Checks run in order: shaped pattern, then 'lining' must name a known lining, 'what'
            // must name an alteration, and the modifier must be valid for it; each failure throws
            // JsonParseException with its own message.
            final ShapedRecipe impl = JR.readShaped(rid, json); 
            final String lining_s = GsonHelper.m_13906_(json,"lining");
            final Armory.XLining editing = Armory.XLining.findOrNone(lining_s);
            if (editing.isEmpty()) throw new JsonParseException("Unrecognized lining '"+lining_s+"'");
            final Alteration what = Alteration.fromLString(GsonHelper.m_13906_(json,"what"));
            if (what == null) throw new JsonParseException("Unspecified alteration; requires 'what' parameter!");
            // An absent 'modifier' becomes 0, which must still pass validModifier.
            final int modifier = GsonHelper.m_13824_(json,"modifier",0);
            if (!what.validModifier(modifier)) throw new JsonParseException("Invalid modifier for alteration");
            return new AlterXLiningAttributesRecipe(editing,what,modifier,impl);
		}
		
		@Override
		public void m_6178_(final FriendlyByteBuf to, final AlterXLiningAttributesRecipe recipe) {
            // Definition first, shaped template second; m_8005_ reads in the same order, so both
            // methods must change together.
            recipe._defn.toNetwork(to);
            JR.writeShaped(to,(ShapedRecipe)recipe._impl);
		}
		
		@Override
		public AlterXLiningAttributesRecipe m_8005_(final ResourceLocation rid, final FriendlyByteBuf from) {
            // Reads in the order m_6178_ wrote: definition, then the shaped template.
            final Alterations.Definition change = Alterations.Definition.fromNetwork(from);
            final ShapedRecipe impl = JR.readShaped(rid,from);
		    return new AlterXLiningAttributesRecipe(change,impl);
		}

	}
}
