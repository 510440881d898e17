/*
 * Drives the room password button. The button's own label decides whether a click clears the
 * password or opens the input dialog, and RoomPwdInputCallback writes the result back through this
 * listener's fields. These fields (the password buffer and the views that show it) are shared with
 * that callback, BuyVipClickListener and NotVipCancelListener.
 */
package cn.tellanor.client.utils;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.shafa42.R;

/**
 * Room password button: clears the password or opens the password input; non-VIP users get the buy-VIP dialog.
 */
class RoomPwdClickListener implements View.OnClickListener {
    final AppDialog dialog;
    final UserPreferences minstance;
    final StringBuilder mRoomPwdSb;
    final LinearLayout sub_pwd_layout;
    final Button mclear_pwd;
    final TextView mset_pwd_tip;
    final LinearLayout set_pwd_layout;
    final Button mok;

    RoomPwdClickListener(final AppDialog dialog, final UserPreferences minstance, final StringBuilder mRoomPwdSb, final LinearLayout sub_pwd_layout, final Button mclear_pwd, final TextView mset_pwd_tip, final LinearLayout set_pwd_layout, final Button mok) {
        this.dialog = dialog;
        this.minstance = minstance;
        this.mRoomPwdSb = mRoomPwdSb;
        this.sub_pwd_layout = sub_pwd_layout;
        this.mclear_pwd = mclear_pwd;
        this.mset_pwd_tip = mset_pwd_tip;
        this.set_pwd_layout = set_pwd_layout;
        this.mok = mok;
    }

    @Override
    public void onClick(final View v) {
        if (!this.minstance.isNotVip()) {
            // The clicked view must be a Button. Its label acts as state: RoomPwdInputCallback
            // sets it to clear_pwd_lab after a password is entered, so the next click clears, and
            // clearing sets it back to setroom_pwd_lab.
            final String pwd = ((Button) v).getText().toString();
            if (this.dialog.context.getString(R.string.clear_pwd_lab).equals(pwd)) {
                // Deleting in place empties the same builder that the other listeners and callers
                // hold.
                this.mRoomPwdSb.delete(0, this.mRoomPwdSb.length());
                this.sub_pwd_layout.setVisibility(View.GONE);
                this.mclear_pwd.setText(R.string.setroom_pwd_lab);
                this.mset_pwd_tip.setVisibility(View.VISIBLE);
            } else {
                // A fresh input dialog is built for each click. It gets the shared buffer and a
                // callback that updates these views and closes it.
                final AppDialog thisDialog = new AppDialog(this.dialog.context);
                thisDialog.showSetRoomPwdDialog(this.mRoomPwdSb, new RoomPwdInputCallback(this, thisDialog));
                thisDialog.show();
            }
        } else {
            // A non-VIP user gets a confirm dialog. Its buy button goes through
            // BuyVipClickListener, and its cancel button only closes the dialog.
            final AppDialog thisDialog2 = new AppDialog(this.dialog.context);
            thisDialog2.showConfirmDialog(this.dialog.context.getString(R.string.buyvip_dialog_ok_str), this.dialog.context.getString(R.string.notvip_dialog_content), new BuyVipClickListener(this, thisDialog2), this.dialog.context.getString(R.string.buyvip_dialog_ok_str), new NotVipCancelListener(this, thisDialog2), this.dialog.context.getString(R.string.cancel));
            thisDialog2.show();
        }
    }
}
