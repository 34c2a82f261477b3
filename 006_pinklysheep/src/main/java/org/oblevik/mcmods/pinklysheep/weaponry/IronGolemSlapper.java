/*
 * Defines an iron sword-like item in three variants built by factory methods, each carrying a
 * fixed Type that decides its bonus damage and whether it counts as empowered. isEmpowered gates
 * the stronger attack modifier, shield disabling and the knockback boosts in onKnockback.
 * onKnockback is a static hook for an outside knockback event handler and casts the stack's item,
 * so callers check isa first. The shared ENDEMIC_ENCHANTS list stays empty until initFinalize
 * runs; until then getEndemicEnchants returns an empty collection.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.Gidable;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.apis.IEndemicallyEnchanted;
import org.oblevik.mcmods.pinklysheep.apis.ITaintEnchantable;
import org.oblevik.mcmods.pinklysheep.potions.EffectsHelper;
import org.oblevik.mcmods.pinklysheep.protection.IPinklySmartWeapon;
import org.oblevik.mcmods.pinklysheep.protection.ISummonAidNeutralizer;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * Enhanced variant of sword. Not an event listener but provides static methods
 * for slapper-related events so similar to it. <b>NOTE</b>: there are
 * multiple <quote>types</quote> of slappers so perform an intake (isa)
 * before using any of the other static/non-static methods.
 * 
 * @see IronGolemBone
 */
