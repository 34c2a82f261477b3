/*
 * Carries a thrown jump-to pearl to where it lands, then on the server hands back a re-used copy
 * of the pearl and teleports the player to the stored target. The constructor snapshots what the
 * item held (targets, anchor type, use count, name, repair cost, slot) into fields, which spawn
 * data copies to clients and NBT keeps across saves. doSplat, doInstaJump and doHubJump each check
 * canJump before calling doJump. doJump finds a safe block via isSafeToJump and posts Forge's
 * EnderTeleportEvent before moving the player. The two static paths build a throwaway entity only
 * to reuse this logic, then despawn it.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.EnderTeleportEvent;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyThrowableItem;
import org.oblevik.mcmods.pinklysheep.flight.JumpToPearl;
import org.oblevik.mcmods.pinklysheep.flight.JumpToPos;
import org.oblevik.mcmods.pinklysheep.flight.NoJumpReason;

/**
 * A jump-to pearl on its travels.
 * 
 * On <b>server side</b>, when the pearl lands a used copy of the
 * original pearl is returned to a surviving thrower (if it still has
 * uses left) and the thrower is teleported to the pearl's target.
 * The static fast-path methods jump the player directly without any
 * flight.
 * 
 * On the <b>client side</b>, the pearl is only animated.
 */
public class JumpToPearlEntity extends BallObjectEntitySkeleton implements IEntityAdditionalSpawnData, IMultiTypeEntity {
    
	public JumpToPearlEntity(final World world) {
		super(world);
	}
	
	/**
	 * Only doHubJump sets internal to true. When it is false, a second target is computed with the
	 * last argument false and kept in _actualXyz only if it differs. Give-back pearls and
	 * getItemFrom then use that second target instead of the jump target.
	 */
	private JumpToPearlEntity(final World world,final EntityPlayer player,final ItemStack thrown,final int slotindex,final boolean internal) {
		super(world,player,null);
		// The new use count is the current item damage plus the damageModifier roll, so damage 3
		// with a modifier of 1 gives 4. The cast stores the result in a byte.
		_newUseNum = (byte)(thrown.func_77952_i()+PinklyThrowableItem.damageModifier(thrown,world.field_73012_v));
		_dimension = JumpToPearl.getAnchorType(thrown);
		_targetXyz = JumpToPearl.getTargetPos(thrown,world,player,!internal);
		_instaJump = JumpToPearl.isInstaJump(thrown);
		_pearlName = thrown.func_82837_s() ? thrown.func_82833_r() : "";
		// Slot numbers that func_184435_e rejects become -1, the same value doInstaJump and
		// doHubJump pass directly.
		_slotIndex = InventoryPlayer.func_184435_e(slotindex) ? slotindex : -1;
		_unbreakLvl = PinklyThrowableItem.captureDurability(thrown);
		_repairCost = thrown.func_82838_A();
		if (!internal) {
			final JumpToPos other = JumpToPearl.getTargetPos(thrown,world,player,false);
			if (!other.equals(_targetXyz))
				_actualXyz = other;
		}
	}
	
	public JumpToPearlEntity(final World world,final EntityPlayer player,final ItemStack thrown,final int slotindex) {
		this(world,player,thrown,slotindex,false);
	}
	
	@Override
	protected float getVelocity() {
		return 0.45F;
	}
	
	@Override
	protected float func_70185_h() {
		return 0.08F;
	}
	
	private final static int getPearlMaxDamage() {
		return PinklyItems.jumpto_pearl.getMaxDamage(new ItemStack(PinklyItems.jumpto_pearl));
	}
	
	/**
	 * _actualXyz is compared by reference with ORIGIN_J. Only a value assigned by the constructor,
	 * spawn data or NBT replaces _targetXyz here.
	 */
	private JumpToPos getOriginalPearlTargetPos() {
		JumpToPos pearlXyz = _targetXyz;
		if (_actualXyz != JumpToPos.ORIGIN_J)
			pearlXyz = _actualXyz;
		return pearlXyz;
	}
	
