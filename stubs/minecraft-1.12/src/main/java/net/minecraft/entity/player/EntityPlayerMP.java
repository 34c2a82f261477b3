// Stand-in for Minecraft's EntityPlayerMP: a player on the server, with its connection and recipe book.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.inventory.Container;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.stats.RecipeBookServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    /** connection */
    public NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);
    /** server */
    public final MinecraftServer field_71133_b;
    /** interactionManager */
    public final PlayerInteractionManager field_71134_c = new PlayerInteractionManager();
    private final RecipeBookServer recipeBook = new RecipeBookServer();

    public EntityPlayerMP(MinecraftServer server, WorldServer world, GameProfile profile) {
        super(world, profile);
        this.field_71133_b = server;
    }

    /** A player of the given name on the world's server, with the offline id the server gives that name (host and tests). */
    public EntityPlayerMP(World world, String name) {
        this(world.func_73046_m(), (WorldServer) world, new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
    }

    /** sendContainerToPlayer */
    public void func_71120_a(Container container) {
        container.func_75142_b();
    }

    /** getRecipeBook */
    public RecipeBookServer func_192037_E() {
        return recipeBook;
    }
}
