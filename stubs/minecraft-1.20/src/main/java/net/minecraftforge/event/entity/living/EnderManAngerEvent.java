// Stand-in for Forge's EnderManAngerEvent: posted when an enderman is about to anger at a player who looks at it.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class EnderManAngerEvent extends LivingEvent {
    private final Player player;

    public EnderManAngerEvent(LivingEntity enderman, Player player) {
        super(enderman);
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
