/*
 * A bucket item whose behaviour comes from an HcbProfile and the HcbConfig singleton. Right-clicks
 * enter func_77659_a, which chooses between drinking (finished in func_77654_b and onDrinkDrunk),
 * leaving cauldron clicks to other handlers, placing fluid through the superclass, and picking
 * fluid up from the targeted block. doTapFill fills the bucket from an entity's fluid handler or
 * from the fluid that isTappable picks, and the interaction handler calls it. Survival paths drain
 * a one-item copy through its fluid handler, then either swap the resulting container into the
 * hand or apply func_190918_g(1) to the held stack and hand the container out.
 */
package org.oblevik.mcmods.superblocks.buckets;

import java.lang.reflect.Method;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.passive.CowEntity;
import net.minecraft.entity.passive.MooshroomEntity;
import net.minecraft.entity.passive.SheepEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.UseAction;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.fluids.FluidActionResult;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.ItemHandlerHelper;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.oblevik.mcmods.lib.Effects;
import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.LibInfo;
import org.oblevik.mcmods.lib.LiquidType;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.IBurnable;
import org.oblevik.mcmods.lib.api.IDrinkableFluid;
import org.oblevik.mcmods.lib.impl.ItemSupport;
import org.oblevik.mcmods.lib.impl.fluid.BucketProperties;
import org.oblevik.mcmods.lib.impl.fluid.CauldronBucketful;
import org.oblevik.mcmods.lib.impl.fluid.UniversalBucketItem;
import org.oblevik.mcmods.lib.integration.ENVHelper;
import org.oblevik.mcmods.lib.integration.FluidsHelper;
import org.oblevik.mcmods.superblocks.ModInfo;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.SuperBlocks;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbProfile;
import org.oblevik.mcmods.superblocks.common.HcbUtils;
import org.oblevik.mcmods.superblocks.fluids.HcbFluids;

public class HcbUniversalBucket extends UniversalBucketItem implements IBurnable, CauldronBucketful {

    /**
     * True only for a non-empty stack whose item is this class or a subclass, so callers can cast
     * the item after this check.
     */
    @SuppressWarnings("unused")
    public final static boolean isa(final @Nullable ItemStack stack) { return !ItemStacks.isEmpty(stack) && stack.func_77973_b() instanceof HcbUniversalBucket; }

    @SuppressWarnings("ConstantConditions")
    public HcbUniversalBucket(final @Nonnull HcbProfile profile, final BucketProperties bp) {
        super(profile.fmlid(), false, bp);
        _profile = profile;
        // Adds an "is_gas" property: 1.0 when the bucket holds a gaseous fluid, 0.0 when it is
        // empty or holds any other fluid.
        this.func_185043_a(LibInfo.r("is_gas"), new IItemPropertyGetter() {
            @OnlyIn(Dist.CLIENT)
            @Override public float call(ItemStack bucket, World unused1, LivingEntity unused2) {
                final FluidStack f = ((UniversalBucketItem) bucket.func_77973_b()).getFluid(bucket);
                return f.isEmpty() ? 0.0f : (f.getFluid().getAttributes().isGaseous(f) ? 1.0f : 0.0f);
            }
        });
        // Registration comes last, after the property getter and _profile are set.
        HcbUtils.autoregisterItem(this, profile.fmlid());
    }

    /**
     * Supplies the id returned by oid() and the base burn time used by burnTime.
     */
    protected final HcbProfile _profile;

    @Override public final String oid() { return _profile.fmlid(); }
    /**
     * isEmpty() takes no stack, so the answer is per item: "bucket" for the empty-bucket item, ""
     * for filled variants.
     */
    @Override public String gid(final Object object) { return this.isEmpty()?"bucket":""; }
    @Override public final String itemid_prefix() { return "hcb_"; }

    /**
     * The cap is reached at 64 bucketfuls; for example, 3 bucketfuls give 60000 and 100 bucketfuls
     * give 1280000.
     */
    protected int getLavaBurnTime(final int bucketfuls, final ItemStack bucket) {
        /* 20000 per bucketful, capped */
        return Math.min(20000 * bucketfuls, 1280000);
    }

