/*
 * Defines the block used for every compressed superblock level and its item form, and keeps static
 * registries of all instances and of each master profile's series of levels. Each instance gets a
 * fixed compression level, which the constructor puts into its default state, and is queued in
 * creation order. Once notifyRegistriesReady runs, the queued blocks compute hardness, explosion
 * resistance and harvest data from their constituent block; these tables must exist before
 * hardness or resistance is looked up in a world. Storage counts, burn time, shatter drops and
 * recipe counts all come from one per-level figure, (level+1)*8 plus a tie slot, capped at 64.
 * Fire, piston and render behaviour are then tuned from the profile, config and level.
 */
package org.oblevik.mcmods.superblocks.blocks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.PushReaction;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.state.IProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootParameterSets;
import net.minecraft.world.storage.loot.LootParameters;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.lib.BlockXyz;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.Materials;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.IBurnable;
import org.oblevik.mcmods.lib.api.ICraftedStorage;
import org.oblevik.mcmods.lib.api.INonSolidBlock;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.impl.block.ItemBlockBase;
import org.oblevik.mcmods.lib.loot.Loot;
import org.oblevik.mcmods.superblocks.common.AutocraftRecipe;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbFallingBlock;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbProfile;

/**
 * The class responsible for all superblock variations. While this is a single
 * class implementation, there is one HcbSuperBlock for each 'compression' level
 * of each profile defined in {@link HcbOid}. Dense profiles scale hardness and
 * resistance faster and end at obsidian values.
 */
@SuppressWarnings("OverlyCoupledClass")
public class HcbSuperBlock extends HcbFallingBlock implements ICraftedStorage, INonSolidBlock {

	// # HcbOids + HcbSuperBlock implementation = our "default" superblocks
    static final int MAX_DROPS_PER_BLOCK = 64;
	/**
	 * Caps the burn time from ItemBlock.burnTime after the profile's per-item burn time is
	 * multiplied by the number of units stored.
	 */
	static final int MAX_BURN_TIME = 1280000;
	static final float MAX_HARDNESS = SharedGlue.OBSIDIAN_HARDNESS();
	/**
	 * Resistance cap is three times obsidian's; obsidian-type levels later use multiples of this
	 * cap, so those levels can go past it.
	 */
	static final float MAX_RESISTENCE= SharedGlue.OBSIDIAN_EXPLOSION_RESISTANCE()*3f;

	// # Blockstate property 'level', values 0 through _END_COMPRESS_LEVELS-1
	static final int _END_COMPRESS_LEVELS = 8;
	/**
	 * Each superblock instance sets this property in its default state to its own level; with
	 * _END_COMPRESS_LEVELS of 8 the allowed values are 0 to 7, and getMaxLevels counts them.
	 */
	static final IntegerProperty COMPRESSION = IntegerProperty.func_177719_a("level", 0, _END_COMPRESS_LEVELS-1);

	/**
	 * Item form of a superblock; it passes tooltip and fuel queries on to its block's storage
	 * data.
	 */
	public static final class ItemBlock extends ItemBlockBase implements IBurnable {

	    public ItemBlock(final Block block, @Nullable final Item.Properties ip) {
            super(block, ip);
		    // Any other block type gets an IllegalArgumentException here, so the cast in
		    // getSuperBlock cannot fail later.
		    Validate.isInstanceOf(HcbSuperBlock.class, block);
	    }

		@Override
		@OnlyIn(Dist.CLIENT)
		public void func_77624_a(final ItemStack stack, final World world, final List<ITextComponent> tooltip, final ITooltipFlag flags) {
			super.func_77624_a(stack, world, tooltip, flags);
			HcbSuperBlock myblock = getSuperBlock();
			// The advanced flag is passed through, and addStorageInformation adds the level text
			// only when it is set.
			myblock.addStorageInformation(stack, tooltip, flags.func_194127_a(), true);
		}

		/**
		 * Returns -1 for an empty stack, a different item, fuel disabled in config or a dense
		 * profile. Otherwise the per-item burn time is multiplied by the units one block of this
		 * level holds: level 0 holds 9, so a burn time of 200 gives 1800. The result is capped at
		 * MAX_BURN_TIME, and a product of zero or less becomes -1.
		 */
		public int burnTime(final ItemStack fuel) {
			int time = -1;
			if (!ItemStacks.isEmpty(fuel) && fuel.func_77973_b()==this) {
				HcbSuperBlock superblock = getSuperBlock();
        		if (superblock._config.allowAsFuel() && !superblock.hcblink().isDense()) {
        			int multiplier = superblock.quantityStored(superblock.getCompressionLevel(), 1);
        			time = superblock.hcblink().burnTime() * multiplier;
        			if (time>MAX_BURN_TIME) {
        				time = MAX_BURN_TIME;
        			} else if (time<=0) {
        				time = -1;
        			}
        		}
			}
			return time;
		}

