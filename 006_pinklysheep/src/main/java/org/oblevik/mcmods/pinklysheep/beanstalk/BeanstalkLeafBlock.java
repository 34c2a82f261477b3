/*
 * Defines a leaf block with four variants, keyed by the inherited plank-type property, plus its
 * matching item. The constructor registers the block, builds the item and registers that too. A
 * harvest goes through allowDrops first, then the parent's drops, then a sapling roll whose odds
 * improve with fortune, and otherwise a pick from the _DROPS table, which initDrops must fill
 * before that table can yield anything. Both fire values are zero and random ticks do nothing,
 * while trap leaves have no collision box and act on entities inside them.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.BlockOldLeaf;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemLeaves;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.IMultiColored;
import org.oblevik.mcmods.pinklysheep.IMultiColoredBlock;
import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.IPinklyBlock;
import org.oblevik.mcmods.pinklysheep.IUiTipped;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.crops.GreenLitterRegistry;
import org.oblevik.mcmods.pinklysheep.fluids.ILocationRandom;
import org.oblevik.mcmods.pinklysheep.fluids.InfestedBlockHelper;

/**
 * Special beanstalk leaves block based on BlockOldLeaf. Leaves never decay,
 * never burn and come in four variants (weakened, protector, enchanted, trap).
 */
public class BeanstalkLeafBlock extends BlockOldLeaf implements IPinklyBlock,IBeanstalkBlock,IMultiColoredBlock,IMultiTextured {

    /**
     * Item form of the leaf block; it takes its translation key and tint from the block so each
     * metadata variant shows its own color.
     */
    public static class ItemBlockBeanstalkLeaf extends ItemLeaves implements Oidable,IMultiColored,IUiTipped {
   
        public ItemBlockBeanstalkLeaf(BeanstalkLeafBlock b) {
            super(b);
            func_77655_b(_i18n_OID);
        }
        
        // IMultiColored
        
        @Override
        public int getColorFrom(ItemStack item,int index) {
            // The stack's damage value is mapped back to a block state, so the tint follows the
            // variant; world and position are passed as null, and getColorFrom reads only the
            // state.
            final IBlockState s = func_179223_d().func_176203_a(item.func_77960_j());
            return ((BeanstalkLeafBlock) func_179223_d()).getColorFrom(s, null,null,index);
        }
        
        // Oidable
        
        @Override
        public String oid() { return _OID; }
        
        // ItemBlock (overs)
        
        @Override
        public String func_77667_c(ItemStack item) { return ((IPinklyBlock) func_179223_d()).getUnlocalizedName(item); }
        
    }
    
    public BeanstalkLeafBlock() {
        super();
        func_149663_c(_i18n_OID);
        // The default state is the protector variant with both inherited boolean properties set
        // false.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176239_P,_PROTECTOR).func_177226_a(field_176236_b,Boolean.FALSE).func_177226_a(field_176237_a,Boolean.FALSE));
        func_149711_c(0.3f);
        PinklyBlock.autoregisterBlock(this,_OID,true);
        // The item wraps this block and is stored in PinklyItems.beanstalk_leaf_item before being
        // registered under the same id as the block.
        PinklyItems.beanstalk_leaf_item = new ItemBlockBeanstalkLeaf(this);
        PinklyBlock.autoregisterBlockItem((ItemBlockBeanstalkLeaf)PinklyItems.beanstalk_leaf_item, _OID);
    }
    
    // Oidable
     
    @Override
    public String oid() { return _OID; }
    
    @Override
    public String oid(ItemStack s) { return oid(); }
    
    // IPinklyBlock
    
    @Override
    public String getUnlocalizedName(ItemStack s) { return func_149739_a(); }
    
    /**
     * Decodes the variant through the parent, then forces both boolean properties false, so any
     * meta value gives a state that differs only by variant.
     */
    @Override
    public IBlockState func_176203_a(int meta) {
        final IBlockState s = super.func_176203_a(meta);
        return s.func_177226_a(field_176236_b,Boolean.FALSE).func_177226_a(field_176237_a,Boolean.FALSE);
    }
    
