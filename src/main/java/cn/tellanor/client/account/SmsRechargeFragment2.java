/*
 * Drives an SMS-code payment through a web page in a WebView: the page at the constructor's URL
 * loads when the view is created, and native buttons run scripts in it to send, resend and confirm
 * the SMS code. Entering a new phone number requests fresh order data; SmsOrderCallback then loads
 * a new pay URL and flips the visible form, while ProgressChromeClient shows load progress and
 * calls the page's confirm() when loading finishes. The package-private fields are shared with
 * those two helpers.
 */
package cn.tellanor.client.account;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.shafa42.R;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class SmsRechargeFragment2 extends Fragment implements View.OnClickListener {
	private String url = "";
	WebView webView;
	LinearLayout inputSmsLayout;
	TextView tipsView;
	private RelativeLayout rightLayout;
	LinearLayout inputPhoneLayout;
	/**
	 * Number shown in the SMS tip; SmsOrderCallback overwrites it with the newly entered number
	 * after a successful order reply.
	 */
	String phone = "";
	/**
	 * Both the order request and the pay URL send price / 100, so the default 1000 goes out as 10.
	 */
	int price = 1000;
	UserPreferences session;
	AppDialog loadingDialog;

	/**
	 * Supplies the start page URL, the phone for the first tip and the price; onViewCreated reads
	 * the first two directly.
	 */
	public SmsRechargeFragment2(String url2, String phone2, int price2) {
		url = url2;
		phone = phone2;
		price = price2;

	}

	/**
	 * Both lookups go through getView(), so they only work while the fragment's view exists.
	 */
	private EditText getSmsCodeEdit() {
		return (EditText) getView().findViewById(R.id.sms_code_etx);
	}

	private EditText getPhoneEdit() {
		return (EditText) getView().findViewById(R.id.phone_etx);
	}

	/**
	 * The value is written into imgPass_getval first and verifyCode on confirmForm runs second, so
	 * verification sees the entered code.
	 */
	public void submitCaptcha(String answer) {
		// quoted so the entered code reaches the page as a string literal
		webView.loadUrl("javascript:document.getElementById('imgPass_getval').value =" + JSONObject.quote(answer) + ";");
		webView.loadUrl("javascript:verifyCode('confirmForm', false);");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_pay_btn:
			submitCaptcha(getSmsCodeEdit().getText().toString());

			break;

		case R.id.reget_code_btn:
			webView.loadUrl("javascript:sendSmsCode(document.getElementById('sendmessage'), false)");
			
			break;

		// Only visibility changes here; the page in the WebView stays as it is until a new number
		// is submitted.
		case R.id.change_phone_btn:
			inputSmsLayout.setVisibility(View.GONE);
			inputPhoneLayout.setVisibility(View.VISIBLE);
			
			break;

		case R.id.next_btn:
			// Spaces are removed before validation, so "1 2 3" is checked as "123". This local
			// shadows the phone field, which only SmsOrderCallback updates.
			String phone = getPhoneEdit().getText().toString().replaceAll(" ", "");

			if (!AppUtils2.isValidPhone(phone)) {
				GlToast.makeText(getActivity(), R.string.phone_unlaw, 1).show();
				return;
			}
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("logintoken", UserPreferences.getInstance(getActivity()).getLoginToken());
			ajaxParams.put("deviceid", UserPreferences.getInstance(getActivity()).getUuid());
			ajaxParams.put("a", "get_order_data");
			ajaxParams.put("m", "payment");
			ajaxParams.put("pay_channel", AppUtils2.getChannel(getActivity()));
			ajaxParams.put("account_id", UserPreferences.getInstance(getActivity()).getUserId());
			// Integer division, matching the amount SmsOrderCallback puts into the pay URL.
			ajaxParams.put("price", price / 100 + "");
			ajaxParams.put("phone", phone);

			new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), ajaxParams, true, new SmsOrderCallback(this,phone)).execute();
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_smsrechargeweb, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The dialog starts at 0% and is shown before the first load so ProgressChromeClient can
		// update it.
		loadingDialog = new AppDialog(getActivity());
		loadingDialog.initLoadingDialog("0%");
		loadingDialog.showLoading();
		session = UserPreferences.getInstance(getActivity());
		webView = (WebView) view.findViewById(R.id.webView1);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		webView.requestFocusFromTouch();
		webView.clearCache(true);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.loadUrl(url);
		webView.setWebChromeClient(new ProgressChromeClient(this));
		rightLayout = (RelativeLayout) view.findViewById(R.id.right_layout);

		inputSmsLayout = (LinearLayout) view.findViewById(R.id.input_sms_layout);
		tipsView = (TextView) view.findViewById(R.id.send_code_phone_tips);
		// Shows the constructor's phone until SmsOrderCallback replaces the text.
		tipsView.setText(String.format(getString(R.string.smsrecharge_tips1), phone));

		view.findViewById(R.id.ok_pay_btn).setOnClickListener(this);
		view.findViewById(R.id.reget_code_btn).setOnClickListener(this);

		view.findViewById(R.id.change_phone_btn).setOnClickListener(this);
		inputPhoneLayout = (LinearLayout) view.findViewById(R.id.input_phone_layout);
		view.findViewById(R.id.next_btn).setOnClickListener(this);
		rightLayout.requestFocus();
	}

}
