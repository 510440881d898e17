package cn.tellanor.client.account;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.activities.RegisterActivity;

class RechargeBindClickListener implements View.OnClickListener {
    final RechargeFragment fragment;
    
    RechargeBindClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.rechargeDialog.dismiss();
        Intent intent = new Intent(this.fragment.getActivity(),RegisterActivity.class);
        intent.putExtra("Bind", true);
        this.fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
