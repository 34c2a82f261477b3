/*
 * Runs a workstation block where a player adds linings to armor pieces or strips them off, and
 * ties together its block, block entity, container menu, client screen and three server-side
 * button actions. The station holds 20 slots in rows of four: 0-3 hold armor pieces, 4-7 TLinings,
 * 8-11 cover, 12-15 outer and 16-19 inner XLinings, and row r in each group belongs to the same
 * equipment slot (slot % 4). Screen buttons send the block position and an action id to the
 * server. registerMenuType binds those ids to StripAction, MergeAction and ResetAction, which act
 * only in a server world on the Tile found at that position. The client menu is rebuilt from a
 * buffer that openScreenFromServer fills with the position and then the neighbor descriptions, the
 * order the menu factory reads them back.
 */
package org.oblevik.mcmods.armorunder.contraption;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.gui.widget.ExtendedButton;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.ObjectHolder;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.armorunder.item.LiningItem;
import org.oblevik.mcmods.armorunder.item.TLiningItem;
import org.oblevik.mcmods.armorunder.network.ButtonPressedActions;
import org.oblevik.mcmods.armorunder.network.ModMessages;
import org.oblevik.mcmods.armorunder.recipes.AlterationRecipeBase;
import org.oblevik.mcmods.armorunder.recipes.ArmorRecipes;
import org.oblevik.mcmods.armorunder.recipes.AutoregLinedArmorRecipe;
import org.oblevik.mcmods.armorunder.recipes.StripArmorLiningRecipe;
import org.oblevik.mcmods.armorunder.recipes.TLinedArmorRecipe;
import org.oblevik.mcmods.armorunder.recipes.XLinedArmorRecipe;
import org.oblevik.mcmods.lib.IniRegistries;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.impl.InventoryItemsHandler;
import org.oblevik.mcmods.lib.impl.KVPair;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.impl.contraptions.LineStationContainerMenu;
import org.oblevik.mcmods.lib.impl.slot.ArmorSlotHandler;
import org.oblevik.mcmods.lib.impl.slot.NopeSlotItemHandler;
import org.oblevik.mcmods.lib.impl.slot.SimpleSlotHandler;

public final class LinedArmorSmithingStation {

    /**
     * Used as the registry path of the menu, the block name and the GUI texture name, so all three
     * must stay in step.
     */
    public static final String NAME = "lined_armor_smithing_station";

    /**
     * Filled by the ObjectHolder from the menu entry that registerMenuType adds under
     * ModInfo.r(NAME); menu() and Tile both read it, so they depend on that registration having
     * run.
     */
    @ObjectHolder(registryName= "minecraft:menu", value= "armorunder:"+NAME)
    public static MenuType<Menu> MENUTYPE;

    /**
     * The neighbor list is null on the server path (Tile.m_7208_) and read from the buffer on the
     * client path.
     */
    static final Menu menu(final int winid,@Nullable final List<LineStationContainerMenu.NeighborDescription> LAFsies,final Inventory inv, @Nullable final Level w, final BlockPos p) {
        return new Menu(MENUTYPE,winid,LAFsies,inv,w,p);
    }

    public static final void registerMenuType(final IForgeRegistry<MenuType<?>> in) {
        // Client-side factory: reads the block position first and the neighbor list second,
        // matching the write order in Bluck.openScreenFromServer; changing one side without the
        // other breaks menu decoding.
        in.register(ModInfo.r(NAME), IForgeMenuType.create((winid,inv,buf) -> {
            final BlockPos at = buf.m_130135_();
            final List<LineStationContainerMenu.NeighborDescription> LAFsies = LineStationContainerMenu.NeighborDescription.readList(buf);
            // The level comes from the player held by the client inventory, so the menu looks up
            // the Tile in that player's level.
            return menu(winid,LAFsies,inv,inv.f_35978_.m_9236_(),at);
        }));
        // set up the server handlers now...
        ButtonPressedActions.set(ButtonPressedActions.STRIP_ARMOR_ALTERATIONS,(at,player,unusedArgs)-> StripAction.doStripArmorpieces((BlockPos)at,(Player)player,(int[])unusedArgs));
        // Merge and reset are bound as method references with the same (position, player, int
        // array) shape the strip lambda above casts its arguments to; the int arrays sent by the
        // screen are empty.
        ButtonPressedActions.set(ButtonPressedActions.APPLY_ARMOR_ALTERATIONS,MergeAction::doMerge);
        ButtonPressedActions.set(ButtonPressedActions.RESET_ALTERATION_SCREEN,ResetAction::doClear);
    }

