/*
 * Click handler for an on-screen X key, mirroring the A one: below five letters it appends X,
 * paints that slot, and focuses confirm on the fifth letter.
 */
package cn.tellanor.client.utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tellanor.shafa42.R;

class PasswordXInputListener implements View.OnClickListener {
    final AppDialog dialog;
    final StringBuilder builder;
    final Button confirmButton;
    final LinearLayout pinLayout;

    PasswordXInputListener(AppDialog dialog, StringBuilder builder, Button confirmButton, LinearLayout pinLayout) {
        this.dialog = dialog;
        this.builder = builder;
        this.confirmButton = confirmButton;
        this.pinLayout = pinLayout;
    }

    @Override
    public void onClick(View v) {
        int i = 0;
        // At five letters the click does nothing, so this listener never pushes the builder past
        // five.
        if (this.builder.toString().length() < 5) {
            this.builder.append("X");
            if (this.builder.length() == 5) {
                this.confirmButton.requestFocus();
            }
            if (this.builder.length() > 0) {
                i = this.builder.length() - 1;
            }
            // The slot index is length-1, so "ABAB" plus X paints child 4; a null child is
            // skipped.
            ImageView img_pwd = (ImageView) this.pinLayout.getChildAt(i);
            if (img_pwd != null) {
                img_pwd.setBackgroundResource(R.drawable.room_pwd_x);
            }
        }
    }
}
