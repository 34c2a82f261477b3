/*
 * Keeps a wild potato type and an age from 0 to 3 in the block state, packed into metadata with
 * age in bits 2–3 and type in bits 0–1. Random ticks on a server world age the block at a
 * configured rate, and the tick that reaches age 3 runs doGrowthCheck. That check measures the
 * vertical tuber column and, if the column is shorter than three blocks and has the wild potato
 * crop on top, turns growable soil under it into a new tuber of the same type. The crop block also
 * calls setToTuber to make the first tuber. Breaking a tuber adds 1–5 wild potatoes of its type to
 * the drops of the parent block.
 */
package org.oblevik.mcmods.pinklysheep.crops;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyCompost;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * The tuber block for the wild potato. This block ages slowly over random ticks
 * until it reaches its maximum age (3). On maturing it may grow another tuber
 * below it, as long as the tuber column stays shorter than 3 blocks and a wild
 * potato crop sits on top of the column.
 * <p/>
 * Wild potato crops (and tall grass) can be planted upon it. Breaking it drops
 * dirt and wild potatoes of the tuber's type.
 * 
 * @see WildPotato
 */
public final class WildPotatoTuberBlock extends DirtyDirtBlock implements IMultiTextured {
    
    private static final int _MAX_AGE = 3;
    /**
     * Column limit, counted with the tuber being checked included, so a column grows to at most
     * three tubers.
     */
    private static final int _MAX_GROWTH_DEPTH = 3;
    public static final PropertyEnum<WildPotato.Type> TYPE = PropertyEnum.func_177709_a("variant", WildPotato.Type.class);
    /**
     * Ages 0..3 fit in two bits, so 4*age + type meta never goes above 15.
     */
    public static final PropertyInteger AGE = PropertyInteger.func_177719_a("age", 0, _MAX_AGE);
    private static final String _OID = "pinkly_potato_tubers_block";
	    
