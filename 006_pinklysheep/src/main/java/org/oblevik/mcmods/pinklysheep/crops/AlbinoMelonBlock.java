/*
 * Defines the albino melon block and, as nested classes, its growing and dead stem blocks.
 * Breaking the melon block drops RainbowSlice items, and fortune raises the count. Stem carries a
 * tile entity that tracks harvests. Its tick stores the stem's position in a thread-local, so that
 * onMelonGrown, given a crop-grow Post event on the same thread, can charge that stem one harvest
 * and swap it for DeadStem when incHarvestCount returns true. DeadStem stops growth, ticking and
 * drops, and shows a fixed tint.
 */
package org.oblevik.mcmods.pinklysheep.crops;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStem;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.EnumPlantType;
import net.minecraftforge.event.world.BlockEvent;

import org.oblevik.mcmods.pinklysheep.IMultiColoredBlock;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.animaldrops.PackedPoopBlock;
import org.oblevik.mcmods.pinklysheep.animaldrops.PoopType;
import org.oblevik.mcmods.pinklysheep.apis.FertilizerHelper;
import org.oblevik.mcmods.pinklysheep.apis.IBioWasteGrowable;

/** Full block form of the albino melon.
 * <p>
 * The stem blocks related to this crop (growing stem and
 * dead stem) are nested classes here.
 */
public final class AlbinoMelonBlock extends PinklyBlock {
    
    /**
     * Shared base for both stems. It fixes the plant type to Crop, accepts extra grounds, answers
     * false from func_180670_a, makes func_176474_b and func_176482_g no-ops, and keeps stems off
     * every creative tab. Subclasses supply the oid and the crop block handed to BlockStem.
     */
    abstract static class StemImpl extends BlockStem implements Oidable {
        
        StemImpl(final String oid, final Block cropBlock) {
            super(cropBlock);
            _oid = oid;
            // The oid is passed with a "pnk_" prefix, e.g. "pnk_albino_melon_stem".
            func_149663_c("pnk_"+oid);
            func_149711_c(0F);
            func_149672_a(MinecraftGlue.Block_soundType_Wood);
            // Registration happens inside this constructor, so a subclass constructor body runs
            // after its block is already registered.
            PinklyBlock.autoregisterBlock(this,oid,false);
        }
    
        @Override
        public String oid() {
            return _oid;
        }
        
        @Override
        public EnumPlantType getPlantType(final IBlockAccess world, final BlockPos pos) {
            return EnumPlantType.Crop;
        }
        
        /** Overridden so can grow on other types of ground as well.
         * <p>
         * This lets stems grow on dirt, grass, tilled land, compost,
         * fecund dirt and pinkly poop.
         */
        @Override
        protected boolean func_185514_i(final IBlockState state) {
            Block ground = state.func_177230_c();
            // The block of the state is compared against fixed blocks; packed poop is checked
            // through the whole state, so only the PINKLY poop type qualifies.
            return ground == MinecraftGlue.Blocks_dirt
                   || ground == MinecraftGlue.Blocks_grass
                   || ground == MinecraftGlue.Blocks_farmland
                   || ground == PinklyItems.compost_block
                   || ground == PinklyItems.pinkly_poop_block
                   || ground == PinklyItems.fecund_dirt_block
                   || PackedPoopBlock.isa(state,PoopType.PINKLY);
        }
    
        @Override
        public boolean func_180670_a(final World world,final Random random,final BlockPos pos,final IBlockState state) {
            return false;
        }

        @Override
        public void func_176474_b(World world,Random random,BlockPos pos,IBlockState state) {
        }

        @Override
        public void func_176482_g(World world,BlockPos pos,IBlockState state) {
        }
        
        /** Overridden so that stems never appear
         * on any creative tab.
         */
        @Override
        public void func_149666_a(CreativeTabs par1,NonNullList<ItemStack> items) {
        }
        
        protected final String _oid;
        
        /**
         * Ages run from 0 to 7. getDrops treats 6 and 7 as mature, and getLightValue lights ages 0
         * to 2, since 7 / 2 is 3 in integer math.
         */
        static final int _MAX_AGE = 7;//8 stages to these
    }
    