    /**
     * Starts from the profile's burn time and replaces it only when this is a filled-bucket item
     * whose current contents are lava-like by temperature. Empty contents and other fluids keep
     * the profile value.
     */
    public int burnTime(ItemStack bucket) {
        int bT = _profile.burnTime(bucket);
        if (!this.isEmpty()) {
            FluidStack contents = this.getFluid(bucket);
            if (!contents.isEmpty() && Fluids.IsLavaLike.temperature(contents.getFluid())) {
                bT = getLavaBurnTime(bucketfuls(contents), bucket);
            }
        }
        return bT;
    }

    @SuppressWarnings({"unused"})
    @Override
    final public int getBurnTime(ItemStack bucket) { 
        return burnTime(bucket);
    }

    /**
     * Looks up the fluid handler capability of the tile entity at pos, using the side that was
     * hit.
     */
    @Nullable IFluidHandler getTEFluidHandler(IBlockReader rworld, BlockPos pos, Direction hitside) {
        if (CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY == null){
            return null; // forge does not supply fluid handling capability
        }
        TileEntity te = rworld.func_175625_s(pos);
        return (IFluidHandler)SharedGlue.getCapability(te, CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, hitside);
    }

// DRINKING

    @SuppressWarnings("ConstantConditions")
    IDrinkableFluid getDrinkStats(final @Nonnull FluidStack contents) { return contents.isEmpty() ? IDrinkableFluid.NONE : HcbConfig.getInstance().getDrinkable(contents.getFluid()); }
    /**
     * False for the empty-bucket item, and otherwise decided by the drink stats configured for the
     * held fluid.
     */
    protected boolean isDrinkable(ItemStack bucket) { return !this.isEmpty() && getDrinkStats(getFluid(bucket)).isDrinkable(); }

    @Override
    public int func_77626_a(ItemStack bucket) {
        // For a drinkable fluid, includeCooldown chooses between SharedGlue's hearty-food duration
        // and its default liquid duration; a fluid that cannot be drunk also gives 0.
        if (this.isEmpty()) return 0;       // nothing to drink
        IDrinkableFluid stats = getDrinkStats(getFluid(bucket));
        return stats.isDrinkable() ? (stats.includeCooldown() ? SharedGlue.HEARTY_FOOD_CONSUME_DURATION() : SharedGlue.DEFAULT_LIQUID_USE_DURATION()) : 0;
    }

    @Override
    public UseAction func_77661_b(ItemStack bucket) { return this.isDrinkable(bucket) ? UseAction.DRINK : UseAction.NONE; }

    @Override
    public final boolean canFillCauldron(final BlockState blocksta, final BlockPos at, final ItemStack with) { //interface CauldronBucketful
        final FluidStack have = getFluid(with);
        // Needs a filled-bucket item holding at least 1000 units, and the fluid must be the very
        // object returned by Fluids.water(); 999 units of water is refused.
        return !isEmpty() && have.getAmount() >= 1000 && (Fluids.water() == have.getFluid());
    }

