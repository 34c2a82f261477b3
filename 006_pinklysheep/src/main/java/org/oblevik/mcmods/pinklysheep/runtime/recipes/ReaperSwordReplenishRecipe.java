/*
 * Adds captured souls to a Grim Reaper sword, or retargets it with a Darkened Eye, in any grid of
 * two or more slots. The matching method counts swords, souls (the itemCapturedSoul key or
 * darkened_soul) and imprintable eyes. It accepts exactly one sword together with either one eye
 * and no souls, or one or more souls and no eye. The output method rescans, copies the sword, and
 * applies the souls and the eye's target; an eye imprinted with a pink sheep clears the target
 * instead. All leftovers are emptied, so every ingredient is consumed.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyRecipe;
import org.oblevik.mcmods.pinklysheep.crops.DarkenedEye;
import org.oblevik.mcmods.pinklysheep.weaponry.GrimReaperSword;

/**
 *  Special recipe adds souls or Darkened Eye to Grim Reaper Sword.
 */
public class ReaperSwordReplenishRecipe extends PinklyRecipe {

    ReaperSwordReplenishRecipe(@Nullable String groupid) {
        setGroup(groupid);
    }

    @Override
    public ItemStack func_77571_b() { // never crafts something directly (result varies depending on ingredients)
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        // Only the slot count matters, so 1x2 and 2x1 grids fit; two slots is the least that holds
        // a sword plus one soul or eye.
        return (width*height)>=2;
    }

    @Override
    public boolean func_77569_a(InventoryCrafting grid, World world) { // """matches"""
        int sword_count = 0;
        int souls_count = 0;
        int eye_count   = 0;
        // Any non-empty stack of a kind other than these three rejects the grid right away.
        for (int i=0; i<grid.func_70302_i_(); i++) {
            ItemStack stack = grid.func_70301_a(i);
            if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
                Item item = stack.func_77973_b();
                // The checks run in order sword, soul, eye, so a stack that matches both the soul
                // and the eye test counts as a soul.
                if (item==PinklyItems.lootsword_grim_reaper) {
                    ++sword_count;
                } else if (MinecraftGlue.RID.matches(stack, _DICT_KEY_SOULS, PinklyItems.darkened_soul)) {
                    ++souls_count;
                } else if (DarkenedEye.isImprintableEye(stack)) {
                    ++eye_count;
                } else return false;
            }
        }
        // Worked cases: sword plus eye matches, and sword plus three souls matches. Sword with eye
        // and soul fails, two swords fail, and a sword alone fails.
        return sword_count==1&&(eye_count==1&&souls_count==0||eye_count==0&&souls_count>0);
    }

    /**
     * True only when the target id string is exactly minecraft:sheep and the full imprint, fetched
     * with true, is an ExtendedResourceLocation whose func_177518_c value is "pink". Any other
     * variant, or an imprint that is not extended, leaves it false.
     */
    private static final boolean isaPinkSheep(ResourceLocation target_entityId, ItemStack darkened_eye) {
        boolean is = false;
        if (_SHEEP_ENTITY.equals(target_entityId.toString())) {
            ResourceLocation full_entityId = DarkenedEye.getEntityImprinted(darkened_eye, true);
            if (MinecraftGlue.ExtendedResourceLocation.isa(full_entityId)) {
                String variant = ((MinecraftGlue.ExtendedResourceLocation)full_entityId).func_177518_c();
                if ("pink".equals(variant)) is = true;
            }
        }
        return is;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        ItemStack sword = null;
        int souls_count = 0;
        ItemStack darkened_eye  = null;
        // This scan relies on the matching method having filtered the grid: it keeps the last
        // sword and eye it sees and skips unknown stacks instead of rejecting them.
        for (int i=0; i<grid.func_70302_i_(); i++) {
            ItemStack stack = grid.func_70301_a(i);
            if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
                Item item = stack.func_77973_b();
                if (item==PinklyItems.lootsword_grim_reaper) {
                    sword = stack;
                } else if (MinecraftGlue.RID.matches(stack, _DICT_KEY_SOULS, PinklyItems.darkened_soul)) {
                    ++souls_count;
                } else if (DarkenedEye.isImprintableEye(stack)) {
                    // Copied as a single item, so the imprint reads below work on a one-item copy
                    // and not on the grid stack.
                    darkened_eye = MinecraftGlue.ItemStacks_copyItemStackSingle(stack);
                }
            }
        }
        if (sword!=null && (souls_count>0 || darkened_eye !=null)) {
            ResourceLocation target_entityId = null;
            boolean untarget = false;
            if (darkened_eye !=null) {
                // an eye imprinted with a pink sheep clears the sword's target
                target_entityId = DarkenedEye.getEntityImprinted(darkened_eye);
                // An eye with no imprint gives the null-stack result even though the grid matched.
                if (target_entityId==null) return out;
                if (isaPinkSheep(target_entityId, darkened_eye)) untarget = true;
            }
            // The sword is copied before any change, so the grid's sword is left as it was. A
            // false return from addSouls throws the copy away and gives no result.
            ItemStack copy = MinecraftGlue.ItemStacks_copyItemStackSingle(sword);
            if (souls_count>0&&!GrimReaperSword.addSouls(copy, souls_count)) return out;
            // When an eye is present, target_entityId is non-null, so the target is set, or set to
            // null for a pink sheep. With souls alone the target is left unchanged.
            if (untarget||target_entityId!=null) GrimReaperSword.setTargetCreature(copy, untarget? null : target_entityId);
            out = copy;
        }
        return out;
    }

    @Override
    public NonNullList<ItemStack> func_179532_b(InventoryCrafting grid) {
        return MinecraftGlue.emptyNonNullItemStackList(grid.func_70302_i_()); // leftovers aren't used by anybody so null them all
    }

    /**
     * Dictionary key that, together with darkened_soul, marks a stack as a soul in both scans.
     */
    private static final String _DICT_KEY_SOULS = "itemCapturedSoul";
    /**
     * Compared as a string against the eye's imprint id, not against the full extended id.
     */
    private static final String _SHEEP_ENTITY = "minecraft:sheep";

    //<editor-fold desc="Basic Factory wrapper for Forge to build recipe...">

    public static class Factory implements IRecipeFactory {
        @Override
        public IRecipe parse(JsonContext context, JsonObject json) {
            String group = JsonUtils.func_151219_a(json,"group",null);
            return new ReaperSwordReplenishRecipe(group);
        }
    }
//</editor-fold>
}
