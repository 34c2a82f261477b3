/*
 * Builds a giant beanstalk in the world. func_180709_b picks a height and checks the site with
 * func_175929_a, then works out the trunk's loot levels. It then lays down the leafy crown, the
 * branches, the base block, the core column, the shield ring around the core and the outer bark
 * with its knots, lights, vines and locked boxes. The order matters because the steps share
 * instance fields: getLootLevels records _dyCrownLoot for makeStalkCore; the base's starter box
 * writes _genLootKey, which every later heart and crown box is locked with; and the crown and
 * branch steps raise _abortedFlag when too much of the site is occupied, which ends generation
 * before the trunk. All containers go through setLoot, which picks a shulker box or chest from
 * LootType and fills or locks it by type.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockShulkerBox;
import net.minecraft.block.BlockSkull;
import net.minecraft.block.BlockVine;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.tileentity.TileEntityLockableLoot;
import net.minecraft.tileentity.TileEntityShulkerBox;
import net.minecraft.tileentity.TileEntitySkull;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.LockCode;
import net.minecraft.world.World;
import net.minecraft.world.WorldType;
import net.minecraft.world.storage.loot.LootTableList;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.crops.AlbinoPodBlock;
import org.oblevik.mcmods.pinklysheep.crops.RainbowSlice;

/** 
 * Initializes (inc generates) worldgen for the magical beanstalk structure.
 */
@SuppressWarnings("deprecation")
final class BeanstalkGenerator extends WorldGenBeanstalk {

    /**
     * Crown cap: five leaf layers from dy -4 to 0 around the top, whose radius shrinks from 10 to
     * 6 as they rise (see addStalkBigTop).
     */
    private final static int _BIG_TOP_RADIUS = 5;
    private final static int _BIG_TOP_HEIGHT = 4;
    /**
     * The core column runs this many blocks above the trunk height used by the shield and bark,
     * and the crown box may sit this far below the trunk top.
     */
    private final static int _CORE_TOP_DEPTH = 2;
    private final static int _MIN_HEIGHT = 42;
    private final static int _MAX_HEIGHT = 80;
    /**
     * Makes tall_trunk 58-4-5=49; getLootLevels gives three extra loot levels only when the trunk
     * minus 8 exceeds 49, that is for a trunk of 58 or more.
     */
    private final static int _BIGUN_HEIGHT = 58;
    private final static int _FREAKISH_HEIGHT = 65;
    /**
     * Height of the walled base block; every trunk layer starts above it at basetop, which is at
     * plus 5.
     */
    private final static int _BASE_HEIGHT = 5;
    /**
     * Most crown leaf cells that may be blocked (not air or leaves) before the whole structure is
     * abandoned.
     */
    private final static int _MAX_BIGTOP_LOSS = 50;
    /**
     * Most branch segments that may land on something other than air, leaves or earlier limb wood
     * before the structure is abandoned.
     */
    private final static int _MAX_BRANCH_LOSS = 20;
    private final static int _MIN_ADDL_LOOT_LEVELS = 2;
    private final static int _MAX_ADDL_LOOT_LEVELS = 3;
    /**
     * Extra loot levels must differ by more than this from each other, and they start at least
     * this high above basetop.
     */
    private final static int _MIN_LOOT_SPACING = 3;
    private final static int _MIN_STALK_ADDL_LOOT_HEIGHT = 18;
    /**
     * Total rejected random picks allowed in getLootLevels before it settles for fewer extra loot
     * levels.
     */
    private final static int _MAX_RAND_RETRY = 2;

    /**
     * The third parent argument is 38 in surface dimensions (_BASE_HEIGHT+33) and 5 otherwise;
     * bark, leaves and lights come from the parent's default factories.
     */
    BeanstalkGenerator(boolean surfaceDim) {
        super(true, _MIN_HEIGHT, surfaceDim? _BASE_HEIGHT+33 : _BASE_HEIGHT, defaultBarkWood(), defaultLeaves(true), defaultBarkLights());
    }

    @Override
    boolean isLootable() {
        return true;
    }
    
    @Override
    protected int trunkRadiiAdjustment(BlockPos center, int dy, int height) {
        return 1;
    }
    
    private IBlockState getBaseShield() {
        return PinklyItems.infested_stalkstone_block.func_176223_P();
    }

    private IBlockState getCoreShield() {
        return PinklyItems.beanstalk_heart_block.func_176223_P();
    }

    /**
     * Eye blocks are placed with ALERT already true.
     */
    private IBlockState getCoreDefender() {
        return PinklyItems.beanstalk_eye_block.func_176223_P().func_177226_a(BeanstalkProtectorBlock.ALERT, true);
    }
    
    private IBlockState getCoreWood() {
        return PinklyItems.beanstalk_heartcore_block.func_176223_P();
    }

    /**
     * Heart-core marked WEAKENED; makeStalkCore uses it for plain core cells above the crown loot
     * level.
     */
    private IBlockState getYoungCoreWood() {
        return PinklyItems.beanstalk_heartcore_block.func_176223_P().func_177226_a(BeanstalkHeartBlock.WEAKENED, true);
    }

    /**
     * Returns false with nothing built when func_175929_a rejects the site, and returns false
     * after the crown and branches when either one set _abortedFlag. Otherwise it builds the base,
     * core, shield, bark and traps and returns true. Example: a height of 58 gives height_trunk
     * 49, so the base fills at through at+4, the core runs from at+5 up to dy 51, the shield and
     * bark run up to dy 49, and the crown layers span at+54 to at+58.
     */
    @Override
    public boolean func_180709_b(World world, Random rand, BlockPos at) {
        final int height = func_150533_a(rand);
        // Trunk length between the base block and the crown.
        final int height_trunk = height - _BIG_TOP_HEIGHT-_BASE_HEIGHT;
        final int tall_trunk = _BIGUN_HEIGHT-_BIG_TOP_HEIGHT-_BASE_HEIGHT;
        if (!func_175929_a(world, rand, at, height))
            return false;
        //
        final BlockPos basetop = at.func_177981_b(_BASE_HEIGHT);
        // Must run before makeStalkCore, because it also sets _dyCrownLoot.
        final List<Integer> lootLevels = getLootLevels(rand, basetop, height_trunk, tall_trunk);
        //
        final boolean enchant = !getLostBean(world, at).func_190926_b();
        addStalkBigTop(world, rand, at.func_177981_b(height), _BIG_TOP_HEIGHT, _BIG_TOP_RADIUS, enchant);
        addStalkBranches(world, rand, at, (height-_BIG_TOP_HEIGHT), getBarkWood(), enchant);
        // Both leafy steps may have set _abortedFlag; returning here skips every trunk block.
        if (_abortedFlag)
            return false;
        //
        makeStalkBase(world, rand, at, getBarkWood(), getBaseShield());
        // The core reaches _CORE_TOP_DEPTH above the trunk, so it extends past the crown loot
        // level.
        makeStalkCore(world, rand, basetop, (height_trunk+_CORE_TOP_DEPTH), lootLevels, 
                      getCoreWood(), getCoreDefender(), getYoungCoreWood());
        makeStalkCoreProtectionShield(world, rand, basetop, height_trunk, lootLevels, getCoreShield(), getCoreDefender());
        makeStalkBark(world, rand, basetop, height_trunk, lootLevels, getBarkWood(), getBarkLight());
        // Reads _includeBoobyTraps, which makeStalkCore may have set.
        addBoobyTrapsMaybe(world, rand, basetop, height_trunk, lootLevels);
        return true;
    }

