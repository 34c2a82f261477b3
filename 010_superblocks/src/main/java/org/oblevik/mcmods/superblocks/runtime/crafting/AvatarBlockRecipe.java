/*
 * Defines a shapeless recipe that yields the wrapped recipe's normal output, but only when avatar
 * block conversions are allowed. The grid must hold a max-compression HcbSuperBlock whose
 * constituent block is in the avatar category's from_blocks() tag. The constructor takes that
 * category from the recipe's own output, which must be an HcbAvatarBlock. The crafting method
 * finds the first qualifying super block in slot order, checks its constituent, and only then
 * delegates to the superclass.
 */
package org.oblevik.mcmods.superblocks.runtime.crafting;

import net.minecraft.block.Block;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.ShapelessRecipe;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.recipes.ShapelessRecipeWrapping;
import org.oblevik.mcmods.superblocks.ModInfo;
import org.oblevik.mcmods.superblocks.avatar.HcbAvatarBlock;
import org.oblevik.mcmods.superblocks.blocks.HcbSuperBlock;
import org.oblevik.mcmods.superblocks.common.HcbConfig;

/**
 * The avatar block recipe supports "lateral" shape-less recipe progression for all
 * HcbAvatarBlock-based super blocks. This converts a max CL super block whose
 * constituent block belongs to the avatar's category into the avatar block.
 */
public class AvatarBlockRecipe extends ShapelessRecipeWrapping {
	
	public static final String NAME = ModInfo.rstring("avatar_block_shapeless");
		
	public AvatarBlockRecipe(ShapelessRecipe from) {
		super(from); 
		HcbAvatarBlock ablock = SharedGlue.typedBlock(from.func_77571_b(),HcbAvatarBlock.class);
		// Throws when the output is not an avatar block, so _source is never null afterwards.
		Validate.notNull(ablock,"A recognized avatar block is required");
		_source = ablock.getCategory();
	}
	
	public IRecipeSerializer<?> func_199559_b() { return SERIALIZER; }
    
	private boolean allowedBlock(ItemStack next) {
		Block block = Block.func_149634_a(next.func_77973_b());
		// The cast is reached only after HcbSuperBlock.isa accepts the stack.
		// isMaxCompressionLevel then limits input to the top compression level.
		return (block != null && HcbSuperBlock.isa(next) && ((HcbSuperBlock)block).isMaxCompressionLevel());
	}

	@Override
	public ItemStack func_77572_b(CraftingInventory grid) {  
        ItemStack out = ItemStack.field_190927_a;
		if (HcbConfig.getInstance().areAvatarBlockConversionsAllowed()) {
			//----------------------------------------- find a source block to replicate ---------
            ItemStack marker = null;
            // The first slot that passes allowedBlock wins; the category check below looks only at
            // that stack.
            for (int i=0,n=grid.func_70302_i_();i<n;++i) {
                ItemStack next = grid.func_70301_a(i);
                if (next.func_190926_b()) continue;
                if (allowedBlock(next)) {
                	marker = next; break;
                }
            }
            
            if (marker!=null) {
				//verify the constituent block belongs to this avatar's category
				HcbSuperBlock hcb = SharedGlue.typedBlock(marker,HcbSuperBlock.class);
				if (hcb.constituentBlock().func_203417_a(_source.from_blocks())) {
					// The result comes from the wrapped recipe, so its own ingredient matching and
					// output still apply. This method only adds the config and category gates.
					out = super.func_77572_b(grid);
				}
            }
        }
    	return out;
    }

    private HcbAvatarBlock.CategoryEnum _source;
	
	////////////////////////////////////////////////////////////// GLUE ///////////////////////////
	
	public static final ShapelessRecipeWrapping.Serializer<AvatarBlockRecipe> SERIALIZER = new ShapelessRecipeWrapping.Serializer<>(AvatarBlockRecipe::new); 
}
