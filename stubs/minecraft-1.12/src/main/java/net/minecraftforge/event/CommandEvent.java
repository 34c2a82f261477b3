// Stand-in for Forge's CommandEvent: posted before a command runs; cancelling stops it.
package net.minecraftforge.event;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class CommandEvent extends Event {
    private final ICommand command;
    private final ICommandSender sender;
    /**
     * Unlike Forge's event, which has setParameters, this stub gives no setter, so listeners
     * cannot replace the arguments.
     */
    private String[] parameters;

    public CommandEvent(ICommand command, ICommandSender sender, String[] parameters) {
        this.command = command;
        this.sender = sender;
        this.parameters = parameters;
    }

    public ICommand getCommand() {
        return command;
    }

    public ICommandSender getSender() {
        return sender;
    }

    public String[] getParameters() {
        return parameters;
    }

}
