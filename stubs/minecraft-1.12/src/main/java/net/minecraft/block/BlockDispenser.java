// Stand-in for Minecraft's BlockDispenser: the dispenser, with its registry of what it does with each item.
package net.minecraft.block;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.dispenser.BehaviorDefaultDispenseItem;
import net.minecraft.dispenser.IBehaviorDispenseItem;
import net.minecraft.item.Item;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.dispenser.IPosition;
import net.minecraft.dispenser.PositionImpl;
import net.minecraft.util.EnumFacing;

public class BlockDispenser extends Block {
    /** FACING */
    public static final PropertyDirection field_176441_a = PropertyDirection.func_177714_a("facing");
    /** DISPENSE_BEHAVIOR_REGISTRY */
    public static final Registry field_149943_a = new Registry();

    public BlockDispenser() {
        super(Material.field_151576_e);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] { field_176441_a });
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
            return behaviors.getOrDefault(item, new BehaviorDefaultDispenseItem());
        }
    }

    /** getDispensePosition: just in front of the dispenser's face */
    public static IPosition func_149939_a(IBlockSource source) {
        EnumFacing facing = source.func_189992_e().func_177229_b(field_176441_a);
        return new PositionImpl(source.func_82615_a() + 0.7D * facing.func_82601_c(), source.func_82617_b() + 0.7D * facing.func_96559_d(),
                source.func_82616_c() + 0.7D * facing.func_82599_e());
    }
}
