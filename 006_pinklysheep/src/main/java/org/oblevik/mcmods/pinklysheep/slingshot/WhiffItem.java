package org.oblevik.mcmods.pinklysheep.slingshot;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;

import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.ISoakable;

/**
 * Internal immaterial wrapper that carries potion effects for
 * items that are not soakable themselves.</p></p>
 */
public final class WhiffItem extends PinklyItem implements ISoakable {
    
    public WhiffItem() {
        super("whiff",true);
        autoregister();
    }
    
    /**
     * Item wrapper static method that creates temporary item
     * container/carrier with given 'of' item embedded and returned.</p></p>
     * 
     * @param of any ItemStack; soakable items are returned as is
     */
    public static final ItemStack wrapper(@Nonnull ItemStack of) {
    	final ItemStack out;
    	// Empty and non-soakable stacks get a whiff carrier. A soakable stack is returned as the
    	// same instance, so later changes affect the caller's stack.
    	if (of.func_190926_b() || !(of.func_77973_b() instanceof ISoakable)) {
	    	out = new ItemStack(PinklyItems.whiff);
	    	// An empty input yields a single whiff with no potion data and a default count.
	    	if (!of.func_190926_b()) {
	    		// The whiff takes the source count before the potion data is added.
	    		out.func_190920_e(of.func_190916_E());
	    		PotionSoakableItem.addPotion(out,of,1);
	    	}
    	} else {
    		out = of;
    	}
    	return out;
    }
    
    /********************
     * ISoakable helper *
     ********************/
    
    @Override
    public boolean isSoaked(final ItemStack stack) {
        // A stack without a tag is never soaked, and its effects are not read.
        return stack.func_77942_o() ? !PotionSoakableItem.copyOfEffects(stack).isEmpty() : false;
    }

    @Nullable
    @Override
    public List<PotionEffect> getSoakingEffectsIfPresent(final ItemStack stack) {
        // Null is returned only for a stack with no tag. With a tag, the result is whatever
        // copyOfEffectsIfPresent gives.
        return stack.func_77942_o() ? PotionSoakableItem.copyOfEffectsIfPresent(stack) : null;
    }
    
    /**
     * @implements {@link ISoakable#getSoakingEffects(ItemStack)}.</p></p>
     */
    @Nonnull
    @Override
    public List<PotionEffect> getSoakingEffects(final ItemStack stack) {
        // An untagged stack gets a new empty list, so callers never receive null.
        return stack.func_77942_o() ? PotionSoakableItem.copyOfEffects(stack) : new ArrayList<PotionEffect>();
    }        

}
