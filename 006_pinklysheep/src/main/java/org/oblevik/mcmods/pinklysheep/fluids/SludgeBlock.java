/*
 * Models an aging sludge block: the 0–15 AGE is the only value kept in metadata, while SNOWY is
 * recomputed from the block above whenever the actual state is asked for. Age decides the stage,
 * fertility, grub drops and whether a poisonous fertilizer may push it back. Aging itself is gated
 * by the configured rate and by nearby slurry in isAgingInhibited. On collision, shouldSink runs
 * on the actual state, then a one-in-three roll applies a potion chosen by choiceOfHarming, then
 * the parent's collision logic runs; SludgeSandBlock overrides these hooks to change each step.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStem;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyPoopBlock;
import org.oblevik.mcmods.pinklysheep.apis.BioWasteStage;
import org.oblevik.mcmods.pinklysheep.apis.IBioWasteGrowable;
import org.oblevik.mcmods.pinklysheep.apis.IFertilizer;
import org.oblevik.mcmods.pinklysheep.apis.IPoisoned;
import org.oblevik.mcmods.pinklysheep.apis.ISuperFertilizer;

/**
 * Dense, squishy sludge block.
 */
public class SludgeBlock extends PinklyPoopBlock implements IPoisoned, IMultiTextured {

    protected SludgeBlock(final String oid, final int endstate) {
        super(oid, PinklyMaterials.sludge, null, endstate, true);
        
        // Every new state starts at age 0 and not snowy, so getAge reads 0 until aging raises it.
        this.func_180632_j(field_176227_L.func_177621_b().func_177226_a(AGE, 0).func_177226_a(SNOWY, false));
        
        this.func_149711_c(1);
        this.func_149752_b(50);
        this.func_149672_a(MinecraftGlue.Block_soundType_Slime);
        // Borrows the slime block's slipperiness, so entities slide on sludge the way they do on
        // slime.
        MinecraftGlue.copySlipperiness(this, MinecraftGlue.Blocks_slime_block);
        this.setHarvestLevel(SHOVEL, WOOD_LEVEL);

        this.func_149647_a(MinecraftGlue.CreativeTabs_misc);

        this.autoregister();
    }

    public SludgeBlock() {
        // SludgeSandBlock calls the protected constructor with endstate 0 instead of 6.
        this("sludge_block", 6);
    }

    /**
     * Really basic bounding box for rendering and collision detection.
     */
    @Override
    public AxisAlignedBB func_180646_a(final IBlockState state, final IBlockAccess world, final BlockPos pos) {
        return field_185506_k;
    }

    public IBlockState func_176203_a(final int meta) {
        // Out-of-range metadata falls back to age 0; for example meta 16 or -1 gives age 0, while
        // meta 9 gives age 9.
        return this.func_176223_P().func_177226_a(AGE, meta<0 || meta>15 ? 0 : meta);
    }

