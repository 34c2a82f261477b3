// Stand-in for the Baubles API's BaublesCapabilities: the baubles capabilities of players and items.
package baubles.api.cap;

import baubles.api.IBauble;
import net.minecraftforge.common.capabilities.Capability;

public class BaublesCapabilities {
    public static final Capability<IBaublesItemHandler> CAPABILITY_BAUBLES = new Capability<>("IBaublesItemHandler");
    public static final Capability<IBauble> CAPABILITY_ITEM_BAUBLE = new Capability<>("IBauble");
}
