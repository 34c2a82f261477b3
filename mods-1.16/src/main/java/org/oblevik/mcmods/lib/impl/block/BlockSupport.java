package org.oblevik.mcmods.lib.impl.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Function;
import java.util.function.ToIntFunction;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import javax.annotation.Nullable;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameterSets;
import net.minecraft.loot.LootParameters;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

import org.oblevik.mcmods.lib.BlockXyz;
import org.oblevik.mcmods.lib.api.IModBlock;
import org.oblevik.mcmods.lib.api.LightLevel;
import org.oblevik.mcmods.lib.api.LightLevelProperty;
import org.oblevik.mcmods.lib.impl.ItemSupport;

/**
 * Block helpers shared by the mod blocks: properties, light, drops, extra lighting and spreading.
 */
public final class BlockSupport {

    /**
     * Extra lighting a player adds to a block with glowstone dust.
     */
    public static final LightLevelProperty PLUS_LIGHTING = LightLevelProperty.create("plus_lighting");

    /**
     * Light of a block made like a model block: the model's own light, or the state's extra
     * lighting when that is brighter.
     */
    public static final class PlusLightLevel implements ToIntFunction<BlockState> {
        private final int _modelLight;

        public PlusLightLevel(Block model, AbstractBlock.Properties bp) {
            _modelLight = model.func_176223_P().func_185906_d();
        }

        @Override
        public int applyAsInt(BlockState state) {
            return Math.max(_modelLight, plusLightLevel(state));
        }
    }

    /**
     * The light of the state's extra lighting; 0 for a state without it.
     */
    public static int plusLightLevel(BlockState state) {
        return state.func_235901_b_(PLUS_LIGHTING) ? state.func_177229_b(PLUS_LIGHTING).light() : 0;
    }

    public static int maxLightLevel(BlockState state) {
        return 15;
    }

    /**
     * A fixed light level for every state.
     */
    public static ToIntFunction<BlockState> lightLevel(int level) {
        return state -> level;
    }

    public static boolean neverSuffocates(BlockState state, IBlockReader world, BlockPos pos) {
        return false;
    }

    public static boolean neverAllowSpawn(BlockState state, IBlockReader world, BlockPos pos, EntityType<?> type) {
        return false;
    }

    /**
     * Properties of the given material with the model block's hardness, resistance and sound.
     */
    public static AbstractBlock.Properties blockproperties(Block model, Material material) {
        final BlockState state = model.func_176223_P();
        return AbstractBlock.Properties.func_200945_a(material)
                .func_200948_a(state.func_185887_b(null, BlockPos.field_177992_a), model.func_149638_a())
                .func_200947_a(model.func_220072_p(state));
    }

    /**
     * What breaking a mod block drops: its own {@link IModBlock#getItemDropped} for the state.
     * With modified set, the global loot modifiers then apply as they do to loot table drops.
     */
    public static List<ItemStack> getBlockDrops(BlockState state, LootContext.Builder builder, boolean modified) {
        final List<ItemStack> drops = new ArrayList<>();
        final ItemStack dropped = ((IModBlock) state.func_177230_c()).getItemDropped(state, builder.func_216018_a().field_73012_v, 0);
        if (!dropped.func_190926_b())
            drops.add(dropped);
        return modified ? ForgeHooks.modifyLoot(drops, builder.func_216015_a(LootParameters.field_216287_g, state).func_216022_a(LootParameterSets.field_216267_h)) : drops;
    }

    /**
     * Raises the block's extra lighting one step when the player uses the light item on it, and
     * uses up one of the item unless in creative mode.
     *
     * @return true when the lighting was raised
     */
    public static boolean onApplyPlusLighting(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, Item lightItem) {
        final ItemStack held = player.func_184586_b(hand);
        if (held.func_77973_b() != lightItem || !state.func_235901_b_(PLUS_LIGHTING))
            return false;
        final LightLevel at = state.func_177229_b(PLUS_LIGHTING);
        if (at == LightLevel.FULL)
            return false;
        if (!world.field_72995_K) {
            world.func_175656_a(pos, state.func_206870_a(PLUS_LIGHTING, at.next()));
            ItemSupport.addUsedStat(player, held);
            if (!player.field_71075_bZ.field_75098_d)
                held.func_190918_g(1);
        }
        return true;
    }

