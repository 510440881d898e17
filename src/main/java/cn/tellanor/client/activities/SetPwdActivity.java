/*
 * Holds one of two account fragments in R.id.content_layout, swapping them with a fade transition.
 * The password fragment (index 0) is shown at startup, and the binding fragment (index 1) is shown
 * on request.
 */
package cn.tellanor.client.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import cn.tellanor.client.account.BindAccountFragment;
import cn.tellanor.client.account.SetPwdFragment;
import cn.tellanor.shafa42.R;

public class SetPwdActivity extends BaseFragmentActivity {

	/**
	 * Both fragments are created on first use and then reused, so a switch back reattaches the
	 * same instance.
	 */
	private SetPwdFragment settingFragment;
	private BindAccountFragment secondFragment;// second fragment

	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpwd);
        showFragment(0);
    }

	@Override
	public void onInit() {
		
	}

	/**
	 * 打开相应的Fragment
	 * 
	 * @param index
	 */
	public void showFragment(int index) {
		// Overwritten for indexes 0 and 1. Any other index passes whatever fragment is already in
		// the container back to replace.
		Fragment indexFragment = getSupportFragmentManager().findFragmentById(R.id.content_layout);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		switch (index) {
		case 0:
			if (settingFragment == null) {
				settingFragment = new SetPwdFragment();
			}
			indexFragment = settingFragment;
			break;

		case 1:
			if (secondFragment == null) {
				secondFragment = new BindAccountFragment();
			}
			indexFragment = secondFragment;
			break;

		default:
			break;
		}

		ft.replace(R.id.content_layout, indexFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commit();
	}

}
