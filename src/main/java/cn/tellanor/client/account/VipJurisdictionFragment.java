/*
 * Shows the VIP privileges page with a buy button and a line about when membership ends; tapping
 * the button asks BuyVipActivity to switch to fragment 0. The view is inflated only while rootView
 * is null and is otherwise reused. Texts and colors are set again on every onCreateView from the
 * session's VIP state.
 */
package cn.tellanor.client.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.tellanor.client.activities.BuyVipActivity;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

public class VipJurisdictionFragment extends Fragment implements View.OnClickListener {
	private Button buyVipButton;
	private TextView priceText;
	private int priceIndex = 0;
	private int priceTiers[] ={};
	private UserPreferences userSession;

	private View rootView;

	@Override
	public void onClick(View v) {
		((BuyVipActivity) getActivity()).switchFragment(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		userSession = UserPreferences.getInstance(getActivity());

		// onDestroyView stores the current view in rootView, so a recreated view reuses it along
		// with its listener.
		if (rootView == null) {
			rootView = View.inflate(getActivity(), R.layout.layout_vipjurisdiction, null);
			buyVipButton = (Button) rootView.findViewById(R.id.buy_vip_btn);
			buyVipButton.setOnClickListener(this);

			buyVipButton.requestFocus();
			priceText = (TextView) rootView.findViewById(R.id.vip_price_tv);

		}

		if (userSession.isVipExpired()) {
			long vipValidTime = userSession.getVipValidTime();
			// A valid time of 0 leaves the texts from the layout unchanged.
			if (0L != vipValidTime) {
				buyVipButton.setTextColor(getResources().getColor(R.color.White));
				buyVipButton.setText(R.string.continue_buy_vip);

				// The stored time is multiplied by 1000 before formatting, e.g. 1500000000 becomes
				// 1500000000000.
				priceText.setText(String.format(getString(R.string.vip_expire_tips), AppUtils.formatDateTime(vipValidTime * 1000)));
			}
		} else {
			buyVipButton.setText(R.string.continue_buy_vip);
			priceText.setTextColor(getResources().getColor(R.color.White));
			priceText.setText(String.format(getString(R.string.vip_not_expire_tips), AppUtils.formatDateTime(userSession.getVipValidTime() * 1000)));
		}
		// Focus is requested again here so a reused view also gets it.
		buyVipButton.setFocusable(true);
		buyVipButton.requestFocus();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		rootView = getView();
		super.onDestroyView();
	}

}
