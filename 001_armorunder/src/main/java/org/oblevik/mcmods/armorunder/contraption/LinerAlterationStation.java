/*
 * Builds a station whose block entity stores eight input stacks: a liner at index 0, a binding at
 * index 1 and six materials at indices 2 to 7. The crafted output lives in a separate result
 * container. On opening, the block writes the position and then the neighbor descriptions into the
 * screen buffer, and the registered menu factory reads them back in that order to build the Menu.
 * The Menu wraps the tile's inventory in a CraftingArea and lays out the slots. On each input
 * change it passes the inputs and result container to
 * FastWorkstationLinkImpl.onCraftingAreaChanged, while shift-clicking the result runs
 * handleBulkCraft. The Screen adds a hint tooltip over empty named input slots.
 */
package org.oblevik.mcmods.armorunder.contraption;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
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
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.ObjectHolder;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.armorunder.ModTags;
import org.oblevik.mcmods.armorunder.item.LiningItem;
import org.oblevik.mcmods.armorunder.recipes.LinerAlterationRecipe;
import org.oblevik.mcmods.lib.IniRegistries;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.api.contraption.ICraftingArea;
import org.oblevik.mcmods.lib.api.contraption.ICraftingAreaMenu;
import org.oblevik.mcmods.lib.impl.InventoryItemsHandler;
import org.oblevik.mcmods.lib.impl.block.ContainerMenuBase;
import org.oblevik.mcmods.lib.impl.contraptions.LineStationContainerMenu;
import org.oblevik.mcmods.lib.impl.slot.ContraptionCraftingArea;
import org.oblevik.mcmods.lib.impl.slot.CraftingIngredientSlot;
import org.oblevik.mcmods.lib.impl.slot.CraftingResultSlot;
import org.oblevik.mcmods.lib.impl.slot.SimpleSlotHandler;
import org.oblevik.mcmods.lib.integration.FastWorkstationLinkImpl;

/**
 * Liner alteration station contraption: recipe type, BE (tile), menu, block
 * and screen. Hoppers or players feed the liner and its binding into the
 * first two input slots, and materials into the following six. The result
 * appears in the result slot when the inputs match a recipe.
 * 
 * @see LinerAlterationRecipe the recipe that does the alteration
 * @see ModContraptionBlock the block for the station
 * @see ModContraptionTile the station BE/tile used by the block
 * @see ModContraptionMenu the contraption crafting menu used by the tile
 * @see ModContraptionScreen the screen shown for the menu
 */
public class LinerAlterationStation {

    public static final String NAME = "liner_alteration_station";
    public static final String RECIPE_TYPE_NAME = ModInfo.rstring("liner_alteration");
    /**
     * The only crafting area id this menu answers to: hasCraftingArea is true only for 123, and
     * getResultContainer and getCraftContainer throw IllegalArgumentException for any other id.
     */
    public static final short CRAFT_AREA_ID = 123;
    public static final int LINER_SLOT = 0;
    public static final int BINDING_SLOT = 1;
    /**
     * Index 8 follows the eight stored inputs (0 to 7). It is the exclusive upper bound in
     * slot_isMaterials, is skipped by the Screen's hint, and is the slot number m_7648_ sends to
     * bulk crafting.
     */
    static final int RESULT_SLOT = 8;

    /**
     * Filled from the menu registry entry; menu() and Tile.writeNeighborDescriptions both pass it
     * on, so they rely on the registration done in registerMenuType.
     */
    @ObjectHolder(value = "armorunder:liner_alteration_station", registryName = "minecraft:menu")
    public static MenuType<Menu> MENUTYPE;

    /**
     * A single shared recipe type whose toString is the namespaced RECIPE_TYPE_NAME.
     * registerRecipeType registers INSTANCE under that same name, and CraftingArea reports it as
     * its primary type.
     */
    public static final class AlterationRecipeType implements RecipeType<LinerAlterationRecipe> {

        @Override
        public String toString() { return RECIPE_TYPE_NAME; }

        public static final AlterationRecipeType get() { return INSTANCE; }

        /**
         * Created when the nested class is loaded; get() always hands back this same object.
         */
        static final AlterationRecipeType INSTANCE = new AlterationRecipeType();

    }

    /**
     * Crafting area on the station contraption: the liner, binding and
     * material input slots.
     */
    public static final class CraftingArea extends ContraptionCraftingArea {

        /**
         * area_inv is the tile's own inventory as passed from Menu.finishInit.
         */
        public CraftingArea(AbstractContainerMenu menu, InventoryItemsHandler area_inv) {
            super(menu, CRAFT_AREA_ID, area_inv, 2, 4);
        }

        @Override
        public boolean isCoalescedCrafting() { return true; }

