/*
 * Implements one grid recipe per Layout that yields the output stored on a style card. The card
 * must sit in slot 2 of a 3x3 grid; func_77569_a then reads the card's inputs, requires their
 * stack count to equal the layout's material slot count, requires the layout's empty slots to be
 * empty and checks each material slot against the inputs. func_77572_b returns the card's stored
 * output, and the remaining items come from ForgeHooks, which applies StyleCard.getContainerItem,
 * so a card passing its version check returns to the grid.
 */
package org.oblevik.mcmods.styledblocks.items;

import javax.annotation.Nonnull;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.registries.IForgeRegistryEntry;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.styledblocks.MinecraftGlue;
import org.oblevik.mcmods.styledblocks.ModInfo;
import org.oblevik.mcmods.styledblocks.ModItems;

/**
 * Crafting recipe that yields a style card's output from the card's
 * input materials laid out in the grid for a given layout.
 */
public class StyleCardRecipes extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {

    //grid slots 0..8 of a 3x3 grid
    private static final int _CARD_SLOT = 2;
    
    /**
     * Each layout's material and empty slots, together with slot 2, cover all nine slots exactly
     * once; for example FULL uses 3,4,6,7 for materials and 0,1,5,8 as empties.
     */
    public enum Layout {
        FULL("blocks",   new int[] {3,4,6,7},   new int[] {0,1,5,8}),
        SLAB1("slabs_mid", new int[] {3,4,5},     new int[] {0,1,6,7,8}),
        SLAB2("slabs_bot", new int[] {6,7,8},     new int[] {0,1,3,4,5}),
        STAIR("stairs",  new int[] {0,3,4,6,7,8}, new int[] {1,5});
        
        private final String _rid;
        private final int[] _material_slots, _empty_slots;
        
        Layout(String name, int[] material, int[] empties) {
            _rid = name;
            _material_slots = material;
            _empty_slots = empties;
        }
        
        final String rid() { return _rid; }
        final int[] materials() { return _material_slots; }
        final int[] empties() { return _empty_slots; }
    }
    
    private final Layout _layout;
    
    /**
     * The registry name follows the layout, so FULL registers with "style_card_blocks" passed to
     * ModInfo.r.
     */
    public StyleCardRecipes(@Nonnull Layout layout) {
        Validate.notNull(layout);
        this._layout = layout;
        setRegistryName(ModInfo.r("style_card_"+layout.rid()));
    }

    @Override
    public boolean func_77569_a(final InventoryCrafting craft, final World ignoredWorldUnused) {
        final int n = craft.func_70302_i_();
        // Any other inventory size is refused outright, so these recipes never match a 2x2 grid.
        if (n!=9) return false; 
        
        ItemStack stack = craft.func_70301_a(_CARD_SLOT);
        if (stack.func_77973_b()!=ModItems.style_card)
            return false;
        
        final StyleCard card = ((StyleCard)stack.func_77973_b());
        final ItemStack inputs = card.getTemplateInputs(stack);
        // The stored input count is the number of material pieces required: a card whose inputs
        // hold 3 items can match SLAB1 or SLAB2 but never FULL with its 4 slots.
        if (MinecraftGlue.ItemStacks_getSize(inputs)!=_layout.materials().length)
            return false;
        
        for (int i=0;i<_layout.empties().length;++i) {
            if (!MinecraftGlue.ItemStacks_isEmpty(craft.func_70301_a(_layout.empties()[i])))
                return false;
        }
        for (int i=0;i<_layout.materials().length;++i) {
            stack = craft.func_70301_a(_layout.materials()[i]);
            // Every material slot is compared with the same stored inputs stack.
            if (!ItemStack.func_179545_c(inputs, stack))
                return false;
        }
        return true;
    }

    @Override
    public ItemStack func_77571_b() { return MinecraftGlue.ItemStacks_NULLSTACK(); }

    @Override
    public boolean func_194133_a(final int w, final int h) { 
        // Needs the full 3x3 grid, in line with the size-9 test in func_77569_a.
        return (w>=3 && h>=3); 
    }

    @Override
    public ItemStack func_77572_b(final InventoryCrafting craft) {
        // Falls back to the empty stack when slot 2 holds no style card.
        ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        final ItemStack stack = craft.func_70301_a(_CARD_SLOT);
        if (stack.func_77973_b()==ModItems.style_card) {
            final StyleCard card = ((StyleCard)stack.func_77973_b());
            out = card.getTemplateOutput(stack);
        }
        return out;
    }

    @Override
    public NonNullList<ItemStack> func_179532_b(final InventoryCrafting craft) {
        // Unlike SeriesMarkerRecipes, uses the items' own container items, which is how a valid
        // card is kept.
        return ForgeHooks.defaultRecipeGetRemainingItems(craft);
    }
}