    /**
     * Returns ascending dy offsets above basetop for core loot boxes. Trunks under 18 get an empty
     * list, and _dyCrownLoot then stays -1. For longer trunks the search range is height-8 and
     * each pick is 3+nextInt(range); a pick within 3 of an earlier one is rejected. Example: trunk
     * 49 gives range 41 and two picks in 3..43, such as 12 and 30, plus a crown at 46 or 47,
     * sorted to [12, 30, 46].
     */
    private List<Integer> getLootLevels(Random rand, BlockPos start, int height, int tallHeight) {
        final int trunk_height = height;
        final List<Integer> dyList = new ArrayList<>();
        if (height >= _MIN_STALK_ADDL_LOOT_HEIGHT) {
            int skips = 0;
            height -= 8;
            int addlLootLevels = (height > tallHeight? _MAX_ADDL_LOOT_LEVELS : _MIN_ADDL_LOOT_LEVELS);
            // Adds one more level at an 11% chance, only when the reduced range exceeds
            // _FREAKISH_HEIGHT.
            if (height > _FREAKISH_HEIGHT && rand.nextFloat() < 0.11f)
                addlLootLevels++;
            // Generate some extra loot levels (heart/core) at random spots kept apart from each other
            for (int found = 0; ; ) {
                int dy_next = _MIN_LOOT_SPACING + rand.nextInt(height);
                for (int dy_chk : dyList) {
                    if (MathHelper.func_76130_a(dy_chk-dy_next) <= _MIN_LOOT_SPACING) {
                        dy_next = -1;
                        skips++;
                        break;
                    }
                }
                if (dy_next >= 0) {
                    dyList.add(dy_next);
                    found++;
                }
                // skips counts rejections across the whole search, not per level, so two clashes
                // end it early with fewer levels than addlLootLevels.
                if (found >= addlLootLevels || skips >= _MAX_RAND_RETRY) {
                    break;
                }
            }
            // Now add required 'crown' level loot areas (default location)
            int crown_loot_topdy = (rand.nextBoolean()? _MIN_LOOT_SPACING : _CORE_TOP_DEPTH);
            _dyCrownLoot = trunk_height-crown_loot_topdy;
            dyList.add(_dyCrownLoot);
        }
        if (dyList.size() > 1)
            Collections.sort(dyList);
        return dyList;
    }
    
    /**
     * With coreFlag, returns the dy just below and just above each loot level, so loot [12, 46]
     * gives [11, 13, 45, 47] and the core puts guard eyes around every box. Without it, returns
     * the loot levels themselves, so the shield ring puts guards beside each box. Duplicates are
     * kept.
     */
    private List<Integer> getFortifyLevels(List<Integer> lootLevels, boolean coreFlag) {
        final List<Integer> dyList = new ArrayList<>();
        for (int dyLL : lootLevels) {
            if (coreFlag) {
                dyList.add(dyLL-1);
                dyList.add(dyLL+1);
            } else {
                dyList.add(dyLL);
            }
        }
        return dyList;
    }

    /**
     * Plain membership test by linear scan over the level list.
     */
    private boolean isLootLevel(int dy, List<Integer> lootLevels) {
        for (int dyLL : lootLevels) {
            if (dy == dyLL)
                return true;
        }
        return false;
    }
        
    /**
     * Each type names the block used as its container. The one-argument constructor marks a
     * shulker box, while BONUS and LUNCHBOX pass false and are chests. setLoot decides contents
     * and locks from the type and from which tile entity the placed block produced.
     */
    enum LootType {
        STARTER(MinecraftGlue.Blocks_lime_shulkerbox),
        HEART(MinecraftGlue.Blocks_yellow_shulkerbox),
        BONUS(MinecraftGlue.Blocks_trapped_chest,false),
        KNOT(MinecraftGlue.Blocks_silver_shulkerbox),
        CROWN(MinecraftGlue.Blocks_white_shulkerbox),
        LUNCHBOX(MinecraftGlue.Blocks_chest,false);
        //
        private final Block _storagebox;
        private final boolean _shulkerFlag;
        LootType(Block shulkerbox) {
            this(shulkerbox,true);
        }
        LootType(Block storagebox, boolean is_shulker) {
            this._storagebox = storagebox;
            this._shulkerFlag = is_shulker;
        }
        /**
         * Chests keep the default state. Shulker boxes take the given facing only when
         * facing.func_176740_k().func_176722_c() holds, and otherwise keep their default.
         */
        IBlockState getStorage(@Nonnull EnumFacing facing) {
            IBlockState box = _storagebox.func_176223_P();
            if (!isChest() && facing.func_176740_k().func_176722_c())
                box = box.func_177226_a(BlockShulkerBox.field_190957_a, facing);
            return box;
        }
        boolean isChest() {
            return !_shulkerFlag;
        }
    }
    
    
    //**************************************************************
    // stalk loot generation..
    //**************************************************************
    
    private ItemStack newLunchBoxSpecial(String id, Item item, int amount, boolean x) {
        final ItemStack special = new ItemStack(item,amount);
        MinecraftGlue.ItemStacks_setStackUnlocalizedName(special, "msg.beanstalk.looters."+id);
        if (x)
            MinecraftGlue.Instructions.createshell(special, "pinklysheep").func_74757_a("XFood",true);
        return special;
    }
    private ItemStack newLunchBoxSpecial(String id, Item item, int amount) {
        return newLunchBoxSpecial(id,item,amount,false);
    }

    /**
     * Fills fixed slots only when the chest has at least SINGLE_CHEST_SIZE empty slots, so a box
     * already holding anything is left as it is. Slots not named stay empty. Amounts use
     * offset-plus-random ranges; for example, 11+nextInt(8) bones gives 11 to 18.
     */
    private void addMrG_LunchBoxLoot(World world, TileEntityLockableLoot box, Random rand) {
        final List<Integer> slot_indices = MinecraftGlue.Inventory_getEmptySlots(box, null);
        if (slot_indices.size() >= MinecraftGlue.SINGLE_CHEST_SIZE()) {
            box.func_70299_a(0, newLunchBoxSpecial("bonebread.nondiary",PinklyItems.bones_bread,1+rand.nextInt(4),true));
            box.func_70299_a(2, new ItemStack(MinecraftGlue.Items_rabbit_foot,1+rand.nextInt(4)));
            box.func_70299_a(4, newLunchBoxSpecial("bone.thieves",PinklyItems.stained_bone,3+rand.nextInt(4)));
            //#
            box.func_70299_a(7, new ItemStack(MinecraftGlue.Items_bone, 11+rand.nextInt(8))); 
            box.func_70299_a(8, new ItemStack(rand.nextBoolean()? PinklyItems.darkened_eye :  MinecraftGlue.Items_spider_eye));
            box.func_70299_a(9, new ItemStack(MinecraftGlue.Items_bone, 21+rand.nextInt(8)));
            //#
            box.func_70299_a(11, new ItemStack(MinecraftGlue.Items_gunpowder,64));
            box.func_70299_a(12, new ItemStack(MinecraftGlue.Items_gunpowder, 21+rand.nextInt(32)));
            //#
            box.func_70299_a(14, newLunchBoxSpecial("snack.worms",PinklyItems.earthworm,5+rand.nextInt(2)));
            box.func_70299_a(15, new ItemStack(PinklyItems.witch_flesh, 6+rand.nextInt(8)));
            //#
            box.func_70299_a(19, new ItemStack(PinklyItems.witch_flesh,4+rand.nextInt(4)));
            box.func_70299_a(20, newLunchBoxSpecial("stew",PinklyItems.blood_stew,1));
            //#
            box.func_70299_a(22, new ItemStack(MinecraftGlue.Items_bread, 7+rand.nextInt(8)));
            box.func_70299_a(23, new ItemStack(MinecraftGlue.Items_bone, 64));
            //#
            box.func_70299_a(25, new ItemStack(MinecraftGlue.Items_cookie, 3+rand.nextInt(4)));
            box.func_70299_a(26, new ItemStack(PinklyItems.badapple));
        }
    }
    
