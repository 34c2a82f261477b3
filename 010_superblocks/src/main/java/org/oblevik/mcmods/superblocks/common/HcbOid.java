/*
 * Defines a fixed catalog of HcbProfile constants. Each constant is built during class loading,
 * either from a Builtin entry or a plain name plus a long attribute mask, or by cloning an earlier
 * constant. Every HcbOid wraps one HcbProfileSupport and answers each HcbProfile query by
 * delegating to it; the only added rule is that dense profiles also report as uncraftable. Builtin
 * supplies a name, an optional recipe group id, a like category and a burn time, and the private
 * constructors apply the last two only when they are set. Constants derived from others read the
 * base's support during static initialization, so each base must be declared above its users.
 * Equality and hashing rest on fmlid() alone.
 */
package org.oblevik.mcmods.superblocks.common;

import java.util.Locale;

import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.lib.RID;

/**
 * Catalog of supported HCBs-- in particular, MC-added HCBs. Keep instances immutable.
 */
public final class HcbOid implements HcbProfile
{
    /**
     * Path prefixes for the packed, compressed and high-compressed tag groups. The Builtin recipe
     * ids below spell these prefixes out as literals; for example "storage_blocks/compressed/dirt"
     * begins with SB_TAGDIR.
     */
    public static final String PB_TAGDIR = "storage_blocks/packed_";
    public static final String SB_TAGDIR = "storage_blocks/compressed/";
    public static final String LB_TAGDIR = "storage_blocks/high_compressed/";

