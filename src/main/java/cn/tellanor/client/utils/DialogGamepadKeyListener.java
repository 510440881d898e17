/*
 * Tracks held gamepad buttons as bit flags, after remapping each key through KeyMapper, and
 * confirms or closes the dialog from those flags.
 */
package cn.tellanor.client.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import cn.tellanor.client.activities.KeyMapper;
import cn.tellanor.shafa42.R;

class DialogGamepadKeyListener implements DialogInterface.OnKeyListener {
    final AppDialog dialog;
    final View.OnClickListener listener;
    private int keyState = 0;

    DialogGamepadKeyListener(AppDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean isConsumed = false;
        int newkey = KeyMapper.mapKey(event, this.dialog.context);
        int action = event.getAction();
        // Only the Android gamepad button codes 96–110 and 188–203 are consumed; all other keys
        // return false.
        if ((newkey >= 96 && newkey <= 110) || (newkey >= 188 && newkey <= 203)) {
            isConsumed = true;
            int key_flag = KeyMapper.keyMap.get(newkey);
            if (action == 0) {
                this.keyState |= key_flag;
            } else {
                // key_flag ^ -1 is the bitwise complement, so this clears just this button's bit.
                this.keyState &= key_flag ^ -1;
            }
            Button ok_btn = (Button) this.dialog.findViewById(R.id.ok_btn);
            Button cancel_btn = (Button) this.dialog.findViewById(R.id.cancel_btn);
            // A key down on 4096 and then on 16384 gives 20480, with both bits set, so OK is
            // clicked and the dialog closes.
            if ((this.keyState & 4096) != 0 && (this.keyState & 16384) != 0) {
                this.listener.onClick(ok_btn);
                dialog.dismiss();
            } else if (key_flag == 8192 && action == 1) {
                dialog.dismiss();
            } else if (cancel_btn.isFocused() && key_flag == 4096) {
                dialog.dismiss();
            }
        }
        return isConsumed;
    }
}
