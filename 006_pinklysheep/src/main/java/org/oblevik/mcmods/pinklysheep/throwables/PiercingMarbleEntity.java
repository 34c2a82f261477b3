/*
 * A piercing marble with slightly stronger gravity than the base marble that can break cobwebs.
 * Living targets take laceration damage scaled to their adjusted max health, plus bleeding, taint
 * and soaked side effects when a player threw it. Hardened marbles thrown by a player keep flying
 * through non-player targets. A thrower hitting themselves gets a message, the marble is dropped
 * back and knockback follows. Block hits go to the shared marble block handling.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.protection.BludgeoningEnchantment;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;
import org.oblevik.mcmods.pinklysheep.slingshot.PiercingMarble;

public class PiercingMarbleEntity extends MarbleEntitySkeleton {
    
    public PiercingMarbleEntity(final World world) {super(world);}
    public PiercingMarbleEntity(final World world, final double x, final double y, final double z, final double ax, final double ay, final double az, final ItemStack dispensed_item) {
        super(world, x, y, z, ax, ay, az, dispensed_item);
    }
    public PiercingMarbleEntity(final World world, final EntityLivingBase player, final ProjectileTweaks tweaks, final ItemStack marble_item) {
        super(world, player, tweaks, marble_item);
    }

    @Override
    protected float func_70185_h() { return (float)(0.02D); }

    @Override
    protected boolean canBreakCobwebs() {return true;}
    
    /**
     * Whether the given marble stack (or the thrown one if none given) is hardened.
     */
    private boolean isHardened(@Nullable ItemStack stack) {
        if (stack==null)
            stack = getThrownRaw();
        // An empty stack is never hardened; otherwise the stack's item decides.
        return stack.func_190926_b() ? false : ((PiercingMarble)stack.func_77973_b()).isHardened(stack);
    }

    protected void applyLaceratingSideEffects(final EntityPlayer thrower, final EntityLivingBase target) {
        // No side effects when a thrower hits themselves.
        if (thrower!=target) {
            ItemStack projectile = MinecraftGlue.ItemStacks_copyItemStackSingle(this.getThrownRaw());
            // The taint enchantment goes on the projectile stack that the health droplet and
            // soaked potion below read.
            MinecraftGlue.Enchants.addEnchantmentToStack(PinklyEnchants.CORRUPTING_TAINT, 1, projectile);
            BludgeoningEnchantment.dropHealthDroplet(thrower, target, projectile);
            if (!MinecraftGlue.NPE.isaCreeper(target, true)) {
                final boolean hardened = isHardened(projectile);
                // Hardened marbles roll an amplifier from 0 to 2, others from 0 to 1.
                final int amplifier = target.func_70681_au().nextInt(hardened ? 3 : 2);
                MinecraftGlue.Potions.addPotionEffect(target, PinklyPotions.LACERATION, 4, amplifier);
                // Only unhardened marbles also pass on their soaked potion.
                if (!hardened) {
                    applySoakedPotion(projectile, target);
                }
            }
        }
    }
    
    @Override
    protected boolean doSplat(final RayTraceResult target, final boolean server_side) {
        // Any entity hit stops the ball by default; the hardened case below can clear this again.
        boolean stop = (target.field_72308_g!=null);    // if we hit entity we can't keep going...
        if (target.field_72308_g instanceof EntityLivingBase) {
            final EntityLivingBase entityHit = (EntityLivingBase)target.field_72308_g;
            // Self hits stop the ball. The drop, message and knockback happen only on the server.
            if (isSelfInflictedDamage(target)) {
                if (server_side) {
                    final EntityPlayer homer_simpson = (EntityPlayer)entityHit;
                    PinklySheep.runtime.sendPlayerMessage(homer_simpson, true, "msg.shot.eye.out", homer_simpson.func_70005_c_());
                    PinklySheep.runtime.getLog().info("D'oh! They shot their eye out! {}", entityHit);
                    dropOriginalAtHitBlock(target);
                    VanillaSlingables.applyKnockbackConditional(this, 1, true, homer_simpson);
                }
                return true; /// ----> EXIT
            }
            final ProjectileTweaks tweaks = getTweaks();
            final boolean headshot = isHeadshot(target);
            final EntityLivingBase thrower = func_85052_h();
            final EntityPlayer player = MinecraftGlue.getPlayerOrNull(thrower);
            final boolean hardened = isHardened(null);
            final float max_health = MobZapHelper.adjustedMaxHealth(entityHit, player, null);
            float slingshot_modifier = 0.075f;
            float thrown_modifier = 0.025f;
            // Boss-like targets get a smaller slingshot bonus and a negative thrown bonus.
            if (MinecraftGlue.isBossLike(entityHit)) {
                slingshot_modifier = 0.04f;
                thrown_modifier = -0.15f;
            }
            // Example with a formed hardened marble, enabled tweaks, velocity adjustment 1.0, no
            // damage increase and no headshot: the fraction is 0.15 plus 0.075, which is 0.225 of
            // max_health. With tweaks disabled it is 0.25 plus 0.025, which is 0.275, or 0.10
            // against a boss.
            float min_damage = adjustedMarbleBaseDamage(true, hardened, slingshot_modifier, thrown_modifier, tweaks, headshot, max_health);
            int final_damage = computeFinalDamageForHardProjectile(tweaks, min_damage);
            // The final damage depends on whether this attack is accepted. Every later server
            // effect depends on that too.
            final boolean kontinue = entityHit.func_70097_a(PinklyDamageSource.laceration(getDamageThrowerOrThis(thrower, tweaks), 5.0f), final_damage);
            if (server_side && kontinue) {
                if (player!=null) {
                    applyLaceratingSideEffects(player, entityHit);
                }
                applyKnockback(entityHit, 1, tweaks);
                applyEnchantments(thrower, entityHit, tweaks);
                checkCriticalHit(tweaks, headshot, player, entityHit);
            }
            // Piercing needs a hardened marble, a player thrower and a target that is not a
            // player.
            if (hardened && player!=null && MinecraftGlue.getPlayerOrNull(entityHit)==null) {
                stop = (false); // hardened marbles pierce through non-player targets
            }
        } else {
            // Non-living entity hits also reach here. Block handling only acts on block hits, so
            // for an entity it returns false and the marble keeps going.
            stop = onImpactWithBlock(target, server_side);
        }
        return stop;
    }
}
