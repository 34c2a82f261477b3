// Stand-in for Forge's VillagerRegistry: the villager professions with their careers; the six vanilla professions are registered under their numbers (farmer 0 to nitwit 5).
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class VillagerRegistry {
    private static final List<VillagerProfession> VANILLA = new ArrayList<>();

    static {
        vanilla("farmer", "farmer", "fisherman", "shepherd", "fletcher");
        vanilla("librarian", "librarian", "cartographer");
        vanilla("priest", "cleric");
        vanilla("smith", "armor", "weapon", "tool");
        vanilla("butcher", "butcher", "leather");
        vanilla("nitwit", "nitwit");
    }

    private static void vanilla(String name, String... careers) {
        VillagerProfession profession = new VillagerProfession("minecraft:" + name, "minecraft:textures/entity/villager/" + name + ".png", "minecraft:textures/entity/zombie_villager/zombie_" + name + ".png");
        for (String career : careers)
            new VillagerCareer(profession, career);
        VANILLA.add(profession);
        ForgeRegistries.VILLAGER_PROFESSIONS.register(profession);
    }

    /** Host: the vanilla profession of the number, the farmer for an unknown one. */
    public static VillagerProfession getById(int id) {
        return id >= 0 && id < VANILLA.size() ? VANILLA.get(id) : VANILLA.get(0);
    }

    /** Host: the number of a vanilla profession, or -1. */
    public static int getId(VillagerProfession profession) {
        return VANILLA.indexOf(profession);
    }

    public static class VillagerProfession extends IForgeRegistryEntry.Impl<VillagerProfession> {
        private final String name;
        private final List<VillagerCareer> careers = new ArrayList<>();

        public VillagerProfession(String name, String texture, String zombie) {
            this.name = name;
            setRegistryName(name);
        }

        /** The career numbered id, else the first. */
        public VillagerCareer getCareer(int id) {
            for (VillagerCareer career : careers)
                if (career.id == id)
                    return career;
            return careers.get(0);
        }

        public int getRandomCareer(Random rand) {
            return careers.isEmpty() ? 0 : rand.nextInt(careers.size());
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** A career within a profession, numbered from 0 in the order added. */
    public static class VillagerCareer {
        private final String name;
        private final int id;

        public VillagerCareer(VillagerProfession parent, String name) {
            this.name = name;
            this.id = parent.careers.size();
            parent.careers.add(this);
        }

        public String getName() {
            return name;
        }
    }
}
