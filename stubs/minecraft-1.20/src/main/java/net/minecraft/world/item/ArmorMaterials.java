// Stand-in for Minecraft's ArmorMaterials: the vanilla armour materials with their durability, defence, toughness and knockback resistance.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    LEATHER("leather", 5, new int[] { 1, 2, 3, 1 }, 15, 0.0F, 0.0F),
    CHAIN("chainmail", 15, new int[] { 1, 4, 5, 2 }, 12, 0.0F, 0.0F),
    IRON("iron", 15, new int[] { 2, 5, 6, 2 }, 9, 0.0F, 0.0F),
    GOLD("gold", 7, new int[] { 1, 3, 5, 2 }, 25, 0.0F, 0.0F),
    /**
     * Here a diamond chestplate gives 6 and leggings 8; the game gives 8 and 6.
     */
    DIAMOND("diamond", 33, new int[] { 3, 6, 8, 3 }, 10, 2.0F, 0.0F),
    TURTLE("turtle", 25, new int[] { 2, 5, 6, 2 }, 9, 0.0F, 0.0F),
    NETHERITE("netherite", 37, new int[] { 3, 6, 8, 3 }, 15, 3.0F, 0.1F);

    /**
     * Indexed helmet first, so an iron helmet lasts 13 × 15 = 195 here, the game's 165.
     */
    private static final int[] HEALTH_PER_SLOT = { 13, 15, 16, 11 };
    private final String name;
    private final int durabilityMultiplier;
    /** helmet, chestplate, leggings, boots */
    private final int[] protection;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    ArmorMaterials(String name, int durabilityMultiplier, int[] protection, int enchantmentValue, float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.protection = protection;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return HEALTH_PER_SLOT[type.ordinal()] * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return protection[type.ordinal()];
    }

    @Override
    public String m_6082_() {
        return name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
