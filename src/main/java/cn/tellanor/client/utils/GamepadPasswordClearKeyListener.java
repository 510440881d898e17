/*
 * Key listener for a PIN entry shown as image slots: the 4096 button wipes the slots and both
 * builders, 8192 closes the dialog, and 16384 and 32768 are swallowed. No action check is made, so
 * both key down and key up act.
 */
package cn.tellanor.client.utils;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tellanor.client.activities.KeyMapper;
import cn.tellanor.shafa42.R;

class GamepadPasswordClearKeyListener implements View.OnKeyListener {
    final AppDialog dialog;
    final LinearLayout pinLayout;
    /**
     * Both builders are held by reference, so clearing them here empties the caller's own buffers.
     */
    final StringBuilder pinBuilder;
    final StringBuilder inputBuilder;

    GamepadPasswordClearKeyListener(AppDialog dialog, LinearLayout pinLayout, StringBuilder pinBuilder, StringBuilder inputBuilder) {
        this.dialog = dialog;
        this.pinLayout = pinLayout;
        this.pinBuilder = pinBuilder;
        this.inputBuilder = inputBuilder;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean isConsumed = false;
        int newkey = KeyMapper.mapKey(event, this.dialog.context);
        switch (KeyMapper.keyMap.get(newkey)) {
            case 4096:
                isConsumed = true;
                // Every slot child is cast to ImageView and reset to the empty drawable, whether
                // it was filled or not.
                for (int i = 0; i < this.pinLayout.getChildCount(); i++) {
                    ((ImageView) this.pinLayout.getChildAt(i)).setBackgroundResource(R.drawable.room_pwd_null);
                }
                if (this.pinBuilder.length() > 0) {
                    this.pinBuilder.delete(0, this.pinBuilder.length());
                }
                if (this.inputBuilder.length() > 0) {
                    this.inputBuilder.delete(0, this.inputBuilder.length());
                    break;
                }
                break;
            case 8192:
                isConsumed = true;
                this.dialog.dismiss();
                break;
            // Consumed without effect, so these two buttons go no further than this listener.
            case 16384:
            case 32768:
                isConsumed = true;
                break;
        }
        return isConsumed;
    }
}
