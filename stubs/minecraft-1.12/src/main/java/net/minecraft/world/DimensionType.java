// Stand-in for Minecraft's DimensionType: the overworld, the nether and the end.
package net.minecraft.world;

public enum DimensionType {
    OVERWORLD(0, "overworld"),
    NETHER(-1, "the_nether"),
    THE_END(1, "the_end");

    private final int id;
    private final String name;

    DimensionType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /** getId */
    public int func_186068_a() {
        return id;
    }

}
