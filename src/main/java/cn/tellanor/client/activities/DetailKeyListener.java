package cn.tellanor.client.activities;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key event listener for detail dialog.
 */
class DetailKeyListener implements View.OnKeyListener {

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    DetailKeyListener(SingleGameDetailActivity act) {
        activity = act;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int mappedCode = KeyMapper.mapKey(event, activity);
        mappedCode = KeyMapper.keyMap.get(mappedCode);
        // The raw key code is checked for left, the mapped one for back
        if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT || mappedCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (activity.menuPopup != null && !activity.menuPopup.isShowing()) {
                activity.menuPopup.showWithAnimation();
            }
            return true;
        }
        return false;
    }
}
