/*
 * Button of the no-coin dialog built by NoCoinTipsListener. It closes that dialog, then starts
 * SignActivity from the context of the parent's original dialog.
 */
package cn.tellanor.client.utils;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.activities.SignActivity;

class SignJumpListener implements View.OnClickListener {
    final NoCoinTipsListener parent;

    SignJumpListener(final NoCoinTipsListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final View arg0) {
        this.parent.thisDialog.dismiss();
        final Intent nointent = new Intent(this.parent.dialog.context, SignActivity.class);
        this.parent.dialog.context.startActivity(nointent);
    }
}
