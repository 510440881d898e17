/*
 * Hosts the VIP purchase flow as three fragments in one container: BuyVipFragment at tab 0,
 * VipJurisdictionFragment at tab 1 and BuyVipResultFragment at tab 2. onCreate hides the LB and RB
 * key hints and opens tab 0. switchFragment records the tab in currentTab, and the key handlers
 * and onResume read it to decide what to do.
 */
package cn.tellanor.client.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cn.tellanor.client.entity.VipInfoEntity;
import cn.tellanor.client.account.BuyVipFragment;
import cn.tellanor.client.account.BuyVipResultFragment;
import cn.tellanor.client.account.VipJurisdictionFragment;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

import java.util.List;

public class BuyVipActivity extends BaseFragmentActivity {

	/**
	 * Public purchase state with zero or empty defaults; this class itself never reads or writes
	 * it.
	 */
	public long vipStartTime = 0;
	public long vipEndTime = 0;
	public int monthCount = 0;
	public int productIndex = 0;
	public String orderId = "";

	private UserPreferences userInfoHelper;
	public List<VipInfoEntity> vipList;
	private BuyVipFragment vipListFragment;
	private VipJurisdictionFragment payFragment;
	private BuyVipResultFragment orderFragment;

	private int currentTab = 0;
	private BottomVirtualKeyView bottomKeyView;

	@Override
	public void onInit() {

	}

	/**
	 * Each fragment is created once and cached, so returning to a tab reuses the same instance.
	 */
	public void switchFragment(int position) {
		currentTab = position;
		FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
		Fragment basefragment = getSupportFragmentManager().findFragmentById(R.id.buyvip_layout);
		switch (position) {
		case 0:
			if (vipListFragment == null) {
				vipListFragment = new BuyVipFragment();
			}
			basefragment = vipListFragment;
			break;
		case 1:
			if (payFragment == null) {
				payFragment = new VipJurisdictionFragment();
			}
			basefragment = payFragment;
			break;
		case 2:
			if (orderFragment == null) {
				orderFragment = new BuyVipResultFragment();
			}
			basefragment = orderFragment;
			break;
		default:
			break;
		}
		fTransaction.replace(R.id.buyvip_layout, basefragment);
		fTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		// Plain commit() throws IllegalStateException if it runs after the activity has saved its
		// state.
		fTransaction.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buyvip);
		bottomKeyView = (BottomVirtualKeyView) findViewById(R.id.bottom_key_tips);
		bottomKeyView.setLBVisibility(false);
		bottomKeyView.setRBVisibility(false);
		userInfoHelper = UserPreferences.getInstance(this);
		switchFragment(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On tab 1, a key-down for mapped function type 32 or 8192, or for the back key, is
		// consumed so that only the matching key-up acts.
		if (currentTab == 1) {
			int functionKeyType = KeyMapper.mapKey(event, this);
			int functionType = KeyMapper.keyMap.get(functionKeyType);
			if (32 == functionType || functionType == 8192 || event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (currentTab == 1) {
			int functionKeyType = KeyMapper.mapKey(event, this);
			int functionType = KeyMapper.keyMap.get(functionKeyType);
			// The matching key-up returns to the list at tab 0 instead of letting back close the
			// activity.
			if (32 == functionType || functionType == 8192 || event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				switchFragment(0);
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onResume() {
		// This runs before super.onResume. The balance is refreshed only while tab 1 is current
		// and the list fragment is still attached.
		if (currentTab == 1 && vipListFragment != null && vipListFragment.isAdded()) {
			vipListFragment.updateBalance();
		}
		super.onResume();
	}

}
