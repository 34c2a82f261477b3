// Stand-in for Minecraft's ItemStack: an item with a count, damage (metadata), NBT and the item's capabilities.
package net.minecraft.item;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.common.util.Constants;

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
    private NBTTagCompound capNBT;

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int count) {
        this(block, count, 0);
    }

    public ItemStack(Block block, int count, int meta) {
        this(Item.func_150898_a(block), count, meta);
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
        this.capNBT = capNBT;
        forgeInit();
    }

    /** loadItemStackFromNBT's constructor */
    public ItemStack(NBTTagCompound compound) {
        this.capNBT = compound.func_150297_b("ForgeCaps", Constants.NBT.TAG_COMPOUND) ? compound.func_74775_l("ForgeCaps") : null;
        // Minecraft falls back to a numeric item id when the name is not registered and, when a
        // tag is present, lets the item update the compound; this stub does neither.
        this.item = Item.field_150901_e.func_82594_a(new ResourceLocation(compound.func_74779_i("id")));
        this.count = compound.func_74771_c("Count");
        this.damage = Math.max(0, compound.func_74765_d("Damage"));
        if (compound.func_150297_b("tag", Constants.NBT.TAG_COMPOUND))
            this.tag = compound.func_74775_l("tag");
        forgeInit();
    }

    private void forgeInit() {
        if (item != null && this.capabilities == null)
            this.capabilities = net.minecraftforge.event.ForgeEventFactory.gatherCapabilities(this, item.initCapabilities(this, capNBT));
    }

    /** isEmpty */
    public boolean func_190926_b() {
        return this == field_190927_a || item == null || item == Items.field_190931_a || count <= 0 || damage < -32768 || damage > 65535;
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
    public void func_190920_e(int size) {
        this.count = size;
    }

    /** grow */
    public void func_190917_f(int by) {
        func_190920_e(count + by);
    }

    /** shrink */
    public void func_190918_g(int by) {
        func_190917_f(-by);
    }

    /** splitStack */
    public ItemStack func_77979_a(int amount) {
        int i = Math.min(amount, count);
        ItemStack split = func_77946_l();
        split.func_190920_e(i);
        func_190918_g(i);
        return split;
    }

    /** writeToNBT */
    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        ResourceLocation id = Item.field_150901_e.func_177774_c(item);
        nbt.func_74778_a("id", id == null ? "minecraft:air" : id.toString());
        nbt.func_74774_a("Count", (byte) count);
        nbt.func_74777_a("Damage", (short) damage);
        if (tag != null)
            nbt.func_74782_a("tag", tag.func_74737_b());
        if (capabilities instanceof net.minecraftforge.common.util.INBTSerializable<?> s && s.serializeNBT() instanceof NBTTagCompound caps && !caps.func_82582_d())
            nbt.func_74782_a("ForgeCaps", caps);
        return nbt;
    }

    /** getMaxStackSize */
    public int func_77976_d() {
        return func_77973_b().getItemStackLimit(this);
    }

    /** isStackable */
    public boolean func_77985_e() {
        return func_77976_d() > 1 && (!func_77984_f() || !func_77951_h());
    }

    /** isItemStackDamageable */
    public boolean func_77984_f() {
        return !func_190926_b() && item.getMaxDamage(this) > 0 && (!func_77942_o() || !tag.func_74767_n("Unbreakable"));
    }

    /** getHasSubtypes */
    public boolean func_77981_g() {
        return func_77973_b().func_77614_k();
    }

    /** isItemDamaged */
    public boolean func_77951_h() {
        return func_77984_f() && func_77973_b().isDamaged(this);
    }

    /** getItemDamage */
    public int func_77952_i() {
        return func_77973_b().getDamage(this);
    }

    /** getMetadata */
    public int func_77960_j() {
        return func_77973_b().getMetadata(this);
    }

    /** getItemDamage as stored */
    public int getItemDamage() {
        return damage;
    }

    /** setItemDamage */
    public void func_77964_b(int meta) {
        func_77973_b().setDamage(this, meta);
    }

    /** setItemDamage as stored */
    public void setItemDamage(int meta) {
        this.damage = Math.max(0, meta);
    }

    /** getMaxDamage */
    public int func_77958_k() {
        return func_77973_b().getMaxDamage(this);
    }

    /** attemptDamageItem: unbreaking may spare it; true when it breaks */
    public boolean func_96631_a(int amount, Random random, @Nullable EntityLivingBase user) {
        if (!func_77984_f())
            return false;
        if (amount > 0) {
            int unbreaking = EnchantmentHelper.func_77506_a(Enchantments.field_185307_s, this);
            int spared = 0;
            // Minecraft first gives armor a 60% chance to skip this roll and take the wear, and
            // reports the durability change to a player's advancements; this stub does neither.
            for (int k = 0; unbreaking > 0 && k < amount; ++k)
                if (random.nextInt(unbreaking + 1) > 0)
                    ++spared;
            amount -= spared;
            if (amount <= 0)
                return false;
        }
        func_77964_b(func_77952_i() + amount);
        return func_77952_i() > func_77958_k();
    }

    /** damageItem: wears it, and takes it away when it breaks */
    public void func_77972_a(int amount, EntityLivingBase entity) {
        // Minecraft needs a non-null entity here and also adds the player's break statistic for
        // the item; this stub accepts null, using a fresh Random, and records no statistic.
        if (!(entity instanceof EntityPlayer p && p.field_71075_bZ.field_75098_d) && func_77984_f()
                && func_96631_a(amount, entity != null ? entity.func_70681_au() : new Random(), entity)) {
            if (entity != null)
                entity.func_70669_a(this);
            func_190918_g(1);
            this.damage = 0;
        }
    }

    /** copy */
    public ItemStack func_77946_l() {
        if (func_190926_b())
            return field_190927_a;
        ItemStack copy = new ItemStack(item, count, damage, capabilities instanceof net.minecraftforge.common.util.INBTSerializable<?> s && s.serializeNBT() instanceof NBTTagCompound caps ? caps : null);
        if (tag != null)
            copy.tag = tag.func_74737_b();
        return copy;
    }

    /** areItemStackTagsEqual */
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b())
            return true;
        if (a.func_190926_b() || b.func_190926_b())
            return false;
        if (a.tag == null && b.tag != null)
            return false;
        // Forge also requires the two stacks' capabilities to be compatible; this stub compares
        // only the tags.
        return a.tag == null || a.tag.equals(b.tag);
    }

    /** areItemStacksEqual */
    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b())
            return true;
        return !a.func_190926_b() && !b.func_190926_b() && a.count == b.count && a.func_77973_b() == b.func_77973_b() && a.damage == b.damage && func_77970_a(a, b);
    }

    /** areItemsEqual */
    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        if (a == b)
            return true;
        return !a.func_190926_b() && !b.func_190926_b() && a.func_77969_a(b);
    }

    /** areItemsEqualIgnoreDurability */
    public static boolean func_185132_d(ItemStack a, ItemStack b) {
        if (a == b)
            return true;
        return !a.func_190926_b() && !b.func_190926_b() && a.func_185136_b(b);
    }

    /** isItemEqual */
    public boolean func_77969_a(ItemStack other) {
        return !other.func_190926_b() && func_77973_b() == other.func_77973_b() && damage == other.damage;
    }

    /** isItemEqualIgnoreDurability */
    public boolean func_185136_b(ItemStack other) {
        return !func_77984_f() ? func_77969_a(other) : !other.func_190926_b() && func_77973_b() == other.func_77973_b();
    }

    /** getUnlocalizedName */
    public String func_77977_a() {
        return func_77973_b().func_77667_c(this);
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

    /** getOrCreateSubCompound */
    public NBTTagCompound func_190925_c(String key) {
        if (tag != null && tag.func_150297_b(key, Constants.NBT.TAG_COMPOUND))
            return tag.func_74775_l(key);
        NBTTagCompound sub = new NBTTagCompound();
        func_77983_a(key, sub);
        return sub;
    }

    /** getSubCompound */
    @Nullable
    public NBTTagCompound func_179543_a(String key) {
        return tag != null && tag.func_150297_b(key, Constants.NBT.TAG_COMPOUND) ? tag.func_74775_l(key) : null;
    }

    /** removeSubCompound */
    public void func_190919_e(String key) {
        // Minecraft removes the key only when it holds a compound and keeps an emptied tag; this
        // stub removes a key of any type and drops the tag once it is empty.
        if (tag != null && tag.func_74764_b(key)) {
            tag.func_82580_o(key);
            if (tag.func_82582_d())
                tag = null;
        }
    }

    /** setTagInfo */
    public void func_77983_a(String key, NBTBase value) {
        if (tag == null)
            tag = new NBTTagCompound();
        tag.func_74782_a(key, value);
    }

    /** getEnchantmentTagList */
    public NBTTagList func_77986_q() {
        return tag != null ? tag.func_150295_c("ench", Constants.NBT.TAG_COMPOUND) : new NBTTagList();
    }

    /** isItemEnchanted */
    public boolean func_77948_v() {
        return tag != null && tag.func_150297_b("ench", Constants.NBT.TAG_LIST) && !tag.func_150295_c("ench", Constants.NBT.TAG_COMPOUND).func_82582_d();
    }

    /** addEnchantment */
    public void func_77966_a(Enchantment ench, int level) {
        if (tag == null)
            tag = new NBTTagCompound();
        if (!tag.func_150297_b("ench", Constants.NBT.TAG_LIST))
            tag.func_74782_a("ench", new NBTTagList());
        NBTTagList list = tag.func_150295_c("ench", Constants.NBT.TAG_COMPOUND);
        NBTTagCompound e = new NBTTagCompound();
        e.func_74777_a("id", (short) Enchantment.func_185258_b(ench));
        e.func_74777_a("lvl", (short) (byte) level);
        list.func_74742_a(e);
    }

    /** getDisplayName: the custom name, else the item's key (no translations are shipped) */
    public String func_82833_r() {
        NBTTagCompound display = func_179543_a("display");
        if (display != null) {
            if (display.func_150297_b("Name", Constants.NBT.TAG_STRING))
                return display.func_74779_i("Name");
            // Minecraft translates the LocName key; this stub returns it as stored.
            if (display.func_150297_b("LocName", Constants.NBT.TAG_STRING))
                return display.func_74779_i("LocName");
        }
        return func_77973_b().func_77653_i(this);
    }

    /** setTranslatableName */
    public ItemStack func_190924_f(String key) {
        func_190925_c("display").func_74778_a("LocName", key);
        return this;
    }

    /** setStackDisplayName */
    public ItemStack func_151001_c(String name) {
        func_190925_c("display").func_74778_a("Name", name);
        return this;
    }

    /** clearCustomName */
    public void func_135074_t() {
        NBTTagCompound display = func_179543_a("display");
        if (display != null) {
            display.func_82580_o("Name");
            if (display.func_82582_d()) {
                tag.func_82580_o("display");
                if (tag.func_82582_d())
                    tag = null;
            }
        }
    }

    /** hasDisplayName */
    public boolean func_82837_s() {
        NBTTagCompound display = func_179543_a("display");
        return display != null && display.func_150297_b("Name", Constants.NBT.TAG_STRING);
    }

    /** Host and tests: the stack's tooltip as a client shows it, its name, the item's lines (the 1.12 and 1.11 forms), then what the tooltip event adds. */
    public List<String> getTooltip(@Nullable EntityPlayer player, ITooltipFlag flag) {
        // Minecraft's tooltip also styles the name and lists enchantments, attribute modifiers
        // and, for advanced tooltips, durability and the item id; this stub adds none of these.
        List<String> lines = new ArrayList<>();
        lines.add(func_82833_r());
        item.func_77624_a(this, player == null ? null : player.field_70170_p, lines, flag);
        item.func_77624_a(this, player, lines, flag.func_194127_a());
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    /** getItemUseAction */
    public EnumAction func_77975_n() {
        return func_77973_b().func_77661_b(this);
    }

    /** onCrafting */
    public void func_77980_a(World world, EntityPlayer player, int amount) {
        func_77973_b().func_77622_d(this, world, player);
    }

    /** getRepairCost */
    public int func_82838_A() {
        return func_77942_o() && tag.func_150297_b("RepairCost", Constants.NBT.TAG_INT) ? tag.func_74762_e("RepairCost") : 0;
    }

    /** setRepairCost */
    public void func_82841_c(int cost) {
        if (tag == null)
            tag = new NBTTagCompound();
        tag.func_74768_a("RepairCost", cost);
    }

    /** getAttributeModifiers: those the stack carries for the slot, else its item's */
    public Multimap<String, AttributeModifier> func_111283_C(EntityEquipmentSlot slot) {
        if (func_77942_o() && tag.func_150297_b("AttributeModifiers", Constants.NBT.TAG_LIST)) {
            Multimap<String, AttributeModifier> map = HashMultimap.create();
            net.minecraft.nbt.NBTTagList list = tag.func_150295_c("AttributeModifiers", Constants.NBT.TAG_COMPOUND);
            for (int i = 0; i < list.func_74745_c(); ++i) {
                NBTTagCompound m = list.func_150305_b(i);
                // Minecraft skips modifiers whose UUID has a zero half; this stub keeps them.
                if (!m.func_150297_b("Slot", Constants.NBT.TAG_STRING) || m.func_74779_i("Slot").equals(slot.func_188450_d()))
                    map.put(m.func_74779_i("AttributeName"), new AttributeModifier(new java.util.UUID(m.func_74763_f("UUIDMost"), m.func_74763_f("UUIDLeast")),
                            m.func_74779_i("Name"), m.func_74769_h("Amount"), m.func_74762_e("Operation")));
            }
            return map;
        }
        return func_190926_b() ? HashMultimap.create() : func_77973_b().getAttributeModifiers(slot, this);
    }

    /** addAttributeModifier: kept in the stack's data, for the slot given */
    public void func_185129_a(String attributeName, AttributeModifier modifier, @Nullable EntityEquipmentSlot slot) {
        if (tag == null)
            tag = new NBTTagCompound();
        if (!tag.func_150297_b("AttributeModifiers", Constants.NBT.TAG_LIST))
            tag.func_74782_a("AttributeModifiers", new net.minecraft.nbt.NBTTagList());
        NBTTagCompound m = new NBTTagCompound();
        m.func_74778_a("AttributeName", attributeName);
        m.func_74778_a("Name", modifier.func_111166_b());
        m.func_74780_a("Amount", modifier.func_111164_d());
        m.func_74768_a("Operation", modifier.func_111169_c());
        m.func_74772_a("UUIDMost", modifier.func_111167_a().getMostSignificantBits());
        m.func_74772_a("UUIDLeast", modifier.func_111167_a().getLeastSignificantBits());
        if (slot != null)
            m.func_74778_a("Slot", slot.func_188450_d());
        tag.func_150295_c("AttributeModifiers", Constants.NBT.TAG_COMPOUND).func_74742_a(m);
    }

    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        return !func_190926_b() && capabilities != null && capabilities.hasCapability(capability, facing);
    }

    @Override
    @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        return !func_190926_b() && capabilities != null ? capabilities.getCapability(capability, facing) : null;
    }

    @Override
    public String toString() {
        // Minecraft's string ends at the damage; this stub appends the tag.
        return count + "x" + func_77973_b().func_77658_a() + "@" + damage + (tag != null ? tag.toString() : "");
    }

    /** onItemUse: the item is used on a block; a success counts in the player's use statistic */
    public net.minecraft.util.EnumActionResult func_179546_a(EntityPlayer player, World world, net.minecraft.util.math.BlockPos pos, net.minecraft.util.EnumHand hand,
            EnumFacing side, float hitX, float hitY, float hitZ) {
        // On a server Forge first routes this through ForgeHooks.onPlaceItemIntoWorld, which can
        // cancel block placement through events; this stub calls the item directly.
        net.minecraft.util.EnumActionResult result = func_77973_b().func_180614_a(player, world, pos, hand, side, hitX, hitY, hitZ);
        if (result == net.minecraft.util.EnumActionResult.SUCCESS)
            player.func_71029_a(net.minecraft.stats.StatList.func_188057_b(func_77973_b()));
        return result;
    }
}
