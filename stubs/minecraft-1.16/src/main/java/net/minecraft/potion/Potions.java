// Stand-in for Minecraft's Potions: the potions callers name.
package net.minecraft.potion;

import net.minecraft.util.ResourceLocation;

public class Potions {
    /** WATER */
    public static final Potion field_185230_b = make("water");
    /** THICK */
    public static final Potion field_185232_d = make("thick");

    private static Potion make(String name) {
        Potion p = new Potion();
        p.setRegistryName(new ResourceLocation(name));
        return p;
    }
}
