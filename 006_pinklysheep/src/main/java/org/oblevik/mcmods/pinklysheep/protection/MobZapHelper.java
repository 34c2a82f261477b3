package org.oblevik.mcmods.pinklysheep.protection;

import com.google.common.base.Predicate;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockSilverfish;
import net.minecraft.block.state.IBlockState;
import net.minecraft.command.CommandKill;
import net.minecraft.command.ICommandSender;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIAvoidEntity;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.ai.EntityAICreeperSwell;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILeapAtTarget;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.AbstractSkeleton;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityGuardian;
import net.minecraft.entity.monster.EntityMagmaCube;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.CombatRules;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootTableList;
import net.minecraftforge.common.ISpecialArmor;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.potions.EffectsHelper;

/**
 * Helper code supporting hostile mob zapping used by our various mod items.
 */
public final class MobZapHelper {

    // The default damage a slurry blast does to unprotected targets
    public static final float _HURT_DAMAGE = 8F;

    /** The default damage a slurry blast does to known bosses */
    public static final float _BOSS_DAMAGE = 25F;
    
    /** The default damage a bone attack imparts... */
    public static final float _BONE_DAMAGE = 10F;

    /**
     * The threshold health for 'strong' hostiles regardless of armor.
     * 
     * By default above 12 hearts a mob will be considered strong. 
     */
    public static final float _MIN_HEALTH_HTK_MOB = 24F;

    /**
     * The threshold health for very strong hostiles regardless of armor.
     * 
     * By default above 24.5 hearts (49HP) a mob will be considered 'very strong'.
     */
    public static final float _SERIOUS_HEALTH_HTK_MOB = 49F;

    private static final int _MAX_BLUDGEONED_XP = 10;