    /**
     * All three state properties are non-rendering, so every variant shares one model and only the
     * tint from getColorFrom tells them apart.
     */
    @Override
    public IProperty<?>[] getNonRenderingProperties() {
        return new IProperty[] { field_176236_b,field_176237_a,field_176239_P };
    }
    
    // BlockOldLeaf & overs
    
    @Override 
    public Material func_149688_o(IBlockState state) { return PinklyMaterials.stalkleaves; }
    
    
    @Override
    public final int getFireSpreadSpeed(IBlockAccess world,BlockPos pos,EnumFacing side) { return 0; }
    
    @Override
    public final int getFlammability(IBlockAccess world,BlockPos pos,EnumFacing side) { return 0; }
    
    /**
     * Denominator of the sapling roll in getDrops: 1 in 64 before fortune lowers it.
     */
    private static final int _NONGIANT_DECAY = 64;
    
    /**
     * Return whether the current harvest yields loot drops.
     */
    protected boolean allowDrops(IBlockAccess world,BlockPos pos,IBlockState state) {
        // Reads the harvester recorded for the current harvest; when this returns false, getDrops
        // adds nothing at all, not even the parent's drops.
        return MinecraftGlue.isRealPlayer(harvesters.get()); //only yield something to a (real) player
    }
    
    @Override
    protected int func_176232_d(IBlockState state) { return _NONGIANT_DECAY; }
    
    @Override
    public Item func_180660_a(IBlockState state,Random rand,int fortune) {
        return MinecraftGlue.Items_air; //never drops self
    }
    
    @Override
    public void getDrops(NonNullList<ItemStack> drops,IBlockAccess world,BlockPos pos,IBlockState state,int fortune) {
        if (!allowDrops(world,pos,state)) return;
        
        super.getDrops(drops,world,pos,state,fortune);
        // Extra loot only happens when the config enables block drops; otherwise only the parent's
        // drops are added.
        if (PinklyConfig.getInstance().includeBlockDrops()) {
            int chance = func_176232_d(state);
			if (fortune>0) {
				if (fortune>(MinecraftGlue.HIGH_FORTUNE+1)) fortune=MinecraftGlue.HIGH_FORTUNE+1;
				// Each fortune level doubles the reduction: fortune 1 gives 64-4=60, fortune 2
				// gives 56, fortune 3 gives 48, and fortune 5 would reach 0, which the floor
				// raises to 16.
				chance -= 2 << fortune;
				if (chance<16) chance=16;
			}
            boolean somethingDropped = false;
            final Random rand = PinklyBlock.randrand(world);
            if (rand.nextInt(chance)==0) {
                int wildcard = -1;
                // Weakened leaves pass the oak meta to the sapling picker, and other variants pass
                // -1.
                if (state.func_177229_b(field_176239_P)==_WEAKENED) wildcard = BlockPlanks.EnumType.OAK.func_176839_a();
                drops.add(GreenLitterRegistry.randomSapling(null,rand,wildcard)); //beanstalk leaves drop regular tree saplings too (oak for weakened type)
                somethingDropped = true;
            }
            // One harvest gives at most one extra item: the table is tried only when the sapling
            // roll missed, and never for enchanted leaves.
            if (!somethingDropped && state.func_177229_b(field_176239_P)!=_ENCHANTED) {
                // The pick is uniform over all 32 slots, so with 7 filled slots an item drops
                // about 7 times in 32, and an empty slot adds nothing.
                final Item dropitem = _DROPS[rand.nextInt(_DROPS.length)];
                if (dropitem!=null) {
                    if (dropitem==PinklyItems.blood_leech) drops.add(BloodLeech.randomLeech(rand)); //special case for dropping BloodLeech items
                    else drops.add(new ItemStack(dropitem)); //otherwise we drop the registered item
                }
            }
        }
    }
    
    @Override
    public boolean canSilkHarvest(World world,BlockPos pos,IBlockState state,EntityPlayer player) {
        // Silk touch is refused only for enchanted leaves of this block; every other state defers
        // to the parent.
        return (state.func_177230_c()==this && state.func_177229_b(field_176239_P)==_ENCHANTED) ?false :super.canSilkHarvest(world,pos,state,player);
    }
     
