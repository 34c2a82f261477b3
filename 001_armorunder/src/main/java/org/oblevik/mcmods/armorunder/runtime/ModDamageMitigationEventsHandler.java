/*
 * Implements the lining effects as Forge handlers that share one coverage score: getCoverage rates
 * how much of a player's armor carries a lining, and each handler either compares that score with
 * 3/8 or rolls it as a probability. Damage reduction, curing and camouflage act only server-side,
 * while dousing runs on either side. The constructor sets two static flags from ModConfig that all
 * camouflage code reads.
 */
package org.oblevik.mcmods.armorunder.runtime;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingSetAttackTargetEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.apache.commons.lang3.StringUtils;
import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.lib.Armory;
import org.oblevik.mcmods.lib.Armory.XLining;
import org.oblevik.mcmods.lib.Effects;
import org.oblevik.mcmods.lib.NPE;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.SharedGlue;

/**
 * Special event bindings for protective and curative behavior found
 * in the mod's protective lining armor. Covers curing of freezing and
 * burning effects, fire and explosion damage reduction, dousing of
 * burning players, and monster cloaking with the camouflage cover.
 */
public final class ModDamageMitigationEventsHandler {

  /**
   * These are static fields, so the most recently constructed instance decides camouflage behavior
   * for every instance; blindness-based hiding can only be on when camouflage is enabled.
   */
  ModDamageMitigationEventsHandler(final ModConfig config) {
    _CAMOUFLAGE_DISABLED =!config.includeSpecialCamouflageCovers();
    _CHECK_BLINDNESS =(!_CAMOUFLAGE_DISABLED && config.getBlindnessAffectsTargeting());
  }

  /**
   * Counts the pieces in the player's armor list whose lining pair reports the given kind, with no
   * slot weighting, unlike getCoverage.
   */
  final static int isProtecting(final PlayerEntity player, final XLining against) {
  	int count =0;
  	for(final ItemStack armor : player.func_184193_aE()) {
  		final Armory.XLining.PairDef lining =Armory.getXLining(armor);
  		if (lining.has(against)) {
  			count+=1;
  		}
  	}
  	return count;
  }

	private final static float getCoverage(final PlayerEntity player, final XLining protection) {
		int covered =0;
		if (Armory.hasXLining(protection, player.func_184582_a(EquipmentSlotType.CHEST))) { // 3/8 per primary piece
			covered+=1;
		}
		if (Armory.hasXLining(protection, player.func_184582_a(EquipmentSlotType.LEGS))) {
			covered+=1;
		}
		// Chest and legs score 0.25 for one piece and 0.75 for both, that is 3/8 each less 1/8 per
		// missing piece; with neither, the -0.25 is clamped to 0.
		float coverage =Math.max(0, ((covered*(_COVERAGE_PRIMARY_PIECE))) + (covered-2) * (1/8F));
		if (Armory.hasXLining(protection, player.func_184582_a(EquipmentSlotType.HEAD))) { // +1/32 plus 1.5/32 per primary piece
			// Head and feet each add 1/32, 2.5/32 or 4/32 for zero, one or two primary pieces, so
			// a full set totals 0.75 + 0.125 + 0.125 = 1.
			coverage+=(_COVERAGE_PERIPHERAL_PIECE+(covered*1.5f* _COVERAGE_PERIPHERAL_PIECE)); 
		}
		if (Armory.hasXLining(protection, player.func_184582_a(EquipmentSlotType.FEET))) {
			coverage+=(_COVERAGE_PERIPHERAL_PIECE+(covered*1.5f* _COVERAGE_PERIPHERAL_PIECE)); // ..as per above
		}
		return coverage;
	}
	
	private final static boolean hasMinBodyCoverage(final PlayerEntity player, final XLining protection) {
		// Reaching 3/8 needs both chest and legs, or one of them plus head and feet (0.25 + 2 ×
		// 0.078 = 0.406); without chest or legs the best possible score is 0.0625.
		return getCoverage(player,protection) >= _COVERAGE_PRIMARY_PIECE;
	}

