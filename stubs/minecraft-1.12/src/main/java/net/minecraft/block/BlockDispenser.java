// Stand-in for Minecraft's BlockDispenser: the dispenser block, facing and triggered, with its tile and its registry of what it does with each item.
package net.minecraft.block;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.dispenser.BehaviorDefaultDispenseItem;
import net.minecraft.dispenser.IBehaviorDispenseItem;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityDispenser;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

public class BlockDispenser extends BlockContainer {
    /** FACING */
    public static final PropertyDirection field_176441_a = PropertyDirection.func_177712_a("facing", f -> true);
    /** TRIGGERED */
    public static final PropertyBool field_176440_b = PropertyBool.func_177716_a("triggered");
    /** DISPENSE_BEHAVIOR_REGISTRY */
    public static final Registry field_149943_a = new Registry();

    public BlockDispenser() {
        super(Material.field_151576_e);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176441_a, EnumFacing.NORTH).func_177226_a(field_176440_b, false));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] { field_176441_a, field_176440_b });
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176441_a, EnumFacing.func_82600_a(meta & 7)).func_177226_a(field_176440_b, (meta & 8) > 0);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176441_a).func_176745_a() | (state.func_177229_b(field_176440_b) ? 8 : 0);
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntityDispenser();
    }

    /** The dispense behavior of each item; the default one drops the item. */
    public static final class Registry {
        private final Map<Item, IBehaviorDispenseItem> behaviors = new IdentityHashMap<>();

        /** putObject */
        public void func_82595_a(Item item, IBehaviorDispenseItem behavior) {
            behaviors.put(item, behavior);
        }

        /** getObject */
        public IBehaviorDispenseItem func_82594_a(Item item) {
            // An unregistered item gets a new BehaviorDefaultDispenseItem on each call.
            // Minecraft's defaulted registry returns one shared default object, so identity checks
            // against the default differ.
            return behaviors.getOrDefault(item, new BehaviorDefaultDispenseItem());
        }
    }

    /** getDispensePosition: just in front of the dispenser's face */
    public static net.minecraft.dispenser.IPosition func_149939_a(net.minecraft.dispenser.IBlockSource source) {
        net.minecraft.util.EnumFacing facing = source.func_189992_e().func_177229_b(field_176441_a);
        return new net.minecraft.dispenser.PositionImpl(source.func_82615_a() + 0.7D * facing.func_82601_c(), source.func_82617_b() + 0.7D * facing.func_96559_d(),
                source.func_82616_c() + 0.7D * facing.func_82599_e());
    }
}