    @Override
    public boolean isShearable(ItemStack item,IBlockAccess world,BlockPos pos) {
        final IBlockState state = world.func_180495_p(pos);
        // Reads the state at pos again, so shears work on every variant except enchanted, and also
        // when another block stands there.
        return (state.func_177230_c()!=this || state.func_177229_b(field_176239_P)!=_ENCHANTED);
    }
    
    
    /**
     * Bonus roll with 1-in-chance odds. Enchanted leaves outside lightweight difficulty cap chance
     * at the RARE tick value. A hit gives a golden apple, or living gold crystals if chance is
     * still above 32 after the cap, and any miss gives one to four gold nuggets. Other variants
     * give one nugget on a hit.
     */
    @Override
    protected void func_176234_a(World world, BlockPos pos, IBlockState state, int chance) {
	  	if (!PinklyConfig.getInstance().includeBlockDrops()) return;
      	if (state.func_177229_b(field_176239_P)==_ENCHANTED && !MinecraftGlue.isLightweightDifficulty(world)) {
            if (chance>PinklyConfig.DropFrequency.RARE.tickvalue) chance = PinklyConfig.DropFrequency.RARE.tickvalue;
            if (world.field_73012_v.nextInt(chance)==0 && MinecraftGlue.isLikelyRealPosition(world, pos)) {
                Item dropitem = MinecraftGlue.Items_golden_apple;
                if (chance>32) dropitem = PinklyItems.living_gold_crystals;
                func_180635_a(world,pos, new ItemStack(dropitem));
            } else { 
                func_180635_a(world,pos, new ItemStack(MinecraftGlue.Items_gold_nugget,1+RANDOM.nextInt(4)));
            }
	  	} else if (world.field_73012_v.nextInt(chance)==0 && MinecraftGlue.isLikelyRealPosition(world, pos)) {
	        func_180635_a(world,pos,new ItemStack(MinecraftGlue.Items_gold_nugget));
	  	}
    }
    
    @Override
    public int getExpDrop(IBlockState state,IBlockAccess world,BlockPos pos,int fortune) {
	  	final BlockPlanks.EnumType variant = state.func_177229_b(field_176239_P);
	  	// Only protector and enchanted leaves give experience; weakened and trap leaves return 0.
	  	if ((variant==_PROTECTOR) || (variant==_ENCHANTED)) {
            final Random prnd = PinklyBlock.randrand(world);
            // Base amount is 0 to 2 for protector and 0 to 4 for enchanted. Fortune 1 adds
            // nothing; higher fortune, capped at HIGH_FORTUNE, adds another 0 to fortune, so
            // enchanted with fortune 3 gives 0 to 7 when the cap allows 3.
            int Xp  = MathHelper.func_76136_a(prnd,0,variant==_ENCHANTED ?4 :2);
            if (fortune>1) {
                if (fortune>MinecraftGlue.HIGH_FORTUNE) fortune=MinecraftGlue.HIGH_FORTUNE;
                Xp += MathHelper.func_76136_a(prnd,0, fortune);
            }
            return Xp;
        }
        return 0;
    }
    
    
    /**
     * Only protector and trap leaves react, and not at lightweight difficulty. The config rate is
     * rolled on the player's own random source. Golden equipment blocks the response unless a
     * second roll falls below the player's leaf-protector chance.
     */
    private void respondToDirectLooting(World world,BlockPos pos,IBlockState state,EntityPlayer player) {
	  	final BlockPlanks.EnumType variant = state.func_177229_b(field_176239_P);
	  	if (variant!=_PROTECTOR && variant!=_TRAP) return;
      	if (MinecraftGlue.isLightweightDifficulty(world)) return;
      	//
      	final Random prnd = player.func_70681_au();
        if (PinklyConfig.getInstance().rateForBeanstalkLeafSquirmies().hit(prnd)) {
            final ItemStack with = MinecraftGlue.getPlayerUsingItem(player);
            if (!BeanstalkUtils.isShieldedWithGoldenEquipment(player,with) || prnd.nextFloat()<BeanstalkUtils.getDropLeafProtectorsChanceForPlayer(player)) {
                boolean levitating = player.func_70644_a(MinecraftGlue.Potion_levitation);
                if (variant==_TRAP && !levitating) {
                    // Checks the block under the player's feet; if it is any leaf, it becomes trap
                    // leaves and the player is snared in place.
                    final BlockPos feetpos = new BlockPos(player).func_177977_b();
                    final IBlockState feet = world.func_180495_p(feetpos);
                    if (feet.func_177230_c().isLeaves(feet, world, feetpos)) { //turn leaves underfoot into trap leaves
                        world.func_175656_a(feetpos, func_176223_P().func_177226_a(field_176239_P,BlockPlanks.EnumType.SPRUCE)); //and snare the player in them
                        player.func_70110_aj();
                        // Marking the player as levitating here stops the levitation cloud below
                        // from also firing.
                        levitating = true;
                    }
                }
                // The levitation cloud, lasting 30 ticks, is the fallback only when no infestation
                // spawned and the player is neither levitating nor snared.
                if (!InfestedBlockHelper.spawnInfestation(world.func_72935_r(),world,pos,1,ILocationRandom.CenteredAt,player) && !levitating) {
                    InfestedBlockHelper.spawnRemnantCloud(world,pos,-1,MinecraftGlue.PotionType_harmless,MinecraftGlue.Potions.newPotionTypeEffect(MinecraftGlue.Potion_levitation,30,0));
                }
          }
        }
    }
    
