/*
 * Food item with four metadata variants. The Type read from metadata sets the id suffix,
 * translation key, rarity, model names and creative entries. Only POISONED is COMMON, and rarity
 * is the test for planting through PinklySeedsItem.tryPlant, so only that variant can be planted.
 * Eating POISONED on the server adds a one-in-four poison roll. nextType picks a variant for a
 * drop from a shuffled 96-slot table, then may upgrade a POISONED pick based on biome and fortune.
 */
package org.oblevik.mcmods.pinklysheep.crops;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.EnumPlantType;

import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyFoodItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.IBioWastePlantable;

/**
 * A wild potato food item that comes in several variants. Only the common (poisoned) variant can be planted;
 * eating it may poison the player.
 */
public final class WildPotato extends PinklyFoodItem implements IMultiTextured, IBioWastePlantable {

    private static final String _OID = "pinkly_potato";

    /**
     * Each meta must be unique and lie in 0 to values().length-1, because META_LOOKUP is indexed
     * by it. The current metas 0 to 3 fill it exactly.
     */
    public enum Type implements IStringSerializable {
        POISONED(0, "clay"), BLUE(1, "blue"), GOLD(2, "gold"), RED(3, "red");

        private final int meta;
        private final String name;

        private Type(final int meta, final String name) {
            this.meta = meta;
            this.name = name;
        }

        public int getMeta() {
            return this.meta;
        }

        @Override
        public String toString() {
            return this.name;
        }

        /**
         * Filled in the enum's static block, which runs only after all constants exist.
         */
        final static Type[] META_LOOKUP = new Type[Type.values().length];
        static {
            final Type[] types = Type.values();
            for (int i = 0; i < types.length; ++i) {
                final Type type = types[i];
                META_LOOKUP[type.getMeta()] = type;
            }
        }

        /**
         * Out-of-range metadata falls back to index 0, so meta 7 or -1 reads as POISONED.
         */
        public static Type byMetadata(int meta) {
            if (meta < 0 || meta >= META_LOOKUP.length) {
                meta = 0;
            }
            return META_LOOKUP[meta];
        }

        /**
         * For example, BLUE gives "_blue". oid(stack) and the model resource names append this to
         * their base names.
         */
        public String suffix() {
            return "_" + name;
        }

        public String func_176610_l() { return name; }
    }

    public WildPotato(final Block cropblock) {
        super(_OID, 2, 0.4F);
        _crop_block = cropblock;
        func_77627_a(true);
        func_77656_e(0);
        MinecraftGlue.Potions.addPotionEffect(this, MinecraftGlue.Potion_nausea, 15, 1, 0.125F);
        autoregister();
    }

    @Override
    public String oid(final ItemStack stack) {
        final String oid = oid();
        final int meta = stack.func_77960_j();
        return oid + Type.byMetadata(meta).suffix();
    }

    @Override
    public EnumPlantType getPlantType(final IBlockAccess world, final BlockPos pos) {
        return EnumPlantType.Crop;
    }

    /**
     * Every variant plants the crop block's default state.
     */
    @Override
    public IBlockState getPlant(final IBlockAccess world, final BlockPos pos) {
        return _crop_block.func_176223_P();
    }

    @Override
    public String func_77667_c(final ItemStack stack) {
        return MinecraftGlue.I18N_ITEM_KEY_PREFIX() + "pnk_" + oid(stack);
    }

    /**
     * Both rendering methods walk META_LOOKUP in index order, so their arrays line up entry for
     * entry: index 2 gives meta 2 and "pinklysheep:pinkly_potato_gold".
     */
    @Override
    public final int[] getInventoryRenderingMetas() {
        final int[] metas = new int[Type.META_LOOKUP.length];
        for (int i=0; i < metas.length; ++i) {
            metas[i] = Type.META_LOOKUP[i].getMeta();
        }
        return metas;
    }

    @Override
    public final String[] getInventoryRenderingNames() {
        final String resource = "pinklysheep:pinkly_potato";
        final String[] names = new String[Type.META_LOOKUP.length];
        for (int i=0; i < names.length; ++i) {
            names[i] = resource + Type.META_LOOKUP[i].suffix();
        }
        return names;
    }

    @Override
    public EnumActionResult func_180614_a(final EntityPlayer player, final World world, final BlockPos pos, final EnumHand hand, final EnumFacing side, final float hitX, final float hitY, final float hitZ) {
        final ItemStack stack = player.func_184586_b(hand);
        // Rarity is the planting test: every non-COMMON variant returns FAIL without calling
        // tryPlant.
        final boolean plantable = func_77613_e(stack) == EnumRarity.COMMON;
        return plantable? PinklySeedsItem.tryPlant(this, stack, player, world, pos, side) : EnumActionResult.FAIL;
    }

