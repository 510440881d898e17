package cn.tellanor.client.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cn.tellanor.client.activities.MainActivityN;
import cn.tellanor.client.activities.SingleGameDetailActivity;
import cn.tellanor.client.activities.StartGameActivity;
import cn.tellanor.client.activities.WelcomeBaseActivity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.StateListener;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import java.util.Timer;

import net.tsz.afinal.http.AjaxParams;

public class CodeLoginFragment extends Fragment implements View.OnClickListener, StateListener {

	/**
	 * 统一登录平台
	 */
	
	String unionId = null;
	String unionIdType = null;
	

	private UserPreferences userSession;
	
    /**
     * 倒计时
     */
    int countdown = 180;
    
    private final int maxCountdown  = 180;
    Button sendCodeButton;
    
    Button loginButton;
    
    private String accountInput = "";
    
    public CodeLoginFragment(){
    	
    }
    
    private void requestVerifyCode(boolean isPhone,String account){
        countdown = maxCountdown;
        AjaxParams params = new AjaxParams();
        params.put("deviceid", this.userSession.getUuid());
        params.put("m", "User");
        params.put("a", "get_verify_code");
        params.put("ver",(AppUtils.getVersionCode(getActivity())) + "");
        params.put("pid", AppUtils2.getChannel(getActivity()));
        params.put("type", "2");
        
        params.put("username", account);
        params.put("deviceid", userSession.getUuid());
        
        new HttpRequestTask(getActivity(),ConStantUrl.getInstance(getActivity()).getHostUrl(),params,true,new VerifyCodeCallback(this,account,isPhone)).execute();
    }
    
    
    final EditText accountEditText() {
        return (EditText)getView().findViewById(R.id.account_etx);
    }
    
    final EditText codeEditText(){
        return (EditText)getView().findViewById(R.id.code_etx);
    }
    
    
    public void startCountdown(){
        Timer timer = new Timer();
        timer.schedule(new ResendCodeTimerTask(this), 1000);
    }
    
	@Override
	public void onStatusChanged(int status, String msg) {
		String message = getString(R.string.login_request_fail);
        if(status == 1000){
            message = getString(R.string.resolve_fail);
        }else if(status != 999){
            message = String.format(getString(R.string.login_error), msg,status);
        } 
        final AppDialog dialog = new AppDialog(getActivity());
        dialog.showDualButtonDialog(message, new ErrorDialogClickListener(this,dialog,status), getString(R.string.retry), new ErrorDialogDismissListener(this,dialog), getString(R.string.dialog_cancel));
        dialog.show();
	}

	@Override
	public void onMessage(int status, String msg) {
		
	}
	
	public void setUnionId(String id) {
		this.unionId= id; 
	}
	
	public void setUnionIdType(String type) {
		this.unionIdType = type;
	}

	@Override
	public void onShow() {
		
	}

	@Override
	public void onHide() {
		if(!WelcomeBaseActivity.isStartupDone){
			startActivity(new Intent(getActivity(),MainActivityN.class));
		}else{
			Intent intent = new Intent(getActivity(),SingleGameDetailActivity.class);
			intent.putExtra("gameid",StartGameActivity.getGameId(getActivity())+"" );
			startActivity(intent);
		}
		getActivity().finish();

		
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.send_code_btn:
            this.accountInput = accountEditText().getText().toString().replace(" ","");
            if(RegisterFragment.isAllDigits(accountInput)){//如果是手机号码
                if(AppUtils2.isValidPhone(accountInput)){
                    requestVerifyCode(true,accountInput);
                }else{
                	GlToast.makeText(getActivity(), R.string.phone_unlaw, 1).show();
                }
            }else{
                if (AppUtils2.isValidEmail(accountInput)) {
                    requestVerifyCode(false,accountInput);
                }else{
                    GlToast.makeText(getActivity(), R.string.bind_mail_tips2, 1).show();
                }
            }
			break;
		case R.id.login_btn:
			String verifyCode = codeEditText().getText().toString();
			if(!"".equals(verifyCode)){
				if(unionId != null && unionIdType != null) {
				AppUtils2.login(getActivity(), true, this, false,this.accountInput , null, false, true,verifyCode,unionId,unionIdType);
				}else {
				AppUtils2.login(getActivity(), true, this, false,this.accountInput , null, false, true,verifyCode);
				}	
			}else{
                GlToast.makeText(getActivity(),R.string.input_is_null,1).show();
			}
			break;

		default:
			break;
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.layout_codelogin,null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.userSession =UserPreferences.getInstance(getActivity());
		sendCodeButton = (Button)view.findViewById(R.id.send_code_btn);
		sendCodeButton.setOnClickListener(this);
		
		loginButton = (Button)view.findViewById(R.id.login_btn);
		loginButton.setOnClickListener(this);
		
		loginButton.setEnabled(false);
		codeEditText().setEnabled(false);
	}
}
