// Stand-in for Forge's NetworkHooks: opens a menu for a server player; the extra data is written as for the client, which makes its own menu from it.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

public class NetworkHooks {
    private static int nextId = 1;

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player == null)
            return;
        player.m_6915_();
        int id = nextId++ % 100;
        FriendlyByteBuf extra = new FriendlyByteBuf();
        extraDataWriter.accept(extra);
        AbstractContainerMenu menu = containerSupplier.m_7208_(id, player.m_150109_(), player);
        if (menu == null)
            return;
        player.lastScreenData = extra;
        player.f_36096_ = menu;
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(player, menu));
    }
}