	@Override
	protected boolean doSplat(final RayTraceResult movingObject,final boolean server_side) {
		// Work happens only on the server, with a target other than BlockPos.field_177992_a and a
		// player thrower. Every path through this method returns true.
		if (server_side && !BlockPos.field_177992_a.equals(_targetXyz) && (this.func_85052_h() instanceof EntityPlayer)) {
			final EntityPlayer player = (EntityPlayer)(this.func_85052_h());
			// A dead thrower gets neither a pearl back nor a jump.
			if (!player.func_70089_S())
				return true;
			
			// A copy comes back only while the use count stays below the item's max damage and the
			// player is in survival, so a pearl on its last use is not returned. The copy keeps
			// the throw-time name, repair cost, captured durability and insta-jump flag, and
			// records where the player stood.
			if (_newUseNum < getPearlMaxDamage() && MinecraftGlue.getPlayerInSurvival(player)) {
				JumpToPos pearlXyz = getOriginalPearlTargetPos();
				final ItemStack giveback = pearlXyz.isPlayerSpawn()
									     ? JumpToPearl.createForPlayerSpawn()
									     : JumpToPearl.createFor(_dimension,pearlXyz);
				JumpToPearl.setInstaJump(giveback,_instaJump);
				JumpToPearl.setSourcePos(giveback,new BlockPos(player));
				giveback.func_77964_b(_newUseNum);
				if (_repairCost > 0)
					giveback.func_82841_c(_repairCost);
				if (!_pearlName.isEmpty())
					giveback.func_151001_c(_pearlName);
				PinklyThrowableItem.restoreDurability(giveback,_unbreakLvl);
				PinklyThrowableItem.returnToPlayer(player,giveback,_slotIndex);
			} 
			// Any returned pearl is handed back before the jump is tried, so the player keeps it
			// even when canJump or doJump fails.
			if (canJump(player)) {	
				final NoJumpReason why_not = doJump(player,_targetXyz);
				if (why_not != NoJumpReason.NONE)
					why_not.tellUser(player);
			}
		}
		return true;
	}

	//----------------------- Fast-path interface ------------------------
	
	public final static boolean doInstaJump(final World world,final EntityPlayer player,final @Nonnull ItemStack pearl) {
		// The error stays INTERNAL_ERROR on the client, where nothing else is done.
		NoJumpReason error = NoJumpReason.INTERNAL_ERROR;
		if (!world.field_72995_K) {
			final JumpToPearlEntity pearlentity = new JumpToPearlEntity(world,player,pearl,-1);
			if (pearlentity.canJump(player)) {
				// A projectile-impact event aimed at the player itself lets Forge listeners cancel
				// the instant jump as they could a landing.
				RayTraceResult raytrace = new RayTraceResult(player);
				raytrace.field_178784_b = player.func_174811_aO();
				if (!ForgeEventFactory.onProjectileImpact(pearlentity,raytrace)) {
					// Here the held stack is changed in place. Its damage and source position
					// update while uses remain; otherwise one item is removed from it.
					if (MinecraftGlue.getPlayerInSurvival(player)) {
						if (pearlentity._newUseNum < getPearlMaxDamage()) {
							JumpToPearl.setSourcePos(pearl,new BlockPos(player));
							pearl.func_77964_b(pearlentity._newUseNum);
						} else
							MinecraftGlue.ItemStacks_decrBy(pearl,1);
					}
					error = pearlentity.doJump(player,pearlentity._targetXyz);
					pearlentity.func_70106_y();    // silent despawn
				} else
					error = NoJumpReason.FORGE_DISALLOWED;
			} else
				error = NoJumpReason.DIMENSION_MISMATCH;
		}
		// Only outcomes whose shouldTellUser holds are reported, and the boolean result is true
		// solely for NONE.
		if (error.shouldTellUser())
			error.tellUser(player);
		return error == NoJumpReason.NONE;
	}
	
