package org.oblevik.mcmods.smarthoppers.contraptions;

import net.minecraft.util.math.AxisAlignedBB;

/**
 * All your GUI measurement related needs ... in one tidy place.
 * 
 * 
 * @see Contraptions
 */
public final class ContraptionMeasurements {

	/**Pixel size of one inventory slot in both dimensions.*/
	public static final int SLOT_W = 18, SLOT_H = SLOT_W;

	/**X pos (pixels) of custom hopper GUI name when using the standard template.*/
	public static final int HOPPER_NAME_GUI_XPOS = 8;
	/**Y pos (pixels) of custom hopper GUI name when using the standard template.*/
	public static final int HOPPER_NAME_GUI_YPOS = 6;
	/**Width of a hopper GUI when using the standard template.*/         
	public static final int HOPPER_GUI_W = 176;

	/**X pos (pixels) of crafting/crafter GUI name when using the standard template.*/
	public static final int CRAFT_TABLE_NAME_GUI_XPOS = 8; 
	/**Y pos (pixels) of crafting/crafter GUI name when using the standard template.*/
	public static final int CRAFT_TABLE_NAME_GUI_YPOS = 6;
	/**Width of a crafting/crafter GUI when using the standard template.*/         
	public static final int INVENTORY_GUI_W = 176;
	/**Y-axis offset from the player guis positions of an arbitrary GUI title.*/
	public static final int INVENTORY_NAME_Y_OFFSET = 95;
	/**X pos (pixels) of an arbitrary GUI name when using the standard template.*/
	public static final int INVENTORY_NAME_XPOS = 8;

	/**Generic color to display GUI text foreground.*/
	public static final int DARK_GRAY = 4210752;
	/**Alternate color to show troubling conditions with a piece of gui text.*/
	public static final int BAD_STATE_COLOR = 0x7602D0;         //error message
	/**Color to make a GUI lable text stand out visually.*/
	public static final int WHITE_TITLE_COLOR = 0xF5F5F5;       //stand out

	/**A standard 9 column (rather than the default full width 13) slot grid count.*/
	public static final int LITE_COLUMN_COUNT = 9;
	/**A standard 1 high slot grid count.*/
	public static final int LITE_ROW_COUNT = 1;
	/**A standard GUI height using the lite inventory template.*/
	public static final int LITE_GUI_H = 115 + LITE_ROW_COUNT * SLOT_H;
	/**A standard GUI top-left slot x starting pos using the lite inventory template.*/
	public static final int LITE_XPOS = 8;
	/**A standard GUI top-left slot y starting pos using the lite inventory template.*/
	public static final int LITE_YPOS = 20;
	/**A standard player hot-bar y starting pos using the lite inventory template.*/
	public static final int LITE_HOTBAR_YPOS = LITE_YPOS + 4 * SLOT_H + 17;                 //never use hardcoded nums, OK
	/**A standard player inventory y top-left starting pos using the lite inventory template.*/
	public static final int LITE_PLAYER_YPOS = LITE_HOTBAR_YPOS - 58;                       //never use hardcoded nums, OK

	/**A standard 9 column (the GUI width of 176 px) slot grid count.*/
	public static final int FULL_COLUMN_COUNT = 9;
	/**A standard 3 high slot grid count.*/
	public static final int FULL_ROW_COUNT = 3;
	/**A standard GUI height using the full inventory template.*/
	public static final int FULL_GUI_H = 112 + FULL_ROW_COUNT * SLOT_H;
	/**A standard GUI top-left slot x starting pos using the full inventory template.*/
	public static final int FULL_XPOS = 8;
	/**A standard GUI top-left slot y starting pos using the full inventory template.*/
	public static final int FULL_YPOS = 17;
	/**A standard player hot-bar y starting pos using the full inventory template.*/
	public static final int FULL_HOTBAR_YPOS = FULL_YPOS + 3 * SLOT_H + 71;                 //never use hardcoded nums, OK
	/**A standard player inventory y top-left starting pos using the full inventory template.*/
	public static final int FULL_PLAYER_YPOS = FULL_HOTBAR_YPOS - 58;                       //never use hardcoded nums, OK

	/**Standard slot column count when using the Ten or Two or Two inventory panel template.*/
	public static final int ToT_COLUMN_COUNT = FULL_COLUMN_COUNT;
	/**Standard slot row count when using the Ten or Two or Two inventory panel template.*/
	public static final int ToT_ROW_COUNT = 2;
	/**Standard slot cell count when using the Ten or Two or Two inventory panel template.*/
	public static final int ToT_SLOT_COUNT = ToT_COLUMN_COUNT * ToT_ROW_COUNT;              //rows * cols
	/**Y-size (in pixels) of the standard Ten or Two or Two GUI panel.*/
	public static final int ToT_GUI_H = 112 + ToT_ROW_COUNT * SLOT_H;
	/**Y-position (in pixels) of the standard variable sized inventory panel's hotbar row.*/
	public static final int ToT_HOTBAR_YPOS = 124;
	/**Y-position (in pixels) of the standard variable sized inventory panel's main inventory area.*/
	public static final int ToT_PLAYER_YPOS = ToT_HOTBAR_YPOS - 58;                       //logicize
	/**Y-position (in pixels) of the standard variable sized inventory panel's crafter inventory slots.*/
	public static final int ToT_YPOS = 17;                                                  //logicize
	/**X-position (in pixels) of the standard variable sized inventory panel's crafter inventory slots.*/
	public static final int ToT_XPOS = 8;                                                   //logicize

