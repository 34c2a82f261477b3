// Stand-in for Minecraft's World: a flat map of block states and tile entities (air elsewhere), its entities, weather, time and rules; it ticks its entities, tiles and scheduled block updates.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import com.google.common.base.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.border.WorldBorder;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldInfo;
import net.minecraft.world.storage.loot.LootTableManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public abstract class World implements IBlockAccess {
    /** rand */
    public final Random field_73012_v = new Random();
    /** isRemote */
    public final boolean field_72995_K;
    /** provider */
    public final WorldProvider field_73011_w;
    /** loadedEntityList, playerEntities, loadedTileEntityList */
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final List<TileEntity> field_147482_g = new ArrayList<>();
    /** Forge: set while a block snapshot is being put back. */
    public boolean restoringBlockSnapshots;
    protected final WorldInfo worldInfo;
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tiles = new HashMap<>();
    private final Map<BlockPos, Biome> biomes = new HashMap<>();
    private final List<long[]> scheduled = new ArrayList<>();
    private final Map<BlockPos, Chunk> chunks = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    private final WorldBorder border = new WorldBorder();
    private final MapStorage perWorldStorage = new MapStorage();
    private final List<String> sounds = new ArrayList<>();
    private int nextEntityId;
    private int lastLightningBolt;
    private int skylightSubtracted;

    public World(WorldInfo info, boolean remote) {
        this.field_73011_w = new WorldProvider(0);
        this.worldInfo = info;
        this.field_72995_K = remote;
        this.field_73011_w.setWorld(this);
    }

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = blocks.get(pos);
        return state != null ? state : Blocks.field_150350_a.func_176223_P();
    }

    /** setBlockState */
    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        return func_180501_a(pos, state, 3);
    }

    /** setBlockState: bit 1 notifies neighbours; the old block is broken and the new one added */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        pos = pos.func_185334_h();
        if (pos.func_177956_o() < 0 || pos.func_177956_o() >= 256)
            return false;
        IBlockState old = func_180495_p(pos);
        if (old == state)
            return false;
        Block oldBlock = old.func_177230_c();
        Block newBlock = state.func_177230_c();
        if (newBlock == Blocks.field_150350_a)
            blocks.remove(pos);
        else
            blocks.put(pos, state);
        if (oldBlock != newBlock) {
            if (!field_72995_K)
                oldBlock.func_180663_b(this, pos, old);
            if (oldBlock.hasTileEntity(old))
                func_175713_t(pos);
            if (newBlock.hasTileEntity(state) && !tiles.containsKey(pos))
                func_175690_a(pos, newBlock.createTileEntity(this, state));
            if (!field_72995_K)
                newBlock.func_176213_c(this, pos, state);
        }
        if ((flags & 1) != 0)
            func_175722_b(pos, newBlock, true);
        return true;
    }

    /** setBlockToAir */
    public boolean func_175698_g(BlockPos pos) {
        return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }

    /** destroyBlock: breaks the block, dropping it when asked */
    public boolean func_175655_b(BlockPos pos, boolean drop) {
        IBlockState state = func_180495_p(pos);
        if (state.func_177230_c() == Blocks.field_150350_a)
            return false;
        func_175718_b(2001, pos, Block.func_176210_f(state));
        if (drop)
            state.func_177230_c().func_176226_b(this, pos, state, 0);
        return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }

    /** notifyNeighborsOfStateChange */
    public void func_175722_b(BlockPos pos, Block changed, boolean updateObservers) {
        for (EnumFacing side : EnumFacing.field_82609_l) {
            BlockPos at = pos.func_177972_a(side);
            IBlockState neighbour = func_180495_p(at);
            if (neighbour.func_177230_c() != Blocks.field_150350_a)
                neighbour.func_177230_c().func_189540_a(neighbour, this, at, changed, pos);
        }
    }

    /** scheduleUpdate: the block is ticked after the delay */
    public void func_175684_a(BlockPos pos, Block block, int delay) {
        scheduled.add(new long[] { pos.func_177986_g(), func_82737_E() + delay });
    }

    /** immediateBlockTick */
    public void func_189507_a(BlockPos pos, IBlockState state, Random rand) {
        state.func_177230_c().func_180650_b(this, pos, state, rand);
    }

    @Override
    @Nullable
    public TileEntity func_175625_s(BlockPos pos) {
        return tiles.get(pos);
    }

    /** setTileEntity */
    public void func_175690_a(BlockPos pos, @Nullable TileEntity tile) {
        pos = pos.func_185334_h();
        func_175713_t(pos);
        if (tile != null) {
            tile.func_145834_a(this);
            tile.func_174878_a(pos);
            tile.func_145829_t();
            tiles.put(pos, tile);
            field_147482_g.add(tile);
        }
    }

    /** removeTileEntity */
    public void func_175713_t(BlockPos pos) {
        TileEntity old = tiles.remove(pos);
        if (old != null) {
            old.func_145843_s();
            field_147482_g.remove(old);
        }
    }

    /** isAirBlock */
    @Override
    public boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_177230_c().isAir(func_180495_p(pos), this, pos);
    }

    /** isBlockLoaded */
    public boolean func_175667_e(BlockPos pos) {
        return pos.func_177956_o() >= 0 && pos.func_177956_o() < 256;
    }

    /** isAreaLoaded */
    public boolean func_175697_a(BlockPos center, int radius) {
        return true;
    }

    /** isAreaLoaded */
    public boolean func_175707_a(BlockPos from, BlockPos to) {
        return true;
    }

    /** getChunkFromBlockCoords */
    public Chunk func_175726_f(BlockPos pos) {
        return chunks.computeIfAbsent(new BlockPos(pos.func_177958_n() >> 4, 0, pos.func_177952_p() >> 4), c -> new Chunk(this, c.func_177958_n(), c.func_177952_p()));
    }

    @Override
    public Biome func_180494_b(BlockPos pos) {
        Biome biome = biomes.get(new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p()));
        return biome != null ? biome : Biomes.field_76772_c;
    }

    /** Host: sets the biome of a column. */
    public void setBiome(BlockPos pos, Biome biome) {
        biomes.put(new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p()), biome);
    }

    /** canSeeSky: nothing but air above */
    public boolean func_175710_j(BlockPos pos) {
        for (BlockPos at = pos.func_177984_a(); at.func_177956_o() < 256; at = at.func_177984_a())
            if (func_180495_p(at).func_185904_a().func_76228_b())
                return false;
        return true;
    }

    /** getLightFromNeighbors: full daylight under open sky, else the brightest block light nearby */
    public int func_175671_l(BlockPos pos) {
        int light = func_175710_j(pos) ? 15 - skylightSubtracted : 0;
        for (BlockPos at : BlockPos.func_177980_a(pos.func_177982_a(-1, -1, -1), pos.func_177982_a(1, 1, 1)))
            light = Math.max(light, func_180495_p(at).func_177230_c().getLightValue(func_180495_p(at), this, at) - 1);
        return Math.max(0, Math.min(15, light));
    }

    /** Host: how much darker the sky is (0 at noon, 11 at night). */
    public void setSkylightSubtracted(int amount) {
        skylightSubtracted = amount;
    }

    /** isRainingAt */
    public boolean func_175727_C(BlockPos pos) {
        return func_72896_J() && func_175710_j(pos);
    }

    /** isBlockinHighHumidity */
    public boolean func_180502_D(BlockPos pos) {
        return func_180494_b(pos).func_76736_e();
    }

    /** isRaining */
    public boolean func_72896_J() {
        return worldInfo.func_76059_o();
    }

    /** isThundering */
    public boolean func_72911_I() {
        return worldInfo.func_76061_m();
    }

    /** getLastLightningBolt */
    public int func_175657_ab() {
        return lastLightningBolt;
    }

    /** setLastLightningBolt */
    public void func_175692_b(int ticks) {
        lastLightningBolt = ticks;
    }

    /** isDaytime */
    public boolean func_72935_r() {
        return skylightSubtracted < 4;
    }

    /** getCurrentMoonPhaseFactor */
    public float func_130001_d() {
        return new float[] { 1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F }[(int) (worldInfo.func_76073_f() / 24000L % 8L + 8L) % 8];
    }

    /** getWorldTime */
    public long func_72820_D() {
        return worldInfo.func_76073_f();
    }

    /** getTotalWorldTime */
    public long func_82737_E() {
        return worldInfo.func_82573_f();
    }

    /** getWorldInfo */
    public WorldInfo func_72912_H() {
        return worldInfo;
    }

    /** getWorldType */
    public WorldType func_175624_G() {
        return worldInfo.func_76067_t();
    }

    /** getGameRules */
    public GameRules func_82736_K() {
        return gameRules;
    }

    /** getDifficulty */
    public EnumDifficulty func_175659_aa() {
        return worldInfo.func_176130_y();
    }

    /** getDifficultyForLocation */
    public DifficultyInstance func_175649_E(BlockPos pos) {
        return new DifficultyInstance(func_175659_aa(), func_72820_D(), 0L, func_130001_d());
    }

    /** getWorldBorder */
    public WorldBorder func_175723_af() {
        return border;
    }

    public MapStorage getPerWorldStorage() {
        return perWorldStorage;
    }

    /** getLootTableManager */
    public LootTableManager func_184146_ak() {
        return LootTableManager.INSTANCE;
    }

    /** isBlockModifiable: the spawn area protects itself from all but ops on a server */
    public boolean func_175660_a(EntityPlayer player, BlockPos pos) {
        return true;
    }

    /** mayPlace: the block may be placed there (the spot is replaceable and no entity is in the way) */
    public boolean func_190527_a(Block block, BlockPos pos, boolean skipCollisionCheck, EnumFacing side, @Nullable Entity placer) {
        IBlockState there = func_180495_p(pos);
        AxisAlignedBB box = skipCollisionCheck ? null : block.func_176223_P().func_185890_d(this, pos);
        if (box != null && !func_72917_a(box.func_186670_a(pos), placer))
            return false;
        return there.func_177230_c().func_176200_f(this, pos) && block.func_176196_c(this, pos);
    }

    /** checkNoEntityCollision */
    public boolean func_72917_a(AxisAlignedBB box, @Nullable Entity except) {
        for (Entity e : func_72839_b(except, box))
            if (!e.field_70128_L && e.field_70156_m)
                return false;
        return true;
    }

    /** getCollisionBoxes: the block boxes within the area */
    public List<AxisAlignedBB> func_184144_a(@Nullable Entity entity, AxisAlignedBB area) {
        List<AxisAlignedBB> boxes = new ArrayList<>();
        for (BlockPos at : BlockPos.func_177980_a(new BlockPos(area.field_72340_a, area.field_72338_b, area.field_72339_c),
                new BlockPos(area.field_72336_d, area.field_72337_e, area.field_72334_f))) {
            IBlockState state = func_180495_p(at);
            state.func_177230_c().func_185477_a(state, this, at, area, boxes, entity, false);
        }
        return boxes;
    }

    /** isFlammableWithin: fire or lava in the area */
    public boolean func_147470_e(AxisAlignedBB area) {
        for (BlockPos at : BlockPos.func_177980_a(new BlockPos(area.field_72340_a, area.field_72338_b, area.field_72339_c),
                new BlockPos(area.field_72336_d, area.field_72337_e, area.field_72334_f))) {
            Block block = func_180495_p(at).func_177230_c();
            if (block == Blocks.field_150480_ab || block == Blocks.field_150353_l || block.isBurning(this, at))
                return true;
        }
        return false;
    }

    /** getBlockDensity: how much of the box the point sees past solid blocks, from 0 to 1 */
    public float func_72842_a(Vec3d from, AxisAlignedBB box) {
        int seen = 0, total = 0;
        for (double x = 0; x <= 1; x += 0.5)
            for (double y = 0; y <= 1; y += 0.5)
                for (double z = 0; z <= 1; z += 0.5) {
                    Vec3d to = new Vec3d(box.field_72340_a + (box.field_72336_d - box.field_72340_a) * x, box.field_72338_b + (box.field_72337_e - box.field_72338_b) * y,
                            box.field_72339_c + (box.field_72334_f - box.field_72339_c) * z);
                    if (func_72933_a(to, from) == null)
                        seen++;
                    total++;
                }
        return (float) seen / total;
    }

    /** rayTraceBlocks */
    @Nullable
    public RayTraceResult func_72933_a(Vec3d from, Vec3d to) {
        return func_147447_a(from, to, false, false, false);
    }

    /** rayTraceBlocks: steps along the line and stops at the first block with a box (or liquid, when asked) */
    @Nullable
    public RayTraceResult func_147447_a(Vec3d from, Vec3d to, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        Vec3d step = to.func_178788_d(from);
        double length = step.func_72433_c();
        if (length < 1.0E-7D)
            return null;
        step = step.func_186678_a(0.05D / length);
        BlockPos last = null;
        Vec3d at = from;
        for (double walked = 0; walked <= length; walked += 0.05D, at = at.func_178787_e(step)) {
            BlockPos pos = new BlockPos(at);
            if (pos.equals(last))
                continue;
            last = pos;
            IBlockState state = func_180495_p(pos);
            boolean liquid = state.func_185904_a().func_76224_d();
            AxisAlignedBB box = state.func_185900_c(this, pos);
            if ((liquid && stopOnLiquid) || (!liquid && state.func_177230_c() != Blocks.field_150350_a
                    && (!ignoreBlockWithoutBoundingBox || state.func_185890_d(this, pos) != null) && box != null && box.func_186670_a(pos).func_72318_a(at)))
                return new RayTraceResult(at, EnumFacing.func_176737_a((float) -step.field_72450_a, (float) -step.field_72448_b, (float) -step.field_72449_c), pos);
        }
        return null;
    }

    /** spawnEntity: adds the entity unless a listener of the join event refuses it */
    public boolean func_72838_d(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this)))
            return false;
        entity.field_70170_p = this;
        if (entity.func_145782_y() == 0)
            entity.func_145769_d(++nextEntityId);
        if (entity instanceof EntityPlayer)
            field_73010_i.add((EntityPlayer) entity);
        field_72996_f.add(entity);
        return true;
    }

    /** removeEntity */
    public void func_72900_e(Entity entity) {
        entity.func_70106_y();
        if (entity instanceof EntityPlayer)
            field_73010_i.remove(entity);
    }

    /** getEntityByID */
    @Nullable
    public Entity func_73045_a(int id) {
        for (Entity e : field_72996_f)
            if (e.func_145782_y() == id)
                return e;
        return null;
    }

    /** getEntitiesWithinAABBExcludingEntity */
    public List<Entity> func_72839_b(@Nullable Entity except, AxisAlignedBB box) {
        return func_175674_a(except, box, null);
    }

    /** getEntitiesInAABBexcluding */
    public List<Entity> func_175674_a(@Nullable Entity except, AxisAlignedBB box, @Nullable Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : new ArrayList<>(field_72996_f))
            if (e != except && !e.field_70128_L && e.func_174813_aQ().func_72326_a(box) && (filter == null || filter.apply(e)))
                found.add(e);
        return found;
    }

    /** getEntitiesWithinAABB */
    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        return func_175647_a(type, box, null);
    }

    /** getEntitiesWithinAABB */
    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, @Nullable Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : func_175674_a(null, box, null))
            if (type.isInstance(e) && (filter == null || filter.apply((T) e)))
                found.add((T) e);
        return found;
    }

    /** getEntities */
    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> func_175644_a(Class<? extends T> type, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : field_72996_f)
            if (type.isInstance(e) && !e.field_70128_L && filter.apply((T) e))
                found.add((T) e);
        return found;
    }

    /** setEntityState: an entity's status byte for the clients; the stand-in has none */
    public void func_72960_a(Entity entity, byte state) {
    }

    /** playEvent: a sound or particle event for the players near; nothing is played */
    public void func_175718_b(int type, BlockPos pos, int data) {
        sounds.add("event " + type + " at " + pos);
    }

    /** playSound */
    public void func_184133_a(@Nullable EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        func_184148_a(player, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, sound, category, volume, pitch);
    }

    /** playSound: recorded for the host; nothing is played */
    public void func_184148_a(@Nullable EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        sounds.add(String.valueOf(sound.getRegistryName()));
    }

    /** Host: the sounds and events played so far. */
    public List<String> getSoundsPlayed() {
        return sounds;
    }

    /** spawnParticle: nothing is drawn */
    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double dx, double dy, double dz, int... params) {
    }

    /** createExplosion */
    public Explosion func_72876_a(@Nullable Entity exploder, double x, double y, double z, float strength, boolean breaksBlocks) {
        return func_72885_a(exploder, x, y, z, strength, false, breaksBlocks);
    }

    /** newExplosion */
    public Explosion func_72885_a(@Nullable Entity exploder, double x, double y, double z, float strength, boolean causesFire, boolean breaksBlocks) {
        Explosion explosion = new Explosion(this, exploder, x, y, z, strength, causesFire, breaksBlocks);
        if (net.minecraftforge.event.ForgeEventFactory.onExplosionStart(this, explosion))
            return explosion;
        explosion.func_77278_a();
        explosion.func_77279_a(true);
        return explosion;
    }

    /** Host: one game tick: the time, scheduled block updates, entities and ticking tile entities. */
    public void tick() {
        worldInfo.func_82572_b(worldInfo.func_82573_f() + 1L);
        worldInfo.func_76068_b(worldInfo.func_76073_f() + 1L);
        long now = func_82737_E();
        for (Iterator<long[]> it = new ArrayList<>(scheduled).iterator(); it.hasNext();) {
            long[] due = it.next();
            if (due[1] <= now) {
                scheduled.remove(due);
                BlockPos pos = BlockPos.func_177969_a(due[0]);
                IBlockState state = func_180495_p(pos);
                state.func_177230_c().func_180650_b(this, pos, state, field_73012_v);
            }
        }
        for (Entity e : new ArrayList<>(field_72996_f)) {
            if (!e.field_70128_L)
                e.func_70071_h_();
            if (e.field_70128_L) {
                field_72996_f.remove(e);
                field_73010_i.remove(e);
            }
        }
        for (TileEntity te : new ArrayList<>(field_147482_g))
            if (te instanceof ITickable && !te.func_145837_r())
                ((ITickable) te).func_73660_a();
    }

    /** Host: a random tick of the block at the position, as the game gives blocks that tick randomly. */
    public void randomTick(BlockPos pos) {
        IBlockState state = func_180495_p(pos);
        if (state.func_177230_c().func_149653_t())
            state.func_177230_c().func_180645_a(this, pos, state, field_73012_v);
    }

    protected World(WorldProvider provider, boolean client) {
        this.field_73011_w = provider;
        this.field_72995_K = client;
        this.worldInfo = new WorldInfo("world");
        this.field_73011_w.setWorld(this);
    }

    public void setDifficulty(EnumDifficulty difficulty) {
        worldInfo.func_176144_a(difficulty);
    }
}
