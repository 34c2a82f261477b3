// Stand-in for Minecraft's EntityPlayer: a player with an inventory, experience, food, stats, chat and open containers.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryEnderChest;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatBase;
import net.minecraft.util.CooldownTracker;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.FoodStats;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.LockCode;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public abstract class EntityPlayer extends EntityLivingBase {
    /** Forge: the player's reach, in blocks */
    public static final IAttribute REACH_DISTANCE = new RangedAttribute(null, "generic.reachDistance", 5.0D, 0.0D, 1024.0D);
    /** Forge: the key of the player data kept over deaths */
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    /** inventory */
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    /** inventoryContainer */
    public Container field_71069_bz;
    /** openContainer */
    public Container field_71070_bA;
    /** capabilities */
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    /** experienceLevel */
    public int field_71068_ca;
    /** experienceTotal */
    public int field_71067_cb;
    /** experience: progress to the next level, 0 to 1 */
    public float field_71106_cc;
    /** xpCooldown */
    public int field_71090_bL;
    /** foodStats */
    protected FoodStats field_71100_bB = new FoodStats();
    private final GameProfile gameProfile;
    private final InventoryEnderChest enderChest = new InventoryEnderChest();
    private final Map<StatBase, Integer> stats = new HashMap<>();
    /** Chat the player was sent, oldest first. */
    public final List<ITextComponent> chat = new ArrayList<>();
    private int windowId;
    private final CooldownTracker cooldownTracker = new CooldownTracker();
    private BlockPos spawnPos;

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.gameProfile = profile;
        this.field_96093_i = profile.getId();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_188790_f);
        func_110140_aT().func_111150_b(REACH_DISTANCE);
        this.field_71069_bz = new ContainerPlayer(field_71071_by, !world.field_72995_K, this);
        this.field_71070_bA = field_71069_bz;
    }

    /** Forge: a player's inventory as item handlers: from above or below the main inventory, from a side the armour and off hand, from nowhere all of it */
    @Override
    public boolean hasCapability(net.minecraftforge.common.capabilities.Capability<?> capability, @javax.annotation.Nullable net.minecraft.util.EnumFacing facing) {
        return capability == net.minecraftforge.items.CapabilityItemHandler.ITEM_HANDLER_CAPABILITY || super.hasCapability(capability, facing);
    }

    @Override
    @javax.annotation.Nullable
    public <T> T getCapability(net.minecraftforge.common.capabilities.Capability<T> capability, @javax.annotation.Nullable net.minecraft.util.EnumFacing facing) {
        if (capability != net.minecraftforge.items.CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
            return super.getCapability(capability, facing);
        net.minecraftforge.items.wrapper.InvWrapper all = new net.minecraftforge.items.wrapper.InvWrapper(field_71071_by);
        int main = field_71071_by.field_70462_a.size();
        Object handler = facing == null ? all : facing.func_176740_k().func_176720_b() ? new net.minecraftforge.items.wrapper.RangedWrapper(all, 0, main)
                : new net.minecraftforge.items.wrapper.RangedWrapper(all, main, field_71071_by.func_70302_i_());
        return net.minecraftforge.items.CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast((net.minecraftforge.items.IItemHandler) handler);
    }

    /** getGameProfile */
    public GameProfile func_146103_bH() {
        return gameProfile;
    }

    @Override
    public String func_70005_c_() {
        return gameProfile.getName();
    }

    @Override
    public void func_145747_a(ITextComponent message) {
        chat.add(message);
    }

    // ---- inventory and hands

    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        switch (slot) {
        case MAINHAND:
            return field_71071_by.func_70448_g();
        case OFFHAND:
            return field_71071_by.field_184439_c.get(0);
        default:
            return field_71071_by.field_70460_b.get(slot.ordinal() - 2);
        }
    }

    @Override
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        switch (slot) {
        case MAINHAND:
            field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
            break;
        case OFFHAND:
            field_71071_by.field_184439_c.set(0, stack);
            break;
        default:
            field_71071_by.field_70460_b.set(slot.ordinal() - 2, stack);
        }
    }

    @Override
    public Iterable<ItemStack> func_184193_aE() {
        return field_71071_by.field_70460_b;
    }

    /** dropItem: the stack lands in the world at the player */
    @Nullable
    public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
        return func_70099_a(stack, func_70047_e() - 0.3F);
    }

    @Override
    public float func_70047_e() {
        return 1.62F;
    }

    /** getInventoryEnderChest */
    public InventoryEnderChest func_71005_bN() {
        return enderChest;
    }

    /** displayGUIChest */
    public void func_71007_a(IInventory inventory) {
        openContainer(new ContainerChest(field_71071_by, inventory, this));
    }

    /** Forge: opens the mod's GUI with the id; on the server its GUI handler makes the container, and the client whose player this is shows the mod's screen */
    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        ModContainer owner = Loader.instance().containerOf(mod);
        Object made = NetworkRegistry.INSTANCE.getServerGuiElement(owner, modGuiId, this, world, x, y, z);
        if (made instanceof Container container) {
            openContainer(container);
            net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.func_71410_x();
            if (net.minecraftforge.fml.common.FMLCommonHandler.instance().getSide().isClient() && mc.field_71439_g != null && mc.field_71439_g.func_110124_au().equals(func_110124_au())) {
                Object screen = NetworkRegistry.INSTANCE.getClientGuiElement(owner, modGuiId, mc.field_71439_g, mc.field_71439_g.field_70170_p, x, y, z);
                if (screen instanceof net.minecraft.client.gui.GuiScreen)
                    mc.func_147108_a((net.minecraft.client.gui.GuiScreen) screen);
            }
        }
    }

    private void openContainer(Container container) {
        container.field_75152_c = ++windowId;
        this.field_71070_bA = container;
    }

    /** closeScreen */
    public void func_71053_j() {
        field_71070_bA.func_75134_a(this);
        field_71070_bA = field_71069_bz;
    }

    // ---- game mode

    /** isCreative */
    public boolean func_184812_l_() {
        return field_71075_bZ.field_75098_d;
    }

    /** isSpectator */
    public boolean func_175149_v() {
        return false;
    }

    /** canPlayerEdit */
    public boolean func_175151_a(BlockPos pos, EnumFacing facing, ItemStack stack) {
        return field_71075_bZ.field_75099_e;
    }

    // ---- experience

    /** xpBarCap: experience of the current level */
    public int func_71050_bK() {
        return field_71068_ca >= 30 ? 112 + (field_71068_ca - 30) * 9 : field_71068_ca >= 15 ? 37 + (field_71068_ca - 15) * 5 : 7 + field_71068_ca * 2;
    }

    /** addExperience */
    public void func_71023_q(int amount) {
        int room = Integer.MAX_VALUE - field_71067_cb;
        if (amount > room)
            amount = room;
        field_71106_cc += (float) amount / func_71050_bK();
        for (field_71067_cb += amount; field_71106_cc >= 1.0F; field_71106_cc /= func_71050_bK()) {
            field_71106_cc = (field_71106_cc - 1.0F) * func_71050_bK();
            func_82242_a(1);
        }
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

    // ---- food

    /** getFoodStats */
    public FoodStats func_71024_bL() {
        return field_71100_bB;
    }

    /** canEat */
    public boolean func_71043_e(boolean ignoreHunger) {
        return (ignoreHunger || field_71100_bB.func_75121_c()) && !field_71075_bZ.field_75102_a;
    }

    // ---- stats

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

    /** getLuck */
    public float func_184817_da() {
        return (float) func_110148_a(SharedMonsterAttributes.field_188792_h).func_111126_e();
    }

    /** onUpdate: the item cooldowns count down, carried items are updated, what the player touches is told so and hunger wears on */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        cooldownTracker.func_185144_a();
        field_71071_by.decrementAnimations();
        if (!field_70170_p.field_72995_K && func_110143_aJ() > 0)
            for (Entity touched : field_70170_p.func_72839_b(this, func_174813_aQ().func_72314_b(1.0D, 0.5D, 1.0D)))
                if (!touched.field_70128_L)
                    touched.func_70100_b_(this);
        if (!field_70170_p.field_72995_K)
            field_71100_bB.tick();
    }

    /** Forge: the player's speed at breaking the block: the held item's, cut off the ground; then what Forge's break-speed event makes of it */
    public float getDigSpeed(IBlockState state, BlockPos pos) {
        ItemStack held = func_184614_ca();
        float speed = held.func_190926_b() ? 1.0F : held.func_77973_b().func_150893_a(held, state);
        if (!field_70122_E)
            speed /= 5.0F;
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, state, speed, pos);
        speed = MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getNewSpeed();
        return speed < 0 ? 0 : speed;
    }

    /** getCooldownTracker */
    public CooldownTracker func_184811_cZ() {
        return cooldownTracker;
    }

    /** addExhaustion */
    public void func_71020_j(float exhaustion) {
        if (!field_71075_bZ.field_75102_a && !field_70170_p.field_72995_K)
            field_71100_bB.func_75113_a(exhaustion);
    }

    /** attackTargetEntityWithCurrentItem: after Forge's attack event and the held item's left click (which may call the hit off), hits with the player's attack damage, the held item's modifiers and its enchantment bonus; a knockback enchantment or a sprint knocks a living target back */
    public void func_71059_n(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target)) || !target.func_70075_an())
            return;
        ItemStack held = func_184614_ca();
        if (!held.func_190926_b() && held.func_77973_b().onLeftClickEntity(held, this, target))
            return;
        float damage = (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        for (AttributeModifier m : held.func_111283_C(EntityEquipmentSlot.MAINHAND).get(SharedMonsterAttributes.field_111264_e.func_111108_a()))
            if (m.func_111169_c() == 0)
                damage += (float) m.func_111164_d();
        float bonus = EnchantmentHelper.func_152377_a(held, target instanceof EntityLivingBase ? ((EntityLivingBase) target).func_70668_bt() : EnumCreatureAttribute.UNDEFINED);
        if (damage <= 0.0F && bonus <= 0.0F)
            return;
        if (target.func_70097_a(DamageSource.func_76365_a(this), damage + bonus)) {
            int knockback = EnchantmentHelper.func_77501_a(this) + (func_70051_ag() ? 1 : 0);
            if (knockback > 0 && target instanceof EntityLivingBase)
                ((EntityLivingBase) target).func_70653_a(this, knockback * 0.5F, MathHelper.func_76126_a(field_70177_z * 0.017453292F), -MathHelper.func_76134_b(field_70177_z * 0.017453292F));
            if (target instanceof EntityLivingBase)
                EnchantmentHelper.func_151384_a((EntityLivingBase) target, this);
            EnchantmentHelper.func_151385_b(this, target);
            if (target instanceof EntityLivingBase && !held.func_190926_b())
                held.func_77973_b().func_77644_a(held, (EntityLivingBase) target, this);
            func_130011_c(target);
            func_71020_j(0.1F);
        }
    }

    /** onCriticalHit: the client's sparks; nothing is drawn */
    public void func_71009_b(Entity target) {
    }

    /** sendPlayerAbilities: the stand-in's client shares the server's player, so nothing is sent */
    public void func_71016_p() {
    }

    /** canOpen: an open lock, or the held item named as its key */
    public boolean func_175146_a(LockCode code) {
        if (code.func_180160_a())
            return true;
        ItemStack held = func_184614_ca();
        return !held.func_190926_b() && held.func_82837_s() && held.func_82833_r().equals(code.func_180159_b());
    }

    /** canAttackPlayer: the stand-in has no teams */
    public boolean func_96122_a(EntityPlayer other) {
        return true;
    }

    /** isPlayerSleeping: the stand-in has no beds */
    public boolean func_70608_bn() {
        return false;
    }

    /** getBedLocation: the player's spawn point, or null */
    public BlockPos func_180470_cg() {
        return spawnPos;
    }

    /** getBedSpawnLocation: the stand-in has no beds, so a forced spawn point stands where it is, if the player fits */
    public static BlockPos func_180467_a(World world, BlockPos bedLocation, boolean forceSpawn) {
        if (!forceSpawn)
            return null;
        boolean fits = !world.func_180495_p(bedLocation).func_185904_a().func_76220_a() && !world.func_180495_p(bedLocation.func_177984_a()).func_185904_a().func_76220_a();
        return fits ? bedLocation : null;
    }

    /** sendStatusMessage: above the hotbar when actionBar, else into the chat; the stand-in keeps both in the chat list */
    public void func_146105_b(ITextComponent message, boolean actionBar) {
        chat.add(message);
    }
}
