/*
 * A gravity-affected sponge block with two states, fresh and exhausted, stored as meta 0 and 1
 * through the EXHAUSTED property. Placement (when func_180685_d is false for the block below),
 * neighbour changes and func_176502_a_ all funnel into checkAbsorb, which runs the doAbsorb flood
 * fill with one of two fluid predicates. A fresh sponge silently clears lava-like blocks and turns
 * exhausted once a single pass takes more than 32. An exhausted sponge explodes water-like blocks
 * and blows itself up when saturated. The nested ItemBlock, the creative list, the resource arrays
 * and the dispenser behaviour all rely on that same 0/1 meta split.
 */
package org.oblevik.mcmods.superblocks.blocks;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDispenser;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.dispenser.BehaviorDefaultDispenseItem;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.Tuple;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.mutable.MutableBoolean;
import org.oblevik.mcmods.superblocks.common.Burnable;
import org.oblevik.mcmods.superblocks.common.HcbFallingBlock;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.MinecraftGlue;

/**
 * A sponge that soaks up touching lava-like blocks. Once it has soaked up
 * more than 32 blocks at once it becomes 'exhausted'; an exhausted sponge
 * instead soaks up water-like blocks with explosions, and blows up itself
 * when it soaks up too much.
 * 
 * @see HcbLavaSpongeBlock.IsLavaLike
 * @see HcbLavaSpongeBlock.IsWaterLike
 */
