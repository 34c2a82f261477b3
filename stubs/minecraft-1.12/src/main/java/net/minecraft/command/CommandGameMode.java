// Stand-in for Minecraft's CommandGameMode: /gamemode sets the game mode (by name, letter or number) of the player that runs it.
package net.minecraft.command;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.PlayerCapabilities;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.GameType;

public class CommandGameMode extends CommandBase {
    @Override
    public String func_71517_b() {
        return "gamemode";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "commands.gamemode.usage";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length < 1 || !(sender.func_174793_f() instanceof EntityPlayer player))
            throw new CommandException("commands.gamemode.usage");
        GameType mode = null;
        for (GameType type : GameType.values())
            if (type != GameType.NOT_SET && (type.func_77149_b().equalsIgnoreCase(args[0]) || type.func_77149_b().substring(0, 1).equalsIgnoreCase(args[0])
                    || String.valueOf(type.func_77148_a()).equals(args[0])))
                mode = type;
        if (mode == null)
            throw new CommandException("commands.gamemode.usage");
        PlayerCapabilities abilities = player.field_71075_bZ;
        abilities.field_75098_d = mode == GameType.CREATIVE;
        abilities.field_75101_c = abilities.field_75102_a = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        abilities.field_75099_e = mode == GameType.SURVIVAL || mode == GameType.CREATIVE;
        if (!abilities.field_75101_c)
            abilities.field_75100_b = false;
    }
}
