/*
 * Turns one imprintable Darkened Eye, one barren PinklyEgg and one lifeforce concentrate (or
 * itemRebirth match) into a spawn egg for the entity the eye has imprinted. Matching demands
 * exactly one of each and nothing else. The output method looks only at the first eye it finds. It
 * rejects the player id and ids with no Forge entity entry. It also needs egg info, from the entry
 * or from the vanilla EntityList table, before writing the id onto a new Items.field_151063_bx
 * stack.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityList;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyRecipe;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyEgg;
import org.oblevik.mcmods.pinklysheep.crops.DarkenedEye;

/**
 *  Special recipe turns a Darkened Eye, a barren egg and a lifeforce
 *  concentrate into a spawn egg for the creature imprinted by the eye.
 *  Players and creatures without egg info yield no result.
 */
public final class SpawnEggFromDarkenedEyeRecipe extends PinklyRecipe {

    /**
     * Unlike the other recipes' constructors, this one is public; the group may be null.
     */
    public SpawnEggFromDarkenedEyeRecipe(@Nullable String groupid) {
        setGroup(groupid);
    }

    @Override
    public ItemStack func_77571_b() {
        // never crafts something directly (result varies depending on ingredients)
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        // Three slots is the least that holds one of each ingredient, so 1x3, 3x1 and 2x2 grids
        // all fit.
        return (width*height)>=3;
    }

    @Override
    public boolean func_77569_a(InventoryCrafting grid, World world) { // """matches"""
        int darkeye_count   = 0;
        int egg_count       = 0;
        int essence_count   = 0;
        for (int i=0; i<grid.func_70302_i_(); i++) {
            ItemStack stack = grid.func_70301_a(i);
            if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
                // The eye is tested first, so a stack that counts as an eye is never also tested
                // as an egg or a concentrate.
                if (DarkenedEye.isImprintableEye(stack)) {
                    ++darkeye_count;
                } else if (PinklyEgg.isBarren(stack)) {
                    ++egg_count;
                } else if (MinecraftGlue.RID.matches(stack, "itemRebirth", PinklyItems.lifeforce_concentrate)) {
                    ++essence_count;
                } else return false;
            }
        }
        // Example: eye, egg and concentrate match; adding a second concentrate, or any other item,
        // fails.
        return darkeye_count==1&&egg_count==1&&essence_count==1;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        ItemStack darkeye = null;
        for (int i=0; i<grid.func_70302_i_(); i++) {
            ItemStack stack = grid.func_70301_a(i);
            // The scan stops at the first eye; the matching method has already ensured there is
            // exactly one.
            if (!stack.func_190926_b() && DarkenedEye.isImprintableEye(stack)) {
                darkeye = stack;
                break;
            }
        }
        if (darkeye!=null) {
            // An eye with no imprint returns null here and gives no result.
            ResourceLocation eid = DarkenedEye.getEntityImprinted(darkeye, false);
            // new ResourceLocation("player") carries the minecraft namespace, so a player imprint
            // is excluded here.
            if (eid!=null&&!PLAYER.equals(eid)) {
                // An id unknown to Forge's entity registry gives no result.
                EntityEntry ee = ForgeRegistries.ENTITIES.getValue(eid);
                if (ee!=null) {
                    EntityList.EntityEggInfo egginfo = ee.getEgg();
                    if (egginfo==null) egginfo = EntityList.field_75627_a.get(eid); // fall back to the vanilla egg registry
                    if (egginfo!=null) { // compatible mob
                        ItemStack spawnegg = new ItemStack(Items.field_151063_bx);
                        // Only the eye's id shapes the result; the barren egg and the concentrate
                        // serve only to make the grid match.
                        ItemMonsterPlacer.func_185078_a(spawnegg, eid);
                        out = spawnegg;
                    }
                }
            }
        }
        return out;
    }

    //<editor-fold desc="Basic Factory wrapper for Forge to build recipe...">
    public static class Factory implements IRecipeFactory {
        @Override
        public IRecipe parse(JsonContext context, JsonObject json) {
            String group = JsonUtils.func_151219_a(json,"group",null);
            return new SpawnEggFromDarkenedEyeRecipe(group);
        }
    }

    /**
     * Shared constant, so each craft compares against one ResourceLocation instead of building a
     * new one.
     */
    public static final ResourceLocation PLAYER = new ResourceLocation("player");
//</editor-fold>
}
