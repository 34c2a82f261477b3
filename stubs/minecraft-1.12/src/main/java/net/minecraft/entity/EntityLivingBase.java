// Stand-in for Minecraft's EntityLivingBase: a living entity with health, attributes, potion effects, equipment, a used item, knockback and death (and Forge's events for each).
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.CombatRules;
import net.minecraft.util.CombatTracker;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraft.entity.player.EntityPlayer;

public abstract class EntityLivingBase extends Entity {
    /** hurtTime, deathTime, arrowHitTimer, recentlyHit */
    public int field_70737_aN, field_70725_aQ, field_70720_be;
    protected int field_70718_bc;
    /** attackedAtYaw, rotationYawHead, renderYawOffset, moveStrafing, moveForward */
    public float field_70739_aP, field_70759_as, field_70761_aq, field_70702_br, field_191988_bg;
    /** isJumping */
    protected boolean field_70703_bu;
    /** attackingPlayer */
    protected net.minecraft.entity.player.EntityPlayer field_70717_bb;
    private final AbstractAttributeMap attributes = new AbstractAttributeMap();
    private final Map<Potion, PotionEffect> activePotions = new LinkedHashMap<>();
    private final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<>(EntityEquipmentSlot.class);
    private final CombatTracker combatTracker = new CombatTracker(this);
    private float health;
    private float absorption;
    private int air = 300;
    private EnumHand activeHand;
    /** field_184627_bm */
    protected ItemStack field_184627_bm = ItemStack.field_190927_a;
    /** field_184628_bn */
    protected int field_184628_bn;
    private EntityLivingBase revengeTarget;
    private Entity lastAttackedEntity;
    protected boolean dead;

