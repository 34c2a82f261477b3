// Stand-in for Minecraft's WorldProvider: which dimension a world is.
package net.minecraft.world;

public class WorldProvider {
    private int dimension;

    public WorldProvider(int dimension) {
        this.dimension = dimension;
        this.type = dimension == -1 ? DimensionType.NETHER : dimension == 1 ? DimensionType.THE_END : DimensionType.OVERWORLD;
    }

    public int getDimension() {
        return dimension;
    }

    /** isSurfaceWorld: only the overworld */
    public boolean func_76569_d() {
        return dimension == 0;
    }

    private World world;
    private DimensionType type;

    void setWorld(World world) {
        this.world = world;
    }

    /** Host: makes the world another dimension. */
    public void setDimensionType(DimensionType type) {
        this.type = type;
        this.dimension = type.func_186068_a();
    }

    /** getDimensionType */
    public DimensionType func_186058_p() {
        return type;
    }

    /** doesWaterVaporize */
    public boolean func_177500_n() {
        return type == DimensionType.NETHER;
    }

    /** isNether */
    public boolean func_177495_o() {
        return type == DimensionType.NETHER;
    }
}
