// Stand-in for Minecraft's Recipe: matches a container, assembles a result, names its serializer and type.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    /** matches */
    boolean m_5818_(C container, Level level);

    /** assemble */
    ItemStack m_5874_(C container, RegistryAccess access);

    /** canCraftInDimensions */
    boolean m_8004_(int width, int height);

    /** getResultItem */
    ItemStack m_8043_(RegistryAccess access);

    /** getRemainingItems: each slot's crafting remainder. Takes any container, as its callers override it. */
    default NonNullList<ItemStack> m_7457_(Container container) {
        NonNullList<ItemStack> left = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < left.size(); i++) {
            ItemStack s = container.m_8020_(i);
            if (s.m_41720_().hasCraftingRemainingItem(s))
                left.set(i, s.m_41720_().getCraftingRemainingItem(s));
        }
        return left;
    }

    /** getIngredients */
    default NonNullList<Ingredient> m_7527_() {
        return NonNullList.m_122779_();
    }

    /** isSpecial */
    default boolean m_5598_() {
        return false;
    }

    /** getGroup */
    default String m_6076_() {
        return "";
    }

    /** getToastSymbol */
    default ItemStack m_8042_() {
        return ItemStack.f_41583_;
    }

    /** getId */
    ResourceLocation m_6423_();

    /** getSerializer */
    RecipeSerializer<?> m_7707_();

    /** getType */
    RecipeType<?> m_6671_();
}
