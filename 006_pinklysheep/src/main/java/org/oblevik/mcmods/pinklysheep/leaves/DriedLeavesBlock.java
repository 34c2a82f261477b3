/*
 * Defines a leaf-pile block with one boolean state property, stored as meta bit 4, that turns on a
 * tick-driven process converting nearby placed green tree leaves into another block state.
 * Placement and neighbor updates switch the property on. Each random tick on the server may
 * convert one neighbor, and a tick that finds no candidates switches the property off, so the
 * block stays idle until something reactivates it. The nested predicate decides what counts as a
 * tree leaf by comparing block items with ore dictionary lists, which initLeaves must fill first.
 * A rotten flag, fixed per instance, keeps that variant inactive by default, outside the
 * activation paths, without drops, shearing or torches, and at full flammability.
 */
package org.oblevik.mcmods.pinklysheep.leaves;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.pinklysheep.IBurnable;
import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * Pile of dried leaves. While active it slowly turns placed green tree leaves
 * next to it into newly dried leaves; once none are left it deactivates itself.
 * The rotten variant never dries other leaves.
 * @see GreenLeavesBlock
 */
public class DriedLeavesBlock extends MixedLeavesBlock implements IMultiTextured, IBurnable {

    public DriedLeavesBlock() { this("dried_leaves_block",false); }
    
    protected DriedLeavesBlock(String oid,boolean rotten) {
        super(oid, PinklyMaterials.driedleaves, PinklyMaterials.driedleaves.func_151565_r(), false, true);
        _rottenFlag=rotten;
        // The default state is active (CHECK_DECAY true) for the normal pile and inactive for the
        // rotten one, so every default-meta stack of the normal pile carries meta 4.
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(CHECK_DECAY, !_rottenFlag));
        func_149675_a(true);  //random ticks drive the drying of nearby leaves

