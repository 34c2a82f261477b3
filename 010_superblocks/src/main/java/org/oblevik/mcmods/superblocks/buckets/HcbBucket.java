package org.oblevik.mcmods.superblocks.buckets;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.block.Block;
import net.minecraft.block.BlockCauldron;
import net.minecraft.block.BlockDynamicLiquid;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityLlama;
import net.minecraft.entity.passive.EntityMooshroom;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBucket;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.event.entity.player.FillBucketEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.superblocks.common.Burnable;
import org.oblevik.mcmods.superblocks.common.HcbAware;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbMaterials;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbProfile;
import org.oblevik.mcmods.superblocks.common.HcbUtils;
import org.oblevik.mcmods.superblocks.common.MinecraftGlue;

/**
 * A general-purpose customizable bucket. Each bucket is linked to a
 * {@link HcbProfile}, is filled with a content block (air when empty), may be
 * bottomless, and gets its scoop, fill, drink and stacking behaviours from its
 * {@link HcbBucketConfig}.
 * 
 * @see HcbBucketsBuilder the recommended way to make HcbBucket flavors
 */
public class HcbBucket extends ItemBucket implements HcbAware, Burnable
{
    /**
     * One bucket per registered id; lookups of unregistered ids return null once any bucket
     * exists.
     */
    static final Map<HcbOid, HcbBucket> INSTANCES = new HashMap<>();
    public static final Block CONTENT_AIR = MinecraftGlue.Blocks_air;
    public static final Block CONTENT_WATAH = MinecraftGlue.Blocks_flowing_water;
    public static final Block CONTENT_LAVAH = MinecraftGlue.Blocks_flowing_lava;

    /**
     * Each content block is a distinct instance compared by identity, as in onDrinkDrunk.
     */
    public static final Block CONTENT_MOILK = new BlockDynamicLiquid(HcbMaterials.moilk)
    {};
    public static final Block CONTENT_MSTEW = new BlockDynamicLiquid(HcbMaterials.mstew)
    {};
    public static final Block CONTENT_RESIN = new BlockDynamicLiquid(HcbMaterials.resin)
    {};
    public static final Block CONTENT_SAP = new BlockDynamicLiquid(HcbMaterials.sap)
    {};

    public static final Item getInstance(HcbOid oid) {
        // Fails with IllegalStateException until at least one bucket is registered.
        Validate.validState(INSTANCES.size()>0, "HcbBucket module must be properly initialized (see HcbBucketsBuilder)");
        return INSTANCES.get(oid);
    }

    public static final Item getEmpty() {
        return getInstance(HcbOid.Empty_Bucket);
    }

    public static final Item getBigEmpty() {
        return getInstance(HcbOid.Empty_BigBucket);
    }

    public static final Item getBottomlessEmpty() {
        return getInstance(HcbOid.Empty_Bucket_Inf);
    }

    public static final Item getEmptyTap() {
        return getInstance(HcbOid.Empty_Bucket_Tap);
    }

    public static final Item getWatah() {
        return getInstance(HcbOid.Watah_Bucket);
    }

    public static final Item getBigWatah() {
        return getInstance(HcbOid.Watah_BigBucket);
    }

    public static final Item getBottomlessWatah() {
        return getInstance(HcbOid.Watah_Bucket_Inf);
    }

    public static final Item getLavah() {
        return getInstance(HcbOid.Lavah_Bucket);
    }

    public static final Item getBigLavah() {
        return getInstance(HcbOid.Lavah_BigBucket);
    }

    public static final Item getBottomlessLavah() {
        return getInstance(HcbOid.Lavah_Bucket_Inf);
    }

    public static final Item getMoilk() {
        return getInstance(HcbOid.Moilk_Bucket);
    }

    public static final Item getBigMoilk() {
        return getInstance(HcbOid.Moilk_BigBucket);
    }

    public static final Item getResin() {
        return getInstance(HcbOid.Resin_Bucket);
    }