	/**
	 * Jmbo craft table hotbar row; the player area below sits 58 px above it (204 - 58 = 146), the
	 * same gap the other templates derive from HOTBAR_YPOS - 58.
	 */
	public static final int JMBO_CRAFT_TABLE_HOTBAR_YPOS = 204;
	/**
	 * Keep this 58 px above JMBO_CRAFT_TABLE_HOTBAR_YPOS if either value moves.
	 */
	public static final int JMBO_CRAFT_TABLE_PLAYER_YPOS = 146;

	/**Max extended slot column count when using the Jmbo inventory panel template.*/
	public static final int JMBO_COLUMN_COUNT = 13;
	/**Max extended slot row count when using the Jmbo inventory panel template.*/
	public static final int JMBO_ROW_COUNT = 7;
	/**Extra tall size (in pixels) of the Jmbo GUI panel.*/
	public static final int JMBO_GUI_H = 240;
	/**Extra wide size (in pixels) of the Jmbo GUI panel.*/
	public static final int JMBO_GUI_W = 248;
	/**Far-left x-position (in pixels) of the Jmbo inventory panel slots.*/
	public static final int JMBO_XPOS = 8;
	/**Far-top y-position (in pixels) of the Jmbo inventory panel slots.*/
	public static final int JMBO_YPOS = 18;
	/**Y-position (in pixels) of the Jmbo inventory panel's hotbar row.*/
	public static final int JMBO_HOTBAR_YPOS = 216;
	/**X-position (in pixels) of the Jmbo inventory panel's hotbar row.*/
	public static final int JMBO_HOTBAR_XPOS = JMBO_XPOS + 36;
	/**Y-position (in pixels) of the Jmbo inventory panel's main inventory area.*/
	public static final int JMBO_PLAYER_YPOS = JMBO_HOTBAR_YPOS - 58;                       //never use hardcoded nums, OK
	/**X-position (in pixels) of the Jmbo inventory panel's main inventory area.*/
	public static final int JMBO_PLAYER_XPOS = JMBO_XPOS + 36;

	/**The actual Jabba slot count.*/
	public static final int JABBA_SLOT_COUNT = 91;

	/**Max large GUI column count.*/
	public static final int MAX_GUI_COLUMN_COUNT = JMBO_COLUMN_COUNT;
	/**Max large GUI row count (inventory).*/
	public static final int MAX_GUI_ROW_COUNT = MAX_GUI_COLUMN_COUNT-4;
	/**Extra tall size (in pixels) of the large GUI panel.*/
	public static final int MAX_GUI_H = 254;
	/**Extra wide size (in pixels) of the large GUI panel.*/
	public static final int MAX_GUI_W = 248;
	/**Far-left x-position (in pixels) of the large GUI inventory panel slots.*/
	public static final int MAX_GUI_SLOT_XPOS = 5;
	/**Far-top y-position (in pixels) of the large GUI inventory panel slots.*/
	public static final int MAX_GUI_SLOT_YPOS = 7-1;
	/**Y-position (in pixels) of third hotbar row.*/
	public static final int MAX_GUI_HOTBAR_YPOS = 231;
	/**X-position (in pixels) of the third hotbar row.*/
	public static final int MAX_GUI_HOTBAR_XPOS = MAX_GUI_SLOT_XPOS + 36;
	/**Y-position (in pixels) of the player inventory area.*/
	public static final int MAX_GUI_PLAYER_YPOS = MAX_GUI_HOTBAR_YPOS - 58;                                     //never use hardcoded nums, OK
	/**X-position (in pixels) of the player inventory area.*/
	public static final int MAX_GUI_PLAYER_XPOS = MAX_GUI_SLOT_XPOS + 36;

	/**Slot count of page content slot area (minus player).*/
	public static final int MAX_PAGE_SLOT_COUNT = MAX_GUI_COLUMN_COUNT*MAX_GUI_ROW_COUNT;

	/**Y-position (in pixels) to draw gui title health indicator (icon or status text).*/
	public static final int MAX_GUI_NAME_YPOS = -10;

	// ----------------------------------------------------------------
	// SmartHopper 

