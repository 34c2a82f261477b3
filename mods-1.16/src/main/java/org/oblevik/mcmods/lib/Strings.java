package org.oblevik.mcmods.lib;

import net.minecraft.util.text.ITextComponent;

/**
 * Text components to and from their JSON text, as stored in NBT.
 */
public final class Strings {

    public static String serialize(ITextComponent component) {
        return ITextComponent.Serializer.func_150696_a(component);
    }

    public static ITextComponent deserialize(String json) {
        return ITextComponent.Serializer.func_240643_a_(json);
    }

    private Strings() {
    }
}
