/*
 * Builds the mod's blocks at startup from the static definition tables and files them in two
 * shared registries. Packed storage blocks and splonges go into the config's builder context,
 * keyed by name. Each compression series goes into HcbSuperBlock's static INSTANCES and
 * levelINSTANCES maps. makeObjects runs the steps in a fixed order: packed storage blocks come
 * first because packed superblocks find them by builder-context name, and baseline series come
 * before ludicrous ones because those read a baseline series back out of INSTANCES.
 * installDeferredTasks later fetches the four splonge blocks from the builder context for
 * dispenser registration.
 */
package org.oblevik.mcmods.superblocks.blocks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.item.DyeColor;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.DeferredWorkQueue;

import org.oblevik.mcmods.lib.Materials;
import org.oblevik.mcmods.lib.api.mod.IModRuntime;
import org.oblevik.mcmods.lib.impl.ItemSupport;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.LikeCategory;
import org.oblevik.mcmods.superblocks.items.Pack;
import org.oblevik.mcmods.superblocks.runtime.HcbBuildHelperSupport;

/**
 * Builder of the super blocks (hcb) and packed storage item blocks.
 */
public final class HcbSuperBlocksBuilder extends HcbBuildHelperSupport {
    public HcbSuperBlocksBuilder() { }

    @Override
    @SuppressWarnings("initialization")
    protected String categoryName() { return "Blocks"; }

    /**
     * Steps are order-dependent. makePacksStorageBlocks fills the builder context that
     * makePacksSuperBlocks' suppliers read, and makeBaselineSuperBlocks fills INSTANCES, which
     * makeLudicrousBlocks dereferences. Glass series and packed storage blocks are made whatever
     * areSuperblocksEnabled says; the other steps check their own config flags.
     */
    @Override
    public void makeObjects(final IModRuntime runtime) {
        // The runtime's config must be an HcbConfig; any other type fails here with a
        // ClassCastException before anything is built.
        final HcbConfig config = (HcbConfig)runtime.getConfig();
        makePacksStorageBlocks(config);
        makeBaselineSuperBlocks(config);
        makePacksSuperBlocks(config);
        makeGlassSuperBlocks(config);
        makeLudicrousBlocks(config);
        makeSplongeBlocks(config);
        runtime.getLog().info("Super blocks and packed blocks made");
    }

    @Override
    public void installDeferredTasks(final IModRuntime runtime) {
        // Same cast as in makeObjects, so the builder context read by the deferred task is the one
        // makeObjects filled.
        final HcbConfig config = (HcbConfig) runtime.getConfig();
        // Uses the same gate as makeSplongeBlocks, so the lookups below only run when the splonge
        // blocks were created and stored.
        if (config.areSplongesEnabled()) {
            // The lambda is only queued here; the blocks are looked up when Forge's deferred work
            // queue runs it, not during this call.
            DeferredWorkQueue.runLater(() -> {
                // Each lookup goes through the HcbOid overload of getBlock, which keys the builder
                // context by the oid's fmlid. One variable is reused for all four blocks.
                Block splonge_block = getBlock(config, HcbOid.Lavah_Splonge_Block);
                HcbSplongeBlock.registerDispenserSupport(splonge_block);
                splonge_block = getBlock(config, HcbOid.Exhausted_Lavah_Splonge_Block);
                HcbSplongeBlock.registerDispenserSupport(splonge_block);
                splonge_block = getBlock(config, HcbOid.Watah_Splonge_Block);
                HcbSplongeBlock.registerDispenserSupport(splonge_block);
                splonge_block = getBlock(config, HcbOid.Exhausted_Watah_Splonge_Block);
                HcbSplongeBlock.registerDispenserSupport(splonge_block);
            });
        }
    }

    @Override
    public void setRecipeRewards(final IModRuntime runtime) {
        // Nothing about rewards is set here; the only effect is telling HcbSuperBlock that
        // registries are ready.
        HcbSuperBlock.notifyRegistriesReady();
    }

    static final int MAX_STORED_PER_BLOCK = 64;

    /**
     * The array lengths fix how many compression levels each kind of series gets: 8 for baseline
     * and packed series, 4 for glass, 5 for ludicrous.
     */
    static final int[] DEFAULT_META_IDS = new int[8];
    static final int[] GLASS_META_IDS = new int[4];
    static final int[] LUDICROUS_META_IDS = new int[5];

    static {
        // Ids are 1-based, so level index 0 gets suffix "_c1" and index 7 gets "_c8" when level
        // oids are built below.
        for (int i=0; i<DEFAULT_META_IDS.length; i++) DEFAULT_META_IDS[i] = i+1;
        for (int i=0; i<GLASS_META_IDS.length; i++) GLASS_META_IDS[i] = i+1;
        for (int i=0; i<LUDICROUS_META_IDS.length; i++) LUDICROUS_META_IDS[i] = i+1;
    }

     /*
      * Simple definition for packed item-as-storage-block only (hcb are separate below)
      */
    static final class PackDef implements Keepable {

        /**
         * Full constructor with an explicit oid. It does not go through the base constructor, so
         * the caller supplies the oid, including its attributes, category and burn time. Any
         * flamebait above zero counts as true.
         */
        PackDef(final Pack.Type type, final HcbOid oid, final boolean keep, final boolean lightsource, final int flamebait, final boolean hard) {
            this.oid = oid;
            this.type = type;
            this.kept = keep;
            this.lightsource = lightsource;
            this.flamebait = flamebait>0;
            this.hard_material = hard;
        }

