// Stand-in for Minecraft's ItemEntity: an item stack lying in the level, that expires (Forge's lifespan) or can be destroyed.
package net.minecraft.world.entity.item;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack stack;
    private float health = 5;
    private int pickupDelay;
    /** Forge: ticks until the item despawns, as its item says. */
    public int lifespan;

    public ItemEntity(Level level, ItemStack stack) {
        super(level);
        this.stack = stack;
        this.lifespan = stack.m_41619_() ? 6000 : stack.m_41720_().getEntityLifespan(stack, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, stack);
        setPos(x, y, z);
    }

    /** At the position, moving as given. */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(level, x, y, z, stack);
        m_20256_(new net.minecraft.world.phys.Vec3(dx, dy, dz));
    }

    private int age;

    /** One tick: the item ages; at its lifespan Forge's expire event may add life, else it despawns. */
    public void tick() {
        if (m_213877_() || ++age < lifespan)
            return;
        net.minecraftforge.event.entity.item.ItemExpireEvent expire = new net.minecraftforge.event.entity.item.ItemExpireEvent(this,
                stack.m_41619_() ? 6000 : stack.m_41720_().getEntityLifespan(stack, f_19853_));
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(expire))
            lifespan += expire.getExtraLife();
        else
            m_146870_();
    }

    /** getItem */
    public ItemStack m_32055_() {
        return stack;
    }

    /** setDefaultPickUpDelay */
    public void m_32060_() {
        pickupDelay = 10;
    }

    /** Damage (fire, lava, an explosion): at no health the item is destroyed and its item is told. */
    public boolean hurt(DamageSource source, float amount) {
        if (m_213877_())
            return false;
        health -= amount;
        if (health <= 0) {
            stack.m_41720_().m_142023_(this);
            m_146870_();
        }
        return true;
    }
}
