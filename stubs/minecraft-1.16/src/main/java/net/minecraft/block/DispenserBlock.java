// Stand-in for Minecraft's DispenserBlock: a block facing one of six ways, and the registry of what each item does when dispensed.
package net.minecraft.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.dispenser.IDispenseItemBehavior;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

public class DispenserBlock extends Block {
    /** FACING */
    public static final DirectionProperty field_176441_a = BlockStateProperties.field_208155_H;
    private static final Map<Item, IDispenseItemBehavior> BEHAVIORS = new HashMap<>();
    private static final IDispenseItemBehavior DEFAULT = new DefaultDispenseItemBehavior();

    public DispenserBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176441_a);
    }

    /** registerDispenseBehavior */
    public static void func_199774_a(IItemProvider item, IDispenseItemBehavior behavior) {
        BEHAVIORS.put(item.func_199767_j(), behavior);
    }

    /** getBehavior */
    public static IDispenseItemBehavior getBehavior(ItemStack stack) {
        return BEHAVIORS.getOrDefault(stack.func_77973_b(), DEFAULT);
    }

    /** dispense: the dispenser at the position, powered, shoots the stack in its slot; returns what the slot then holds. */
    public static ItemStack dispense(ServerWorld world, BlockPos pos, ItemStack slot) {
        IBlockSource source = new IBlockSource() {
            @Override
            public ServerWorld func_197524_h() {
                return world;
            }

            @Override
            public BlockPos func_180699_d() {
                return pos;
            }
        };
        return getBehavior(slot).dispense(source, slot);
    }
}
