// Stand-in for Minecraft's Block: a block type with its states, registered in the blocks registry; its default behaviour is vanilla's.
package net.minecraft.block;

import java.util.List;
import java.util.Random;

import net.minecraft.block.material.EnumPushReaction;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.Mirror;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;
import java.util.HashMap;
import java.util.Map;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import javax.annotation.Nullable;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.init.Enchantments;
import net.minecraftforge.common.EnumPlantType;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    /** REGISTRY */
    public static final RegistryNamespaced<ResourceLocation, Block> field_149771_c = new RegistryNamespaced<>(ForgeRegistries.BLOCKS);
    /** FULL_BLOCK_AABB */
    public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0, 0, 0, 1, 1, 1);

    /** blockState */
    protected final BlockStateContainer field_176227_L;
    /** blockMaterial */
    protected final Material field_149764_J;
    /** blockMapColor */
    protected final MapColor field_181083_K;
    /** blockHardness */
    public float field_149782_v;
    /** blockResistance */
    public float field_149781_w;
    /** blockSoundType */
    protected SoundType field_149762_H = SoundType.field_185851_d;
    /** lightOpacity */
    protected int field_149786_r = 255;
    /** lightValue */
    public int field_149784_t;
    /** slipperiness */
    public float field_149765_K = 0.6F;
    /** Forge: a random for what has no world at hand */
    protected static java.util.Random RANDOM = new java.util.Random();
    /** isBlockContainer */
    protected boolean field_149758_A;
    /** useNeighborBrightness */
    protected boolean field_149783_u;
    private IBlockState defaultState;
    private CreativeTabs displayOnCreativeTab;
    private String unlocalizedName;
    private String harvestTool;
    private int harvestLevel = -1;

    public Block(Material material, MapColor color) {
        this.field_149764_J = material;
        this.field_181083_K = color;
        this.field_176227_L = func_180661_e();
        func_180632_j(field_176227_L.func_177621_b());
    }

    public Block(Material material) {
        this(material, null);
    }

    public Block() {
        this(Material.field_151576_e);
    }

    // ---- registry and names

    /** getBlockFromItem */
    public static Block func_149634_a(Item item) {
        return item instanceof ItemBlock ib ? ib.func_179223_d() : Blocks.field_150350_a;
    }

    /** getIdFromBlock */
    public static int func_149682_b(Block block) {
        return field_149771_c.func_148757_b(block);
    }

    /** getBlockFromName */
    public static Block func_149684_b(String name) {
        return field_149771_c.func_82594_a(new ResourceLocation(name));
    }

    /** getUnlocalizedName */
    public String func_149739_a() {
        return "tile." + unlocalizedName;
    }

    /** setUnlocalizedName */
    public Block func_149663_c(String name) {
        this.unlocalizedName = name;
        return this;
    }

    /** setCreativeTab */
    public Block func_149647_a(CreativeTabs tab) {
        this.displayOnCreativeTab = tab;
        return this;
    }

    /** getCreativeTabToDisplayOn */
    public CreativeTabs func_149708_J() {
        return displayOnCreativeTab;
    }

    /** getSubBlocks */
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        items.add(new ItemStack(this));
    }

    /** getSubBlocks, as 1.11 wrote it */
    public void func_149666_a(Item item, CreativeTabs tab, NonNullList<ItemStack> list) {
        list.add(new ItemStack(item));
    }

    // ---- properties

    /** setHardness */
    public Block func_149711_c(float hardness) {
        this.field_149782_v = hardness;
        if (field_149781_w < hardness * 5.0F)
            field_149781_w = hardness * 5.0F;
        return this;
    }

    /** setResistance */
    public Block func_149752_b(float resistance) {
        this.field_149781_w = resistance * 3.0F;
        return this;
    }

    /** setSoundType */
    public Block func_149672_a(SoundType sound) {
        this.field_149762_H = sound;
        return this;
    }

    /** disableStats */
    protected Block func_149649_H() {
        return this;
    }

    /** setLightOpacity */
    public Block func_149713_g(int opacity) {
        this.field_149786_r = opacity;
        return this;
    }

    /** setLightLevel */
    public Block func_149715_a(float value) {
        this.field_149784_t = (int) (15.0F * value);
        return this;
    }

    /** getLightOpacity */
    public int func_149717_k(IBlockState state) {
        return field_149786_r;
    }

    /** getMaterial */
    public Material func_149688_o(IBlockState state) {
        return field_149764_J;
    }

    /** getMapColor */
    public MapColor func_180659_g(IBlockState state, IBlockAccess world, BlockPos pos) {
        return field_181083_K;
    }

    /** getBlockHardness */
    public float func_176195_g(IBlockState state, World world, BlockPos pos) {
        return field_149782_v;
    }

    /** Forge: explosion resistance */
    public float getExplosionResistance(World world, BlockPos pos, Entity exploder, Explosion explosion) {
        return field_149781_w / 5.0F;
    }

    /** getMobilityFlag */
    public EnumPushReaction func_149656_h(IBlockState state) {
        return EnumPushReaction.NORMAL;
    }

    /** getSoundType */
    public SoundType func_185467_w() {
        return field_149762_H;
    }

    public void setHarvestLevel(String toolClass, int level) {
        this.harvestTool = toolClass;
        this.harvestLevel = level;
        stateHarvestTools.clear();
        stateHarvestLevels.clear();
    }

    /** Forge: the tool and level for one state alone */
    public void setHarvestLevel(String toolClass, int level, IBlockState state) {
        stateHarvestTools.put(state, toolClass);
        stateHarvestLevels.put(state, level);
    }

    public String getHarvestTool(IBlockState state) {
        return stateHarvestTools.containsKey(state) ? stateHarvestTools.get(state) : harvestTool;
    }

    public int getHarvestLevel(IBlockState state) {
        return stateHarvestLevels.containsKey(state) ? stateHarvestLevels.get(state) : harvestLevel;
    }

    /** Forge: whether a tool of that class is the one that harvests this state */
    public boolean isToolEffective(String type, IBlockState state) {
        return type != null && type.equals(getHarvestTool(state));
    }

    private final Map<IBlockState, String> stateHarvestTools = new HashMap<>();
    private final Map<IBlockState, Integer> stateHarvestLevels = new HashMap<>();

    // ---- states

    /** createBlockState */
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this);
    }

    /** getBlockState */
    public BlockStateContainer func_176194_O() {
        return field_176227_L;
    }

    /** setDefaultState */
    protected final void func_180632_j(IBlockState state) {
        this.defaultState = state;
    }

    /** getDefaultState */
    public final IBlockState func_176223_P() {
        return defaultState;
    }

    /** getStateFromMeta */
    public IBlockState func_176203_a(int meta) {
        return func_176223_P();
    }

    /** getMetaFromState */
    public int func_176201_c(IBlockState state) {
        if (!state.func_177227_a().isEmpty())
            throw new IllegalArgumentException("Don't know how to convert " + state + " back into data...");
        return 0;
    }

    /** getStateForPlacement */
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        return func_176203_a(meta);
    }

    /** Forge's getStateForPlacement with the hand */
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        return func_180642_a(world, pos, facing, hitX, hitY, hitZ, meta, placer);
    }

    /** withRotation */
    public IBlockState func_185499_a(IBlockState state, Rotation rot) {
        return state;
    }

    /** withMirror */
    public IBlockState func_185471_a(IBlockState state, Mirror mirror) {
        return state;
    }

    /** Forge: rotates the block about the axis; false when it cannot turn */
    public boolean rotateBlock(World world, BlockPos pos, EnumFacing axis) {
        IBlockState state = world.func_180495_p(pos);
        IBlockState turned = state.func_185907_a(Rotation.CLOCKWISE_90);
        if (turned == state)
            return false;
        world.func_175656_a(pos, turned);
        return true;
    }

    /** Forge: the axes the block can be turned about */
    public EnumFacing[] getValidRotations(World world, BlockPos pos) {
        return EnumFacing.values();
    }

    // ---- shape and rendering (nothing is drawn)

    /** getBoundingBox */
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return field_185505_j;
    }

    /** addCollisionBoxToList */
    public void func_185477_a(IBlockState state, World world, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> collidingBoxes, Entity entity, boolean isActualState) {
        func_185492_a(pos, entityBox, collidingBoxes, state.func_185890_d(world, pos));
    }

    /** addCollisionBoxToList: adds the block-relative box, placed at pos, when it meets the entity's box */
    protected static void func_185492_a(BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> collidingBoxes, AxisAlignedBB blockBox) {
        if (blockBox != null) {
            AxisAlignedBB placed = blockBox.func_186670_a(pos);
            if (entityBox.func_72326_a(placed))
                collidingBoxes.add(placed);
        }
    }

    /** isFullBlock */
    public boolean func_149730_j(IBlockState state) {
        return func_149662_c(state);
    }

    /** isFullCube */
    public boolean func_149686_d(IBlockState state) {
        return true;
    }

    /** isOpaqueCube */
    public boolean func_149662_c(IBlockState state) {
        return true;
    }

    /** isTopSolid */
    public boolean func_185481_k(IBlockState state) {
        return func_149662_c(state);
    }

    /** Forge: whether the side is solid */
    public boolean isSideSolid(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return func_185481_k(state);
    }

    /** Forge: whether the side hides the neighbour's face */
    public boolean doesSideBlockRendering(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing face) {
        return func_149662_c(state);
    }

    /** getRenderType */
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    /** getBlockLayer */
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.SOLID;
    }

    /** shouldSideBeRendered */
    public boolean func_176225_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return true;
    }

    // ---- tile entities

    /** Forge: whether the block has a tile entity */
    public boolean hasTileEntity(IBlockState state) {
        return this instanceof ITileEntityProvider;
    }

    /** Forge: makes the block's tile entity */
    public TileEntity createTileEntity(World world, IBlockState state) {
        return this instanceof ITileEntityProvider p ? p.func_149915_a(world, func_176201_c(state)) : null;
    }

    /** eventReceived */
    public boolean func_189539_a(IBlockState state, World world, BlockPos pos, int id, int param) {
        return false;
    }

    // ---- world events

    /** onBlockAdded */
    public void func_176213_c(World world, BlockPos pos, IBlockState state) {
    }

    /** onBlockPlacedBy */
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
    }

    /** breakBlock: drops the tile entity with the block */
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        if (hasTileEntity(state) && !(this instanceof BlockContainer))
            world.func_175713_t(pos);
    }

    /** onBlockHarvested */
    public void func_176208_a(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
    }

    /** onBlockActivated */
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }

    /** neighborChanged */
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos) {
    }

    /** onFallenUpon */
    public void func_180658_a(World world, BlockPos pos, Entity entity, float fallDistance) {
        entity.func_180430_e(fallDistance, 1.0F);
    }

    /** canDropFromExplosion */
    public boolean func_149659_a(Explosion explosion) {
        return true;
    }

    /** Forge: an explosion removes the block */
    public void onBlockExploded(World world, BlockPos pos, Explosion explosion) {
        world.func_175698_g(pos);
    }

    /** Forge: a player breaks the block; it is removed from the world */
    public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest) {
        func_176208_a(world, pos, state, player);
        return world.func_175698_g(pos);
    }

    /** Forge: whether the player may harvest it: always where the material needs no tool; else the held item's level for the block's tool class must reach the block's, and an item with no level for that class decides itself */
    public boolean canHarvestBlock(IBlockAccess world, BlockPos pos, EntityPlayer player) {
        IBlockState state = world.func_180495_p(pos);
        if (state.func_185904_a().func_76229_l())
            return true;
        ItemStack stack = player.func_184614_ca();
        String tool = getHarvestTool(state);
        int level = stack.func_190926_b() || tool == null ? -1 : stack.func_77973_b().getHarvestLevel(stack, tool, player, state);
        if (level < 0)
            return !stack.func_190926_b() && stack.func_77973_b().canHarvestBlock(state, stack);
        return level >= getHarvestLevel(state);
    }

    /** Forge: whether silk touch gives the block itself */
    public boolean canSilkHarvest(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
        return func_149700_E() && !hasTileEntity(state);
    }

    /** canSilkHarvest: full cubes can */
    protected boolean func_149700_E() {
        return func_149686_d(func_176223_P());
    }

    /** getSilkTouchDrop */
    protected ItemStack func_180643_i(IBlockState state) {
        Item item = Item.func_150898_a(this);
        return item == Items.field_190931_a ? ItemStack.field_190927_a : new ItemStack(item, 1, item.func_77614_k() ? func_176201_c(state) : 0);
    }

    /** Forge: the player whose harvest drops the block's items, while it does */
    protected ThreadLocal<EntityPlayer> harvesters = new ThreadLocal<>();

    /** harvestBlock: the block itself under silk touch, else its drops with the tool's fortune, where it stood */
    public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, TileEntity te, ItemStack stack) {
        if (canSilkHarvest(world, pos, state, player) && EnchantmentHelper.func_77506_a(Enchantments.field_185306_r, stack) > 0) {
            List<ItemStack> drops = new java.util.ArrayList<>();
            ItemStack silk = func_180643_i(state);
            if (!silk.func_190926_b())
                drops.add(silk);
            ForgeEventFactory.fireBlockHarvesting(drops, world, pos, state, 0, 1.0F, true, player);
            for (ItemStack drop : drops)
                func_180635_a(world, pos, drop);
        } else {
            harvesters.set(player);
            func_176226_b(world, pos, state, EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, stack));
            harvesters.set(null);
        }
    }

    // ---- drops

    /** getItemDropped */
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return Item.func_150898_a(this);
    }

    /** quantityDropped */
    public int func_149745_a(Random random) {
        return 1;
    }

    /** quantityDroppedWithBonus */
    public int func_149679_a(int fortune, Random random) {
        return func_149745_a(random);
    }

    /** Forge: the count dropped */
    public int quantityDropped(IBlockState state, int fortune, Random random) {
        return func_149679_a(fortune, random);
    }

    /** damageDropped */
    public int func_180651_a(IBlockState state) {
        return 0;
    }

    /** Forge: the items the block drops */
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        Random rand = world instanceof World w ? w.field_73012_v : new Random();
        int count = quantityDropped(state, fortune, rand);
        for (int i = 0; i < count; i++) {
            Item item = func_180660_a(state, rand, fortune);
            if (item != Items.field_190931_a)
                drops.add(new ItemStack(item, 1, func_180651_a(state)));
        }
    }

    /** Forge: the items the block drops, as a list */
    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        NonNullList<ItemStack> drops = NonNullList.func_191196_a();
        getDrops(drops, world, pos, state, fortune);
        return drops;
    }

    /** Forge: the stack a creative pick of the block gives */
    public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
        Item item = Item.func_150898_a(this);
        return item == Items.field_190931_a ? ItemStack.field_190927_a : new ItemStack(item, 1, func_180651_a(state));
    }

    /** Forge: the experience the block drops */
    public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) {
        return 0;
    }

    /** dropBlockAsItem */
    public final void func_176226_b(World world, BlockPos pos, IBlockState state, int fortune) {
        func_180653_a(world, pos, state, 1.0F, fortune);
    }

    /** dropBlockAsItemWithChance: the drops go through Forge's harvest event, then fall */
    public void func_180653_a(World world, BlockPos pos, IBlockState state, float chance, int fortune) {
        if (!world.field_72995_K) {
            List<ItemStack> drops = getDrops(world, pos, state, fortune);
            chance = ForgeEventFactory.fireBlockHarvesting(drops, world, pos, state, fortune, chance, false, harvesters.get());
            for (ItemStack drop : drops)
                if (world.field_73012_v.nextFloat() <= chance)
                    func_180635_a(world, pos, drop);
        }
    }

    /** spawnAsEntity */
    public static void func_180635_a(World world, BlockPos pos, ItemStack stack) {
        if (!world.field_72995_K && !stack.func_190926_b()) {
            EntityItem item = new EntityItem(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, stack);
            item.func_174869_p();
            world.func_72838_d(item);
        }
    }

    // ---- redstone

    /** canProvidePower */
    public boolean func_149744_f(IBlockState state) {
        return false;
    }

    /** getWeakPower */
    public int func_180656_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return 0;
    }

    /** hasComparatorInputOverride */
    public boolean func_149740_M(IBlockState state) {
        return false;
    }

    /** getComparatorInputOverride */
    public int func_180641_l(IBlockState state, World world, BlockPos pos) {
        return 0;
    }

    // ---- Forge's other hooks

    public float getEnchantPowerBonus(World world, BlockPos pos) {
        return 0;
    }

    public boolean isWood(IBlockAccess world, BlockPos pos) {
        return false;
    }

    public boolean isLeaves(IBlockState state, IBlockAccess world, BlockPos pos) {
        return false;
    }

    public boolean isBeaconBase(IBlockAccess world, BlockPos pos, BlockPos beacon) {
        return false;
    }

    public int getFlammability(IBlockAccess world, BlockPos pos, EnumFacing face) {
        return 0;
    }

    public int getFireSpreadSpeed(IBlockAccess world, BlockPos pos, EnumFacing face) {
        return 0;
    }

    /** Forge: whether the block holds up the plant on its side: a bush on its own soil, else by the plant's kind (plains plants on grass, dirt or farmland, crops on farmland, desert plants on sand, nether plants on soul sand) */
    public boolean canSustainPlant(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing direction, IPlantable plantable) {
        if (plantable instanceof BlockBush && ((BlockBush) plantable).func_185514_i(state))
            return true;
        net.minecraftforge.common.EnumPlantType type = plantable.getPlantType(world, pos.func_177972_a(direction));
        if (type == net.minecraftforge.common.EnumPlantType.Plains)
            return this == Blocks.field_150349_c || this == Blocks.field_150346_d || this == Blocks.field_150458_ak;
        if (type == net.minecraftforge.common.EnumPlantType.Crop)
            return this == Blocks.field_150458_ak;
        if (type == net.minecraftforge.common.EnumPlantType.Desert)
            return this == Blocks.field_150354_m;
        return type == net.minecraftforge.common.EnumPlantType.Nether && this == Blocks.field_150425_aM;
    }

    public boolean canCreatureSpawn(IBlockState state, IBlockAccess world, BlockPos pos, EntityLiving.SpawnPlacementType type) {
        return func_185481_k(state);
    }

    @Override
    public String toString() {
        return "Block{" + getRegistryName() + "}";
    }

    /** tickRate */
    public int func_149738_a(World world) {
        return 10;
    }

    /** getCollisionBoundingBox: the block's box; air has none */
    @Nullable
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return field_149764_J == Material.field_151579_a ? field_185506_k : state.func_185900_c(world, pos);
    }

    /** NULL_AABB */
    public static final AxisAlignedBB field_185506_k = null;

    /** isReplaceable */
    public boolean func_176200_f(IBlockAccess world, BlockPos pos) {
        return field_149764_J.func_76222_j();
    }

    public boolean isAir(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state.func_185904_a() == Material.field_151579_a;
    }

    private boolean tickRandomly;

    /** setTickRandomly */
    protected Block func_149675_a(boolean ticks) {
        this.tickRandomly = ticks;
        return this;
    }

    /** onEntityCollidedWithBlock */
    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {
    }

    /** updateTick */
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
    }

    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) {
        return field_149784_t;
    }

    /** canPlaceBlockAt */
    public boolean func_176196_c(World world, BlockPos pos) {
        return world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos);
    }

    /** getTickRandomly */
    public boolean func_149653_t() {
        return tickRandomly;
    }

    /** getStateId: the block's id with the state's metadata above it */
    public static int func_176210_f(IBlockState state) {
        Block block = state.func_177230_c();
        return func_149682_b(block) + (block.func_176201_c(state) << 12);
    }

    /** getStateById */
    public static IBlockState func_176220_d(int id) {
        Block block = field_149771_c.func_148754_a(id & 4095);
        return block == null ? Blocks.field_150350_a.func_176223_P() : block.func_176203_a(id >> 12 & 15);
    }

    /** getActualState: what the neighbours make of the stored state */
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state;
    }

    /** dropXpOnBlockBreak */
    public void func_180637_b(World world, BlockPos pos, int amount) {
        if (!world.field_72995_K && amount > 0)
            world.func_72838_d(new net.minecraft.entity.item.EntityXPOrb(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, amount));
    }

    /** Forge: the sound of a state at a place */
    public SoundType getSoundType(IBlockState state, World world, BlockPos pos, @Nullable Entity entity) {
        return func_185467_w();
    }

    /** Forge: whether it sets what touches it on fire */
    public boolean isBurning(IBlockAccess world, BlockPos pos) {
        return this == Blocks.field_150480_ab || field_149764_J == Material.field_151587_i;
    }

    /** Forge: whether a fire on that side burns for ever */
    public boolean isFireSource(World world, BlockPos pos, EnumFacing side) {
        return side == EnumFacing.UP && (this == Blocks.field_150424_aL || this == Blocks.field_189877_df);
    }

    /** Forge: an opaque full cube that gives no power */
    public boolean isNormalCube(IBlockState state, IBlockAccess world, BlockPos pos) {
        return field_149764_J.func_76218_k() && func_149686_d(state) && !func_149744_f(state);
    }

    /** Forge: a plant above grew; grass, farmland and mycelium under it turn to dirt */
    public void onPlantGrow(IBlockState state, World world, BlockPos pos, BlockPos source) {
        if (this == Blocks.field_150349_c || this == Blocks.field_150458_ak || this == Blocks.field_150391_bh)
            world.func_180501_a(pos, Blocks.field_150346_d.func_176223_P(), 2);
    }

    /** Forge: whether a torch stands on its top */
    public boolean canPlaceTorchOnTop(IBlockState state, IBlockAccess world, BlockPos pos) {
        return isSideSolid(state, world, pos, EnumFacing.UP);
    }

    /** Forge: whether leaves next to it stay */
    public boolean canSustainLeaves(IBlockState state, IBlockAccess world, BlockPos pos) {
        return false;
    }

    /** Forge: whether growing leaves may take its place */
    public boolean canBeReplacedByLeaves(IBlockState state, IBlockAccess world, BlockPos pos) {
        return isAir(state, world, pos) || isLeaves(state, world, pos);
    }

    /** onEntityWalk */
    public void func_176199_a(World world, BlockPos pos, Entity entity) {
    }

    /** isPassable */
    public boolean func_176205_b(IBlockAccess world, BlockPos pos) {
        return !field_149764_J.func_76230_c();
    }

    /** fillWithRain */
    public void func_176224_k(World world, BlockPos pos) {
    }

    /** randomDisplayTick: particles for the eye alone; nothing is drawn */
    public void func_180655_c(IBlockState state, World world, BlockPos pos, Random rand) {
    }

    /** addInformation of its item */
    public void func_190948_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
    }
}
