// Stand-in for Minecraft's WorldProvider: a world's dimension.
package net.minecraft.world;

public class WorldProvider {
    private final int dimension;

    public WorldProvider(int dimension) {
        this.dimension = dimension;
    }

    /** getDimensionType */
    public DimensionType func_186058_p() {
        for (DimensionType type : DimensionType.values())
            if (type.func_186068_a() == dimension)
                return type;
        return DimensionType.OVERWORLD;
    }

    /** isSurfaceWorld: only the overworld */
    public boolean func_76569_d() {
        return dimension == 0;
    }

    /** Forge: the dimension's number */
    public int getDimension() {
        return dimension;
    }
}