public final class IronGolemSlapper
                          extends PinklySwordWeapon
                          implements Gidable, IPinklySmartWeapon,
                                     IEndemicallyEnchanted, ITaintEnchantable,
                                     ISummonAidNeutralizer
{
    /**
     * Baseline damage of 9 from getBaselineAttackDamage, the same for every stack and variant.
     */
    private static final float _SLAPPER_DAMAGE = 3f+6f;
    private static final float _SLAPPER_ATTACK_SPEED = -2.6f;
    /**
     * Starting knockback multiplier that onKnockback adds to; it keeps the multiplier positive.
     */
    private static final float _MIN_KB_MULTIPLIER = 2f;

    /**
     * Only Overworld and Hellworld have damage branches in getSmartWeaponAttackDamage; other
     * values get only the golem-spirit roll, and only Unlinked needs the Power enchant to be
     * empowered.
     */
    enum Type {
        Unlinked, Overworld, Hellworld, Voidworld
    }
    
    /**
     * Private so variants come only from the factory methods below; club harvest level is set two
     * above the diamond level, pickaxe and shovel only at stone level.
     */
    private IronGolemSlapper(final String oid, final Type type) {
        super(oid, Item.ToolMaterial.IRON, false, false);
        _type = type;
        setHarvestLevel(MinecraftGlue.SWORD_TOOLNAME(), MinecraftGlue.IRON_TOOL_LEVEL());
        setHarvestLevel(MinecraftGlue.CLUB_TOOLNAME(), MinecraftGlue.DIAMOND_TOOL_LEVEL()+2);
        setHarvestLevel(MinecraftGlue.HAMMER_TOOLNAME(), MinecraftGlue.DIAMOND_TOOL_LEVEL());
        setHarvestLevel(MinecraftGlue.PICKAXE_TOOLNAME(), MinecraftGlue.STONE_TOOL_LEVEL());
        setHarvestLevel(MinecraftGlue.SHOVEL_TOOLNAME(), MinecraftGlue.STONE_TOOL_LEVEL());
    }

    public static final IronGolemSlapper unlinked() { return new IronGolemSlapper("golem_slapper", Type.Unlinked); }

    public static final IronGolemSlapper over_linked() { return new IronGolemSlapper("golem_slapper_over", Type.Overworld); }

    public static final IronGolemSlapper hell_linked() { return new IronGolemSlapper("golem_slapper_hell", Type.Hellworld); }

    /**
     * False for empty stacks and true for every variant, so it must pass before any cast to
     * IronGolemSlapper.
     */
    public static final boolean isa(final ItemStack stack) {
        return !MinecraftGlue.ItemStacks_isEmpty(stack) && (stack.func_77973_b() instanceof IronGolemSlapper);
    }

    /**
     * Linked variants are always empowered; an unlinked one only when PinklyEnchants.has reports
     * Power at one more than Power's func_77325_b value.
     */
    public static final boolean isEmpowered(final ItemStack weapon) {
        boolean is = isa(weapon);
        if (is)
            is = ((IronGolemSlapper)weapon.func_77973_b())._type != Type.Unlinked ||
                    PinklyEnchants.has(weapon, MinecraftGlue.Enchantment_power, MinecraftGlue.Enchantment_power.func_77325_b()+1);
        return is;
    }

    /**
     * Returns the wood material's value, not iron's.
     */
    @Override
    public float func_150931_i() { return Item.ToolMaterial.WOOD.func_78000_c(); }

    @Override
    protected float getBaselineAttackDamage(ItemStack slapper) { return _SLAPPER_DAMAGE; }

    @Override
    protected float getBaselineAttackSpeed(ItemStack slapper) { return _SLAPPER_ATTACK_SPEED; }

    /**
     * The shield is disabled while more than a quarter of durability is left, and by an empowered
     * slapper at any wear.
     */
    @Override
    public boolean canDisableShield(ItemStack slapper, ItemStack blocker, EntityLivingBase defender, EntityLivingBase attacker) { return (MinecraftGlue.ItemStacks_getDurabilityLeft(slapper)>0.25f) || isEmpowered(slapper); }

    @Override
    public Multimap<String,AttributeModifier> getAttributeModifiers(final EntityEquipmentSlot slot, final ItemStack slapper) {
        // In the main hand the damage modifier has amount 2, with operation 2 (multiply the total)
        // when empowered and operation 1 (add to the base-scaled percentage) otherwise.
        Multimap<String,AttributeModifier> attrs = super.getAttributeModifiers(slot,slapper);
        if (MinecraftGlue.isMainHand(slot)) {
            if (isEmpowered(slapper))
                 attrs.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(ATTACK_DAMAGE_MULTIPLIER, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), 2d, 2));
            else attrs.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(ATTACK_DAMAGE_MULTIPLIER, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), 2d, 1));
        }
        // Knockback resistance applies in either hand, not just the main hand.
        if (MinecraftGlue.isEitherHand(slot)) {
            attrs.put(SharedMonsterAttributes.field_111266_c.func_111108_a(), new AttributeModifier(KNOCKBACK_RESIST_MODIFIER, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), 1.0, 1));
        }
        return attrs;
    }
    
    @Override
    protected int getBaselineDurability(final ItemStack slapper) { return 2*Item.ToolMaterial.IRON.func_77997_a(); }

    /**
     * Repairs with anything matching the "blockIron" id or the iron block item.
     */
    @Override
    public boolean func_82789_a(final ItemStack slapper, final ItemStack material) { return MinecraftGlue.RID.matches(material, "blockIron", Item.func_150898_a(MinecraftGlue.Blocks_iron_block)); }

    @Override
    public boolean canHarvestBlock(final IBlockState blockIn, final ItemStack slapper) {
        // Materials are tried in order: stick-shearable, the IronGolemBone harvest set, then the
        // superclass rule.
        final Material material = blockIn.func_185904_a();
        return PinklyMaterials.isStickShearable(material)
                    || IronGolemBone.HARVESTABLE_MATERIALS.contains(material)
                    || super.canHarvestBlock(blockIn, slapper);
    }
    
    @Override
    public float func_150893_a(final ItemStack slapper, final IBlockState state) { return Item.ToolMaterial.IRON.func_77998_b(); }

    @Override
    public void func_77622_d(final ItemStack slapper, final World world, final EntityPlayer player) {
        // Read before the superclass call so the advancement depends on the stack as it was when
        // this method was entered.
        final boolean eligible = PinklyItem.isPristine(slapper, PinklyItems.golem_slapper);
        super.func_77622_d(slapper, world, player);
        if (eligible && MinecraftGlue.isRealPlayer(player))
            InternalAdvancement.CREATED_SLAPPER.trigger(player);
    }
    
    @Override
    public boolean func_179218_a(ItemStack stack, World worldIn, IBlockState state, BlockPos pos, EntityLivingBase entityLiving) {
        // Cobwebs never cost durability; other blocks cost 1 only when func_185887_b exceeds 0.7,
        // and the method always returns true.
        if (state.func_177230_c() != MinecraftGlue.Blocks_web)
            if (state.func_185887_b(worldIn,pos) > 0.7f)
                stack.func_77972_a(1, entityLiving);
        return true;
    }

    /**
     * Village protectors skip the whole knockback boost in onKnockback.
     */
    private static final boolean noKnockback(final EntityLivingBase slappee) { return PinklyDamageSource.isVillageProtector(slappee); }

    
    /**
     * Rolls 0..14 extra damage; when Power's level exceeds its func_77325_b value and the target
     * is no creeper, adds a roll below that value plus the excess. Example: value 5, level 7 gives
     * powerup 2, so nextInt(7) adds 0..6 and the total is 0..20.
     */
    private int getGolemSpiritAttackDamage(final EntityLiving target, final EntityPlayer player, final ItemStack weapon) {
        int plus_damage = player.func_70681_au().nextInt(15);
        int powerup = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_power, weapon)-MinecraftGlue.Enchantment_power.func_77325_b();
        if (!MinecraftGlue.NPE.isaCreeper(target,false) && powerup>0) {
            plus_damage += player.func_70681_au().nextInt(MinecraftGlue.Enchantment_power.func_77325_b()+powerup);
        }
        return plus_damage;
    }
    
    @Override
    public float getSmartWeaponAttackDamage(final EntityLiving mob, final EntityPlayer player, final float default_damage, final ItemStack weapon) {
        // Damage starts at default_damage; only matching mob kinds for this variant raise it by a
        // share of the mob's func_110138_aP value.
        float attack_damage = default_damage;
        float slappy_factor = 0.65f;
        final float enviro_factor = 0.5f;
        InternalAdvancement check_advancement = null;
        switch (_type) {
          case Overworld:
            // Endermen get only the halved factor (0.325) and no advancement, even in the
            // Overworld.
            boolean limited_effect = MinecraftGlue.NPE.isaEnderman(mob,true);
            if (limited_effect || MinecraftGlue.NPE.isaSkeleton(mob,true,false) || MinecraftGlue.NPE.isaTaintedSoul(mob,true)) {
                // The full factor 0.65 and the advancement require the player to be in the
                // Overworld; elsewhere the factor halves.
                if (MinecraftGlue.inTheOverworld(null, player) && !limited_effect)
                     check_advancement = InternalAdvancement.SUPER_SLAPPED_OVER;
                else slappy_factor *= enviro_factor;
                attack_damage = default_damage+mob.func_110138_aP()*slappy_factor;
            }
            break;
          case Hellworld:
            // Blazes and endermen are the limited kinds here; other nether skeletons and pig
            // zombies get the full factor in the Nether.
            limited_effect = MinecraftGlue.NPE.isaBlaze(mob,true) || MinecraftGlue.NPE.isaEnderman(mob,true);
            if (limited_effect || MinecraftGlue.NPE.isaSkeleton(mob,true,true) || (mob instanceof EntityPigZombie)) {
                if (MinecraftGlue.inTheNether(null, player) && !limited_effect)
                     check_advancement = InternalAdvancement.SUPER_SLAPPED_HELL;
                else slappy_factor *= enviro_factor;
                attack_damage = default_damage+mob.func_110138_aP()*slappy_factor;
            }
            break;
        }

        // Acts as a floor: the result is the larger of the type bonus and default plus the golem
        // roll. Example: default 9, mob value 20 in its home dimension gives 9+13=22; a roll of 5
        // gives 14, so 22 stays.
        final float golem_adjstment = getGolemSpiritAttackDamage(mob, player, weapon);
        if (attack_damage < default_damage + golem_adjstment)
            attack_damage = default_damage + golem_adjstment;
        // The advancement fires whenever the full factor applied, even if the golem roll set the
        // final damage.
        if (check_advancement != null)
            check_advancement.trigger(player);
        return attack_damage;
    }

    @Override
    protected void onEntitySlashed(final ItemStack incoming, final ItemStack damaged, final EntityLivingBase target, final EntityPlayer attacker) {
        // About one hit in five adds exhaustion of 4*x, so always below 0.8.
        final float x = attacker.func_70681_au().nextFloat();
        if (x<0.2f) {
            EffectsHelper.playerAddExhaustionBounded(attacker, 4*x);
        }
    }

    /**
     * Precondition: isa(weapon) holds, otherwise the cast throws ClassCastException.
     */
    public static void onKnockback(final ItemStack weapon, final EntityPlayer player, final LivingKnockBackEvent event) {
        final IronGolemSlapper slapper = (IronGolemSlapper)weapon.func_77973_b();
        final EntityLivingBase knockee = event.getEntityLiving();
        if (noKnockback(knockee))
            return;
        // Starting from the larger strength keeps a reduction by an earlier handler from shrinking
        // the base.
        final float base = Math.max(event.getOriginalStrength(), event.getStrength());
        float multiplier = _MIN_KB_MULTIPLIER;
        // Non-monsters take one more step of knockback than monsters.
        if (!MinecraftGlue.isAnyMonster(knockee)) multiplier += 1;
        if (isEmpowered(weapon)) {
            // Taint level raises the bonus: unlinked gets +2 above level 1, linked always gets +4
            // above level 2.
            final int corruption = PinklyEnchants.getPinnedTaintLevel(weapon);
            if (slapper._type == Type.Unlinked)
                 multiplier += ((corruption>1)? 2:1);
            else {
                if (MinecraftGlue.NPE.isaSkeleton(knockee, true) || MinecraftGlue.NPE.isZombieLike(knockee, false) || (corruption>2))
                     multiplier += 4;
                else multiplier += 2;
            }
            // Punch adds at most 2. Example: a linked slapper, skeleton target, Punch 3 gives
            // 2+4+2=8.
            final int x = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_punch, weapon);
            if (x>0)
                multiplier += Math.min(2,x);
        }
        // Players pushed with a multiplier above 4 get nausea for 5*(multiplier-4), e.g. 10 for 6;
        // the check runs before the water boost.
        if (MinecraftGlue.isaPlayer(knockee) && multiplier>4) {
            MinecraftGlue.Potions.addPotionEffect(knockee, MinecraftGlue.Potion_nausea, (int)(5*(multiplier-4)), 0);
        }
        // When func_70090_H is true the multiplier grows by a quarter, e.g. 8 becomes 10.
        if (knockee.func_70090_H())
            multiplier *= 1.25f;
        if (multiplier>0)
            event.setStrength(base * multiplier);
    }
    
    @Override
    public void addSmartWeaponSpecialDeathDrops(EntityPlayer player, ItemStack weapon, LivingDropsEvent event) {
        // Skull drops from this path happen only when the weapon lacks a beheading enchant, and
        // only for monster victims whose configured rate hits with the event's looting level.
        if (!MobZapHelper.hasBeheadingEnchant(weapon, true)) {
            final EntityLivingBase victim = event.getEntityLiving();
            final PinklyConfig.DropFrequency rate = PinklyConfig.getInstance().rateForHackedHeadTrophies(victim);
            final boolean oozed = MinecraftGlue.isAnyMonster(victim) && rate.hit(player.func_70681_au(), event.getLootingLevel());
            if (oozed) {
                addSkull(victim, event.getDrops(), -1 /*death_type*/);
                InternalAdvancement.SLAPPED_SENSELESS.trigger(player);
            }
        }
    }
    
    /**
     * Empty until initFinalize replaces it with an unmodifiable list.
     */
    private static Collection<Enchantment> ENDEMIC_ENCHANTS = Collections.emptyList();
    private final Type _type;

    public static final void initFinalize() {
        // The isEmpty guard builds the list only once, however often initFinalize is called.
        if (ENDEMIC_ENCHANTS.isEmpty()) {
            final ArrayList<Enchantment> eList = new ArrayList<>();
            eList.add(MinecraftGlue.Enchantment_punch);
            eList.add(MinecraftGlue.Enchantment_knockback);
            eList.add(MinecraftGlue.Enchantment_power);
            eList.add(MinecraftGlue.Enchantment_smite);
            eList.add(MinecraftGlue.Enchantment_protection);
            eList.add(MinecraftGlue.Enchantment_looting);
            eList.add(MinecraftGlue.Enchantment_baneOfArthropods);
            eList.add(PinklyEnchants.BANE_OF_WITCHES);
            eList.add(MinecraftGlue.Enchantment_sweeping);
            eList.add(MinecraftGlue.Enchantment_unbreaking);
            eList.add(MinecraftGlue.Enchantment_mending);
            eList.add(MinecraftGlue.Enchantment_vanishingCurse);
            eList.add(MinecraftGlue.Enchantment_fireAspect);
            eList.add(PinklyEnchants.FROST_ASPECT);
            eList.add(PinklyEnchants.BLUDGEONING);
            eList.add(PinklyEnchants.DAMAGE_DISPERSION);
            eList.add(PinklyEnchants.ATTACK_AMPLIFY);
            eList.add(PinklyEnchants.CORRUPTING_TAINT);
            eList.add(PinklyEnchants.SCAVENGING);
            ENDEMIC_ENCHANTS = Collections.unmodifiableList(eList);
        }
    }
    
    @Override
    public void addEndemicEnchantments(final ItemStack slapper, float unusedLuckFactor) {
        // Linked variants get the seasoned infusion from IronGolemBone; unlinked ones get the
        // plain one.
        final boolean seasoned = _type != Type.Unlinked;
        IronGolemBone.addInfusedEnchantments(slapper, seasoned);
    }

    @Override
    public boolean canApplyAtEnchantingTable(final ItemStack slapper, final Enchantment e) {
        // Sharpness, attack amplify and silk touch are always refused; Power and Punch are always
        // allowed; anything else follows the superclass.
        return ((e != MinecraftGlue.Enchantment_sharpness)
                    && (e != PinklyEnchants.ATTACK_AMPLIFY)
                        && (e != MinecraftGlue.Enchantment_silkTouch))
                && ((e == MinecraftGlue.Enchantment_power)
                        || (e == MinecraftGlue.Enchantment_punch)
                           || super.canApplyAtEnchantingTable(slapper, e));
    }
    
    @Override
    public boolean allowUnbreaking() { return true; }
    
    @Override
    public Collection<Enchantment> getEndemicEnchants(final ItemStack slapper) { return ENDEMIC_ENCHANTS; }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_77636_d(final ItemStack slapper) {
        // Glints when getOtherCount, given these four enchantments, reports more than zero.
        return MinecraftGlue.Enchants.getOtherCount(slapper, true,
                                                    MinecraftGlue.Enchantment_vanishingCurse,
                                                    MinecraftGlue.Enchantment_knockback,
                                                    MinecraftGlue.Enchantment_smite,
                                                    PinklyEnchants.BLUDGEONING) > 0;
    }
    
    @Override
    public EnumRarity func_77613_e(final ItemStack slapper) { return (slapper.func_77948_v())? EnumRarity.RARE:EnumRarity.UNCOMMON; }
    
}
