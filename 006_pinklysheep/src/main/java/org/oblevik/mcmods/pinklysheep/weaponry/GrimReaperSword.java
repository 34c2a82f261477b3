/*
 * Makes a loot sword whose state lives in the stack's instruction tag: a count of harvests and an
 * imprinted entity id with its display label. setTargetCreature writes the imprint and addSouls
 * adds harvests; getTargeted and getHarvestsLeft read them back for every other path. On each
 * slash, onEntitySlashed kills an imprinted target outright while harvests remain, weakens any
 * survivor, then spends harvests by target kind. getSmartWeaponAttackDamage derives a damage tier
 * from the same state, while the tooltip and the client 'fill' property display it. Every
 * enchanting hook answers 0 or false.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import com.google.common.collect.Multimap;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.FlatHead;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.apis.ITaintEnchantable;
import org.oblevik.mcmods.pinklysheep.fluids.CondemnedEarthBlock;
import org.oblevik.mcmods.pinklysheep.mining.ToolMaterialHelper;
import org.oblevik.mcmods.pinklysheep.potions.EffectsHelper;
import org.oblevik.mcmods.pinklysheep.protection.BloodTalisman;
import org.oblevik.mcmods.pinklysheep.protection.IPinklySmartWeapon;
import org.oblevik.mcmods.pinklysheep.protection.ISummonAidNeutralizer;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;

/**
 * Loot sword that carries a renewable count of 'harvests' and can be imprinted
 * with a target creature type. While harvests remain, hits against the imprinted
 * creature are insta-kills; every living target hit is purged of helpful effects,
 * set on hellfire and weighed down.
 */
