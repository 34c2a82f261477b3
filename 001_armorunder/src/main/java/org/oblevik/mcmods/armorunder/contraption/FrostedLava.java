/*
 * Defines frosted magma, a transient block that replaces lava (TransientBlock.Frostables.LAVA) and
 * ages through stages, and a hardened subclass that keeps its stage timer in a block entity.
 * Bluck's constructor registers the block itself. LastingBluck also registers the block entity
 * type into ModItems.hard_frosted_magma_BE, which both Tile constructors read, so that field must
 * be set before any Tile is built. Stage timing and replacement come from TransientBlock; these
 * classes supply delays, damage, the tag and, for the hardened form, bubble column feeding, while
 * restartMelt lets callers push a block back to stage 0.
 */
package org.oblevik.mcmods.armorunder.contraption;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BubbleColumnBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItem;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.lib.BlockXyz;
import org.oblevik.mcmods.lib.IniRegistries;
import org.oblevik.mcmods.lib.LibConfig;
import org.oblevik.mcmods.lib.LibInfo;
import org.oblevik.mcmods.lib.Misc;
import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.impl.block.TransientBlock;

/**
 * Magma that is transiently frozen; functions like ice more or less.
 */
public class FrostedLava
{
	public static final String MAGMA="frosted_magma";
	public static final String HARD_MAGMA="hard_frosted_magma";

	/**
	 * Block tag keyed by the MAGMA path; kindOf returns it for both the plain and the hardened
	 * form.
	 */
	public static final TagKey<Block> TAG=RID._bk(ModInfo.rstring(MAGMA));

	/**
	 * Static helper method to restart the melt of a frosted magma block.
	 * This puts the frosted lava back to stage 0 if it had advanced past stage 1.
	 */
	public static final boolean restartMelt(final BlockXyz target,final boolean immediate) {
		// Worked case: stage 3 becomes 0 and true is returned, while stages 0 and 1 stay as they
		// are and false is returned. The new state is written into target.state in place, but only
		// the immediate branch stores it in the level, so callers passing false must place it
		// themselves.
		boolean reset=false;
		if(target.block() instanceof Bluck) {
			final Bluck frosted=(Bluck)target.block();
			reset=target.state.m_61143_(frosted.getStageProperty())>1;
			if(reset) {
				target.state=target.state.m_61124_(frosted.getStageProperty(),0);
				if(immediate) {
					// The durable form keeps its stage timer in its tile, so the tile's change
					// freeze is reset as well; the plain form has no tile to reset.
					if(frosted.isDurable())
						BlockSupport.withTile(target,Tile.class,(xyz,be)->be.resetChangeFreeze(null));
					target.zone().m_7731_(target.pos,target.state,2);
				}
			}
		}
		return reset;
	}

	/**
	 * The data entity class. No custom serialization. Auto-registered.
	 */
	public static class Tile extends TransientBlock.Tile
	{
		public Tile(final BlockPos loc,final BlockState ini) {
			// Both constructors bind to ModItems.hard_frosted_magma_BE; the second also passes a
			// per-stage duration on to the TransientBlock tile.
			super(ModItems.hard_frosted_magma_BE,loc,ini);
		}

		public Tile(final BlockPos loc,final BlockState ini,final int stageDuration) {
			super(ModItems.hard_frosted_magma_BE,loc,ini,stageDuration);
		}

		@Override
		public Packet m_58483_() { return super.getUpdatePacket(); }
	}

	@SuppressWarnings("deprecation")
	private static void autoregister(final Block block,final String oid,final boolean has_item) {
		// Block items get properties only when has_item is true, otherwise null is passed; each
		// registered item is handed to ModItems.instances::add.
		IniRegistries.autoregisterBlock("armorunder",block,oid,has_item?ModItem.newproperties():null,ModItems.instances::add);
	}

	/**
	 * Base class for magma, frosted.
	 */
	public static class Bluck extends TransientBlock.BaseBlock
	{
		public Bluck() {
			// The plain form gets an item only when LibConfig.__devEnvironment() returns true.
			this("frosted_magma",LibConfig.__devEnvironment());	
		}

		protected Bluck(final String oid,final boolean has_item) {
			super(ModInfo.r(oid),Blocks.f_50450_,SharedGlue.ITEM_HIDDEN);
			super.setReplacing(TransientBlock.Frostables.LAVA);
			autoregister(this,oid(),has_item);
		}

		@Override
		public String itemid_prefix() { return "auw_"; }

		//
		//base configuration; overrides and implements from transient block base
		//

		@Override
		public TagKey<Block> kindOf() { return TAG; }

		@Override
		public boolean isDurable() { return false; }

		@Override
		@Nullable
		public BlockEntity m_142194_(BlockPos loc,BlockState ini) {
			// The plain form never creates a block entity, consistent with isOwnedBlockEntity
			// returning false.
			return null;
		}

		@Override
		protected boolean isOwnedBlockEntity(BlockEntity aBE) { return false; }

		@Override
		protected void harm(Level zone,LivingEntity entity,BlockPos pos) { entity.m_6469_(zone.m_269111_().m_269047_(),2.0f); }

