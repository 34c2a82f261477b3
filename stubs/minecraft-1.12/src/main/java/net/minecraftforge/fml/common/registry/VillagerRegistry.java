// Stand-in for Forge's VillagerRegistry: the villager professions registry's value type.
package net.minecraftforge.fml.common.registry;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class VillagerRegistry {
    public static class VillagerProfession extends IForgeRegistryEntry.Impl<VillagerProfession> {
        private final String name;

        public VillagerProfession(String name, String texture, String zombie) {
            this.name = name;
            setRegistryName(name);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
