// Stand-in for Minecraft's DataSerializer: how a kind of tracked entity data is copied (nothing is sent over a network here).
package net.minecraft.network.datasync;

public interface DataSerializer<T> {
    /** copyValue */
    T func_192717_a(T value);
}