    /**
     * Per-entry defaults for the catalog. The enum constant name, lowercased, becomes the profile
     * name. Arguments that are left out fall back to UNDEFINED, null and -1, and the HcbOid
     * constructors treat all three as unset.
     */
    enum Builtin
    {
        DIRT_SUPERBLOCK(LikeCategory.DIRT,"storage_blocks/compressed/dirt"),
        DIRT_LUDICROUSBLOCK(LikeCategory.PRECIOUS,"storage_blocks/high_compressed/dirt"),
        COBBLESTONE_SUPERBLOCK(LikeCategory.STONE,"storage_blocks/compressed/cobblestone"),
        COBBLESTONE_LUDICROUSBLOCK(LikeCategory.PRECIOUS,"storage_blocks/high_compressed/cobblestone"),
        STONE_SUPERBLOCK(LikeCategory.STONE,"storage_blocks/compressed/stone"),
        DIORITE_SUPERBLOCK(LikeCategory.STONE),
        GRANITE_SUPERBLOCK(LikeCategory.STONE),
        ANDESITE_SUPERBLOCK(LikeCategory.STONE),
        SAND_SUPERBLOCK(LikeCategory.DIRT,"storage_blocks/compressed/sand"),
        SAND_LUDICROUSBLOCK(LikeCategory.PRECIOUS),// no tag for this now
        /**
         * Shares its recipe group id with SAND_SUPERBLOCK, so registerOreWith on either profile
         * adds items to the same group.
         */
        RED_SAND_SUPERBLOCK(LikeCategory.DIRT,"storage_blocks/compressed/sand"),
        GRAVEL_SUPERBLOCK(LikeCategory.DIRT,"storage_blocks/compressed/gravel"),
        SOULSAND_SUPERBLOCK(LikeCategory.DIRT,"storage_blocks/compressed/soulsand"),
        NETHERRACK_SUPERBLOCK(LikeCategory.STONE,"storage_blocks/compressed/netherrack",1200),
        NETHERRACK_LUDICROUSBLOCK(LikeCategory.PRECIOUS,"storage_blocks/high_compressed/netherrack"),
        ENDSTONE_SUPERBLOCK(LikeCategory.STONE), // no tag for this
        CLAY_SUPERBLOCK(LikeCategory.MISC), // no tag for this
        CLAY_LUDICROUSBLOCK(LikeCategory.PRECIOUS),// no tag for this
        HARD_CLAY_SUPERBLOCK(LikeCategory.STONE),// no tag for this
        HARD_CLAY_LUDICROUSBLOCK(LikeCategory.PRECIOUS),// no tag for this
        GLASS_SUPERBLOCK(LikeCategory.GLASS), // no tag for this
        ICE_SUPERBLOCK(LikeCategory.GLASS,"storage_blocks/compressed/ice"),
        PACKED_ICE_SUPERBLOCK(LikeCategory.STONE,"storage_blocks/compressed/packed_ice"),
        SNOW_SUPERBLOCK(LikeCategory.DIRT,"storage_blocks/compressed/snow"),
        PRISMARINE_SUPERBLOCK(LikeCategory.STONE),// no tag for this
        SANDSTONE_SUPERBLOCK(LikeCategory.STONE),// no tag for this
        OBSIDIAN_SUPERBLOCK(LikeCategory.MISC,"storage_blocks/compressed/obsidian"),
        /**
         * The (category, int) form passes a null recipe id, so profiles built from this entry have
         * no group for registerOreWith.
         */
        COAL_SUPERBLOCK(LikeCategory.FUEL,16000),
        PACKED_CHARCOAL_BLOCK(LikeCategory.FUEL,"storage_blocks/packed_coal",6400),
        PACKED_BLAZE_RODS_BLOCK(LikeCategory.FUEL,"storage_blocks/packed_blazerods",9600),
        IRON_SUPERBLOCK(LikeCategory.PRECIOUS,"storage_blocks/compressed/iron"),
        GOLD_SUPERBLOCK(LikeCategory.PRECIOUS,"storage_blocks/compressed/gold"),
        OAK_SUPERBLOCK(LikeCategory.FUEL,300),
        BIRCH_SUPERBLOCK(LikeCategory.FUEL,300),
        SPRUCE_SUPERBLOCK(LikeCategory.FUEL,400),
        JUNGLE_SUPERBLOCK(LikeCategory.FUEL,400),
        ACACIA_SUPERBLOCK(LikeCategory.FUEL,300),
        DARKOAK_SUPERBLOCK(LikeCategory.FUEL,400),
        PACKED_SUGARCANE_BLOCK(LikeCategory.FARM,"storage_blocks/packed_sugarcane"),
        SUGARCANE_SUPERBLOCK(LikeCategory.FARM,"storage_blocks/compressed/sugarcane",200),
        MELON_SUPERBLOCK(LikeCategory.FARM),// no tag for this
        PUMPKIN_SUPERBLOCK(LikeCategory.FARM),// no tag for this
        HAY_SUPERBLOCK(LikeCategory.FARM,200),// no tag for this
        CACTUS_SUPERBLOCK(LikeCategory.FARM,"storage_blocks/compressed/cactus"),
        PACKED_FEATHERS_BLOCK(LikeCategory.MISC,"storage_blocks/packed_feathers"),
        FEATHERS_SUPERBLOCK(LikeCategory.MISC,"storage_blocks/compressed/feathers",20),
        WOOL_SUPERBLOCK(LikeCategory.GLASS,"storage_blocks/compressed/wool",100),
        SLIME_SUPERBLOCK(LikeCategory.MISC),
        LAPIS_SUPERBLOCK(LikeCategory.MISC),
        BONES_SUPERBLOCK(LikeCategory.FARM),
        ROTTEN_FLESH_SUPERBLOCK(LikeCategory.MISC,"storage_blocks/compressed/rotten_flesh"),
        REDSTONE_SUPERBLOCK(LikeCategory.MISC,"storage_blocks/compressed/redstone"),
        REDSTONE_LUDICROUSBLOCK(LikeCategory.PRECIOUS),
        GLOWSTONE_SUPERBLOCK(LikeCategory.MISC),// no tag for this
        GLOWSTONE_LUDICROUSBLOCK(LikeCategory.PRECIOUS),// no tag for this
        MAGMA_SUPERBLOCK(LikeCategory.FUEL,"storage_blocks/compressed/magma",4800),
        POWERED_GLASS(LikeCategory.GLASS),
        RAG_LAMP(LikeCategory.GLASS),
        RAG_INVLAMP(LikeCategory.GLASS),
        // buckets
        BUCKET_EMPTY("buckets/empty/iron"),
        BUCKET_WATAH("buckets/water"),
        BUCKET_LAVAH(LikeCategory.FUEL,"buckets/lava",20000),
        BUCKET_MOILK("buckets/milk"),
        WOODEN_BUCKET_EMPTY(LikeCategory.FUEL,"buckets/empty/wooden",300),
        LAVAH_SPLONGE_BLOCK(LikeCategory.MISC,"sponges/lava",4800),
        LAVAH_SPLONGE_BLOCK_EXHAUSTED(LikeCategory.FUEL,640000),
        WATAH_SPLONGE_BLOCK(LikeCategory.MISC,"sponges/water"),
        WATAH_SPLONGE_BLOCK_EXHAUSTED(LikeCategory.MISC),
        WATAH_SPLONGE("carrots:portions_large_water"),
        LAVAH_SPLONGE(LikeCategory.FUEL,"carrots:portions_large_heat",20000),   
        // special cases here...
        AVATAR_STONE(LikeCategory.PRECIOUS,20000),
        AVATAR_STONE_BLOCK(LikeCategory.PRECIOUS,345600),
        AVATAR_BLOCK(LikeCategory.PRECIOUS,"superblocks:avatar_blocks"),
        ;
        /**
         * Recipe group id, or null when the entry gives none.
         */
        private final String _recipeid;
        /**
         * Burn time, or -1 when not given; only values above zero are copied onto a profile.
         */
        private final int _burnTime;
        /**
         * Like category, or UNDEFINED when not given. The constructors skip UNDEFINED, which lets
         * a cloned base's category survive.
         */
        private final LikeCategory _category;

