// Stand-in for Minecraft's ItemStack: an item with a count, damage (metadata) and NBT.
package net.minecraft.item;

import java.util.Objects;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTBase;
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

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int count) {
        this(block, count, 0);
    }

    public ItemStack(Block block, int count, int damage) {
        this(Item.func_150898_a(block), count, damage);
    }

    /** isEmpty */
    public boolean func_190926_b() {
        return this == field_190927_a || item == null || count <= 0 || "minecraft:air".equals(String.valueOf(item.getRegistryName()));
    }

    /** getItem */
    public Item func_77973_b() {
        return item;
    }

    /** getCount */
    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    /** setCount */
    public void func_190920_e(int count) {
        this.count = count;
    }

    /** grow */
    public void func_190917_f(int by) {
        func_190920_e(count + by);
    }

    /** shrink */
    public void func_190918_g(int by) {
        func_190917_f(-by);
    }

    /** splitStack: takes up to that many off this stack */
    public ItemStack func_77979_a(int amount) {
        int taken = Math.min(amount, count);
        ItemStack split = func_77946_l();
        split.func_190920_e(taken);
        func_190918_g(taken);
        return split;
    }

    /** getMaxStackSize */
    public int func_77976_d() {
        return func_190926_b() ? 0 : item.getItemStackLimit(this);
    }

    /** getItemDamage */
    public int func_77952_i() {
        return damage;
    }

    /** getMetadata */
    public int func_77960_j() {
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

    /** setTagInfo */
    public void func_77983_a(String key, NBTBase value) {
        if (tag == null)
            tag = new NBTTagCompound();
        tag.func_74782_a(key, value);
    }

    /** getOrCreateSubCompound */
    public NBTTagCompound func_190925_c(String key) {
        if (tag == null || !tag.func_150297_b(key, 10))
            func_77983_a(key, new NBTTagCompound());
        return tag.func_74775_l(key);
    }

    /** isItemEnchanted */
    public boolean func_77948_v() {
        return tag != null && tag.func_150297_b("ench", 9) && tag.func_150295_c("ench", 10).func_74745_c() > 0;
    }

    /** hasDisplayName */
    public boolean func_82837_s() {
        return tag != null && tag.func_74775_l("display").func_150297_b("Name", 8);
    }

    /** getDisplayName: the custom name, else the item's name */
    public String func_82833_r() {
        if (func_82837_s())
            return tag.func_74775_l("display").func_74779_i("Name");
        return func_77977_a() + ".name";
    }

    /** setTranslatableName: a display name given by translation key */
    public ItemStack func_190924_f(String key) {
        func_190925_c("display").func_74778_a("LocName", key);
        return this;
    }

    /** getUnlocalizedName */
    public String func_77977_a() {
        return item == null ? "item.air" : item.func_77667_c(this);
    }

    /** copy */
    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, count, damage);
        if (tag != null)
            copy.tag = tag.func_74737_b();
        return copy;
    }

    /** areItemsEqual: same item and damage */
    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        return a == b || (a != null && b != null && a.func_190926_b() == b.func_190926_b() && (a.func_190926_b() || (a.item == b.item && a.damage == b.damage)));
    }

    /** areItemStackTagsEqual */
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        return Objects.equals(a.tag == null ? null : a.tag.toString(), b.tag == null ? null : b.tag.toString());
    }

    /** areItemStacksEqual: same item, damage, count and NBT */
    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        return func_179545_c(a, b) && (a.func_190926_b() || (a.count == b.count && func_77970_a(a, b)));
    }

    @Override
    public String toString() {
        return count + "x" + item + "@" + damage + (tag != null ? tag.toString() : "");
    }
}
