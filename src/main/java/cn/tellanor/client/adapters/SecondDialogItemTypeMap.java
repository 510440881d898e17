/*
 * Builds, at class load, a table from DiloagItemType ordinals to the switch codes 1 through 5.
 */
package cn.tellanor.client.adapters;

// Maps each dialog item type's ordinal to a switch case index.
class SecondDialogItemTypeMap {

    /**
     * The table is sized to the enum's constant count, and any constant not assigned below keeps
     * code 0.
     */
    static final int[] DIALOG_ITEM_TYPE_SWITCH_MAP = new int[SecondDialogAdapter.DiloagItemType.values().length];

    static {
        // Each assignment sits in its own try block, so a constant missing at runtime throws
        // NoSuchFieldError and is skipped without stopping the others.
        try {
            DIALOG_ITEM_TYPE_SWITCH_MAP[SecondDialogAdapter.DiloagItemType.PLAYLIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DIALOG_ITEM_TYPE_SWITCH_MAP[SecondDialogAdapter.DiloagItemType.DEFINITION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DIALOG_ITEM_TYPE_SWITCH_MAP[SecondDialogAdapter.DiloagItemType.AUTORATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DIALOG_ITEM_TYPE_SWITCH_MAP[SecondDialogAdapter.DiloagItemType.SOFTGAMEPAD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DIALOG_ITEM_TYPE_SWITCH_MAP[SecondDialogAdapter.DiloagItemType.CHAT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
