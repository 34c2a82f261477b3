/*
 * A BaseItemBlock tagged with the IAirPlaceable marker; it adds no behavior of its own.
 */
package org.oblevik.mcmods.pinklysheep;

import net.minecraft.block.Block;

public final
class AirGrabbingItemBlock extends BaseItemBlock implements IAirPlaceable
{
    public AirGrabbingItemBlock(final Block block) {
        super(block);
    }
}
