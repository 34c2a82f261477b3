/*
 * Base for crafting recipes that add a lining to one armor piece. Matching checks the wrapped
 * template recipe, then requires exactly one lining item and one lining-capable armor piece.
 * Assembly copies a single armor item and merges in a lining definition supplied by the subclass.
 * Subclasses decide which items are linings, whether a pair may combine, and what lining
 * definition results. The same assembly also serves a direct two-stack merge through an
 * item-handler wrapper, and the generic container hooks cast to crafting grids and forward to the
 * typed methods.
 */
package org.oblevik.mcmods.armorunder.recipes;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.IItemHandler;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.impl.KVPair;

public abstract class LinedArmorRecipeSkeleton extends AlterationRecipeBase {

    LinedArmorRecipeSkeleton(final Recipe template, final CraftingBookCategory category) { super(template, category); }

    LinedArmorRecipeSkeleton() { }

    @Override
    public boolean m_8004_(final int w, final int h) {
        // Any grid with at least two cells passes, since the lining and the armor piece each need
        // a slot; for example 1x2 gives 2 and passes, while 1x1 gives 1 and fails.
        return (w * h) >= 2;
    }

    protected boolean isEnabled() {
        // Both the global specialty-sets switch and isAllowed must hold; matching and grid
        // assembly both consult this.
        return ArmorRecipes.SPECIALTY_SETS && isAllowed();
    }

    protected abstract boolean isLining(Item i);
    
    protected abstract boolean canAddLining(ItemStack out, ItemStack lining);

    protected abstract Armory.XLining.Def getXLining(ItemStack out, ItemStack lining, boolean planned);

    protected ItemStack setXLining(final ItemStack out, final Armory.XLining.Def mod) {
        // The null cast selects the three-argument overload, so no layer is named and isSpecific
        // decides how the merge proceeds.
        return setXLining(out, mod, (Armory.XLining.Layer)null);
    }

    protected final ItemStack setXLining(final ItemStack out, final Armory.XLining.Def mod, final @Nullable Armory.XLining.Layer where) {
            final ItemStack merged;
            // A specific layer merges the definition into that layer only; otherwise it merges
            // into the existing lining as a whole, and the stack returned by Armory.setXLining is
            // the result.
            if (Armory.XLining.Layer.isSpecific(where))
                merged = Armory.setXLining(out, (Armory.getXLining(out).merge(mod, where)));
            else
                merged = Armory.setXLining(out, Armory.getXLining(out).merge(mod));
        return merged;
    }
    
    /**
     * Confirm the base recipe matches and that the grid holds exactly one lining
     * and exactly one armor piece that accepts a lining.
     *
     * @return <i>true</i> iff recipe matches
     */
    public boolean matches(final CraftingContainer grid, final Level zone) {
        // The template recipe must match first; the scan then only counts roles. Stacks that are
        // neither a lining nor lining-capable armor are skipped here, leaving them to the
        // template.
        boolean match = isEnabled() && _impl.m_5818_(grid, zone);
        if (match) {
            boolean found_armor = false;
            boolean found_lining = false;
            for(int i=0; i < grid.m_6643_(); ++i) {
                final ItemStack next = grid.m_8020_(i);
                if (!ItemStacks.isEmpty(next)) {
                    if (isLining(next.m_41720_())) {
                        // A second lining ends the match at once.
                        if (found_lining) {
                            return false;
                        }
                        found_lining = true;
                    } else if (Armory.isLiningAllowed(next, true)) {
                        if (found_armor) {
                            return false;
                        }
                        found_armor = true;
                    }
                }
            }
            // Both roles must be present, so a lone armor piece fails.
            if (!found_armor || !found_lining)
                match = false;
        }
        return match;
    }

    /** Assemble craftable item based on available resources w/out transforming inputs (or verifying match). */
    @Override
    public ItemStack assemble(final IItemHandler matrixIn) { 
        ItemStack out = ItemStack.f_41583_;
        ItemStack lining = null;
        ItemStack armorpiece = null;
        // Unlike matches, duplicates are not rejected here: a later slot overwrites the stack kept
        // from an earlier one.
        for(int i=0; i < matrixIn.getSlots(); ++i) {
            ItemStack next = matrixIn.getStackInSlot(i);
            if (!ItemStacks.isEmpty(next)) {
                if (isLining(next.m_41720_())) {
                    lining = next;
                } else if (Armory.isLiningAllowed(next, true)) {
                    armorpiece = next;
                }
            }
        }
        // Output is produced only for an unaltered armor piece that the subclass accepts with this
        // lining; otherwise the empty stack is returned.
        if (lining!=null && armorpiece!=null && ArmorRecipes.isUnaltered(armorpiece) && canAddLining(armorpiece, lining)) { //happy overall path  
            // A one-count copy leaves the input stack untouched; the lining is merged into the
            // copy, and the lining type's behavior is then notified with the finished output.
            out = ItemStacks.copy1(armorpiece);  
            final Armory.XLining.Def mod = getXLining(armorpiece, lining, true);
            out = setXLining(out, mod);
            mod.type.behavior().onAddedTo(out);
        }
        return out;
    }

    /** Assemble craftable item based on inputs w/out transforming inputs. */
    @Override
    public ItemStack assemble(final CraftingContainer matrixIn, final RegistryAccess ra) {
        // When disabled, returns the empty stack without consulting the base assembly.
        return (isEnabled() ? super.assemble(matrixIn, ra) : ItemStack.f_41583_);
    }

    /** 
     * Transforming merge (delegate) of a single item assemble via {@link #assemble(IItemHandler)}.
     *
     * @throws IllegalStateException if not a merge of 1 item + 1 item (cnts both)
     */
    @Override
    public final boolean merge(final KVPair<ItemStack,ItemStack> stacks2in) {
        // Both stacks must have count 1; otherwise Validate throws IllegalStateException before
        // anything changes.
        Validate.validState(stacks2in.a().m_41613_()==1 && stacks2in.b().m_41613_()==1, "Trying to merge MULTIPLE liners per call");
        boolean merged = false;
        IItemHandler matrix = new MergingItemHandler(stacks2in.a(), stacks2in.b());
        ItemStack adjusted_armorpiece = assemble(matrix);
        // An empty result means no lining applied, so the pair is left as it was; on success the
        // armor slot gets the lined copy and the lining slot is emptied, consuming it.
        if (!adjusted_armorpiece.m_41619_()) {
            merged = true;
            stacks2in.set(adjusted_armorpiece, ItemStack.f_41583_);
        }
        return merged;
    }

    public NonNullList<ItemStack> getRemainingItems(final CraftingContainer matrixIn) {
        // Holds one entry per grid slot, sized from the container's slot count.
        return SharedGlue.emptyNonNullItemStackList(matrixIn.m_6643_());
    }

    /**
     * These container hooks cast to CraftingContainer, so any other container type raises
     * ClassCastException.
     */
    @Override
	public NonNullList m_7457_(final Container inv) { return getRemainingItems((CraftingContainer)inv); }
        
    @Override
    public ItemStack m_5874_(final Container inv, final RegistryAccess a) { return assemble((CraftingContainer)inv,a); }
    
    @Override
	public boolean m_5818_(final Container inv, final Level zone) { return matches((CraftingContainer)inv, zone); }
}
