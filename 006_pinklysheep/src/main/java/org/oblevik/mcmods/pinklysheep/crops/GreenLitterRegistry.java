package org.oblevik.mcmods.pinklysheep.crops;

import static org.oblevik.mcmods.pinklysheep.MinecraftGlue.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockPlanks;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.fluids.AlbinoMyceliumBlock;

/**
 * Centralized registry of seeds, crops, and loot for green litter and other random crop cases.
 *
 * OreDictionary entries can be wildcard stacks (damage==32767). We handle this by
 * collecting up the stacks we care about and converting wildcards into a real value (or
 * falling back to a default when no real value is available).
 */
public final class GreenLitterRegistry {

    /**
     * A wildcard stack is swapped for a random sub-item of its item; if none exist or the pick is
     * still a wildcard, the fallback is used, or an empty stack when fallback is null.
     */
    private static ItemStack checked(ItemStack choice, @Nullable ItemStack fallback, Random rand) {
        if (choice.func_77960_j()==OreDictionary.WILDCARD_VALUE) {
            final NonNullList<ItemStack> expand = NonNullList.func_191196_a();
            choice.func_77973_b().func_150895_a(CreativeTabs_search, expand);
            if (!expand.isEmpty()) {
                final ItemStack other = expand.get(rand.nextInt(expand.size()));
                if (other.func_77960_j()!=OreDictionary.WILDCARD_VALUE) choice = other;
            }
        }
        if (choice.func_77960_j()==OreDictionary.WILDCARD_VALUE)
            choice = fallback!=null?fallback.func_77946_l():ItemStacks_NULLSTACK();
        else choice = choice.func_77946_l();
        return choice;
    }

    private static ItemStack checked(ItemStack choice, @Nonnull ItemStack fallback) {
        return checked(choice,fallback,_RANDOM);
    }

    private static ItemStack nextFrom(String dictKey, Random rand, @Nonnull ItemStack fallback) {
        final List<ItemStack> choices = OreDictionary.getOres(dictKey);
        final int n = choices.size();
        // With assertions off, an empty dictionary entry reaches rand.nextInt(0), which throws
        // IllegalArgumentException.
        assert(n>0);
        return checked(choices.get(rand.nextInt(n)),fallback,rand);
    }

    private static ItemStack nextSeedOrFungi(Random rand) {
        final List<ItemStack> seeds = OreDictionary.getOres(_SEEDS);
        final List<ItemStack> fungi = OreDictionary.getOres(_FUNGI);
        final int ns = seeds.size();
        int n = ns+fungi.size();
        assert(n>0);
        // j indexes seeds followed by fungi as one list; with 5 seeds and 3 fungi, n is 8 and j=6
        // picks fungi.get(1).
        final int j =  rand.nextInt(n);
        if (j<ns) return checked(seeds.get(j),_WHEAT_SEED);
        n = j-ns;
        return checked(fungi.get(n),_BROWN_SHROOM);
    }

    private static ItemStack nextSeedOrTuber(Random rand) {
        final List<ItemStack> seeds = OreDictionary.getOres(_SEEDS);
        final List<ItemStack> tuber = OreDictionary.getOres(_TUBER);
        final int n = seeds.size()+tuber.size();
        assert(n>0);
        final int j = rand.nextInt(n);
        return j<seeds.size()?checked(seeds.get(j),_WHEAT_SEED):checked(tuber.get(j-seeds.size()),_CARROT);
    }

    private static ItemStack nextSapling(Random rand) {
        ItemStack sapling = nextFrom(_SAPLINGS,rand,_OAK_SAPLING);
        // Beanstalk saplings are never handed out; acacia replaces them.
        if (isExcluded(sapling)) {
            sapling = new ItemStack(Blocks_sapling, 1, BlockPlanks.EnumType.ACACIA.func_176839_a());
        }
        return sapling;
    }

