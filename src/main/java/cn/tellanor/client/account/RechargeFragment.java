package cn.tellanor.client.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.tellanor.client.activities.WelcomeBaseActivity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import net.tsz.afinal.http.AjaxParams;

/**
 * 充值中心界面
 *
 */
public class RechargeFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    EditText codeEditText;
    private Button submitButton;
    
    UserPreferences userSession;
    
    AppDialog rechargeDialog;
    
    private LinearLayout container;
    
    //预设的充值卡密
    private String presetCode = "";
    
    public RechargeFragment(){
        this.presetCode = "";
    }
    
    public RechargeFragment(String presetCode){
        if(presetCode != null){
            this.presetCode = presetCode;
        }
    }
    
    final void submitRecharge() {
        String code = this.codeEditText.getText().toString().replace(" ","");
        if("".equals(code)){
            GlToast.makeText(getActivity(), R.string.recharge_error_14, 1).show();
            return;
        }
        if(code.length() != 16){//充值卡长度,应该为16位
            GlToast.makeText(getActivity(), R.string.recharge_error_15, 1).show();
            return;
        }
        AjaxParams params = new AjaxParams();
        params.put("m", "money");
        params.put("a", "use_card");
        params.put("deviceid", userSession.getUuid());
        params.put("logintoken", userSession.getLoginToken());
        params.put("card", code);
        new HttpRequestTask(getActivity(),ConStantUrl.getInstance(getActivity()).getHostUrl(),params,true,new RechargeResultCallback(this)).execute();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.submit_btn://充值
            submitRecharge();
            break;

        default:
            break;
        }
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.rootView           = inflater.inflate(R.layout.layout_coversion_center, null);
        this.codeEditText       = (EditText) rootView.findViewById(R.id.code_etx);
        this.codeEditText.setOnEditorActionListener(new RechargeEditorActionListener(this));
        this.submitButton       = (Button)rootView.findViewById(R.id.submit_btn);
        this.submitButton.setOnClickListener(this);
        if(this.presetCode != null){
            this.codeEditText.setText(this.presetCode);
            this.codeEditText.setSelection(this.codeEditText.getText().toString().length());
            this.submitButton.requestFocus();
        }
        this.container          = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
        this.userSession        = UserPreferences.getInstance(getActivity());
        this.rechargeDialog     = new AppDialog(getActivity());
        this.rechargeDialog.showConfirmDialog(getString(R.string.visitory_recharge_title), getString(R.string.visitor_recharge_tips), new RechargeBindClickListener(this),getString(R.string.to_bind_btn_lab),new RechargeDismissListener(this),getString(R.string.cancel));
        if("".equals(this.userSession.getPhone()) && ("".equals(this.userSession.getEmail())) && !WelcomeBaseActivity.isStartupDone){//未绑定手机号码,邮箱地址
            this.rechargeDialog.show();
        }
        return rootView;
    }
    
    @Override
    public void onDestroyView() {
        this.rootView = getView();
        super.onDestroyView();
    }
    
    
    
    @Override
    public void onStart() {
        super.onStart();
    }
}