        @Override @Nonnull
        public <CA extends Container,RE extends Recipe<CA>> RecipeType<RE> getPrimaryRecipeType() {
            // Unchecked cast: whatever RE the caller infers, the one registered type is returned,
            // so callers must be prepared for LinerAlterationRecipe.
            return (RecipeType<RE>) AlterationRecipeType.get();
        }
    }

    public static final class Tile extends ModContraptionTile {

        public Tile(BlockPos loc, BlockState ini) {
            super(ModItems.liner_alteration_station_BE, loc, ini);
        }

        @Override
        public int INVENTORY_SLOT_COUNT() { return Menu.TOTAL_SLOT_COUNT(); }

        @Override
        public AbstractContainerMenu m_7208_(int winid, Inventory playerInventory, Player player) {
            // Builds the Menu with no neighbor descriptions and with this tile's level and
            // position, so the menu constructor finds this tile again through TILE_AT.
            return menu(winid, null, playerInventory, m_58904_(), m_58899_());
        }

        @Override
        public boolean isItemValidForSlot(int slot, ItemStack stack) {
            // Checks run in order: slots 2 to 7 accept any stack, slot 0 needs LiningItem.like and
            // slot 1 needs the ALLOWED_LINER_BINDINGS tag. Any other index, such as 8 or -1, is
            // rejected.
            if (Menu.slot_isMaterials(slot))
                return true;
            if (Menu.slot_isLiner(slot)) 
                return LiningItem.like(stack);
            if (Menu.slot_isBinding(slot)) 
                return stack.m_204117_(ModTags.ALLOWED_LINER_BINDINGS);
            return false;
        }

        /**
         * Called from Bluck.openScreenFromServer after the position is written; it builds a
         * separate Menu for the opening player through the package-private constructor to supply
         * the descriptions.
         */
        final void writeNeighborDescriptions(FriendlyByteBuf into, Player player) {
            writeNeighborDescriptions(into, player, 
                    ()->new Menu(MENUTYPE, player, this));
        }

    }

    public static final class Menu extends ModContraptionMenu<Tile> implements ICraftingAreaMenu {

        public static int TOTAL_SLOT_COUNT() { return 8; }

        // fixed GUI position for our crafting slots:
        static final int _MATERIALS_SLOT_X = 61;
        /**
         * The materials grid starts here, with 18-pixel spacing between its cells.
         */
        static final int _MATERIALS_SLOT_Y = 18;
        static final int _RESULT_SLOT_X= 131;
        static final int _RESULT_SLOT_Y = 36;

        /**
         * Called by MenuType.
         */
        public Menu(@Nonnull MenuType<?> type, int winid, List<LineStationContainerMenu.NeighborDescription> NDs, Inventory playerInventory, @Nullable Level w, BlockPos p) {
            // This is the path used by the registered factory and by Tile.m_7208_; the tile is
            // looked up from the level and position rather than passed in.
            super(type, winid, NDs, playerInventory, false, TILE_AT(w,p,Tile.class));
            // forced_update is true here, so the result slot reflects items already sitting in the
            // tile when the menu opens.
            slotsChanged(_inputs_container, true); // prime the result slot from the current inputs
        }

        /**
         * Called by hand.
         */
        Menu(@Nonnull MenuType<?> type, Player opener, Tile tile) {
            // Unlike the other constructor, this one does not refresh the result slot.
            super(type, opener, tile);
        }

        @Override
        protected boolean isSameTypeBlockEntity(BlockEntity aBE) {
            // Matches on the registered block entity type, so any other block entity, or null, is
            // treated as a different kind.
            return aBE!=null && aBE.m_58903_()==ModItems.liner_alteration_station_BE;
        }

        @Override
        protected void addPlayerSlots(Inventory playerInventory, Tile station) {
            addPlayerSlots(playerInventory, station, 8, 144, 8, 86); 
        }

        @Override
        protected void addContraptionSlots(Tile station) {
            // Layout: the liner is at (25,25) and the binding is 21 pixels below at (25,46). The
            // materials form two columns of three, filled column by column, so indices 2 to 4 are
            // on the left and 5 to 7 on the right. For example, index 6 is c=1, r=1 at (79,36).
            int slotindex = 0;
            int x = 25;
            int y = 25;
            // The names given here, and the "material" name below, make the Screen treat every
            // input slot as named for its hint tooltip.
            m_38897_(withBG(new CraftingIngredientSlot(_inputs_container, slotindex++, x, y).singleton(), "liners").named("xliner"));
            y += 21;
            m_38897_(withBG(new CraftingIngredientSlot(_inputs_container, slotindex++, x, y), "bindings").named("binding"));
            x = _MATERIALS_SLOT_X;
            y = _MATERIALS_SLOT_Y;
            for (int c = 0; c<2; ++c) {
                for (int r = 0; r<3; ++r) {
                    m_38897_(new CraftingIngredientSlot(_inputs_container, slotindex, x+c*18, y+r*18).named("material"));
                    ++slotindex;
                }
            }
            x = _RESULT_SLOT_X;
            y = _RESULT_SLOT_Y;
            // finishInit assigns _inputs_container, _result_container and __opener before
            // delegating to super.finishInit, and this line reads all three.
            m_38897_(new CraftingResultSlot(this, _inputs_container, _result_container, RESULT_SLOT, x, y, __opener));
            // Side inventory slots are added after the result slot, so they take later slot
            // numbers.
            addSideInventorySlots(station.m_58904_(), station.m_58899_(), __opener);
        }

