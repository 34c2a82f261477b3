// Stand-in for Minecraft's AbstractBlock: a block's properties and the behaviour every block has, which blocks override.
package net.minecraft.block;

import java.util.List;
import java.util.Random;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;

import javax.annotation.Nullable;

import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.block.material.PushReaction;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameterSets;
import net.minecraft.loot.LootParameters;
import net.minecraft.pathfinding.PathType;
import net.minecraft.state.StateContainer;
import net.minecraft.state.StateHolder;
import net.minecraft.tags.ITag;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class AbstractBlock extends ForgeRegistryEntry<Block> {
    /** A test of a state at a position, such as "suffocates". */
    public interface IPositionPredicate {
        boolean test(BlockState state, IBlockReader reader, BlockPos pos);
    }

    /** A test of a state at a position for some subject, such as "allows this entity type to spawn". */
    public interface IExtendedPositionPredicate<A> {
        boolean test(BlockState state, IBlockReader reader, BlockPos pos, A subject);
    }

    protected final Material field_149764_J;
    protected final boolean field_149789_z;
    protected final SoundType field_149762_H;
    /** blockHardness */
    protected float field_149782_v;
    /** blockResistance */
    protected float field_149781_w;
    final Properties properties;

    public AbstractBlock(AbstractBlock.Properties properties) {
        this.properties = properties;
        this.field_149782_v = properties.hardness;
        this.field_149781_w = properties.resistance;
        this.field_149764_J = properties.material;
        this.field_149789_z = properties.blocksMovement;
        this.field_149762_H = properties.soundType;
    }

    /** updatePostPlacement: the state after a neighbour changed; unchanged by default. */
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
        return state;
    }

    /** isReplaceable: replaceable material, unless placing this block's own item. */
    public boolean func_196253_a(BlockState state, BlockItemUseContext useContext) {
        return field_149764_J.func_76222_j() && (useContext.func_195996_i().func_190926_b() || useContext.func_195996_i().func_77973_b() != ((Block) this).func_199767_j());
    }

    /** allowsMovement */
    public boolean func_196266_a(BlockState state, IBlockReader world, BlockPos pos, PathType type) {
        switch (type) {
            case WATER:
                return world.func_204610_c(pos).func_206884_a(FluidTags.field_206959_a);
            default:
                return !state.isSolidCube(world, pos);
        }
    }

    /** isValidPosition */
    public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
        return true;
    }

    /** rotate */
    public BlockState func_185499_a(BlockState state, Rotation rot) {
        return state;
    }

    /** mirror */
    public BlockState func_185471_a(BlockState state, Mirror mirror) {
        return state;
    }

    /** getShape: the full block by default. */
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return VoxelShapes.func_197868_b();
    }

    /** getCollisionShape: the shape, or nothing for a block that does not block movement. */
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return field_149789_z ? state.func_196954_c(world, pos) : VoxelShapes.func_197880_a();
    }

    /** getRayTraceShape */
    public VoxelShape func_230322_a_(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return VoxelShapes.func_197880_a();
    }

    /** isTransparent */
    public boolean func_220074_n(BlockState state) {
        return false;
    }

    /** propagatesSkylightDown: a block that does not fill its space and holds no fluid. */
    public boolean func_200123_i(BlockState state, IBlockReader world, BlockPos pos) {
        return !state.func_196954_c(world, pos).isFullCube() && state.func_204520_s().func_206888_e();
    }

    /** isSideInvisible */
    public boolean func_200122_a(BlockState state, BlockState adjacent, Direction side) {
        return false;
    }

    /** getAmbientOcclusionLightValue */
    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) {
        return state.isSolidCube(world, pos) ? 0.2F : 1.0F;
    }

    /** getFluidState */
    public FluidState func_204507_t(BlockState state) {
        return Fluids.field_204541_a.func_207188_f();
    }

    /** onBlockActivated */
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        return ActionResultType.PASS;
    }

    /** tick: a scheduled tick. */
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
    }

    /** randomTick: the tick of a randomly ticking block. */
    public void func_225542_b_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        func_225534_a_(state, world, pos, rand);
    }

    /** getBlockHardness */
    public float func_176195_g(BlockState state, IBlockReader world, BlockPos pos) {
        return field_149782_v;
    }

    /** getMaterialColor */
    public MaterialColor func_180659_g(BlockState state, IBlockReader world, BlockPos pos) {
        return properties.mapColor;
    }

    /** getPushReaction */
    public PushReaction func_149656_h(BlockState state) {
        return field_149764_J.func_186274_m();
    }

    /** getOpacity: 0 for blocks light passes, else the most. */
    public int func_200011_d(BlockState state, IBlockReader world, BlockPos pos) {
        return state.func_200132_m() && field_149764_J.func_76218_k() ? 15 : 0;
    }

    /** isNormalCube */
    public boolean func_220081_d(BlockState state, IBlockReader world, BlockPos pos) {
        return state.isSolidCube(world, pos);
    }

    /** causesSuffocation */
    public boolean func_229869_c_(BlockState state, IBlockReader world, BlockPos pos) {
        return properties.suffocates.test(state, world, pos);
    }

    /** canEntitySpawn */
    public boolean func_220067_a(BlockState state, IBlockReader world, BlockPos pos, EntityType<?> type) {
        return properties.allowsSpawn.test(state, world, pos, type);
    }

    /** canProvidePower */
    public boolean func_149744_f(BlockState state) {
        return false;
    }

    /** Forge (1.15): whether fire on the face burns forever. */
    public boolean isFireSource(BlockState state, IBlockReader world, BlockPos pos, Direction side) {
        return world instanceof IWorldReader && isFireSource(state, (IWorldReader) world, pos, side);
    }

    /** Forge: the light of the state. */
    public int getLightValue(BlockState state, IBlockReader world, BlockPos pos) {
        return state.func_185906_d();
    }

    /** Forge: enchanting power the block gives a nearby table. */
    public float getEnchantPowerBonus(BlockState state, IWorldReader world, BlockPos pos) {
        return 0;
    }

    /** Forge */
    public boolean isBeaconBase(BlockState state, IWorldReader world, BlockPos pos, BlockPos beacon) {
        return false;
    }

    /** Forge: whether blocks stick to it when a piston moves it. */
    public boolean isStickyBlock(BlockState state) {
        return false;
    }

    /** Forge: whether the entity may destroy the block. */
    public boolean canEntityDestroy(BlockState state, IBlockReader world, BlockPos pos, Entity entity) {
        return true;
    }

    /** onBlockAdded: the block was just set at the position. */
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    /** animateTick: client effects; nothing is drawn. */
    public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
    }

    /** neighborChanged */
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean isMoving) {
    }

    /** onEntityCollision */
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
    }

    /** getWeakPower */
    public int func_180656_a(BlockState state, IBlockReader world, BlockPos pos, Direction side) {
        return 0;
    }

    /** getLootTable: blocks/&lt;name&gt;, or the table of the block its loot comes from. */
    public final ResourceLocation func_220068_i() {
        if (properties.noDrops)
            return new ResourceLocation("empty");
        Block from = properties.lootFrom != null ? properties.lootFrom.get() : (Block) this;
        ResourceLocation id = from.getRegistryName();
        return new ResourceLocation(id.func_110624_b(), "blocks/" + id.func_110623_a());
    }

    /** getDrops: the block's loot table rolled, with the global loot modifiers; a table the data does not hold gives nothing. */
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        LootContext context = builder.func_216015_a(LootParameters.field_216287_g, state).func_216022_a(LootParameterSets.field_216267_h);
        return context.func_202879_g().func_73046_m().getLootTableManager().func_186521_a(func_220068_i()).generate(context);
    }

    /** 1.15's getDrops, with the 1.15 loot classes: the drops of the 1.16 form. */
    public List<ItemStack> func_220076_a(BlockState state, net.minecraft.world.storage.loot.LootContext.Builder builder) {
        return func_220076_a(state, (LootContext.Builder) builder);
    }

    /** spawnAdditionalDrops */
    public void func_220062_a(BlockState state, ServerWorld world, BlockPos pos, ItemStack stack) {
    }

    /** getSoundType */
    public SoundType func_220072_p(BlockState state) {
        return field_149762_H;
    }

    /** Forge: the tool that harvests the block; the host sets none. */
    @Nullable
    public ToolType getHarvestTool(BlockState state) {
        return null;
    }

    /** Forge: the tool level that harvests the block. */
    public int getHarvestLevel(BlockState state) {
        return -1;
    }

    /** Forge: rotate with the world at hand. */
    public BlockState rotate(BlockState state, IWorld world, BlockPos pos, Rotation direction) {
        return func_185499_a(state, direction);
    }

    /** Forge (1.15): how well the block stands an explosion, from its resistance. */
    public float getExplosionResistance(BlockState state, IWorldReader world, BlockPos pos, @Nullable Entity exploder, @Nullable net.minecraft.world.Explosion explosion) {
        return field_149781_w;
    }

    /** Forge: an explosion destroyed the block. */
    public void onBlockExploded(BlockState state, World world, BlockPos pos, @Nullable net.minecraft.world.Explosion explosion) {
        world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }

    /** Forge */
    public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
        return 0;
    }

    /** Forge */
    public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
        return 0;
    }

    /** Forge: whether fire on the face burns forever; netherrack and magma on top. */
    public boolean isFireSource(BlockState state, IWorldReader world, BlockPos pos, Direction side) {
        return side == Direction.UP && (state.func_203425_a(Blocks.field_150424_aL) || state.func_203425_a(Blocks.field_196814_hQ));
    }

    /** Forge: whether the state can be part of a nether portal frame; obsidian can. */
    public boolean isPortalFrame(BlockState state, IBlockReader world, BlockPos pos) {
        return state.func_203425_a(Blocks.field_150343_Z);
    }

    /** Forge: whether the state can frame a conduit; the prismarine blocks can. */
    public boolean isConduitFrame(BlockState state, IWorldReader world, BlockPos pos, BlockPos conduit) {
        return state.func_203425_a(Blocks.field_180397_cI) || state.func_203425_a(Blocks.field_196779_gQ) || state.func_203425_a(Blocks.field_180398_cJ)
                || state.func_203425_a(Blocks.field_196781_gR);
    }

    /** Forge: whether mobs may spawn on the state. */
    public boolean canCreatureSpawn(BlockState state, IBlockReader world, BlockPos pos, net.minecraft.entity.EntitySpawnPlacementRegistry.PlacementType type, EntityType<?> entityType) {
        return properties.allowsSpawn.test(state, world, pos, entityType);
    }

    /** Forge: whether the state holds up the plant above; grass and dirt hold up plains plants. */
    public boolean canSustainPlant(BlockState state, IBlockReader world, BlockPos pos, Direction facing, net.minecraftforge.common.IPlantable plantable) {
        return plantable.getPlantType(world, pos.func_177972_a(facing)) == net.minecraftforge.common.PlantType.PLAINS
                && (state.func_203425_a(Blocks.field_196658_i) || state.func_203425_a(Blocks.field_150346_d));
    }

    /** Forge: whether the state is a tile entity holder. */
    public boolean hasTileEntity(BlockState state) {
        return false;
    }

    /** Forge: the tile entity of a new state. */
    @Nullable
    public net.minecraft.tileentity.TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return null;
    }

    /** The state of a block: its values, asking the block for its behaviour. */
    public abstract static class AbstractBlockState extends StateHolder<Block, BlockState> {
        protected AbstractBlockState(Block block, StateContainer<Block, BlockState> container, List<Comparable<?>> values) {
            super(block, container, values);
        }

        /** getBlock */
        public Block func_177230_c() {
            return field_235892_c_;
        }

        /** getMaterial */
        public Material func_185904_a() {
            return field_235892_c_.properties.material;
        }

        /** getLightValue */
        public int func_185906_d() {
            return field_235892_c_.properties.lightLevel.applyAsInt((BlockState) this);
        }

        /** isSolid: false for blocks made notSolid. */
        public boolean func_200132_m() {
            return !isNotSolid();
        }

        public boolean isNotSolid() {
            return field_235892_c_.properties.notSolid;
        }

        /** A solid block whose collision fills the whole space. */
        public boolean isSolidCube(IBlockReader world, BlockPos pos) {
            return func_200132_m() && field_235892_c_.func_220071_b((BlockState) this, world, pos, ISelectionContext.func_216377_a()).isFullCube();
        }

        public boolean isAir() {
            return field_235892_c_.properties.isAir;
        }

        /** getMaterialColor */
        public MaterialColor func_185909_g(IBlockReader world, BlockPos pos) {
            return field_235892_c_.func_180659_g((BlockState) this, world, pos);
        }

        /** getBlockHardness */
        public float func_185887_b(IBlockReader world, BlockPos pos) {
            return field_235892_c_.func_176195_g((BlockState) this, world, pos);
        }

        /** getFluidState */
        public FluidState func_204520_s() {
            return field_235892_c_.func_204507_t((BlockState) this);
        }

        /** isIn: the block's own tag test, so a block may count as in the tags of another. */
        public boolean func_235714_a_(ITag<Block> tag) {
            return field_235892_c_.func_203417_a(tag);
        }

        /** isIn, with 1.15's tag: the block's own tag test. */
        public boolean func_203425_a(ITag<Block> tag) {
            return field_235892_c_.func_203417_a(tag);
        }

        /** isIn */
        public boolean func_203425_a(Block block) {
            return field_235892_c_ == block;
        }

        /** getShape */
        public VoxelShape func_196954_c(IBlockReader world, BlockPos pos) {
            return field_235892_c_.func_220053_a((BlockState) this, world, pos, ISelectionContext.func_216377_a());
        }

        /** isValidPosition */
        public boolean func_196955_c(IWorldReader world, BlockPos pos) {
            return field_235892_c_.func_196260_a((BlockState) this, world, pos);
        }

        /** isReplaceable */
        public boolean func_196953_a(BlockItemUseContext context) {
            return field_235892_c_.func_196253_a((BlockState) this, context);
        }

        /** rotate */
        public BlockState func_185907_a(Rotation rot) {
            return field_235892_c_.func_185499_a((BlockState) this, rot);
        }

        /** Forge: rotate with the world at hand. */
        public BlockState rotate(IWorld world, BlockPos pos, Rotation direction) {
            return field_235892_c_.rotate((BlockState) this, world, pos, direction);
        }

        /** Forge */
        public boolean canSustainPlant(IBlockReader world, BlockPos pos, Direction facing, net.minecraftforge.common.IPlantable plantable) {
            return field_235892_c_.canSustainPlant((BlockState) this, world, pos, facing, plantable);
        }

        public ActionResultType use(World world, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
            return field_235892_c_.func_225533_a_((BlockState) this, world, hit.func_216350_a(), player, hand, hit);
        }

        public BlockState updatePostPlacement(Direction face, BlockState neighbor, IWorld world, BlockPos pos, BlockPos neighborPos) {
            return field_235892_c_.func_196271_a((BlockState) this, face, neighbor, world, pos, neighborPos);
        }

        public List<ItemStack> getDrops(net.minecraft.world.storage.loot.LootContext.Builder builder) {
            return field_235892_c_.func_220076_a((BlockState) this, builder);
        }

        public void spawnAdditionalDrops(ServerWorld world, BlockPos pos, ItemStack tool) {
            field_235892_c_.func_220062_a((BlockState) this, world, pos, tool);
        }

        public boolean ticksRandomly() {
            return field_235892_c_.func_149653_t((BlockState) this);
        }

        public int getWeakPower(IBlockReader world, BlockPos pos, Direction side) {
            return field_235892_c_.func_180656_a((BlockState) this, world, pos, side);
        }
    }

    public static class Properties {
        Material material;
        MaterialColor mapColor;
        boolean blocksMovement = true;
        SoundType soundType = SoundType.field_185851_d;
        ToIntFunction<BlockState> lightLevel = state -> 0;
        float hardness, resistance;
        boolean ticksRandomly;
        float speedFactor = 1.0F;
        boolean notSolid;
        boolean variableOpacity;
        boolean isAir;
        IPositionPredicate suffocates = (state, reader, pos) -> state.func_185904_a().func_76230_c() && !state.isNotSolid();
        IExtendedPositionPredicate<EntityType<?>> allowsSpawn = (state, reader, pos, type) -> !state.isNotSolid() && state.func_185904_a().func_76220_a();
        Supplier<Block> lootFrom;
        boolean noDrops;
        ToolType harvestTool;
        int harvestLevel = -1;

        private Properties(Material material) {
            this(material, material.func_151565_r());
        }

        private Properties(Material material, MaterialColor mapColor) {
            this.material = material;
            this.mapColor = mapColor;
        }

        /** create, with the map color */
        public static Properties func_200949_a(Material material, MaterialColor mapColor) {
            return new Properties(material, mapColor);
        }

        /** create, with the map color of the dye */
        public static Properties func_200952_a(Material material, net.minecraft.item.DyeColor color) {
            return new Properties(material, color.func_196055_e());
        }

        /** lightValue (1.15) */
        public Properties func_200951_a(int light) {
            return func_235838_a_(state -> light);
        }

        /** create */
        public static Properties func_200945_a(Material material) {
            return new Properties(material);
        }

        /** from: a copy of another block's properties. */
        public static Properties func_200950_a(AbstractBlock block) {
            Properties from = block.properties;
            Properties p = new Properties(from.material, from.mapColor);
            p.blocksMovement = from.blocksMovement;
            p.soundType = from.soundType;
            p.lightLevel = from.lightLevel;
            p.hardness = from.hardness;
            p.resistance = from.resistance;
            p.ticksRandomly = from.ticksRandomly;
            p.speedFactor = from.speedFactor;
            p.notSolid = from.notSolid;
            p.variableOpacity = from.variableOpacity;
            p.isAir = from.isAir;
            p.suffocates = from.suffocates;
            p.allowsSpawn = from.allowsSpawn;
            return p;
        }

        /** doesNotBlockMovement */
        public Properties func_200942_a() {
            blocksMovement = false;
            notSolid = true;
            return this;
        }

        /** notSolid */
        public Properties func_226896_b_() {
            notSolid = true;
            return this;
        }

        /** speedFactor */
        public Properties func_226897_b_(float factor) {
            speedFactor = factor;
            return this;
        }

        /** sound */
        public Properties func_200947_a(SoundType sound) {
            soundType = sound;
            return this;
        }

        /** setLightLevel */
        public Properties func_235838_a_(ToIntFunction<BlockState> light) {
            lightLevel = light;
            return this;
        }

        /** hardnessAndResistance */
        public Properties func_200948_a(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        /** hardnessAndResistance with one value for both */
        public Properties func_200943_b(float hardnessAndResistance) {
            return func_200948_a(hardnessAndResistance, hardnessAndResistance);
        }

        /** tickRandomly */
        public Properties func_200944_c() {
            ticksRandomly = true;
            return this;
        }

        /** variableOpacity */
        public Properties func_208770_d() {
            variableOpacity = true;
            return this;
        }

        /** setAir */
        public Properties func_235859_g_() {
            isAir = true;
            return this;
        }

        /** setSuffocates */
        public Properties func_235842_b_(IPositionPredicate predicate) {
            suffocates = predicate;
            return this;
        }

        /** setAllowsSpawn */
        public Properties func_235827_a_(IExtendedPositionPredicate<EntityType<?>> predicate) {
            allowsSpawn = predicate;
            return this;
        }

        /** Forge: take the loot table of another block. */
        public Properties lootFrom(Supplier<? extends Block> block) {
            lootFrom = block::get;
            return this;
        }

        /** noDrops: the block's loot table is the empty one. */
        public Properties func_222380_e() {
            noDrops = true;
            return this;
        }

        /** Forge */
        public Properties harvestTool(ToolType tool) {
            harvestTool = tool;
            return this;
        }

        /** Forge */
        public Properties harvestLevel(int level) {
            harvestLevel = level;
            return this;
        }
    }
}
