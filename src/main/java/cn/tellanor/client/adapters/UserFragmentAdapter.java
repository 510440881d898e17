/*
 * Backs a paged user area with four fragments that the constructor creates once. The page count
 * and titles come from the user_other_function_array string resource. getItem maps a position to
 * one of the stored instances, and the setters let callers swap an instance before the pager asks
 * for it. Because this extends FragmentStatePagerAdapter, the pager calls getItem only when it
 * needs to create a page.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import cn.tellanor.client.account.HelpCenterFragment;
import cn.tellanor.client.account.UserCenterFragment;
import cn.tellanor.client.account.SettingsFragment;
import cn.tellanor.client.account.UserCenterFragment2;
import cn.tellanor.shafa42.R;

public class UserFragmentAdapter extends FragmentStatePagerAdapter {

	private Context mContext;

	private String[] mTitleArray;

	private UserCenterFragment2 mUserCenterFragment;
	private SettingsFragment mSetFragment;
	private HelpCenterFragment mHelpCenterFragment;
	private UserCenterFragment mMyWalletFragment;

	public UserFragmentAdapter(Context context, FragmentManager fm) {
		super(fm);
		mContext = context;
		// Its length sets the page count; any positions from 3 upward all receive the same
		// help-center instance.
		mTitleArray = mContext.getResources().getStringArray(R.array.user_other_function_array);

		mUserCenterFragment = new UserCenterFragment2();
		mSetFragment = new SettingsFragment();
		mHelpCenterFragment = new HelpCenterFragment();
		mMyWalletFragment = new UserCenterFragment();
	}

	@Override
	public int getCount() {
		return mTitleArray.length;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment mFragment;
		// Position 0 is UserCenterFragment2, 1 is the UserCenterFragment held as the wallet page,
		// 2 is settings, and every other position is help center.
		if (position == 0) {
			mFragment = mUserCenterFragment;
		} else if (position == 1) {
			mFragment = mMyWalletFragment;
		} else if (position == 2) {
			mFragment = mSetFragment;
		} else {
			mFragment = mHelpCenterFragment;
		}

		return mFragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mTitleArray[position];
	}

	public UserCenterFragment2 getmUserCenterFragment() {
		return mUserCenterFragment;
	}

	/**
	 * Replacing a fragment affects only getItem calls made after this; a page the pager has
	 * already created keeps the earlier instance.
	 */
	public void setmUserCenterFragment(UserCenterFragment2 mUserCenterFragment) {
		this.mUserCenterFragment = mUserCenterFragment;
	}

	public SettingsFragment getmSetFragment() {
		return mSetFragment;
	}

	public void setmSetFragment(SettingsFragment mSetFragment) {
		this.mSetFragment = mSetFragment;
	}

	public UserCenterFragment getmMyWalletFragment() {
		return mMyWalletFragment;
	}

	public void setmMyWalletFragment(UserCenterFragment mMyWalletFragment) {
		this.mMyWalletFragment = mMyWalletFragment;
	}

	/**
	 * Passes straight to the superclass, which reuses a fragment it already holds for that
	 * position or calls getItem to create one.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		return super.instantiateItem(container, position);
	}
}
