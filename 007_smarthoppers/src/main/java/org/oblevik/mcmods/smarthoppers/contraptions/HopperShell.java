package org.oblevik.mcmods.smarthoppers.contraptions;

import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;

/**
 * Shell around the smart hopper block.
 */
public class HopperShell extends PlainItem {

	/**
	 * Plain item identified by the Shell oid, with no behaviour of its own.
	 */
	public HopperShell() {super(SmartItemOid.Shell);}
}
