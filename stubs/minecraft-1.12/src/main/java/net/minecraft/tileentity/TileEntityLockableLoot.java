// Stand-in for Minecraft's TileEntityLockableLoot: a lockable inventory that rolls its loot table into itself the first time it is opened or read.
package net.minecraft.tileentity;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTable;

public abstract class TileEntityLockableLoot extends TileEntityLockable {
    /** lootTable */
    protected ResourceLocation field_184284_m;
    /** lootTableSeed */
    protected long field_184285_n;
    /** customName */
    protected String field_190577_o;

    /** getItems */
    protected abstract NonNullList<ItemStack> func_190576_q();

    /** checkLootAndRead */
    protected boolean func_184283_b(NBTTagCompound nbt) {
        if (nbt.func_150297_b("LootTable", 8)) {
            field_184284_m = new ResourceLocation(nbt.func_74779_i("LootTable"));
            field_184285_n = nbt.func_74763_f("LootTableSeed");
            return true;
        }
        return false;
    }

    /** checkLootAndWrite */
    protected boolean func_184282_c(NBTTagCompound nbt) {
        if (field_184284_m != null) {
            nbt.func_74778_a("LootTable", field_184284_m.toString());
            if (field_184285_n != 0L)
                nbt.func_74772_a("LootTableSeed", field_184285_n);
            return true;
        }
        return false;
    }

    /** fillWithLoot: rolls the loot table into the inventory, once */
    public void func_184281_d(@Nullable EntityPlayer player) {
        if (field_184284_m != null && field_145850_b != null && !field_145850_b.field_72995_K) {
            LootTable table = field_145850_b.func_184146_ak().func_186521_a(field_184284_m);
            field_184284_m = null;
            Random random = field_184285_n == 0L ? new Random() : new Random(field_184285_n);
            LootContext.Builder builder = new LootContext.Builder(field_145850_b);
            if (player != null)
                builder.func_186469_a(player.func_184817_da()).func_186470_a(player);
            table.func_186460_a(this, random, builder.func_186471_a());
        }
    }

    /** getLootTable */
    @Nullable
    public ResourceLocation func_184276_b() {
        return field_184284_m;
    }

    /** setLootTable */
    public void func_189404_a(ResourceLocation table, long seed) {
        field_184284_m = table;
        field_184285_n = seed;
    }

    /** setCustomName */
    public void func_190575_a(String name) {
        field_190577_o = name;
    }

    @Override
    public boolean func_145818_k_() {
        return field_190577_o != null && !field_190577_o.isEmpty();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        func_184281_d(null);
        return func_190576_q().get(index);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        func_184281_d(null);
        ItemStack stack = func_190576_q().get(index);
        ItemStack taken = stack.func_190926_b() || count <= 0 ? ItemStack.field_190927_a : stack.func_77979_a(count);
        if (!taken.func_190926_b())
            func_70296_d();
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        func_184281_d(null);
        ItemStack stack = func_190576_q().get(index);
        func_190576_q().set(index, ItemStack.field_190927_a);
        return stack;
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
    public boolean func_70300_a(EntityPlayer player) {
        return field_145850_b.func_175625_s(field_174879_c) == this
                && player.func_70092_e(field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D, field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }

    @Override
    public void func_174888_l() {
        func_184281_d(null);
        func_190576_q().clear();
    }

    @Override
    public boolean func_191420_l() {
        for (ItemStack stack : func_190576_q())
            if (!stack.func_190926_b())
                return false;
        return true;
    }
}
