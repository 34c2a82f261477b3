/*
 * A push hopper under the no-pull GUI ID that never pushes upward and refuses nearby inventory
 * interaction.
 */
package org.oblevik.mcmods.smarthoppers.nopull;

import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class NoPullHopperTileEntity extends PushHopperTileEntity {
	
	public NoPullHopperTileEntity() {
		super(GUIID.NOPULL_HOPPER,false,false);
	}

	@Override
	public boolean isPushUpward() { return false; }

	@Override
	public boolean isNearbyInventoryInteractAllowed() { return false; }
}
