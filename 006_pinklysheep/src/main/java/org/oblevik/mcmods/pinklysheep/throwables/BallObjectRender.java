package org.oblevik.mcmods.pinklysheep.throwables;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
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

    /** Draws the stack where the entity is, turned to face the viewer, as a thrown item on the ground. */
    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((float)x, (float)y, (float)z);
        GlStateManager.func_179114_b(-field_76990_c.field_78735_i, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179114_b(field_76990_c.field_78732_j, 1.0F, 0.0F, 0.0F);
        GlStateManager.func_179114_b(180.0F, 0.0F, 1.0F, 0.0F);
        func_180548_c(entity);
        _itemRenderer.func_181564_a(getStackToRender(entity), ItemCameraTransforms.TransformType.GROUND);
        GlStateManager.func_179121_F();
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        return BLOCKS_ATLAS;
    }
}