    /**
     * Only trap leaves act on entities; with no collision box (see func_180646_a), entities can
     * move into them.
     */
    @Override
    public void func_180634_a(World worldIn,BlockPos pos,IBlockState state,Entity entityIn) {
        if (state.func_177229_b(field_176239_P)==_TRAP) {
            entityIn.func_70110_aj(); //bit of a leaf-surprise ;)
        }
    }
    
    @Override
    @Nullable
    public AxisAlignedBB func_180646_a(IBlockState state,IBlockAccess world,BlockPos pos) {
        // Trap leaves return the block's empty box constant and others their normal bounds, so
        // only trap leaves can be walked into.
        return state.func_177229_b(field_176239_P)==_TRAP ? field_185506_k : state.func_185900_c(world,pos);
    }
    
    @Override
    public void func_176208_a(World world,BlockPos pos,IBlockState state,EntityPlayer player) {
        // The looting response runs only on the server and only for a non-null survival player.
        if (player==null || world.field_72995_K || !MinecraftGlue.getPlayerInSurvival(player)) return;
        respondToDirectLooting(world,pos,state,player);
    }
    
    @Override
	public void func_180663_b(World world,BlockPos pos,IBlockState state) {
        // Does not call the parent; it only removes a tile entity when the state reports having
        // one.
        if (hasTileEntity(state)) {
            world.func_175713_t(pos); //*shouldn't* have a TE but clean up if one is there
        }
	}   
    
    @Override
    public void func_180650_b(World world,BlockPos pos,IBlockState state,Random rand) {
        //no random ticks: these leaves never decay
    }
    
    // IMultiColored (overs)
    
    /**
     * This tint color is just for our different leaf variants.
     */
    @Override
    public int getColorFrom(final IBlockState state,final IBlockAccess world,final BlockPos pos,final int tintIndex) {
        // A null state is treated as protector; tintIndex is ignored.
        final Comparable<?> val = state==null ? _PROTECTOR :state.func_177229_b(field_176239_P);
		// Weakened maps to the drying color, enchanted to the pink color, trap to the trap color,
		// and any other variant to the normal color.
		return val==_WEAKENED ?_DRYING_BLOCK_COLOR :(val==_ENCHANTED ?_PINKLY_BLOCK_COLOR :(val==_TRAP ?_TRAPPD_BLOCK_COLOR :_NORMAL_BLOCK_COLOR));
    }
    
    // CreativeTabs (overs)
    
