// Stand-in for Minecraft's Chunk: a 16x16 column of a world; only its inhabited time is kept.
package net.minecraft.world.chunk;

import net.minecraft.world.World;

public class Chunk {
    /** x, z */
    public final int field_76635_g, field_76647_h;
    private final World world;
    private long inhabitedTime;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.field_76635_g = x;
        this.field_76647_h = z;
    }

    /** getInhabitedTime */
    public long func_177416_w() {
        return inhabitedTime;
    }

}
