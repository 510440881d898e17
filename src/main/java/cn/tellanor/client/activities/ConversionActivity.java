/*
 * Redeems a recharge card code. When the OK button is clicked, submitCode checks the code locally
 * and posts it to the host URL with the device id and login token. RechargeCallback2 handles the
 * reply.
 */
package cn.tellanor.client.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

import net.tsz.afinal.http.AjaxParams;

/**
 * 充值码充值
 */
public class ConversionActivity extends BaseActivity implements
		View.OnClickListener {
	private Button okButton;
	private EditText codeInput;
	UserPreferences userHelper;

	/**
	 * Spaces are stripped first, so "ABCD EFGH IJKL MNOP" passes as 16 characters. Empty input
	 * shows error 14 and any length other than 16 shows error 15; in both cases no request is
	 * sent.
	 */
	final void submitCode() {
		String code = codeInput.getText().toString().replace(" ", "");
		if ("".equals(code)) {
			GlToast.makeText(ConversionActivity.this, R.string.recharge_error_14, Toast.LENGTH_LONG).show();
		} else {
			if (code.length() != 16) {
				GlToast.makeText(ConversionActivity.this, R.string.recharge_error_15, Toast.LENGTH_LONG).show();
			} else {
				AjaxParams ajaxParams = new AjaxParams();
				// The server action is chosen by m=money and a=use_card, and the stripped code
				// goes in card.
				ajaxParams.put("m", "money");
				ajaxParams.put("a", "use_card");
				ajaxParams.put("deviceid", userHelper.getUuid());
				ajaxParams.put("logintoken", userHelper.getLoginToken());
				ajaxParams.put("card", code);
				HttpRequestTask httpRequestTask = new HttpRequestTask(
						ConversionActivity.this,
						ConStantUrl.getInstance(ConversionActivity.this).getHostUrl(), ajaxParams, true,
						new RechargeCallback2(ConversionActivity.this));
				httpRequestTask.execute();
			}
		}
	}

	@Override
	public void onClick(View v) {
		submitCode();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conversion);
		BottomVirtualKeyView bottomKeyView = (BottomVirtualKeyView)findViewById(R.id.bottom_key_tips);
		bottomKeyView.setLBVisibility(false);
		bottomKeyView.setRBVisibility(false);
		userHelper = UserPreferences.getInstance(this);
		codeInput = (EditText) findViewById(R.id.code_etx);
		codeInput.setOnEditorActionListener(new ConversionEditorActionListener(this));
		okButton = (Button) findViewById(R.id.ok_btn);
		okButton.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, the activity finishes only when AppUtils2.hideSoftInput returns false; either
		// way the event still goes to the base class.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (!AppUtils2.hideSoftInput(this, codeInput.getWindowToken())) {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
