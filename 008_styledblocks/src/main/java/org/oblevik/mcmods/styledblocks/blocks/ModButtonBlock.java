/*
 * Builds button blocks that borrow sound, light and render hint from another block.
 * buttonproperties derives the properties, and the constructor then copies the render hint into
 * the shared map. The fast and slow factories differ only in the trigger flag passed to the base
 * class, and both register with default item properties. Loot drops come from
 * BlockSupport.getBlockDrops.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;

import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.impl.block.ButtonBlockBase;
import org.oblevik.mcmods.styledblocks.items.ModItem;

/**
 * Button block modeled after another block.
 */
public final class ModButtonBlock extends ButtonBlockBase implements ITemplateNameable {

    /**
     * Starts from the shared button material with fixed settings, then picks one of three sound
     * types by the template's material: one for the first listed material, another for the second,
     * and a default otherwise. Light is copied only from a ModBlock template or one of the second
     * material. For example, a ModBlock with light 15 gives a button with light 15, while other
     * templates get none.
     */
    public static final AbstractBlock.Properties buttonproperties(Block forBlock) {
        final AbstractBlock.Properties bp = AbstractBlock.Properties
            .func_200945_a(SharedGlue.Material_button)
            .func_200942_a()
            .func_200943_b(0.5f);
        final Material fm = forBlock.func_176223_P().func_185904_a();
        bp.func_200947_a((fm==Material.field_151575_d) ? SoundType.field_185848_a :
                            (fm==Material.field_151592_s) ? SoundType.field_185853_f : SoundType.field_185851_d);
        if (forBlock instanceof ModBlock || fm == Material.field_151592_s) {
            final int ll = forBlock.func_176223_P().func_185906_d();
            if (ll > 0) bp.func_235838_a_(BlockSupport.lightLevel(ll));
        }
        return bp;
    }

    /**
     * Pass 'true' for 'trigger_quick' for a fast trigger button.
     */
    public ModButtonBlock(String oid, boolean trigger_quick, Block forBlock) {
        // Only the render hint is copied. Unlike ModBlock and ModColumnBlock, no flammability is
        // set here.
        super(oid, trigger_quick, buttonproperties(forBlock), false);
        ModBlock.setRLayer(this, forBlock);
    }

    //--[events]---

    public String itemid_prefix() {
        return "stb_";
    }

    @Override
    @Nonnull
    public String pieceid() {
        return "button";
    }

    /**
     * The dropped stack is the base class's createInstance for this state.
     */
    public ItemStack getItemDropped(BlockState state, Random rng, int fortune) {
        return this.createInstance(state);
    }

    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        return BlockSupport.getBlockDrops(state, builder, false);
    }

    //---- [tile] -----

    public ModButtonBlock autoregister(@Nullable Item.Properties ip) {
        // Item properties are passed through as given and may be null.
        ModBlock.autoregisterBlock(this, _oid, ip);
        return this;
    }

    //---- [specific] ----

    /**
     * Create autoregistered 'fast' trigger style button associated with core block.
     */
    public static final ModButtonBlock fast(String oid, Block forBlock) {
        // The true flag selects the fast trigger in the base class.
        final ModButtonBlock button = new ModButtonBlock(oid, true, forBlock);
        button.autoregister(ModItem.newproperties());
        return button;
    }

    /**
     * Create autoregistered 'slow' trigger style button associated with core block.
     */
    public static final ModButtonBlock slow(String oid, Block forBlock) {
        // Identical to fast except for the false trigger flag.
        final ModButtonBlock button = new ModButtonBlock(oid, false, forBlock);
        button.autoregister(ModItem.newproperties());
        return button;
    }
}
