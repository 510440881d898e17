/*
 * Turns gamepad button releases into PIN characters: each of the four flags logged below as A, B,
 * X and Y appends its letter to the builder and paints the matching slot image. Input stops at
 * five characters, and the fifth moves focus to the confirm button. Each key code passes through
 * KeyMapper and then keyMap to become a flag.
 */
package cn.tellanor.client.utils;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tellanor.client.activities.KeyMapper;
import cn.tellanor.shafa42.R;

class GamepadPasswordKeyListener implements View.OnKeyListener {
    final AppDialog dialog;
    /**
     * Holds the entered letters; its length decides both the limit and which slot is painted.
     */
    final StringBuilder builder;
    final Button confirmButton;
    /**
     * Slot images are its children in order, with the n-th letter going to child n-1.
     */
    final LinearLayout pinLayout;

    GamepadPasswordKeyListener(AppDialog dialog, StringBuilder builder, Button confirmButton, LinearLayout pinLayout) {
        this.dialog = dialog;
        this.builder = builder;
        this.confirmButton = confirmButton;
        this.pinLayout = pinLayout;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean isConsumed = false;
        int newkey = KeyMapper.mapKey(event, this.dialog.context);
        int flag = KeyMapper.keyMap.get(newkey);
        // Only ACTION_UP (1) counts, so one press adds one letter; key downs, and any key once
        // five letters exist, return false and go unhandled here.
        if (event.getAction() == 1 && this.builder.toString().length() < 5) {
            ImageView img_pwd;
            int i;
            switch (flag) {
                case 4096:
                    isConsumed = true;
                    Logger2.log(" XINPUT_GAMEPAD_A");
                    this.builder.append("A");
                    // Reaching five, for example ABXY plus A, hands focus to the confirm button.
                    if (this.builder.length() >= 5) {
                        this.confirmButton.requestFocus();
                    }
                    // After the append the length is at least 1, so the slot index is length-1:
                    // ABXY plus A paints child 4.
                    img_pwd = (ImageView) this.pinLayout.getChildAt(this.builder.length() > 0 ? this.builder.length() - 1 : 0);
                    // getChildAt returns null past the last child, so a layout with fewer slots
                    // than letters is tolerated.
                    if (img_pwd != null) {
                        img_pwd.setBackgroundResource(R.drawable.room_pwd_a);
                        break;
                    }
                    break;
                case 8192:
                    isConsumed = true;
                    Logger2.log(" XINPUT_GAMEPAD_B");
                    // Same steps as A with the B drawable; for example "A" plus B becomes "AB" and
                    // paints child 1.
                    this.builder.append("B");
                    if (this.builder.length() >= 5) {
                        this.confirmButton.requestFocus();
                    }
                    LinearLayout linearLayout = this.pinLayout;
                    if (this.builder.length() > 0) {
                        i = this.builder.length() - 1;
                    } else {
                        i = 0;
                    }
                    img_pwd = (ImageView) linearLayout.getChildAt(i);
                    if (img_pwd != null) {
                        img_pwd.setBackgroundResource(R.drawable.room_pwd_b);
                        break;
                    }
                    break;
                case 16384:
                    isConsumed = true;
                    Logger2.log(" XINPUT_GAMEPAD_X");
                    // Same steps with the X drawable.
                    this.builder.append("X");
                    if (this.builder.length() >= 5) {
                        this.confirmButton.requestFocus();
                    }
                    LinearLayout linearLayout2 = this.pinLayout;
                    if (this.builder.length() > 0) {
                        i = this.builder.length() - 1;
                    } else {
                        i = 0;
                    }
                    img_pwd = (ImageView) linearLayout2.getChildAt(i);
                    if (img_pwd != null) {
                        img_pwd.setBackgroundResource(R.drawable.room_pwd_x);
                        break;
                    }
                    break;
                case 32768:
                    isConsumed = true;
                    Logger2.log(" XINPUT_GAMEPAD_Y");
                    // Same steps with the Y drawable; any other flag falls out of the switch
                    // unconsumed.
                    this.builder.append("Y");
                    if (this.builder.length() >= 5) {
                        this.confirmButton.requestFocus();
                    }
                    LinearLayout linearLayout3 = this.pinLayout;
                    if (this.builder.length() > 0) {
                        i = this.builder.length() - 1;
                    } else {
                        i = 0;
                    }
                    img_pwd = (ImageView) linearLayout3.getChildAt(i);
                    if (img_pwd != null) {
                        img_pwd.setBackgroundResource(R.drawable.room_pwd_y);
                        break;
                    }
                    break;
            }
        }
        return isConsumed;
    }
}
