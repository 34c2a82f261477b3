// Stand-in for Minecraft 1.15's IRandomRange: a random count.
package net.minecraft.world.storage.loot;

import java.util.Random;

public interface IRandomRange {
    /** generateInt */
    int func_186511_a(Random rand);
}
