// Stand-in for Minecraft's EntityItem: an item stack lying in the world, which despawns when its lifespan runs out.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

public class EntityItem extends Entity {
    private ItemStack item = ItemStack.field_190927_a;
    /** age */
    public int field_70292_b;
    private int pickupDelay;
    /** Forge: ticks it lives */
    public int lifespan = 6000;

    public EntityItem(World world) {
        super(world);
        this.field_70130_N = 0.25F;
        this.field_70131_O = 0.25F;
    }

    public EntityItem(World world, double x, double y, double z) {
        this(world);
        func_70107_b(x, y, z);
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        this(world, x, y, z);
        func_92058_a(stack);
        this.lifespan = stack.func_190926_b() ? 6000 : stack.func_77973_b().getEntityLifespan(stack, world);
    }

    /** getItem */
    public ItemStack func_92059_d() {
        return item;
    }

    /** setItem */
    public void func_92058_a(ItemStack stack) {
        this.item = stack;
    }

    /** setDefaultPickupDelay */
    public void func_174869_p() {
        this.pickupDelay = 10;
    }

    /** setNoPickupDelay */
    public void func_174868_q() {
        this.pickupDelay = 0;
    }

    /** setPickupDelay */
    public void func_174867_a(int ticks) {
        this.pickupDelay = ticks;
    }

    @Override
    public void func_70071_h_() {
        if (!item.func_190926_b() && item.func_77973_b().onEntityItemUpdate(this))
            return;
        super.func_70071_h_();
        if (pickupDelay > 0 && pickupDelay != 32767)
            --pickupDelay;
        ++field_70292_b;
        if (item.func_190926_b() || field_70292_b >= lifespan)
            func_70106_y();
    }

    /** onCollideWithPlayer: once its pickup delay is over, the player takes it (after Forge's pickup event) if it is not someone else's */
    @Override
    public void func_70100_b_(EntityPlayer player) {
        if (field_70170_p.field_72995_K || pickupDelay > 0 || (owner != null && lifespan - field_70292_b > 200 && !owner.equals(player.func_70005_c_())))
            return;
        EntityItemPickupEvent event = new EntityItemPickupEvent(player, this);
        if (MinecraftForge.EVENT_BUS.post(event))
            return;
        if (!item.func_190926_b() && event.getResult() != Event.Result.ALLOW)
            player.field_71071_by.func_70441_a(item);
        if (item.func_190926_b())
            func_70106_y();
    }

    @Override
    public String func_70005_c_() {
        return func_145818_k_() ? super.func_70005_c_() : "item." + item.func_77977_a();
    }

    private String owner;

    /** getOwner: the name of the only player who may pick it up, or null */
    public String func_145798_i() {
        return owner;
    }

    /** setOwner */
    public void func_145797_a(String owner) {
        this.owner = owner;
    }
}