		@Override
		public int initialTickUpdateDelay(BlockXyz replacing,RandomSource ras) {
			// The first stage change waits a random span from Misc._3SECS_t up to three times
			// that; a null source falls back to getRNG(), whereas nextTickUpdateDelay falls back
			// to LibInfo.RNG.
			return Mth.m_216271_(ras==null?getRNG():ras,Misc._3SECS_t,3*Misc._3SECS_t);
		}

		@Override
		public int nextTickUpdateDelay(RandomSource ras) {
			// Later stage changes come at random spacings from Misc._1SEC_t to Misc._3SECS_t.
			return Mth.m_216271_(ras==null?LibInfo.RNG:ras,Misc._1SEC_t,Misc._3SECS_t);
		}

		@Override
		public boolean allowedIn(@Nonnull CreativeModeTab tab) {
			// Widens the parent's tab check so the block also shows in CreativeModeTabs.f_256776_.
			return super.allowedIn(tab)||tab==CreativeModeTabs.f_256776_;
		}
	}

	/**
	 * Hardened, durable version; has internal timer for stage aging.
	 * Works like real magma in some respects (feeds bubble columns above it).
	 */
	public static final class LastingBluck extends Bluck
	{
		public LastingBluck() {
			super("hard_frosted_magma",true);
			// Runs after the super constructor has registered the block, and binds the new block
			// entity type to this one instance.
			ModItems.hard_frosted_magma_BE=IniRegistries.autoregisterBlockTile("armorunder",oid(),Tile::new, new Block[] {this});
		}

		@Override
		public final boolean isDurable() { return this==ModItems.hard_frosted_magma; }

		@Override
		@Nullable
		public BlockEntity m_142194_(BlockPos loc,BlockState ini) {
			return isDurable()?new Tile(loc,ini):null;
		}

		@Override
		protected boolean isOwnedBlockEntity(BlockEntity aBE) {
			// Checks the type as well as the class, so a Tile registered under another type is not
			// treated as owned.
			return aBE instanceof Tile && aBE.m_58903_()==ModItems.hard_frosted_magma_BE;
		}

		private static final int _BUBBLE_COLUMN_CHECK_DELAY=Misc._1SEC_t;

		@Override
		public void m_6807_(final BlockState magma,final Level zone,final BlockPos pos,final BlockState replacing,final boolean moving) {
			super.m_6807_(magma,zone,pos,replacing,moving);
			// Schedules a block tick one Misc._1SEC_t after placement so the bubble column refresh
			// in m_213897_ runs.
			zone.m_186460_(pos,this,_BUBBLE_COLUMN_CHECK_DELAY);
		}

		@Override
		public int initialTickUpdateDelay(BlockXyz replacing,RandomSource ras) {
			// No initial delay, since the hardened form's timing is driven by its tile's ticker.
			return 0;
		}

		@Override
		protected void harm(Level zone,LivingEntity entity,BlockPos pos) { entity.m_6469_(zone.m_269111_().m_269047_(),1.0f); }

		@Override
		public BlockState m_7417_(BlockState magma,Direction facing,BlockState facing_block,LevelAccessor levelr,BlockPos pos,BlockPos facing_pos) {
			// Only a change in the block above that matches Blocks.f_49990_ schedules the refresh;
			// other neighbour changes go straight to the parent.
			if(facing==Direction.UP && facing_block.m_60713_(Blocks.f_49990_))
				levelr.m_186460_(pos,this,_BUBBLE_COLUMN_CHECK_DELAY);
			return super.m_7417_(magma,facing,facing_block,levelr,pos,facing_pos);
		}

		@SuppressWarnings("deprecation")
		public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level zone,BlockState magma,BlockEntityType<T> ticking) {
			// A ticker is returned only for a state with a data entity and a matching type; it
			// forwards to TransientBlock.tickBlock, which ages the stages.
			return hasDataEntity(magma)?useTickerIfMatch(ticking,ModItems.hard_frosted_magma_BE,(level,pos,state,tile)->TransientBlock.tickBlock(level,pos,state,(TransientBlock.Tile)tile)):null;
		}

		@SuppressWarnings("deprecation")
		public void m_213897_(BlockState magma,ServerLevel szone,BlockPos pos,RandomSource ras) {
			// Each scheduled tick refreshes the bubble column starting at the block above, with
			// this magma state as its source.
			BubbleColumnBlock.m_152707_(szone,pos.m_7494_(),magma);
		}

		@SuppressWarnings("deprecation")
		public void m_213898_(BlockState magma,ServerLevel szone,BlockPos pos,RandomSource ras) {
			BlockPos above_pos=pos.m_7494_();
			// The sound and particles play only when the fluid directly above this block can
			// extinguish.
			if(szone.m_6425_(above_pos).canExtinguish(szone,above_pos)) {
				// Pitch is 2.6 plus the difference of two random floats times 0.8, so it falls
				// between 1.8 and 3.4; the eight particles spread around the centre of the block
				// above, a quarter block up, with zero speed.
				szone.m_5594_(null,pos,SoundEvents.f_11937_,SoundSource.BLOCKS,0.5f,2.6f+(ras.m_188501_()-ras.m_188501_())*0.8f);
				szone.m_8767_(ParticleTypes.f_123762_,above_pos.m_123341_()+0.5d,above_pos.m_123342_()+0.25d,above_pos.m_123343_()+0.5d,8,0.5d,0.25d,0.5d,0.0d);
			}
		}

	}
}
