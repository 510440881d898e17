/*
 * Supplies a two-page pager whose first page is a saves fragment and whose second is a save market
 * fragment. Both are built for the same game id in the constructor and handed out by getItem.
 */
package cn.tellanor.client.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.tellanor.client.account.MySavesFragment;
import cn.tellanor.client.account.SaveMarketFragment;

public class SavePagerAdpater extends FragmentStatePagerAdapter {
	private MySavesFragment mMySaveFragment;
	private SaveMarketFragment mSaveMarketFragment;

	public SavePagerAdpater(FragmentManager fm, String gameId) {
		super(fm);
		mMySaveFragment = new MySavesFragment(gameId);
		mSaveMarketFragment = new SaveMarketFragment(gameId);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		if (0 == position) {
			fragment = mMySaveFragment;
		} else {
			fragment = mSaveMarketFragment;
		}
		return fragment;
	}

	public MySavesFragment getmMySaveFragment() {
		return mMySaveFragment;
	}

	public SaveMarketFragment getmSaveMarketFragment() {
		return mSaveMarketFragment;
	}

	public void setmMySaveFragment(MySavesFragment mMySaveFragment) {
		this.mMySaveFragment = mMySaveFragment;
	}

	public void setmSaveMarketFragment(SaveMarketFragment mSaveMarketFragment) {
		this.mSaveMarketFragment = mSaveMarketFragment;
	}

}
