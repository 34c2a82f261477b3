/*
 * Shared base for aging blocks that spawn creatures next to themselves. The block's metadata is
 * the age read from the subclass's AGE() property, and that age is clamped to getMaturityAge().
 * Age drives the stage shown by getAgeStage, the chance of losing drops, and the tooltip. ageTick
 * advances the age one step at a time. Subclasses call spawnCreature, which counts same-class
 * entities nearby, places the new entity at random near the block and runs the spawn checks. The
 * static helpers canCreatureTypeSpawnAtLocation and isInWater serve that spawn path.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyPoopBlock;
import org.oblevik.mcmods.pinklysheep.apis.BioWasteStage;
import org.oblevik.mcmods.pinklysheep.apis.IPoisoned;

/**
 * Common logic and state of aging blocks that spawn creatures next to themselves.
 */
public abstract class SpawnerDirtBlock extends PinklyPoopBlock implements IMultiTextured,
        IBioSpawnerBlock {

    /**
     * Ages up to and including _AGE_NEW count as PREMATURE; all higher ages count as MATURE.
     */
    static final int _AGE_NEW         = 1;
    /**
     * _BLOK_SPAWN_RANGE sets the largest horizontal offset of a spawn from the block centre.
     * _MAX_SPAWN_RANGE sets how far the nearby-entity count reaches.
     */
    static final int _BLOK_SPAWN_RANGE  = 3;
    static final int _MAX_SPAWN_RANGE   = 5;
    static final int _WANDER_RANGE    = 10;
    /**
     * A spawn is refused once this many entities of the same class are already in the counting
     * box.
     */
    static final int _MAX_NEARBY_ENTITIES = 6;

    Logger _log;

    protected SpawnerDirtBlock(String oid, Material material) {
        super(oid, material, null, 0, true);
        func_149647_a(MinecraftGlue.CreativeTabs_misc);
        _log = PinklySheep.runtime.getLog();
    }

    protected abstract IProperty<Integer> AGE();

    @Override
    public IBlockState func_176203_a(int meta) {
        // Metadata maps directly to the age value, so the meta must be a value that AGE() accepts.
        return func_176223_P().func_177226_a(AGE(), meta);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return (int) state.func_177229_b(AGE());
    }

    @Override
    public int[] getInventoryRenderingMetas() {
        return PinklyBlock.getAgeMetas(AGE());
    }

    @Override
    public String[] getInventoryRenderingNames() {
        return PinklyBlock.getAgeNames(this, AGE());
    }

    @Override
    public int func_180651_a(IBlockState state) { return func_176201_c(state); }

    @Override
    public int getAge(IBlockState state) {
        // Returns 0 for a state of any other block, so callers can pass neighbours' states safely.
        return state.func_177230_c()==this?(int)state.func_177229_b(AGE()):0;
    }

    @Override
    protected IBlockState getAge(IBlockState state, int newAge) {
        // Ages above maturity are clamped down: with a maturity of 3, a request for 5 stores 3.
        if (newAge>getMaturityAge()) newAge = getMaturityAge();
        return state.func_177226_a(AGE(), newAge);
    }

    @Override
    public BioWasteStage getAgeStage(IBlockState state) {
        final int age = getAge(state);
        return age<=_AGE_NEW ? BioWasteStage.PREMATURE : BioWasteStage.MATURE;
    }

    @Override
    public boolean func_149659_a(Explosion explosion) { return true; }

    public boolean canSilkHarvest(final World world, final BlockPos pos, final IBlockState state, final EntityPlayer player) {
        return false;
    }

    // HOOK(getDrops(...)):mature blocks always lose their drops, younger ones
    // one time in five.
    @Override
    protected boolean isBreakDropDestroyed(int age, Random rand) {
        return age>=getMaturityAge() || rand.nextInt(5)==0;
    }

    // OVERRIDE(getDrops(...)):clears the drops when the broken block's drop is destroyed.
    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        final int age = getAge(state);
        if (isBreakDropDestroyed(age, randrand(world))) {
            drops.clear();
        } else {
            super.getDrops(drops, world, pos, state, fortune);
        }
    }

    @Override
    public void ageTick(World world, BlockPos pos, IBlockState state, PinklyConfig.MaturationFrequency frequency) {
        int age = getAge(state);
        if (age<getMaturityAge()) {
            // Age rises by at most one per call and stops at maturity. The new state is written
            // with flag 3.
            if (frequency.hitLong(world.field_73012_v)) {
                ++age;
                world.func_180501_a(pos, state.func_177226_a(AGE(), age), 3);
            }
        }
    }

    protected static final int getLightLevel(World world, BlockPos pos) {
        final int lightLevel;
        // When func_72911_I() is true, the value from func_175657_ab is saved, set to 10 for the
        // reading, and then restored, so the world is left as it was.
        if (world.func_72911_I()) {
            final int saveSL = world.func_175657_ab();
            world.func_175692_b(10);
            lightLevel = world.func_175671_l(pos);
            world.func_175692_b(saveSL);
        } else {
            lightLevel = world.func_175671_l(pos);
        }
        return lightLevel;
    }

    protected void adjustInitialSpawn(World world, BlockPos pos, Random rand, EntityLiving entity) {
        // This is an overridable hook, called only after an entity has passed the spawn checks.
        entity.func_180482_a(world.func_175649_E(new BlockPos(entity)), (IEntityLivingData)null);
    }

    // For this entity at this pos, try to spawn: give up if too many of the same
    // kind are already nearby, otherwise place it at a random spot near the block
    // and run the standard spawn checks.
    @SuppressWarnings("unchecked")
    protected final boolean spawnCreature(EntityLiving entity, boolean forced,
                World world, BlockPos pos, boolean inWater, Random rand) {
        // The counting box is the block's unit cube grown by 5 on each side, an 11x11x11 region
        // around the block.
        final double _blokSpawnRange = _MAX_SPAWN_RANGE;
        final int entityCount = world.func_72872_a(
                (Class) entity.getClass(),
            new AxisAlignedBB(
                pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
                pos.func_177958_n()+1, pos.func_177956_o()+1, pos.func_177952_p()+1
            ).func_72314_b(_blokSpawnRange, _blokSpawnRange, _blokSpawnRange)
        ).size();
        if (entityCount<_MAX_NEARBY_ENTITIES) {
            // Each horizontal offset is the difference of two random numbers times 3, so it lies
            // between -3 and 3 and is most likely near 0. The added 0.5 centres it on the block.
            // For example, 0.8 and 0.2 give x + 2.3. The y position is the block above.
            final double x = pos.func_177958_n()
                    +(rand.nextDouble()-rand.nextDouble())*_BLOK_SPAWN_RANGE+0.5; // center
            final double y = pos.func_177984_a().func_177956_o();
            final double z = pos.func_177952_p()
                    +(rand.nextDouble()-rand.nextDouble())*_BLOK_SPAWN_RANGE+0.5; // center
            entity.func_70012_b(x, y, z, rand.nextFloat()*360, 0);
            // A location failure returns false before func_70601_bi is consulted. forced skips
            // only that test; func_70058_J still applies.
            if (!canCreatureTypeSpawnAtLocation(world, entity, inWater)) return false;
            if (forced || entity.func_70601_bi()) {
                if (entity.func_70058_J()) {
                    adjustInitialSpawn(world, pos, rand, entity);
                    if (world.func_72838_d(entity) && inWater)
                    entity.func_70656_aK();     // particle puff for water spawns
                    // The local entity is cleared once the checks pass, so the method reports true
                    // even if func_72838_d then refuses the entity.
                    entity = null;  // spawn checks passed
                }
            }
        }
        return entity==null;    // true once the spawn checks passed
    }

    static final boolean canCreatureTypeSpawnAtLocation(World world, EntityLiving entity, boolean inWater) {
        final BlockPos at = new BlockPos(entity);
        // Positions that fail the func_175723_af check, or that stand on bedrock or barrier, are
        // always rejected.
        if (!world.func_175723_af().func_177746_a(at)) return false;

        final BlockPos down = at.func_177977_b();
        final Block on = world.func_180495_p(down).func_177230_c();
        if (on == MinecraftGlue.Blocks_bedrock || on == MinecraftGlue.Blocks_barrier) return false;

        // Water spawns and poisoned ground skip the ground's own ON_GROUND canCreatureSpawn test.
        return inWater || on instanceof IPoisoned
                || on.canCreatureSpawn(world.func_180495_p(down), world, down, EntityLiving.SpawnPlacementType.ON_GROUND);
    }

    static final boolean isInWater(World world, BlockPos pos) {
        boolean surrounded = PinklyBlock.isSurroundedBy(world, pos, false, PinklyBlock.IsWater.xyzcheck_submerged);
        if (surrounded) {
            // Being surrounded is not enough: the blocks directly above and below must also be
            // still water.
            if (!PinklyBlock.IsWater.still(world.func_180495_p(pos.func_177984_a()))) {
                surrounded = false;
            } else if (!PinklyBlock.IsWater.still(world.func_180495_p(pos.func_177977_b()))) {
                surrounded = false;
            }
        }
        return surrounded;
    }

    @Override
    public void addInformation(ItemStack stack, List tooltip, boolean advanced) {
        // The item's func_77960_j value is read as the age, and the tooltip appears only for ages
        // from _AGE_NEW up to maturity.
        final int age = stack.func_77960_j();
        if (age>=_AGE_NEW && age<=getMaturityAge())
        tooltip.add(MinecraftGlue.Strings.translateFormatted("tooltip.age", age, getMaturityAge()));
    }
}       // class SpawnerDirtBlock
