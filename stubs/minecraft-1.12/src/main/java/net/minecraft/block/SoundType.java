// Stand-in for Minecraft's SoundType: the sounds a block makes, with their volume and pitch; nothing is played.
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundType {
    /** WOOD, GROUND, PLANT, STONE, METAL, GLASS, CLOTH, SAND, ANVIL, SLIME */
    public static final SoundType field_185848_a = new SoundType(1.0F, 1.0F, "wood");
    public static final SoundType field_185849_b = new SoundType(1.0F, 1.0F, "gravel");
    public static final SoundType field_185850_c = new SoundType(1.0F, 1.0F, "grass");
    public static final SoundType field_185851_d = new SoundType(1.0F, 1.0F, "stone");
    public static final SoundType field_185852_e = new SoundType(1.0F, 1.5F, "metal");
    public static final SoundType field_185853_f = new SoundType(1.0F, 1.0F, "glass");
    public static final SoundType field_185854_g = new SoundType(1.0F, 1.0F, "cloth");
    public static final SoundType field_185855_h = new SoundType(1.0F, 1.0F, "sand");
    public static final SoundType field_185858_k = new SoundType(0.3F, 1.0F, "anvil");
    public static final SoundType field_185859_l = new SoundType(1.0F, 1.0F, "slime");

    /** volume, pitch */
    public final float field_185860_m, field_185861_n;
    private final SoundEvent placeSound;

    private SoundType(float volume, float pitch, String name) {
        this.name = name;
        this.field_185860_m = volume;
        this.field_185861_n = pitch;
        this.placeSound = new SoundEvent(new ResourceLocation("block." + name + ".place"));
    }

    /** Host: a sound type of the given name, at full volume and pitch. */
    public SoundType(String name) {
        this(1.0F, 1.0F, name);
    }

    /** getVolume */
    public float func_185843_a() {
        return field_185860_m;
    }

    /** getPitch */
    public float func_185847_b() {
        return field_185861_n;
    }

    /** getPlaceSound */
    public SoundEvent func_185841_e() {
        return placeSound;
    }

    private final String name;

    @Override
    public String toString() {
        return name;
    }
}