	/**X pos (pixels) of hopper item slots.*/       
	public static final int HOPPER_XPOS = 44; 
	/**A typical hopper slot count.*/
	public static final int HOPPER_SLOT_COUNT = 5;
	/**Column count for Wallet inventory panel.*/
	public static final int WALLET_COLUMN_COUNT = 8;
	/**Row count for Wallet inventory panel.*/
	public static final int WALLET_ROW_COUNT = 2;
	/**Slot count for Wallet inventory.*/
	public static final int WALLET_SLOT_COUNT = WALLET_COLUMN_COUNT * WALLET_ROW_COUNT;
	/**X-position (in pixels) of the Wallet inventory panel's content slots.*/
	public static final int WALLET_XPOS = 17;
	/**
	 * Far-top y-position (in pixels) of the Wallet content slots, the same 17 used by the other
	 * 112-based panels.
	 */
	public static final int WALLET_YPOS = 17;
	/**
	 * Equals 112 + WALLET_ROW_COUNT * SLOT_H = 112 + 2*18 = 148, but is not derived, so update it
	 * by hand if the row count changes.
	 */
	public static final int WALLET_GUI_H = 148;
	/**
	 * Large wallet doubles the rows but keeps WALLET_COLUMN_COUNT columns.
	 */
	public static final int LARGE_WALLET_ROW_COUNT = 4;
	/**
	 * 8 columns * 4 rows = 32 slots.
	 */
	public static final int LARGE_WALLET_SLOT_COUNT = WALLET_COLUMN_COUNT * LARGE_WALLET_ROW_COUNT;
	/**
	 * Equals 112 + 4*18 = 184, written out; keep in step with LARGE_WALLET_ROW_COUNT.
	 */
	public static final int LARGE_WALLET_GUI_H = 184;
	/**Column count for player inventory panel.*/
	public static final int HOTBAR_COLUMN_COUNT = 9;
	/**Row count for player inventory hotbar panel.*/
	public static final int HOTBAR_ROW_COUNT = 1;
	/**Slot count for player inventory hotbar.*/
	public static final int HOTBAR_SLOT_COUNT = HOTBAR_COLUMN_COUNT * HOTBAR_ROW_COUNT;
	/**X-position (in pixels) of the player hotbar inventory panel's content slots.*/
	public static final int HOTBAR_XPOS = 8;
	/**Column count for player inventory panel.*/
	public static final int PLAYER_COLUMN_COUNT = 9;
	/**Row count for player inventory content panel.*/
	public static final int PLAYER_ROW_COUNT = 3;
	/**Slot count for player inventory content panel.*/
	public static final int PLAYER_SLOT_COUNT = PLAYER_COLUMN_COUNT * PLAYER_ROW_COUNT;
	/**X-position (in pixels) of the player inventory panel's content slots.*/
	public static final int PLAYER_XPOS = 8;
	/**Constituent info slot (consumed when crafting the dynamic hopper definition).*/
	public static final int DEFN_CONSTITUENT_SLOT = 0;
	/**Examplar binding (interface) slot (consumed when crafting the dynamic hopper definition).*/
	public static final int DEFN_GLUE_SLOT = 1;
	/**Special hopper upgrade card slot.*/
	public static final int DEFN_CARD_SLOT = 0;
	/**Column count for Fatty inventory panel.*/
	public static final int FATTY_COLUMN_COUNT = 9;
	/**Row count for Fatty inventory panel.*/
	public static final int FATTY_ROW_COUNT = 3;
	/**Slot count for Fatty inventory.*/
	public static final int FATTY_SLOT_COUNT = FATTY_COLUMN_COUNT * FATTY_ROW_COUNT;
	/**Extra tall size (in pixels) of the Fatty inventory panel.*/
	public static final int FATTY_GUI_H = 112 + FATTY_ROW_COUNT * SLOT_H;
	/**X-position (in pixels) of the Fatty inventory panel's content slots.*/
	public static final int FATTY_XPOS = 8;
	/**Far-top y-position (in pixels) of the Fatty inventory panel's content slots.*/
	public static final int FATTY_YPOS = 17;
	/**Y-position (in pixels) of the Fatty inventory panel's hotbar row.*/
	public static final int FATTY_HOTBAR_YPOS = FATTY_YPOS + PLAYER_ROW_COUNT * SLOT_H + 71;               //never use hardcoded nums, OK
	/**Y-position (in pixels) of the Fatty inventory panel's main inventory area.*/
	public static final int FATTY_PLAYER_YPOS = FATTY_HOTBAR_YPOS - 58;                                    //never use hardcoded nums, OK
	/**X-position for Skinny inventory.*/
	public static final int SKINNY_XPOS = 71;

