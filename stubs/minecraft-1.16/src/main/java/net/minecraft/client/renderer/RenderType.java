// Stand-in for Minecraft's RenderType: the render layers; nothing is drawn.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType CUTOUT_MIPPED = new RenderType(), CUTOUT = new RenderType(), TRANSLUCENT = new RenderType();

    /** getCutoutMipped */
    public static RenderType func_228641_d_() {
        return CUTOUT_MIPPED;
    }

    /** getCutout */
    public static RenderType func_228643_e_() {
        return CUTOUT;
    }

    /** getTranslucent */
    public static RenderType func_228645_f_() {
        return TRANSLUCENT;
    }
}