        autoregister();
    }

    /**
     * When the check_decay property is true then the leaves drying is active.
     */
    public static final PropertyBool CHECK_DECAY = PropertyBool.func_177716_a("check_decay");
    
    /**
     * Set once at construction. Every rotten-dependent override reads this field rather than the
     * block state, so both variants share the same meta layout.
     */
    protected final boolean _rottenFlag;

    //
    //the check_decay property is stored in the block metadata as bit value 4.
    //
    
    @SuppressWarnings("deprecation")
    @Override //IBlockState+Block
    public IBlockState func_176203_a(int meta) //default to reading state off meta
    {
    	// Only bit 4 matters: meta 5 (binary 101) gives 5&4=4 and an active state, while meta 3
    	// gives 0 and an inactive one. All other bits are ignored.
    	return this.func_176223_P().func_177226_a(CHECK_DECAY, (meta & 4) == 4);
    }
    
    @Override //Block
    public int func_176201_c(IBlockState state) //default to storing state in meta
    {
        // Inverse of the meta reader: active maps to 4 and inactive to 0, so the round trip is
        // exact for both states.
        int meta = 0;
        if (state.func_177229_b(CHECK_DECAY)) {
            meta |= 4;
        }
        return meta;
    }
    
    /*
	 * declares the check_decay property of this block
	 */
    @Override //blockstate+Block
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] {CHECK_DECAY});
    }
    
    @Override //PinklyBlock
    protected ItemStack func_180643_i(IBlockState not_applicable) {    	
    	// Always uses the default state's meta, never the placed state's: 4 for the normal pile, 0
    	// for the rotten one. Picked or listed stacks therefore ignore whether the placed block
    	// was active.
    	return new ItemStack(Item.func_150898_a(this),1,func_176201_c(func_176223_P()));
    }
    
    /**
     * True only for the block registered as PinklyItems.dried_leaves_block in its active state.
     * Null or any other block gives false, including other instances of this class. The tick
     * handler uses this as its gate.
     */
    public static boolean canDryOtherLeaves(IBlockState state) {
        if (state!=null) {
            return (state.func_177230_c()==PinklyItems.dried_leaves_block)
                && (state.func_177229_b(CHECK_DECAY));
        } else {
            return false;
        }
    }
    
    @Override //Block
    public ItemStack getPickBlock(IBlockState state,RayTraceResult target,World world,BlockPos pos, EntityPlayer player) {
        // The live state is looked up, but the helper ignores it, so the result always matches the
        // default stack.
        return func_180643_i(world.func_180495_p(pos));
    }

    public static ItemStack create(int amount) {
        // Builds a stack of the registered pile with its default meta; for example, create(16)
        // gives sixteen stacks' worth of meta-4 piles in one stack.
        return new ItemStack(PinklyItems.dried_leaves_block,
            amount,PinklyItems.dried_leaves_block.func_176201_c(PinklyItems.dried_leaves_block.func_176223_P()));
    }

    @Override //IMultiTextured+PinklyBlock
    public int func_180651_a(IBlockState rawstate) {    	
    	// Every state maps to the default meta, so active and inactive blocks yield the same item
    	// variant.
    	return  this.func_176201_c(func_176223_P());
    }

    @Override
    public int[] getInventoryRenderingMetas() {
        // 0 and 4 are the only values the meta writer can produce, and both are paired with the
        // same model name below.
        int[] metas = new int[] {0,4};

        return metas;
    }

    @Override
    public String[] getInventoryRenderingNames() {
        String[] locations = new String[] {"pinklysheep:"+this.oid(),
                "pinklysheep:"+this.oid()};
        return locations;
    }

    //Block
    @Override
    @SuppressWarnings("deprecation")
    public int func_149745_a(Random random) {
        // nextInt(8) returns 0 with chance 1/8, so the normal pile returns 1 seven times in eight
        // and 0 otherwise. The rotten pile always returns 0.
        if (!_rottenFlag && random.nextInt(8)!=0) {
            return 1;
        } else {
            return 0;
        }
    }

    //IShearable
    @Override
    public boolean isShearable(ItemStack item, IBlockAccess world, BlockPos pos) {
    	return !_rottenFlag;
    }

    @Override //Block
    public int getFlammability(IBlockAccess world,BlockPos pos,EnumFacing face) {
        // Integer division: the normal pile gets a third of the full value, rounded down, while
        // the rotten pile keeps the full value.
        int chance = MinecraftGlue.FULL_100PERCENT_FLAMMABILITY();
        if (!_rottenFlag) {
            chance /= 3;
        }
        return chance;
    }
    
    @Override //Block
    public int getFireSpreadSpeed(IBlockAccess world,BlockPos pos,EnumFacing face) {
        return 60; 
    }

    //IBurnable
    @Override
    public int burnTime(ItemStack stack) {
        return 200;
    }

    @SuppressWarnings("deprecation")
    @Override //Block
    public boolean canBeReplacedByLeaves(IBlockState state,IBlockAccess world,BlockPos pos) {
    	return true;
    }

    //Block
    @Override
    public boolean canPlaceTorchOnTop(IBlockState state,IBlockAccess world,BlockPos pos) {
        return !_rottenFlag;
    }
    
    @Override
    protected boolean func_149700_E() {
        return !_rottenFlag;
    }
    
    @Override //Block
    public void func_149666_a(CreativeTabs tab,NonNullList<ItemStack> subBlocks) {
        // Adds one default-meta stack, and only to the search tab or this block's own tab.
        if (tab== MinecraftGlue.CreativeTabs_search || tab== this.func_149708_J()) {
            subBlocks.add(func_180643_i(func_176223_P()));
        }
    }

    //-- helper class
    //- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    //

    public static final class IsTreeLeaf implements Predicate<PinklyBlock.BlockXyz>
    {
        /**
         * Null until initLeaves runs, and every apply returns false while it is null. Holds the
         * items of the treeLeaves ore dictionary entries.
         */
        private static List<Item> /* ItemBlock */ _treeLeaves;
        /**
         * A copy of the green list extended with the blockDriedLeaves entries. Used when the
         * predicate includes dried leaves.
         */
        private static List<Item> /* ItemBlock */ _treeLeavesAll;

        /**
         * Reads the ore dictionary at call time, so entries registered later are not seen unless
         * this runs again. Each call rebuilds both lists from scratch.
         */
        public static final void initLeaves() {

            _treeLeaves=new java.util.ArrayList<Item>(20);
            for (ItemStack leaf : OreDictionary.getOres("treeLeaves")) {
                _treeLeaves.add(leaf.func_77973_b());
            }
            _treeLeavesAll=new java.util.ArrayList<Item>(_treeLeaves);
            for (ItemStack leaf : OreDictionary.getOres("blockDriedLeaves")) {
                _treeLeavesAll.add(leaf.func_77973_b());
            }
        }

        public IsTreeLeaf(boolean driedAlso,boolean placedOnly) {
            _includeDried=driedAlso;
            _onlyPlaced=placedOnly;
        }

        /**
         * Block-only check: matches the block's item by identity against the chosen list. It
         * cannot test the placed flag, so _onlyPlaced has no effect here.
         */
        boolean /* IS-A TREE LEAF!! */ apply(Block block) 
        {
            if (_treeLeaves==null) {
                return false;
            }
            Item blockitem = Item.func_150898_a(block);
            final List<Item> leaves = _includeDried? _treeLeavesAll : _treeLeaves; 
            for (Item a_leafblock : leaves) {
                if (blockitem== a_leafblock) {
                    return true;
                }
            }
            return false;
        }
        
        public boolean apply(IBlockState blockstate) 
        {
            if (_treeLeaves==null) {
                return false;
            }

            Block block = blockstate.func_177230_c();
            Item blockitem = Item.func_150898_a(block);
            final List<Item> leaves = _includeDried? _treeLeavesAll : _treeLeaves;
            for (Item a_leafblock : leaves) {
                if (blockitem== a_leafblock) {
                    // A matching leaf is rejected only when placed-only filtering is on, the block
                    // is a BlockLeaves, and its BlockLeaves.field_176237_a flag is true. Matching
                    // leaves that are not BlockLeaves are always accepted.
                    return (_onlyPlaced&&(block instanceof BlockLeaves)
                    		&& (blockstate.func_177229_b(BlockLeaves.field_176237_a)))?
                        false : true;
                }
            }
            return false;
        }

        @Override
        public boolean apply(PinklyBlock.BlockXyz blockxyz) {
        	return apply(blockxyz.state);
        }
        
        //conforms to Guava
        public static Predicate<IBlockState> asOther(final IsTreeLeaf algo) {
    		// Adapts the instance for callers that need a Guava predicate over block states; the
    		// wrapper delegates to the same instance.
    		return new Predicate<IBlockState>() {
				@Override //Predicate<IBlockState>
				public boolean apply(IBlockState blockstate) {
					return algo.apply(blockstate);
				}};
    	}

        /**
         * Green leaves only, with the placed-only filter; used by ticking and by neighbor
         * activation.
         */
        public static final IsTreeLeaf green_placed = new IsTreeLeaf(false,true);
        /**
         * Green leaves regardless of the flag; used only for the placement advancement count.
         */
        public static final IsTreeLeaf green_any = new IsTreeLeaf(false,false);

        private final boolean _includeDried, _onlyPlaced;
    }
    //-- end of helper

    /*
     * While active, each successful tick turns one random directly surrounding
     * placed green leaf block into newly dried leaves; when none are left this
     * block switches itself off.
     */
    @SuppressWarnings("deprecation")
	
	@Override //Block	- implements complete ticking for the drying leaves block
    public void func_180650_b(World world,BlockPos blockpos,IBlockState state,Random rand) {

        // Client worlds and inactive piles do nothing, so an idle pile costs one check per tick.
        if (    MinecraftGlue.isaServerWorld(world)
            &&  canDryOtherLeaves(state)) {

            PinklyConfig.MaturationFrequency r = PinklyConfig.getInstance().rateLeafBlockDriesOthers();
            // The configured rate decides whether this tick does any work at all.
            if (r.hit(rand)) {
                List<PinklyBlock.BlockXyz> leafblocks = getAllSurroundingDirectly(world,blockpos,IsTreeLeaf.green_placed,true);
                boolean deactivate = leafblocks.isEmpty();
                if (!deactivate) {
                    // Uniform pick among the candidates: with three neighbors, nextInt(3) gives
                    // index 0, 1 or 2, and only that one is converted this tick.
                    PinklyBlock.BlockXyz target = leafblocks.get(rand.nextInt(leafblocks.size()));

                    //-- convert the placed green leaf to newly dried leaves
                    world.func_175656_a(target.pos,getNewlyDriedLeaves());
                } else {

                    //-- nothing left to dry: deactivate our source block
                    world.func_175656_a(blockpos,state.func_177226_a(CHECK_DECAY,false));
                }
            }
        }
    }
    
    protected IBlockState getNewlyDriedLeaves() {
    	// Returns element 4 of PinklyItems.aged_poop_blocks as the replacement state. Subclasses
    	// may override this to place a different state.
    	return PinklyItems.aged_poop_blocks[4];
    }

    //PinklyBlock
    @Override
    public void func_180633_a(World world,BlockPos pos,IBlockState state,EntityLivingBase placer,ItemStack stack) {
        // Only the server acts, and only for non-rotten instances whose placed state belongs to
        // this block.
        if (    MinecraftGlue.isaServerWorld(world)
            &&  !_rottenFlag && state.func_177230_c()== this){

            /*
             * Make sure the placed block is active so it dries its neighbors.
             */
            if (!state.func_177229_b(CHECK_DECAY)) {
                world.func_175656_a(pos,state.func_177226_a(CHECK_DECAY,true));
            }
            if (MinecraftGlue.isRealPlayer(placer)) {
                List<PinklyBlock.BlockXyz> leafblocks = getAllSurroundingDirectly(world,pos,IsTreeLeaf.green_any,true);
                // More than two means at least three green leaf neighbors, whatever their flag,
                // before the advancement fires for a real player.
                if (leafblocks.size()>2) {
    	            InternalAdvancement.LEAVES_DRYING_PILE_MADE.trigger(
    	            		MinecraftGlue.getPlayerOrNull(placer));
    	        }
            }
        }
    }

    //Block
    @Override
    public void func_189540_a(IBlockState state,World world,BlockPos blockpos,Block neighbor,BlockPos neighborpos) {
        // Reactivates an inactive non-rotten pile when the changed neighbor's block is a green
        // tree leaf. The block-only overload is used here, so the neighbor's placed flag is not
        // consulted. Together with the tick's self-deactivation, this lets a pile sleep until new
        // leaves arrive.
        if (    MinecraftGlue.isaServerWorld(world)
            &&  !_rottenFlag && state.func_177230_c()== this
            && !state.func_177229_b(CHECK_DECAY)
            && IsTreeLeaf.green_placed.apply(neighbor)) {

            world.func_175656_a(blockpos,state.func_177226_a(CHECK_DECAY,true));
        }
    }

    //Block
    @Override
    public boolean canCreatureSpawn(IBlockState state, IBlockAccess world, BlockPos pos, EntityLiving.SpawnPlacementType type) {
        return false;
    }
}