    private static ItemStack nextOfAnyType(Random rand, boolean treasure) {
        // Only _ALL is tested, even when the treasure list will be used; before initFinalize fills
        // it, every call yields wheat seeds.
        if (_ALL.isEmpty()) return _WHEAT_SEED.func_77946_l();
        List<ItemStack> all = treasure?_ALL_ALL:_ALL;
        int m = all.size();
        // Treasure mode adds three indexes past the list end that yield a random sapling; with 40
        // entries, j ranges over 0..42 and 40..42 give a sapling, a 3-in-43 chance.
        if (treasure) m += 3; // extra slots that pick a random sapling
        final int j = rand.nextInt(m);
        return j>=all.size()?nextSapling(rand):checked(all.get(j),_WHEAT_SEED);
    }

    /** Register all-vanilla elements with the OreDictionary. */
    public static void initVanilla() {
        OreDictionary.registerOre(_SEEDS,Items_wheat_seeds);
        OreDictionary.registerOre(_SEEDS, Items_melon_seeds);
        OreDictionary.registerOre(_SEEDS, Items_pumpkin_seeds);
        OreDictionary.registerOre(_SEEDS, new ItemStack(Items_dye,1,EnumDyeColor.BROWN.func_176767_b()));
        OreDictionary.registerOre(_SEEDS, Items_beetroot_seeds);

        OreDictionary.registerOre(_FUNGI, Blocks_brown_mushroom);
        OreDictionary.registerOre(_FUNGI, Blocks_red_mushroom);
        OreDictionary.registerOre(_FUNGI, Items_nether_wart);

        OreDictionary.registerOre(_TUBER, Items_carrot);
        OreDictionary.registerOre(_TUBER, Items_potato);
        OreDictionary.registerOre(_TUBER, WildPotato.poisoned(1));
    }

    /** Adds every sub-item variant of the item unless the item is excluded. */
    private static void addRepresentation(List<ItemStack> all, Item item) {
        if (isExcluded(item)) return;
        final NonNullList<ItemStack> expand = NonNullList.func_191196_a();
        item.func_150895_a(CreativeTabs_search, expand);
        for (final ItemStack s : expand) all.add(s);
    }

    private static void addRepresentation(List<ItemStack> all, ItemStack stack) {
        final int meta = stack.func_77960_j();
        // A concrete stack is kept as it is; a wildcard is replaced by every sub-item of its item.
        if (meta!=OreDictionary.WILDCARD_VALUE){
            if (!isExcluded(stack)) all.add(stack);
        } else
            addRepresentation(all,stack.func_77973_b());
    }

    private static void doSeedListSweep(List<ItemStack> all) {
        int sweepIterations = 10*PINNED_MAX_STACK_SIZE(-1,1f);
        int n = 0;
        // One above the value from func_77325_b, so nextInt can return that value itself.
        final int fortuneRange = Enchantment_fortune.func_77325_b()+1;
        for(int i=0;i<sweepIterations;++i) {
            ItemStack tmp = ForgeHooks.getGrassSeed(_RANDOM,_RANDOM.nextInt(fortuneRange));
            // Empty results, wheat seeds and non-plantable items are not added.
            if (!tmp.func_190926_b() && tmp.func_77973_b()!=Items_wheat_seeds && tmp.func_77973_b() instanceof IPlantable) {
                for(final ItemStack have : all) {
                    // Both sides are single-count copies, so a different stack size still counts
                    // as a duplicate of an entry already in the list.
                    if (ItemStack.func_77989_b(
                            ItemStacks_copyItemStackSingle(have),
                            ItemStacks_copyItemStackSingle(tmp)))
                    {
                        // Null marks a duplicate so the stack is not added after the loop.
                        tmp = null;
                        break;
                    }
                }
                if (tmp!=null) {
                    all.add(tmp);
                    ++n;
                }
            }
        }
        // Reaching zero is only logged; the registry still works from the dictionary entries.
        if (n==0) PinklySheep.runtime.getLog().info("No random seeds added to green litter registry");
    }

