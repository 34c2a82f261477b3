/*
 * Classifies a DamageSource with static checks used by the lining behaviours in this package. Each
 * BiPredicate takes the damage and the struck entity, but only SEARING_FLOOR reads the entity;
 * several are built from others, such as THING_PIERCING_LOWER_BODY from PRICKLY_WHACKED and
 * EVOKER_FANGS, and HEAD_TRAUMA from THING_FALLING_ON_HEAD. The heat, blast and frost checks and
 * isMagickRelated all return false first for anything isUnblockable accepts, and the blast check
 * also accepts everything the heat check does. getSource takes the DamageSource out of a
 * LiningContext's event so callers can feed it to these checks.
 */
package org.oblevik.mcmods.armorunder.xlining;

import java.util.function.BiPredicate;

import javax.annotation.Nullable;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.SpellcasterIllager;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.SpectralArrow;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.oblevik.mcmods.armorunder.ModTags;
import org.oblevik.mcmods.lib.Damage;
import org.oblevik.mcmods.lib.NPE;
import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;

/**
 * Collection of predefined damage checks with special knowledge
 * about known damage types, tags and damage names.
 * 
 * @see LiningSupport
 */
public final class DamageFrom {
    
    /**
     * Delegates to Damage.name; PRICKLY_WHACKED, SEARING_FLOOR and SHOCKING compare their text
     * against the string it returns.
     */
    public static final String name(DamageSource what) {
        return Damage.name(what);
    }

    //---------------------------------------------------------------------------------------
    
    public static final BiPredicate<DamageSource, LivingEntity> CANT_BREATH = 
            (dmg, e) -> {        return (
        		dmg.m_276093_(DamageTypes.f_268722_) ||
                dmg.m_276093_(DamageTypes.f_268752_) || 
                Damage.maybe(dmg, "suffo", "smoke", "drown", "voodoo_water")
            ); };
        
    /**
     * Matches one specific damage type, or passes when the tag test against
     * RID.Tags.PRICKLY_SHRUBS succeeds; the entity argument is not read.
     */
    public static final BiPredicate<DamageSource, LivingEntity> BERRY_WHACKED = 
            (dmg, e) ->    {  return ( 
        		dmg.m_276093_(DamageTypes.f_268469_) || 
                 dmg.m_269533_(RID.Tags.PRICKLY_SHRUBS) ); };
            
    /**
     * Shares the DamageTypes.f_268469_ match with BERRY_WHACKED, adds a second type and the
     * PRICKLY_BLOCKS tag, and accepts the name voodoo_needle only as an exact match (equals, not
     * contains).
     */
    public static final BiPredicate<DamageSource, LivingEntity> PRICKLY_WHACKED = 
        (dmg, e) -> {
           return (
        		   dmg.m_276093_(DamageTypes.f_268585_) ||
                   dmg.m_276093_(DamageTypes.f_268469_) || 
                   dmg.m_269533_(RID.Tags.PRICKLY_BLOCKS) || 
                   name(dmg).equals("voodoo_needle")); 
           };

    /**
     * Both parts must hold: the first test on dmg, and the entity from m_7640_ being an
     * EvokerFangs or listed under ModTags.UNDER_FANGS.
     */
    public static final BiPredicate<DamageSource, LivingEntity> EVOKER_FANGS = 
          (dmg, e) ->  { return (  
          		dmg.m_269014_() && (
          		(dmg.m_7640_() instanceof EvokerFangs) || 
                      RID.isIn(dmg.m_7640_(), ModTags.UNDER_FANGS))); };
            
    /**
     * Because this calls PRICKLY_WHACKED and EVOKER_FANGS, any change to those predicates also
     * changes what counts as lower-body piercing.
     */
    public static final BiPredicate<DamageSource, LivingEntity> THING_PIERCING_LOWER_BODY = 
        (dmg, e) ->  { return ( 
        		dmg.m_276093_(DamageTypes.f_268669_) ||
                    PRICKLY_WHACKED.test(dmg, e) ||
                    EVOKER_FANGS.test(dmg, e) ) ;
                    };

