/*
 * Shows one of two WeChat account fragments, picked by an int from the launching intent. onCreate
 * reads that index and an icon flag, and showFragment swaps the chosen fragment into
 * content_layout with a fade.
 */
package cn.tellanor.client.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import cn.tellanor.client.account.UnbindWxFragment;
import cn.tellanor.client.account.WxBindFragment;
import cn.tellanor.shafa42.R;

public class BindWxActivity extends BaseFragmentActivity {
	private int position = 0;
	private boolean showWxAppIcon = true;
	private WxBindFragment wxLoginFragment;
	private UnbindWxFragment wxBindFragment;

	@Override
	public void onInit() {

	}

	private void showFragment(int position) {
		this.position = position;
		FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
		Fragment basefragment = getSupportFragmentManager().findFragmentById(R.id.content_layout);
		switch (position) {
		case 0:
			// Each fragment is built on first use and then kept, so a later call reuses it with
			// the icon flag it was first built with.
			if (wxLoginFragment == null) {
				wxLoginFragment = new WxBindFragment(showWxAppIcon);
			}
			basefragment = wxLoginFragment;
			break;
		case 1:
			if (wxBindFragment == null) {
				wxBindFragment = new UnbindWxFragment();
			}
			basefragment = wxBindFragment;
			break;
		// For any other index, the fragment already in content_layout is replaced with itself.
		default:
			break;
		}
		fTransaction.replace(R.id.content_layout, basefragment);
		fTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		// The swap still runs after the activity state was saved, but it may not survive a
		// restore.
		fTransaction.commitAllowingStateLoss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_wx);

		position = getIntent().getIntExtra("postion_flag", 0);
		TellanorApplication.isInBackground = false;
		showWxAppIcon = getIntent().getBooleanExtra("show_wx_app_icon", true);
		showFragment(position);
	}

}