    /**
     * Places the container for type, then sets up whichever tile entity appears there. Returns
     * true when the type's random roll asks for a booby trap: 45% for crown, 20% for a bonus
     * chest. Heart and crown boxes share _genLootKey, the value also given to the starter box's
     * key item. Knot boxes are locked with a name drawn from BeanstalkUtils.FFFF and labelled with
     * it. The starter box gets its key loot before it is locked.
     */
    private boolean setLoot(World world, BlockPos at, EnumFacing facing, LootType type, Random rand) {
        boolean boobytrap = false;
        func_175903_a(world, at, type.getStorage(facing));
        final TileEntity te = world.func_175625_s(at);
        if (te instanceof TileEntityShulkerBox) {
            final TileEntityShulkerBox shbox = (TileEntityShulkerBox)te;
            switch (type) {
                case KNOT:
                    final String owner = BeanstalkUtils.FFFF[rand.nextInt(BeanstalkUtils.FFFF.length)];
                    shbox.func_174892_a(new LockCode(owner));
                    shbox.func_189404_a(PinklyItems.loot_knot_shulkerbox,rand.nextLong());
                    shbox.func_190575_a(MinecraftGlue.Strings.translateFormatted("msg.beanstalk.knots.loot", owner));
                    break;
                case HEART:
                    shbox.func_174892_a(new LockCode(_genLootKey));                    
                    shbox.func_189404_a(PinklyItems.loot_heart,rand.nextLong());
                    shbox.func_190575_a(MinecraftGlue.Strings.translate("msg.beanstalk.heart.loot"));
                    break;
                case STARTER:
                    addGettingStartedLoot(world, shbox, at, rand);
                    shbox.func_174892_a(new LockCode(_DEFAULT_FFFF_LOCKVALUE));
                    shbox.func_189404_a(LootTableList.field_186421_c,rand.nextLong());
                    shbox.func_70301_a(0);          //reading a slot triggers the loot table fill now
                    shbox.func_190575_a(MinecraftGlue.Strings.translate("msg.beanstalk.getstarted.loot"));
                    break;
                case CROWN:
                    shbox.func_174892_a(new LockCode(_genLootKey));                    
                    shbox.func_189404_a(PinklyItems.loot_crown,rand.nextLong());
                    shbox.func_190575_a(MinecraftGlue.Strings.translate("msg.beanstalk.heart.loot"));
                    boobytrap = (rand.nextFloat() < 0.45f);
                    break;
                default: 
                    shbox.func_189404_a(LootTableList.field_186427_i,rand.nextLong()); 
                    boobytrap = (rand.nextFloat() < 0.1f);
                    break;
            }
        } else if (te instanceof TileEntityChest) {
            final TileEntityChest chbox = (TileEntityChest)te;
            switch (type) {
                case CROWN: 
                    chbox.func_189404_a(LootTableList.field_186422_d,rand.nextLong());
                    boobytrap = (rand.nextFloat() < 0.45f);
                    break;
                case BONUS:
                    chbox.func_189404_a(PinklyItems.loot_heart_secondary,rand.nextLong());
                    boobytrap = (rand.nextFloat() < 0.2f);
                    break;
                case LUNCHBOX:
                    // Lunch boxes get a display name but no loot table; their contents are the
                    // fixed set from addMrG_LunchBoxLoot.
                    addMrG_LunchBoxLoot(world, chbox, rand);
                    chbox.func_190575_a(MinecraftGlue.Strings.translate("msg.beanstalk.junkbox.loot"));
                    break;
                default:
                    break; 
            }
        }
        return boobytrap;
    }

    final static Random _LOOT_PRNG = new Random();

    /**
     * Segments per branch limb.
     */
    private static final int _BRANCH_MAX_LEN = 8;
    private static final int _BRANCHES_MAX_FROM_TOP = 4;
    
    /**
     * Builds a 3x3 block of shield from start. Each column has a shield floor, three inner cells
     * and a shield cap, so there are 27 inner cells. The centre column holds the starter box at
     * dy_starterbox (0 to 2). The other 26 cells are numbered in order by core_block_num, which
     * never advances on the starter cell because of the else-if. With 75% probability, the cell
     * whose number equals bonus_block_num (0 to 25) becomes a lunch box; the rest are shield.
     */
    private void makeStalkBase(World world, Random rand, BlockPos start, IBlockState bark, IBlockState shield) {
        final int core_height = 3;
        final int dy_starterbox = rand.nextInt(core_height);
        final int bonus_block_num = (rand.nextFloat() < 0.75f? rand.nextInt(26) : -1);
        int core_block_num = 0;
        //Core: floor, loot boxes and ceiling
        for (int dx = -1; dx < 2; dx++) {
            for (int dz = -1; dz < 2; dz++) {
                BlockPos p = start.func_177982_a(dx, 0, dz);
                func_175903_a(world, p, shield);
                for (int dy = 0; dy < core_height; dy++) {
                    p = p.func_177984_a();
                    if (dx == 0 && dz == 0 && dy == dy_starterbox)
                        setLoot(world, p, EnumFacing.UP, LootType.STARTER, rand);
                    else if (core_block_num++ == bonus_block_num)
                        setLoot(world, p, EnumFacing.UP, LootType.LUNCHBOX, rand);
                    else
                        func_175903_a(world, p, shield);
                }
                p = p.func_177984_a();
                func_175903_a(world, p, shield);
            }
        }
        //Trunk -- square ring of bark around the core
        final int base_side = 5;
        int i = 0;
        BlockPos.MutableBlockPos o = new BlockPos.MutableBlockPos(start);
        for (int dy = 0; dy < _BASE_HEIGHT; dy++) {
            o = new BlockPos.MutableBlockPos(start.func_177981_b(dy));
            o.func_189534_c(EnumFacing.NORTH, 2).func_189534_c(EnumFacing.WEST, 3);
            for (i = 0; i < base_side; i++)
                func_175903_a(world, o.func_189536_c(EnumFacing.EAST).func_185334_h(), bark);
            for (i = 0; i < base_side-1; i++)
                func_175903_a(world, o.func_189536_c(EnumFacing.SOUTH).func_185334_h(), bark);
            for (i = 0; i < base_side-1; i++)
                func_175903_a(world, o.func_189536_c(EnumFacing.WEST).func_185334_h(), bark);
            for (i = 0; i < base_side-1; i++)
                func_175903_a(world, o.func_189536_c(EnumFacing.NORTH).func_185334_h(), bark);
        }
    }
    