public class
HcbLavaSpongeBlock extends HcbFallingBlock implements Burnable {

    /**
     * Only block-state property; func_176201_c and func_176203_a map it to meta 1 or 0 and back,
     * so every meta-based path below sees exactly these two values.
     */
    public static final PropertyBool EXHAUSTED = PropertyBool.func_177716_a("exhausted");
    /**
     * Hard stop for one doAbsorb pass: 96 blocks. The check runs only after a whole six-face scan,
     * so a pass can end with up to 101 blocks (95 plus six).
     */
    private static final int _MAX_ITERATION_ABSORB_COUNT = 3 * 32;
    /**
     * More than 32 blocks in one pass marks the sponge saturated; this is independent of the
     * 96-block stop.
     */
    private static final int _MAX_ITERATION_SATURATION_COUNT = 32;

    protected
    HcbLavaSpongeBlock(HcbOid oid) {
        super(oid,Blocks.field_150351_n);
        func_149711_c(2f).func_149752_b(5.f);
        setHarvestLevel(MinecraftGlue.PICKAXE_TOOLNAME(),MinecraftGlue.STONE_TOOL_LEVEL());
        // The default state starts fresh, so a placed sponge absorbs lava before it can ever
        // absorb water.
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(EXHAUSTED,Boolean.valueOf(false)));
    }

    public
    HcbLavaSpongeBlock() {
        this(HcbOid.Lavah_Sponge_Block);
    }

    static final boolean
    isExhausted(int meta) {
        // Any nonzero meta counts as exhausted, e.g. 1 or a stray 5. The state mapping itself only
        // ever produces 0 or 1.
        return meta != 0;
    }

    @Override
    public IBlockState
    func_176203_a(int meta) {
        return func_176223_P().func_177226_a(EXHAUSTED,Boolean.valueOf(isExhausted(meta)));
    }

    @Override
    public int
    func_176201_c(IBlockState state) {
        // The inverse of func_176203_a: a round trip keeps 0 as 0, and any other value comes back
        // as 1.
        return (Boolean)state.func_177229_b(EXHAUSTED) ? 1 : 0;
    }

    @Override
    protected BlockState
    func_180661_e() {
        return new BlockState(this,EXHAUSTED);
    }

    @Override
    public int
    func_180651_a(IBlockState state) {
        // Uses the meta as the returned value, so the fresh and exhausted variants stay distinct
        // rather than collapsing into one.
        return func_176201_c(state);
    }

    @Override
    public boolean
    canSustainPlant(IBlockAccess w,BlockPos y,EnumFacing dir,IPlantable pp) {
        return false;
    }

    @Override
    public boolean
    canPlaceTorchOnTop(IBlockAccess w,BlockPos y) {
        IBlockState me = w.func_180495_p(y);
        // Torches may sit only on a fresh sponge, never on an exhausted one.
        return (!(Boolean)me.func_177229_b(EXHAUSTED));
    }

    /**
     * Oozes slow damage and fire (not exactly lava-like).
     */
    @Override
    public void
    func_176199_a(World w,BlockPos y,Entity victim) {
        // Checks run in order: entities for which func_70045_F is true are skipped, then a 1-in-8
        // roll, then only living entities. This leaves about one contact in eight that can hurt.
        if (victim.func_70045_F()) return;
        if (w.field_73012_v.nextInt(8) != 0) return;
        if (!(victim instanceof EntityLivingBase)) return;
        IBlockState me = w.func_180495_p(y);
        Block me_obj = me.func_177230_c();
        // The state is re-read from the world, so only an exhausted sponge deals its 2 damage and
        // sets 5 of fire.
        if (me_obj instanceof HcbLavaSpongeBlock && (Boolean)me.func_177229_b(EXHAUSTED)) { 
            victim.func_70097_a(DamageSource.field_76371_c,2.f);
            victim.func_70015_d(5);
        }
    }

    public static final class
    IsLavaLike
    implements Predicate<IBlockState>
    {

        public static final IsLavaLike check = new IsLavaLike();
        /**
         * Threshold is lava's registered temperature minus 20, so a fluid 20 below lava still
         * passes, while one 21 below fails.
         */
        private final int _okTempLo = FluidRegistry.LAVA.getTemperature() - 20;

        @Override
        public boolean
        apply(IBlockState instate) {
            if (instate == null) return false;
            Block obj = instate.func_177230_c();
            Material mat = obj.func_149688_o();
            // Lava material matches at once, before any fluid lookup.
            if (mat == Material.field_151587_i)
                return true;
            Fluid fluid = FluidRegistry.lookupFluidForBlock(obj);
            // A registered fluid decides the result on its own: it must be non-gaseous and hot
            // enough. The material test applies only to blocks with no fluid.
            if (fluid != null)
                return (!fluid.isGaseous()) && (fluid.getTemperature() >= _okTempLo);
            else if (mat.func_76224_d() && mat.func_76217_h())
                return true;                    
            return false;
        }

    }

    public static final class
    IsWaterLike
    implements Predicate<IBlockState>
    {

        public static final IsWaterLike check = new IsWaterLike();
        /**
         * The accepted window runs from 5 below water's registered temperature to 100 above it,
         * inclusive. A fluid 100 above passes, and one 101 above fails.
         */
        private final int _okTempLo = FluidRegistry.WATER.getTemperature() - 5;
        private final int _okTempHi = FluidRegistry.WATER.getTemperature() + 100;

        @Override
        public boolean
        apply(IBlockState instate) {
            if (instate == null) return false;
            Block obj = instate.func_177230_c();
            Material mat = obj.func_149688_o();
            // Water material matches without a temperature check.
            if (mat == Material.field_151586_h)
                return true;
            Fluid fluid = FluidRegistry.lookupFluidForBlock(obj);
            if (fluid != null) {
                int temp = fluid.getTemperature();
                return (!fluid.isGaseous()) && temp >= _okTempLo && temp <= _okTempHi;
            } else if (mat.func_76224_d() && !mat.func_76217_h())
                return true;
            return false;
        }

    }

    private static void
    spawnExplosion(World w,BlockPos y) {
        final Random rand = w.field_73012_v;
        // Spawns 20 particles. Each has a small Gaussian velocity, starts within ±1 of the block
        // in x and z and 0 to 1 above it, and is shifted back by ten times its velocity.
        for (int i = 0; i < 20; ++i) {
            double x = rand.nextGaussian() * 0.02d;
            double ey = rand.nextGaussian() * 0.02d;
            double z = rand.nextGaussian() * 0.02d;
            double scalador = (double)10;
            w.func_175688_a(EnumParticleTypes.EXPLOSION_NORMAL,
                y.func_177958_n() + rand.nextFloat()*2 - 1 - x*scalador,
                y.func_177956_o() + rand.nextFloat() - ey*scalador,
                y.func_177952_p() + rand.nextFloat()*2 - 1 - z*scalador,
                x,ey,z,new int[0]);
        }
    }

    /**
     * @param splody If true run <tt>onBlockExploded()</tt> for each block and
     * spawn the explosion sprites
     * @param satFlag Out parm set to true if sponge became saturated
     */
    protected final boolean
    doAbsorb(World w,BlockPos y,Predicate<IBlockState> identity,boolean splody,MutableBoolean satFlag) {
        // Breadth-first flood fill. Each queue entry pairs a position with its step count from the
        // sponge, and the sponge itself starts at 0.
        Queue<Tuple<BlockPos,Integer>> queue = new LinkedList<Tuple<BlockPos, Integer>>();
        ArrayList<BlockPos> conquered = new ArrayList<BlockPos>(_MAX_ITERATION_SATURATION_COUNT);
        queue.add(new Tuple<BlockPos, Integer>(y, 0));
        int num_absorbed = 0;
        final IBlockState air = Blocks.field_150350_a.func_176223_P();
        final EnumFacing[] allFaces = EnumFacing.values();
        int num_sploded = 0;
        while (!queue.isEmpty()) {
            Tuple<BlockPos, Integer> blkentry = queue.poll();
            BlockPos blockpos = (BlockPos) blkentry.func_76341_a();
            int num_faces_done = (Integer) blkentry.func_76340_b();
            for (EnumFacing facing : allFaces) {
                BlockPos next_pos = blockpos.func_177972_a(facing);
                IBlockState next = w.func_180495_p(next_pos);
                // A matching block is removed the moment it is found. In the air-setting path this
                // stops a later scan from matching and enqueueing it a second time.
                if (identity.apply(next)) {
                    if (splody) {
                        next.func_177230_c().onBlockExploded(w, next_pos, null);
                    } else {
                        w.func_180501_a(next_pos, air, 2);
                    }
                    conquered.add(next_pos);
                    ++num_absorbed;
                    // Blocks are enqueued only while their parent's count is under 6. Entries at 6
                    // still have their neighbours removed, but they add nothing more, so the fill
                    // reaches at most seven steps out.
                    if( num_faces_done < 6 ) {
                        queue.add(new Tuple<BlockPos, Integer>(next_pos, num_faces_done + 1));
                    }
                    if (splody) {
                        // Post-increment means explosion sprites appear on the 1st, 5th, 9th…
                        // exploded block, i.e. one in four.
                        if ( (num_sploded++) % 4 == 0 ) {
                            spawnExplosion(w,next_pos);
                        }
                    }
                }
            }
            // The cap is checked once per dequeued entry, not once per block, which is why the
            // overshoot noted on the constant is possible.
            if ( num_absorbed > _MAX_ITERATION_ABSORB_COUNT )
                break;
        }
        // func_175685_c with the air block is called for each removed position only after the
        // whole fill ends, so it never runs in the middle of the scan.
        for (BlockPos changed_block : conquered) {
            w.func_175685_c(changed_block, Blocks.field_150350_a);
        }
        // Reported through the out parameter; the return value instead says whether anything was
        // absorbed at all, so 0 absorbed gives false and leaves the flag false.
        satFlag.setValue(num_absorbed > _MAX_ITERATION_SATURATION_COUNT);
        return (num_absorbed > 0);
    }

    protected void
    checkAbsorb(World w,BlockPos y,IBlockState state) {
        // Does nothing while field_72995_K is true, so world changes come only from the other
        // side.
        if (w.field_72995_K) return;
        Block me_obj = state.func_177230_c();
        // The state may come from the world or from a caller, so it is checked to still be this
        // block before its property is read.
        if (me_obj instanceof HcbLavaSpongeBlock) {
            MutableBoolean exhausted = new MutableBoolean();
            if (!(Boolean)state.func_177229_b(EXHAUSTED)) {
                if (doAbsorb(w,y,IsLavaLike.check,false,exhausted)) {
                    // The state flips to exhausted only when the pass saturated; a smaller pass
                    // leaves the sponge fresh but still plays the event with the lava block's id.
                    if (exhausted.isTrue())
                        w.func_180501_a(y,state.func_177226_a(EXHAUSTED,Boolean.valueOf(true)),2);
                    w.func_175718_b(MinecraftGlue.BLOCK_BREAK_SOUND(),y,Block.func_149682_b(Blocks.field_150353_l));
                }
            } else { //exhausted case
                if (doAbsorb(w,y,IsWaterLike.check,true,exhausted)) {
                    // A saturated exhausted sponge is removed first, then an explosion of strength
                    // 1 is created at its position. A non-saturated pass just plays the event with
                    // the water block's id.
                    if (exhausted.isTrue()) {
                        w.func_175698_g(y);
                        w.func_72876_a(null,y.func_177958_n(),y.func_177956_o(),y.func_177952_p(),1f,true);
                    } else {
                        w.func_175718_b(MinecraftGlue.BLOCK_BREAK_SOUND(),y,Block.func_149682_b(Blocks.field_150355_j));
                    }
                }
            }
        }
    }

    @Override
    public void
    func_176213_c(World w,BlockPos y,IBlockState state) {
        // Absorbs only when func_180685_d is false for the block below; otherwise absorption is
        // left to the other triggers. super runs in every case.
        if (!func_180685_d(w,y.func_177977_b())) {
            checkAbsorb(w,y,state);
        }
        super.func_176213_c(w,y,state);
    }

    @Override
    public void
    func_176204_a(World w,BlockPos y,IBlockState state,Block him) {
        checkAbsorb(w,y,state);
        super.func_176204_a(w,y,state,him);
    }

    @Override
    public void
    func_176502_a_(World w,BlockPos y) {
        checkAbsorb(w,y,w.func_180495_p(y));
    }

    @Override
    public boolean
    isFireSource(World w,BlockPos y,EnumFacing side){
        IBlockState me = w.func_180495_p(y);
        // Only an exhausted sponge reports itself as a fire source; a fresh one does not.
        return (Boolean)me.func_177229_b(EXHAUSTED);
    }

    @Override
    public int
    burnTime(ItemStack stack) {
        // Fresh sponge items (meta 0) give 12800; any other meta gives 20000.
        switch (stack.func_77960_j()) {
            case 0:
                return 12800;
            default:
                return 20000;
        }
    }

    @Override @SideOnly(Side.CLIENT)
    public void
    func_149666_a(Item it,CreativeTabs tab,List<ItemStack> list) { 
        // A null tab is accepted along with the block's own tab, and both variants are added in
        // meta order 0 then 1.
        if (tab == null || tab == this.func_149708_J()) {
            list.add(new ItemStack(it,1,0));
            list.add(new ItemStack(it,1,1));
        }
    }

    /** This object creates sub-blocks, so we must provide the resource
     * variations required.
     */
    @Override
    public int[]
    getSubBlockResourceMetas() {
        // Must stay in step with getSubBlockResourceNames, whose index i names the model for meta
        // i.
        return new int[]{ 0, 1 };
    }

    /**
     * Returns an array of model resource names to go with metas returned from <tt>getSubBlockResourceMetas</tt>.
     */
    @Override
    public String[]
    getSubBlockResourceNames() {
        String[] locations = new String[2];
        locations[0] = "superblocks:" + hcblink().fmlid();
        // The exhausted model name is the fresh one plus "_exhausted", e.g.
        // "superblocks:<fmlid>_exhausted".
        locations[1] = locations[0] + "_exhausted";
        return locations;
    }

    protected EnumParticleTypes
    getOozedParticle() {
        return EnumParticleTypes.DRIP_LAVA;
    }

    @SideOnly(Side.CLIENT)
    public void
    func_180655_c(World w,BlockPos y,IBlockState state,Random rand) {
        // Drips appear only on exhausted sponges, and only if getOozedParticle gives a non-null
        // type.
        if ((Boolean)state.func_177229_b(EXHAUSTED) && getOozedParticle() != null) {
            EnumFacing facing = EnumFacing.func_176741_a(rand);
            // One random face is chosen per call. UP is skipped, and so is any face whose
            // neighbour makes func_175683_a true.
            if (facing != EnumFacing.UP && !World.func_175683_a(w,y.func_177972_a(facing))) {
                double dx = y.func_177958_n();
                double dy = y.func_177956_o();
                double dz = y.func_177952_p();
                if (facing == EnumFacing.DOWN) {
                    // Bottom face: the particle starts just below the block, at a random x and z
                    // inside it.
                    dy -= 0.05000000074505806d;
                    dx += rand.nextDouble();
                    dz += rand.nextDouble();
                } else {
                    // Side faces: a random height up to 0.8, with the particle placed on the face
                    // plane, at +1.0 for EAST or SOUTH and at +0.05 for the opposite faces.
                    dy += rand.nextDouble()*0.8d;
                    if (facing.func_176740_k().ordinal() == 0) { //.ordinal()==0 =X/East/West
                        dz += rand.nextDouble();
                        if (facing == EnumFacing.EAST) {
                            dx += 1.0d;
                        } else {
                            dx += 0.05d;
                        }
                    } else {
                        dx += rand.nextDouble();
                        if (facing == EnumFacing.SOUTH) {
                            dz += 1.0d;
                        } else {
                            dz += 0.05d;
                        }
                    }
                }
                w.func_175688_a(getOozedParticle(),dx,dy,dz,0.0d,0.0d,0.0d,new int[0]);
            }
        }
    }

    public static final class
    ItemBlock
    extends net.minecraft.item.ItemBlock
    {

        public
        ItemBlock(Block block) {
            super(block);
            // func_77627_a(true) and func_77656_e(0) let the item keep a meta value; func_77647_b
            // then passes that item meta straight through as the block meta.
            this.func_77627_a(true).func_77656_e(0);
        }

        @Override
        public int 
        func_77647_b(int blockmeta) {
            return blockmeta;
        }

        @Override
        public String 
        func_77667_c(ItemStack stack) {
            String uname = super.func_77667_c(stack);
            // Same suffix rule as the model names, so an item with meta 1 gets "<name>_exhausted".
            if (isExhausted(stack.func_77960_j())) {
                return uname + "_exhausted";
            }
            return uname;
        }
    }

    @Override
    public HcbFallingBlock
    autoregister() {
        // Registers this block with the nested ItemBlock class, which gives its items the
        // meta-aware naming.
        GameRegistry.registerBlock(this,ItemBlock.class,_oid.fmlid());
        return this;
    }

    /**
     * Lets a dispenser drop fresh (non-exhausted) sponges as falling blocks.
     */
    static final void
    registerDispenserSupport(final Block sponge_block_instance) {
        // Replaces the dispenser behaviour for this block's item. Fresh sponges are launched as
        // falling blocks; exhausted ones are refused.
        final BehaviorDefaultDispenseItem dropSpongeObject = new BehaviorDefaultDispenseItem() {

            /**
             * False while the last sponge tried was an exhausted one that was refused, picks the sound played.
             */
            private boolean _dispensedFlag = true;

            /**
             * Drops a fresh sponge as a falling block in front of the dispenser;
             * exhausted sponges are left in the stack.
             */
            @Override
            protected ItemStack
            func_82487_b(IBlockSource front,ItemStack stack) {
                // Exhausted stacks are returned untouched and nothing is spawned. The flag then
                // records the refusal for func_82485_a.
                if (stack.func_77960_j() != 0) {
                    this._dispensedFlag = false;
                    return stack;
                }
                this._dispensedFlag = true;
                World world = front.func_82618_k();
                // Target is the block in front of the dispenser's facing, and the entity is
                // centred there horizontally at its bottom height.
                BlockPos reluctantpos = front.func_180699_d().func_177972_a(BlockDispenser.func_149937_b(front.func_82620_h()));
                EntityFallingBlock fart = new EntityFallingBlock(world,reluctantpos.func_177958_n() + 0.5d,reluctantpos.func_177956_o(),
                    reluctantpos.func_177952_p() + 0.5d,sponge_block_instance.func_176223_P());
                fart.field_145812_b++; //fall time
                world.func_72838_d(fart);
                // Exactly one sponge is taken from the stack per successful dispense.
                stack.func_77979_a(1);
                return stack;
            }

            /**
             * Plays the dispenser sound matching whether a sponge was dispensed.
             */
            @Override
            protected void
            func_82485_a(IBlockSource front) {
                // The flag left by the last func_82487_b call decides which sound id is played.
                final int olog_id = MinecraftGlue.DISPENSER_FIRE_SOUND(this._dispensedFlag);
                front.func_82618_k().func_175718_b(olog_id,front.func_180699_d(),0);
            }
            
        };
        // The behaviour is keyed by the block's item, so every meta of that item goes through it,
        // and the meta check above does the sorting.
        BlockDispenser.field_149943_a.func_82595_a(Item.func_150898_a(sponge_block_instance),dropSpongeObject);
    }
}
