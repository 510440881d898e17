/*
 * Resets password entry on click. Every icon slot in setPwdLayout gets the empty drawable, and
 * both password buffers are emptied in place, so any other holder of the same StringBuilder
 * objects sees the cleared value.
 */
package cn.tellanor.client.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tellanor.shafa42.R;

class ClearPwdClickListener implements View.OnClickListener {
    final AppDialog dialog;
    final LinearLayout setPwdLayout;
    final StringBuilder mRoomPwdSb;
    final StringBuilder strSecondBuffer;

    ClearPwdClickListener(final AppDialog dialog, final LinearLayout setPwdLayout, final StringBuilder mRoomPwdSb, final StringBuilder strSecondBuffer) {
        this.dialog = dialog;
        this.setPwdLayout = setPwdLayout;
        this.mRoomPwdSb = mRoomPwdSb;
        this.strSecondBuffer = strSecondBuffer;
    }

    @Override
    public void onClick(final View v) {
        for (int i = 0; i < this.setPwdLayout.getChildCount(); ++i) {
            // Every child of setPwdLayout must be an ImageView, or the cast throws.
            final ImageView imageView = (ImageView) this.setPwdLayout.getChildAt(i);
            imageView.setBackgroundResource(R.drawable.room_pwd_null);
        }
        // Deleting in place keeps the builder object that is shared with the caller. The length
        // check only skips a delete that would change nothing.
        if (this.mRoomPwdSb.length() > 0) {
            this.mRoomPwdSb.delete(0, this.mRoomPwdSb.length());
        }
        if (this.strSecondBuffer.length() > 0) {
            this.strSecondBuffer.delete(0, this.strSecondBuffer.length());
        }
    }
}
