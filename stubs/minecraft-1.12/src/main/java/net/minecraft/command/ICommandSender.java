// Stand-in for Minecraft's ICommandSender: something that runs commands and receives their messages.
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public interface ICommandSender {
    /** getName */
    String func_70005_c_();

    /** getDisplayName */
    ITextComponent func_145748_c_();

    /** getEntityWorld */
    World func_130014_f_();

    /** sendMessage */
    default void func_145747_a(ITextComponent message) {
    }

    /** getCommandSenderEntity: the entity that runs the command, when it is one */
    default net.minecraft.entity.Entity func_174793_f() {
        return this instanceof net.minecraft.entity.Entity entity ? entity : null;
    }
}
