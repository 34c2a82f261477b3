/*
 * Implements a stone-tier sword whose perks depend on whether the stack was marked crafted or
 * looted. Looted stacks get iron-based main-hand attack stats and, on recently hit guardian kills
 * by uncrafted stacks, extra head-trophy and small-sponge rolls. While held on the server, the
 * stack is repaired one point per 260-tick boundary if func_70026_G holds for the player.
 * isAmplifiedUse is shared by damageSword and getSmartWeaponAttackDamage, so one set of target
 * conditions both raises the minimum smart damage and allows the durability loss to be skipped.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import com.google.common.collect.Multimap;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.EnchantmentDurability;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.monster.EntityElderGuardian;
import net.minecraft.entity.monster.EntityGuardian;
import net.minecraft.entity.passive.EntityWaterMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.protection.IPinklySmartWeapon;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;
import org.oblevik.mcmods.pinklysheep.trawling.BloodLamprey;

/**
 * Sword that slowly repairs itself while its holder is wet, and hits harder
 * against guardians, water mobs, endermen and mobs in or near water.
 */
public final class TempleGuardSword extends PinklySwordWeapon implements IPinklySmartWeapon {

    /**
     * Repair runs only when the player's field_70173_aa is an exact multiple of this, e.g. at 0,
     * 260 and 520, so it is at most one point per interval.
     */
    private static final int _TICKS_TO_REPAIR = 260;

    public TempleGuardSword() {
        super("temple_guard_sword", Item.ToolMaterial.STONE, true, true);
    }

    @Override
    public void func_77622_d(ItemStack stack, World world, EntityPlayer crafter) {
        // markCrafted comes after the parent call; the crafted flag later shuts off special death
        // drops even if the stack is also looted.
        super.func_77622_d(stack, world, crafter);
        markCrafted(stack);
    }