        Builtin()
          { this(LikeCategory.UNDEFINED,null,-1); }
        Builtin(final LikeCategory category)
          { this(category,null,-1); }
        Builtin(final LikeCategory category,
                final String rid)
          { this(category,rid,-1); }
        Builtin(final LikeCategory category,
                final int burn)
          { this(category,null,burn); }
        /**
         * Every other enum constructor chains into this one, so all three fields are always
         * assigned.
         */
        Builtin(final LikeCategory category,
                final String rid,
                final int burn) {
            _category = category;
            _recipeid = rid;
            _burnTime = burn;
        }

        Builtin(final String rid)
          { this(LikeCategory.UNDEFINED,rid,-1); }

        // getters
        LikeCategory category()
          { return this._category; }
        String recipeid()
          { return this._recipeid; }
        int burnTime()
          { return _burnTime; }
    }

    /**
     * Name-only profile with mask 0L, no recipe id, and no category or burn time set.
     */
    public static final HcbOid Mod_Icon = new HcbOid("icon",0L);

    /*=====================================
    ** HCBs
    **=====================================*/
    public static final HcbOid Dirt_HCB = new HcbOid(Builtin.DIRT_SUPERBLOCK,0x100000000011L);
    public static final HcbOid Dirt_LCB = new HcbOid(Builtin.DIRT_LUDICROUSBLOCK,0x1000011011L);
    
    /**
     * Takes Dirt_HCB's attrs() and adds bit 0x10000000000L. If those attrs are the 0x100000000011L
     * passed in, the result is 0x110000000011L.
     */
    public static final HcbOid Cobblestone_HCB = new HcbOid(Builtin.COBBLESTONE_SUPERBLOCK,Dirt_HCB._impl.attrs()|0x10000000000L);
    /**
     * Clones Dirt_LCB's support; the entry's PRECIOUS category is then set over whatever like the
     * clone copied.
     */
    public static final HcbOid Cobblestone_LCB = new HcbOid(Builtin.COBBLESTONE_LUDICROUSBLOCK,Dirt_LCB);

