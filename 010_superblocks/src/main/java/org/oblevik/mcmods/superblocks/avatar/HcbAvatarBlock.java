/*
 * Defines a block type with one instance per `CategoryEnum` constant, all created by `makeBlocks`
 * and held in a static map keyed by each block's derived id. Each category carries its serialized
 * id, a `LikeCategory`, a craftable flag, an enchant power boost and a pair of block tags named
 * after its id. `getEnchantPowerBonus` adds a base of 1 to the category boost. `isa` recognizes an
 * item stack holding any of these blocks.
 */
package org.oblevik.mcmods.superblocks.avatar;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tags.Tag;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;

import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.superblocks.ModInfo;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbPlainBlock;
import org.oblevik.mcmods.superblocks.common.LikeCategory;

/**
 * Glass-like avatar block, one per {@link CategoryEnum category}. Each
 * category has its own from/to block tags and adds its own boost to the
 * enchantment power bonus.
 */
public final class HcbAvatarBlock extends HcbPlainBlock {

    private HcbAvatarBlock(@Nonnull final HcbOid profile, @Nonnull final CategoryEnum type) {
        super(profile, Blocks.field_150359_w, Block.Properties.func_200950_a(Blocks.field_150359_w).func_200951_a(1), false);
        _category=type;
    }

    /**
     * Filled only by `makeBlocks`, with one entry per category constant.
     */
    private static final Map<HcbOid,HcbAvatarBlock> INSTANCES = new HashMap<>();
    private final CategoryEnum _category;

    /**
     * Creates one avatar block per category.
     */
    static final void makeBlocks() {
        for (final CategoryEnum type : CategoryEnum.values()) {
            // Each id is the base `fmlid` plus "_" plus the category's serialized id; for example
            // STONE yields "<base>_stone". All categories reuse the base recipe id.
            final HcbOid catOid = new HcbOid(HcbOid.Avatar_Block.fmlid()+"_"+type.func_176610_l(),
                    HcbOid.Avatar_Block.recipeid(), HcbOid.Avatar_Block);
            INSTANCES.put(catOid, new HcbAvatarBlock(catOid,type));
        }
    }

    /**
     * Every category shares the "block/avatar" group id, and the stone block uses the same value.
     */
    @Override
    public String gid(final Object info) {
        return "block/avatar";
    }

    @Override
    public float getEnchantPowerBonus(final BlockState state, final IWorldReader world, final BlockPos pos) {
        int bonus=0;  // zero unless the state is this block
        if (state.func_177230_c()==this) {
            // Worked values: DIRT (boost 0) gives 1, FUEL (boost 2) gives 3, and IRON (boost 3)
            // gives 4.
            bonus=1+_category.getEnchantPowerBoost();
        }
        return bonus;
    }

    public final HcbAvatarBlock.CategoryEnum getCategory() { return _category; }

    /**
     * True for a stack holding a block of any category, because the match is on the class and not
     * on a single instance.
     */
    public static final boolean isa(final ItemStack subject) {
        return SharedGlue.typedBlock(subject,HcbAvatarBlock.class)!=null;
    }

    /**
     * Tag of blocks marked as uncraftable for avatar blocks.
     */
    public static final Tag<Block> UNCRAFTABLES = RID.Tags.forBlocks(ModInfo.MOD_ID,"avatar_blocks/uncraftables");

    /**
     * The serialized id and the constant name can differ: IRON serializes as "precious". IRON is
     * the only constant created with `craftable` false.
     */
    public static enum CategoryEnum implements IStringSerializable {

        DIRT("dirt",LikeCategory.DIRT,true,0),
        STONE("stone",LikeCategory.STONE,true,0),
        FARM("farm",LikeCategory.FARM,true,1),
        MISC("misc",LikeCategory.MISC,true,1),
        FUEL("fuel",LikeCategory.FUEL,true,2),
        IRON("precious",LikeCategory.PRECIOUS,false,3),
        GLASS("glass",LikeCategory.GLASS,true,0);

        private final String _id;
        private final LikeCategory _like;
        private final boolean _crafted;
        private final int _epower;
        private final Tag<Block> _from_blocks;
        private final Tag<Block> _to_blocks;

        private CategoryEnum(final String layerName, final LikeCategory like, final boolean craftable, final int enchantpower) {
            _id=layerName; _like=like; _crafted=craftable; _epower=enchantpower;
            // Both tags are built when the enum class initializes; for example FARM gets
            // "avatar_blocks/farm_from" and "avatar_blocks/farm_to" in the mod namespace.
            _from_blocks=RID.Tags.forBlocks(ModInfo.MOD_ID,"avatar_blocks/"+layerName+"_from");
            _to_blocks=RID.Tags.forBlocks(ModInfo.MOD_ID,"avatar_blocks/"+layerName+"_to");
        }

        /**
         * Returns the serialized id, which `toString` also returns and which `makeBlocks` appends
         * to build each block id.
         */
        @Override
        public String func_176610_l() { return _id; }

        @Override
        public String toString() { return func_176610_l(); }

        public LikeCategory getLike() { return _like; }

        public boolean isCraftable() { return _crafted; }

        public int getEnchantPowerBoost() { return _epower; }

        //
        ///////
        ////////////
        ///////////////////   TAGS API
        ////////////
        ///////
        //

        /**
         * Returns this category's <code>avatar_blocks/&lt;id&gt;_from</code> block tag.
         */
        public final Tag<Block> from_blocks() { return _from_blocks; }

        /**
         * Returns this category's <code>avatar_blocks/&lt;id&gt;_to</code> block tag.
         */
        public final Tag<Block> to_blocks() { return _to_blocks; }

    }

}
