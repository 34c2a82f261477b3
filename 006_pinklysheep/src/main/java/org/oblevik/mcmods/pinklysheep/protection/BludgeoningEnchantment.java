/*
 * Adds health droplets and extra XP to melee hits by a real player on a living target. The hit
 * handler checks the held weapon and asks MobZapHelper to drop XP scaled by level. When that
 * reports a drop and the random drop check passes, a droplet item is thrown from the target. The
 * public static overloads let other code drop droplets, using a bonus built from looting or
 * fortune, the player's missing health and the target's bleeding. Droplets are suppressed when the
 * HEARTDROPS integration is loaded, when the config turns them off, or when the world-info flag
 * tested in both isDisabled methods is set.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.util.math.MathHelper;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.apis.ISlingableObject;
import org.oblevik.mcmods.pinklysheep.beanstalk.StainedBone;
import org.oblevik.mcmods.pinklysheep.beanstalk.ffff.ReforgingHelper;
import org.oblevik.mcmods.pinklysheep.weaponry.IronGolemBone;
import org.oblevik.mcmods.pinklysheep.weaponry.IronGolemSlapper;

/**
 * Gonna beat them senseless.
 */
public final class BludgeoningEnchantment extends OffenseEnchantmentImpl {

    /**
     * Static, so all instances share one per-thread flag; the base class reaches it only through
     * the accessor below.
     */
    private static final ThreadLocal<Boolean> _applied_enchantment = new ThreadLocal<Boolean>();
    @Override
    protected ThreadLocal<Boolean> _applied_enchantment() { return _applied_enchantment; }

    private static final int _MAX_LEVEL = 3;
    private static final int _BASE_ENCHANTABILITY = 5;
    private static final int _LEVEL_COST = 15;
    private static final int _ENCHANTABILITY_LEVEL_SPAN = 15;

    /**
     * Upper bound on instant units in one droplet, truncated to int from the default player max
     * health level.
     */
    private static final int _MAX_ONESHOT_HEALTH = (int)MinecraftGlue.DEFAULT_PLAYER_MAX_HEALTH_LEVEL();

    private final boolean _lifecrumbsEnabled;

