package cn.tellanor.client.account;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

import com.coocaa.ccapi.CcApi.PurchaseCallBack;

class CoocaaPurchaseCallback implements PurchaseCallBack {
    final CoocaaPayFragment fragment;
    
    CoocaaPurchaseCallback(CoocaaPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void pBack(int status, String msg, String transcationID, String productName, double amount, String productType, String userName) {
        if (this.fragment.isAdded()) {
            String tips = status == 0 ? this.fragment.getString(R.string.pay_success_tips)
                    : status == 1 ? fragment.getString(R.string.pay_faile_tips) : fragment.getString(R.string.pay_exception_tips);
            GlToast.makeText(this.fragment.getActivity(), tips,1).show();
        }
    }
}
