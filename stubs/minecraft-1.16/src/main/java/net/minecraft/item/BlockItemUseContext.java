// Stand-in for Minecraft's BlockItemUseContext: where a block item would place its block, in the clicked space or the one in front of the face.
package net.minecraft.item;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;

public class BlockItemUseContext extends ItemUseContext {
    private final BlockPos offsetPos;
    private final boolean replaceClicked;

    public BlockItemUseContext(ItemUseContext context) {
        super(context.func_195991_k(), context.func_195999_j(), context.func_221531_n(), context.func_195996_i(), context.hit());
        this.offsetPos = context.func_195995_a().func_177972_a(context.func_196000_l());
        this.replaceClicked = context.func_195991_k().func_180495_p(context.func_195995_a()).func_196953_a(this);
    }

    @Override
    public BlockPos func_195995_a() {
        return replaceClicked ? super.func_195995_a() : offsetPos;
    }

    /** canPlace */
    public boolean func_196011_b() {
        return replaceClicked || func_195991_k().func_180495_p(func_195995_a()).func_196953_a(this);
    }

    /** replacingClickedOnBlock */
    public boolean func_196012_c() {
        return replaceClicked;
    }

    /** getNearestLookingDirection: down or up when the player looks steeply, else the way they face. */
    public Direction func_196010_d() {
        PlayerEntity player = func_195999_j();
        if (player == null)
            return Direction.NORTH;
        if (player.field_70125_A > 45.0F)
            return Direction.DOWN;
        if (player.field_70125_A < -45.0F)
            return Direction.UP;
        return player.func_174811_aO();
    }
}
