// Stand-in for Minecraft's VillagerProfession: a villager's job.
package net.minecraft.world.entity.npc;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Minecraft's profession also carries its job sites, requested items and work sound; this stub
 * keeps only the name.
 */
public record VillagerProfession(String name) {
    /** NONE */
    public static final VillagerProfession f_35585_ = register("none");
    /** NITWIT (only Carrots Lib's carrots:denied_trade_professions tag names it) */
    public static final VillagerProfession NITWIT = register("nitwit");
    /** ARMORER */
    public static final VillagerProfession f_35586_ = register("armorer");
    /** CLERIC */
    public static final VillagerProfession f_35590_ = register("cleric");
    /** LEATHERWORKER */
    public static final VillagerProfession f_35595_ = register("leatherworker");
    /** LIBRARIAN */
    public static final VillagerProfession f_35596_ = register("librarian");
    /** WEAPONSMITH */
    public static final VillagerProfession f_35601_ = register("weaponsmith");

    private static VillagerProfession register(String name) {
        VillagerProfession p = new VillagerProfession(name);
        ForgeRegistries.VILLAGER_PROFESSIONS.register(new ResourceLocation(name), p);
        return p;
    }

    @Override
    public String toString() {
        return name;
    }
}
