// Stand-in for Minecraft's ItemCameraTransforms: the places an item model is seen in.
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms {
    public enum TransformType {
        GROUND
    }
}
