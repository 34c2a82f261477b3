// Stand-in for Minecraft's ItemGroup: a creative tab; its items are those that list themselves in it.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.NonNullList;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class ItemGroup {
    public static final List<ItemGroup> GROUPS = new ArrayList<>();
    /** SEARCH: lists every item. */
    public static final ItemGroup field_78027_g = new ItemGroup("search") {
        @Override
        public ItemStack func_78016_d() {
            return ItemStack.field_190927_a;
        }
    };
    /** BUILDING_BLOCKS */
    public static final ItemGroup field_78030_b = vanilla("building_blocks");
    /** MISC */
    public static final ItemGroup field_78026_f = vanilla("misc");
    /** FOOD */
    public static final ItemGroup field_78039_h = vanilla("food");
    private final String label;

    public ItemGroup(String label) {
        this.label = label;
        GROUPS.add(this);
    }

    private static ItemGroup vanilla(String label) {
        return new ItemGroup(label) {
            @Override
            public ItemStack func_78016_d() {
                return ItemStack.field_190927_a;
            }
        };
    }

    /** createIcon */
    public abstract ItemStack func_78016_d();

    public String getPath() {
        return label;
    }

    /** fill: the stacks the registered items list in this tab. */
    public void func_78018_a(NonNullList<ItemStack> items) {
        for (Item item : ForgeRegistries.ITEMS)
            item.func_150895_a(this, items);
    }
}
