// Stand-in for Minecraft's IWorldNameable: a thing with a (custom) name.
package net.minecraft.world;

import net.minecraft.util.text.ITextComponent;

public interface IWorldNameable {
    /** getName */
    String func_70005_c_();

    /** hasCustomName */
    boolean func_145818_k_();

    /** getDisplayName */
    ITextComponent func_145748_c_();
}