        final HcbSuperBlock getSuperBlock() {
            // The constructor check ensures the block is a HcbSuperBlock.
            return HcbSuperBlock.class.cast(func_179223_d());
        }
	}

	/** One blocklike of each compaction level, index 0 is lowest */
	static final Map<HcbOid,List<? extends HcbSuperBlock>> levelINSTANCES = new HashMap<>(61, 0.8f);

	/**
	 * Read-only view of the keys of levelINSTANCES; it shows later additions but cannot change
	 * them.
	 */
	public static final Set<HcbOid> getLevel1Names() {
		return Collections.unmodifiableSet(levelINSTANCES.keySet());
	}
	
	// # Master registry of all superblocks, including compaction levels

	static final Map<HcbOid,HcbSuperBlock> INSTANCES = new HashMap<>(511, 0.8f);
	/**
	 * Made once as a view over INSTANCES, so it shows later registrations while callers of
	 * getInstances cannot change the map.
	 */
	static final Map<HcbOid,HcbSuperBlock> readonlyINSTANCES = Collections.unmodifiableMap(INSTANCES);
	
	public static final Map<HcbOid,HcbSuperBlock> getInstances() {
		return readonlyINSTANCES;
	}

	/**
	 * Blocks waiting for delayed init; the constructor appends each new block and
	 * notifyRegistriesReady empties the list.
	 */
	private static final List<HcbSuperBlock> __create_order_INSTANCES = new LinkedList<>();
	
	// # Instance members
	
	/** Constituent is INSIDE the block, canonical bulk. */
	@SuppressWarnings("WeakerAccess")
	protected Supplier<Block> _constituent;
	/**
	 * _master_profile picks the series shared by every level (getSeries, gid, recipes), while
	 * _profile drives the material-specific checks.
	 */
	@SuppressWarnings("WeakerAccess")
	protected final HcbProfile _master_profile;
	@SuppressWarnings("WeakerAccess")
	protected final HcbSuperBlockConfig _config;
	/**
	 * Per-level tables filled by initHardnessAndResistanceLevels; each block reads only the entry
	 * at its own level, and a null _hardness marks a block still waiting for init.
	 */
	@SuppressWarnings("WeakerAccess")
	protected float[] _hardness;
	@SuppressWarnings("WeakerAccess")
	protected float[] _xplosion_resistance;
	protected final int _compressionLevel; 
	@SuppressWarnings("ReturnOfCollectionOrArrayField")
	protected ToolType _harvestTool;
	/**
	 * Set by initHarvestingToolLevels; before that the tool is null and the level is 0.
	 */
	@SuppressWarnings("WeakerAccess")
	protected int _harvestLevel;

	public HcbSuperBlock(final HcbProfile master_profile, final HcbProfile profile, final int level, final Material likeMaterial,
			             final Block likeBlock, final Supplier<Block> constituent, final HcbSuperBlockConfig config) {
		super(profile, likeMaterial, likeBlock);
		// The master profile and the constituent supplier must not be null; either one missing
		// throws NullPointerException.
		_master_profile = Objects.requireNonNull(master_profile);
		_compressionLevel = level; 
		_config = config;
		_constituent = Objects.requireNonNull(constituent);
		// Makes this block's default state carry its own level, which relies on the property added
		// in func_206840_a.
		func_180632_j(field_176227_L.func_177621_b().func_206870_a(COMPRESSION, level));
		autoregister();
		// Queued so that hardness and harvest setup run later from notifyRegistriesReady, which is
		// when the constituent supplier is first read for them.
		__create_order_INSTANCES.add(this);
	}
	
	// # Init-time methods
	
	/** 
	 * Finish off delayed init once the registries are ready: sets up the hardness,
	 * resistance and harvest levels of every superblock created so far.
	 */
	static final void notifyRegistriesReady() {
		for (HcbSuperBlock b : __create_order_INSTANCES) {
			// Blocks whose tables already exist are skipped, so a repeated call does not recompute
			// them.
			if (b._hardness==null) {
				b.initHardnessAndResistanceLevels();
				b.initHarvestingToolLevels();
			}
		}
		// After clearing, a later call handles only blocks built after this one.
		__create_order_INSTANCES.clear();
	}

	
	// # Public methods
	