	/**
	 * Filter row is as wide as a hopper: 5 columns.
	 */
	public static final int FILTER_COLUMN_COUNT = HOPPER_SLOT_COUNT;
	/**
	 * Single row, so the slot count equals the column count.
	 */
	public static final int FILTER_ROW_COUNT = 1;
	/**
	 * 5 * 1 = 5 slots.
	 */
	public static final int FILTER_SLOT_COUNT = FILTER_COLUMN_COUNT * FILTER_ROW_COUNT;
	/**
	 * Filtered items start at slot 1, leaving slot 0 ahead of them, so slots 1..4 hold filtered
	 * items.
	 */
	public static final int FILTER_1ST_FILTERED_ITEM_SLOT = 1;

	/**Column count for Filter2.*/
	public static final int LFILTER_COLUMN_COUNT = 9;
	/**Slot count for Filter2.*/
	public static final int LFILTER_SLOT_COUNT = LFILTER_COLUMN_COUNT;
	/**OK1st output fubbed filter items slot.*/
	public static final int LFILTER_1ST_FLOWTHRU_ITEM_SLOT = 1;
	/**
	 * Integer division: 9/2 = 4 flowthru slots, numbered 1..4.
	 */
	public static final int LFILTER_FLOWTHRU_SLOT_COUNT = LFILTER_COLUMN_COUNT/2;
	/**OK1st output filtered items slot.*/ 
	public static final int LFILTER_1ST_FILTERED_ITEM_SLOT = LFILTER_1ST_FLOWTHRU_ITEM_SLOT + LFILTER_FLOWTHRU_SLOT_COUNT;
	/**
	 * 9 - 4 - 1 = 4 filtered slots, numbered 5..8; the -1 accounts for slot 0 ahead of the
	 * flowthru slots.
	 */
	public static final int LFILTER_FILTERED_SLOT_COUNT = LFILTER_SLOT_COUNT - LFILTER_FLOWTHRU_SLOT_COUNT - 1;

	/**Slot count for Filter2.*/
	public static final int L1FILTER_SLOT_COUNT = HOPPER_SLOT_COUNT+LFILTER_SLOT_COUNT;
	/**OK1st output fubbed filter items slot.*/
	public static final int L1FILTER_1ST_FLOWTHRU_ITEM_SLOT = 1;
	/**
	 * 5 - 1 = 4 flowthru slots (1..4), with L1FILTER_SLOT_COUNT = 5 + 9 = 14 in total.
	 */
	public static final int L1FILTER_FLOWTHRU_SLOT_COUNT = HOPPER_SLOT_COUNT-1;
	/**OK1st output filtered items slot.*/ 
	public static final int L1FILTER_1ST_FILTERED_ITEM_SLOT = L1FILTER_1ST_FLOWTHRU_ITEM_SLOT + L1FILTER_FLOWTHRU_SLOT_COUNT;
	/**
	 * 14 - 4 - 1 = 9 filtered slots, numbered 5..13, which fill the rest of the 14.
	 */
	public static final int L1FILTER_FILTERED_SLOT_COUNT = L1FILTER_SLOT_COUNT - L1FILTER_FLOWTHRU_SLOT_COUNT - 1;

	/**
	 * Packer uses the lite one-row template; the slot and position values below mirror the LITE_
	 * constants.
	 */
	public static final int PACKER_COLUMN_COUNT = 9;
	/**
	 * Single row, so the slot count equals the column count.
	 */
	public static final int PACKER_ROW_COUNT = 1;
	/**
	 * 9 * 1 = 9 slots, numbered 0..8.
	 */
	public static final int PACKER_SLOT_COUNT = PACKER_COLUMN_COUNT * PACKER_ROW_COUNT;
	/**
	 * 115 + 1*18 = 133, the same as LITE_GUI_H.
	 */
	public static final int PACKER_GUI_H = 115 + LITE_ROW_COUNT * SLOT_H;
	/**
	 * Same x as the lite template: 8.
	 */
	public static final int PACKER_XPOS = LITE_XPOS;
	/**
	 * Same y as the lite template: 20.
	 */
	public static final int PACKER_YPOS = LITE_YPOS;
	/**
	 * 20 + 4*18 + 17 = 109, the same as LITE_HOTBAR_YPOS.
	 */
	public static final int PACKER_HOTBAR_YPOS = PACKER_YPOS + 4*SLOT_H + 17;                 //logicize
	/**
	 * 109 - 58 = 51.
	 */
	public static final int PACKER_PLAYER_YPOS = LITE_PLAYER_YPOS;                            //logicize
	/**
	 * The last column, slot 8.
	 */
	public static final int PACKER_COMPOSITE_SLOT = PACKER_COLUMN_COUNT-1;
	/**
	 * Flowthru slots begin at 2, leaving slots 0 and 1 ahead of them.
	 */
	public static final int PACKER_1ST_FLOWTHRU_ITEM_SLOT = 2;
	/**
	 * 1*4 + 1 = 5 flowthru slots.
	 */
	public static final int PACKER_FLOWTHRU_SLOT_COUNT = PACKER_ROW_COUNT*4 + 1;
	/**
	 * 2 + 5 - 1 = 6, so the flowthru slots are 2..6.
	 */
	public static final int PACKER_NTH_FLOWTHRU_ITEM_SLOT = PACKER_1ST_FLOWTHRU_ITEM_SLOT + PACKER_FLOWTHRU_SLOT_COUNT - 1;
	/**
	 * Written out as 7, which is just past the last flowthru slot (6) and just before the
	 * composite slot (8); recheck both if the flowthru count changes.
	 */
	public static final int PACKER_1st_GLUE_ITEM_SLOT = 7;
	/**
	 * One glue slot, so slot 7 alone.
	 */
	public static final int PACKER_GLUE_ITEMS_SLOT_COUNT = 1;

