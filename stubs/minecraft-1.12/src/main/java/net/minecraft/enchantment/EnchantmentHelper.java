// Stand-in for Minecraft's EnchantmentHelper: reads and writes a stack's enchantments, sums them over what an entity wears and holds, and picks random enchantments as the enchanting table does.
package net.minecraft.enchantment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.DamageSource;
import net.minecraft.util.WeightedRandom;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class EnchantmentHelper {
    /** getEnchantmentLevel: the level of the enchantment on the stack, 0 if none */
    public static int func_77506_a(Enchantment enchantment, ItemStack stack) {
        if (stack.func_190926_b())
            return 0;
        NBTTagList list = stack.func_77986_q();
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            if (Enchantment.func_185262_c(entry.func_74765_d("id")) == enchantment)
                return entry.func_74765_d("lvl");
        }
        return 0;
    }

    /** getEnchantments: a stack's enchantments (a book's stored ones) with their levels */
    public static Map<Enchantment, Integer> func_82781_a(ItemStack stack) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        NBTTagList list = stack.func_77973_b() == Items.field_151134_bR ? ItemEnchantedBook.func_92110_g(stack) : stack.func_77986_q();
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            Enchantment enchantment = Enchantment.func_185262_c(entry.func_74765_d("id"));
            if (enchantment != null)
                map.put(enchantment, (int) entry.func_74765_d("lvl"));
        }
        return map;
    }

    /** setEnchantments: replaces a stack's enchantments (a book's stored ones) */
    public static void func_82782_a(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        NBTTagList list = new NBTTagList();
        for (Map.Entry<Enchantment, Integer> e : enchantments.entrySet())
            if (e.getKey() != null) {
                NBTTagCompound entry = new NBTTagCompound();
                entry.func_74777_a("id", (short) Enchantment.func_185258_b(e.getKey()));
                entry.func_74777_a("lvl", (short) (int) e.getValue());
                list.func_74742_a(entry);
            }
        boolean book = stack.func_77973_b() == Items.field_151134_bR;
        if (list.func_82582_d()) {
            if (stack.func_77942_o())
                stack.func_77978_p().func_82580_o(book ? "StoredEnchantments" : "ench");
        } else
            stack.func_77983_a(book ? "StoredEnchantments" : "ench", list);
    }

    /** getMaxEnchantmentLevel: the highest level of the enchantment on what the entity wears and holds */
    public static int func_185284_a(Enchantment enchantment, EntityLivingBase entity) {
        int max = 0;
        for (ItemStack stack : enchantment.func_185260_a(entity))
            max = Math.max(max, func_77506_a(enchantment, stack));
        return max;
    }

    /** getEnchantedItem: one of the entity's stacks with the enchantment, chosen at random */
    public static ItemStack func_92099_a(Enchantment enchantment, EntityLivingBase entity) {
        List<ItemStack> found = new ArrayList<>();
        for (ItemStack stack : enchantment.func_185260_a(entity))
            if (!stack.func_190926_b() && func_77506_a(enchantment, stack) > 0)
                found.add(stack);
        return found.isEmpty() ? ItemStack.field_190927_a : found.get(entity.func_70681_au().nextInt(found.size()));
    }

    /** getLootingModifier */
    public static int func_185283_h(EntityLivingBase entity) {
        return func_185284_a(Enchantments.field_185304_p, entity);
    }

    /** getFishingLuckBonus */
    public static int func_191529_b(ItemStack stack) {
        return func_77506_a(Enchantments.field_151370_z, stack);
    }

    /** getLuckOfSeaModifier (1.11) */
    public static int func_185292_c(EntityLivingBase entity) {
        return func_185284_a(Enchantments.field_151370_z, entity);
    }

    /** getLureModifier (1.11) */
    public static int func_185294_d(EntityLivingBase entity) {
        return func_185284_a(Enchantments.field_151369_A, entity);
    }

    /** getFireAspectModifier */
    public static int func_90036_a(EntityLivingBase entity) {
        return func_185284_a(Enchantments.field_77334_n, entity);
    }

    /** getEnchantmentModifierDamage: the protection the stacks' enchantments give against the source */
    public static int func_77508_a(Iterable<ItemStack> stacks, DamageSource source) {
        int total = 0;
        for (ItemStack stack : stacks)
            for (Map.Entry<Enchantment, Integer> e : func_82781_a(stack).entrySet())
                total += e.getKey().func_77318_a(e.getValue(), source);
        return total;
    }

    /** getModifierForCreature: the extra damage the stack's enchantments do to the kind of creature */
    public static float func_152377_a(ItemStack stack, EnumCreatureAttribute creature) {
        float total = 0;
        for (Map.Entry<Enchantment, Integer> e : func_82781_a(stack).entrySet())
            total += e.getKey().func_152376_a(e.getValue(), creature);
        return total;
    }

    /** getEnchantmentDatas: every enchantment (at its best level) the table could put on the stack at that power */
    public static List<EnchantmentData> func_185291_a(int power, ItemStack stack, boolean allowTreasure) {
        List<EnchantmentData> list = new ArrayList<>();
        boolean book = stack.func_77973_b() == Items.field_151122_aG;
        for (Enchantment enchantment : ForgeRegistries.ENCHANTMENTS.getValues())
            if ((!enchantment.func_185261_e() || allowTreasure) && (book ? enchantment.isAllowedOnBooks() : enchantment.canApplyAtEnchantingTable(stack)))
                for (int level = enchantment.func_77325_b(); level > enchantment.func_77319_d() - 1; --level)
                    if (power >= enchantment.func_77321_a(level) && power <= enchantment.func_77317_b(level)) {
                        list.add(new EnchantmentData(enchantment, level));
                        break;
                    }
        return list;
    }

    /** buildEnchantmentList: random enchantments for the stack at the level, as the enchanting table picks them */
    public static List<EnchantmentData> func_77513_b(Random random, ItemStack stack, int level, boolean allowTreasure) {
        List<EnchantmentData> result = new ArrayList<>();
        int enchantability = stack.func_77973_b().func_77619_b();
        if (enchantability <= 0)
            return result;
        level = level + 1 + random.nextInt(enchantability / 4 + 1) + random.nextInt(enchantability / 4 + 1);
        float bonus = (random.nextFloat() + random.nextFloat() - 1.0F) * 0.15F;
        level = Math.max(1, Math.round(level + level * bonus));
        List<EnchantmentData> candidates = func_185291_a(level, stack, allowTreasure);
        if (!candidates.isEmpty()) {
            result.add(WeightedRandom.func_76271_a(random, candidates));
            while (random.nextInt(50) <= level) {
                func_185282_a(candidates, result.get(result.size() - 1));
                if (candidates.isEmpty())
                    break;
                result.add(WeightedRandom.func_76271_a(random, candidates));
                level /= 2;
            }
        }
        return result;
    }

    /** removeIncompatible */
    public static void func_185282_a(List<EnchantmentData> list, EnchantmentData data) {
        for (Iterator<EnchantmentData> it = list.iterator(); it.hasNext();)
            if (!data.field_76302_b.func_191560_c(it.next().field_76302_b))
                it.remove();
    }

    /** addRandomEnchantment: enchants the stack (a book becomes an enchanted book) */
    public static ItemStack func_77504_a(Random random, ItemStack stack, int level, boolean allowTreasure) {
        List<EnchantmentData> list = func_77513_b(random, stack, level, allowTreasure);
        boolean book = stack.func_77973_b() == Items.field_151122_aG;
        if (book)
            stack = new ItemStack(Items.field_151134_bR);
        for (EnchantmentData data : list)
            if (book)
                ItemEnchantedBook.func_92115_a(stack, data);
            else
                stack.func_77966_a(data.field_76302_b, data.field_76303_c);
        return stack;
    }
}
