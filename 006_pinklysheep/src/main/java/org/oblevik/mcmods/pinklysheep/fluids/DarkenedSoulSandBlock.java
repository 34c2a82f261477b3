/*
 * Ages a sludge-based soul sand block through an age value from 0 to 15, with boundaries at 2, 10
 * and 13 that decide its stage, fertility, drops, harming potions and player penalties.
 * isAgingInhibited and doAgeUpdate share the MutableObject made by newCallTransferObject: the
 * first stores the strict slurry-exposure result so the second can reuse it instead of checking
 * again. Ages 10 and up count as tainted: they are registered in the ore dictionary, get tainted
 * inventory names and can grow badwarts on the block above. Poisonous super-fertilizers raise the
 * age through alterStage, but only below 10.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.oredict.OreDictionary;

import org.apache.commons.lang3.mutable.MutableObject;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.BioWasteStage;
import org.oblevik.mcmods.pinklysheep.apis.ISuperFertilizer;
import org.oblevik.mcmods.pinklysheep.crops.BaddWart;
import org.oblevik.mcmods.pinklysheep.crops.BaddWartsBlock;

/**
 * Sludge variant of soul sand that ages through several stages. Harms
 * entities on contact, drains a player's xp while young, and can grow
 * badwarts once tainted.
 */
public final class DarkenedSoulSandBlock extends SludgeBlock {

    /**
     * Age at which the block becomes tainted: the MATURE/PRIME boundary in getAgeStage, the upper
     * limit for fertilizer use and xp drain, and the first ore-registered age.
     */
    private static final int _AGE_SOULS_TAINTED = 10;

    public DarkenedSoulSandBlock() {
        super("darkened_soul_sand_block", 0);
        // Passed to the parent as stage thresholds; they match the boundaries used by getAgeStage.
        _ageThresholds = new int[]{2,_AGE_SOULS_TAINTED,13};
        func_149672_a(MinecraftGlue.Block_soundType_Sand);
        func_149715_a(0.0f);
        func_149711_c(2f); //destroy time
        setHarvestLevel(SHOVEL, MinecraftGlue.STONE_TOOL_LEVEL());
    }

    /**
     * Registers ages 10 through 15 inclusive (six stacks) under one ore name, so any tainted age
     * matches a recipe that uses it.
     */
    public static final void registerForgeDictIds(Block instance) {
        for (int n = _AGE_SOULS_TAINTED; n <= 15; n++) {
            OreDictionary.registerOre("tainted_soulsand_block", new ItemStack(instance, 1, n));
        }
    }

