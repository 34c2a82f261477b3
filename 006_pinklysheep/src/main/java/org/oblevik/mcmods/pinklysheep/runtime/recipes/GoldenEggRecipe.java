/*
 * A crafting recipe with fixed slot positions, checked in two stages. func_77569_a compares only
 * the item type in slots 0 to 3. goldenEgg, reached through func_77572_b, then checks each stack's
 * state in slot order and returns the empty stack at the first failure. Only the bone is handed to
 * GoldenEgg.crafted; the other three stacks are plain ingredients. Slots past index 3 are never
 * inspected.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import javax.annotation.Nullable;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.ModInfo;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyRecipe;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyEgg;
import org.oblevik.mcmods.pinklysheep.beanstalk.GoldenEgg;
import org.oblevik.mcmods.pinklysheep.beanstalk.LivingGoldCrystals;
import org.oblevik.mcmods.pinklysheep.beanstalk.StainedBone;

/**
* <p>Golden egg producer: a named empty shulker box, its matching beanstalk key, spent gold crystals and a barren
* pinkly egg, in the first four slots of the player grid.
*/
public class GoldenEggRecipe extends PinklyRecipe {

        public GoldenEggRecipe() {
                setRegistryName(ModInfo.r("crafted_mrg_golden_egg"));
        }

        @Nullable
        private ItemStack goldenEgg(InventoryCrafting grid) {
                ItemStack output = MinecraftGlue.ItemStacks_NULLSTACK();
                // An egg is produced only from a grid of exactly PLAYER_CRAFT_GRID_SIZE slots.
                // func_77569_a only asks for at least that many, so a larger grid can match yet
                // yield nothing.
                if (grid.func_70302_i_() != MinecraftGlue.PLAYER_CRAFT_GRID_SIZE())
                        return output;
                ItemStack gold = null;
                ItemStack bone = null;
                ItemStack sbox = null;
                ItemStack begg = null;
                // The braces only scope the slot-0 test. stack is reused for each later slot.
                ItemStack stack = grid.func_70301_a(0); {   // shulker
                        // The box must be one of the two tracked items, carry a func_82837_s name,
                        // and pass shulkerboxIsEmpty.
                        if ((stack.func_77973_b() == _heart_shulkerbox_item || stack.func_77973_b() == _crown_shulkerbox_item) 
                                && stack.func_82837_s() && BleachShulkerboxRecipe.shulkerboxIsEmpty(stack)) 
                        {
                                sbox = stack;
                        }
                }
                if (sbox == null) return output;
                stack = grid.func_70301_a(1);   // golden bone
                if (StainedBone.isBeanstalkKey(stack)) {
                        // The key's func_82833_r text must equal the lock read from the box, and
                        // the bone must still report hidden loot access left.
                        String s = BleachShulkerboxRecipe.shulkerboxLock(sbox);
                        if (stack.func_82833_r().equals(s) && StainedBone.hasHiddenLootAccessLeft(stack))
                                bone = stack;
                }
                if (bone == null) return output;
                stack = grid.func_70301_a(2);   // golden crystals
                // The crystals must be spent (isLiving false) as well as undamaged.
                if (stack.func_77973_b() == PinklyItems.living_gold_crystals 
                        && !LivingGoldCrystals.isLiving(stack) 
                        && !stack.func_77951_h())       // must be undamaged
                {
                        gold = stack;
                }
                if (gold == null) return output;
                stack = grid.func_70301_a(3);   // pinklyegg
                if (stack.func_77973_b() == PinklyItems.pinklyegg && PinklyEgg.isBarren(stack)) 
                        begg = stack;
                if (begg == null) return output;

                // Output golden egg
                output = GoldenEgg.crafted(bone);

                return output;
        }

        /*
         * 1. Shulker Box (of Heart or Crown)
         * 2. Golden Bone
         * 3. Living Gold Crystals (not living, not damaged)
         * 4. Barren Pinkly Egg
         */
        @Override
        public boolean func_77569_a(InventoryCrafting grid, World worldIn) {
                // The type-only check is cheap. An empty slot or a wrong item among slots 0 to 3
                // fails here, before any stricter state check in goldenEgg.
                if (grid.func_70302_i_() < MinecraftGlue.PLAYER_CRAFT_GRID_SIZE())
                        return false;
                ItemStack stack = grid.func_70301_a(0); {   // shulker
                        if (stack.func_77973_b() != _heart_shulkerbox_item && stack.func_77973_b() != _crown_shulkerbox_item)
                                return false;
                }
                stack = grid.func_70301_a(1);   // golden bone
                if (stack.func_77973_b() != PinklyItems.stained_bone)
                        return false;
                stack = grid.func_70301_a(2);   // golden crystals
                if (stack.func_77973_b() != PinklyItems.living_gold_crystals)
                        return false;
                stack = grid.func_70301_a(3);   // pinklyegg
                if (stack.func_77973_b() != PinklyItems.pinklyegg)
                        return false;
                return true;
        }

        @Override
        public ItemStack func_77571_b() {
                return MinecraftGlue.ItemStacks_NULLSTACK();
        }

        @Override
        public boolean func_194133_a(int width, int height) {
                return canFitPlayerGrid(width, height);
        }

        @Override
        public ItemStack func_77572_b(InventoryCrafting grid) {
                return goldenEgg(grid);
        }

        @Override
        public NonNullList<ItemStack> func_179532_b(InventoryCrafting grid) {
                // Leftovers follow the Forge default, unlike the sword refill recipe.
                return ForgeHooks.defaultRecipeGetRemainingItems(grid);
        }

        /**
         * Resolved once per instance from the yellow and white shulker box blocks. These are the
         * heart and crown boxes that slot 0 is compared against.
         */
        private final Item _heart_shulkerbox_item = Item.func_150898_a(MinecraftGlue.Blocks_yellow_shulkerbox);
        private final Item _crown_shulkerbox_item = Item.func_150898_a(MinecraftGlue.Blocks_white_shulkerbox);
}
