/*
 * Writes the password from the input dialog back into RoomPwdClickListener. The shared buffer gets
 * the new text, the icon row is reset and redrawn with one icon per character, and the tip and the
 * clear button label change to match. Focus then moves to the OK button before the input dialog
 * closes.
 */
package cn.tellanor.client.utils;

import android.view.View;
import android.widget.ImageView;

import cn.tellanor.shafa42.R;

/**
 * Stores the entered room password and shows it as A/B/X/Y icons.
 */
class RoomPwdInputCallback implements PasswordChangeCallback {
    final RoomPwdClickListener parent;
    final AppDialog thisDialog;

    RoomPwdInputCallback(final RoomPwdClickListener parent, final AppDialog thisDialog) {
        this.parent = parent;
        this.thisDialog = thisDialog;
    }

    @Override
    public void onPasswordChanged(final StringBuilder result) {
        Logger2.log("stringBuffer=====>" + result.toString());
        // Clearing and then appending keeps the builder object that the parent and its other
        // listeners share.
        this.parent.mRoomPwdSb.delete(0, this.parent.mRoomPwdSb.length());
        this.parent.mRoomPwdSb.append(result);
        // Every slot is reset first, so replacing "ABXY" with "AB" leaves slots 3 and 4 showing
        // pwd_icon_empty.
        for (int i = 0; i < this.parent.set_pwd_layout.getChildCount(); ++i) {
            final ImageView v = (ImageView) this.parent.set_pwd_layout.getChildAt(i);
            v.setBackgroundResource(R.drawable.pwd_icon_empty);
        }
        Logger2.log("mRoomPwdSb==>" + this.parent.mRoomPwdSb.toString() + "--" + this.parent.mRoomPwdSb.length());
        // A non-empty result hides the tip, shows the row and changes the button label, so the
        // next click on that button clears the password.
        if (result.toString().length() > 0) {
            this.parent.mset_pwd_tip.setVisibility(View.GONE);
            if (result.length() > 0) {
                this.parent.sub_pwd_layout.setVisibility(View.VISIBLE);
                for (int i = 0; i < result.toString().length(); ++i) {
                    final char s = result.charAt(i);
                    // Precondition: result must not have more characters than set_pwd_layout has
                    // children, because getChildAt returns null past the end and the next line
                    // would then throw.
                    final ImageView iv = (ImageView) this.parent.set_pwd_layout.getChildAt(i);
                    iv.setVisibility(View.VISIBLE);
                    switch (s) {
                        case 'A': {
                            iv.setBackgroundResource(R.drawable.room_pwd_a);
                            break;
                        }
                        case 'B': {
                            iv.setBackgroundResource(R.drawable.room_pwd_b);
                            break;
                        }
                        case 'X': {
                            iv.setBackgroundResource(R.drawable.room_pwd_x);
                            break;
                        }
                        case 'Y': {
                            iv.setBackgroundResource(R.drawable.room_pwd_y);
                            break;
                        }
                        // Any character other than A, B, X or Y leaves its slot visible with the
                        // empty icon.
                        default: {
                            break;
                        }
                    }
                }
            } else {
                this.parent.sub_pwd_layout.setVisibility(View.GONE);
            }
            this.parent.mclear_pwd.setText(R.string.clear_pwd_lab);
        } else {
            // With an empty result, only the tip is shown. The row and the button label stay as
            // they were.
            this.parent.mset_pwd_tip.setVisibility(View.VISIBLE);
        }
        Logger2.log("stringBuffer=====>2  " + this.parent.mRoomPwdSb.toString());
        // Focus moves to OK before the dismiss, so once the input dialog closes, key navigation
        // starts on the OK button.
        this.parent.mok.requestFocus();
        this.thisDialog.dismiss();
    }
}
