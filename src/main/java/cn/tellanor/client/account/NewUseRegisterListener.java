package cn.tellanor.client.account;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.activities.RegisterActivity;
import cn.tellanor.client.utils.AppDialog;

class NewUseRegisterListener implements View.OnClickListener {
    final VerifyCodeCallback callback;
    final AppDialog          dialog;
    
    NewUseRegisterListener(VerifyCodeCallback callback, AppDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(this.callback.fragment.getActivity(), RegisterActivity.class);//跳转注册界面
        intent.putExtra("paccount", this.callback.account);
        intent.putExtra("can_edit_account", false);
        intent.putExtra("unionid", callback.fragment.unionId);
        intent.putExtra("unionid_type", callback.fragment.unionIdType);
        this.callback.fragment.startActivity(intent);
    }
}
