// Stand-in for Minecraft's Items: the vanilla items that callers name, registered at bootstrap under their real ids.
package net.minecraft.item;

public class Items {
}