	public final static NoJumpReason doHubJump(final World world,final EntityPlayer player,final @Nonnull ItemStack hub_pearl,final @Nullable ItemStack player_pearl) {
		NoJumpReason error = NoJumpReason.INTERNAL_ERROR;
		if (!world.field_72995_K) {
			// Setting internal to true skips computing _actualXyz, and no Forge impact event is
			// posted on this path.
			final JumpToPearlEntity pearlentity = new JumpToPearlEntity(world,player,hub_pearl,-1,true);
			if (pearlentity.canJump(player)) {
				if (MinecraftGlue.getPlayerInSurvival(player)) {
					if (JumpToPearl.isa(player_pearl)) {
						// useDamage is just the rolled modifier, charged to the player's own
						// pearl. A hub pearl at damage 3 rolled to 4 adds 1, so a player pearl at
						// 5 becomes 6, or loses one item once that reaches the max.
						final int useDamage = pearlentity._newUseNum - hub_pearl.func_77952_i();
						final int newUseNum = player_pearl.func_77952_i() + useDamage;
						if (newUseNum < getPearlMaxDamage()) {
							JumpToPearl.setSourcePos(player_pearl,new BlockPos(player));
							player_pearl.func_77964_b(newUseNum);
						} else
							MinecraftGlue.ItemStacks_decrBy(player_pearl,1);
					}
				}
				error = pearlentity.doJump(player,pearlentity._targetXyz);
				pearlentity.func_70106_y();    // silent despawn
			} else
				error = NoJumpReason.DIMENSION_MISMATCH;
		}
		// The reason goes back to the caller unreported; unlike doInstaJump, this method tells the
		// user nothing.
		return error;
	}
	
	// ------------------------ Entity interface -------------------------
	
	@Override
	public void func_70071_h_() {
		// Only a player thrower that is no longer alive ends the flight early; other throwers let
		// the pearl keep ticking.
		final EntityLivingBase thrower = this.func_85052_h();
		if ((thrower instanceof EntityPlayer) && !thrower.func_70089_S())
			this.func_70106_y(); // mid-air despawn once thrower is gone
		else
			super.func_70071_h_();
	}
	
	@Override
	protected Item getParticleRepresentive() {
		return null;
	}
	
	// ----------------------- IMultiTypeEntity  --------------------------
	
	/**
     * Builds a pearl item matching the given pearl entity's anchor and target.
     */
    @Override
	public ItemStack getItemFrom(Entity entity) {
    	// Any other entity yields an UNLINKED pearl for field_177992_a. A pearl entity yields one
    	// for its original target, or a player-spawn pearl when that target is the player spawn.
    	JumpToPearl.AnchorType anchorType = JumpToPearl.AnchorType.UNLINKED;
    	BlockPos targetpos = BlockPos.field_177992_a;
    	boolean spawn = false;
    	if (entity instanceof JumpToPearlEntity) {
    		final JumpToPearlEntity pearl = (JumpToPearlEntity)entity;
    		anchorType = pearl._dimension;
    		JumpToPos pearlXyz = pearl.getOriginalPearlTargetPos();
    		targetpos = pearlXyz;
    		spawn = pearlXyz.isPlayerSpawn();
    	}
    	final ItemStack out = spawn ? JumpToPearl.createForPlayerSpawn()
    			                    : JumpToPearl.createFor(anchorType,targetpos);
    	return out;
    }
    
	private boolean canJump(final EntityPlayer player) {
		final JumpToPearl.AnchorType landed = JumpToPearl.AnchorType.find(this.func_130014_f_());
		// The player must be alive and in the same World instance as the pearl, and that world's
		// anchor type must match the one the pearl was made for. The static paths report a failure
		// here as DIMENSION_MISMATCH.
		if (!player.func_70089_S() || player.func_130014_f_() != this.func_130014_f_() || landed != _dimension)
			return false;
		else {
			return true;
		}
	}
	
	/**
	 * Adding half a block to x and z centres the player on the landing block.
	 */
	private static final double _H_SHIFT = 0.5;
	/**
	 * Radius 1 makes the eight blocks around the target, on its y-level, the fallback spots.
	 */
	private static final int _SAFETY_ZONE_RADIUS = 1;
	
