package cn.tellanor.client.view;

import android.view.View;

import cn.tellanor.shafa42.R;

/**
 * 点击昵称栏等同点击昵称
 */
class UserNameClickListener implements View.OnClickListener {
	final UserCenterLayout layout;

	UserNameClickListener(UserCenterLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.onClick(layout.findViewById(R.id.user_name));
	}
}