    @Override
    public void notifyLooted(ItemStack stack, World world, EntityPlayer player, float tier_multiplier) {
        super.notifyLooted(stack, world, player, tier_multiplier);
        // The looted flag enables the stronger main-hand modifiers and, if the stack is not also
        // crafted, the guardian death drops.
        markLooted(stack);
    }

    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        final Multimap<String, AttributeModifier> result = super.getAttributeModifiers(slot, stack);
        // Only the main-hand slot of a looted stack is changed; every other case returns the
        // parent's modifiers untouched. Damage is 5 plus IRON's func_78000_c value, with speed -2.
        if (MinecraftGlue.isMainHand(slot) && isLooted(stack)) {
            final float attackDamage = 5.0f+ Item.ToolMaterial.IRON.func_78000_c(),
                        attackSpeed = -2.0f;
            changeAttackAttributeModifiers(result, stack, attackDamage, attackSpeed);
        }
        return result;
    }

    @Override
    protected boolean isBossDamageAmplified(ItemStack original, EntityLivingBase target, EntityLivingBase attacker) {
        // Returns true for every target and attacker, so the parent's boss amplification is always
        // requested.
        return true;
    }

    @Override
    public boolean func_82789_a(ItemStack current, ItemStack repair_material) {
        // Only the repair material is checked: it must be non-empty and match
        // "blockPrismarineDark"; the current stack plays no part.
        return !MinecraftGlue.ItemStacks_isEmpty(repair_material) && MinecraftGlue.RID.matches(repair_material, "blockPrismarineDark");
    }

    private void checkRepair(ItemStack stack, EntityPlayer player) {
        // Both conditions must hold; each pass adds -1 to func_77952_i, e.g. damage 12 becomes 11.
        if (stack.func_77951_h() && player.func_70026_G()) {
            final int damage_amount = -1;
            int damage = stack.func_77952_i()+ damage_amount;
            stack.func_77964_b(damage);
        }
    }

    @Override
    public final void func_77663_a(ItemStack stack, World world, Entity holder, int slot_n, boolean is_selected) {
        // Repair is driven only from the server copy and only for a player holder whose stack is
        // selected or counts as affecting them in slot_n.
        if (MinecraftGlue.isaServerWorld(world)) {
            if (MinecraftGlue.isaPlayer(holder)) {
                EntityPlayer player = (EntityPlayer)holder;
                if (is_selected || MinecraftGlue.isAffectingPlayer(stack, player, slot_n)) {
                    if (player.field_70173_aa % _TICKS_TO_REPAIR == 0) {
                        checkRepair(stack, player);
                    }
                }
            }
        }
    }
    
    private boolean isAmplifiedUse(EntityLivingBase target, EntityLivingBase player) {
        // Any one condition is enough. The func_70026_G check is on the attacker, not the target,
        // so a wet attacker amplifies every hit. instanceof also admits guardian subclasses.
        return target instanceof EntityGuardian
                || target instanceof EntityWaterMob
                || MinecraftGlue.NPE.isaEnderman(target, true) 
                || target.func_70045_F()
                || target.func_70090_H()
                || player.func_70026_G()
                || target.func_70648_aU();
    }

    @Override
    protected void damageSword(ItemStack current, EntityLivingBase target, EntityLivingBase attacker, boolean enchanted) {
        // The parent's durability loss is skipped only when all three hold: a player attacker, an
        // amplified target, and a true result from EnchantmentDurability.func_92097_a at level 3
        // using the attacker's random source.
        if (!(MinecraftGlue.isaPlayer(attacker) && isAmplifiedUse(target, attacker) && EnchantmentDurability.func_92097_a(current, 3, attacker.func_70681_au()))) {
            super.damageSword(current, target, attacker, enchanted);
        }
    }

    private boolean canStripLampreys(EntityLivingBase target) {
        // Exact class comparison leaves out subclasses such as the elder guardian.
        return (target.getClass()==EntityGuardian.class) && target.func_70090_H();
    }

    @Override
    protected void onEntitySlashed(ItemStack original, ItemStack damaged, EntityLivingBase target, EntityPlayer player) {
        // A target with field_70128_L set gets no slash effects.
        if (target.field_70128_L) return;

        final boolean is_burning = target.func_70027_ad();
        if (is_burning) {
            if (!target.func_70644_a(PinklyPotions.HELLFIRE)) {
                target.func_70066_B();
            }
        }
        // The lamprey roll is skipped on any hit where the target was burning, even if
        // func_70066_B ran above.
        if (!is_burning && canStripLampreys(target)) {
            final Random rng = player.func_70681_au();
            PinklyConfig.DropFrequency odds = PinklyConfig.DropFrequency.OCCASIONAL;
            // OCCASIONAL odds are scaled by the reforged looting level; a hit adds one random
            // lamprey via func_70099_a with offset 0.
            if (odds.hit(rng.nextFloat(), getReforgedLootingLevelFor(player, original))) {
                ItemStack parasite = BloodLamprey.randomLamprey(rng);
                target.func_70099_a(parasite, 0);
            }
        }
    }

    @Override
    public float getSmartWeaponAttackDamage(EntityLiving target, EntityPlayer attacker, float current_damage, ItemStack weapon) {
        // Non-amplified targets start at 1.0, so the current damage usually wins. The final max
        // means this never lowers current_damage.
        float result = 1.0f;
        if (isAmplifiedUse(target, attacker)) {
            final boolean is_guardian = (target instanceof EntityGuardian),
                            is_elder = (is_guardian && (target.getClass()==EntityElderGuardian.class));
            // Elder guardian passes -1 and 0.10f, other guardians +1 and 0.0f, and other amplified
            // targets 0, false and 0.0f.
            result = MobZapHelper.getDefaultSmartAttackMinDamage(target, attacker, weapon, (is_elder?-1:(is_guardian?+1:0)), is_guardian, (is_elder?0.10f:0.0f));
        }
        return result > current_damage ? result : current_damage;
    }
    
    private PinklyConfig.DropFrequency rateForHackedHeadTrophies(EntityPlayer attacker, ItemStack weapon, EntityLivingBase victim) {
        PinklyConfig.DropFrequency result = PinklyConfig.getInstance().rateForHackedHeadTrophies(victim);
        // Only the exact elder guardian class has its configured trophy rate lowered one step.
        if (victim.getClass()==EntityElderGuardian.class) {
            result = PinklyConfig.DropFrequency.decrease(result);
        }
        return result;
    }

    @Override
    public void addSmartWeaponSpecialDeathDrops(EntityPlayer attacker, ItemStack weapon, LivingDropsEvent evt) {
        EntityLivingBase victim = evt.getEntityLiving();
        // && binds tighter than ?:, so this reads (recently hit and looted and not crafted) ?
        // victim is a guardian : false.
        final boolean kontinue = evt.isRecentlyHit() && (isLooted(weapon) && (!isCrafted(weapon))) ? (victim instanceof EntityGuardian) : false;
        if (!kontinue) return; //***FASTOUT
        
        final Random rng = attacker.func_70681_au();
        // The head-trophy roll is skipped when the weapon has the beheading enchant.
        if (!MobZapHelper.hasBeheadingEnchant(weapon, true)) {
            PinklyConfig.DropFrequency odds = rateForHackedHeadTrophies(attacker, weapon, victim);
            if (odds.hit(rng, evt.getLootingLevel())) {
                addSkullByType(attacker, victim, evt.getDrops(), true);
            }
        }
        // The sponge roll is independent of the skull roll and always uses OCCASIONAL odds with
        // the event's looting level.
        PinklyConfig.DropFrequency odds = PinklyConfig.DropFrequency.OCCASIONAL;
        if (odds.hit(rng.nextFloat(), evt.getLootingLevel())) {
            ItemStack tassle = new ItemStack(PinklyItems.small_sponge);
            addDeathDrop(victim, evt.getDrops(), tassle);
        }
    }
    
    @Override
    protected ItemStack newCheatViewInstance() {
        ItemStack stack = super.newCheatViewInstance();
        // Cheat-view copies are marked crafted, so they never get looted-only stats or drops.
        markCrafted(stack); 
        return stack;
    }

    @Override
    protected boolean isEasilyCut(IBlockState cut_state) {
        Material m = cut_state.func_185904_a();
        // Sponge material counts, as does any block whose item form matches "blockGold".
        return m == MinecraftGlue.Material_sponge || MinecraftGlue.RID.matches(MinecraftGlue.ItemStacks_fromBlock(cut_state), "blockGold");
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack) {
        return EnumRarity.UNCOMMON;
    }
}
