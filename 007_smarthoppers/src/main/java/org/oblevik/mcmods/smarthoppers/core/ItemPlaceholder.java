/*
 * Each create call wraps a new placeholder item, holding an OreDictionary name and an optional
 * preferred registry name, in a stack of the requested size. The one-argument resolved turns such
 * a stack into a single real stack of the same size and returns any other stack unchanged. The
 * two-argument form appends every stack for the name to a caller's list instead.
 */
package org.oblevik.mcmods.smarthoppers.core;

import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/*
 * Our simple place-holder item: names an OreDictionary entry that is
 * resolved into a real item stack later; an entry with no stacks
 * resolves to a dead bush.
 *
 */
public final class  ItemPlaceholder extends Item {

    private String _description;
    /**
     * Parsed from likeModItem; when null, the first OreDictionary entry is used.
     */
    private ResourceLocation _preference;

    private ItemPlaceholder(String orename) {
        this(orename,null);
    }

    private ItemPlaceholder(String orename, String likeModItem) {
        _description = orename;
        _preference = (likeModItem != null? new ResourceLocation(likeModItem): null);
        func_77655_b("PLACEHOLDER(" + orename + ")");
    }

    public static final ItemStack create(String orename, int size) {
        return new ItemStack(new ItemPlaceholder(orename), size);
    }

    //!Overload that names the preferred registry item among the ore matches
    public static final ItemStack create(String orename, int size, String likeModItem) {
        return new ItemStack(new ItemPlaceholder(orename,likeModItem), size);
    }

    /**
     * The result keeps the placeholder's stack size. With two or more entries and a preference,
     * the entry whose registry key equals the preference wins; otherwise the first entry is used.
     * Example: size 4, entries A and B, preference equal to B's key gives B with size 4.
     */
    public static final ItemStack resolved(ItemStack is) {
        if (is.func_77973_b() instanceof ItemPlaceholder) {
            ItemPlaceholder ph = (ItemPlaceholder)is.func_77973_b();
            String ore = ph._description;
            List<ItemStack> list = OreDictionary.getOres(ore);
            if (list.size() >= 1) {
                int n = MinecraftGlue.ItemStacks_getSize(is);
                is = list.get(0).func_77946_l();
                MinecraftGlue.ItemStacks_setSize(is, n);
                if (list.size()>1 && ph._preference!= null) {
                    for(ItemStack altstack: list) {
                        if (ph._preference.equals(ForgeRegistries.ITEMS.getKey(altstack.func_77973_b()))) {
                            is = altstack.func_77946_l();
                            MinecraftGlue.ItemStacks_setSize(is, n);
                            break;
                        }
                    }
                }
            } else {
                is = new ItemStack(MinecraftGlue.Blocks_deadbush, MinecraftGlue.ItemStacks_getSize(is));
            }
        }
        return is;
    }

    /**
     * Appends each entry that no stack already in out matches, non-strictly, so wildcards count.
     * Entries appended earlier in this call also count. A non-placeholder stack adds nothing.
     * Returns out itself.
     */
    public static final List<ItemStack> resolved(ItemStack is, List<ItemStack> out) {
        if (is.func_77973_b() instanceof ItemPlaceholder) {
            ItemPlaceholder ph = (ItemPlaceholder)is.func_77973_b();
            String ore = ph._description;
            List<ItemStack> list = OreDictionary.getOres(ore);
            for(ItemStack next : list) {
                boolean duplicate = false;
                for (ItemStack olStack : out) {
                    if (OreDictionary.itemMatches(olStack, next, false)) {
                        duplicate = true;
                        break;
                    }
                }
                if (duplicate)
                    continue;
                out.add(next);
            }
            return out;
        }
        return out;
    }
}
