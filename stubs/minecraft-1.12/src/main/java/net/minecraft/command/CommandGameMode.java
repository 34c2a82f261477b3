// Stand-in for Minecraft's CommandGameMode: the gamemode command, which puts the player who runs it in survival, creative, adventure or spectator.
package net.minecraft.command;

import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.PlayerCapabilities;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.GameType;

public class CommandGameMode implements ICommand {
    @Override
    public String func_71517_b() {
        return "gamemode";
    }

    /** The mode named (or numbered) by the first argument sets what the player may do. */
    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length < 1 || !(sender instanceof EntityPlayer player))
            throw new CommandException("commands.gamemode.usage");
        GameType mode = null;
        for (GameType type : GameType.values())
            if (type != GameType.NOT_SET && (type.func_77149_b().equalsIgnoreCase(args[0]) || String.valueOf(type.func_77148_a()).equals(args[0])))
                mode = type;
        if (mode == null)
            throw new CommandException("commands.gamemode.usage");
        PlayerCapabilities caps = player.field_71075_bZ;
        caps.field_75098_d = mode == GameType.CREATIVE;
        caps.field_75101_c = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        caps.field_75102_a = caps.field_75101_c;
        caps.field_75100_b = mode == GameType.SPECTATOR;
        caps.field_75099_e = mode == GameType.SURVIVAL || mode == GameType.CREATIVE;
    }

    @Override
    public int compareTo(ICommand other) {
        return func_71517_b().compareTo(other.func_71517_b());
    }
}