    public BludgeoningEnchantment() {
        super(Rarity.RARE, EnumEnchantmentType.DIGGER, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND } );
        func_77322_b("damage.bludgeon");
        // Fixed at construction; when true, both isDisabled methods return true, so no droplet
        // ever drops.
        this._lifecrumbsEnabled = !MinecraftGlue.ModIntegration.HEARTDROPS.isLoaded();
    }

    //-------------------
    //MARK: Enchantment overrides

    @Override
    public String func_77320_a() {
        return "pnk_enchantment.damage.bludgeon";
    }

    @Override
    public boolean func_185261_e() { return true; }

    @Override
    public int func_77321_a(int enchantmentLevel) {
        // Level 1 costs 5 and each further level adds 15, so level 3 gives 5 + 2*15 = 35.
        return _BASE_ENCHANTABILITY + (enchantmentLevel - 1) * _LEVEL_COST;
    }

    @Override
    public int func_77317_b(int enchantmentLevel) {
        // Window of 15 above the minimum, e.g. 20 for level 1 and 50 for level 3.
        return func_77321_a(enchantmentLevel) + _ENCHANTABILITY_LEVEL_SPAN;
    }

    @Override
    public int func_77325_b() { return _MAX_LEVEL; }

    //--------------------
    //MARK: Configuration filters

    /*
     * Do any of our own items allow this enchantment despite the usual
     * sword and bone club exclusions?
     */
    static final boolean isModAllowException(ItemStack stack) {
        if (IronGolemBone.isa(stack)) return true;
        if (StainedBone.isa(stack)) return true;
        if (IronGolemSlapper.isa(stack)) return true;
        return false;
    }

    /**
     * Checked against the held weapon at hit time; unlike the method below, it rejects an empty
     * stack first. Swords and the stained bone club are refused unless they are one of the
     * exception items.
     */
    private boolean checkApply(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        if (isModAllowException(stack)) return true;
        Item item = stack.func_77973_b();
        return (!(item instanceof ItemSword) && (item != PinklyItems.stained_bone_club));
    }

    /*
     * The how, why, and when of automatic applying.
     */
    @Override
    public boolean func_92089_a(ItemStack stack) {
        if (isModAllowException(stack)) return true;
        Item item = stack.func_77973_b();
        if ((item instanceof ItemSword) || (item == PinklyItems.stained_bone_club)) return false;
        // Items that are not excluded fall back to the base class rules.
        return super.func_92089_a(stack);
    }

    //--------------------
    //MARK: Damage substitute

    /*
     * Drop frequency is occasional at level 1, standard above that, and
     * raised one step at max level.
     */
    private boolean isDisabled(EntityLivingBase attacker, Entity target, int level, int looting) {
        // Returns true to skip droplets. Level 1 uses OCCASIONAL, level 2 uses STANDARD, and level
        // 3 (the max) raises STANDARD one step; looting is passed into the roll.
        if (!this._lifecrumbsEnabled) return true;
        if (!PinklyConfig.getInstance().includeBludgeoningDrops()) return true;
        if (attacker.func_130014_f_().func_72912_H().func_76093_s()) return true;
        PinklyConfig.DropFrequency dropFreq =
                (level == 1)
                    ? PinklyConfig.DropFrequency.OCCASIONAL
                    : PinklyConfig.DropFrequency.STANDARD;
        if (level >= func_77325_b()) {
            dropFreq = PinklyConfig.DropFrequency.increase(dropFreq);
        }
        final boolean trip = dropFreq.hit(attacker.func_70681_au(), looting);
        return (!trip);  //reverse the heads/tails
    }

    /**
     * Hard-to-kill targets get the supreme droplet, and their absorption chance is raised one step
     * above OCCASIONAL.
     */
    private static final ItemStack newDropletType(EntityLivingBase living_target, int instant, int lifeunits) {
        PinklyConfig.DropFrequency add_buff = PinklyConfig.DropFrequency.OCCASIONAL;
        ItemStack out;
        if (MobZapHelper.isHardToKill(living_target, true)) {
            out = InstantHealthDroplet.new_supreme(instant, lifeunits);
            add_buff = PinklyConfig.DropFrequency.increase(add_buff);
        } else {
            out = InstantHealthDroplet.new_regular(instant, lifeunits);
        }
        if (add_buff.hit(living_target.func_70681_au())) InstantHealthDroplet.addAbsorption(out);
        return out;
    }

    private static void dropHealthDroplet(EntityPlayer attacker, EntityLivingBase living_target, ItemStack weapon, int lifeunits, int bonus) {
        final Random rand = attacker.func_70681_au();
        int instant_units = lifeunits;
        // Slingable weapons always take this branch. The bonus is forced up to at least 2, so
        // nextInt gets a bound of at least 1. Example: bonus 2 with taint 1 becomes 4, which adds
        // 0..2 units, giving 1..3 for lifeunits 1.
        if (bonus > 1 || weapon.func_77973_b() instanceof ISlingableObject) {
            if (bonus < 2) bonus = 2;
            int taint = PinklyEnchants.getPinnedTaintLevel(weapon);
            if (taint > 0) bonus *= (taint+1);
            instant_units += rand.nextInt(bonus - 1);
        }
        if (instant_units > _MAX_ONESHOT_HEALTH) instant_units = _MAX_ONESHOT_HEALTH;
        ItemStack health_droplet = newDropletType(living_target, instant_units, lifeunits);
        // The droplet spawns 1.0 above the target, then gets a small random push: up by 0 to 0.05,
        // and sideways by up to ±0.1 on each horizontal axis.
        EntityItem droplet_e = living_target.func_70099_a(health_droplet, 1.0F);
        droplet_e.field_70181_x += (double)(rand.nextFloat() * 0.05F);
        droplet_e.field_70159_w += (double)((rand.nextFloat() - rand.nextFloat()) * 0.1F);
        droplet_e.field_70179_y += (double)((rand.nextFloat() - rand.nextFloat()) * 0.1F);
    }

    @Override
    protected void onEntityDamagedImpl(EntityLivingBase attacker, Entity target, int level) {        
        if (!(MinecraftGlue.isRealPlayer(attacker) && MinecraftGlue.isLivingBeing(target))) return;

        EntityPlayer player = (EntityPlayer)attacker;
        EntityLivingBase living_target = (EntityLivingBase)target;
        ItemStack weapon = player.func_184614_ca();
        if (!checkApply(weapon)) return;

        // Clamped to 1..3, so the XP fraction below is 1/3, 2/3 or 1.
        int lifeunits = MathHelper.func_76125_a(level, 1, _MAX_LEVEL);
        int bonus = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_looting, weapon);

        // The drop roll is made before the XP call, so it uses the attacker's random even when no
        // XP drops.
        final boolean skipLifecrumbs = isDisabled(attacker, living_target, level, bonus);
        final float fraction = (float)lifeunits / (float)_MAX_LEVEL;
        if (MobZapHelper.dropBludgeonedXp(living_target, player, weapon, fraction)) {
            if (!skipLifecrumbs) {
                dropHealthDroplet(player, living_target, weapon, lifeunits, bonus);
            }
        }		
    }

    // Some external source other than the enchantment itself is dropping
    // health droplets.
    // ------------------------------------------------------------------

    private static final boolean isDisabled(EntityPlayer player, @Nullable Entity target) {
        // Reads the flag from the registered BLUDGEONING instance; the cast requires that instance
        // to be this class.
        BludgeoningEnchantment enchant = (BludgeoningEnchantment)PinklyEnchants.BLUDGEONING;
        if (!enchant._lifecrumbsEnabled) return true;
        if (!PinklyConfig.getInstance().includeBludgeoningDrops()) return true;
        if (MinecraftGlue.isaPlayer(target)) return true;
        if (player.func_130014_f_().func_72912_H().func_76093_s()) return true;
        return false;
    }

    /**
     * Takes the higher of looting and fortune on the weapon and passes it through the reforging
     * luck adjustment.
     */
    private static final int bestBonus(EntityPlayer player, ItemStack weapon) {
        int lootingLevel = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_looting, weapon);
        int fortuneLevel = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_fortune, weapon);
        return ReforgingHelper.applyLuckAttributeToLooting(weapon, player, Math.max(lootingLevel, fortuneLevel));
    }

    public static final void dropHealthDroplet(@Nonnull EntityPlayer player, @Nonnull EntityLivingBase living_target, @Nonnull ItemStack weapon, @Nonnull PinklyConfig.DropFrequency frequency) {
        if (isDisabled(player, living_target)) return;
        int bonus = bestBonus(player, weapon);
        if (!MinecraftGlue.isaPlayer(living_target)) {
            // The player's current health as a share of max health. Example: 10 of 20 is 0.5,
            // below 0.61, so +3; 14 of 20 is 0.7, so +2; 17 of 20 adds nothing.
            float hurt_factor = player.func_110143_aJ() / player.func_110138_aP();
            if (hurt_factor < 0.61) {
                bonus += 3;
            } else if (hurt_factor < 0.81) {
            	bonus += 2;
            }
            if (living_target.func_70644_a(PinklyPotions.BLEEDING)) {
            	int bleedLevel = living_target.func_70660_b(PinklyPotions.BLEEDING).func_76458_c();
            	// Bleeding adds amplifier + 1, capped at 3. Example: looting 2, half health (+3)
            	// and amplifier 0 (+1) gives a bonus of 6.
            	bonus += Math.min(3, (bleedLevel+1));
            }
        }
        // The cap of 8 bounds both the frequency roll and the random range in the private drop.
        if (bonus > 8) bonus = 8;
        if (frequency.hit(player.func_70681_au(), bonus)) {
            // Always passes lifeunits 1; the bonus, which is over 1 or forced to 2 for slingables,
            // drives the extra instant units.
            dropHealthDroplet(player, living_target, weapon, 1, bonus);
        }
    }

    public static final void dropHealthDroplet(@Nonnull EntityPlayer player, @Nonnull EntityLivingBase living_target, @Nonnull ItemStack projectile) {
        // Projectile hits use the FREQUENT rate.
        dropHealthDroplet(player, living_target, projectile, PinklyConfig.DropFrequency.FREQUENT);
    }

    public static final float getCriticalHitModifier(@Nonnull EntityPlayer player, ItemStack held) {
        // Gives 0.03 per modifier unit, e.g. 3 gives 0.09, and 0 whenever bludgeoning drops are
        // disabled in the config.
        return (!PinklyConfig.getInstance().includeBludgeoningDrops())
                ? 0.0F
                : (0.03F * PinklyEnchants.getBludgeoningModifier(held));
    }
}