	/**
	 * Unpacker layout: 2 control slots + 1 composite slot + 6 outputs = 9, one full lite row.
	 */
	public static final int UNPACKER_COLUMN_COUNT = 9;
	/**
	 * Single row, so the slot count equals the column count.
	 */
	public static final int UNPACKER_ROW_COUNT = 1;
	/**
	 * 9 * 1 = 9 slots, numbered 0..8.
	 */
	public static final int UNPACKER_SLOT_COUNT = UNPACKER_COLUMN_COUNT * UNPACKER_ROW_COUNT;
	/**
	 * Two control slots, 0 and 1, ahead of the composite slot.
	 */
	public static final int UNPACKER_CONTROL_SLOT_COUNT = 2;
	/**
	 * 115 + 18 = 133, the same as LITE_GUI_H.
	 */
	public static final int UNPACKER_GUI_H = 115 + LITE_ROW_COUNT * SLOT_H;
	/**
	 * Same x as the lite template: 8.
	 */
	public static final int UNPACKER_XPOS = LITE_XPOS;
	/**
	 * Same y as the lite template: 20.
	 */
	public static final int UNPACKER_YPOS = LITE_YPOS;
	/**
	 * 20 + 72 + 17 = 109.
	 */
	public static final int UNPACKER_HOTBAR_YPOS = UNPACKER_YPOS + 4*SLOT_H + 17;                 //logicize
	/**
	 * 51, which is 58 px above the hotbar.
	 */
	public static final int UNPACKER_PLAYER_YPOS = LITE_PLAYER_YPOS;                            //logicize
	/**
	 * Comes right after the two control slots.
	 */
	public static final int UNPACKER_COMPOSITE_SLOT = 2;
	/**
	 * First output slot, just after the composite slot.
	 */
	public static final int UNPACKER_1ST_OUTPUT_ITEM_SLOT = 3;
	/**
	 * Outputs are slots 3..8, which fill the row.
	 */
	public static final int UNPACKER_OUTPUT_SLOT_COUNT = 6;

	/**
	 * Ruicraft layout: 7 inputs (0..6) + 2 glue (7..8) + 18 outputs (9..26) = 27.
	 */
	public static final int RUICRAFT_COLUMN_COUNT = 9;
	/**
	 * Three content rows.
	 */
	public static final int RUICRAFT_ROW_COUNT = 3;
	/**
	 * 9 * 3 = 27 slots.
	 */
	public static final int RUICRAFT_SLOT_COUNT = RUICRAFT_COLUMN_COUNT * RUICRAFT_ROW_COUNT;
	/**
	 * 112 + 3*18 = 166.
	 */
	public static final int RUICRAFT_GUI_H = 112 + RUICRAFT_ROW_COUNT * SLOT_H;
	/**
	 * Same x as the other full-template panels: 8.
	 */
	public static final int RUICRAFT_XPOS = 8;
	/**
	 * Same y as the other full-template panels: 17.
	 */
	public static final int RUICRAFT_YPOS = 17;
	/**
	 * 17 + 3*18 + 71 = 142.
	 */
	public static final int RUICRAFT_HOTBAR_YPOS = RUICRAFT_YPOS + PLAYER_ROW_COUNT * SLOT_H + 71;               //never use hardcoded nums, OK
	/**
	 * 142 - 58 = 84.
	 */
	public static final int RUICRAFT_PLAYER_YPOS = RUICRAFT_HOTBAR_YPOS - 58;                                    //never use hardcoded nums, OK
	/**Filter + flowthru slots count.*/
	public static final int RUICRAFT_INPUTS_SLOT_COUNT = 7;
	/**Filter only slot count (used as flowthru).*/
	public static final int RUICRAFT_FLOWTHRU_SLOT_COUNT = RUICRAFT_INPUTS_SLOT_COUNT-2;
	/**
	 * Glue slots occupy 7..8.
	 */
	public static final int RUICRAFT_GLUE_ITEMS_SLOT_COUNT = 2;
	/**
	 * 2 * 9 = 18 output slots, two full rows.
	 */
	public static final int RUICRAFT_OUTPUTS_SLOT_COUNT = 2*RUICRAFT_COLUMN_COUNT;
	/**Starting slot# of the flowthru slots in container.*/
	public static final int RUICRAFT_1ST_FLOWTHRU_ITEM_SLOT = RUICRAFT_INPUTS_SLOT_COUNT-RUICRAFT_FLOWTHRU_SLOT_COUNT;
	/**
	 * 2 + 5 = 7.
	 */
	public static final int RUICRAFT_1st_GLUE_ITEM_SLOT = RUICRAFT_1ST_FLOWTHRU_ITEM_SLOT+RUICRAFT_FLOWTHRU_SLOT_COUNT;
	/**
	 * 7 + 2 = 9, so the outputs run 9..26 and end exactly at RUICRAFT_SLOT_COUNT.
	 */
	public static final int RUICRAFT_1st_OUTPUT_ITEM_SLOT = RUICRAFT_1st_GLUE_ITEM_SLOT + RUICRAFT_GLUE_ITEMS_SLOT_COUNT;

