/*
 * Hosts a paged account screen: a ViewPager fed by UserFragmentAdapter, with a title indicator
 * bound to it, whose three child fragments are refreshed on every resume. onCreate registers a
 * receiver for the "cn.tellanor.client.freshuserdata" broadcast and publishes the activity through
 * the static instance field, and onDestroy undoes both. Remote-control keys are turned into codes
 * by KeyMapper, and those codes either move between pages or close the screen. As a
 * CutImageActivity it receives the path of a cut image and uploads that file as the account head
 * image through HttpRequestTask, with AvatarUploadCallback handling the reply.
 */
package cn.tellanor.client.activities;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import cn.tellanor.client.account.SettingsFragment;
import cn.tellanor.client.account.UserCenterFragment;
import cn.tellanor.client.account.UserCenterFragment2;
import cn.tellanor.client.adapters.UserFragmentAdapter;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.widgets.UserTitleIndicator;
import cn.tellanor.shafa42.R;

import java.io.File;
import java.io.FileNotFoundException;

import net.tsz.afinal.http.AjaxParams;

public class UserSetActivity extends CutImageActivity {
	private ViewPager viewPager;
	private UserTitleIndicator indicator;
	UserFragmentAdapter fragmentAdapter;
	UserPreferences userStore;
	private UserInfoRefreshReceiver freshReceiver;
	
	/**
	 * Set in onCreate and cleared in onDestroy, so it is non-null only while this activity exists,
	 * and readers must check for null.
	 */
	public static UserSetActivity instance;
	
	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		viewPager.setOffscreenPageLimit(0);
		fragmentAdapter = new UserFragmentAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(fragmentAdapter);
		viewPager.setFocusable(true);
		
		indicator = (UserTitleIndicator) findViewById(R.id.indicator);

		// 将ViewPager与indicator绑定
		indicator.setViewPager(viewPager);
		
		// The "toconver" extra opens the screen on the second page (index 1) instead of the first;
		// when the extra is absent it defaults to false.
		boolean toConverse = getIntent().getBooleanExtra("toconver", false);
		if(toConverse) {
			viewPager.setCurrentItem(1);
		}
		// Because the pager gets focus here, an early DPAD_DOWN in onKeyUp finds
		// viewPager.isFocused() true and closes the screen.
		viewPager.requestFocus();
	}

	/**
	 * 刷新界面
	 */
	final void refreshFragments() {
		// Each fragment is refreshed only if isAdded() reports it attached. Any exception, such as
		// a null adapter or fragment, is only printed, so onResume still reaches super.onResume.
		try {
			UserFragmentAdapter adapter = (UserFragmentAdapter)viewPager.getAdapter();
			UserCenterFragment childFragment = adapter.getmMyWalletFragment();
			if (childFragment.isAdded()) {
				childFragment.refreshWallet();
			}

			UserCenterFragment2 childFragment2 = adapter.getmUserCenterFragment();
			if (childFragment2.isAdded()) {
				childFragment2.refreshUserInfo();
			}
			
			SettingsFragment fragment3 = adapter.getmSetFragment();
			if(fragment3.isAdded()){
				fragment3.refreshData();
			}

			indicator.refresh();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userset);
		userStore = UserPreferences.getInstance(this);
		instance = this;
		// The visit counter is capped at 4: it increments only while below 4, so 3 becomes 4 and
		// later opens leave it at 4.
		if(userStore.getUsersetCount() < 4){
			userStore.setUsersetCount(userStore.getUsersetCount() + 1);
		}
		// Registered before initViews; onDestroy pairs this with unregisterReceiver when the field
		// is non-null.
		freshReceiver = new UserInfoRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
        filter.addAction("cn.tellanor.client.freshuserdata");
        registerReceiver(freshReceiver, filter);
		initViews();
	}
	
	@Override
    protected void onDestroy() {
        if(freshReceiver != null){
        	unregisterReceiver(freshReceiver);
        }
        instance = null;
        super.onDestroy();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Codes 32768, 8192, 256 and 512 are consumed on key down, so the superclass never sees
		// them and their actions happen only in onKeyUp.
		int panMapKey = KeyMapper.mapKey(event, this);
		int panCode = KeyMapper.keyMap.get(panMapKey);
		if (panCode == 32768 || panCode == 8192
				|| panCode == 256 || panCode == 512) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean isConsumed = true;
		int panMapKey = KeyMapper.mapKey(event, this);
		int panCode = KeyMapper.keyMap.get(panMapKey);
		// Code 256 steps back one page, clamped at 0. Code 512 steps forward, clamped at
		// getCount() - 1; with three pages, index 2 stays 2.
		if (panCode == 256 && event.getAction() == KeyEvent.ACTION_UP) {
			viewPager.setCurrentItem(Math.max(viewPager.getCurrentItem() - 1, 0));
		} else if (panCode == 512 && event.getAction() == KeyEvent.ACTION_UP) {
			viewPager.setCurrentItem(Math.min(viewPager.getCurrentItem() + 1, viewPager.getAdapter().getCount() - 1));
		} else if (panCode == 32 || panCode == 8192) {
			finish();
			overridePendingTransition(R.anim.slide_up_in2, R.anim.slide_down_out2);
		} else if (panCode == 2 || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if(viewPager.isFocused()){
                overridePendingTransition(R.anim.slide_up_in2, R.anim.slide_down_out2);
                finish();
                return isConsumed;
            }
            isConsumed = super.onKeyUp(keyCode, event);
		} else if (panCode == 32768) {
			return true;
		} else {
			isConsumed = super.onKeyUp(keyCode, event);
		}
		return isConsumed;
	}

	@Override
	public boolean isCutEnabled() {
		return true;
	}

	@Override
	public void onCutSuccess(String path) {
		File file = new File(path);
		try {
			Runtime.getRuntime().exec("chmod 777 " + file.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (file.exists()) {
			Logger2.log("文件存在" + file.getAbsolutePath() + "   " + file.length());
			// ajaxParams (m=User, a=set_headimage) is combined with the host URL by buildUrl.
			// ajaxParams2 carries the device id, the login token and the image file as the request
			// parameters.
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("m", "User");
			ajaxParams.put("a", "set_headimage");

			AjaxParams ajaxParams2 = new AjaxParams();
			ajaxParams2.put("deviceid", userStore.getUuid());
			ajaxParams2.put("logintoken", userStore.readLoginToken());
			try {
				// Putting a File into AjaxParams can throw FileNotFoundException; in that case no
				// request is sent and the trace is only printed.
				ajaxParams2.put("image_data", file);

				new HttpRequestTask(
						this,
						HttpRequestTask.buildUrl(ConStantUrl.getInstance(this).getHostUrl(), ajaxParams),
						ajaxParams2,
						true,
						new AvatarUploadCallback(this),
						true).execute();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		} else {
			Logger2.log("图像不存在...");
		}

	}

	@Override
	public void onCutCancel() {
		
	}

	@Override
	protected void onResume() {
		// Runs on every resume, including the first one right after onCreate, so data changed on
		// other screens is reloaded when the user returns.
		refreshFragments();
		super.onResume();
	}
	
}
