// Stand-in for Minecraft's PotionUtils: a stack's potion type and custom effects in its NBT, and their colour.
package net.minecraft.potion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.init.PotionTypes;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.nbt.NBTTagString;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.common.util.Constants;

public class PotionUtils {
    /** getEffectsFromStack */
    public static List<PotionEffect> func_185189_a(ItemStack stack) {
        return func_185185_a(stack.func_77978_p());
    }

    /** getEffectsFromTag */
    public static List<PotionEffect> func_185185_a(@Nullable NBTTagCompound tag) {
        List<PotionEffect> list = new ArrayList<>(func_185187_c(tag).func_185170_a());
        func_185193_a(tag, list);
        return list;
    }

    /** addCustomPotionEffectToList */
    public static void func_185193_a(@Nullable NBTTagCompound tag, List<PotionEffect> list) {
        if (tag != null && tag.func_150297_b("CustomPotionEffects", Constants.NBT.TAG_LIST)) {
            NBTTagList effects = tag.func_150295_c("CustomPotionEffects", Constants.NBT.TAG_COMPOUND);
            for (int i = 0; i < effects.func_74745_c(); ++i) {
                PotionEffect effect = PotionEffect.func_82722_b(effects.func_150305_b(i));
                if (effect != null)
                    list.add(effect);
            }
        }
    }

    /** getPotionFromItem */
    public static PotionType func_185191_c(ItemStack stack) {
        return func_185187_c(stack.func_77978_p());
    }

    /** getPotionTypeFromNBT */
    public static PotionType func_185187_c(@Nullable NBTTagCompound tag) {
        return tag == null ? PotionTypes.field_185229_a : PotionType.func_185168_a(tag.func_74779_i("Potion"));
    }

    /** addPotionToItemStack */
    public static ItemStack func_185188_a(ItemStack stack, PotionType type) {
        ResourceLocation name = PotionType.field_185176_a.func_177774_c(type);
        if (type == PotionTypes.field_185229_a) {
            // With the empty type, the Potion key is removed but an emptied tag compound stays on
            // the stack. Minecraft's PotionUtils also clears the tag when nothing else is left in
            // it.
            if (stack.func_77942_o())
                stack.func_77978_p().func_82580_o("Potion");
        } else {
            if (!stack.func_77942_o())
                stack.func_77982_d(new NBTTagCompound());
            stack.func_77978_p().func_74778_a("Potion", name.toString());
        }
        return stack;
    }

    /** appendEffects */
    public static ItemStack func_185184_a(ItemStack stack, Collection<PotionEffect> effects) {
        if (effects.isEmpty())
            return stack;
        if (!stack.func_77942_o())
            stack.func_77982_d(new NBTTagCompound());
        NBTTagCompound tag = stack.func_77978_p();
        NBTTagList list = tag.func_150295_c("CustomPotionEffects", Constants.NBT.TAG_LIST);
        for (PotionEffect effect : effects)
            list.func_74742_a(effect.func_82719_a(new NBTTagCompound()));
        tag.func_74782_a("CustomPotionEffects", list);
        return stack;
    }

    /** getPotionColorFromEffectList: the mix of the effects' colours, weighted by amplifier; water's colour for none */
    public static int func_185181_a(Collection<PotionEffect> effects) {
        if (effects.isEmpty())
            return 3694022;
        float r = 0, g = 0, b = 0;
        int n = 0;
        for (PotionEffect effect : effects)
            if (effect.func_188418_e()) {
                int color = effect.func_188419_a().func_76401_j();
                int weight = effect.func_76458_c() + 1;
                r += weight * (color >> 16 & 255) / 255.0F;
                g += weight * (color >> 8 & 255) / 255.0F;
                b += weight * (color & 255) / 255.0F;
                n += weight;
            }
        if (n == 0)
            return 0;
        return (int) (r / n * 255.0F) << 16 | (int) (g / n * 255.0F) << 8 | (int) (b / n * 255.0F);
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
}
