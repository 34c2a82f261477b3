// Stand-in for Minecraft's FallingBlockEntity: a block falling one block a tick until it lands, where it is placed again.
package net.minecraft.entity.item;

import net.minecraft.block.BlockState;
import net.minecraft.block.FallingBlock;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class FallingBlockEntity extends Entity {
    private final BlockState fallTile;
    /** fallTime: ticks it has fallen. */
    public int field_145812_b;
    private boolean hurtEntities;
    /** fallHurtMax */
    private int field_145815_h = 40;
    /** fallHurtAmount */
    private float field_145816_i = 2.0F;

    public FallingBlockEntity(World world, double x, double y, double z, BlockState state) {
        super(world);
        func_70107_b(x, y, z);
        this.fallTile = state;
        width = height = 0.98F;
    }

    /** getBlockState */
    public BlockState func_195054_l() {
        return fallTile;
    }

    /** setHurtEntities */
    public void func_145806_a(boolean hurt) {
        hurtEntities = hurt;
    }

    public boolean hurtsEntities() {
        return hurtEntities;
    }

    public float getFallHurtAmount() {
        return field_145816_i;
    }

    public int getFallHurtMax() {
        return field_145815_h;
    }

    /** tick: the first tick takes the block away; it then falls until something is below, and lands there. */
    @Override
    public void func_70071_h_() {
        BlockPos at = func_233580_cy_();
        if (field_145812_b++ == 0 && field_70170_p.func_180495_p(at) == fallTile)
            field_70170_p.func_180501_a(at, net.minecraft.block.Blocks.field_150350_a.func_176223_P(), 3);
        if (FallingBlock.func_185759_i(field_70170_p.func_180495_p(at.func_177977_b())) && at.func_177956_o() > 0) {
            func_70107_b(func_226277_ct_(), func_226278_cu_() - 1, func_226281_cx_());
            return;
        }
        remove();
        BlockState hit = field_70170_p.func_180495_p(at.func_177977_b());
        field_70170_p.func_180501_a(at, fallTile, 3);
        if (fallTile.func_177230_c() instanceof FallingBlock falling)
            falling.func_176502_a_(field_70170_p, at, fallTile, hit);
    }
}
