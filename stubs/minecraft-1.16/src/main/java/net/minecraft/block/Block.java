// Stand-in for Minecraft's Block: a block type, its state container and default state, its item and tags.
package net.minecraft.block;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameters;
import net.minecraft.state.StateContainer;
import net.minecraft.tags.ITag;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.NonNullList;
import net.minecraft.util.Util;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class Block extends AbstractBlock implements IItemProvider {
    /** stateContainer */
    protected final StateContainer<Block, BlockState> field_176227_L;
    private BlockState defaultState;

    public Block(AbstractBlock.Properties properties) {
        super(properties);
        StateContainer.Builder<Block, BlockState> builder = new StateContainer.Builder<>(this);
        func_206840_a(builder);
        field_176227_L = builder.create(BlockState::new);
        func_180632_j(field_176227_L.func_177621_b());
    }

    /** makeCuboidShape: a box given in sixteenths of a block. */
    public static VoxelShape func_208617_a(double x1, double y1, double z1, double x2, double y2, double z2) {
        return VoxelShapes.func_197881_a(new net.minecraft.util.math.AxisAlignedBB(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D));
    }

    /** getStateId */
    public static int func_196246_j(@Nullable BlockState state) {
        // Minecraft returns each state's compact index from its state id table. This stub returns
        // an identity hash instead, which changes between runs and can collide. Don't store these
        // ids or use them to look states back up.
        return state == null ? 0 : System.identityHashCode(state);
    }

    /** getBlockFromItem: the block of a block item, else air. */
    public static Block func_149634_a(Item item) {
        return item instanceof BlockItem ? ((BlockItem) item).func_179223_d() : Blocks.field_150350_a;
    }

    /** spawnAsEntity: drops the stack as an item entity at the block. */
    public static void func_180635_a(World world, BlockPos pos, ItemStack stack) {
        // Unlike Minecraft, this stub drops the stack at the exact centre of the block, with no
        // random offset and no pickup delay. It also ignores the doTileDrops game rule.
        if (!world.field_72995_K && !stack.func_190926_b())
            world.func_217376_c(new ItemEntity(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, stack));
    }

    /** spawnDrops, for a state without a tile entity, breaker or tool. */
    public static void func_220075_c(BlockState state, World world, BlockPos pos) {
        func_220054_a(state, world, pos, null, null, ItemStack.field_190927_a);
    }

    /** spawnDrops: the loot of a broken state, then its additional drops. */
    public static void func_220054_a(BlockState state, World world, BlockPos pos, @Nullable TileEntity tile, @Nullable Entity breaker, ItemStack tool) {
        if (world instanceof ServerWorld server) {
            net.minecraft.world.storage.loot.LootContext.Builder builder = new net.minecraft.world.storage.loot.LootContext.Builder(server)
                    .func_216015_a(LootParameters.field_237457_g_, new Vector3d(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D))
                    .func_216015_a(net.minecraft.world.storage.loot.LootParameters.field_216286_f, pos)
                    .func_216015_a(LootParameters.field_216289_i, tool).func_216021_b(LootParameters.field_216281_a, breaker).func_216021_b(LootParameters.field_216288_h, tile);
            state.getDrops(builder).forEach(stack -> func_180635_a(world, pos, stack));
            state.spawnAdditionalDrops(server, pos, tool);
        }
    }

    /** onFallenUpon: the entity takes its fall. */
    public void func_180658_a(World world, BlockPos pos, Entity entity, float fallDistance) {
        entity.func_225503_b_(fallDistance, 1.0F);
    }

    /** onLanded: the entity stops falling. */
    public void func_176216_a(IBlockReader world, Entity entity) {
        entity.func_213317_d(entity.func_213322_ci().func_216372_d(1.0D, 0.0D, 1.0D));
    }

    /** onEntityWalk */
    public void func_176199_a(World world, BlockPos pos, Entity entity) {
    }

    /** fillStateContainer */
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
    }

    /** getStateContainer */
    public StateContainer<Block, BlockState> func_176194_O() {
        return field_176227_L;
    }

    /** getDefaultState */
    public final BlockState func_176223_P() {
        return defaultState;
    }

    /** setDefaultState */
    protected final void func_180632_j(BlockState state) {
        defaultState = state;
    }

    /** getStateForPlacement */
    @Nullable
    public BlockState func_196258_a(BlockItemUseContext context) {
        return func_176223_P();
    }

    /** isIn */
    public boolean func_203417_a(ITag<Block> tag) {
        return tag.contains(this);
    }

    /** asItem */
    @Override
    public Item func_199767_j() {
        return Item.BLOCK_TO_ITEM.getOrDefault(this, Items.field_190931_a);
    }

    /** getTranslationKey */
    public String func_149739_a() {
        return Util.func_200697_a("block", getRegistryName());
    }

    /** getExplosionResistance */
    public float func_149638_a() {
        return field_149781_w;
    }

    /** isVariableOpacity */
    public boolean func_208619_r() {
        return properties.variableOpacity;
    }

    /** getSpeedFactor */
    public float func_226891_m_() {
        return properties.speedFactor;
    }

    /** ticksRandomly */
    public boolean func_149653_t(BlockState state) {
        return properties.ticksRandomly;
    }

    /** fillItemGroup */
    public void func_149666_a(ItemGroup group, NonNullList<ItemStack> items) {
        items.add(new ItemStack(this));
    }

    /** addInformation */
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
    }

    @Override
    public String toString() {
        return "Block{" + getRegistryName() + "}";
    }
}
