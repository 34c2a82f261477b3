// Stand-in for the Baubles API's IBaublesItemHandler: a player's bauble slots.
package baubles.api.cap;

import net.minecraftforge.items.IItemHandlerModifiable;

public interface IBaublesItemHandler extends IItemHandlerModifiable {
}
