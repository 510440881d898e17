/*
 * Shows the signed-in user's id and a QR code fetched from the server, and lets the user start a
 * WeChat authorization request. When the view is created it requests the QR code and registers a
 * broadcast receiver for the login action, which onDestroy unregisters. The constructor flag
 * decides whether the bind button or the phone-follow tips are visible. Each server call sends the
 * stored login token and device id, and its result goes to a callback object built around this
 * fragment.
 */
package cn.tellanor.client.account;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.wxapi.WXEntryActivity;
import cn.tellanor.shafa42.R;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

public class WxBindFragment extends Fragment implements View.OnClickListener {

	private TextView userIdTv;
	ImageView qrcodeImg;
	private HttpRequestTask qrcodeTask;
	FinalBitmap bitmapLoader;
	private IWXAPI wxApi;
	private UnionIdReceiver loginReceiver = null;
	String qrcodeUrl = null;
	private String wxOpenId = null;
	String bindHint = null;
	/**
	 * Defaults to true, so the no-argument constructor shows the bind button and hides the phone
	 * follow tips.
	 */
	private boolean showBindButton = true;

	Handler handler = new IdleHandler(this);

	public WxBindFragment() {
	}

	public WxBindFragment(boolean showBindButton) {
		this.showBindButton = showBindButton;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_wxbind, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		bitmapLoader = FinalBitmap.create(getActivity());
		userIdTv = (TextView) view.findViewById(R.id.userid_tv);
		// Fills the account_tips format string with the user id read from UserPreferences.
		userIdTv.setText(String.format(getString(R.string.account_tips), UserPreferences.getInstance(getActivity()).getUserId()));
		qrcodeImg = (ImageView) view.findViewById(R.id.wx_qrcode_img);
		view.findViewById(R.id.bind_wx_btn).setOnClickListener(this);
		view.findViewById(R.id.bind_wx_btn).setVisibility(showBindButton ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.phone_follow_tips).setVisibility(showBindButton ? View.GONE : View.VISIBLE);
		
		loadQrcode();
		// The null check stops a repeated onViewCreated on the same instance from registering a
		// second receiver, and onDestroy sets the field back to null.
		if (loginReceiver == null) {
			loginReceiver = new UnionIdReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("cn.tellanor.client.wxapp.login");
			getActivity().registerReceiver(loginReceiver, filter);
		}
	}

	@Override
	public void onDestroy() {
		// Unregisters only if a receiver was registered, then clears the field so it is not
		// unregistered twice.
		if (loginReceiver != null) {
			getActivity().unregisterReceiver(loginReceiver);
			loginReceiver = null;
		}

		super.onDestroy();
	}

	private void bindWechat() {
		// The static flag is set before the install check, so it stays true even when no request
		// is sent.
		WXEntryActivity.isBindRequest = true;
		if (wxApi == null) {
			// Created on the first click and reused on later clicks.
			wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
		}
		// If WeChat is not installed, shows a long toast and returns without registering the app
		// or sending the request.
		if (!wxApi.isWXAppInstalled()) {
			GlToast.makeText(getActivity(), R.string.wx_uninstall_tips, Toast.LENGTH_LONG).show();
			return;
		}
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		SendAuth.Req req = new SendAuth.Req();
		// Asks for user-info scope, and the fixed state string travels with the auth request.
		req.scope = "snsapi_userinfo";
		req.state = "TellanorWxLogin";
		wxApi.sendReq(req);
	}

	final void requestBindStatus() {
		AjaxParams params = new AjaxParams();

		params.put("m", "WechatInfo");
		params.put("a", "get_bind_wechat_res");
		params.put("logintoken", UserPreferences.getInstance(getActivity()).readLoginToken());
		params.put("deviceid", UserPreferences.getInstance(getActivity()).getUuid());

		// Unlike the other two requests, this one passes false as the fourth argument and adds an
		// extra argument of 30000.
		new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), params, false, new WeixinBindCallback(this), 30000).execute();
	}

	/** APP方式绑定：绑定微信 app 授权所得的 unionid */
	final void bindWithUnionId() {
		AjaxParams params = new AjaxParams();
		params.put("m", "WechatInfo");
		params.put("a", "bind_wechat");
		params.put("logintoken", UserPreferences.getInstance(getActivity()).readLoginToken());
		params.put("deviceid", UserPreferences.getInstance(getActivity()).getUuid());
		// The unionid and its type are read from the fields qrcodeUrl and bindHint at the moment
		// of the call.
		params.put("unionid", qrcodeUrl);
		params.put("unionid_type", bindHint);
		new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), params, true, new WeixinBindCallback(this)).execute();
	}

	public void loadQrcode() {
		// qrcodeTask is never reset to null in this class, so each fragment instance requests the
		// QR code at most once and later calls return immediately.
		if (qrcodeTask != null) {
			return;
		}

		AjaxParams params = new AjaxParams();
		params.put("m", "Wechat");
		params.put("a", "get_qrcode");
		params.put("account_id", UserPreferences.getInstance(getActivity()).getUserId());
		params.put("logintoken", UserPreferences.getInstance(getActivity()).readLoginToken());
		params.put("deviceid", UserPreferences.getInstance(getActivity()).getUuid());

		qrcodeTask = new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), params, true, new QrCodeCallback(this));
		qrcodeTask.execute();
	}

	@Override
	public void onClick(View v) {
		// Only the bind button is handled, and clicks on any other id do nothing.
		switch (v.getId()) {
		case R.id.bind_wx_btn:
			bindWechat();
			break;
		default:
			break;
		}
	}

}
