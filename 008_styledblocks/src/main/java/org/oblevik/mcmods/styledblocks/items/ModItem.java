/*
 * Base for the mod's plain items: every constructor path ends in autoregister, which adds the item
 * to ModItems.itemInstances and registers it under the styledblocks name, and the static helpers
 * build such items from ids alone.
 */
package org.oblevik.mcmods.styledblocks.items;

import net.minecraft.item.Item;

import org.oblevik.mcmods.lib.IniRegistries;
import org.oblevik.mcmods.lib.impl.ItemBase;
import org.oblevik.mcmods.styledblocks.ModItems;

public class ModItem extends ItemBase {
    static public final Item.Properties newproperties() { 
        return new Item.Properties().func_200916_a(ModItems.group); 
    }

    public ModItem(String oid, boolean hidden, Item.Properties ip) {
        super(oid,hidden,ip);
        // Registration happens before any subclass constructor body runs, so subclass fields are
        // still unset at that point.
        autoregister();
    }
    public ModItem(String oid, Item.Properties ip) {
        this(oid,false,ip);
    }
    public ModItem(String oid) {
        this(oid,newproperties());
    }
    public String itemid_prefix() {
        return "stb_";
    }
    public final ModItem autoregister() {
        autoregisterItem(this,_oid);
        return this;
    }

    /// HELPERS ////////////////

    static public final Item autoregisterItem(Item item, String oid) { 
        ModItems.itemInstances.add(item);
        IniRegistries.autoregisterItem("styledblocks",item,oid); 
        return item;
    }
    static public final ModItem simple(String oid) { 
        return new ModItem(oid,newproperties()); 
    }
    /**
     * At least one id is required; each id becomes a visible item with default properties.
     */
    static public final void simple_lot(String oid1, String... others) {
        simple(oid1);
        for(String oid : others) simple(oid);
    }
    static public final ModItem hidden(String oid, boolean hide) { 
        return new ModItem(oid,hide,newproperties());
    }
}
