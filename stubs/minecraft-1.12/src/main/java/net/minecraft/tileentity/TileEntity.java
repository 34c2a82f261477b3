// Stand-in for Minecraft's TileEntity: the extra data and behaviour of a block at a position, saved as NBT, registered by id; Forge's capabilities and hooks.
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
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.fml.common.Loader;

public abstract class TileEntity implements ICapabilitySerializable<NBTTagCompound> {
    private static final Map<ResourceLocation, Class<? extends TileEntity>> REGISTRY = new HashMap<>();
    private static final Map<Class<? extends TileEntity>, ResourceLocation> NAMES = new HashMap<>();

    /** world */
    protected World field_145850_b;
    /** pos */
    protected BlockPos field_174879_c = BlockPos.field_177992_a;
    /** tileEntityInvalid */
    protected boolean field_145846_f;
    /** blockMetadata */
    private int field_145847_g = -1;
    /** blockType */
    protected Block field_145854_h;
    private NBTTagCompound customTileData;

    /** register: the tile entity class under its id */
    public static void func_190560_a(String id, Class<? extends TileEntity> clazz) {
        register(new ResourceLocation(id), clazz);
    }

    /** Host: registers the class under the id (Forge's GameRegistry.registerTileEntity comes here). */
    public static synchronized void register(ResourceLocation id, Class<? extends TileEntity> clazz) {
        if (REGISTRY.containsKey(id))
            throw new IllegalArgumentException("Duplicate tile entity id " + id);
        REGISTRY.put(id, clazz);
        NAMES.put(clazz, id);
        Loader.instance().note("tile entities", id);
    }

    /** getKey */
    @Nullable
    public static ResourceLocation func_190559_a(Class<? extends TileEntity> clazz) {
        return NAMES.get(clazz);
    }

    /** create: the tile entity the NBT's id names, loaded from the NBT */
    @Nullable
    public static TileEntity func_190200_a(World world, NBTTagCompound nbt) {
        Class<? extends TileEntity> clazz = REGISTRY.get(new ResourceLocation(nbt.func_74779_i("id")));
        if (clazz == null)
            return null;
        try {
            TileEntity te = clazz.getDeclaredConstructor().newInstance();
            te.func_190201_b(world);
            te.func_145839_a(nbt);
            return te;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** getWorld */
    public World func_145831_w() {
        return field_145850_b;
    }

    /** setWorld */
    public void func_145834_a(World world) {
        this.field_145850_b = world;
    }

    /** setWorldCreate */
    protected void func_190201_b(World world) {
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
        this.field_174879_c = pos.func_185334_h();
    }

    /** getBlockType */
    public Block func_145838_q() {
        if (field_145854_h == null && field_145850_b != null)
            field_145854_h = field_145850_b.func_180495_p(field_174879_c).func_177230_c();
        return field_145854_h;
    }

    /** getBlockMetadata */
    public int func_145832_p() {
        if (field_145847_g == -1) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145847_g = state.func_177230_c().func_176201_c(state);
        }
        return field_145847_g;
    }

    /** updateContainingBlockInfo */
    public void func_145836_u() {
        field_145854_h = null;
        field_145847_g = -1;
    }

    /** readFromNBT */
    public void func_145839_a(NBTTagCompound nbt) {
        field_174879_c = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z"));
        if (nbt.func_74764_b("ForgeData"))
            customTileData = nbt.func_74775_l("ForgeData");
    }

    /** writeToNBT */
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        ResourceLocation id = NAMES.get(getClass());
        if (id == null)
            throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
        nbt.func_74778_a("id", id.toString());
        nbt.func_74768_a("x", field_174879_c.func_177958_n());
        nbt.func_74768_a("y", field_174879_c.func_177956_o());
        nbt.func_74768_a("z", field_174879_c.func_177952_p());
        if (customTileData != null)
            nbt.func_74782_a("ForgeData", customTileData);
        return nbt;
    }

    /** getUpdateTag */
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    /** getUpdatePacket */
    @Nullable
    public SPacketUpdateTileEntity func_189518_D_() {
        return null;
    }

    /** markDirty */
    public void func_70296_d() {
        if (field_145850_b != null) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145847_g = state.func_177230_c().func_176201_c(state);
        }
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

    /** getDisplayName */
    @Nullable
    public ITextComponent func_145748_c_() {
        return null;
    }

    public NBTTagCompound getTileData() {
        if (customTileData == null)
            customTileData = new NBTTagCompound();
        return customTileData;
    }

    public void onLoad() {
    }

    public void onChunkUnload() {
    }

    /** Whether the tile entity goes when the block's state changes: when the block does. */
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        return oldState.func_177230_c() != newState.func_177230_c();
    }

    public void handleUpdateTag(NBTTagCompound tag) {
        func_145839_a(tag);
    }

    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
    }

    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        return false;
    }

    @Override
    @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        return null;
    }

    @Override
    public NBTTagCompound serializeNBT() {
        return func_189515_b(new NBTTagCompound());
    }

    @Override
    public void deserializeNBT(NBTTagCompound nbt) {
        func_145839_a(nbt);
    }
}
