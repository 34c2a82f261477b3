package org.oblevik.mcmods.pinklysheep;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.ContainerRepair;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

/** The game as the medikit, potion, network, protection, runtime, slingshot and throwable tests play it: the 1.12 loader, a started server and its overworld, players and their moves. */
public final class PinklyPlayerGame {
    public static MinecraftServer server;
    public static World world;
    private static int nextX;

    private PinklyPlayerGame() {
    }

    /** Loads the mods and starts a server of its own world. */
    public static World start(String worldName) {
        Loader.instance();
        server = new MinecraftServer(worldName, false);
        server.start();
        world = server.func_71218_a(0);
        return world;
    }

    public static void stop() {
        server.stop();
    }

    /** A fresh spot of the world, away from the other tests'. */
    public static BlockPos spot() {
        nextX += 16;
        return new BlockPos(nextX, 64, 0);
    }

    /** A survival player at the spot, holding the stack. */
    public static EntityPlayerMP player(BlockPos at, ItemStack held) {
        EntityPlayerMP player = new EntityPlayerMP(world, "Steve");
        player.func_70107_b(at.func_177958_n() + 0.5, at.func_177956_o(), at.func_177952_p() + 0.5);
        player.func_184611_a(EnumHand.MAIN_HAND, held);
        world.func_72838_d(player);
        return player;
    }

    /** Right-clicks the held item; what the click leaves is held. */
    public static ActionResult<ItemStack> click(EntityPlayerMP player) {
        ActionResult<ItemStack> result = player.func_184586_b(EnumHand.MAIN_HAND).func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        player.func_184611_a(EnumHand.MAIN_HAND, result.func_188398_b());
        return result;
    }

    /** Right-clicks the held item, then holds it until its use finishes, as a player eats or drinks. */
    public static void use(EntityPlayerMP player) {
        click(player);
        tick(player, 40);
    }

    /** The player at an anvil puts the stacks in and types the name; the anvil's container, open. */
    public static ContainerRepair anvil(EntityPlayerMP player, ItemStack left, ItemStack right, String name) {
        ContainerRepair anvil = new ContainerRepair(player.field_71071_by, player.field_70170_p, new BlockPos(player), player);
        player.field_71070_bA = anvil;
        anvil.func_82850_a(name);
        anvil.func_75139_a(0).func_75215_d(left);
        anvil.func_75139_a(1).func_75215_d(right);
        return anvil;
    }

    /** The player clicks the anvil's output, as the game does; what the cursor then holds. */
    public static ItemStack takeOutput(EntityPlayerMP player) {
        player.field_71070_bA.func_184996_a(2, 0, ClickType.PICKUP, player);
        return player.field_71071_by.func_70445_o();
    }

    public static void tick(Entity entity, int ticks) {
        for (int i = 0; i < ticks; i++)
            entity.func_70071_h_();
    }
}
