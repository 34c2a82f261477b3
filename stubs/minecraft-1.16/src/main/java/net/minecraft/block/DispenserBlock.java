// Stand-in for Minecraft's DispenserBlock: the facing property and the registry of what each item does when dispensed.
package net.minecraft.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.dispenser.IDispenseItemBehavior;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.IItemProvider;

public class DispenserBlock {
    /** FACING */
    public static final DirectionProperty field_176441_a = BlockStateProperties.field_208155_H;
    private static final Map<Item, IDispenseItemBehavior> BEHAVIORS = new HashMap<>();
    private static final IDispenseItemBehavior DEFAULT = new DefaultDispenseItemBehavior();

    /** registerDispenseBehavior */
    public static void func_199774_a(IItemProvider item, IDispenseItemBehavior behavior) {
        BEHAVIORS.put(item.func_199767_j(), behavior);
    }

    /** getBehavior */
    public static IDispenseItemBehavior getBehavior(ItemStack stack) {
        return BEHAVIORS.getOrDefault(stack.func_77973_b(), DEFAULT);
    }
}