        /**
         * This overload is picked when an int sits in the fourth position and means flamebait. For
         * example, ARROWS (false, true, 1, true) gives farmville false, tool true, flamebait true
         * and hard true. lightsource and kept stay false.
         */
        PackDef(final Pack.Type type, final boolean farmville, final boolean tool, final int flamebait, final boolean hard) {
            this(type, farmville, tool, hard);
            this.flamebait = flamebait > 0;
        }

        /**
         * Four booleans select this overload, whose order is farmville, lightsource, tool, hard.
         * It also forces kept to true. For example, QUARTZ_SHARDS (false, true, false, true) is a
         * hard lightsource.
         */
        PackDef(final Pack.Type type, final boolean farmville, final boolean lightsource, final boolean tool, final boolean hard) {
            this(type, farmville, tool, hard);
            this.lightsource = lightsource;
            this.kept = true;
        }

        /**
         * An int in the last position selects this overload and means keep. ENDER_PEARLS (false,
         * true, true, 1) is kept, while PRISMARINE_SHARDS passes 0 and is not.
         */
        PackDef(final Pack.Type type, final boolean farmville, final boolean tool, final boolean hard, final int keep) {
            this(type, farmville, tool, hard);
            this.kept = keep>0;
        }

        /**
         * Reports the kept flag set by the constructors; only the lightsource and keep overloads
         * and the explicit-oid constructor ever make it true.
         */
        @Override
        public boolean keep() { return kept; }

        /*
         * Base ctor the other ctors build upon
         */
        PackDef(final Pack.Type type, final boolean farmville, final boolean tool, final boolean hard) {
            final long attributes = tool ? 17825793L : 1048577L; //attribute flags differ for tool-requiring blocks
            // The block id and burn time come from the pack type. The FARM category is attached
            // only when farmville is set, otherwise the category is null. The flags not set here
            // keep Java's default of false until the delegating constructor sets them.
            this.oid = new HcbOid(type.blockid(), farmville ? LikeCategory.FARM : null, attributes, type.burnTime(ItemStack.field_190927_a));
            this.type = type;
            this.hard_material = hard;
        }

        final HcbOid oid;
        final Pack.Type type;
        /**
         * lightsource routes the def to the glowstone-based branch of makePacksStorageBlocks,
         * flamebait adds fire info (non-lightsource only), and hard_material selects the hard
         * base-block branch.
         */
        boolean lightsource, flamebait, hard_material;
        boolean kept;
    }

    /**
     * Short aliases so the definition tables stay compact.
     */
    static final ToolType AXE = ToolType.AXE;
    static final ToolType SHOVEL = ToolType.SHOVEL;

    /**
      * All of the packed storage item definitions used to make <i>packed x blocks</i>.
      */
    static final PackDef[] ITEM_PACK_BLOCK_DEFS = new PackDef[]{
      new PackDef(Pack.Type.ARROWS, false, true, 1, true),
      new PackDef(Pack.Type.BLAZE_RODS, HcbOid.Blaze_Rods_Block, true, true, 1, true),
      new PackDef(Pack.Type.BONES, false, true, 1, true),
      new PackDef(Pack.Type.BROWN_MUSHROOMS, true, false, false),
      new PackDef(Pack.Type.CACTUS_GREEN, false, false, false),
      new PackDef(Pack.Type.CARROTS, true, true, false),
      new PackDef(Pack.Type.CHARCOAL, HcbOid.Charcoal_Block, true, false, 1, true),
      new PackDef(Pack.Type.COCOA_SEEDS, true, false, false),
      new PackDef(Pack.Type.COD, false, false, false),
      new PackDef(Pack.Type.EGGS, false, false, false),
      new PackDef(Pack.Type.ENDER_PEARLS, false, true, true, 1),
      new PackDef(Pack.Type.FEATHERS, HcbOid.Feathers_Block, false, false, 1, false),
      new PackDef(Pack.Type.FLINT, false, true, true, 1),
      new PackDef(Pack.Type.GLOWSTONE_DUST, false, true, false, false),
      new PackDef(Pack.Type.GRASS_CLIPPINGS, false, false, false),
      new PackDef(Pack.Type.GUNPOWDER, false, false, 1, false),
      new PackDef(Pack.Type.LAPIZ_INGOTS, false, true, false, false),
      new PackDef(Pack.Type.LEATHER, false, false, false),
      new PackDef(Pack.Type.LEAVES_OAK, false, false, 1, false),
      new PackDef(Pack.Type.NETHER_WARTS, true, false, false),
      new PackDef(Pack.Type.PAPER, false, false, 1, false),
      new PackDef(Pack.Type.POTATOES, true, true, false),
      new PackDef(Pack.Type.PRISMARINE_SHARDS, false, true, true, 0),
      new PackDef(Pack.Type.QUARTZ_SHARDS, false, true, false, true),
      new PackDef(Pack.Type.RED_MUSHROOMS, true, false, false),
      new PackDef(Pack.Type.REDSTONE_DUST, false, true, false, false),
      new PackDef(Pack.Type.ROTTEN_FLESH, false, false, false),
      new PackDef(Pack.Type.SALMON, false, false, false),
      new PackDef(Pack.Type.SAPLING_BIRCH, true, true, 1, false),
      new PackDef(Pack.Type.SAPLING_OAK, true, true, 1, false),
      new PackDef(Pack.Type.SLIMEBALLS, false, false, false),
      new PackDef(Pack.Type.SNOWBALLS, false, false, false),
      new PackDef(Pack.Type.STICKS, false, true, 1, true),
      new PackDef(Pack.Type.STRINGS, false, false, 1, false),
      new PackDef(Pack.Type.SUGAR, false, false, false),
      new PackDef(Pack.Type.SUGARCANE, HcbOid.Sugarcane_Block, false, false, 1, false),
      new PackDef(Pack.Type.SUNFLOWERS, true, false, 1, false),
      new PackDef(Pack.Type.VINES, true, false, 1, false),
      new PackDef(Pack.Type.WHEAT, true, true, false),
      new PackDef(Pack.Type.WHEAT_SEEDS, true, false, false),
    };

