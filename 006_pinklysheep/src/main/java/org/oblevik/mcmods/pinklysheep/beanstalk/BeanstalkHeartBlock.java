/*
 * Defines a guarding heart block with a weakened variant whose WEAKENED flag lowers its push
 * resistance, drops, experience and harvest exhaustion. When a player breaks it on a server world,
 * func_180657_a may play a groan, then respondToDirectLooting may apply bad luck, wake dormant
 * defenders found near loot, and spawn a levitation cloud before the superclass handling runs.
 * Harvesting that is not done by a real player makes allowDrops return false, and it may also
 * spoil nearby loot. Extra drops are drawn from the shared _DROPS table, so initDrops must fill it
 * before addSquirmyDrops reads from it.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.EnumPushReaction;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.fluids.InfestedBlockHelper;

/**
 * Beanstalk heart block that guards nearby loot.
 * <p>
 * Breaking it by hand may wake dormant defenders around it; other
 * harvesting spoils the nearby loot instead.
 * 
 * @see BeanstalkHeartCoreBlock
 */
public class BeanstalkHeartBlock extends BeanstalkWoodBlock {

    private final static String _OID = "beanstalk_heart";
    /**
     * WEAKENED is the same property as the inherited ALTERNATE, so isWeakened, the alternate meta
     * flag and the "weak" semantic name all describe one variant.
     */
    public static final PropertyBool WEAKENED = ALTERNATE;

    public BeanstalkHeartBlock() {
        this(_OID);
    }

    protected BeanstalkHeartBlock(final String oid) {
        super(oid);
        func_149711_c(5.0f).func_149752_b(1000f);
        _preciousesName = MinecraftGlue.Strings.translateDefault("msg.beanstalk.heart.loot", "The Preciouses");
        func_149647_a(MinecraftGlue.CreativeTabs_decorations);
    }

    public static final boolean isWeakened(int meta) {
        return isAlternate(meta);
    }

    @Override
    protected String getAlternateSemanticName() {
        return "weak";
    }

    @Override
    public final EnumPushReaction func_149656_h(IBlockState state) {
        // Weakened hearts can be pushed normally, while full-strength hearts refuse to move.
        return state.func_177229_b(WEAKENED)? EnumPushReaction.NORMAL : EnumPushReaction.BLOCK;
    }

    @Override
    public float func_176195_g(IBlockState state, World world, BlockPos pos) {
        return (state.func_177229_b(WEAKENED))? 10f : 18f;
    }

    @Override
    protected boolean allowDrops(IBlockAccess blockAccess, BlockPos pos, IBlockState state) {
        // The return value is simply whether a real player is harvesting, so drops are allowed
        // only in that case.
        final boolean manual_harvesting = isRealPlayerHarvesting();
        if (!manual_harvesting && MinecraftGlue.isaServerWorld(blockAccess) 
                        && MinecraftGlue.isLikelyRealPosition(blockAccess,pos)) {
            final World world = (World)blockAccess;
            final BeanstalkUtils.LootCheck loot_check = new BeanstalkUtils.LootCheck(world,true);
            // Scans around pos with a LootCheck, using the arguments 2 and -1 as passed;
            // crapifyLoot runs only when the scan returned at least one match.
            if (!PinklyBlock.getAllSurroundingXyz(world,pos,loot_check,2,-1,true,null).isEmpty()) {
                loot_check.crapifyLoot();
            }
        }
        return manual_harvesting;
    }

    @Override
    public int func_149679_a(final int fortune, final Random rand) {
        // Sets the chance that the drop is lost: 10% at or above HIGH_FORTUNE, otherwise 25%. For
        // example, a nextFloat of 0.2 gives 0 at low fortune but 1 at high fortune.
        final float destroyed_chance = ((fortune>=MinecraftGlue.HIGH_FORTUNE)? 0.1f : 0.25f);
        return (rand.nextFloat()<destroyed_chance)? 0 : 1;
    }

    @Override
    public int quantityDropped(IBlockState state, int fortune, Random rand) {
        // A weakened heart drops only when the FREQUENT roll hits. The fortune roll can still cut
        // the count to 0, so the result is always 0 or 1.
        int count = ((state.func_177229_b(WEAKENED)) && !PinklyConfig.DropFrequency.FREQUENT.hit(rand))? 0 : 1;
        if (count>0) count = func_149679_a(fortune,rand);
        return count;
    }

