/*
 * Shows an order's id and price with the signed-in user, initialises the Commplatform payment SDK
 * when the view is created, and pays the order through the SDK when buy is pressed. Init runs
 * behind a loading dialog; InitCallbackListener hides it and InitResultRunnable enables buy only
 * on result 0, so a purchase needs a successful init first. The pay result returns through
 * PayCallbackListener, and onCreateView and onClick both read the order given to the one-argument
 * constructor.
 */
package cn.tellanor.client.account;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.entity.OrderEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import com.sdk.commplatform.Commplatform;
import com.sdk.commplatform.entry.AppInfo;
import com.sdk.commplatform.entry.Payment;

@SuppressLint("ValidFragment")
public class UnicomPayFragment extends Fragment implements View.OnClickListener {


	private UserPreferences session;
	private TextView orderIdLabel;
	private TextView usernameView;
	private TextView useridView;
	private TextView priceView;
	private OrderEntity order;
	private AppDialog loadingDialog;

	/**
	 * Both helpers check the dialog for null and for its current state, so a second show or hide
	 * call does nothing.
	 */
	private void showLoading() {
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.showLoading();
		}
	}

	/**
	 * Package-visible so InitCallbackListener can call it when init completes.
	 */
	final void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.hideLoading();
		}
	}
	
	public UnicomPayFragment() {
		
	}
	public UnicomPayFragment(OrderEntity entity2) {

		order = entity2;
	}
	/**
	 * Shows the loading dialog, fills AppInfo with the app id, key, the activity as context and
	 * version check status 0, then calls Init with an InitCallbackListener that reports back to
	 * this fragment.
	 */
	private void initSdk() {
		showLoading();
		AppInfo appInfo = new AppInfo();
		appInfo.setAppId("YOUR_APP_ID");
		appInfo.setAppKey("YOUR_APP_KEY");
		appInfo.setCtx(getActivity());
		appInfo.setVersionCheckStatus(0);
		Commplatform.getInstance().Init(0, appInfo, new InitCallbackListener(this));
	}

	 /**
	  * Reads the app label from the package manager for the payment's third-app name.
	  */
	 public String getAppName() {
		    PackageManager packageManager = null;
		    ApplicationInfo applicationInfo = null;
		    try {
		      packageManager = this.getActivity().getPackageManager();
		      applicationInfo = packageManager.getApplicationInfo(getActivity().getPackageName(), 0);
		    } catch (PackageManager.NameNotFoundException e) {
		      applicationInfo = null;
		    }
		    return (String) packageManager.getApplicationLabel(applicationInfo);
		  }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy_btn:
			Payment payment = new Payment();
			payment.setTradeNo(order.getOrder_id());
			payment.setProductId(order.getCode());
			payment.setSubject(order.getGood_name());
			// origin_rmb divided by 100.0 in floating point, so 1990 becomes 19.9; the price shown
			// in onCreateView uses rmb instead.
			payment.setAmount(order.getOrigin_rmb() / 100.0);
			payment.setDesc(order.getGood_name());
			payment.setCurrency("CNY");
			payment.setNote(order.getGood_name());
			payment.setThirdAppId("YOUR_APP_ID");
			payment.setThirdAppName(getAppName());
			payment.setThirdAppPkgname(getActivity().getPackageName());
			payment.setNotifyURL(order.getNotify_url());
			Commplatform.getInstance().uniPayExt(payment, getActivity(), new PayCallbackListener(this));
			
			break;

		case R.id.cancel_btn_btn:
			
			((RechargeableActivity)this.getActivity()).showPage(0);
			break;

		default:
			break;
		}
	}
	/**
	 * Package-visible for InitResultRunnable, which enables buy only after a successful init and
	 * focuses cancel.
	 */
	Button buyButton;
	Button cancelButton;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.layout_tianjinunicom_fragment, null);
		loadingDialog = new AppDialog(getActivity());
		loadingDialog.initLoadingDialog(null);
		session = UserPreferences.getInstance(getActivity());
		orderIdLabel = (TextView) view.findViewById(R.id.order_id_lab);
		usernameView = (TextView) view.findViewById(R.id.username_tv);
		usernameView.setText(session.getNickname());
		useridView = (TextView) view.findViewById(R.id.userid_tv);
		useridView.setText(session.getUserId());
		priceView = (TextView) view.findViewById(R.id.price_tv);
		orderIdLabel.setText(order.getOrder_id());
		// rmb / 100 as a float turned into text, so 1000 shows as "10.0".
		priceView.setText(String.format(getString(R.string.order_price_tips), order.getRmb() / 100.f + ""));

		buyButton = (Button) view.findViewById(R.id.buy_btn);
		cancelButton = (Button) view.findViewById(R.id.cancel_btn_btn);
		cancelButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		cancelButton.requestFocus();
		// initSdk runs last, after the dialog and both buttons exist, because the init result
		// handlers use them.
		initSdk();
		
		return view;
	}

}