    /**
     * Finalize the caches of all seed types.
     *
     * @param config Current config object
     */
    public static void initFinalize(PinklyConfig config) {
        // These must be set before any addRepresentation call, because isExcluded compares against
        // them while the lists are built.
        _BEANSTALK_SAPLING1 = Item.func_150898_a(PinklyItems.beanstalk_sapling);
        _BEANSTALK_SAPLING2 = Item.func_150898_a(PinklyItems.beanstalk_stunted_sapling);
        List<ItemStack> all = new ArrayList<ItemStack>(199);
        for (final List<?> dictEntries : new List[]{OreDictionary.getOres(_SEEDS),OreDictionary.getOres(_FUNGI),
                                                    OreDictionary.getOres(_TUBER),OreDictionary.getOres(_OTHER)})
        {
            for(final Object entry : dictEntries) addRepresentation(all,(ItemStack)entry);
        }
        doSeedListSweep(all);
        // _ALL_ALL takes the seed/crop entries before they are shuffled; treasures are then
        // appended to it, so _ALL never holds treasures.
        GreenLitterRegistry._ALL_ALL.addAll(all); // bonus non-crops will require copy of seeds list...
        Collections.shuffle(all,_RANDOM);
        GreenLitterRegistry._ALL = all;

        all = GreenLitterRegistry._ALL_ALL; // clone of all first and now we add on treasures...
        for (final ItemStack t : OreDictionary.getOres(_TREASURE)) addRepresentation(all,t);
        // Config treasures go only into _ALL_ALL, never into the plain seed list.
        final ResourceLocation[] more = config.getGreenLitterRegistryTreasuresList();
        for(final ResourceLocation itemid : more) {
            final Item item = Item.field_150901_e.func_82594_a(itemid);
            // Unknown ids and air are skipped, so a bad config entry drops out silently.
            if (item!=null && item!=Items_air) addRepresentation(all,item);
        }
        Collections.shuffle(all,_RANDOM); // shuffle a final time
        GreenLitterRegistry._ALL_ALL = all;

        if (config.isDebugMode()) all.stream().forEach((s) -> {
            PinklySheep.runtime.getLog().info("GL: {}",s.func_77973_b().getRegistryName());
        });
    }

    /**
     * Lazy retrieval of random seed for current green litter picking.
     *
     * @param count Expected number of seeds to return; capped at 3, a single seed if not positive
     * @param fungi Mix fungal types in with seeds; ignored if count <= 0
     * @param rand  The PNRG to use, or <code>null</code> to use default one
     */
    public static ItemStack[] randomSeedDrop(int count, boolean fungi, Random rand) {
        if (rand==null) rand = _RANDOM;
        // A non-positive count returns exactly one plain seed and ignores the fungi flag.
        if (count<=0) return new ItemStack[]{nextFrom(_SEEDS,rand,_WHEAT_SEED)};
        if (count>_MAX_SEEDS_DROPPED) count = _MAX_SEEDS_DROPPED;
        final ItemStack[] out = new ItemStack[count];
        for(int i=0;i<out.length;++i)
            out[i] = fungi?nextSeedOrFungi(rand):nextFrom(_SEEDS,rand,_WHEAT_SEED);
        return out;
    }

    private static boolean isMycelium(@Nullable IBlockState target) {
        return target!=null && (target.func_177230_c()==Blocks_mycelium || AlbinoMyceliumBlock.isPinkedMycelium(target));
    }

    @Nullable
    public static IPlantable plantableFrom(ItemStack stack) {
        IPlantable plantable = null;
        if (!ItemStacks_isEmpty(stack)) {
            Object item = stack.func_77973_b();
            // ItemBlock items are checked through their block, so block-placed plants such as
            // mushrooms count as plantable.
            if (item instanceof ItemBlock) item = ((ItemBlock)item).func_179223_d();
            if (item instanceof IPlantable) plantable = (IPlantable)item;
        }
        return plantable;
    }

    /**
     * Lazy retrieval of random plant for current green litter picking.
     *
     * @param player Who is asking for item (if accessible)
     * @param rand   The PNRG to use, or <code>null</code> to use default one
     * @param target Block targeted for planting; mycelial for fungi, compost for any type, else seeds or tubers
     */
    public static ItemStack randomCrop(@Nullable EntityPlayer player, Random rand, @Nullable IBlockState target) {
        if (rand==null) rand = _RANDOM;
        int tries = 0;
        ItemStack seed = null;
        // Compost allows any seed/crop type, mycelium only fungi, and anything else seeds or
        // tubers.
        final boolean universal = target!=null && target.func_177230_c()==PinklyItems.compost_block;
        final boolean fungi = isMycelium(target);
        // Up to three draws try to find a plantable; if all fail, a brown mushroom (mycelium) or
        // beetroot seeds is returned.
        do {
            if (universal) seed = nextOfAnyType(rand,false);
            else if (fungi) seed = nextFrom(_FUNGI,rand,_BROWN_SHROOM);
            else seed = nextSeedOrTuber(rand);
            if (plantableFrom(seed)!=null) break;
            seed = null;
        } while((++tries)<3);
        if (seed==null)
            seed = fungi?new ItemStack(Blocks_brown_mushroom):new ItemStack(Items_beetroot_seeds);
        return seed;
    }

