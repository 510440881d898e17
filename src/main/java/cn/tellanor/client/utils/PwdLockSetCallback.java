/*
 * Receives the password chosen in the dialog that PwdLockToggleListener opens, copies it into the
 * parent's shared buffer and redraws the parent's lock views. A non-empty password shows the lock
 * icon, makes the icon row visible and draws one icon per character. An empty one hides the row
 * and the lock icon and shows the no-password text.
 */
package cn.tellanor.client.utils;

import android.view.View;
import android.widget.ImageView;

import cn.tellanor.shafa42.R;

/**
 * Stores the entered password and updates the lock icon and the A/B/X/Y icons.
 */
class PwdLockSetCallback implements PasswordChangeCallback {
    final PwdLockToggleListener parent;
    final AppDialog thisDialog;

    PwdLockSetCallback(final PwdLockToggleListener parent, final AppDialog thisDialog) {
        this.parent = parent;
        this.thisDialog = thisDialog;
    }

    @Override
    public void onPasswordChanged(final StringBuilder result) {
        // Clearing and then appending replaces the contents but keeps the same buffer object,
        // which the parent and the other listeners hold.
        this.parent.strBuffer.delete(0, this.parent.strBuffer.length());
        this.parent.strBuffer.append(result.toString());
        // The input dialog closes before the views are redrawn.
        this.thisDialog.dismiss();
        if (result.length() > 0) {
            this.parent.mLockIcon.setBackgroundResource(R.drawable.room_lock_icon);
            this.parent.mSetPwdLayout.setVisibility(View.VISIBLE);
            this.parent.mTextNoHaveSetPwd.setVisibility(View.GONE);
            // All slots are reset first, so a shorter password leaves no old icons behind:
            // replacing "ABXY" with "AB" leaves slots 3 and 4 showing the empty drawable.
            for (int index = 0; index < this.parent.mSetPwdLayout.getChildCount(); ++index) {
                final ImageView iv = (ImageView) this.parent.mSetPwdLayout.getChildAt(index);
                // getChildAt returns null past the last child, and the break stops the loop there.
                if (iv == null) {
                    break;
                }
                iv.setBackgroundResource(R.drawable.room_pwd_null);
            }
            // Character i is drawn into slot i. If the password has more characters than there are
            // slots, the null check drops the extra ones.
            for (int i = 0; i < result.length(); ++i) {
                final char s = result.charAt(i);
                final ImageView iv2 = (ImageView) this.parent.mSetPwdLayout.getChildAt(i);
                if (iv2 == null) {
                    break;
                }
                iv2.setVisibility(View.VISIBLE);
                switch (s) {
                    case 'A': {
                        iv2.setBackgroundResource(R.drawable.room_pwd_a);
                        break;
                    }
                    case 'B': {
                        iv2.setBackgroundResource(R.drawable.room_pwd_b);
                        break;
                    }
                    case 'X': {
                        iv2.setBackgroundResource(R.drawable.room_pwd_x);
                        break;
                    }
                    case 'Y': {
                        iv2.setBackgroundResource(R.drawable.room_pwd_y);
                        break;
                    }
                    // Any other character keeps the empty drawable from the reset loop, but its
                    // slot is still made visible.
                    default: {
                        break;
                    }
                }
            }
        } else {
            this.parent.mLockIcon.setBackgroundResource(R.drawable.unlock_icon);
            this.parent.mSetPwdLayout.setVisibility(View.GONE);
            this.parent.mTextNoHaveSetPwd.setVisibility(View.VISIBLE);
            // In the empty case the lock icon is given the unlock drawable and is also hidden.
            this.parent.mLockIcon.setVisibility(View.GONE);
        }
    }
}