    @Override
    public Item func_180660_a(final IBlockState state, final Random rand, final int fortune) {
        Item item = super.func_180660_a(state,rand,fortune);
        // Half the time, a weakened heart drops a beanstalk log instead of the superclass item.
        if ((state.func_177229_b(WEAKENED)) && rand.nextBoolean()) {
            item = Item.func_150898_a(PinklyItems.beanstalk_log);
        }
        return item;
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return alterateMetaFlag();
    }

    @Override
    protected void addSquirmyDrops(List<ItemStack> drops, World world, BlockPos pos, IBlockState state, final int fortune) {
        // Records whether the heart itself dropped before any extras are added, because mulch is
        // only considered when it did not.
        final boolean blockDropped = !drops.isEmpty();
        // Picks one of the 16 slots uniformly. initDrops places at most six real items, so at
        // least ten slots are empty and most picks add nothing.
        final int i = world.field_73012_v.nextInt(_DROPS.length);
        final ItemStack item = _DROPS[i];
        // Copies the stack so the shared template in _DROPS is never handed out or altered.
        if (!item.func_190926_b()) drops.add(item.func_77946_l());
        // Mulch is a consolation for an empty pick. It needs no heart drop, fortune above 1, an
        // unweakened heart and a position that passes the real-position check. Fortune 3 or higher
        // adds 0 or 1 extra, giving 1–2 mulch.
        if (item.func_190926_b() && !blockDropped && fortune>1 
                && !state.func_177229_b(WEAKENED) && MinecraftGlue.isLikelyRealPosition(world,pos)) {
            int n = 1;
            if (fortune>2) n += world.field_73012_v.nextInt(2);
            drops.add(new ItemStack(PinklyItems.stalk_heart_mulch,n));
        }
    }

    @Override
    protected int xpDropped(IBlockState state, Random rand) {
        // Weakened hearts give no experience; others give a random amount between 0 and 4.
        return (state.func_177229_b(WEAKENED))? 0 : MathHelper.func_76136_a(rand,0,4);
    }

    private void respondToDirectLooting(World world, EntityPlayer player, BlockPos pos, IBlockState state) {
        final Random rand = player.func_70681_au();
        // There is a one in eight chance of bad luck for 180, at amplifier 0 or 1.
        if (rand.nextInt(8)==0) {
            final int amplifier = rand.nextInt(2);
            MinecraftGlue.Potions.addStubbornPotionEffect(player,MinecraftGlue.Potion_badLuck,180,amplifier,false,false);
        }
        final BeanstalkUtils.LootAndDefendersCheck check = new BeanstalkUtils.LootAndDefendersCheck(world,_preciousesName);
        // The check collects dormant defenders during the scan, and finish settles the result,
        // including whether loot was found; defenders wake only when loot was found and at least
        // one defender exists.
        final List<PinklyBlock.BlockXyz> dormant_defenders = PinklyBlock.getAllSurroundingXyz(world, pos, check, 2, -1, true, null);
        check.finish(dormant_defenders);
        if (check.foundLoot() && !dormant_defenders.isEmpty()) {
            // On lightweight difficulty, or for a weakened heart, only half the defenders wake,
            // rounded down.
            final boolean lightweight = MinecraftGlue.isLightweightDifficulty(world) || state.func_177229_b(WEAKENED);
            if (lightweight && dormant_defenders.size()>1) {
                // wake only a random half of the defenders
                int i = dormant_defenders.size()>>1;
                Collections.shuffle(dormant_defenders,rand);
                do {
                    --i;
                    final PinklyBlock.BlockXyz xyz_defender = dormant_defenders.get(i);
                    // Each defender's stored data is the block state it is set to when woken.
                    world.func_175656_a(xyz_defender.pos,(IBlockState)xyz_defender.data);
                } while (i>0);
            } else {
                for (final PinklyBlock.BlockXyz xyz_defender : dormant_defenders) {
                     world.func_175656_a(xyz_defender.pos,(IBlockState)xyz_defender.data);
                }                
            }
        }
        // Players who are already levitating get no new cloud. Players who can fly get amplifier
        // -2 instead of 0.
        if (!player.func_70644_a(MinecraftGlue.Potion_levitation)) {
            final int amplifier = MinecraftGlue.getPlayerCanFly(player,true)? -2 : 0;
            InfestedBlockHelper.spawnRemnantCloud(world,pos,-1,MinecraftGlue.PotionType_harmless,
                           MinecraftGlue.Potions.newPotionTypeEffect(MinecraftGlue.Potion_levitation,30,amplifier));
        }
    }