    /**
     * Built in a separate loop from the item packs. All three use the base constructor, so none is
     * farm-like, tool-requiring, hard or kept.
     */
    static final PackDef[] MEAT_PACK_BLOCK_DEFS = new PackDef[]{
      new PackDef(Pack.Type.RAW_BEEF, false, false, false),
      new PackDef(Pack.Type.RAW_CHICKEN, false, false, false),
      new PackDef(Pack.Type.RAW_PORK, false, false, false),
    };


    /**
     * Simple definition for one superblock (hcb) series: the block it looks like, the block it is
     * made of, and its harvest requirements.
     */
    static final class Def implements Keepable {
        
        /**
         * madeof starts as the same supplier as like, and tool stays null, so a def built this way
         * has no preferred harvest tool.
         */
        Def(final String name, final HcbOid first, final Supplier<Block> like, final boolean keep, final boolean require_tool) {
            this.oid = first;
            this.like = like;
            this.madeof = like;
            this.kept = keep;
            this.requireTool = require_tool;
        }

        /**
         * Adds a preferred harvest tool; passing null, as the andesite, diorite and granite
         * entries do, is allowed and leaves it unset.
         */
        Def(final String name, final HcbOid first, final Supplier<Block> like, final boolean keep, final boolean require_tool, final ToolType toolreq) {
            this(name, first, like, keep, require_tool);
            this.tool = toolreq;
        }

        /**
         * Lets the look-alike block differ from the block the series is made of.
         * makePacksSuperBlocks uses this to point madeof at a packed storage block in the builder
         * context.
         */
        Def(final String name, final HcbOid first, final Supplier<Block> like, final Supplier<Block> madeof, final boolean keep, final boolean require_tool, final ToolType toolreq) {
            this(name, first, like, keep, require_tool, toolreq);
            this.madeof = madeof;
        }

        /**
         * Returns the kept flag passed to the constructor.
         */
        @Override
        public boolean keep() { return kept; }

        final HcbOid oid;
        /**
         * Evaluated eagerly with get() once per level while the series is built, so the supplied
         * block must exist by then.
         */
        final Supplier<Block> like;
        /**
         * Passed to HcbSuperBlock as a supplier without being called here, so it is not resolved
         * in this class.
         */
        Supplier<Block> madeof;
        /**
         * requireTool and tool are copied into each series' HcbSuperBlockConfig by
         * makeBaselineSuperBlocksFor.
         */
        boolean requireTool;
        boolean kept;
        ToolType tool;
    }