    /* CONTROLLER */

    public static final class Bluck extends ModContraptionBlock {

        /**
         * Registers the Tile block entity type for this block and stores it in
         * ModItems.lined_armor_smithing_BE, which Tile's constructor and both ownership checks
         * compare against, so this block must be built before any Tile exists.
         */
        public Bluck() {
            super(NAME,Blocks.f_50625_);
            ModItems.lined_armor_smithing_BE = IniRegistries.autoregisterBlockTile("armorunder",oid(),Tile::new,new Block[]{this});
        }

        @SuppressWarnings("unused")
        public BlockEntity m_142194_(final BlockPos loc,final BlockState ini) {
            return new Tile(loc,ini);
        }

        protected boolean isOwnedBlockEntity(final @Nullable BlockEntity aBE) {
            // Needs both the Tile class and the registered block entity type, so a Tile registered
            // under another type is not treated as owned.
            return aBE instanceof Tile && aBE.m_58903_()==ModItems.lined_armor_smithing_BE;
        }

        /**
         * The provider is expected to be this block's Tile; requireNonNull makes a null provider
         * fail here instead of inside the network call.
         */
        protected void openScreenFromServer(final Level zone, final BlockPos pos, final Player player, final MenuProvider from) {
            final Tile tile = Objects.requireNonNull((Tile)from);
            NetworkHooks.openScreen(SharedGlue.getServerPlayerOrNull(player),tile, buf-> {
                // Position is written before the neighbor descriptions; registerMenuType's factory
                // reads them in this order.
                buf.m_130064_(pos);
                tile.writeNeighborDescriptions(buf,player);
            });
        }
    }

    public static final class Tile extends ModContraptionTile {

        @Override
        public int INVENTORY_SLOT_COUNT() {
            // Tied to the menu's count so the inventory and the workboard slots cannot disagree in
            // size.
            return Menu.TOTAL_SLOT_COUNT();
        }

        @SuppressWarnings("unused")
        public Tile(final BlockPos loc, final BlockState ini) {
            super(ModItems.lined_armor_smithing_BE,loc,ini);
        }

        public AbstractContainerMenu m_7208_(final int winid, final Inventory playerInventory, final Player player) {
            // Server-side menu: passes no neighbor list, which only the client copy receives from
            // the buffer.
            return menu(winid,null,playerInventory,m_58904_(),m_58899_());
        }

        @Override
        public boolean isItemValidForSlot(final int slot,final ItemStack stack) {
            boolean _Tlinings_enabled = StationAction.allowTLinings();
            if (!Menu.slot_isWorkboard(slot)) return true;
            EquipmentSlot eqslot = Menu.slot_getEquipType(slot);
            if (Menu.slot_isArmorpiece(slot)) return Armory.isLiningAllowed(stack,eqslot,true);
            else if (Menu.slot_isTLining(slot)) {
                return _Tlinings_enabled && TLiningItem.like(stack) &&
                        ((Armory.WearableLining.ILiningItem)stack.m_41720_()).allowedIn(eqslot,stack);
            }
            //next we know it's an XLining slot...
            boolean smart_lining = LiningItem.like(stack);
            if (smart_lining) {
                Armory.XLining.Layer slotLayer = Menu.slot_getLayer(slot);
                Armory.WearableLining.ILiningItem liningitem = (Armory.WearableLining.ILiningItem)stack.m_41720_();
                final Armory.XLining type = liningitem.getLiningId(stack);
                // With TLinings disabled, the temperature regulator lining is refused in the
                // XLining slots as well.
                if (!_Tlinings_enabled && type==Armory.XLining.TEMPERATURE_REGULATOR) {
                    smart_lining = false;
                }
                else {
                    smart_lining = XLinedArmorRecipe.isAllowedLining(type,stack.m_41720_(),true)
                            && liningitem.allowedIn(eqslot,stack) && type.layer().isCompatible(slotLayer);
                }
            }
            return smart_lining;
        }

