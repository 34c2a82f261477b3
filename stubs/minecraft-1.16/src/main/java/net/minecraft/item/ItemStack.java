// Stand-in for Minecraft's ItemStack: an item, a count and NBT data (damage and name live in the NBT).
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds an item, a count and an optional NBT tag, leaving damage to the item and capabilities to
 * the item's own provider. Unlike Minecraft's ItemStack, it writes and copies no capability data.
 */
public final class ItemStack implements ICapabilityProvider {
    /** EMPTY */
    public static final ItemStack field_190927_a = new ItemStack((IItemProvider) null);
    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundNBT tag;
    /** The capabilities the item gives this stack, made on first use. */
    @Nullable
    private ICapabilityProvider capabilities;
    private boolean capabilitiesMade;

    public ItemStack(@Nullable IItemProvider item) {
        this(item, 1);
    }

    public ItemStack(@Nullable IItemProvider item, int count) {
        this.item = item == null ? null : item.func_199767_j();
        this.count = count;
    }

    /** read: a stack from its NBT form; unknown items read as empty. */
    public static ItemStack func_199557_a(CompoundNBT nbt) {
        ResourceLocation id = new ResourceLocation(nbt.func_74779_i("id"));
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null)
            return field_190927_a;
        ItemStack stack = new ItemStack(item, nbt.func_74771_c("Count"));
        if (nbt.func_150297_b("tag", 10))
            stack.tag = nbt.func_74775_l("tag").func_74737_b();
        return stack;
    }

    /** write */
    public CompoundNBT func_77955_b(CompoundNBT nbt) {
        nbt.func_74778_a("id", String.valueOf(func_77973_b().getRegistryName()));
        nbt.func_74774_a("Count", (byte) count);
        if (tag != null)
            nbt.func_218657_a("tag", tag.func_74737_b());
        return nbt;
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
    public void func_190917_f(int amount) {
        count += amount;
    }

    /** shrink */
    public void func_190918_g(int amount) {
        count -= amount;
    }

    /** split: takes up to amount off this stack into a new one. */
    public ItemStack func_77979_a(int amount) {
        int taken = Math.min(amount, func_190916_E());
        ItemStack split = func_77946_l();
        split.func_190920_e(taken);
        func_190918_g(taken);
        return split;
    }

    /** getMaxStackSize */
    public int func_77976_d() {
        return func_77973_b().getItemStackLimit(this);
    }

    /** copy */
    public ItemStack func_77946_l() {
        if (func_190926_b())
            return field_190927_a;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null)
            copy.tag = tag.func_74737_b();
        return copy;
    }

    /** hasTag */
    public boolean func_77942_o() {
        return tag != null && !tag.isEmpty();
    }

    /** getTag */
    @Nullable
    public CompoundNBT func_77978_p() {
        return tag;
    }

    /** getOrCreateTag */
    public CompoundNBT func_196082_o() {
        if (tag == null)
            tag = new CompoundNBT();
        return tag;
    }

    /** isDamageable */
    public boolean func_77984_f() {
        // Only the max damage is checked here. In Minecraft, a stack whose tag sets Unbreakable is
        // not damageable.
        return !func_190926_b() && func_77973_b().func_77612_l() > 0;
    }

    /** getMaxDamage */
    public int func_77958_k() {
        return func_77973_b().func_77612_l();
    }

    /** getDamage */
    public int func_77952_i() {
        return func_190926_b() ? 0 : item.getDamage(this);
    }

    /** setDamage */
    public void func_196085_b(int damage) {
        item.setDamage(this, damage);
    }

    /** isDamaged */
    public boolean func_77951_h() {
        return func_77984_f() && func_77952_i() > 0;
    }

    /** isEnchanted */
    public boolean func_77948_v() {
        return tag != null && tag.func_150297_b("Enchantments", 9) && !tag.func_150295_c("Enchantments", 10).isEmpty();
    }

    /** setDisplayName */
    public ItemStack func_200302_a(@Nullable ITextComponent name) {
        CompoundNBT display = func_196082_o().func_74775_l("display");
        if (name == null)
            display.func_82580_o("Name");
        else
            display.func_74778_a("Name", ITextComponent.Serializer.func_150696_a(name));
        tag.func_218657_a("display", display);
        return this;
    }

    /** getDisplayName: the custom name, else the item's. */
    public ITextComponent func_200301_q() {
        CompoundNBT display = tag == null ? null : tag.func_74775_l("display");
        if (display != null && display.func_150297_b("Name", 8))
            return ITextComponent.Serializer.func_240643_a_(display.func_74779_i("Name"));
        return func_77973_b().func_200295_i(this);
    }

    /** Forge */
    public boolean hasContainerItem() {
        return func_77973_b().hasContainerItem(this);
    }

    /** Forge */
    public ItemStack getContainerItem() {
        return func_77973_b().getContainerItem(this);
    }

    /** onItemUse */
    public ActionResultType func_196084_a(ItemUseContext context) {
        return func_77973_b().func_195939_a(context);
    }

    /** onCrafting: the stack was taken from a crafting or smelting result. */
    public void func_77980_a(World world, PlayerEntity player, int amount) {
        // The amount is ignored. Minecraft also adds it to the player's crafted-item statistic
        // before calling the item.
        func_77973_b().func_77622_d(this, world, player);
    }

    /** Forge: the capability the item gives this stack, if any. */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Only the item's own initCapabilities provider is asked, with no saved capability NBT.
        // Forge also includes providers that mods attach through AttachCapabilitiesEvent.
        if (!capabilitiesMade) {
            capabilitiesMade = true;
            capabilities = func_190926_b() ? null : item.initCapabilities(this, null);
        }
        return capabilities == null ? LazyOptional.empty() : capabilities.getCapability(cap, side);
    }

    /** getTooltip: the name, the item's own lines, then what mods add through ItemTooltipEvent. */
    public List<ITextComponent> func_82840_a(@Nullable PlayerEntity player, ITooltipFlag flag) {
        // Minecraft's tooltip also adds enchantment, attribute and advanced lines. Here only the
        // name, the item's lines and the event's additions appear.
        List<ITextComponent> lines = new ArrayList<>();
        lines.add(func_200301_q());
        func_77973_b().func_77624_a(this, player == null ? null : player.field_70170_p, lines, flag);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    /** areItemStackTagsEqual */
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        CompoundNBT ta = a.func_77978_p(), tb = b.func_77978_p();
        // A null tag and an empty tag count as equal here, and stack emptiness and capabilities
        // are not compared. Minecraft treats null and non-null tags as unequal and returns false
        // when only one stack is empty.
        return (ta == null || ta.isEmpty()) ? (tb == null || tb.isEmpty()) : ta.equals(tb);
    }

    /** areItemStacksEqual: same item, count and tag. */
    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        return (a.func_190926_b() && b.func_190926_b())
                || (a.func_77973_b() == b.func_77973_b() && a.func_190916_E() == b.func_190916_E() && func_77970_a(a, b));
    }

    /** areItemsEqualIgnoreDurability: same item. */
    public static boolean func_185132_d(ItemStack a, ItemStack b) {
        return a == b || (!a.func_190926_b() && !b.func_190926_b() && a.func_77973_b() == b.func_77973_b());
    }

    /** areItemsEqual: same item, both not empty. */
    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        return a == b || (!a.func_190926_b() && !b.func_190926_b() && a.func_77973_b() == b.func_77973_b());
    }

    @Override
    public String toString() {
        return func_190916_E() + " " + func_77973_b() + (tag != null ? " " + tag : "");
    }
}
