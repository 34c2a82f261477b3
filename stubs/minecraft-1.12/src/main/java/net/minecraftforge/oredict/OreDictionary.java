// Stand-in for Forge's OreDictionary: stacks kept under shared names (Forge's vanilla names included) so that recipes take any of them.
package net.minecraftforge.oredict;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.common.Loader;

public class OreDictionary {
    public static final int WILDCARD_VALUE = 32767;
    private static final Map<String, NonNullList<ItemStack>> ORES = new LinkedHashMap<>();

    static {
        getOres("stickWood").add(new ItemStack(Items.field_151055_y));
        getOres("slimeball").add(new ItemStack(Items.field_151123_aH));
    }

    public static void registerOre(String name, Item item) {
        registerOre(name, new ItemStack(item));
    }

    public static void registerOre(String name, Block block) {
        registerOre(name, new ItemStack(block));
    }

    public static synchronized void registerOre(String name, ItemStack stack) {
        if (name == null || name.isEmpty() || stack == null || stack.func_190926_b())
            return;
        if (!ORES.containsKey(name))
            Loader.instance().note("ore names", name);
        getOres(name).add(stack.func_77946_l());
    }

    /** The live list of stacks under the name, made empty when it is new. */
    public static synchronized NonNullList<ItemStack> getOres(String name) {
        return ORES.computeIfAbsent(name, n -> NonNullList.func_191196_a());
    }

    /** The stacks under the name; an empty list, not kept, for an unknown name unless asked to create it. */
    public static synchronized NonNullList<ItemStack> getOres(String name, boolean alwaysCreateEntry) {
        if (alwaysCreateEntry || ORES.containsKey(name))
            return getOres(name);
        return NonNullList.func_191196_a();
    }

    public static synchronized boolean doesOreNameExist(String name) {
        return ORES.containsKey(name);
    }

    public static synchronized String[] getOreNames() {
        return ORES.keySet().toArray(new String[0]);
    }

    /** True when the input is the target's item, with the target's metadata unless that is the wildcard. */
    public static boolean itemMatches(ItemStack target, ItemStack input, boolean strict) {
        if (input == null || target == null || input.func_190926_b() != target.func_190926_b())
            return false;
        if (target.func_190926_b())
            return true;
        return target.func_77973_b() == input.func_77973_b()
                && ((target.func_77960_j() == WILDCARD_VALUE && !strict) || target.func_77960_j() == input.func_77960_j());
    }
}
