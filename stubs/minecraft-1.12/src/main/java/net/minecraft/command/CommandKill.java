// Stand-in for Minecraft's CommandKill: /kill kills the entity that runs it.
package net.minecraft.command;

import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;

public class CommandKill extends CommandBase {
    @Override
    public String func_71517_b() {
        return "kill";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "commands.kill.usage";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        Entity victim = sender.func_174793_f();
        if (victim == null)
            throw new CommandException("commands.kill.usage");
        victim.func_174812_G();
    }
}