    /**
     * Copies its profile from Cobblestone_HCB through the cloning support constructor, then gets
     * STONE and this entry's recipe id.
     */
    public static final HcbOid Stone_HCB = new HcbOid(Builtin.STONE_SUPERBLOCK,Cobblestone_HCB);
    /**
     * The three-argument Builtin form clears bits: Stone_HCB's attrs() AND ~0x100000000000L, so a
     * base of 0x110000000011L becomes 0x010000000011L. This path builds a fresh support from the
     * mask, so from the base only the attrs carry over; the like comes from the entry.
     */
    public static final HcbOid Sandstone_HCB = new HcbOid(Builtin.SANDSTONE_SUPERBLOCK,Stone_HCB,0x100000000000L);
    public static final HcbOid Diorite_HCB = new HcbOid(Builtin.DIORITE_SUPERBLOCK,Stone_HCB,0x100000000000L);
    public static final HcbOid Andesite_HCB = new HcbOid(Builtin.ANDESITE_SUPERBLOCK,Stone_HCB,0x100000000000L);
    public static final HcbOid Granite_HCB = new HcbOid(Builtin.GRANITE_SUPERBLOCK,Stone_HCB,0x100000000000L);

    /**
     * Cloned from Stone_HCB; the entry's 1200 burn time is then set on this profile's own support.
     */
    public static final HcbOid Netherrack_HCB = new HcbOid(Builtin.NETHERRACK_SUPERBLOCK,Stone_HCB);
    public static final HcbOid Netherrack_LCB = new HcbOid(Builtin.NETHERRACK_LUDICROUSBLOCK,Dirt_LCB);
    public static final HcbOid Endstone_HCB = new HcbOid(Builtin.ENDSTONE_SUPERBLOCK,Stone_HCB);
    public static final HcbOid Magma_HCB = new HcbOid(Builtin.MAGMA_SUPERBLOCK,Stone_HCB,0x100000000000L);
    public static final HcbOid Prismarine_HCB = new HcbOid(Builtin.PRISMARINE_SUPERBLOCK,Stone_HCB,0x100000000000L);
    /**
     * Uses Cobblestone_HCB rather than Stone_HCB as the base whose attrs get the bit cleared.
     */
    public static final HcbOid Obsidian_HCB = new HcbOid(Builtin.OBSIDIAN_SUPERBLOCK,Cobblestone_HCB,0x100000000000L);

    /**
     * Dirt_HCB's attrs() with bit 0x1000000000L added; from 0x100000000011L that gives
     * 0x101000000011L.
     */
    public static final HcbOid Sand_HCB = new HcbOid(Builtin.SAND_SUPERBLOCK,Dirt_HCB._impl.attrs()|0x01000000000L);
    public static final HcbOid Sand_LCB = new HcbOid(Builtin.SAND_LUDICROUSBLOCK,Dirt_LCB);
    /**
     * Gravel and red sand clone Sand_HCB, so Sand_HCB must be initialized first.
     */
    public static final HcbOid Gravel_HCB = new HcbOid(Builtin.GRAVEL_SUPERBLOCK,Sand_HCB);
    /**
     * Clearing 0x100000000000L from Dirt_HCB's 0x100000000011L would leave 0x11L.
     */
    public static final HcbOid SoulSand_HCB = new HcbOid(Builtin.SOULSAND_SUPERBLOCK,Dirt_HCB,0x100000000000L);
    public static final HcbOid RedSand_HCB = new HcbOid(Builtin.RED_SAND_SUPERBLOCK,Sand_HCB);
    public static final HcbOid Snow_HCB = new HcbOid(Builtin.SNOW_SUPERBLOCK,Dirt_HCB,0x100000000000L);

    public static final HcbOid Clay_HCB = new HcbOid(Builtin.CLAY_SUPERBLOCK,Dirt_HCB,0x100000000000L);
    public static final HcbOid Clay_LCB = new HcbOid(Builtin.CLAY_LUDICROUSBLOCK,Dirt_LCB);
    public static final HcbOid Hardclay_HCB = new HcbOid(Builtin.HARD_CLAY_SUPERBLOCK,Stone_HCB,0x100000000000L);
    /**
     * Clones Cobblestone_LCB, which itself cloned Dirt_LCB, so both must already exist.
     */
    public static final HcbOid Hardclay_LCB = new HcbOid(Builtin.HARD_CLAY_LUDICROUSBLOCK,Cobblestone_LCB);

