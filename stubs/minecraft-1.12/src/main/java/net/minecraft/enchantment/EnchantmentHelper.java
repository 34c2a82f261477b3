// Stand-in for Minecraft's EnchantmentHelper: reads a stack's enchantments and rolls new ones as the enchanting table does.
package net.minecraft.enchantment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.WeightedRandom;
import net.minecraft.util.math.MathHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class EnchantmentHelper {
    /** getEnchantmentLevel */
    public static int func_77506_a(Enchantment enchantment, ItemStack stack) {
        if (stack.func_190926_b())
            return 0;
        NBTTagList list = stack.func_77986_q();
        for (int i = 0; i < list.func_74745_c(); ++i) {
            NBTTagCompound e = list.func_150305_b(i);
            if (Enchantment.func_185262_c(e.func_74765_d("id")) == enchantment)
                return e.func_74765_d("lvl");
        }
        return 0;
    }

    /** getEnchantments: a book's stored ones, else the stack's */
    public static Map<Enchantment, Integer> func_82781_a(ItemStack stack) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        NBTTagList list = stack.func_77973_b() == Items.field_151134_bR ? ItemEnchantedBook.func_92110_g(stack) : stack.func_77986_q();
        for (int i = 0; i < list.func_74745_c(); ++i) {
            NBTTagCompound e = list.func_150305_b(i);
            Enchantment enchantment = Enchantment.func_185262_c(e.func_74765_d("id"));
            if (enchantment != null)
                map.put(enchantment, (int) e.func_74765_d("lvl"));
        }
        return map;
    }

    /** getModifierForCreature: extra melee damage of the stack's enchantments against a kind of creature */
    public static float func_152377_a(ItemStack stack, EnumCreatureAttribute attribute) {
        // Only sharpness, smite and bane of arthropods count, by fixed formulas. Sharpness 3 gives
        // 1 + 2 × 0.5 = 2, and smite 2 against undead adds 2 × 2.5 = 5. Minecraft instead sums
        // each enchantment's own creature-damage method over the stack, so an override such as
        // EnchantmentDamage's 1.25 per level is never used here.
        float damage = 0.0F;
        int sharpness = func_77506_a(Enchantments.field_185302_k, stack);
        if (sharpness > 0)
            damage += 1.0F + Math.max(0, sharpness - 1) * 0.5F;
        if (attribute == EnumCreatureAttribute.UNDEAD)
            damage += func_77506_a(Enchantments.field_185303_l, stack) * 2.5F;
        if (attribute == EnumCreatureAttribute.ARTHROPOD)
            damage += func_77506_a(Enchantments.field_180312_n, stack) * 2.5F;
        return damage;
    }

    /** buildEnchantmentList: the enchanting table's roll at a level */
    public static List<EnchantmentData> func_77513_b(Random random, ItemStack stack, int level, boolean allowTreasure) {
        List<EnchantmentData> list = new ArrayList<>();
        int enchantability = stack.func_77973_b().getItemEnchantability(stack);
        if (enchantability <= 0)
            return list;
        level = level + 1 + random.nextInt(enchantability / 4 + 1) + random.nextInt(enchantability / 4 + 1);
        float f = (random.nextFloat() + random.nextFloat() - 1.0F) * 0.15F;
        level = MathHelper.func_76125_a(Math.round(level + level * f), 1, Integer.MAX_VALUE);
        List<EnchantmentData> choices = func_185291_a(level, stack, allowTreasure);
        if (!choices.isEmpty()) {
            list.add(WeightedRandom.func_76271_a(random, choices));
            while (random.nextInt(50) <= level) {
                func_185282_a(choices, list.get(list.size() - 1));
                if (choices.isEmpty())
                    break;
                list.add(WeightedRandom.func_76271_a(random, choices));
                level /= 2;
            }
        }
        return list;
    }

    /** addRandomEnchantment: a book becomes an enchanted book */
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

    /** removeIncompatible */
    public static void func_185282_a(List<EnchantmentData> list, EnchantmentData data) {
        for (Iterator<EnchantmentData> it = list.iterator(); it.hasNext();)
            if (!data.field_76302_b.func_191560_c(it.next().field_76302_b))
                it.remove();
    }

    /** getEnchantmentDatas: each enchantment the stack takes, at the highest level whose range holds the enchanting level */
    public static List<EnchantmentData> func_185291_a(int level, ItemStack stack, boolean allowTreasure) {
        List<EnchantmentData> list = new ArrayList<>();
        boolean book = stack.func_77973_b() == Items.field_151122_aG;
        for (Enchantment enchantment : Enchantment.field_185264_b)
            if ((!enchantment.func_185261_e() || allowTreasure) && (enchantment.canApplyAtEnchantingTable(stack) || book && enchantment.isAllowedOnBooks()))
                for (int lvl = enchantment.func_77325_b(); lvl > enchantment.func_77319_d() - 1; --lvl)
                    if (level >= enchantment.func_77321_a(lvl) && level <= enchantment.func_77317_b(lvl)) {
                        list.add(new EnchantmentData(enchantment, lvl));
                        break;
                    }
        return list;
    }

    /** getMaxEnchantmentLevel: the highest level of the enchantment on what the entity wears and holds */
    public static int func_185284_a(Enchantment enchantment, EntityLivingBase entity) {
        int max = 0;
        for (ItemStack stack : enchantment.func_185260_a(entity))
            max = Math.max(max, func_77506_a(enchantment, stack));
        return max;
    }

    /** getLootingModifier */
    public static int func_185283_h(EntityLivingBase entity) {
        return func_185284_a(Enchantments.field_185304_p, entity);
    }

    /** getKnockbackModifier */
    public static int func_77501_a(EntityLivingBase entity) {
        return func_185284_a(Enchantments.field_180313_o, entity);
    }

    /** getEnchantmentModifierDamage: the protection the stacks' enchantments give against the damage */
    public static int func_77508_a(Iterable<ItemStack> stacks, DamageSource source) {
        int total = 0;
        for (ItemStack stack : stacks)
            for (Map.Entry<Enchantment, Integer> e : func_82781_a(stack).entrySet())
                total += e.getKey().func_77318_a(e.getValue(), source);
        return total;
    }

    /** getFireAspectModifier */
    public static int func_90036_a(EntityLivingBase entity) {
        return func_185284_a(Enchantments.field_77334_n, entity);
    }

    /** getRespirationModifier */
    public static int func_185292_c(EntityLivingBase entity) {
        return func_185284_a(Enchantments.field_185298_f, entity);
    }

    /** getDepthStriderModifier */
    public static int func_185294_d(EntityLivingBase entity) {
        return func_185284_a(Enchantments.field_185300_i, entity);
    }

    /** getEnchantedItem: a stack the entity wears or holds that carries the enchantment, or the empty stack */
    public static ItemStack func_92099_a(Enchantment enchantment, EntityLivingBase entity) {
        // This returns the first matching stack in slot order, while Minecraft picks one of the
        // matching stacks at random with the entity's random source.
        for (ItemStack stack : enchantment.func_185260_a(entity))
            if (func_77506_a(enchantment, stack) > 0)
                return stack;
        return ItemStack.field_190927_a;
    }

    /** applyThornEnchantments: the enchantments the hurt entity wears and holds answer the attacker's hit; an attacking player's held item is asked too */
    public static void func_151384_a(EntityLivingBase hurt, net.minecraft.entity.Entity attacker) {
        if (hurt != null)
            for (ItemStack stack : hurt.func_184209_aF())
                for (Map.Entry<Enchantment, Integer> e : func_82781_a(stack).entrySet())
                    e.getKey().func_151367_b(hurt, attacker, e.getValue());
        if (attacker instanceof net.minecraft.entity.player.EntityPlayer)
            for (Map.Entry<Enchantment, Integer> e : func_82781_a(((EntityLivingBase) attacker).func_184614_ca()).entrySet())
                e.getKey().func_151367_b(hurt, attacker, e.getValue());
    }

    /** applyArthropodEnchantments: the enchantments the attacker wears and holds act on the entity it hit; a player's held item is asked a second time, as the game does */
    public static void func_151385_b(EntityLivingBase attacker, net.minecraft.entity.Entity target) {
        if (attacker == null)
            return;
        for (ItemStack stack : attacker.func_184209_aF())
            for (Map.Entry<Enchantment, Integer> e : func_82781_a(stack).entrySet())
                e.getKey().func_151368_a(attacker, target, e.getValue());
        if (attacker instanceof net.minecraft.entity.player.EntityPlayer)
            for (Map.Entry<Enchantment, Integer> e : func_82781_a(attacker.func_184614_ca()).entrySet())
                e.getKey().func_151368_a(attacker, target, e.getValue());
    }
}
