package org.oblevik.mcmods.pinklysheep.protection;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Tuple;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.weaponry.IronGolemSlapper;
import org.oblevik.mcmods.pinklysheep.weaponry.ScavengingEnchantment;

/**
 * The protection package's start-up and Forge bus hooks: the mob zapper's and the warding
 * enchantment's finishing set-up, the anvil work of the x-enchanting books, tomes and special
 * items, animus' extra damage and the golem slapper's knockback; the defence enchantments
 * (dodging, sensate protection, dispersion with undying force and warding, ghosting), the bane
 * of witches, scavenging, the blood talismans' death protection and the health droplets. A
 * player's smart weapon is asked for its damage against a mob, told of its kills and adds its
 * special drops. A harvested mob dies with the harvest's looting, its drops captured.
 */
public final class ProtectionEvents {

    /** Post-init: everything the zapper and warding look up once the registries are full. */
    public static void initFinalize(PinklyConfig config) {
        MobZapHelper.init(config);
        WardingEnchantment.initFinalize(config);
    }

    /** The smart weapon in the main hand of the player whose own blow this is, or null. */
    private static IPinklySmartWeapon smartWeaponOf(DamageSource source) {
        if (!MinecraftGlue.Armory.isDirectPlayerAttackDamage(source))
            return null;
        final Item held = ((EntityPlayer)source.func_76364_f()).func_184614_ca().func_77973_b();
        return (held instanceof IPinklySmartWeapon) ? (IPinklySmartWeapon)held : null;
    }

    @SubscribeEvent
    public void onSmartWeaponHurt(LivingHurtEvent event) {
        final IPinklySmartWeapon weapon = smartWeaponOf(event.getSource());
        if (weapon != null && event.getEntityLiving() instanceof EntityLiving) {
            final EntityPlayer player = (EntityPlayer)event.getSource().func_76364_f();
            event.setAmount(weapon.getSmartWeaponAttackDamage((EntityLiving)event.getEntityLiving(), player, event.getAmount(), player.func_184614_ca()));
        }
    }

    @SubscribeEvent
    public void onSmartWeaponKill(LivingDeathEvent event) {
        final IPinklySmartWeapon weapon = smartWeaponOf(event.getSource());
        if (weapon != null) {
            final EntityPlayer player = (EntityPlayer)event.getSource().func_76364_f();
            weapon.onDeathByPinklySmartWeapon(player, player.func_184614_ca(), event);
        }
    }

    @SubscribeEvent
    public void onSmartWeaponDrops(LivingDropsEvent event) {
        final IPinklySmartWeapon weapon = smartWeaponOf(event.getSource());
        if (weapon != null) {
            final EntityPlayer player = (EntityPlayer)event.getSource().func_76364_f();
            weapon.addSmartWeaponSpecialDeathDrops(player, player.func_184614_ca(), event);
        }
    }

    /** A mob that harvestEntity harvests (a trawl station's squid) dies with the looting the harvest hands on. */
    @SubscribeEvent
    public void onHarvestLooting(LootingLevelEvent event) {
        final int looting = MobZapHelper.getCurrentZappedMobLootingLevel(event.getEntityLiving());
        if (looting >= 0) {
            event.setLootingLevel(looting);
        }
    }

    /** Its drops go to the harvest, not into the world. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onHarvestDrops(LivingDropsEvent event) {
        if (event.getEntityLiving() instanceof EntityLiving && MobZapHelper.setCurrentZappedMobLoot((EntityLiving)event.getEntityLiving(), event.getDrops())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onAnvilUpdate(AnvilUpdateEvent event) {
        XEnchantConcerns.checkIfSpecialEnchantment(event);
    }

    @SubscribeEvent
    public void onAnvilRepair(AnvilRepairEvent event) {
        XEnchantConcerns.checkIfAnvilDamageNullified(event);
    }

    /** The phase of an attack that reaches the hurt event, as dispersion is asked. */
    private static final int _HURT_PHASE = 1;

