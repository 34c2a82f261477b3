// Stand-in for Minecraft's CommandBase: what server commands share: no aliases, an operator's permission, ordering by name.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public abstract class CommandBase implements ICommand {
    @Override
    public List<String> func_71514_a() {
        return new ArrayList<>();
    }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return true;
    }

    @Override
    public int compareTo(ICommand other) {
        return func_71517_b().compareTo(other.func_71517_b());
    }
}
