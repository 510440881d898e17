/*
 * Shows the result screen after a phone recharge card order. It displays the user's id and
 * nickname, the carrier and amount, the limit text and the order number, read from UserPreferences
 * and from static fields of PhoneRechargeableActivity. The back button takes focus and finishes
 * the activity.
 */
package cn.tellanor.client.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.tellanor.client.activities.PhoneRechargeableActivity;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

@SuppressLint("ValidFragment")
public class RechargeCardSuccessFragment extends Fragment implements
		OnClickListener {
	private UserPreferences userSession;

	private Button backBtn;
	private TextView tips1Tv;
	private TextView tips2Tv;
	private TextView tips3Tv;
	private TextView orderIdTv;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The root view is inflated only once. onDestroyView keeps the current view in rootView,
		// so a later onCreateView reuses it and only refills the texts.
		if (rootView == null) {
			rootView = View
					.inflate(getActivity(),
							R.layout.layout_rechargeable_card_success, null);
		}

		orderIdTv = (TextView) rootView.findViewById(R.id.order_id_tv);
		tips1Tv = (TextView) rootView.findViewById(R.id.recharge_success_tips1_tv);
		userSession = UserPreferences.getInstance(getActivity());
		tips1Tv.setText(String.format(
				getString(R.string.rechargecard_success_tips1),
				userSession.getUserId(), userSession.getNickname()));
		
		tips2Tv = (TextView) rootView.findViewById(R.id.recharge_success_tips2_tv);
		tips2Tv.setText(String.format(
				getString(R.string.rechargecard_success_tips2),
				getCarrierLabel(),
				PhoneRechargeableActivity.defaultAmount));
		
		tips3Tv = (TextView) rootView.findViewById(R.id.recharge_success_tips3_tv);
		// The limit is formatted into the string first, and the result is then parsed as HTML.
		tips3Tv.setText(Html.fromHtml(String.format(
				getString(R.string.rechargecard_success_tips3),
				PhoneRechargeableActivity.defaultLimit)));
		
		orderIdTv.setText(String.format(getString(R.string.orderlab),
				PhoneRechargeableActivity.lastInput));
		
		backBtn = (Button) rootView.findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		backBtn.setFocusable(true);
		backBtn.requestFocus();
		return rootView;

	}
	
	/**
	 * Code 13 gives cmcc_mobile_lab, 14 gives unicom_mibile_lab and 15 gives telecom_mobile_lab;
	 * any other code falls back to cmcc_mobile_lab.
	 */
	private String getCarrierLabel (){
		if(PhoneRechargeableActivity.defaultCode == 13){
			return getString(R.string.cmcc_mobile_lab);
		}else  if(PhoneRechargeableActivity.defaultCode == 14){
			return getString(R.string.unicom_mibile_lab);
		}else  if(PhoneRechargeableActivity.defaultCode == 15){
			return getString(R.string.telecom_mobile_lab);
		}
		return getString(R.string.cmcc_mobile_lab);
	}

	

	@Override
	public void onDestroyView() {
		// Keeps the view for the next onCreateView.
		rootView = getView();
		super.onDestroyView();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			getActivity().finish();
			break;
		default:
			break;
		}
	}

}
