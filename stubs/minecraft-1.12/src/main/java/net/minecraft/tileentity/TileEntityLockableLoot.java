// Stand-in for Minecraft's TileEntityLockableLoot: a lockable container tile over a list of slots, with a custom name, filled from its loot table when first looked into.
package net.minecraft.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraftforge.common.util.Constants;

public abstract class TileEntityLockableLoot extends TileEntityLockable {
    /** customName */
    protected String field_190577_o;

    /** getItems */
    protected abstract NonNullList<ItemStack> func_190576_q();

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        func_190576_q().clear();
        if (compound.func_150297_b("LootTable", Constants.NBT.TAG_STRING)) {
            field_184284_m = new ResourceLocation(compound.func_74779_i("LootTable"));
            field_184285_n = compound.func_74763_f("LootTableSeed");
        } else
            ItemStackHelper.func_191283_b(compound, func_190576_q());
        if (compound.func_150297_b("CustomName", Constants.NBT.TAG_STRING))
            field_190577_o = compound.func_74779_i("CustomName");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        if (field_184284_m != null) {
            compound.func_74778_a("LootTable", field_184284_m.toString());
            if (field_184285_n != 0L)
                compound.func_74772_a("LootTableSeed", field_184285_n);
        } else
            ItemStackHelper.func_191282_a(compound, func_190576_q());
        if (func_145818_k_())
            compound.func_74778_a("CustomName", field_190577_o);
        return compound;
    }

    @Override
    public boolean func_145818_k_() {
        return field_190577_o != null && !field_190577_o.isEmpty();
    }

    /** setCustomName */
    public void func_190575_a(String name) {
        this.field_190577_o = name;
    }

    @Override
    public int func_70302_i_() {
        return func_190576_q().size();
    }

    @Override
    public boolean func_191420_l() {
        func_184281_d(null);
        for (ItemStack stack : func_190576_q())
            if (!stack.func_190926_b())
                return false;
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        func_184281_d(null);
        return func_190576_q().get(index);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        func_184281_d(null);
        ItemStack stack = ItemStackHelper.func_188382_a(func_190576_q(), index, count);
        if (!stack.func_190926_b())
            func_70296_d();
        return stack;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        func_184281_d(null);
        return ItemStackHelper.func_188383_a(func_190576_q(), index);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        func_184281_d(null);
        func_190576_q().set(index, stack);
        if (stack.func_190916_E() > func_70297_j_())
            stack.func_190920_e(func_70297_j_());
        func_70296_d();
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return field_145850_b.func_175625_s(field_174879_c) == this && player.func_70092_e(field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 0.5, field_174879_c.func_177952_p() + 0.5) <= 64.0;
    }

    /**
     * Does nothing for every subclass; vanilla chests and shulker boxes count viewers here to open
     * their lids and play sounds.
     */
    @Override
    public void func_174889_b(EntityPlayer player) {
    }

    @Override
    public void func_174886_c(EntityPlayer player) {
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }

    @Override
    public int func_174887_a_(int id) {
        return 0;
    }

    @Override
    public void func_174885_b(int id, int value) {
    }

    @Override
    public int func_174890_g() {
        return 0;
    }

    @Override
    public void func_174888_l() {
        func_190576_q().clear();
    }

    /** lootTable, lootTableSeed */
    protected ResourceLocation field_184284_m;
    protected long field_184285_n;

    /** setLootTable */
    public void func_189404_a(ResourceLocation table, long seed) {
        field_184284_m = table;
        field_184285_n = seed;
    }

    /** getLootTable */
    public ResourceLocation func_184276_b() {
        return field_184284_m;
    }

    /** fillWithLoot: once, from the table, with the player's luck */
    public void func_184281_d(EntityPlayer player) {
        // Skipped on the client or with no world, leaving the table set; vanilla checks only that
        // a table is set.
        if (field_184284_m != null && field_145850_b != null && !field_145850_b.field_72995_K) {
            net.minecraft.world.storage.loot.LootTable table = field_145850_b.func_184146_ak().func_186521_a(field_184284_m);
            field_184284_m = null;
            java.util.Random rand = field_184285_n == 0L ? new java.util.Random() : new java.util.Random(field_184285_n);
            LootContext.Builder builder = new LootContext.Builder(field_145850_b);
            if (player != null)
                builder.func_186469_a(player.func_184817_da()).func_186470_a(player);
            table.func_186460_a(this, rand, builder.func_186471_a());
        }
    }
}