    /**
     * Built straight from a literal mask, independent of the dirt and stone chain.
     */
    public static final HcbOid Ice_HCB = new HcbOid(Builtin.ICE_SUPERBLOCK,0x100100011L);
    public static final HcbOid PackedIce_HCB = new HcbOid(Builtin.PACKED_ICE_SUPERBLOCK,0x10000000011L);
    
    public static final HcbOid Oak_HCB = new HcbOid(Builtin.OAK_SUPERBLOCK,0x1000011L);
    /**
     * Each wood profile clones Oak_HCB, then sets its own entry's burn time (300 or 400). The burn
     * time is set after the clone constructor, so it replaces anything the clone brought.
     */
    public static final HcbOid Birch_HCB = new HcbOid(Builtin.BIRCH_SUPERBLOCK,Oak_HCB);
    public static final HcbOid Spruce_HCB = new HcbOid(Builtin.SPRUCE_SUPERBLOCK,Oak_HCB);
    public static final HcbOid Jungle_HCB = new HcbOid(Builtin.JUNGLE_SUPERBLOCK,Oak_HCB);
    public static final HcbOid Acacia_HCB = new HcbOid(Builtin.ACACIA_SUPERBLOCK,Oak_HCB);
    public static final HcbOid DarkOak_HCB = new HcbOid(Builtin.DARKOAK_SUPERBLOCK,Oak_HCB);
    
    public static final HcbOid Coal_HCB = new HcbOid(Builtin.COAL_SUPERBLOCK,0x11L);
    /**
     * Mask written in decimal; 1048577 is 0x100001.
     */
    public static final HcbOid Blaze_Rods_Block = new HcbOid(Builtin.PACKED_BLAZE_RODS_BLOCK,1048577L);
    public static final HcbOid Charcoal_Block = new HcbOid(Builtin.PACKED_CHARCOAL_BLOCK,1048577L);

    public static final HcbOid Iron_HCB = new HcbOid(Builtin.IRON_SUPERBLOCK,0x11L);
    public static final HcbOid Gold_HCB = new HcbOid(Builtin.GOLD_SUPERBLOCK,Iron_HCB);
    public static final HcbOid Glass_HCB = new HcbOid(Builtin.GLASS_SUPERBLOCK,0x100100011L);
    public static final HcbOid Slime_HCB = new HcbOid(Builtin.SLIME_SUPERBLOCK,0x100000011L);
    public static final HcbOid Redstone_HCB = new HcbOid(Builtin.REDSTONE_SUPERBLOCK,0x11L);
    public static final HcbOid Redstone_LCB = new HcbOid(Builtin.REDSTONE_LUDICROUSBLOCK,Dirt_LCB);
    public static final HcbOid Lapis_HCB = new HcbOid(Builtin.LAPIS_SUPERBLOCK,Redstone_HCB);
    public static final HcbOid Glowstone_HCB = new HcbOid(Builtin.GLOWSTONE_SUPERBLOCK,0x100011L);
    public static final HcbOid Glowstone_LCB = new HcbOid(Builtin.GLOWSTONE_LUDICROUSBLOCK,0x111011L);
    public static final HcbOid Bones_HCB = new HcbOid(Builtin.BONES_SUPERBLOCK,0x11L);
    public static final HcbOid Feathers_Block = new HcbOid(Builtin.PACKED_FEATHERS_BLOCK,0x10100001L);
    /**
     * Feathers_Block's attrs() with bit 0x10 added; from 0x10100001L that gives 0x10100011L.
     */
    public static final HcbOid Feathers_HCB = new HcbOid(Builtin.FEATHERS_SUPERBLOCK,Feathers_Block._impl.attrs()|0x10L);
    public static final HcbOid Wool_HCB = new HcbOid(Builtin.WOOL_SUPERBLOCK,0x10000011L);
    public static final HcbOid Sugarcane_Block = new HcbOid(Builtin.PACKED_SUGARCANE_BLOCK,0x1100001L);
    public static final HcbOid Sugarcane_HCB = new HcbOid(Builtin.SUGARCANE_SUPERBLOCK,0x1100011L);
    /**
     * Sugarcane_HCB's attrs() with bit 0x10000000000L added; from 0x1100011L that gives
     * 0x10001100011L.
     */
    public static final HcbOid Melon_HCB = new HcbOid(Builtin.MELON_SUPERBLOCK,Sugarcane_HCB._impl.attrs()|0x10000000000L);
    public static final HcbOid Pumpkin_HCB = new HcbOid(Builtin.PUMPKIN_SUPERBLOCK,Sugarcane_HCB);
    public static final HcbOid Hay_HCB = new HcbOid(Builtin.HAY_SUPERBLOCK,Sugarcane_HCB);
    public static final HcbOid Cactus_HCB = new HcbOid(Builtin.CACTUS_SUPERBLOCK,Sugarcane_HCB);
    public static final HcbOid RottenFlesh_HCB = new HcbOid(Builtin.ROTTEN_FLESH_SUPERBLOCK,0x11L);