    @Override 
    public void func_149666_a(CreativeTabs tab,NonNullList<ItemStack> list) {
        // Adds one stack of each of the four variants, in the order protector, trap, weakened,
        // enchanted, whatever tab is passed.
        list.add(new ItemStack(this,1,_PROTECTOR.func_176839_a()));
        list.add(new ItemStack(this,1,_TRAP.func_176839_a()));
        list.add(new ItemStack(this,1,_WEAKENED.func_176839_a())); 
        list.add(new ItemStack(this,1,_ENCHANTED.func_176839_a()));
    }
    
    // Rendering (same as regular leaves)
    
    @Override
    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        // Rendering, opacity and side culling all copy the vanilla leaves block, so these leaves
        // look the way vanilla leaves do.
        return MinecraftGlue.Blocks_leaves.func_180664_k();
    }
    
    @Override
    public boolean func_149662_c(IBlockState state) {
        return MinecraftGlue.Blocks_leaves.func_149662_c(state);
    }
    
    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_176225_a(IBlockState state,IBlockAccess world,BlockPos pos,EnumFacing side) {
        return MinecraftGlue.Blocks_leaves.func_176225_a(state,world,pos,side);
    }
    
    // IMultiTextured
    
    @Override
    public int[] getInventoryRenderingMetas() {
        // Metas 0 to 3 are the four plank types that the old leaf block supports, which covers
        // every variant here.
        return new int[] { 0,1,2,3 };
    }
    
    @Override
    public String[] getInventoryRenderingNames() {
        // A single name for all four metas; the variants differ only in tint.
        return new String[] { oid() };
    }
    
    // ItemStack helpers
    
    public static ItemStack regularLeaves(final int amount) {
        // Regular leaves are the weakened variant; this needs PinklyItems.beanstalk_leaf_block to
        // be set before it is called.
        return new ItemStack(PinklyItems.beanstalk_leaf_block,amount,_WEAKENED.func_176839_a());
    }
    //
    // Private stuff
    //
    
    private static final String _OID = "beanstalk_leaves";
    private static final String _i18n_OID = "pnk_"+_OID;
    
    // Rendering metadata
    
    static final int _INVENTORY_COLOR = 0x48b518;
    /**
     * Block tints returned by getColorFrom, one for each variant group.
     */
    static final int _NORMAL_BLOCK_COLOR = 0x698c1c;
    static final int _DRYING_BLOCK_COLOR = 0x86851c;
    static final int _PINKLY_BLOCK_COLOR = 0xaa1738;
    static final int _TRAPPD_BLOCK_COLOR = 0x5f801a;
    
    // Other related metadata
    
    static final BlockPlanks.EnumType _WEAKENED = BlockPlanks.EnumType.OAK;
    static final BlockPlanks.EnumType _PROTECTOR = BlockPlanks.EnumType.JUNGLE; //trigger leaf protectors when broken
    static final BlockPlanks.EnumType _ENCHANTED = BlockPlanks.EnumType.BIRCH;
    static final BlockPlanks.EnumType _TRAP = BlockPlanks.EnumType.SPRUCE; //trap
    
    // On-harvest loot table and initialization; empty slots drop nothing.
    
    private static final Item[] _DROPS = new Item[32];
    
    static final void initDrops() {
        // 43 is only the starting capacity of the list; the copy loop takes exactly 32 entries.
        final ArrayList<Item> l = new ArrayList<>(43);
        l.add(MinecraftGlue.Items_stick);
        l.add(PinklyItems.blood_leech);
        l.add(MinecraftGlue.Items_string);
        l.add(PinklyItems.silverfish_dust);
        l.add(PinklyItems.stalk_nuts);
        l.add(MinecraftGlue.Items_gold_nugget);
        l.add(MinecraftGlue.Items_spider_eye);
        //
        final int n=l.size(); for (int i=0;i<(_DROPS.length-n);i++) l.add(null);
        // Shuffling moves items to random slots but does not change their odds, since getDrops
        // picks a slot uniformly.
        Collections.shuffle(l,PinklyBlock.randrand(null));
        //
        for(int i=0;i<_DROPS.length;i++) _DROPS[i] = l.get(i);
    }
   
}
