/*
 * Submits the code in a ConversionActivity when the keyboard's Done action fires. Other actions
 * are ignored, and false is always returned, so the editor still runs its default handling for
 * every action, Done included.
 */
package cn.tellanor.client.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ConversionEditorActionListener implements
        TextView.OnEditorActionListener {
    final ConversionActivity activity;

    ConversionEditorActionListener(ConversionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int id, KeyEvent event) {
        switch (id) {
            case EditorInfo.IME_ACTION_DONE:
                activity.submitCode();
                break;
        }
        return false;
    }
}
