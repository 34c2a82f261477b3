package org.oblevik.mcmods.armorunder;

import java.util.function.BooleanSupplier;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.oblevik.mcmods.armorunder.item.LaststandTotem;
import org.oblevik.mcmods.armorunder.item.LiningItem;
import org.oblevik.mcmods.armorunder.item.Snipper;
import org.oblevik.mcmods.armorunder.item.TLiningItem;
import org.oblevik.mcmods.armorunder.item.Toggler;
import org.oblevik.mcmods.armorunder.item.UnlimitedSnipper;
import org.oblevik.mcmods.lib.IniRegistries;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.impl.item.ItemBase;

/** 
 * Custom item support from the shared library. All mod-only items
 * except forever variants extend this base class.
 */
public class ModItem extends ItemBase {

    /**
     * A new Properties object on every call, so items never share one mutable instance.
     */
    public static final Item.Properties newproperties() { return new Item.Properties(); }

    public ModItem(String oid, BooleanSupplier hideable, @Nullable Item.Properties props) {
        // A null props argument falls back to default properties.
        super(oid, hideable, props!=null? props : newproperties());
    }

    public ModItem(String oid, BooleanSupplier hideable) {
        this(oid,hideable,null);
    }

    public ModItem(String oid) {
        // Passes a null hideable to ItemBase, unlike simple(oid), which supplies ITEM_AVAILABLE.
        this(oid,null,null);
    }

    @Override
    public final String modid() {
        return ModInfo.getInstance().mod_id();
    }

    @Override
    public final String itemid_prefix() {
        return ModInfo.getInstance().itemid_prefix();
    }

    @Override
    public boolean allowedIn(@Nonnull CreativeModeTab tgroup) {
        // The icon item is kept out of every tab; this is a reference comparison with
        // ModItems.icon. Other items appear only in that vanilla tab constant or the mod's own
        // tab.
        return ((this!=ModItems.icon) && ((tgroup==CreativeModeTabs.f_256750_) || (tgroup==ModConfig.modTab())));
    }

    /**
	 * Return true if this item shows UI tips to user in general.
	 * Default is to return true <b>unless</b> the UI tips are
	 * hidden for this mod.
	 */
	@Override
    @OnlyIn(Dist.CLIENT)
	public boolean isShowingUiTips(ItemStack ignored) {
	    return !Tooltips.isHidden(ModInfo.ID);
    }

    // ============= CONVENIENCE METHODS for On-Demand REGISTRATION >>>

    /** Call to put item on the soon-to-be-verified list. */
    public static final <T extends Item> T autoregister(Item item, String oid) {
        // Every factory below goes through here, so instances lists each item it creates. The list
        // does not skip duplicates, so registering an item twice adds it twice.
        ModItems.instances.add(item);
        // Unchecked cast: if the caller expects the wrong T, a ClassCastException surfaces at the
        // call site, not here.
        return (T)  // @warn java unchecked cast (beware)
                IniRegistries.autoregisterItem(ModInfo.getInstance().mod_id(), item, oid);
    }

    /**
     * Primary mod-wide item factory methods; creates 'mod' item
     * and calls autoregister.
     */
    public static final ModItem simpleItem(String oid, BooleanSupplier hideable) {
        ModItem item = new ModItem(oid, hideable);
        return (ModItem) autoregister(item, oid);
    }
    
    public static final ModItem simpleItem(String oid) {
        ModItem item = new ModItem(oid);
        return (ModItem) autoregister(item, oid);
    }

    /**
     * Hidden item used as the mod's creative tab icon.
     */
    public static final ModItem modicon() {
        // Registered as hidden, so it appears nowhere while still being registered.
        return simpleItem("mod_icon", SharedGlue.ITEM_HIDDEN);
    }

    /**
     * Creates a plain mod item.
     */
    public static final ModItem simple(String oid, BooleanSupplier shdidp) {
        return simpleItem(oid, shdidp);
    }
    public static final ModItem simple(String oid) {
        // Defaults to ITEM_AVAILABLE rather than the null that simpleItem(oid) passes.
        return simpleItem(oid, SharedGlue.ITEM_AVAILABLE);
    }

    /**
     * Creates a forever (unlimited) mod item.
     */
    public static final ModForeverItem unlimited(String oid, BooleanSupplier shdidp) {
        ModForeverItem item = new ModForeverItem(oid, shdidp);
        return (ModForeverItem) autoregister(item, oid);
    }

    /**
     * Custom factory for mod-only limited snips.
     */
    public static final ModItem snips(String oid) {
        ModItem snip = new Snipper(oid);
        return (ModItem) autoregister(snip,oid);
    }

    /**
     * Custom factory for mod-only unlimited snips.
     */
    public static final ModForeverItem unlimited_snips(String oid) {
        ModForeverItem snip = new UnlimitedSnipper(oid);
        return (ModForeverItem) autoregister(snip,oid);
    }

    /**
     * Custom factory for mod-only toggler item.
     */
    public static final ModItem toggler(String oid) {
        ModItem toggler = new Toggler(oid);
        return (ModItem) autoregister(toggler,oid);
    }

    /**
     * Custom factory for mod-only totem item; registered under
     * the totem's own id.
     */
    public static final ModItem totem(String oid) {
        ModItem totem = new LaststandTotem(oid);
        // Registered under totem.oid(), which may differ from the oid argument.
        return (ModItem) autoregister(totem,totem.oid());
    }

    /**
     * Factory for TLiningItem linings.
     */
    public static final TLiningItem tliner(String oid, BooleanSupplier shdidh) {
        TLiningItem li = new TLiningItem(oid,shdidh);
        return (TLiningItem) autoregister(li,oid);
    }

    /**
     * Lining factory (SIMPLE).
     */
    public static final LiningItem liner(String oid, Armory.XLining id, BooleanSupplier shdidp) {
        LiningItem item = new LiningItem(oid, id, shdidp);
        return (LiningItem) autoregister(item, oid);
    }
    public static final LiningItem liner(String oid, Armory.XLining id) {
        // Defaults to ITEM_AVAILABLE.
        return liner(oid,id,SharedGlue.ITEM_AVAILABLE);
    }

    public static final LiningItem liner(String oid, Armory.XLining id, Rarity r, BooleanSupplier shdidp) {
        LiningItem item = new LiningItem(oid, id, r, shdidp);
        return (LiningItem) autoregister(item, oid);
    }

    /**
     * Lining factory for rare, glimmering linings.
     */
    public static final LiningItem rare_liner(String oid, Armory.XLining id, BooleanSupplier shdidp) {
        LiningItem item = liner(oid, id, Rarity.RARE, shdidp);
        // glimmers(true) is applied after registration. The cast requires it to return a
        // LiningItem.
        return (LiningItem) item.glimmers(true);
    }
}