    /**
     * The middle alternative needs both its damage type and a non-null entity whose world's block
     * state at m_20097_ passes the block tag test. With e null that case is skipped rather than
     * throwing, and the other two tests still apply; the last accepts any name containing ooze.
     */
    public static final BiPredicate<DamageSource, LivingEntity> SEARING_FLOOR = 
        (dmg, e) ->  { return (
        		dmg.m_276093_(DamageTypes.f_268434_) ||
        	    (dmg.m_276093_(DamageTypes.f_268631_) && (e!=null &&
        	     e.m_20193_().m_8055_(e.m_20097_()).m_204336_(BlockTags.f_13087_)))
        	    || name(dmg).contains("ooze")); };
    
    /**
     * One DamageTypeTags tag or any of three damage types qualifies; the entity is ignored.
     */
    public static final BiPredicate<DamageSource, LivingEntity> THING_FALLING_ON_HEAD = 
        (dmg, e) ->  { return ( 
        		dmg.m_269533_(DamageTypeTags.f_268627_) ||
                    dmg.m_276093_(DamageTypes.f_268513_) ||
                    dmg.m_276093_(DamageTypes.f_268659_) ||
                    dmg.m_276093_(DamageTypes.f_268526_) ); };
    
    /**
     * Widens THING_FALLING_ON_HEAD by one more damage type.
     */
    public static final BiPredicate<DamageSource, LivingEntity> HEAD_TRAUMA = 
        (dmg, e) -> { 
        	return ( 
        			dmg.m_276093_(DamageTypes.f_268576_) || 
                    THING_FALLING_ON_HEAD.test(dmg, e) ); };
                    
                    
    //---------------------------------------------------------------------------------------
    public static final BiPredicate<DamageSource, LivingEntity> SHOCKING = 
        (dmg, e) -> { String s = name(dmg); return s.contains("electr") || s.contains("discharg");  };

    /**
     * Unlike SHOCKING, this also considers lightn and goes through Damage.maybe instead of plain
     * contains on name(dmg).
     */
    public static final BiPredicate<DamageSource, LivingEntity> LIGHTNING = 
        (dmg, e) -> {  return Damage.maybe(dmg, "lightn", "electr", "discharg"); };
    
    /**
     * True for one damage type, or when m_7639_ gives a non-null entity that NPE.isaWitch accepts
     * or that is a SpellcasterIllager; the null test keeps such damage from reaching isaWitch with
     * null.
     */
    public static final BiPredicate<DamageSource, LivingEntity> WOLOLO_CAST = 
        (dmg, e) -> { return( 
        		dmg.m_276093_(DamageTypes.f_268515_) ||
                  ((dmg.m_7639_()!=null) && (
                          (NPE.isaWitch(dmg.m_7639_(), true))  || 
                          ((dmg.m_7639_() instanceof SpellcasterIllager))           
        				  ))); };
    
    
    public static final BiPredicate<DamageSource, LivingEntity> GOLDEN_WEAPON = 
        (dmg, e) -> { 
        	// This test must come first because the next line casts m_7640_ to LivingEntity
        	// without checking.
        	if (Armory.isDirectEntityAttackDamage(dmg, true)) {
                LivingEntity ee = (LivingEntity) dmg.m_7640_();
                return Armory.isLikelyGoldenWeapon(ee.m_21205_());
            } else 
                return false; };

