// Stand-in for Tough As Nails' TANDamageTypes: the hyperthermia damage type.
package toughasnails.api.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class TANDamageTypes {
    public static final ResourceKey<DamageType> HYPERTHERMIA = ResourceKey.create(
            ResourceKey.createRegistryKey(new ResourceLocation("damage_type")), new ResourceLocation("toughasnails", "hyperthermia"));
}
