// Stand-in for Minecraft's EntityPlayer: a player with an inventory, hunger, experience, abilities and statistics.
package net.minecraft.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.FoodStats;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import com.mojang.authlib.GameProfile;
import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.InventoryEnderChest;
import net.minecraft.util.CooldownTracker;
import net.minecraft.util.DamageSource;

public abstract class EntityPlayer extends EntityLivingBase {
    /** inventory */
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    /** inventoryContainer */
    public Container field_71069_bz = new Container() { };
    /** capabilities */
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    /** experienceLevel */
    public int field_71068_ca;
    /** experienceTotal */
    public int field_71067_cb;
    /** experience: progress to the next level, 0 to 1 */
    public float field_71106_cc;
    private final FoodStats foodStats = new FoodStats();
    private final Map<StatBase, Integer> stats = new HashMap<>();
    private final String name;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public float func_70047_e() {
        return 1.62F;
    }

    @Override
    public ItemStack func_184586_b(EnumHand hand) {
        return hand == EnumHand.MAIN_HAND ? field_71071_by.func_70448_g() : field_71071_by.field_184439_c.get(0);
    }

    @Override
    public void func_184611_a(EnumHand hand, ItemStack stack) {
        if (hand == EnumHand.MAIN_HAND)
            field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        else
            field_71071_by.field_184439_c.set(0, stack);
    }

    /** isSpectator */
    public boolean func_175149_v() {
        return false;
    }

    /** getFoodStats */
    public FoodStats func_71024_bL() {
        return foodStats;
    }

    /** canEat */
    public boolean func_71043_e(boolean ignoreHunger) {
        return (ignoreHunger || foodStats.func_75121_c()) && !field_71075_bZ.field_75102_a;
    }

    /** canPlayerEdit */
    public boolean func_175151_a(BlockPos pos, EnumFacing facing, ItemStack stack) {
        return field_71075_bZ.field_75099_e;
    }

    /** addStat */
    public void func_71029_a(StatBase stat) {
        func_71064_a(stat, 1);
    }

    /** addStat by an amount */
    public void func_71064_a(StatBase stat, int amount) {
        if (stat != null)
            stats.merge(stat, amount, Integer::sum);
    }

    /** How much of a statistic the player has. */
    public int getStatValue(StatBase stat) {
        return stats.getOrDefault(stat, 0);
    }

    /** xpBarCap: experience points from this level to the next */
    public int func_71050_bK() {
        return field_71068_ca >= 30 ? 112 + (field_71068_ca - 30) * 9 : field_71068_ca >= 15 ? 37 + (field_71068_ca - 15) * 5 : 7 + field_71068_ca * 2;
    }

    /** addExperience */
    public void func_71023_q(int amount) {
        field_71106_cc += (float) amount / func_71050_bK();
        field_71067_cb += amount;
        while (field_71106_cc >= 1.0F) {
            field_71106_cc = (field_71106_cc - 1.0F) * func_71050_bK();
            ++field_71068_ca;
            field_71106_cc /= func_71050_bK();
        }
    }

