/*
 * A dirt block with an integer age from 0 to 15 that, on random server ticks, may spawn a passive
 * animal above itself and grows older with each successful spawn. Each tick checks that the area
 * is loaded, that the block is not light deprived, that the world provider allows spawns and that
 * the light suits the difficulty; the age stage then sets the spawn rate. An age 0 block is only
 * moved to age 1 by its first qualifying tick, and grass spread runs on every qualifying tick. The
 * same age is the item damage value, and a rainbow slurry bucket can roll it back.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import java.util.Random;

import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.passive.EntityRabbit;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyCompost;
import org.oblevik.mcmods.pinklysheep.apis.BioWasteStage;
import org.oblevik.mcmods.pinklysheep.apis.IBlessed;
import org.oblevik.mcmods.pinklysheep.apis.IPoisoned;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**<p>An aging dirt block that can spawn passive animals.</p><br/>

 As an item this block has the following metadata (damage) values:
 <ul>
  <li><b>0</b>: Fresh.</li>
  <li><b>10</b>: Aged.</li>
  <li><b>14</b>: Degraded.</li>
 </ul>
 Players can set the age back to primed or mature with a rainbow slurry bucket.
 */
public final class BlessedEarthBlock extends SpawnerDirtBlock implements IBlessed {

    //----------------------[ CONSTS ]---------------------
    static final int _AGE_MAX = 15;

    /**
     * Block state age from 0 to _AGE_MAX; it is also the item damage value used by the creative
     * list and the rendering names.
     */
    public static final PropertyInteger AGE = PropertyInteger.func_177719_a("age", 0, _AGE_MAX);
    /**
     * Age 14 starts the degraded band: at this age or older, break drops are destroyed and no
     * harvest advancement is given.
     */
    private static final int _OLD_AGE = 14;
    /**
     * Age 10 ends the prime band: ages 1 to 9 spawn at the highest rate.
     */
    private static final int _PRIME_END_AGE = 10;
    private static final ResourceLocation _MOOSHROOMS = new ResourceLocation("mooshroom");
    private static final ResourceLocation _MOOS = new ResourceLocation("cow");
    private static final ResourceLocation _SHEEP = new ResourceLocation("sheep");
    private static final ResourceLocation _PIGGIES = new ResourceLocation("pig");
    private static final ResourceLocation _BUNNIES = new ResourceLocation("rabbit");
    /**
     * The pick is uniform over the entries, so duplicates set the odds: mooshroom 4 in 10, sheep
     * 2, pig 2, rabbit 1, cow 1.
     */
    private static final ResourceLocation[] _ALLOWED_SPAWNS = {
        _MOOSHROOMS, _SHEEP, _PIGGIES, _MOOSHROOMS, _BUNNIES, _MOOS, _MOOSHROOMS, _SHEEP, _PIGGIES, _MOOSHROOMS};
    private static final ResourceLocation[] _ALLOWED_SPAWNS_ALT;

    static{
        // Builds the same table with each mooshroom swapped for a cow, giving cows 5 in 10.
        // Comparing by reference works because the table holds the same _MOOSHROOMS object.
        ResourceLocation[] alt = new ResourceLocation[_ALLOWED_SPAWNS.length];
        for (int i = 0; i < alt.length; i++) {
            alt[i] = _ALLOWED_SPAWNS[i];
            if (alt[i]==_MOOSHROOMS) alt[i] = _MOOS;
        }
        _ALLOWED_SPAWNS_ALT = alt;
    }

    private static final int _MIN_SPAWN_LIGHT_LEVEL = 9;
    private static final int _MIN_GRASS_SPREAD_LIGHT_LEVEL = 5;

    //---------------------------[ CTOR ]------------------------------