    public static final class Stem extends StemImpl implements Oidable,IBioWasteGrowable {
        
        public Stem(PinklyBlock melonBlock) {
            super(_OID,melonBlock);
            // The stem's tile entity class is registered under the same oid as the block.
            PinklyBlock.autoregisterBlockTile(AlbinoMelonStemTileEntity.class,_OID);
        }
        
        /**
         * Returns vanilla melon seeds; the albino seed drop for mature stems is built separately
         * in getDrops.
         */
        @Override
        protected Item func_176481_j() {
            //see BlockCarrot, BlockPumpkinStem, etc
            return MinecraftGlue.Items_melon_seeds;
        }
    
        /** Handles when a fully grown albino melon stem drops the
         * albino melon seed.
         */
        @Override
        public void getDrops(final NonNullList<ItemStack> drops,final IBlockAccess blockAccess, final BlockPos pos, final IBlockState state, int bonus) {
            Random rand = randrand(blockAccess);
            int age;
            // Falls back to the inherited drops when the stem is younger than 6, stands at a
            // height isGrowableYPos rejects, or is exactly 6 and loses a coin flip. Age 7 at a
            // growable height always takes the custom path.
            if ((age = ((Integer)state.func_177229_b(field_176484_a)).intValue()) < _MAX_AGE - 1
                      || !MinecraftGlue.isGrowableYPos(blockAccess,pos)
                      || (age == _MAX_AGE - 1 && !rand.nextBoolean())) {
                super.getDrops(drops,blockAccess,pos,state,bonus);
                return;
            }
            // Clears whatever the list already held, so a mature stem yields only albino melon
            // seeds.
            drops.clear();
            int n = 1;
            // The soil sets the fortune only when none was passed in: pinkly poop, plain or
            // packed, gives HIGH_FORTUNE, and usable blessed earth gives 10. An explicit fortune
            // is never overridden.
            if (bonus == 0) {
                IBlockState ground = blockAccess.func_180495_p(pos.func_177977_b());
                if (ground.func_177230_c() == PinklyItems.pinkly_poop_block
                    || PackedPoopBlock.isa(ground,PoopType.PINKLY)) {
                    bonus = MinecraftGlue.HIGH_FORTUNE;
                } else if (FertilizerHelper.isUsableBlessedEarth(ground)) {
                    bonus = 10;
                }
            }
            // Each try has a 10% chance to add one seed. Once fortune reaches HIGH_FORTUNE, there
            // are 3 tries if it is also at least 10 (1 to 4 seeds), otherwise 1 try (1 or 2
            // seeds); below HIGH_FORTUNE exactly one seed drops.
            if (bonus >= MinecraftGlue.HIGH_FORTUNE) {
                int tries = 1 + (bonus >= 10 ? 2 : 0);
                do {
                    if (rand.nextFloat() < 0.1F) {
                        ++n;
                    }
                } while (--tries > 0);
            }
            drops.add(new ItemStack(PinklyItems.melon_seed,n));
        }
    
        @Override
        public boolean hasTileEntity(IBlockState state) {
            return true;
        }
    
        @Override
        public TileEntity createTileEntity(World world, IBlockState state) {
            return new AlbinoMelonStemTileEntity();
        }
        
        /**
         * Called by ItemBlocks after a block is set in the world, to allow post-place logic.
         * Overridden to remember when the melon stem has been freshly re-planted.
         */
        @Override
        public void func_180633_a(World world,BlockPos pos,IBlockState state,EntityLivingBase placer,ItemStack stack) {
            super.func_180633_a(world,pos,state,placer,stack);
            // Only on the server, and only if the tile at pos is an AlbinoMelonStemTileEntity, is
            // that tile told of the planting; client worlds skip it.
            if (MinecraftGlue.isaServerWorld(world)) {
                TileEntity te = world.func_175625_s(pos);
                if (te instanceof AlbinoMelonStemTileEntity) {
                    ((AlbinoMelonStemTileEntity)te).onStemPlanted(world,pos,state);
                }
            }
        }