    /** dropItem: the stack lands in the world at the player */
    public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
        return func_70099_a(stack, func_70047_e() - 0.3F);
    }

    @Override
    public String toString() {
        return "EntityPlayer{" + name + "}";
    }

    /** Forge: the key of the part of a player's entity data that survives death */
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    /** Forge: how far a player reaches */
    public static final IAttribute REACH_DISTANCE = new RangedAttribute(null, "generic.reachDistance", 5.0D, 0.0D, 1024.0D).func_111112_a(true);
    /** openContainer: the container the player has open, the inventory's when none */
    public Container field_71070_bA = field_71069_bz;
    /** xpCooldown */
    public int field_71090_bL;
    private final InventoryEnderChest enderChest = new InventoryEnderChest();
    private final CooldownTracker cooldowns = new CooldownTracker();
    private int score;
    private boolean sleeping;
    private BlockPos bedLocation;

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_188790_f);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_188792_h);
        func_110140_aT().func_111150_b(REACH_DISTANCE);
    }

    /** getItemStackFromSlot: the hands and armour come from the inventory */
    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        if (slot == EntityEquipmentSlot.MAINHAND)
            return field_71071_by.func_70448_g();
        if (slot == EntityEquipmentSlot.OFFHAND)
            return field_71071_by.field_184439_c.get(0);
        return field_71071_by.field_70460_b.get(slot.func_188454_b());
    }

    /** setItemStackToSlot */
    @Override
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        if (slot == EntityEquipmentSlot.MAINHAND)
            field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        else if (slot == EntityEquipmentSlot.OFFHAND)
            field_71071_by.field_184439_c.set(0, stack);
        else
            field_71071_by.field_70460_b.set(slot.func_188454_b(), stack);
    }

    /** getGameProfile */
    public GameProfile func_146103_bH() {
        return new GameProfile(func_110124_au(), name);
    }

    @Override
    public String func_70005_c_() {
        return name;
    }

    /** isCreative */
    public boolean func_184812_l_() {
        return field_71075_bZ.field_75098_d;
    }

    /** addExhaustion: creative and invulnerable players do not tire */
    public void func_71020_j(float exhaustion) {
        if (!field_71075_bZ.field_75102_a && !field_70170_p.field_72995_K)
            foodStats.func_75113_a(exhaustion);
    }

    /** getCooldownTracker */
    public CooldownTracker func_184811_cZ() {
        return cooldowns;
    }

    /** getLuck */
    public float func_184817_da() {
        return (float) func_110148_a(SharedMonsterAttributes.field_188792_h).func_111126_e();
    }

    /** getInventoryEnderChest */
    public InventoryEnderChest func_71005_bN() {
        return enderChest;
    }

    /** onCriticalHit: the particles of a critical hit; nothing is drawn */
    public void func_71009_b(Entity target) {
    }

    /** onEnchantmentCritical: nothing is drawn */
    public void func_71047_c(Entity target) {
    }

    /** sendPlayerAbilities: nothing to send on the stand-in */
    public void func_71016_p() {
    }

    /** addExperienceLevel */
    public void func_82242_a(int levels) {
        field_71068_ca += levels;
        if (field_71068_ca < 0) {
            field_71068_ca = 0;
            field_71106_cc = 0.0F;
            field_71067_cb = 0;
        }
    }

    /** setScore */
    public void func_85034_r(int score) {
        this.score = score;
    }

    /** getScore */
    public int func_71037_bA() {
        return score;
    }

    /** canAttackPlayer: the stand-in has no teams, so any other player */
    public boolean func_96122_a(EntityPlayer other) {
        return other != this;
    }

    /** getBedLocation */
    public BlockPos func_180470_cg() {
        return bedLocation;
    }

    /** Host: sets where the player's bed is. */
    public void setBedLocation(BlockPos pos) {
        this.bedLocation = pos;
    }

    /** isPlayerSleeping */
    public boolean func_70608_bn() {
        return sleeping;
    }

    /** Host: puts the player to sleep or wakes it. */
    public void setSleeping(boolean sleeping) {
        this.sleeping = sleeping;
    }

    /** attackTargetEntityWithCurrentItem: the held item's attack damage, Forge's attack event, the item's hit and its wear */
    public void func_71059_n(Entity target) {
        if (!net.minecraftforge.common.ForgeHooks.onPlayerAttackTarget(this, target))
            return;
        float damage = (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        ItemStack held = func_184614_ca();
        if (target instanceof EntityLivingBase)
            damage += net.minecraft.enchantment.EnchantmentHelper.func_152377_a(held, ((EntityLivingBase) target).func_70668_bt());
        if (damage > 0 && target.func_70097_a(DamageSource.func_76365_a(this), damage)) {
            if (target instanceof EntityLivingBase && !held.func_190926_b()) {
                held.func_77961_a((EntityLivingBase) target, this);
                if (held.func_190926_b())
                    func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
            }
            func_71020_j(0.1F);
        }
    }

    /** Host: a tick of the player: its cooldowns, then the living tick. */
    @Override
    public void func_70071_h_() {
        cooldowns.func_185144_a();
        if (field_71090_bL > 0)
            --field_71090_bL;
        super.func_70071_h_();
    }
}
