// Stand-in for JEI's IRecipeTransferInfo: which slots of a container take a recipe moved in from JEI.
package mezz.jei.api.recipe.transfer;

import java.util.List;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

public interface IRecipeTransferInfo<C extends Container> {
    Class<C> getContainerClass();

    String getRecipeCategoryUid();

    boolean canHandle(C container);

    List<Slot> getRecipeSlots(C container);

    List<Slot> getInventorySlots(C container);
}
