package org.oblevik.mcmods.pinklysheep.beanstalk;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockDispenser;
import net.minecraft.block.BlockLog;
import net.minecraft.block.BlockMobSpawner;
import net.minecraft.block.BlockShulkerBox;
import net.minecraft.block.BlockVine;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityLockableLoot;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

import org.apache.commons.lang3.RandomStringUtils;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyBlock.BlockXyz;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.animaldrops.TreeGrow;
import org.oblevik.mcmods.pinklysheep.apis.IBioWaste;
import org.oblevik.mcmods.pinklysheep.apis.IBlessed;
import org.oblevik.mcmods.pinklysheep.fluids.IBioSpawnerBlock;
import org.oblevik.mcmods.pinklysheep.weaponry.PinklySwordWeapon;

public class BeanstalkUtils {

	/**
	 * The additional initialization that needs to be run on all beanstalk blocks
	 * after the loading and initialization phases have been complete for all 
	 * mods.
	 */
	public static final void initFinalize() {
		// This must run first, because it sets the eye states that LootAndDefendersCheck uses.
		LootAndDefendersCheck.initFinalize();
		BeanstalkHeartBlock.initDrops();
		BeanstalkLeafBlock.initDrops();
		GoldenEgg.initChestsLoot();
	}

	/**
	 * Convenience for determining whether <i>golden egg</i> loot 
	 * substitution is in effect or not.
	 * 
	 * @return 	{@code true} if golden egg loot substitution is in effect;
	 * 			return {@code false} otherwise.
	 */
	public static final boolean isGoldenEggLootEnabled() {
		final PinklyConfig config = PinklyConfig.getInstance();
		return config.includeBeanstalkLore() && config.isGoldenEggLootEnabled();
	}

	public static final boolean areBlacksmithsOpenForBusiness() {
		final PinklyConfig config = PinklyConfig.getInstance();
		// Blacksmiths stay closed whenever beanstalk lore is off, whatever their own setting.
		return config.includeBeanstalkLore() && config.areBeanstalkBlacksmithsOpenForBusiness();
	}
	
	/**
	 * Tests whether the block is one of the inner beanstalk blocks (eye, heart
	 * or heart core).
	 * 
	 * @param what		the block state to check
	 * @param beginner	if {@code true}, infested stalkstone also counts as
	 * 					an inner block.
	 * 
	 * @return 			{@code true} if the block is an inner beanstalk block;
	 * 					return {@code false} otherwise.
	 */
	public static final boolean isBeanstalkInnerBlock(@Nonnull final IBlockState what, 
														final boolean beginner) {
		final Block block = what.func_177230_c();
		return (block == PinklyItems.beanstalk_eye_block || block == PinklyItems.beanstalk_heart_block
				|| block == PinklyItems.beanstalk_heartcore_block) 
					|| (beginner && block == PinklyItems.infested_stalkstone_block);
	}
	
	static final String FFFF_LOCKVALUE = "Fee-Fi-Fo-Fum";
	static final String[] FFFF = {"Fee", "Fi", "Fo", "Fum"};
	static final String MrG = "Mr. G";
	static final String[] VEXS = {"Lex", "Tex", "Rex", "Mex", "Dex", "Chex", "Hex", "Alex", "Yex", "Bob", "Karen"};
	/**
	 * 600 ticks is 30 seconds at 20 ticks per second.
	 */
	public static final int BASE_CLOUD_DURATION_TICKS = 600;
	
	static final class IsBeanstalkTrunkGrowable implements Predicate<IBlockState> {
		static final IsBeanstalkTrunkGrowable check = new IsBeanstalkTrunkGrowable();
		@Override
		public boolean apply(final IBlockState state) {
			if (state == null)
				return false;
			boolean is = false;
			final Block block = state.func_177230_c();
			is =   block == MinecraftGlue.Blocks_dirt || block == MinecraftGlue.Blocks_grass
				|| block == MinecraftGlue.Blocks_grass_path
				|| block == MinecraftGlue.Blocks_mycelium	|| block == MinecraftGlue.Blocks_farmland;
			if (!is) {	// the other stuff we are willing to build on too
				final Material material = state.func_185904_a();
				is = material == MinecraftGlue.Material_ground
					|| material == PinklyMaterials.manure || material == PinklyMaterials.dirtydirt
					|| material == PinklyMaterials.pinklydirt;
			}
			return is;
		}
	}
	
