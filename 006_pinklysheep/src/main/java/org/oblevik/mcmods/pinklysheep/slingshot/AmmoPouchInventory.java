package org.oblevik.mcmods.pinklysheep.slingshot;

import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTippedArrow;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTable;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyInventory;
import org.oblevik.mcmods.pinklysheep.PinklyItem;

/**
 * Is a special inventory implementation for our ammo pouches.
 * 
 * The notable features are that this inventory type:
 * <ul>
 * <li>writes changes back to the (stack) item it represents;</li>
 * <li>supports loot tables in the pouch item's NBT;</li>
 * </ul>
 */
public class AmmoPouchInventory extends PinklyInventory implements IAmmoPouchInventory {

    /**
     * Default filter: accepts whatever AmmoSlot.isAmmo accepts, so empty stacks are always
     * rejected.
     */
    public static final SlotFilter selectSquishyAmmo= new SlotFilter() {
        @Override
        public boolean apply(ItemStack stack) {
            return AmmoSlot.isAmmo(stack);
        }};
    
    /**
     * Accepts any non-null, non-empty stack whose item is an ItemArrow, tipped arrows included.
     */
    public static final SlotFilter selectAnyArrow= new SlotFilter() {
        @Override
        public boolean apply(ItemStack stack) {
            return stack != null && !stack.func_190926_b() && (stack.func_77973_b() instanceof ItemArrow);
        }};
    
    /**
     * Narrower than selectAnyArrow: only tipped arrows pass.
     */
    public static final SlotFilter selectTippedArrow= new SlotFilter() {
        @Override
        public boolean apply(ItemStack stack) {
            return stack != null && !stack.func_190926_b() && (stack.func_77973_b() instanceof ItemTippedArrow);
        }};
    
    /**
     * Builds new inventory to act as backing store for given pouch in-world
     * item. It also accepts the loot world source.
     * @param name name for pouch
     * @param slotCount custom slot count or <= 0 for standard qty
     * @param invLimit custom inv limit or <= 0 for standard max
     * @param itemSource pouch item instance that we will back; <b>required</b>
     * @param validItemCheck item-slot filter or null for standard check
     * @param worldSource source of lootable world
     */
    public AmmoPouchInventory(String name, int slotCount, int invLimit, ItemStack itemSource, SlotFilter validItemCheck, MinecraftGlue.IWorldSource worldSource) {
        // Non-positive arguments fall back to defaults, e.g. slotCount 0 gives 4 slots and
        // invLimit -1 gives the ammo over-max stack size.
        super(name, slotCount > 0? slotCount : 4, invLimit > 0? invLimit : MinecraftGlue.AMMO_OVER_MAX_STACK_SIZE());
        // Precondition: a single-count pouch stack that already carries an instruction tag;
        // anything else throws IllegalArgumentException.
        Validate.isTrue(MinecraftGlue.ItemStacks_isSingle(itemSource) && MinecraftGlue.Instructions.present(itemSource) , "Valid pouch item required");
        _storageItem= itemSource;
        // A renamed pouch shows its custom name as the inventory title.
        if (_storageItem.func_82837_s())
            setCustomName(_storageItem.func_82833_r());
        // A null filter means the standard squishy-ammo check.
        _validCheck= validItemCheck==null? selectSquishyAmmo : validItemCheck;
        // A null world source keeps the NONE handle, so _worldHandle is never null.
        if (worldSource != null)
            _worldHandle= worldSource;
        // Runs last so the filter and world handle are set before the stored contents and any
        // pending loot table are read.
        readFromNBT(MinecraftGlue.Instructions.get(_storageItem));
    }
    
    /**
     * Supports standard builder for standard pouches.
     * @param name see {@link #AmmoPouchInventory(String,int,int,ItemStack,SlotFilter,MinecraftGlue.IWorldSource)}
     * @param itemSource see {@link #AmmoPouchInventory(String,int,int,ItemStack,SlotFilter,MinecraftGlue.IWorldSource)}
     */
    public AmmoPouchInventory(String name, ItemStack itemSource) {
        this(name, -1, -1, itemSource, null, null);
    }
    
    /**
     * Supports non-standard slot count without a whole new capability chain.
     * @param name see {@link #AmmoPouchInventory(String,int,int,ItemStack,SlotFilter,MinecraftGlue.IWorldSource)}
     * @param slotCount see {@link #AmmoPouchInventory(String,int,int,ItemStack,SlotFilter,MinecraftGlue.IWorldSource)}
     * @param itemSource see {@link #AmmoPouchInventory(String,int,int,ItemStack,SlotFilter,MinecraftGlue.IWorldSource)}
     * @param validItemCheck see {@link #AmmoPouchInventory(String,int,int,ItemStack,SlotFilter,MinecraftGlue.IWorldSource)}
     */
    public AmmoPouchInventory(String name, int slotCount, ItemStack itemSource, SlotFilter validItemCheck) {
        this(name, slotCount, -1, itemSource, validItemCheck, null);
    }
    
