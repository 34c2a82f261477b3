// Stand-in for Minecraft's PushReaction: how pistons treat a material.
package net.minecraft.block.material;

public enum PushReaction {
    NORMAL, DESTROY, BLOCK
}
