// Stand-in for Minecraft's MaterialColor: the map colors callers name.
package net.minecraft.block.material;

public class MaterialColor {
    /** WOOD */
    public static final MaterialColor field_151663_o = new MaterialColor(13);
    /** NETHERRACK */
    public static final MaterialColor field_151655_K = new MaterialColor(35);
    /** FOLIAGE */
    public static final MaterialColor field_151669_i = new MaterialColor(7);

    /** colorIndex */
    public final int field_76290_q;

    private MaterialColor(int index) {
        this.field_76290_q = index;
    }
}
