// Stand-in for Minecraft's Blocks: the vanilla blocks that callers name, registered at bootstrap under their real ids.
package net.minecraft.block;

public class Blocks {
}