    /**
     * Returns null for an empty stack, a non-bucket item, or a bucket with a bottom; the scan
     * compares by identity.
     */
    static final HcbBucket isaBottomless(ItemStack stack) {
        if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
            Item item = stack.func_77973_b();
            for (HcbBucket bucket : INSTANCES.values()) {
                if (bucket==item) {
                    return bucket._bottomless ? bucket : null;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as isaBottomless; a bottomless empty bucket is not multiuse.
     */
    static final HcbBucket isaMultiuse(ItemStack stack) {
        if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
            Item item = stack.func_77973_b();
            for (HcbBucket bucket : INSTANCES.values()) {
                if (bucket==item) {
                    return bucket.isMultiuse() ? bucket : null;
                }
            }
        }
        return null;
    }

    protected final HcbProfile _oid;
    protected final Block _filled_with;
    protected final boolean _bottomless;
    protected final HcbBucketConfig _config;

    protected HcbBucket(HcbProfile oid, Block filledWith, boolean bottomless, HcbBucketConfig config) {
        super(filledWith);
        Validate.isTrue(oid.isContainer(), "A HCB bucket's profile MUST align as a Container");
        Validate.notNull(filledWith, "A non-null 'content' is required for bucket even if just air");
        Validate.notNull(config, "A non-null bucket configuration is required");
        this._oid = oid;
        this._config = config;
        this._filled_with = filledWith;
        this._bottomless = bottomless;
        // The stack limit comes from the config, and bottomless buckets keep their whole stack
        // when scooping.
        this.field_77777_bU = config.getMaxstack();
        func_77655_b(oid.fmlid())
         .func_77637_a(HcbUtils.bestTab(oid, MinecraftGlue.CreativeTabs_misc));
    }

    @Override
    public final HcbProfile hcblink() {
        return _oid;
    }

    public final boolean isBottomless() {
        return _bottomless;
    }

    /**
     * A bucket is multiuse when it is filled and bottomless.
     *
     * @return true if bucket is not empty and has no bottom
     *
     * @see #isEmpty
     */
    public boolean isMultiuse() {
        return !isEmpty()&&isBottomless();
    }

    public final boolean isEmpty() {
        // Emptiness is identity with the air content block.
        return _filled_with==CONTENT_AIR;
    }

    /**
     * Number of mB that can be stored inside this bucket
     *
     * @return bucket's capacity
     */
    public int getCapacityMillibuckets() {
        return 1000;
    }

    public final HcbBucket autoregister() {
        HcbUtils.autoregisterItem(this, _oid.fmlid());
        return this;
    }

    @Override
    public int burnTime(ItemStack stack) {
        return hcblink().burnTime(stack);
    }

    public final int getItemBurnTime(ItemStack stack) {
        return burnTime(stack);
    }

    // configurable and overridable behaviours
    protected ItemStack getNewEmptyBucket() {
        return new ItemStack(getEmpty());
    }

    /**
     * Convert an empty bucket to a filled (content) bucket, using the passed
     * material to determine the correct content for the specified stack of
     * empty buckets.<p>
     * 
     * Subclasses can override this method to provide the "filled" item.
     * 
     * @param emptyBuckets an empty bucket (or stack)
     * @param material the "scoop" material when filling
     * @param scooped_mB the volume scooped up
     * 
     * @return the "filled" item
     */
    protected ItemStack getFilledWith(ItemStack emptyBuckets, Material material, int scooped_mB) {
        return _config.getFilledWith(this, emptyBuckets, material);
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt) {
        return new HcbBucketFluidHandler(stack, getCapacityMillibuckets(), -1);
    }

    /**
     * Whether a sneaking player may scoop with a non-empty bucket.
     * 
     * @param currentBuckets the buckets being used to scoop
     * @param material if not null, then the material you'd like to scoop up
     * 
     * @return enable the sneak-scoop behaviour (default = false)
     */
    protected boolean canSneakScoop(ItemStack currentBuckets, Material material) {
        return false;
    }

    /**
     * Whether this bucket can scoop up the given material. Unless bottomless,
     * a configuration that accepts still liquids only requires the source to
     * be a still liquid.
     * 
     * @param material the material to fill from
     * @param sneaking if the scooping player is crouched/sneaking
     * @param stillLiquid if the source is a still liquid (null if unknown)
     * @param currentBuckets the buckets being used to scoop
     * 
     * @return bucket can scoop up material
     * 
     * @see #doScoopUp
     */
    protected boolean isScoopable(Material material, boolean sneaking, Boolean stillLiquid, ItemStack currentBuckets) {
        // stillLiquid is three-state; null, for a non-liquid block, passes only if the bucket is
        // bottomless or the config does not demand still liquids. Example: not bottomless,
        // stillLiquidsOnly true, null gives false.
        boolean is = _config.isScoopable(material) && (_bottomless || Boolean.TRUE.equals(stillLiquid)|| !_config.stillLiquidsOnly());
        return is;
    }

    /**
     * Hook to pull in some or all of the fluid surrounding a scooped block.
     * The default does not scan (returns 0).
     * 
     * @param world on which we're scanning
     * @param player scooping the fluid up
     * @param origin the primary block being scooped
     * @param material same as origin's material
     * @param scooped total volume already scooped in
     * 
     * @return additional volume you want to add
     * 
     * @see #getCapacityMillibuckets
     * @see #liquidScooped
     */
    protected int scoopSurroundings(World world, EntityPlayer player, BlockPos origin, Material material, int scooped) {
        return 0;
    }

    /**
     * The bucket has been scooped. Without an origin block or for a tap fill,
     * a full bucket's capacity is scooped; otherwise a cauldron is emptied, or
     * the origin block is removed and its surroundings scooped.
     *
     * @param world on which we're scanning
     * @param player scooping the fluid up
     * @param origin the "real" block being scooped (if not null)
     * @param material same as origin's material
     * @param scooped the volume already scooped before this call
     * 
     * @return the volume scooped up
     * 
     * @see #getCapacityMillibuckets
     * @see #scoopSurroundings
     */
    protected int liquidScooped(World world, EntityPlayer player, BlockPos origin, Material material, int scooped) {
        // A positive capacity is taken whenever there is no block or the bucket is a tap filler,
        // so the world is read below only when origin is set and this is not a tap fill.
        int added = origin == null || _config.isTapFill() ? getCapacityMillibuckets() : 0;
        if (added == 0) {
            IBlockState origin_state = world.func_180495_p(origin);
            // Any cauldron, whatever its level, is emptied to level 0 and always counts as a full
            // 1000 mB, so a level 1 cauldron still fills the bucket.
            if (origin_state.func_177230_c() instanceof BlockCauldron) {
                ((BlockCauldron) origin_state.func_177230_c())
                        .func_176590_a(world, origin, origin_state, 0);
                added = 1000;
            } else {
                // The block counts for 1000 mB only if removing it changed the world; surroundings
                // are scanned either way, with the running total passed in.
                if (world.func_175698_g(origin)) {
                    added += 1000;
                }
                added += scoopSurroundings(world, player, origin, material, scooped + added);
            }
        }
        return added;
    }

    /**
     * Called when this bucket is exposed to a surface with a fluid that can be
     * scooped up.
     *
     * @param world the current (non-null) game world
     * @param player the currently active (non-null) player
     * @param origin block position (null when not scooping a block)
     * @param material the material being scooped
     * @param currentBuckets the bucket (or stack of buckets)
     * 
     * @return the buckets after the scoop has been applied
     * 
     * @see #isScoopable
     * @see #liquidScooped
     * @see #getFilledWith
     */
    protected ActionResult<ItemStack> doScoopUp(World world, EntityPlayer player, BlockPos origin, Material material, ItemStack currentBuckets) {
        EnumActionResult result = EnumActionResult.FAIL;
        int scooped_mB;
        // Nothing scooped means FAIL with the stack untouched.
        if ((scooped_mB = liquidScooped(world, player, origin, material, 0)) > 0) {
            player.func_71029_a(StatList.func_188057_b(this)); // only counted on success
            result = EnumActionResult.SUCCESS;
            // The use statistic is still counted in creative, but the held stack comes back
            // unchanged.
            if (MinecraftGlue.getPlayerInCreative(player)) {
                return ActionResult.newResult(EnumActionResult.SUCCESS, currentBuckets);
            }
            boolean moilk_hack = false;
            int decrement = _bottomless ?  0 : 1;
            // moilk keeps a single bucket to fill from and then hands back an empty stack
            MinecraftGlue.ItemStacks_setSize(currentBuckets, MinecraftGlue.ItemStacks_getSize(currentBuckets) - decrement);
            // For the last non-bottomless bucket, the filled result replaces the held stack
            // directly instead of going into the inventory.
            if (MinecraftGlue.ItemStacks_isEmpty(currentBuckets)) {
                moilk_hack = material==HcbMaterials.moilk;
                if (!moilk_hack) {
                    MinecraftGlue.Effects.playBucketOfLiquidScoopedUp(world, player, material);
                    return ActionResult.newResult(EnumActionResult.SUCCESS, getFilledWith(currentBuckets, material, scooped_mB));
                }
                // Moilk refills a one-bucket stack, gives the filled bucket through the inventory,
                // and then returns an empty stack below.
                MinecraftGlue.ItemStacks_setSingle(currentBuckets);
            }
            MinecraftGlue.Effects.playBucketOfLiquidScoopedUp(world, player, material);
            ItemStack filledBucket = getFilledWith(currentBuckets, material, scooped_mB);
            // If the config hands back the same stack, nothing new is added to the inventory.
            if (!(filledBucket == currentBuckets)) { // reference comparison on purpose
                if (!player.field_71071_by.func_70441_a(filledBucket)) {
                    // Bottomless buckets never drop overflow, so a full inventory loses the filled
                    // copy.
                    if (!_bottomless) {
                        player.func_71019_a(filledBucket, false);
                    }
                }
            }
            if (moilk_hack) {
                currentBuckets = MinecraftGlue.ItemStacks_NULLSTACK();
            }
        }
        return ActionResult.newResult(result, currentBuckets);
    }

    /**
     * Place this bucket's content down. A null position or a tap fill counts
     * as placed; a cauldron is filled to its maximum level; otherwise the
     * content is placed into the world.
     * 
     * @param player playing the game
     * @param world the game world
     * @param where_down where will fluid go (if not null)
     * 
     * @return true if placed down (still needs to be consumed)
     * 
     * @see #func_180616_a
     */
    protected boolean liquidPlaced(EntityPlayer player, World world, @Nullable BlockPos where_down) {
        // A missing position or a tap fill counts as placed without touching the world.
        boolean placed = where_down ==  null || _config.isTapFill();
        if (!placed) {
            IBlockState blockstate = world.func_180495_p(where_down);
            if (blockstate.func_177230_c() instanceof BlockCauldron) {
                ((BlockCauldron) blockstate.func_177230_c())
                        .func_176590_a(world, where_down, blockstate, MinecraftGlue.MAX_LEVEL_CAULDRON());
                placed = true;
            } else {
                placed = func_180616_a(player, world, where_down);
            }
        }
        return placed;
    }

    /**
     * Place the bucket's content down and hand back the resulting buckets.
     *
     * @param world the current (non-null) game world
     * @param player the currently active (non-null) player
     * @param where_down where the content goes (if not null)
     * @param currentBuckets whatever is being held
     * 
     * @return result of this action with the resulting buckets
     * 
     * @see #liquidPlaced
     */
    protected ActionResult<ItemStack> doPlaceDown(World world, EntityPlayer player, @Nullable BlockPos where_down, ItemStack currentBuckets) {
        EnumActionResult result = EnumActionResult.FAIL;
        if (liquidPlaced(player, world, where_down)) {
            // The advancement trigger needs a server player and a real position.
            if (where_down!=null && (Object)player instanceof EntityPlayerMP)
                CriteriaTriggers.field_193137_x.func_193173_a((EntityPlayerMP) (Object)player, where_down, currentBuckets);
            player.func_71029_a(StatList.func_188057_b(this));
            result = EnumActionResult.SUCCESS;
            // Any content other than lava plays the water sound.
            MinecraftGlue.Effects.playBucketOfLiquidPlacedDown(world, player, _filled_with==CONTENT_LAVAH ? MinecraftGlue.Material_lava : MinecraftGlue.Material_water);
            // Only survival players use up a non-bottomless bucket; creative and bottomless keep
            // the stack.
            if (MinecraftGlue.getPlayerInSurvival(player) && !_bottomless) {
                MinecraftGlue.ItemStacks_decrBy(currentBuckets, 1);
                // The empty bucket comes from the config with air, so a flavour may return
                // something other than the plain empty bucket.
                ItemStack emptyBucket = _config.getFilledWith(this, getNewEmptyBucket(), MinecraftGlue.Material_air);
                // When the last bucket is used, the empty one replaces the held stack; otherwise
                // it goes to the inventory or is dropped.
                if (MinecraftGlue.ItemStacks_isEmpty(currentBuckets)) {
                    return ActionResult.newResult(result, emptyBucket);
                }
                if (!player.field_71071_by.func_70441_a(emptyBucket)) {
                    player.func_71019_a(emptyBucket, false);
                }
            }
        }
        return ActionResult.newResult(result, currentBuckets);
    }

    /**
     * Dispenser-style placement without a player.
     * 
     * @param world the game world
     * @param location where to place the content
     * @param currentBuckets the dispensed buckets
     * 
     * @return the resulting buckets if placed, otherwise an empty stack
     *
     * @see #func_180616_a
     */
    protected ItemStack doInitialDispense(World world, BlockPos location, ItemStack currentBuckets) {
        // Dispensing passes no player, and the result is a vanilla bucket rather than this
        // module's empty bucket.
        if (func_180616_a(null, world, location)) {
            if (!_bottomless) {
                currentBuckets = new ItemStack(MinecraftGlue.Items_bucket);
            }
            return currentBuckets;
        }
        // An empty stack signals that nothing was placed.
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }

    protected static Boolean getStillLiquid(IBlockState blockstate) {
        Boolean stillLiquid = null;
        // Only blocks with the liquid level property answer; level 0 is a source block, and any
        // other block gives null.
        if (blockstate.func_177228_b().containsKey(BlockLiquid.field_176367_b)) {
            stillLiquid = blockstate.func_177229_b(BlockLiquid.field_176367_b).intValue()==0;
        }
        return stillLiquid;
    }

    /**
     * Right click. Drinkable filled buckets start drinking via {@link #doDrink};
     * otherwise the targeted block is scooped up, tap filled or placed against.
     */
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (MinecraftGlue.ItemStacks_isEmpty(stack)) {
            return ActionResult.newResult(EnumActionResult.PASS, stack);
        }
        boolean empty = isEmpty();
        // Drinkable filled buckets never scoop or place; right click only starts drinking.
        if (!empty && _config.isDrinkable()) {
            return doDrink(stack, world, player, hand);
        }
        boolean sneaking = player.func_70093_af();
        // Liquids are hit by the ray trace only when a scoop is possible; otherwise the trace
        // passes through fluid to the block behind it.
        boolean hitIfLiquid = empty || (sneaking && canSneakScoop(stack, null));
        RayTraceResult mop = func_77621_a(world, player, hitIfLiquid);
        if (mop==null) {
            return ActionResult.newResult(EnumActionResult.PASS, stack);
        }
        FillBucketEvent event = new FillBucketEvent(player, stack, world, mop);
        // A cancelled event fails; DENY is checked below, and any other result goes on.
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return ActionResult.newResult(EnumActionResult.FAIL, stack);
        }
        EnumActionResult result = EnumActionResult.FAIL;
        if ((event.getResult()!=Event.Result.DENY) && (mop.field_72313_a==RayTraceResult.Type.BLOCK)) {
            BlockPos blockpos = mop.func_178782_a();
            if (!world.func_175660_a(player, blockpos)) {
                return ActionResult.newResult(EnumActionResult.FAIL, stack);
            }
            // Tap-fill buckets never scoop or place blocks; they fill from the targeted block with
            // no animal.
            if (_config.isTapFill()) {
                return doTapFill(stack, world, player, blockpos, null);
            }
            IBlockState blockstate = world.func_180495_p(blockpos);
            Material material = blockstate.func_185904_a();
            // Vanilla cauldrons are passed here and handled by the right-click-block handler.
            if (blockstate.func_177230_c()==MinecraftGlue.Blocks_cauldron) {
                return ActionResult.newResult(EnumActionResult.PASS, stack);
            }
            boolean placing = true;
            boolean ignored = false;
            // The assignment to ignored runs only for a filled bucket, because the left side
            // short-circuits when empty.
            if (empty || (sneaking && (ignored = canSneakScoop(stack, material)))) {
                // Editing rights are checked on the neighbouring face, as for a placement.
                if (!player.func_175151_a(blockpos.func_177972_a(mop.field_178784_b), mop.field_178784_b, stack)) {
                    return ActionResult.newResult(EnumActionResult.FAIL, stack);
                }
                Boolean stillLiquid = getStillLiquid(blockstate);
                if (isScoopable(material, sneaking, stillLiquid, stack)) {
                    return doScoopUp(world, player, blockpos, material, stack);
                }
                // Placing is left on only for a filled bucket that skipped the sneak-scoop branch.
                // An empty bucket that could not scoop does nothing, and a sneak-scoop that was
                // allowed but did not match the material does not fall back to placing.
                placing = !empty && !ignored;
            }
            if (placing) {
                BlockPos blockpos1 = blockpos.func_177972_a(mop.field_178784_b);
                if (player.func_175151_a(blockpos1, mop.field_178784_b, stack)) {
                    return doPlaceDown(world, player, blockpos1, stack);
                }
            }
        }
        return ActionResult.newResult(result, stack);
    }

