// Stand-in for Blaze3D's PoseStack: a stack of drawing transforms.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private int depth;

    /** pushPose */
    public void m_85836_() {
        depth++;
    }

    /** popPose */
    public void m_85849_() {
        depth--;
    }
}
