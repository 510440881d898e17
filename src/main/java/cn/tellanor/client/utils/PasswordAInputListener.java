/*
 * Click handler for an on-screen A key: while fewer than five letters are entered it appends A,
 * paints the matching slot and, on the fifth letter, focuses the confirm button.
 */
package cn.tellanor.client.utils;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tellanor.shafa42.R;

class PasswordAInputListener implements View.OnClickListener {
    final AppDialog dialog;
    final StringBuilder builder;
    final Button confirmButton;
    final LinearLayout pinLayout;

    PasswordAInputListener(AppDialog dialog, StringBuilder builder, Button confirmButton, LinearLayout pinLayout) {
        this.dialog = dialog;
        this.builder = builder;
        this.confirmButton = confirmButton;
        this.pinLayout = pinLayout;
    }

    @Override
    public void onClick(View v) {
        int i = 0;
        Log.e("ZQ", "sb.length()==>" + this.builder.length() + "--" + this.builder.toString());
        if (this.builder.toString().length() < 5) {
            this.builder.append("A");
            // Appending happens only below five, so the length here is at most five, and == 5
            // marks the last letter.
            if (this.builder.length() == 5) {
                this.confirmButton.requestFocus();
            }
            if (this.builder.length() > 0) {
                i = this.builder.length() - 1;
            }
            Log.e("ZQ", "postion==>" + i);
            // The slot index is length-1, so "AB" plus A paints child 2; a missing child gives
            // null and is skipped.
            ImageView imgPin = (ImageView) this.pinLayout.getChildAt(i);
            if (imgPin != null) {
                imgPin.setBackgroundResource(R.drawable.room_pwd_a);
            }
        }
    }
}