    /**
     * Is this entity "tappable" with a bucket.
     * 
     * @param stack
     * @param world
     * @param player
     * @param origin
     * @param animal
     * 
     * @return material to fill from (if not null)
     */
    @Nullable
    protected Material isTappable(ItemStack stack, World world, EntityPlayer player, BlockPos origin, Entity animal) {
        Material material = null;
        // Subclasses match too, so mooshrooms count as cows; stack, world and origin are not
        // consulted.
        if ((Object)animal instanceof EntityCow || (Object)animal instanceof EntitySheep || (Object)animal instanceof EntityLlama) {
            material = HcbMaterials.moilk;
        }
        return material;
    }

    /**
     * Fill this bucket from a tappable source.
     * 
     * @param stack
     * @param world
     * @param player
     * @param origin the targeted block (if any)
     * @param animal the targeted entity (if any)
     * 
     * @return the scoop result, or FAIL if nothing could be tapped
     * 
     * @see #doScoopUp
     * @see #isTappable
     */
    protected ActionResult<ItemStack> doTapFill(ItemStack stack, World world, EntityPlayer player, BlockPos origin, Entity animal) {
        EnumActionResult result = EnumActionResult.FAIL;
        Material material = isTappable(stack, world, player, origin, animal);
        if (material!=null) {
            boolean sneaking = player.func_70093_af();
            // Passing true for stillLiquid keeps a still-liquids-only config from refusing tapped
            // sources.
            if ((isEmpty()||(sneaking&& canSneakScoop(stack, material)))&& isScoopable(material, sneaking, true, stack)) {
                BlockPos blockpos_scooped = animal==null ? origin : null; // no block to scoop from an animal
                return doScoopUp(world, player, blockpos_scooped, material, stack);
            }
        }
        return ActionResult.newResult(result, stack);
    }

