// Stand-in for Minecraft's ItemStack: an item with a count, damage (metadata) and NBT.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int count;
    private int damage;
    private NBTTagCompound tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this(item, count, 0);
    }

    public ItemStack(Item item, int count, int damage) {
        this.item = item;
        this.count = count;
        this.damage = Math.max(0, damage);
    }

    /** isEmpty */
    public boolean func_190926_b() {
        return this == field_190927_a || item == null || count <= 0 || "minecraft:air".equals(String.valueOf(item.getRegistryName()));
    }

    /** getItem */
    public Item func_77973_b() {
        return item;
    }

    public int getCount() {
        return func_190926_b() ? 0 : count;
    }

    /** getItemDamage */
    public int func_77952_i() {
        return damage;
    }

    /** getTagCompound */
    public NBTTagCompound func_77978_p() {
        return tag;
    }

    /** setTagCompound */
    public void func_77982_d(NBTTagCompound tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return count + "x" + item + "@" + damage + (tag != null ? tag.toString() : "");
    }
}
