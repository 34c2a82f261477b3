// Stand-in for Minecraft's ServerWorld: the blocks, tile entities and entities of a world, its scheduled and random ticks, light and redstone.
package net.minecraft.world.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ITickList;
import net.minecraft.world.World;

public class ServerWorld extends World {
    private record Scheduled<T>(BlockPos pos, T target, long due) {
    }

    private final MinecraftServer server;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tiles = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<Scheduled<Block>> blockTicks = new ArrayList<>();
    private final List<Scheduled<Fluid>> fluidTicks = new ArrayList<>();
    private long gameTime;

    public ServerWorld(MinecraftServer server, long seed) {
        super(false, new Random(seed));
        this.server = server;
    }

    @Override
    public MinecraftServer func_73046_m() {
        return server;
    }

    @Override
    public BlockState func_180495_p(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.field_150350_a.func_176223_P());
    }

    @Override
    public FluidState func_204610_c(BlockPos pos) {
        return func_180495_p(pos).func_204520_s();
    }

    @Override
    @Nullable
    public TileEntity func_175625_s(BlockPos pos) {
        return tiles.get(pos);
    }

    @Override
    public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
        BlockState old = func_180495_p(pos);
        if (old == state)
            return false;
        if (state.isAir())
            blocks.remove(pos);
        else
            blocks.put(pos, state);
        // Unlike Minecraft, the old block's onReplaced is never called.
        if (old.func_177230_c() != state.func_177230_c()) {
            TileEntity gone = tiles.remove(pos);
            if (gone != null)
                gone.func_145843_s();
            if (state.func_177230_c().hasTileEntity(state)) {
                TileEntity tile = state.func_177230_c().createTileEntity(state, this);
                tiles.put(pos, tile);
                tile.setWorldAndPos(this, pos);
            }
            state.func_177230_c().func_220082_b(state, this, pos, old, false);
        }
        for (Direction d : Direction.values()) {
            BlockPos at = pos.func_177972_a(d);
            BlockState neighbor = func_180495_p(at);
            // Shape updates need flag 2 here; Minecraft runs them whenever flag 16 is clear and
            // uses 2 for clients.
            if ((flags & 2) != 0 && (flags & 16) == 0) {
                BlockState updated = neighbor.updatePostPlacement(d.func_176734_d(), state, this, at, pos);
                if (updated != neighbor)
                    func_180501_a(at, updated, flags & ~1);
            }
            if ((flags & 1) != 0)
                func_180495_p(at).func_177230_c().func_220069_a(func_180495_p(at), this, at, state.func_177230_c(), pos, false);
        }
        return true;
    }

    @Override
    public int func_201696_r(BlockPos pos) {
        // Light is 15 unless a solid cube lies anywhere above, else the block's own light;
        // Minecraft spreads light from neighbours.
        int sky = 15;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.func_177958_n() == pos.func_177958_n() && p.func_177952_p() == pos.func_177952_p() && p.func_177956_o() > pos.func_177956_o()
                    && e.getValue().isSolidCube(this, p))
                sky = 0;
        }
        return Math.max(sky, func_180495_p(pos).func_185906_d());
    }

    @Override
    public boolean func_175640_z(BlockPos pos) {
        for (Direction d : Direction.values()) {
            BlockPos at = pos.func_177972_a(d);
            // Only weak power counts; Minecraft also counts strong power conducted through a solid
            // neighbour.
            if (func_180495_p(at).getWeakPower(this, at, d) > 0)
                return true;
        }
        return false;
    }

    @Override
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, @Nullable Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && e.func_70089_S() && e.getBoundingBox().intersects(box)) {
                @SuppressWarnings("unchecked")
                T t = (T) e;
                if (filter == null || filter.test(t))
                    found.add(t);
            }
        return found;
    }

    @Override
    public boolean func_217376_c(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    @Override
    public ITickList<Block> func_205220_G_() {
        // The same position and block can be scheduled twice; Minecraft keeps only one.
        return (pos, block, delay) -> blockTicks.add(new Scheduled<>(pos, block, gameTime + delay));
    }

    @Override
    public ITickList<Fluid> func_205219_F_() {
        return (pos, fluid, delay) -> fluidTicks.add(new Scheduled<>(pos, fluid, gameTime + delay));
    }

    @Override
    public void func_217379_c(int type, BlockPos pos, int data) {
    }

    /** spawnParticle, seen by the players near; nothing is drawn. */
    public int func_195598_a(net.minecraft.particles.IParticleData particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return 0;
    }

    /**
     * One game tick: due scheduled block ticks (fluids do not flow here), one random tick for each
     * randomly ticking block, then entities touching the blocks they stand in.
     */
    public void tick() {
        gameTime++;
        List<Scheduled<Block>> due = new ArrayList<>();
        for (Iterator<Scheduled<Block>> it = blockTicks.iterator(); it.hasNext();) {
            Scheduled<Block> s = it.next();
            if (s.due() <= gameTime) {
                due.add(s);
                it.remove();
            }
        }
        // Due ticks run in scheduling order, not by due time and priority as in Minecraft.
        for (Scheduled<Block> s : due) {
            BlockState state = func_180495_p(s.pos());
            if (state.func_177230_c() == s.target())
                state.func_177230_c().func_225534_a_(state, this, s.pos(), field_73012_v);
        }
        fluidTicks.removeIf(s -> s.due() <= gameTime);
        for (Map.Entry<BlockPos, BlockState> e : new ArrayList<>(blocks.entrySet()))
            if (e.getValue().ticksRandomly() && func_180495_p(e.getKey()) == e.getValue())
                e.getValue().func_177230_c().func_225542_b_(e.getValue(), this, e.getKey(), field_73012_v);
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity.func_70089_S())
                entity.func_70071_h_();
            BlockPos at = entity.func_233580_cy_();
            BlockState state = func_180495_p(at);
            // Only the block at the entity's position is touched, even for dead entities;
            // Minecraft checks each block its box meets.
            state.func_177230_c().func_196262_a(state, this, at, entity);
        }
    }
}
