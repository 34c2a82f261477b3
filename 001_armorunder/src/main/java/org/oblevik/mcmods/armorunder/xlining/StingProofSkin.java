/*
 * Base lining behaviour that classifies damage sources and nearby entities as stinging critters,
 * and can calm or heal such critters. isStingingCritter is the core test: through the isa_bee flag
 * and the needed distribution, it reports whether the critter counts as a bee and which body cells
 * need covering. isStingingCritterRelated and isStingingCritterNearby both build on it, and broad
 * widens the test to more entity kinds and to flung stings. pacifyCritter and healCritter act on
 * one entity directly.
 */
package org.oblevik.mcmods.armorunder.xlining;

import javax.annotation.Nonnull;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Pufferfish;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Enemy;

import org.oblevik.mcmods.armorunder.ModTags;
import org.oblevik.mcmods.lib.Damage;
import org.oblevik.mcmods.lib.NPE;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.EquipmentCell;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.impl.Flag;

public class StingProofSkin extends LiningBehaviorBase {

    protected StingProofSkin(Armory.XLining lining, String oname, boolean listen) {
        super(lining, oname, listen);
    }

    protected StingProofSkin(Armory.XLining lining, boolean listen) {
        super(lining, listen);
    }

    @Override
    public @Nonnull CoverageProfile coverageProfile() { return CoverageProfile.UPPER_BODY_HEAVY; }

    /**
     * Always false here; since it is protected and non-final, a subclass can override it to
     * recognise stinging damage from the source alone.
     */
    protected boolean isStingingCrawlie(final DamageSource damagefrom) {
        return false;
    }
    /**
     * needed starts at most-body and widens per match: crawlies also need the feet, and in broad
     * mode every match past the Bee check needs the full body. The narrow tag checks return before
     * broad applies. On no match needed is reset, so a caller can reuse it after a false result.
     * isa_bee is only ever set true here, never cleared.
     */
    protected boolean isStingingCritter(final @Nonnull Entity source, final boolean broad, final @Nonnull Flag isa_bee, final @Nonnull EquipmentCell.Distribution<Boolean> needed) {
        needed.setMostBody(true);
        if (source.m_6095_()==EntityType.f_20550_ || RID.isIn(source.m_6095_(), ModTags.SEEN_AS_BEES)) {
            isa_bee.setTrue();
            return true;
        }
        if (RID.isIn(source.m_6095_(), ModTags.STINGING_CRAWLIES)) {
            needed.setFeet(true);
            return true;
        }
        if (RID.isIn(source.m_6095_(), ModTags.SMALL_STINGING_CRITTERS)) {
            return true;
        }
        if (broad) {
            // A broad Bee match returns before setFullBody, so it keeps most-body coverage, like a
            // tagged bee.
            if (source instanceof Bee) { isa_bee.setTrue(); return true; }
            needed.setFullBody(true);
            if (RID.isIn(source.m_6095_(), ModTags.LARGE_STINGING_CRITTERS)) {
                return true;
            }
            if (source instanceof Pufferfish || RID.isIn(source.m_6095_(), RID.Tags.SPIDERS) || source instanceof CaveSpider) {
                return true;
            }
        }
        needed.reset();
        return false;
    }