    /**
     * Adds support for an external observer.
     * @param listener interested listener or null to turn off
     */
    public void setChangeObserver(IAmmoPouchObserver listener) {
        _changeListener= listener;
    }
    
    public ItemStack getBackingItem() {
        return _storageItem;
    }

    /**
     * Compares by reference, so an equal but distinct stack does not count; opener is ignored
     * here.
     */
    public boolean isBackingItem(@Nullable ItemStack other, EntityPlayer opener) {
        return other==getBackingItem();
    }
    
    /**
     * The inventory stays usable only while the player is using this exact pouch stack.
     */
    public boolean func_70300_a(EntityPlayer opener) {
        return isBackingItem(MinecraftGlue.getPlayerUsingItem(opener), opener);
    }
    
    /**
     * The slot index is ignored: every slot applies the same filter.
     */
    public boolean func_94041_b(int slotindex, ItemStack item) {
        return _validCheck.apply(item);
    }
    
    public final void saveToBackingItem() {
        // Persists contents into the pouch stack's own instruction tag, so the item carries its
        // inventory.
        writeToNBT(PinklyItem.getInstrNonNull(_storageItem, 1));
    }
    
    public ItemStack func_70301_a(int slotindex) {
        // Every accessor rolls any pending loot table first, so loot appears on first touch. With
        // no player, a world source with no world leaves the table pending.
        fillWithLoot(NO_PLAYER);
        return super.func_70301_a(slotindex);
    }

    public ItemStack func_70298_a(int slotindex, int count) {
        fillWithLoot(NO_PLAYER);
        return super.func_70298_a(slotindex, count);
    }

    public ItemStack func_70304_b(int slotindex) {
        fillWithLoot(NO_PLAYER);
        return super.func_70304_b(slotindex);
    }

    public void func_70299_a(int slotindex, ItemStack item) {
        fillWithLoot(NO_PLAYER);
        super.func_70299_a(slotindex, item);
    }

    public void func_174888_l() {
        fillWithLoot(NO_PLAYER);
        super.func_174888_l();
    }
    
    /**
     * On change/mark of container we also persist the changes right back into the
     * wrapped {@link #getBackingItem() pouch}.
     */
    public void func_70296_d() {
        // Saves before notifying, so the observer sees the stack already updated.
        saveToBackingItem();
        notifyChangeObserver();
    }
    
    public void readFromNBT(NBTTagCompound compound) {
        // Loot data is read before the slot contents.
        checkLootAndRead(compound);
        super.readFromNBT(compound);
    }
    
    public NBTTagCompound writeToNBT(NBTTagCompound compound) {
        // Loot keys go into the compound returned by super, not necessarily the one passed in.
        compound= super.writeToNBT(compound);
        checkLootAndWrite(compound);
        return compound;
    }
    
    protected void notifyChangeObserver() {
        if (_changeListener != null)
            _changeListener.onPouchChanged(this);
    }
    
    //:inventory-field-API:Differences
    
    public int func_174887_a_(int propId) {
        // Field 0 is the item count and field 1 the locked flag, always 0 here; unknown ids give
        // -1.
        if (propId==_ITEM_COUNT_FIELD)
            return getInventoryDefinedCount();
        if (propId==_LOCKED_FLAG_FIELD)
            return 0;
        return -1;
    }
    
    /**
     * Fields of the ammo insertion GUI updated (from server) for client to
     * display current/correct info.
     */
    static final int _ITEM_COUNT_FIELD= 0;
    static final int _LOCKED_FLAG_FIELD= 1;
    
    //:loot-table support:
    /* Tag type 8 is a string tag, tag type 4 a long tag. */
    
    private static final String _NBT_LOOT_TABLE_RLOC= MinecraftGlue.DEFAULT_LOOT_TABLE_TAGNAME();
    private static final String _NBT_LOOT_TABLE_SEED= MinecraftGlue.DEFAULT_LOOT_TABLE_SEED_TAGNAME();
    