    /*=====================================
    ** Liquids
    **=====================================*/
    public static final HcbOid Liquid_Milk_Block = new HcbOid("liquid_milk_block",0L);
    /**
     * Clones Liquid_Milk_Block; its like is copied only if it is not UNDEFINED.
     */
    public static final HcbOid Liquid_Sheep_Milk_Block = new HcbOid("liquid_sheep_milk_block",Liquid_Milk_Block);
    public static final HcbOid Liquid_Tree_Resin_Block = new HcbOid("liquid_resin_block",0L);
    public static final HcbOid Liquid_Shroom_Stew_Block = new HcbOid("liquid_shroom_stew_block",0L);
    public static final HcbOid Liquid_Birch_Sap_Block = new HcbOid("liquid_birch_sap_block",Liquid_Tree_Resin_Block);

    /*=====================================
    ** Buckets
    **=====================================*/
    public static final HcbOid Empty_Wooden_Bucket = new HcbOid(Builtin.WOODEN_BUCKET_EMPTY,0x100L);
    /**
     * Clones Empty_Wooden_Bucket, whose entry set FUEL and 300. FUEL is copied explicitly by the
     * cloning constructor; the burn time reaches the clone only through the support's own cloning.
     */
    public static final HcbOid Filled_Wooden_Bucket = new HcbOid("wooden_bucket_filled",Empty_Wooden_Bucket);

    public static final HcbOid Empty_Large_Bucket = new HcbOid("large_bucket_empty",0x110L);
    public static final HcbOid Filled_Large_Bucket = new HcbOid("large_bucket_filled",Empty_Large_Bucket);

    public static final HcbOid Empty_SingleUse_Bucket = new HcbOid("singleuse_bucket_empty",0x100L);
    public static final HcbOid Filled_SingleUse_Bucket = new HcbOid("singleuse_bucket_filled",Empty_SingleUse_Bucket);
    
    public static final HcbOid Empty_Bottomless_Bucket = new HcbOid("bottomless_bucket",0x100L);
    public static final HcbOid Infinite_Watah_Bucket = new HcbOid("infinite_watah_bucket",0x100L);
    public static final HcbOid Infinite_Lavah_Bucket = new HcbOid("infinite_lavah_bucket",Infinite_Watah_Bucket);
    
    /*=====================================
    ** Others
    **=====================================*/
    public static final HcbOid Tree_Tapping_Basin = new HcbOid("tree_tapping_basin",0x100L);
    /**
     * Mask 0L, but the entry still sets PRECIOUS and a 20000 burn time.
     */
    public static final HcbOid Avatar_Stone = new HcbOid(Builtin.AVATAR_STONE,0L);
    public static final HcbOid Avatar_StoneBlock = new HcbOid(Builtin.AVATAR_STONE_BLOCK,0x110001L);
    public static final HcbOid Avatar_Block = new HcbOid(Builtin.AVATAR_BLOCK,0x10001L);