    /**
     * Fills the core column from start up to height. Loot levels get a crown box at _dyCrownLoot
     * and heart boxes elsewhere, and the cells just below and above each box get the guard eye.
     * Plain cells get mature heart wood up to the crown and weakened heart wood above it. With no
     * crown (_dyCrownLoot -1), every plain cell lies above it and so is weakened.
     */
    private void makeStalkCore(World world, Random rand, BlockPos start, int height, List<Integer> lootLevels, 
                               IBlockState heart, IBlockState guard, IBlockState youngheart) {
        final List<Integer> shieldLevels = getFortifyLevels(lootLevels, true);
        boolean boobytrap = false;
        for (int dy = 0; dy <= height; dy++) {
            final BlockPos p = start.func_177981_b(dy);
            if (isLootLevel(dy, lootLevels)) {
                boobytrap = setLoot(world, p, EnumFacing.UP, (dy==_dyCrownLoot? LootType.CROWN : LootType.HEART), rand);
            } else if (isLootLevel(dy, shieldLevels)) {
                func_175903_a(world, p, guard);
            } else {
                if (dy > _dyCrownLoot)
                    func_175903_a(world, p, youngheart);
                else
                    func_175903_a(world, p, heart);
            }
            // boobytrap keeps the value from the most recent loot level, so on the crown row it is
            // that crown box's own roll. Lightweight difficulties never enable traps.
            if (boobytrap && dy == _dyCrownLoot && !MinecraftGlue.isLightweightDifficulty(world))
                _includeBoobyTraps = true;
        }
    }

    /**
     * Places a BONUS chest in place of the block only when the cell was meant to get plain shield
     * and its index equals bonusIndex, so guard cells never become chests. The chest rolls on
     * world.field_73012_v rather than on the generator's rand.
     */
    private void setShieldOrBonus(World world, BlockPos p, IBlockState place, IBlockState shield, int bonusIndex, int index) {
        if (place == shield && index == bonusIndex)
            setLoot(world, p, EnumFacing.UP, LootType.BONUS, world.field_73012_v);
        else
            func_175903_a(world, p, place);
    }
    
    /**
     * Wraps each core row in the eight cells around it, numbered 0 to 7. The four side centres (0,
     * 3, 6, 7) get guard eyes on loot rows and shield otherwise, and the four corners (1, 2, 4, 5)
     * always get shield. Below the top row, one row in five picks a bonusIndex in 0..7; a pick
     * landing on a guard cell of a loot row yields no chest.
     */
    private void makeStalkCoreProtectionShield(World world, Random rand, BlockPos start, int height, List<Integer> lootLevels, 
                                               IBlockState shield, IBlockState guard) {
        final List<Integer> shieldLevels = getFortifyLevels(lootLevels, false);
        for (int dy = 0; dy <= height; dy++) {
            final IBlockState encasing = (isLootLevel(dy, shieldLevels)? guard : shield);
            final int bonusIndex = ((dy < height && rand.nextInt(5)==0)? rand.nextInt(8) : -1);
            final BlockPos c = start.func_177981_b(dy);
            BlockPos p;
            p = c.func_177978_c();
            setShieldOrBonus(world, p, encasing, shield, bonusIndex, 0);
            setShieldOrBonus(world, p.func_177976_e(), shield, shield, bonusIndex, 1);
            setShieldOrBonus(world, p.func_177974_f(), shield, shield, bonusIndex, 2);
            p = c.func_177968_d();
            setShieldOrBonus(world, p, encasing, shield, bonusIndex, 3);
            setShieldOrBonus(world, p.func_177976_e(), shield, shield, bonusIndex, 4);
            setShieldOrBonus(world, p.func_177974_f(), shield, shield, bonusIndex, 5);
            p = c.func_177974_f();
            setShieldOrBonus(world, p, encasing, shield, bonusIndex, 6);
            p = c.func_177976_e();
            setShieldOrBonus(world, p, encasing, shield, bonusIndex, 7);
        }
    }

    /**
     * Knot boxes always draw on world.field_73012_v, so their owner names and loot seeds take
     * nothing from the generator's rand.
     */
    private void setFFFFBox(World world, BlockPos p, EnumFacing facing) {
        setLoot(world, p, facing, LootType.KNOT, world.field_73012_v);
    }

    /**
     * Puts the knot block one step out from barkpos along facing, then decorates pod_pos beside
     * it. With a non-empty lostbean, an albino pod goes there if the cell is air or leaves and
     * AlbinoPodBlock.canPodStay accepts the bark-side cell. Otherwise, a 1-in-16 roll places a
     * skull (skeleton, or creeper at 15%) with iron bars at the next cell when that cell is free.
     * _skullCount caps skulls at two per generator instance.
     */
    private void setKnot(World world, Random rand, BlockPos barkpos, EnumFacing facing, IBlockState knot, ItemStack lostbean) {
        final BlockPos knotpos = barkpos.func_177967_a(facing, 1);
        func_175903_a(world, knotpos, knot);
        //
        final BlockPos pod_pos = knotpos.func_177979_c(1);
        if (!MinecraftGlue.ItemStacks_isEmpty(lostbean)) {
            if (airOrLeaves(world, pod_pos)) {
                if (AlbinoPodBlock.canPodStay(world, barkpos.func_177979_c(1), lostbean)) {
                    final IBlockState pod = PinklyItems.albino_pod_block.getStateForPlacement(world, pod_pos, facing, 0, 0, 0, 0, null, EnumHand.MAIN_HAND);
                    func_175903_a(world, pod_pos, pod);
                }
            }
        } else if (_skullCount < 2 && rand.nextFloat() < 0.0625f && airOrLeaves(world, pod_pos)) {
            final IBlockState skull = MinecraftGlue.Blocks_skull.func_176223_P().func_177226_a(BlockSkull.field_176418_a, facing);
            _skullCount++;
            func_175903_a(world, pod_pos, skull);
            final TileEntity te = world.func_175625_s(pod_pos);
            if (te instanceof TileEntitySkull) {
                int meta = MinecraftGlue.SKELETON_SKULL_META();
                if (rand.nextFloat() < 0.15f)
                    meta = MinecraftGlue.CREEPER_SKULL_META();
                ((TileEntitySkull)te).func_152107_a(meta);
            }
            final BlockPos stake_pos = pod_pos.func_177977_b();
            if (airOrLeaves(world, stake_pos)) {
                final IBlockState bar = MinecraftGlue.Blocks_iron_bars.func_176223_P();
                func_175903_a(world, stake_pos, bar);
            }
        }
    }
   
    
    /**
     * Returns a jacks_lost_beans stack when the world type is WorldType.field_77138_c or start
     * lies in a rainbow lush biome, and MinecraftGlue.ItemStacks_NULLSTACK() otherwise.
     */
    private ItemStack getLostBean(World world, BlockPos start) {
        ItemStack pod = MinecraftGlue.ItemStacks_NULLSTACK();
        if (world.func_175624_G() == WorldType.field_77138_c || PinklyBlock.isRainbowLushBiome(null, world, start))
            pod = new ItemStack(PinklyItems.jacks_lost_beans);
        return pod;
    }
    
