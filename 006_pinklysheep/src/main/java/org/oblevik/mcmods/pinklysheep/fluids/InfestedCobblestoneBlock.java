/*
 * Block whose single state property is an age, kept in the metadata's four bits and grouped into
 * young, mature and aged stages. When the parent's aging calls growFungi, one random neighbour
 * that passes spreadCheck is replaced by the state stored with that match. A server-side harvest
 * without silk touch releases silverfish, more of them at higher ages, and an old block also
 * leaves a poison cloud whose dose rises near the top age. Subclasses reuse all of this through
 * the protected constructor and the overridable hooks.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import java.util.List;
import java.util.Random;

import com.google.common.base.Predicate;

import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyPoopBlock;
import org.oblevik.mcmods.pinklysheep.apis.BioWasteStage;

/**
 * Cobblestone rotted through by slurry and full of silverfish. It ages (0-15), spreading the
 * rot to the stone around it; broken without silk touch it lets its silverfish out, and an old
 * block leaves a cloud of its dust behind.
 */
public class InfestedCobblestoneBlock extends PinklyPoopBlock implements IMultiTextured {

    public static final PropertyInteger AGE = PropertyInteger.func_177719_a("age", 0, _MAX_AGE);

    public InfestedCobblestoneBlock() {
        this("infested_cobblestone", new ItemStack(MinecraftGlue.Blocks_cobblestone));
        // The protected constructor sets neither the default state nor the hardness, so this
        // constructor adds both after delegating.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(AGE, 0));
        func_149711_c(1.5F);
    }

    protected InfestedCobblestoneBlock(String oid, ItemStack constituent) {
        super(oid, PinklyMaterials.sludge, constituent, 0, true);
        func_149672_a(MinecraftGlue.Block_soundType_Stone);
        setHarvestLevel(PICKAXE, WOOD_LEVEL);
    }

    @Override
    public int getMaturityAge() {
        return _MAX_AGE;
    }

    @Override
    public int getAge(IBlockState state) {
        // A state of any other block reads as age 0.
        return state.func_177230_c() == this ? state.func_177229_b(AGE) : 0;
    }

    @Override
    protected IBlockState getAge(IBlockState state, int newAge) {
        // Ages above _MAX_AGE are clamped down, but no lower bound is applied.
        return state.func_177226_a(AGE, Math.min(_MAX_AGE, newAge));
    }

    @Override
    protected IBlockState getMaturedState() {
        return func_176223_P().func_177226_a(AGE, _MAX_AGE);
    }

    @Override
    public BioWasteStage getAgeStage(IBlockState state) {
        final int age = getAge(state);
        // Ages 0-3 are YOUNG, 4-11 MATURE and 12 upward AGED.
        return age < 4 ? BioWasteStage.YOUNG : (age < 12 ? BioWasteStage.MATURE : BioWasteStage.AGED);
    }

    /** How many silverfish come out when the block is broken. */
    protected int getQuantitySilverfishSpawned(World world, IBlockState state, int age, int fortune) {
        // Integer division: ages 0-4 give 1, 5-9 give 2, 10-14 give 3 and 15 gives 4. Fortune is
        // not used here.
        return 1 + age / 5;
    }

    /** Whether breaking the block leaves its dust as a harmful cloud. */
    protected boolean hasRemnantDustCloudDamage(World world, IBlockState state, int age) {
        return age >= 12;
    }

    protected void doHollowedRemnantDustCloudDamage(World world, BlockPos pos, IBlockState state, int min_dose) {
        InfestedBlockHelper.spawnRemnantCloud(world, pos, InfestedBlockHelper.BASE_CLOUD_DURATION_TICKS, MinecraftGlue.PotionType_harmless,
            MinecraftGlue.Potions.newPotionTypeEffect(MinecraftGlue.Potion_poison, 15, min_dose));
    }

    /** Which neighbours the rot spreads into. */
    protected Predicate<PinklyBlock.BlockXyz> spreadCheck() {
        // Subclasses override this to spread into other blocks, and growFungi takes each match's
        // replacement state from its data field.
        return SlurryBlock.IsCorruptible.check_infested_stone;
    }

    /** Aging spreads the rot: a corruptible neighbour becomes what the check chose for it. */
    @Override
    protected void growFungi(World world, BlockPos pos, IBlockState state, Random rand) {
        final List<PinklyBlock.BlockXyz> around = PinklyBlock.getAllSurroundingXyz(world, pos, spreadCheck(), 1, -1, true, null);
        if (!around.isEmpty()) {
            // The target is chosen with equal odds among all matching neighbours, and a target
            // whose data is not a block state is left unchanged.
            final PinklyBlock.BlockXyz xyz = around.get(rand.nextInt(around.size()));
            if (xyz.data instanceof IBlockState) {
                world.func_175656_a(xyz.pos, (IBlockState)xyz.data);
            }
        }
    }

    @Override
    public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, TileEntity te, ItemStack with) {
        super.func_180657_a(world, player, pos, state, te, with);
        // super runs first for the normal harvest, and the silverfish and cloud follow only on the
        // server and only without silk touch.
        if (!MinecraftGlue.isaServerWorld(world) || EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_silkTouch, with) > 0) {
            return;
        }
        final int age = getAge(state);
        final int fortune = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_fortune, with);
        final int count = getQuantitySilverfishSpawned(world, state, age, fortune);
        InfestedBlockHelper.spawnInfestation(true, world, pos, count, ILocationRandom.At, player);
        if (hasRemnantDustCloudDamage(world, state, age)) {
            // Ages 14 and 15 pass dose 1 to the cloud, while ages 12 and 13 pass 0.
            doHollowedRemnantDustCloudDamage(world, pos, state, age >= 14 ? 1 : 0);
        }
    }

    @Override
    public int func_180651_a(IBlockState state) {
        // The age is returned here too, the same number the metadata stores.
        return getAge(state);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Masking with 15 keeps any meta inside the age range.
        return func_176223_P().func_177226_a(AGE, meta & 15);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(AGE);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, AGE);
    }

    @Override
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> results) {
        // Only the age 0 stack is listed, which matches the single rendering entry below.
        results.add(new ItemStack(this));
    }

    @Override
    public int[] getInventoryRenderingMetas() {
        return new int[] {0};
    }

    @Override
    public String[] getInventoryRenderingNames() {
        return new String[] {oid()};
    }
}