    public BlessedEarthBlock() {
        super("verdant_mycelium_block", PinklyMaterials.pinklydirt);
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(AGE, 0));
        // Hands the prime-end and old-age bounds, 10 and 14, to the inherited threshold field.
        _ageThresholds = new int[]{_PRIME_END_AGE, _OLD_AGE};
        func_149711_c(5.0F);
        func_149752_b(100.0F);
        func_149672_a(MinecraftGlue.Block_soundType_Grass);
        setHarvestLevel(SHOVEL, IRON_LEVEL);
        autoregister();
    }

    //--------------------[ BBLOCKSTATE ]------------------------------

    protected BlockStateContainer func_180661_e() {
        // Age is the only property, so the age alone tells every state of this block apart.
        return new BlockStateContainer(this, new IProperty[]{AGE});
    }

    @Override
    protected final IProperty<Integer> AGE() {
        return AGE;
    }

    @Override
    public int getMaturityAge() {
        // Maturity is reported as the top age, 15, not as the start of the MATURE stage.
        return _AGE_MAX;
    }

    //-----------------------[ BBEHAVIOR ]-----------------------------

    public void func_176199_a(World world, BlockPos pos, Entity entity) {
        // A monster passed in is hit 15 times in 16 (nextInt(16) is non-zero); witches are killed
        // outright, other monsters take 8 pinkly damage.
        if (world.field_73012_v.nextInt(16)!=0 && entity.func_70089_S() 
                && MinecraftGlue.isMonster(entity)) {            
            if (MinecraftGlue.NPE.isaWitch(entity, true))
                MobZapHelper.killEntity(entity);
            else
                MobZapHelper.onAmbientLampIntersect(entity, false, PinklyDamageSource.pinklyness, 8);
        }
    }

    @Override
    public void func_180658_a(World world, BlockPos pos, Entity faller, float fallDistance) {
        // Monsters fall with the inherited handling; any other entity has its fall passed on with
        // a 0.05 multiplier.
        if (MinecraftGlue.isAnyMonster(faller))
            super.func_180658_a(world, pos, faller, fallDistance);
        else
            faller.func_180430_e(fallDistance, 0.05f);
    }

    @Override
    public boolean isFertile(IBlockState state) {
        // Fertile only while the state belongs to this block itself.
        return (state.func_177230_c()==this);
    }

    @Override
    public boolean canSustainPlant(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing direction, IPlantable plantable) {
        // Any plant that is not IPoisoned may grow, but only on the top face.
        return (direction == EnumFacing.UP) && !(plantable instanceof IPoisoned);  //no poisonous plants ever
    }

    @Override
    public boolean canCreatureSpawn(
        IBlockState state, IBlockAccess world, BlockPos pos, EntityLiving.SpawnPlacementType type) {
        // Accessors that are not a real World, or a World with no provider, always answer false;
        // otherwise the provider's own flag decides.
        boolean can = false;
        if (world instanceof World) {
            World realWorld = (World) world;
            if (realWorld.field_73011_w!=null) {
                can = realWorld.field_73011_w.func_76569_d();
            }
        }
        return can;
    }

    //-------------------[ SPECIAL PROPERTIES ]--------------------------

    private BioWasteStage getAgeStage(IBlockState state, int age) {
        // Stage bands by age: 0 premature, 1 to 9 prime, 10 to 13 mature, 14 aged, 15 unusable.
        // For example, age 12 is MATURE.
        return (age < 1) ? BioWasteStage.PREMATURE
            : (age < _PRIME_END_AGE) ? BioWasteStage.PRIME
            : (age < _OLD_AGE) ? BioWasteStage.MATURE
            : (age == _AGE_MAX) ? BioWasteStage.UNUSABLE
            : BioWasteStage.AGED;
    }

    @Override
    public BioWasteStage getAgeStage(IBlockState state) {
        return getAgeStage(state, getAge(state));
    }

    //----------------------[ HELPERS ]--------------------------------

    private boolean isGoodLight(World world, BlockPos pos, PinklyConfig config) {
        // Light is read at the given position, which the tick passes as the block above. The
        // skylight rule applies only off the light difficulty.
        boolean easy = MinecraftGlue.isLightweightDifficulty(world);
        boolean wellLit = getLightLevel(world, pos)>=_MIN_SPAWN_LIGHT_LEVEL;
        if (!easy && config.blessedEarthNeedsSkylight()) {
            wellLit = wellLit && world.func_175710_j(pos);
        }
        // Daytime: light difficulty always passes, others need light of 9 or more (plus sky if
        // configured). Night: only light difficulty can pass, and it still needs light of 9 or
        // more.
        return (world.func_72935_r()) ? (easy ? true : wellLit)    //daytime
                                     : (easy ? wellLit : false);     //nighttime need source of light
    }

    /**
     * Maps each age stage to a configured spawn rate; premature falls through the switch to OFF.
     */
    private PinklyConfig.SpawnFrequency rateAnimalsSpawned(IBlockState state) {
        final int age = getAge(state);
        switch(getAgeStage(state, age)) {
            case PRIME: return PinklyConfig.SpawnFrequency.HIGH;
            case MATURE: return PinklyConfig.SpawnFrequency.NORMAL;
            case AGED: return PinklyConfig.SpawnFrequency.INFREQUENT;
            case UNUSABLE: return PinklyConfig.SpawnFrequency.VERY_INFREQUENT;
        }
        return PinklyConfig.SpawnFrequency.OFF;     //premature
    }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        // Does nothing unless blocks within 2 of this one are loaded.
        if (!world.func_175697_a(pos, 2))         //surrounding area not loaded
            return;
        PinklyConfig config = PinklyConfig.getInstance();
        boolean checkAge = false;
        boolean server_side = MinecraftGlue.isaServerWorld(world);
        // Every step below, grass spread included, runs only on the server and only when the block
        // is not light deprived.
        if (server_side && !isLightDeprived(world, pos, state, rand)) {
            if (canCreatureSpawn(state, world, pos, EntityLiving.SpawnPlacementType.ON_GROUND)
                    && isGoodLight(world, pos.func_177984_a(), config)) {
                PinklyConfig.SpawnFrequency frequency = rateAnimalsSpawned(state);
                // An age 0 block spawns nothing: it moves to age 1 and returns before grass
                // spread.
                if (frequency.isOff()) {                           //premature
                    world.func_180501_a(pos, state.func_177226_a(AGE(), 1), 3);
                    return;
                }
                // Chance is 1 in twice the rate value; a value of 4 gives 1 in 8 per qualifying
                // tick.
                if ((rand.nextInt(frequency.value*2)==0)
                        && config.isBlessedEarthSpawnsActivated()) {
                    ResourceLocation[] set = _ALLOWED_SPAWNS;
                    // Mooshrooms stay in the pool only when spawn AI is ignored or the block is on
                    // a mushroom island.
                    if (!config.ignoreMobSpawnAI() && !onShroomIsland(null,world,pos))
                        set = _ALLOWED_SPAWNS_ALT;    //no mooshrooms off shroom islands
                    BlockPos above = pos.func_177984_a();
                    // Spawns only into an empty space above.
                    if (world.func_175623_d(above)) {
                        ResourceLocation pick = set[rand.nextInt(set.length)];
                        checkAge = spawnAnimal(pick, world, pos, rand, config);
                    }
                }
            }          
            // Age advances only after a spawn that reports success, so idle blocks do not wear
            // out.
            if (checkAge)
                ageTick(world, pos, state, config.rateBlessedEarthExpires());
            spreadGrassConditionally(world, pos, state, _MIN_GRASS_SPREAD_LIGHT_LEVEL, rand);
        }
    }

    @Override
    protected void adjustInitialSpawn(World world, BlockPos pos, Random rand, EntityLiving entity) {
        super.adjustInitialSpawn(world, pos, rand, entity);
        // Half of sheep stay white, the other half get a random pinkly color; every rabbit gets
        // the golden coat type.
        if (entity instanceof EntitySheep) {
            EntitySheep sheep = (EntitySheep)entity;
            EnumDyeColor pinklycolor = EnumDyeColor.WHITE;
            if (rand.nextBoolean())
                pinklycolor = PinklyCompost.getRandomPinklyAwesomenessColor(rand);
            sheep.func_175512_b(pinklycolor);
        } else if (entity instanceof EntityRabbit) {
            EntityRabbit rabbit = (EntityRabbit)entity;
            int type = MinecraftGlue.GOLD_BUNNY_TYPE_META();
            rabbit.func_175529_r(type);                //golden coat        
        }
    }
    
    private boolean spawnAnimal(ResourceLocation entityname, World world, BlockPos pos, Random rand, PinklyConfig config) {
        // If the name does not yield a creature, a rabbit is spawned instead and spawn rules are
        // forced.
        boolean forced = config.ignoreMobSpawnAI();
        Object creature = MinecraftGlue.toCreature(EntityList.func_188429_b(entityname, world));
        if (creature==null) {
            creature = new EntityRabbit(world);
            forced = true;
        }
        return spawnCreature((EntityLiving)creature, forced, world, pos, false, rand);
    }
    
    @Override
    protected IBlockState getLightDeprivedState(IBlockState state) {
        IBlockState badstate;
        // Prime or mature blocks age by one; a premature block turns into albino mycelium, and
        // aged or unusable ones into plain mycelium.
        BioWasteStage stage = getAgeStage(state);
        switch (stage) {
            case MATURE:
            case PRIME:
                badstate = getAge(state, getAge(state)+1);
                break;
            case PREMATURE:
                badstate = PinklyItems.albino_mycelium_block.func_176223_P();
                break;
            default:              
                badstate = MinecraftGlue.Blocks_mycelium.func_176223_P();
                break;
          }
        return badstate;
    }

    @Override
    protected boolean isBreakDropDestroyed(int age, Random rand) {
        // From age 14 up the drop is always destroyed; younger blocks defer to the inherited
        // chance.
        return (age >= _OLD_AGE) || super.isBreakDropDestroyed(age, rand);
    }