    /**
     * Clads each trunk row in a ring: four faces of three cells each, plus plain bark at the
     * corners, with vines tried just outside. x may pick one face for a light; it never does so on
     * loot rows or the top row, and otherwise does so one time in four, with faces cycling north,
     * south, east, west. On rows past kstart that are multiples of 8 and have no light, k picks
     * the face that gets a knot box. Rows where Kindex%8 is 0, 2, 4 or 6 put knot bark on north,
     * south, east or west. Example: with kstart 4, dy 8 gets north knot bark and a north knot box.
     */
    private void makeStalkBark(World world, Random rand, BlockPos start, int height, List<Integer> lootLevels, IBlockState bark, IBlockState light) {
        final ItemStack bean = getLostBean(world, start);
        // index 0 == center; 1 == W/N side; 2 == E/S side
        final IBlockState[] bark123 = new IBlockState[3];
        final boolean[] ffff123 = new boolean[3];
        final int[] q = { 0, 1, 2, 3 };
        int qindex = 0, kindex = 0, Kindex = 0;
        final int kstart = 3+rand.nextInt(3);
        //
        for (int dy = 0, k = -1; dy <= height; dy++, k=-1, Kindex++) {
            final BlockPos c = start.func_177981_b(dy);
            //
            int x = ((lootLevels.contains(dy) || dy == height)? -1 : ((rand.nextInt(4)==0)? q[qindex++ % 4] : -1));
            // kindex advances only when a box face is chosen, so successive box rows walk the
            // faces in order.
            if (x == -1 && (dy > kstart && dy % 8 == 0))
                k = q[kindex++ % 4];
            //
            bark123[2] = bark123[1] = bark123[0] = bark;
            // Knot bark takes one random index. A light chosen for the same face and landing on
            // the same index then overwrites it.
            if (Kindex % 8 == 0)
                bark123[rand.nextInt(3)] = BeanstalkUtils.getKnotBark(EnumFacing.NORTH);
            if (x == 0)
                bark123[rand.nextInt(3)] = light;
            ffff123[2] = ffff123[1] = ffff123[0] = false;
            if (k == 0)
                ffff123[rand.nextInt(3)] = true;
            //
            BlockPos n = c.func_177964_d(2);
            func_175903_a(world, n, bark123[0]);
            // A knot box wins: the outer cell gets the box even if this cell holds knot bark. Only
            // plain or light cells get vines; any other state is a knot and goes through setKnot.
            if (ffff123[0])
                setFFFFBox(world, n.func_177964_d(1), EnumFacing.NORTH);
            else if (bark123[0] == bark || bark123[0] == light)
                addVineMaybe(world, rand, n.func_177964_d(1), BlockVine.field_176279_N);
            else
                setKnot(world, rand, n, EnumFacing.NORTH, bark123[0], null);
            //
            func_175903_a(world, n.func_177985_f(2), bark);
            addVineMaybe(world, rand, n.func_177985_f(3), BlockVine.field_176278_M);
            addVineMaybe(world, rand, n.func_177985_f(2).func_177978_c(), BlockVine.field_176279_N);
            //
            func_175903_a(world, n.func_177985_f(1), bark123[1]);
            if (ffff123[1])
                setFFFFBox(world, n.func_177985_f(1).func_177978_c(), EnumFacing.NORTH);
            else if (bark123[1] == bark || bark123[1] == light)
                addVineMaybe(world, rand, n.func_177985_f(1).func_177978_c(), BlockVine.field_176279_N);
            else
                setKnot(world, rand, n.func_177985_f(1), EnumFacing.NORTH, bark123[1], null);
            //
            func_175903_a(world, n.func_177965_g(2), bark);
            addVineMaybe(world, rand, n.func_177965_g(3), BlockVine.field_176280_O);
            addVineMaybe(world, rand, n.func_177965_g(2).func_177978_c(), BlockVine.field_176279_N);
            //
            func_175903_a(world, n.func_177965_g(1), bark123[2]);
            if (ffff123[2])
                setFFFFBox(world, n.func_177965_g(1).func_177978_c(), EnumFacing.NORTH);
            else if (bark123[2] == bark || bark123[2] == light)
                addVineMaybe(world, rand, n.func_177965_g(1).func_177978_c(), BlockVine.field_176279_N);
            else
                setKnot(world, rand, n.func_177965_g(1), EnumFacing.NORTH, bark123[2], bean);
            //
            bark123[2] = bark123[1] = bark123[0] = bark;
            if (Kindex % 8 == 2)
                bark123[rand.nextInt(3)] = BeanstalkUtils.getKnotBark(EnumFacing.SOUTH);
            if (x == 1)
                bark123[rand.nextInt(3)] = light;
            ffff123[2] = ffff123[1] = ffff123[0] = false;
            if (k == 1)
                ffff123[rand.nextInt(3)] = true;
            //
            BlockPos s = c.func_177970_e(2);
            func_175903_a(world, s, bark123[0]);
            if (ffff123[0])
                setFFFFBox(world, s.func_177970_e(1), EnumFacing.SOUTH);
            else if (bark123[0] == bark || bark123[0] == light)
                addVineMaybe(world, rand, s.func_177970_e(1), BlockVine.field_176273_b);
            else
                setKnot(world, rand, s, EnumFacing.SOUTH, bark123[0], bean);
            //
            func_175903_a(world, s.func_177985_f(2), bark);
            addVineMaybe(world, rand, s.func_177985_f(3), BlockVine.field_176278_M);
            addVineMaybe(world, rand, s.func_177985_f(2).func_177968_d(), BlockVine.field_176273_b);
            //
            func_175903_a(world, s.func_177985_f(1), bark123[1]);
            if (ffff123[1])
                setFFFFBox(world, s.func_177985_f(1).func_177968_d(), EnumFacing.SOUTH);
            else if (bark123[1] == bark || bark123[1] == light)
                addVineMaybe(world, rand, s.func_177985_f(1).func_177968_d(), BlockVine.field_176273_b);
            else
                setKnot(world, rand, s.func_177985_f(1), EnumFacing.SOUTH, bark123[1], null);
            //
            func_175903_a(world, s.func_177965_g(2), bark);
            addVineMaybe(world, rand, s.func_177965_g(3), BlockVine.field_176280_O);
            addVineMaybe(world, rand, s.func_177965_g(2).func_177968_d(), BlockVine.field_176273_b);
            //
            func_175903_a(world, s.func_177965_g(1), bark123[2]);
            if (ffff123[2])
                setFFFFBox(world, s.func_177965_g(1).func_177968_d(), EnumFacing.SOUTH);
            else if (bark123[2] == bark || bark123[2] == light)
                addVineMaybe(world, rand, s.func_177965_g(1).func_177968_d(), BlockVine.field_176273_b);
            else
                setKnot(world, rand, s.func_177965_g(1), EnumFacing.SOUTH, bark123[2], null);
            //
            bark123[2] = bark123[1] = bark123[0] = bark;
            if (Kindex % 8 == 4)
                bark123[rand.nextInt(3)] = BeanstalkUtils.getKnotBark(EnumFacing.EAST,0.34f,rand);
            if (x == 2)
                bark123[rand.nextInt(3)] = light;
            ffff123[2] = ffff123[1] = ffff123[0] = false;
            if (k == 2)
                ffff123[rand.nextInt(3)] = true;
            //
            BlockPos e = c.func_177965_g(2);
            func_175903_a(world, e, bark123[0]);
            if (ffff123[0])
                setFFFFBox(world, e.func_177965_g(1), EnumFacing.EAST);
            else if (bark123[0] == bark || bark123[0] == light)
                addVineMaybe(world, rand, e.func_177965_g(1), BlockVine.field_176280_O);
            else
                setKnot(world, rand, e, EnumFacing.EAST, bark123[0], bean);
            //
            func_175903_a(world, e.func_177978_c(), bark123[1]);
            if (ffff123[1])
                setFFFFBox(world, e.func_177978_c().func_177965_g(1), EnumFacing.EAST);
            else if (bark123[1] == bark || bark123[1] == light)
                addVineMaybe(world, rand, e.func_177978_c().func_177965_g(1), BlockVine.field_176280_O);
            else
                setKnot(world, rand, e.func_177978_c(), EnumFacing.EAST, bark123[1], bean);
            //
            func_175903_a(world, e.func_177968_d(), bark123[2]);
            if (ffff123[2])
                setFFFFBox(world, e.func_177968_d().func_177965_g(1), EnumFacing.EAST);
            else if (bark123[2] == bark || bark123[2] == light)
                addVineMaybe(world, rand, e.func_177968_d().func_177965_g(1), BlockVine.field_176280_O);
            else
                setKnot(world, rand, e.func_177968_d(), EnumFacing.EAST, bark123[2], bean);
            //
            bark123[2] = bark123[1] = bark123[0] = bark;
            if (Kindex % 8 == 6)
                bark123[rand.nextInt(3)] = BeanstalkUtils.getKnotBark(EnumFacing.WEST,0.2f,rand);
            if (x == 3)
                bark123[rand.nextInt(3)] = light;
            ffff123[2] = ffff123[1] = ffff123[0] = false;
            if (k == 3)
                ffff123[rand.nextInt(3)] = true;
            //
            BlockPos w = c.func_177985_f(2);
            func_175903_a(world, w, bark123[0]);
            if (ffff123[0])
                setFFFFBox(world, w.func_177985_f(1), EnumFacing.WEST);
            else if (bark123[0] == bark || bark123[0] == light)
                addVineMaybe(world, rand, w.func_177985_f(1), BlockVine.field_176278_M);
            else
                setKnot(world, rand, w, EnumFacing.WEST, bark123[0], null);
            //
            func_175903_a(world, w.func_177978_c(), bark123[1]);
            if (ffff123[1])
                setFFFFBox(world, w.func_177978_c().func_177985_f(1), EnumFacing.WEST);
            else if (bark123[1] == bark || bark123[1] == light)
                addVineMaybe(world, rand, w.func_177978_c().func_177985_f(1), BlockVine.field_176278_M);
            else
                setKnot(world, rand, w.func_177978_c(), EnumFacing.WEST, bark123[1], bean);
            //
            func_175903_a(world, w.func_177968_d(), bark123[2]);
            if (ffff123[2])
                setFFFFBox(world, w.func_177968_d().func_177985_f(1), EnumFacing.WEST);
            else if (bark123[2] == bark || bark123[2] == light)
                addVineMaybe(world, rand, w.func_177968_d().func_177985_f(1), BlockVine.field_176278_M);
            else
                setKnot(world, rand, w.func_177968_d(), EnumFacing.WEST, bark123[2], bean);
        }
    }
    
