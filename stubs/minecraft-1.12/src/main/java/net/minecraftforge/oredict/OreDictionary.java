// Stand-in for Forge's OreDictionary: item stacks by ore name.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class OreDictionary {
    public static final int WILDCARD_VALUE = Short.MAX_VALUE;
    private static final Map<String, NonNullList<ItemStack>> ORES = new LinkedHashMap<>();

    public static void registerOre(String name, Item ore) {
        registerOre(name, new ItemStack(ore));
    }

    public static void registerOre(String name, Block ore) {
        registerOre(name, new ItemStack(ore));
    }

    public static void registerOre(String name, ItemStack ore) {
        if (name == null || name.isEmpty() || ore.func_190926_b())
            return;
        getOres(name, true).add(ore.func_77946_l());
    }

    public static NonNullList<ItemStack> getOres(String name) {
        return getOres(name, true);
    }

    public static NonNullList<ItemStack> getOres(String name, boolean alwaysCreateEntry) {
        if (alwaysCreateEntry)
            return ORES.computeIfAbsent(name, n -> NonNullList.func_191196_a());
        NonNullList<ItemStack> ores = ORES.get(name);
        return ores != null ? ores : NonNullList.func_191196_a();
    }

    public static boolean doesOreNameExist(String name) {
        return ORES.containsKey(name);
    }

    public static String[] getOreNames() {
        return ORES.keySet().toArray(new String[0]);
    }

    /** The numbers of the ore names the stack is listed under. */
    public static int[] getOreIDs(ItemStack stack) {
        List<Integer> ids = new ArrayList<>();
        int id = 0;
        for (NonNullList<ItemStack> ores : ORES.values()) {
            for (ItemStack ore : ores)
                if (itemMatches(ore, stack, false)) {
                    ids.add(id);
                    break;
                }
            ++id;
        }
        return ids.stream().mapToInt(Integer::intValue).toArray();
    }

    public static String getOreName(int id) {
        return id >= 0 && id < ORES.size() ? new ArrayList<>(ORES.keySet()).get(id) : "Unknown";
    }

    /** Whether the input is the target's item, with its metadata unless the target's is the wildcard (or strict is off and the input's is). */
    public static boolean itemMatches(ItemStack target, ItemStack input, boolean strict) {
        if (input.func_190926_b() && !target.func_190926_b() || !input.func_190926_b() && target.func_190926_b())
            return false;
        return target.func_77973_b() == input.func_77973_b()
                && (target.func_77960_j() == WILDCARD_VALUE && !strict || target.func_77960_j() == input.func_77960_j());
    }
}