        /** Thread-local pointer to the location of the stem block currently
         * being ticked for growth so we can monitor the BlockEvent for the
         * growth.
         */
        private static final ThreadLocal<BlockPos> _ticking_melonstem = new ThreadLocal<BlockPos>();
        
        @Override
        public void func_180650_b(World world,BlockPos pos,IBlockState state,Random random) {
            // The position is visible to onMelonGrown only while the inherited tick runs. The
            // finally clears it even if that tick throws, so later events on this thread never see
            // a stale stem.
            _ticking_melonstem.set(pos);
            try {
                super.func_180650_b(world,pos,state,random);
            } finally {
                _ticking_melonstem.set(null);
            }
        }
        
        /**
         * Must be called on the same thread while a Stem's tick is inside its super call;
         * otherwise no position is stored and it returns at once. The stem position comes from the
         * thread-local, not from the event.
         */
        static void onMelonGrown(BlockEvent.CropGrowEvent.Post e) {
            World world = e.getWorld();
            BlockPos pos = _ticking_melonstem.get();
            if (pos == null || !MinecraftGlue.isaServerWorld(e.getWorld())) {
                return;
            }
            IBlockState ground = e.getWorld().func_180495_p(pos.func_177977_b());
            // A stem at a growable height over usable blessed earth is never charged a harvest.
            if (MinecraftGlue.isGrowableYPos(world,pos) && FertilizerHelper.isUsableBlessedEarth(ground)) {//fertilized special handling
                return;
            }
            TileEntity te = e.getWorld().func_175625_s(pos);
            if (te instanceof AlbinoMelonStemTileEntity) {
                AlbinoMelonStemTileEntity stemTE = (AlbinoMelonStemTileEntity)te;
                // Adds one harvest to the tile; only a true result replaces the stem, so the tile
                // entity's count decides when the stem dies.
                if (!stemTE.incHarvestCount(1)) {
                    return;
                }
                // The replacement is the dead stem's default state with the same age property set
                // to 7, the top stage.
                e.getWorld().func_175656_a(pos,
                                           PinklyItems.dead_melon_stem.func_176223_P().func_177226_a(field_176484_a,7));
            }
        }
        
        @Override
        public int getLightValue(IBlockState state,IBlockAccess world,BlockPos pos) {
            int age = ((Integer)state.func_177229_b(field_176484_a)).intValue();
            // Stems at ages 0, 1 and 2 give the maximum light level; older ones use the inherited
            // value.
            return (age < _MAX_AGE / 2) ? MinecraftGlue.MAX_LIGHT_LEVEL()//brihgt nub has amazing light :)
                                        : super.getLightValue(state,world,pos);
        }
        
        private static final String _OID = "albino_melon_stem";
    }
    
    /** Post harvest state of an albino melon stem.
     * <p>
     * The dead stem no longer grows and drops nothing.
     */
    public static final class DeadStem extends StemImpl implements Oidable,IMultiColoredBlock {
        
        public DeadStem() {
            super(_OID,MinecraftGlue.Blocks_lit_pumpkin);
        }
        
        /**
         * Answers false for any input; with the empty overrides below, a dead stem neither grows
         * nor ticks.
         */
        @Override
        public boolean func_176473_a(final World world,final BlockPos pos,final IBlockState state,final boolean client) {
            return false;
        }

        /**
         * Overridden so dead stem no longer grows.
         */
        @Override
        public void func_176474_b(World world,Random random,BlockPos pos,IBlockState state) {
        }
        
        @Override
        public void func_176482_g(World world,BlockPos pos,IBlockState state) {
        }

        @Override
        public void getDrops(final NonNullList<ItemStack> drops,final IBlockAccess blockAccess, final BlockPos pos, final IBlockState state, final int bonus) {
            // Clears the list rather than adding nothing, so entries already present are removed
            // as well.
            drops.clear();
        }

        @Override
        public void func_180650_b(World world,BlockPos pos,IBlockState state,Random random) {
        }
        
        @Override
        public void func_180653_a(World world,BlockPos pos,IBlockState state,float chance,int i) {
        }

        @Override
        public int getColorFrom(IBlockState state,IBlockAccess blockAccess,BlockPos pos,int tintIndex) {
            // One fixed tint for every state, position and tint index.
            return 0x544E33;
        }
        
