// Stand-in for Minecraft's client: the single instance with its world, player and item colors; nothing is drawn.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** world: the world the client shows, once one is joined. */
    @Nullable
    public World field_71441_e;
    /** player: the client's player, once a world is joined. */
    @Nullable
    public PlayerEntity field_71439_g;
    private final ItemColors itemColors = new ItemColors();

    /** getInstance */
    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public ItemColors getItemColors() {
        return itemColors;
    }
}
