/*
 * A shaped 3x3 recipe that turns a style card in the top-right slot, plus material laid out in a
 * fixed pattern, into the output stored on the card. Each Layout gives the slots that must hold
 * material and the slots that must be empty. matches checks the grid size, the card, the card's
 * stored input count against the layout, the empty slots and then each material slot.
 * getCraftingResult reads only the card slot and relies on matches having passed. There is one
 * Serializer per layout, and it rebuilds a recipe from that layout alone.
 */
package org.oblevik.mcmods.styledblocks.items;

import com.google.gson.JsonObject;

import javax.annotation.Nonnull;

import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.SpecialRecipe;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.recipes.JR;
import org.oblevik.mcmods.styledblocks.ModInfo;

/**
 * A 9-square recipe for creating a type of an existing style.
 *
 * <p>
 * Core crafting format is the card + material spread in the crafting
 * grid; card in the top-right slot.
 *
 * <p>
 * This flavour of recipe does not support 'hyper' inputs (composite choices)
 * in its recipe.
 */
public class StyleCardShapedRecipe extends SpecialRecipe {

    /**
     * Slot numbers are row-major grid indices 0 to 8, where 2 is the top-right card slot. The
     * material slots, the empty slots and the card slot together cover all nine. For example, FULL
     * puts material in the bottom-left 2x2 square (3, 4, 6 and 7) and needs 0, 1, 5 and 8 to be
     * empty.
     */
    public static enum Layout {
        FULL("blocks",
             new int[]{3,4,6,7},
             new int[]{0,1,5,8}),
        SLAB1("slabs_mid",
             new int[]{3,4,5},
             new int[]{0,1,6,7,8}),
        SLAB2("slabs_bot",
             new int[]{6,7,8},
             new int[]{0,1,3,4,5}),
        /**
         * Material at 0, at 3 and 4, and across the whole bottom row makes a stepped profile, so
         * only 1 and 5 must be empty.
         */
        STAIR("stairs",
             new int[]{0,3,4,6,7,8},
             new int[]{1,5});
        private final String _rid;
        private final int[] _material_slots;
        private final int[] _empty_slots;
        private Layout(String name, int[] material, int[] empties) {
            _rid = name;
            _material_slots = material;
            _empty_slots = empties;
        }
        final String rid() { return _rid; }
        final int[] materials() { return _material_slots; }
        final int[] empties() { return _empty_slots; }
    };

    private static final int _CARD_SLOT = 2;
    public static final Serializer BLOCK_SERIALIZER = new Serializer(Layout.FULL);
    public static final Serializer SLAB1_SERIALIZER = new Serializer(Layout.SLAB1);
    public static final Serializer SLAB2_SERIALIZER = new Serializer(Layout.SLAB2);
    public static final Serializer STAIR_SERIALIZER = new Serializer(Layout.STAIR);

    @Nonnull
    private final Layout _layout;

    public StyleCardShapedRecipe(@Nonnull Layout layout) {
        // The recipe id comes from the layout, for example style_card_slabs_mid for SLAB1.
        super(ModInfo.r("style_card_"+layout.rid()));
        _layout = layout;
    }

    // PUBLIC API //

    @Override
    public boolean matches(CraftingInventory grid, World ignored) {
        final int n = grid.func_70302_i_();
        // Only a nine-slot grid can match; a 2x2 inventory has four slots and fails here.
        if (n != 9)
            return false;
        ItemStack stack = grid.func_70301_a(_CARD_SLOT);
        if (!StyleCard.isa(stack))
            return false;
        final StyleCard card = (StyleCard) stack.func_77973_b();
        final ItemStack input = card.getTemplateInputs(stack);
        // The count of the card's stored input must equal the number of material slots. So a FULL
        // card needs an input stack of 4 and a SLAB2 card an input stack of 3.
        if (ItemStacks.getSize(input)!=_layout.materials().length)
            return false;
        // A filled slot that the layout marks as empty rejects the craft, which keeps the layouts
        // from overlapping.
        for (int i=0;i<_layout.empties().length;i++) {
            if (!ItemStacks.isEmpty(grid.func_70301_a(_layout.empties()[i])))
                return false;
        }
        for (int i=0;i<_layout.materials().length;i++) {
            stack = grid.func_70301_a(_layout.materials()[i]);
            // Every material slot is compared with the card's input stack, not with the other
            // material slots.
            if (!ItemStack.func_179545_c(input,stack))
                return false;
        }
        return true;
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        return (width==3 && height==3);
    }
    
    @Override
    @Nonnull
    public ItemStack getCraftingResult(CraftingInventory grid) {
        ItemStack out = ItemStack.field_190927_a;
        // Only the card slot is consulted here, so the material and empty-slot checks depend on
        // matches having run first.
        ItemStack stack = grid.func_70301_a(_CARD_SLOT);
        if (StyleCard.isa(stack)) {
            final StyleCard card = (StyleCard) stack.func_77973_b();
            out = card.getTemplateOutput(stack);
        }
        return out;
    }

    @Override
    @Nonnull
    public NonNullList<ItemStack> getRemainingItems(CraftingInventory grid) {
        return JR.defaultRecipeGetRemainingItems(grid);
    }

    @Override
    public IRecipeSerializer<?> func_199559_b() {
        // STAIR is handled by the default branch, so a new Layout constant would also get the
        // stair serializer unless a case is added.
        switch (_layout) {
        case FULL:  return BLOCK_SERIALIZER;
        case SLAB1: return SLAB1_SERIALIZER;
        case SLAB2: return SLAB2_SERIALIZER;
        default:    return STAIR_SERIALIZER;
        }
    }

    public static class Serializer extends ForgeRegistryEntry<IRecipeSerializer<?>> implements IRecipeSerializer<StyleCardShapedRecipe> {

        private final Layout _layout;

        public Serializer(Layout l) {
            _layout = l;
        }
        @Override
        public StyleCardShapedRecipe func_199425_a_(ResourceLocation recipeId, JsonObject unused) {
            return new StyleCardShapedRecipe(_layout);
        }

        @Override
        public StyleCardShapedRecipe func_199426_a_(ResourceLocation recipeId, PacketBuffer unused) {
            return new StyleCardShapedRecipe(_layout);
        }

        @Override
        public void func_199427_a_(PacketBuffer unused, StyleCardShapedRecipe recipe) {
            // no-op
        }

    };

}
