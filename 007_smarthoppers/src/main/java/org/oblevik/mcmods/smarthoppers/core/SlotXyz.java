/*
 * Extends XYZ coordinates with the inventory they belong to, so a slot position can be cleared,
 * tested and printed together with its owner.
 */
package org.oblevik.mcmods.smarthoppers.core;

import net.minecraft.inventory.IInventory;

public class SlotXyz extends XYZ {

    public SlotXyz(IInventory inv) {
        super();
        this.inventory=inv;
    }

    public SlotXyz(IInventory inv, int row, int column) {
        super(row, column);
        this.inventory=inv;
    }

    public SlotXyz(IInventory inv, int row, int column, int plane) {
        super(row, column, plane);
        this.inventory=inv;
    }

    public void clear() {
        super.clear();
        this.inventory=null;
    }

    public boolean isDefined() {
        // A position counts as defined when either the coordinates or the inventory are set, so an
        // inventory alone is enough.
        return super.isDefined() || (this.inventory!=null);
    }

    public StringBuilder toString(StringBuilder sb) {
        sb.append("i: ");
        if (this.inventory!=null) {
            sb.append(this.inventory.getClass().getSimpleName());
            // The identity hash tells apart separate inventory instances of the same class in the
            // printed text.
            sb.append("@").append(System.identityHashCode(this.inventory));
        } else {
            sb.append("null");
        }
        sb.append("| ");
        return super.toString(sb);
    }

    public IInventory inventory;
}