	public static class IsBeanstalkGrowable implements Predicate<IBlockState> {
		public static final IsBeanstalkGrowable	check = new IsBeanstalkGrowable();
		@Override
		public boolean apply(final IBlockState state) {
			if (state == null)
				return false;
			boolean is = false;
			final Block block = state.func_177230_c();
			// This is checked before any dirt match, so a blessed dirt-like block is still
			// refused.
			if (block instanceof IBlessed)		// blessed blocks never host beanstalks
				return false;
			is =   block == MinecraftGlue.Blocks_dirt || block == MinecraftGlue.Blocks_grass
				|| block == MinecraftGlue.Blocks_grass_path 
				|| block == MinecraftGlue.Blocks_mycelium || block == MinecraftGlue.Blocks_farmland;
			if (!is) { // the other stuff we are willing to build on too
				final Material m = state.func_185904_a();
				is = m == MinecraftGlue.Material_ground || m == PinklyMaterials.manure
				              || m == PinklyMaterials.dirtydirt;
			}
			return is;
		}
	}
		
	public static final class IsAir implements Predicate<IBlockState> {
		public static final IsAir check = new IsAir();
		@Override
		public boolean apply(final IBlockState state) {
			final boolean is =  state != null
					&& state.func_185904_a() == MinecraftGlue.Material_air;
			return is;
		}
	}
	
	static final class IsBeanstalkReplaceable extends IsBeanstalkGrowable {
		static final IsBeanstalkReplaceable checkall = new IsBeanstalkReplaceable();
		@Override
		public boolean apply(final IBlockState state) {
			// A blessed block rejected by the parent check can still pass here through its
			// material or block type.
			boolean is = super.apply(state);
			if (!is) {
				final Material m = state.func_185904_a();
				final Block b = state.func_177230_c();
				is =  m.func_76222_j() || m == MinecraftGlue.Material_plants
					    || m == MinecraftGlue.Material_web
					    || m == PinklyMaterials.killedplant || m == PinklyMaterials.driedleaves
					    || m == PinklyMaterials.greenwaste
					    || b == PinklyItems.rotting_log_block
					    || b == MinecraftGlue.Blocks_sapling || b instanceof BlockVine;
			}
			return is;
		}
	}
	
	/**
	 * Air, leaves and wood count in addition to everything the replaceable check accepts.
	 */
	public static boolean isStalkGenReplaceable(@Nonnull final BlockXyz xyz) {
		final Block block = xyz.state.func_177230_c();
		boolean ok =  block.isAir(xyz.state, xyz.world, xyz.pos)
						|| block.isLeaves(xyz.state, xyz.world, xyz.pos)
						|| block.isWood(xyz.world, xyz.pos)
			   || IsBeanstalkReplaceable.checkall.apply(xyz.state);
		return ok;
	}

