// Stand-in for Minecraft's EnumBlockRenderType: how a block is rendered; nothing is drawn.
package net.minecraft.util;

public enum EnumBlockRenderType {
    INVISIBLE,
    LIQUID,
    ENTITYBLOCK_ANIMATED,
    MODEL;
}