    /**
      * The baseline superblock series definitions.
      */
    static final Def[] BASELINE_DEFS = new Def[]{
      new Def("acacia", HcbOid.Acacia_HCB, ()->Blocks.field_196621_O, false, true, AXE),
      new Def("andesite", HcbOid.Andesite_HCB, ()->Blocks.field_196656_g, false, true, null),
      new Def("birch", HcbOid.Birch_HCB, ()->Blocks.field_196619_M, false, true, AXE),
      new Def("bones", HcbOid.Bones_HCB, ()->Blocks.field_189880_di, false, true),
      new Def("cactus", HcbOid.Cactus_HCB, ()->Blocks.field_150434_aF, false, false, AXE),
      new Def("clay", HcbOid.Clay_HCB, ()->Blocks.field_150435_aG, false, true, SHOVEL),
      new Def("coal", HcbOid.Coal_HCB, ()->Blocks.field_150402_ci, true, true),
      new Def("cobblestone", HcbOid.Cobblestone_HCB, ()->Blocks.field_150347_e, false, true),
      new Def("dark_oak", HcbOid.DarkOak_HCB, ()->Blocks.field_196623_P, false, true, AXE),
      new Def("diorite", HcbOid.Diorite_HCB, ()->Blocks.field_196654_e, false, true, null),
      new Def("dirt", HcbOid.Dirt_HCB, ()->Blocks.field_150346_d, false, false, SHOVEL),
      new Def("endstone", HcbOid.Endstone_HCB, ()->Blocks.field_150377_bs, false, true),
      new Def("glowstone", HcbOid.Glowstone_HCB, ()->Blocks.field_150426_aN, true, false, SHOVEL),
      new Def("gold", HcbOid.Gold_HCB, ()->Blocks.field_150340_R, true, true),
      new Def("granite", HcbOid.Granite_HCB, ()->Blocks.field_196650_c, false, true, null),
      new Def("gravel", HcbOid.Gravel_HCB, ()->Blocks.field_150351_n, false, false, SHOVEL),
      new Def("hard_clay", HcbOid.Hardclay_HCB, ()->Blocks.field_150405_ch, false, true),
      new Def("hay", HcbOid.Hay_HCB, ()->Blocks.field_150407_cf, false, false, AXE),
      new Def("ice", HcbOid.Ice_HCB, ()->Blocks.field_150432_aD, false, true, SHOVEL),
      new Def("iron", HcbOid.Iron_HCB, ()->Blocks.field_150339_S, true, true),
      new Def("jungle", HcbOid.Jungle_HCB, ()->Blocks.field_196620_N, false, true, AXE),
      new Def("lapis", HcbOid.Lapis_HCB, ()->Blocks.field_150368_y, true, true),
      new Def("magma", HcbOid.Magma_HCB, ()->Blocks.field_196814_hQ, false, true),
      new Def("melon", HcbOid.Melon_HCB, ()->Blocks.field_150440_ba, false, false, AXE),
      new Def("netherrack", HcbOid.Netherrack_HCB, ()->Blocks.field_150424_aL, false, true),
      new Def("oak", HcbOid.Oak_HCB, ()->Blocks.field_196617_K, false, true, AXE),
      new Def("obsidian", HcbOid.Obsidian_HCB, ()->Blocks.field_150343_Z, true, true),
      new Def("packed_ice", HcbOid.PackedIce_HCB, ()->Blocks.field_150403_cj, true, true),
      new Def("prismarine", HcbOid.Prismarine_HCB, ()->Blocks.field_180397_cI, false, true),
      new Def("pumpkin", HcbOid.Pumpkin_HCB, ()->Blocks.field_150423_aK, false, false, AXE),
      new Def("redstone", HcbOid.Redstone_HCB, ()->Blocks.field_150451_bX, true, true),
      new Def("red_sand", HcbOid.RedSand_HCB, ()->Blocks.field_196611_F, false, false, SHOVEL),
      new Def("sand", HcbOid.Sand_HCB, ()->Blocks.field_150354_m, false, false, SHOVEL),
      new Def("sandstone", HcbOid.Sandstone_HCB, ()->Blocks.field_150322_A, false, true),
      new Def("slime", HcbOid.Slime_HCB, ()->Blocks.field_180399_cE, true, false, SHOVEL),
      new Def("snow", HcbOid.Snow_HCB, ()->Blocks.field_196604_cC, false, true, SHOVEL),
      new Def("spruce", HcbOid.Spruce_HCB, ()->Blocks.field_196618_L, false, true, AXE),
      new Def("soulsand", HcbOid.SoulSand_HCB, ()->Blocks.field_150425_aM, false, false, SHOVEL),
      new Def("stone", HcbOid.Stone_HCB, ()->Blocks.field_150348_b, false, true),
      new Def("wool", HcbOid.Wool_HCB, ()->Blocks.field_196556_aL, false, false, AXE),
    };

    /**
     * Names a glass superblock variant and its color; for two color variants also the second color.
     */
    static final class GlassDef {
        final String name;
        /**
         * Derived from the name: "black" yields an fmlid of "black_" followed by Glass_HCB's
         * fmlid, built on Glass_HCB.
         */
        HcbOid oid;
        final DyeColor color;
        /**
         * Set only by the three-argument constructor; otherwise it stays null.
         */
        DyeColor color2;
        GlassDef(final String name, final DyeColor color) {
            this.name = name;
            // The name is prefixed, not suffixed, so all glass variants share Glass_HCB's fmlid as
            // a tail.
            final String fmlid = name + "_" + HcbOid.Glass_HCB.fmlid();
            oid = new HcbOid(fmlid, HcbOid.Glass_HCB);
            this.color = color;
        }
        GlassDef(final String name, final DyeColor color, final DyeColor bitcolor) {
            this(name, color);
            // Second color used by two-color variants.
            color2 = bitcolor;
        }
    }

    /**
     * Sixteen colors, each of which becomes a four-level series in makeGlassSuperBlocks, so 64
     * colored level ids are produced. Every color here must have an entry in
     * ItemSupport.GLASS_BY_COLOR.
     */
    static final GlassDef[] COLORED_GLASS_DEFS = new GlassDef[]{
      new GlassDef("black", DyeColor.BLACK),
      new GlassDef("blue", DyeColor.BLUE),
      new GlassDef("brown", DyeColor.BROWN),
      new GlassDef("cyan", DyeColor.CYAN),
      new GlassDef("gray", DyeColor.GRAY),
      new GlassDef("green", DyeColor.GREEN),
      new GlassDef("light_blue", DyeColor.LIGHT_BLUE),
      new GlassDef("light_gray", DyeColor.LIGHT_GRAY),
      new GlassDef("lime", DyeColor.LIME),
      new GlassDef("magenta", DyeColor.MAGENTA),
      new GlassDef("orange", DyeColor.ORANGE),
      new GlassDef("pink", DyeColor.PINK),
      new GlassDef("purple", DyeColor.PURPLE),
      new GlassDef("red", DyeColor.RED),
      new GlassDef("white", DyeColor.WHITE),
      new GlassDef("yellow", DyeColor.YELLOW),
    };

