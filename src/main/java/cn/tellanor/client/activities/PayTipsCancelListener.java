/*
 * Cancel button of the gold confirm dialog: it only closes that dialog, and nothing is bought.
 * PayTipsDismissListener then clears the field.
 */
package cn.tellanor.client.activities;

import android.view.View;

class PayTipsCancelListener implements View.OnClickListener {
    final ChargePointClickListener parent;

    PayTipsCancelListener(ChargePointClickListener parent) {
        this.parent = parent;
    }

    @Override
                                            public void onClick(View v) {
                                                parent.parent.activity.mPayTipsDialog.dismiss();
                                            }
}
