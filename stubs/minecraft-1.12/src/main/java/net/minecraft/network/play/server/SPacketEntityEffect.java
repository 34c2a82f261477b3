// Stand-in for Minecraft's SPacketEntityEffect: tells clients an entity has a potion effect.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;

public class SPacketEntityEffect implements Packet<Object> {
    private final int entityId;
    private final int effectId;
    private final int amplifier;
    private final int duration;

    public SPacketEntityEffect(int entityId, PotionEffect effect) {
        this.entityId = entityId;
        this.effectId = Potion.func_188409_a(effect.func_188419_a());
        this.amplifier = effect.func_76458_c();
        // Minecraft caps this at 32767, and there is no cap here.
        this.duration = effect.func_76459_b();
    }

}
