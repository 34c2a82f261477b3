// Stand-in for Minecraft's Enchantments: the vanilla enchantments the project names, registered under their ids with vanilla's levels, enchantability, rarity and exclusions.
package net.minecraft.init;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Builds and registers the vanilla enchantments when this class is first initialised, each as one
 * Vanilla instance whose maximum level, enchantability formula, treasure and curse flags and
 * exclusion group come from its constructor arguments. Minecraft instead reads these fields back
 * from a registry filled during bootstrap, and gives each kind its own Enchantment subclass, so
 * instanceof checks against those subclasses do not hold here.
 */
public class Enchantments {
    /** PROTECTION */
    public static final Enchantment field_180310_c = reg("protection", new Vanilla("protect.all", Enchantment.Rarity.COMMON, EnumEnchantmentType.ARMOR, new EntityEquipmentSlot[] { EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET }, 4, 1, 11, 11, false, false, "protection"));
    /** FIRE_PROTECTION */
    public static final Enchantment field_77329_d = reg("fire_protection", new Vanilla("protect.fire", Enchantment.Rarity.UNCOMMON, EnumEnchantmentType.ARMOR, new EntityEquipmentSlot[] { EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET }, 4, 10, 8, 8, false, false, "protection"));
    /** FEATHER_FALLING */
    public static final Enchantment field_180309_e = reg("feather_falling", new Vanilla("protect.fall", Enchantment.Rarity.UNCOMMON, EnumEnchantmentType.ARMOR_FEET, new EntityEquipmentSlot[] { EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET }, 4, 5, 6, 6, false, false, null));
    /** BLAST_PROTECTION */
    public static final Enchantment field_185297_d = reg("blast_protection", new Vanilla("protect.explosion", Enchantment.Rarity.RARE, EnumEnchantmentType.ARMOR, new EntityEquipmentSlot[] { EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET }, 4, 5, 8, 8, false, false, "protection"));
    /** PROJECTILE_PROTECTION */
    public static final Enchantment field_180308_g = reg("projectile_protection", new Vanilla("protect.projectile", Enchantment.Rarity.UNCOMMON, EnumEnchantmentType.ARMOR, new EntityEquipmentSlot[] { EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET }, 4, 3, 6, 6, false, false, "protection"));
    /** RESPIRATION */
    public static final Enchantment field_185298_f = reg("respiration", new Vanilla("oxygen", Enchantment.Rarity.RARE, EnumEnchantmentType.ARMOR_HEAD, new EntityEquipmentSlot[] { EntityEquipmentSlot.HEAD }, 3, 10, 10, 30, false, false, null));
    /** AQUA_AFFINITY */
    public static final Enchantment field_185299_g = reg("aqua_affinity", new Vanilla("waterWorker", Enchantment.Rarity.RARE, EnumEnchantmentType.ARMOR_HEAD, new EntityEquipmentSlot[] { EntityEquipmentSlot.HEAD }, 1, 1, 0, 40, false, false, null));
    /** THORNS */
    public static final Enchantment field_92091_k = reg("thorns", new Vanilla("thorns", Enchantment.Rarity.VERY_RARE, EnumEnchantmentType.ARMOR_CHEST, new EntityEquipmentSlot[] { EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET }, 3, 10, 20, 50, false, false, null));
    /** DEPTH_STRIDER */
    public static final Enchantment field_185300_i = reg("depth_strider", new Vanilla("waterWalker", Enchantment.Rarity.RARE, EnumEnchantmentType.ARMOR_FEET, new EntityEquipmentSlot[] { EntityEquipmentSlot.FEET }, 3, 10, 10, 15, false, false, "water"));
    /** FROST_WALKER */
    public static final Enchantment field_185301_j = reg("frost_walker", new Vanilla("frostWalker", Enchantment.Rarity.RARE, EnumEnchantmentType.ARMOR_FEET, new EntityEquipmentSlot[] { EntityEquipmentSlot.FEET }, 2, 10, 10, 15, true, false, "water"));
    /** BINDING_CURSE */
    public static final Enchantment field_190941_k = reg("binding_curse", new Vanilla("binding_curse", Enchantment.Rarity.VERY_RARE, EnumEnchantmentType.WEARABLE, new EntityEquipmentSlot[] { EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET }, 1, 25, 0, 25, true, true, null));
    /** SHARPNESS */
    public static final Enchantment field_185302_k = reg("sharpness", new Vanilla("damage.all", Enchantment.Rarity.COMMON, EnumEnchantmentType.WEAPON, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND }, 5, 1, 11, 20, false, false, "damage"));
    /** SMITE */
    public static final Enchantment field_185303_l = reg("smite", new Vanilla("damage.undead", Enchantment.Rarity.UNCOMMON, EnumEnchantmentType.WEAPON, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND }, 5, 5, 8, 20, false, false, "damage"));
    /** BANE_OF_ARTHROPODS */
    public static final Enchantment field_180312_n = reg("bane_of_arthropods", new Vanilla("damage.arthropods", Enchantment.Rarity.UNCOMMON, EnumEnchantmentType.WEAPON, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND }, 5, 5, 8, 20, false, false, "damage"));
    /** KNOCKBACK */
    public static final Enchantment field_180313_o = reg("knockback", new Vanilla("knockback", Enchantment.Rarity.UNCOMMON, EnumEnchantmentType.WEAPON, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND }, 2, 5, 20, 50, false, false, null));
    /** FIRE_ASPECT */
    public static final Enchantment field_77334_n = reg("fire_aspect", new Vanilla("fire", Enchantment.Rarity.RARE, EnumEnchantmentType.WEAPON, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND }, 2, 10, 20, 50, false, false, null));
    /** LOOTING */
    public static final Enchantment field_185304_p = reg("looting", new Vanilla("lootBonus", Enchantment.Rarity.RARE, EnumEnchantmentType.WEAPON, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND }, 3, 15, 9, 50, false, false, null));
    /** SWEEPING */
    public static final Enchantment field_191530_r = reg("sweeping", new Vanilla("sweeping", Enchantment.Rarity.RARE, EnumEnchantmentType.WEAPON, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND }, 3, 5, 9, 15, false, false, null));
    /** EFFICIENCY */
    public static final Enchantment field_185305_q = reg("efficiency", new Vanilla("digging", Enchantment.Rarity.COMMON, EnumEnchantmentType.DIGGER, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND }, 5, 1, 10, 50, false, false, null));
    /** SILK_TOUCH */
    public static final Enchantment field_185306_r = reg("silk_touch", new Vanilla("untouching", Enchantment.Rarity.VERY_RARE, EnumEnchantmentType.DIGGER, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND }, 1, 15, 0, 50, false, false, "dig"));
    /** UNBREAKING */
    public static final Enchantment field_185307_s = reg("unbreaking", new Vanilla("durability", Enchantment.Rarity.UNCOMMON, EnumEnchantmentType.BREAKABLE, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND }, 3, 5, 8, 50, false, false, null));
    /** FORTUNE */
    public static final Enchantment field_185308_t = reg("fortune", new Vanilla("lootBonusDigger", Enchantment.Rarity.RARE, EnumEnchantmentType.DIGGER, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND }, 3, 15, 9, 50, false, false, "dig"));
    /** POWER */
    public static final Enchantment field_185309_u = reg("power", new Vanilla("arrowDamage", Enchantment.Rarity.COMMON, EnumEnchantmentType.BOW, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND }, 5, 1, 10, 15, false, false, null));
    /** PUNCH */
    public static final Enchantment field_185310_v = reg("punch", new Vanilla("arrowKnockback", Enchantment.Rarity.RARE, EnumEnchantmentType.BOW, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND }, 2, 12, 20, 25, false, false, null));
    /** FLAME */
    public static final Enchantment field_185311_w = reg("flame", new Vanilla("arrowFire", Enchantment.Rarity.RARE, EnumEnchantmentType.BOW, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND }, 1, 20, 0, 30, false, false, null));
    /** INFINITY */
    public static final Enchantment field_185312_x = reg("infinity", new Vanilla("arrowInfinite", Enchantment.Rarity.VERY_RARE, EnumEnchantmentType.BOW, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND }, 1, 20, 0, 30, false, false, "bow"));
    /** LUCK_OF_THE_SEA */
    public static final Enchantment field_151370_z = reg("luck_of_the_sea", new Vanilla("lootBonusFishing", Enchantment.Rarity.RARE, EnumEnchantmentType.FISHING_ROD, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND }, 3, 15, 9, 50, false, false, null));
    /** LURE */
    public static final Enchantment field_151369_A = reg("lure", new Vanilla("fishingSpeed", Enchantment.Rarity.RARE, EnumEnchantmentType.FISHING_ROD, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND }, 3, 15, 9, 50, false, false, null));
    /** MENDING */
    public static final Enchantment field_185296_A = reg("mending", new Vanilla("mending", Enchantment.Rarity.RARE, EnumEnchantmentType.BREAKABLE, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND, EntityEquipmentSlot.OFFHAND, EntityEquipmentSlot.FEET, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.HEAD }, 1, 25, 0, 50, true, false, "bow"));
    /** VANISHING_CURSE */
    public static final Enchantment field_190940_C = reg("vanishing_curse", new Vanilla("vanishing_curse", Enchantment.Rarity.VERY_RARE, EnumEnchantmentType.ALL, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND, EntityEquipmentSlot.OFFHAND, EntityEquipmentSlot.FEET, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.HEAD }, 1, 25, 0, 25, true, true, null));

    /**
     * Registration happens at class load, so an enchantment is in ForgeRegistries.ENCHANTMENTS
     * only once this class has been touched; Minecraft registers them during bootstrap.
     */
    private static Enchantment reg(String id, Enchantment enchantment) {
        enchantment.setRegistryName("minecraft:" + id);
        ForgeRegistries.ENCHANTMENTS.register(enchantment);
        return enchantment;
    }

    /** A vanilla enchantment: enchantability base + per level, a range above it; those of one group exclude each other. */
    private static final class Vanilla extends Enchantment {
        private final int maxLevel, base, perLevel, range;
        private final boolean treasure, curse;
        private final String group;

        Vanilla(String name, Enchantment.Rarity rarity, EnumEnchantmentType type, EntityEquipmentSlot[] slots, int maxLevel, int base, int perLevel, int range,
                boolean treasure, boolean curse, String group) {
            super(rarity, type, slots);
            func_77322_b(name);
            this.maxLevel = maxLevel;
            this.base = base;
            this.perLevel = perLevel;
            this.range = range;
            this.treasure = treasure;
            this.curse = curse;
            this.group = group;
        }

        @Override
        public int func_77325_b() {
            return maxLevel;
        }

        @Override
        public int func_77321_a(int level) {
            return base + (level - 1) * perLevel;
        }

        @Override
        public int func_77317_b(int level) {
            return func_77321_a(level) + range;
        }

        @Override
        public boolean func_185261_e() {
            return treasure;
        }

        @Override
        public boolean func_190936_d() {
            return curse;
        }

        @Override
        protected boolean func_77326_a(Enchantment other) {
            return super.func_77326_a(other) && !(group != null && other instanceof Vanilla v && group.equals(v.group));
        }
    }
}
