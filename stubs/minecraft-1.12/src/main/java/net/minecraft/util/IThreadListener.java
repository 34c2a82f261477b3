// Stand-in for Minecraft's IThreadListener: runs work on the game thread; the stand-in has one thread, so it runs at once.
package net.minecraft.util;

import com.google.common.util.concurrent.ListenableFuture;

public interface IThreadListener {
    /** addScheduledTask */
    ListenableFuture<Object> func_152344_a(Runnable task);

}