	/*
	 * Plants a stunted beanstalk sapling on top of a usable fecund dirt block
	 * if there is room for a 5x5 trunk area.
	 */
	public static EnumActionResult tryGrowStuntedSaplingFromRainbowSeed(final EntityPlayer player, final World world, 
																			   final BlockPos dirt_pos,
																			   final ItemStack seeds) {
		// PASS means the block is not fecund dirt. FAIL means it is fecund dirt but is not at a
		// usable age or has no room to plant.
		EnumActionResult planted = EnumActionResult.PASS;
		final IBlockState substrate = world.func_180495_p(dirt_pos);
		if (substrate.func_177230_c() == PinklyItems.fecund_dirt_block) {
			// Here and at the aging step below, the casts rely on the fecund dirt block being both
			// IBioWaste and IBioSpawnerBlock.
			final IBioWaste substrate_block = (IBioWaste)substrate.func_177230_c();
			planted = EnumActionResult.FAIL;
			switch (substrate_block.getAgeStage(substrate)) {
		    case UNKNOWN:
		    case PREMATURE:
		    case UNUSABLE:
		    	break;
	    	default:
				final BlockPos sapling_pos = dirt_pos.func_177984_a();
				if (IsAir.check.apply(world.func_180495_p(sapling_pos))
						&& get5x5BeanstalkTrunkArea(world, sapling_pos)) {
					world.func_175656_a(sapling_pos, PinklyItems.beanstalk_stunted_sapling.func_176223_P());
					// The advancement trigger takes a server player, so client-side players are
					// skipped.
					if (player instanceof EntityPlayerMP)
						CriteriaTriggers.field_193137_x.func_193173_a((EntityPlayerMP)player, sapling_pos, seeds);
					// Seeds are used up only in survival.
					if (MinecraftGlue.getPlayerInSurvival(player))
						MinecraftGlue.ItemStacks_decrBy(seeds, 1);
					/*
					 * Age the substrate quickly so results show up in a
					 * brief time period.
					 */
					((IBioSpawnerBlock)substrate_block).ageTick(world, dirt_pos, substrate, PinklyConfig.MaturationFrequency.QUICK);
					planted = EnumActionResult.SUCCESS;
				}
				break;
			}
		}
		return planted;
	}
	
	@Nullable
	static final TreeGrow.NxMArea get5x5BeanstalkTrunkArea(final World world, final BlockPos sapling_pos, final IBlockState sapling) {
		if (sapling_pos.func_177956_o() < 2)
			return null;
		if (!(sapling.func_177230_c() instanceof BabyBeanstalk))
			return null;
		TreeGrow.NxMArea snapshot = null;
		final List<BlockXyz> trunkarea = PinklyBlock.getAllSurrounding(world, sapling_pos, IsAir.check, 2);
		// Only a full count of 24 is accepted: the 5x5 square around the sapling less the
		// sapling's own cell. A single blocked cell rejects the whole spot.
		if (trunkarea.size() == 24) {
			final BlockPos below_pos = sapling_pos.func_177977_b();	// see if we can plant below us
			IBlockState below = world.func_180495_p(below_pos);
			// The IPlantable cast relies on the BabyBeanstalk check above. It throws
			// ClassCastException if such a block is not plantable.
			if (below.func_177230_c().canSustainPlant(below, world, below_pos, EnumFacing.UP, ((IPlantable)sapling.func_177230_c()))) {
				final List<BlockXyz> substrate = PinklyBlock.getAllSurrounding(world, below_pos, IsBeanstalkGrowable.check, 2);
				if (substrate.size() == 24) {
					// onPlantGrow runs on the ground only after all 24 substrate cells have
					// passed, so a rejected spot leaves the ground untouched.
					for (final BlockXyz xyz : substrate)
						xyz.state.func_177230_c().onPlantGrow(xyz.state, world, xyz.pos, xyz.pos.func_177984_a());
					snapshot = new TreeGrow.NxMArea();
					for (final BlockXyz xyz : trunkarea)
						snapshot.add(xyz);
					snapshot.x = sapling_pos.func_177958_n();
					snapshot.z = sapling_pos.func_177952_p();
					trunkarea.clear();
					substrate.clear();
				}
			}
		}
		// Callers get null rather than an empty snapshot, so a non-null result always holds the
		// trunk cells and the sapling's x and z.
		return (snapshot != null && !snapshot.isEmpty()) ? snapshot : null;
	}
	
	static final boolean get5x5BeanstalkTrunkArea(final World world, final BlockPos sapling_pos) {
		// Positions with y below 2 are never planted, which keeps the substrate row at y 1 or
		// higher.
		if (sapling_pos.func_177956_o() < 2)
			return false;
		boolean plantable = false;
		final List<BlockXyz> trunkarea = PinklyBlock.getAllSurrounding(world, sapling_pos, IsAir.check, 2);
		if (trunkarea.size() == 24) {
			final BlockPos below_pos = sapling_pos.func_177977_b();	// see if we can plant below us
			final IBlockState below = world.func_180495_p(below_pos);
			// No sapling exists yet, so the vanilla sapling stands in as the plant asked about.
			if (below.func_177230_c().canSustainPlant(below, world, below_pos, EnumFacing.UP, (IPlantable)MinecraftGlue.Blocks_sapling)) {
				// The trunk check accepts pinkly dirt and does not reject blessed blocks, unlike
				// the growable check used by the snapshot overload.
				final List<BlockXyz> substrate = PinklyBlock.getAllSurrounding(world, below_pos, IsBeanstalkTrunkGrowable.check, 2);
				if (substrate.size() == 24)
					plantable = true;
			}
		}
		return plantable;
	}
	