    /**
     * Ensures the mob zapping helper methods are correctly initialized. 
     */
    static final void init(PinklyConfig config) {
        initHitDamageLookupField(config);
        initCreeperSplodyRangeField(config);
        initGetXpDroppedMethod(config);
        initGetLootTableMethod(config);
        initOnFireTicksLookupField(config);
        initThrowableThrowerLookupField(config);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Gotta Have Lasting Attention...
    ////////////////////////////////////////////////////////////////////////////
    
    static final float getAttributeValue(EntityLivingBase e, IAttribute attr) {
        // A mob without the attribute reads as 0.
        IAttributeInstance ai = e.func_110148_a(attr);
        return (ai != null) ? (float)ai.func_111126_e() : 0F;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Zombies (and Others) Know When to Fold Them
    ////////////////////////////////////////////////////////////////////////////

    // dev and SRG names of EntityLivingBase's 'recentlyHit' field
    //
    static final String[] _RECENTLYHIT_FIELDS = {
        "recentlyHit", "field_70718_bc"};
    static Field _recentlyHitField = null;

    // Look up the 'recentlyHit' field once so later hits can adjust it via reflection.
    //
    private static void initHitDamageLookupField(PinklyConfig config) {
        if (_recentlyHitField == null) {
            Field[] fields = EntityLivingBase.class.getDeclaredFields();
            for (Field f: fields) {
                // NOTE: don't accidentally match like named fields of wrong types...
                //
                if (f.getType()==int.class && (_RECENTLYHIT_FIELDS[0].equals(f.getName())||
                                               _RECENTLYHIT_FIELDS[1].equals(f.getName()))) {
                    f.setAccessible(true);
                    _recentlyHitField = f;
                    FMLLog.fine("SlurriedDeath has detected EntityLivingBase's 'recentlyHit' field OK");
                }
            }
        }
    }

    /**
     * Attempt to have a mob be more hit than damaged when attacked by a player.
     *
     * @param entity the entity to flip
     * @param damageFactor the scaled factor for the mob flip.
     * @return true if the flip operation was completed
     */
    public static final boolean flipHitDamage(Entity entity, float damageFactor) {
        // Both a found field and an accessible flag are needed before any write is tried.
        if (_recentlyHitField != null && _recentlyHitField.isAccessible()) {
            int worked = 0;
            // The product is truncated toward zero and then capped at MAX_HIT_DAMAGE. A zero or
            // negative damageFactor gives hits <= 0, which returns false without touching the
            // field.
            int hits = (int)(MinecraftGlue.SLURRY_HIT_DAMAGE() * damageFactor);
            if (hits > MinecraftGlue.MAX_HIT_DAMAGE()) {
                hits = MinecraftGlue.MAX_HIT_DAMAGE();
            }
            if (hits <= 0) {
                return false;
            }
            try {
                int i = _recentlyHitField.getInt(entity);
                // The counter is only raised when it is below half of the target value. With hits
                // = 100, a counter of 49 becomes 100, but a counter from 50 to 99 is left alone.
                // Success counts a readable field, not a write.
                if (i < (hits>>1)) {
                    _recentlyHitField.set(entity, hits);
                }
                worked++;
            } catch (Exception e) {
                // ignore and keep on going with the main effect...
                FMLLog.warning(ExceptionUtils.getRootCauseMessage(e));
            }
            return worked > 0;
        }
        return false;
    }

    /**
     * Attack the subject again right after a first hit by clearing its last damage amount;
     * its hurt resistance time is never extended by this second attack.
     *
     * @param hit the entity we're attacking
     * @param damage amount of damage to give to subject
     * @param from the damage source to lie about as attacker
     * @return true if the attack landed
     */
    public static final boolean secondaryAttack(@Nonnull EntityLivingBase hit, float damage, @Nonnull DamageSource from) {
        boolean successful = false;
        // The hurt-resistance time is saved before the hit so it can be restored afterwards.
        // Without that, a second attack landing right after the first would restart the
        // invulnerability window.
        int preResistantTime = hit.field_70172_ad;
        try {
            // lastDamage is reset to 0 so the hit is measured against zero and not against the
            // first hit's damage. If this reflection fails, the attack is never made and the
            // method returns false.
            ReflectionHelper.setPrivateValue(EntityLivingBase.class, hit, 0F, 
                                             new String[] {"lastDamage", "field_110153_bc"});
            successful = hit.func_70097_a(from, damage);
        } catch (Throwable e) {
            // ignore
        }
       // The hurt-resistance time is never left higher than it was before the attack. If the
       // attack raised it, it is lowered back, so chained secondary attacks stay possible.
       hit.field_70172_ad = Math.min(preResistantTime, hit.field_70172_ad);
       return successful;
    }

    ////////////////////////////////////////////////////////////////////////////
    // The Loot Goblins Are Loose
    ////////////////////////////////////////////////////////////////////////////
    
    static final String[] _GETLOOT_METHODNAME = {
        "getLootTable", "func_184647_J"
    };
    static Method _getLootTableMethod = null;
    
    private static void initGetLootTableMethod(PinklyConfig config) {
        if (_getLootTableMethod==null) {
            try {
                // If the lookup fails, the method stays null and getDeathLootTableFor always
                // returns null.
                _getLootTableMethod = ReflectionHelper.findMethod(EntityLiving.class, 
                                                                  _GETLOOT_METHODNAME[0], _GETLOOT_METHODNAME[1],
                                                                  new Class<?>[] { });
            } catch (Throwable e) {
                ;
            }
        }
    }

    /**
     * Get the death loot table for this mob or null if error (vanilla has loot table)
     * 
     * @param victim the entity (famous last words...)
     * @return the death loot table resource (or null if not possible)
     */
    @Nullable
    public static final ResourceLocation getDeathLootTableFor(@Nonnull EntityLiving victim) {
        ResourceLocation loot = null;
        // The try is the whole body of this if.
        if (_getLootTableMethod != null)
            try {
                Object rout = _getLootTableMethod.invoke(victim);
                // A result that is not a ResourceLocation, including null, is returned as null.
                if (rout instanceof ResourceLocation) {
                    loot = (ResourceLocation)rout;
                }
            } catch (Throwable e) {
                // may be null result from error
            }
        return loot;
    }

    /**
     * Eggage/Spawner helper is of course a silverfishy spawner egg...
     *
     * @param state the block state to test
     * @return true if looks like a mob block source of some kind (spawner, egg, or bug box)
     */
    public static boolean isSpawnerLikeBlock(IBlockState state) {
        return ((state.func_177230_c()==MinecraftGlue.Blocks_mob_spawner) ||
                (state.func_177230_c()==MinecraftGlue.Blocks_monster_egg) ||
                (state.func_177230_c() instanceof BlockSilverfish));
    }
    
    /**
     * Set the death loot table for this entity and reset its loot table seed.
     * 
     *  @param victim the entity to load with the given loot table
     *  @param lootTable the resource to set to be loot table
     *  @return true if the loot table was installed, otherwise false
     */
    public static final boolean setDeathLootTable(@Nonnull EntityLiving victim, ResourceLocation lootTable) {
        boolean worked = false;
        try {
            // The table is written before the seed. If the seed write fails, the table is already
            // changed but the method returns false.
            ReflectionHelper.setPrivateValue(EntityLiving.class, victim, lootTable, 
                                             new String[] {"deathLootTable", "field_184659_bA"});
            ReflectionHelper.setPrivateValue(EntityLiving.class, victim, 0L, 
                                             new String[] {"deathLootTableSeed", "field_184653_bB"});
            worked = true;
        }
        catch (Throwable e) {
            // don't really care if we failed, I guess...
        }
        return worked;
    }

    /**
     * Clear out the direct victim's death loot by installing the empty loot table.
     * 
     * @param victim the entity to clear
     */
    public static final void zeroDeathLootTable(@Nonnull EntityLiving victim) {
        // "minecraft:empty" is what is checked.
        //
        setDeathLootTable(victim, LootTableList.field_186419_a);
    }

    ////////////////////////////////////////////////////////////////////////////
    // I Didn't Know Experience Could Be So Much Stuff
    ////////////////////////////////////////////////////////////////////////////
    
    static final String[] _GETXP_METHODNAME = {
        "getExperiencePoints", "func_70693_a"
    };
    static Method _getExperienceMethod = null;
    
    private static void initGetXpDroppedMethod(PinklyConfig config) {
        if (_getExperienceMethod==null) {
            try {
                // If the lookup fails, getExperienceFor always returns null and dropBludgeonedXp
                // earns nothing.
                _getExperienceMethod = ReflectionHelper.findMethod(EntityLivingBase.class, 
                                                                   _GETXP_METHODNAME[0], _GETXP_METHODNAME[1],
                                                                   new Class<?>[] { EntityPlayer.class });
            } catch (Throwable e) {
                ;
            }
        }
    }

    /**
     * Get the base XP this mob should drop to this player (independent of damage).
     * 
     * @param source the mob that can drop XP
     * @param player used passed to getExperiencePoints
     * @return the base xp (or null if not accessible)
     */
    @Nullable
    public static final Integer getExperienceFor(@Nonnull EntityLivingBase source, EntityPlayer player) {
        Integer out = null;
        if (_getExperienceMethod != null)
            try {
                Object rout = _getExperienceMethod.invoke(source, player);
                // Any Number result is truncated to an int.
                if (rout instanceof Number) {
                    out = ((Number)rout).intValue();
                }
            } catch (Throwable e) {
                // may be null result from error
            }
        return out;
    }

    /**
     * Compute player XP for a bludgeoning attack against a target and possibly drop extra XP orbs. 
     * 
     * @param target the mob to base dropped xp on
     * @param attackingPlayer the player making the damaging attack
     * @param weapon weapon used to dispatch attack
     * @param fraction scaling applied to the weapon's durability left
     * @return true if some experience was earned
     */
    public static final boolean dropBludgeonedXp(@Nonnull EntityLivingBase target, 
                                                 @Nonnull EntityPlayer attackingPlayer,
                                                 @Nonnull ItemStack weapon, float fraction) {
        boolean something = false;
        // An entity that toMob does not accept earns no XP.
        EntityLiving mob = MinecraftGlue.toMob(target, true);
        if (mob != null) {
            // xp scales with the weapon's durability left and the given fraction
            //
            World world = mob.func_130014_f_();
            Integer xpI = getExperienceFor(mob, attackingPlayer);
            // no xp lookup available
            //
            if (xpI==null) {
                return false;
            }
            // A weapon that cannot be damaged counts as full durability (1). The result is then
            // scaled by fraction.
            float durability_left = weapon.func_77984_f() ? MinecraftGlue.ItemStacks_getDurabilityLeft(weapon) : 1F;
            durability_left = durability_left * fraction;
            // The 0.1 floor and the ceiling together mean any positive base XP gives at least 1.
            // Example: base 5 with durability times fraction of 0.25 gives ceil(1.25) = 2. A
            // fraction of 0 gives ceil(0.5) = 1.
            int xp = MathHelper.func_76123_f(Math.max(0.1F, durability_left) * xpI);
            xp = ForgeEventFactory.getExperienceDrop(mob, attackingPlayer, xp);
            // The return value reflects the XP after the Forge event but before the cap and the
            // config check. So it can be true when no orbs are spawned.
            something = xp > 0;
            if (PinklyConfig.getInstance().includeBludgeoningDrops()) {
                boolean toughen = PinklyConfig.getInstance().useToughBludgeonedXp();
                // The cap applies only to the orbs spawned here.
                if (xp > _MAX_BLUDGEONED_XP) {
                    xp = _MAX_BLUDGEONED_XP;
                }
                while (xp > 0) {
                    // Each pass takes away one orb's share, so the loop ends once xp reaches 0.
                    int dropped = EntityXPOrb.func_70527_a(xp);
                    xp -= dropped;
                    // Each orb spawns 0.1 to 0.5 blocks from the target's position on each axis.
                    EntityXPOrb orb = new EntityXPOrb(world, target.field_70165_t + (world.field_73012_v.nextFloat() * 0.4F) + 0.1F, target.field_70163_u + (world.field_73012_v.nextFloat() * 0.4F) + 0.1F, target.field_70161_v + (world.field_73012_v.nextFloat() * 0.4F) + 0.1F, dropped);
                    if (toughen) {
                        // sturdier, longer lived orbs
                        //
                        NBTTagCompound data = new NBTTagCompound();
                        // The orb is written out first so that its other saved fields survive.
                        // Only Health and Age are changed before it is read back in.
                        orb.func_70014_b(data);
                        data.func_74777_a("Health", (short)500);
                        data.func_74777_a("Age", (short)-12000);  // 10min * 60sec * 20ticks_per_sec
                        orb.func_70037_a(data);
                    }
                    world.func_72838_d(orb);
                }
            }
        }
        return something;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Off With Their Heads!
    ////////////////////////////////////////////////////////////////////////////

    @Nullable
    private static final Enchantment getBeheadingEnchantment() {
        Enchantment beheading = null;
        // A blank config name means no beheading enchantment. An unknown name gives whatever the
        // registry returns for it.
        String enchantName = PinklyConfig.getInstance().getPreferredBeheadingEnchantment(true);
        if (!StringUtils.isBlank(enchantName)) {
            beheading = Enchantment.field_185264_b.func_82594_a(new ResourceLocation(enchantName));
        }
        return beheading;
    }
    
    /**
     * Add to endemic list the configured beheading enchantment if there is one. 
     * 
     * @param endemicList the list of 'soft' endemic enchants for a particular class of items
     * @return <b>true</b> iff the beheading enchantment was added
     */
    public static final boolean addBeheadingEnchantIfPresent(Collection<Enchantment> endemicList) {
        boolean added = false;
        Enchantment beheading = getBeheadingEnchantment();
        if (beheading != null) {
            endemicList.add(beheading);
            added = true;
        }
        return added;
    }

    /**
     * Add to item's current enchantments the configured beheading enchantment at its max level. 
     * 
     * Only done if the enchantment exists and can be applied to the item. 
     * 
     * @param weapon the item that is having the beheading bonus added to it
     * @param stampIfDone <b>true</b> to add OffWithTheirHeads tag if <b>weapon</b> is enchanted
     * @return <b>true</b> if the enchantment was added
     */
    public static final boolean addBeheadingEnchantIfPresent(ItemStack weapon, boolean stampIfDone) {
        boolean added = false;
        Enchantment beheading = getBeheadingEnchantment();
        // The enchantment is added only if it can be applied to the weapon. It is merged at its
        // max level.
        if (beheading != null && beheading.func_92089_a(weapon)) {
            MinecraftGlue.Enchants.mergeEnchantmentToStack(beheading, beheading.func_77325_b(), weapon);
            if (stampIfDone) {
                weapon.func_77978_p().func_74757_a("OffWithTheirHeads", true);
            }
            added = true;
        }
        return added;
    }

    /**
     * Quick check if this weapon is stamped with the <code>OffWithTheirHeads</code> tag.
     * 
     * @param weapon the item being checked
     * @return <b>true</b> if the weapon has already been stamped with the tag
     */
    public static final boolean hasBeheadingEnchant(ItemStack weapon) {
        boolean has = false;
        // Empty or untagged stacks return false without reading a tag.
        if (!MinecraftGlue.ItemStacks_isEmpty(weapon) && weapon.func_77942_o()) {
            has = weapon.func_77978_p().func_74767_n("OffWithTheirHeads");
        }
        return has;
    }
    
    /**
     * Tag check that can fall back to looking for the beheading enchantment itself.
     * 
     * @param weapon the item being checked
     * @param check <b>true</b> to also look for the enchantment if the tag is missing
     * @return <b>true</b> if the weapon has the tag (or the enchantment when checked)
     * @see #hasBeheadingEnchant(ItemStack)
     */
    public static final boolean hasBeheadingEnchant(ItemStack weapon, boolean check) {
        boolean has = hasBeheadingEnchant(weapon);
        // The enchantment fallback runs only when the tag is missing and check is set.
        if (!has && check) {
            Enchantment e = getBeheadingEnchantment();
            if (e != null) {
                has = PinklyEnchants.has(weapon, e);
            }
        }
        return has;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Splodey Critters Be Gone
    ////////////////////////////////////////////////////////////////////////////

    static final String[] _XRADIUS_FIELDS = {
        "explosionRadius", "field_82226_g"};
    static Field _explosionRadiusField = null;
    
    private static void initCreeperSplodyRangeField(PinklyConfig config) {
        // When anti-mob functionality is off this field is never looked up, so
        // disarmCreeperThoroughly skips the radius zeroing below.
        if (!config.allowAntiMobFunctionality())
            return;
        
        if (_explosionRadiusField == null) {
            Field[] fields = EntityCreeper.class.getDeclaredFields();
            for (Field f: fields) {
                // NOTE: type of field we're comparing is a kind of
                // contract to ensure we go after the correct named field!
                //
                if (f.getType()==int.class && (_XRADIUS_FIELDS[0].equals(f.getName())||
                                               _XRADIUS_FIELDS[1].equals(f.getName()))) {
                    f.setAccessible(true);
                    _explosionRadiusField = f;
                    FMLLog.fine("CreeperKittens has detected EntityCreeper's 'explosionRadius' field OK");
                }
            }
        }
    }
    
    /**
     * Make the mob completely forget prior attack target(s). 
     * 
     * @param victim the mob to overly clear
     */
    public static void clearAttackTarget(@Nonnull EntityLiving victim) {
        // The mob's attack target and the related target fields are all nulled.
        victim.func_130011_c(null);
        victim.func_70604_c(null);
        victim.func_70624_b(null);
    }
    
    /**
     * Disable specified types of AI for this mob.  
     *
     * @param monster the mob
     * @param all true to disable all specified types (vs just targetTasks)
     * @param aiClass the specific AI class to disable
     */
    public static final void disarmAI(EntityLiving monster, boolean all, final @Nonnull Class<? extends EntityAIBase> aiClass) {
        try {
            // Target tasks are always stripped. Main tasks are stripped only when all is set. Each
            // list has its own try, so a failure on one does not skip the other.
            monster.field_70715_bh.field_75782_a.removeIf(entry -> aiClass.isInstance(entry.field_75733_a));
        } catch (Throwable e1) {
            // silent error
        }
        if (all) {
            try {
                monster.field_70714_bg.field_75782_a.removeIf(entry -> aiClass.isInstance(entry.field_75733_a));
            } catch (Throwable e1) {
                // silent error
            }
        }        
    }

    public static final void disarmAI(EntityLiving monster, boolean all, final @Nonnull String aiClassname) {
        try {
            monster.field_70715_bh.field_75782_a.removeIf(entry -> entry.field_75733_a.getClass().getName().contains(aiClassname));
        } catch (Throwable e1) {
            // silent error
        }
        if (all) {
            try {
                monster.field_70714_bg.field_75782_a.removeIf(entry -> entry.field_75733_a.getClass().getName().contains(aiClassname));
            } catch (Throwable e1) {
                // silent error
            }
        }
    }

    @SuppressWarnings("Duplicates")
    static final void disarmEntityAttackAI(@Nonnull EntityLiving monster, boolean terrify) {
        try {
            // Only the target-task list is filtered here.
            monster.field_70715_bh.field_75782_a.removeIf(entry ->
                    entry.field_75733_a instanceof EntityAIHurtByTarget ||
                            entry.field_75733_a instanceof EntityAINearestAttackableTarget ||
                            entry.field_75733_a instanceof EntityAIAttackMelee);
            // The avoid-player task is added only when terrify is set, func_175446_cd is false and
            // the mob is an EntityCreature, which the task's constructor needs. It goes into the
            // main tasks at priority 2.
            if (terrify && !monster.func_175446_cd() && monster instanceof EntityCreature) {
                monster.field_70714_bg.func_75776_a(2, new EntityAIAvoidEntity((EntityCreature)monster, EntityPlayer.class, 8.0F, 0.6D, 1.4D));
            }
        } catch (Throwable e1) {
            // silent error
        }
        // Only the first matching mob type gets its extra AI removed.
        if (MinecraftGlue.NPE.isaSpider(monster, true)) {
            disarmAI(monster, true, EntityAILeapAtTarget.class);
        }
        else if (monster instanceof EntityGuardian) {
            disarmAI(monster, true, "AIGuardianAttack");
        }
        else if (MinecraftGlue.NPE.isaBlaze(monster, true)) {
            disarmAI(monster, true, "AIFireballAttack");
            disarmAI(monster, true, "AIChargeAttack");
        }
        else if (monster instanceof EntityZombie) {
            ((EntityZombie)monster).func_184733_a(false);
        }
    }

    private static final void disarmEntityTargetAI(EntityLiving monster) {
        // just make sure any authored tasks related to targeting go away
        //
        disarmAI(monster, false, EntityAINearestAttackableTarget.class);
    }

    /**
     * Disarm general hostiles of their AI, attack, movement, and target cues. 
     * 
     * Short of actually knocking them out of the world this makes the mob as 
     * close to neutral as we can.
     * 
     * @param entity the mob to disarm
     * @param fully true to completely disarm the mob including setting target to null
     */
    public static final void disarmEntity(Entity entity, boolean fully) {
        // A full disarm accepts the broader isMonsterOrPiOoed test; a partial disarm needs
        // isMonster.
        if ((fully && MinecraftGlue.isMonsterOrPiOoed(entity)) || (!fully && MinecraftGlue.isMonster(entity))) {
            final EntityLiving entityLiving = (EntityLiving)entity;
            boolean isacreep = MinecraftGlue.NPE.isaCreeper(entity, true);
            // some mob types have special attack logic we must disarm
            if (isacreep) {
                disarmCreeperThoroughly(entity);
            } else {
                if (MinecraftGlue.NPE.isaSkeleton(entity, true)) {
                    ItemStack held = entityLiving.func_184614_ca();
                    // A skeleton with an empty hand or already holding an arrow is left alone.
                    // Otherwise it stops picking up loot, drops the held item 10% of the time, and
                    // is given a single arrow.
                    if (!MinecraftGlue.ItemStacks_isEmpty(held) && held.func_77973_b()!=MinecraftGlue.Items_arrow) {
                        entityLiving.func_98053_h(false);
                        if (entityLiving.func_70681_au().nextFloat() < 0.1f) {
                            entityLiving.func_70099_a(held, 0.0F);
                        }
                        entityLiving.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(MinecraftGlue.Items_arrow));
                    }
                } else {
                    if (entity instanceof EntityBlaze) { // no useful super class :(
                        EntityBlaze blaze = (EntityBlaze)entity;
                        blaze.func_70844_e(false);
                    }
                }
            }
            handleCustomHostiles(entity);
            // A partial disarm removes only nearest-target tasks. A full disarm strips the attack
            // AI without adding the avoid task.
            if (!fully) {
                disarmEntityTargetAI(entityLiving);
            }
            else {
                disarmEntityAttackAI(entityLiving, false);
            }
            // creepers already had their targets cleared above
            //
            if (fully && !isacreep) {
                clearAttackTarget(entityLiving);
            }
            if (fully) {
                // disarmed mobs no longer pick up loot
                entityLiving.func_98053_h(false);
            }
        }
    }

    /**
     * Calls <code>disarmEntity(entity, true)</code> for our anti-mob logic.
     * 
     * @param entity the mob to do the wee hour surgery on
     */
    public static final void disarmEntity(@Nullable Entity entity) {
        disarmEntity(entity, true);
    }

    /**
     * Kill this un-mortal soul with out dumping dead body. Accommodates bosses. 
     * 
     * @param entity the entity to do the business action on
     */
    public static final void killEntity(@Nullable Entity entity) {
        if (entity == null) {
            return;
        }
        // Boss-like entities go through the kill command's path. Everything else is marked dead
        // directly.
        if (MinecraftGlue.isBossLike(entity)) {
            new InternalKillCommand(entity).runOnKill();
            // show the death puff for non-boss living entities
            //
            if (entity.func_184222_aU() && entity instanceof EntityLiving) {
                ((EntityLiving)entity).func_70656_aK();
            }
        } else {
            entity.func_70106_y();
            if (entity instanceof EntityLiving) {
                ((EntityLiving) entity).func_70656_aK();
            }
        }
    }

    // Kills boss-like entities the way the kill command does.
    //
    public static final class InternalKillCommand extends CommandKill {
        private final Entity _victim;

        InternalKillCommand(Entity victim) {
            _victim = victim;
        }

        @Override
        public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
            runOnKill();
        }

        final void runOnKill() {
            try {
                _victim.func_174812_G();
            } catch (Throwable e) {
                // ignore
            }
        }
    }

    /**
     * The field is looked up by its dev name on the runtime class, and any failure is ignored.
     */
    private static final void zeroOutExplosionRadius(Entity creeper) {
        try {
            Field f = ReflectionHelper.findField(creeper.getClass(), "explosionRadius");
            f.setInt(creeper, 0);
        } catch (Throwable e) {
            // no panacea and no patience
        }
    }
    
    /**
     * Returns the fuse time read before any write, or -1 if the lookup fails. With clear set, the
     * field is overwritten only after it has been read.
     */
    private static final int maxOutFuseTime(Entity creeper, boolean clear) {
        int out = -1;
        try {
            Field f = ReflectionHelper.findField(EntityCreeper.class, "fuseTime", "field_82225_f", "br");
            out = f.getInt(creeper);
            if (clear) {
                f.setInt(creeper, 31767);
            }
        } catch (Throwable e) {
            // give up
        }
        return out;
    }

    private static final String[] _TIME_SINCE_IGNITED_FIELDS = {
        "timeSinceIgnited", "field_70833_d", "bq"
    };
    
    /**
     * Returns -1 if the field cannot be read.
     */
    private static final int getTimeSinceIgnited(EntityCreeper creeper) {
        int out = -1;
        try {
            out = ((Integer) ReflectionHelper.getPrivateValue(EntityCreeper.class, creeper, _TIME_SINCE_IGNITED_FIELDS));
        } catch (Throwable e) {
            // give up
        }
        return out;
    }

    @SuppressWarnings("Duplicates")
    private static final void handleCustomCreepers(EntityLiving creeper) {
        // Only entities outside the minecraft namespace are handled. Each mod branch applies its
        // own mix of radius, fuse and AI changes.
        ResourceLocation rLoc = EntityList.func_191301_a(creeper); // returns null if unknown entity type
        if (rLoc != null && !"minecraft".equals(rLoc.func_110624_b())) {
            String modid = rLoc.func_110624_b();
            String mobname = rLoc.func_110623_a();
            if (MinecraftGlue.ModIntegration.NATURA.is(modid)) {
                zeroOutExplosionRadius(creeper);
            }
            else if (MinecraftGlue.ModIntegration.PRIMITIVE_MOBS.is(modid)) {
                if ("rocket_creeper".equals(mobname)) {
                    zeroOutExplosionRadius(creeper);
                } else if ("support_creeper".equals(mobname)) {
                    disarmAI(creeper, true, "EntityAIBuffMob");
                } else if ("festive_creeper".equals(mobname)) {
                    disarmAI(creeper, true, "EntityAIThrowTNT");
                }
            }
            else if (MinecraftGlue.ModIntegration.EMBER_ROOT_ZOO.is(modid) ||
                     MinecraftGlue.ModIntegration.ENDER_ZOO.is(modid)) {
                maxOutFuseTime(creeper, true);
            }
            else if (MinecraftGlue.ModIntegration.NETHER_EX.is(modid)) {
                if ("monster_spore_creeper".equals(mobname)) {
                    zeroOutExplosionRadius(creeper);
                }
            }
            else if (MinecraftGlue.ModIntegration.SPECTRITE.is(modid)) {
                zeroOutExplosionRadius(creeper);
                maxOutFuseTime(creeper, true);
            }
        }
    }
    
    @SuppressWarnings("unused")
    private static final void handleCustomHostiles(Entity hostile) {
        // no custom hostiles need special handling at present
    }
    
    /**
     * Checks whether an ignited creeper's fuse is about burnt. Only valid on server side.
     * 
     * @return true if the creeper is ignited and its fuse is about or totally burnt
     */
    public static final boolean isCreeperLikelyToExplode(@Nonnull EntityCreeper creeper) {
        final int _IGNITED = 1;
        // Any state other than 1 returns false without reading either field.
        if (creeper.func_70832_p() != _IGNITED)
        {
            return false;
        }
        int ignitedTime = getTimeSinceIgnited(creeper); // how long ignited or -1 if error
        // After disarmCreeperThoroughly, the fuse read here is the overwritten value, not the
        // original one.
        int fuseTime = maxOutFuseTime(creeper, false) - 1;
        return (ignitedTime >= fuseTime);
    }
        
    /**
     * Take any creeper and reduce his bomb making skills to nil.
     *
     * @param entity the entity to check for being a zapped creeper
     */
    public static final void disarmCreeperThoroughly(@Nullable Entity entity) {
        if (entity == null) {
            return;
        }
        // A non-living entity skips effect removal, AI removal and target clearing.
        final EntityLiving living_entity = (entity instanceof EntityLiving) ? (EntityLiving)entity : null;
        if (living_entity != null) {
            MinecraftGlue.Potions.removeAllEffects(living_entity);
        }
        if (entity instanceof EntityCreeper) {
            EntityCreeper creeper = (EntityCreeper)entity;
            // The creeper state is set before the fuse is overwritten.
            creeper.func_70829_a(MinecraftGlue.CREEPER_NO_BOOM_STATE());
            maxOutFuseTime(creeper, true);
            // The radius is zeroed only when the field was found at init.
            if (_explosionRadiusField != null) {
                try {
                    _explosionRadiusField.setInt(creeper, 0);
                } catch (Exception e) {
                    /// Ignore
                }
            }
            // The MonkTame tag is written into the creeper's entity data only when that mod is
            // loaded.
            if (MinecraftGlue.ModIntegration.MONK_MOD.isLoaded()) {
                NBTTagCompound entityData = creeper.getEntityData();
                entityData.func_74757_a("MonkTame", true);
            }
        }
        if (living_entity != null) {
            disarmAI(living_entity, true, EntityAICreeperSwell.class);
            // This runs for every living entity, not just EntityCreeper subclasses, so mod
            // creepers with other base classes are still handled.
            handleCustomCreepers(living_entity); // just in case a mob mod has added new creeps...
            clearAttackTarget(living_entity);
        }
    }

    /**
     * Hit a mob touched by the lamp's light.
     * 
     * Non-boss mobs get the pink fury potion (stronger for hard to kill mobs) and are
     * partially disarmed. Every live mob then takes a hit (more for boss-like mobs); if that
     * lands, a player hit is flipped and a mob not already burning is set on fire.
     *
     * @param entityHit the surround hit by magic light
     * @param playerHit true if the hit is attributed to a player
     * @param source the source to list creature's death to
     * @param pinklyburn duration of secs to set the mob on fire (only if > 0)
     */
    public static final void onAmbientLampIntersect(Entity entityHit, boolean playerHit, DamageSource source,
                                                    int pinklyburn) {
        EntityLiving mob = MinecraftGlue.toMob(entityHit, true);
        if (mob != null && mob.func_70089_S()) {
            // only freak out non-bosses
            //
            if (!MinecraftGlue.isBoss(mob)) {
                // A hard-to-kill mob gets amplifier 2 for 60 secs, which also adds weakness. Other
                // mobs get amplifier 1 for 30 secs.
                int amplifier = isHardToKill(entityHit, false) ? 2 : 1;
                applyPinklyFuryPotion(mob, 15*2*amplifier, amplifier);
                disarmEntity(mob, false);
            }
            // Boss-like mobs take 25 and all others take 8.
            float hit_damage = MinecraftGlue.isBossLike(mob) ? MobZapHelper._BOSS_DAMAGE : MobZapHelper._HURT_DAMAGE;
            boolean kontinu = entityHit.func_70097_a(source, hit_damage);
            // Flipping and burning happen only when the hit actually lands.
            if (kontinu) {
                if (playerHit) {
                    MobZapHelper.flipHitDamage(entityHit, 1F);
                }
                // light hit target on fire if not already burning
                //
                if (!entityHit.func_70045_F() && pinklyburn > 0) {
                    entityHit.func_70015_d(pinklyburn);
                }
            }
        }
    }

    /**
     * Calls the source method with the <i>PinklyDamageSource.mobzapper</i> damage source and a 2 sec
     * pinkly burn duration.
     * 
     * @param entityHit the surround hit by magic light
     * @param playerHit true if the hit is attributed to a player
     * @see #onAmbientLampIntersect(Entity, boolean, DamageSource, int)
     */
    public static final void onAmbientLampIntersect(Entity entityHit, boolean playerHit) {
        onAmbientLampIntersect(entityHit, playerHit, PinklyDamageSource.mobzapper, 2);
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Lighting Up Time With Pink Burny Mobs
    ////////////////////////////////////////////////////////////////////////////////

    // Entity's fire ticks field is only reachable through reflection
    //
    @SuppressWarnings("SpellCheckingInspection")
    private static final String[]  _FIRETICKS_FIELDNAME = new String[] { "fire", "field_190534_ay" };
    
    static Field _fireTicksField = null;

    private static void initOnFireTicksLookupField(PinklyConfig config) {
        if (_fireTicksField==null) {
            try {
                _fireTicksField = ReflectionHelper.findField(net.minecraft.entity.Entity.class, _FIRETICKS_FIELDNAME);
            } catch (Throwable e) {
                // just ignore
            }
        }
    }

    public static final boolean setFireUnconditionally(EntityLivingBase entity, int duration_secs) {
        boolean oki = false;
        try {
            // If the init lookup failed, the lookup is retried on every call. A failed retry
            // throws, and the throw is caught and reported as false.
            Field f = _fireTicksField;
            if (f==null) {
                // lookup failed during init; try again
                //
                f = ReflectionHelper.findField(Entity.class, _FIRETICKS_FIELDNAME);
            }
            int cur = f.getInt(entity);
            int duration = duration_secs * MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();
            // An existing burn is never shortened. The result is still true when it was already
            // longer.
            if (cur < duration) {
                f.setInt(entity, duration);
            }
            oki = true;
        } catch (Throwable e) {
            // ignore
        }
        return oki;
    }
    
    /**
     * Set the target on fire for at least the given duration, even if it would normally not burn.
     *
     * Blazes are switched to their on-fire state as well.
     *
     * @param entity the creature to guarantee is set aflame
     * @param duration_secs the minimum number of secs the creature must burn
     * @param perm <code>true</code> to also strip the creature's fire immunity
     */
    public static final void setHellfireUnconditionally(EntityLivingBase entity, int duration_secs, boolean perm) {
        final boolean oki;
        // The blaze is switched to its on-fire state even if setting the burn fails.
        if (entity instanceof EntityBlaze) {
            ((EntityBlaze)entity).func_70844_e(true);
        }
        oki = setFireUnconditionally(entity, duration_secs);
        // strip fire immunity so the burn sticks
        //
        if (oki && perm) {
            // Fire immunity is cleared only after the burn was set, and only when perm is set.
            try {
                Field f = ReflectionHelper.findField(net.minecraft.entity.Entity.class, new String[] { "isImmuneToFire", "field_70178_ae" });
                f.setBoolean(entity, false);
            } catch (Throwable e) {
                // ignore
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Ghost Busting Pew Pews
    ////////////////////////////////////////////////////////////////////////////

    private static final String[] _THROWER_FIELDNAME = {
        "thrower", "field_70192_c"
    };
    private static final String[] _THROWER_NAME_FIELDNAME = {
        "throwerName", "field_85053_h"
    };
    
    static Field _throwableThrowerField = null;
    static Field _throwableThrowernameField = null;
    private static final float _DRAGON_ATTACK_DAMAGE = 10F;

    private static void initThrowableThrowerLookupField(PinklyConfig config) {
        // Both fields are looked up in one try. ghostProjectileThrower retries any field that is
        // still null.
        if (_throwableThrowerField == null) {
            try {
                // no setter available so reflection...
                _throwableThrowerField = ReflectionHelper.findField(EntityThrowable.class, _THROWER_FIELDNAME);
                _throwableThrowernameField = ReflectionHelper.findField(EntityThrowable.class, _THROWER_NAME_FIELDNAME);
            } catch (Throwable e) {
                // ignore
            }
        }
    }

    /**
     * Remove the connection between <i>thrower</i> and <i>projectile</i> if presumably possible.
     * 
     * @param projectile the projectile to remove the <i>thrower</i> connection on
     * @return true if the ghosting worked
     */
    public static final boolean ghostProjectileThrower(Entity projectile) {
        boolean oki = false;
        // Arrows expose the shooter field directly; throwables need reflection. Any other entity
        // returns false.
        if (projectile instanceof EntityArrow) {
            ((EntityArrow) projectile).field_70250_c = null; // clear shooter
            oki = true;
        } else if (projectile instanceof EntityThrowable) {
            try {
                Field f = _throwableThrowerField;
                if (f == null) {
                    f = ReflectionHelper.findField(EntityThrowable.class, _THROWER_FIELDNAME);
                }
                // The thrower is cleared before the name. If only the name write fails, the
                // thrower is already gone but the method returns false.
                f.set(projectile, null);
                f = _throwableThrowernameField;
                if (f == null) {
                    f = ReflectionHelper.findField(EntityThrowable.class, _THROWER_NAME_FIELDNAME);
                }
                f.set(projectile, null);
                oki = true;
            } catch (Throwable e) {
                // ignore
            }
        }
        return oki;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Teach Mobs to Not Burn...er, You
    ////////////////////////////////////////////////////////////////////////////
    
    // Highest level of any of the protective enchantments across the subject's equipment.
    //
    public static final int getMaxProtectionEnchantmentLevel(@Nonnull EntityLiving subject) {
        // The result is the highest level among these three enchantments across the subject's
        // equipment, or 0 when none are present.
        Enchantment[] protections = new Enchantment[] {
            MinecraftGlue.Enchantment_protection, MinecraftGlue.Enchantment_projectile_protection,
            PinklyEnchants.DAMAGE_DISPERSION
        };
        int level = 0;
        for (Enchantment protection: protections) {
            int eLevel = EnchantmentHelper.func_185284_a(protection, subject);
            if (eLevel > level) {
                level = eLevel;
            }
        }
        return level;
    }

    @SuppressWarnings("unused")
    public static final void damageArmor(@Nonnull EntityLivingBase subject,
                                         float percent,
                                         int damage_limit,
                                         @Nullable DamageSource from,
                                         @Nullable EntityPlayer player) {
        // A null source becomes a bludgeoning source for the player (possibly null) with 0 damage.
        if (from == null) {
            from = PinklyDamageSource.bludgeoning(player, 0F);
        }
        int slotindex = 0;
        // slotindex counts every equipment entry, including ones that cannot be damaged, so it
        // stays aligned with the entry's position in the list.
        for (ItemStack equip: subject.func_184193_aE()) {
            if (equip.func_77984_f()) {
                // Worked example: a max damage of 240 at a percent of 0.05 gives 12, which a
                // damage_limit of 10 cuts to 10. A percent of 0 still gives 1. A damage_limit of 0
                // or less means no cap.
                int amount = MathHelper.func_76123_f(Math.max(1F, equip.func_77958_k() * percent));
                if (damage_limit > 0 && amount > damage_limit) {
                    amount = damage_limit;
                }
                damageArmorInSlot(slotindex, equip, amount, from, subject);
            }
            ++slotindex;
        }
    }
    
    public static final void damageArmorInSlot(int slotindex, ItemStack equip, int amount, @Nullable DamageSource from, @Nonnull EntityLivingBase bearer) {
        // ISpecialArmor items handle their own damage when the slot index is not negative.
        // Everything else goes through the bounded item damage.
        if (slotindex >= 0 && (equip.func_77973_b() instanceof ISpecialArmor)) {
            ((ISpecialArmor)equip.func_77973_b()).damageArmor(bearer, equip, from, amount, slotindex);
            if (equip.func_190926_b()) {
            }
        } else {
            MinecraftGlue.Armory.attemptDamageItemBounded(equip, amount, bearer);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Mobs Are Mobs Until They Aren't
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Is the entity not a waif that would crumple from a minorly glowing wand?
     *
     * @param entity the entity to check
     * @param points <b>true</b> to not count skeletons and endermen as hard to kill by type alone
     * @return <b>true</b> if entity is one of the known hard to kill types
     */
    public static final boolean isHardToKill(Entity entity, boolean points) {
        // With points true, skeletons and endermen are not counted by type alone, but they can
        // still count by health.
        boolean is = MinecraftGlue.isBossLike(entity) ||
                     (entity instanceof EntityWitch) ||
                     (!points && (entity instanceof AbstractSkeleton || entity instanceof EntityEnderman));
        if (!is && (entity instanceof EntityLiving)) {
            EntityLiving subject = (EntityLiving) entity;
            double maxhealth = subject.func_110138_aP();
            // Between 24 and 49 HP a mob counts as hard to kill only with a protection level of 4
            // or more. Example: a 40 HP mob with Protection IV counts; with Protection III it does
            // not. Above 49 HP it always counts.
            if (maxhealth > _MIN_HEALTH_HTK_MOB) {
                if (maxhealth > _SERIOUS_HEALTH_HTK_MOB) {
                    is = true; // super strong mobs are always hard to kill
                } else if (getMaxProtectionEnchantmentLevel(subject) > 3) { // well protected 'middle' mobs
                    is = true;
                }
            }
        }
        return is;
    }

    /**
     * Get the damage points a likely attack will do.
     *
     * Does not take into account effect based damage enhancements.
     * 
     * @param entity the attacking red menace
     * @param playerHit true to include the held item's enchantment damage modifier
     * @return the damage points the attacker will very likely/maximumly do
     */
    public static final float getAttackDamage(Entity entity, boolean playerHit) {
        float damage = 0F;
        if ((entity instanceof EntityLivingBase)) {
            EntityLivingBase livingEntity = (EntityLivingBase) entity;
            IAttributeInstance ai = livingEntity.func_110148_a(SharedMonsterAttributes.field_111264_e);
            float d = (ai != null) ? (float)ai.func_111126_e() : 0F;
            // slimes have no attack attribute; base their damage on size
            //
            if (ai==null && (entity instanceof EntitySlime)) {
                d = ((EntitySlime) entity).func_70809_q();
                if (entity instanceof EntityMagmaCube) {
                    d += 2;
                }
            }
            // A dragon whose attack attribute is missing or below 2 is treated as dealing 10.
            if (MinecraftGlue.NPE.isaDragon(entity, true) && d < 2F) {
                d = MobZapHelper._DRAGON_ATTACK_DAMAGE;
            }
            // The held item's enchantment bonus is added only when base damage is positive, and it
            // uses the UNDEFINED creature attribute.
            if (d > 0) {
                if (playerHit) {
                    d += EnchantmentHelper.func_152377_a(livingEntity.func_184614_ca(), EnumCreatureAttribute.UNDEFINED);
                }
                damage = d;
            }
        } else {
            // A non-living entity is 0 damage unless it passes the dragon check.
            if (MinecraftGlue.NPE.isaDragon(entity, true)) {
                damage = MobZapHelper._DRAGON_ATTACK_DAMAGE;
            }
        }
        return damage;
    }
            
    public static final float getWeaponAttackDamage(@Nonnull EntityLivingBase attacker, EntityLivingBase target, ItemStack weapon) {
        // The attacker must have the attack-damage attribute. The weapon's enchantment bonus is
        // taken against the target's own creature attribute.
        double d = attacker.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        d += EnchantmentHelper.func_152377_a(weapon, target.func_70668_bt());
        return (float)d;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Mobbing Up To Fight Fighty Mobs
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Predicts the <i>adjusted</i> max health for a given mob based on its own armor,
     * enchantment protection against the player's attack, and resistance effect.
     * 
     * <p>Right now this is only the base mob minus armor, ench, and resistance effect.  
     *
     * @param mob the mob to adjust the actual health of...
     * @param player the mob's attacker
     * @param weapon optional weapon used to attack mob
     * @return the <i>adjusted</i> max health for this mob
     */
    public static final float adjustedMaxHealth(EntityLivingBase mob, @Nullable EntityPlayer player, @Nullable ItemStack weapon) {
        float maxhealth = mob.func_110138_aP();
        // Without a player, enchantment protection is measured against a plain generic damage
        // source.
        DamageSource playerattack = (player != null) ? DamageSource.func_76365_a(player) : new DamageSource("generic");
        // adjust for armor
        //
        float health0 = maxhealth;
        // The armor and enchantment maths runs on a hit of at most 20 points. The result is used
        // only as a ratio, so larger mobs are scaled the same way.
        if (health0 > 20F) {
            health0 = 20F;
        }
        float health1 = CombatRules.func_189427_a(health0, mob.func_70658_aO(), MobZapHelper.getAttributeValue(mob, SharedMonsterAttributes.field_189429_h));
        if (health1 > 0F && mob.func_70644_a(MinecraftGlue.Potion_resistance)) {
            // Each resistance level removes 5 of 25 parts of the damage. Amplifier 0 keeps 20/25
            // (80%); amplifier 4 or higher leaves 0 or less, which the next step turns into 0.
            int i = ((mob.func_70660_b(MinecraftGlue.Potion_resistance).func_76458_c() + 1) * 5);
            int unaffected_points = (25 - i);
            float potion_adjusted = (health1 * unaffected_points);
            health1 = (potion_adjusted / 25F);
        }
        if (health1 > 0F) {
            int enchant_adjustment = EnchantmentHelper.func_77508_a(mob.func_184193_aE(), playerattack);
            if (enchant_adjustment > 0) {
                health1 = CombatRules.func_188401_b(health1, enchant_adjustment);
            }
        } else {
            health1 = 0F;
        }
        // This is the fraction of the test hit that the defences absorb. Example: health0 20
        // reduced to 14 gives a difference of 0.3.
        float difference = Math.abs(health0 - health1) / health0; // e.g. 35% more than normal
        // Continuing the example, a max health of 40 becomes 40 * 1.3 = 52. A mob that absorbs the
        // whole test hit at most doubles its max health.
        return maxhealth * (1F + difference);
    }
    
    public static final float adjustedMaxHealth(EntityLivingBase mob) {
        return adjustedMaxHealth(mob, null, null);
    }

    /**
     * Get the minimum damage points needed for a smart attack against a specific mob. 
     * 
     * Weaker mobs (for the tier) are simply popped; stronger ones take a fraction of their
     * adjusted health, with a chance of a critical bump. Never less than 10 points.
     *
     * @param mob the mob to base the damage on
     * @param player the attacking player
     * @param weapon weapon used to attack mob
     * @param tier the attack tier (clamped to 1..3)
     * @param predictive <b>true</b> to boost damage if the mob's strike back is a real threat
     * @param crit_chance player's critical hit chance (clamped to 0.04 - 0.5)
     * @return the minimum damage points for the attack
     */
    public static final float getDefaultSmartAttackMinDamage(EntityLiving mob, EntityPlayer player, ItemStack weapon,
                                                             int tier, boolean predictive, float crit_chance) {
        float maxhealth = MobZapHelper.adjustedMaxHealth(mob, player, weapon);
        // Taint is per level: level 3 gives about 0.1.
        float taint = 0.0334f * PinklyEnchants.getPinnedTaintLevel(weapon);
        // x is clamped to 1..3, but the branch tests below compare the raw tier.
        int x = MathHelper.func_76125_a(tier, 1, 3);
        crit_chance = MathHelper.func_76131_a(crit_chance, 0.04f, 0.50f);
        float computed;
        // Pop branch. Example: tier 1 with a max health of 40 gives max(46, 49 * 1.25 = 61.25) =
        // 61.25. Tier 2 with 90 gives max(103.5, 73.5) = 103.5.
        if ((tier==1 && maxhealth <= _SERIOUS_HEALTH_HTK_MOB) || 
            (tier > 1 && maxhealth <= 100F)) {
            // ahh...okay just pop it...
            computed = Math.max(maxhealth * 1.15f, (MobZapHelper._SERIOUS_HEALTH_HTK_MOB * (1F+0.25F*x)));
        } else if (maxhealth <= (MobZapHelper._SERIOUS_HEALTH_HTK_MOB * x)) {
            // Half of the adjusted health, plus another 5% on a crit. Example: tier 3 with 120
            // gives 61.2, or 67.2 on a crit.
            computed = maxhealth * 0.51f;
            if (player.func_70681_au().nextFloat() < crit_chance) {
                computed += (maxhealth * 0.05f);
            }
        } else {
            // The base increment is 10% of max health, or 15% on a crit. The brackets below
            // multiply it.
            float increment = 0.1f * maxhealth;
            if (player.func_70681_au().nextFloat() < crit_chance) {
                increment = 0.15f * maxhealth;
            }
            // Example: tier 1 with a max health of 150 misses this bracket (150 >= 101). It falls
            // into the next one and gives 15 * 2.55 = 38.25, or 57.375 on a crit.
            if (maxhealth < (101F * x)) {
                computed = increment * 3.4f;
            }
            else if (maxhealth < (201F * x)) {
                computed = increment * 2.55f;
            }
            else if (!player.field_70122_E && !player.func_70090_H()) {
                computed = increment * 1.1f;
            }
            else {
                computed = increment * 2.1f;
            }
        }
        // Taint adds 3.34% of the mob's current health per pinned taint level, scaled by the
        // weapon's durability left. Example: level 3 with 100 current health and a full weapon
        // adds about 10.
        computed += (mob.func_110143_aJ() * taint * MinecraftGlue.ItemStacks_getDurabilityLeft(weapon));
        // The boost is x1.2 when the mob's likely hit, including enchantments on its held item, is
        // more than half of the player's max health.
        if (predictive) {
            float attack_damage = MobZapHelper.getAttackDamage(mob, true);
            if (attack_damage > (0.5F * player.func_110138_aP())) {
                // the effect when a more-than-average strike back is likely
                computed *= 1.2f;
            }
        }
        // Every path ends with at least 10 points.
        if (computed < 10F) {
            computed = 10F;
        }
        return computed;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Freaky Friday
    ////////////////////////////////////////////////////////////////////////////
    
    /**
     * Apply an instant hurting effect to a mob: instant harm, or instant health for undead.
     * 
     * @param mob the mob to apply effect to
     * @param duration_secs duration in secs of instant effect
     * @param amplifier potion amplifier
     */
    public static final void applyInstantHurtPotion(EntityLivingBase mob, int duration_secs, int amplifier) {
        // Undead mobs get instant health in place of instant harm.
        MinecraftGlue.Potions.applyPotionEffect(mob, mob.func_70662_br() ? MinecraftGlue.Potion_heal : MinecraftGlue.Potion_harm,
                                                duration_secs, amplifier);
        // Amplifiers above 1 add 30 secs of weakness at amplifier minus 1.
        if (amplifier > 1) {
            MinecraftGlue.Potions.addPotionEffect(mob, MinecraftGlue.Potion_weakness, 30, amplifier-1);
        }
    }

    /**
     * Apply the <code>PINK_FURY</code> potion, plus weakness for amplifiers above 1.
     *
     * @param mob the mob to apply effect to
     * @param duration_secs duration in secs of instant effect
     * @param amplifier potion amplifier
     */
    public static final void applyPinklyFuryPotion(EntityLivingBase mob, int duration_secs, int amplifier) {
        MinecraftGlue.Potions.applyPotionEffect(mob, PinklyPotions.PINK_FURY, duration_secs, amplifier);
        if (amplifier > 1) {
            MinecraftGlue.Potions.addPotionEffect(mob, MinecraftGlue.Potion_weakness, 30, amplifier-1);
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Adolescents, Killers, and Their Doofy Friends
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Live hostile mob predicate.
     */
    public static class IS_UNFRIENDLY implements Predicate<Entity> {

        protected final EntityLivingBase _player;

        public IS_UNFRIENDLY(@Nullable EntityLivingBase player) {
            _player = player;
        }

        @SuppressWarnings({"SimplifiableIfStatement", "ConstantConditions"})
        @Override
        public boolean apply(Entity e) {
            // Matches live entities that count as hostile relative to _player, which may be null.
            return (e.func_70089_S() && 
                    MinecraftGlue.isMonsterOrPiOoed(e, _player));
        }
    }

    public static class IS_UNFRIENDLY_OR_PLAYER extends IS_UNFRIENDLY {

        public IS_UNFRIENDLY_OR_PLAYER(@Nullable EntityLivingBase player) {
            super(player);
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean apply(Entity e) {
            // Also matches every live player, including _player itself.
            return super.apply(e) || (e.func_70089_S() && MinecraftGlue.isaPlayer(e));
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Mobs in the Valley Death Shadow
    ////////////////////////////////////////////////////////////////////////////

    private static final int _BREATHING_ROOM_RADIUS = MinecraftGlue.MAX_WATER_FLOW_RANGE() + 1;
    private static final float _BURST_MIN_DEADLINESS = 0.9f;

    public static final int doDeadlyBurst(World world, BlockPos centered, ItemStack source, int radius, 
                                          @Nullable EntityPlayer player, boolean fatality) {
        int hitcount = 0;
        if (MinecraftGlue.isaServerWorld(world)) {
            if (PinklyConfig.getInstance().allowAntiMobFunctionality()) {
                if (radius <= 0) {
                    radius = MobZapHelper._BREATHING_ROOM_RADIUS;
                }
                // The search box spans plus or minus radius horizontally but only 2 blocks up and
                // down from the center.
                AxisAlignedBB aabb = new AxisAlignedBB(centered.func_177982_a(-radius, -2, -radius), centered.func_177982_a(radius, 2, radius));
                List<EntityLiving> affected = world.func_175647_a(EntityLiving.class, aabb, new IS_UNFRIENDLY(player));
                Vec3d cvec3d = new Vec3d(centered.func_177958_n(), centered.func_177956_o(), centered.func_177952_p());
                for (EntityLiving target: affected) {
                    // With no player, or when fatality is set, every selected mob is killed
                    // outright. Otherwise it is zapped, and a mob that takes no damage is set
                    // burning for 5 secs unless it is already on fire.
                    if (player==null || fatality) {
                        MobZapHelper.killEntity(target);
                        ++hitcount;
                    } else {
                        BlockPos original_pos = target.func_180425_c();
                        if (MobZapHelper.zapperKadoosh(world, centered, cvec3d, radius, target, player)) {
                            ++hitcount;
                            MinecraftGlue.Effects.spawnPinklyParticles(world, original_pos);
                        } else {
                            if (!target.func_70045_F()) {
                                target.func_70015_d(5);
                            }
                        }
                    }
                }
            }
        }
        return hitcount;
    }

    private static final boolean zapperKadoosh(World world, BlockPos centered, Vec3d cvec3d,
                                               int radius, EntityLiving mob, EntityPlayer player) {
        Boolean attacked = null;
        double cx = centered.func_177958_n();
        double cy = centered.func_177956_o();
        double cz = centered.func_177952_p();
        // Worked example: radius 5 gives a range of 6. A radius of 2 or less gives 0 or less,
        // which is raised to 1, so the division below never divides by zero.
        int burst_range = Math.max(1, 2*(radius-2));
        double proximity = mob.func_70011_f(cx, cy, cz) / burst_range;
        // The floor damage is 90% of the adjusted max health, worked out against this player with
        // no weapon. A close hit only replaces it when the close hit is larger.
        float damage = MobZapHelper.adjustedMaxHealth(mob, player, null) * MobZapHelper._BURST_MIN_DEADLINESS;
        DamageSource mobzapper = PinklyDamageSource.mobzapper(player);
        // Every mob reached gets 15 secs of fury at amplifier 0, whether or not it is in range.
        // Amplifier 0 never adds weakness.
        MobZapHelper.applyPinklyFuryPotion(mob, 15, 0);
        if (proximity <= 1.0) {
            double dx = mob.field_70165_t - cx;
            double dy = (mob.field_70163_u + mob.func_70047_e()) - cy;
            double dz = mob.field_70161_v - cz;
            // This is the plain distance, not its square. Dividing by it turns dx, dy and dz into
            // a unit direction.
            double distsq = MathHelper.func_76133_a(dx*dx + dy*dy + dz*dz);
            if (distsq != 0) {
                dx /= distsq;
                dy /= distsq;
                dz /= distsq;

                // fraction of the mob's bounding box exposed to the burst center
                //
                double closeness = world.func_72842_a(cvec3d, mob.func_174813_aQ());
                double proximity_multiplier = (1.0-proximity) * closeness;

                // Worked example: with a multiplier of 0.5 and a range of 6, (0.25 + 0.5) / 2 * 7
                // * 6 + 1 = 16.75, which truncates to 16.
                double xdamage = (int)(((proximity_multiplier * proximity_multiplier + proximity_multiplier)/2D * 7D * burst_range) + 1D);

                if (xdamage > damage) {
                    damage = (float)xdamage;
                }
                attacked = Boolean.valueOf(mob.func_70097_a(mobzapper, damage));
                mob.field_70159_w += dx*proximity_multiplier;  // mob pushed
                // Vertical push always includes a 1.2 lift, even when the mob is below the center.
                mob.field_70181_x += 1.2+(dy*proximity_multiplier);
                mob.field_70179_y += dz*proximity_multiplier;
            }
        }
        // attacked is still null only when the mob is out of range or exactly at the center. Each
        // mob is hit once, with the floor damage.
        if (attacked == null) {
            attacked = mob.func_70097_a(mobzapper, damage);
        }
        assert(attacked!=null);
        return attacked;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Things Don't Have to Burst in Order to Grow Apart
    ////////////////////////////////////////////////////////////////////////////
    
    public static final int doPushoutBurst(World world, BlockPos centered, ItemStack source, int radius,
                                           @Nullable EntityPlayer player) {
        int hitcount = 0;
        if (MinecraftGlue.isaServerWorld(world)) {
            // Unlike the deadly burst, this does not check the anti-mob config. It only requires a
            // server world.
            if (radius <= 0) {
                radius = MobZapHelper._BREATHING_ROOM_RADIUS;
            }
            AxisAlignedBB aabb = new AxisAlignedBB(centered.func_177982_a(-radius, -2, -radius), centered.func_177982_a(radius, 2, radius));
            List<EntityLiving> affected = world.func_175647_a(EntityLiving.class, aabb, new IS_UNFRIENDLY(player));
            Vec3d cvec3d = new Vec3d(centered.func_177958_n(), centered.func_177956_o(), centered.func_177952_p());
            for (EntityLiving target: affected) {
                BlockPos original_pos = target.func_180425_c();
                if (MobZapHelper.zapperPushAway(world, centered, cvec3d, radius, target)) {
                    ++hitcount;
                    MinecraftGlue.Effects.spawnPinklyParticles(world,  original_pos);
                    // NOTE: push at most 10 mobs per burst
                    //
                    if (hitcount == 10) {
                        return hitcount;
                    }
                }
            }
        }
        return hitcount;
    }

    private static final boolean zapperPushAway(World world, BlockPos centered, Vec3d cvec3d,
                                                int radius, EntityLiving mob) {
        final boolean pushed;
        double cx = centered.func_177958_n();
        double cy = centered.func_177956_o();
        double cz = centered.func_177952_p();
        int burst_range = Math.max(1, 2*(radius-2));
        double proximity = mob.func_70011_f(cx, cy, cz) / burst_range;
        if (proximity <= 1.0) {
            double dx = mob.field_70165_t - cx;
            double dy = (mob.field_70163_u + mob.func_70047_e()) - cy;
            double dz = mob.field_70161_v - cz;
            double distsq = MathHelper.func_76133_a(dx*dx + dy*dy + dz*dz);
            if (distsq == 0) {
                // directly on the zap center; no direction to push in
                pushed = false;
            } else {
                dx /= distsq;
                dy /= distsq;
                dz /= distsq;
                
                // The push strength falls linearly from 4 at the center to 0 at the edge of the
                // range. For example, a proximity of 0.25 gives 3.
                double proximity_multiplier = ((1.0-proximity) * 4D);

                // NOTE: no damage, just push 'em around
                //
                EffectsHelper.maybeDropSomeEquipment(mob);

                mob.field_70159_w += dx*proximity_multiplier;  // mob pushed
                // The lift is only 0.1 here, compared with 1.2 in the damaging burst.
                mob.field_70181_x += 0.1+(dy*proximity_multiplier);
                mob.field_70179_y += dz*proximity_multiplier;
                if (mob.func_184603_cC()) { // can take potion effects
                    MinecraftGlue.Potions.addPotionEffect(mob, MinecraftGlue.Potion_glowing, 10, 0, false, false);
                }
                pushed = true;
            }
        } else {
            pushed = false;
        }
        return pushed;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Healthy Colors of Monkey Dust
    ////////////////////////////////////////////////////////////////////////////
    
    public static final class ZapperHarvest {
        /**
         * Links the mob being harvested to its looting level and to the drops captured during its
         * death. The target is compared by reference.
         */
        EntityLiving target;
        int lootingLevel;
        List<EntityItem> drops;

        ZapperHarvest(EntityLiving e, int ll) {
            target = e;
            lootingLevel = ll;
        }
    }
    
    /**
     * This is per-thread state, set only for the span of harvestEntity on the calling thread.
     * Other threads never see another thread's victim.
     */
    private static final ThreadLocal<ZapperHarvest> _mobzapper_targetLocal = new ThreadLocal<ZapperHarvest>();
    
    // return looting level (or -1 for none) if the entity is the mob being harvested right now
    //
    static final int getCurrentZappedMobLootingLevel(Entity e) {
        // Returns -1 when no harvest is active on this thread or when e is not the harvested mob;
        // entities are compared by identity.
        ZapperHarvest hee = _mobzapper_targetLocal.get();
        return (hee != null && hee.target==e) ? hee.lootingLevel : -1;
    }
    
    // if true the mob is being harvested: its drops were captured here and should not be dropped
    static final boolean setCurrentZappedMobLoot(EntityLiving e, List<EntityItem> drops) {
        boolean cancel = false;
        ZapperHarvest hee = _mobzapper_targetLocal.get();
        if (hee != null && hee.target==e) {
            // The drops are copied, so later changes to the caller's list do not alter what the
            // harvest returns.
            hee.drops = new ArrayList<EntityItem>(drops);
            cancel = true;
        }
        return cancel;
    }

    @Nullable
    private static final List<EntityItem> getCurrentZappedMobLoot(EntityLiving e) {
        // Reading is one-shot: a match clears the record, so a second call for the same victim
        // returns null.
        List<EntityItem> out = null;
        ZapperHarvest hee = _mobzapper_targetLocal.get();
        if (hee != null && hee.target==e) {
            out = hee.drops;
            hee.target = null;
            hee.drops = null;
            _mobzapper_targetLocal.set(null);
        }
        return out;
    }

    private static final List<ItemStack> strip(List<EntityItem> drops) {
        // Empty stacks are dropped, so the list holds only real items.
        ArrayList<ItemStack> generic = new ArrayList<ItemStack>(drops.size());
        for (EntityItem ei: drops) {
            ItemStack stack = ei.func_92059_d();
            if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
                generic.add(stack);
            }
        }
        return generic;
    }
    
    /**
     * Kill the victim and capture its death drops instead of dropping them.
     * 
     * @param world the world we've located in
     * @param victim the bruised and looted one 
     * @param cause the damage source for the death (a fake player attack if null)
     * @param lootingLevel the looting level (1..) if desired or <= 0 for default of victim
     * @return list of generic ItemStacks from victim's drops (even if empty)
     * @see EntityLiving#onDeath(DamageSource)
     */
    @SuppressWarnings("deprecation")
    @Nonnull
    public static final List<ItemStack> harvestEntity(WorldServer world, EntityLiving victim, DamageSource cause, int lootingLevel) {
        List<EntityItem> out = null;
        // With no cause given, the death is credited to a fake player attack.
        if (cause==null) {
            EntityPlayer fakePlayer = FakePlayerFactory.getMinecraft(world);
            cause = DamageSource.func_76365_a(fakePlayer);
        }
        // The harvest record must be installed before the death call, so the drop hooks in this
        // package can recognise this victim. A non-positive looting level is stored as -1, the
        // same value returned when no harvest is active.
        _mobzapper_targetLocal.set(new ZapperHarvest(victim, (lootingLevel > 0) ? lootingLevel : -1));
        try {
            // Drops reach the record only if setCurrentZappedMobLoot is called for this victim
            // during the death call. Otherwise out stays null and an empty list is returned.
            victim.func_70645_a(cause); // drops are captured through setCurrentZappedMobLoot
            out = MobZapHelper.getCurrentZappedMobLoot(victim);
        } finally {
            // The thread-local is cleared even when the death call throws, so a stale victim is
            // never matched by a later lookup on this thread.
            _mobzapper_targetLocal.set(null); // ensure on any exception
        }
        // The body is removed only after the drops are captured. This runs even when nothing was
        // captured.
        MobZapHelper.killEntity(victim);
        return (out==null) ? new ArrayList<ItemStack>() : strip(out);
    }

    public static final Predicate<Entity> SELECT_ANY_HOSTILE = new Predicate<Entity>() {
        @SuppressWarnings("SimplifiableIfStatement")
        @Override
      public boolean apply(Entity e) {
        // Hostility is judged with no player context.
        return (e.func_70089_S() && MinecraftGlue.isAnyMonsterOrPiOoed(e));
      }

    };

    /**
     * Static helpers only; no instances.
     */
    private MobZapHelper() {
        ;
    }
}
