// Stand-in for Tough As Nails' ModTags: its item tags that callers name.
package toughasnails.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ModTags {
    public static class Items {
        public static final TagKey<Item> HEATING_ITEMS = ItemTags.create(new ResourceLocation("toughasnails", "heating_items"));
        public static final TagKey<Item> COOLING_ITEMS = ItemTags.create(new ResourceLocation("toughasnails", "cooling_items"));
        public static final TagKey<Item> DRINKS = ItemTags.create(new ResourceLocation("toughasnails", "drinks"));
    }
}