    /***************************************************************
     *  Canopy and vine details
     ***************************************************************/

    protected int growMixedLeavesLayer(World world, BlockPos center, int width, Random rand, IBlockState[] leaves, boolean vineFlag) {
        int skipped = 0;
        if (vineFlag)
            genLeaves.clear();
        final int a = width * width;
        for (int x = -width; x <= width; ++x) {
            for (int z = -width; z <= width; ++z) {
                if (x*x + z*z <= a) { 
                    final BlockPos blockpos = center.func_177982_a(x, 0, z);
                    if (airOrLeavesStrict(world, blockpos)) {
                        func_175903_a(world, blockpos, leaves[rand.nextInt(leaves.length)]);
                        if (vineFlag)
                            genLeaves.add(blockpos);
                    } else {
                        skipped++;
                    }
                }
            }
        }
        return skipped;
    }
    
    /**
     * Grows five layers from top-4 up to top with radius 10, 9, 8, 7, 6, so the crown is widest at
     * the bottom. Only the bottom layer records genLeaves and gets a vine curtain. One leaf pick
     * in four is trapping leaves. If more than 50 cells were skipped over all layers, it sets
     * _abortedFlag and stops before the skirt and hem.
     */
    private void addStalkBigTop(World world, Random rand, BlockPos top, int top_height, int top_radius, boolean enchant) {
        final IBlockState mainLeaf = getMainLeaves();
        final IBlockState trapLeaf = trappingLeaves(true);
        final IBlockState[] leaves = { mainLeaf, mainLeaf, trapLeaf, mainLeaf };
        //
        int skipped = 0;
        int dy = -top_height;
        int nl = 0;
        while (dy <= 0) {
            int layer_radius = top_radius+1 - dy;
            skipped += growMixedLeavesLayer(world, top.func_177981_b(dy), layer_radius, rand, leaves, (nl==0)); 
            if (nl == 0)
                addVineCurtainAroundLastLayer(world, rand);
            dy++;
            nl++;
        }
        if (skipped > _MAX_BIGTOP_LOSS) {
            _abortedFlag = true;
            return;
        }
        //
        final IBlockState skirtLeaves = (enchant? alternateLeaves(true) : mainLeaf);
        growLeavesLayer(world, top.func_177979_c(top_height+1), 4, skirtLeaves, false);
        // Add some vines to the cap's hem so it looks like it is
        // really attached to something above it...
        final BlockPos leaf_center = top.func_177979_c(top_height);
        for (EnumFacing facing : EnumFacing.field_176754_o) {
            BlockPos t = leaf_center.func_177967_a(facing, 1+top_radius+top_height);
            IBlockState leaf = world.func_180495_p(t);
            if (leaf == mainLeaf || leaf == trapLeaf) {
                func_175903_a(world, t.func_177972_a(facing.func_176746_e()), mainLeaf);
                func_175903_a(world, t.func_177972_a(facing.func_176735_f()), mainLeaf);
                addVine(world, rand, t.func_177967_a(facing,1), BlockVine.func_176267_a(facing.func_176734_d()));
            }
        }
    }

    /**
     * Counts as clear when building branches: the limb state itself, air, or leaves. Branches
     * crossing earlier limbs are therefore not obstructions.
     */
    private final boolean airOrLeavesOrLimb(World world, BlockPos pos, IBlockState limb) {
        final IBlockState state = world.func_180495_p(pos);
        final Block block = state.func_177230_c();
        return (state == limb || block.isAir(state, world, pos) || block.isLeaves(state, world, pos));
    }
    
