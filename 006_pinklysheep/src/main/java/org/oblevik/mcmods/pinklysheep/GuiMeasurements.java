/*
 * Holds the pixel and slot-count constants for two container layouts. LITE has one row of
 * container slots and FULL has three, and each carries its own player-inventory and hotbar
 * positions. The HOTBAR and PLAYER groups reuse the LITE and FULL values, so editing those also
 * moves them.
 */
package org.oblevik.mcmods.pinklysheep;

/**
 * Common GUI measurements we use a lot.
 * <p/>
 * Generally don't change.
 */
public final
class GuiMeasurements
{
    public static final int SLOT_W = 18;
    public static final int SLOT_H = 18;

    public static final int
            LITE_COLUMN_COUNT = 9;
    public static final int LITE_ROW_COUNT = 1;
    public static final int LITE_GUI_H = 133;
    public static final int LITE_XPOS = 8;
    public static final int LITE_YPOS = 20;
    public static final int LITE_HOTBAR_YPOS= 109;
    /**
     * The gap to the hotbar is 109 - 51 = 58, which is three 18-pixel player rows (54) plus a
     * 4-pixel gap.
     */
    public static final int LITE_PLAYER_YPOS = 51;

    public static final int
            FULL_COLUMN_COUNT = 9;
    public static final int FULL_ROW_COUNT = 3;
    public static final int FULL_GUI_H = 166;
    public static final int FULL_XPOS = 8;
    public static final int FULL_YPOS = 17;
    public static final int FULL_HOTBAR_YPOS =142;
    /**
     * The gap is 142 - 84 = 58 here too, matching the LITE layout.
     */
    public static final int FULL_PLAYER_YPOS = 84;

    public static final int CRAFT_TABLE_GUI_W = 176;
    public static final int CRAFT_TABLE_NAME_GUI_XPOS = 28;
    public static final int CRAFT_TABLE_NAME_GUI_YPOS = 6;
    public static final int INVENTORY_NAME_Y_OFFSET = 95;
    public static final int INVENTORY_NAME_XPOS = 8;
    public static final int MENDING_TABLE_NAME_GUI_XPOS = 45;

    public static final int
            DARK_GRAY = 0x404040;
    public static final int BAD_STATE_COLOR = 7733968;

    public static final int
            HOTBAR_COLUMN_COUNT = LITE_COLUMN_COUNT;
    public static final int HOTBAR_ROW_COUNT = 1;
    /**
     * 9 columns × 1 row = 9 slots.
     */
    public static final int HOTBAR_SLOT_COUNT = (HOTBAR_COLUMN_COUNT*HOTBAR_ROW_COUNT);
    public static final int HOTBAR_XPOS = LITE_XPOS;

    public static final int
            PLAYER_COLUMN_COUNT = FULL_COLUMN_COUNT;
    public static final int PLAYER_ROW_COUNT = 3;
    /**
     * 9 columns × 3 rows = 27 slots; the column count follows FULL_COLUMN_COUNT.
     */
    public static final int PLAYER_SLOT_COUNT = (PLAYER_COLUMN_COUNT*PLAYER_ROW_COUNT);
    public static final int PLAYER_XPOS = FULL_XPOS;
}