    public WildPotatoTuberBlock() {
        super(_OID);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(TYPE, WildPotato.Type.POISONED).func_177226_a(AGE,0));
        func_149647_a(MinecraftGlue.CreativeTabs_decorations);
        func_149675_a(true);
        autoregister();
    }

    @Override
    public String oid(final ItemStack stack) {
        final String oid = oid(); 
        // Only the low two bits of the item damage pick the type suffix, so damage 6 gives the
        // same name as damage 2.
        final int meta = stack.func_77960_j();
        return oid+WildPotato.Type.byMetadata(meta & 3).suffix();
    }

    @Override @SuppressWarnings("deprecation")
    public IBlockState func_176203_a(final int meta) {
        // Decoding example: meta 13 is binary 1101, which gives age 3 and type meta 1.
        final int age = (meta & 12) >> 2;
        return func_176223_P().func_177226_a(TYPE, WildPotato.Type.byMetadata(meta&3)).func_177226_a(AGE, age);
    }

    @Override
    public int func_176201_c(final IBlockState state) {
        final int age = ((Integer)state.func_177229_b(AGE)).intValue();
        final int type = ((WildPotato.Type)state.func_177229_b(TYPE)).getMeta();
        // Encoding example: age 2 with type meta 3 gives 8|3 = 11. The mask keeps the type out of
        // the age bits.
        return (age << 2)|(type & 3);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] {TYPE, AGE});
    }
        
    @Override //IMultiTextured
    public IProperty<?>[] getNonRenderingProperties() { return new IProperty[] { WildPotatoTuberBlock.AGE };  }

    @Override 
    public boolean canSustainPlant(final IBlockState state, final IBlockAccess blockAccess, final BlockPos pos, final EnumFacing direction, final IPlantable plantable) {
        // Plants are accepted only on the top face, and only wild potato crops or tall grass.
        return (direction == EnumFacing.UP) && ((plantable instanceof WildPotatoBlock) || (plantable instanceof BlockTallGrass));
    }
        
    /**
     * Tubers are never fertile soil.
     */
    @Override
    public boolean isFertile(final World world, final BlockPos pos) {
        return false;
    }

    @Override @SuppressWarnings("deprecation")
    public Item func_180660_a(final IBlockState state, final Random rand, final int bonus) {
        // A mature tuber names the plain dirt item, and a younger one names the dirty dirt block.
        return ((Integer)state.func_177229_b(AGE) >= _MAX_AGE) ? Item.func_150898_a(MinecraftGlue.Blocks_dirt) : Item.func_150898_a(PinklyItems.dirty_dirt_block);
    }

    @Override 
    public int func_180651_a(final IBlockState state) {
        // Pairs with the item choice above: immature tubers use meta 0, and mature ones use the
        // coarse dirt variant.
        return ((Integer)state.func_177229_b(AGE) < _MAX_AGE) ? 0 : BlockDirt.DirtType.COARSE_DIRT.func_176925_a();
    }
        
    @Override @SuppressWarnings("deprecation")
    public void getDrops(final NonNullList<ItemStack> drops, final IBlockAccess blockAccess, final BlockPos pos, final IBlockState state, final int bonus) {
        super.getDrops(drops, blockAccess, pos, state, bonus);
        // Fortune is capped at 3, and the nextInt bound is 1+bonus+age. With age 0 and no bonus
        // the bound is 1, so count is always 1. With bonus 3 and age 3 the bound is 7, so count
        // rolls 1..7 and is then clamped to 5.
        final int adjBonus = bonus > 3 ? 3 : bonus;
        int count = 1 + randrand(blockAccess).nextInt(1+adjBonus+((Integer)state.func_177229_b(AGE)).intValue());
        if (count > 5) {
            count = 5;  //cap at 5
        }
        drops.add(new ItemStack(PinklyItems.wildpotato, count, ((WildPotato.Type)state.func_177229_b(TYPE)).getMeta()));
    }

    /**
     * Returns wild potatoes of the tuber's type, or null if the state isn't a tuber.
     * @param pos     pos of tuber
     * @param state   state of tuber block
     * @param amount  number wanted; zero or less gives one item
     * @see WildPotatoBlock#getSeed(IBlockAccess, BlockPos, IBlockState, java.util.Random, int, int)
     */
    public static final ItemStack getDropForTuber(final BlockPos pos, final IBlockState state, int amount) {
        final ItemStack out;
        // Any state that is null or not a tuber returns null. WildPotatoBlock.getSeed takes that
        // as the cue to roll a fresh type.
        if (state != null && state.func_177230_c() instanceof WildPotatoTuberBlock) {
            if (amount <= 0) {
                amount = 1;
            }
            out = new ItemStack(PinklyItems.wildpotato, amount, ((WildPotato.Type)state.func_177229_b(TYPE)).getMeta());
        } else {
            out = null;
        }
        return out;
    }
    
    @Override
    public int getExpDrop(final IBlockState state, final IBlockAccess blockAccess, final BlockPos pos, final int fortune) {
        // XP is 0 or 1 from a coin flip, plus nextInt(min(4, fortune)) when fortune is positive.
        // Fortune 10 adds 0..3, so the total is at most 4. If blockAccess is not a World, no XP is
        // given.
        int exp = 0;
        if (blockAccess instanceof World) {
            final World world = (World)blockAccess;
            if (world.field_73012_v.nextBoolean()) {
                ++exp;
            }
            exp += (fortune > 0) 
                    ? world.field_73012_v.nextInt(Math.min(4, fortune))
                    : 0;
        }
        return exp;
    }
    
    @Override
    protected void checkHarvestAdvancements(final World world, final EntityPlayer player, final BlockPos pos, final IBlockState state, final ItemStack with) {
        // The advancement fires only for real players who harvest a tuber of any type other than
        // POISONED.
        if (MinecraftGlue.isRealPlayer(player) && state.func_177229_b(TYPE) != WildPotato.Type.POISONED) {
            InternalAdvancement.WILD_POTATO_TUBER_HARVESTED.trigger(player);
        }
    }
        
    @Override
    public void func_180650_b(final World world, final BlockPos pos, final IBlockState state, final Random rand) {
        // Ticks on the client side do nothing, so aging and column growth happen only on the
        // server.
        if (!MinecraftGlue.isaServerWorld(world)) {
            return;
        }
        final PinklyConfig.MaturationFrequency rate = PinklyConfig.getInstance().rateStemTubersGrow();
        // The roll uses the world's random source, not the rand parameter. The rand parameter is
        // only passed on to the growth check.
        if (rate.hit(world.field_73012_v)) {
            final int age = (Integer)state.func_177229_b(AGE);
            if (age < _MAX_AGE) {
                world.func_180501_a(pos, state.func_177226_a(AGE, age+1), 4);
                // The growth check runs once, on the tick that moves age from 2 to 3. It gets the
                // old state, and only its block and TYPE are read there.
                if (age+1 == _MAX_AGE) {
                    doGrowthCheck(world, pos, state, rand);
                }
            }
        }
    }
    
    static final void setToTuber(final WildPotato.Type type, final World world, final BlockPos targetpos) {
        // Starts from the default state, so every new tuber begins at age 0 with the given type,
        // whatever the old block was.
        world.func_175656_a(targetpos, PinklyItems.wildpotato_tuberblock.func_176223_P().func_177226_a(TYPE, type));
    }
    
    /**
     * When a tuber matures, grows a new tuber of the same type below the column,
     * provided the column is shorter than the maximum depth, a wild potato crop sits
     * on top of it, and the soil below can grow tubers.
     */
    protected void doGrowthCheck(final World world, final BlockPos pos, final IBlockState state, final Random rand) {    
        // After both loops, d is the number of tubers directly below and u the number directly
        // above. For example, with one tuber below and none above, d=1 and u=0, height is 2, the
        // crop must sit at pos+1, and the target is pos-2.
        int columnHeight = 1;
        final Block tuberBlock = state.func_177230_c();
        int d;
        for (d = 0; world.func_180495_p(pos.func_177979_c(d+1)).func_177230_c() == tuberBlock; ++d) {
            ++columnHeight;
        }
        int u;
        for (u = 0; world.func_180495_p(pos.func_177981_b(u+1)).func_177230_c() == tuberBlock; ++u) {
            ++columnHeight;
        }
        if (columnHeight >= _MAX_GROWTH_DEPTH) {
            return;
        }
        // The block just above the topmost tuber must be the wild potato crop, or the column stops
        // growing.
        final Block topBlock = world.func_180495_p(pos.func_177981_b(u+1)).func_177230_c();
        if (topBlock != PinklyItems.wildpotato_cropblock) {
            return;
        }
        final BlockPos targetpos = pos.func_177979_c(d+1);
        IBlockState target = world.func_180495_p(targetpos);
        // getActualState is resolved first so the soil check sees the state that depends on
        // neighbouring blocks.
        target = target.func_177230_c().func_176221_a(target, world, targetpos);
        if (PinklyCompost.IsTuberGrowableSoil.check.apply(target)) {
            setToTuber(state.func_177229_b(TYPE), world, targetpos);
        }
    }
        
    @Override @SuppressWarnings("deprecation")
    public final int[] getInventoryRenderingMetas() {
        // Metas follow META_LOOKUP order, and getInventoryRenderingNames uses the same order, so
        // index i pairs a meta with its model name.
        final int metas[]= new int[WildPotato.Type.META_LOOKUP.length];
        for (int i = 0; i<metas.length; ++i) {
            metas[i] = WildPotato.Type.META_LOOKUP[i].getMeta();
        }
        return metas;
    }
    
    @Override
    public final String[] getInventoryRenderingNames() {
        // Each name is this resource id plus the type suffix, which matches the suffix that
        // oid(stack) adds.
        final String resource = "pinklysheep:"+_OID;
        final String names[]= new String[WildPotato.Type.META_LOOKUP.length];
        for (int i = 0; i<names.length; ++i) {
            names[i] = resource+WildPotato.Type.META_LOOKUP[i].suffix();
        }
        return names;
    }
    
    @Override
    public String getUnlocalizedName(final ItemStack stack) {
        // The translation key is the block key prefix, then "pnk_", then the oid with its type
        // suffix.
        return MinecraftGlue.I18N_BLOCK_KEY_PREFIX()+"pnk_"+oid(stack);
    }
    
    @Override @SuppressWarnings("deprecation")
    public void func_149666_a(final CreativeTabs tab, final NonNullList<ItemStack> subBlocks) {
        for(WildPotato.Type type : WildPotato.Type.values()) {
            // Stack damage is the type meta with no age bits, so these stacks decode to age 0
            // tubers.
            subBlocks.add(new ItemStack(this, 1, type.getMeta()));
        }
    }
}
