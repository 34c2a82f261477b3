package org.oblevik.mcmods.pinklysheep;

import net.minecraft.item.ItemStack;

/**
 * An item that burns in a furnace for a fixed time.
 */
public class PinklyBurnableItem extends PinklyGroupItem implements IBurnable {
    private final int _burnTime;

    public PinklyBurnableItem(String oid, int burnTime) {
        this(oid, burnTime, false);
    }

    public PinklyBurnableItem(String gid, String oid, int burnTime) {
        super(gid, oid);
        _burnTime = burnTime;
    }

    /** An item without a group, hidden from creative listings when asked. */
    public PinklyBurnableItem(String oid, int burnTime, boolean hidden) {
        super(oid, hidden);
        _burnTime = burnTime;
    }

    @Override
    public int burnTime(ItemStack fuel) {
        return _burnTime;
    }
}
