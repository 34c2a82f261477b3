/*
 * Base block for animal waste that ages step by step on ticks until it reaches a maturity age,
 * then turns into the aged block stored at its slot in `PinklyItems.aged_poop_blocks`. Each server
 * tick first checks for light deprivation. It then asks subclasses whether aging is inhibited,
 * advances the age, and, when that step allows it, gives fungi a chance before running the waste's
 * other effects. A per-tick transfer object is passed from the inhibition check into the age
 * update. Breaking the block yields its constituent item. When the config allows it, squirmy and
 * seed drops are added through hooks that do nothing here.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.apis.BioWasteStage;
import org.oblevik.mcmods.pinklysheep.apis.IBioWaste;
import org.oblevik.mcmods.pinklysheep.apis.IBioWasteGrowable;
import org.oblevik.mcmods.pinklysheep.apis.IBioWastePlantable;

/**
 * Common base for the animal waste block types.
 */
public abstract class PinklyPoopBlock extends PinklyBlock implements IBioWaste {
    public static final int DEFAULT_COMPOST_HYDRATE_RANGE = MinecraftGlue.DEFAULT_FARMLAND_HYDRATE_RANGE();
    public static final int MAX_COMPOST_HYDRATE_RANGE = MinecraftGlue.MAX_WATER_FLOW_RANGE();
    protected static final int _MAX_AGE = 15;
    protected static final int _MAX_SQUIRMY_SPAWN_LIGHT = 10;
    /**
     * `isLightValidForFungiGrowth` uses this as an exclusive bound: light 12 is valid, light 13 is
     * not.
     */
    protected static final int _MAX_FUNGI_SPAWN_LIGHT = 13;


    protected PinklyPoopBlock(String oid, Material material, ItemStack constituent_item, int aged_poop_slot, boolean delay_build) {
        super(oid,material,false);

        // Rejects a slot outside the aged-block array with `IllegalArgumentException`, so
        // `getMaturedState` can index that array directly.
        Validate.inclusiveBetween(0, PinklyItems.aged_poop_blocks.length-1, aged_poop_slot);
        _constituentItem = constituent_item;
        _agedPoopIndex = aged_poop_slot;
        func_149647_a(MinecraftGlue.CreativeTabs_block);
        func_149675_a(true);
        // With `delay_build` set, the caller must call `autoregister` itself later.
        if (!delay_build) autoregister();
    }

    public PinklyPoopBlock(String oid, ItemStack constituent_item, int aged_poop_slot, boolean delay_build) {
        this(oid,PinklyMaterials.manure,constituent_item,aged_poop_slot,delay_build);
    }

    protected abstract IBlockState getAge(IBlockState current, int new_age);

    protected IBlockState getMaturedState() {
        return PinklyItems.aged_poop_blocks[_agedPoopIndex];
    }

    /**
     * Returns `false` for every explosion.
     */
    public boolean func_149659_a(Explosion explosion) {
        return false;
    }

    protected boolean isBreakDropDestroyed(int age, Random rand) {
        return false;
    }

    /**
     * `isBreakDropDestroyed` is `false` by default, so only subclasses can turn the drop into air.
     * Otherwise a non-null constituent item replaces the default drop item.
     */
    @Override
    public Item func_180660_a(IBlockState blockstate, Random random, int fortune) {
        Item drop;
        final int age = this.getAge(blockstate);
        if (isBreakDropDestroyed(age,random)) {
            drop = MinecraftGlue.Items_air;
        } else {
            drop = super.func_180660_a(blockstate, random, fortune);
            if (_constituentItem!=null) drop = _constituentItem.func_77973_b();
        }
        return drop;
    }

    /**
     * The drop's damage value comes from the constituent stack, or 0 when there is none.
     */
    @Override
    public int func_180651_a(IBlockState blockstate) {
        int meta = 0;
        if (_constituentItem!=null) {
            meta = _constituentItem.func_77960_j();
        }
        return meta;
    }