	private final static boolean hasMajorityCoverage(final PlayerEntity player, final XLining protection) {
		final float coverage =getCoverage(player,protection);
		// Coverage doubles as a chance: a score of 1 always passes, 0.75 passes about three times
		// in four, and 0 never passes, with a fresh random draw on each call.
		return (coverage > 0) && (coverage>=1 || player.func_70681_au().nextFloat()<coverage);
	}

  private final static int _DOUSING_CHECK_MODULO =4*SharedGlue.SECS_TO_TICKS_DURATION_MULTIPLIER(); // every 4 seconds
  private final static int _EFFECTS_CHECK_MODULO =1*SharedGlue.SECS_TO_TICKS_DURATION_MULTIPLIER(); // every second

  private final static int _CLOAKED_CHECK_MODULE =SharedGlue.HALF_SECS_TO_TICKS_DURATION_MULTIPLIER(); // every half second
  
  private final static float _COVERAGE_PRIMARY_PIECE =(3/8F);
  private final static float _COVERAGE_PERIPHERAL_PIECE =(1/32F);
  
  /**
   * Both flags default to true, so camouflage stays off until a constructor reads the config.
   */
  private static boolean _CAMOUFLAGE_DISABLED =true;
  private static boolean _CHECK_BLINDNESS =true;
  
  private boolean isObsidianShieldingRelated(DamageSource what) {
    if (Armory.isDamageAbsolute(what))
      return false;
    // A null message id becomes an empty string, so the case-sensitive substring tests cannot
    // throw.
    final String name =StringUtils.trimToEmpty(what.func_76355_l());
    return what.func_76347_k() || what.func_94541_c() 
        || what == SharedGlue.DamageSource_lightingBolt || what == SharedGlue.DamageSource_dragonBreath       
        || name.contains("fire") || name.contains("lava") || name.contains("magma") || name.contains("explo")
        || name.contains("bomb") || name.contains("burn");
  }
  
	  @SubscribeEvent(priority=EventPriority.LOW)
	  public void onPlayerProtectedByObsidianShielding(final LivingDamageEvent event) {
      final PlayerEntity player =SharedGlue.getRealPlayerOrNull(event.getEntity());
	  	if (player == null || SharedGlue.isaClientWorld(player.func_130014_f_()))
	  		return;
	  	
      final DamageSource what =event.getSource();	  	
	    float coverage;
	    if (isObsidianShieldingRelated(what) &&
	        (coverage=getCoverage(player,XLining.OBSIDIAN_SHIELD)) > 0) {
	      final float amount =event.getAmount();
	      // Full coverage cancels the damage outright; otherwise a hit of 3 or less is cancelled
	      // with a chance equal to coverage, for example 0.25 with the chest piece alone.
	      if (coverage>=1 || (amount<=3 && player.func_70681_au().nextFloat()<coverage)) {
	        event.setAmount(0);
	        event.setCanceled(true);
	      }
        else {
          // Larger hits, and small hits that lose the roll, keep only the uncovered share: 10
          // damage at 0.75 coverage leaves 2.5.
          final float nullified = event.getAmount()*coverage;
          event.setAmount(event.getAmount()-nullified); // reduce by coverage percentage of entire amount
        }
      }
	  }

	  @SubscribeEvent(priority=EventPriority.HIGH)
	  public void onPlayerDousedByFireproofShielding(final LivingEvent.LivingUpdateEvent event) {
	    final PlayerEntity player =SharedGlue.getRealPlayerOrNull(event.getEntity());
	    if (player == null)
        return;
	    
	    // Checks once per _DOUSING_CHECK_MODULO ticks of field_70173_aa and needs only the 3/8
	    // minimum coverage, with no roll.
	    if (player.field_70173_aa % _DOUSING_CHECK_MODULO == 0) {
	      if (player.func_70027_ad() && !player.func_180799_ab() && hasMinBodyCoverage(player, XLining.OBSIDIAN_SHIELD)) {
	        player.func_70066_B();
	        Effects.playExtinguishedBurning(player.func_130014_f_(), player);
	      }
	    }
    }
	  
