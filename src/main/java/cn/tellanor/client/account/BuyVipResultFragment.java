/*
 * Builds the outcome screen for a VIP purchase attempt from values left on the hosting
 * BuyVipActivity. onCreateView picks one of five cases, sets the image, both tip lines and the
 * button label, and records an action code. onClick then acts on that code. The inflated view is
 * kept across view destruction and reused, but its children are looked up and rebound on every
 * onCreateView.
 */
package cn.tellanor.client.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellanor.client.activities.BuyVipActivity;
import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

/**
 * 开通VIP结果
 * 
 *
 */
@SuppressLint("ValidFragment")
public class BuyVipResultFragment extends Fragment implements OnClickListener {

	private View view;
	private UserPreferences deviceInfo;
	private Button rechargeBtn;
	private ImageView resultImg;
	private TextView resultTips1;
	private TextView resultTips2;
	
	/**
	 * 错误编码
	 */
	private int errorCode = 0;
	/**
	 * 错误信息
	 */
	private String errorMsg = "";
	/**
	 * 操作类型： 1 完成 2 重试 3 去充值
	 */
	private int actionType = 0;

	/**
	 * Acts on the code set by the last onCreateView. Retry goes back to fragment 1, and recharge
	 * resets to fragment 0 before opening RechargeableActivity. The initial value 0 matches no
	 * case and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (actionType) {
		case 1:
			getActivity().finish();
			break;
			case 2:
				((BuyVipActivity) getActivity()).switchFragment(1);
				break;
			case 3:
				((BuyVipActivity) getActivity()).switchFragment(0);
				startActivity(new Intent(getActivity(), RechargeableActivity.class));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view == null) {
			view = View.inflate(getActivity(), R.layout.layout_buyvip_result, null);
		}

		rechargeBtn = (Button) view.findViewById(R.id.recharge_btn);
		rechargeBtn.setOnClickListener(this);
		deviceInfo = UserPreferences.getInstance(getActivity());
		resultImg = (ImageView) view.findViewById(R.id.result_img);
		resultTips1 = (TextView) view.findViewById(R.id.buy_vip_result_tips1);
		resultTips2 = (TextView) view.findViewById(R.id.buy_vip_result_tips2);
		long vipStart = ((BuyVipActivity) getActivity()).vipStartTime;
		long vipEnd = ((BuyVipActivity) getActivity()).vipEndTime;
		
		// BuyVipCallback leaves the result code in productIndex and the server message in orderId.
		errorCode = ((BuyVipActivity) getActivity()).productIndex;
		errorMsg = ((BuyVipActivity) getActivity()).orderId;
		// Success is decided by the two timestamps alone, so it takes precedence over whatever
		// errorCode holds.
		if (vipStart != 0 && vipEnd != 0) { // VIP开通成功
			actionType = 1;
			rechargeBtn.setText(R.string.finish);
			resultImg.setImageResource(R.drawable.buy_vip_success);
			resultTips1.setText(Html.fromHtml(getString(R.string.buy_vip_success_tips1)));
			// vipStart is in seconds and is scaled to milliseconds before formatting.
			resultTips2.setText(Html.fromHtml(String.format(getString(R.string.buy_vip_success_tips2), AppUtils2.secondsToMonths(vipEnd),
					AppUtils.formatDateTime(vipStart * 1000L))));
		} else if (errorCode == 997) { // 解析json错误
			actionType = 2;
			rechargeBtn.setText(R.string.reptry);
			resultTips1.setText(R.string.resolve_fail);
			resultTips2.setText(R.string.please_reoption);
			resultImg.setImageResource(R.drawable.buy_vip_error);
		} else if (errorCode == 998) { // 网络错误
			actionType = 2;
			rechargeBtn.setText(R.string.reptry);
			resultTips1.setText(R.string.net_error);
			resultTips2.setText(R.string.please_reoption);
			resultImg.setImageResource(R.drawable.buy_vip_error);
		} else if (errorCode == -108) { // 账户余额不足
			actionType = 3;
			rechargeBtn.setText(R.string.rechargeable_btn_text);
			resultImg.setImageResource(R.drawable.buy_vip_faile);
			resultTips1.setText(Html.fromHtml(String.format(getString(R.string.buy_vip_faile_tip1), AppUtils2.secondsToMonths(vipEnd),
					((BuyVipActivity) getActivity()).monthCount)));
			// The second value is the shortfall: with monthCount 100 and 30 gold it shows 70.
			resultTips2.setText(Html.fromHtml(String.format(getString(R.string.buy_vip_faile_tip2), deviceInfo.getGold(), ((BuyVipActivity) getActivity()).monthCount
					- deviceInfo.getGold())));
		} else {
			// Any other code, such as a server-side refusal, shows the saved server message and
			// offers a retry.
			actionType = 2;
			resultTips1.setText(errorMsg);
			resultImg.setImageResource(R.drawable.buy_vip_error);
			resultTips2.setText(R.string.please_reoption);
			rechargeBtn.setText(R.string.reptry);
		}
		// Focus goes to the single button so key input acts on it at once.
		rechargeBtn.requestFocus();

		return view;
	}

	@Override
	public void onDestroyView() {
		// Keeps the current view so the next onCreateView reuses it instead of inflating again.
		view = getView();
		super.onDestroyView();
	}
}