	private boolean isSafeToJumpNext(final World world,final EntityPlayer player,final BlockPos xyzBlock) {
		// Moves the real player to test its bounding box, so callers must restore the position;
		// isSafeToJump does this in its finally block.
		player.func_70107_b(xyzBlock.func_177958_n()+_H_SHIFT,
					               xyzBlock.func_177956_o(),
					               xyzBlock.func_177952_p()+_H_SHIFT);
		final AxisAlignedBB playerAABB = player.func_174813_aQ();
		// Three world checks must all pass. The first runs on the box widened by one block in x
		// and z, the second on the box itself, and the third must return an empty list.
		final boolean ok = !world.func_147470_e(playerAABB.func_72314_b(1,0,1))
					   && world.func_72917_a(playerAABB,player)
					   && world.func_184144_a(player,playerAABB).isEmpty();
		return ok;
	}

	/**
	 * Checks whether the player can land at the given position or, failing that,
	 * at one of the neighbouring blocks on the same y-level. The player's position
	 * is restored afterwards.
	 * 
	 * @param world the dimension
	 * @param player player to examine
	 * @param xyzFirst preferred landing position
	 * @param xyzFinal output var; set to the safe position found, else to xyzFirst
	 * @return true if a safe landing position was found
	 */
	private boolean isSafeToJump(final World world,final EntityPlayer player,final BlockPos xyzFirst,final BlockPos.MutableBlockPos xyzFinal) {
		final double origX = player.field_70165_t, origY = player.field_70163_u, origZ = player.field_70161_v;
		try {
			// xyzFinal starts at xyzFirst so it holds a defined value even when no spot is safe.
			xyzFinal.func_189533_g(xyzFirst);
			boolean ok = isSafeToJumpNext(world,player,xyzFirst);
			if (!ok) {
				// Neighbours are tried with dx outermost from -1 to 1 and dz inner, stopping at
				// the first safe one. For a target at (10,64,10), the first spot tried is
				// (9,64,9).
				for (int dx=-_SAFETY_ZONE_RADIUS; dx <= _SAFETY_ZONE_RADIUS && !ok; dx++) /* N x Z */
					for (int dz=-_SAFETY_ZONE_RADIUS; dz <= _SAFETY_ZONE_RADIUS && !ok; dz++)
						if (dx==0 && dz==0)
							continue;
						else {
							final BlockPos xyzCheck =  new BlockPos(xyzFirst.func_177958_n()+dx,xyzFirst.func_177956_o(),xyzFirst.func_177952_p()+dz);
							ok = isSafeToJumpNext(world,player,xyzCheck);
							if (ok) {
								xyzFinal.func_189533_g(xyzCheck);
								return ok;
							}
						}
			}
			return ok;
		} finally {
			// The restore runs on every return and on exceptions, since isSafeToJumpNext leaves
			// the player at the last tested spot.
			player.func_70107_b(origX,origY,origZ);
		}
	}
	
	private NoJumpReason doLocalTeleport(final EntityPlayer player,final BlockPos xyzBlock) {
		// Uses the same half-block centring as the safety test, so the player lands where its box
		// was checked.
		player.func_70634_a(xyzBlock.func_177958_n()+_H_SHIFT,xyzBlock.func_177956_o(),xyzBlock.func_177952_p()+_H_SHIFT);
		player.field_70143_R = 0.0F;
		player.func_70097_a(MinecraftGlue.DamageSource_fall,0);
		return NoJumpReason.NONE;
	}
	
