// Stand-in for Minecraft's BlockDropper: the dropper block.
package net.minecraft.block;

public class BlockDropper extends BlockDispenser {
}
