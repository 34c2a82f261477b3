// Stand-in for Minecraft's ServerPlayerEntity: a player on the server, using items and breaking blocks through its interaction manager.
package net.minecraft.entity.player;

import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.world.server.ServerWorld;

public class ServerPlayerEntity extends PlayerEntity {
    /** interactionManager */
    public final PlayerInteractionManager field_71134_c;

    public ServerPlayerEntity(ServerWorld world, String name) {
        super(world, name);
        this.field_71134_c = new PlayerInteractionManager(world, this);
    }
}