        final void writeNeighborDescriptions(final FriendlyByteBuf into,final Player player) {
            // Builds a throwaway Menu for this player so the parent writer can describe neighbors
            // as that menu would see them.
            writeNeighborDescriptions(into,player, ()-> new Menu(MENUTYPE,player,this));
        }
    }

    public static final class Menu extends ModContraptionMenu<Tile> {

        public static int TOTAL_SLOT_COUNT() {
            // 4 armor + 4 TLining + 3 layers of 4 XLining slots = 20.
            return 20;
        }

        public Menu(final @Nonnull MenuType<?> type,final int winid,final List<LineStationContainerMenu.NeighborDescription> LAFsies,final Inventory playerInventory,@Nullable final Level w,final BlockPos p) {
            // Client constructor: the Tile is looked up from level and position, so w may be null
            // here.
            super(type, winid, LAFsies, playerInventory, false, TILE_AT(w,p,Tile.class));
        }

        @SuppressWarnings("unused")
        Menu(final @Nonnull MenuType<?> type,final Player opener,final Tile tile) {
            super(type,opener,tile);
        }

        @Override
        protected void addPlayerSlots(final Inventory playerInventory,final Tile station) {
            addPlayerSlots(playerInventory,station,8, GUI_HOTBAR_YPOS,8, GUI_PLAYER_YPOS);
        }

        protected boolean isSameTypeBlockEntity(@Nullable final BlockEntity aBE) {
            return aBE!=null && aBE.m_58903_()==ModItems.lined_armor_smithing_BE;
        }

        @Override
        protected void addContraptionSlots(final Tile station) {
            boolean _Tlinings_enabled = StationAction.allowTLinings();
            InventoryItemsHandler items = station.inventory();
            int slotindex = 0;
            //armorpieces
            int x = 36, y = 18;
            for (int r=0; r<4; ++r, ++slotindex) {
                // Armor slots get the equipment type of their row and a background keyed by the
                // same tip bit the tooltip uses.
                m_38897_(withBG(new ArmorSlotHandler(items,slotindex,slot_getEquipType(r),x,y+r*18).named("armor"),slot_getTipBit(slotindex)));
            }
            //tlining slots
            x = 104; y = 22;
            for (int r=0; r<4; ++r, ++slotindex) {
                // With TLinings disabled the four TLining indices still exist but use
                // NopeSlotItemHandler, so slot numbering does not shift.
                m_38897_(_Tlinings_enabled? new SimpleSlotHandler(items,slotindex,x,y+r*18).named("tliner")
                        : new NopeSlotItemHandler(items,slotindex,x,y+r*18).named("tliner"));
            }
            //xlining slots
            //layer1: 1 column of slots on left side of armor column
            x = 8; y = 22;
            for (int r=0; r<4; ++r, ++slotindex) {
                m_38897_(new SimpleSlotHandler(items,slotindex,x,y+r*18).named("xliner"));
            }
            //layers 2+3: one column each, side by side
            x = 64;
            for (int c=0; c<2; ++c) {
                for (int r=0; r<4; ++r, ++slotindex) {
                    // Column c=0 gives slots 12-15 (outer) and c=1 gives 16-19 (inner), matching
                    // slot_getLayer.
                    m_38897_(new SimpleSlotHandler(items,slotindex,x+c*18,y+r*18).named("xliner"));
                }
            }
            // Reads __opener, which finishInit assigns before delegating to the parent.
            addSideInventorySlots(station.m_58904_(),station.m_58899_(),__opener);
        }

        @Override
        protected void finishInit(final Inventory playerInventory,final Tile station) {
            // Assigned before the parent call so anything the parent init triggers already sees
            // the opener.
            __opener = playerInventory.f_35978_;
            super.finishInit(playerInventory,station);
        }

