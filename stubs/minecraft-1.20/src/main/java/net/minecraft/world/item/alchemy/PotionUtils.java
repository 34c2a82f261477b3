// Stand-in for Minecraft's PotionUtils: a potion item's kind, kept in its NBT.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;

public class PotionUtils {
    /** setPotion */
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        // The id is written even for the empty potion, whereas the game removes the Potion key in
        // that case and leaves the tag otherwise untouched.
        stack.m_41784_().m_128359_("Potion", String.valueOf(ForgeRegistries.POTIONS.getKey(potion)));
        return stack;
    }
    /** getPotion(tag) */
    public static Potion m_43577_(@Nullable CompoundTag tag) {
        ResourceLocation id = tag == null ? null : ResourceLocation.m_135820_(tag.m_128461_("Potion"));
        Potion p = id == null ? null : ForgeRegistries.POTIONS.getValue(id);
        return p == null ? Potions.f_43598_ : p;
    }

    /** getPotion(stack) */
    public static Potion m_43579_(ItemStack stack) {
        return m_43577_(stack.m_41783_());
    }

    /** getCustomEffects(tag) */
    public static List<MobEffectInstance> m_43573_(@Nullable CompoundTag tag) {
        List<MobEffectInstance> list = new ArrayList<>();
        if (tag != null) {
            ListTag l = tag.m_128437_("CustomPotionEffects", 10);
            for (int i = 0; i < l.size(); i++) {
                MobEffectInstance e = MobEffectInstance.m_19560_(l.m_128728_(i));
                if (e != null)
                    list.add(e);
            }
        }
        return list;
    }

    /** getAllEffects(tag) */
    public static List<MobEffectInstance> m_43566_(@Nullable CompoundTag tag) {
        List<MobEffectInstance> list = new ArrayList<>(m_43577_(tag).m_43488_());
        list.addAll(m_43573_(tag));
        return list;
    }

    /** getMobEffects(stack) */
    public static List<MobEffectInstance> m_43547_(ItemStack stack) {
        return m_43566_(stack.m_41783_());
    }

    /** setCustomEffects */
    public static ItemStack m_43552_(ItemStack stack, Collection<MobEffectInstance> effects) {
        if (!effects.isEmpty()) {
            ListTag l = stack.m_41784_().m_128437_("CustomPotionEffects", 10);
            for (MobEffectInstance e : effects)
                l.add(e.m_19555_(new CompoundTag()));
            stack.m_41784_().m_128365_("CustomPotionEffects", l);
        }
        return stack;
    }
}
