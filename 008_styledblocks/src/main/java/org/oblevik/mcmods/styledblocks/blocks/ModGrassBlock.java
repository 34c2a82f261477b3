/*
 * A grass block variant modeled on another block, with an extra PLUS_LIGHTING state property that
 * starts at LightLevel.FULL. Light emission is tied to that property through
 * BlockSupport::plusLightLevel. Using the block with an item may change that lighting through
 * BlockSupport.onApplyPlusLighting, unless the block is in the ModItems.dark_blocks tag. On the
 * server tick it spreads onto nearby dirt, and plant support is answered by the default vanilla
 * grass-block state. simple() and autoregister() register the block under _oid, and its item ids
 * carry the "stb_" prefix.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.GrassBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.IPlantable;

import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.IModBlock;
import org.oblevik.mcmods.lib.api.LightLevel;
import org.oblevik.mcmods.lib.api.LightLevelProperty;
import org.oblevik.mcmods.lib.impl.ItemSupport;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.impl.block.ItemBlockBase;
import org.oblevik.mcmods.styledblocks.ModItems;
import org.oblevik.mcmods.styledblocks.items.ModItem;

public final class ModGrassBlock extends GrassBlock implements IModBlock {
    
    public ModGrassBlock(String oid, Block modelBlock) {
        // Copies the model block's properties and takes loot from the model block. It also hands
        // BlockSupport::plusLightLevel to the properties, so the PLUS_LIGHTING value set below
        // decides how bright the block is.
        super(AbstractBlock.Properties.func_200950_a(modelBlock).lootFrom(() -> modelBlock).func_235838_a_(BlockSupport::plusLightLevel));
        this._oid = oid;
        // This line depends on func_206840_a below having added PLUS_LIGHTING to the state
        // container while super() was running; setting a property the state does not have would
        // throw.
        func_180632_j(func_176223_P().func_206870_a(PLUS_LIGHTING,LightLevel.FULL));
    }

    /*override*/
    protected void func_206840_a(StateContainer.Builder<Block,BlockState> builder) {
        super.func_206840_a(builder);
        // Keeps every property the parent adds and appends PLUS_LIGHTING, so each grass state also
        // carries a light level.
        builder.func_206894_a(new Property<?>[] { PLUS_LIGHTING });
    }

    /*IModBlock*/
    @Override
    public String itemid_prefix(){ return "stb_"; }
    
    /*override*/
    @Nonnull
    public final String oid() { return _oid; }
    
    /*override*/
    public String getTranslationKey(ItemStack stack) {
        // The translation key is computed lazily and cached in _i18n; an empty string marks it as
        // not yet computed, so the lookup through ItemSupport runs only once.
        if (_i18n.isEmpty()) _i18n = ItemSupport.defaultTranslationKey(this);
        return _i18n;
    }

    /*override*/
    public final String func_149739_a() { return this.getTranslationKey(ItemStack.field_190927_a); }
    
    /*override*/
    public BlockItem makeItemBlock(@Nonnull Block thisblock, @Nullable Item.Properties properties) {
        return new ItemBlockBase(thisblock, properties);
    }

    /*override*/ @SuppressWarnings("deprecation")
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult target) {        
        // Blocks in the dark_blocks tag always PASS. Otherwise BlockSupport.onApplyPlusLighting
        // decides, with Items.field_151114_aO as the item it is given: true reports SUCCESS, and
        // false reports PASS so normal item handling continues.
        return func_203417_a(ModItems.dark_blocks) ? ActionResultType.PASS :
               BlockSupport.onApplyPlusLighting(state,world,pos,player,hand,Items.field_151114_aO) ? ActionResultType.SUCCESS :
               ActionResultType.PASS;
    }

    /*override*/
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rng) {
        // Returns early unless SharedGlue confirms a server world, so spreading only happens
        // there.
        if (!SharedGlue.isaServerWorld(world)) return;
        //spread onto nearby dirt like vanilla grass, snowy if snow lies above
        BlockSupport.spreadConditionally(world,pos,state,9,rng,xyz -> {
            // For a target that is not Blocks.field_150346_d the callback returns null, meaning no
            // change there. For a match it yields the default vanilla grass-block state, with
            // GrassBlock.field_196382_a set from the block directly above the target.
            return xyz.state.func_177230_c() != Blocks.field_150346_d ? null : Blocks.field_196658_i.func_176223_P().func_206870_a(
                GrassBlock.field_196382_a,world.func_180495_p(xyz.pos.func_177984_a()).func_177230_c()==Blocks.field_150433_aE);
        });
    }

    /*override*/
    @SuppressWarnings("deprecation")
    public boolean canSustainPlant(BlockState state, IBlockReader world, BlockPos pos, Direction facing, IPlantable plantable) {
        // Asks the vanilla grass-block default state instead of this block's state, so plants
        // accept this block exactly where they would accept vanilla grass, whatever this block's
        // PLUS_LIGHTING value is.
        BlockState grass = Blocks.field_196658_i.func_176223_P();
        return grass.canSustainPlant(world,pos,facing,plantable);
    }

    /*
     * !PUBLIC!
     */

    public final ModGrassBlock autoregister() {
        // Registers under _oid with fresh item properties from ModItem.newproperties(), then
        // returns this so construction and registration can be chained.
        ModBlock.autoregisterBlock(this,_oid,ModItem.newproperties());
        return this;
    }

    public static final ModGrassBlock simple(String oid, Block modelBlock) {
        // Construct-then-register helper: the returned block has already gone through
        // autoregister.
        ModGrassBlock block = new ModGrassBlock(oid,modelBlock);
        block.autoregister();
        return block;
    }
    
    
    /*
     * Privates
     */

    private String _i18n = "";
    
    protected final String _oid;
    /**
     * Reuses the BlockSupport property instance, so the light helpers there read the same property
     * this block declares.
     */
    public static final LightLevelProperty PLUS_LIGHTING = BlockSupport.PLUS_LIGHTING;
}