    /**
     * Sound, stat and placement note run on both sides, but draining runs only on a server world
     * for a survival player. It drains 1000 from a one-item copy, so held is untouched by the
     * drain itself. The result is null when those conditions fail or nothing drains.
     */
    @Override public ActionResult<ItemStack> onCauldronFilled(final World world, final PlayerEntity player, final BlockPos at, ItemStack held) { //interface CauldronBucketful
        ItemSupport.noteFluidPlacedAt(player, at, held); addUsedStat(player);
        Effects.playBucketOfLiquidPlacedDown(world, player, SharedGlue.Material_water);
        ActionResult<ItemStack> out = null;
        if (SharedGlue.isaServerWorld(world) && SharedGlue.getPlayerInSurvival(player)) {
            ItemStack copy = ItemStacks.copy1(held);
            IFluidHandlerItem fspi = getFluidHandler(copy);
            FluidStack consumed = fspi.drain(1000, IFluidHandler.FluidAction.EXECUTE);
            if (consumed.getAmount()>0) {
                // When func_185132_d finds the copy and the drained container equal, that
                // container replaces held; otherwise held gets func_190918_g(1), and a non-empty
                // getContainerItem result goes into the hand if it emptied, else to the player.
                if (this.isMultiuse() && ItemStack.func_185132_d(copy, fspi.getContainer())) held = fspi.getContainer();
                else {
                    held.func_190918_g(1);
                    if (!copy.func_77973_b().getContainerItem(copy).func_190926_b()) { // getContainerItem is override point
                        if (held.func_190926_b()) held = fspi.getContainer();
                        else ItemHandlerHelper.giveItemToPlayer(player, fspi.getContainer());
                    }
                }
                out = new ActionResult<>(ActionResultType.SUCCESS, held);
            }
        }
        return out;
    }

    /**
     * func_71043_e decides whether drinking may start, using the fluid's isDrinkableAlways flag;
     * on true the hand is passed to func_184598_c and the result is SUCCESS, else FAIL. The stack
     * comes back unchanged either way.
     */
    protected ActionResult<ItemStack> doDrink(ItemStack bucket, World world, PlayerEntity player, Hand hand) {
        ActionResultType result = ActionResultType.FAIL;
        if (player.func_71043_e(getDrinkStats(getFluid(bucket)).isDrinkableAlways())) {
            player.func_184598_c(hand);
            result = ActionResultType.SUCCESS;
        }
        return new ActionResult<>(result, bucket);
    }

    @Override
    public ItemStack func_77654_b(ItemStack held, World world, LivingEntity entity) {
        // Non-player entities get the stack back without any effect.
        if (SharedGlue.isaPlayer(entity)) {
            PlayerEntity player = SharedGlue.getPlayerOrNull(entity);
            Effects.playFoodConsumed(world, player);
            if (SharedGlue.getPlayerInSurvival(player)) {
                ItemStack copy = ItemStacks.copy1(held);
                IFluidHandlerItem fspi = getFluidHandler(copy);
                FluidStack consumed = fspi.drain(1000, IFluidHandler.FluidAction.EXECUTE);
                // Effects apply only when exactly 1000 units drain, so a bucket holding less than
                // a bucketful is not consumed and has no effect.
                if (consumed.getAmount()==1000) {
                    // held still holds the fluid here because only the copy was drained, so
                    // onDrinkDrunk reads the drink stats of the fluid just consumed.
                    onDrinkDrunk(held, world, player);
                    addUsedStat(player);
                    if (this.isMultiuse() && ItemStack.func_185132_d(copy, fspi.getContainer())) held = fspi.getContainer();
                    else {
                        held.func_190918_g(1);
                        if (!copy.func_77973_b().getContainerItem(copy).func_190926_b()) { // getContainerItem is override point
                            // An emptied hand is replaced by the container straight away;
                            // otherwise the container goes to the player's inventory.
                            if (held.func_190926_b()) return fspi.getContainer();
                            ItemHandlerHelper.giveItemToPlayer(player, fspi.getContainer());
                        }
                    }
                }
            } else {
                // Players outside survival get the drink's effects without draining the bucket.
                onDrinkDrunk(held, world, player); addUsedStat(player);
            }
        }
        return held;
    }

