/*
 * Recognises a crafting grid with a shulker box in the first slot and at least three fuller's clay
 * crystals in the other slots, and yields a new shulker box. The private matches method drives
 * both the grid test and the result step. The grid test ignores what the box holds, while the
 * result step also requires that the box has no saved items. A filled box therefore matches but
 * produces the empty stack. Crafting leaves nothing behind in any slot.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockShulkerBox;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.ModInfo;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyRecipe;

/**
 * <strong>RECIPE</strong>: Turns a shulkerbox into a plain, uncolored shulkerbox when
 * combined with at least three fuller's clay crystals.
 * <p>
 * The output is only produced for an <em>empty</em> box.
 */
public class BleachShulkerboxRecipe extends PinklyRecipe {

    public BleachShulkerboxRecipe() {
        // The registry name is fixed in the constructor, so every instance registers under the
        // same id.
        setRegistryName(ModInfo.r("bleached_shulkerbox"));
    }

    private static final int _BOX_SLOT = 0;
    private static final int _REQUIRED_CRYSTALS = 3;

    private static final String _ITEMBLOCK_SAVE_NBT = MinecraftGlue.BLOCK_TILEENTITY_NBT_TAGNAME();
    private static final String _ITEMS_NBT = MinecraftGlue.DEFAULT_ITEMLIST_TAGNAME();
    private static final String _LOCK_NBT = MinecraftGlue.DEFAULT_LOCKCODE_TAGNAME();

    /**
     * A box counts as empty unless it has tag data, the saved block compound, and an item list key
     * whose list holds at least one entry. A missing tag, compound or key all count as empty.
     */
    static boolean shulkerboxIsEmpty(ItemStack box) {
        if (box.func_77942_o()) {
            NBTTagCompound x = box.func_179543_a(_ITEMBLOCK_SAVE_NBT);
            if (x != null) {
                if (x.func_150297_b(_ITEMS_NBT, 9)) {
                    NBTTagList l = x.func_150295_c(_ITEMS_NBT, 10);
                    if (!l.func_82582_d()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns the saved lock string, or null when there is no tag, no compound, no lock key, or
     * the stored string is empty, so callers need only test for null.
     */
    @Nullable static String shulkerboxLock(ItemStack box) {
        String l = "";
        if (box.func_77942_o()) {
            NBTTagCompound x = box.func_179543_a(_ITEMBLOCK_SAVE_NBT);
            if (x != null) {
                if (x.func_150297_b(_LOCK_NBT, 8)) {
                    l = x.func_74779_i(_LOCK_NBT);
                }
            }
        }
        return (l.isEmpty()) ? null : l;
    }

    private boolean matches(InventoryCrafting grid, boolean outgen) {
        int n = grid.func_70302_i_();
        // Fewer than four slots cannot hold the box plus three crystals, so small grids are
        // rejected early. A 2x2 grid has exactly four slots.
        if (n<4) {
            return false;
        }
        ItemStack box = grid.func_70301_a(_BOX_SLOT);
        // Slot 0 must hold an item whose block form is a shulker box. In a grid read row by row,
        // that is the top-left slot.
        if (!(Block.func_149634_a(box.func_77973_b()) instanceof BlockShulkerBox)) {
            return false;
        }
        final int expected = 3;
        int n_crystals = 0;
        // Every other non-empty slot must be a crystal, and any other item fails the match at
        // once. Extra crystals are allowed: a box plus five crystals passes.
        for(int i = 0; i<n; ++i) {
            if (i==_BOX_SLOT)
                continue;
            ItemStack stack = grid.func_70301_a(i);
            if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
                if (stack.func_77973_b()==PinklyItems.fullers_clay_crystals)
                    ++n_crystals;
                else
                    return false;
            }
        }
        if (n_crystals < expected)
            return false;
        // The box contents are checked only when building the output. The tag test first skips the
        // scan for boxes with no tag data.
        if (outgen && box.func_77942_o() && !shulkerboxIsEmpty(box))
            return false;
        return true;
    }

    @Override
    public boolean func_77569_a(InventoryCrafting grid, World world) {
        return matches(grid, false);
    }

    @Override
    public ItemStack func_77571_b() {
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        // Accepts any grid with at least four slots, which agrees with the size check in matches.
        return (width*height)>=4;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting grid) {
        // Re-runs the match with the content check, so a box holding items yields the empty stack
        // here even though the grid matched.
        if (matches(grid, true))
            return MinecraftGlue.LootBox_createShulkerbox(null);
        else
            return MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @Override
    public NonNullList<ItemStack> func_179532_b(InventoryCrafting grid) {
        // Returns one empty stack per grid slot, so no slot keeps a container item after crafting.
        return MinecraftGlue.emptyNonNullItemStackList(grid.func_70302_i_());
    }
}