//-----------------------[ ALTERATION ]-----------------------------

    @Override
    public boolean canAlterStage(ItemStack with, IBlockState state) {
        boolean can = false;
        // Only a non-empty stack of the rainbow slurry bucket may alter the stage.
        if (!MinecraftGlue.ItemStacks_isEmpty(with) 
                && with.func_77973_b()==PinklyItems.rainbowslurry_bucket) {
            can = true;
        }
        return can;
    }

    @Override
    public boolean alterStage(World world, BlockPos blockpos, IBlockState state, BioWasteStage to, ItemStack with) {
        boolean changed = false;
        boolean canAlter = canAlterStage(with, state);
        if (canAlter) {
            int age = getAge(state);            
            // Only lowers the age, and only from age 2 up. PRIME targets age 2, MATURE targets 10,
            // any other stage 0. For example, age 12 to PRIME becomes 2, while age 5 to MATURE
            // stays unchanged since 10 is not lower.
            if (age>1) {
                int want_age = (to==BioWasteStage.PRIME) ? 2 : (to==BioWasteStage.MATURE) ? _PRIME_END_AGE : 0;
                if (want_age < age) {
                    world.func_180501_a(blockpos, getAge(state, want_age), 3);
                    changed = true;
                }
            }
        }

        return changed;
    }

