// Stand-in for Minecraft's Registry: what a registry key names.
package net.minecraft.core;

public interface Registry<T> {
}
