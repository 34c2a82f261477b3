// Stand-in for Minecraft's CommandKill: the kill command, which kills the entity that runs it.
package net.minecraft.command;

import java.util.Collections;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;

public class CommandKill implements ICommand {
    @Override
    public String func_71517_b() {
        return "kill";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // Any target argument is ignored, and a sender that is not an entity gets no error, unlike
        // Minecraft's kill.
        if (sender instanceof Entity entity)
            entity.func_70097_a(DamageSource.field_76380_i, Float.MAX_VALUE);
    }

    @Override
    public int compareTo(ICommand other) {
        return func_71517_b().compareTo(other.func_71517_b());
    }
}