    /** A dodged attack does not land. */
    @SubscribeEvent
    public void onLivingAttack(LivingAttackEvent event) {
        if (DodgingEnchantment.isDodged(event.getEntityLiving(), event.getSource(), true)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        AnimusEnchantment.checkDamageModifier(event);
        final DamageSource source = event.getSource();
        final EntityLivingBase victim = event.getEntityLiving();
        if (MinecraftGlue.Armory.isDirectPlayerAttackDamage(source) && MinecraftGlue.NPE.isaWitch(victim, true)) {
            final int bane = PinklyEnchants.getBaneOfWitchesModifier(((EntityPlayer)source.func_76346_g()).func_184614_ca());
            if (bane > 0) {
                event.setAmount(WitchDamageEnchantment.applyDamageModifier(bane, victim, event.getAmount()));
            }
        }
        if (victim instanceof EntityPlayer && !MinecraftGlue.isaClientWorld(victim.func_130014_f_())) {
            final EntityPlayer player = (EntityPlayer)victim;
            final int sensate = EnchantmentHelper.func_185284_a(PinklyEnchants.SENSATE_PROTECTION, player);
            if (sensate > 0) {
                event.setAmount(LivingProtectionEnchantment.getAdjustedDamageForAttack(player, source, event.getAmount(), sensate));
            }
            if (event.getAmount() > 0 && DispersionEnchantment.isDispersibleAttack(player, source, _HURT_PHASE)) {
                final Tuple<Float,Float> dispersed = ((DispersionEnchantment)PinklyEnchants.DAMAGE_DISPERSION).calcDispersionForAttack(player, source, event.getAmount(), _HURT_PHASE);
                final float decrease = Math.min(1.0F, dispersed.func_76341_a());
                if (decrease > 0) {
                    event.setAmount(event.getAmount() * (1.0F - decrease));
                    DispersionEnchantment.damageArmor(player, source);
                    final Entity attacker = source.func_76346_g();
                    if (dispersed.func_76340_b() >= 0 && attacker instanceof EntityLivingBase && attacker != player) {
                        RecoilEnchantment.knockbackAttacker(player, (EntityLivingBase)attacker, dispersed.func_76340_b());
                    }
                }
            }
        }
    }

    /** Warding at full strength cures a player's afflictions (at the armour's cost), at any strength blindness; once a second. */
    @SubscribeEvent
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        if (event.getEntityLiving() instanceof EntityPlayer && event.getEntityLiving().field_70173_aa % 20 == 0 && !MinecraftGlue.isaClientWorld(event.getEntityLiving().func_130014_f_())) {
            final EntityPlayer player = (EntityPlayer)event.getEntityLiving();
            if (PinklyEnchants.isWardingOffInEffect(player, -1)) {
                WardingEnchantment.cureAfflictions(player, true);
            } else if (PinklyEnchants.isWardingOffInEffect(player)) {
                WardingEnchantment.cureLightAffictions(player);
            }
        }
    }

    /** A player's working talisman keeps death away; a player's kill of a hostile feeds scavenging. */
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        final EntityLivingBase dying = event.getEntityLiving();
        if (dying instanceof EntityPlayer) {
            final EntityPlayer player = (EntityPlayer)dying;
            final Tuple<Boolean,ItemStack> undying = BloodTalisman.hasTotemDeathProtection(player, event.getSource());
            if (undying.func_76341_a()) {
                event.setCanceled(true);
                ((BloodTalisman)undying.func_76340_b().func_77973_b()).applyUndyingSideEffects(player, event.getSource(), undying.func_76340_b());
            }
        } else if (event.getSource().func_76346_g() instanceof EntityPlayer && MinecraftGlue.isAnyMonsterOrPiOoed(dying)) {
            final EntityPlayer killer = (EntityPlayer)event.getSource().func_76346_g();
            ScavengingEnchantment.onHostileDeath(killer, killer.func_184614_ca(), dying, event.getSource());
        }
    }

    /** A health droplet is taken in as it is picked up. */
    @SubscribeEvent
    public void onItemPickup(EntityItemPickupEvent event) {
        final ItemStack picked = event.getItem().func_92059_d();
        if (InstantHealthDroplet.isa(picked)) {
            InstantHealthDroplet.consume(event.getEntityPlayer(), picked, true);
            event.setResult(Event.Result.ALLOW);
        }
    }

    /** An arrow shot by a ghosting player leaves without its shooter. */
    @SubscribeEvent
    public void onEntityJoinWorld(EntityJoinWorldEvent event) {
        if (!MinecraftGlue.isaClientWorld(event.getWorld())) {
            GhostingEnchantment.ghostedThrower(event.getEntity(), false);
        }
    }

    @SubscribeEvent
    public void onKnockBack(LivingKnockBackEvent event) {
        if (event.getAttacker() instanceof EntityPlayer) {
            final EntityPlayer player = (EntityPlayer)event.getAttacker();
            final ItemStack weapon = player.func_184614_ca();
            if (IronGolemSlapper.isa(weapon)) {
                IronGolemSlapper.onKnockback(weapon, player, event);
            }
        }
    }
}
