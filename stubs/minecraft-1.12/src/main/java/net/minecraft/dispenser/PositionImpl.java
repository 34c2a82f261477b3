// Stand-in for Minecraft's PositionImpl: a fixed point in the world.
package net.minecraft.dispenser;

public class PositionImpl implements IPosition {
    protected final double field_82630_a, field_82628_b, field_82629_c;

    public PositionImpl(double x, double y, double z) {
        this.field_82630_a = x;
        this.field_82628_b = y;
        this.field_82629_c = z;
    }

    @Override
    public double func_82615_a() {
        return field_82630_a;
    }

    @Override
    public double func_82617_b() {
        return field_82628_b;
    }

    @Override
    public double func_82616_c() {
        return field_82629_c;
    }
}
