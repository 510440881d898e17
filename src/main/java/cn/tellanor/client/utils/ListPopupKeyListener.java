/*
 * Handles keys on the list inside a PopupHelper list popup. Each event is mapped through KeyMapper
 * to a key type, and that type decides whether the popup closes, the selected row is clicked, or
 * the key passes on.
 */
package cn.tellanor.client.utils;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import cn.tellanor.client.activities.KeyMapper;

class ListPopupKeyListener implements View.OnKeyListener {
    final PopupHelper popupHelper;
    final ListView listView;

    ListPopupKeyListener(PopupHelper popupHelper, ListView listView) {
        this.popupHelper = popupHelper;
        this.listView = listView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Starts true so that only the click case consumes the key; every other branch resets it
        // to false.
        boolean isConsume = true;
        int equalKeyEventCode = KeyMapper.mapKey(event,
                popupHelper.context);
        // switch on the mapped key type
        switch (KeyMapper.keyMap.get(equalKeyEventCode)) {

        case 8192:

            if (event.getAction() == KeyEvent.ACTION_UP)
                popupHelper.popupWindow.dismiss();

        case 4:
        case 8:
        case 16384:
        case 32768:
            // Dismissing only on key-up closes the popup once per press, and returning false still
            // lets the key reach other handlers.
            if (event.getAction() == KeyEvent.ACTION_UP)
                popupHelper.popupWindow.dismiss();
            isConsume = false;
            break;

        case 4096:
            // forward as a center key press to click the selected item
            listView.dispatchKeyEvent(new KeyEvent(event.getAction(),
                    KeyEvent.KEYCODE_DPAD_CENTER));
            break;

        default:
            // Other key types are not consumed, so the list handles them normally.
            isConsume = false;
            break;
        }

        return isConsume;
    }
}
