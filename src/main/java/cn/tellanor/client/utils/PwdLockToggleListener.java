/*
 * Handles the lock button. When isLocked is set, a VIP user gets a new set-password dialog whose
 * result goes to PwdLockSetCallback, and a non-VIP user sees isLockDialog. When isLocked is clear,
 * closeDialog is shown. PwdLockSetCallback reads this listener's buffer and view fields to redraw
 * the lock state.
 */
package cn.tellanor.client.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PwdLockToggleListener implements View.OnClickListener {
    final AppDialog dialog;
    /**
     * isLocked is fixed at construction, so every click on this listener takes the same branch.
     */
    final boolean isLocked;
    final UserPreferences minstance;
    final StringBuilder strBuffer;
    final ImageView mLockIcon;
    final LinearLayout mSetPwdLayout;
    final TextView mTextNoHaveSetPwd;
    final AppDialog isLockDialog;
    final AppDialog closeDialog;

    PwdLockToggleListener(final AppDialog dialog, final boolean isLocked, final UserPreferences minstance, final StringBuilder strBuffer, final ImageView mLockIcon, final LinearLayout mSetPwdLayout, final TextView mTextNoHaveSetPwd, final AppDialog isLockDialog, final AppDialog closeDialog) {
        this.dialog = dialog;
        this.isLocked = isLocked;
        this.minstance = minstance;
        this.strBuffer = strBuffer;
        this.mLockIcon = mLockIcon;
        this.mSetPwdLayout = mSetPwdLayout;
        this.mTextNoHaveSetPwd = mTextNoHaveSetPwd;
        this.isLockDialog = isLockDialog;
        this.closeDialog = closeDialog;
    }

    @Override
    public void onClick(final View arg0) {
        if (this.isLocked) {
            if (!this.minstance.isNotVip()) {
                // A new dialog is built on each click and is handed the current strBuffer together
                // with a callback that closes it once the password is chosen.
                final AppDialog thisDialog = new AppDialog(this.dialog.context);
                thisDialog.showSetRoomPwdDialog(this.strBuffer, new PwdLockSetCallback(this, thisDialog));
                thisDialog.show();
            } else {
                this.isLockDialog.show();
            }
        } else {
            this.closeDialog.show();
        }
    }
}