    /**
     * Always 0 whatever the state or position.
     */
    public final int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) {
        return 0;
    }

    @Override
    public int func_180651_a(IBlockState state) { //SUPPRESS CHECKSTYLE HIDDEN
        int age = getAge(state);
        // Collapses the age to the first age of its band, for example age 1 gives 0, age 7 gives
        // 2, and ages 12 and 14 give 10; only age 15 keeps its own value.
        return (age >= 15 ? 15 : (age < 2 ? 0 : (age < _AGE_SOULS_TAINTED ? 2 : _AGE_SOULS_TAINTED)));
    }

    @Override
    protected IBlockState getMaturedState() {
        // Age 15 is the final age; isAgingInhibited stops all further aging there.
        return func_176223_P().func_177226_a(AGE, 15);
    }

    @Override
    public boolean canSustainPlant(IBlockState state, IBlockAccess aworld, BlockPos pos, EnumFacing direction, IPlantable plantable) {
        // Plants are only supported on a full World and on the top face; other accessors and faces
        // fall through to false.
        if (aworld instanceof World && direction == EnumFacing.UP) {
            if (plantable instanceof BaddWartsBlock || plantable instanceof BaddWart) {
                // Only badwart blocks and items are considered, and they need the block to be
                // fertile as defined by isFertile.
                return isFertile(state);
            }
        }
        return false;
    }

    @Override
    public boolean isFertile(IBlockState state) {
        return getAgeStage(state).olderThan(BioWasteStage.PREMATURE);
    }

    @Override
    public BioWasteStage getAgeStage(IBlockState state) {
        int age = getAge(state);
        // Worked bands: 0 to 1 PREMATURE, 2 to 9 MATURE, 10 to 12 PRIME, 13 to 15 AGED.
        return (age < 2 ? BioWasteStage.PREMATURE : (age < _AGE_SOULS_TAINTED ? BioWasteStage.MATURE : (age < 13 ? BioWasteStage.PRIME : BioWasteStage.AGED)));
    }

    @Override
    public boolean canAlterStage(ItemStack with, IBlockState on) {
        boolean can = false;
        int age = getAge(on);
        // Only below the tainted age and only with an ISuperFertilizer item; the item's
        // isPoisonous result decides.
        if (age < _AGE_SOULS_TAINTED && with.func_77973_b() instanceof ISuperFertilizer) {
            can = ((ISuperFertilizer) with.func_77973_b()).isPoisonous();
        }
        return can;
    }

    @Override
    public boolean alterStage(World world, BlockPos blockpos, IBlockState on, BioWasteStage to, ItemStack with) {
        boolean updated = false;
        Item item = with.func_77973_b();
        // Because canAlterStage passed, the age here is below 10, so one application adds one age.
        if ( canAlterStage(with, on) ) {
            int age = getAge(on);
            int want_age = age + 1;
            // The doubling stops at the tainted age: age 8 with vitaup goes to 10, age 9 goes to
            // 10 as well, and age 0 goes to 2.
            if (want_age < _AGE_SOULS_TAINTED && item instanceof SludgeVitaup) {
                ++want_age; //vitaup gives double effect
            }
            world.func_180501_a(blockpos, getAge(on, want_age), 3);
            updated = true;
        }
        return updated;
    }

    @Override
    protected Object newCallTransferObject() {
        // A new holder is made for each aging pass; its value starts as null, which doAgeUpdate
        // reads as meaning no exposure check has been done yet.
        return new MutableObject();
    }

    @Override
    protected boolean isAgingInhibited(World world, BlockPos blockpos, IBlockState on, Object transfer) {
        int age = getAge(on);
        if (age == 15) {
            return true;
        }
        PinklyConfig.MaturationFrequency rate = PinklyConfig.getInstance().rateSludgeDegenerates();
        // When the rate is off or the one-in-rate.value roll misses, true is returned without
        // writing the holder, so it stays null. For example, a value of 4 gives a 1 in 4 chance of
        // reaching the check.
        if ( !rate.isOff() && world.field_73012_v.nextInt(rate.value) == 0 ) {
            //inhibited unless exposed per the strict slurry check; result kept for doAgeUpdate
            MutableObject<Boolean> flag = (MutableObject)transfer;
            // Aging proceeds only when the block is exposed to slurry under the strict check
            // within range 1.
            boolean inhibited = !isExposedTo(world, blockpos, IsSlurry.check_strict, 1, false);
            flag.setValue( inhibited );
            return inhibited;
        }
        return true; //next time...
    }

    @Override
    protected boolean doAgeUpdate(World world, BlockPos blockpos, IBlockState instate, boolean inhibited, Object transfer) {
        //can undergrow fungi
        boolean viableForFungi = super.doAgeUpdate(world, blockpos, instate, inhibited, transfer);
        if (viableForFungi) {
            int age = getAge(instate);
            // Fungi need the parent's update to report viability, no inhibition, and an age from
            // 10 to 13 inclusive.
            viableForFungi = !inhibited && age >= _AGE_SOULS_TAINTED && age <= 13;
            if (viableForFungi) { //reuse exposure check from isAgingInhibited when present
                MutableObject<Boolean> flag = (MutableObject) transfer;
                // A null value means isAgingInhibited never ran the exposure check this pass, so
                // it is done here once and stored.
                if (flag.getValue() == null) {
                    flag.setValue(!isExposedTo(world, blockpos, IsSlurry.check_strict, 1, false));
                }
                viableForFungi = !flag.getValue();
            }
        }
        return viableForFungi;
    }

    @Override
    protected void growFungi(World world, BlockPos blockpos, IBlockState newstate, Random rand) {
        BlockPos above = blockpos.func_177984_a();
        // Needs a growable space above, light at that position that is valid for fungi, and a coin
        // flip, which gives at most a 50% chance per call.
        if ( canCheckIfGrowableUp(world, blockpos) &&
             isLightValidForFungiGrowth(world.func_175671_l(above), world, newstate) &&
             rand.nextBoolean() ) {
            world.func_180501_a(above, PinklyItems.badwarts_cropblock.func_176223_P(), 3);
        }
    }

    @Override
    protected boolean isBreakDropDestroyed(int age, Random rand) {
        // Below age 10 the drop is never destroyed; ages 10 to 13 lose it 15% of the time, and
        // ages 14 and 15 lose it one time in three.
        return age < _AGE_SOULS_TAINTED ? false : (age > 13 ? rand.nextInt(3) == 0 : rand.nextFloat() < 0.15f);
    }

    @Override
    public void addSquirmyDrops(List<ItemStack> drops, World world, BlockPos pos, IBlockState state, int fortune) {
        //no squirmy drops
    }

    @Override
    public void addViableSeedDrops(List<ItemStack> drops, World world, IBlockState state, int fortune) {
        // Extra drops are added only when nothing has dropped yet; addRandomMobDrops itself also
        // requires fortune above 1 and the mob-loot game rule.
        if (drops.isEmpty()) {
            PinklyConfig.DropFrequency junk_drops = PinklyConfig.getInstance().rateForGreenSeedSurvival();
            PinklyConfig.DropFrequency soul_drops = PinklyConfig.getInstance().rateForTaintedSouls();
            // A soul rate that is switched off in the config stays off. Otherwise age above 13
            // suppresses souls, and at lower ages a coin flip forces them to CONSTANTLY.
            if (!soul_drops.isOff()) {
                int age = getAge(state);
                if (age > 13) {
                    soul_drops = PinklyConfig.DropFrequency.NEVER;
                } else if (world.field_73012_v.nextBoolean()) {
                    soul_drops = PinklyConfig.DropFrequency.CONSTANTLY;
                }
            }
            InfestedBlockHelper.addRandomMobDrops(world, drops, fortune, junk_drops, soul_drops);
        }
    }

    @Override
    protected EnumParticleTypes warningParticle() {
        return EnumParticleTypes.SPELL_MOB_AMBIENT;
    }

    @Override
    protected boolean shouldSink(World world, IBlockState state, Entity entity) {
        // Item entities stay on top; every other entity sinks.
        return !(entity instanceof EntityItem);
    }

    @Override
    protected Potion choiceOfHarming(EntityLivingBase entity, Random random, IBlockState state) {
        Potion poisoned = super.choiceOfHarming(entity, random, state);
        // Players get the dig-slowdown potion and every other entity gets the move-slowdown
        // potion.
        Potion slowness = (entity instanceof EntityPlayer ? MinecraftGlue.Potion_digSlowdown : MinecraftGlue.Potion_moveSlowdown);
        int age = getAge(state);
        float x = random.nextFloat();
        if (age < _AGE_SOULS_TAINTED) {
            // Young blocks give slowness 15% of the time; otherwise they give the parent's poison
            // choice.
            return (x < 0.15f ? slowness : poisoned);
        } else {
            Potion harming = age > 13 ? MinecraftGlue.Potion_harm : MinecraftGlue.Potion_wither;
            // Worked split for tainted ages: x below 0.04 gives harming (wither at ages 10 to 13,
            // harm above 13), below 0.15 wither, below 0.85 poison, below 0.95 slowness, and
            // blindness for the rest.
            return (x < 0.04f ? harming : (x < 0.15f ? MinecraftGlue.Potion_wither : (x < 0.85f ? poisoned : (x < 0.95f ? slowness : MinecraftGlue.Potion_blindness) ) ));
        }
    }

    @Override
    protected void onEntityHarmedByCollision(EntityLivingBase entity, Random random, IBlockState state, Potion with) {
        int age = getAge(state);
        // Ages 0 and 1 and all non-players get no extra penalty.
        if ( age >= 2 && entity instanceof EntityPlayer ) {
            EntityPlayer player = ((EntityPlayer)entity);
            float exhaustion = 5f;
            // Ages 2 to 9 drain 15 xp and add exhaustion 1, ages 10 to 12 add exhaustion 3, and
            // ages 13 to 15 add exhaustion 5.
            if (age < _AGE_SOULS_TAINTED) {
                MinecraftGlue.XpCalculations.addXpToPlayer(player,-15);
                if (random.nextBoolean()) {
                    // The siphon effect plays on half of the hits; its boolean argument is true
                    // one time in five.
                    MinecraftGlue.Effects.playXpSiphonedFrom(player.func_130014_f_(), player, random.nextInt(5) == 0);
                }
                exhaustion = 1f;
            } else if (age < 13) {
                exhaustion = 3f;
            }
            player.func_71020_j(exhaustion);
        }
    }

    @Override
    public String[] getInventoryRenderingNames() {
        String[] names = super.getInventoryRenderingNames();
        int n = _AGE_SOULS_TAINTED;
        // Changes the array returned by super in place, adding the suffix to each name from index
        // 10 up to the end.
        while (n < names.length) {
            names[n] = names[n] + "_tainted";
            ++n;
        }
        return names;
    }

    @Override
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> subBlocks) {
        if (tab == MinecraftGlue.CreativeTabs_search || tab == func_149708_J()) {
            // Only three sample stacks are listed, at ages 0, 2 and 10, not every age.
            subBlocks.add(new ItemStack(this, 1, 0)); //premature
            subBlocks.add(new ItemStack(this, 1, 2)); //mature
            subBlocks.add(new ItemStack(this, 1, _AGE_SOULS_TAINTED)); //tainted
        }
    }

    public static final ItemStack tainted(int amount) {
        // Makes a stack of the given size at age 10, the youngest tainted age.
        return new ItemStack(PinklyItems.darkened_soulsand_block, amount, _AGE_SOULS_TAINTED);
    }
}