    /**
     * Animal right click.
     * 
     * @param stack
     * @param world
     * @param player
     * @param animal
     * 
     * @return replacement stack
     * 
     * @see FMLEventHandler#onEntityInteract
     * @see #doTapFill
     */
    @Nullable
    public ItemStack onAnimalRightClick(ItemStack stack, World world, EntityPlayer player, EntityAnimal animal) {
        ActionResult<ItemStack> decision = doTapFill(stack, world, player, null, animal);
        player.func_184597_cx();
        return decision.func_188398_b();
    }

    /**
     * Hit a cauldron directly.
     * 
     * @param stack
     * @param world
     * @param player
     * @param blockstate the blockstate
     * @param origin the block position (not null)
     * 
     * @return the resulting stack
     */
    @Nullable
    public ItemStack onCauldronRightClick(ItemStack stack, World world, EntityPlayer player, IBlockState blockstate, BlockPos origin) {
        if (!world.func_175660_a(player, origin)) {
            return stack;
        }
        // Only the exact vanilla cauldron block reacts; other cauldron blocks give back the stack
        // unchanged.
        if (blockstate.func_177230_c()==MinecraftGlue.Blocks_cauldron) {
            boolean empty = isEmpty();
            int cauldron_level = blockstate.func_177229_b(BlockCauldron.field_176591_a);
            ActionResult<ItemStack> decision = null;
            if (empty) {
                // scoop water out of the cauldron
                if (cauldron_level>0 && isScoopable(MinecraftGlue.Material_water, player.func_70093_af(), true, stack)) {
                    decision = doScoopUp(world, player, origin, MinecraftGlue.Material_water, stack);
                }

            } else if (cauldron_level<MinecraftGlue.MAX_LEVEL_CAULDRON() && _filled_with==CONTENT_WATAH) {
                // pour water into the cauldron
                decision = doPlaceDown(world, player, origin, stack);
            }
            if (decision != null) {
                stack = decision.func_188398_b();
            }
        }
        return stack;
    }