        final static boolean slot_isWorkboard(final int slot) {
            // Covers only the station's own 20 slots; higher indices in the menu belong to the
            // player or side inventories.
            return slot>=0&&slot<20;
        }
        final static boolean slot_isArmorpiece(final int slot) { return slot>=0&&slot<4; }
        final static boolean slot_isTLining(final int slot) { return slot>=4&&slot<8; }
        /**
         * Returns null for slots 0-7 and for anything outside the station, so callers use it only
         * on XLining indices.
         */
        @Nullable final static Armory.XLining.Layer slot_getLayer(final int slot) {
            Armory.XLining.Layer layer = null;
            if (slot>=8&&slot<12) layer = Armory.XLining.Layer.COVER;
            else if (slot>=12&&slot<16) layer = Armory.XLining.Layer.OUTER;
            else if (slot>=16&&slot<20) layer = Armory.XLining.Layer.INNER;
            return layer;
        }
        final static EquipmentSlot slot_getEquipType(final int slot) {
            // Uses the row within each group of four, so slots 2, 6, 10, 14 and 18 all map to
            // LEGS.
            EquipmentSlot slot2; switch (slot%4) {
                case 0: slot2=EquipmentSlot.HEAD; break;
                case 1: slot2=EquipmentSlot.CHEST; break;
                case 2: slot2=EquipmentSlot.LEGS; break;
                default: slot2=EquipmentSlot.FEET; break;
            }
            return slot2;
        }
        @Nullable final static String slot_getTipBit(final int slot) {
            String s;
            // Any index not listed, including 16-19, falls to the default "xlining.inner"; the
            // screen only asks for workboard slots.
            switch (slot) {
                case 0: s="helmet"; break; case 1: s="chestplate"; break; case 2: s="leggings"; break; case 3: s="boots"; break;
                case 4: case 5: case 6: case 7: s="tlining"; break;
                case 8: case 9: case 10: case 11: s="xlining.cover"; break;
                case 12: case 13: case 14: case 15: s="xlining.outer"; break;
                default: s="xlining.inner";
            }
            return s;
        }

        private Player __opener;
        /**
         * Both match the TLining column placed in addContraptionSlots (x=104, y=22) so the screen
         * can overlay those slots.
         */
        static final int VSHIFT = 22;
        static final int TLINER_XPOS = 104;
        /**
         * Y offsets for the hotbar and the main player inventory, passed to addPlayerSlots.
         */
        private static final int GUI_HOTBAR_YPOS = 166;
        private static final int GUI_PLAYER_YPOS = 108;

        public ItemStack m_7648_(final Player player,final int slot_number) { return super.quickMoveStackImpl0(player,slot_number); }
    }

    @OnlyIn(Dist.CLIENT)
    public static final class Screen extends ModContraptionScreen<Menu> {

        public static final ResourceLocation BG = ModInfo.r("textures/gui/"+NAME+".png");
        public Screen(final Menu menu,final Inventory playerInventory,final Component title) {
            // 176 by 190 is the texture area the GUI draws from BG.
            super(menu,playerInventory,title,BG,true,176,190);
            super.f_96546_ = true;
        }

        protected void m_7856_() {
            super.m_7856_();
            // The block position is taken once from the menu's owning Tile and captured by all
            // three button handlers.
            final BlockPos at = ((Tile)m_6262_().ownerContraption()).m_58899_();
            // Buttons stack down one column: y = 22, then 22+18+4 = 44, then 66.
            int x =131, y = 22, w = 36, h = 18;
            stripButton = m_142416_(new ExtendedButton(super.f_97735_+x,super.f_97736_+y,w,h,Strings.text("Strip"),btn-> {
                // Marks the click as handled so the next m_6348_ call is swallowed instead of
                // reaching the slots.
                _clickHandled = true;
                ModMessages.sendButtonPressedToServer(at,ButtonPressedActions.STRIP_ARMOR_ALTERATIONS,new int[0]);
            }));
            y += h+4;
            applyButton = m_142416_(new ExtendedButton(super.f_97735_+x,super.f_97736_+y,w,h,Strings.text("Apply"),btn-> {
                _clickHandled = true;
                ModMessages.sendButtonPressedToServer(at,ButtonPressedActions.APPLY_ARMOR_ALTERATIONS,new int[0]);
            }));
            y += h+4;
            clearButton = m_142416_(new ExtendedButton(super.f_97735_+x,super.f_97736_+y,w,h,Strings.text("Clear"),btn-> {
                _clickHandled = true;
                ModMessages.sendButtonPressedToServer(at,ButtonPressedActions.RESET_ALTERATION_SCREEN,new int[0]);
            }));
        }