    static final GlassDef[] GLOW_GLASS_DEFS = new GlassDef[]{
      new GlassDef("clear", null),
      new GlassDef("goldframe", DyeColor.WHITE, DyeColor.ORANGE),
      new GlassDef("hardwhite", DyeColor.WHITE, DyeColor.WHITE),
      new GlassDef("softwhite", DyeColor.YELLOW, DyeColor.WHITE),
      new GlassDef("grass", DyeColor.GREEN),
      new GlassDef("drygrass", DyeColor.GREEN, DyeColor.YELLOW),
      new GlassDef("stone", DyeColor.LIGHT_GRAY),
      new GlassDef("sandstone", DyeColor.YELLOW),
      new GlassDef("wood", DyeColor.BROWN, DyeColor.YELLOW),
      new GlassDef("darkwood", DyeColor.BROWN),
      new GlassDef("redwood", DyeColor.BROWN, DyeColor.RED),
    };

    /**
     * Specifies the mapping between a ludicrous block series and the base hcb series whose largest
     * level it is made from.
     */
    static final class LudicDef {
        final HcbOid oid;
        final HcbOid superblock;
        /**
         * A plain Block rather than a supplier, so the Blocks fields in LUDICROUS_DEFS are read
         * when this class initializes, unlike Def, whose suppliers defer the read.
         */
        final Block like;
        /**
         * Null unless the four-argument constructor is used; cobblestone, hard clay and netherrack
         * leave it null.
         */
        ToolType tool;
        LudicDef(final HcbOid id, final HcbOid hcb, final Block like) {
            this.oid = id;
            this.superblock = hcb;
            this.like = like;
        }
        LudicDef(final HcbOid id, final HcbOid hcb, final Block like, final ToolType toolreq) {
            this(id, hcb, like);
            this.tool = toolreq;
        }
    }

    /**
     * Each superblock entry must name a series in BASELINE_DEFS. makeLudicrousBlocks looks it up
     * in INSTANCES and calls getSeries on the result, so an unbuilt series would give a null there
     * and fail.
     */
    static final LudicDef[] LUDICROUS_DEFS = new LudicDef[]{
      new LudicDef(HcbOid.Cobblestone_LCB, HcbOid.Cobblestone_HCB, Blocks.field_150347_e),
      new LudicDef(HcbOid.Dirt_LCB, HcbOid.Dirt_HCB, Blocks.field_150346_d, SHOVEL),
      new LudicDef(HcbOid.Sand_LCB, HcbOid.Sand_HCB, Blocks.field_150354_m, SHOVEL),
      new LudicDef(HcbOid.Clay_LCB, HcbOid.Clay_HCB, Blocks.field_150435_aG, SHOVEL),
      new LudicDef(HcbOid.Hardclay_LCB, HcbOid.Hardclay_HCB, Blocks.field_150405_ch),
      new LudicDef(HcbOid.Netherrack_LCB, HcbOid.Netherrack_HCB, Blocks.field_150424_aL),
      new LudicDef(HcbOid.Glowstone_LCB, HcbOid.Glowstone_HCB, Blocks.field_150426_aN, SHOVEL),
      new LudicDef(HcbOid.Redstone_LCB, HcbOid.Redstone_HCB, Blocks.field_150451_bX, SHOVEL),
    };

    /*
     * Lookups of already built blocks in the builder context
     */
    @Nullable
    @SuppressWarnings("unchecked")
    private static final <T extends Block> T getBlock(final HcbConfig config, final @Nonnull String idstring) {
        // The cast to T is unchecked, so a wrong type shows up as a ClassCastException where the
        // caller assigns the result, not here.
        return (T) config.builderContext().get(idstring);
    }

    @Nullable
    private static final <T extends Block> T getBlock(final HcbConfig config, final @Nonnull HcbOid oid) {
        // Keys the lookup by the oid's fmlid, the same key makePacksStorageBlocks uses when it
        // stores packed blocks.
        return (T) config.builderContext().get(oid.fmlid());
    }

