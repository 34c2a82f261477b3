package org.oblevik.mcmods.pinklysheep.flight;

import net.minecraft.util.math.BlockPos;

/**
 * Where a jump-to pearl sends its thrower: a block position, and whether it stands for the
 * world's (or player's) spawn rather than a marked spot.
 */
public class JumpToPos extends BlockPos {
    /** No target: the origin, not a spawn. */
    public static final JumpToPos ORIGIN_J = new JumpToPos(0, 0, 0, false);

    private final boolean _playerSpawn;

    public JumpToPos(final int x, final int y, final int z, final boolean playerSpawn) {
        super(x, y, z);
        _playerSpawn = playerSpawn;
    }

    /** True if the position is the spawn point the pearl was set to. */
    public boolean isPlayerSpawn() {
        return _playerSpawn;
    }

    /** The spawn flag as a number (1 for spawn, 0 otherwise), as spawn data carries it. */
    public int getS() {
        return _playerSpawn ? 1 : 0;
    }
}