    @Override
    protected ItemStack onFoodEaten(final ItemStack eaten, final ItemStack remaining, final World world, final EntityPlayer player) {
        final ItemStack returned = super.onFoodEaten(eaten, remaining, world, player);
        // The poison roll runs only on the server, after the base food handling, and only for
        // POISONED; nextInt(4) == 0 gives a 1 in 4 chance.
        if (MinecraftGlue.isaServerWorld(world)) {
            if (Type.byMetadata(eaten.func_77960_j()) == Type.POISONED) {
                if (player.func_70681_au().nextInt(4) == 0) {
                    MinecraftGlue.Potions.addPotionEffect(player, MinecraftGlue.Potion_poison, 6, 0,
                                PinklyItems.edible_clay, PinklyItems.roasted_grub);
                }
            }
        }
        return returned;
    }

    @Override
    public EnumRarity func_77613_e(final ItemStack stack) {
        // POISONED is COMMON, BLUE and GOLD are UNCOMMON, and RED, the only type left, is RARE.
        // Unknown metadata reads as POISONED and so is COMMON.
        final Type type = Type.byMetadata(stack.func_77960_j());
        return (type == Type.POISONED)? EnumRarity.COMMON :
               (type == Type.BLUE || type == Type.GOLD? EnumRarity.UNCOMMON : EnumRarity.RARE);
    }

    @Override
    public void func_150895_a(final CreativeTabs tab, final NonNullList<ItemStack> subItems) {
        if (func_194125_a(tab)) {
            // Adds one entry per Type in declaration order, metas 0 to 3.
            for (final Type type : Type.values()) {
                subItems.add(new ItemStack(this, 1, type.getMeta()));
            }
        }
    }

    // Random Getters
    // -------------------------------------------------------------------------------

    private static final Type[] _DISTRIBUTED_TYPES = new Type[96];
    static {
        // The list gets 96 - 6 = 90 POISONED entries plus two each of BLUE, RED and GOLD, exactly
        // 96, so the copy fills every slot. It is shuffled once at class load. A uniform pick
        // gives each rare type 2/96 (about 2.1%) and POISONED 90/96 = 93.75%.
        final List<Type> list = new ArrayList<>(128);
        for (int i = 0; i < _DISTRIBUTED_TYPES.length-6; ++i) {
            list.add(Type.POISONED);
        }
        list.add(Type.BLUE);
        list.add(Type.BLUE);
        list.add(Type.RED);
        list.add(Type.RED);
        list.add(Type.GOLD);
        list.add(Type.GOLD);
        Collections.shuffle(list, PinklyBlock.randrand(null));
        for (int i=0; i < list.size(); ++i) {
            _DISTRIBUTED_TYPES[i] = list.get(i);
        }
    }

    /**
     * Only a POISONED pick can be upgraded, and never when the config ignores biome. Fortune is
     * capped at HIGH_FORTUNE and adds 0.033 per level to the chance. The biome tests run in order
     * and only the first match rolls. Example: fortune 2 in a high-humidity biome that is neither
     * cold high hills nor a shroom island gives 0.1 + 0.066 = 0.166 chance of RED.
     */
    public static final Type nextType(final World world, final BlockPos pos, final IBlockState state, final Random rand, final int fortune) {
        Type type = _DISTRIBUTED_TYPES[rand.nextInt(_DISTRIBUTED_TYPES.length)];
        if (type == Type.POISONED) {
            if (!PinklyConfig.getInstance().ignoreBiome(false)) {
                final int modfortune = (fortune > MinecraftGlue.HIGH_FORTUNE)? MinecraftGlue.HIGH_FORTUNE : fortune;
                final Biome biome = world.func_180494_b(pos);
                final float x = 0.033F * modfortune;
                if (PinklyBlock.isColdHighHills(biome, world, pos) || PinklyBlock.onShroomIsland(biome, world, pos)) {
                    if (rand.nextFloat() < 0.2F+x) {
                        type = Type.BLUE;
                    }
                } else if (PinklyBlock.inHighHumidity(biome, world, pos)) {
                    if (rand.nextFloat() < 0.1F+x) {
                        type = Type.RED;
                    }
                } else if (PinklyBlock.isTemperateForest(biome, world, pos)) {
                    if (rand.nextFloat() < 0.15F+x) {
                        type = Type.GOLD;
                    }
                }
            }
        }
        return type;
    }

    /**
     * Builds any variant by Type; the four helpers below fix the Type for common cases.
     */
    public static final ItemStack stack(final int amount, final Type type) {
        return new ItemStack(PinklyItems.wildpotato, amount, type.getMeta());
    }

    public static final ItemStack poisoned(final int amount) {
        return new ItemStack(PinklyItems.wildpotato, amount, Type.POISONED.getMeta());
    }

    public static final ItemStack bluetatuns(final int amount) {
        return new ItemStack(PinklyItems.wildpotato, amount, Type.BLUE.getMeta());
    }

    public static final ItemStack redtatuns(final int amount) {
        return new ItemStack(PinklyItems.wildpotato, amount, Type.RED.getMeta());
    }

    public static final ItemStack goldtatuns(final int amount) {
        return new ItemStack(PinklyItems.wildpotato, amount, Type.GOLD.getMeta());
    }

    // Member Vars
    // -------------------------------------------------------------------------------

    protected final Block _crop_block;
}
