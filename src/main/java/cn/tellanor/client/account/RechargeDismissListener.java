package cn.tellanor.client.account;

import android.view.View;

class RechargeDismissListener implements View.OnClickListener {
    final RechargeFragment fragment;
    
    RechargeDismissListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.rechargeDialog.dismiss();
    }
}
