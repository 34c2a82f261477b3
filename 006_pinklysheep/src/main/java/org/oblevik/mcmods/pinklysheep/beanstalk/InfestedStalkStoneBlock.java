/*
 * Defines beanstalk stalkstone, a variant of infested cobblestone whose default age is 8, plus
 * static helpers that spawn guardians against a player. When a player breaks it on a server world,
 * summonProtectors may spawn equipped vexes around that player. The block's trait overrides tune
 * the parent's age-driven hooks: silverfish count, remnant dust cloud, seed drops, spread rule,
 * and torch and side solidity. Sword vexes summoned while besieged store a resurrection entity id
 * and a home position in entity NBT, which summonResurrectedProtectors later reads back from such
 * a vex to spawn a replacement. Vexes and resurrected mobs carry the _BEANSTALK_MARKERS tag; bats
 * from summonNuisances do not.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIMoveTowardsTarget;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityVex;
import net.minecraft.entity.passive.EntityBat;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.fluids.InfestedBlockHelper;
import org.oblevik.mcmods.pinklysheep.fluids.InfestedCobblestoneBlock;
import org.oblevik.mcmods.pinklysheep.fluids.SlurryBlock;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;

/**
 * Infested stalkstone (corrupted cobblestone) belonging to a beanstalk.
 */
public final class InfestedStalkStoneBlock extends InfestedCobblestoneBlock implements IBeanstalkBlock {

    /**
     * Entity NBT keys shared by the summon methods: summonProtectors writes all three, and
     * summonResurrectedProtectors reads the two resurrection keys and writes the marker.
     */
    static final String _BEANSTALK_MARKERS = "pinklysheep:ibeanstalk_born"; //marks mobs as born of a beanstalk
    static final String _RESURRECTION_ASID = "pinklysheep:iresurrect_asid"; //special vex NBT resurrection data
    static final String _RESURRECTION_HOME = "pinklysheep:iresurrect_home"; 
    /**
     * Cap on hard-to-kill mobs near the player; at this count or more, summonProtectors spawns
     * nothing.
     */
    private static final int _MAX_HTK_MOBS = 5;

    public InfestedStalkStoneBlock() {
        super("infested_stalkstone", new ItemStack(PinklyItems.fetid_mulch));
        // Default state uses age 8, the same value as the creative-tab stack's metadata, so placed
        // and listed blocks start in the dust-cloud age range.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(AGE, 8));
        func_149647_a(MinecraftGlue.CreativeTabs_decorations);
        func_149711_c(0.0F);
    }

    //Special beanstalk block domain traits

    @Override
    public boolean canSustainLeaves(IBlockState state, IBlockAccess world, BlockPos pos) { return true; }

    @Override
    public boolean canSilkHarvest(World w, BlockPos pos, IBlockState state, EntityPlayer player) { return false; }

    //summon protectors when a player harvests this block
    @Override
    public void func_176208_a(World w, BlockPos pos,IBlockState state, EntityPlayer player) 
    {
        // Passes besieged=false, so on lightweight difficulty no vexes come from an ordinary
        // harvest.
        if (MinecraftGlue.isaServerWorld(w) && (player!=null))
            summonProtectors(w,pos,player,false);
    }

    @Override
    protected int getQuantitySilverfishSpawned(World w, IBlockState state, int age, int fortune)
    {
        // Ages 8 and 9 give 2+4=6 silverfish; every other age gives 2+2=4.
        return 2+((age==8)||(age==9) ? 4 : 2);
    }

    @Override
    protected boolean hasRemnantDustCloudDamage(World w,IBlockState state, int age)
    {
        return (age>=8);
    }