        /**
         * Shows a hint tooltip over empty workboard slots.
         * @param pstack The pose stack
         * @param mouseX Mouse x
         * @param mouseY Mouse y
         */
        protected void m_7025_(final PoseStack pstack,final int mouseX,final int mouseY) {
            // The hint is drawn only when the checks on the player's menu and on the slot under
            // the mouse pass, and the slot is a named station slot. Example: slot 14 gives the key
            // "tooltip.auw.slot.xlining.outer". The parent tooltip is drawn in every case.
            LocalPlayer player = this.getMinecraft().f_91074_;
            Slot slotobj = this.getSlotUnderMouse();
            if (player!=null && player.f_36096_.m_142621_().m_41619_() && slotobj!=null && !slotobj.m_6657_()) {
                int slot = slotobj.m_150661_();
                if (slotobj instanceof SimpleSlotHandler sH && (Menu.slot_isWorkboard(slot) && sH.getAssignedName()!=null)) {
                    String wut = Menu.slot_getTipBit(slot);
                    super.m_96602_(pstack,Strings.translatable("tooltip.auw.slot."+wut,new Object[0]),mouseX,mouseY);
                }
            }
            super.m_7025_(pstack,mouseX,mouseY);
        }

        protected void m_7286_(final PoseStack pstack,final float partialTicks,final int mouseX,final int mouseY) {
            super.m_7286_(pstack,partialTicks,mouseX,mouseY);
            // When TLinings are disabled, a 16 by 16 patch from the texture column just right of
            // the GUI width is drawn over each of the four TLining slots.
            if (!StationAction.allowTLinings()) {
                for (int r=0; r<4; ++r) {
                    m_93228_(pstack,getGuiLeft()+Menu.TLINER_XPOS,getGuiTop()+Menu.VSHIFT+r*18,getXSize(),0,16,16);
                }
            }
        }

        /**
         * Returns true once and clears the flag after a button handler ran, so that click is not
         * also passed to the parent; otherwise defers to it.
         */
        public boolean m_6348_(final double mouseX,final double mouseY,final int button) {
            if (_clickHandled) {
                _clickHandled = false;
                return true;
            }
            return super.m_6348_(mouseX,mouseY,button);
        }
        Button stripButton, applyButton, clearButton;
        boolean _clickHandled;
    }

    /* SERVER POWER INNARDSZ (server exec of screen button actions) */

    public static final class StripAction extends StationAction {

        /**
         * For each armor slot 0-3 holding a strippable piece, next() is called repeatedly; per the
         * inline note each call removes one layer, leaving the edited piece as the key and the
         * removed lining as the value, which stackStripped routes. The slot is written back only
         * when the key is no longer the original stack object.
         */
        private static final void doStripArmorpieces(final InventoryItemsHandler iH,final Player player) {
            KVPair<ItemStack,ItemStack> stripped = KVPair.empty();
            for (int armor_slot=0; armor_slot<4; ++armor_slot) {
                ItemStack armorpiece = iH.getStackInSlot(armor_slot);
                if (!armorpiece.m_41619_() && StripArmorLiningRecipe.isStrippable(armorpiece)) {
                    stripped.re_keyed(armorpiece);
                    while (StripArmorLiningRecipe.next(stripped.key(),true,stripped)) { //.pops each layer, leaves edited stack in key
                        stackStripped(iH,armor_slot,stripped.value(),player);
                    }
                    if (stripped.key()!=armorpiece) {
                        iH.setStackInSlot(armor_slot,stripped.key());
                    }
                }
            }
        }

