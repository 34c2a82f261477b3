package org.oblevik.mcmods.vfp.common;

import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.oblevik.mcmods.vfp.ModInfo;

/**
 * A liquid food with one variant per registered flavor ingredient, served in a container that
 * is given back when it is drunk or used in a recipe; each variant is tinted by its flavor.
 */
public class VfpLiquidMultiItem extends VfpPantryMultiItem implements IMultiColored {

    /** The variants of one liquid multi-item, registered under its id. */
    public static class VariantSet extends VfpVariantSet.ByMapInstance {
        public VariantSet(VfpOid oid, Class<?> owner) {
            super(oid, owner, "type");
        }
    }

    public VfpLiquidMultiItem(VfpOid oid, VfpVariantSet variants, CreativeTabs tab) {
        super(oid, false, variants.variants(), tab);
    }

    /**
     * Adds a flavor to a flavor list, unless one with its id or name is there already.
     *
     * @return true when added
     */
    protected static boolean register(Ingredient flavor, List<Ingredient> flavors, String what) {
        Validate.notNull(flavor, "A non-null flavor is required for %s", what);
        for (Ingredient known : flavors) {
            if (known.id() == flavor.id() || known.name().equals(flavor.name())) {
                if (VfpConfig.getInstance().isDebugMode())
                    LogManager.getLogger(ModInfo.MOD_ID).info("{} flavor {} repeats {}", what, flavor, known);
                return false;
            }
        }
        return flavors.add(flavor);
    }

    /** A fresh empty container; a glass bottle unless overridden. */
    protected ItemStack getNewEmptyContainer() {
        return new ItemStack(MinecraftGlue.Items_glass_bottle);
    }

    /** How many fit in a stack. */
    protected VfpCapacity getItemMaxStackSize() {
        return VfpCapacity.MEDIUM_STACK;
    }

    /**
     * The tint of a variant: the flavor's own food color when it has one, else none (null).
     */
    protected Integer getVariantColorFromMeta(VfpVariant type, Ingredient ingredient, int renderPass) {
        if (ingredient != null && !MinecraftGlue.ItemStacks_isEmpty(ingredient.recipeitem()) && ingredient.recipeitem().func_77973_b() instanceof FoodColor)
            return ((FoodColor) ingredient.recipeitem().func_77973_b()).color(ingredient.recipeitem());
        return null;
    }

    /** The liquid (pass 0) is tinted by its variant; the container (pass 1) is not. */
    @Override
    public int getColorFrom(ItemStack stack, int pass) {
        if (pass > 0)
            return 0xffffff;
        final VfpVariant variant = VfpVariant.byItemStack(stack, _variant_default);
        final Integer color = getVariantColorFromMeta(variant, variant.datadata(Ingredient.class), pass);
        return color != null ? color : FoodColor.NO_COLOR;
    }

    @Override
    public int getItemStackLimit(ItemStack stack) {
        return getItemMaxStackSize().count();
    }

    @Override
    public boolean hasContainerItem(ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack getContainerItem(ItemStack stack) {
        return getNewEmptyContainer();
    }

    @Override
    public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase eater) {
        return VfpLiquidFood.emptied(super.func_77654_b(stack, world, eater), getNewEmptyContainer(), eater);
    }
}
