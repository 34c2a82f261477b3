package org.oblevik.mcmods.smarthoppers.contraptions;

import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;

/**
 * Bundle of internal feed pipes used in the smart hopper block.
 */
public class Mesh extends PlainItem {

	/**
	 * Plain item identified by the Mesh oid, with no behaviour beyond PlainItem.
	 */
	public Mesh() {super(SmartItemOid.Mesh);}
}