    /**
     * The larger of the default count and the constituent stack size is used: a default of 1 with
     * a stack of 4 drops 4.
     */
    @Override
    public int quantityDropped(IBlockState bstate, int fortune, Random rand) {
        int count = func_149679_a(fortune,rand); // default for b type
        if (_constituentItem!=null) {
            final int is = MinecraftGlue.ItemStacks_getSize(_constituentItem);
            if (is>count) count = is;
        }
        return count;
    }

    /**
     * The default drop is always added. The squirmy and seed hooks run only for a real `World` and
     * when the config enables block drops.
     */
    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess blocks, BlockPos posn, IBlockState b_info, int fortune) {
        super.getDrops(drops,blocks,posn,b_info,fortune); //add default block
        if (blocks instanceof World && PinklyConfig.getInstance().includeBlockDrops()) {
            World world = (World)blocks;
            addSquirmyDrops(drops,world,posn,b_info,fortune);
            addViableSeedDrops(drops,world,b_info,fortune);
        }
    }

    /**
     * Replaces the block with its light-deprived state when the block above is dark and
     * blocks most light.
     *
     * @param current_state the current state info for the block
     * @return {@code true} if the block was replaced with its light-deprived state, {@code false} otherwise
     */
    protected boolean isLightDeprived(World world, BlockPos posn, IBlockState current_state, Random rand) {
        final IBlockState dead_or_dying_state = getLightDeprivedState(current_state);
        // A null state means this block has no light-deprived form, so it never counts as
        // deprived.
        if (dead_or_dying_state==null) return false;
        final BlockPos ua = posn.func_177984_a();
        // All three must hold: the area around the block above is loaded, its light is below 4,
        // and its opacity is above 2. Light 3 with opacity 3 replaces the block; light 4 does not.
        if (world.func_175697_a(ua,1) && world.func_175671_l(ua)<4 && world.func_180495_p(ua).getLightOpacity(world,ua)>2) {
            world.func_175656_a(posn,dead_or_dying_state);
            return true;
        }
        return false;
    }

    /**
     * `isLightDeprived` can already have replaced the block, which skips aging for this tick.
     * `growFungi` re-reads the state because `doAgeUpdate` may have changed it, while
     * `doPooplyEffectsUpdate` gets the state from the start of the tick.
     */
    public void func_180650_b(World world, BlockPos posn, IBlockState blockstate, Random rand) {
        if (MinecraftGlue.isaServerWorld(world) && world.func_175697_a(posn,1) && !isLightDeprived(world,posn,blockstate,rand)) {
            // The object comes from `newCallTransferObject`, which is null by default. The same
            // object reaches both the inhibition check and the age update, so a subclass can carry
            // data between them within one tick.
            final Object dto = newCallTransferObject();
            final boolean halt_update = isAgingInhibited(world,posn,blockstate,dto);
            if (doAgeUpdate(world,posn,blockstate,halt_update,dto)) {
                growFungi(world,posn,world.func_180495_p(posn),rand);
            }
            doPooplyEffectsUpdate(world,posn,blockstate,halt_update,rand);
        }
    }

    public boolean isFertile(World world, BlockPos posn) {
        return isFertile(world.func_180495_p(posn));
    }

    @Override
    public boolean isFertile(IBlockState state) {
        return false;
    }

    @Override
    public boolean isHarmfulFor(Object o) {
        return false;
    }

    protected boolean isLightValidForFungiGrowth(int lightev, World world, IBlockState blockstate) {
        return lightev < _MAX_FUNGI_SPAWN_LIGHT;
    }

    @Override
    public float getGrowthChanceFor(World world, BlockPos posn, IBlockState blockstate, float default_c) {
        return default_c;
    }

    @Override
    public boolean canAlterStage(ItemStack with, IBlockState current_thing) {
        return false; //NEUTER STAGE ALTERATION
    }

    protected boolean isAgingInhibited(World world, BlockPos blockpos, IBlockState blockstate) {
        return false;
    }

    protected Object newCallTransferObject() {
        return null;
    }

    /**
     * By default the transfer object is ignored and the three-argument check decides; that check
     * returns `false` here.
     */
    protected boolean isAgingInhibited(World world, BlockPos blockpos, IBlockState blockstate, Object ctransfer) {
        return isAgingInhibited(world,blockpos,blockstate);
    }

    /**
     * When aging is inhibited, the state is left alone and the fungus chance is simply "still
     * below maturity". At maturity age the block becomes the aged block with no fungus chance.
     * Below it, the age goes up by one: with a maturity of 7, going from age 2 to 3 allows fungi,
     * but going from 1 to 2 does not. An age above maturity changes nothing and returns `false`.
     */
    protected boolean doAgeUpdate(World world, BlockPos blockpos, IBlockState blockstate, boolean aging_inhibited, Object ctransfer) {
        boolean fungal_chance = false;
        final int age = getAge(blockstate);
        final int maturity_age = getMaturityAge();
        if (aging_inhibited) {
            return age<maturity_age;
        }
        if (age==maturity_age) {
            world.func_175656_a(blockpos,getMaturedState());
        } else if (age<maturity_age) {
            final int new_age = age+1;
            world.func_180501_a(blockpos, getAge(blockstate,new_age), ageChangedUpdateFlag(new_age));
            fungal_chance = maturity_age<3 || new_age>2; //no fungi on young blocks
        }
        return fungal_chance;
    }

    /**
     * Requires air directly above and a positive neighbour light check.
     */
    public static final boolean canCheckIfGrowableUp(World world, BlockPos posn) {
        BlockPos aa = posn.func_177984_a();
        return world.func_175623_d(aa) && canCheckNeighborsLight(world,posn);
    }

    // Hook for fungal growth on this block; does nothing by default.
    protected void growFungi(World world,BlockPos posn,IBlockState blockstate, Random rand) {
    }

    @Override
    public boolean alterStage(World world, BlockPos blockpos, IBlockState blockstate, BioWasteStage nerfed, ItemStack with) {
        return false; //NEUTER STAGE ALTERATION
    }

    public static final ItemStack squirmyDrop(@Nullable Item squirmy, int num) {
        // A null item yields the empty stack rather than a stack of nothing.
        return squirmy!=null ? new ItemStack(squirmy,num) : MinecraftGlue.ItemStacks_NULLSTACK();
    }

    /**
     * Spawns only if the frequency is on, a 1-in-`df.value` roll hits, and the position is loaded.
     * The worm appears at the block's corner coordinates, lifted by 0.08, with a small random
     * horizontal push. Returns `true` only when an entity was added.
     */
    public static final boolean squirmySpawn(World world, BlockPos posn, PinklyConfig.DropFrequency df, Item squirmy, Random rand) {
        boolean spawned = false;
        if (!df.isOff() && rand.nextInt(df.value)==0 && world.func_175667_e(posn)) {
            final ItemStack worm = squirmyDrop(squirmy,1);
            EntityItem entityworm = !MinecraftGlue.ItemStacks_isEmpty(worm) ? new EntityItem(world,
                    (posn.func_177958_n()), (posn.func_177956_o()+0.08F), (posn.func_177952_p()), worm) : null;
            if (entityworm!=null) {
                entityworm.field_70159_w = rand.nextGaussian() * 0.05D;
                entityworm.field_70179_y = rand.nextGaussian() * 0.05D;
                world.func_72838_d(entityworm);
                spawned = true;
            }
        }
        return spawned;
    }

    /**
     * Add a random number of squirmy drops of type <code>squirmy</code> to <code>drops</code>.
     * A <code>fortune</code> of zero is treated as 1 and values above 4 as 4; from 1 up to
     * 2*<code>fortune</code> squirmies are added. A negative <code>fortune</code> adds exactly 1.
     *
     * @param squirmy the slithering drop type we should use
     * @param drops the list to add the squirmies too; unchanged if <code>squirmy</code> is null
     * @param fortune hint on number of dropped items, or <code>-1</code> if we should ignore fortune
     * @param rand shared {@code Random} to use for drop gen; if <code>null</code> we'll use our own
     */
    public static final void addLivingDrops(@Nonnull Item squirmy, @Nonnull List<ItemStack> drops, @Nullable World world, int fortune, @Nullable Random rand) {
        if (rand==null) rand = randrand(world);
        if (fortune==0) ++fortune;
        if (fortune>4) fortune = 4;
        // Worked example: fortune 3 draws `nextInt(6)`, giving 1 to 6; fortune 9 is clamped to 4,
        // giving 1 to 8; fortune -1 gives exactly 1.
        final int count = 1+(fortune<0 ? 0 : rand.nextInt(2*fortune));
        ItemStack drop = squirmyDrop(squirmy,count);
        if (!MinecraftGlue.ItemStacks_isEmpty(drop)) {
            drops.add(drop);
        }
    }

    /**
     * Convenience that adds increasing, random nbr of squirmy drops to <code>drops</code>.
     * See {@link #addLivingDrops(Item, List, World, int, Random)} for details.
     */
    public static final void addLivingDrops(@Nonnull Item squirmy, @Nonnull List<ItemStack> drops, @Nullable World world, int fortune) {
        addLivingDrops(squirmy,drops,world,fortune,null);
    }

    /**
     * The block state is not used; only the earthworm item differs from `addLarvae` and
     * `addBlightGrubs`.
     */
    protected static final void addWorms(List<ItemStack> drops, World world, IBlockState istate, int fortune) {
        addLivingDrops(PinklyItems.earthworm,drops,world,fortune);
    }

    protected static final void addLarvae(List<ItemStack> drops, World world, IBlockState istate, int fortune) {
        addLivingDrops(PinklyItems.larva,drops,world,fortune);
    }

    protected static final void addBlightGrubs(List<ItemStack> drops, World world, IBlockState istate, int fortune) {
        addLivingDrops(PinklyItems.grub,drops,world,fortune);
    }

    @Override
    public void addSquirmyDrops(List<ItemStack> drops, World world, BlockPos posn, IBlockState istate, int fortune) {}

    @Override
    public void addViableSeedDrops(List<ItemStack> drops, World world, IBlockState istate, int fortune) {}

    //
    // Return: 3 when the new age is one of our age thresholds, otherwise 4 (default).
    //
    protected int ageChangedUpdateFlag(int new_age) {
        int block_update_flags = 0x4;
        if (_ageThresholds!=null) for(final int nug : _ageThresholds) {
            if (new_age==nug) {block_update_flags=0x3;break;}
        }
        return block_update_flags;
    }

    /**
     * A null predicate falls back to `growthwater`. Only a real `World` and a seed that is
     * bio-waste plantable or growable can pass. The check then looks for that predicate starting
     * at distance 1, up to the default compost hydrate range.
     */
    public static final boolean isPossibleToSurviveOnBioWaste(IBlockAccess world, BlockPos posn, IPlantable seed, Predicate<IBlockState> belowThis) {
        if (belowThis==null) belowThis=PinklyBlock.IsLikeLiquid.growthwater;
        boolean is = false;
        if (world instanceof World) {
            if (seed instanceof IBioWastePlantable || seed instanceof IBioWasteGrowable) { //no hydrating plain ol farmland
                is = isExposedTo((World)world,posn,belowThis,1,DEFAULT_COMPOST_HYDRATE_RANGE,false,false);
            }
        }
        return is;
    }

    protected void doPooplyEffectsUpdate(World world, BlockPos blockpos, IBlockState blockstate, boolean aging_inhibited, Random rand) {}

    protected IBlockState getLightDeprivedState(IBlockState current) {
        return null;
    }
    //
    //INSTANCE DATA...
    //
    protected ItemStack _constituentItem;
    protected final int _agedPoopIndex;
    /**
     * Ages that use update flag 3 instead of 4; null means none.
     */
    protected int[] _ageThresholds;
}
