// Stand-in for FML's IConfigElement: an element of a mod's options screen.
package net.minecraftforge.fml.client.config;

public interface IConfigElement {
}
