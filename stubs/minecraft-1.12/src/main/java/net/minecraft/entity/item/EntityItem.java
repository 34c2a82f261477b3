// Stand-in for Minecraft's EntityItem: a stack lying in the world.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private ItemStack item;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        func_70107_b(x, y, z);
        this.item = stack;
        this.lifespan = stack.func_190926_b() || stack.func_77973_b() == null ? 6000 : stack.func_77973_b().getEntityLifespan(stack, world);
    }

    /** getItem */
    public ItemStack func_92059_d() {
        return item;
    }

    /** setItem */
    public void func_92058_a(ItemStack stack) {
        this.item = stack;
    }

    @Override
    public String toString() {
        return "EntityItem{" + item + "}";
    }

    private int pickupDelay;
    private int age;
    private String owner;
    private String thrower;
    /** Forge: how many ticks the item lies before it despawns */
    public int lifespan = 6000;

    /** setDefaultPickupDelay */
    public void func_174869_p() {
        pickupDelay = 10;
    }

    /** setNoPickupDelay */
    public void func_174868_q() {
        pickupDelay = 0;
    }

    /** setPickupDelay */
    public void func_174867_a(int ticks) {
        pickupDelay = ticks;
    }

    /** cannotPickup */
    public boolean func_174874_s() {
        return pickupDelay > 0;
    }

    /** getOwner */
    public String func_145798_i() {
        return owner;
    }

    /** setOwner */
    public void func_145797_a(String owner) {
        this.owner = owner;
    }

    /** getThrower */
    public String func_145800_j() {
        return thrower;
    }

    /** setThrower */
    public void func_145799_b(String thrower) {
        this.thrower = thrower;
    }

    /** onUpdate: it ages, falls and despawns at the end of its lifespan */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (pickupDelay > 0 && pickupDelay != 32767)
            --pickupDelay;
        if (!field_70122_E) {
            field_70181_x -= 0.04D;
            func_70091_d(net.minecraft.entity.MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        }
        if (age != -32768)
            ++age;
        if (!field_70170_p.field_72995_K && age >= lifespan)
            func_70106_y();
    }
}