	/**
	 * Taller ruicraft variant with 5 content rows.
	 */
	public static final int FATTY_RUICRAFT_ROW_COUNT = 5;
	/**
	 * 112 + 5*18 = 202.
	 */
	public static final int FATTY_RUICRAFT_GUI_H = 112 + FATTY_RUICRAFT_ROW_COUNT * SLOT_H;
	/**
	 * 9 * 5 = 45 slots.
	 */
	public static final int FATTY_RUICRAFT_SLOT_COUNT = RUICRAFT_COLUMN_COUNT * FATTY_RUICRAFT_ROW_COUNT;
	/**
	 * 25 of the 45 slots are inputs.
	 */
	public static final int FATTY_RUICRAFT_INPUTS_SLOT_COUNT = 25;

	/**
	 * Recycler layout: card slot 0, flowthru 1..5, outputs 6..8.
	 */
	public static final int RECYCLER_COLUMN_COUNT = 9;
	/**
	 * Single row, so the slot count equals the column count.
	 */
	public static final int RECYCLER_ROW_COUNT = 1;
	/**
	 * 9 * 1 = 9 slots.
	 */
	public static final int RECYCLER_SLOT_COUNT = RECYCLER_COLUMN_COUNT * RECYCLER_ROW_COUNT;
	/**
	 * 115 + 18 = 133.
	 */
	public static final int RECYCLER_GUI_H = 115 + RECYCLER_ROW_COUNT * SLOT_H;
	/**
	 * Same x as the lite template: 8.
	 */
	public static final int RECYCLER_XPOS = LITE_XPOS;
	/**
	 * Same y as the lite template: 20.
	 */
	public static final int RECYCLER_YPOS = LITE_YPOS;
	/**
	 * 20 + 72 + 17 = 109.
	 */
	public static final int RECYCLER_HOTBAR_YPOS = RECYCLER_YPOS + 4*SLOT_H + 17;                 //logicize
	/**
	 * 51, which is 58 px above the hotbar.
	 */
	public static final int RECYCLER_PLAYER_YPOS = LITE_PLAYER_YPOS;                            //logicize
	public static final int RECYCLER_CARD_SLOT = 0;
	/**
	 * Flowthru slots start right after the card slot.
	 */
	public static final int RECYCLER_1ST_FLOWTHRU_ITEM_SLOT = RECYCLER_CARD_SLOT + 1;
	/**
	 * Five flowthru slots, 1..5.
	 */
	public static final int RECYCLER_FLOWTHRU_SLOT_COUNT = 5;
	/**
	 * 1 + 5 = 6.
	 */
	public static final int RECYCLER_1st_OUTPUT_ITEM_SLOT = RECYCLER_1ST_FLOWTHRU_ITEM_SLOT + RECYCLER_FLOWTHRU_SLOT_COUNT;
	/**
	 * 9 - 1 - 5 = 3 output slots, 6..8.
	 */
	public static final int RECYCLER_OUTPUTS_SLOT_COUNT = RECYCLER_SLOT_COUNT-RECYCLER_1ST_FLOWTHRU_ITEM_SLOT-RECYCLER_FLOWTHRU_SLOT_COUNT;

