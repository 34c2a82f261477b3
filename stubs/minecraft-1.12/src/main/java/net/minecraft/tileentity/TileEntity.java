// Stand-in for Minecraft's TileEntity: the data of a block at a place in a world, saved to and loaded from NBT by its registered id (the vanilla ones the stand-in has under their own).
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public abstract class TileEntity implements ICapabilityProvider {
    private static final Map<ResourceLocation, Class<? extends TileEntity>> REGISTRY = new HashMap<>();
    private static final Map<Class<? extends TileEntity>, ResourceLocation> NAMES = new HashMap<>();

    /** world */
    protected World field_145850_b;
    /** pos */
    protected BlockPos field_174879_c = BlockPos.field_177992_a;
    /** tileEntityInvalid */
    protected boolean field_145846_f;
    /** blockType */
    protected Block field_145854_h;
    private int blockMetadata = -1;

    /** register */
    public static void func_190560_a(String id, Class<? extends TileEntity> type) {
        ResourceLocation name = new ResourceLocation(id);
        REGISTRY.put(name, type);
        NAMES.put(type, name);
    }

    static {
        // Only these seven are registered; vanilla registers every vanilla tile entity.
        func_190560_a("furnace", TileEntityFurnace.class);
        func_190560_a("chest", TileEntityChest.class);
        func_190560_a("dispenser", TileEntityDispenser.class);
        func_190560_a("mob_spawner", TileEntityMobSpawner.class);
        func_190560_a("skull", TileEntitySkull.class);
        func_190560_a("hopper", TileEntityHopper.class);
        func_190560_a("shulker_box", TileEntityShulkerBox.class);
    }

    /** getWorld */
    public World func_145831_w() {
        return field_145850_b;
    }

    /** setWorld */
    public void func_145834_a(World world) {
        this.field_145850_b = world;
    }

    /** hasWorld */
    public boolean func_145830_o() {
        return field_145850_b != null;
    }

    /** getPos */
    public BlockPos func_174877_v() {
        return field_174879_c;
    }

    /** setPos */
    public void func_174878_a(BlockPos pos) {
        this.field_174879_c = pos;
    }

    /** readFromNBT */
    public void func_145839_a(NBTTagCompound compound) {
        // Only the position is read; Forge also restores ForgeData and attached capabilities here,
        // and writes them back in writeToNBT.
        this.field_174879_c = new BlockPos(compound.func_74762_e("x"), compound.func_74762_e("y"), compound.func_74762_e("z"));
    }

    /** writeToNBT */
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        ResourceLocation id = NAMES.get(getClass());
        if (id == null)
            throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
        compound.func_74778_a("id", id.toString());
        compound.func_74768_a("x", field_174879_c.func_177958_n());
        compound.func_74768_a("y", field_174879_c.func_177956_o());
        compound.func_74768_a("z", field_174879_c.func_177952_p());
        return compound;
    }

    /** getUpdateTag */
    public NBTTagCompound func_189517_E_() {
        // Runs the full, overridden writeToNBT; vanilla's update tag holds only the id and
        // position.
        return func_189515_b(new NBTTagCompound());
    }

    /** getUpdatePacket */
    @Nullable
    public SPacketUpdateTileEntity func_189518_D_() {
        return null;
    }

    /** Forge: a client receives the tile's data */
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity packet) {
    }

    /** Forge: a client receives the tile's update tag */
    public void handleUpdateTag(NBTTagCompound tag) {
        func_145839_a(tag);
    }

    /** Forge: called when the world adds the tile */
    public void onLoad() {
    }

    /** markDirty: the block's metadata is read again and comparators are told */
    public void func_70296_d() {
        if (field_145850_b != null) {
            // Unlike vanilla, the chunk is not marked as changed, and comparators are told
            // whenever a block is found rather than only when it is not air.
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            this.blockMetadata = state.func_177230_c().func_176201_c(state);
            if (func_145838_q() != null)
                field_145850_b.func_175666_e(field_174879_c, func_145838_q());
        }
    }

    /** getBlockMetadata */
    public int func_145832_p() {
        if (blockMetadata == -1 && field_145850_b != null) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            blockMetadata = state.func_177230_c().func_176201_c(state);
        }
        return blockMetadata;
    }

    /** getBlockType */
    public Block func_145838_q() {
        if (field_145854_h == null && field_145850_b != null)
            field_145854_h = field_145850_b.func_180495_p(field_174879_c).func_177230_c();
        return field_145854_h;
    }

    /** updateContainingBlockInfo */
    public void func_145836_u() {
        field_145854_h = null;
        blockMetadata = -1;
    }

    /** isInvalid */
    public boolean func_145837_r() {
        return field_145846_f;
    }

    /** invalidate */
    public void func_145843_s() {
        field_145846_f = true;
    }

    /** validate */
    public void func_145829_t() {
        field_145846_f = false;
    }

    /** receiveClientEvent */
    public boolean func_145842_c(int id, int type) {
        return false;
    }

    /** Forge: whether a block change replaces the tile; by default when the block differs */
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        return oldState.func_177230_c() != newState.func_177230_c();
    }

    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        // Always false here; Forge's tile also answers for capabilities attached to it, and
        // getCapability likewise.
        return false;
    }

    @Override
    @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        return null;
    }

    /** Forge: its chunk is unloaded */
    public void onChunkUnload() {
    }
}
