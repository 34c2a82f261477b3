/*
 * Supplies the entity renderer for a thrown ball, pairing one fixed item stack with the game's
 * item renderer.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.client.registry.IRenderFactory;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class BallObjectRenderFactory implements IRenderFactory<Entity> {

    /**
     * Stack shared by every renderer this factory creates; the Item constructor wraps a single
     * item.
     */
    private final ItemStack _item;

    public BallObjectRenderFactory(Item ballitem) {
        this(new ItemStack(ballitem));
    }

    public BallObjectRenderFactory(ItemStack ballitem) {
        _item = ballitem;
    }

    @Override
    public Render<Entity> createRenderFor(RenderManager manager) {
        // Any failure while building the renderer is printed, and null is returned instead of the
        // exception propagating.
        try {
            return new BallObjectRender(manager, _item, Minecraft.func_71410_x().func_175599_af());
        } 
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
