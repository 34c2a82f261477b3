// Stand-in for Minecraft's Enchantments: the enchantments callers name.
package net.minecraft.enchantment;

import net.minecraft.util.ResourceLocation;

public class Enchantments {
    /** FROST_WALKER */
    public static final Enchantment field_185301_j = make("frost_walker");
    /** LOOTING */
    public static final Enchantment field_185304_p = make("looting");
    /** SILK_TOUCH */
    public static final Enchantment field_185306_r = make("silk_touch");
    /** FORTUNE */
    public static final Enchantment field_185308_t = make("fortune");

    /**
     * Unlike Minecraft, gives the enchantment a name but registers it nowhere.
     */
    private static Enchantment make(String name) {
        Enchantment e = new Enchantment();
        e.setRegistryName(new ResourceLocation(name));
        return e;
    }
}
