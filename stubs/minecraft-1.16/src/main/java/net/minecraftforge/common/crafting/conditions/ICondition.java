// Stand-in for Forge's ICondition: a condition in a recipe's JSON that decides whether the recipe loads.
package net.minecraftforge.common.crafting.conditions;

import net.minecraft.util.ResourceLocation;

public interface ICondition {
    ResourceLocation getID();

    boolean test();
}
