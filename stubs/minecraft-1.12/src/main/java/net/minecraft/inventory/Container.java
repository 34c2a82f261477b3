// Stand-in for Minecraft's Container: the server side of an open inventory screen.
package net.minecraft.inventory;

public abstract class Container {
}
