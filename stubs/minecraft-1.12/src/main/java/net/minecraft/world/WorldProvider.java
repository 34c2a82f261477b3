// Stand-in for Minecraft's WorldProvider: a world's dimension.
package net.minecraft.world;

public class WorldProvider {
    private final DimensionType type;

    public WorldProvider(DimensionType type) {
        this.type = type;
    }

    /** getDimensionType */
    public DimensionType func_186058_p() {
        return type;
    }

    /** isSurfaceWorld */
    public boolean func_76569_d() {
        return type == DimensionType.OVERWORLD;
    }

    /** Forge: the dimension's number */
    public int getDimension() {
        return type.func_186068_a();
    }
}