    protected void onDrinkDrunk(final ItemStack held, final World world, final PlayerEntity player) {
        // All effects are applied on the server only. Hunger gain needs a positive heal amount,
        // MILK and PLANTMILK also run the milk-bucket potion cure, thirst is applied only when
        // ENVHelper is enabled, and stats.onDrunk receives a one-item copy.
        if (SharedGlue.isaServerWorld(world)) {
            final FluidStack fluidDrunk = getFluid(held);
            final IDrinkableFluid stats = getDrinkStats(fluidDrunk);
            if (stats.getHealAmount()>0) {
                player.func_71024_bL().func_75122_a(stats.getHealAmount(), stats.getSaturationModifier());
                ItemSupport.noteItemConsumed(player, ItemStacks.copy1(held));
            }
            final LiquidType drinkType = stats.getDrinkValues();
            if (drinkType==LiquidType.MILK || drinkType==LiquidType.PLANTMILK) {
                Potions.cureBadPotionEffectsWithMilkBucket(player);
            }
            if (ENVHelper.isEnabled()) {
                ENVHelper.quenchThirst(player, drinkType.getThirstQuenched(held), drinkType.getHydrationAdded(held), drinkType.getDamageChance(held));
            }
            stats.onDrunk(ItemStacks.copy1(held), player);
        }
    }

// PLACE DOWN