    /*
     * Creates the packed item-as-storage blocks and puts them into the builder context.
     */
    @SuppressWarnings("deprecation")
    private static final void makePacksStorageBlocks(final HcbConfig config) {
        // Compat mode changes both the drop output and the portable-storage tip of each packed
        // block.
        final boolean compat_mode = config.isSuperCompatibilityMode();
        // Affects only plant-like packs; lightsource packs use the glass shatter setting instead.
        final boolean shatter = config.shatterPackedCropBlocks();

        for (final PackDef def : ITEM_PACK_BLOCK_DEFS) {
            final HcbPackedItemBlock itemblock;
            // The checks below are ordered, and the first match wins. LEAVES_OAK is checked before
            // the plant-like test, and a plant-like def that is also hard gets the shattering
            // branch when shattering is on and the hard branch otherwise.
            if (!def.lightsource) {
                if (def.type==Pack.Type.LEAVES_OAK) {
                    // Branches that pass def.type.output(9, compat_mode) also pass true. The
                    // remaining branches pass Pack.getDef(def.type, 1) with false.
                    itemblock = new HcbPackedItemCutoutBlock(
                      def.oid,
                      BlockSupport.blockproperties(Blocks.field_150407_cf),
                      def.type.output(9, compat_mode),
                      true
                    );
                } else if (def.type.isPlantLike() && shatter) {
                    itemblock = new HcbPackedItemBlock(
                      def.oid,
                      BlockSupport.blockproperties(Blocks.field_150407_cf),
                      def.type.output(9, compat_mode),
                      true
                    );
                } else if (def.hard_material) {
                    // Hard packs take both their base block and their properties from
                    // Blocks.field_196766_fg.
                    itemblock = new HcbPackedItemBlock(
                      def.oid,
                      Blocks.field_196766_fg,
                      BlockSupport.blockproperties(Blocks.field_196766_fg),
                      Pack.getDef(def.type, 1),
                      false
                    );
                } else if (def.type==Pack.Type.SLIMEBALLS) {
                    // Slimeballs use Blocks.field_180399_cE for base and properties, as the meat
                    // packs do.
                    itemblock = new HcbPackedItemBlock(
                      def.oid,
                      Blocks.field_180399_cE,
                      BlockSupport.blockproperties(Blocks.field_180399_cE),
                      Pack.getDef(def.type, 1),
                      false
                    );
                } else {
                    itemblock = new HcbPackedItemBlock(
                      def.oid,
                      BlockSupport.blockproperties(Blocks.field_150407_cf),
                      Pack.getDef(def.type, 1),
                      false
                    );
                }
                // Fire info is applied only in the non-lightsource path. BLAZE_RODS has flamebait
                // set but is a lightsource, so it never reaches this call.
                if (def.flamebait) {
                    itemblock.setFireinfo(45, 15);
                }
            } else { //is a lightsource
                // Lightsource packs start from Blocks.field_150426_aN with hardness 2.0 and
                // resistance 5.0.
                final BlockSupport.Builder bb = new BlockSupport.Builder(Blocks.field_150426_aN)
                  .hardness(2.0f).resistance(5.0f);
                // Shattering for lightsource packs follows the glass-superblock setting, not the
                // packed-crop setting read above.
                if (config.shatterGlassSuperblocks()) {
                    itemblock = new HcbPackedItemBlock(
                      def.oid,
                      Blocks.field_150426_aN,
                      bb.build(),
                      def.type.output(9, compat_mode),
                      true
                    );
                } else {
                    itemblock = new HcbPackedItemBlock(
                      def.oid,
                      Blocks.field_150426_aN,
                      bb.build(),
                      Pack.getDef(def.type, 1),
                      false
                    );
                }
            }
            // The tip counts 8 items for FEATHERS and 9 for every other item pack.
            itemblock.setPortableStorageTip(new PortableStorageSupport.ForPack(def.type, def.type==Pack.Type.FEATHERS? 8 : 9, compat_mode));
            // Stored under the oid's fmlid. makePacksSuperBlocks later looks packed blocks up by
            // literal names, which must equal these fmlids.
            config.builderContext().put(def.oid.fmlid(), itemblock);
        }

        for (final PackDef def : MEAT_PACK_BLOCK_DEFS) {
            // Meat packs never shatter and get no fire info, whatever the config says.
            final HcbPackedItemBlock itemblock = new HcbPackedItemBlock(
              def.oid, Blocks.field_180399_cE,
              BlockSupport.blockproperties(Blocks.field_180399_cE),
              Pack.getDef(def.type, 1),
              false
            );
            // Unlike the item packs, the tip here always counts 8 and always passes true for the
            // compat flag.
            itemblock.setPortableStorageTip(new PortableStorageSupport.ForPack(def.type, 8, true));
            config.builderContext().put(def.oid.fmlid(), itemblock);
        }
    }

    /**
     * Helper creates all the compression levels of one superblock series.
     */
    private static final void makeBaselineSuperBlocksFor(final Def def, final HcbConfig config) {
        final boolean foodblock_shatters = config.shatterFoodstuffSuperblocks();
        final boolean glass_shatters = config.shatterGlassSuperblocks();
        // Both callers return early when superblocks are disabled, so this is true whenever the
        // method runs, and fuel_source reduces to the burn time being positive.
        final boolean allow_fuel_burning = config.areSuperblocksEnabled();
        // In compat mode every level is glued with the iron tie's recipe id; otherwise the glue is
        // null.
        final String tie = config.isSuperCompatibilityMode() ? HcbOid.Iron_Tie.recipeid() : null;
        final boolean fuel_source = def.oid.burnTime()>0 && allow_fuel_burning;
        // Food series follow the foodstuff setting, shatterable non-food series follow the glass
        // setting, and the rest never shatter.
        final boolean shatters = def.oid.isFood() ? foodblock_shatters : def.oid.isShatterable() ? glass_shatters : false;
        // One config object is shared by all eight levels of the series.
        HcbSuperBlockConfig blockconfig = new HcbSuperBlockConfig(shatters, fuel_source);
        blockconfig.setRequireTool(def.requireTool);
        blockconfig.setPreferredHarvestTool(def.tool);
        blockconfig.setGlue(tie);
        // Only wood-like series get Materials.tough_wood; the others pass a null material to
        // HcbSuperBlock.
        final Material material = def.oid.isLikeWood() ? Materials.tough_wood : null;
        final ArrayList<HcbSuperBlock> allBlocks = new ArrayList<>(10);
        for (int i = 0; i< DEFAULT_META_IDS.length; i++) {
            // Every level shares the series' recipe id and names the series oid as its parent. For
            // fmlid "x" the levels are "x_c1" through "x_c8".
            final HcbOid level_oid = new HcbOid(
              def.oid.fmlid() + "_c" + DEFAULT_META_IDS[i],
              def.oid.recipeid(),
              def.oid
            );
            // The level index i runs 0 to 7. like is resolved now, while madeof is handed over
            // still unresolved.
            final HcbSuperBlock superblock =new HcbSuperBlock(
              def.oid, level_oid, i, material, def.like.get(), def.madeof, blockconfig
            );
            // Each level is registered under its own oid, so any level can be found directly.
            HcbSuperBlock.INSTANCES.put(level_oid, superblock);
            allBlocks.add(superblock);
        }
        // The series oid maps to the ordered level list in levelINSTANCES, and in INSTANCES to the
        // first level. makeLudicrousBlocks relies on that INSTANCES entry to reach the series.
        HcbSuperBlock.levelINSTANCES.put(def.oid, allBlocks);
        HcbSuperBlock.INSTANCES.put(def.oid, allBlocks.get(0));
    }