        @Override
        protected void finishInit(Inventory playerInventory, Tile station) {
            _inputs_container = new CraftingArea(this, station.inventory());
            _result_container = new ResultContainer();
            // The Player held by playerInventory becomes the opener used for ordinary slot-change
            // refreshes and by the result slot.
            __opener = playerInventory.f_35978_;
            super.finishInit(playerInventory, station);
        }

        static final boolean slot_isLiner(int slot) { return slot==LINER_SLOT; }

        static final boolean slot_isBinding(int slot) { return slot==BINDING_SLOT; }

        /**
         * Exclusive on both ends, so it is true only for indices 2 to 7.
         */
        static final boolean slot_isMaterials(int slot) { return (slot>BINDING_SLOT && slot<RESULT_SLOT); }

        @Nullable
        static final String slot_getTipBit(int slot) {
            // Any index other than 0 or 1 falls back to "material", including out-of-range ones;
            // the Screen excludes RESULT_SLOT before calling this.
            return switch (slot) {
                case LINER_SLOT -> "xliner";
                case BINDING_SLOT -> "binding";
                default -> "material";
            };
        }

        //
        // ICraftingAreaMenu
        //

        private static final void throwIfUnknownArea(short area_id) {
            if (area_id!=CRAFT_AREA_ID)
                throw new IllegalArgumentException("area id");
        }

        @Override
        public boolean hasCraftingArea(short area_id)
            { return area_id==CRAFT_AREA_ID; }

        @Override @Nonnull
        public ResultContainer getResultContainer(short area_id) {
            throwIfUnknownArea(area_id);
            return _result_container;
        }

        @Override @Nonnull
        public <CA extends ICraftingArea> CA getCraftContainer(short area_id) {
            throwIfUnknownArea(area_id);
            // Unchecked cast to whatever ICraftingArea type the caller asks for; the stored object
            // is always a CraftingArea.
            return (CA)_inputs_container;
        }

        //
        // container cb
        //

        @Override // AbstractContainerMenu
        public void m_6199_(Container c) {
            // Ordinary container changes refresh without forcing.
            slotsChanged(c, false);
        }

        // shared by the menu callback and the constructor's forced refresh
        private void slotsChanged(Container c, boolean forced_update) {
            // Refreshes use the station's level and the opener, not whichever player triggered the
            // change.
            Tile station = (Tile)ownerContraption();
            FastWorkstationLinkImpl.onCraftingAreaChanged(station.m_58904_(), __opener, this, _inputs_container, _result_container, forced_update);
        }

        // BulkCrafting callback
        public void slotsBulkChanged(Level zone, Player player, Container c) {
            Tile station = (Tile)ownerContraption();
            // Unlike slotsChanged, this uses the player passed in by the bulk-craft caller. The
            // zone and c parameters are ignored, and the level comes from the station.
            FastWorkstationLinkImpl.onCraftingAreaChanged(station.m_58904_(), player, this, _inputs_container, _result_container, false);
        }

        private boolean transferToPlayerFromResult(Player player, ItemStack result_stack) {
            ContainerMenuBase.View playerview = getViewedPlayer();
            // Returns the boolean from m_38903_ over the viewed player's slot range,
            // start_slotnumber to end_slotnumber; the lambda in m_7648_ negates it.
            return this.m_38903_(result_stack, playerview.start_slotnumber(), playerview.end_slotnumber(), true);
        }

        @Override
        public ItemStack m_7648_(Player player, int slot_number) {
            // Only the result slot goes through handleBulkCraft, which is given the result slot
            // and a callback that tries to move each result stack into the player's slots. Every
            // other slot uses quickMoveStackImpl0.
            if (slot_number==RESULT_SLOT) 
                return FastWorkstationLinkImpl.handleBulkCraft(player.m_20193_(), player, this, _inputs_container, (CraftingResultSlot)this.m_38853_(slot_number), 
                                (menu_,result_stack_)->!transferToPlayerFromResult(player, result_stack_));
            else
                return super.quickMoveStackImpl0(player, slot_number);
        }