    @Override
    protected void addExhaustionFromHarvesting(IBlockState state, EntityPlayer player) {
        player.func_71020_j((state.func_177229_b(WEAKENED))? 0.20f : 0.50f);
    }

    @Override
    public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, @Nullable TileEntity te, ItemStack with) {
        if (MinecraftGlue.isaServerWorld(world)) {
            // Rolls 0–3 groan, with rolls 0–1 passing true, and rolls 4–7 stay silent. The looting
            // response runs whatever the roll, and the superclass harvest always follows, on
            // client and server alike.
            final int roll = world.field_73012_v.nextInt(8);
            if (roll<4) MinecraftGlue.Effects.playCreepyGroan(world,player,(roll<2));
            respondToDirectLooting(world,player,pos,state);
        }
        super.func_180657_a(world,player,pos,state,te,with);
    }

    @Override
    public void func_176199_a(World world, BlockPos pos, Entity entity) {
        if (MinecraftGlue.isaServerWorld(world) && (entity instanceof EntityPlayer)) {
            // On a server world, there is one chance in 64 per call of a groan at a player.
            final int roll = world.field_73012_v.nextInt(64);
            if (roll==0) MinecraftGlue.Effects.playCreepyGroan(world,(EntityPlayer)entity,false);
        }
    }
    
    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block neighborblock, BlockPos neighborpos) {
        if (MinecraftGlue.isaClientWorld(world) && state.func_177230_c()==this) {
        }
    }

    public static final ItemStack regular(int amount) {
        return new ItemStack(PinklyItems.beanstalk_heart_block,amount);
    }

    /**
     * Builds heart stacks with meta 1, while regular() uses the default meta.
     */
    public static final ItemStack weakened(int amount) {
        return new ItemStack(PinklyItems.beanstalk_heart_block,amount,1);
    }

    // -- Internal implementation ---------------

    final static private ItemStack[] _DROPS = new ItemStack[16];

    /**
     * Fills _DROPS with four base items plus up to two other gold nuggets from the ore dictionary.
     * It then pads the list with empty stacks to 16 and shuffles before copying.
     */
    static final void initDrops() {
        final List<ItemStack> drops = new ArrayList<>(24);
        drops.add(new ItemStack(PinklyItems.slime_droplet));
        drops.add(new ItemStack(PinklyItems.silverfish_dust));      
        drops.add(new ItemStack(PinklyItems.stalk_heart_worm));     
        drops.add(new ItemStack(MinecraftGlue.Items_gold_nugget));
        int nuggetCount = 0;
        for (final ItemStack nugget : OreDictionary.getOres("nuggetGold")) {
            // Skips the vanilla nugget, which is already added, and wildcard entries, which name
            // no single item variant.
            if ((nugget.func_77973_b()==MinecraftGlue.Items_gold_nugget)
                    || nugget.func_77960_j()==OreDictionary.WILDCARD_VALUE) continue; //NOTE: vanilla variant already added
            drops.add(nugget.func_77946_l());
            if (++nuggetCount==2) {
                break;
            }
        }
        final int n = drops.size();
        // Pads to exactly 16 entries so the copy loop below can read every index.
        for (int i=0;i<_DROPS.length-n;i++) drops.add(MinecraftGlue.ItemStacks_NULLSTACK());
        Collections.shuffle(drops, PinklyBlock.randrand(null));
        for (int i=0;i<_DROPS.length;i++) {
            _DROPS[i] = drops.get(i);
        }
    }
    
    /**
     * Display name passed to LootAndDefendersCheck, taken from a translation with a default in the
     * constructor.
     */
    protected String _preciousesName;
}
