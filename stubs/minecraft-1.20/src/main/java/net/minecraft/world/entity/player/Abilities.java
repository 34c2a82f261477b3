// Stand-in for Minecraft's Abilities: a player's game-mode powers.
package net.minecraft.world.entity.player;

public class Abilities {
    /** instabuild: creative mode */
    public boolean f_35937_;
    /** flying */
    public boolean f_35935_;
}