    /*=====================================
    ** Special
    **=====================================*/
    public static final HcbOid Leaf_Tie = new HcbOid("leaf_tie","carrots:ties/weak",0L);
    public static final HcbOid Leaf_Tie_Inf = new HcbOid("leaf_tie_inf",0L);

    public static final HcbOid Bark_Tie = new HcbOid("bark_tie","carrots:ties/normal",0L);
    public static final HcbOid Bark_Tie_Inf = new HcbOid("bark_tie_inf",0L);
    public static final HcbOid Iron_Tie = new HcbOid("iron_tie","carrots:ties/strong",0L);
    public static final HcbOid Iron_Tie_Inf = new HcbOid("iron_tie_inf",0L);

    /*=====================================
    ** Resin and sacs
    **=====================================*/
    public static final HcbOid Luminesce_Sac = new HcbOid("luminesce_sac","itemLuminesceSac",0L);
    public static final HcbOid Tree_Resin_Sac = new HcbOid("resin_sac","itemResinSac",0L);
    public static final HcbOid Tree_Resin = new HcbOid("resin_ball","portionAdhesive",0L);
    public static final HcbOid Tree_Resin_Block = new HcbOid("resin_block","blockResin",0x100000001L);
    public static final HcbOid Rosin_Ball = new HcbOid("rosin_ball",0L);

    /*=====================================
    ** Splonges
    **=====================================*/
    public static final HcbOid Lavah_Splonge_Block = new HcbOid(Builtin.LAVAH_SPLONGE_BLOCK,0x1000000001L);
    /**
     * Clones the lava block, copying its MISC like. The entry then replaces that with FUEL and
     * sets 640000 in place of the base's 4800 burn time.
     */
    public static final HcbOid Exhausted_Lavah_Splonge_Block = new HcbOid(Builtin.LAVAH_SPLONGE_BLOCK_EXHAUSTED,Lavah_Splonge_Block);
    public static final HcbOid Watah_Splonge_Block = new HcbOid(Builtin.WATAH_SPLONGE_BLOCK,0x1000000001L);
    public static final HcbOid Exhausted_Watah_Splonge_Block = new HcbOid(Builtin.WATAH_SPLONGE_BLOCK_EXHAUSTED,Watah_Splonge_Block);

    /** portioned sponges */
    public static final HcbOid Watah_Splonge = new HcbOid(Builtin.WATAH_SPLONGE,0L);
    public static final HcbOid Lavah_Splonge = new HcbOid(Builtin.LAVAH_SPLONGE,0L);

    // instance state --> immutable
    private final HcbProfileSupport _impl;

    //
    //==CONSTRUCTORS
    //

    public HcbOid(final String name,
                  final String recipeid,
                  final long attrmask) {
        // Lowercases with Locale.US so the name does not vary with the default locale, for example
        // Turkish dotted i. A null name throws NullPointerException.
        _impl = new HcbProfileSupport(name.toLowerCase(Locale.US),recipeid,attrmask);
    }
    public HcbOid(final String name,
                  final LikeCategory like,
                  final long attrmask,
                  final int burnTime) {
        // takes like category and optional burn time
        _impl = new HcbProfileSupport(name.toLowerCase(Locale.US),null,attrmask);
        // Any like, including UNDEFINED or null, goes straight to setLike here, unlike the Builtin
        // constructors, which skip those.
        _impl.setLike(like);
        if (burnTime>0) _impl.setBurnTime(burnTime);
    }
    public HcbOid(final String name,
                  final long attrmask) {
        this(name,(String)null,attrmask);
    }
    /**
     * Burn time and category are applied after the support exists, and only when the entry set
     * them.
     */
    private HcbOid(final Builtin type,
                   final long attrmask) {
        this(type.name(),type.recipeid(),attrmask);
        if (type.burnTime()>0) _impl.setBurnTime(type.burnTime());
        if (type.category()!=LikeCategory.UNDEFINED && type.category()!=null) _impl.setLike(type.category());
    }