	/**
	 * Checks whether this tool is made of gold material.
	 * 
	 * @param tool		the tool to check (may be {@code null})
	 * 
	 * @return 			{@code true} if it is a golden tool of any type;
	 * 					return {@code false} otherwise.
	 */
	public static final boolean isGoldenTool(final ItemTool tool) {
		// Tool materials are compared by name, because the tool accessors return the material name
		// as a string.
		return tool != null && GOLD_MATERIAL.equals(tool.func_77861_e());
	}
	
	/**
	 * Tests whether something can be acknowledged as an independently
	 * self-contained golden object. This covers stand alone weapons and tools, and simple golden
	 * armor pieces, but it doesn't test combinations thereof.
	 * 
	 * @param check		non-empty reference to the object to test.
	 * 
	 * @return 			{@code true} if it is golden material or generally recognized
	 * 					as golden (like the flight boots); 
	 * 					return {@code false} otherwise.
	 */
	public static final boolean isGoldenThing(@Nonnull final ItemStack check) {
		final Item item = check.func_77973_b();
		// Flight boots count as golden even though they are not made of gold material.
		if (item == PinklyItems.flight_boots)
			return true;
		if (item instanceof ItemTool)
			return isGoldenTool((ItemTool)item);
		if (item instanceof ItemHoe)
			return GOLD_MATERIAL.equals(((ItemHoe)item).func_77842_f());
		if (item instanceof ItemArmor)
			return ((ItemArmor)item).func_82812_d() == ItemArmor.ArmorMaterial.GOLD;
		if (item instanceof ItemSword)
			return GOLD_MATERIAL.equals(((ItemSword)item).func_150932_j());
		return false;
	}
	
	/**
	 * Queries whether we consider a player in GOLDEN gear: a golden tool (or
	 * shearer stick) in hand and every armor slot filled with not-too-damaged
	 * golden armor or flight boots.
	 * 
	 * @param player	the player in question
	 * @param with		the thing they would be wielding to get stuff
	 * 
	 * @return 			{@code true} if we the player is considered 
	 * 					<i>well-shielded</i>; {@code false} otherwise.
	 */
	public static final boolean isShieldedWithGoldenEquipment(@Nonnull final EntityPlayer player, @Nullable final ItemStack with) {
		boolean buffered = false;
		// A null or empty held stack never counts as shielded.
		if (!MinecraftGlue.ItemStacks_isEmpty(with)) {
			final Item item = with.func_77973_b();
			buffered = (item instanceof ItemTool && isGoldenTool(((ItemTool)item)));
			if (!buffered) {
				if (item instanceof ItemHoe)
					buffered = GOLD_MATERIAL.equals(((ItemHoe)item).func_77842_f());
				else if (item == PinklyItems.shearer_stick)
					buffered = true;	// a gold tipped item should qualify
			}
			if (buffered) {
				// Every armor slot must qualify. An empty slot is neither golden armor nor flight
				// boots, so it breaks the shield.
				for (final ItemStack check : player.func_184193_aE()) {
					if (check.func_77973_b() instanceof ItemArmor
							&& ((ItemArmor)check.func_77973_b()).func_82812_d() == ItemArmor.ArmorMaterial.GOLD) {
						// Golden armor stops counting past 85% wear. For example, with a max
						// damage of 100, a damage of 86 disqualifies it.
						if (check.func_77952_i() > (int)(check.func_77958_k()*0.85f))
							buffered = false;
					} else if (check.func_77973_b() != PinklyItems.flight_boots) {
						buffered = false;
					}
					if (!buffered)
						break;
				}
			}
		}
		return buffered;
	}
	