    /**
     * Skips everything if the crown already aborted. Otherwise it walks down from near height
     * (minus 0..3) to a quarter of it, stepping 2 to 4 blocks. At each stop it grows one 8-segment
     * limb whose direction cycles through quarter turns with up to 0.3925 radians of jitter.
     * Segments rise one block per two steps, from y-3 at the trunk to y at the tip. More than 20
     * obstructed segments over all limbs sets _abortedFlag.
     */
    private void addStalkBranches(World world, Random rand, BlockPos start, int height, IBlockState limb, boolean enchant) {
        if (_abortedFlag)
            return;
        //
        final IBlockState mainLeaf = getMainLeaves();
        final IBlockState lootLeaf = (enchant? alternateLeaves(true) : mainLeaf);
        final IBlockState trapLeaf = trappingLeaves(true);
        final float[] q = { 0, 1.570f, 3.140f, 4.710f };
        int qindex = 0;
        // Clusters at or above this height are taller. Example: height 54 gives min(21, 27), so 21
        // above start.
        final int low_height = start.func_177956_o() + Math.min(21, (height/2));
        int obstructions = 0;
        for (int y = start.func_177956_o() + height - rand.nextInt(4); y > start.func_177956_o() + (int)(height*0.25f); y -= (2+rand.nextInt(3))) {
            final float radian = q[qindex++ % 4] + MathHelper.func_151240_a(rand, 0, 0.3925f);
            final float cos_direction = MathHelper.func_76134_b(radian);
            final float sin_direction = MathHelper.func_76126_a(radian);
            int x = 0;
            int z = 0;
            for (int branch_len = 0; branch_len < _BRANCH_MAX_LEN; branch_len++) {
                x = start.func_177958_n() + (int)(cos_direction * branch_len);
                z = start.func_177952_p() + (int)(sin_direction * branch_len);
                BlockPos segment = new BlockPos(x, (y-3+branch_len/2), z);
                if (!airOrLeavesOrLimb(world, segment, limb))
                    obstructions++;
                func_175903_a(world, segment, limb);
            }
            // Stops at or above low_height get clusters 3 or 4 tall, and lower stops get 2 to 4.
            // Clusters taller than 2 use lootLeaf in their centre column.
            int leaf_cluster_height = ((y >= low_height)? 3+rand.nextInt(2) : 2+rand.nextInt(3));
            final IBlockState centerLeaf = (leaf_cluster_height > 2? lootLeaf : mainLeaf);
            // Each level from y-h up to y goes to func_175928_b with width 1-dy, so width grows
            // from 1 at the tip to 1+h at the bottom. The centre cell is filled if it is still
            // free.
            for (int leaf_y = y-leaf_cluster_height, curr_y = y; leaf_y <= curr_y; leaf_y++) {
                int dy = (leaf_y - curr_y);
                BlockPos leaf_center = new BlockPos(x, leaf_y, z);
                func_175928_b(world, leaf_center, 1-dy);
                if (airOrLeavesStrict(world, leaf_center))
                    func_175903_a(world, leaf_center, centerLeaf);
            }
            // Clusters of 3 or more get a radius-3 trapping-leaf layer one below the bottom, hung
            // with a vine curtain.
            if (leaf_cluster_height >= 3) {
                BlockPos leaf_center = new BlockPos(x, y - leaf_cluster_height - 1, z);
                growLeavesLayer(world, leaf_center, 3, trapLeaf, true);
                addVineCurtainAroundLastLayer(world, rand);
            }
            // Add some vines to the cluster's hem so it looks like it is
            // really attached to something above it...
            BlockPos leaf_center = new BlockPos(x, y - leaf_cluster_height, z);
            for (EnumFacing facing : EnumFacing.field_176754_o) {
                BlockPos t = leaf_center.func_177967_a(facing, 1+leaf_cluster_height);
                IBlockState leaf = world.func_180495_p(t);
                if (leaf == mainLeaf)
                    addVine(world, rand, t.func_177967_a(facing,1), BlockVine.func_176267_a(facing.func_176734_d()));
            }
        }
        if (obstructions > _MAX_BRANCH_LOSS)
            _abortedFlag = true;
    }

    /****************************************************************
     *  Booby traps
     ****************************************************************/
    
    private boolean _includeBoobyTraps = false;
    
    private void addBoobyTrapsMaybe(World world, Random rand, BlockPos start, int height, List<Integer> lootLevels) {
        if (_includeBoobyTraps) {
        }
    }
    
    //**************************************************************
    // starter loot and keys
    //**************************************************************

    private final static int _UNREPAIRABLE = MinecraftGlue.UNREPAIRABLE_TOOL_COST();
    private final static int _HELPERS_EFFICIENCY = 3;
    /**
     * Lock of the starter box itself, and the first value of _genLootKey.
     */
    private final static String _DEFAULT_FFFF_LOCKVALUE = "Fee-Fi-Fo-Fum";
    /**
     * Key stamp pattern: date, then time with milliseconds and zone offset.
     */
    final static FastDateFormat dtformat = FastDateFormat.getInstance("yyyyMMdd'T'HHmmss.SSZ");
    