//-----------------------[ EVENTS ]-------------------------------------

    @Override
    protected void checkHarvestAdvancements(World world, EntityPlayer player, BlockPos pos, IBlockState state, ItemStack with) {
        // Only real players harvesting a block younger than age 14 earn the advancement.
        if (MinecraftGlue.isRealPlayer(player) && getAge(state)<_OLD_AGE)
            InternalAdvancement.BLESSED_EARTH_HARVESTED.trigger(player);
    }
    

//-----------------------[ ITEM SUBTYPES ]-------------------------------

    @Override()
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> subBlocks) {
        // Lists fresh, aged and degraded stacks (damage 0, 10 and 14) in the search tab and in the
        // block's own tab.
        if ((tab == MinecraftGlue.CreativeTabs_search)||(tab == func_149708_J())) {
            subBlocks.add(new ItemStack(this, 1, 0));
            subBlocks.add(new ItemStack(this, 1, _PRIME_END_AGE));
            subBlocks.add(new ItemStack(this, 1, _OLD_AGE));
        }
    }

    @Override
    public String[] getInventoryRenderingNames() {
        // Ages 10 to 13 use the "_aged" model and ages 14 and 15 the "_degraded" one, each built
        // from entry 0; the inherited array must hold at least 16 entries.
        String[] locations = super.getInventoryRenderingNames();
        for (int i = _PRIME_END_AGE; i <_OLD_AGE; i++) {                    //partially aged
            locations[i] = locations[0] + "_aged";
        }
        for (int i = _OLD_AGE; i<=_AGE_MAX; i++) {
            locations[i] = locations[0] + "_degraded";
        }

        return locations;
    }

    /**
     * Returns the fecund dirt block item at its default damage.
     */
    public static ItemStack gold(int amount) {
        return new ItemStack(PinklyItems.fecund_dirt_block, amount);
    }
    
    public static ItemStack aged(int amount) {
        // Same item at damage 10, the aged form.
        return new ItemStack(PinklyItems.fecund_dirt_block, amount, _PRIME_END_AGE);
    }

}