    @Override
    protected void doHollowedRemnantDustCloudDamage(World w, BlockPos pos, IBlockState state, int min_dose)
    {
        PotionType sedation=(w.func_175659_aa()==EnumDifficulty.HARD) ?
                            PinklyPotions.STRONG_SEDATION : PinklyPotions.SEDATION;
        // The cloud carries sedation (the strong form on HARD) for 1800, plus a wither effect
        // built from 30 and the caller's min_dose.
        InfestedBlockHelper.spawnRemnantCloud(w, pos, 1800, sedation, MinecraftGlue.Potions.newPotionTypeEffect(MinecraftGlue.Potion_wither,30,min_dose));
    }

    /**
     * Adds random mob drops at the configured green seed survival rate.
     *
     * @see InfestedBlockHelper#addRandomMobDrops
     */
    @Override
    public void addViableSeedDrops(List<ItemStack> out, World w, IBlockState state, int fortune)
    {
        PinklyConfig.DropFrequency rate=PinklyConfig.getInstance().rateForGreenSeedSurvival();
        // The second frequency is fixed at NEVER; only the configured green-seed survival rate
        // varies.
        InfestedBlockHelper.addRandomMobDrops(w, out, fortune, rate, PinklyConfig.DropFrequency.NEVER);
    }  

    @Override
    protected Predicate<PinklyBlock.BlockXyz> spreadCheck()
    {
        return SlurryBlock.IsCorruptible.check_rotten;
    }

    @Override
    public boolean canPlaceTorchOnTop(IBlockState state, IBlockAccess world, BlockPos pos) {
        // Only ages 0 and 1 accept torches; because isSideSolid reuses this rule, default age-8
        // blocks report no solid sides.
        return getAge(state)<2;
    }    

    @Override
    public boolean isSideSolid(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return canPlaceTorchOnTop(state,world,pos);
    }

