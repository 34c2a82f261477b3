/*
 * Implements a recycling station whose block entity holds eight item slots: two crafting inputs,
 * where the first takes only liners, and six outputs, which are offered as an item handler only
 * from below. When the block is opened on the server, the station position and the neighbor
 * descriptions are written to the open request, and the menu factory on the client reads them back
 * in the same order to rebuild the Menu. The Menu wraps the two inputs in a CraftingArea bound to
 * the recycling recipe type. Each input change goes through FastWorkstationLinkImpl to refresh the
 * result slot, and extra recipe outputs go into the six output slots. The Screen shows a hint over
 * empty, named ingredient slots.
 */
package org.oblevik.mcmods.armorunder.contraption;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.ObjectHolder;

import org.apache.commons.lang3.function.TriFunction;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.armorunder.item.LiningItem;
import org.oblevik.mcmods.armorunder.recipes.LinerRecycleRecipe;
import org.oblevik.mcmods.lib.IniRegistries;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.api.contraption.ICraftingArea;
import org.oblevik.mcmods.lib.api.contraption.ICraftingAreaMenu;
import org.oblevik.mcmods.lib.api.contraption.OutputDrop;
import org.oblevik.mcmods.lib.impl.InventoryItemsHandler;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.impl.block.ContainerMenuBase;
import org.oblevik.mcmods.lib.impl.contraptions.LineStationContainerMenu;
import org.oblevik.mcmods.lib.impl.slot.ContraptionCraftingArea;
import org.oblevik.mcmods.lib.impl.slot.CraftingIngredientSlot;
import org.oblevik.mcmods.lib.impl.slot.CraftingResultSlot;
import org.oblevik.mcmods.lib.impl.slot.TakeonlySlotItemHandler;
import org.oblevik.mcmods.lib.integration.FastWorkstationLinkImpl;

/**
 * Station that recycles liners into their parts.
 */
public class LinerRecyclingStation {

    /**
     * Registry path used for both the menu type in registerMenuType and the block through the
     * Bluck constructor.
     */
    public static final String NAME = "liner_recycling_station";
    /**
     * The same string serves as the recipe type's registry id in registerRecipeType and as the
     * value returned by RecycleRecipeType.toString.
     */
    public static final String RECIPE_TYPE_NAME = ModInfo.rstring("liner_recycling");
    /**
     * The only area id the menu's crafting-area accessors accept; any other id makes
     * getResultContainer and getCraftContainer throw IllegalArgumentException.
     */
    public static final short CRAFT_AREA_ID = 125;

    /**
     * Also the exclusive upper bound of the output slot range in getOtherQuickTransferHandler, so
     * menu slots 2 to 7 count as outputs.
     */
    private static final int TOTAL_SLOTS = 8;  // 2+6 (inputs,outputs)
    /**
     * Given to the CraftingResultSlot as its index and compared against the shift-clicked slot
     * number in m_7648_, so both uses rely on this one value.
     */
    private static final int RESULT_SLOT = 8; // where result item is
    /**
     * Size of the crafting area, and the offset subtracted from menu slot indices 2 to 7 to reach
     * output inventory indices 0 to 5.
     */
    private static final int INPUT_SLOTS = 2; // 1st and 2nd slots

    /**
     * Filled by Forge from the menu registry under this name; the Menu constructors and the menu
     * factory read it when they build a menu.
     */
    @ObjectHolder(value = "armorunder:liner_recycling_station", registryName = "minecraft:menu")
    public static MenuType<Menu> MENUTYPE;

    /**
     * Holds the input and output inventories for the station.
     * @see CraftingArea
     * @see Menu
     */
    public static final class Tile extends ModContraptionTile {

        /**
         * Splits the tile's single inventory into two views: indices 0 and 1 become the crafting
         * inputs and indices 2 to 7 become the outputs. Only the outputs are wrapped for
         * capability access. The BE type comes from ModItems.liner_recycling_station_BE, which the
         * Bluck constructor sets.
         */
        public Tile(BlockPos loc, BlockState state) {
            super(ModItems.liner_recycling_station_BE, loc, state);
            this._craftin = super.inventory().range(0, 2, null);
            this._outputs = super.inventory().range(2, 8, null);
            this._outputsHandler = LazyOptional.of(() -> _outputs);
        }