    protected boolean isStingingCritterRelated(final DamageSource damagefrom, final boolean broad, final @Nonnull Flag isa_bee, final @Nonnull EquipmentCell.Distribution<Boolean> needed) {
        // Without a direct source entity nothing matches. When isStingingCritter returns false it
        // has already reset needed, so the checks below set coverage on a clean distribution.
        Entity source = damagefrom.m_7640_();
        if (source != null) {
            if (isStingingCritter(source, broad, isa_bee, needed)) return true;
            // Damage of type DamageTypes.f_268656_ counts even when the source is not itself a
            // stinging critter.
            if (damagefrom.m_276093_(DamageTypes.f_268656_)) {
                needed.setMostBody(true);
                return true;
            }
            if (broad) {
                final Entity originator = damagefrom.m_7639_();
                // A flung sting counts only when its originator differs from the source and is
                // either null or tagged STING_FLINGERS. Damage that Damage.maybe matches as spit
                // needs the upper body; anything else needs the main body.
                if (originator!=source && (originator==null || RID.isIn(originator.m_6095_(), ModTags.STING_FLINGERS))) {
                    if (RID.isIn(source.m_6095_(), ModTags.FLINGED_STINGS)) {
                        if (Damage.maybe(damagefrom, "spit")) {
                            needed.setUpperBody(true);
                        } else {
                            needed.setMainBody(true);
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }
    protected boolean isStingingCritterNearby(final LivingEntity wearer, final boolean broad, final Flag isa_bee) {
        // The Empty distribution discards coverage results. isa_bee, though, is set by the
        // predicate for every bee-like entity examined, so it ends true if any such entity is
        // found.
        final EquipmentCell.Distribution<Boolean> unused = new EquipmentCell.Distribution.Empty();
        // The region is derived from the wearer through m_20191_ and m_82377_ with 3.0, 2.0 and
        // 3.0. The whole matching list is built only so that its size can be tested.
        final int found = wearer.m_9236_().m_6443_(LivingEntity.class,
                wearer.m_20191_().m_82377_(3.0, 2.0, 3.0),
                ent -> isStingingCritter(ent, broad, isa_bee, unused)
                ).size();
        return found > 0;
    }

    /**
     * Returns whether the entity looked hostile before being calmed: true for an Enemy, for a Mob
     * that SharedGlue.isUnfriendly flags against the wearer, or for a NeutralMob where
     * m_21674_(wearer) holds. The calming calls run whatever that result is.
     */
    protected boolean pacifyCritter(final LivingEntity wearer, final LivingEntity entity) {
        boolean whoa = entity instanceof Enemy;
        Mob mob = entity instanceof Mob m ? m : null;
        if (mob!=null) {
            whoa |= SharedGlue.isUnfriendly(mob, wearer);
            mob.m_21561_(false);
        }
        if (entity instanceof NeutralMob critter) {
            whoa |= critter.m_21674_(wearer);
            critter.m_7870_(0);
            critter.m_6925_(null);
            critter.m_21662_();
        }
        return whoa;
    }

    public final static float getHurtAmount(final LivingEntity mob) {
        // m_21233_ minus m_21223_; healCritter treats zero or less as nothing to heal.
        return mob.m_21233_()-mob.m_21223_();
    }
    
    public final static float getHurtPercent(final LivingEntity mob) {
        // getHurtAmount as a fraction of m_21233_; for example, 5 out of 20 gives 0.25.
        return getHurtAmount(mob)/mob.m_21233_();
    }

    protected boolean healCritter(final LivingEntity mob, final int regen_secs) {
        final boolean abe = mob instanceof Bee;
        boolean helped = false;
        float dmg_in = getHurtAmount(mob);
        float dmg = dmg_in;
        if (dmg>0.0F) {
            // A hurt amount of 2 or less is healed in full; above that the heal is 10% of the
            // hurt, but at least 2. Hurt 30 gives 3.0, hurt 10 gives 1.0 and so uses 2.0, and hurt
            // 1.5 stays 1.5.
            if (dmg > 2.0F) {
                float percent = dmg * 0.10F;           // 10%
                if (percent > 2.0F) {
                    dmg = percent;
                } else {
                    dmg = 2.0F;     // 2 health points
                }
            }
            // NPE.healBee is tried first, and healIfHurt runs only if it reports false. helped is
            // also set if the hurt amount actually fell, because healIfHurt's result is not used.
            if (!(helped=NPE.healBee(mob, dmg))) {
                NPE.healIfHurt(mob, dmg);
            }
            helped |= getHurtAmount(mob)<dmg_in;
            // For a hurt critter the effect is added with regen_secs and 0, whether or not healing
            // helped.
            if (regen_secs>0) {
                Potions.addPotionEffect(mob, MobEffects.f_19605_, regen_secs, 0);
            }
        } else if (abe) {
            helped |= NPE.healBee(mob, -1.0F);
            if (helped && regen_secs>0) Potions.addPotionEffect(mob, MobEffects.f_19605_, regen_secs, 0);
        }
        return helped;
    }

    /** Hook for subclasses; does nothing by default. */
    protected void removeDose(final LiningContext c) { }

}
