/*
 * Creates stair blocks for the plank styles, each built on one plank state and created only
 * through the static factories. On construction, each stair asks the registered plank block
 * whether a pickaxe works on its plank state and keeps the answer. It then uses that answer to
 * accept the pickaxe on top of the superclass tool rule. Because the constructor reads
 * PinklyItems.beanstalk_plank_block and casts it, that entry must already hold a
 * BeanstalkPlankBlock before any factory runs.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk.deco;

import net.minecraft.block.state.IBlockState;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyStairBlock;

/**
 * Common logic for all beanstalk plank staircases.
 *
 */
public final class BeanstalkStairBlock extends PinklyStairBlock {

    /**
     * Fixed at construction; it is true for the brick stair through the plank's stone-like rule,
     * and for other styles it takes whatever the plank answers for the pickaxe name.
     */
    private final boolean _pickaxeOK;
    private BeanstalkStairBlock(final String oid, final IBlockState plank) {
        super(oid, plank);
        this._pickaxeOK = ((BeanstalkPlankBlock)PinklyItems.beanstalk_plank_block).isToolEffective(MinecraftGlue.PICKAXE_TOOLNAME(), plank);
    }

    @Override
    public boolean isToolEffective(final String type, final IBlockState state) {
        // Accepts the pickaxe when the plank allowed it; every other tool, and the pickaxe when
        // not allowed, falls to the superclass rule.
        return this._pickaxeOK && MinecraftGlue.PICKAXE_TOOLNAME().equals(type)? true : super.isToolEffective(type, state);
    }

    public static final BeanstalkStairBlock newDefault() {
        // The default stair uses the plank's default state, which has the DEFAULT style; the other
        // factories set their style on that same state.
        return new BeanstalkStairBlock("beanstalk_stairs", PinklyItems.beanstalk_plank_block.func_176223_P());
    }

    public static final BeanstalkStairBlock newParquet() {
        return new BeanstalkStairBlock("beanstalk_stairs_parquet", PinklyItems.beanstalk_plank_block.func_176223_P().func_177226_a(BeanstalkPlankBlock.STYLE, BeanstalkPlankBlock.Style.PARQUET));
    }

    public static final BeanstalkStairBlock newPinkly() {
        return new BeanstalkStairBlock("beanstalk_stairs_pinkly", PinklyItems.beanstalk_plank_block.func_176223_P().func_177226_a(BeanstalkPlankBlock.STYLE, BeanstalkPlankBlock.Style.PINKLY));
    }

    public static final BeanstalkStairBlock newDarkened() {
        return new BeanstalkStairBlock("beanstalk_stairs_dark", PinklyItems.beanstalk_plank_block.func_176223_P().func_177226_a(BeanstalkPlankBlock.STYLE, BeanstalkPlankBlock.Style.DARK));
    }

    public static final BeanstalkStairBlock newWoodBrick() {
        return new BeanstalkStairBlock("beanstalk_stairs_brick", PinklyItems.beanstalk_plank_block.func_176223_P().func_177226_a(BeanstalkPlankBlock.STYLE, BeanstalkPlankBlock.Style.BRICK));
    }

    public static final BeanstalkStairBlock newHeart() {
        return new BeanstalkStairBlock("beanstalk_stairs_heart", PinklyItems.beanstalk_plank_block.func_176223_P().func_177226_a(BeanstalkPlankBlock.STYLE, BeanstalkPlankBlock.Style.HEART));
    }

    public static final BeanstalkStairBlock newHeartGold() {
        return new BeanstalkStairBlock("beanstalk_stairs_heartgold", PinklyItems.beanstalk_plank_block.func_176223_P().func_177226_a(BeanstalkPlankBlock.STYLE, BeanstalkPlankBlock.Style.HEARTGOLD));
    }
}
