/*
 * Absorbs water using the parent sponge's absorb routine with a water-like test, and flips its
 * EXHAUSTED state once anything was taken up. While exhausted, entity contacts can hurt
 * fire-immune monsters and put out burning creatures. It never burns as fuel or acts as a fire
 * source, and it drips water.
 */
package org.oblevik.mcmods.superblocks.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.World;

import org.apache.commons.lang3.mutable.MutableBoolean;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.MinecraftGlue;

/**
 * A sponge that absorbs nearby water instead of lava and is never a
 * fire source.
 * <p>
 * Once exhausted it sometimes affects living entities standing on it:
 * fire-immune monsters take drowning damage and burning entities are
 * put out.
 */
public final class HcbWaterSpongeBlock extends HcbLavaSpongeBlock
{
    public HcbWaterSpongeBlock() { 
        super(HcbOid.Watah_Sponge_Block);
    }

    @Override public boolean isFireSource(World world, BlockPos pos, EnumFacing side) { 
        return false;
    }
    
    @Override public void func_176199_a(World world, BlockPos pos, Entity unused) {
        // Only one call in eight goes on, so the effect is random rather than on every contact.
        if (world.field_73012_v.nextInt(8) != 0) return;
        if (!(unused instanceof EntityLivingBase)) return;
        
        IBlockState sstate = world.func_180495_p(pos);
        if (sstate.func_177230_c() instanceof HcbWaterSpongeBlock) {
            boolean exhausted = ((Boolean)sstate.func_177229_b(EXHAUSTED));
            if (exhausted) {
                // Only monsters that are immune to fire take 2.0 drowning damage, so ordinary mobs
                // and players are spared.
                if (unused.isCreatureType(EnumCreatureType.MONSTER,false) && unused.func_70045_F() ) {
                    unused.func_70097_a(DamageSource.field_76369_e, 2.0F);
                }
                if (unused.func_70027_ad()) {
                    unused.func_70066_B();
                }
            }
        }
    }
    
    @Override protected void checkAbsorb(World world, BlockPos pos, IBlockState sponge_state) {
        // Absorption and the state change run only on the server side, which then syncs the new
        // state to clients.
        if (world.field_72995_K) return;
        if (!(sponge_state.func_177230_c() instanceof HcbWaterSpongeBlock)) return;
        
        boolean exhausted = ((Boolean)sponge_state.func_177229_b(EXHAUSTED));
        // An exhausted sponge never absorbs again, because EXHAUSTED is never cleared here.
        if (!exhausted) {
            MutableBoolean wasabsorbed = new MutableBoolean();
            if (doAbsorb(world, pos, IsWaterLike.check, false, wasabsorbed)) {
                // doAbsorb can report success without anything taken up, so the sponge is marked
                // exhausted only when wasabsorbed was set.
                if (wasabsorbed.isTrue()) {
                    world.func_180501_a(pos, sponge_state.func_177226_a(EXHAUSTED, true), 2); //notify clients only
                }
                // The break effect uses the water block's id, so it plays even when nothing was
                // absorbed.
                world.func_175718_b(MinecraftGlue.BLOCK_BREAK_SOUND(), pos, Block.func_149682_b(Blocks.field_150355_j)); // water break effect
            }
        }
    }

    /**
     * Returns zero, so a water sponge is never accepted as fuel.
     */
    @Override public int burnTime(ItemStack wash) {
        return 0;
    }
    
    @Override protected EnumParticleTypes getOozedParticle() {
        return EnumParticleTypes.DRIP_WATER;
    }
    
}
