// Stand-in for Minecraft's EnumDyeColor: the 16 colours, by wool metadata and by dye damage.
package net.minecraft.item;

import net.minecraft.util.IStringSerializable;

/**
 * toString gives the constant's name here, not Minecraft's unlocalized colour name.
 */
public enum EnumDyeColor implements IStringSerializable {
    WHITE("white"),
    ORANGE("orange"),
    MAGENTA("magenta"),
    LIGHT_BLUE("light_blue"),
    YELLOW("yellow"),
    LIME("lime"),
    PINK("pink"),
    GRAY("gray"),
    SILVER("silver"),
    CYAN("cyan"),
    PURPLE("purple"),
    BLUE("blue"),
    BROWN("brown"),
    GREEN("green"),
    RED("red"),
    BLACK("black");

    private final String name;

    EnumDyeColor(String name) {
        this.name = name;
    }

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
        return values()[meta < 0 || meta >= 16 ? 0 : meta];
    }

    /** byDyeDamage */
    public static EnumDyeColor func_176766_a(int damage) {
        return values()[15 - (damage < 0 || damage >= 16 ? 0 : damage)];
    }

    @Override
    public String func_176610_l() {
        return name;
    }
}
