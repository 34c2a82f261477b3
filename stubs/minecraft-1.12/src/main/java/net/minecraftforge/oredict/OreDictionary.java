// Stand-in for Forge's OreDictionary: item stacks by ore name, Forge's vanilla names included.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class OreDictionary {
    public static final int WILDCARD_VALUE = Short.MAX_VALUE;
    private static final Map<String, NonNullList<ItemStack>> ORES = new LinkedHashMap<>();

    /** Forge's vanilla entries (those of its initVanillaEntries that the parts' recipes can meet), not noted as a mod's. */
    static {
        net.minecraft.init.Items.field_190931_a.getClass(); // the vanilla items are registered
        String[] dyes = { "Black", "Red", "Green", "Brown", "Blue", "Purple", "Cyan", "LightGray", "Gray", "Pink", "Lime", "Yellow", "LightBlue", "Magenta", "Orange", "White" };
        vanilla("logWood", "log", WILDCARD_VALUE);
        vanilla("logWood", "log2", WILDCARD_VALUE);
        vanilla("plankWood", "planks", WILDCARD_VALUE);
        vanilla("slabWood", "wooden_slab", WILDCARD_VALUE);
        vanilla("stickWood", "stick", 0);
        vanilla("treeSapling", "sapling", WILDCARD_VALUE);
        vanilla("treeLeaves", "leaves", WILDCARD_VALUE);
        vanilla("treeLeaves", "leaves2", WILDCARD_VALUE);
        vanilla("vine", "vine", 0);
        vanilla("oreGold", "gold_ore", 0);
        vanilla("oreIron", "iron_ore", 0);
        vanilla("oreLapis", "lapis_ore", 0);
        vanilla("oreDiamond", "diamond_ore", 0);
        vanilla("oreRedstone", "redstone_ore", 0);
        vanilla("oreEmerald", "emerald_ore", 0);
        vanilla("oreQuartz", "quartz_ore", 0);
        vanilla("oreCoal", "coal_ore", 0);
        vanilla("ingotIron", "iron_ingot", 0);
        vanilla("ingotGold", "gold_ingot", 0);
        vanilla("ingotBrick", "brick", 0);
        vanilla("ingotBrickNether", "netherbrick", 0);
        vanilla("nuggetGold", "gold_nugget", 0);
        vanilla("nuggetIron", "iron_nugget", 0);
        vanilla("gemDiamond", "diamond", 0);
        vanilla("gemEmerald", "emerald", 0);
        vanilla("gemQuartz", "quartz", 0);
        vanilla("gemPrismarine", "prismarine_shard", 0);
        vanilla("dustPrismarine", "prismarine_crystals", 0);
        vanilla("dustRedstone", "redstone", 0);
        vanilla("dustGlowstone", "glowstone_dust", 0);
        vanilla("gemLapis", "dye", 4);
        vanilla("blockGold", "gold_block", 0);
        vanilla("blockIron", "iron_block", 0);
        vanilla("blockLapis", "lapis_block", 0);
        vanilla("blockDiamond", "diamond_block", 0);
        vanilla("blockRedstone", "redstone_block", 0);
        vanilla("blockEmerald", "emerald_block", 0);
        vanilla("blockQuartz", "quartz_block", 0);
        vanilla("blockCoal", "coal_block", 0);
        vanilla("cropWheat", "wheat", 0);
        vanilla("cropPotato", "potato", 0);
        vanilla("cropCarrot", "carrot", 0);
        vanilla("cropNetherWart", "nether_wart", 0);
        vanilla("sugarcane", "reeds", 0);
        vanilla("blockCactus", "cactus", 0);
        vanilla("dye", "dye", WILDCARD_VALUE);
        vanilla("paper", "paper", 0);
        vanilla("slimeball", "slime_ball", 0);
        vanilla("enderpearl", "ender_pearl", 0);
        vanilla("bone", "bone", 0);
        vanilla("gunpowder", "gunpowder", 0);
        vanilla("string", "string", 0);
        vanilla("netherStar", "nether_star", 0);
        vanilla("leather", "leather", 0);
        vanilla("feather", "feather", 0);
        vanilla("egg", "egg", 0);
        vanilla("dirt", "dirt", WILDCARD_VALUE);
        vanilla("grass", "grass", 0);
        vanilla("stone", "stone", 0);
        vanilla("cobblestone", "cobblestone", 0);
        vanilla("gravel", "gravel", 0);
        vanilla("sand", "sand", WILDCARD_VALUE);
        vanilla("sandstone", "sandstone", WILDCARD_VALUE);
        vanilla("sandstone", "red_sandstone", WILDCARD_VALUE);
        vanilla("netherrack", "netherrack", 0);
        vanilla("obsidian", "obsidian", 0);
        vanilla("glowstone", "glowstone", 0);
        vanilla("endstone", "end_stone", 0);
        vanilla("torch", "torch", 0);
        vanilla("workbench", "crafting_table", 0);
        vanilla("blockSlime", "slime_block", 0);
        vanilla("blockGlassColorless", "glass", 0);
        vanilla("blockGlass", "glass", 0);
        vanilla("blockGlass", "stained_glass", WILDCARD_VALUE);
        vanilla("paneGlassColorless", "glass_pane", 0);
        vanilla("paneGlass", "glass_pane", 0);
        vanilla("paneGlass", "stained_glass_pane", WILDCARD_VALUE);
        vanilla("chest", "chest", 0);
        vanilla("chest", "ender_chest", 0);
        vanilla("chest", "trapped_chest", 0);
        vanilla("chestWood", "chest", 0);
        vanilla("chestEnder", "ender_chest", 0);
        vanilla("chestTrapped", "trapped_chest", 0);
        for (int i = 0; i < 16; i++) {
            vanilla("dye" + dyes[i], "dye", i);
            vanilla("blockGlass" + dyes[i], "stained_glass", 15 - i);
            vanilla("paneGlass" + dyes[i], "stained_glass_pane", 15 - i);
        }
    }

    private static void vanilla(String name, String id, int meta) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null)
            throw new IllegalStateException("The stand-in has no vanilla item " + id + " for ore name " + name);
        getOres(name, true).add(new ItemStack(item, 1, meta));
    }

    public static void registerOre(String name, Item ore) {
        registerOre(name, new ItemStack(ore));
    }

    public static void registerOre(String name, Block ore) {
        registerOre(name, new ItemStack(ore));
    }

    public static void registerOre(String name, ItemStack ore) {
        if (name == null || name.isEmpty() || ore.func_190926_b())
            return;
        if (!ORES.containsKey(name))
            Loader.instance().note("ore names", name);
        // Forge also posts an OreRegisterEvent for each registration; this stub posts none.
        getOres(name, true).add(ore.func_77946_l());
    }

    public static NonNullList<ItemStack> getOres(String name) {
        return getOres(name, true);
    }

    public static NonNullList<ItemStack> getOres(String name, boolean alwaysCreateEntry) {
        if (alwaysCreateEntry)
            return ORES.computeIfAbsent(name, n -> NonNullList.func_191196_a());
        NonNullList<ItemStack> ores = ORES.get(name);
        // A name not present gives a new empty list on each call here, where Forge gives one
        // shared read-only empty list.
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
        // Forge throws IllegalArgumentException for an empty stack; here an empty stack matches no
        // entry, so the result is an empty array.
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
