/*
 * After a ChargeManager purchase action, switches the host RechargeableActivity to page 1,
 * reaching it through the listener, its callback and that callback's fragment.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.charge.ActionCallback;

class RechargePayCallback implements ActionCallback {
    final ChargePointClickListener parent;

    RechargePayCallback(ChargePointClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAction() {
        ((RechargeableActivity) parent.callback.fragment.getActivity()).showPage(1);
    }
}
