// Stand-in for Minecraft's ItemStack: an item, a count, an NBT tag and (Forge) the capabilities its item gives it.
package net.minecraft.world.item;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;
    @Nullable
    private final ICapabilityProvider capabilities;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item, count, null);
    }

    /** With the capabilities' saved data, as Forge copies and loads stacks. */
    @SuppressWarnings("unchecked")
    public ItemStack(ItemLike item, int count, @Nullable CompoundTag capNBT) {
        this(item, count, capNBT, null);
    }

    /** A loaded stack has its data before its capabilities are made, as in Forge. */
    @SuppressWarnings("unchecked")
    private ItemStack(ItemLike item, int count, @Nullable CompoundTag capNBT, @Nullable CompoundTag tag) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        this.tag = tag;
        this.capabilities = this.item == null ? null : this.item.initCapabilities(this, capNBT);
        if (capNBT != null && capabilities instanceof INBTSerializable<?> s)
            ((INBTSerializable<CompoundTag>) s).deserializeNBT(capNBT);
    }

    /** of: the stack saved in the tag (id, Count, tag, ForgeCaps); empty when the id is unknown. */
    public static ItemStack m_41712_(CompoundTag saved) {
        ResourceLocation id = ResourceLocation.m_135820_(saved.m_128461_("id"));
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        if (item == null)
            return f_41583_;
        return new ItemStack(item, saved.m_128451_("Count"), saved.m_128441_("ForgeCaps") ? saved.m_128469_("ForgeCaps") : null,
                saved.m_128425_("tag", 10) ? saved.m_128469_("tag").m_6426_() : null);
    }

    /** Writes the stack as m_41712_ reads it. */
    public CompoundTag save(CompoundTag out) {
        out.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
        out.m_128365_("Count", net.minecraft.nbt.ByteTag.valueOf((byte) count));
        if (tag != null)
            out.m_128365_("tag", tag.m_6426_());
        CompoundTag caps = serializeCaps();
        if (caps != null)
            out.m_128365_("ForgeCaps", caps);
        return out;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    private CompoundTag serializeCaps() {
        return capabilities instanceof INBTSerializable<?> s ? ((INBTSerializable<CompoundTag>) s).serializeNBT() : null;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    /** getItem */
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    /** is(Item) */
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    /** is(TagKey) */
    public boolean m_204117_(TagKey<Item> key) {
        return ForgeRegistries.ITEMS.tags().getTag(key).contains(m_41720_());
    }

    /** getCount */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** setCount */
    public void m_41764_(int count) {
        this.count = count;
    }

    /** grow */
    public void m_41769_(int amount) {
        m_41764_(count + amount);
    }

    /** shrink */
    public void m_41774_(int amount) {
        m_41764_(count - amount);
    }

    /** getMaxStackSize */
    public int m_41741_() {
        return m_41720_().getMaxStackSize(this);
    }

    /** isStackable */
    public boolean m_41753_() {
        return m_41741_() > 1 && (m_41776_() <= 0 || !m_41768_());
    }

    /** getMaxDamage */
    public int m_41776_() {
        return m_41720_().getMaxDamage(this);
    }

    /** isDamaged */
    public boolean m_41768_() {
        return m_41776_() > 0 && tag != null && tag.m_128451_("Damage") > 0;
    }

    /** isEnchanted */
    public boolean m_41793_() {
        return tag != null && !tag.m_128437_("Enchantments", 10).isEmpty();
    }

    /** getRarity */
    public Rarity m_41791_() {
        return m_41720_().m_41460_(this);
    }

    /** hasTag */
    public boolean m_41782_() {
        return !m_41619_() && tag != null && !tag.m_128456_();
    }

    /** getTag */
    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null)
            tag = new CompoundTag();
        return tag;
    }

    /** setTag */
    public void m_41751_(@Nullable CompoundTag tag) {
        this.tag = tag;
    }

    /** getTagElement */
    @Nullable
    public CompoundTag m_41737_(String key) {
        return tag != null && tag.m_128425_(key, 10) ? tag.m_128469_(key) : null;
    }

    /** getOrCreateTagElement */
    public CompoundTag m_41698_(String key) {
        if (!m_41784_().m_128425_(key, 10))
            tag.m_128365_(key, new CompoundTag());
        return tag.m_128469_(key);
    }

    /** enchant: adds the enchantment at the level to the stack's list. */
    public void m_41663_(Enchantment enchantment, int level) {
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment)));
        // The level is stored as an int here, whereas the game stores "lvl" as a short; reading it
        // back with getInt gives the same number either way.
        entry.m_128405_("lvl", level);
        ListTag list = m_41784_().m_128437_("Enchantments", 10);
        list.add(entry);
        tag.m_128365_("Enchantments", list);
    }

    /** Forge's getEquipmentSlot */
    @Nullable
    public EquipmentSlot getEquipmentSlot() {
        return m_41720_().getEquipmentSlot(this);
    }

    /** The tooltip a player sees: the name, what the item adds, then Forge's tooltip event. */
    public java.util.List<Component> getTooltipLines(@Nullable net.minecraft.world.entity.player.Player player, TooltipFlag flag) {
        java.util.List<Component> lines = new java.util.ArrayList<>();
        // The tooltip holds only the name, the item's own lines and the event, unlike the game's,
        // which also lists enchantments and attribute modifiers and, with advanced tooltips, the
        // item id and durability.
        lines.add(m_41786_());
        m_41720_().m_7373_(this, player == null ? null : player.f_19853_, lines, flag);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    /** getHoverName: the custom name, else the item's translated name. */
    public Component m_41786_() {
        CompoundTag display = m_41737_("display");
        if (display != null && display.m_128425_("Name", 8)) {
            try {
                Component name = Component.Serializer.m_130701_(display.m_128461_("Name"));
                if (name != null)
                    return name;
            } catch (RuntimeException e) {
                display.m_128473_("Name");
            }
        }
        return Component.m_237115_(m_41720_().getDescriptionId());
    }

    /** setHoverName: a null name removes the custom one. */
    public ItemStack m_41714_(@Nullable Component name) {
        if (name == null)
            m_41787_();
        else
            m_41698_("display").m_128359_("Name", Component.Serializer.m_130703_(name));
        return this;
    }

    /** resetHoverName */
    public void m_41787_() {
        CompoundTag display = m_41737_("display");
        if (display != null) {
            display.m_128473_("Name");
            if (display.m_128456_())
                tag.m_128473_("display");
            if (tag.m_128456_())
                tag = null;
        }
    }

    /** Forge: the capability of this stack, if its item gives one. */
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return capabilities == null ? LazyOptional.empty() : capabilities.getCapability(cap, side);
    }

    /** Forge: whether both stacks' capabilities hold the same data. */
    public boolean areCapsCompatible(ItemStack other) {
        return Objects.equals(serializeCaps(), other.serializeCaps());
    }

    /** copy */
    public ItemStack m_41777_() {
        return m_255036_(count);
    }

    /** copyWithCount */
    public ItemStack m_255036_(int count) {
        if (m_41619_())
            return f_41583_;
        ItemStack copy = new ItemStack(item, count, serializeCaps());
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    /** split: takes up to amount off this stack into a new one. */
    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, count);
        ItemStack out = m_255036_(taken);
        m_41774_(taken);
        return out;
    }

    /** tagMatches */
    public static boolean m_41658_(ItemStack a, ItemStack b) {
        if (a.m_41619_() && b.m_41619_())
            return true;
        if (a.m_41619_() || b.m_41619_())
            return false;
        return Objects.equals(a.tag, b.tag) && a.areCapsCompatible(b);
    }

    /** matches: same item, count, tag and capabilities. */
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        if (a.m_41619_() && b.m_41619_())
            return true;
        return !a.m_41619_() && !b.m_41619_() && a.item == b.item && a.count == b.count && m_41658_(a, b);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }

    /** save */
    public CompoundTag m_41739_(CompoundTag into) {
        // Unlike Forge's save, this one writes no ForgeCaps, so a stack written here or through
        // serializeNBT and read back by m_41712_ loses its capability data; the other save method
        // does write it.
        into.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
        into.m_128344_("Count", (byte) m_41613_());
        if (tag != null)
            into.m_128365_("tag", tag.m_6426_());
        return into;
    }

    public CompoundTag serializeNBT() {
        return m_41739_(new CompoundTag());
    }

    /** isDamageableItem */
    public boolean m_41763_() {
        return !m_41619_() && m_41720_().getMaxDamage(this) > 0 && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    /** getDamageValue */
    public int m_41773_() {
        return tag == null ? 0 : Math.max(0, tag.m_128451_("Damage"));
    }

    /** setDamageValue */
    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    /** sameItem */
    public boolean m_41656_(ItemStack other) {
        return !other.m_41619_() && other.m_41720_() == m_41720_();
    }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        // Capability data is not compared here, unlike Forge, so stacks that differ only in
        // capabilities count as the same; two empty stacks with different tags also differ here,
        // whereas the game treats any two empty stacks as equal.
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    /** getEnchantmentTags */
    public ListTag m_41785_() {
        return tag != null ? tag.m_128437_("Enchantments", 10) : new ListTag();
    }

    /** getDestroySpeed */
    public float m_41691_(BlockState state) {
        return m_41720_().m_8102_(this, state);
    }
}