final public class GrimReaperSword extends VanishingLootSword implements 
    IPinklySmartWeapon,
    IFastSword,
    ITaintEnchantable,
    ISummonAidNeutralizer {
        
    /**
     * _MAX_USES is both the durability set in the constructor and the getBaselineDurability value.
     */
    private static final int _MAX_USES             = 667;
    /**
     * One soul is worth 16 harvests, so 32 souls fill an empty sword to the 512 cap.
     */
    private static final int _PER_SOUL_HARVESTS    = 16;
    private static final int _MAX_HARVESTS         = 512;
    /**
     * Marks boss-like targets in onEntitySlashed: a non-imprinted boss hit costs these 4 harvests,
     * while an imprinted boss hit costs _PER_SOUL_HARVESTS instead.
     */
    private static final int _HTK_PER_USE_HARVESTS = 4;
    /**
     * _MIN_DAMAGE is the floor for any positive tier; _HTK_DAMAGE is the func_110138_aP threshold
     * at or above which vanilla mobs also get that floor.
     */
    private static final float _MIN_DAMAGE         = 25f;
    private static final float _HTK_DAMAGE         = 50f;
    /**
     * Key for the imprinted entity id, stored as a string and read back with NBT type 8 (string)
     * in getTargeted.
     */
    private static final String NBT_ENTITY_ID_IMPRINT = "pnk_EntityRLoc";
    
    public GrimReaperSword() {
        super("lootsword_grim_reaper", Macuahuitl.FLAKED_OBSIDIAN);
        // The same _MAX_USES value is returned by getBaselineDurability, so both stay in step.
        func_77656_e(_MAX_USES);
        setHarvestLevel(MinecraftGlue.SWORD_TOOLNAME(), MinecraftGlue.DIAMOND_TOOL_LEVEL());
        // The client 'fill' property is 1 exactly when installKill holds (harvests left and an
        // imprint), otherwise 0.
        func_185043_a(new ResourceLocation("fill"), new IItemPropertyGetter() {
            @SideOnly(Side.CLIENT)
            @Override
            public float func_185085_a(ItemStack barmian_weapon, World world, EntityLivingBase user) {
                return installKill(barmian_weapon) ? 1f : 0f;
            }});
    }
    
    @Override
    public void notifyLooted(final ItemStack sword, World world, EntityPlayer player, float luckLevel) {
        super.notifyLooted(sword, world, player, luckLevel);
        // Every looted reaper sword gets stamped X-enchanted, which rarity, repair and
        // hasSensateProtectionAbsorption all check.
        PinklyItem.stampXEnchanted(sword);
    }
    
    @Override
    public EnumRarity func_77613_e(ItemStack stack) {
        // EPIC needs both looted and X-enchanted; anything else shows as UNCOMMON.
        return (isLooted(stack) && PinklyItem.isXEnchanted(stack)) ? EnumRarity.EPIC : EnumRarity.UNCOMMON;
    }
    
    @Override
    protected int getBaselineDurability(ItemStack original) {
        return _MAX_USES;
    }
    
    @Override
    public boolean func_82789_a(final ItemStack sword, final ItemStack material) {
        // Only truly condemned earth repairs; an X-enchanted sword always accepts it, any other
        // only while func_82838_A is below 4.
        return (CondemnedEarthBlock.isTrulyCondemned(material) && (PinklyItem.isXEnchanted(sword) || sword.func_82838_A() < 4));
    }
    
    @Override
    public int getEntityLifespan(ItemStack sword, World world) {
        // 180 seconds in ticks are added to the parent's lifespan, and that sum is passed to the
        // config as the minimum.
        int minimum = 180*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER() + super.getEntityLifespan(sword, world);
        return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(minimum, -1);
    }
          
    @Nullable
    private static final ResourceLocation getTargeted(ItemStack sword) {
        // Null results when no instruction tag exists, no string sits under the key, or
        // FlatHead.getHeadId gives null for the stored id.
        ResourceLocation rLoc = null;
        NBTTagCompound instr = MinecraftGlue.Instructions.get(sword);
        if (instr!=null && instr.func_150297_b(NBT_ENTITY_ID_IMPRINT, 8)) {
            String eid = instr.func_74779_i(NBT_ENTITY_ID_IMPRINT);
            rLoc = FlatHead.getHeadId(eid, false);
        }
        return rLoc;
    }
    
    private static final boolean isTargeted(ItemStack sword) {
        return (getTargeted(sword)!=null);
    }
    
    private static final boolean isTargeted(final ItemStack sword, final EntityLivingBase victim) {
        final ResourceLocation rLoc = getTargeted(sword);
        // A null imprint never matches; otherwise the victim's func_191301_a location must equal
        // it.
        return (rLoc!=null && rLoc.equals(EntityList.func_191301_a(victim)));
    }
    
    private static final boolean isInstaKillTarget(final ItemStack sword, final EntityLivingBase victim) {
        // Needs a charge as well as a match, so an imprinted but empty sword does not insta-kill.
        return hasHarvestsLeft(sword) && isTargeted(sword, victim);
    }
    
    private static final int getHarvestsLeft(final ItemStack sword) {
        // Read through the checked getter with bounds 0 and _MAX_HARVESTS.
        return MinecraftGlue.Instructions.getCheckedCapacity(sword, 0, _MAX_HARVESTS);
    }
    
    private static final boolean hasHarvestsLeft(final ItemStack sword) {
        return getHarvestsLeft(sword) > 0;
    }
    
    private static final boolean addHarvests(final ItemStack sword, final int uses) {
        // An empty stack is left unchanged and reports false.
        if (sword.func_190926_b()) {
            return false;
        }
        // The sum is clamped, so overspending stops at 0 and overfilling stops at 512: 510 plus 16
        // stores 512, 3 minus 4 stores 0, which then returns false.
        final int new_capacity = MathHelper.func_76125_a(getHarvestsLeft(sword)+uses, 0, _MAX_HARVESTS);
        MinecraftGlue.Instructions.setCapacity(sword, new_capacity);
        return (new_capacity>0);
    }
    
    @Override
    public Multimap<String,AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack sword) {
        Multimap<String, AttributeModifier> modifiers = super.getAttributeModifiers(slot, sword);
        // Main hand only: precision modifier of 0.5 with operation 1, which scales the base value.
        if (MinecraftGlue.isMainHand(slot)) {
            modifiers.put(ToolMaterialHelper.PRECISION_ATTRIB.func_111108_a(), new AttributeModifier(
                          ToolMaterialHelper.PRECISION_MODIFIER, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), 
                          0.5, 1));
        }
        // Either hand: 0.05 parasitic mending with operation 1, plus a flat -6 (operation 0 adds)
        // under UNLUCK_MODIFIER on field_188792_h.
        if (MinecraftGlue.isEitherHand(slot)) {
            modifiers.put(ToolMaterialHelper.PARASITIC_MENDING_ATTRIB.func_111108_a(), new AttributeModifier(
                          ToolMaterialHelper.PARASITIC_MENDING_MODIFIER, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), 
                          0.05f, 1));
            modifiers.put(SharedMonsterAttributes.field_188792_h.func_111108_a(), new AttributeModifier(
                          UNLUCK_MODIFIER, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), 
                          -6.0, 0));
        }
        return modifiers;
    }
       
    @Override
    protected void damageSword(final ItemStack sword, final EntityLivingBase target, final EntityLivingBase attacker, final boolean directHit) {
        // A direct hit by a real player on the imprinted creature type costs no durability; other
        // ordinary hits go to the parent's damage.
        final int dL = sword.func_77952_i();
        // nearly broken but still charged: the wielder pays instead of the sword
        if (sword.func_77958_k()-dL<=2 && hasHarvestsLeft(sword)) {
            // Sword damage is skipped in this branch; a survival player on a server world pays
            // with exhaustion bounded at 5 and a haunting effect, and anyone else pays nothing.
            final EntityPlayer player = MinecraftGlue.getPlayerOrNull(attacker);
            if (player==null || !MinecraftGlue.isaServerWorld(player.func_130014_f_()) || !MinecraftGlue.getPlayerInSurvival(player)) {
                return;
            }
            EffectsHelper.playerAddExhaustionBounded(player, 5f);
            BloodTalisman.applyHauntingEffect(player.func_130014_f_(), player, true);
        } else if (!directHit || !MinecraftGlue.isRealPlayer(attacker) || !isTargeted(sword, target))
            super.damageSword(sword, target, attacker, directHit);
    }
    
    @Override
    protected void onEntitySlashed(final ItemStack original, final ItemStack damaged, final EntityLivingBase target, final EntityPlayer attacker) {
        super.onEntitySlashed(original, damaged, target, attacker);
        // Harvest cost per hit: 4 for a non-imprinted boss-like target, 16 for an imprinted
        // boss-like one, 1 for any other imprinted target, 0 otherwise.
        int payment = (MinecraftGlue.isBossLike(target) ? _HTK_PER_USE_HARVESTS : 0);
        // Checked on the original stack before any harvest is spent, so the final harvest still
        // kills.
        final boolean targeted = isInstaKillTarget(original, target);
        if (targeted && target.func_70089_S()) {
            // Targets where func_184222_aU is true take a void-source secondary attack of 1.15
            // times their func_110138_aP; the rest go through MobZapHelper.killEntity.
            if (target.func_184222_aU())
                MobZapHelper.secondaryAttack(target, 1.15f*target.func_110138_aP(), MinecraftGlue.DamageSource_void);
            else
                MobZapHelper.killEntity(target);
        }
        // Runs only for targets still alive after the insta-kill step; creepers are disarmed
        // instead of purged, burned and weighed down.
        if (target.func_70089_S()) {
            if (MinecraftGlue.NPE.isaCreeper(target, true))
                MobZapHelper.disarmCreeperThoroughly(target);
            else {
                MinecraftGlue.Potions.removeAllHelpfulEffects(target);              // purge buffs
                HellfireSword.addHellfire(target, attacker, false);                 // everyone burns... 
                // XGRAVITY for 20 ticks at amplifier 0, or 1 for endermen.
                MinecraftGlue.Potions.addStubbornPotionEffect(target,               // everyone falls down!
                    PinklyPotions.XGRAVITY, 20,
                    MinecraftGlue.NPE.isaEnderman(target, true) ? 1 : 0,            // stronger for endermen
                false, false);
            }
        }
        if (targeted)
            payment = (payment>0 ? _PER_SOUL_HARVESTS : 1);
        // Spent from the damaged stack, not the original.
        if (payment>0)
            addHarvests(damaged, -payment);
    }
    
    @Override
    public boolean hasSensateProtectionAbsorption(final ItemStack sword) {
        // Needs looted, X-enchanted and an imprint; the harvest count plays no part.
        return isLooted(sword) && PinklyItem.isXEnchanted(sword) && isTargeted(sword);
    }
    
    @Override
    public float getSmartWeaponAttackDamage(EntityLiving mob, EntityPlayer player, float default_damage, ItemStack heldItemStack) {
        final boolean predictive = hasSensateProtectionAbsorption(heldItemStack);
        // Base crit chance is 8% plus the player's rage bonus.
        float crit_hit_chance = 0.08f+PinklyPotions.getRageCriticalDamageIncrease(player);
        // Tier starts at 1 when charged, else 0. An insta-kill target adds 2, so 3 is the highest
        // tier.
        int tier = (hasHarvestsLeft(heldItemStack) ? 1 : 0);
        if (isInstaKillTarget(heldItemStack, mob)) {
            tier += 2;
        } else if (MinecraftGlue.inTheNether(null, player)) {
            tier += 1;
            crit_hit_chance += 0.02f;
        } else if (tier<1 && MinecraftGlue.NPE.isNetherNativeSpawn(mob)) {
            tier = 1;
        }
        float computed = MobZapHelper.getDefaultSmartAttackMinDamage(mob, player, heldItemStack, tier, predictive, crit_hit_chance);
        // Any positive tier lifts damage to at least 25 when func_110138_aP is 50 or more, or the
        // mob is not from vanilla Minecraft: computed 18 against a 60-point mob becomes 25.
        if (tier>0 && computed<_MIN_DAMAGE && (mob.func_110138_aP()>=_HTK_DAMAGE || !MinecraftGlue.ModIntegration.MINECRAFT.belongsTo(mob)))
            computed = _MIN_DAMAGE;
        // The result never falls below the default damage.
        return (computed > default_damage ? computed : default_damage);
    }

    @Override
    public void addSmartWeaponSpecialDeathDrops(EntityPlayer player, ItemStack weapon, LivingDropsEvent event) {
        // Only when recently hit and func_76364_f is this player are drops replaced; every normal
        // drop is cleared first.
        if (event.isRecentlyHit() && event.getSource().func_76364_f()==player) {
            event.getDrops().clear();
            EntityLivingBase victim = event.getEntityLiving();
            // Victims where toCreature gives null get grim charcoal: func_110138_aP divided by 20,
            // clamped to 1..32, so 100 gives 5 and 10 gives 1.
            if (MinecraftGlue.toCreature(victim)==null) {
                ItemStack charcoal = new ItemStack(PinklyItems.grim_charcoal);
                int n = (int)MathHelper.func_76131_a(event.getEntityLiving().func_110138_aP()/20f, 1f, 32f);
                charcoal.func_190920_e(n);
                addDeathDrop(event.getEntityLiving(), event.getDrops(), charcoal);
            }
        }
    }
    
