// Stand-in for Minecraft's EntityLivingBase: a living entity with health, attributes, potion effects and equipment.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.entity.ai.attributes.AttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.CombatTracker;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.common.util.Constants;

/**
 * Holds a living entity's health, absorption, attributes, potion effects, equipment and the item
 * in use, and passes damage, healing, falls, knockback, death and ticks through Forge's hooks and
 * events before acting on them.
 */
public abstract class EntityLivingBase extends Entity {
    private final AttributeMap attributes = new AttributeMap();
    private final Map<Potion, PotionEffect> activePotionsMap = new LinkedHashMap<>();
    private final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<>(EntityEquipmentSlot.class);
    private float health;
    private EnumHand activeHand = EnumHand.MAIN_HAND;
    private EntityLivingBase revengeTarget;
    /** activeItemStack */
    protected ItemStack field_184627_bm = ItemStack.field_190927_a;
    /** activeItemStackUseCount */
    protected int field_184628_bn;
    /** swingingHand */
    public EnumHand field_184622_au;
    /** attackedAtYaw */
    public float field_70739_aP;
    /** arrowHitTimer */
    public int field_70720_be;
    /** rotationYawHead, renderYawOffset */
    public float field_70759_as, field_70761_aq;
    /** lastDamage */
    protected float field_110153_bc;
    /** recentlyHit */
    protected int field_70718_bc;
    private final CombatTracker combatTracker = new CombatTracker(this);
    private float absorptionAmount;
    private int arrowCount;
    private Entity lastAttackedEntity;

    public EntityLivingBase(World world) {
        super(world);
        attributes.func_111150_b(SharedMonsterAttributes.field_111267_a);
        attributes.func_111150_b(SharedMonsterAttributes.field_111266_c);
        attributes.func_111150_b(SharedMonsterAttributes.field_111263_d);
        attributes.func_111150_b(SharedMonsterAttributes.field_188791_g);
        attributes.func_111150_b(SharedMonsterAttributes.field_189429_h);
        attributes.func_111150_b(SharedMonsterAttributes.field_188792_h);
        this.health = func_110138_aP();
    }