    /**
     * Writes given compound with the (optional) loot source data.
     * @param into where to write source (if present)
     * @return true if compound was updated with caller data
     * @see #checkLootAndRead(NBTTagCompound)
     */
    protected boolean checkLootAndWrite(@Nonnull NBTTagCompound into) {
        boolean written= false;
        // With no pending table both keys are removed, so a roll that already happened cannot come
        // back from a stale tag.
        if (_lootTableLocation != null) {
            into.func_74778_a(_NBT_LOOT_TABLE_RLOC, _lootTableLocation.toString());
            // A missing seed is removed rather than kept, so a later read rolls with an unseeded
            // Random.
            if (_lootTableSeed != null)
                into.func_74772_a(_NBT_LOOT_TABLE_SEED, _lootTableSeed);
            else
                into.func_82580_o(_NBT_LOOT_TABLE_SEED);
            written= true;
        }
        else {
            into.func_82580_o(_NBT_LOOT_TABLE_RLOC);
            into.func_82580_o(_NBT_LOOT_TABLE_SEED);
        }
        return written;
    }
    
    /**
     * Sets up loot source data from the given compound.
     * @param from what to read for loot sources
     * @return true if compound had caller data
     * @see #checkLootAndWrite(NBTTagCompound)
     */
    protected boolean checkLootAndRead(@Nonnull NBTTagCompound from) {
        boolean read= false;
        // Only a string-typed table key counts; without it, any table already pending is kept.
        if (from.func_150297_b(_NBT_LOOT_TABLE_RLOC, 8)) {
            _lootTableLocation= new ResourceLocation(from.func_74779_i(_NBT_LOOT_TABLE_RLOC));
            _lootTableSeed= null;
            // The seed is taken only from a long tag; otherwise it stays null.
            if (from.func_150297_b(_NBT_LOOT_TABLE_SEED, 4))
                _lootTableSeed= from.func_74763_f(_NBT_LOOT_TABLE_SEED);
            read= true;
        }
        return read;
    }
    
    /**
     * Drops rolled items the filter rejects. It uses the super accessors so it does not re-enter
     * fillWithLoot.
     */
    private void checkLoot() {
        ItemStack current;
        for(int i= 0; i < func_70302_i_(); ++i) {
            current= super.func_70301_a(i);
            if (!_validCheck.apply(current))
                super.func_70304_b(i);
        }
    }

    final AmmoPouchInventory fillWithLoot(@Nullable EntityPlayer player) {
        // Re-entry guard: the loot table fills this inventory through the overridden accessors,
        // which call back in here.
        if (_FIP)
            return this;
        
        World world= _worldHandle.getSourcedWorld();
        // Falls back to the player's world when the source has none.
        if (world==null && player != null)
            world= player.func_130014_f_();
        // Loot rolls only on a server world; elsewhere the table stays pending.
        if (_lootTableLocation != null && (world instanceof WorldServer) && MinecraftGlue.isaServerWorld(world)) {
            LootTable lootTable= world.func_184146_ak().func_186521_a(_lootTableLocation);
            // A stored seed gives the same loot for the same seed; no seed gives a fresh random
            // roll.
            Random rand= _lootTableSeed==null? new Random() : new Random(_lootTableSeed.longValue());
            // Cleared before rolling, so a table rolls at most once, even if the roll throws.
            _lootTableLocation= null;
            _lootTableSeed= null;
            LootContext.Builder ctx= new LootContext.Builder((WorldServer) world);
            if (player != null) {
                // Player luck and identity enter the context only when a player is given.
                ctx.func_186469_a(player.func_184817_da());
                ctx.func_186470_a(player);
            }
            _FIP= true;
            try {
                lootTable.func_186460_a(this, rand, ctx.func_186471_a());
                checkLoot();
            }
            finally {
                // Reset in finally, so a failed roll cannot leave later fills skipped for good.
                _FIP= false;
            }
        }
        
        return this;
    }
    
    final AmmoPouchInventory fillWithLootFinal(@Nullable EntityPlayer player) {
        fillWithLoot(player);
        // Also saves, so the rolled contents and the cleared loot keys reach the pouch stack.
        saveToBackingItem();
        return this;
    }
    
    /**
     * Named null, passed where the loot roll has no player.
     */
    private static final EntityPlayer NO_PLAYER= null;
    
    protected final ItemStack _storageItem;
    protected final SlotFilter _validCheck;
    
    private IAmmoPouchObserver _changeListener;
    
    @Nonnull
    private MinecraftGlue.IWorldSource _worldHandle= MinecraftGlue.IWorldSource.NONE;
    
    protected ResourceLocation _lootTableLocation;
    protected Long _lootTableSeed;
    
    private boolean _FIP;
    
}
