package cn.tellanor.client.account;

import android.view.KeyEvent;
import android.widget.TextView;

class RechargeEditorActionListener implements TextView.OnEditorActionListener {
    final RechargeFragment fragment;
    
    RechargeEditorActionListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionID, KeyEvent event) {
        if(actionID == 6){
            fragment.submitRecharge();
        }
        return false;
    }
}
