// Stand-in for Minecraft's client: the game client's player and world (set by the host or a test playing the client), settings, colours and renderers; work for its thread runs at once; nothing is drawn.
package net.minecraft.client;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IThreadListener;
import net.minecraft.world.World;

public class Minecraft implements IThreadListener {
    private static final Minecraft INSTANCE = new Minecraft();
    private final TextureManager textureManager = new TextureManager();
    private final ItemColors itemColors = new ItemColors();
    private final BlockColors blockColors = new BlockColors();
    private final RenderItem renderItem = new RenderItem();
    /** fontRenderer */
    public final FontRenderer field_71466_p = new FontRenderer();
    /** gameSettings */
    public final GameSettings field_71474_y = new GameSettings();
    /** player: the client's own player, or null while no world is loaded */
    public EntityPlayer field_71439_g;
    /** world: the world the client shows, or null */
    public World field_71441_e;
    /** currentScreen: the screen the client shows, or null */
    public GuiScreen field_71462_r;

    /** displayGuiScreen: shows the screen, set up for this client */
    public void func_147108_a(GuiScreen screen) {
        field_71462_r = screen;
        if (screen != null) {
            screen.field_146297_k = this;
            screen.func_73866_w_();
        }
    }

    /** getMinecraft */
    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    /** getTextureManager */
    public TextureManager func_110434_K() {
        return textureManager;
    }

    public ItemColors getItemColors() {
        return itemColors;
    }

    /** getBlockColors */
    public BlockColors func_184125_al() {
        return blockColors;
    }

    /** getRenderItem */
    public RenderItem func_175599_af() {
        return renderItem;
    }

    /** addScheduledTask: the stand-in has one thread, so the task runs at once */
    @Override
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return Futures.immediateFuture(null);
    }

}