// UTILITY METHODS

    public static void setTargetCreature(@Nonnull ItemStack sword, @Nullable ResourceLocation eid) {
        // A null id erases the imprint and its UiTip label, but only if an instruction tag exists;
        // otherwise the tag is created as needed and both are written.
        boolean erase = (eid==null);
        boolean resetRepairCost = false;
        if (erase) {
            if (MinecraftGlue.Instructions.present(sword)) {
                NBTTagCompound instr = MinecraftGlue.Instructions.get(sword);
                instr.func_82580_o(NBT_ENTITY_ID_IMPRINT);
                instr.func_82580_o("UiTip");
                resetRepairCost = true;
            }
        } else {
            NBTTagCompound instr = MinecraftGlue.Instructions.createshell(sword, "pinklysheep");
            // Overwriting an existing imprint counts as a reset; a first imprint does not.
            resetRepairCost = !instr.func_74779_i(NBT_ENTITY_ID_IMPRINT).isEmpty();
            instr.func_74778_a(NBT_ENTITY_ID_IMPRINT, eid.toString());
            instr.func_74778_a("UiTip", MinecraftGlue.NPE.getTranslatedName(eid));
        }
        // A reset lowers func_82838_A to 1 when it is higher.
        if (resetRepairCost && sword.func_82838_A()>1)
            sword.func_82841_c(1);
    }
    
    public static boolean addSouls(@Nonnull ItemStack sword, int count) {
        boolean changed = false;
        final int current_count = getHarvestsLeft(sword);
        // Each soul adds 16 harvests; a negative count passes the check and removes harvests.
        final int addl_count = count*_PER_SOUL_HARVESTS;
        // The sum must stay under 515, after which addHarvests clamps to 512: 496 plus 16 is
        // accepted, 500 plus 16 (516) is refused, 499 plus 16 (515) is refused, 498 plus 16 stores
        // 512. True means the addition was made, even if clamped.
        if (current_count+addl_count < 515) {
            addHarvests(sword, addl_count);
            changed = true;
        }
        return changed;
    }
    
    static final boolean installKill(final ItemStack sword) {
        // Same as isInstaKillTarget without a victim; drives the 'fill' property.
        return (hasHarvestsLeft(sword) && isTargeted(sword));
    }
    
    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack sword, World world, List<String> tooltip, ITooltipFlag flagIn) {
        super.func_77624_a(sword, world, tooltip, flagIn);
        String valuestring = null;
        // The count is shown in the colour picked by getHarvestsLeftRGB.
        int harvestsLeft = getHarvestsLeft(sword);
        valuestring = getHarvestsLeftRGB(harvestsLeft);
        PinklyItem.extendDocTip(sword, tooltip, MinecraftGlue.Strings.translateFormatted("tooltip.reaper.harvests.left", valuestring));
        
        final ResourceLocation target = getTargeted(sword);
        String name = "-";
        // Uses the stored UiTip label, falling back to a fresh translation when it is empty; '-'
        // when nothing is imprinted.
        if (target!=null) {
            name = MinecraftGlue.Instructions.get(sword).func_74779_i("UiTip");
            if (name.isEmpty())
                name = MinecraftGlue.NPE.getTranslatedName(target);
        }
        valuestring = TextFormatting.GOLD+name+TextFormatting.RESET;
        PinklyItem.extendDocTip(sword, tooltip, MinecraftGlue.Strings.translateFormatted("tooltip.impressed.entity", valuestring));
    }
    
    @SideOnly(Side.CLIENT)
    private static final String getHarvestsLeftRGB(final int harvestsLeft) {
        // Fraction of 512: 0..5 harvests red, 6..171 yellow, 172..341 aqua, 342 and above green.
        final float f = (harvestsLeft/(float)_MAX_HARVESTS);
        String color = ""+(f<0.01f ? TextFormatting.RED : (f<0.334f ? TextFormatting.YELLOW : (f<0.667f ? TextFormatting.AQUA : TextFormatting.GREEN)));
        return color+harvestsLeft+TextFormatting.RESET;
    }
    
    /**
     * Enchantability 0 and the enchant checks below all false, each declared final.
     */
    @Override
    public final int getItemEnchantability(final ItemStack barmian_weapon) { return 0; }
    
    @Override
    public final boolean func_77616_k(final ItemStack barmian_weapon) { return false; }
    
    @Override
    public final boolean canApplyAtEnchantingTable(final ItemStack book, final Enchantment ench) { return false; }
    
    @Override
    public final boolean isBookEnchantable(final ItemStack book, final ItemStack weapon) { return false; }

    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_77636_d(ItemStack stack) {
        return false;
    }
    
}