    protected ActionResult<ItemStack> doPlaceDown(ItemStack held, World world, PlayerEntity player, Hand hand) {
        // Placement is the superclass behaviour; subclasses can override this hook.
        return super.func_77659_a(world, player, hand);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(final World world, final PlayerEntity player, final Hand hand) {
        ItemStack held = player.func_184586_b(hand);
        // FluidMode.ANY lets the trace hit fluid blocks, which the pickup path below needs.
        RayTraceResult rtr = func_219968_a(world, player, RayTraceContext.FluidMode.ANY);
        FluidStack contents = getFluid(held);
        if (!contents.isEmpty()) {
            // Drinking is tried only when the player is not aiming at a block. A failed drink is
            // returned unless the player sneaks, and sneaking falls through to placing.
            if (getDrinkStats(contents).isDrinkable()
                && (rtr==null || rtr.func_216346_c()!=RayTraceResult.Type.BLOCK)) {
                ActionResult<ItemStack> r = doDrink(held, world, player, hand);
                if (r.func_188397_a()==ActionResultType.SUCCESS || !SharedGlue.isEntitySneaking(player)) return r;
            }
            if (rtr!=null && rtr.func_216346_c()==RayTraceResult.Type.BLOCK) {
                BlockState hit = world.func_180495_p(((BlockRayTraceResult)rtr).func_216350_a());
                // A hit on Blocks.field_150383_bp returns PASS without placing, leaving that click
                // to other handlers.
                if (hit.func_177230_c()==Blocks.field_150383_bp) return new ActionResult<>(ActionResultType.PASS, held);
            }
            // Only a lone multi-use bucket held while sneaking skips placing. For example, count
            // 1, multi-use, sneaking falls through to the pickup code, so a partly filled bucket
            // can take in more fluid.
            if (held.func_190916_E()>1 || !this.isMultiuse() || (this.isMultiuse() && !SharedGlue.isEntitySneaking(player))) {
                return doPlaceDown(held, world, player, hand);
            }
        }
        if (rtr!=null && rtr.func_216346_c()==RayTraceResult.Type.BLOCK) {
            ActionResultType r = ActionResultType.PASS; BlockPos pos=((BlockRayTraceResult)rtr).func_216350_a(); ItemStack one_bucket=ItemStacks.copy1(held);
            // Pickup works on a one-item copy, so a stack of several empty buckets fills just one.
            FluidActionResult outcome = tryPickupFluid(one_bucket, player, world, pos, ((BlockRayTraceResult)rtr).func_216354_b()); // looks at side hit
            if (outcome.isSuccess()) {
                r = ActionResultType.SUCCESS; ItemStack filled_bucket = outcome.result;
                // In creative the held stack is left as is; in survival the held stack gets
                // func_190918_g(1) and the filled bucket goes into the emptied hand or to the
                // player.
                if (SharedGlue.getPlayerInSurvival(player)) {
                    held.func_190918_g(1);
                    if (held.func_190926_b()) held = filled_bucket;
                    else ItemHandlerHelper.giveItemToPlayer(player, filled_bucket);
                }
                // Only a full bucket is noted, and only on a server world.
                if (SharedGlue.isaServerWorld(world) && isFull(filled_bucket)) {
                    ItemSupport.noteBucketFilled(player, filled_bucket);
                }
            }
            return new ActionResult<>(r, held);
        }
        return new ActionResult<>(ActionResultType.PASS, held);
    }

// TAP SOURCES

    @SuppressWarnings("UnusedParameters")
    protected /*non-final*/ FluidStack isTappable(final ItemStack bucket, final PlayerEntity player, final BlockPos hitpos, final @Nullable LivingEntity entity) {
        FluidStack extractable = FluidStack.EMPTY;
        if (entity!=null && !SharedGlue.isaBabyAnimal(entity)) {
            Class<?> entityClass = entity.getClass();
            boolean extras = HcbFluids.present(HcbFluids.MOOSHROO_STEW_BUCKET);
            boolean non_cows_allowed = HcbConfig.getInstance().newMilkingBehaviorsEnabled();
            if (entityClass==CowEntity.class) extractable = new FluidStack(Fluids.milk(), 1000);
            else if (entityClass==MooshroomEntity.class) extractable = new FluidStack(extras?HcbFluids.MOOSHROO_STEW:Fluids.milk(), 1000);
            else if (non_cows_allowed && entityClass==SheepEntity.class) extractable = new FluidStack(extras?HcbFluids.SHEEP_MILK:Fluids.milk(), 1000);
        }
        return extractable;
    }

    @SuppressWarnings("UnusedParameters")
    protected /*non-final*/ void onEntityTapped(final ItemStack held, final PlayerEntity player, final @Nonnull Entity entity, final IFluidHandler left) {
        if (!SharedGlue.getPlayerInCreative(player) && SharedGlue.isaServerWorld(player.func_130014_f_())) {
        }
    }

    /**
     * The default result is FAIL on a server world and SUCCESS otherwise. Tapping is tried for the
     * empty-bucket item, or for a multi-use bucket held while sneaking that is not full; a filled,
     * non-sneaking bucket returns the default at once.
     */
    protected /*non-final*/ ActionResult<ItemStack> doTapFill(ItemStack bucket, PlayerEntity player, BlockPos hit, final @Nullable LivingEntity entity) {
        boolean ss = SharedGlue.isaServerWorld(player.func_130014_f_());
        boolean full = (!this.isEmpty() && isFull(bucket));
        ActionResultType result = ss?ActionResultType.FAIL:ActionResultType.SUCCESS;
        if (this.isEmpty() || (this.isMultiuse() && SharedGlue.isEntitySneaking(player) && !full)) {
            FluidStack sampling = null; IFluidHandler source = null;
            final IFluidHandler livingTank = this.getFluidHandler(entity);
            if (livingTank!=null) {
                // An entity with its own fluid handler is used only if its first non-empty fluid
                // has at least 1000 units, and then isTappable is not consulted.
                sampling = Fluids.getFirstNonEmpty(livingTank);
                if (sampling!=null && sampling.getAmount()>=1000) {
                    source = livingTank;
                }
            } else {
                sampling = this.isTappable(bucket, player, hit, entity);
                if (sampling!=null && sampling.getAmount()>=1000) {
                    // wrap the tapped fluid so the bucket can be filled from it
                    FluidTank wrapper = new FluidTank(sampling.getAmount());
                    // The tank's capacity equals the sampled amount, so the fill takes all of it.
                    wrapper.fill(sampling, IFluidHandler.FluidAction.EXECUTE);
                    source = wrapper;
                }
            }
            // sampling is non-null whenever source is set, so using its amount is valid here;
            // filling happens only on a server world.
            if (source!=null && ss) {
                FluidActionResult filled = FluidUtil.tryFillContainerAndStow(bucket, source, SharedGlue.getPlayerInventoryHandler(player), sampling.getAmount(), player, true);
                if (filled.isSuccess()) {
                    bucket = filled.getResult();
                    if (entity!=null) onEntityTapped(bucket, player, entity, source);
                    result = ActionResultType.SUCCESS;
                }
            }
        }
        return new ActionResult<>(result, bucket);
    }

// FILL OUT REACHABLE FREE BUCKET-BASED INVENTORY

    @Override
    public void func_150895_a(final ItemGroup tab, final NonNullList<ItemStack> items) {
        // The empty-bucket item lists one instance. A filled item lists one stack per configured
        // fluid, passing true to the config for every item except ModItems.filled_large_bucket.
        if (!this.isHiddenByDefault() && this.func_194125_a/*isInGroup*/(tab)) {
            if (this.isEmpty()) {
                items.add(this.createInstance(this));
            } else {
                for (final Fluid fluid : HcbConfig.getInstance().getDisplayedBucketFluids(this!=ModItems.filled_large_bucket)) {
                    final ItemStack bucket = this.getEmptyContainer().func_77946_l();
                    final FluidStack supplied = new FluidStack(fluid, this.getCapacity());
                    final IFluidHandlerItem fspi = getFluidHandler(bucket.func_77946_l());
                    // A fluid whose fill takes less than the full capacity is left out of the
                    // list.
                    if (fspi!=null && fspi.fill(supplied, IFluidHandler.FluidAction.EXECUTE)==supplied.getAmount()) {
                        ItemStack filled_bucket = fspi.getContainer();
                        items.add(filled_bucket);
                    }
                }
            }
        }
    }

// OPTIONAL JEI INTEGRATION OVERRIDE

    static Method _JEI_ColorGetter = null;

    @OnlyIn(Dist.CLIENT)
    public final static void initFluidColorGetter() {
        if (ModIntegration.JEI.isLoaded()) { // since i'm hacking a JEI feature, make sure its on if any of its classes are referenced
            try {
                Class<?> colorGetter = Class.forName("mezz.jei.color.ColorGetter");
                _JEI_ColorGetter = colorGetter.getMethod("getColors", TextureAtlasSprite.class, Integer.TYPE, Integer.TYPE);
                FluidsHelper.initFinalize(ModInfo.ID, new FluidsHelper.SPILink() {
                    @Override public ModIntegration modid() { return ModInfo.ID; }
                    @Override public int getColorFrom(FluidStack f) {
                        // Returns 0xFFFFFF when the method was not resolved, JEI is not loaded,
                        // the fluid is empty, no sprites exist, the returned list is empty, or the
                        // invocation throws.
                        if (_JEI_ColorGetter!=null && ModIntegration.JEI.isLoaded() && !f.isEmpty()) {
                            TextureAtlasSprite[] sprites = ForgeHooksClient.getFluidSprites(SuperBlocks.runtime.getClientWorld(), BlockPos.field_177992_a/*shouldn't matter*/, f.getFluid().func_207188_f());
                            if (sprites.length>0) {
                                try {
                                    @SuppressWarnings("unchecked") List<Integer> colors = (List<Integer>)_JEI_ColorGetter.invoke(null, sprites[0], 0xFFFFFF, 1);
                                    if (!colors.isEmpty()) return colors.get(0);
                                } catch (Throwable e) {
                                    // fall back to white
                                }
                            }
                        }
                        return 0xFFFFFF;
                    }
                });
            } catch (Throwable ig) {
                ModInfo.LOG.warn("Unable to initialize JEI fluids texture color hook! ({})", ExceptionUtils.getRootCauseMessage(ig));
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    @Override public boolean isShowingUiTips(@SuppressWarnings("UnusedParameters") ItemStack unused) { return !Tooltips.isHidden(ModInfo.ID); }

    protected boolean addFluidToDisplayStrings(@SuppressWarnings("UnusedParameters") final boolean tip){
        // Base hook that adds no fluid text; subclasses may return true.
        return false;
    }

    @Override
    public ITextComponent func_200295_i(final ItemStack bucket) {
        final FluidStack f = Fluids.sameOrNull(getFluid(bucket));
        ITextComponent display;
        if (f==null) {
            display = super.func_200295_i(bucket);
        } else {
            display = new TranslationTextComponent(this.func_77667_c(bucket), new Object[]{f.getDisplayName(), this.bucketfuls(f), this.getBucketCapacity()});
        }
        return display;
    }

}
