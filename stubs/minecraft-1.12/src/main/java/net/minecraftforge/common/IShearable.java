// Stand-in for Forge's IShearable: a thing shears take.
package net.minecraftforge.common;

public interface IShearable {
}
