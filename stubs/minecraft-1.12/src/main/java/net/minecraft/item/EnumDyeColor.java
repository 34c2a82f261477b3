// Stand-in for Minecraft's EnumDyeColor: the sixteen dye colours, by wool metadata and by dye damage.
package net.minecraft.item;

import net.minecraft.util.IStringSerializable;

public enum EnumDyeColor implements IStringSerializable {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    /** getMetadata (wool) */
    public int func_176765_a() {
        return ordinal();
    }

    /** getDyeDamage */
    public int func_176767_b() {
        return 15 - ordinal();
    }

    /** byMetadata */
    public static EnumDyeColor func_176764_b(int meta) {
        return meta >= 0 && meta < values().length ? values()[meta] : WHITE;
    }

    /** byDyeDamage */
    public static EnumDyeColor func_176766_a(int damage) {
        return func_176764_b(15 - damage);
    }

    @Override
    public String func_176610_l() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
