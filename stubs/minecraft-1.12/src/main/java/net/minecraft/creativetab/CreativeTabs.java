// Stand-in for Minecraft's CreativeTabs: the creative inventory tabs; nothing is drawn.
package net.minecraft.creativetab;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    /** BUILDING_BLOCKS */
    public static final CreativeTabs field_78030_b = vanilla("buildingBlocks");
    /** DECORATIONS */
    public static final CreativeTabs field_78031_c = vanilla("decorations");
    /** REDSTONE */
    public static final CreativeTabs field_78028_d = vanilla("redstone");
    /** TRANSPORTATION */
    public static final CreativeTabs field_78029_e = vanilla("transportation");
    /** MISC */
    public static final CreativeTabs field_78026_f = vanilla("misc");
    /** SEARCH */
    public static final CreativeTabs field_78027_g = vanilla("search");
    /** FOOD */
    public static final CreativeTabs field_78039_h = vanilla("food");
    /** TOOLS */
    public static final CreativeTabs field_78040_i = vanilla("tools");
    /** COMBAT */
    public static final CreativeTabs field_78037_j = vanilla("combat");
    /** BREWING */
    public static final CreativeTabs field_78038_k = vanilla("brewing");
    /** MATERIALS */
    public static final CreativeTabs field_78035_l = vanilla("materials");

    private final String label;

    /**
     * Unlike Minecraft's, this constructor does not add the tab to the tab array or give it an
     * index.
     */
    public CreativeTabs(String label) {
        this.label = label;
    }

    private static CreativeTabs vanilla(String label) {
        return new CreativeTabs(label) {
            @Override
            public ItemStack func_78016_d() {
                // Each vanilla tab's icon is the empty stack here, whereas Minecraft gives each
                // tab an item icon.
                return ItemStack.field_190927_a;
            }
        };
    }

    /** getTabIconItem */
    public abstract ItemStack func_78016_d();

    @Override
    public String toString() {
        return "CreativeTabs{" + label + "}";
    }
}