	/**
	 * Three-row recycler: card slot 0, flowthru 1..8, outputs 9..26.
	 */
	public static final int FATTY_RECYCLER_COLUMN_COUNT = 9;
	/**
	 * Three content rows.
	 */
	public static final int FATTY_RECYCLER_ROW_COUNT = 3;
	/**
	 * 9 * 3 = 27 slots.
	 */
	public static final int FATTY_RECYCLER_SLOT_COUNT = FATTY_RECYCLER_COLUMN_COUNT * FATTY_RECYCLER_ROW_COUNT;
	/**
	 * 112 + 54 = 166.
	 */
	public static final int FATTY_RECYCLER_GUI_H = 112 + FATTY_RECYCLER_ROW_COUNT * SLOT_H;
	/**
	 * Same x as the Fatty panel: 8.
	 */
	public static final int FATTY_RECYCLER_XPOS = FATTY_XPOS;
	/**
	 * Same y as the Fatty panel: 17.
	 */
	public static final int FATTY_RECYCLER_YPOS = FATTY_YPOS;
	/**
	 * 17 + 54 + 71 = 142.
	 */
	public static final int FATTY_RECYCLER_HOTBAR_YPOS = FATTY_RECYCLER_YPOS + PLAYER_ROW_COUNT * SLOT_H + 71;        //never use hardcoded nums, OK
	/**
	 * 142 - 58 = 84.
	 */
	public static final int FATTY_RECYCLER_PLAYER_YPOS = FATTY_RECYCLER_HOTBAR_YPOS - 58;                             //never use hardcoded nums, OK
	/**
	 * Flowthru slots start right after the shared card slot 0.
	 */
	public static final int FATTY_RECYCLER_1ST_FLOWTHRU_ITEM_SLOT = RECYCLER_CARD_SLOT + 1;
	/**
	 * Taken from the one-row recycler: 9 - 1 = 8, so the whole first row after the card slot is
	 * flowthru.
	 */
	public static final int FATTY_RECYCLER_FLOWTHRU_SLOT_COUNT = RECYCLER_SLOT_COUNT-RECYCLER_1ST_FLOWTHRU_ITEM_SLOT;
	/**
	 * 1 + 8 = 9, the start of the second row.
	 */
	public static final int FATTY_RECYCLER_1st_OUTPUT_ITEM_SLOT = FATTY_RECYCLER_1ST_FLOWTHRU_ITEM_SLOT + FATTY_RECYCLER_FLOWTHRU_SLOT_COUNT;
	/**
	 * 27 - 9 = 18 output slots.
	 */
	public static final int FATTY_RECYCLER_OUTPUTS_SLOT_COUNT = FATTY_RECYCLER_SLOT_COUNT-FATTY_RECYCLER_1st_OUTPUT_ITEM_SLOT; 

	/**
	 * Disposal reuses the one-row recycler numbers: card 0, flowthru 1..5, outputs 6..8.
	 */
	public static final int DISPOSAL_SLOT_COUNT = RECYCLER_SLOT_COUNT;
	/**
	 * Flowthru starts right after card slot 0, as in the recycler.
	 */
	public static final int DISPOSAL_1ST_FLOWTHRU_ITEM_SLOT = RECYCLER_CARD_SLOT + 1;
	/**
	 * Same five flowthru slots as the recycler.
	 */
	public static final int DISPOSAL_FLOWTHRU_SLOT_COUNT = RECYCLER_FLOWTHRU_SLOT_COUNT;
	/**
	 * 1 + 5 = 6.
	 */
	public static final int DISPOSAL_1st_OUTPUT_ITEM_SLOT = RECYCLER_1ST_FLOWTHRU_ITEM_SLOT + DISPOSAL_FLOWTHRU_SLOT_COUNT;
	/**
	 * 9 - 1 - 5 = 3 output slots.
	 */
	public static final int DISPOSAL_OUTPUTS_SLOT_COUNT = RECYCLER_SLOT_COUNT-RECYCLER_1ST_FLOWTHRU_ITEM_SLOT-RECYCLER_FLOWTHRU_SLOT_COUNT;

	/**The actual autocrafter GUI slot count.*/
	public static final int AUTOCRAFTER_SLOT_COUNT = LITE_COLUMN_COUNT;
	/**
	 * Two lite rows: 18 slots.
	 */
	public static final int JMBOCRAFTER_SLOT_COUNT = 2*LITE_COLUMN_COUNT;
	/**1st input item slot (just after the input filter).*/
	public static final int AUTOCRAFTER_1ST_FLOWTHRU_ITEM_SLOT = 1;
	/**Filter + flowthru slots count.*/
	public static final int AUTOCRAFTER_FLOWTHRU_SLOT_COUNT = 4;
	/**
	 * 2 * 4 = 8 flowthru slots, 1..8.
	 */
	public static final int JMBOCRAFTER_FLOWTHRU_SLOT_COUNT = 2*AUTOCRAFTER_FLOWTHRU_SLOT_COUNT;
	/**
	 * 1 + 4 = 5.
	 */
	public static final int AUTOCRAFTER_1st_OUTPUT_ITEM_SLOT = AUTOCRAFTER_1ST_FLOWTHRU_ITEM_SLOT + AUTOCRAFTER_FLOWTHRU_SLOT_COUNT;
	/**
	 * Outputs 5..7.
	 */
	public static final int AUTOCRAFTER_OUTPUT_SLOT_COUNT = 3;
	/**
	 * 1 + 8 = 9.
	 */
	public static final int JMBOCRAFTER_1st_OUTPUT_ITEM_SLOT = AUTOCRAFTER_1ST_FLOWTHRU_ITEM_SLOT + JMBOCRAFTER_FLOWTHRU_SLOT_COUNT;
	/**
	 * 2 * 3 = 6 outputs, 9..14.
	 */
	public static final int JMBOCRAFTER_OUTPUT_SLOT_COUNT = 2*AUTOCRAFTER_OUTPUT_SLOT_COUNT;
	/**
	 * One disposal slot.
	 */
	public static final int AUTOCRAFTER_DISPOSAL_SLOT_COUNT = 1;
	/**
	 * Slot 8, the last slot: 1 + 4 flowthru + 3 outputs + 1 disposal = 9 fills the row.
	 */
	public static final int AUTOCRAFTER_1st_DISPOSAL_ITEM_SLOT = LITE_COLUMN_COUNT - 1;
	/**
	 * Three disposal slots.
	 */
	public static final int JMBOCRAFTER_DISPOSAL_SLOT_COUNT = 3;
	/**
	 * 9 + 6 = 15, so disposal is 15..17, ending exactly at JMBOCRAFTER_SLOT_COUNT (18).
	 */
	public static final int JMBOCRAFTER_1st_DISPOSAL_ITEM_SLOT = JMBOCRAFTER_1st_OUTPUT_ITEM_SLOT + JMBOCRAFTER_OUTPUT_SLOT_COUNT;

