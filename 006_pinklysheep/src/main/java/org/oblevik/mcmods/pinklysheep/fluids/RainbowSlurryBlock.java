package org.oblevik.mcmods.pinklysheep.fluids;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;
import org.oblevik.mcmods.pinklysheep.PinklyFluidBlock;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.apis.BioWasteStage;
import org.oblevik.mcmods.pinklysheep.apis.IBioWaste;

/**
 * Just like a regular PinklyFluidBlock in most respects, except it heals
 * players, villagers, village protectors and horses/pack animals standing
 * in it, and reacts with fecund dirt and nearby mycelium.
 */
public final class RainbowSlurryBlock extends PinklyFluidBlock {
	
    public RainbowSlurryBlock(final Fluid fluid) {
        super("rainbow_slurry_block", PinklyMaterials.pinklywater, fluid);
    }

    private boolean shouldHeal(final Entity entity) {
        boolean heal = false;
        // Every other entity kind returns false, so the cast to EntityLivingBase is reached only
        // for the listed kinds.
        if ((entity instanceof EntityPlayer) || (entity instanceof EntityVillager) || PinklyDamageSource.isVillageProtector(entity) 
                || MinecraftGlue.isLivingHorseOrPackAnimal(entity))
            heal = ((EntityLivingBase)entity).func_110143_aJ() < ((EntityLivingBase)entity).func_110138_aP();
        return heal;
    }

    /**
     * For mostly-full fluid will also cure negative potion effects; always
     * applies a small healing effect.
     */
    public void func_180634_a(final World world, final BlockPos pos, final IBlockState state, final Entity entity) {
        if (shouldHeal(entity)) {
            // The magnitude is compared, so a filled percentage of -0.6 counts like 0.6 and cures,
            // while -0.4 does not.
            if (Math.abs(this.getFilledPercentage(world, pos)) >= 0.5F)
                MinecraftGlue.Potions.cureAllBadEffects(MinecraftGlue.getPlayerOrNull(entity));
            // This small heal is applied on every call that passes shouldHeal, regardless of fill
            // level.
            this.addIllPotionEffect((EntityLivingBase)entity, MinecraftGlue.Potion_heal, 5);
        }
    }

    /**
     * This quasi-random effect shows as happy villager particles.
     */
    @SideOnly(Side.CLIENT)
    public void func_180655_c(final IBlockState state, final World world, final BlockPos pos, final Random rand) {
        MinecraftGlue.Effects.spawnWarningParticle(world, pos, rand, EnumParticleTypes.VILLAGER_HAPPY);
    }

    @Override
    public void func_180650_b(final World world, final BlockPos pos, final IBlockState state, final Random rand) {
        // The inherited tick runs first; updateSlurryTick may then remove this block.
        super.func_180650_b(world, pos, state, rand);
        updateSlurryTick(world, pos, state, rand);
    }

    /**
     * Test for mycelium, recording in the block's data the state it should be
     * converted to (albino mycelium). With the 'any' flag also matches immature
     * mycelium (becomes regular mycelium) and pinked mycelium (stays as is).
     */
    public static final class IsMycelium implements Predicate<PinklyBlock.BlockXyz> {
        /**
         * Shared instances with no mutable state. check matches only plain mycelium; any also
         * matches immature and pinked mycelium.
         */
        public static final IsMycelium check = new IsMycelium(false);
        public static final IsMycelium any = new IsMycelium(true);

        private final boolean _anyFlag;

        IsMycelium(boolean any) {
            super();
            this._anyFlag = any;
        }

        /**
         * Side effect: blockxyz.data is written only when the result is true, so callers should
         * read data only from matches.
         */
        public boolean apply(final PinklyBlock.BlockXyz blockxyz) {
            final Block block = blockxyz.state.func_177230_c();
            boolean is = (block == MinecraftGlue.Blocks_mycelium);
            if (is)
                blockxyz.data = PinklyItems.albino_mycelium_block.func_176223_P();
            else if (this._anyFlag) {
                if (block == PinklyItems.immature_mycelium_block) {
                    is = true;
                    blockxyz.data = MinecraftGlue.Blocks_mycelium.func_176223_P();
                }
                else if (AlbinoMyceliumBlock.isPinkedMycelium(blockxyz.state)) {
                    is = true;
                    blockxyz.data = blockxyz.state;
                }
            }
            return is;
        }
    }  

    /*
     * Source blocks sitting on fecund dirt are absorbed into it; otherwise
     * occasionally affects directly surrounding mycelium.
     */
    private void updateSlurryTick(final World world, final BlockPos pos, final IBlockState state, final Random rand) {
        // All effects run on the server world only; other calls do nothing here.
        if (MinecraftGlue.isaServerWorld(world)) {
            if (((Integer)state.func_177229_b(BlockLiquid.field_176367_b)).intValue() == 0) {  //// only calc for "source" blocks
                final BlockPos underneath_pos = pos.func_177977_b();
                final IBlockState underneath = world.func_180495_p(underneath_pos);
                // A source block resting on fecund dirt is always removed, and no mycelium effect
                // runs this tick. The dirt is only moved to PRIME when its stage is younger than
                // AGED.
                if (underneath.func_177230_c() == PinklyItems.fecund_dirt_block) {
                	final BioWasteStage stage = ((IBioWaste)underneath.func_177230_c()).getAgeStage(underneath);
                	if (stage.youngerThan(BioWasteStage.AGED)) {
                        // ---following MUST be done on server-side to sync ---
                	    final ItemStack rainbow_bucket = new ItemStack(PinklyItems.rainbowslurry_bucket);
                        ((IBioWaste)underneath.func_177230_c()).alterStage(world, underneath_pos, underneath, BioWasteStage.PRIME, rainbow_bucket);
                	}
                    world.func_175698_g(pos);    //// MUST be *after* call to stage alter!
                    return;
                }
            }
            // normal immediate surround affect, except only mycelium...
            if (PinklyConfig.MaturationFrequency.VERY_VERY_SLOW.hit(rand) 
                    && (Math.abs(this.getFilledPercentage(world, pos)) >= 0.5F)) {
                final List<PinklyBlock.BlockXyz> touching = PinklyBlock.getAllSurroundingDirectly(world, pos, IsMycelium.check, false);
                SlurryBlock.applySlurryEffectToBestTarget(world, touching, _debugFlag);
            }
        }
    } 
}
