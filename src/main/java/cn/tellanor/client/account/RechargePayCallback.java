package cn.tellanor.client.account;

import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.pay.ActionCallback;

class RechargePayCallback implements ActionCallback {
    final ChargePointClickListener parent;

    RechargePayCallback(ChargePointClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPaySuccess() {
        ((RechargeableActivity) parent.callback.fragment.getActivity()).showPage(1);
    }
}
