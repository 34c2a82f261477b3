// Stand-in for Minecraft's World: block states, tile entities and entities, ticked as the host asks; sounds and particles are no-ops.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.village.VillageCollection;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.storage.WorldInfo;
import net.minecraft.world.storage.loot.LootTableManager;
import java.util.Iterator;
import javax.annotation.Nullable;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.border.WorldBorder;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public abstract class World implements IBlockAccess {
    /** rand */
    public final Random field_73012_v = new Random();
    /** isRemote */
    public final boolean field_72995_K;
    /** provider */
    public final WorldProvider field_73011_w;
    /** loadedEntityList */
    public final List<Entity> field_72996_f = new ArrayList<>();
    /** playerEntities */
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    /** Forge: set while block snapshots are put back */
    public boolean restoringBlockSnapshots;
    protected final WorldInfo field_72986_A;
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tiles = new LinkedHashMap<>();
    /** loadedTileEntityList */
    public final List<TileEntity> field_147482_g = new ArrayList<>();
    private final LootTableManager lootTables = new LootTableManager();
    private final VillageCollection villages = new VillageCollection(this);
    private final Map<BlockPos, Biome> biomes = new HashMap<>();
    private long time;

    protected World(WorldInfo info, WorldProvider provider, boolean client) {
        this.field_72986_A = info;
        this.field_73011_w = provider;
        this.field_72995_K = client;
    }

    // ---- blocks

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = blocks.get(pos);
        return state != null ? state : Blocks.field_150350_a.func_176223_P();
    }

    @Override
    public boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a;
    }

    /** setBlockState, as the game does: the old block is broken, the new one added, its tile made (or told its block changed), neighbours told (flag 1) */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        IBlockState old = func_180495_p(pos);
        if (old == state)
            return false;
        Block oldBlock = old.func_177230_c();
        Block block = state.func_177230_c();
        if (block == Blocks.field_150350_a)
            blocks.remove(pos);
        else
            blocks.put(pos, state);
        if (!field_72995_K && oldBlock != block)
            oldBlock.func_180663_b(this, pos, old);
        TileEntity oldTile = tiles.get(pos);
        if (oldTile != null && oldTile.shouldRefresh(this, pos, old, state))
            func_175713_t(pos);
        if (!field_72995_K && oldBlock != block)
            block.func_176213_c(this, pos, state);
        if (block.hasTileEntity(state) && func_175625_s(pos) == null)
            func_175690_a(pos, block.createTileEntity(this, state));
        else if (func_175625_s(pos) != null)
            func_175625_s(pos).func_145836_u();
        if ((flags & 1) != 0)
            func_175685_c(pos, block, true);
        return true;
    }

    /** setBlockState with flags 3 */
    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        return func_180501_a(pos, state, 3);
    }

    /** setBlockToAir */
    public boolean func_175698_g(BlockPos pos) {
        return func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
    }

    /** destroyBlock: removes it, dropping its items when asked */
    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        IBlockState state = func_180495_p(pos);
        if (state.func_177230_c() == Blocks.field_150350_a)
            return false;
        if (dropBlock)
            state.func_177230_c().func_176226_b(this, pos, state, 0);
        return func_175698_g(pos);
    }

    /** notifyNeighborsOfStateChange */
    public void func_175685_c(BlockPos pos, Block changed, boolean updateObservers) {
        for (EnumFacing facing : EnumFacing.values()) {
            BlockPos n = pos.func_177972_a(facing);
            IBlockState s = func_180495_p(n);
            s.func_177230_c().func_189540_a(s, this, n, changed, pos);
        }
    }

    /** updateComparatorOutputLevel: no comparators stand in this world */
    public void func_175666_e(BlockPos pos, Block block) {
    }

    // ---- tile entities

    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        TileEntity te = tiles.get(pos);
        return te == null || te.func_145837_r() ? null : te;
    }

    /** setTileEntity */
    public void func_175690_a(BlockPos pos, TileEntity te) {
        if (te == null)
            return;
        TileEntity old = tiles.remove(pos);
        field_147482_g.remove(old);
        if (old != null && old != te)
            old.func_145843_s();
        te.func_145834_a(this);
        te.func_174878_a(pos);
        te.func_145829_t();
        tiles.put(pos, te);
        field_147482_g.add(te);
        te.onLoad();
    }

    /** removeTileEntity */
    public void func_175713_t(BlockPos pos) {
        TileEntity te = tiles.remove(pos);
        field_147482_g.remove(te);
        if (te != null)
            te.func_145843_s();
    }

    // ---- entities

    /** spawnEntity: after Forge's join event, which may keep it out */
    public boolean func_72838_d(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this)))
            return false;
        entity.func_70029_a(this);
        field_72996_f.add(entity);
        if (entity instanceof EntityPlayer p && !field_73010_i.contains(p))
            field_73010_i.add(p);
        return true;
    }

    /** getEntitiesWithinAABB */
    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        return func_175647_a(type, box, Predicates.alwaysTrue());
    }

    /** getEntitiesWithinAABB with a filter */
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : new ArrayList<>(field_72996_f))
            if (type.isInstance(e) && !e.field_70128_L && e.func_174813_aQ().func_72326_a(box) && (filter == null || filter.apply(type.cast(e))))
                found.add(type.cast(e));
        return found;
    }

    /** getEntitiesInAABBexcluding */
    public List<Entity> func_175674_a(Entity except, AxisAlignedBB box, Predicate<? super Entity> filter) {
        List<Entity> found = func_175647_a(Entity.class, box, filter);
        found.remove(except);
        return found;
    }

    /** getEntities */
    public <T extends Entity> List<T> func_175644_a(Class<? extends T> type, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : new ArrayList<>(field_72996_f))
            if (type.isInstance(e) && !e.field_70128_L && filter.apply(type.cast(e)))
                found.add(type.cast(e));
        return found;
    }

    // ---- ticking

    /** One game tick: each living entity, then each ticking tile entity; the dead are dropped. */
    public void tick() {
        ++time;
        tickSky();
        for (Entity e : new ArrayList<>(field_72996_f))
            if (!e.field_70128_L)
                e.func_70071_h_();
        field_72996_f.removeIf(e -> e.field_70128_L);
        field_73010_i.removeIf(e -> e.field_70128_L);
        for (TileEntity te : new ArrayList<>(tiles.values()))
            if (te instanceof ITickable t && !te.func_145837_r())
                t.func_73660_a();
    }

    /** getTotalWorldTime */
    public long func_82737_E() {
        return time;
    }

    /** getWorldTime */
    public long func_72820_D() {
        // Real Minecraft reads the day time from the world info, where commands can set it apart
        // from total time; this stub returns the same tick count as the total time.
        return time;
    }

    /** getRedstonePower: what the neighbour at pos gives out towards the facing */
    public int func_175651_c(BlockPos pos, EnumFacing facing) {
        IBlockState state = func_180495_p(pos);
        return state.func_177230_c().func_180656_a(state, this, pos, facing);
    }

    /** isBlockIndirectlyGettingPowered: the strongest power around */
    public int func_175687_A(BlockPos pos) {
        int power = 0;
        for (EnumFacing facing : EnumFacing.values())
            power = Math.max(power, func_175651_c(pos.func_177972_a(facing), facing));
        return power;
    }

    /** isBlockPowered */
    public boolean func_175640_z(BlockPos pos) {
        return func_175687_A(pos) > 0;
    }

    @Override
    public boolean isSideSolid(BlockPos pos, EnumFacing side, boolean _default) {
        IBlockState state = func_180495_p(pos);
        // The given default is ignored. Since this stub treats every position as loaded, that case
        // never arises.
        return state.func_177230_c().isSideSolid(state, this, pos, side);
    }

    // ---- the rest of the game

    @Override
    public Biome func_180494_b(BlockPos pos) {
        Biome biome = biomes.get(new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p()));
        // An unset column gets one fixed biome here, where real Minecraft takes the biome its
        // chunk was generated with.
        return biome != null ? biome : Biomes.field_76772_c;
    }

    /** Sets the biome of a column (host and tests). */
    public void setBiome(BlockPos pos, Biome biome) {
        biomes.put(new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p()), biome);
    }

    /** mayPlace: only where nothing solid stands */
    public boolean func_190527_a(Block block, BlockPos pos, boolean skipCollisionCheck, EnumFacing side, Entity placer) {
        // Only whether the block now at pos is solid is checked. The block, the collision check
        // flag, the side and the placer are ignored, unlike real Minecraft, which checks entity
        // collision and whether the block may be placed on that side.
        return !func_180495_p(pos).func_185904_a().func_76220_a();
    }

    /** isBlockLoaded: every position is */
    public boolean func_175667_e(BlockPos pos) {
        // Real Minecraft answers from which chunks are loaded; this stub answers true for every
        // position, as it also does for both area checks.
        return true;
    }

    /** isAreaLoaded */
    public boolean func_175707_a(BlockPos from, BlockPos to) {
        return true;
    }

    /** isBlockModifiable */
    public boolean func_175660_a(EntityPlayer player, BlockPos pos) {
        return true;
    }

    /** getWorldInfo */
    public WorldInfo func_72912_H() {
        return field_72986_A;
    }

    /** getGameRules */
    public GameRules func_82736_K() {
        return field_72986_A.func_82574_x();
    }

    /** getLootTableManager */
    public LootTableManager func_184146_ak() {
        return lootTables;
    }

    /** getVillageCollection */
    public VillageCollection func_175714_ae() {
        return villages;
    }

    /** getDifficulty: the world info's */
    public EnumDifficulty func_175659_aa() {
        return field_72986_A.func_176130_y();
    }

    /** getMinecraftServer */
    public MinecraftServer func_73046_m() {
        return null;
    }

    /** playSound at a player's place */
    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
    }

    /** playSound at a block */
    public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
    }

    /** playEvent */
    public void func_175718_b(int type, BlockPos pos, int data) {
    }

    /** spawnParticle */
    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double dx, double dy, double dz, int... params) {
    }

    /** getLightFromNeighbors: full daylight under open sky, else the brightest block light nearby */
    public int func_175671_l(BlockPos pos) {
        int light = func_175710_j(pos) ? 15 - skylightSubtracted : 0;
        // Block light reaches only one block here, as the brightest block in the 3 by 3 by 3 cube
        // less 1. Real Minecraft spreads stored light up to 15 blocks.
        for (BlockPos at : BlockPos.func_177980_a(pos.func_177982_a(-1, -1, -1), pos.func_177982_a(1, 1, 1)))
            light = Math.max(light, func_180495_p(at).func_177230_c().getLightValue(func_180495_p(at), this, at) - 1);
        return Math.max(0, Math.min(15, light));
    }

    /** canSeeSky: nothing but air above */
    public boolean func_175710_j(BlockPos pos) {
        for (BlockPos at = pos.func_177984_a(); at.func_177956_o() < 256; at = at.func_177984_a())
            if (func_180495_p(at).func_185904_a().func_76228_b())
                return false;
        return true;
    }

    private int skylightSubtracted;

    /** getEntitiesWithinAABBExcludingEntity */
    public List<Entity> func_72839_b(@Nullable Entity except, AxisAlignedBB box) {
        return func_175674_a(except, box, null);
    }

    // ---- weather, daylight, moon and difficulty

    /** Steps the weather and daylight of a tick: the sky darkens at night and under rain or thunder. */
    private void tickSky() {
        long day = time % 24000L;
        // Night here is a step between 0 and 11, plus 3 for rain and 2 for thunder. Real Minecraft
        // derives the value smoothly from the sun's angle and the rain and thunder strengths.
        int dark = day > 13000L && day < 23000L ? 11 : 0;
        if (field_72986_A.isRaining())
            dark += 3;
        if (field_72986_A.isThundering())
            dark += 2;
        skylightSubtracted = Math.min(11, dark);
    }

    /** isDaytime */
    public boolean func_72935_r() {
        return skylightSubtracted < 4;
    }

    /** getSkylightSubtracted */
    public int func_175657_ab() {
        return skylightSubtracted;
    }

    /** setSkylightSubtracted */
    public void func_175692_b(int subtracted) {
        skylightSubtracted = subtracted;
    }

    /** isThundering */
    public boolean func_72911_I() {
        // Real Minecraft compares a gradual thunder strength with a threshold; this stub tests the
        // two world-info flags.
        return field_72986_A.isRaining() && field_72986_A.isThundering();
    }

    /** isRainingAt: rain falls on the place, under open sky, in a biome that rains and doesn't snow */
    public boolean func_175727_C(BlockPos pos) {
        Biome biome = func_180494_b(pos);
        return field_72986_A.isRaining() && func_175710_j(pos) && !biome.func_76746_c() && biome.func_76727_i() > 0.0F;
    }

    /** isBlockinHighHumidity */
    public boolean func_180502_D(BlockPos pos) {
        return func_180494_b(pos).func_76736_e();
    }

    /** getCurrentMoonPhaseFactor: full moon 1, new moon 0 */
    public float func_130001_d() {
        int phase = (int) (time / 24000L % 8L);
        return Math.abs(phase - 4) / 4.0F;
    }

    /** getDifficultyForLocation */
    public DifficultyInstance func_175649_E(BlockPos pos) {
        return new DifficultyInstance(func_175659_aa(), time, func_175726_f(pos).func_177416_w(), func_130001_d());
    }

    /** getWorldType */
    public WorldType func_175624_G() {
        return field_72986_A.func_76067_t();
    }

    // ---- chunks, border and saved data

    /** getChunkFromBlockCoords: the column's chunk, made when first asked */
    public Chunk func_175726_f(BlockPos pos) {
        return chunks.computeIfAbsent(new BlockPos(pos.func_177958_n() >> 4, 0, pos.func_177952_p() >> 4),
                at -> new Chunk(this, at.func_177958_n(), at.func_177952_p()));
    }

    /** isAreaLoaded around a centre */
    public boolean func_175697_a(BlockPos center, int radius) {
        return true;
    }

    /** getWorldBorder */
    public WorldBorder func_175723_af() {
        return border;
    }

    /** Forge: getPerWorldStorage, the saved data of this world alone */
    public MapStorage getPerWorldStorage() {
        return perWorldStorage;
    }

    private final Map<BlockPos, Chunk> chunks = new HashMap<>();
    private final WorldBorder border = new WorldBorder();
    private final MapStorage perWorldStorage = new MapStorage();

    // ---- ticks, entities, collisions and ray traces

    /** immediateBlockTick */
    public void func_189507_a(BlockPos pos, IBlockState state, Random rand) {
        state.func_177230_c().func_180650_b(this, pos, state, rand);
    }

    /** getEntityByID */
    @Nullable
    public Entity func_73045_a(int id) {
        for (Entity e : field_72996_f)
            if (e.func_145782_y() == id)
                return e;
        return null;
    }

    /** setEntityState: the status goes to the clients that watch the entity; this world has none */
    public void func_72960_a(Entity entity, byte state) {
    }

    /** checkNoEntityCollision: no other living, solid entity stands in the box */
    public boolean func_72917_a(AxisAlignedBB box, @Nullable Entity except) {
        // A living entity counts as blocking here. Real Minecraft counts any entity flagged to
        // prevent spawning and skips entities riding the same vehicle as the excluded one.
        for (Entity e : func_72839_b(except, box))
            if (!e.field_70128_L && e instanceof net.minecraft.entity.EntityLivingBase)
                return false;
        return true;
    }

    /** getCollisionBoxes: the block boxes that the box runs into */
    public List<AxisAlignedBB> func_184144_a(@Nullable Entity entity, AxisAlignedBB box) {
        // Only block boxes are gathered here. Real Minecraft also adds the collision boxes of
        // nearby entities.
        List<AxisAlignedBB> boxes = new ArrayList<>();
        BlockPos from = new BlockPos(box.field_72340_a, box.field_72338_b, box.field_72339_c);
        BlockPos to = new BlockPos(box.field_72336_d, box.field_72337_e, box.field_72334_f);
        for (BlockPos at : BlockPos.func_177980_a(from, to)) {
            IBlockState state = func_180495_p(at);
            state.func_177230_c().func_185477_a(state, this, at, box, boxes, entity, false);
        }
        return boxes;
    }

    /** rayTraceBlocks: the first block the segment hits (liquids only when asked), or the last empty place passed when asked, or null */
    @Nullable
    public RayTraceResult func_147447_a(Vec3d from, Vec3d to, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        double dx = to.field_72450_a - from.field_72450_a, dy = to.field_72448_b - from.field_72448_b, dz = to.field_72449_c - from.field_72449_c;
        // Rather than stepping cell by cell as real Minecraft does, this samples about 16 points
        // per block of length. A ray that clips only a block's corner can therefore pass it
        // unseen. For example, a 2-block segment gives 33 steps and 34 points.
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 16.0D) + 1;
        BlockPos last = null;
        RayTraceResult passed = null;
        for (int i = 0; i <= steps; i++) {
            BlockPos at = new BlockPos(from.field_72450_a + dx * i / steps, from.field_72448_b + dy * i / steps, from.field_72449_c + dz * i / steps);
            if (at.equals(last))
                continue;
            last = at;
            IBlockState state = func_180495_p(at);
            boolean liquid = state.func_185904_a().func_76224_d();
            AxisAlignedBB box = liquid ? (stopOnLiquid ? Block.field_185505_j : null)
                    : ignoreBlockWithoutBoundingBox ? state.func_185890_d(this, at) : state.func_185900_c(this, at);
            if (box != null && !state.func_177230_c().isAir(state, this, at)) {
                RayTraceResult hit = box.func_186670_a(at).func_72327_a(from, to);
                if (hit != null)
                    return new RayTraceResult(RayTraceResult.Type.BLOCK, hit.field_72307_f, hit.field_178784_b, at);
            }
            passed = new RayTraceResult(RayTraceResult.Type.MISS, to, EnumFacing.UP, at);
        }
        return returnLastUncollidableBlock ? passed : null;
    }

    /** getBlockDensity: the share of points of the box that see the place unblocked */
    public float func_72842_a(Vec3d vec, AxisAlignedBB box) {
        int seen = 0, all = 0;
        // Only a 3 by 3 by 3 grid of 27 points is tested here, with rays cast from each point
        // towards the place. Real Minecraft samples a finer grid that is scaled to the box's size.
        for (int i = 0; i <= 2; i++)
            for (int j = 0; j <= 2; j++)
                for (int k = 0; k <= 2; k++) {
                    Vec3d point = new Vec3d(box.field_72340_a + (box.field_72336_d - box.field_72340_a) * i / 2.0D,
                            box.field_72338_b + (box.field_72337_e - box.field_72338_b) * j / 2.0D, box.field_72339_c + (box.field_72334_f - box.field_72339_c) * k / 2.0D);
                    ++all;
                    if (func_147447_a(point, vec, false, true, false) == null)
                        ++seen;
                }
        return (float) seen / all;
    }

    // ---- explosions

    /** createExplosion */
    public Explosion func_72876_a(@Nullable Entity exploder, double x, double y, double z, float strength, boolean damagesTerrain) {
        return func_72885_a(exploder, x, y, z, strength, false, damagesTerrain);
    }

    /** newExplosion: Forge's start event may stop it */
    public Explosion func_72885_a(@Nullable Entity exploder, double x, double y, double z, float strength, boolean flaming, boolean damagesTerrain) {
        Explosion explosion = new Explosion(this, exploder, x, y, z, strength, flaming, damagesTerrain);
        if (MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.world.ExplosionEvent.Start(this, explosion)))
            return explosion;
        explosion.func_77278_a();
        explosion.func_77279_a(true);
        return explosion;
    }

    /** containsAnyLiquid: whether a liquid stands anywhere in the box */
    public boolean func_147470_e(AxisAlignedBB box) {
        for (BlockPos at : BlockPos.func_177980_a(new BlockPos(box.field_72340_a, box.field_72338_b, box.field_72339_c),
                new BlockPos(Math.ceil(box.field_72336_d) - 1, Math.ceil(box.field_72337_e) - 1, Math.ceil(box.field_72334_f) - 1)))
            if (func_180495_p(at).func_185904_a().func_76224_d())
                return true;
        return false;
    }
}