        /**
         * Both views are read by Menu.finishInit, so the menu works on the same stacks as the
         * tile.
         */
        final InventoryItemsHandler craftinInventory() { return _craftin; }            //for initializing the menu
        final InventoryItemsHandler outputsInventory() { return _outputs; }            //for initializing the menu

        /**
         * Build station UI when a player opens it.
         */
        public AbstractContainerMenu m_7208_(int winid, Inventory playerInventory, Player player) {
            // No neighbor descriptions are passed on this path; the level and position handed to
            // menu locate this tile again through BlockSupport.
            return LinerRecyclingStation.menu(winid, null, playerInventory, m_58904_(), m_58899_());
        }

        /**
         * First slot only accepts liners.
         */
        public boolean isItemValidForSlot(int slot, ItemStack stack) {
            // Only slot 0 applies a check, LiningItem.like. Slot 1 and all output slots accept any
            // stack.
            return slot==0? LiningItem.like(stack) : true;
        }

        public int INVENTORY_SLOT_COUNT() { return TOTAL_SLOTS; }

        public void invalidateCaps() {
            super.invalidateCaps();
            // Invalidates the outputs handler along with the inherited capabilities, so anything
            // holding the outputs capability sees it gone.
            this._outputsHandler.invalidate();
        }

        /**
         * Answers only an item-handler request from below, and then returns the outputs only.
         * Every other side, a null side and every other capability get an empty optional, so the
         * inputs are never offered.
         */
        public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
            if (capability==ForgeCapabilities.ITEM_HANDLER && side==Direction.DOWN)
                return this._outputsHandler.cast();
            else
                return LazyOptional.empty();
        }

        /**
         * Callback to provide client with station context.
         */
        final void writeNeighborDescriptions(FriendlyByteBuf into, Player player) {
            // Writes the neighbor descriptions through a Menu built for this player. It is called
            // from the open request's buffer writer after the position, which matches the order
            // registerMenuType reads them in.
            super.writeNeighborDescriptions(into, player, ()->new Menu(LinerRecyclingStation.MENUTYPE, player, this));
        }

        //
        //                                      *** PRIVATE ***
        //

