/*
 * Crafting contraption whose work is gated on a recipe-validity flag. check_definition clears the
 * flag, then check_recipe sets it from SmartHopperRecipes using the constituent and glue
 * definition slots. process_item returns -2 while the flag is false. The flag is exposed as field
 * 0, either 1 or 0, and func_174885_b writes it back from synced values.
 */
package org.oblevik.mcmods.smarthoppers.contraptions;

import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.core.SmartHopperRecipes;

public abstract class CraftingContraptionTileEntity extends ContraptionTileEntity implements IVisibleStateContraption {

    protected CraftingContraptionTileEntity(final GUIID oid) {
        super(oid);
    }

    // IVisibleStateContraption stuff

    @Override
    public void checkWorkableStateChanged() {
        // Runs only when the world's field_72995_K is false; the flag is compared before and after
        // re-checking, and func_70296_d is called only if it flipped.
        if (!func_145831_w().field_72995_K) {
            final boolean valid_i = this.inWorkableState();
            check_definition("gui");
            final boolean valid_o = this.inWorkableState();
            if (valid_i != valid_o) {
                func_70296_d();
            }
        }    
    }

    @Override
    public boolean inWorkableState() {
        return this._recipe_validFlag;
    }

    @Override
    public boolean isXpCaptureAllowed() {
        return false;
    }
            
    @Override
    public boolean isAutoFilteringEnabled() {
        return true;
    }

    @Override
    protected int process_item() {
        return inWorkableState() ? super.process_item() : -2;
    }

    protected void check_recipe() {
        final ItemStack inputs = func_70301_a(_constituent_defslot[0]);
        // With an empty constituent slot the flag stays false, as check_definition left it.
        if (!MinecraftGlue.ItemStacks_isEmpty(inputs)) {
            final ItemStack glue = func_70301_a(_glue_defslot[0]);
            _recipe_validFlag = SmartHopperRecipes.isKnownRecipe(getRecipesCategory(), inputs, glue);
        }
    }

    @Override
    protected void check_definition(final String from) {
        super.check_definition(from);
        // Clearing the flag first makes an empty constituent slot count as not workable.
        _recipe_validFlag = false;
        check_recipe();
    }

    @Override
    public int func_174890_g() {
        // Reports exactly one field, index 0.
        return 1;
    }
    
    @Override
    public int func_174887_a_(final int id) {
        switch(id) {
        case 0: return inWorkableState() ? 1 : 0;
        default:
            return 0;
        }
    }
    
    @Override 
    public void func_174885_b(final int id,
                              final int value) {
        switch(id) {
        // Only the value 1 sets the flag; 0 or any other number clears it.
        case 0: this._recipe_validFlag = (value==1); break;
        
        default:
            break;
        }
    }

    protected boolean _recipe_validFlag;
}
