/*
 * Declares the mod's own XLining kinds as constants, each with a name, numeric settings and a
 * Layer. Some use the five-argument form (two ints and a trailing flag), others the three-argument
 * form (one int).
 */
package org.oblevik.mcmods.armorunder;

import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.EquipmentCell;

/**
 * All custom mod-defined lining kinds.
 */
public final class ModLinings {

    public static final Armory.XLining HYDRATION_POUCH = new Armory.XLining("HYDRATION_POUCH",0,0,Armory.XLining.Layer.BOTH,true);
	
	public static final Armory.XLining TONIC_MEMBRANE = new Armory.XLining("TONIC_MEMBRANE",1,4,Armory.XLining.Layer.INNER,true) {
		@Override
		public int getValueLimit(EquipmentCell cell) {
			// On a large-piece cell the limit is always 2, whatever the superclass would return;
			// on any other cell it defers to the superclass.
			return cell.isLargepiece() ? 2 : super.getValueLimit(cell);
		}
	};
	public static final Armory.XLining STRETCH_MEMBRANE = new Armory.XLining("STRETCH_MEMBRANE",0,Armory.XLining.Layer.BOTH);
    
    public static final Armory.XLining LUCKY_LASTSTANDER = new Armory.XLining("LUCKY_LASTSTANDER",5,Armory.XLining.Layer.BOTH);

    public static final Armory.XLining FLEXIBONE_MESH = new Armory.XLining("FLEXIBONE_MESH",3,Armory.XLining.Layer.OUTER);

    public static final Armory.XLining EXO_PROCUTICLE = new Armory.XLining("EXO_PROCUTICLE",4,Armory.XLining.Layer.OUTER);

    public static final Armory.XLining EXO_EPICUTICLE = new Armory.XLining("EXO_EPICUTICLE",2,Armory.XLining.Layer.COVER);

    public static final Armory.XLining COLLECTORS_VEST = new Armory.XLining("COLLECTORS_VEST",0,Armory.XLining.Layer.BOTH);
    public static final Armory.XLining AIR_ENVELOPE = new Armory.XLining("AIR_ENVELOPE",0,Armory.XLining.Layer.BOTH);
    public static final Armory.XLining BUOYANCY_ENVELOPE = new Armory.XLining("BUOYANCY_ENVELOPE",0,Armory.XLining.Layer.COVER);

    /**
     * No instances; the class only holds the constants.
     */
    private ModLinings() { /* prevent instantiation */ }

}