    // cloned profiles
    public HcbOid(final String name,
                  final String recipeid,
                  final HcbOid base) {
        // The support is built from the base's support. The like is copied separately and only
        // when it is defined.
        _impl = new HcbProfileSupport(name.toLowerCase(Locale.US),recipeid,base._impl);
        if (base.like()!=LikeCategory.UNDEFINED) _impl.setLike(base.like());
    }
    public HcbOid(final String name,
                  final HcbOid base) {
        this(name,null,base);
    }
    private HcbOid(final Builtin type,
                   final HcbOid base) {
        // Runs the cloning constructor first, so the entry's own burn time and category override
        // what came from the base.
        this(type.name(),type.recipeid(),base);
        if (type.burnTime()>0) _impl.setBurnTime(type.burnTime());
        if (type.category()!=LikeCategory.UNDEFINED && type.category()!=null) _impl.setLike(type.category());
    }
    private HcbOid(final Builtin type,
                   final HcbOid base,
                   final long unmask) {
        // Builds a fresh mask-based profile from the base's attrs with the unmask bits cleared; no
        // other state of the base is kept.
        this(type,base._impl.attrs()& ~unmask);
    }

    
    //
    //==IMPLEMENTATION
    //
    @Override
    public String fmlid()
      { return _impl.fmlid(); }

    @Override
    public String recipeid()
      { return _impl.recipeid(); }
    
    @Override
    public boolean isBlock()
      { return _impl.isBlock(); }

    @Override
    public boolean isItem()
      { return _impl.isItem(); }

    @Override
    public LikeCategory like()
      { return _impl.like(); }

    @Override
    public boolean isHighCapacity()
      { return _impl.isHighCapacity(); }

    @Override
    public boolean isDense()
      { return _impl.isDense(); }

    @Override
    public boolean isHugeVolumeCapable()
      { return _impl.isHugeVolumeCapable(); }

    @Override
    public boolean isFalling()
      { return _impl.isFalling(); }

    @Override
    public boolean isTranslucent()
      { return _impl.isTranslucent(); }

    @Override
    public boolean isUnmovable()
      { return _impl.isUnmovable(); }

    /**
     * A profile counts as uncraftable if its support says so or if it is dense.
     */
    @Override
    public boolean isUncraftable()
      { return _impl.isUncraftable()||_impl.isDense(); }

    @Override
    public boolean isShatterable()
      { return _impl.isShatterable(); }

    /**
     * Burn time is asked per stack, so the support may vary it by stack.
     */
    @Override
    public int burnTime(final ItemStack stack)
      { return _impl.burnTime(stack); }

    @Override
    public boolean isContainer()
      { return _impl.isContainer(); }

    @Override
    public boolean isFood()
      { return _impl.isFood(); }

    @Override
    public boolean isLikeWood()
      { return _impl.isLikeWood(); }

    @Override
    public boolean isLikeCloth()
      { return _impl.isLikeCloth(); }


    /**
     * Adds the given item to this HCB's recipe group. Only done if this HCB has a
     * recipe id and the item is not null.
     * 
     * @return true if the item was added; false for lack of recipeid or item
     */
    public final boolean registerOreWith(final ItemStack item) {
        // Both a recipe group id and an item are required. If either is missing, nothing is added
        // and false is returned.
        final boolean possible = (recipeid()!=null && item!=null);
        if (possible) {
            RID.addToGroup(recipeid(),item);
        }
        return possible;
    }

    @Override
    public boolean equals(final Object o) {
        if (o==null) return false;
        if (o==this) return true;
        // The exact-class check guards the cast, so a non-HcbOid argument returns false instead of
        // throwing ClassCastException.
        if (o.getClass()==getClass()) {
            // Profiles are equal when their fmlid() strings match, whatever their masks or
            // categories.
            return fmlid().equals(((HcbOid)o).fmlid());
        }
        return false;
    }
    @Override
    public int hashCode() {
        // Hashes the same fmlid() string that equals compares, so equal profiles share a hash code
        // in sets and map keys.
        return fmlid().hashCode();
    }

}
