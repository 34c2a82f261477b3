package org.oblevik.mcmods.lib.impl.client;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.oblevik.mcmods.lib.LibInfo;
import org.oblevik.mcmods.lib.capability.ITemperatureChangeable;

/**
 * Item model properties of temperature-changing items: {@code carrots:heated} and
 * {@code carrots:cooled} are 1 while such a bonus runs, else 0.
 */
@OnlyIn(Dist.CLIENT)
public final class TemperatureItemProperty {

    public static final ResourceLocation HEATED = LibInfo.r("heated");
    public static final ResourceLocation COOLED = LibInfo.r("cooled");

    /** Registers both properties for the item. */
    public static <T extends Item & ITemperatureChangeable> void addBoth(T item) {
        ItemProperties.register(item, HEATED, (stack, level, entity, seed) -> item.bonusEffect(stack) == ITemperatureChangeable.UsedEffect.HEATED ? 1.0F : 0.0F);
        ItemProperties.register(item, COOLED, (stack, level, entity, seed) -> item.bonusEffect(stack) == ITemperatureChangeable.UsedEffect.COOLED ? 1.0F : 0.0F);
    }

    private TemperatureItemProperty() { }
}
