package cn.tellanor.client.account;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.activities.RegisterActivity;
import cn.tellanor.client.utils.AppDialog;

class RegisterNewAccountListener implements View.OnClickListener {
    final VerifyCodeCallback callback;
    final AppDialog          needRegisterDialog;
    
    RegisterNewAccountListener(VerifyCodeCallback callback, AppDialog needRegisterDialog) {
        this.callback = callback;
        this.needRegisterDialog = needRegisterDialog;
    }

    @Override
    public void onClick(View view) {
        needRegisterDialog.dismiss();
        Intent intent = new Intent(this.callback.fragment.getActivity(),RegisterActivity.class);
        intent.putExtra("paccount", this.callback.account);
        intent.putExtra("can_edit_account", false);
        intent.putExtra("unionid", callback.fragment.unionId);
        intent.putExtra("unionid_type", callback.fragment.unionIdType);
        this.callback.fragment.startActivity(intent);
    }
}
