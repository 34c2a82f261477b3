package org.oblevik.mcmods.pinklysheep.protection;

import javax.annotation.Nonnull;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.IBlockAccess;

/**
 * A zone marker provides a center location and squared horizontal and vertical
 * reach for area effects.
 * 
 * @see Location
 */
public interface IZoneMarker
{
    /** Center location of the zone. */
    @Nonnull
    Location getZoneCenter();
    
    /** Squared horizontal reach of the zone from its center. */
    double getHDistanceSquared(@Nonnull IBlockAccess world);

    /** Squared vertical reach of the zone from its center. */
    double getVDistanceSquared(@Nonnull IBlockAccess world);

    /** Returns true if the zone <em>directly</em> affects the named effect. */
    boolean affectsDirectly(ResourceLocation anyZoneName);
}
