// Stand-in for Minecraft's PotionUtils: reads and writes the potion type of a potion stack ("Potion" in its NBT).
package net.minecraft.potion;

import net.minecraft.init.PotionTypes;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class PotionUtils {
    /** getPotionFromItem: the empty type when the stack names none */
    public static PotionType func_185191_c(ItemStack stack) {
        if (stack.func_190926_b() || stack.func_77978_p() == null || !stack.func_77978_p().func_150297_b("Potion", 8))
            return PotionTypes.field_185229_a;
        PotionType type = ForgeRegistries.POTION_TYPES.getValue(new ResourceLocation(stack.func_77978_p().func_74779_i("Potion")));
        return type != null ? type : PotionTypes.field_185229_a;
    }

    /** addPotionToItemStack */
    public static ItemStack func_185188_a(ItemStack stack, PotionType type) {
        stack.func_77983_a("Potion", new NBTTagString(type.getRegistryName().toString()));
        return stack;
    }

    /** getEffectsFromStack: the type's effects, then the stack's own */
    public static List<PotionEffect> func_185189_a(ItemStack stack) {
        return func_185185_a(stack.func_77978_p());
    }

    /** getEffectsFromTag */
    public static List<PotionEffect> func_185185_a(@Nullable NBTTagCompound tag) {
        List<PotionEffect> list = new ArrayList<>(func_185187_c(tag).func_185170_a());
        func_185193_a(tag, list);
        return list;
    }

    /** getFullEffectsFromItem: the stack's own (custom) effects */
    public static List<PotionEffect> func_185190_b(ItemStack stack) {
        return func_185192_b(stack.func_77978_p());
    }

    /** getFullEffectsFromTag */
    public static List<PotionEffect> func_185192_b(@Nullable NBTTagCompound tag) {
        List<PotionEffect> list = new ArrayList<>();
        func_185193_a(tag, list);
        return list;
    }

    /** addCustomPotionEffectToList */
    public static void func_185193_a(@Nullable NBTTagCompound tag, List<PotionEffect> list) {
        if (tag != null && tag.func_150297_b("CustomPotionEffects", 9)) {
            NBTTagList effects = tag.func_150295_c("CustomPotionEffects", 10);
            for (int i = 0; i < effects.func_74745_c(); i++) {
                PotionEffect effect = PotionEffect.func_82722_b(effects.func_150305_b(i));
                if (effect != null)
                    list.add(effect);
            }
        }
    }

    /** getPotionTypeFromNBT */
    public static PotionType func_185187_c(@Nullable NBTTagCompound tag) {
        if (tag == null || !tag.func_150297_b("Potion", 8))
            return PotionTypes.field_185229_a;
        PotionType type = ForgeRegistries.POTION_TYPES.getValue(new ResourceLocation(tag.func_74779_i("Potion")));
        return type != null ? type : PotionTypes.field_185229_a;
    }

    /** appendEffects: adds the effects to the stack's own */
    public static ItemStack func_185184_a(ItemStack stack, Collection<PotionEffect> effects) {
        if (effects.isEmpty())
            return stack;
        NBTTagCompound tag = stack.func_77978_p() == null ? new NBTTagCompound() : stack.func_77978_p();
        NBTTagList list = tag.func_150295_c("CustomPotionEffects", 9);
        for (PotionEffect effect : effects)
            list.func_74742_a(effect.func_82719_a(new NBTTagCompound()));
        tag.func_74782_a("CustomPotionEffects", list);
        stack.func_77982_d(tag);
        return stack;
    }

    /** getPotionColorFromEffectList: the effects' colours mixed by level; water blue for none */
    public static int func_185181_a(Collection<PotionEffect> effects) {
        if (effects.isEmpty())
            return 3694022;
        float r = 0, g = 0, b = 0;
        int weight = 0;
        for (PotionEffect effect : effects)
            if (effect.func_188418_e()) {
                int color = effect.func_188419_a().func_76401_j();
                int level = effect.func_76458_c() + 1;
                r += level * (color >> 16 & 255) / 255.0F;
                g += level * (color >> 8 & 255) / 255.0F;
                b += level * (color & 255) / 255.0F;
                weight += level;
            }
        if (weight == 0)
            return 0;
        return (int) (r / weight * 255.0F) << 16 | (int) (g / weight * 255.0F) << 8 | (int) (b / weight * 255.0F);
    }
}
