// Stand-in for Minecraft's IMob: a hostile mob.
package net.minecraft.entity.monster;

public interface IMob {
}
