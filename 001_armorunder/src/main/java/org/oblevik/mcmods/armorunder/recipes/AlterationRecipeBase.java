/*
 * Base for alteration recipes that hold a template recipe, which supplies their id, and leave
 * assembly from an item handler and merging of an extracted input pair to subclasses. The
 * no-argument constructor uses a shared placeholder recipe fetched lazily through its holder.
 * Permission comes from config under an optional condition flag, and an empty flag means always
 * allowed.
 */
package org.oblevik.mcmods.armorunder.recipes;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.lib.impl.KVPair;
import org.oblevik.mcmods.lib.impl.ObjRef;

public abstract class AlterationRecipeBase extends CustomRecipe {

    /**
     * Holder for the placeholder recipe; starts empty and is filled through DUMI_RECIPE().
     */
    private final static ObjRef<Recipe> DUMI_RECIPE = ObjRef.empty();

    /**
     * Builds a shapeless recipe with one empty ingredient and the f_41583_ result, under this
     * mod's dumi_alteration_station_helper id.
     */
    private static final Recipe MAKE_DUMI() {
        NonNullList<Ingredient> NO_INGREDIENT = NonNullList.m_122779_();
        NO_INGREDIENT.add(Ingredient.m_151265_());
        return new ShapelessRecipe(ModInfo.r("dumi_alteration_station_helper"),"seekrit",CraftingBookCategory.EQUIPMENT,ItemStack.f_41583_,NO_INGREDIENT);
    }

    /**
     * Get the shared, lazily created placeholder shapeless recipe with an
     * empty ingredient and an empty result.
     */
	@Nonnull public final static Recipe DUMI_RECIPE() { return DUMI_RECIPE.gget(AlterationRecipeBase::MAKE_DUMI); }

    public final Recipe _impl;

    /**
     * Optional config key; null and empty both mean no gate, since allowed_condition_flag maps
     * null to an empty string.
     */
    protected @Nullable String _condition_flag; 

    protected AlterationRecipeBase(Recipe template, CraftingBookCategory category) {
        super(template.m_6423_(),category);
        _impl = template;
    }

    /**
     * Every subclass built this way shares the same placeholder, so they all report its id.
     */
    protected AlterationRecipeBase() {
        this(DUMI_RECIPE(),CraftingBookCategory.EQUIPMENT);
    }

	@Override
	public ItemStack m_8043_(RegistryAccess ra) { return ItemStack.f_41583_; }

    /**
     * An empty flag allows the recipe without consulting config; otherwise config decides, given
     * defaultAllowedValue (true unless a subclass overrides it).
     */
    public final boolean isAllowed() {
        return allowed_condition_flag().isEmpty() || ModConfig.getInstance().isAllowed(allowed_condition_flag(), defaultAllowedValue());
    }

    public abstract ItemStack assemble(IItemHandler resources);

    /**
     * Wraps the grid as an item handler and forwards to the abstract form; the registry access is
     * not used.
     */
    public ItemStack assemble(CraftingContainer grid, RegistryAccess ra) { return assemble(new InvWrapper(grid)); }

    public abstract boolean merge(KVPair<ItemStack,ItemStack> extractedInputs);

    protected boolean defaultAllowedValue() { return true; }

    @Nonnull
    public final String allowed_condition_flag() { return _condition_flag==null? "" : _condition_flag; }

    //LEGACY CRAFTING SUPPORT 
    public ItemStack m_5874_(Container container, RegistryAccess access) { return this.assemble((CraftingContainer)container,access); }

}
