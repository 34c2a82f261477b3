// Stand-in for Minecraft's VillagerProfession: the professions callers name.
package net.minecraft.entity.merchant.villager;

public class VillagerProfession {
    /** Every profession, in the order made. */
    public static final java.util.List<VillagerProfession> ALL = new java.util.ArrayList<>();
    /** ARMORER */
    public static final VillagerProfession field_221152_b = new VillagerProfession("armorer");
    /** BUTCHER */
    public static final VillagerProfession field_221153_c = new VillagerProfession("butcher");
    /** CARTOGRAPHER */
    public static final VillagerProfession field_221154_d = new VillagerProfession("cartographer");
    /** CLERIC */
    public static final VillagerProfession field_221155_e = new VillagerProfession("cleric");
    /** FISHERMAN */
    public static final VillagerProfession field_221157_g = new VillagerProfession("fisherman");
    /** FLETCHER */
    public static final VillagerProfession field_221158_h = new VillagerProfession("fletcher");
    /** LEATHERWORKER */
    public static final VillagerProfession field_221159_i = new VillagerProfession("leatherworker");
    /** LIBRARIAN */
    public static final VillagerProfession field_221160_j = new VillagerProfession("librarian");
    /** MASON */
    public static final VillagerProfession field_221161_k = new VillagerProfession("mason");
    /** WEAPONSMITH */
    public static final VillagerProfession field_221165_o = new VillagerProfession("weaponsmith");
    /** TOOLSMITH */
    public static final VillagerProfession field_221164_n = new VillagerProfession("toolsmith");

    private final String name;

    /**
     * Takes only the name, unlike Minecraft's, and adds itself to ALL, which Minecraft lacks; ALL
     * must stay declared above the constants, or it is still null when they are built.
     */
    public VillagerProfession(String name) {
        this.name = name;
        ALL.add(this);
    }

    @Override
    public String toString() {
        return name;
    }
}
