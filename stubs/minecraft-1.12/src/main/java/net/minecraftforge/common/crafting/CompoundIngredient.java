// Stand-in for Forge's CompoundIngredient: several ingredients as one; a stack matches when any does.
package net.minecraftforge.common.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;

public class CompoundIngredient extends Ingredient {
    private final Collection<Ingredient> children;

    protected CompoundIngredient(Collection<Ingredient> children) {
        super();
        this.children = children;
    }

    @Override
    public ItemStack[] func_193365_a() {
        // Gathers the children's stacks anew on each call; Forge builds the array once and caches
        // it.
        List<ItemStack> all = new ArrayList<>();
        for (Ingredient child : children)
            for (ItemStack s : child.func_193365_a())
                all.add(s);
        return all.toArray(new ItemStack[0]);
    }

    @Override
    public boolean apply(@Nullable ItemStack target) {
        for (Ingredient child : children)
            if (child.apply(target))
                return true;
        return false;
    }

    @Override
    public boolean isSimple() {
        return false;
    }
}
