package org.oblevik.mcmods.pinklysheep.throwables;

import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Draws a thrown ball as the flat picture of its item, always facing the viewer.
 */
@SideOnly(Side.CLIENT)
public class BallObjectRender extends Render<Entity> {

    private static final ResourceLocation BLOCKS_ATLAS = new ResourceLocation("textures/atlas/blocks.png");
    private final ItemStack _item;
    private final RenderItem _itemRenderer;

    public BallObjectRender(RenderManager manager, ItemStack item, RenderItem itemRenderer) {
        super(manager);
        _item = item;
        _itemRenderer = itemRenderer;
    }

    /** The stack drawn for the entity, by the item renderer it was given. */
    public ItemStack getStackToRender(Entity entity) {
        return _item;
    }

    public RenderItem getItemRenderer() {
        return _itemRenderer;
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        return BLOCKS_ATLAS;
    }
}