	private NoJumpReason doJump(final EntityPlayer player,final BlockPos xyzBlock) {
		final World world = player.func_130014_f_();
		if (!world.func_175667_e(xyzBlock))
			world.func_175726_f(xyzBlock);   // load the destination chunk
		final BlockPos.MutableBlockPos xyzShift = new BlockPos.MutableBlockPos(xyzBlock);
		final NoJumpReason error;
		// isSafeToJump may move xyzShift to a neighbour, and the teleport uses that shifted block
		// rather than xyzBlock.
		if (!isSafeToJump(world,player,xyzBlock,xyzShift))
			error = NoJumpReason.UNSAFE_DESTINATION;
		else {
			final BlockPos xyzFinal = xyzShift.func_185334_h();
			// If a listener cancels this EnderTeleportEvent, the method returns at once without
			// moving the player.
			final EnderTeleportEvent event = new EnderTeleportEvent(player,(double)xyzFinal.func_177958_n()+_H_SHIFT,xyzFinal.func_177956_o(),(double)xyzFinal.func_177952_p()+_H_SHIFT,0);
			if (MinecraftForge.EVENT_BUS.post(event))
				return NoJumpReason.FORGE_DISALLOWED;
			if (player instanceof EntityPlayerMP) {
				final EntityPlayerMP mpplayer = (EntityPlayerMP)player;
				// A server player is refused when its connection's func_150724_d check fails or
				// func_70608_bn is true. Any mount is dropped before the move.
				if (!mpplayer.field_71135_a.func_147362_b().func_150724_d() || mpplayer.func_70608_bn())
					error = NoJumpReason.BAD_PLAYER_STATE;
				else {
					if (mpplayer.func_184218_aH())
						mpplayer.func_184210_p();   // dismount before teleporting
					error = doLocalTeleport(player,xyzFinal);
				}
			} else
				error = doLocalTeleport(player,xyzFinal);
		}
		return error;
	}
	
	// ----------------------- IEntityAdditionalSpawnData --------------------------
	
	@Override
	public void writeSpawnData(final ByteBuf additionalData) {
		// Field order must match readSpawnData exactly, since the buffer carries no keys.
		additionalData.writeInt(_targetXyz.func_177958_n());
		additionalData.writeInt(_targetXyz.func_177956_o());
		additionalData.writeInt(_targetXyz.func_177952_p());
		additionalData.writeInt(_targetXyz.getS());
		// The alternate target is sent only behind a boolean flag, which mirrors the reference
		// test in getOriginalPearlTargetPos.
		boolean otherFlag = _actualXyz != JumpToPos.ORIGIN_J;
		additionalData.writeBoolean(otherFlag);
		if (otherFlag) {
			additionalData.writeInt(_actualXyz.func_177958_n());
			additionalData.writeInt(_actualXyz.func_177956_o());
			additionalData.writeInt(_actualXyz.func_177952_p());
			additionalData.writeInt(_actualXyz.getS());
		}
		additionalData.writeByte(_dimension.id());
		additionalData.writeByte(_newUseNum);
		additionalData.writeInt(_slotIndex);
		additionalData.writeInt(_unbreakLvl);
		additionalData.writeByte(_instaJump ? 1 : 0);
		additionalData.writeInt(_repairCost);
		// The name goes as a UTF-8 byte count followed by the bytes. For example, a name Home
		// writes 4 and then four bytes, while an empty name writes only 0.
		if (!_pearlName.isEmpty()) {
			final byte[] raw = _pearlName.getBytes(StandardCharsets.UTF_8);
			additionalData.writeInt(raw.length);
			additionalData.writeBytes(raw);
		} else
			additionalData.writeInt(0);
	}
	
	@Override
	public void readSpawnData(final ByteBuf additionalData) {
		// The fourth int comes back as a flag, where any nonzero value counts as true.
		_targetXyz = new JumpToPos(additionalData.readInt(),additionalData.readInt(),additionalData.readInt(), additionalData.readInt() != 0);
		boolean otherFlag = additionalData.readBoolean();
		if (otherFlag)
			_actualXyz = new JumpToPos(additionalData.readInt(),additionalData.readInt(),additionalData.readInt(), additionalData.readInt() != 0);
		_dimension = JumpToPearl.AnchorType.find(additionalData.readByte());
		_newUseNum = additionalData.readByte();
		_slotIndex = additionalData.readInt();
		_unbreakLvl = additionalData.readInt();
		_instaJump = additionalData.readByte() > 0;
		_repairCost = additionalData.readInt();
		int nameLength = additionalData.readInt();
		// A zero length leaves _pearlName at its default empty string.
		if (nameLength > 0) {
			final byte[] raw = new byte[nameLength];
			additionalData.readBytes(raw);
			_pearlName = new String(raw, StandardCharsets.UTF_8);
		}
	}

	// -------------------------------NBT'ing------------------------------------
	
