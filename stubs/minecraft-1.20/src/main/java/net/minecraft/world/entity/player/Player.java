// Stand-in for Minecraft's Player: abilities, an inventory whose selected slot is the main hand, an ender chest, experience, stats and messages; dies as the game does.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;

public abstract class Player extends net.minecraft.world.entity.LivingEntity {
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory(this);
    private final PlayerEnderChestContainer enderChestInventory = new PlayerEnderChestContainer();
    private final String name;
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    /** What the player was shown: chat lines and action-bar lines. */
    public final List<Component> chat = new ArrayList<>();
    public final List<Component> actionBar = new ArrayList<>();
    /** inventoryMenu */
    public final InventoryMenu f_36095_ = new InventoryMenu(inventory);
    /** experienceLevel */
    public int f_36078_;
    /** totalExperience */
    public int f_36079_;
    /** experienceProgress */
    public float f_36080_;
    protected boolean spectator;

    protected Player(Level level, String name) {
        super(level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    public String getName() {
        return name;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_(name);
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getEnderChestInventory */
    public PlayerEnderChestContainer m_36327_() {
        return enderChestInventory;
    }

    /** isSpectator */
    public boolean m_5833_() {
        return spectator;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    /** awardStat */
    public void m_36246_(Stat<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public int getStat(Stat<?> stat) {
        return stats.getOrDefault(stat, 0);
    }

    /** displayClientMessage: shown above the hotbar, or in the chat. */
    public void m_5661_(Component message, boolean onActionBar) {
        (onActionBar ? actionBar : chat).add(message);
    }

    /** getXpNeededForNextLevel */
    public int m_36323_() {
        return f_36078_ >= 30 ? 112 + (f_36078_ - 30) * 9 : f_36078_ >= 15 ? 37 + (f_36078_ - 15) * 5 : 7 + f_36078_ * 2;
    }

    /** The experience that drops at death: 7 a level, at most 100; none with keepInventory or for a spectator. */
    public int getExperienceReward() {
        return f_19853_.m_46469_().m_46207_(GameRules.f_46133_) || m_5833_() ? 0 : Math.min(f_36078_ * 7, 100);
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.items[inventory.f_35977_] : super.m_21120_(hand);
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND)
            inventory.items[inventory.f_35977_] = stack;
        else
            super.m_21008_(hand, stack);
    }

    @Override
    public ItemStack eat(Level level, ItemStack stack) {
        return abilities.f_35937_ ? stack : super.eat(level, stack);
    }

    /** Throws the stack into the level at the player. */
    public ItemEntity drop(ItemStack stack) {
        ItemEntity entity = new ItemEntity(f_19853_, m_20185_(), m_20186_(), m_20189_(), stack);
        f_19853_.addFreshEntity(entity);
        return entity;
    }

    /**
     * Dies as the game has it: the inventory is dropped (unless keepInventory), the experience drop is
     * asked of Forge (LivingExperienceDropEvent) and spawned as orbs, then Forge's LivingDropsEvent sees
     * the drops, which fall into the level unless it is cancelled.
     */
    public void die(DamageSource source) {
        health = 0;
        List<ItemEntity> drops = new ArrayList<>();
        if (!f_19853_.m_46469_().m_46207_(GameRules.f_46133_))
            for (int i = 0; i < inventory.items.length; i++)
                if (!inventory.items[i].m_41619_()) {
                    drops.add(new ItemEntity(f_19853_, m_20185_(), m_20186_(), m_20189_(), inventory.items[i]));
                    inventory.items[i] = ItemStack.f_41583_;
                }
        if (f_19853_ instanceof ServerLevel level) {
            LivingExperienceDropEvent xp = new LivingExperienceDropEvent(this, null, getExperienceReward());
            if (!MinecraftForge.EVENT_BUS.post(xp))
                ExperienceOrb.m_147082_(level, m_20182_(), xp.getDroppedExperience());
        }
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops)))
            drops.forEach(f_19853_::addFreshEntity);
    }

    private final ItemCooldowns cooldowns = new ItemCooldowns();
    /** containerMenu */
    public AbstractContainerMenu f_36096_ = f_36095_;

    /** getCooldowns */
    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    /** One game tick: the living entity's, then the item cooldowns count down and the carried items tick. */
    @Override
    public void tick() {
        super.tick();
        cooldowns.m_41518_();
        for (int i = 0; i < inventory.items.length; i++)
            if (!inventory.items[i].m_41619_())
                inventory.items[i].m_41720_().m_6883_(inventory.items[i], f_19853_, this, i, i == inventory.f_35977_);
    }

    /** Forge's item handler capability of a player is its inventory; other capabilities are the attached ones. */
    @Override
    public <T> net.minecraftforge.common.util.LazyOptional<T> getCapability(net.minecraftforge.common.capabilities.Capability<T> cap, @javax.annotation.Nullable net.minecraft.core.Direction side) {
        if (cap == net.minecraftforge.common.capabilities.ForgeCapabilities.ITEM_HANDLER)
            return net.minecraftforge.common.capabilities.ForgeCapabilities.ITEM_HANDLER.orEmpty(cap, net.minecraftforge.common.util.LazyOptional.of(() -> new net.minecraftforge.items.wrapper.InvWrapper(inventory)));
        return super.getCapability(cap, side);
    }

    /** isCreative */
    public boolean m_7500_() {
        return m_150110_().f_35937_;
    }

    /** getLuck */
    public float m_36336_() {
        return (float) m_21133_(Attributes.f_22286_);
    }

    /** isSecondaryUseActive: the sneak key is held */
    public boolean m_36341_() {
        return m_6144_();
    }

    /** sendSystemMessage: into the chat */
    @Override
    public void m_213846_(Component message) {
        chat.add(message);
    }

    /** closeContainer: back to the player's own inventory menu (Forge's container-close event is posted for another menu) */
    public void m_6915_() {
        f_36096_.m_6877_(this);
        if (f_36096_ != f_36095_)
            MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerContainerEvent.Close(this, f_36096_));
        f_36096_ = f_36095_;
    }

    /** giveExperiencePoints */
    public void m_6756_(int points) {
        f_36080_ += (float) points / m_36323_();
        f_36079_ = Math.max(0, f_36079_ + points);
        while (f_36080_ < 0.0F) {
            float f = f_36080_ * m_36323_();
            if (f_36078_ > 0) {
                f_36078_--;
                f_36080_ = 1.0F + f / m_36323_();
            } else {
                f_36078_ = 0;
                f_36080_ = 0.0F;
            }
        }
        while (f_36080_ >= 1.0F) {
            f_36080_ = (f_36080_ - 1.0F) * m_36323_();
            f_36078_++;
            f_36080_ /= m_36323_();
        }
    }
}
