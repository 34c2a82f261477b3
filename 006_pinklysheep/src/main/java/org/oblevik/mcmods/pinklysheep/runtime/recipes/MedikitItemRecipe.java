/*
 * A fixed-layout recipe that, depending on one constructor flag, makes three antivenom or three
 * antibiotic items. The flag chooses both the toxin potion required in slot 1 and the result item.
 * func_77569_a checks fixed slot indices, returns false at the first mismatch, and then requires
 * every other slot to be empty. func_179532_b starts from the inherited list and puts empty
 * bottles in water-potion slots.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.potion.PotionType;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.PinklyRecipe;

/**
 * Shapeless recipe (defined in code) for proto-antibiotics and proto-antivenom.
 */
public final class MedikitItemRecipe extends PinklyRecipe {
	
	/**
	 * Forge fills this holder when the annotated registry item exists; when it stays empty, slot 4
	 * accepts any bowlWood stack instead.
	 */
	@GameRegistry.ItemStackHolder(value="vanillafoodpantry:bit_pipette")
    public static final ItemStack BIT_MEASURE = null;
	
	private final boolean _venom;
	
	MedikitItemRecipe(@Nullable String what, @Nullable String groupid) {
		setGroup(groupid);
		// A missing "item" field or the antivenom id selects the venom variant; any other string
		// selects the antibiotic one.
		_venom = what==null || PinklyItems.antivenom.oid().equals(what);
	}
	
	@Override
    public ItemStack func_77571_b() {
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        return (width*height)>=6;
    }

    @Override
    public boolean func_77569_a(InventoryCrafting grid, World worldIn) {
    	int bottle_count = 0, resistance_count = 0, regenerate_count = 0, special_count = 0;
    	PotionType special = (_venom ? PinklyPotions.VENOM_BITE_TOXIN : PinklyPotions.BAD_INFECTION_DEBUFF);
    	// In a row-major 3x3 grid these indices put the potions across the top row, the measure in
    	// the centre and the bottles across the bottom row.
    	ItemStack stack = grid.func_70301_a(0);
    	if (!MinecraftGlue.Potions.matches(stack, PinklyPotions.STRONG_DAMAGE_RESISTANCE,false)) {
    		return false;
    	}
    	++resistance_count;
    	stack = grid.func_70301_a(1);
    	if (!MinecraftGlue.Potions.matches(stack, special,false)) {
    		return false;
    	}
    	++special_count;
    	stack = grid.func_70301_a(2);
    	if (!MinecraftGlue.Potions.matches(stack,MinecraftGlue.PotionType_strong_healing,false)) {
    		return false;
    	}
    	++regenerate_count;
    	stack = grid.func_70301_a(4);
    	if (!MinecraftGlue.ItemStacks_isEmpty(BIT_MEASURE)) {
	    	if (!BIT_MEASURE.func_77969_a(stack)) {
	    		return false;
	    	}
    	} else {
    		if (!MinecraftGlue.RID.matches(stack, "bowlWood")) {
    			return false;
    		}
    	}
    	for (int i=6; i<9; i++) {
    		stack = grid.func_70301_a(i);
    		if (!MinecraftGlue.RID.matches(stack, "itemEmptyBottle",MinecraftGlue.Items_glass_bottle)) {
    			return false;
    		}
    		++bottle_count;
    	}
    	
    	// All slots other than the recipe's must be empty...
    	int empty_slots = 0;
    	for (int i=0; i<grid.func_70302_i_(); i++) {
    		if (MinecraftGlue.ItemStacks_isEmpty(grid.func_70301_a(i))) {
    			++empty_slots;
    		}
    	}
    	// three potions, the pipette or bowl, and three bottles
    	int recip_slots = 7;
    	// Seven slots are filled, so a nine-slot grid needs exactly 9-7=2 empty slots, namely
    	// slots 3 and 5; any item there makes the counts differ.
    	if (grid.func_70302_i_()-recip_slots!=empty_slots) {
    		return false;
    	}
    	
    	// Reaching this line means every check passed, so the counters hold 1, 1, 1 and 3.
    	return (resistance_count==1 && regenerate_count==1 && special_count>0 && bottle_count==3);
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        // The grid is not read; only _venom decides which item is made, always three of it.
        return new ItemStack((_venom ? PinklyItems.antivenom : PinklyItems.antibiotic), 3);
    }
    
    @Override //Forge
    public NonNullList<ItemStack> func_179532_b(InventoryCrafting grid) {
    	NonNullList<ItemStack> out = super.func_179532_b(grid);
    	for (int i=0; i < grid.func_70302_i_(); ++i) {
    		ItemStack stack = grid.func_70301_a(i);
    		// Any slot whose item is MinecraftGlue.Items_potion_water gets a new
    		// Items_empty_bottle stack, replacing what the inherited list held there.
    		if (!stack.func_190926_b() && stack.func_77973_b()==MinecraftGlue.Items_potion_water) {
    			out.set(i, new ItemStack(MinecraftGlue.Items_empty_bottle));
    		}
     	}
    	return out;
    }

    public static class Factory implements IRecipeFactory {
        public IRecipe parse(JsonContext context, JsonObject json) {
            String what = JsonUtils.func_151219_a(json, "item", null);
            String group = JsonUtils.func_151219_a(json, "group", null);
            return new MedikitItemRecipe(what,group);
        }
    }
}
