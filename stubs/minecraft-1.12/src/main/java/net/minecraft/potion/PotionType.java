// Stand-in for Minecraft's PotionType: a brewable potion and the effects it gives; registered in the potion types registry.
package net.minecraft.potion;

import java.util.List;

import com.google.common.collect.ImmutableList;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class PotionType extends IForgeRegistryEntry.Impl<PotionType> {
    /** REGISTRY */
    public static final RegistryNamespaced<ResourceLocation, PotionType> field_185176_a = new RegistryNamespaced<>(ForgeRegistries.POTION_TYPES);

    private final String baseName;
    private final ImmutableList<PotionEffect> effects;

    public PotionType(PotionEffect... effects) {
        this(null, effects);
    }

    public PotionType(String baseName, PotionEffect... effects) {
        this.baseName = baseName;
        this.effects = ImmutableList.copyOf(effects);
    }

    /** getPotionTypeForName: the named type, else the empty one */
    public static PotionType func_185168_a(String name) {
        PotionType type = field_185176_a.func_82594_a(new ResourceLocation(name));
        return type != null ? type : field_185176_a.func_82594_a(new ResourceLocation("empty"));
    }

    /** getNamePrefixed */
    public String func_185174_b(String prefix) {
        return prefix + (baseName == null ? getRegistryName().func_110623_a() : baseName);
    }

    /** getEffects */
    public List<PotionEffect> func_185170_a() {
        return effects;
    }

}