	public static final HcbSuperBlock getInstance(final HcbOid profile) {
		// Throws IllegalStateException until at least one superblock is registered; an unknown id
		// returns null.
		Validate.validState(INSTANCES.size()>0,"HcbSuperBlock module must be properly initialized (see HcbSuperBlocksBuilder)");
		return INSTANCES.get(profile);
	}
	
	public static final boolean isa(ItemStack stack) {
		HcbSuperBlock block = (HcbSuperBlock)SharedGlue.typedBlock(stack, HcbSuperBlock.class);
		// A block of this class that is not in the registry does not count; the check scans the
		// registry's values.
		return (block!=null)&&INSTANCES.values().contains(block);
	}

	/**
	 * The master fmlid must contain "_superblock": "stone_superblock" gives "block/super/stone",
	 * and without it substring(0,-1) throws StringIndexOutOfBoundsException.
	 */
	public String gid(final Object unused) {
		final int n = _master_profile.fmlid().indexOf("_superblock");
		return "block/super/" + _master_profile.fmlid().substring(0,n);
	}

	@Override
	public ItemBlock makeItemBlock(@Nonnull final Block block, @Nullable final Item.Properties ip) {
	    // The item is always bound to this block, whatever block is passed in.
	    return new ItemBlock(this, ip);
	}
	
	@Nonnull
	public final Block constituentBlock() {
		return _constituent.get();
	}
	
	@Nonnull
	protected final ItemStack constituent() {
		return new ItemStack(_constituent.get());
	}
	