    public EntityLivingBase(World world) {
        super(world);
        func_110147_ax();
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values())
            equipment.put(slot, ItemStack.field_190927_a);
        func_70606_j(func_110138_aP());
    }

    /** applyEntityAttributes */
    protected void func_110147_ax() {
        attributes.func_111150_b(SharedMonsterAttributes.field_111267_a);
        attributes.func_111150_b(SharedMonsterAttributes.field_111266_c);
        attributes.func_111150_b(SharedMonsterAttributes.field_111263_d);
        attributes.func_111150_b(SharedMonsterAttributes.field_188791_g);
        attributes.func_111150_b(SharedMonsterAttributes.field_189429_h);
    }

    /** getAttributeMap */
    public AbstractAttributeMap func_110140_aT() {
        return attributes;
    }

    /** getEntityAttribute */
    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return attributes.func_111151_a(attribute);
    }

    /** getHealth */
    public float func_110143_aJ() {
        return health;
    }

    /** setHealth */
    public void func_70606_j(float health) {
        this.health = MathHelper.func_76131_a(health, 0.0F, func_110138_aP());
    }

    /** getMaxHealth */
    public float func_110138_aP() {
        return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e();
    }

    /** heal: after Forge's heal event */
    public void func_70691_i(float amount) {
        amount = ForgeEventFactory.onLivingHeal(this, amount);
        if (amount > 0 && health > 0)
            func_70606_j(health + amount);
    }

    /** getAbsorptionAmount */
    public float func_110139_bj() {
        return absorption;
    }

    /** setAbsorptionAmount */
    public void func_110149_m(float amount) {
        absorption = Math.max(0, amount);
    }

    /** getAir */
    public int func_70086_ai() {
        return air;
    }

    /** setAir */
    public void func_70050_g(int air) {
        this.air = air;
    }

    /** getRNG */
    public Random func_70681_au() {
        return field_70146_Z;
    }

    /** isChild */
    public boolean func_70631_g_() {
        return false;
    }

    /** isEntityUndead */
    public boolean func_70662_br() {
        return func_70668_bt() == EnumCreatureAttribute.UNDEAD;
    }

    /** getCreatureAttribute */
    public EnumCreatureAttribute func_70668_bt() {
        return EnumCreatureAttribute.UNDEFINED;
    }

    /** canBreatheUnderwater */
    public boolean func_70648_aU() {
        return false;
    }

    /** isOnSameTeam */
    public boolean func_184191_r(Entity other) {
        return false;
    }

    /** isElytraFlying */
    public boolean func_184613_cA() {
        return false;
    }

    /** getCombatTracker */
    public CombatTracker func_110142_aN() {
        return combatTracker;
    }

    // ---- potion effects

    /** isPotionActive */
    public boolean func_70644_a(Potion potion) {
        return activePotions.containsKey(potion);
    }

    /** getActivePotionEffect */
    @Nullable
    public PotionEffect func_70660_b(Potion potion) {
        return activePotions.get(potion);
    }

    /** getActivePotionEffects */
    public Collection<PotionEffect> func_70651_bq() {
        return activePotions.values();
    }

    /** getActivePotionMap */
    public Map<Potion, PotionEffect> func_193076_bZ() {
        return activePotions;
    }

    /** isPotionApplicable */
    public boolean func_70687_e(PotionEffect effect) {
        return true;
    }

    /** canBeHitWithPotion */
    public boolean func_184603_cC() {
        return true;
    }

    /** addPotionEffect: a new effect applies its attributes; a stronger or longer one replaces the old */
    public void func_70690_d(PotionEffect effect) {
        if (!func_70687_e(effect))
            return;
        PotionEffect old = activePotions.get(effect.func_188419_a());
        if (old == null) {
            activePotions.put(effect.func_188419_a(), effect);
            effect.func_188419_a().func_111185_a(this, attributes, effect.func_76458_c());
        } else {
            effect.func_188419_a().func_111187_a(this, attributes, old.func_76458_c());
            old.func_76452_a(effect);
            effect.func_188419_a().func_111185_a(this, attributes, old.func_76458_c());
        }
    }

    /** removePotionEffect */
    public void func_184589_d(Potion potion) {
        PotionEffect removed = func_184596_c(potion);
        if (removed != null)
            potion.func_111187_a(this, attributes, removed.func_76458_c());
    }

    /** removeActivePotionEffect */
    @Nullable
    public PotionEffect func_184596_c(@Nullable Potion potion) {
        return activePotions.remove(potion);
    }

    /** clearActivePotions */
    public boolean func_70674_bp() {
        boolean any = !activePotions.isEmpty();
        for (Potion potion : new ArrayList<>(activePotions.keySet()))
            func_184589_d(potion);
        return any;
    }

    /** Forge: removes the effects that the item cures. */
    public void curePotionEffects(ItemStack curativeItem) {
        for (PotionEffect effect : new ArrayList<>(activePotions.values()))
            if (effect.isCurativeItem(curativeItem))
                func_184589_d(effect.func_188419_a());
    }

    // ---- equipment and hands

    /** getItemStackFromSlot */
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        return equipment.get(slot);
    }

    /** setItemStackToSlot */
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /** getHeldItem */
    public ItemStack func_184586_b(EnumHand hand) {
        return func_184582_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND);
    }

    /** setHeldItem */
    public void func_184611_a(EnumHand hand, ItemStack stack) {
        func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack);
    }

    /** getHeldItemMainhand */
    public ItemStack func_184614_ca() {
        return func_184582_a(EntityEquipmentSlot.MAINHAND);
    }

    /** getHeldItemOffhand */
    public ItemStack func_184592_cb() {
        return func_184582_a(EntityEquipmentSlot.OFFHAND);
    }

    /** getArmorInventoryList */
    public Iterable<ItemStack> func_184193_aE() {
        List<ItemStack> armor = new ArrayList<>();
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[] { EntityEquipmentSlot.FEET, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.HEAD })
            armor.add(func_184582_a(slot));
        return armor;
    }

    /** getEquipmentAndArmor */
    public Iterable<ItemStack> func_184209_aF() {
        return new ArrayList<>(equipment.values());
    }

    /** getTotalArmorValue */
    public int func_70658_aO() {
        return MathHelper.func_76128_c(func_110148_a(SharedMonsterAttributes.field_188791_g).func_111126_e());
    }

    /** renderBrokenItemStack: the break effect; nothing is drawn */
    public void func_70669_a(ItemStack stack) {
    }

    /** swingArm: nothing is drawn */
    public void func_184609_a(EnumHand hand) {
    }

    /** setActiveHand: starts using the held item */
    public void func_184598_c(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        if (!stack.func_190926_b() && !func_184587_cr()) {
            field_184627_bm = stack;
            activeHand = hand;
            field_184628_bn = stack.func_77973_b().func_77626_a(stack);
        }
    }

    /** isHandActive */
    public boolean func_184587_cr() {
        return !field_184627_bm.func_190926_b();
    }

    /** getActiveItemStack */
    public ItemStack func_184607_cu() {
        return field_184627_bm;
    }

    /** getActiveHand */
    public EnumHand func_184600_cs() {
        return activeHand == null ? EnumHand.MAIN_HAND : activeHand;
    }

    /** getItemInUseCount */
    public int func_184605_cv() {
        return field_184628_bn;
    }

    /** stopActiveHand: the item is let go before it is finished */
    public void func_184602_cy() {
        if (func_184587_cr())
            field_184627_bm.func_77973_b().func_77615_a(field_184627_bm, field_70170_p, this, field_184628_bn);
        func_184602_cyReset();
    }

    private void func_184602_cyReset() {
        field_184627_bm = ItemStack.field_190927_a;
        activeHand = null;
        field_184628_bn = 0;
    }

    /** Host: finishes using the active item at once, as holding use to the end does. */
    public void completeUsingItem() {
        func_71036_o();
    }

    /** isActiveItemStackBlocking */
    public boolean func_184585_cz() {
        return func_184587_cr() && field_184627_bm.func_77975_n() == net.minecraft.item.EnumAction.BLOCK;
    }

    // ---- combat

    /** getRevengeTarget */
    @Nullable
    public EntityLivingBase func_70643_av() {
        return revengeTarget;
    }

    /** setRevengeTarget */
    public void func_70604_c(@Nullable EntityLivingBase target) {
        revengeTarget = target;
    }

    /** getLastAttackedEntity */
    @Nullable
    public Entity func_110144_aD() {
        return lastAttackedEntity;
    }

    /** setLastAttackedEntity */
    public void func_130011_c(Entity entity) {
        lastAttackedEntity = entity;
    }

    /** attackEntityFrom: Forge's attack, hurt and damage events, armour, absorption, knockback and death */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (func_180431_b(source) || field_70170_p == null || field_70170_p.field_72995_K || !ForgeHooks.onLivingAttack(this, source, amount))
            return false;
        if (health <= 0.0F)
            return false;
        if (field_70172_ad > 10)
            return false;
        field_70172_ad = 20;
        amount = ForgeHooks.onLivingHurt(this, source, amount);
        if (amount <= 0)
            return false;
        if (!source.func_76363_c())
            amount = CombatRules.func_189427_a(amount, func_70658_aO(), (float) func_110148_a(SharedMonsterAttributes.field_189429_h).func_111126_e());
        float absorbed = Math.min(absorption, amount);
        absorption -= absorbed;
        amount = ForgeHooks.onLivingDamage(this, source, amount - absorbed);
        if (amount > 0) {
            combatTracker.func_94547_a(source, health, amount);
            func_70606_j(health - amount);
        }
        field_70737_aN = 10;
        Entity attacker = source.func_76346_g();
        if (attacker instanceof EntityLivingBase)
            func_70604_c((EntityLivingBase) attacker);
        if (attacker instanceof net.minecraft.entity.player.EntityPlayer)
            field_70717_bb = (net.minecraft.entity.player.EntityPlayer) attacker;
        if (attacker != null) {
            double dx = attacker.field_70165_t - field_70165_t, dz = attacker.field_70161_v - field_70161_v;
            func_70653_a(attacker, 0.4F, dx, dz);
        }
        if (health <= 0.0F)
            func_70645_a(source);
        return true;
    }

    /** knockBack: after Forge's knockback event, scaled by knockback resistance */
    public void func_70653_a(Entity attacker, float strength, double xRatio, double zRatio) {
        net.minecraftforge.event.entity.living.LivingKnockBackEvent event = ForgeHooks.onLivingKnockBack(this, attacker, strength, xRatio, zRatio);
        if (event.isCanceled())
            return;
        strength = event.getStrength();
        xRatio = event.getRatioX();
        zRatio = event.getRatioZ();
        if (field_70146_Z.nextDouble() < func_110148_a(SharedMonsterAttributes.field_111266_c).func_111126_e())
            return;
        double len = Math.sqrt(xRatio * xRatio + zRatio * zRatio);
        if (len > 0) {
            field_70159_w = field_70159_w / 2.0D - xRatio / len * strength;
            field_70179_y = field_70179_y / 2.0D - zRatio / len * strength;
        }
        if (field_70122_E)
            field_70181_x = Math.min(0.4D, field_70181_x / 2.0D + strength);
        field_70160_al = true;
    }

    /** onDeath: Forge's death event; the mob's own drops are captured and handed to the drops event (which may add more), then spawned */
    public void func_70645_a(DamageSource cause) {
        if (dead || ForgeHooks.onLivingDeath(this, cause))
            return;
        dead = true;
        if (field_70170_p != null && !field_70170_p.field_72995_K) {
            captureDrops = true;
            capturedDrops.clear();
            func_184610_a(field_70718_bc > 0 || cause.func_76346_g() instanceof EntityPlayer, 0, cause);
            captureDrops = false;
            List<EntityItem> drops = new ArrayList<>(capturedDrops);
            if (!ForgeHooks.onLivingDrops(this, cause, drops, 0, field_70718_bc > 0 || cause.func_76346_g() instanceof EntityPlayer))
                for (EntityItem drop : drops)
                    field_70170_p.func_72838_d(drop);
        }
        func_70106_y();
    }

    /** dropLoot: the drops of a death (the mob's own here; no loot tables are rolled) */
    protected void func_184610_a(boolean wasRecentlyHit, int lootingModifier, DamageSource source) {
        func_70628_a(wasRecentlyHit, lootingModifier);
    }

    /** fall: Forge's fall event, then fall damage */
    @Override
    public void func_180430_e(float distance, float damageMultiplier) {
        float[] fall = ForgeHooks.onLivingFall(this, distance, damageMultiplier);
        if (fall == null)
            return;
        int damage = MathHelper.func_76123_f((fall[0] - 3.0F) * fall[1]);
        if (damage > 0)
            func_70097_a(DamageSource.field_76379_h, damage);
    }

    /** onUpdate: Forge's update event, then the effects, the used item and the base tick */
    @Override
    public void func_70071_h_() {
        if (ForgeHooks.onLivingUpdate(this))
            return;
        super.func_70071_h_();
        if (field_70737_aN > 0)
            field_70737_aN--;
        if (field_70718_bc > 0)
            field_70718_bc--;
        for (Iterator<PotionEffect> it = new ArrayList<>(activePotions.values()).iterator(); it.hasNext();) {
            PotionEffect effect = it.next();
            if (!effect.func_76455_a(this)) {
                activePotions.remove(effect.func_188419_a());
                effect.func_188419_a().func_111187_a(this, attributes, effect.func_76458_c());
            }
        }
        if (func_184587_cr()) {
            field_184627_bm.func_77973_b().onUsingTick(field_184627_bm, this, field_184628_bn);
            if (--field_184628_bn <= 0)
                completeUsingItem();
        }
        func_70636_d();
    }

    /** onLivingUpdate: gravity and movement */
    public void func_70636_d() {
        if (!field_70122_E)
            field_70181_x -= 0.08D;
        if (field_70159_w != 0 || field_70181_x != 0 || field_70179_y != 0)
            func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        field_70159_w *= 0.6D;
        field_70179_y *= 0.6D;
        field_70181_x *= 0.98D;
    }

    /** jump */
    protected void func_70664_aZ() {
        field_70181_x = 0.42D;
        PotionEffect boost = func_70660_b(net.minecraft.init.MobEffects.field_76430_j);
        if (boost != null)
            field_70181_x += (boost.func_76458_c() + 1) * 0.1F;
        field_70160_al = true;
        ForgeHooks.onLivingJump(this);
    }

    @Override
    public boolean func_70089_S() {
        return !field_70128_L && health > 0.0F;
    }

    @Override
    public boolean func_70067_L() {
        return !field_70128_L;
    }

    @Override
    protected void func_70037_a(NBTTagCompound nbt) {
        health = nbt.func_150297_b("Health", 99) ? nbt.func_74760_g("Health") : health;
        absorption = nbt.func_74760_g("AbsorptionAmount");
    }

    @Override
    protected void func_70014_b(NBTTagCompound nbt) {
        nbt.func_74776_a("Health", health);
        nbt.func_74776_a("AbsorptionAmount", absorption);
    }

    /** Host: the modifier of the attribute with the given name, if any. */
    @Nullable
    public AttributeModifier getModifier(IAttribute attribute, java.util.UUID id) {
        return func_110148_a(attribute).func_111127_a(id);
    }


    /** onItemUseFinish: the used item's result replaces it in hand */
    protected void func_71036_o() {
        if (!field_184627_bm.func_190926_b()) {
            EnumHand hand = func_184600_cs();
            ItemStack result = field_184627_bm.func_77973_b().func_77654_b(field_184627_bm, field_70170_p, this);
            func_184611_a(hand, result);
            func_184602_cyReset();
        }
    }

    /** dropFewItems: the mob's own drops; none unless a mob drops something */
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
    }
}