    private static final void makeBaselineSuperBlocks(final HcbConfig config) {
        // Skipping this also makes makePacksSuperBlocks and makeLudicrousBlocks skip, since they
        // check the same flag.
        if (!config.areSuperblocksEnabled()) return;
        for (final Def def : BASELINE_DEFS) {
            makeBaselineSuperBlocksFor(def, config);
        }
    }

    /**
     * Makes the superblock series that are made of packed item blocks; the packed blocks must
     * already be in the builder context.
     */
    private static final void makePacksSuperBlocks(final HcbConfig config) {
        if (!config.areSuperblocksEnabled()) return;
        final boolean compat_mode = config.isSuperCompatibilityMode();
        final boolean shatter = config.shatterFoodstuffSuperblocks();
        // Same glue rule as makeBaselineSuperBlocksFor.
        final String tie = compat_mode ? HcbOid.Iron_Tie.recipeid() : null;

        // sugarcane
        HcbSuperBlockConfig blockconfig = new HcbSuperBlockConfig(shatter, true);
        blockconfig.setGlue(tie);
        // The supplier looks the packed block up by name and casts it only when invoked, so it
        // depends on makePacksStorageBlocks having run first.
        Supplier<Block> itemblock = () -> (HcbItemCompositeBlock)config.builderContext().get("packed_sugarcane_block");
        // Shattering and fuel for these series are recomputed inside makeBaselineSuperBlocksFor
        // from the oid's food flag and burn time.
        Def def = new Def("sugarcane", HcbOid.Sugarcane_HCB, ()->Blocks.field_150407_cf, itemblock, false, true, AXE);
        makeBaselineSuperBlocksFor(def, config);

        // feathers
        blockconfig = new HcbSuperBlockConfig(false, true);
        blockconfig.setGlue(tie);
        itemblock = () -> (HcbItemCompositeBlock)config.builderContext().get("packed_feathers_block");
        // No tool requirement and no preferred tool for feathers.
        def = new Def("feathers", HcbOid.Feathers_HCB, ()->Blocks.field_150360_v, itemblock, false, false, null);
        makeBaselineSuperBlocksFor(def, config);

        // rotten flesh
        blockconfig = new HcbSuperBlockConfig(false, false);
        blockconfig.setGlue(tie);
        itemblock = () -> (HcbItemCompositeBlock)config.builderContext().get("packed_rotten_flesh_block");
        def = new Def("rotten_flesh", HcbOid.RottenFlesh_HCB, ()->Blocks.field_150407_cf, itemblock, false, false, AXE);
        makeBaselineSuperBlocksFor(def, config);
    }

