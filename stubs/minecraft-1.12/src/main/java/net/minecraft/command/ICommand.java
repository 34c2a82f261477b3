// Stand-in for Minecraft's ICommand: a server command: its name, aliases, usage, permission check and what it does.
package net.minecraft.command;

import java.util.List;

import net.minecraft.server.MinecraftServer;

public interface ICommand extends Comparable<ICommand> {
    /** getName */
    String func_71517_b();

    /** execute */
    void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException;

}