	  @SubscribeEvent(priority=EventPriority.HIGH)
	  public void onPlayerProtectedByAntiShielding(final LivingEvent.LivingUpdateEvent event) {
	    final PlayerEntity player =SharedGlue.getRealPlayerOrNull(event.getEntity());
	    if (player == null || SharedGlue.isaClientWorld(player.func_130014_f_()))
	      return;

	    if (player.field_70173_aa % _EFFECTS_CHECK_MODULO == 0) {
	      // Antifreeze is tried first, and obsidian only when that roll fails, so each check
	      // applies at most one cure profile.
	      if (SharedGlue.hasPotionsInEffect(player)) {
	        if (hasMajorityCoverage(player, XLining.ANTIFREEZE_SHIELD)) {
	          Potions.CureProfiles.applyFor("all_freezing", player);
	        }
	        else if (hasMajorityCoverage(player, XLining.OBSIDIAN_SHIELD)) {
            Potions.CureProfiles.applyFor("burning", player);
	        }
	      } 
	    }
	  }
	  
	  @SuppressWarnings("deprecation")
    private void doCamouflageCheck(final MobEntity mob, final LivingEntity target) {
	    if (!SharedGlue.isaRealPlayer(target))	      
	      return;	    

	    final PlayerEntity player =(PlayerEntity)target;
	    // A blinded mob is beaten by minimum coverage when _CHECK_BLINDNESS is set; otherwise the
	    // majority roll decides, and either path calls func_70624_b with null.
	    if ((_CHECK_BLINDNESS && mob.func_70644_a(SharedGlue.Potion_blindness) 
	         && hasMinBodyCoverage(player, XLining.CAMOUFLAGE_COVER)) || 
	        (hasMajorityCoverage(player, XLining.CAMOUFLAGE_COVER))) {
        mob.func_70624_b(null);
      }
	  }	    

	  @SubscribeEvent
      public void onMonsterTargetingDiminishedByCamouflage(final LivingEvent.LivingUpdateEvent event) {
	    final MobEntity e =NPE.getOrNull(event.getEntity());
	    if (_CAMOUFLAGE_DISABLED || e==null || SharedGlue.isaClientWorld(e.func_130014_f_()))
        return;
	    if (e.func_70638_az()!=null) {
	      // Boss-like mobs are rechecked on every update and other mobs once per
	      // _CLOAKED_CHECK_MODULE ticks, each check with a fresh roll.
	      if (e.field_70173_aa % _CLOAKED_CHECK_MODULE == 0 || SharedGlue.isBossLike(e)) {
	        doCamouflageCheck(e, e.func_70638_az());
	      }
	    }
      }
	  
	  @SubscribeEvent
	  public void onMonsterTargetingDiminishedByCamouflage(final LivingSetAttackTargetEvent event) {
	    if (_CAMOUFLAGE_DISABLED)
	      return;
	    
	    final LivingEntity target;
	    // Runs when a target is being chosen, so camouflage can act at once instead of waiting for
	    // the periodic update check; a null target needs no check.
	    if ((target=event.getTarget())==null)
	      return;
      
	    final MobEntity e =NPE.getOrNull(event.getEntity());
      if (e!=null && SharedGlue.isaServerWorld(e.func_130014_f_())) {
        doCamouflageCheck(e, target);
      }
	  }

	  @SubscribeEvent(priority=EventPriority.HIGH)
	  public void onPlayerProtectedByCamouflageFromRecoil(final LivingHurtEvent event) {
	    final Entity e =event.getEntity();
	    final PlayerEntity player;
	    if (_CAMOUFLAGE_DISABLED || SharedGlue.isaClientWorld(e.func_130014_f_()) || 
	        (player=SharedGlue.getRealPlayerOrNull(e))==null)
	      return;
	    final DamageSource source =event.getSource();
	    // At HIGH priority, this cancels the whole hurt event when the source is an
	    // EntityDamageSource passing func_180139_w and body coverage meets the 3/8 minimum.
	    if (source instanceof EntityDamageSource &&
	    	((EntityDamageSource)source).func_180139_w() &&
	    	hasMinBodyCoverage(player, XLining.CAMOUFLAGE_COVER)) {
	      event.setCanceled(true);
	    }
	  }
	  
}
