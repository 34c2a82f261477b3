// Stand-in for Minecraft's SoundType: a block's sounds; nothing is played.
package net.minecraft.block;

public class SoundType {
    /** WOOD */
    public static final SoundType field_185848_a = new SoundType("wood");
    /** GROUND */
    public static final SoundType field_185849_b = new SoundType("ground");
    /** PLANT */
    public static final SoundType field_185850_c = new SoundType("plant");
    /** STONE */
    public static final SoundType field_185851_d = new SoundType("stone");
    /** METAL */
    public static final SoundType field_185852_e = new SoundType("metal");
    /** GLASS */
    public static final SoundType field_185853_f = new SoundType("glass");
    /** CLOTH */
    public static final SoundType field_185854_g = new SoundType("cloth");
    /** SAND */
    public static final SoundType field_185855_h = new SoundType("sand");
    /** ANVIL */
    public static final SoundType field_185858_k = new SoundType("anvil");
    /** SLIME */
    public static final SoundType field_185859_l = new SoundType("slime");

    private final String name;

    public SoundType(String name) {
        this.name = name;
    }

    /** getVolume */
    public float func_185843_a() {
        // Fixed at 1, while Minecraft's anvil sound is quieter.
        return 1.0F;
    }

    /** getPitch */
    public float func_185847_b() {
        // Fixed at 1, while Minecraft's metal sound has a higher pitch.
        return 1.0F;
    }

    /** getPlaceSound */
    public net.minecraft.util.SoundEvent func_185841_e() {
        return sound("place");
    }

    /** getHitSound */
    public net.minecraft.util.SoundEvent func_185846_f() {
        return sound("hit");
    }

    private net.minecraft.util.SoundEvent sound(String what) {
        // Names every event block.<name>.<kind>, while Minecraft's ground and plant types use
        // gravel and grass events.
        return new net.minecraft.util.SoundEvent(new net.minecraft.util.ResourceLocation("block." + name + "." + what));
    }

    @Override
    public String toString() {
        return name;
    }
}
