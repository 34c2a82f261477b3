// Stand-in for Minecraft's Util.
package net.minecraft.util;

public class Util {
    /** makeTranslationKey: type.namespace.path */
    public static String func_200697_a(String type, ResourceLocation id) {
        return id == null ? type + ".unregistered_sadface" : type + "." + id.func_110624_b() + "." + id.func_110623_a().replace('/', '.');
    }
}
