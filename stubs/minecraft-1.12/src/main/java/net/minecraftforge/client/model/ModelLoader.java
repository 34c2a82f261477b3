// Stand-in for Forge's ModelLoader: records the model each item metadata shows; nothing is drawn.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public class ModelLoader {
    private static final Map<Item, Map<Integer, ModelResourceLocation>> MODELS = new IdentityHashMap<>();

    public static synchronized void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        MODELS.computeIfAbsent(item, i -> new HashMap<>()).put(metadata, model);
    }
}