    /**
     * Use duration; non-zero only for drinkable buckets.
     */
    @Override
    public int func_77626_a(ItemStack stack) {
        return _config.isDrinkable() ? MinecraftGlue.DEFAULT_LIQUID_USE_DURATION() : 0;
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return _config.isDrinkable() ? EnumAction.DRINK : EnumAction.NONE;
    }

    /**
     * Start drinking this bucket's content.
     * 
     * @param stack
     * @param world
     * @param player
     * @param hand
     * 
     * @return SUCCESS if the player can drink, otherwise FAIL
     */
    protected ActionResult<ItemStack> doDrink(ItemStack stack, World world, EntityPlayer player, EnumHand hand) {
        EnumActionResult result = EnumActionResult.FAIL;
        if (player.func_71043_e(_config.isDrinkableAlways())) {
            player.func_184598_c(hand);
            result = EnumActionResult.SUCCESS;
        }
        return ActionResult.newResult(result, stack);
    }

    /**
     * Finished drinking.
     * 
     * @param stack
     * @param world
     * @param consumer
     * 
     * @return buckets after the drink was taken
     */
    public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase consumer) {
        // Consumers that are not players get the stack back unchanged.
        if (consumer instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer)consumer;
            MinecraftGlue.Effects.playFoodConsumed(world, player);
            onDrinkDrunk(stack, world, player);
            if (MinecraftGlue.getPlayerInSurvival(player)) {
                MinecraftGlue.ItemStacks_decrBy(stack, 1);
            }
            player.func_71029_a(StatList.func_188057_b(this));
            ItemStack emptyBucket = _config.getFilledWith(this, getNewEmptyBucket(), MinecraftGlue.Material_air);
            if (MinecraftGlue.ItemStacks_isEmpty(stack)) {
                return emptyBucket;
            }
            if (MinecraftGlue.getPlayerInSurvival(player) && !player.field_71071_by.func_70441_a(emptyBucket)) {
                player.func_71019_a(emptyBucket, false);
            }
        }
        return stack;
    }

    protected void onDrinkDrunk(ItemStack currentBuckets, World world, EntityPlayer player) {
        // Food and cure effects apply only on the server.
        if (!world.field_72995_K) {
            _config.addFoodStats(player);
            if (_filled_with==CONTENT_MOILK) {
                MinecraftGlue.Potions.cureBadPotionEffectsWithMilkBucket(player);
            }
        }
    }

    public static final class FMLEventHandler
    {
        public static FMLEventHandler INSTANCE;
        private final boolean _new_milking_behavior;
        private final boolean _vanilla_animals_only;

        /**
         * Only the first call builds the handler; later configs are ignored.
         */
        public static FMLEventHandler init(HcbConfig config) {
            if (INSTANCE == null) {
                INSTANCE = new FMLEventHandler(config);
            }
            return INSTANCE;
        }

        private FMLEventHandler(HcbConfig config) {
            this._new_milking_behavior = config.newMilkingBehaviorsEnabled();
            this._vanilla_animals_only = config.isSuperCompatibilityMode();
        }

        /**
         * Without the new milking behaviour, only exact cow and mooshroom classes qualify, babies
         * included. With it, only adults qualify, and compatibility mode accepts only the exact
         * vanilla classes.
         */
        private boolean isTappable(EntityAnimal animal) {
            Class animalType = animal.getClass();
            boolean isCow = animalType.equals(EntityCow.class)||animalType.equals(EntityMooshroom.class);
            boolean is = isCow;
            if (_new_milking_behavior) {
                is = false;
                if (!animal.func_70631_g_()) {
                    if (_vanilla_animals_only) {
                        is = isCow||animalType.equals(EntitySheep.class)||animalType.equals(EntityLlama.class);
                    } else {
                        is = (Object)animal instanceof EntityCow||(Object)animal instanceof EntitySheep||(Object)animal instanceof EntityLlama;
                    }
                }
            }
            return is;
        }

        @SubscribeEvent
        public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
            Entity target = event.getTarget();
            // Client-side and already-cancelled interactions are left alone.
            if (target.func_130014_f_().field_72995_K||event.isCanceled()) {
                return;
            }
            if (target instanceof EntityAnimal) {
                EntityAnimal animal = (EntityAnimal)target;
                EntityPlayer player = event.getEntityPlayer();
                ItemStack holding = MinecraftGlue.getPlayerHeldItem(player, event.getHand());
                InventoryPlayer inventory = player.field_71071_by;
                if (!(holding==null)&&holding.func_77973_b() instanceof HcbBucket) {
                    if (!isTappable(animal)) {
                        // Any bucket of this type on a non-tappable animal cancels the
                        // interaction, so the animal's own right-click does not run.
                        event.setCanceled(true); // silently eat
                        return;
                    }
                    // A copy is needed because onAnimalRightClick may change the held stack in
                    // place.
                    ItemStack was_holding = holding.func_77946_l(); // to detect change
                    holding = ((HcbBucket)holding.func_77973_b()).onAnimalRightClick(holding, player.func_130014_f_(), player, animal);
                    boolean switching = !MinecraftGlue.ItemStacks_areItemStacksEqual(was_holding, holding);
                    // Bottomless stacks compare equal after use, so they are redrawn anyway.
                    boolean redrawing = switching || ((HcbBucket)holding.func_77973_b()).isBottomless();
                    if (switching) {
                        // The result is written back to the interacting hand.
                        player.func_184611_a(event.getHand(), MinecraftGlue.ItemStacks_safe(holding));
                    }
                    if (redrawing) {
                        MinecraftGlue.refreshPlayerHUD(player);
                    }
                    event.setCanceled(true);
                }
                return;
            }
        }

        @SubscribeEvent
        public void onPlayerInteract(PlayerInteractEvent.RightClickBlock event) {
            World world = event.getWorld();
            // Client clicks and clicks on a block's bottom face are ignored.
            if (world.field_72995_K||EnumFacing.DOWN==event.getFace()) {
                return;
            }
            EntityPlayer player = event.getEntityPlayer();
            IBlockState blockstate = world.func_180495_p(event.getPos());
            if (blockstate.func_177230_c() instanceof BlockCauldron) {
                InventoryPlayer inventory = player.field_71071_by;
                ItemStack holding = MinecraftGlue.getPlayerHeldItem(player, event.getHand());
                if (!(holding==null)&&holding.func_77973_b() instanceof HcbBucket) {
                    ItemStack was_holding = holding.func_77946_l();// to detect change
                    holding = ((HcbBucket)holding.func_77973_b()).onCauldronRightClick(holding, world, player, blockstate, event.getPos());
                    boolean switching = !MinecraftGlue.ItemStacks_areItemStacksEqual(was_holding, holding);
                    if (switching) {
                        player.func_184611_a(event.getHand(), MinecraftGlue.ItemStacks_safe(holding));
                        MinecraftGlue.refreshPlayerHUD(player);
                    }
                    // The event is cancelled for any bucket of this type on any cauldron block,
                    // even when nothing changed.
                    event.setCanceled(true);
                }
            }
        }
    }

    /**
     * Mapping between {@link Material} and a published name.
     *
     * @param m
     * 
     * @return friendly name for the material
     */
    static final String materialname(Material m) {
        // Moilk and mstew share one name; null and unmapped materials get fixed names.
        if (m==null)
                return "null";
        if (m==MinecraftGlue.Material_water)
                return "water";
        if (m==MinecraftGlue.Material_lava)
                return "lava";
        if (m==HcbMaterials.moilk||m==HcbMaterials.mstew)
                return "moo";
        if (m==MinecraftGlue.Material_snow)
                return "snow";
        if (m==MinecraftGlue.Material_wood)
                return "wood";
        if (m==MinecraftGlue.Material_air)
                return "air";
        if (m==MinecraftGlue.Material_grass)
                return "grass";
        return "unknown";
    }
}
