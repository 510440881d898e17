/*
 * Shows a screen with three entries: the shop QR-code image opens a fixed shop address in the
 * browser, one button opens ConversionCenterActivity, and the other opens HistoryPayActivity with
 * page_flag 1. The inflated view is kept across view recreation and dropped in onDestroy.
 */
package cn.tellanor.client.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.tellanor.client.activities.ConversionCenterActivity;
import cn.tellanor.client.activities.HistoryPayActivity;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.shafa42.R;

public class TaotaoRechargeFragment extends Fragment implements View.OnClickListener{
	private Button rechargeCodeBtn,searchListBtn;
	/**
	 * Kept from onDestroyView until onDestroy so onCreateView can return the same view again
	 * without reinflating; onDestroy is the only place it is cleared.
	 */
	private View view;

	@Override
	public void onDestroy() {
		view = null;
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		view = getView();
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Listeners are wired only when inflating, since a reused view already has them.
		if (view == null) {
			view = View.inflate(getActivity(), R.layout.layout_recharge_taotao, null);
			rechargeCodeBtn = (Button) view.findViewById(R.id.user_recharge_code_btn);
			rechargeCodeBtn.setOnClickListener(this);
			
			searchListBtn = (Button) view.findViewById(R.id.sear_list_btn);
			searchListBtn.setOnClickListener(this);
			view.findViewById(R.id.taobao_qrcode_img).setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.taobao_qrcode_img:
			AppUtils2.openBrowser(getActivity(), "http://shop.example");
			break;
		case R.id.user_recharge_code_btn:
			startActivity(new Intent(getActivity(), ConversionCenterActivity.class));

			break;

		case R.id.sear_list_btn:
			Intent intent = new Intent(getActivity(), HistoryPayActivity.class);
			intent.putExtra("page_flag", 1);
			startActivity(intent);
			
			break;
			
		default:
			break;
		}
	}

}
