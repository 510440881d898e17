/*
 * Shows the WeChat payment page: a QR image area, tips, a refresh button and a button that starts
 * payment in the WeChat app. initViews registers the app with the WeChat API and prepares the
 * views. requestPayQrcode posts a get_pay_qrcode request whose reply goes to WxPayResultCallback,
 * and a click on the phone button turns payEntity into a PayReq sent through the API. requestingQr
 * lets only one QR request start, and payEntity is cleared as a request starts, so the phone
 * button does nothing until payEntity is set again. The refresh button broadcasts a pay-success
 * intent flagged as a WeChat payment.
 */
package cn.tellanor.client.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellanor.client.activities.WelcomeBaseActivity;
import cn.tellanor.client.charge.ChargeManager;
import cn.tellanor.client.entity.WxPayEntity;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

public class WxPayFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	ImageView alipayQrImage;
	ImageView phonePayImage;
	private TextView tipsText;
	/**
	 * Set when a QR request starts; while true, requestPayQrcode returns at once. It is public, so
	 * code outside this class can change it.
	 */
	public boolean requestingQr = false;
	// 微信支付
	IWXAPI wxApi;

	PayReq payReq;

	FinalBitmap bitmapLoader;
	/**
	 * Decoded from the loading and failure drawables in initViews.
	 */
	Bitmap loadingBitmap, failBitmap;
	Button refreshButton;
	String payToken;
	WxPayEntity payEntity;
	/**
	 * Empty until an order id is assigned; nothing in this class reads it.
	 */
	String payOrderId = "";

	private void initViews() {
		// The API object survives view recreation: only the first initViews creates it, but
		// registration runs on every call.
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(getActivity(), null);
		}

		// 将应用的appId注册到微信
		boolean result = wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
		// The registration result is only logged; a false value does not stop setup.
		Log.e("ZQ", "注册返回值==>" + result);
		payReq = new PayReq();

		bitmapLoader = FinalBitmap.create(getActivity());
		tipsText = (TextView) rootView.findViewById(R.id.alipay_tips_tv);
		tipsText.setText(R.string.wx_pay_tips);

		loadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.loading_alipay_qrcode);
		failBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.loading_fail_alipay_qrcode);
		phonePayImage = (ImageView) rootView.findViewById(R.id.phone_pay_btn);

		phonePayImage.setOnClickListener(this);
		phonePayImage.setBackgroundResource(R.drawable.rehargeable_wx_btn_bk);
		// When startup is done the phone pay button is hidden.
		if (WelcomeBaseActivity.isStartupDone) {
			phonePayImage.setVisibility(View.GONE);
		}
		rootView.findViewById(R.id.weixin_tips_tv).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.weixin_acccount_tv).setVisibility(View.VISIBLE);
		refreshButton = (Button) rootView.findViewById(R.id.payed_refresh_btn);
		refreshButton.setOnClickListener(this);
		refreshButton.setFocusable(true);
		refreshButton.requestFocus();
		alipayQrImage = (ImageView) (ImageView) rootView.findViewById(R.id.alipay_qr_img);

	}

	// 微信支付
	private void sendPayRequest() {
		// Every PayReq field is copied from payEntity, so this may run only when payEntity is
		// non-null, as onClick checks.
		payReq.appId = payEntity.getAppid();
		payReq.partnerId = payEntity.getPartnerid();
		payReq.prepayId = payEntity.getPrepayid();
		payReq.packageValue = payEntity.getPackageStr();
		payReq.nonceStr = payEntity.getNoncestr();
		payReq.timeStamp = payEntity.getTimestamp();
		payReq.sign = payEntity.getSign();
		// sendReq's result is only logged, not acted on.
		boolean result = wxApi.sendReq(payReq);
		Log.e("ZQ", getActivity().getPackageName() + "  sendPayReq===>" + result + "===mWxPayEntity=>" + payEntity.toString());
	}

	public void requestPayQrcode() {

		if (!requestingQr) {
			requestingQr = true;
			// Cleared so the phone button stays inert until a new entity is available.
			payEntity = null;
			UserPreferences userPrefs = UserPreferences.getInstance(getActivity());

			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("m", "WxPay");
			ajaxParams.put("a", "get_pay_qrcode");
			// The default price is the rechargeable amount over 100, e.g. 1990 gives "19.9".
			ajaxParams.put("price", RechargeableFragment.rmbAmount / 100f+"");
			if (ChargeManager.selectedChargePoint != null) {
				// With a charge point selected, the price put under the same key replaces the
				// default with its gold value over 100, and with its rmb value over 100 when rmb
				// is non-zero, e.g. rmb 600 gives "6.0".
				ajaxParams.put("price", (ChargeManager.selectedChargePoint.getGold()/100f) + "");
				if(ChargeManager.selectedChargePoint.getRmb()!=0){
					ajaxParams.put("price", (ChargeManager.selectedChargePoint.getRmb()/100f) + "");
				}
				// After startup chargepoint_id is always sent; before it, a point whose id is -999
				// is sent without one.
				if (WelcomeBaseActivity.isStartupDone) {
					ajaxParams.put("chargepoint_id", ChargeManager.selectedChargePoint.getChargepoint_id() + "");
				} else {
					if (ChargeManager.selectedChargePoint != null && -999 != ChargeManager.selectedChargePoint.getId()) {
						ajaxParams.put("chargepoint_id", ChargeManager.selectedChargePoint.getChargepoint_id()+"");
					}
				}
				// The account fields and the request itself go out only when a charge point is
				// selected.
				ajaxParams.put("account_id", userPrefs.getUserId());
				ajaxParams.put("logintoken", userPrefs.getLoginToken());
				ajaxParams.put("deviceid", userPrefs.getUuid());
				new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), ajaxParams, true, new WxPayResultCallback(this)).execute();
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.payed_refresh_btn: {
			// No payment state is checked in this class before the broadcast.
			Intent successIntent = new Intent("cn.tellanor.paysuccess");
			successIntent.putExtra("iswxpay", true);
			getActivity().sendBroadcast(successIntent);
			break;
		}
		case R.id.phone_pay_btn: {
			// Ignored until a pay entity is available.
			if (payEntity != null) {
				this.sendPayRequest();
			}
		}
			break;
		default:
			break;
		}
	}

	/************************** Lifecycle start **************************/


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A new view is inflated on each create, so initViews runs again and re-registers with the
		// API.
		rootView = View.inflate(getActivity(), R.layout.layout_alipaypage, null);
		initViews();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Keeps the current view before teardown; onCreateView replaces it with a fresh inflation.
		rootView = getView();
		super.onDestroyView();
	}
	/************************** Lifecycle end **************************/
}
