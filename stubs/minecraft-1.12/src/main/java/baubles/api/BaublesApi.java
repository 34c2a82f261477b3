// Stand-in for the Baubles API's BaublesApi: a player's bauble slots, through the player's capability.
package baubles.api;

import baubles.api.cap.BaublesCapabilities;
import baubles.api.cap.IBaublesItemHandler;
import net.minecraft.entity.player.EntityPlayer;

public class BaublesApi {
    public static IBaublesItemHandler getBaublesHandler(EntityPlayer player) {
        return player.getCapability(BaublesCapabilities.CAPABILITY_BAUBLES, null);
    }
}