	@Override
	public void func_70014_b(NBTTagCompound tagCompound) {
		// Writes the superclass data first, then keys mirroring the spawn-data fields. The op keys
		// appear only when an alternate target was set.
		super.func_70014_b(tagCompound);
		//
		tagCompound.func_74757_a("instaJump",_instaJump);
		tagCompound.func_74768_a("toX",_targetXyz.func_177958_n());
		tagCompound.func_74768_a("toY",_targetXyz.func_177956_o());
		tagCompound.func_74768_a("toZ",_targetXyz.func_177952_p());
		tagCompound.func_74757_a("playerSpawn",_targetXyz.isPlayerSpawn());
		if (_actualXyz != JumpToPos.ORIGIN_J) {
			tagCompound.func_74768_a("opX",_actualXyz.func_177958_n());
			tagCompound.func_74768_a("opY",_actualXyz.func_177956_o());
			tagCompound.func_74768_a("opZ",_actualXyz.func_177952_p());
			tagCompound.func_74757_a("oplayerSpawn",_actualXyz.isPlayerSpawn());
		}
		tagCompound.func_74774_a("toDim",_dimension.id());
		tagCompound.func_74774_a("newUses",_newUseNum);
		tagCompound.func_74768_a("hotbarIndex",_slotIndex);
		tagCompound.func_74768_a("unbreakLvl",_unbreakLvl);
		tagCompound.func_74768_a("repairCost",_repairCost);
		if (!_pearlName.isEmpty())
			tagCompound.func_74778_a("displayName",_pearlName);
	}
	
	@Override
	public void func_70037_a(NBTTagCompound tagCompound) {
		// Each value is read only when its key exists with the expected NBT type (1 byte, 3 int, 8
		// string, 99 any number), so missing keys keep the field defaults. toY and toZ are read
		// whenever toX is present, without checks of their own.
		super.func_70037_a(tagCompound);
		//
		if (tagCompound.func_150297_b("instaJump",1))
			_instaJump = tagCompound.func_74767_n("instaJump");
		if (tagCompound.func_150297_b("toX",3)) {
			int x = tagCompound.func_74762_e("toX");
			int y = tagCompound.func_74762_e("toY");
			int z = tagCompound.func_74762_e("toZ");
			_targetXyz = new JumpToPos(x,y,z,tagCompound.func_74767_n("playerSpawn"));
		}
		if (tagCompound.func_150297_b("opX",3)) {
			int x = tagCompound.func_74762_e("opX");
			int y = tagCompound.func_74762_e("opY");
			int z = tagCompound.func_74762_e("opZ");
			_actualXyz = new JumpToPos(x,y,z,tagCompound.func_74767_n("oplayerSpawn"));
		}
		if (tagCompound.func_150297_b("toDim",1))
			_dimension = JumpToPearl.AnchorType.find(tagCompound.func_74771_c("toDim"));
		if (tagCompound.func_150297_b("newUses",1))
			_newUseNum = tagCompound.func_74771_c("newUses");
		if (tagCompound.func_150297_b("hotbarIndex",99))
			_slotIndex = tagCompound.func_74762_e("hotbarIndex");
		if (tagCompound.func_150297_b("unbreakLvl",3))
			_unbreakLvl = tagCompound.func_74762_e("unbreakLvl");
		if (tagCompound.func_150297_b("repairCost",3))
			_repairCost = tagCompound.func_74762_e("repairCost");
		if (tagCompound.func_150297_b("displayName",8))
			_pearlName = tagCompound.func_74779_i("displayName");
	}
	
	/**
	 * ORIGIN_J marks both targets as unset, and _actualXyz is tested against it by reference.
	 */
	private JumpToPos _targetXyz = JumpToPos.ORIGIN_J;
	private JumpToPos _actualXyz = JumpToPos.ORIGIN_J;
	private JumpToPearl.AnchorType _dimension = JumpToPearl.AnchorType.UNLINKED;
	private boolean _instaJump = false;
	/**
	 * These defaults hold for entities built with the world-only constructor until spawn data or
	 * NBT fills them.
	 */
	private byte _newUseNum = -1;
	private String _pearlName = "";
	private int _slotIndex = -1;
	private int _unbreakLvl = 0;
	private int _repairCost = -1;
}