    @Override
    public int func_176201_c(final IBlockState state) {
        // Only the age is stored; SNOWY is left out and rebuilt by the next method from the block
        // above.
        return (Integer)state.func_177229_b(AGE);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, AGE, SNOWY);
    }

    @Override
    public IBlockState func_176221_a(final IBlockState state, final IBlockAccess world, final BlockPos pos) {
        final Block block = world.func_180495_p(pos.func_177984_a()).func_177230_c();
        // True when the block directly above is snow or a snow layer; this is worked out on each
        // call and never written to the world.
        return state.func_177226_a(SNOWY, block==MinecraftGlue.Blocks_snow || block==MinecraftGlue.Blocks_snow_layer);
    }

    /**
     * These are internal states to block and shouldn't be visible/requested by any caller.
     */
    public IProperty<?>[] getNonRenderingProperties() {
        return new IProperty<?>[] { SNOWY };
    }

    public int func_180651_a(final IBlockState state) {
        // Returns the same value as the metadata, which is the age.
        return func_176201_c(state);
    }

    /**
     * A very ill form of slowing and poisoning motif.
     */
    protected Potion choiceOfHarming(final EntityLivingBase entity, final Random rand, final IBlockState state) {
        // Entities that pass the first test get the heal potion, spiders get weakness, and
        // everything else gets poison.
        return entity.func_70662_br() ? MinecraftGlue.Potion_heal : MinecraftGlue.NPE.isaSpider(entity, true) ?
               MinecraftGlue.Potion_weakness : MinecraftGlue.Potion_poison;
    }

    /**
     * Hook for subtypes to increase or modify the general harm caused by bumping into this block.
     */
    protected void onEntityHarmedByCollision(final EntityLivingBase entity, final Random random, final IBlockState state, final Potion with) {
        // does nothing
    }

    /**
     * Invoked to deliver slowing and poisoning goodness.
     */
    @Override
    public void func_180634_a(final World world, final BlockPos pos, final IBlockState state, final Entity entity) {
        // Uses the actual state rather than the stored one, because only the actual state carries
        // SNOWY, which shouldSink reads.
        if (this.shouldSink(world, this.func_176221_a(state, world, pos), entity)) {
            entity.func_70110_aj();
        }
        if (entity instanceof EntityLivingBase) {
            final EntityLivingBase living = (EntityLivingBase)entity;
            // A null potion skips all harm; subtypes can return null to opt out.
            final Potion potion = this.choiceOfHarming(living, world.field_73012_v, state);
            if (potion!=null) {
                //entity loses the battle 1 of 3
                if (world.field_73012_v.nextInt(3) == 0) {
                    // The hook runs only when the effect was actually applied, so subtypes add
                    // harm only on a real hit.
                    final boolean applied = SlurryBlock.addIllPotionEffect((EntityLivingBase)entity, potion, 5);
                    if (applied) {
                        this.onEntityHarmedByCollision((EntityLivingBase)entity, world.field_73012_v, state, potion);
                    }
                }
            }
        }
        // The parent's collision logic runs last, after sinking and harm are settled.
        super.func_180634_a(world, pos, state, entity);
    }
    
    /**
     * Nothing can be placed on top of sludge.
     */
    @Override
    public boolean canPlaceTorchOnTop(final IBlockState state, final IBlockAccess world, final BlockPos pos) {
        return false;
    }
    
    /**
     * Always drops when blown up.
     */
    @Override
    public boolean func_149659_a(final Explosion ex) {
        return true;
    }
    
    /**
     * Can you survive on this great stuff?
     */
    @Override
    public boolean canSustainPlant(final IBlockState state, final IBlockAccess world, final BlockPos pos, final EnumFacing direction, final IPlantable plantable) {
        // Only the upward face counts; stems are always accepted, and other plants go through the
        // bio-waste check with the non-strict IsSlurry test.
        return (direction==EnumFacing.UP && 
                (plantable instanceof BlockStem || PinklyPoopBlock.isPossibleToSurviveOnBioWaste(world, pos, plantable, IsSlurry.check)));
    }

    /**
     * Is this sludge able to support crop life?
     */
    public boolean isFertile(final IBlockState state) {
        // States of any other block are never fertile.
        if (state.func_177230_c()!=this) return false;
        final int age = this.getAge(state);
        // Fertile only for ages 3 to 12: age 2 gives false, 3 and 12 give true, 13 gives false.
        return (age>SludgeBlock._AGE_FRESH_SLUDGE && age<SludgeBlock._AGE_DETERIORATE);
    }

    public int getMaturityAge() {
        return SludgeBlock._AGE_MAX;
    }

    public int getAge(final IBlockState state) {
        // Returns 0 for states of other blocks, so callers can pass any state safely.
        return state.func_177230_c()==this ? (Integer)state.func_177229_b(AGE) : 0;
    }

    /**
     * Returns the state with the given age, capped at the maximum age.
     */
    @Override
    protected IBlockState getAge(final IBlockState state, int newAge) {
        // For example, a requested age of 20 is stored as 15.
        if (newAge>SludgeBlock._AGE_MAX) {
            newAge = SludgeBlock._AGE_MAX;
        }
        return state.func_177226_a(AGE, newAge);
    }

    @Override
    public BioWasteStage getAgeStage(final IBlockState state) {
        final int age = this.getAge(state);
        // Age 0–2 maps to MATURE, 3–12 to PRIME and 13–15 to AGED.
        return (age<SludgeBlock._AGE_DETERIORATE ? (age<=SludgeBlock._AGE_FRESH_SLUDGE ? BioWasteStage.MATURE : BioWasteStage.PRIME) : BioWasteStage.AGED);
    }

    /**
     * Matches any liquid slime block, or only the slurry blocks themselves when strict.
     */
    public static final class IsSlurry implements Predicate<IBlockState> {

        /**
         * Shared instances; check is the loose variant passed to survival and exposure tests.
         */
        public static final IsSlurry check = new IsSlurry(false);
        public static final IsSlurry check_strict = new IsSlurry(true);

        private final boolean _strictFlag;

        public IsSlurry(final boolean strict) {
            this._strictFlag = strict;
        }

        /**
         * Return <code>true</code> if state block is slimy.
         */
        public boolean apply(final IBlockState instate) {
            // A null state never matches.
            boolean match = false;
            if (instate!=null) {
                final Block block = instate.func_177230_c();
                if (!this._strictFlag) {
                    if (block instanceof ILiquidSlimeBlock) {
                        match = true;
                    }
                } else {
                    final Class<?> klass = block.getClass();
                    // Compares exact classes, so a subclass of SlurryBlock or HellSlurryBlock does
                    // not match in strict mode.
                    match = (klass==SlurryBlock.class || klass==HellSlurryBlock.class);
                }
            }
            return match;
        }
    }

    /**
     * Aging is inhibited by the configured rate and by any slurry nearby.
     * @see isExposedTo()
     */
    @Override
    protected boolean isAgingInhibited(final World world, final BlockPos blockpos, final IBlockState state) {
        // Aging is blocked when the rate is off, when the random roll misses, or when slurry is
        // found by isExposedTo with the loose check.
        final PinklyConfig.MaturationFrequency frequency = PinklyConfig.getInstance().rateSludgeDegenerates();
        // For example, with a frequency value of 4 and no slurry nearby, aging can proceed on
        // about one call in four.
        return (frequency.isOff()
                || world.field_73012_v.nextInt(frequency.value)!=0
                || isExposedTo(world, blockpos, IsSlurry.check, 2, true));
    }

    /**
     * Returns <code>true</code> if the given poisonous fertilizer can modify our sludge stage.
     */
    @Override
    public boolean canAlterStage(final ItemStack with, final IBlockState state) {
        boolean can = false;
        final int age = this.getAge(state);
        // A full age of 15 can never change. Ages 13–14 accept any poisonous fertilizer, while
        // younger sludge needs a super fertilizer, and even then only a poisonous one.
        if (age!=SludgeBlock._AGE_MAX && (age>=SludgeBlock._AGE_DETERIORATE || with.func_77973_b() instanceof ISuperFertilizer)) {
            if (with.func_77973_b() instanceof IFertilizer) {
                can = ((IFertilizer) with.func_77973_b()).isPoisonous(); 
            }
        }
        return can;
    }

    /**
     * Only the <code>SludgeBlock.canAlterStage(...)</code> 'poisonous' fertilizers can make
     * a change.
     */
    @Override
    public boolean alterStage(final World world, final BlockPos blockpos, final IBlockState state, final BioWasteStage to, final ItemStack with) {
        boolean updated = false;
        final Item item = with.func_77973_b();
        // Items that are not fertilizers, or are not poisonous, leave the block untouched and
        // report false.
        final boolean effective = (item instanceof IFertilizer ? ((IFertilizer) item).isPoisonous() : false);
        if (effective){
            final int age = this.getAge(state);
            // Same gate as canAlterStage, repeated here because alterStage can be called without
            // it.
            if (age!=SludgeBlock._AGE_MAX && (age>=SludgeBlock._AGE_DETERIORATE || item instanceof ISuperFertilizer)) {
                int want_age;
                if (item instanceof ISuperFertilizer) { 
                    want_age = SludgeBlock._AGE_FRESH_SLUDGE;
                } else if (item instanceof SludgeVitaup) { 
                    want_age = SludgeBlock._AGE_PRIME;
                } else {
                    // A plain poisonous fertilizer lowers the age by one on a one-in-three roll;
                    // -1 marks a miss.
                    want_age = (world.field_73012_v.nextInt(3)==0 ? age-1 : -1);
                }
                // Only lowers the age and never to 0 or below; for example, age 14 with a hit
                // becomes 13, while a miss leaves 14.
                if (want_age>0 && want_age<age) {
                    // Flag 3 notifies neighbors and sends the change to clients.
                    world.func_180501_a(blockpos, this.getAge(state, want_age), 3);
                }
                // Reports true once the age gate passes, even if the roll missed and nothing was
                // written.
                updated = true;
            }
        }
        return updated;
    }

    /**
     * Village protectors never sink. Players with both enchantments are mostly kept afloat, and snow
     * on top gives everyone a small chance to stay up.
     */
    protected boolean shouldSink(final World world, final IBlockState state, final Entity entity) {
        // Village protectors never sink.
        boolean should = !PinklyDamageSource.isVillageProtector(entity);
        if (should) { //obviously not if a village protector like iron golem!
            if (!(entity instanceof EntityPlayer)) {
                // Non-players always sink unless snow is on top, which gives them a one-in-four
                // chance to stay up.
                if ((Boolean)state.func_177229_b(SNOWY)) {
                    should = (world.field_73012_v.nextInt(4)!=0);
                }
            } else {
                final EntityPlayer player = (EntityPlayer)entity;
                boolean determined = false;
                final int levelA = EnchantmentHelper.func_185292_c(player);
                // The player needs both enchantment levels above zero before the enchantment rule
                // applies.
                if (levelA>0) {
                    final int levelB = EnchantmentHelper.func_185294_d(player);
                    if (levelB>0) {
                        // If either level is 1, the player sinks one time in four; if both are 2
                        // or more, the player never sinks.
                        if (levelA==1 || levelB==1) should = (world.field_73012_v.nextInt(4)==0); else should = false;
                        determined = true;
                    }
                }
                // Without both enchantments, snow gives the player a one-in-ten chance to stay up;
                // otherwise the player sinks.
                if (!determined && ((Boolean)state.func_177229_b(SNOWY))) {
                    should = (world.field_73012_v.nextInt(10)!=0);
                }
            }
        }
        return should;
    }

    /**
     * Shows the stack's age in the tooltip.
     */
    @Override
    public void addInformation(final ItemStack stack, final List tooltip, final boolean advanced) {
        final int age = stack.func_77960_j();
        // Age 0 and values above 15 add no tooltip line.
        if (age>0 && age<=SludgeBlock._AGE_MAX) {
            tooltip.add(MinecraftGlue.Strings.translateFormatted("tooltip.age", age, SludgeBlock._AGE_MAX));
        }
    }
    
    /**
     * Particle spawned as a warning; <code>null</code> for none.
     */
    protected EnumParticleTypes warningParticle() {
        // Subtypes return another particle or null; SludgeSandBlock returns clouds.
        return EnumParticleTypes.SMOKE_NORMAL;
    }

    /**
     * Spits out little stinker particles to say 'stay the hell away'.
     */
    @Override @SideOnly(Side.CLIENT)
    public void func_180655_c(final IBlockState state, final World world, final BlockPos pos, final Random rand) {
        // The parent's display effects run first, then the warning particle, if any.
        super.func_180655_c(state, world, pos, rand);
        final EnumParticleTypes particleType = this.warningParticle();
        if (particleType != null) {
            MinecraftGlue.Effects.spawnWarningParticle(world, pos, rand, particleType);
        }
    }

    @Override
    public int[] getInventoryRenderingMetas() {
        // Inventory variants are derived from the AGE property, one for each age value.
        return PinklyBlock.getAgeMetas(SludgeBlock.AGE);
    }
    
    @Override
    public String[] getInventoryRenderingNames() {
        return PinklyBlock.getAgeNames(this, SludgeBlock.AGE);
    }
    
    @Override
    public boolean isHarmfulFor(final Object object) {
        if (object instanceof PinklyBlock.BlockXyz) {
            final PinklyBlock.BlockXyz xyz = (PinklyBlock.BlockXyz)object;
            final Block block = xyz.state.func_177230_c();
            // For a poisonous bio-waste plant, harm depends on the block below: harmful only if
            // that block is this sludge at age 13 or more. getAge returns 0 for other blocks, so
            // anything else below counts as harmless.
            if (block instanceof IBioWasteGrowable && block instanceof IPoisoned) {
                final IBlockState sludge = xyz.world.func_180495_p(xyz.pos.func_177977_b());
                return (this.getAge(sludge)>=SludgeBlock._AGE_DETERIORATE);
            }
        }
        // Any other object is treated as harmed.
        return true;
    }

    /**
     * Creatures spawn on this only in the nether.
     */
    @Override
    public boolean canCreatureSpawn(final IBlockState state, final IBlockAccess world, final BlockPos pos, final EntityLiving.SpawnPlacementType type) {
        // Spawning is allowed only in the nether; accessors that are not a World always refuse.
        return world instanceof World ? inNether((World)world, pos) : false;
    }

    /**
     * Only fertile sludge can breed grubs.
     */
    @Override
    public void addSquirmyDrops(final List<ItemStack> drops, final World world, final BlockPos pos, final IBlockState state, int fortune) {
        // Needs a world, fertile sludge, and either fortune 3 or more or a hit on the rare drop
        // roll.
        if (world!=null && this.isFertile(state) && (fortune>=3 || PinklyConfig.DropFrequency.RARE.hit(world.field_73012_v))) {
            // Low fortune is raised to 2 one time in 32, which boosts the grub drop passed to
            // addLivingDrops.
            if (fortune<2 && world.field_73012_v.nextInt(32)==0) {
                fortune = 2;
            }
            addLivingDrops(PinklyItems.sludgegrub, drops, world, fortune);
        }
    }

    /**
     * Occasionally corrupts one of the directly touching blocks.
     */
    @Override
    protected void doPooplyEffectsUpdate(final World world, final BlockPos pos, final IBlockState state, final boolean inhibited, final Random rand) {
        final PinklyConfig.MaturationFrequency frequency = PinklyConfig.getInstance().rateSlurryRotsOthers();
        // Corruption happens only on calls where the configured rot rate hits.
        if (frequency.hit(rand)) {
            final List<PinklyBlock.BlockXyz> touching = PinklyBlock.getAllSurroundingDirectly(world, pos, SlurryBlock.IsCorruptible.check_sludge, true);
            if (!touching.isEmpty()) {
                // Picks one candidate at random and replaces it with the block state the check
                // stored in its data.
                final PinklyBlock.BlockXyz corrupted = touching.get(rand.nextInt(touching.size()));
                world.func_175656_a(corrupted.pos, (IBlockState)corrupted.data);
            }
        }
    }

    /**
     * AGE runs from 0 to 15, so the whole age fits in block metadata.
     */
    protected static final int _AGE_MAX = 15;
    protected static final int _AGE_DETERIORATE = 13;
    protected static final int _AGE_PRIME = 6;
    protected static final int _AGE_FRESH_SLUDGE = 2;

    public static final PropertyInteger AGE = PropertyInteger.func_177719_a("age", 0, SludgeBlock._AGE_MAX);
    /**
     * SNOWY is never saved and is always derived from the block above.
     */
    public static final PropertyBool SNOWY = PropertyBool.func_177716_a("snowy");
}