        private static final boolean stackStripped(final InventoryItemsHandler iH,final int armor_slot,final ItemStack stripped,final Player player) {
            //try the tlining, cover, outer and inner slots in turn; what's left goes to player
            boolean overflow = false;
            int liner_slot = armor_slot;
            ItemStack left = stripped;
            liner_slot += 4; //tlining
            if (!left.m_41619_()) left = iH.insertItem(liner_slot,left,false);
            liner_slot += 4; //n cover
            if (!left.m_41619_()) left = iH.insertItem(liner_slot,left,false);
            liner_slot += 4; //n outer
            if (!left.m_41619_()) left = iH.insertItem(liner_slot,left,false);
            liner_slot += 4; //n inner
            if (!left.m_41619_()) left = iH.insertItem(liner_slot,left,false);
            if (!left.m_41619_()) { //total inventory overflow, this is overflow stack
                SharedGlue.giveStrictItemToPlayer(player,left);
                overflow = true;
            }
            return overflow;
        }

        public static final void doStripArmorpieces(final BlockPos at,final Player player,int[] unused_args) {
            // Does nothing outside a server world or when no Tile is at the position; the int
            // array is not read.
            if (SharedGlue.isaServerWorld(player)) {
                Tile station = BlockSupport.getTile(player.m_20193_(),at,Tile.class);
                if (station!=null) {
                    doStripArmorpieces(station.inventory(),player);
                }
            }
        }
    }

    public static final class MergeAction extends StationAction {

        /**
         * The merge recipe depends on the lining id: the temperature regulator gets the Autoreg
         * recipe built from the liner stack, every other id gets an XLining recipe whose value is
         * 1 when the id has values and 0 otherwise. The loop offers the recipe a separate one-item
         * stack built from the liner, and on each success counts an edit, consumes one liner and
         * stores the new armor piece. It stops when the recipe refuses or the liner runs out.
         * Example: three liners with two accepted gives 2 edits and one liner left.
         */
        private static int mergeXLiner(final Armory.XLining.Layer into_layer, final KVPair<ItemStack,ItemStack> inout) {
            ItemStack liner = inout.value();
            Armory.WearableLining.ILiningItem liningitem = (Armory.WearableLining.ILiningItem)liner.m_41720_();
            final Armory.XLining id = liningitem.getLiningId(liner);
            final int value = id.hasValues()?1:0;
            AlterationRecipeBase mergerer;
            if (id==Armory.XLining.TEMPERATURE_REGULATOR) {
                mergerer = AutoregLinedArmorRecipe.mergerer(liner,into_layer);
            }
            else {
                mergerer = XLinedArmorRecipe.mergerer(new Armory.XLining.Def(id,value),into_layer);
            }
            int edits = 0;
            do { //0.armorpiece, rest.consumed...
                KVPair<ItemStack,ItemStack> inout_1 = KVPair.of(inout.key(),inout.value().m_255036_(1));
                if (!mergerer.merge(inout_1)) {
                    break;
                }
                else {
                    ++edits;
                    liner = inout.value();
                    liner.m_41774_(1);
                    inout.set(inout_1.key(),liner.m_41619_()?ItemStack.f_41583_:liner);
                }
            } while (!inout.value().m_41619_());
            return edits;
        }

        /**
         * Works on copies of the armor piece and liner, so the workboard changes only when at
         * least one merge succeeded; then both slots are written back.
         */
        private static int mergeXLiner(final Armory.XLining.Layer into_layer,final int liner_slot,final int armor_slot,final InventoryItemsHandler iH) {
            int edits = 0;
            List<ItemStack> workboard = iH.contents();
            ItemStack liner = workboard.get(liner_slot);
            if (!liner.m_41619_()) { //attemt to merge complete stack
                ItemStack armorpiece = workboard.get(armor_slot);
                KVPair<ItemStack,ItemStack> inout = KVPair.of(armorpiece.m_41777_(),liner.m_41777_()); //inout.[0]=key=>out.[0]; inout.[1]=value=>out.[1]
                if ((edits = mergeXLiner(into_layer,inout)) > 0) {
                    workboard.set(liner_slot,inout.value());
                    workboard.set(armor_slot,inout.key());
                }
            }
            return edits;
        }

