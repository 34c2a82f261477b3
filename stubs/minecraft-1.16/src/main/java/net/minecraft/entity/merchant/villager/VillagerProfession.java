// Stand-in for Minecraft's VillagerProfession: the professions callers name.
package net.minecraft.entity.merchant.villager;

public class VillagerProfession {
    /** TOOLSMITH */
    public static final VillagerProfession field_221164_n = new VillagerProfession("toolsmith");

    private final String name;

    public VillagerProfession(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
