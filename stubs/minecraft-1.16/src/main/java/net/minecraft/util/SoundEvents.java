// Stand-in for Minecraft's SoundEvents: the sounds callers name; nothing is heard.
package net.minecraft.util;

public class SoundEvents {
    /** ITEM_BOTTLE_FILL */
    public static final SoundEvent field_187615_H = make("item.bottle.fill");
    /** ITEM_BUCKET_EMPTY */
    public static final SoundEvent field_187624_K = make("item.bucket.empty");
    /** ITEM_BUCKET_EMPTY_LAVA */
    public static final SoundEvent field_187627_L = make("item.bucket.empty_lava");
    /** ITEM_BUCKET_FILL */
    public static final SoundEvent field_187630_M = make("item.bucket.fill");
    /** ITEM_BUCKET_FILL_LAVA */
    public static final SoundEvent field_187633_N = make("item.bucket.fill_lava");
    /** ENTITY_PLAYER_BURP */
    public static final SoundEvent field_187739_dZ = make("entity.player.burp");

    private static SoundEvent make(String name) {
        return new SoundEvent(new ResourceLocation(name));
    }
}