    /**
     * A SpectralArrow counts as golden without needing the direct-attack test that GOLDEN_WEAPON
     * requires.
     */
    public static final BiPredicate<DamageSource, LivingEntity> GOLDEN_SOURCE = (dmg, e) -> { return 
    		GOLDEN_WEAPON.test(dmg, e) || (dmg.m_7640_() instanceof SpectralArrow); };

	
    //---------------------------------------------------------------------------------------
    /**
     * Determines whether damage source cannot be blocked by any coverage.
     */
    public static final boolean isUnblockable(DamageSource what) {
    	// Either one damage type or Armory's own unblockable test; the shielding and magick checks
    	// below return false first when this holds.
    	return what.m_276093_(DamageTypes.f_268724_) || Armory.isActualUnblockable(what);
    }

	
    //---------------------------------------------------------------------------------------
    @Nullable
    public static final DamageSource getSource(LiningContext c) {
    	DamageSource dmg = null;
    	
    	// Event types are tried in the order damage, hurt, attack; any other event leaves dmg
    	// null, so callers must handle a null result.
    	if(c.event() instanceof LivingDamageEvent damageEvent) {
    		dmg = damageEvent.getSource();
    	} else 
    	if(c.event() instanceof LivingHurtEvent hurtEvent) {
    		dmg = hurtEvent.getSource();
    	} else 
    	if(c.event() instanceof LivingAttackEvent attackEvent) {
        	dmg = attackEvent.getSource();
    	}
    	return dmg;
    }
    
	
    //---------------------------------------------------------------------------------------
    /**
     * Determines whether damage (or attack) is some flavour of magick
     * (magic damage type, a witch or spellcaster source, or tagged
     * as magick related).
     * 
     * @param strongDefence if to make tagged damage qualify regardless of its other tags
     * @return whether effectively magick related (else false)
     */
    public static final boolean isMagickRelated(DamageSource dmg, boolean strongDefence) {
    	if (isUnblockable(dmg)) return false;
        if (dmg.m_276093_(DamageTypes.f_268515_)) return true;
        if (WOLOLO_CAST.test(dmg, null)) return true;
        // Tagged damage qualifies outright when strongDefence is set; otherwise it must carry
        // neither DamageTypeTags tag. Example: tagged damage that also carries f_268413_ gives
        // true with strongDefence true and false with it false.
        if (dmg.m_269533_(Armory.Tags.MAGICK_RELATED_DAMAGE)) {
            return strongDefence || (!dmg.m_269533_(DamageTypeTags.f_268413_) && !dmg.m_269533_(DamageTypeTags.f_268437_));
    	} else 
    		return false;
    }

    
    //---------------------------------------------------------------------------------------
	/**
     * Determines whether damage is coming from a hot thing or environment.
     */
    public static final boolean isHeatShieldingRelated(DamageSource what) {
    	if (isUnblockable(what)) return false;
        
        // Two tags and six damage types are listed; any single match is enough, and Damage.maybe
        // adds name fragments such as fire and lava.
        return (
                what.m_269533_(DamageTypeTags.f_268745_) ||
                what.m_269533_(DamageTypeTags.f_268725_) || 
                what.m_276093_(DamageTypes.f_268468_) ||
                what.m_276093_(DamageTypes.f_268631_) ||
                what.m_276093_(DamageTypes.f_268434_) ||
                what.m_276093_(DamageTypes.f_268482_) ||
                what.m_276093_(DamageTypes.f_268546_) ||  
                what.m_276093_(DamageTypes.f_268450_) ||
                Damage.maybe(what, "hyperthermia", "fire", "lava", "magma", "burn", "heat" )
           );
    }
    
    /**
     * Determines whether damage is coming from an explosion or heat.
     */
    public static final boolean isBlastShieldingRelated(DamageSource what) {
    	if (isUnblockable(what)) return false;
        // Heat is tested first, so any damage the heat check accepts is also blast related.
        if (isHeatShieldingRelated(what)) return true;
        
        return (
                what.m_276093_(DamageTypes.f_268565_) ||
                what.m_276093_(DamageTypes.f_268448_) ||
                what.m_276093_(DamageTypes.f_268450_) ||
                what.m_276093_(DamageTypes.f_268684_) ||
                what.m_276093_(DamageTypes.f_268556_) ||
                what.m_269533_(DamageTypeTags.f_268415_) ||
                what.m_269533_(DamageTypeTags.f_268725_) || 
                Damage.maybe(what, "explos", "explod", "bomb", "boom" )
           );
    }
    
    /**
     * Determines whether damage is coming from the cold.
     */
    public static final boolean isFrostShieldingRelated(DamageSource what) {
    	if (isUnblockable(what)) return false;

    	// One damage type, one tag, or a cold-related name fragment is enough.
    	return (
                (what.m_276093_(DamageTypes.f_268444_) ||
                what.m_269533_(DamageTypeTags.f_268419_) || 
                Damage.maybe(what, "hypothermia", "chill", "frost", "froz", "freez", "snow", "cold" ))
            );
    }
    
    //--------------------------------------------------------------------------------------
    private DamageFrom() { }

}
