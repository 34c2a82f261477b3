// Stand-in for Minecraft's ItemStack: an item with a count, damage (metadata), NBT and the item's capabilities.
package net.minecraft.item;

import java.text.DecimalFormat;
import java.util.Random;

import javax.annotation.Nullable;

import com.google.common.collect.Multimap;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import java.util.Objects;

public final class ItemStack implements ICapabilityProvider {
    /** EMPTY */
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    /** DECIMALFORMAT */
    public static final DecimalFormat field_111284_a = new DecimalFormat("#.##");

    private final Item item;
    private int count;
    private int damage;
    private NBTTagCompound tag;
    private ICapabilityProvider capabilities;
    private boolean capabilitiesMade;

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int count) {
        this(block, count, 0);
    }

    public ItemStack(Block block, int count, int damage) {
        this(Item.func_150898_a(block), count, damage);
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this(item, count, 0);
    }

    public ItemStack(Item item, int count, int damage) {
        this(item, count, damage, null);
    }

    public ItemStack(Item item, int count, int damage, @Nullable NBTTagCompound capNBT) {
        this.item = item;
        this.count = count;
        this.damage = Math.max(0, damage);
    }

    /** Reads a stack written by writeToNBT: id, Count, Damage and tag. */
    public ItemStack(NBTTagCompound nbt) {
        this.item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i("id")));
        this.count = nbt.func_74771_c("Count");
        this.damage = Math.max(0, nbt.func_74765_d("Damage"));
        if (nbt.func_150297_b("tag", 10))
            this.tag = nbt.func_74775_l("tag");
    }

    /** isEmpty */
    public boolean func_190926_b() {
        return this == field_190927_a || item == null || item == Items.field_190931_a || count <= 0;
    }

    /** getItem */
    public Item func_77973_b() {
        return func_190926_b() ? Items.field_190931_a : item;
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
    public void func_190917_f(int n) {
        func_190920_e(count + n);
    }

    /** shrink */
    public void func_190918_g(int n) {
        func_190917_f(-n);
    }

    /** getMaxStackSize */
    public int func_77976_d() {
        return func_77973_b().getItemStackLimit(this);
    }

    /** isStackable */
    public boolean func_77985_e() {
        return func_77976_d() > 1 && (!func_77984_f() || !func_77951_h());
    }

    /** getHasSubtypes */
    public boolean func_77981_g() {
        return func_77973_b().func_77614_k();
    }

    int getRawDamage() {
        return damage;
    }

    void setRawDamage(int damage) {
        this.damage = damage;
    }

    /** getItemDamage */
    public int func_77952_i() {
        return func_77973_b().getDamage(this);
    }

    /** getMetadata */
    public int func_77960_j() {
        return func_77973_b().getMetadata(this);
    }

    /** setItemDamage */
    public void func_77964_b(int damage) {
        func_77973_b().setDamage(this, damage);
    }

    /** getMaxDamage */
    public int func_77958_k() {
        return func_77973_b().getMaxDamage(this);
    }

    /** isItemStackDamageable */
    public boolean func_77984_f() {
        return !func_190926_b() && func_77973_b().func_77645_m() && (tag == null || !tag.func_74767_n("Unbreakable"));
    }

    /** isItemDamaged */
    public boolean func_77951_h() {
        return func_77984_f() && func_77973_b().isDamaged(this);
    }

    /** attemptDamageItem: true when the stack breaks */
    public boolean func_96631_a(int amount, Random rand, @Nullable EntityPlayerMP player) {
        if (!func_77984_f())
            return false;
        if (amount > 0) {
            int unbreaking = net.minecraft.enchantment.EnchantmentHelper.func_77506_a(net.minecraft.init.Enchantments.field_185307_s, this);
            int taken = 0;
            for (int i = 0; i < amount; i++)
                if (unbreaking <= 0 || rand.nextInt(unbreaking + 1) == 0)
                    taken++;
            amount = taken;
            if (amount <= 0)
                return false;
        }
        func_77964_b(func_77952_i() + amount);
        return func_77952_i() > func_77958_k();
    }

    /** damageItem: wears the stack; a broken stack is used up */
    public void func_77972_a(int amount, EntityLivingBase entity) {
        if (entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d || !func_77984_f())
            return;
        if (func_96631_a(amount, entity.func_70681_au(), entity instanceof EntityPlayerMP ? (EntityPlayerMP) entity : null)) {
            func_190918_g(1);
            func_77964_b(0);
        }
    }

    /** hasTagCompound */
    public boolean func_77942_o() {
        return !func_190926_b() && tag != null;
    }

    /** getTagCompound */
    @Nullable
    public NBTTagCompound func_77978_p() {
        return tag;
    }

    /** setTagCompound */
    public void func_77982_d(@Nullable NBTTagCompound tag) {
        this.tag = tag;
    }

    /** setTagInfo */
    public void func_77983_a(String key, NBTBase value) {
        if (tag == null)
            tag = new NBTTagCompound();
        tag.func_74782_a(key, value);
    }

    /** getSubCompound */
    @Nullable
    public NBTTagCompound func_179543_a(String key) {
        return tag != null && tag.func_150297_b(key, 10) ? tag.func_74775_l(key) : null;
    }

    /** getOrCreateSubCompound */
    public NBTTagCompound func_190925_c(String key) {
        if (tag != null && tag.func_150297_b(key, 10))
            return tag.func_74775_l(key);
        NBTTagCompound sub = new NBTTagCompound();
        func_77983_a(key, sub);
        return sub;
    }

    /** removeSubCompound */
    public void func_190919_e(String key) {
        if (tag != null && tag.func_74764_b(key)) {
            tag.func_82580_o(key);
            if (tag.func_82582_d())
                tag = null;
        }
    }

    /** writeToNBT */
    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(func_77973_b());
        nbt.func_74778_a("id", id == null ? "minecraft:air" : id.toString());
        nbt.func_74774_a("Count", (byte) count);
        nbt.func_74777_a("Damage", (short) damage);
        if (tag != null)
            nbt.func_74782_a("tag", tag.func_74737_b());
        return nbt;
    }

    /** copy */
    public ItemStack func_77946_l() {
        if (func_190926_b())
            return field_190927_a;
        ItemStack copy = new ItemStack(item, count, damage);
        if (tag != null)
            copy.tag = tag.func_74737_b();
        return copy;
    }

    /** splitStack */
    public ItemStack func_77979_a(int amount) {
        int n = Math.min(amount, count);
        ItemStack split = func_77946_l();
        split.func_190920_e(n);
        func_190918_g(n);
        return split;
    }

    /** getEnchantmentTagList */
    public NBTTagList func_77986_q() {
        return tag != null ? tag.func_150295_c("ench", 10) : new NBTTagList();
    }

    /** isItemEnchanted */
    public boolean func_77948_v() {
        return tag != null && tag.func_150297_b("ench", 9) && !tag.func_150295_c("ench", 10).func_82582_d();
    }

    /** addEnchantment */
    public void func_77966_a(Enchantment enchantment, int level) {
        if (tag == null)
            tag = new NBTTagCompound();
        if (!tag.func_150297_b("ench", 9))
            tag.func_74782_a("ench", new NBTTagList());
        NBTTagCompound entry = new NBTTagCompound();
        entry.func_74777_a("id", (short) Enchantment.func_185258_b(enchantment));
        entry.func_74777_a("lvl", (short) level);
        tag.func_150295_c("ench", 10).func_74742_a(entry);
    }

    /** getDisplayName */
    public String func_82833_r() {
        NBTTagCompound display = func_179543_a("display");
        if (display != null) {
            if (display.func_150297_b("Name", 8))
                return display.func_74779_i("Name");
            if (display.func_150297_b("LocName", 8))
                return display.func_74779_i("LocName");
        }
        return func_77973_b().func_77653_i(this);
    }

    /** setStackDisplayName */
    public ItemStack func_151001_c(String name) {
        func_190925_c("display").func_74778_a("Name", name);
        return this;
    }

    /** setTranslatableName */
    public ItemStack func_190924_f(String key) {
        func_190925_c("display").func_74778_a("LocName", key);
        return this;
    }

    /** clearCustomName */
    public void func_135074_t() {
        NBTTagCompound display = func_179543_a("display");
        if (display != null) {
            display.func_82580_o("Name");
            if (display.func_82582_d())
                func_190919_e("display");
        }
    }

    /** hasDisplayName */
    public boolean func_82837_s() {
        NBTTagCompound display = func_179543_a("display");
        return display != null && display.func_150297_b("Name", 8);
    }

    /** getRepairCost */
    public int func_82838_A() {
        return tag != null && tag.func_150297_b("RepairCost", 3) ? tag.func_74762_e("RepairCost") : 0;
    }

    /** setRepairCost */
    public void func_82841_c(int cost) {
        if (tag == null)
            tag = new NBTTagCompound();
        tag.func_74768_a("RepairCost", cost);
    }

    /** getItemUseAction */
    public EnumAction func_77975_n() {
        return func_77973_b().func_77661_b(this);
    }

    /** getAttributeModifiers */
    public Multimap<String, AttributeModifier> func_111283_C(EntityEquipmentSlot slot) {
        return func_77973_b().getAttributeModifiers(slot, this);
    }

    /** isItemEqual: same item and damage */
    public boolean func_77969_a(ItemStack other) {
        return !other.func_190926_b() && item == other.item && damage == other.damage;
    }

    /** areItemsEqual */
    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        return a == b || !a.func_190926_b() && !b.func_190926_b() && a.func_77969_a(b);
    }

    /** areItemStackTagsEqual */
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b())
            return true;
        if (a.func_190926_b() || b.func_190926_b())
            return false;
        return a.tag == null ? b.tag == null : a.tag.equals(b.tag);
    }

    /** areItemStacksEqual */
    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b())
            return true;
        return !a.func_190926_b() && !b.func_190926_b() && a.count == b.count && a.item == b.item && a.damage == b.damage && func_77970_a(a, b);
    }

    private ICapabilityProvider capabilities() {
        if (!capabilitiesMade) {
            capabilitiesMade = true;
            capabilities = func_190926_b() ? null : net.minecraftforge.event.ForgeEventFactory.gatherCapabilities(this, item.initCapabilities(this, null));
        }
        return capabilities;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        return capabilities() != null && capabilities().hasCapability(capability, facing);
    }

    @Override
    @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        return capabilities() == null ? null : capabilities().getCapability(capability, facing);
    }

    @Override
    public String toString() {
        return count + "x" + func_77973_b() + "@" + damage + (tag != null ? tag.toString() : "");
    }

    /** getUnlocalizedName */
    public String func_77977_a() {
        return item == null ? "item.air" : item.func_77667_c(this);
    }

    /** hitEntity: the item's own hit; then the player's statistic */
    public void func_77961_a(EntityLivingBase target, EntityPlayer player) {
        if (item != null && item.func_77644_a(this, target, player))
            player.func_71029_a(net.minecraft.stats.StatList.func_188057_b(item));
    }
}
