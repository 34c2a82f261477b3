// Stand-in for Mojang's PoseStack: a transform stack for drawing; nothing is drawn.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
