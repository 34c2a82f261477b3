// Stand-in for Minecraft's CreativeTabs: a creative inventory tab, with its icon.
package net.minecraft.creativetab;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    /** BUILDING_BLOCKS */
    public static final CreativeTabs field_78030_b = new Vanilla("buildingBlocks");
    /** DECORATIONS */
    public static final CreativeTabs field_78031_c = new Vanilla("decorations");
    /** REDSTONE */
    public static final CreativeTabs field_78028_d = new Vanilla("redstone");
    /** TRANSPORTATION */
    public static final CreativeTabs field_78029_e = new Vanilla("transportation");
    /** MISC */
    public static final CreativeTabs field_78026_f = new Vanilla("misc");
    /** SEARCH */
    public static final CreativeTabs field_78027_g = new Vanilla("search");
    /** FOOD */
    public static final CreativeTabs field_78039_h = new Vanilla("food");
    /** TOOLS */
    public static final CreativeTabs field_78040_i = new Vanilla("tools");
    /** COMBAT */
    public static final CreativeTabs field_78037_j = new Vanilla("combat");
    /** BREWING */
    public static final CreativeTabs field_78038_k = new Vanilla("brewing");
    /** MATERIALS */
    public static final CreativeTabs field_78035_l = new Vanilla("materials");

    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
    }

    /** getTabLabel */
    public String func_78013_b() {
        return label;
    }

    /** getTabIconItem */
    public abstract ItemStack func_78016_d();

    @Override
    public String toString() {
        return "CreativeTabs{" + label + "}";
    }

    private static final class Vanilla extends CreativeTabs {
        Vanilla(String label) {
            super(label);
        }

        @Override
        public ItemStack func_78016_d() {
            return ItemStack.field_190927_a;
        }
    }
}
