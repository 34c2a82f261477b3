/*
 * Builds, for each like-category, the list of item stacks that can serve as avatar block targets,
 * from fixed block names, config-supplied name lists and pack blocks. loadAvatarBlockTargets
 * drives the work: for each category it calls fill to turn name|meta strings into stacks, then
 * packfill to append pack blocks found in the config's builder context. The first fill call
 * receives the possibly null map and its result is kept, because later fill calls and the
 * targets.get lookups assume the map and each category list already exist. UNCRAFTABLES is the
 * exclusion list every fill call checks.
 */
package org.oblevik.mcmods.superblocks.avatar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

import org.apache.commons.lang3.math.NumberUtils;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.LikeCategory;
import org.oblevik.mcmods.superblocks.items.Packs;

/*package*/ final class Craftables {

    /**
     * Appends to the list for like, creating the map and that list if they are absent, and returns
     * the map, which is a new one only when fill was null. Names that start with superblocks,
     * names in exclusionSet and names for which Block.func_149684_b yields null are skipped
     * without error; an empty blockNames still leaves an empty list in the map.
     */
    static final EnumMap<LikeCategory,List<ItemStack>> fill(EnumMap<LikeCategory,List<ItemStack>> fill, LikeCategory like, String[] blockNames, Collection<String> exclusionSet) {
        if (fill==null) fill = new EnumMap<LikeCategory,List<ItemStack>>(LikeCategory.class);
        List<ItemStack> possibilities = fill.get(like);
        if (possibilities==null) {
            // Created even when no name resolves, so a later packfill can rely on
            // targets.get(like) returning a list for this category.
            possibilities = new ArrayList<ItemStack>(31);
            fill.put(like, possibilities);
        }
        for (String blockName : blockNames) {
            int meta = 0;
            int i = blockName.indexOf('|');
            // A |meta suffix is split off only when the bar is not first and at least one
            // character follows it. For minecraft:dirt|1, i is 14 and the length is 16, so meta
            // becomes 1 and the name minecraft:dirt; for minecraft:dirt| the test fails and the
            // bar stays in the name.
            if (i>0 && i<=blockName.length()-2) {
                // A suffix that is not a number leaves meta at 0, since NumberUtils.toInt falls
                // back to the default it is given.
                meta = NumberUtils.toInt(blockName.substring(i+1),meta);
                blockName = blockName.substring(0,i);
            }
            // The exclusion check runs on the name after the suffix is removed, so
            // minecraft:furnace|1 is excluded just as minecraft:furnace is.
            if (!blockName.startsWith("superblocks") && !exclusionSet.contains(blockName)) {
                Block block = Block.func_149684_b(blockName);
                if (block!=null) 
                    possibilities.add(new ItemStack(block, 1, meta));
            }
        }
        return fill;
    }

    /**
     * Appends one stack for each pack type whose block id maps to a non-null value in the config's
     * builder context; that value is cast to Block. Types that map to null are skipped, stacks
     * follow argument order, and a repeated type gives a repeated stack.
     */
    static final void packfill(List<ItemStack> fill, HcbConfig config, Packs.Type... types) {
        for (Packs.Type type : types) {
            Block packblock = (Block)config.getBuilderContext().get(type.blockid());
            if (packblock!=null) {
                fill.add(new ItemStack(packblock));
            }
        }
    }

    /**
     * If targets is null, a new map comes back, so callers must use the return value. Within each
     * category the fixed names go in first, then the list from config.avatarLikeCategoryBlocks
     * (given the category and its default names), then any pack blocks.
     */
    static final EnumMap<LikeCategory,List<ItemStack>> loadAvatarBlockTargets(EnumMap<LikeCategory,List<ItemStack>> targets, HcbConfig config) {
        // List view of UNCRAFTABLES; each contains check is a linear scan over it.
        final Collection<String> uncraftables = Arrays.asList(UNCRAFTABLES);
        String[] blockNames;
        blockNames = new String[] { "minecraft:dirt|1" };
        // Only this call stores the result, because it is the one that may create the map; every
        // later call adds to that same map.
        targets = fill(targets, LikeCategory.DIRT, blockNames, uncraftables);
        blockNames = config.avatarLikeCategoryBlocks(
                                    LikeCategory.DIRT, 
                                    new String[] { "minecraft:dirt|2" }
                        );
        fill(targets, LikeCategory.DIRT, blockNames, uncraftables);
        // These two names reach STONE whatever the config holds, unlike the defaults handed to
        // avatarLikeCategoryBlocks below.
        blockNames = new String[] { "minecraft:red_sandstone", "minecraft:purpur_block" };
        fill(targets, LikeCategory.STONE, blockNames, uncraftables);
        blockNames = config.avatarLikeCategoryBlocks(
                                    LikeCategory.STONE, 
                                    new String[] { "minecraft:nether_brick", "minecraft:quartz_block", 
                                                   "minecraft:end_bricks", "minecraft:red_nether_brick",
                                                   "minecraft:prismarine|2", "minecraft:brick_block" 
                                                 }
                        );
        fill(targets, LikeCategory.STONE, blockNames, uncraftables);
        blockNames = config.avatarLikeCategoryBlocks(
                                    LikeCategory.FUEL,
                                    new String[0]
                        );
        // FUEL has no default names, so with an empty config list its entries come only from the
        // packfill that follows.
        fill(targets, LikeCategory.FUEL, blockNames, uncraftables);
        // Some pack types go into more than one category: SAPLING_OAK, SAPLING_BIRCH and
        // SAPLING_SPRUCE into FUEL and FARM, CACTUS_GREEN into FARM and GLASS, and STRINGS and
        // ROTTEN_FLESH into GLASS and MISC.
        packfill(targets.get(LikeCategory.FUEL), config, Packs.Type.BLAZE_RODS, Packs.Type.CHARCOAL, 
                                                         Packs.Type.SAPLING_OAK, Packs.Type.SAPLING_BIRCH, 
                                                         Packs.Type.SAPLING_SPRUCE, Packs.Type.ARROWS,
                                                         Packs.Type.STICKS);
        blockNames = config.avatarLikeCategoryBlocks(
                                    LikeCategory.FARM, 
                                    new String[] { "minecraft:brown_mushroom_block", "minecraft:red_mushroom_block", 
                                                   "minecraft:chorus_flower" }
                        );
        fill(targets, LikeCategory.FARM, blockNames, uncraftables);
        packfill(targets.get(LikeCategory.FARM), config, Packs.Type.NETHER_WARTS, Packs.Type.VINES, 
                                                         Packs.Type.BMUSHROOMS, Packs.Type.RMUSHROOMS, 
                                                         Packs.Type.SUNFLOWERS, Packs.Type.SAPLING_BIRCH,
                                                         Packs.Type.SAPLING_OAK, Packs.Type.GRASS_CLIPPINGS,
                                                         Packs.Type.SUGARCANE, Packs.Type.COCOA_SEEDS,
                                                         Packs.Type.SAPLING_SPRUCE, Packs.Type.ALLIUMS,
                                                         Packs.Type.WHEAT_SEEDS, Packs.Type.POTATOES, 
                                                         Packs.Type.CARROTS, Packs.Type.LEAVES_OAK,
                                                         Packs.Type.WHEAT, Packs.Type.EGGS, Packs.Type.CACTUS_GREEN);
        // IRON has no fixed names, no defaults and no pack blocks, so its list holds only what the
        // config supplies.
        blockNames = config.avatarLikeCategoryBlocks(LikeCategory.IRON, new String[0]);
        fill(targets, LikeCategory.IRON, blockNames, uncraftables);
        blockNames = config.avatarLikeCategoryBlocks(
                                    LikeCategory.GLASS, 
                                    new String[] { "minecraft:end_rod" }
                        );
        fill(targets, LikeCategory.GLASS, blockNames, uncraftables);
        packfill(targets.get(LikeCategory.GLASS), config, 
                    Packs.Type.STRINGS, Packs.Type.ROTTEN_FLESH, Packs.Type.CACTUS_GREEN);
        blockNames = config.avatarLikeCategoryBlocks(
                                    LikeCategory.MISC, 
                                    new String[] { "minecraft:sea_lantern", "minecraft:sponge" }
                        );
        fill(targets, LikeCategory.MISC, blockNames, uncraftables);
        packfill(targets.get(LikeCategory.MISC), config, 
                    Packs.Type.BONES, Packs.Type.QUARTZ_SHARDS, Packs.Type.GUNPOWDER, Packs.Type.GLOWSTONE_DUST,
                    Packs.Type.REDSTONE_DUST, Packs.Type.ENDER_PEARLS, Packs.Type.FLINT, Packs.Type.LAPIZ_INGOTS,
                    Packs.Type.LEATHER, Packs.Type.PAPER, Packs.Type.PRISMARINE_SHARDS,
                    Packs.Type.STRINGS, Packs.Type.ROTTEN_FLESH);
        return targets;
    }

    /**
     * Registry names that fill never turns into targets. Matching is exact string equality against
     * the name after any |meta suffix is removed, so a name that is absent from this list, or
     * spelled differently, passes through.
     */
    static final String[] UNCRAFTABLES = new String[] {
                            "minecraft:bedrock",
                            "minecraft:diamond_block", "minecraft:diamond_ore",
                            "minecraft:emerald_block", "minecraft:emerald_ore",
                            "minecraft:gold_block", "minecraft:gold_ore",
                            "minecraft:lapis_block", "minecraft:lapis_ore",
                            "minecraft:obsidian",
                            "minecraft:tnt", 
                            "minecraft:lava", "minecraft:air", 
                            "minecraft:flowing_lava", "minecraft:flowing_water",
                            "minecraft:beacon",
                            "minecraft:ender_chest",
                            "minecraft:enchanting_table",
                            "minecraft:anvil",
                            "minecraft:command_block", "minecraft:sticky_piston",
                            "minecraft:piston", "minecraft:furnace", "minecraft:dispenser",
                            "minecraft:dropper", "minecraft:observer", "minecraft:bookshelf",
                            "minecraft:pumpkin_stem", "minecraft:melon_stem", 
                            "minecraft:mob_spawner", "minecraft:monster_egg",
                            "minecraft:dragon_egg", "minecraft:activator_rail",
                            "minecraft:detector_rail", "minecraft:golden_rail", "minecraft:rail",
                            "minecraft:end_portal_frame", 
                            "minecraft:end_gateway",
                            "minecraft:repeating_command_block",
                            "minecraft:chain_command_block",
                            "minecraft:frosted_ice",
                            //-- Debug
                            "minecraft:structure_void", "minecraft:structure_block",
                            //-- Shulker Boxes
                            "minecraft:white_shulker_box", "minecraft:orange_shulker_box",
                            "minecraft:magenta_shulker_box", "minecraft:light_blue_shulker_box",
                            "minecraft:yellow_shulker_box", "minecraft:lime_shulker_box",
                            "minecraft:pink_shulker_box", "minecraft:gray_shulker_box",
                            "minecraft:silver_shulker_box", "minecraft:cyan_shulker_box",
                            "minecraft:purple_shulker_box", "minecraft:blue_shulker_box",
                            "minecraft:brown_shulker_box", "minecraft:green_shulker_box",
                            "minecraft:red_shulker_box", "minecraft:black_shulker_box",
                            "minecraft:grass_path",
                        };
}
