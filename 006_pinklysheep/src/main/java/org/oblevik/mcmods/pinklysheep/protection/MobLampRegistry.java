package org.oblevik.mcmods.pinklysheep.protection;

import java.util.concurrent.CopyOnWriteArraySet;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/* Simple collection of location specific mob lamp instances. Manually managed.
 * 
 */
public final class MobLampRegistry extends CopyOnWriteArraySet<IZoneMarker>
{ 

    /**
     * Only INSTANCE exists. The copy-on-write set lets isAffectedByLamp iterate a snapshot while
     * lamps are added or removed.
     */
    MobLampRegistry() { }

    private static boolean isUsableLamp_(final World in, final IZoneMarker marker) 
    {
        final Location location = marker.getZoneCenter();
        return location!=null && location.usable(in);
    }

    /**
     * Given a target location in a world, returns whether an active lamp's effective volume
     * covers it (and, if the location names an entity type, whether the lamp affects that type).
     * 
     * @param in      the world of interest
     * @param spawn   the proposed spawn location and optional mob type
     * @return true if in a location affected by a registered lamp
     */
    public static boolean isAffectedByLamp(final World in, final Location spawn) 
    {
        boolean is = false;
        if( in!=null && spawn!=null ) {
            // ellipsoid test against each usable lamp's horizontal and vertical reach
            for( final IZoneMarker zone : INSTANCE ) {
                if( isUsableLamp_(in,zone) ) {
                    final BlockPos lamp = zone.getZoneCenter();
                    // The lamp is measured from its block centre and the spawn from its block
                    // corner. With H²=64 and V²=16, dx=4, dz=0, dy=2 gives 16/64+4/16=0.5, which
                    // is inside.
                    final double dx = (lamp.func_177958_n()+0.5) - spawn.func_177958_n();
                    final double dy = (lamp.func_177956_o()+0.5) - spawn.func_177956_o();
                    final double dz = (lamp.func_177952_p()+0.5) - spawn.func_177952_p();
                    is = (((dx * dx + dz * dz) / zone.getHDistanceSquared(in)) + 
                       (dy * dy / zone.getVDistanceSquared(in))) <= 1.0D;
                    // Typed locations also need the lamp to affect that type. Gauge locations
                    // carry no type.
                    if( is && (spawn.getEntityType()!=null) ) {
                        is = zone.affectsDirectly(spawn.getEntityType());
                    }
                    // The first covering lamp ends the search.
                    if( is ) {
                        break;
                    }
                }
            }
        }
        return is;
    }
    
    static final MobLampRegistry INSTANCE = new MobLampRegistry();
}
