/*
 * Opens a wallet screen from the user center: the clicked view's id picks the sign, recharge,
 * conversion-centre or payment-history activity, and any other id does nothing.
 */
package cn.tellanor.client.account;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.activities.ConversionCenterActivity;
import cn.tellanor.client.activities.HistoryPayActivity;
import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.activities.SignActivity;
import cn.tellanor.shafa42.R;

class UserCenterClickListener implements View.OnClickListener {
    private final UserCenterFragment fragment;

    UserCenterClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_money_layout:
                // The intent variable declared in this case stays in scope for the following
                // cases, which assign it anew rather than redeclare it; each case assigns it
                // before use, as Java requires.
                Intent intent = new Intent(fragment.getActivity(), SignActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.account_rechargeable_layout:
                intent = new Intent(fragment.getActivity(), RechargeableActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.conversion_center_layout:
                intent = new Intent(fragment.getActivity(), ConversionCenterActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.pay_history_layout:
                intent = new Intent(fragment.getActivity(), HistoryPayActivity.class);
                fragment.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