    /** getEntityAttribute */
    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return attributes.func_111151_a(attribute);
    }

    /** getAttributeMap */
    public AttributeMap func_110140_aT() {
        return attributes;
    }

    /** getRNG */
    public Random func_70681_au() {
        return field_70146_Z;
    }

    /** getHealth */
    public float func_110143_aJ() {
        return health;
    }

    /** setHealth */
    public void func_70606_j(float health) {
        this.health = Math.max(0, Math.min(health, func_110138_aP()));
    }

    /** getMaxHealth */
    public float func_110138_aP() {
        return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e();
    }

    /** heal */
    public void func_70691_i(float amount) {
        amount = net.minecraftforge.event.ForgeEventFactory.onLivingHeal(this, amount);
        if (amount > 0 && health > 0)
            func_70606_j(health + amount);
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Unlike Minecraft, damage here skips the armor and resistance reductions and leaves no
        // hurt-resistance ticks after a hit. In the game, a second hit within those ticks counts
        // only for the part above the last damage. Here a mob takes the full amount, less
        // absorption, on every call.
        if (func_180431_b(source) || health <= 0 || !net.minecraftforge.common.ForgeHooks.onLivingAttack(this, source, amount))
            return false;
        amount = net.minecraftforge.common.ForgeHooks.onLivingHurt(this, source, amount);
        if (amount <= 0)
            return true;
        float absorbed = Math.min(absorptionAmount, amount);
        absorptionAmount -= absorbed;
        amount = net.minecraftforge.common.ForgeHooks.onLivingDamage(this, source, amount - absorbed);
        if (amount > 0) {
            combatTracker.func_94547_a(source, health, amount);
            func_70606_j(health - amount);
        }
        if (health <= 0)
            func_70645_a(source);
        return true;
    }

    /** fall: after Forge's fall event, a fall of more than three blocks (more with jump boost) hurts */
    @Override
    public void func_180430_e(float distance, float damageMultiplier) {
        float[] fall = net.minecraftforge.common.ForgeHooks.onLivingFall(this, distance, damageMultiplier);
        if (fall == null)
            return;
        PotionEffect jump = func_70660_b(net.minecraft.init.MobEffects.field_76430_j);
        int damage = MathHelper.func_76123_f((fall[0] - 3.0F - (jump == null ? 0.0F : jump.func_76458_c() + 1)) * fall[1]);
        if (damage > 0)
            func_70097_a(DamageSource.field_76379_h, damage);
    }

    /** onDeath: the mob's own drops, with the looting level Forge works out for the killer, are captured, handed to the drops event (which may add more), then spawned */
    public void func_70645_a(DamageSource cause) {
        // Unlike Minecraft, this neither checks the doMobLoot game rule nor guards against a
        // second death. The last line removes the mob at once rather than after its death
        // animation. The recently-hit flag comes from whether the killer is a player, not from
        // field_70718_bc.
        if (field_70170_p.field_72995_K || net.minecraftforge.common.ForgeHooks.onLivingDeath(this, cause))
            return;
        int looting = net.minecraftforge.common.ForgeHooks.getLootingLevel(this, cause.func_76346_g(), cause);
        captureDrops = true;
        capturedDrops.clear();
        dropLoot(cause.func_76346_g() instanceof EntityPlayer, looting, cause);
        captureDrops = false;
        LivingDropsEvent event = new LivingDropsEvent(this, cause, new ArrayList<>(capturedDrops), looting, cause.func_76346_g() instanceof EntityPlayer);
        if (!MinecraftForge.EVENT_BUS.post(event))
            for (EntityItem item : event.getDrops())
                field_70170_p.func_72838_d(item);
        func_70106_y();
    }

    /** The host's dropLoot: the mob's own drops */
    protected void dropLoot(boolean wasRecentlyHit, int lootingModifier, DamageSource source) {
        func_70628_a(wasRecentlyHit, lootingModifier);
    }

    /** getExperiencePoints: what the mob is worth to its killer */
    protected int func_70693_a(EntityPlayer player) {
        return 0;
    }

    /** dropFewItems: the mob's own drops; none unless a mob drops something */
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
    }

    /** isChild */
    public boolean func_70631_g_() {
        return false;
    }

    /** canBeCollidedWith: a living thing is in the way while it lives */
    @Override
    public boolean func_70067_L() {
        return !field_70128_L;
    }

    @Override
    public boolean func_70089_S() {
        return !field_70128_L && health > 0;
    }

    /** getCreatureAttribute */
    public EnumCreatureAttribute func_70668_bt() {
        return EnumCreatureAttribute.UNDEFINED;
    }

    /** setRevengeTarget */
    public void func_70604_c(EntityLivingBase target) {
        this.revengeTarget = target;
    }

    /** getRevengeTarget */
    public EntityLivingBase func_70643_av() {
        return revengeTarget;
    }

    /** attackable */
    public boolean func_184603_cC() {
        return true;
    }

    /** renderBrokenItemStack: the break effect, here nothing */
    public void func_70669_a(ItemStack stack) {
    }

    // ---- potion effects

    /** getActivePotionEffects */
    public Collection<PotionEffect> func_70651_bq() {
        return activePotionsMap.values();
    }

    /** getActivePotionMap */
    public Map<Potion, PotionEffect> func_193076_bZ() {
        return activePotionsMap;
    }

    /** isPotionActive */
    public boolean func_70644_a(Potion potion) {
        return activePotionsMap.containsKey(potion);
    }

    /** getActivePotionEffect */
    @Nullable
    public PotionEffect func_70660_b(Potion potion) {
        return activePotionsMap.get(potion);
    }

    /** addPotionEffect: an effect already there is combined with the new one; a new one puts its modifiers on the attributes */
    public void func_70690_d(PotionEffect effect) {
        PotionEffect old = activePotionsMap.get(effect.func_188419_a());
        // Unlike Minecraft, nothing checks that the effect may apply to this mob, so an undead mob
        // takes poison and regeneration here. Combining with an effect already present also does
        // not reapply the attribute modifiers at the new amplifier.
        if (old == null) {
            activePotionsMap.put(effect.func_188419_a(), effect);
            if (!field_70170_p.field_72995_K)
                effect.func_188419_a().func_111185_a(this, attributes, effect.func_76458_c());
        } else
            old.func_76452_a(effect);
    }

    /** removeActivePotionEffect: the effect's modifiers come off the attributes */
    @Nullable
    public PotionEffect func_184596_c(@Nullable Potion potion) {
        PotionEffect removed = activePotionsMap.remove(potion);
        if (removed != null && !field_70170_p.field_72995_K)
            potion.func_111187_a(this, attributes, removed.func_76458_c());
        return removed;
    }

    /** removePotionEffect */
    public void func_184589_d(Potion potion) {
        func_184596_c(potion);
    }

    /** Forge: removes the effects the item cures */
    public void curePotionEffects(ItemStack curativeItem) {
        for (PotionEffect effect : new ArrayList<>(activePotionsMap.values()))
            if (effect.isCurativeItem(curativeItem))
                func_184596_c(effect.func_188419_a());
    }

    /** clearActivePotions */
    public boolean func_70674_bp() {
        boolean any = !activePotionsMap.isEmpty();
        for (Potion potion : new ArrayList<>(activePotionsMap.keySet()))
            func_184596_c(potion);
        return any;
    }

    /** onUpdate: effects count down, and a tick of item use counts down to its finish */
    @Override
    public void func_70071_h_() {
        if (net.minecraftforge.common.ForgeHooks.onLivingUpdate(this))
            return;
        super.func_70071_h_();
        try {
            for (Iterator<PotionEffect> it = activePotionsMap.values().iterator(); it.hasNext();) {
                PotionEffect effect = it.next();
                if (!effect.func_76455_a(this)) {
                    it.remove();
                    if (!field_70170_p.field_72995_K)
                        effect.func_188419_a().func_111187_a(this, attributes, effect.func_76458_c());
                }
            }
        } catch (java.util.ConcurrentModificationException changedByAnEffect) {
            // an effect that adds or removes effects ends this tick's round, as in the game
        }
        if (func_184587_cr()) {
            if (func_184586_b(activeHand) != field_184627_bm)
                func_184602_cy();
            else if (--field_184628_bn <= 0 && !field_70170_p.field_72995_K)
                func_71036_o();
        }
    }

    // ---- equipment

    /** getItemStackFromSlot */
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.field_190927_a);
    }

    /** setItemStackToSlot */
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /** getArmorInventoryList */
    public Iterable<ItemStack> func_184193_aE() {
        return java.util.List.of(func_184582_a(EntityEquipmentSlot.FEET), func_184582_a(EntityEquipmentSlot.LEGS), func_184582_a(EntityEquipmentSlot.CHEST), func_184582_a(EntityEquipmentSlot.HEAD));
    }

    /** getHeldItem */
    public ItemStack func_184586_b(EnumHand hand) {
        return func_184582_a(hand == EnumHand.OFF_HAND ? EntityEquipmentSlot.OFFHAND : EntityEquipmentSlot.MAINHAND);
    }

    /** setHeldItem */
    public void func_184611_a(EnumHand hand, ItemStack stack) {
        func_184201_a(hand == EnumHand.OFF_HAND ? EntityEquipmentSlot.OFFHAND : EntityEquipmentSlot.MAINHAND, stack);
    }

    /** getHeldItemMainhand */
    public ItemStack func_184614_ca() {
        return func_184586_b(EnumHand.MAIN_HAND);
    }

    /** getHeldItemOffhand */
    public ItemStack func_184592_cb() {
        return func_184586_b(EnumHand.OFF_HAND);
    }

    /** setActiveHand: starts using the held item */
    public void func_184598_c(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        if (!stack.func_190926_b() && !func_184587_cr()) {
            field_184627_bm = stack;
            field_184628_bn = stack.func_77973_b().func_77626_a(stack);
            activeHand = hand;
        }
    }

    /** isHandActive */
    public boolean func_184587_cr() {
        return !field_184627_bm.func_190926_b();
    }

    /** onItemUseFinish: the used item's result replaces it in hand */
    protected void func_71036_o() {
        if (!field_184627_bm.func_190926_b()) {
            ItemStack result = field_184627_bm.func_77973_b().func_77654_b(field_184627_bm, field_70170_p, this);
            func_184611_a(activeHand, result);
            func_184602_cy();
        }
    }

    /** getActiveHand */
    public EnumHand func_184600_cs() {
        return activeHand;
    }

    /** getActiveItemStack */
    public ItemStack func_184607_cu() {
        return field_184627_bm;
    }

    /** stopActiveHand: the player lets go of the item in use, which is told how many ticks of use were left (host and tests) */
    public void stopActiveHand() {
        if (!field_184627_bm.func_190926_b())
            field_184627_bm.func_77973_b().func_77615_a(field_184627_bm, field_70170_p, this, field_184628_bn);
        func_184602_cy();
    }

    /** resetActiveHand */
    public void func_184602_cy() {
        field_184627_bm = ItemStack.field_190927_a;
        field_184628_bn = 0;
    }

    /** swingArm */
    public void func_184609_a(EnumHand hand) {
        this.field_184622_au = hand;
    }

    /** isElytraFlying */
    public boolean func_184613_cA() {
        return false;
    }

    /** getAbsorptionAmount */
    public float func_110139_bj() {
        return absorptionAmount;
    }

    /** setAbsorptionAmount */
    public void func_110149_m(float amount) {
        this.absorptionAmount = Math.max(0.0F, amount);
    }

    /** getTotalArmorValue */
    public int func_70658_aO() {
        return MathHelper.func_76128_c(func_110148_a(SharedMonsterAttributes.field_188791_g).func_111126_e());
    }

    /** isEntityUndead */
    public boolean func_70662_br() {
        return func_70668_bt() == EnumCreatureAttribute.UNDEAD;
    }

    /** canBreatheUnderwater */
    public boolean func_70648_aU() {
        return false;
    }

    /** isActiveItemStackBlocking: a shield raised for at least five ticks */
    public boolean func_184585_cz() {
        return func_184587_cr() && field_184627_bm.func_77973_b().func_77661_b(field_184627_bm) == EnumAction.BLOCK
                && field_184627_bm.func_77973_b().func_77626_a(field_184627_bm) - field_184628_bn >= 5;
    }

    /** knockBack: away from the ratio's direction, after Forge's knockback event, unless the knockback resistance holds */
    public void func_70653_a(Entity attacker, float strength, double xRatio, double zRatio) {
        net.minecraftforge.event.entity.living.LivingKnockBackEvent event = new net.minecraftforge.event.entity.living.LivingKnockBackEvent(this, attacker, strength, xRatio, zRatio);
        if (MinecraftForge.EVENT_BUS.post(event))
            return;
        strength = event.getStrength();
        xRatio = event.getRatioX();
        zRatio = event.getRatioZ();
        if (field_70146_Z.nextDouble() >= func_110148_a(SharedMonsterAttributes.field_111266_c).func_111126_e()) {
            field_70160_al = true;
            float f = MathHelper.func_76133_a(xRatio * xRatio + zRatio * zRatio);
            field_70159_w /= 2.0D;
            field_70179_y /= 2.0D;
            field_70159_w -= xRatio / f * strength;
            field_70179_y -= zRatio / f * strength;
            if (field_70122_E) {
                field_70181_x /= 2.0D;
                field_70181_x = Math.min(0.4D, field_70181_x + strength);
            }
        }
    }

    /** setLastAttackedEntity */
    public void func_130011_c(Entity entity) {
        this.lastAttackedEntity = entity;
    }

    /** setArrowCountInEntity */
    public void func_85034_r(int count) {
        this.arrowCount = count;
    }

    /** getCombatTracker */
    public CombatTracker func_110142_aN() {
        return combatTracker;
    }

    @Override
    public Iterable<ItemStack> func_184209_aF() {
        return java.util.List.of(func_184614_ca(), func_184592_cb(), func_184582_a(EntityEquipmentSlot.FEET), func_184582_a(EntityEquipmentSlot.LEGS), func_184582_a(EntityEquipmentSlot.CHEST), func_184582_a(EntityEquipmentSlot.HEAD));
    }

    /** writeEntityToNBT: health, absorption and effects */
    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        // Only these three entries are saved, unlike Minecraft, which also writes the attribute
        // map and timers such as HurtTime and DeathTime. Attribute changes are therefore lost when
        // the entity is reloaded.
        nbt.func_74776_a("Health", health);
        nbt.func_74776_a("AbsorptionAmount", absorptionAmount);
        NBTTagList effects = new NBTTagList();
        for (PotionEffect effect : activePotionsMap.values())
            effects.func_74742_a(effect.func_82719_a(new NBTTagCompound()));
        nbt.func_74782_a("ActiveEffects", effects);
    }

    /** readEntityFromNBT */
    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        if (nbt.func_150297_b("Health", Constants.NBT.TAG_ANY_NUMERIC))
            health = nbt.func_74760_g("Health");
        absorptionAmount = nbt.func_74760_g("AbsorptionAmount");
        NBTTagList effects = nbt.func_150295_c("ActiveEffects", Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < effects.func_74745_c(); ++i) {
            PotionEffect effect = PotionEffect.func_82722_b(effects.func_150305_b(i));
            if (effect != null)
                activePotionsMap.put(effect.func_188419_a(), effect);
        }
    }
}