    /**
     * Creates the clear and the colored glass superblock series.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static final void makeGlassSuperBlocks(final HcbConfig config) {
        // Glass series are not gated by areSuperblocksEnabled and are always made.
        final boolean shatter = config.shatterGlassSuperblocks();
        final String tie = config.isSuperCompatibilityMode() ? HcbOid.Iron_Tie.recipeid() : null;
        HcbSuperBlockConfig blockconfig = new HcbSuperBlockConfig(shatter);
        blockconfig.setGlue(tie);

        //clear glass
        ArrayList<HcbSuperBlock> allBlocks = new ArrayList<>(10);
        for (int i = 0; i< GLASS_META_IDS.length; i++) {
            final HcbOid level_oid = new HcbOid(
              HcbOid.Glass_HCB.fmlid() + "_c" + GLASS_META_IDS[i],
              HcbOid.Glass_HCB.recipeid(),
              HcbOid.Glass_HCB
            );
            // The clear glass levels have no constituent-glass supplier, unlike the colored ones
            // below.
            final HcbGlassSuperBlock superblock =new HcbGlassSuperBlock(HcbOid.Glass_HCB, level_oid, i, blockconfig);
            HcbSuperBlock.INSTANCES.put(level_oid, superblock);
            allBlocks.add(superblock);
        }
        // Same registration pattern as baseline series: a level list under the series oid, with
        // the first level as that oid's INSTANCES entry.
        HcbSuperBlock.levelINSTANCES.put(HcbOid.Glass_HCB, allBlocks);
        HcbSuperBlock.INSTANCES.put(HcbOid.Glass_HCB, allBlocks.get(0));

        // collects the level ids of all colored glass series
        final List<HcbOid> glass_ids = new ArrayList<>(71);
        // The list is stored before it is filled. Because the context holds this same list object,
        // the ids added in the loop below are visible through the context.
        config.builderContext().put("_colored_glass_ids", glass_ids);

        //colored glass
        for (final GlassDef def : COLORED_GLASS_DEFS) {
            final HcbOid stainedglass_profile = def.oid;
            // Each color gets a fresh config with fuel off and autocraft disabled.
            blockconfig = new HcbSuperBlockConfig(shatter, false);
            blockconfig.setGlue(tie);
            blockconfig.setAllowAutocraft(false);
            // The raw Supplier cast is unchecked and relies on the map holding block suppliers;
            // each colored def has a non-null color for this lookup.
            final Supplier<Block> constituent_glass = (Supplier) ItemSupport.GLASS_BY_COLOR.get(def.color);
            allBlocks = new ArrayList<>(10);
            for (int i = 0; i< GLASS_META_IDS.length; i++) {
                // Uses the two-argument HcbOid form with Glass_HCB, unlike clear glass, which also
                // passes a recipe id. "black" gives levels named from "black_"+Glass_HCB's
                // fmlid+"_c1" up to "_c4".
                final HcbOid level_oid = new HcbOid(
                  stainedglass_profile.fmlid() + "_c" + GLASS_META_IDS[i],
                  HcbOid.Glass_HCB
                );
                final HcbGlassSuperBlock superblock = new HcbGlassSuperBlock(
                  stainedglass_profile, level_oid, i, blockconfig, constituent_glass, true
                );
                HcbSuperBlock.INSTANCES.put(level_oid, superblock);
                // The list collects all 64 colored level ids across the 16 colors, in table order.
                glass_ids.add(level_oid);
                allBlocks.add(superblock);
            }
            HcbSuperBlock.levelINSTANCES.put(stainedglass_profile, allBlocks);
            HcbSuperBlock.INSTANCES.put(stainedglass_profile, allBlocks.get(0));
        }
    }

    private static final void makeLudicrousBlocks(final HcbConfig config) {
        // Needs both the ludicrous_blocks permission, whose default is true, and superblocks
        // enabled. The second check guarantees that the baseline series read below were built.
        if (!config.isAllowed("ludicrous_blocks", true) || !config.areSuperblocksEnabled()) return;
        for (final LudicDef def : LUDICROUS_DEFS) {
            // Ludicrous blocks never shatter or burn, always require a tool and never autocraft;
            // the preferred tool may be null.
            HcbSuperBlockConfig blockconfig = new HcbSuperBlockConfig(false, false);
            blockconfig.setRequireTool(true);
            blockconfig.setPreferredHarvestTool(def.tool);
            blockconfig.setAllowAutocraft(false);
            // INSTANCES maps the series oid to its first level, and getSeries on that level yields
            // the whole series.
            final List<? extends HcbSuperBlock> series = HcbSuperBlock.INSTANCES.get(def.superblock).getSeries();
            // The last entry of the series is the one every ludicrous level is built from.
            final HcbSuperBlock superblock = series.get(series.size()-1);
            final ArrayList<HcbLudicrousBlock> allBlocks = new ArrayList<>(10);
            for (int i = 0; i< LUDICROUS_META_IDS.length; i++) {
                // Five levels, "_c1" to "_c5", sharing the ludicrous series' recipe id.
                final HcbOid level_oid = new HcbOid(
                  def.oid.fmlid() + "_c" + LUDICROUS_META_IDS[i],
                  def.oid.recipeid(),
                  def.oid
                );
                final HcbLudicrousBlock ludicrousblock =new HcbLudicrousBlock(
                  def.oid, level_oid, i, def.like, superblock, blockconfig
                );
                HcbSuperBlock.INSTANCES.put(level_oid, ludicrousblock);
                allBlocks.add(ludicrousblock);
            }
            // Registered the same way as the other series, so ludicrous series can be looked up
            // like baseline ones.
            HcbSuperBlock.levelINSTANCES.put(def.oid, allBlocks);
            HcbSuperBlock.INSTANCES.put(def.oid, allBlocks.get(0));
        }
    }

    private static final void makeSplongeBlocks(final HcbConfig config) {
        if (config.areSplongesEnabled()) {
            // For each fluid the saturated block is made first because regular(...) is built from
            // it. Each is stored under its own oid() for installDeferredTasks to fetch later.
            HcbSplongeBlock block = HcbLavahSplongeBlock.saturated();
            config.builderContext().put(block.oid(), block);
            block = HcbLavahSplongeBlock.regular(block);
            config.builderContext().put(block.oid(), block);
            block = HcbWatahSplongeBlock.saturated();
            config.builderContext().put(block.oid(), block);
            block = HcbWatahSplongeBlock.regular(block);
            config.builderContext().put(block.oid(), block);
        }
    }

    /**
     * Implemented by PackDef and Def so either kind of definition can report whether it is kept.
     */
    interface Keepable {
        boolean keep();
    }
}
