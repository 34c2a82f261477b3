// Stand-in for Minecraft's SoundEvent: a sound by id.
package net.minecraft.sounds;

public class SoundEvent {
}