    /**
     * Spreads like grass: while the block has at least minLight above it, up to four random
     * nearby blocks are handed to convert, and each non-null result that has minLight above it
     * replaces its block.
     */
    public static void spreadConditionally(ServerWorld world, BlockPos pos, BlockState state, int minLight, Random rng,
            Function<BlockXyz, BlockState> convert) {
        if (world.func_201696_r(pos.func_177984_a()) < minLight)
            return;
        for (int i = 0; i < 4; ++i) {
            final BlockPos at = pos.func_177982_a(rng.nextInt(3) - 1, rng.nextInt(5) - 3, rng.nextInt(3) - 1);
            final BlockState converted = convert.apply(new BlockXyz(world, world.func_180495_p(at), at));
            if (converted != null && world.func_201696_r(at.func_177984_a()) >= minLight)
                world.func_175656_a(at, converted);
        }
    }

    /**
     * Builds block properties like those of a model block, with its material, map color,
     * hardness, resistance, sound, light and harvest tool, any of which can be changed.
     */
    public static final class Builder {
        private final Block _like;
        private Material _material;
        private float _hardness, _resistance;
        private ToolType _tool;
        private int _level;

        public Builder(Block like) {
            _like = like;
            final BlockState state = like.func_176223_P();
            _material = state.func_185904_a();
            _hardness = state.func_185887_b(null, null);
            _resistance = like.func_149638_a();
            _tool = like.getHarvestTool(state);
            _level = like.getHarvestLevel(state);
        }

        /** A material other than the model's; null keeps the model's. */
        public Builder material(@Nullable Material material) {
            if (material != null)
                _material = material;
            return this;
        }

        public Builder hardness(float hardness) {
            _hardness = hardness;
            return this;
        }

        public Builder resistance(float resistance) {
            _resistance = resistance;
            return this;
        }

        public Builder harvestTool(@Nullable ToolType tool) {
            _tool = tool;
            return this;
        }

        public Builder harvestLevel(int level) {
            _level = level;
            return this;
        }

        public Block.Properties build() {
            final BlockState state = _like.func_176223_P();
            final int light = state.func_185906_d();
            Block.Properties bp = Block.Properties.func_200949_a(_material, state.func_185909_g(null, null))
                    .func_200948_a(_hardness, _resistance).func_200947_a(_like.func_220072_p(state)).func_200951_a(light);
            if (!state.func_200132_m())
                bp = bp.func_226896_b_();
            if (_tool != null)
                bp = bp.harvestTool(_tool).harvestLevel(_level);
            return bp;
        }
    }

    /**
     * Properties like the model block's.
     */
    public static Block.Properties blockproperties(Block model) {
        return new Builder(model).build();
    }

    /**
     * The block's hardness, or dflt when it has none (an unbreakable block).
     */
    public static float getHardness(Block block, float dflt) {
        final float hardness = block.func_176195_g(block.func_176223_P(), null, null);
        return hardness < 0 ? dflt : hardness;
    }

    /**
     * The block's explosion resistance, or dflt when it has none.
     */
    public static float getResistance(Block block, float dflt) {
        final float resistance = block.func_149638_a();
        return resistance < 0 ? dflt : resistance;
    }

    /**
     * Changes the hardness of a block already made.
     */
    public static void setHardness(Block block, float hardness) {
        ObfuscationReflectionHelper.setPrivateValue(AbstractBlock.class, block, hardness, "field_149782_v");
    }

    private BlockSupport() {
    }
}
