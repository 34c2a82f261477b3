// Stand-in for Minecraft's Block: a block type with its states, hardness, sounds and drops, registered in the blocks registry.
package net.minecraft.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;
import javax.annotation.Nullable;
import net.minecraft.block.material.EnumPushReaction;
import net.minecraft.block.material.MapColor;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.Explosion;
import net.minecraftforge.common.EnumPlantType;
import net.minecraftforge.common.IPlantable;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    /** blockHardness */
    public float field_149782_v;
    /** blockResistance */
    public float field_149781_w;
    /** lightValue */
    public int field_149784_t;
    /** slipperiness */
    public float field_149765_K = 0.6F;
    /** blockMaterial */
    protected final Material field_149764_J;
    /** blockState */
    protected final BlockStateContainer field_176227_L;
    private IBlockState defaultState;
    private SoundType soundType = SoundType.field_185851_d;
    private String unlocalizedName;
    private CreativeTabs creativeTab;
    private final Map<String, Integer> harvestLevels = new HashMap<>();

    public Block(Material material) {
        this(material, material.func_151565_r());
    }

    public Block() {
        this(Material.field_151576_e);
    }

    /** createBlockState */
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this);
    }

    /** getBlockState */
    public BlockStateContainer func_176194_O() {
        return field_176227_L;
    }

    /** getDefaultState */
    public final IBlockState func_176223_P() {
        return defaultState;
    }

    /** setDefaultState */
    protected final void func_180632_j(IBlockState state) {
        this.defaultState = state;
    }

    /** getStateFromMeta */
    public IBlockState func_176203_a(int meta) {
        return func_176223_P();
    }

    /** getMetaFromState */
    public int func_176201_c(IBlockState state) {
        return 0;
    }

    /** getMaterial */
    public Material func_149688_o(IBlockState state) {
        return field_149764_J;
    }

    /** setHardness: resistance is at least five times the hardness */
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

    /** setLightLevel */
    public Block func_149715_a(float value) {
        this.field_149784_t = (int) (15.0F * value);
        return this;
    }

    /** getBlockHardness */
    public float func_176195_g(IBlockState state, World world, BlockPos pos) {
        return field_149782_v;
    }

    /** setSoundType */
    public Block func_149672_a(SoundType sound) {
        this.soundType = sound;
        return this;
    }

    /** getSoundType */
    public SoundType func_185467_w() {
        return soundType;
    }

    /** setUnlocalizedName */
    public Block func_149663_c(String name) {
        this.unlocalizedName = name;
        return this;
    }

    /** getUnlocalizedName */
    public String func_149739_a() {
        return "tile." + unlocalizedName;
    }

    /** setCreativeTab */
    public Block func_149647_a(CreativeTabs tab) {
        this.creativeTab = tab;
        return this;
    }

    /** getCreativeTabToDisplayOn */
    public CreativeTabs func_149708_J() {
        return creativeTab;
    }

    /** getSubBlocks (1.11): one stack of the block's item */
    public void func_149666_a(Item item, CreativeTabs tab, NonNullList<ItemStack> list) {
        list.add(new ItemStack(item));
    }

    /** getBlockLayer */
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.SOLID;
    }

    /** isOpaqueCube */
    public boolean func_149662_c(IBlockState state) {
        return true;
    }

    public void setHarvestLevel(String toolClass, int level) {
        harvestLevels.put(toolClass, level);
    }

    public String getHarvestTool(IBlockState state) {
        if (stateHarvestTools.containsKey(state))
            return stateHarvestTools.get(state);
        return harvestLevels.isEmpty() ? null : harvestLevels.keySet().iterator().next();
    }

    public int getHarvestLevel(IBlockState state) {
        if (stateHarvestLevels.containsKey(state))
            return stateHarvestLevels.get(state);
        return harvestLevels.isEmpty() ? -1 : harvestLevels.values().iterator().next();
    }

    public boolean isWood(IBlockAccess world, BlockPos pos) {
        return false;
    }

    public boolean isLeaves(IBlockState state, IBlockAccess world, BlockPos pos) {
        return false;
    }

    // drops

    /** getItemDropped */
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return Item.func_150898_a(this);
    }

    /** damageDropped */
    public int func_180651_a(IBlockState state) {
        return 0;
    }

    /** quantityDropped */
    public int func_149745_a(Random random) {
        return 1;
    }

    /** quantityDroppedWithBonus */
    public int func_149679_a(int fortune, Random random) {
        return func_149745_a(random);
    }

    public int quantityDropped(IBlockState state, int fortune, Random random) {
        return func_149679_a(fortune, random);
    }

    public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) {
        return 0;
    }

    /** What breaking the block drops, as Forge works it out from the item, count and damage dropped. */
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        Random rand = world instanceof World w ? w.field_73012_v : new Random();
        int count = quantityDropped(state, fortune, rand);
        for (int i = 0; i < count; i++) {
            Item item = func_180660_a(state, rand, fortune);
            if (item != null)
                drops.add(new ItemStack(item, 1, func_180651_a(state)));
        }
    }

    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        NonNullList<ItemStack> drops = NonNullList.func_191196_a();
        getDrops(drops, world, pos, state, fortune);
        return drops;
    }

    /** dropBlockAsItem */
    public final void func_176226_b(World world, BlockPos pos, IBlockState state, int fortune) {
        func_180653_a(world, pos, state, 1.0F, fortune);
    }

    /** dropBlockAsItemWithChance: the drops go through the harvest event, then into the world */
    public void func_180653_a(World world, BlockPos pos, IBlockState state, float chance, int fortune) {
        if (world.field_72995_K)
            return;
        List<ItemStack> drops = getDrops(world, pos, state, fortune);
        BlockEvent.HarvestDropsEvent event = new BlockEvent.HarvestDropsEvent(world, pos, state, fortune, chance, drops, null, false);
        MinecraftForge.EVENT_BUS.post(event);
        for (ItemStack drop : event.getDrops())
            if (world.field_73012_v.nextFloat() <= event.getDropChance())
                world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, drop));
    }

    public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
        Item item = Item.func_150898_a(this);
        return item == null ? ItemStack.field_190927_a : new ItemStack(item, 1, func_180651_a(state));
    }

    /** getIdFromBlock */
    public static int func_149682_b(Block block) {
        return ForgeRegistries.BLOCKS.getValues().indexOf(block);
    }

    @Override
    public String toString() {
        return "Block{" + getRegistryName() + "}";
    }

    /** REGISTRY */
    public static final RegistryNamespaced<ResourceLocation, Block> field_149771_c = new RegistryNamespaced<>(ForgeRegistries.BLOCKS);
    /** NULL_AABB */
    public static final AxisAlignedBB field_185506_k = null;
    /** FULL_BLOCK_AABB */
    public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0, 0, 0, 1, 1, 1);
    /** Forge: the player breaking a block, while its drops are worked out. */
    protected static ThreadLocal<EntityPlayer> harvesters = new ThreadLocal<>();
    /** blockMapColor */
    protected final MapColor field_181083_K;
    /** enableStats */
    protected boolean field_149758_A = true;
    /** useNeighborBrightness */
    protected boolean field_149783_u;
    private int lightOpacity = 255;
    private boolean tickRandomly;
    private final Map<IBlockState, String> stateHarvestTools = new HashMap<>();
    private final Map<IBlockState, Integer> stateHarvestLevels = new HashMap<>();

    public Block(Material material, MapColor color) {
        this.field_149764_J = material;
        this.field_181083_K = color;
        this.field_176227_L = func_180661_e();
        this.defaultState = field_176227_L.func_177621_b();
    }

    /** getBlockFromItem */
    public static Block func_149634_a(@Nullable Item item) {
        return item instanceof ItemBlock ? ((ItemBlock) item).func_179223_d() : Blocks.field_150350_a;
    }

    /** getBlockById */
    public static Block func_149729_e(int id) {
        List<Block> all = ForgeRegistries.BLOCKS.getValues();
        return id >= 0 && id < all.size() ? all.get(id) : Blocks.field_150350_a;
    }

    /** getStateId */
    public static int func_176210_f(IBlockState state) {
        Block block = state.func_177230_c();
        return func_149682_b(block) + (block.func_176201_c(state) << 12);
    }

    /** getStateById */
    public static IBlockState func_176220_d(int id) {
        return func_149729_e(id & 4095).func_176203_a(id >> 12 & 15);
    }

    /** spawnAsEntity */
    public static void func_180635_a(World world, BlockPos pos, ItemStack stack) {
        if (!world.field_72995_K && !stack.func_190926_b()) {
            EntityItem item = new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, stack);
            item.func_174869_p();
            world.func_72838_d(item);
        }
    }

    /** getActualState */
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state;
    }

    /** getLocalizedName: no language file is loaded, so the translation key */
    public String func_149732_F() {
        return func_149739_a() + ".name";
    }

    /** setBlockUnbreakable */
    protected Block func_149722_s() {
        return func_149711_c(-1.0F);
    }

    /** getExplosionResistance */
    public float func_149638_a(Entity exploder) {
        return field_149781_w / 5.0F;
    }

    /** setLightOpacity */
    protected Block func_149713_g(int opacity) {
        this.lightOpacity = opacity;
        return this;
    }

    /** getLightOpacity */
    @Deprecated
    public int func_149717_k(IBlockState state) {
        return lightOpacity;
    }

    public int getLightOpacity(IBlockState state, IBlockAccess world, BlockPos pos) {
        return func_149717_k(state);
    }

    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) {
        return field_149784_t;
    }

    public SoundType getSoundType(IBlockState state, World world, BlockPos pos, @Nullable Entity entity) {
        return func_185467_w();
    }

    /** setTickRandomly */
    protected Block func_149675_a(boolean ticks) {
        this.tickRandomly = ticks;
        return this;
    }

    /** getTickRandomly */
    public boolean func_149653_t() {
        return tickRandomly;
    }

    /** disableStats */
    protected Block func_149649_H() {
        field_149758_A = false;
        return this;
    }

    /** tickRate */
    public int func_149738_a(World world) {
        return 10;
    }

    /** isFullCube */
    public boolean func_149686_d(IBlockState state) {
        return true;
    }

    /** isPassable */
    public boolean func_176205_b(IBlockAccess world, BlockPos pos) {
        return !field_149764_J.func_76230_c();
    }

    /** isReplaceable */
    public boolean func_176200_f(IBlockAccess world, BlockPos pos) {
        return field_149764_J.func_76222_j();
    }

    /** getMobilityFlag */
    public EnumPushReaction func_149656_h(IBlockState state) {
        return field_149764_J.func_186274_m();
    }

    /** shouldSideBeRendered: nothing is drawn, so only the neighbour's opacity counts */
    public boolean func_176225_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return !world.func_180495_p(pos.func_177972_a(side)).func_177230_c().func_149662_c(world.func_180495_p(pos.func_177972_a(side)));
    }

    /** getBoundingBox */
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return field_185505_j;
    }

    /** getCollisionBoundingBox */
    @Nullable
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state.func_185900_c(world, pos);
    }

    /** addCollisionBoxToList */
    public void func_185477_a(IBlockState state, World world, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> boxes, @Nullable Entity entity,
            boolean actualState) {
        func_185492_a(pos, entityBox, boxes, state.func_185890_d(world, pos));
    }

    /** addCollisionBoxToList: the block's box, moved to the block, when it meets the entity's */
    protected static void func_185492_a(BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> boxes, @Nullable AxisAlignedBB blockBox) {
        if (blockBox != null) {
            AxisAlignedBB placed = blockBox.func_186670_a(pos);
            if (entityBox.func_72326_a(placed))
                boxes.add(placed);
        }
    }

    /** canPlaceBlockAt */
    public boolean func_176196_c(World world, BlockPos pos) {
        return world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos);
    }

    /** onBlockAdded */
    public void func_176213_c(World world, BlockPos pos, IBlockState state) {
    }

    /** breakBlock */
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        if (hasTileEntity(state))
            world.func_175713_t(pos);
    }

    /** onBlockPlacedBy */
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
    }

    /** onBlockHarvested */
    public void func_176208_a(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
    }

    /** onBlockActivated */
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY,
            float hitZ) {
        return false;
    }

    /** onEntityWalk */
    public void func_176199_a(World world, BlockPos pos, Entity entity) {
    }

    /** onEntityCollidedWithBlock */
    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {
    }

    /** onFallenUpon */
    public void func_180658_a(World world, BlockPos pos, Entity entity, float fallDistance) {
        entity.func_180430_e(fallDistance, 1.0F);
    }

    /** neighborChanged */
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block changed, BlockPos from) {
    }

    /** eventReceived */
    public boolean func_189539_a(IBlockState state, World world, BlockPos pos, int id, int param) {
        return false;
    }

    /** updateTick */
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
    }

    /** randomTick */
    public void func_180645_a(World world, BlockPos pos, IBlockState state, Random rand) {
        func_180650_b(world, pos, state, rand);
    }

    /** randomDisplayTick: client only, nothing is drawn */
    public void func_180655_c(IBlockState state, World world, BlockPos pos, Random rand) {
    }

    /** fillWithRain */
    public void func_176224_k(World world, BlockPos pos) {
    }

    /** canDropFromExplosion */
    public boolean func_149659_a(Explosion explosion) {
        return true;
    }

    /** canSilkHarvest */
    protected boolean func_149700_E() {
        return func_176223_P().func_185917_h() && !hasTileEntity(func_176223_P());
    }

    public boolean canSilkHarvest(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
        return func_149700_E();
    }

    /** getSilkTouchDrop */
    protected ItemStack func_180643_i(IBlockState state) {
        Item item = Item.func_150898_a(this);
        return item == Items.field_190931_a ? ItemStack.field_190927_a : new ItemStack(item, 1, item.func_77614_k() ? func_176201_c(state) : 0);
    }

    /** harvestBlock: the drops of a block a player broke */
    public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, @Nullable TileEntity te, ItemStack tool) {
        player.func_71020_j(0.005F);
        harvesters.set(player);
        func_176226_b(world, pos, state, net.minecraft.enchantment.EnchantmentHelper.func_77506_a(net.minecraft.init.Enchantments.field_185308_t, tool));
        harvesters.set(null);
    }

    public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest) {
        func_176208_a(world, pos, state, player);
        return world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), world.field_72995_K ? 11 : 3);
    }

    /** getSubBlocks */
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        items.add(new ItemStack(this));
    }

    /** addInformation: tooltips, filled but not drawn */
    public void func_190948_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flags) {
    }

    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer,
            EnumHand hand) {
        return func_176203_a(meta);
    }

    public boolean hasTileEntity(IBlockState state) {
        return this instanceof ITileEntityProvider;
    }

    @Nullable
    public TileEntity createTileEntity(World world, IBlockState state) {
        return this instanceof ITileEntityProvider ? ((ITileEntityProvider) this).func_149915_a(world, func_176201_c(state)) : null;
    }

    public boolean isAir(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state.func_185904_a() == Material.field_151579_a;
    }

    public boolean canBeReplacedByLeaves(IBlockState state, IBlockAccess world, BlockPos pos) {
        return !state.func_185917_h();
    }

    public boolean isNormalCube(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state.func_185904_a().func_76218_k() && state.func_185917_h();
    }

    public boolean canPlaceTorchOnTop(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state.func_185917_h();
    }

    public boolean canCreatureSpawn(IBlockState state, IBlockAccess world, BlockPos pos, EntityLiving.SpawnPlacementType type) {
        return state.func_185917_h();
    }

    public boolean isBurning(IBlockAccess world, BlockPos pos) {
        return false;
    }

    public boolean isFireSource(World world, BlockPos pos, EnumFacing side) {
        return false;
    }

    public int getFlammability(IBlockAccess world, BlockPos pos, EnumFacing face) {
        return 0;
    }

    public int getFireSpreadSpeed(IBlockAccess world, BlockPos pos, EnumFacing face) {
        return 0;
    }

    public boolean isFertile(World world, BlockPos pos) {
        return false;
    }

    /** Whether a plant may grow on this block's given side: by the plant's type and this block. */
    public boolean canSustainPlant(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing direction, IPlantable plantable) {
        IBlockState plant = plantable.getPlant(world, pos.func_177972_a(direction));
        EnumPlantType type = plantable.getPlantType(world, pos.func_177972_a(direction));
        if (plant.func_177230_c() == Blocks.field_150434_aF)
            return this == Blocks.field_150434_aF || this == Blocks.field_150354_m;
        if (type == EnumPlantType.Desert)
            return this == Blocks.field_150354_m || this == Blocks.field_150405_ch;
        if (type == EnumPlantType.Nether)
            return this == Blocks.field_150425_aM;
        if (type == EnumPlantType.Crop)
            return this == Blocks.field_150458_ak;
        if (type == EnumPlantType.Cave)
            return state.isSideSolid(world, pos, EnumFacing.UP);
        if (type == EnumPlantType.Plains)
            return this == Blocks.field_150349_c || this == Blocks.field_150346_d || this == Blocks.field_150458_ak;
        if (type == EnumPlantType.Water)
            return state.func_185904_a() == Material.field_151586_h;
        if (type == EnumPlantType.Beach)
            return this == Blocks.field_150349_c || this == Blocks.field_150346_d || this == Blocks.field_150354_m;
        return false;
    }

    public void setHarvestLevel(String toolClass, int level, IBlockState state) {
        stateHarvestTools.put(state, toolClass);
        stateHarvestLevels.put(state, level);
    }

    public boolean isToolEffective(String type, IBlockState state) {
        return type != null && type.equals(getHarvestTool(state));
    }

    /** Forge: whether a side is solid; full cubes have solid sides */
    public boolean isSideSolid(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return state.func_185917_h();
    }
}
