// Stand-in for Minecraft's PressurePlateBlock: full power while any (living) entity is on it.
package net.minecraft.block;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Unlike Minecraft's class, which plays a wooden or stone click as the plate switches on and off,
 * this stub plays no sound.
 */
public class PressurePlateBlock extends AbstractPressurePlateBlock {
    /** POWERED */
    public static final BooleanProperty field_176580_a = BlockStateProperties.field_208194_u;
    private final Sensitivity sensitivity;

    public PressurePlateBlock(Sensitivity sensitivity, AbstractBlock.Properties properties) {
        super(properties);
        this.sensitivity = sensitivity;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176580_a);
    }

    @Override
    protected int func_176576_e(BlockState state) {
        return state.func_177229_b(field_176580_a) ? 15 : 0;
    }

    @Override
    protected BlockState func_176575_a(BlockState state, int strength) {
        return state.func_206870_a(field_176580_a, strength > 0);
    }

    @Override
    protected int func_180669_e(World world, BlockPos pos) {
        AxisAlignedBB box = field_185511_c.func_186670_a(pos);
        List<? extends Entity> list = sensitivity == Sensitivity.EVERYTHING ? world.func_217357_a(Entity.class, box) : world.func_217357_a(LivingEntity.class, box);
        for (Entity entity : list)
            if (!entity.func_145773_az())
                return 15;
        return 0;
    }

    public enum Sensitivity {
        EVERYTHING, MOBS
    }
}