        @Override
        public IBlockState func_176221_a(IBlockState state,IBlockAccess world,BlockPos pos) {
            // The facing is forced to UP whatever the surroundings, since world and pos are
            // ignored.
            return state.func_177226_a(field_176483_b,EnumFacing.UP);//see also BlockStem
        }

        private static final String _OID = "dead_albino_melon_stem";
    }
    
    /**{@inheritDoc}
     */
    public AlbinoMelonBlock() {
        super("albino_melon_block",MinecraftGlue.Material_gourd,MinecraftGlue.MapColor_SILVER,false);//see Blocks and BlockMelon
        func_149711_c(1F);
        func_149752_b(30F);
        func_149672_a(MinecraftGlue.Block_soundType_Wood);
        // Sets the axe as harvest tool at the base tool level; the other settings run before
        // autoregister(), the last call.
        setHarvestLevel(MinecraftGlue.AXE_TOOLNAME(),MinecraftGlue.BASE_TOOL_LEVEL());
        func_149647_a(MinecraftGlue.CreativeTabs_decorations);
        autoregister();
    }

    /**{@inheritDoc}
     * Overridden to drop albino melon items.
     */
    @Override
    public Item func_180660_a(IBlockState state,Random random,int i) {
        // The same item for any state, random value or fortune.
        return PinklyItems.melon;
    }
    
    @Override
    public int func_149745_a(Random random) {
        // Base count is 1 to 3, since nextInt(3) yields 0 to 2.
        return 1+random.nextInt(3);
    }

    /**{@inheritDoc}
     * Overridden so that fortune is taken
     * into account for the number of acquired albino melon slices.
     */
    @Override
    public int func_149679_a(int fortune,Random random) {
        // Fortune is clamped to HIGH_FORTUNE, then 0 to fortune extra is added to the 1 to 3 base,
        // and the total is capped at 5; e.g. base 3 plus extra 4 gives 7, returned as 5. Fortune
        // must not be negative, because nextInt needs a bound of at least 1.
        if (fortune > MinecraftGlue.HIGH_FORTUNE) {
            fortune = MinecraftGlue.HIGH_FORTUNE;
        }
        return Math.min(5,
                        func_149745_a(random)+random.nextInt(1+fortune));
    }

    @Override
    public int getExpDrop(IBlockState state,IBlockAccess world,BlockPos pos,int fortune) {
        int Xp = 0;
        Random rand = randrand(world);
        Xp = MathHelper.func_76136_a(rand,1,3);
        // Positive fortune is added on a 1-in-2 chance, and the total is capped at 6; e.g. 3 plus
        // fortune 5 gives 8, returned as 6.
        if (fortune > 0 && rand.nextInt(2) == 1) {
            Xp += fortune;
        }
        if (Xp > 6) Xp = 6;
        return Xp;
    }
    
    @Override
    public void getDrops(final NonNullList<ItemStack> slices,final IBlockAccess blockAccess, final BlockPos pos, final IBlockState state, int bonus) {
        Random rand = randrand(blockAccess);
        // The count comes from quantityDropped with the bonus as fortune; each counted drop is one
        // RainbowSlice chosen with the same random and bonus. The list is appended to, not
        // cleared.
        for (int i=0,count=quantityDropped(state,bonus,rand); i<count; ++i) {
            slices.add(RainbowSlice.random(1,rand,bonus));
        }
        // A bonus above 1 gives a 1-in-4 chance of one extra vanilla melon seed on top of the
        // slices.
        if (bonus > 1 && 0 == rand.nextInt(4)) {
            slices.add(new ItemStack(MinecraftGlue.Items_melon_seeds));
        }
    }

    /** Override makes it so this type of block cannot be absorbed
     * into an item even if the right tool types are used.
     */
    @Override
    public boolean canSilkHarvest(World world,BlockPos pos,IBlockState state,EntityPlayer player) {
        return false;
    }

    /** Determines if an entity can be creature spawned on this position. */
    @Override
    public boolean canCreatureSpawn(IBlockState state,IBlockAccess world,BlockPos pos,EntityLiving.SpawnPlacementType type) {
        return false;
    }
}