	protected int getMaxLevels() {
		return COMPRESSION.func_177700_c().size(); // same as _END_COMPRESS_LEVELS
	}
	
	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		super.func_206840_a(builder);
		// Adds the level property to this block's states on top of the superclass's, which the
		// constructor and getStateFromLevel need.
		builder.func_206894_a(new IProperty[]{COMPRESSION});
	}
	
	protected BlockState getStateFromLevel(final int level) {
		return field_176227_L.func_177621_b().func_206870_a(COMPRESSION, level);
	}
	
	protected int getLevelFromState(final BlockState state) {
		return state.func_177229_b(COMPRESSION);
	}
	
	public final int getCompressionLevel() {
		return _compressionLevel;
	}
	
	public final boolean isMaxCompressionLevel() {
		List<? extends HcbSuperBlock> series = getSeries();
		// Compares identity with the last entry of the series, so it depends on the series being
		// ordered lowest first rather than on the numeric level.
		return this==series.get(series.size()-1);
	}
	
	/**
	 * The level comes from the block inside the state, not from the state's level property; a
	 * state of any other block gives -1.
	 */
	public int getCompressionLevelFromState(@Nonnull final BlockState state) {
		HcbSuperBlock superblock = (HcbSuperBlock)SharedGlue.typedBlock(state, HcbSuperBlock.class);
		return (superblock!=null) ? superblock.getCompressionLevel() : -1;
	}
	
	public int getCompressionLevelFromStack(@Nonnull final ItemStack stack) {
		HcbSuperBlock superblock = (HcbSuperBlock)SharedGlue.typedBlock(stack, HcbSuperBlock.class);
		return (superblock!=null) ? superblock.getCompressionLevel() : -1;
	}
	
	/**
	 * Both the profile and the config must allow it; addMainDrop and quantityDropped use it to
	 * turn the block into constituent items.
	 */
	protected boolean isShatterable() {
		return _profile.isShatterable() && _config.allowShattering();
	}
	
	/**
	 * A fixed single extra unit for quantityStored and quantityDropped; addRecipes works out its
	 * own tie count from the config glue instead.
	 */
	protected final int tieSlotCount() {
		return 1;
	}

	// # Series helpers

	@Nonnull
	@SuppressWarnings("ReturnOfCollectionOrArrayField")
	protected static final List<? extends HcbSuperBlock> getSeries(@Nonnull final HcbProfile master_profile) {
		List<? extends HcbSuperBlock> series = levelINSTANCES.get(master_profile);
		// The assert runs only when assertions are enabled; otherwise a missing series comes back
		// as null.
		assert (series!=null)&&!series.isEmpty() : "Superblock series for "+master_profile.fmlid() + " is missing or incomplete";
		return series;
	}

	@Nonnull
	protected final List<? extends HcbSuperBlock> getSeries() {
		return getSeries(_master_profile);
	}
	
	/**
     * Returns new stacks for each level of the given "master" superblock profile.
     * @param master_profile the profile whose level series is used
     * @return array of new stacks, one for each level of given profile
     */
	public static final ItemStack[] createLevelStacks(@Nonnull final HcbProfile master_profile) {
		final List<? extends HcbSuperBlock> series = getSeries(master_profile);
		final int N = series.size();
		final ItemStack[] stacks = new ItemStack[N];
		for(int level=0;level<N;level++) {
			// The array index equals the compression level because the series is kept lowest
			// first.
			final ItemStack stack = new ItemStack(series.get(level),1);
			stacks[level] = stack;
		}
		return stacks;
	}
	
	/** Returns new itemstacks for each superblock compression level of <CODE>this</CODE> type. */
	public final ItemStack[] createLevelStacks() {
		return createLevelStacks(_master_profile);
	}
	
	/** Returns a new stack for smallest 'compressed' superblock level for this superblock. */
	public final ItemStack copyMinLevelStack() {
		List<? extends HcbSuperBlock> series = getSeries();
		return new ItemStack(series.get(0));
	}

	/** Returns a new stack for highest 'compressed' superblock level for this superblock. */
	public final ItemStack copyMaxLevelStack() {
		List<? extends HcbSuperBlock> series = getSeries();
		return new ItemStack(series.get(series.size()-1));
	}

	/** Returns a new itemstack for the constitutent block of this superblock series. */
	public final ItemStack copyConstituent() {
		return constituent().func_77946_l();
	}

	// # Action helpers
	
	/** Perform given block-specific action on every block in matching superblock series */
	public final void foreachBlock(Consumer<HcbSuperBlock> action) {
		// A null action throws before the series is read; the action then runs once per level,
		// lowest to highest.
		Objects.requireNonNull(action);
		List<? extends HcbSuperBlock> series = getSeries();
		for (HcbSuperBlock superblock : series) {
			action.accept(superblock);
		}
	}

	/** Perform given itemstack action against every item/block in matching superblock series */
	public final void foreachLevel(Consumer<ItemStack> action) {
		Objects.requireNonNull(action);
		List<? extends HcbSuperBlock> series = getSeries();
		for (HcbSuperBlock superblock : series) {
			// Each call gets a new one-item stack.
			action.accept(new ItemStack(superblock));
		}
	}
	
	protected ToolType getPreferredHarvestingTool() {
		// A tool set in config wins; otherwise wood- or cloth-like profiles use the axe and all
		// others the pickaxe.
		ToolType tool = _config.getPreferredHarvestTool();
		if (tool==null) {
			tool = ( (_profile.isLikeWood()||_profile.isLikeCloth()) ? ToolType.AXE : ToolType.PICKAXE);
		}
		return tool;
	}

	// # Implementation helpers

	public final ToolType getHarvestTool(final BlockState state) {
		return _harvestTool;
	}

	/** Finishes up init by setting the level requirements */
	@SuppressWarnings("WeakerAccess")
	protected void initHarvestingToolLevels() {
		// Without a tool requirement, levels 2-3 need the base level and 4-7 the stone level; with
		// it they need stone and iron. Levels 0 and 1 keep 0.
		int toolLevel1 = SharedGlue.BASE_TOOL_LEVEL();
		int toolLevel2 = SharedGlue.STONE_TOOL_LEVEL();
		if (_config.requiresTool()) {
			toolLevel1 = SharedGlue.STONE_TOOL_LEVEL();
			toolLevel2 = SharedGlue.IRON_TOOL_LEVEL();
		}
		_harvestTool = getPreferredHarvestingTool();
		final int at = _compressionLevel;
		final int N = getMaxLevels();
		// With N of 8 the first band is levels 2 and 3 and the second band 4 to 7; with N below 4
		// the first band stops at N and the second is empty.
		int start = 2; int end = start+2;
		if (end>N) end = N;
		if ((at>=start)&&(at<end)) _harvestLevel = toolLevel1;
		start = end; end = N;
		if ((at>=start)&&(at<end)) _harvestLevel = toolLevel2;
	}
	
	public final int getHarvestLevel(final BlockState state) {
		return _harvestLevel;
	}

	/** Initializes the block hardness and resistence in the event one is not implicitly returned */
	@SuppressWarnings("WeakerAccess")
	protected void getStartingHardnessAndResistanceLevels(final float[] defaults, final Block like_block) {
		// defaults[0] holds hardness and defaults[1] resistance, the layout
		// initHardnessAndResistanceLevels reads.
		defaults[0] = BlockSupport.getHardness(like_block,1f);
		defaults[1] = BlockSupport.getResistance(like_block,5f);
	}

	/** Populates the hardness and resistence scaling arrays by level */
	@SuppressWarnings({ "WeakerAccess", "MagicNumber" })
    protected void initHardnessAndResistanceLevels() {
		// Fills one entry per level in order, because each level builds on the previous one.
		// Values are capped at MAX_HARDNESS and MAX_RESISTENCE before the obsidian override below.
		final int N = getMaxLevels();
		final boolean dense = _profile.isDense();
		final Block c_block = _constituent.get();
		@SuppressWarnings("UnnecessaryLocalVariable") float[] defaults = new float[2];
		getStartingHardnessAndResistanceLevels(defaults,c_block);
		float[] hardness = new float[N];
		float[] resistance = new float[N];
		// Resistance per unit of hardness: 5 for food or cloth, 9 for dense and 7 for other
		// profiles.
		float resistance_mult = (_profile.isFood() || _profile.isLikeCloth()) ? 5f : (dense ? 9f : 7f);
		float hardness_add;
		// Soft constituents step by their own hardness plus 0.2, so 0.5 gives steps of 0.7; food
		// or cloth step by 1, dense by 4 and others by 2.
		if (defaults[0] < 1) {
			hardness_add = defaults[0] + .2f;
		} else if (_profile.isFood() || _profile.isLikeCloth()) {
			hardness_add = 1f;
		} else {
			hardness_add = (dense ? 4f : 2f);
		}
		for (int i=0;i<N;i++) {
			float c_hardness = defaults[0], c_resistance = defaults[1];
			// Dense series count as levels 8 and up, so every dense level is scaled, while regular
			// levels 0 and 1 keep the constituent's values.
			int c_level = i+(dense?8:0);
			if (c_level>1) { // the first two regular levels keep the constituent's values
				// Dense example with constituent hardness 3 and resistance 6: level 0 becomes 3.75
				// and 7.5, and since 7.5 < 18.75 its resistance is 3.75*9 = 33.75; level 1 is 7.75
				// with resistance 69.75, before the caps.
				if (dense) {
					if (i==0) {
						// small boost to first level
						c_hardness *= 1.25f;
						c_resistance *= 1.25f;
					} else {
						c_hardness = hardness[i-1] + hardness_add;
					}
				} else {
					// Hardness adds to the previous level's capped value, while resistance starts
					// again from the constituent value on each level.
					c_hardness = hardness[i-1] + hardness_add;
				}
				if (c_hardness>MAX_HARDNESS) c_hardness = MAX_HARDNESS;
				// apply default formula if constituent doesn't define explosion resistence
				if (c_resistance<(c_hardness*5f)) c_resistance = c_hardness*resistance_mult;
				if (c_resistance>MAX_RESISTENCE) c_resistance = MAX_RESISTENCE;
			}
			hardness[i] = c_hardness; 
			// Worked example for a regular block with hardness 1.5 and resistance 6: step is 2, so
			// level 2 has hardness 3.5, and since 6 < 17.5 its resistance becomes 3.5*7 = 24.5.
			resistance[i] = c_resistance;
		}
		// Runs after the loop, so it replaces the capped values. For the obsidian series the
		// factor also applies from level 0: level 0 keeps 1 times MAX_RESISTENCE and level 3 gets
		// 4 times.
		if (HcbOid.Obsidian_HCB==_master_profile || dense) {
			// obsidian values replace the last 2 levels for dense blocks, or every level of obsidian superblocks
			for (int i=(dense ? (N-2) : 0); i<N; i++) {
				hardness[i] = MAX_HARDNESS;
				// Obsidian resistance here is multiplied by level+1, so with 8 levels the dense
				// levels 6 and 7 get 7 and 8 times MAX_RESISTENCE.
				resistance[i] = MAX_RESISTENCE + (MAX_RESISTENCE*i);
			}
		}
		// Both tables are stored only at the end, so a non-null _hardness means both are complete.
		_hardness = hardness;
		_xplosion_resistance = resistance;
	}

	@Override
	public float func_176195_g(final BlockState state, final IBlockReader worldr, final BlockPos pos) {
		// Starts from the superclass value. With a world and position holding this block it
		// returns the entry for this block's level, which needs init to have run. With no world or
		// position it uses the table's first entry once the table exists. A position holding
		// another block keeps the superclass value.
		float hardness = super.func_176195_g(state, worldr, pos);
		if (worldr!=null && pos!=null) {
            HcbSuperBlock superblock = (HcbSuperBlock)SharedGlue.typedBlock(worldr.func_180495_p(pos),HcbSuperBlock.class);
            if (superblock==this) {
                hardness = _hardness[this.getCompressionLevel()];
			}
		} else if (_hardness!=null) {
			hardness = _hardness[0];
		}
		return hardness;
	}
	
	@Override
	public float getExplosionResistance(final BlockState state, final IWorldReader worldr, final BlockPos pos, @Nullable final Entity exploder, final Explosion explosion) {
		// Same lookup as hardness, using the resistance table.
		float resistence = super.getExplosionResistance(state, worldr, pos, exploder, explosion);
		if (worldr!=null && pos!=null) {
            HcbSuperBlock superblock = (HcbSuperBlock)SharedGlue.typedBlock(worldr.func_180495_p(pos),HcbSuperBlock.class);
            if (superblock==this) {
                resistence = _xplosion_resistance[this.getCompressionLevel()];
			}
		} else if (_xplosion_resistance!=null) {
			resistence = _xplosion_resistance[0];
		}
		return resistence;
	}
	
	public boolean canEntityDestroy(final BlockState state, final IBlockReader worldr, final BlockPos pos, final Entity entity) {
		// Only obsidian-like configs restrict entities, by asking SharedGlue; all others let any
		// entity break the block.
		return _config.isLikeObsidian() ? SharedGlue.isUnbreakableToAttackByExploders(entity) : true;
	}
	
	private boolean isFireSource(final Block c_block, final int level) {
		// True for two particular constituent blocks at any level, for one more block or members
		// of a block tag only above level 5, or whenever config marks the block as a fire source.
		return (c_block==Blocks.field_150424_aL)
			|| (c_block==Blocks.field_196814_hQ)
			|| ((level>5)&&(c_block==Blocks.field_150402_ci || c_block.func_203417_a(BlockTags.field_200031_h)))
			|| _config.isFireSource();
	}
	
	@SuppressWarnings("MagicNumber")
	@Override
	public int getFlammability(final BlockState state, final IBlockReader worldr, final BlockPos pos, final Direction face) {
		int x = 0;
		final Block c_block = _constituent.get();
		// There is no -1 check here, unlike getFireSpreadSpeed, so a non-superblock at pos counts
		// as level -1 and is not reduced.
		int level = getCompressionLevelFromState(worldr.func_180495_p(pos));
		if (!isFireSource(c_block,level)) {
			x = c_block.getFlammability(c_block.func_176223_P(), worldr, pos, face);
			// A constituent that reports 0 but whose profile burns gets 20 if cloth-like, else 5.
			if ((x==0) && (_profile.burnTime()>0)) 
				x = _profile.isLikeCloth() ? 20 : 5;
			// Halved above level 4 and halved again above level 6: 20 stays 20 at level 4, becomes
			// 10 at levels 5-6 and 5 at level 7.
			if (level>4) x >>= 1;
			if (level>6) x >>= 1;
		}
		return x;
	}

	@SuppressWarnings({ "MagicNumber", "EffectivelyFinal" })
	@Override
	public int getFireSpreadSpeed(final BlockState state, final IBlockReader worldr, final BlockPos pos, final Direction face) {
		int x = 0;
		final Block c_block = _constituent.get();
		final int level = getCompressionLevelFromState(worldr.func_180495_p(pos));
		// Gives 0 for fire sources and when the block at pos is not a superblock.
		if ((level>=0) && !isFireSource(c_block,level)) {
			x = c_block.getFireSpreadSpeed(c_block.func_176223_P(), worldr, pos, face);
			// Fallback is 30 for cloth-like and 5 otherwise, then reduced by level as in
			// getFlammability.
			if ((x==0) && (_profile.burnTime()>0)) x = _profile.isLikeCloth() ? 30 : 5;
			if (level>4) x >>= 1;
			if (level>6) x >>= 1;
		}
		return x;
	}

	public boolean isFireSource(BlockState state, IBlockReader world, BlockPos pos, Direction side) {
		// Only the top face counts; other sides and positions without a superblock report false.
		if (side!=Direction.UP) return false;
		int level = getCompressionLevelFromState(world.func_180495_p(pos));
		if (level<0) return false;
		return isFireSource(_constituent.get(), level);
	}
	
	public PushReaction func_149656_h (final BlockState state) {
		// Unmovable profiles always block pistons; otherwise the material's own reaction is kept
		// unless one of the checks below raises it to BLOCK.
		if (_profile.isUnmovable()) return PushReaction.BLOCK;
		Material material = state.func_185904_a();
		PushReaction mreaction = material.func_186274_m();
		if (mreaction!=PushReaction.BLOCK) {
			int level = getCompressionLevel();
			// These two materials block at every level.
			if ((material==Material.field_151573_f) || (material==Material.field_151574_g)) {
				mreaction = PushReaction.BLOCK;
			} else  {
				// Applies only when the series has more than 4 levels and uses the block's own
				// level: from level 4 the first material group blocks, and from level 6 the second
				// group does. The else belongs to the inner material test, so the second group is
				// also inside the level>3 check.
				if ((getMaxLevels()>_END_COMPRESS_LEVELS/2) && (level>3))
					if (     (material==Material.field_151576_e)
						  || (material==Material.field_151578_c)
						  || (material==Material.field_151575_d)
						  || (material==Material.field_151595_p)
						  || (material==Material.field_151598_x)
						  || (material==Materials.tough_wood)
						  || (material==Materials.sludge)) {
						mreaction = PushReaction.BLOCK;
					} else if ((level>5)
							 &&((material==Material.field_151571_B)
							||  (material==Material.field_151588_w)
							||  (material==Material.field_151596_z)
							||  (material==Materials.manure))) {
						mreaction = PushReaction.BLOCK;
					}
			}
		}
		return mreaction;	
	}
	
	/** Routes loot drops through {@link #getDropsInternal}. */
	public final List<ItemStack> func_220076_a(final BlockState state, final LootContext.Builder builder) {
		// Final, so subclasses change drops through getDropsInternal or addMainDrop.
		return getDropsInternal(state, builder);
	}
		
	/** Can a CREEPER or TNT do it? */
	protected boolean canDropFromExplosion(final BlockXyz fullstate) {
		// Explosion drops are allowed by default; when an override returns false, addMainDrop
		// drops nothing for an explosion.
		return true;
	}
	
	/**
	 * Without shattering one block drops one. Dense shattering drops the crafting grid size;
	 * otherwise (level+1)*8+1 capped at 64, so level 0 gives 9, level 2 gives 25 and level 7 gives
	 * 64 instead of 65. A state of another block gives level -1 and keeps 1.
	 */
	protected int quantityDropped(final BlockState state) {
	    int count = 1;
        if (isShatterable()) {
            final int level = getCompressionLevelFromState(state);
            if (level>=0) {
                if (_profile.isDense()) {
                    count = SharedGlue.TABLE_CRAFT_GRID_SIZE();
                } else {
                    count = Math.min(MAX_DROPS_PER_BLOCK, (((level+1)*_END_COMPRESS_LEVELS) + tieSlotCount()));
                }
            }
        }
        return count;
	}
	
	protected void addMainDrop(final List<ItemStack> drops, final BlockXyz xyz, final int unused, final boolean boom) {
	    final LootContext lc = xyz.datadata(LootContext.class);
	    // By default the block drops itself; shattering without silk touch swaps that for the
	    // constituent in the quantityDropped count.
	    ItemStack drop = createInstance(xyz.state);
	    if (isShatterable() && !Loot.isSilkTouched(lc)) {
	        drop = constituent().func_77946_l();
	        drop.func_190920_e(quantityDropped(xyz.state));
	    }
        // Explosion handling runs after the shatter choice, so it applies to whichever stack was
        // picked.
        if (boom) {
            if (!canDropFromExplosion(xyz)) {
                drop = ItemStack.field_190927_a;
            } else {
                Loot.applyExplosion(drop, lc);
            }
        }
        // Empty stacks are left out of the list.
        if (!drop.func_190926_b()) drops.add(drop);
	}

	protected List<ItemStack> getDropsInternal(final BlockState state, final LootContext.Builder builder) {
	    final LootContext lc = builder.func_216015_a(LootParameters.field_216287_g,state)
	                                  .func_216022_a(LootParameterSets.field_216267_h);
	    final int bonus = Loot.getBonus(lc, Enchantments.field_185308_t, null);
		final BlockPos pos = lc.func_216031_c(LootParameters.field_216286_f);
		// The loot context is attached to the BlockXyz so addMainDrop can read it back with
		// datadata.
		final BlockXyz fullstate = new BlockXyz(lc.func_202879_g(), state, pos).withdata(lc);
		final boolean boom = Loot.hasExplosion(lc);
	    final ArrayList<ItemStack> drops = new ArrayList<>(5);
	    addMainDrop(drops, fullstate, bonus, boom);
		return drops;
	}
	
	/**
	 * Adds superblock/item 'tooltip' to the given tooltips. Default implementation only shows compaction level number,
	 * if this block is dense it also shows a nontranslated '^' to signify it.
	 */
	public void addStorageInformation(ItemStack stack, List<ITextComponent> tooltips, boolean advanced, boolean onlyIfPresent) {
		// Shown only for advanced tooltips and storage configs; the level is 1-based, so level 0
		// reads as 1.
		if (advanced && _config.isStorage()) {
			int level = getCompressionLevelFromStack(stack)+1;
			String xtras = _profile.isDense() ? "^" : "";
			tooltips.add(new TranslationTextComponent("tooltip.hcb.compaction.level", level, xtras));
		}
	}
	
	@Override
	@OnlyIn(Dist.CLIENT)
	@Nullable
	public RenderType getCacheRenderType() {
	    // Translucent profiles pick a specific render type; all others return null.
	    return _profile.isTranslucent() ? RenderType.func_228645_f_() : null;
	}
	
	@Override
	@OnlyIn(Dist.CLIENT)
	public boolean func_200122_a(final BlockState state, final BlockState adjacent, final Direction side) {
	    // True when the neighbour is this same block and the profile is translucent; otherwise the
	    // superclass decides.
	    return (adjacent.func_177230_c()==this && _profile.isTranslucent()) ? true : super.func_200122_a(state, adjacent, side);
	}
	
	/**
	 * Returns in item-sized multiples how many units are kept by the given number
	 * of superblocks at the given level; one block keeps at most MAX_DROPS_PER_BLOCK.
	 */
	protected int quantityStored(final int level, final int stackSize) {
		// Eight units per level counted from 1, plus the tie slot: level 3 stores 33 per block, so
		// 10 blocks store 330, and level 7 is capped from 65 to 64.
		final int block_multiplier = Math.min(MAX_DROPS_PER_BLOCK, (((level+1)*_END_COMPRESS_LEVELS) + tieSlotCount()));
		return block_multiplier*stackSize;
	}

	@Override
    public int quantityStored(@Nullable final ItemStack stack, final PlayerEntity player) {
		final int level = getCompressionLevelFromStack(stack);
		// A null stack counts as one item; a stack of another block has level -1 and counts 1 per
		// item.
		return quantityStored(level, (stack==null) ? 1 : ItemStacks.getSize(stack));
	}

	@Override
    public int quantityStored(final BlockState block, PlayerEntity player) {
		final int level = getCompressionLevelFromState(block);
		// Always counts a single placed block.
		return quantityStored(level,1);
	}

	@Override
    public Type storedType() {
		return Type.BLOCK;
	}
	
	@Override
	public boolean func_220081_d(final BlockState state, final IBlockReader worldr, final BlockPos pos) {
		// Translucent profiles return false; others, and a null profile, fall back to the
		// superclass.
		return (_profile!=null && _profile.isTranslucent()) ? false : super.func_220081_d(state, worldr, pos);
	}

	// # Static helpers
	
	public static final void addRecipes(final HcbSuperBlock superblock, List<AutocraftRecipe> autocraftables, final HcbConfig config) {
		// Throws if superblock is null. When the config has glue, no tie slot is counted, so level
		// 0 pairs 8 constituents instead of 9. Recipes are added only when superblocks are enabled
		// and the block's config allows autocrafting.
		Validate.notNull(superblock,"A non-null superblock instance is required");
		final boolean enable_create = config.areSuperblocksEnabled();
		final ItemStack constituent = superblock.constituent();
		final Item constituentItem = constituent.func_77973_b();
		final ItemStack[] levelstacks = superblock.createLevelStacks();
		final String master_oid = superblock._master_profile.fmlid();
		final Object tie = superblock._config.getGlue();
		final int tie_slotn = (tie!=null) ? 0 : 1;
		int outcount = _END_COMPRESS_LEVELS + tie_slotn;
		if (autocraftables!=null && !superblock._config.allowAutocraft())
			autocraftables = null;
		if (enable_create && (autocraftables!=null)) {
			AutocraftRecipe.add(autocraftables,1,master_oid+"_x1", new ItemStack(constituentItem, outcount),levelstacks[0]);
		}
		if (!superblock._profile.isDense()) {
			// Only non-dense series get these: level 1 pairs 16 or 17 constituents with its stack,
			// and level 3, for huge-volume profiles, pairs four level-0 blocks with it. Other
			// levels add nothing.
			for(int level=1;level<levelstacks.length;level++) {
				outcount = Math.min(MAX_DROPS_PER_BLOCK, (((level+1)*_END_COMPRESS_LEVELS) + tie_slotn));
				if (enable_create) {
					if ((level==1)&&(autocraftables!=null)) {
						AutocraftRecipe.add(autocraftables,1,master_oid+"_x2",new ItemStack(constituentItem,outcount),levelstacks[level]); 
					}
					if ((level==3)&&superblock._profile.isHugeVolumeCapable()&&(autocraftables!=null)) {
						AutocraftRecipe.add(autocraftables,1,master_oid+"_x4_from_x1",ItemStacks.copy(levelstacks[0],4),levelstacks[level]);
					}
				}
				
			}
		}
	}

}
