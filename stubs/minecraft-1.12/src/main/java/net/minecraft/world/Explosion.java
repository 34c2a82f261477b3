// Stand-in for Minecraft's Explosion: an explosion at a place.
package net.minecraft.world;

public class Explosion {
    private final World world;
    private final double x, y, z;
    private final float size;

    public Explosion(World world, double x, double y, double z, float size) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.size = size;
    }
}