    /**
     * Lazy retrieval of far-wandering sapling for green litter picking.
     *
     * @param player Who is asking for item (if accessible)
     * @param rand   The PNRG to use
     * @param wildcardMeta Metadata to use if "any" tree is random picked (ignored if negative)
     */
    public static ItemStack randomSapling(@Nullable EntityPlayer player, Random rand, int wildcardMeta) {
        ItemStack sapling = null;
        // Out of 16: 0 oak, 1 birch, 2 dark oak, 3..7 jungle (5/16), and 8..15 (half) choose
        // wildcardMeta or a dictionary sapling.
        final int j = rand.nextInt(16);
        final int m = j==0?BlockPlanks.EnumType.OAK.func_176839_a()
                     :j==1?BlockPlanks.EnumType.BIRCH.func_176839_a()
                     :j==2?BlockPlanks.EnumType.DARK_OAK.func_176839_a()
                     :j<8?BlockPlanks.EnumType.JUNGLE.func_176839_a()
                     :-1;
        // A negative wildcardMeta means the random half draws from the treeSapling dictionary
        // instead.
        final int meta = m<0 && wildcardMeta>=0?wildcardMeta:m;
        if (meta>=0) sapling = new ItemStack(Blocks_sapling,1,meta);
        else sapling = nextSapling(rand);
        return sapling;
    }

    /**
     * Lazy retrieval of last-ditch random stuff for green litter picking.
     *
     * @param count    Expected number of items to return; silently corrected to minimum of 1
     * @param rand     The PNRG to use, or <code>null</code> to use default one
     * @param treasure True if OK to add lootable treasures to mix
     */
    public static ItemStack[] randomLoot(int count, Random rand, boolean treasure) {
        if (rand==null) rand = _RANDOM;
        // At least one item is always returned; there is no upper cap, unlike randomSeedDrop.
        if (count<=0) count = 1;
        final ItemStack[] out = new ItemStack[count];
        for(int i=0;i<out.length;++i) out[i]=nextOfAnyType(rand,treasure);
        return out;
    }

    private static boolean isExcluded(Item item) {
        return item==_BEANSTALK_SAPLING1||item==_BEANSTALK_SAPLING2;
    }

    private static boolean isExcluded(ItemStack stack) {
        return isExcluded(stack.func_77973_b());
    }

    //
    //MEMBERS
    //

    private static final int _MAX_SEEDS_DROPPED = 3;

    private static final Random _RANDOM = new Random();

    private static final ItemStack _WHEAT_SEED = new ItemStack(Items_wheat_seeds);

    private static final ItemStack _BROWN_SHROOM = new ItemStack(Blocks_brown_mushroom);

    private static final ItemStack _CARROT = new ItemStack(Items_carrot);

    private static final ItemStack _OAK_SAPLING = new ItemStack(Blocks_sapling,1,BlockPlanks.EnumType.OAK.func_176839_a());

    /**
     * Replaced once by initFinalize; readers see an empty list until then.
     */
    private static List<ItemStack> _ALL = new ArrayList<ItemStack>();    // this is seed/crop list

    /**
     * Seed/crop entries plus dictionary and config treasures, used only when treasure is
     * requested.
     */
    private static List<ItemStack> _ALL_ALL = new ArrayList<ItemStack>();// this is seed/crop + treasure list

    public static final String _SEEDS = "greenLitterSeeds";

    public static final String _FUNGI = "greenLitterFungi";

    public static final String _TUBER = "greenLitterTuber";

    public static final String _OTHER = "greenLitterOther";

    public static final String _TREASURE = "greenLitterTreasure";

    private static final String _SAPLINGS = "treeSapling";

    private static Item _BEANSTALK_SAPLING1 = null;

    private static Item _BEANSTALK_SAPLING2 = null;
}