	static final boolean isLucky(@Nonnull final EntityPlayer player, final boolean anyKind, final float threshold) {
		return PinklyEnchants.isLucky(player, anyKind, threshold);
	}
	
	static final boolean isLucky(@Nonnull final EntityPlayer player, final boolean anyKind) {
		// A threshold of 1 is used when none is given.
		return PinklyEnchants.isLucky(player, anyKind, 1f);
	}
	
	static final float getLootingEyeOfGiantsChanceForPlayer(final EntityPlayer player, final ItemStack with) {
		float bonus_chance = 0f;
		if (!MinecraftGlue.ItemStacks_isEmpty(with)
				&& PinklyConfig.getInstance().includeBlockDrops()
				&& PinklySwordWeapon.getReforgedLootingLevelFor(player, with) >= MinecraftGlue.Enchantment_looting.func_77325_b()) {
			final Item item = with.func_77973_b();
			boolean rightTool = (item instanceof ItemTool && isGoldenTool(((ItemTool)item)));
			if (!rightTool && item instanceof ItemHoe)
				rightTool = GOLD_MATERIAL.equals(((ItemHoe)item).func_77842_f());
			if (rightTool) {
				// The harvester gets 1/16 (0.0625) and other golden tools 0.04. Lightweight
				// difficulty, or no world, halves these to 0.03125 and 0.02.
				bonus_chance = (item == PinklyItems.beanstalk_harvester) ? 1/16f : 0.04f;
				final World world = player.func_130014_f_();	// take off some chance on lightweight difficulty
				if (world == null || MinecraftGlue.isLightweightDifficulty(world))
					bonus_chance *= 0.5f;
			}
			final float luck_effect = PinklyEnchants.getLuckEffectModifier(player, false);
			if (luck_effect < 0)		// bad luck lowers the chance
				bonus_chance = MathHelper.func_76131_a(bonus_chance + 0.6f*luck_effect, 0f, 1/16f);
		}
		return bonus_chance;
	}
	
	static final float getDropLeafProtectorsChanceForPlayer(final EntityPlayer player) {
		float drop_protectors_chance = 0.10f;
		final float luck_effect = PinklyEnchants.getLuckEffectModifier(player, false);
		if (luck_effect < 0)
			drop_protectors_chance = MathHelper.func_76131_a(drop_protectors_chance + 0.6f*MathHelper.func_76135_e(luck_effect), 0.10f, 0.50f);
		else
			drop_protectors_chance = MathHelper.func_76131_a(drop_protectors_chance - 0.6f*MathHelper.func_76135_e(luck_effect), 0.00f, 0.50f);
		return drop_protectors_chance;
	}
	
	static final float getGoldenEggLuckyLootChanceForPlayer(final EntityPlayer player) {
		float golden_chance = 0.0f;
		if (PinklyConfig.getInstance().includeBeanstalkLore()) {
			golden_chance = 0.90f;
			final float luck_effect = PinklyEnchants.getLuckEffectModifier(player, true);
			if (luck_effect < 0)
				golden_chance = MathHelper.func_76131_a(golden_chance + 0.6f*luck_effect, 0.10f, 0.80f);
			
			// Gear only lowers a chance above 0.70. Each non-golden equipment slot takes off
			// 0.025. For example, 0.90 with two non-golden pieces gives 0.85, and with all four it
			// gives 0.80.
			if (golden_chance > 0.70f) {
				float x = 0f;
				for (ItemStack piece : player.func_184193_aE()) {
					if (!isGoldenThing(piece))	// cumulative effect of gold leaking
						x -= 0.025f;
				}
				golden_chance += x;
				if (golden_chance < 0.70f) {
					if (luck_effect > 0)
						golden_chance = MathHelper.func_76131_a(golden_chance + 0.6f*luck_effect, 0.10f, 0.80f);
				}
			}
		}
		return golden_chance;
	}
	