        /**
         * TLining recipe is chosen by the row's equipment type. Unlike the XLining path, the liner
         * taken from the workboard is reduced in place and both slots are written back after every
         * accepted merge.
         */
        private static int mergeTLiner(final int liner_slot,final int armor_slot,final InventoryItemsHandler iH) {
            int edits = 0;
            List<ItemStack> workboard = iH.contents();
            ItemStack liner = workboard.get(liner_slot);
            if (!liner.m_41619_()) {
                EquipmentSlot eqslot = Menu.slot_getEquipType(armor_slot);
                final AlterationRecipeBase mergerer = TLinedArmorRecipe.mergerer(eqslot);
                do { //0.armorpiece, rest.consumed...
                    ItemStack armorpiece = workboard.get(armor_slot);
                    // Existing note applies: the recipe gets a separate stack, never the liner in
                    // the workboard.
                    KVPair<ItemStack,ItemStack> inout = KVPair.of(armorpiece.m_41777_(),liner.m_255036_(1)); //must not give shared stack to recipe...
                    if (!mergerer.merge(inout)) {
                        break;
                    }
                    else {
                        ++edits;
                        liner.m_41774_(1);
                        if (liner.m_41619_()) liner = ItemStack.f_41583_;
                        workboard.set(liner_slot,liner);
                        workboard.set(armor_slot,inout.key());
                    }
                } while (!liner.m_41619_());
            }
            return edits;
        }

        /**
         * Only armor pieces that ArmorRecipes reports as unaltered are processed, and that check
         * is made once per row before its merges. Each row merges cover, outer and inner XLinings
         * first, then the TLining if allowed. Example: armor slot 3 (feet) uses slots 11, 15, 19
         * and then 7. The station's m_6596_ is called only when some edit happened.
         */
        private static final int doMergeLiners(final Tile station, final Player player) {
            InventoryItemsHandler iH = station.inventory();
            int edits = 0;
            for (int armor_slot=0; armor_slot<4; ++armor_slot) {
                ItemStack armorpiece = iH.getStackInSlot(armor_slot);
                if (!armorpiece.m_41619_() && ArmorRecipes.isUnaltered(armorpiece)) {
                    int liner_slot = armor_slot+8; //cover
                    edits += mergeXLiner(Armory.XLining.Layer.COVER,liner_slot,armor_slot,iH);
                    liner_slot += 4; //outer
                    edits += mergeXLiner(Armory.XLining.Layer.OUTER,liner_slot,armor_slot,iH);
                    liner_slot += 4; //inner
                    edits += mergeXLiner(Armory.XLining.Layer.INNER,liner_slot,armor_slot,iH);
                    liner_slot = armor_slot+4; //TLinings
                    if (allowTLinings()) edits += mergeTLiner(liner_slot,armor_slot,iH);
                }
            }
            if (edits > 0) station.m_6596_();
            return edits;
        }

        public static final void doMerge(final BlockPos at,final Player player,int[] unused_args) {
            // Same guards as strip: server world only, silently ignored when the Tile is gone.
            if (SharedGlue.isaServerWorld(player)) {
                Tile station = BlockSupport.getTile(player.m_20193_(),at,Tile.class);
                if (station!=null) {
                    doMergeLiners(station,player);
                }
            }
        }
    }

    public static final class ResetAction extends StationAction {

        /**
         * Every index up to TOTAL_SLOT_COUNT passes the workboard check, so all 20 station slots
         * are wiped and their contents handed to the player.
         */
        public static final void doClear(final BlockPos at,final Player player,int[] unused_args) {
            if (SharedGlue.isaServerWorld(player)) {
                Tile station = BlockSupport.getTile(player.m_20193_(),at,Tile.class);
                if (station!=null) {
                    InventoryItemsHandler iH = station.inventory();
                    for (int i=0, N=Menu.TOTAL_SLOT_COUNT(); i<N; i++) {
                        if (Menu.slot_isWorkboard(i)) {
                            ItemStack left = iH.wipeStackInSlot(i);
                            SharedGlue.giveStrictItemToPlayer(player,left);
                        }
                    }
                }
            }
        }

    }
}
