/*
 * Defines a shapeless recipe that turns one eligible block in the grid into a larger stack of that
 * same block, but only when the config allows avatar block conversions. The constructor looks
 * through the wrapped recipe's ingredients for one that is an HcbAvatarBlock and stores that
 * block's category in _source. The crafting method then accepts only input blocks tagged with that
 * category's to_blocks(). Both remaining-items methods return an all-empty list, so no slot
 * receives a leftover.
 */
package org.oblevik.mcmods.superblocks.runtime.crafting;

import net.minecraft.block.Block;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapelessRecipe;
import net.minecraft.util.NonNullList;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.recipes.ShapelessRecipeWrapping;
import org.oblevik.mcmods.superblocks.ModInfo;
import org.oblevik.mcmods.superblocks.avatar.HcbAvatarBlock;
import org.oblevik.mcmods.superblocks.avatar.Uncraftables;
import org.oblevik.mcmods.superblocks.blocks.HcbSuperBlock;
import org.oblevik.mcmods.superblocks.common.HcbConfig;

/**
 * The extra crafting rules associated with HCB avatar blocks.
 * This shapeless recipe handles block type conversions or 'sideways crafting':
 * a block that belongs to the avatar's category is turned into a full stack
 * of that same block.
 */
public class AvatarBlockConversionRecipe extends ShapelessRecipeWrapping {
	
	public static final String NAME = ModInfo.rstring("avatar_crafting_shapeless");
	
	public AvatarBlockConversionRecipe(ShapelessRecipe from) {
		super(from); _dynamic = true;
		// Only ingredients that pass isVanilla and match exactly one stack are checked. The first
		// of these that is an HcbAvatarBlock supplies the category and ends the scan.
		for (Ingredient ing : func_192400_c()) {
			if (!ing.isVanilla()) continue;
			ItemStack[] stacks = ing.func_193365_a();
			if (stacks.length != 1) continue;
			HcbAvatarBlock ablock = SharedGlue.typedBlock(stacks[0],HcbAvatarBlock.class);
			if (ablock!=null) {
				_source = ablock.getCategory();
				break;
			}
		}
		// Construction throws when no ingredient names an avatar block, so every built instance
		// has a non-null _source.
		Validate.notNull(_source,"A recognized avatar block is required");
		// The recipe reports itself dynamic through func_192399_d unless its declared func_77571_b
		// output is a block.
		_dynamic = !SharedGlue.isaBlock(from.func_77571_b());
	}
	
	public IRecipeSerializer<?> func_199559_b() { return SERIALIZER; }
    
    public boolean func_192399_d() { return _dynamic; }
	
	/**
	 * Returns true to reject a stack. A null block covers items that have no block form, and
	 * func_77976_d()==1 is the unstackable case named below.
	 */
	private boolean disallowedBlock(ItemStack next) {
		//never convert unstackable blocks, avatar or compressed blocks, or anything marked uncraftable
		Block block = Block.func_149634_a(next.func_77973_b());
		return (block == null || next.func_77976_d()==1 || 
		        HcbAvatarBlock.isa(next) || HcbSuperBlock.isa(next) || 
				Uncraftables.isIn(block.getRegistryName(),block) || 
				block.func_203417_a(HcbAvatarBlock.UNCRAFTABLES));
	}

	@Override
	public ItemStack func_77572_b(CraftingInventory grid) {
        ItemStack out = ItemStack.field_190927_a;
		// If the config disallows conversions, the result stays field_190927_a.
		if (HcbConfig.getInstance().areAvatarBlockConversionsAllowed()) {
			//----------------------------------------- find a vanilla (valid) input block ---------
            ItemStack marker = null;
            // Scans slots in index order and keeps only the first block stack that disallowedBlock
            // does not reject. Later stacks are never looked at, so slot order decides which block
            // converts.
            for (int i=0,n=grid.func_70302_i_();i<n;++i) {
                ItemStack next = grid.func_70301_a(i);
                if (next.func_190926_b()) continue;
				if (!SharedGlue.isaBlock(next)) continue;
				if (disallowedBlock(next)) continue;
				marker = next; break;
            }

            if (marker!=null) {
				Block block = Block.func_149634_a(marker.func_77973_b());
				//input must belong to this category's target blocks
				if (block.func_203417_a(_source.to_blocks())) {
					// The output copies the marker with count min(VANILLA_MAX_STACK_SIZE(),
					// func_77976_d()). For example, a block whose func_77976_d is 16 yields 16
					// even if the vanilla cap is larger.
					out = ItemStacks.copy(marker,Math.min(SharedGlue.VANILLA_MAX_STACK_SIZE(),marker.func_77976_d()));
				}
            }
        }
    	return out;
    }

    /**
     * Category of the avatar block found among the ingredients. Its to_blocks() tag decides which
     * inputs may be converted.
     */
    private HcbAvatarBlock.CategoryEnum _source;
	private boolean _dynamic;
	
	////////////////////////////////////////////////////////////// GLUE ///////////////////////////
	
	public static final ShapelessRecipeWrapping.Serializer<AvatarBlockConversionRecipe> SERIALIZER = new ShapelessRecipeWrapping.Serializer<>(AvatarBlockConversionRecipe::new); 

	// leftovers get emptied so no containers will be returned
	public NonNullList<ItemStack> getRemainingItems(CraftingInventory grid) { 
		return SharedGlue.emptyNonNullItemStackList(grid.func_70302_i_()); 
	}

	/**
	 * Routes the IInventory variant to getRemainingItems. The cast throws ClassCastException for
	 * any inventory that is not a CraftingInventory.
	 */
	public NonNullList<ItemStack> func_179532_b(IInventory inventory) {
		return getRemainingItems((CraftingInventory)inventory);
	}

}
