/*
 * Supplies three PaymentHistoryFragment pages to a view pager. The fragments are created once in
 * the constructor and stay fixed for the adapter's life. The getters return the same instances the
 * pager shows, so callers can act on a page directly.
 */
package cn.tellanor.client.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.tellanor.client.account.PaymentHistoryFragment;

public class HistoryFragmentAdapter extends FragmentStatePagerAdapter{
	private PaymentHistoryFragment mCoinHistoryFragment, mCardHistoryFragment,mRechargeHistoryFragment;

	public HistoryFragmentAdapter(FragmentManager fm) {
		super(fm);
		mCoinHistoryFragment = new PaymentHistoryFragment();
		mCardHistoryFragment = new PaymentHistoryFragment();
		mRechargeHistoryFragment = new PaymentHistoryFragment();
	}
	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		// Position 0 is the coin fragment and 1 the card fragment. Any other value, including one
		// out of range, returns the recharge fragment.
		if(0 == position){
			fragment = mCoinHistoryFragment;
		}else if(1 == position){
			fragment = mCardHistoryFragment;
		}else{
			fragment = mRechargeHistoryFragment;
		}
		return fragment;
	}
	
	public PaymentHistoryFragment getmCoinHistoryFragment() {
		return mCoinHistoryFragment;
	}
	public PaymentHistoryFragment getmCardHistoryFragment() {
		return mCardHistoryFragment;
	}
	public PaymentHistoryFragment getmRechargeHistoryFragment() {
		return mRechargeHistoryFragment;
	}

	
}
