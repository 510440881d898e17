/*
 * Shows the signed-in user's id and avatar and offers one button that asks the server to unbind
 * WeChat from the account. The request carries module WechatInfo, action unbind_wechat, the device
 * id and the login token, and its reply goes to UnbindCallback, which clears the stored open id
 * and closes the activity on success.
 */
package cn.tellanor.client.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.view.RoundImageView;
import cn.tellanor.shafa42.R;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

public class UnbindWxFragment extends Fragment implements View.OnClickListener {

	private TextView useridView;
	private RoundImageView userIcon;
	private FinalBitmap bitmapLoader;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.unbind_wx_btn:
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("m", "WechatInfo");
			ajaxParams.put("a", "unbind_wechat");
			ajaxParams.put("deviceid", UserPreferences.getInstance(getActivity()).getUuid());
			ajaxParams.put("logintoken", UserPreferences.getInstance(getActivity()).getLoginToken());

			new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), ajaxParams, true, new UnbindCallback(this)).execute();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_unbind_wx, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		useridView = (TextView) view.findViewById(R.id.userid_tv);
		// The account_tips format string receives the user id from UserPreferences.
		useridView.setText(String.format(getString(R.string.account_tips), UserPreferences.getInstance(getActivity()).getUserId()));

		userIcon = (RoundImageView) view.findViewById(R.id.usericon);

		// setUserBackground runs first, then FinalBitmap loads the avatar URL from UserPreferences
		// into the same view.
		AppUtils2.setUserBackground(getActivity(), userIcon);
		bitmapLoader = FinalBitmap.create(getActivity());
		bitmapLoader.display(userIcon, UserPreferences.getInstance(getActivity()).getAvatar());
		view.findViewById(R.id.unbind_wx_btn).setOnClickListener(this);
	}

}