        private InventoryItemsHandler _craftin;
        private InventoryItemsHandler _outputs;
        private LazyOptional<IItemHandler> _outputsHandler;

    }  //public class Tile

    /**
     * Recipe type for liner recycling recipes.
     */
    public static final class RecycleRecipeType implements RecipeType<LinerRecycleRecipe> {
        @Override
        public String toString() {
            return RECIPE_TYPE_NAME;
        }

        /**
         * A single shared instance; registerRecipeType and get both hand out this object, so the
         * registered type and the area's primary type are the same object.
         */
        static final RecycleRecipeType INSTANCE = new RecycleRecipeType();

        public static final RecycleRecipeType get() {
            return INSTANCE;
        }
    } //class RecycleRecipeType

    /**
     * Registers the station's recipe type.
     */
    public static final void registerRecipeType(IForgeRegistry<RecipeType<?>> registry) {
        registry.register(new ResourceLocation(RECIPE_TYPE_NAME), RecycleRecipeType.INSTANCE);
    }

    /**
     * Crafting area container for the station.
     * @see LinerRecycleRecipe
     */
    public static final class CraftingArea extends ContraptionCraftingArea {

        public CraftingArea(AbstractContainerMenu menu, InventoryItemsHandler area_inv) {
            // Binds the area to the owning menu, the fixed CRAFT_AREA_ID and the two-slot input
            // view.
            super(menu, CRAFT_AREA_ID, area_inv, 1, INPUT_SLOTS);
        }

        @Override
        public boolean isCoalescedCrafting() { return true; }

        @Override @Nonnull
        @SuppressWarnings("unchecked")
        public <CA extends Container, RE extends Recipe<CA>> RecipeType<RE> getPrimaryRecipeType() {
            // The cast only adapts the generic signature; the result is always the
            // RecycleRecipeType singleton.
            return (RecipeType<RE>) RecycleRecipeType.get();
        }

        @Override
        public void craftAreaChanged() {
            super.craftAreaChanged();
            // Each area change is forwarded to the owning menu's m_38946_ unless the area reports
            // itself quiet, in which case the menu is not told.
            if (!this.isQuiet()) {
                super_menu().m_38946_();
            }
        }

    } //class CraftingArea

    /**
     * Player UI for interacting with the station.
     */
    public static final class Menu extends ModContraptionMenu<Tile> implements ICraftingAreaMenu {

        /**
         * Creation from a window id and the station's location.
         */
        public Menu(@Nonnull MenuType<?> type, int winid, List<NeighborDescription> LAFsies, Inventory playerInventory, @Nullable Level w, BlockPos p) {
            // Looks up the station Tile at the given level and position, then forces a result
            // update so the result slot is filled as soon as the menu exists, even before any
            // input changes.
            super(type, winid, LAFsies, playerInventory, false, (Tile)BlockSupport.getTile(w, p, Tile.class));
            this.slotsChanged(this._craftin_container, true);
        }

        /**
         * Creation around a known opener and station.
         */
        Menu(@Nonnull MenuType<?> type, Player opener, Tile tile) {
            super(type, opener, tile);
        }

        @Override
        protected boolean isSameTypeBlockEntity(BlockEntity blockEntity) {
            // Matches on block entity type rather than class, so only this station's entity counts
            // as the same type.
            return null!=blockEntity && blockEntity.m_58903_()==ModItems.liner_recycling_station_BE;
        }

        @Override
        protected void finishInit(Inventory playerInventory, Tile station) {

            // The input view, crafting area, output view, result container and opener are all
            // assigned before the base initialisation is called, so any slot setup it triggers
            // already has them.
            this._craftin = station.craftinInventory();
            this._craftin_container = new CraftingArea(this, this._craftin);

            this._outputs = station.outputsInventory();
            this._result_container = new ResultContainer();

            // The player taken from the inventory becomes the opener that the result slot and
            // slotsChanged use.
            this.__opener = playerInventory.f_35978_;

            super.finishInit(playerInventory, station);
        }

        @Override
        protected void addPlayerSlots(Inventory playerInventory, Tile station) {
            super.addPlayerSlots(playerInventory, station, 8, 144, 8, 86);
        }

        @Override
        protected void addContraptionSlots(Tile station) {
            // The contraption view starts at index 0 of the input view.
            super._contraption_view = new ContainerMenuBase.View(this._craftin, 0);

            int slotindex = 0;
            int x = 25;
            int y = 25;

            // Slot 0 sits at (25,25). It is a singleton slot with the "liners" background and the
            // name "xliner", which the Screen turns into the key "tooltip.auw.slot.xliner".
            this.m_38897_(withBG(new CraftingIngredientSlot(this._craftin_container, slotindex++, x, y).singleton(), "liners").named("xliner"));
            // Moves down one slot height plus a 3 pixel gap, so the second input sits at (25,46).
            y += 18+3;

            // Slot 1 is named "payment", which gives the hint key "tooltip.auw.slot.payment".
            this.m_38897_(new CraftingIngredientSlot(this._craftin_container, slotindex++, x, y).named("payment"));

            x = 117;
            y = 18;

            // Fills a grid of 2 columns by 3 rows from (117,18) in 18 pixel steps, one column at a
            // time. Menu slot 2 is output 0 at (117,18); menu slot 7 is output 5 at (135,54).
            for(int c=0; c<2; ++c) {
                for(int r=0; r<3; ++r) {
                    this.m_38897_(new TakeonlySlotItemHandler(this._outputs, slotindex-INPUT_SLOTS, x+c*18, y+r*18));
                    ++slotindex;
                }
            }

            x = 76;
            y = 36;
            // The result slot is created after the six outputs, at (76,36), with index RESULT_SLOT
            // and the opener as its player.
            var rslot = new CraftingResultSlot(this, this._craftin_container, this._result_container, RESULT_SLOT, x, y, this.__opener);
            // Recipe outputs beyond the main result go into the output inventory; whatever does
            // not fit is given back or dropped.
            rslot.extraOutputsTo(OutputDrop.into(this._outputs).orGivebackOrDrop());
            this.m_38897_(rslot);

            // Side inventory slots are added last, after the result slot.
            this.addSideInventorySlots(station.m_58904_(), station.m_58899_(), this.__opener);
        }

        //
        //                                   ICRAFTING-AREA MENU ACCESS
        //

        private static final void throwIfUnknownArea(short area_id) { if (!(area_id==CRAFT_AREA_ID)) throw new IllegalArgumentException("area id"); }
        /**
         * Only CRAFT_AREA_ID reports true; the accessors below use the same test and throw for any
         * other id.
         */
        public boolean hasCraftingArea(short area_id) { return (area_id==CRAFT_AREA_ID); }
        @Nonnull public ResultContainer getResultContainer(short area_id) { throwIfUnknownArea(area_id); return this._result_container; }
        @Nonnull @SuppressWarnings("unchecked")
        public <CA extends ICraftingArea> CA getCraftContainer(short area_id) { throwIfUnknownArea(area_id); return (CA)this._craftin_container; }

        /**
         * Catch crafting area changes to update the result.
         */
        @Override
        public void m_6199_(Container container) {
            // Only changes to this menu's crafting area trigger the unforced result update;
            // changes to any other container go to the base handling.
            if (container==this._craftin_container)
                this.slotsChanged(container, false);
            else
                super.m_6199_(container);
        }

        //generic update when crafting area changes
        private void slotsChanged(Container container, boolean forced_update) {
            // Ignores the container argument. It always recomputes from this menu's own area and
            // result container, using the station's level and the stored opener.
            var station = (Tile)super.ownerContraption();
            FastWorkstationLinkImpl.onCraftingAreaChanged(
                    station.m_58904_(), this.__opener,
                    this, this._craftin_container, this._result_container,
                    forced_update
                    );
        }

        /// like 'slotsChanged' but for bulk crafting completion ;-)
        @Override
        public void slotsBulkChanged(Level zone, Player player, Container container) {
            // Same update as slotsChanged, but with the given player instead of the opener, never
            // forced, and with the zone argument left unused.
            var station = (Tile)super.ownerContraption();
            FastWorkstationLinkImpl.onCraftingAreaChanged(
                    station.m_58904_(), player,
                    this, this._craftin_container, this._result_container,
                    false
                );
        }

        //
        //                                   INVENTORYPLAYERMENU OVERRIDE
        //

        private boolean transferToPlayerFromOther(Player player, int slot_number, ItemStack result_stack) {
            // Tries to merge the stack into the slot range of the viewed player inventory; the
            // boolean result reports whether the merge succeeded.
            var playerview = super.getViewedPlayer();
            return this.m_38903_(result_stack,
                    playerview.start_slotnumber(), playerview.end_slotnumber(),
                    true);
        }

        /**
         * Support shift-click of output slots back to player.
         */
        @Override
        @Nullable
        protected TriFunction<Player, Integer, ItemStack, Boolean> getOtherQuickTransferHandler(int slot_number) {
            // Menu slots 2 to 7, the outputs, get a handler that moves their stack to the player.
            // Slots 0, 1, 8 and any others return null and keep the default behaviour.
            return (slot_number>=INPUT_SLOTS && slot_number<TOTAL_SLOTS)?
                        (player,slot,result_stack)->this.transferToPlayerFromOther(player, slot, result_stack)
                  : null
                  ;
        }

        /**
         * Shift-click of the result slot goes through bulk crafting.
         */
        @Nonnull
        @Override
        public ItemStack m_7648_(Player player, int slot_number) {
            // Shift-clicking the result slot runs bulk crafting. The callback negates the transfer
            // result, so it returns true when the crafted stack could not be moved into the
            // player's inventory.
            if (slot_number==RESULT_SLOT) {
                return FastWorkstationLinkImpl.handleBulkCraft(
                        player.m_20193_(), player,
                        this,
                        this._craftin_container,
                        (CraftingResultSlot)this.m_38853_(slot_number),
                        (menu_,result_stack_)->(!this.transferToPlayerFromOther(player, RESULT_SLOT, result_stack_))
                    );
            }
            else {
                // Every other slot uses the base shift-click logic.
                return super.quickMoveStackImpl0(player, slot_number);
            }
        }

        private Player __opener;
        private InventoryItemsHandler _craftin;
        private ContraptionCraftingArea _craftin_container;
        private InventoryItemsHandler _outputs;
        private ResultContainer _result_container;

    } //public class Menu

    /**
     * Shared factory for both paths: the tile passes null neighbor descriptions, while the client
     * factory passes the list it read from the buffer.
     */
    static final Menu menu(int winid, @Nullable List<LineStationContainerMenu.NeighborDescription> LAFsies, Inventory inv, @Nullable Level w, BlockPos p) {
        return new Menu(MENUTYPE, winid, LAFsies, inv, w, p);
    }

    public static final void registerMenuType(IForgeRegistry<MenuType<?>> registry) {
        registry.register(ModInfo.r(NAME), IForgeMenuType.create((winid, inv, buf) -> {
            // The position must be read before the neighbor list, because openScreenFromServer
            // writes the position first and the descriptions after it.
            var at = buf.m_130135_();    //order matters!
            var LAFsies = LineStationContainerMenu.NeighborDescription.readList(buf);
            // The level comes from the inventory's player, and the Menu constructor uses it
            // together with the position to look up the Tile.
            return menu(winid, LAFsies, inv, inv.f_35978_.m_9236_(), at);
        }));
    }

    /**
     * The station block.
     */
    public static class Bluck extends ModContraptionBlock {

        public Bluck() {
            super(NAME, Blocks.f_50625_, SharedGlue.ITEM_AVAILABLE);
            // Registers this block's entity type and stores it in
            // ModItems.liner_recycling_station_BE. The Tile constructor and both type checks read
            // that field, so this block has to be built before any Tile.
            ModItems.liner_recycling_station_BE = IniRegistries.autoregisterBlockTile("armorunder", oid(), Tile::new, this);
        }

        //
        //                         TILE ENTITY
        //

        @Override
        public BlockEntity m_142194_(BlockPos loc, BlockState state) {
            return new Tile(loc, state);
        }

        @Override
        protected boolean isOwnedBlockEntity(BlockEntity blockEntity) {
            // Requires both the Tile class and the registered entity type. A null entity fails the
            // instanceof test, so ModContraptionBlock then answers PASS.
            return blockEntity instanceof Tile && blockEntity.m_58903_()==ModItems.liner_recycling_station_BE;
        }

        //
        //                             SERVER-SIDE
        //

        @Override
        protected void openScreenFromServer(Level zone, BlockPos pos, Player player, MenuProvider provider) {
            //Station location and neighbor descriptions are sent along with the open request.
            var tile = Objects.requireNonNull((Tile)provider);
            // The open request carries the position and then the neighbor descriptions, in the
            // order the registerMenuType reader expects. The provider must be this station's Tile,
            // and requireNonNull throws if it is null.
            NetworkHooks.openScreen(SharedGlue.getServerPlayerOrNull(player), tile, (buf)->{ buf.m_130064_(pos); tile.writeNeighborDescriptions(buf, player); });
        }

    } //public class Bluck

    /**
     * Client screen for the station.
     */
    @OnlyIn(Dist.CLIENT)
    public static final class Screen extends ModContraptionScreen<Menu> {

        public static final ResourceLocation BG = ModInfo.r("textures/gui/liner_recycling_station.png");

        public Screen(Menu menu, Inventory playerInventory, Component title) {
            // Shows the side inventories and uses a 176 by 168 layout matching the slot
            // coordinates in Menu.
            super(menu, playerInventory, title, BG, true, 176, 168);
        }

        @Override
        protected void m_7025_(PoseStack pstack, int mouseX, int mouseY) {
            final var player = this.getMinecraft().f_91074_;
            final var hovered = this.getSlotUnderMouse();

            //Hint for empty named ingredient slots when nothing is carried
            if (null!=player && player.f_36096_.m_142621_().m_41619_()
                    && null!=hovered && !hovered.m_6657_()
                    && hovered instanceof CraftingIngredientSlot ingredientSlot && ingredientSlot.getAssignedName()!=null) {
                // The key is built from the slot's assigned name; for example "payment" gives
                // "tooltip.auw.slot.payment".
                super.m_96602_(pstack, Strings.translatable("tooltip.auw.slot."+ingredientSlot.getAssignedName()), mouseX, mouseY);
            }
            // The base tooltip rendering still runs after the hint, whether or not the hint was
            // drawn.
            super.m_7025_(pstack, mouseX, mouseY);
        }

    } //class Screen

} //public class LinerRecyclingStation
