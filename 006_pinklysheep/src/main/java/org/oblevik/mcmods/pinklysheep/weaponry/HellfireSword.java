/*
 * Diamond-based loot sword that puts hellfire on struck targets and raises its damage through
 * taint and Nether context. On each slash, addHellfire refreshes a short hellfire effect, then the
 * parent grants a player attacker its default douse and night vision buffs.
 * getSmartWeaponAttackDamage turns taint level and Nether location into a tier for MobZapHelper's
 * minimum damage. Using the item with nothing in sight while func_70093_af holds gives the server
 * player the longer 120-second buffs, and only plays a sound on the client.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.apis.ITaintEnchantable;
import org.oblevik.mcmods.pinklysheep.crops.RainbowSlice;
import org.oblevik.mcmods.pinklysheep.protection.IPinklySmartWeapon;
import org.oblevik.mcmods.pinklysheep.protection.ISummonAidNeutralizer;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;

public final class HellfireSword extends HotLootSwordSkeleton implements IPinklySmartWeapon, IFastSword, ITaintEnchantable, ISummonAidNeutralizer {

    public HellfireSword() {
        super("lootsword_hellfire");
    }

    @Override
    protected float getBaselineAttackDamage(ItemStack weapon) {
        return 8F+Item.ToolMaterial.DIAMOND.func_78000_c();
    }
    
    @Override
    protected float getBaselineAttackSpeed(ItemStack weapon) {
        return -2F;
    }
    
    @Override
    public boolean func_82789_a(ItemStack weapon, ItemStack material) {
        return false;
    }

    @Override
    public int getEntityLifespan(ItemStack weapon, World world) {
        // 480 seconds, converted to ticks by the glue multiplier, is the floor handed to the
        // config, which returns the adjusted lifespan for uncommon drops.
        int minimum = (480 * MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER());
        return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(minimum, -1);
    }

    @Override
    public float getSmartWeaponAttackDamage(EntityLiving mob, EntityPlayer player, float default_damage, ItemStack weapon) {
        // -1 means no tier bonus; it reaches the damage helper only when taint is below the
        // corrupting enchant's max level, the player is outside the Nether and the mob is not
        // Nether-native.
        int tier = -1;
        int taintLevel = PinklyEnchants.getTaintLevel(weapon);
        if (taintLevel>=PinklyEnchants.CORRUPTING_TAINT.func_77325_b()) {
            // The clamp keeps tier between 1 and 2: taint equal to the max level gives 0, raised
            // to 1; max plus 3 gives 3, capped at 2.
            tier = MathHelper.func_76125_a(taintLevel-PinklyEnchants.CORRUPTING_TAINT.func_77325_b(), 1, 2);
        }
        if (MinecraftGlue.inTheNether(null, player)) {
            // The Nether adds one tier with a floor of 1: untainted -1 becomes 1, while tier 2
            // becomes 3.
            tier = Math.max(1, tier+1);
        } else if (tier<1 && MinecraftGlue.NPE.isNetherNativeSpawn(mob)) {
            // Outside the Nether, Nether-native mobs still get at least tier 1.
            tier = 1;
        }
        float computed = MobZapHelper.getDefaultSmartAttackMinDamage(mob, player, weapon, tier, false, (0.15F));
        // The helper's result can only raise damage; a lower computed value falls back to
        // default_damage.
        return computed>default_damage ? computed : default_damage;
    }

    static final void addHellfire(EntityLivingBase target, EntityPlayer attacker, boolean recoverable) {
        // -1 flags that the target has no hellfire at all, which differs from an effect at 0
        // ticks.
        int ticks_left = -1;
        if (target.func_70644_a(PinklyPotions.HELLFIRE)) {
            ticks_left = target.func_70660_b(PinklyPotions.HELLFIRE).func_76459_b();
        }
        // Reapplies only when hellfire is absent or has under 5 ticks left, so repeat hits don't
        // re-add an effect that still has time to run.
        if (ticks_left<5) {
            int amplifier = 0;
            // An expiring effect keeps its amplifier; a 0-tick effect keeps amplifier 0 and gets
            // no fresh-target boost.
            if (ticks_left>0) {
                amplifier = target.func_70660_b(PinklyPotions.HELLFIRE).func_76458_c();
            }
            // Fresh hellfire on non-players: fire-immune mobs get the strongest
            // level; in the Nether other mobs may get a random boost.
            if (ticks_left<0 && !MinecraftGlue.isaPlayer(target)) {
                if (target.func_70045_F()) {
                    amplifier = 3;
                } else if (MinecraftGlue.inTheNether(null, attacker) && attacker.func_70681_au().nextFloat()<0.25F) {
                    // nextInt(3) gives 0 to 2, so a Nether boost can still roll 0.
                    amplifier = attacker.func_70681_au().nextInt(3);
                }
            }
            // Only recoverable calls, which onEntitySlashed makes for player targets, pass a
            // RainbowSlice lottery result; others pass null.
            MinecraftGlue.Potions.addStubbornPotionEffect(target, PinklyPotions.HELLFIRE, 5, amplifier, (recoverable ? RainbowSlice.lottery(1) : null));
        }
    }

    @Override
    protected void onEntitySlashed(ItemStack incoming, ItemStack damaged, EntityLivingBase target, EntityPlayer attacker) {
        // Hellfire goes on before the parent call, which gives player attackers the 15-second
        // douse and night vision buffs.
        addHellfire(target, attacker, MinecraftGlue.isaPlayer(target));
        super.onEntitySlashed(incoming, damaged, target, attacker);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        // The result is always PASS, whether or not the buff was applied.
        EnumActionResult r = EnumActionResult.PASS;
        ItemStack held = player.func_184586_b(hand);
        if (!MinecraftGlue.ItemStacks_isEmpty(held) && (held.func_77973_b()==this)) {
            RayTraceResult target = this.func_77621_a(world, player, true);
            // Buffs only when the ray trace finds nothing (null or MISS) and func_70093_af holds
            // for the player, so aiming at a block or entity does nothing here.
            boolean applyBuff = (target==null || (target.field_72313_a==RayTraceResult.Type.MISS)) && player.func_70093_af();
            if (applyBuff) {
                // The server applies the 120-second effects; the client only plays the dispenser
                // sound.
                if (MinecraftGlue.isaServerWorld(world)) {
                    applyUseBuffs(player, _SECONDARY_BUFF_DURATION_SECS);
                } else {
                    MinecraftGlue.Effects.playDispenserSound(world, player.func_180425_c(), true);
                }
            }
        }
        return ActionResult.newResult(r, held);
    }
}