	/**
	 * Finisher layout: slot 0, inputs 1..2, outputs 3..8.
	 */
	public static final int BFINISHER_COLUMN_COUNT = 9;
	/**
	 * Single row, so the slot count equals the column count.
	 */
	public static final int BFINISHER_ROW_COUNT = 1;
	/**
	 * 9 * 1 = 9 slots.
	 */
	public static final int BFINISHER_SLOT_COUNT = BFINISHER_COLUMN_COUNT * BFINISHER_ROW_COUNT;
	/**
	 * Inputs start after slot 0.
	 */
	public static final int BFINISHER_1ST_INPUT_ITEM_SLOT = 1;
	/**Filter + flowthru slots count.*/
	public static final int BFINISHER_INPUTS_SLOT_COUNT = 2;
	/**
	 * 9 - 2 - 1 = 6 output slots.
	 */
	public static final int BFINISHER_OUTPUT_SLOT_COUNT = BFINISHER_COLUMN_COUNT-BFINISHER_INPUTS_SLOT_COUNT-1;
	/**
	 * 9 - 6 = 3, so the outputs end at the last column; LITE_COLUMN_COUNT and
	 * BFINISHER_COLUMN_COUNT must stay equal.
	 */
	public static final int BFINISHER_1ST_OUTPUTS_ITEM_SLOT = LITE_COLUMN_COUNT-BFINISHER_OUTPUT_SLOT_COUNT;

	/**
	 * Allot grid is 5 columns wide.
	 */
	public static final int ALLOT_COLUMN_COUNT = 5;
	/**
	 * One column fewer than the grid: 4.
	 */
	public static final int ALLOT_FLOWTHRU_COLUMN_COUNT = ALLOT_COLUMN_COUNT-1;
	/**
	 * One input row.
	 */
	public static final int ALLOT_INPUTS_ROW_COUNT = 1;
	/**
	 * Five output rows.
	 */
	public static final int ALLOT_OUTPUTS_ROW_COUNT = 5;
	/**
	 * 1 + 5 = 6 rows.
	 */
	public static final int ALLOT_ROW_COUNT = ALLOT_INPUTS_ROW_COUNT + ALLOT_OUTPUTS_ROW_COUNT;

	// ----------------------------------------------------------------
	// SmartHopper block detailed sizing

	/**Sufficient for most core blocks.*/
	public static final AxisAlignedBB HOPPER_BASE_AABB = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 0.625D, 1.0D);
	/**Used when built on north side of block.*/
	public static final AxisAlignedBB HOPPER_SOUTH_AABB = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 0.125D);
	/**Used when built on south side of block.*/
	public static final AxisAlignedBB HOPPER_NORTH_AABB = new AxisAlignedBB(0.0D, 0.0D, 0.875D, 1.0D, 1.0D, 1.0D);
	/**Used when built on east side of block.*/
	public static final AxisAlignedBB HOPPER_WEST_AABB = new AxisAlignedBB(0.875D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
	/**Used when built on west side of block.*/
	public static final AxisAlignedBB HOPPER_EAST_AABB = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 0.125D, 1.0D, 1.0D);

	/**Bounding box for the common SmartHopper lineup. Very slightly recessed from combined hopper/block AABB.*/
	public static final AxisAlignedBB SMHOPPER_BLOCK_AABB = new AxisAlignedBB( 2.0D/100.0D, 0.0D, 2.0D/100.0D,
			(100.0D-2.0D)/100.0D, 95.0D/100.0D, (100.0D-2.0D)/100.0D);

}

//eof