    @Override
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> results) {
        results.add(new ItemStack(this,1,8));
    }
    
    @Override
    public String[] getInventoryRenderingNames() { return new String[] {oid()}; }

    //Beanstalk creation support
    //
    //

    public static final Predicate<Entity> selectHardToKill = new Predicate<Entity>() {
        @Override
        public boolean apply(Entity e) {
            return e.func_70089_S() && MobZapHelper.isHardToKill(e,true);
        }
    };
    
    private static final ItemStack protectorWeapon(EntityPlayer player) {
        ItemStack weapon=new ItemStack(PinklyItems.beanstalk_harvester);
        // Sharpness is set two below that enchantment's reported maximum level.
        weapon.func_77966_a(MinecraftGlue.Enchantment_sharpness, MinecraftGlue.Enchantment_sharpness.func_77325_b()-2);
        weapon.func_77966_a(MinecraftGlue.Enchantment_fireAspect, 1);
        return weapon;
    }

    private static final ItemStack protectorHelmet(boolean fire, boolean thorns) {
        ItemStack helmet=new ItemStack(MinecraftGlue.Items_golden_helmet);
        // Unbreaking is 4 on the fire variant and 5 otherwise; projectile protection goes one
        // above its reported maximum.
        helmet.func_77966_a(MinecraftGlue.Enchantment_unbreaking, fire ? 4 : 5);
        helmet.func_77966_a(MinecraftGlue.Enchantment_projectile_protection,MinecraftGlue.Enchantment_projectile_protection.func_77325_b()+1);
        // The fire variant trades protection down to 3 for maximum fire protection; otherwise
        // protection is at its maximum.
        if (fire) {
            helmet.func_77966_a(MinecraftGlue.Enchantment_protection,3);
            helmet.func_77966_a(MinecraftGlue.Enchantment_fireProtection,MinecraftGlue.Enchantment_fireProtection.func_77325_b());
        } else {
            helmet.func_77966_a(MinecraftGlue.Enchantment_protection,MinecraftGlue.Enchantment_protection.func_77325_b());
        }
        if (thorns) 
            helmet.func_77966_a(MinecraftGlue.Enchantment_thorns,3);
        return helmet;
    }
    
    /**
     * Builds one tag from BeanstalkGenerator's key base and the formatted coordinates of the
     * source position; summonProtectors computes it once and stamps it on every vex of that call.
     */
    private static String getBirthdayMarkerForProtectors(BlockPos location) {
        String keyBase=BeanstalkGenerator.getNewKeyBase();
        String xyz=MinecraftGlue.Strings.translateFormatted("jumpto.xyz",location.func_177958_n(),location.func_177956_o(),location.func_177952_p());
        return MinecraftGlue.Strings.translateFormatted("tooltip.itemsuffix.string", keyBase, xyz);
    }

    private static String getVexName(Random rand) {
        String name;
        
        // About one name in four comes from FFFF with the protector message key; the rest come
        // from VEXS with the vex key.
        if (rand.nextFloat()<0.25f) {
            name=BeanstalkUtils.FFFF[rand.nextInt(BeanstalkUtils.FFFF.length)];
            name=MinecraftGlue.Strings.translateFormatted("msg.beanstalk.protector", name);
        } else {
            name=BeanstalkUtils.VEXS[rand.nextInt(BeanstalkUtils.VEXS.length)];
            name=MinecraftGlue.Strings.translateFormatted("msg.beanstalk.protector.vex", name);
        }
        
        return name;
    }
    
    public static final void summonProtectors(World world, BlockPos source, EntityPlayer player, boolean besieged) {
        final boolean lightweightDifficulty=MinecraftGlue.isLightweightDifficulty(world);
        
        // A besieged call ignores the lightweight-difficulty block, but the player must still pass
        // getPlayerInSurvival.
        if ((besieged||!lightweightDifficulty) && MinecraftGlue.getPlayerInSurvival(player)) {
            final Random rand=player.func_70681_au();
            final float ouchThreshold=world.func_175649_E(source).func_180170_c();
            // Looks for hard-to-kill mobs, other than the player, in the player's bounding box
            // grown by 3 on x and z and 2 on y.
            List<Entity> monsters=world.func_175674_a(player,player.func_174813_aQ().func_72314_b(3.0d, 2.0d, 3.0d), selectHardToKill);
            if (monsters.size()<_MAX_HTK_MOBS) {
                // Base count is 1 on lightweight difficulty, else 3, plus one with probability
                // 0.55 times the local difficulty value. For example, a value of 0.5 gives a 27.5%
                // chance of 4 vexes instead of 3.
                int count=(lightweightDifficulty) ? 1 : 3;
                if (rand.nextFloat()<(0.55f*ouchThreshold))
                    ++count;
                final ItemStack shinysword=protectorWeapon(player);
                final ItemStack helmet=protectorHelmet(true,rand.nextBoolean());
                // Health scaling never drops below the default player maximum, so low-health
                // players still face full-strength vexes.
                final double base_health=Math.max(MinecraftGlue.DEFAULT_MAX_PLAYER_HEALTH(),player.func_110138_aP());
                final String entitymarker=getBirthdayMarkerForProtectors(source);
                //
                for(int n=0;n<count;++n) {
                    EntityVex vex=new EntityVex(world);
                    // Each vex spawns 2 blocks above the player, offset -2..1 on x and +2..5 on z.
                    BlockPos vpos=new BlockPos(player).func_177982_a(-2+rand.nextInt(4), 2, 2+rand.nextInt(4));
                    boolean limitedLife=true;
                    vex.func_174828_a(vpos, 0f, 0f);
                    vex.func_180482_a(world.func_175649_E(new BlockPos(vpos)), (IEntityLivingData)null);
                    vex.func_184201_a(EntityEquipmentSlot.HEAD,helmet.func_77946_l());
                    MobZapHelper.setDeathLootTable(vex,PinklyItems.loot_beanstalk_vex);
                    // Even-indexed vexes always get the sword, and odd ones only with chance 0.2
                    // times the local difficulty value. With count 4, indices 0 and 2 are certain
                    // swipers.
                    if ((n%2==0)||(rand.nextFloat()<(0.2f*ouchThreshold))) { //swiper
                        vex.func_184201_a(EntityEquipmentSlot.MAINHAND,shinysword.func_77946_l());
                        vex.func_184642_a(EntityEquipmentSlot.MAINHAND,0.0625f);
                        // Only the first vex becomes the persistent 2.1x-health captain with
                        // permanent strength, and only when more than one vex spawns. Lightweight
                        // difficulty's single vex is therefore always an ordinary 1.1x swiper with
                        // a lifetime.
                        if ((n==0) && (count>1)) {
                            limitedLife=false;
                            vex.func_110163_bv();
                            vex.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(2.1d*base_health); 
                            vex.func_70690_d(MinecraftGlue.Potions.newForeverEffect(MinecraftGlue.Potion_strength,0));
                        } else {
                            // With a base of 20, ordinary swipers get 22 max health and a 5.2
                            // attack attribute, while the captain gets 42.
                            vex.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1.1d*base_health);
                            vex.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(0.26d*base_health);
                            if (!BeanstalkUtils.isLucky(player,true)&&(rand.nextFloat()<0.334f))
                                vex.func_70690_d(MinecraftGlue.Potions.newPotionTypeEffect(MinecraftGlue.Potion_invisibility,30,0));
                        }
                        // Refills health after the attribute change so the vex starts at its new
                        // maximum.
                        vex.func_70606_j(vex.func_110138_aP());
                        
                        if (besieged) {
                            // Only besieged swipers get the blaze id and source-position home that
                            // summonResurrectedProtectors later reads.
                            vex.getEntityData().func_74778_a(_RESURRECTION_ASID,EntityList.func_191306_a(EntityBlaze.class).toString());
                            vex.getEntityData().func_74783_a(_RESURRECTION_HOME,new int[] { source.func_177958_n(),source.func_177956_o(),source.func_177952_p() });
                        }
                    }
                    if (!lightweightDifficulty) {
                        // Off lightweight difficulty, every vex gains absorption equal to 11% of
                        // its max health. A 42-health captain, for example, gains 4.62.
                        float buff=0.11f*vex.func_110138_aP();
                        vex.func_110149_m(vex.func_110139_bj()+buff);
                    }
                    vex.getEntityData().func_74778_a(_BEANSTALK_MARKERS,entitymarker);
                    vex.func_70624_b(player); //focus
                    vex.func_190651_g(vpos); //for lone wolfing
                    if (limitedLife)
                        vex.func_190653_a(MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER()*(180+rand.nextInt(256)));
                    //
                    vex.func_96094_a(getVexName(rand));
                    vex.func_184642_a(EntityEquipmentSlot.HEAD,0.0f); //never drop the helmet
                    world.func_72838_d(vex);
                    // Kept after the spawn call, as marked.
                    vex.func_70642_aH(); //last
                } //loop
            } //min
        } //online survivalist
    }
 
    static final void summonResurrectedProtectors(World world, EntityLiving from, @Nullable EntityPlayer player) {
        // Reads the id written by summonProtectors; the replacement comes only from EntityList's
        // lookup of that id.
        ResourceLocation asid=new ResourceLocation(from.getEntityData().func_74779_i(_RESURRECTION_ASID));
        EntityLiving mob=MinecraftGlue.toMob(EntityList.func_188429_b(asid,world),true);
        if (mob!=null) {
            Random rand=(player!=null) ? player.func_70681_au() : randrand(world);
            // The replacement lands offset -1..2 on x, 0..2 on y and 1..4 on z from the source
            // vex.
            BlockPos mpos=new BlockPos(from).func_177982_a(-1+rand.nextInt(4),rand.nextInt(3),1+rand.nextInt(4));
            mob.func_174828_a(mpos,0f,0f);
            mob.func_180482_a(world.func_175649_E(new BlockPos(mpos)), (IEntityLivingData)null);
            if (mob.func_184222_aU()) {
                // Mobs for which func_70045_F returns false get the fire helmet variant; thorns
                // has a 1-in-4 chance.
                ItemStack helmet=protectorHelmet(!mob.func_70045_F(),rand.nextInt(4)==0);
                mob.func_184201_a(EntityEquipmentSlot.HEAD,helmet);
                mob.func_184642_a(EntityEquipmentSlot.HEAD,0.0f); //never drop the helmet
                float maxhealth=mob.func_110138_aP()+from.func_110138_aP();
                // Max health is the mob's own plus the source vex's, but never below 70.
                mob.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(Math.max(7.0d*10.0d,maxhealth));
                mob.func_70690_d(MinecraftGlue.Potions.newForeverEffect(MinecraftGlue.Potion_strength,0));
                mob.func_70606_j(mob.func_110138_aP());
                if (mob instanceof EntityCreature) {
                    int[] xyz=from.getEntityData().func_74759_k(_RESURRECTION_HOME);
                    // Only a three-element array is used as a home; the mob is then kept within 16
                    // blocks of it.
                    if (xyz.length==3) {
                        BlockPos home=new BlockPos(xyz[0],xyz[1],xyz[2]);
                        ((EntityCreature)mob).func_175449_a(home,16);
                    }
                }
                mob.func_110163_bv();
            }
            //
            mob.getEntityData().func_74778_a(_BEANSTALK_MARKERS,getBirthdayMarkerForProtectors(mpos));
            // Targeting is skipped when the player is null or fails func_70089_S, but the mob is
            // still spawned.
            if (player!=null && player.func_70089_S())
                mob.func_70624_b(player); //focus
            //
            String name=BeanstalkUtils.FFFF[rand.nextInt(BeanstalkUtils.FFFF.length)];
            mob.func_96094_a(MinecraftGlue.Strings.translateFormatted("msg.beanstalk.protector.resurrected",name));
            world.func_72838_d(mob);
            mob.func_70642_aH(); //last
        }
    }
    
    public static final void summonNuisances(World world, BlockPos source, EntityPlayer player, boolean besieged) {
        if (besieged || MinecraftGlue.getPlayerInSurvival(player)) {
            final Random rand=randrand(world);
            // Four bats when besieged or on HARD, otherwise two.
            final int count=(besieged||world.func_175659_aa()==EnumDifficulty.HARD) ? 4 : 2;
            for(int n=0;n<count;++n) {
                EntityBat bat=new EntityBat(world);
                // The offsets are clamped to 0.1..0.5 on x and z and 0.1..1.0 on y, with a random
                // sign on y, placing bats near the player's eye height.
                float dx=MathHelper.func_76131_a(rand.nextFloat(),0.1f,0.5f);
                float dy=MathHelper.func_76131_a(rand.nextFloat(),0.1f,1.0f) * (rand.nextBoolean() ? 1.0f : -1.0f);
                float dz=MathHelper.func_76131_a(rand.nextFloat(),0.1f,0.5f);
                bat.func_70012_b(player.field_70165_t-dx, player.field_70163_u+player.func_70047_e()+dy, player.field_70161_v+dz, world.field_73012_v.nextFloat()*360.0f, 0f);
                bat.func_180482_a(world.func_175649_E(new BlockPos(bat)), (IEntityLivingData)null);
                String name=BeanstalkUtils.FFFF[rand.nextInt(BeanstalkUtils.FFFF.length)];
                bat.func_96094_a(MinecraftGlue.Strings.translateFormatted("msg.beanstalk.protector.bat",name));
                // Adds a priority-1 move-towards-target task, speed 1.0 and range 32, through a
                // FakeEntityNuisanceBat wrapper around the bat.
                bat.field_70714_bg.func_75776_a(1,new EntityAIMoveTowardsTarget(new FakeEntityNuisanceBat(world,bat),1.0d,32f));
                bat.func_70624_b(player); //focus 
                world.func_72838_d(bat);
            }
        }
    }
    
}
