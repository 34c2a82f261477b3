package org.oblevik.mcmods.pinklysheep.protection;

import javax.annotation.Nonnull;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.IBlockAccess;

/**
 * The zone a mob zap lamp covers: a box of its range's width and height centred on the lamp. A
 * mob type is affected unless one of the lamp's filter eyes names it.
 */
public final class ZapZoneMarker implements IZoneMarker {

    /** Stands in for a lamp not yet placed: it covers only the overworld origin and zaps nothing. */
    public static final ZapZoneMarker ORIGIN_ZONE = new ZapZoneMarker(Location.ORIGIN_OVERWORLD, null, 1, 1);

    private final Location _center;
    private final TileEntity _lamp;
    private final double _hsquared;
    private final double _vsquared;

    public ZapZoneMarker(@Nonnull TileEntity lamp, @Nonnull Range range) {
        this(new Location(lamp), lamp, range.hhalf * range.hhalf, range.vhalf * range.vhalf);
    }

    private ZapZoneMarker(Location center, TileEntity lamp, double hsquared, double vsquared) {
        _center = center;
        _lamp = lamp;
        _hsquared = hsquared;
        _vsquared = vsquared;
    }

    @Override
    @Nonnull
    public Location getZoneCenter() {
        return _center;
    }

    @Override
    public double getHDistanceSquared(@Nonnull IBlockAccess world) {
        return _hsquared;
    }

    @Override
    public double getVDistanceSquared(@Nonnull IBlockAccess world) {
        return _vsquared;
    }

    @Override
    public boolean affectsDirectly(ResourceLocation anyZoneName) {
        if (!(_lamp instanceof MobZapLampTileEntity)) {
            return false;
        }
        return anyZoneName == null || ((MobZapLampTileEntity)_lamp).apply(anyZoneName);
    }
}
