/*
 * Four series marker items, ids series_marker_1 to series_marker_4, each carrying its number;
 * numberFrom reads that number back from a stack.
 */
package org.oblevik.mcmods.styledblocks.items;

import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.styledblocks.ModItems;

/**
 * Instructional series marker item that identifies a series (set) number.
 * <br><br>
 * <em>REQUIRES SIDED: NONE</em>
 */
public final class SeriesMarker extends InstructionItem {
    public static final int numberFrom(ItemStack stack) {
        // Empty stacks and other items count as series 1.
        int n = 1;
        if (!ItemStacks.isEmpty(stack) && stack.func_77973_b() instanceof SeriesMarker) {
            n = ((SeriesMarker)stack.func_77973_b())._index;
        }
        return n;
    }

    static public final void makeObjects() {
        // Each call builds and registers four new markers and overwrites the ModItems fields.
        ModItems.series1 = new SeriesMarker(1);
        ModItems.series2 = new SeriesMarker(2);
        ModItems.series3 = new SeriesMarker(3);
        ModItems.series4 = new SeriesMarker(4);
    }

////////////////////////
    
    private final int _index;

    private SeriesMarker(int N) {
        super("series_marker_"+N);
        _index = N;
    }
}