	public static final class LootCheck implements Predicate<BlockXyz> {
		private final IBlockAccess _world;
		private final boolean _captureFlag;
		private ArrayList<BlockXyz> _real_loot;
		public LootCheck(final World world, final boolean capture) {
			_world = world; _captureFlag = capture;
		}
		@Override
		public boolean apply(final BlockXyz next) {
			boolean include = false;
			final TileEntity te = _world.func_175625_s(next.pos);
			include = (te instanceof TileEntityLockableLoot);
			// Any loot container is included, but only those whose loot table is set and is not
			// already the coal lump table are captured. This keeps a second pass from capturing
			// them again.
			if (include && _captureFlag) {
				final ResourceLocation whichLoot = ((TileEntityLockableLoot)te).func_184276_b();
				if (whichLoot != null && !PinklyItems.loot_lump_coal.equals(whichLoot)) {
					if (_real_loot == null)
						_real_loot = new ArrayList<>();
					_real_loot.add(new BlockXyz(next));
				}
			}
			return include;
		}
		/**
		 * This must follow the apply() passes that capture. Each captured container gets the coal
		 * lump table with seed 0 and is marked dirty so the change is saved. The list is then
		 * dropped, so a repeat call does nothing.
		 */
		public void crapifyLoot() {
			if (_real_loot != null) {
				for (final BlockXyz xyz : _real_loot) {
					TileEntity te = _world.func_175625_s(xyz.pos);
					if (te instanceof TileEntityLockableLoot) {
						((TileEntityLockableLoot)te).func_189404_a(PinklyItems.loot_lump_coal, 0L);
						te.func_70296_d();
					}
				}
			}
			_real_loot = null;
		}
	}
	
	public static final class LootAndDefendersCheck implements Predicate<BlockXyz> {
		/**
		 * The beanstalk eye, heart and heart core states must carry this log axis property.
		 * getValue throws IllegalArgumentException for a property a state lacks.
		 */
		static final PropertyEnum<BlockLog.EnumAxis> _AXIS = BlockLog.field_176299_a;		// will work for our purpose
		static IBlockState STANDBY_EYE;
		static IBlockState ALERTED_EYE;
		/**
		 * This must run before any apply() or finish() call. Until then both eye states are null.
		 */
		static final  void initFinalize() {
			STANDBY_EYE = PinklyItems.beanstalk_eye_block.func_176223_P();
			ALERTED_EYE = PinklyItems.beanstalk_eye_block.func_176223_P().func_177226_a(BeanstalkProtectorBlock.ALERT, true);
		}
		private final World _world;
		private final String _preciousesLootName;
		public LootAndDefendersCheck(final World world, final String lootName) {
			_world = world; _preciousesLootName = lootName;
		}
		@Override
		public boolean apply(final BlockXyz next) {
			boolean include = false;
			final Block testblock = next.state.func_177230_c();
			if (testblock == PinklyItems.beanstalk_eye_block) {
				// A standby eye is included and will become an alerted eye with the same axis. An
				// eye that is already alerted is only remembered, and it counts as a defender only
				// if finish() later sees precious loot.
				if (!(Boolean)next.state.func_177229_b(BeanstalkProtectorBlock.ALERT)) {
					include = true;
					next.data = ALERTED_EYE.func_177226_a(_AXIS, next.state.func_177229_b(_AXIS));
				}
				else {
					if (_current_defenders == null)
						_current_defenders = new ArrayList<>();
					_current_defenders.add(new BlockXyz(next));
				}
			}
			else if (testblock == PinklyItems.beanstalk_heart_block || testblock == PinklyItems.beanstalk_heartcore_block) {
				include = true;
				next.data = STANDBY_EYE.func_177226_a(_AXIS, next.state.func_177229_b(_AXIS));
			}
			else {
				TileEntity te = _world.func_175625_s(next.pos);
				if (te instanceof TileEntityLockableLoot) {
					_lootFound = true;
					// The name given to the constructor must not be null, since it is dereferenced
					// whenever a loot container is seen.
					if (_preciousesLootName.equals(((TileEntityLockableLoot)te).func_70005_c_())) {
						_preciousesFlag = true;
					}
				}
			}
			return include;
		}
		/**
		 * This does nothing unless a loot container was seen and it matched the precious name.
		 * Otherwise the data set by apply() stays as is. Already-alerted defenders get their
		 * timeout reset and are appended to the caller's list, which is changed in place.
		 */
		public void finish(final List<BlockXyz> xyz_defenders) {
			if (foundLoot() && isPreciouses()) {
				for (final BlockXyz xyz_defender : xyz_defenders)
					xyz_defender.data = ALERTED_EYE.func_177226_a(_AXIS, xyz_defender.state.func_177229_b(_AXIS));
				if (_current_defenders != null) {
					for (final BlockXyz xyz_defender : _current_defenders) {
						xyz_defender.data = ALERTED_EYE.func_177226_a(_AXIS, xyz_defender.state.func_177229_b(_AXIS));
						BeanstalkProtectorBlock.resetAlertnessTimeout(_world, xyz_defender.pos, xyz_defender.state);
						xyz_defenders.add(xyz_defender);
					}
					_current_defenders = null;
				}
			}
		}
		boolean foundLoot() { return _lootFound; }
		boolean isPreciouses() { return _preciousesFlag; }
		private boolean _lootFound = false;
		private boolean _preciousesFlag = false;
		private ArrayList<BlockXyz> _current_defenders;
	}
	
