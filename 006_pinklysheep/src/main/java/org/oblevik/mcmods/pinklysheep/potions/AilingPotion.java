/*
 * Configures a harmful effect that scales incoming damage and healing for entities that carry
 * PinklyPotions.AILING, and adds five attribute modifiers through initAttributeModifiers. The
 * constructor passes the effect's name, colour and flags to FatiguePotion. The two static handlers
 * take Forge living events and act only when the entity has AILING and fails the
 * PinklyMaterials.pinklywater check. Healing goes through EffectsHelper.onAfflictedEntityHeal,
 * while damage is scaled here by the effect's amplifier.
 */
package org.oblevik.mcmods.pinklysheep.potions;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

/**
 * Amplifies damage taken and reduces healing received. <em>Not</em>
 * a poison, but close. 
 * 
 * @see PinklyPotions#AILING
 */
public final class AilingPotion extends FatiguePotion {

	public AilingPotion() {
		super("ailing",true,0x978A5F,true);
	}

	/**
	 * Each modifier has its own fixed UUID string, an amount and an operation number; amounts with
	 * operation 1 are positive and those with operation 2 are negative.
	 */
	@Override
	protected void initAttributeModifiers() {
        // increase armor & armor toughness
		func_111184_a(SharedMonsterAttributes.field_188791_g,"48636779-3d0b-4449-8808-ef1925d9434d",0.15d,1);
		func_111184_a(SharedMonsterAttributes.field_189429_h,"920cfdd6-9648-4042-8ca3-fd310c863838",0.33d,1);

        // decrease movement speed, attack speed, and attack damage
        func_111184_a(SharedMonsterAttributes.field_111263_d,"8e4f4962-ff7a-4e25-809f-3a84f7693618",-0.1d,2);
        func_111184_a(SharedMonsterAttributes.field_188790_f,"7f6c651f-d05c-4a29-9136-c9e4631724e6",-0.1d,2);
        func_111184_a(SharedMonsterAttributes.field_111264_e,"55ee2963-e13d-4deb-ab5b-596f55559436",-0.15d,2);
	}

    @Override
	public boolean func_76397_a(final int duration, final int amplifier) {
		// Amplifiers above 3 are clamped, so levels 3, 4 and 5 all reach isReady with the same
		// value and the same interval of 20.
		return isReady(20,duration,Math.min(amplifier,3));
    }

    
    // ---- EVENT HANDLING

    /** Reduces healing received by the {@code afflicted} entity. */
    public static final void onEntityTryHeal(final LivingHealEvent event) { 
        final EntityLivingBase entity = event.getEntityLiving();
        if (entity.func_70644_a(PinklyPotions.AILING)) {
            // Both handlers look up the effect only after this guard, so the func_70660_b result
            // is read only when func_70644_a has already matched AILING.
            if (!entity.func_70055_a(PinklyMaterials.pinklywater)) {
                final PotionEffect ailing = entity.func_70660_b(PinklyPotions.AILING);
                // The raw amplifier is passed, so level 0 reaches the helper as 0; BleedingPotion
                // adds 1 before the same call.
                EffectsHelper.onAfflictedEntityHeal(ailing.func_76458_c(),true,event);
            }
        }
    }

    /** Increases damage taken by the {@code afflicted} entity. */
    public static final void onEntityHurt(final LivingDamageEvent event) {
        final EntityLivingBase entity = event.getEntityLiving();
        if (entity.func_70644_a(PinklyPotions.AILING)) {
            if (!entity.func_70055_a(PinklyMaterials.pinklywater)) {
                final PotionEffect ailing = entity.func_70660_b(PinklyPotions.AILING);
                float damage = event.getAmount();
                int amplifier = ailing.func_76458_c();
                if (MinecraftGlue.isaPlayer(entity)) {
                    // Non-players keep their full amplifier, so the increase is uncapped for mobs.
                    amplifier = Math.min(2,amplifier);  // max to 60% increase for players (3x)
                }
                // Damage 5 at amplifier 1 becomes 5 + 5*0.2*2 = 7; a player at amplifier 4 is
                // clamped to 2, giving 5*1.6 = 8.
                damage += damage * 0.2f * (amplifier + 1);      // amplifier 0 is +20% bump, max +60% for players
                // Small hits are raised to a floor of 1, for example 0.5 at amplifier 0 becomes
                // 0.6 and then 1.
                if (damage < 1f) {
                    damage = 1f;
                }
                event.setAmount(damage);
            }
        }
    }

}