    /**
     * Reads the bundled blurbs resource line by line in the platform default charset. A missing
     * resource or any exception yields the empty list, and the stream is closed quietly either
     * way.
     */
    private static final List<String> getRandomKeysFile() {
        final String s = "/assets/pinklysheep/text/beanstalk_key_blurbs.txt";
        InputStream ins = null;
        try {
            ins = BeanstalkGenerator.class.getResourceAsStream(s);
            if (ins != null) {
                return IOUtils.readLines(ins, Charset.defaultCharset());
            }
        } catch (Exception x) {
            //IGNORED
        } finally {
            IOUtils.closeQuietly(ins);
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Draws up to 10 random lines and takes the first whose length is 9 to 44 characters; lines of
     * 8 or 45 are rejected. If none fits, or anything throws, it returns keyStamp itself as the
     * same reference, which addGettingStartedLoot relies on.
     */
    private String getNewKey(World world, Random rand, String keyStamp) {
        String keyValue = keyStamp;
        //
        // First try and pick a random sentence form from blurbs file..
        try {
            final List<String> lines = getRandomKeysFile();
            if (!lines.isEmpty()) {
                String keyText;
                int attempts = 10;
                do {
                    keyText = lines.get(rand.nextInt(lines.size()));
                    if (keyText.length() <= (6+2) || keyText.length() >= (40+5)) {
                        keyText = null;
                    }
                } while (--attempts > 0 && keyText == null);
                //
                if (keyText != null)
                    keyValue = keyText;
            }
            lines.clear();
        } catch (Throwable anyX) {
            // FALLBACK TO DEFAULT VALUE
            keyValue = keyStamp;
        }
        return keyValue;
    }
    
    static final boolean isBeanstalkKey(ItemStack stack) {
        boolean is = false;
        if (StainedBone.isKeyBone(stack) && stack.func_77942_o()) {
            final NBTTagCompound inst = MinecraftGlue.Instructions.get(stack);
            if (BeanstalkUtils.isLikelyBeanstalkOriginated(stack) && inst != null && inst.func_150297_b("UiTip",8)) {
                String keyStamp = stack.func_82833_r();
                if (!keyStamp.startsWith("ffff://"))
                    keyStamp = inst.func_74779_i("UiTip");
                is = keyStamp.startsWith("ffff://");
            }
        }
        return is;
    }
    
    /**
     * The prefix, trimmed and with null giving empty, followed by the current time in dtformat.
     */
    public static final String getTimestampBase(String prefix) {
            return StringUtils.trimToEmpty(prefix) + dtformat.format(System.currentTimeMillis());
    }
    
    static final String getNewKeyBase() {
        return getTimestampBase("ffff://");
    }
    
    /**
     * Fills the starter box in the order of its empty-slot list: key, harvester, a diamond axe
     * below hard difficulty, 1 to 2 sedation cures, then 1 to 2 luck slices. Each step is skipped
     * once the list runs out. junkString (nano time plus six random characters) is the shared
     * origin stamp on the key and both tools. The key value also becomes _genLootKey for every
     * heart and crown box placed later.
     */
    private void addGettingStartedLoot(World world, TileEntityLockableLoot shbox, BlockPos at, Random rand) {
        final String junkString = ""+System.nanoTime()+RandomStringUtils.randomAlphanumeric(6);
        final List<Integer> slot_indices = MinecraftGlue.Inventory_getEmptySlots(shbox,rand);
        int n = 0;  //slot idx ptr
        //
        String keyStamp = getNewKeyBase();
        //The key's value is a random blurb string if one is available, else the timestamp
        String keyValue = getNewKey(world, rand, keyStamp); 
        String keyUiTip = "["+MinecraftGlue.Strings.translateFormatted("jumpto.xyz",at.func_177958_n(),at.func_177956_o(),at.func_177952_p())+"]";
        // Identity test: getNewKey returns keyStamp itself when it found no blurb. A different
        // reference means a blurb was chosen, so the stamp moves into the tip ahead of the
        // coordinates.
        if (keyValue != keyStamp)
            keyUiTip = keyStamp + "\n" + keyUiTip;
        final ItemStack keyItem = StainedBone.newBeanstalkKey(keyValue, keyUiTip, junkString, MathHelper.func_76136_a(rand, 1, 3));
        keyItem.func_77966_a(MinecraftGlue.Enchantment_vanishingCurse, 1);
        // inject a unique key that will open the loot_heart shulker boxes inside the stalk core
        if (n < slot_indices.size()) {
            shbox.func_70299_a(slot_indices.get(n++), keyItem);
        } else {
            shbox.func_70299_a(0, keyItem);
        }
        _genLootKey = keyValue;  //this remains for generating subsequent shulkerboxes...
        //now place the reward for getting the key; a harvester!
        if (n < slot_indices.size()) {
            final ItemStack loot = new ItemStack(PinklyItems.beanstalk_harvester);
            BeanstalkUtils.stampBeanstalkOriginated(loot,junkString);
            loot.func_77966_a(MinecraftGlue.Enchantment_protection, MinecraftGlue.Enchantment_protection.func_77325_b());
            loot.func_77966_a(MinecraftGlue.Enchantment_sharpness, MinecraftGlue.Enchantment_sharpness.func_77325_b());
            loot.func_77966_a(MinecraftGlue.Enchantment_knockback, MinecraftGlue.Enchantment_knockback.func_77319_d());
            loot.func_77966_a(MinecraftGlue.Enchantment_baneOfArthropods, MinecraftGlue.Enchantment_baneOfArthropods.func_77325_b());
            loot.func_77966_a(MinecraftGlue.Enchantment_fortune, 2+MinecraftGlue.Enchantment_fortune.func_77325_b());
            loot.func_77966_a(MinecraftGlue.Enchantment_looting, MinecraftGlue.Enchantment_looting.func_77325_b());
            loot.func_77966_a(MinecraftGlue.Enchantment_efficiency, _HELPERS_EFFICIENCY);
            // Harvester unbreaking sits one below func_77325_b, while the axe below gets two above
            // it.
            loot.func_77966_a(MinecraftGlue.Enchantment_unbreaking, MinecraftGlue.Enchantment_unbreaking.func_77325_b()-1);
            loot.func_77966_a(MinecraftGlue.Enchantment_vanishingCurse, 1);
            MinecraftGlue.ItemStacks_setStackUnlocalizedName(loot,"msg.beanstalk.getstarted.harvester");
            loot.func_82841_c(_UNREPAIRABLE);
            shbox.func_70299_a(slot_indices.get(n++), loot);
            // if playing lower than 'hard' make a diamond axe also available; to deal with all that wood
            if (n < slot_indices.size() && world.func_175659_aa() != EnumDifficulty.HARD) {
                final ItemStack chopper = new ItemStack(MinecraftGlue.Items_diamond_axe);
                BeanstalkUtils.stampBeanstalkOriginated(chopper,junkString);
                chopper.func_77966_a(MinecraftGlue.Enchantment_fortune, 2+MinecraftGlue.Enchantment_fortune.func_77325_b());
                chopper.func_77966_a(MinecraftGlue.Enchantment_luckOfTheSea, MinecraftGlue.Enchantment_luckOfTheSea.func_77319_d());
                chopper.func_77966_a(MinecraftGlue.Enchantment_looting, MinecraftGlue.Enchantment_looting.func_77325_b());
                chopper.func_77966_a(MinecraftGlue.Enchantment_efficiency, _HELPERS_EFFICIENCY);
                chopper.func_77966_a(MinecraftGlue.Enchantment_unbreaking, 2+MinecraftGlue.Enchantment_unbreaking.func_77325_b());
                chopper.func_77966_a(MinecraftGlue.Enchantment_vanishingCurse, 1);
                final int chops = 1+rand.nextInt(10);
                // The axe's name key ends in its random 1 to 10 chops count.
                MinecraftGlue.ItemStacks_setStackUnlocalizedName(chopper,"msg.beanstalk.getstarted.axe."+chops);
                chopper.func_82841_c(_UNREPAIRABLE);
                shbox.func_70299_a(slot_indices.get(n++), chopper);
            }
        }
        // now one or two sedation cures
        if (n < slot_indices.size()) {
            final ItemStack loot = new ItemStack(PinklyItems.sedation_cure, 1+rand.nextInt(2));
            shbox.func_70299_a(slot_indices.get(n++), loot);
        }
        // finally one or two luck slices
        if (n < slot_indices.size()) {
            final ItemStack loot = RainbowSlice.luck(1+rand.nextInt(2));
            shbox.func_70299_a(slot_indices.get(n++), loot);
        }
    }
    
    /**
     * Replaced by addGettingStartedLoot with the key value that heart and crown boxes are locked
     * with.
     */
    private String _genLootKey = _DEFAULT_FFFF_LOCKVALUE;
    /**
     * Stays -1 until getLootLevels places a crown, and remains -1 for trunks under 18.
     */
    private int _dyCrownLoot = -1;
    /**
     * Skulls placed so far by setKnot; at most two.
     */
    private int _skullCount = 0;
    /**
     * Set by addStalkBigTop or addStalkBranches; func_180709_b stops once it is true.
     */
    private boolean _abortedFlag = false;
    
}
