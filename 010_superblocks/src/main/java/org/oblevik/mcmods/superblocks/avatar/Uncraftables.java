/*
 * Decides whether a block id counts as uncraftable, and only ids in the `minecraft` namespace can
 * qualify. An id qualifies when its full string is in `UNCRAFTABLES`. Failing that, it qualifies
 * when the given block is an instance of one of five vanilla block classes. Ids in any other
 * namespace always give false, whatever their block.
 */
package org.oblevik.mcmods.superblocks.avatar;

import javax.annotation.Nullable;

import net.minecraft.block.AirBlock;
import net.minecraft.block.Block;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.block.ShulkerBoxBlock;
import net.minecraft.block.SilverfishBlock;
import net.minecraft.block.SkullBlock;
import net.minecraft.util.ResourceLocation;

/**
 * Fixed list of vanilla blocks that count as uncraftable.
 */
public final class Uncraftables {

    private Uncraftables() { }

    /**
     * Answers <code>true</code> if the id is in the <code>minecraft</code>
     * namespace and is either listed in {@link #UNCRAFTABLES} or its block is
     * an air, fluid, skull, silverfish or shulker box block.
     */
    public static final boolean isIn(final ResourceLocation rid, @Nullable final Block block) {
        // Checked first, so a modded air or fluid block in another namespace never qualifies, even
        // though its class would match below.
        if ("minecraft".equals(rid.func_110624_b())) {
            // `toString` gives the "namespace:path" form that the list entries use, for example
            // "minecraft:tnt".
            final String rstring = rid.toString();
            for (final String guzzler : UNCRAFTABLES) {
                if (guzzler.equals(rstring)) return true;
            }
            //
            // not listed by id... check the block's type
            //
            if (block!=null) {
                if (block instanceof AirBlock) return true;
                if (block instanceof FlowingFluidBlock) return true;
                if (block instanceof SkullBlock) return true;
                if (block instanceof SilverfishBlock) return true;
                // `instanceof` also accepts subclasses, so a vanilla shulker box missing from the
                // list still qualifies through its class.
                if (block instanceof ShulkerBoxBlock) return true;
            }
        }
        return false;
    }

    /**
     * Entries must be full "minecraft:" ids, because they are compared with the id's full string;
     * a bare "tnt" would never match. Order does not matter, since the scan stops at the first
     * match.
     */
    static final String[] UNCRAFTABLES = new String[] {
            // air
            "minecraft:air",
            "minecraft:cave_air",
            "minecraft:void_air",
            // fluids
            "minecraft:lava",
            "minecraft:flowing_lava",
            "minecraft:water",
            "minecraft:flowing_water",
            "minecraft:bedrock",
            "minecraft:diamond_block",
            "minecraft:diamond_ore",
            "minecraft:emerald_block",
            "minecraft:emerald_ore",
            "minecraft:gold_ore",
            "minecraft:lapis_ore",
            "minecraft:tnt",
            "minecraft:beacon",
            "minecraft:ender_chest",
            "minecraft:enchanting_table",
            "minecraft:anvil",
            "minecraft:cauldron",
            "minecraft:brewing_stand",
            "minecraft:command_block",
            "minecraft:sticky_piston",
            "minecraft:piston",
            "minecraft:furnace",
            "minecraft:blast_furnace",
            "minecraft:dispenser",
            "minecraft:dropper",
            "minecraft:observer",
            "minecraft:bookshelf",
            "minecraft:lectern",
            "minecraft:cartography_table",
            "minecraft:bell",
            "minecraft:lantern",
            "minecraft:pumpkin_stem",
            "minecraft:melon_stem",
            "minecraft:spawner",
            "minecraft:dragon_egg",
            // rails
            "minecraft:activator_rail",
            "minecraft:detector_rail",
            "minecraft:golden_rail",
            "minecraft:rail",
            "minecraft:end_portal_frame",
            "minecraft:end_gateway",
            "minecraft:repeating_command_block",
            "minecraft:chain_command_block",
            "minecraft:frosted_ice",
            "minecraft:grass_path",
            "minecraft:structure_void",
            "minecraft:structure_block",
            "minecraft:jigsaw",
            // shulker boxes
            "minecraft:white_shulker_box",
            "minecraft:orange_shulker_box",
            "minecraft:magenta_shulker_box",
            "minecraft:light_blue_shulker_box",
            "minecraft:yellow_shulker_box",
            "minecraft:lime_shulker_box",
            "minecraft:pink_shulker_box",
            "minecraft:gray_shulker_box",
            "minecraft:silver_shulker_box",
            "minecraft:cyan_shulker_box",
            "minecraft:purple_shulker_box",
            "minecraft:blue_shulker_box",
            "minecraft:brown_shulker_box",
            "minecraft:green_shulker_box",
            "minecraft:red_shulker_box",
            "minecraft:black_shulker_box",
    };

}
