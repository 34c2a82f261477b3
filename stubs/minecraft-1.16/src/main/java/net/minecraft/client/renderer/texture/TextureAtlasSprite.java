// Stand-in for Minecraft's TextureAtlasSprite: a texture; nothing is drawn.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
}
