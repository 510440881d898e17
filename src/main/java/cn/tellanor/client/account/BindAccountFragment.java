/*
 * Shows the user's bound phone number and email as clickable entries, each opening
 * RegisterActivity with that account preset and not editable. onCreateView reads both values from
 * UserPreferences, hides an entry whose stored value is the empty string, and posts delayed
 * messages to FocusHandler so that a visible entry gets focus.
 */
package cn.tellanor.client.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.client.activities.RegisterActivity;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

/**
 * 账号管理
 */
public class BindAccountFragment extends Fragment implements OnClickListener {
	
	private View rootView;
	private UserPreferences userInfo;
	private TextView bindPhoneText;
	private TextView bindMailText;
	/**
	 * These two layouts are package-private rather than private because FocusHandler reads them to
	 * request focus.
	 */
	LinearLayout bindPhoneLayout;
	LinearLayout bindMailLayout;
	
	/**
	 * FocusHandler treats message 1 as a mail focus request and message 2 as a phone focus
	 * request.
	 */
	Handler handler = new FocusHandler(this);
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both branches send type 3 and can_edit_account false, and differ only in which stored
		// value goes into paccount.
		case R.id.bind_phone_layout:
			Intent intent = new Intent(getActivity(), RegisterActivity.class);
			intent.putExtra("type", 3);
			intent.putExtra("paccount", userInfo.getPhone());
			intent.putExtra("can_edit_account", false);
			startActivity(intent);
			break;
		case R.id.bind_mail_layout:
			Intent intent2 = new Intent(getActivity(), RegisterActivity.class);
			intent2.putExtra("type", 3);
			intent2.putExtra("paccount", userInfo.getEmail());
			intent2.putExtra("can_edit_account", false);
			startActivity(intent2);
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.layout_setpwd, null);
		userInfo = UserPreferences.getInstance(getActivity());
		bindMailLayout = (LinearLayout) rootView.findViewById(R.id.bind_mail_layout);
		bindMailLayout.setOnClickListener(this);
		bindPhoneLayout = (LinearLayout) rootView.findViewById(R.id.bind_phone_layout);
		bindPhoneLayout.setOnClickListener(this);
		bindMailText = (TextView) rootView.findViewById(R.id.bind_mail_tv);
		bindMailText.setText(String.format(getString(R.string.bindmail_lab), userInfo.getEmail()));
		bindPhoneText = (TextView) rootView.findViewById(R.id.bind_phone_tv);
		bindPhoneText.setText(String.format(getString(R.string.bindphone_lab), userInfo.getPhone()));
		
		if("".equals(userInfo.getEmail())) {
			bindMailLayout.setVisibility(View.GONE);
		} else {
			bindMailLayout.setVisibility(View.VISIBLE);
			// The message is posted with a 20 ms delay instead of focusing directly, so
			// requestFocus runs after onCreateView has returned the view.
			handler.sendEmptyMessageDelayed(1, 20);
		}
		if("".equals(userInfo.getPhone())) {
			bindPhoneLayout.setVisibility(View.GONE);
		} else {
			bindPhoneLayout.setVisibility(View.VISIBLE);
			handler.sendEmptyMessageDelayed(2, 20);
		}
		// With both values present, message 1 and two copies of message 2 are queued with the same
		// delay, so the phone entry is focused last and keeps focus.
		if(!"".equals(userInfo.getPhone()) && !"".equals(userInfo.getEmail())) {
			handler.sendEmptyMessageDelayed(2, 20);
		}
		
		return rootView;
	}

}