	public static final boolean isLoot(final World world, final BlockPos at, final Block block) {
	    boolean is = false;
	    if (block instanceof BlockChest || block instanceof BlockShulkerBox || block instanceof BlockDispenser
	    			|| block instanceof BlockMobSpawner)
	    	is = true;
	    return is;
	}
	
	/**
	 * Picks a knotted log for treebuilding, either normal trunk or heart
	 * wood, aligned with the given facing.
	 * 
	 * @param facing		the registered host surface (eventual branch mount point)
	 * @param alive_chance	chance of picking heart wood over a plain log; if less
	 * 						than zero, heart wood is never picked.
	 * @param rand			a prng implementation to use for picking; if {@code null}
	 * 						the shared loot prng is used.
	 * 
	 * @return 				the knotted log state meant for this situation
	 */
	public static final IBlockState getKnotBark(final EnumFacing facing, final float alive_chance, Random rand) {
		if (rand == null)
			rand = BeanstalkGenerator._LOOT_PRNG;
		// The log axis follows the facing's axis. For example, EAST gives X.
		BlockLog.EnumAxis axis = BlockLog.EnumAxis.func_176870_a(facing.func_176740_k());
		Block logblock = PinklyItems.beanstalk_log;
		// nextFloat is in [0, 1), so a negative chance never picks heart wood and a chance of 1 or
		// more always does.
		if (rand.nextFloat() < alive_chance)
			logblock = PinklyItems.beanstalk_heart_block;
		return logblock.func_176223_P().func_177226_a(BeanstalkLogBlock.KNOT, true).func_177226_a(BlockLog.field_176299_a, axis);
	}
	
	public static final IBlockState getKnotBark(final EnumFacing facing) {
		return getKnotBark(facing, -1f, null);
	}
	
	public static final void stampBeanstalkOriginated(final ItemStack loot, String chaosString) {
		if (chaosString == null) {
			// With no string given, a default of "BSK", the nano clock and six random
			// alphanumerics is used.
			chaosString = "BSK"+System.nanoTime()+RandomStringUtils.randomAlphanumeric(6);
		}
		MinecraftGlue.ItemStacks_getTagCompoundNonNull(loot, "FFFF")
			.func_74778_a("CHAOS", chaosString);
	}

	public static final boolean isLikelyBeanstalkOriginated(final ItemStack loot) {
		boolean check = !MinecraftGlue.ItemStacks_isEmpty(loot) && loot.func_77942_o();
		if (check)
			check = (loot.func_77978_p().func_150297_b("FFFF", 10));
		if (check)
			check = (loot.func_179543_a("FFFF").func_150297_b("CHAOS", 8));
		return check;
	}
	
	/**
	 * A call through to {@linkplain BeanstalkGenerator#getTimestampBase}.
	 * 
	 * @return		a debugging friendly unique timestamp for use as an NBT key.
	 */
	public static final String newTimestampKey() {
		return BeanstalkGenerator.getTimestampBase("timestamp://");
	}
	
	private static final String GOLD_MATERIAL = Item.ToolMaterial.GOLD.toString();	
}
