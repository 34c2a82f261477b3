package org.oblevik.mcmods.styledblocks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.tags.ITag;
import net.minecraftforge.registries.ObjectHolder;

import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.styledblocks.items.ModItem;

/**
 * Holder class for mod item instances/IDs.
 */
public final class ModItems {

    /**
     * Chisel tool item(s).
     */
    public static final ITag.INamedTag<Item> CHISELS = (ITag.INamedTag<Item>) RID.Tags.forOptionalItems("forge", "tools/chisels");
    /**
     * Blocks of this mod that can be rotated.
     */
    public static final ITag.INamedTag<Block> ROTATEABLE_BLOCKS = RID.Tags.forBlocks(ModInfo.MOD_ID, "rotateables");
    /**
     * Blocks accepted as conduit frames.
     */
    public static final ITag.INamedTag<Block> CONDUIT_FRAME_BLOCKS = RID.Tags.forBlocks(ModInfo.MOD_ID, "conduit_frames");
    /**
     * Blocks accepted as portal frames.
     */
    public static final ITag.INamedTag<Block> PORTAL_FRAME_BLOCKS = RID.Tags.forBlocks(ModInfo.MOD_ID, "portal_frames");
    /**
     * Blocks treated as piglin currency.
     */
    public static final ITag.INamedTag<Block> PIGLIN_CURRENCY = RID.Tags.forBlocks(ModInfo.MOD_ID, "piglin_currency");
    /**
     * Blocks that give no glowstone returns.
     */
    public static final ITag.INamedTag<Block> NO_GLOWSTONE_RETURNS = RID.Tags.forBlocks(ModInfo.MOD_ID, "no_glowstone_returns");

    //

    public static ModItem modicon;
    public static ItemGroup group;

    //

    public static final List<Item> itemInstances = new ArrayList<>(511);
    /**
     * Both registration lists are cleared in StyledBlocks.init3 once inter-mod processing ends, so
     * they are only usable during startup. The capacities are just initial sizes.
     */
    public static final List<Block> blokInstances = new ArrayList<>(111);
    /**
     * This map lives longer than the lists above; it is cleared only when the server has fully
     * started.
     */
    public static final Map<Block, RLayer> nonsolidInstances = new HashMap<>(111);

    //

    @ObjectHolder(ModInfo.MOD_ID+":weathering_powder") public static final Item weathering_powder = null;
    /**
     * These plain statics stay null until assigned elsewhere during registration.
     */
    public static Item gilded_chisel;
    public static ModItem dried_bamboo;
    /**
     * Although declared final and null, Forge's ObjectHolder injection fills this in; read it only
     * after item registration.
     */
    @ObjectHolder(ModInfo.MOD_ID+":sky_blue_dye") public static final Item sky_blue_dye = null;
    public static Block bright_grass_block;

    //

    public static ModItem series1;
    public static ModItem series2;
    public static ModItem series3;
    public static ModItem series4;

    //

    /**
     * Blocks that can never give light.
     */
    public static ITag.INamedTag<Block> dark_blocks = RID.Tags.forBlocks(ModInfo.rstring("unlightables"));

    private ModItems() { /* pure static utility + constants class */ }
}
