// Stand-in for Minecraft's DyeColor: the sixteen dye colors.
package net.minecraft.item;

import net.minecraft.block.material.MaterialColor;

import net.minecraft.util.IStringSerializable;

public enum DyeColor implements IStringSerializable {
    WHITE(MaterialColor.field_151666_j), ORANGE(MaterialColor.field_151676_q), MAGENTA(MaterialColor.field_151675_r), LIGHT_BLUE(MaterialColor.field_151674_s),
    YELLOW(MaterialColor.field_151673_t), LIME(MaterialColor.field_151672_u), PINK(MaterialColor.field_151671_v), GRAY(MaterialColor.field_151670_w),
    LIGHT_GRAY(MaterialColor.field_151680_x), CYAN(MaterialColor.field_151679_y), PURPLE(MaterialColor.field_151678_z), BLUE(MaterialColor.field_151649_A),
    BROWN(MaterialColor.field_151650_B), GREEN(MaterialColor.field_151651_C), RED(MaterialColor.field_151645_D), BLACK(MaterialColor.field_151646_E);

    /**
     * Only the map color is kept here, while Minecraft's DyeColor also carries an id, a color
     * value and a text color.
     */
    private final MaterialColor mapColor;

    DyeColor(MaterialColor mapColor) {
        this.mapColor = mapColor;
    }

    /** getMapColor */
    public MaterialColor func_196055_e() {
        return mapColor;
    }

    @Override
    public String func_176610_l() {
        return name().toLowerCase();
    }
}