        // state

        private Player __opener;
        private ResultContainer _result_container;
        private ContraptionCraftingArea _inputs_container;
    }

    //
    // interfaces
    //

    static final Menu menu(int winid, @Nullable List<LineStationContainerMenu.NeighborDescription> NDs, Inventory inv, @Nullable Level w, BlockPos p) { 
        // Shared by Tile.m_7208_ and the registered factory; NDs is null on the first path and
        // read from the buffer on the second.
        return new Menu(MENUTYPE, winid, NDs, inv, w, p);
    }

    public static final void registerMenuType(IForgeRegistry<MenuType<?>> in) {
        in.register(ModInfo.r(NAME), 
            IForgeMenuType.create((winid,inv,buf)->{
                // Read order must match the write order in Bluck.openScreenFromServer, with the
                // position first and then the descriptions; changing one side without the other
                // breaks decoding.
                BlockPos at = buf.m_130135_();
                List<LineStationContainerMenu.NeighborDescription> NDs = LineStationContainerMenu.NeighborDescription.readList(buf);
                // The level comes from the Player held by the inventory.
                return menu(winid, NDs, inv, inv.f_35978_.m_9236_(), at);
            }));
    }

    public static final void registerRecipeType(IForgeRegistry<RecipeType<?>> in) {
        // The name string is parsed as a ResourceLocation, so it matches what
        // AlterationRecipeType.toString reports.
        in.register(new ResourceLocation(RECIPE_TYPE_NAME), AlterationRecipeType.INSTANCE);
    }

    //
    // blocks
    //

    public static class Bluck extends ModContraptionBlock {

        public Bluck() {
            super(NAME, Blocks.f_50625_, SharedGlue.ITEM_AVAILABLE);
            // Constructing the block registers the block entity type and stores it in ModItems.
            // The Tile constructor, isSameTypeBlockEntity and isOwnedBlockEntity all compare
            // against that field, so the block must be built before any Tile exists.
            ModItems.liner_alteration_station_BE = IniRegistries.autoregisterBlockTile("armorunder", oid(), Tile::new, this);
            LinerAlterationRecipe.check();
        }

        @Override // EntityBlock
        public BlockEntity m_142194_(BlockPos loc, BlockState ini) {
            return new Tile(loc, ini);
        }

        @Override
        protected boolean isOwnedBlockEntity(BlockEntity aBE) {
            // Both the class and the registered type must match; a Tile under another type is not
            // owned.
            return aBE instanceof Tile && aBE.m_58903_()==ModItems.liner_alteration_station_BE;
        }

        @Override
        protected void openScreenFromServer(Level zone, BlockPos pos, Player player, MenuProvider from) {
            // Throws NullPointerException for a null provider and ClassCastException if it is not
            // a Tile.
            Tile tile = (Tile)Objects.requireNonNull(from);
            NetworkHooks.openScreen(SharedGlue.getServerPlayerOrNull(player), tile, (buf)->{
                // Writes the position first, then the neighbor descriptions, mirroring the reader
                // in registerMenuType.
                buf.m_130064_(pos);
                tile.writeNeighborDescriptions(buf, player);
            });
        }
    }

    //
    // ui screen
    //

    @OnlyIn(Dist.CLIENT)
    public static final class Screen extends ModContraptionScreen<Menu> {
        /**
         * The texture path is built from NAME, so renaming the station also changes the expected
         * image file.
         */
        public static final ResourceLocation BG = ModInfo.r("textures/gui/" + NAME + ".png");

        public Screen(Menu menu, Inventory playerInventory, Component title) {
            super(menu, playerInventory, title, BG, true, 176, 168);
        }

        @Override
        protected void m_7025_(PoseStack pstack, int mouseX, int mouseY) {
            // hint for an empty named input slot while nothing is carried
            LocalPlayer player = getMinecraft().f_91074_;
            Slot slotobj = getSlotUnderMouse();
            if (player!=null && player.f_36096_.m_142621_().m_41619_() && slotobj!=null && !slotobj.m_6657_()) {
                int slot = slotobj.m_150661_();
                // The result slot and unnamed slots get no hint. The key is built from the slot's
                // tip bit, so slot 1 gives "tooltip.auw.slot.binding".
                if (slotobj instanceof SimpleSlotHandler sH && slot!=RESULT_SLOT && sH.getAssignedName()!=null) {
                    String wut = Menu.slot_getTipBit(slot);
                    super.m_96602_(pstack, Strings.translatable("tooltip.auw.slot."+wut), mouseX, mouseY);
                }
            }
            // Called in every case, so the regular tooltips are still drawn after any hint.
            super.m_7025_(pstack, mouseX, mouseY);
        }
    }

}
