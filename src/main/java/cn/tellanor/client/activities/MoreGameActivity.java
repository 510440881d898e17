/*
 * Shows a screen with a download button, a back button and the app version, and reacts to remote
 * keys. The download button asks UpdateManager to show an update for a URL built from the host,
 * the device uuid and the channel. Both onKeyDown and onKeyUp go through handleKeyEvent and fall
 * back to the base class only when it reports the key as unhandled. The UpdateListener callbacks
 * are left empty.
 */
package cn.tellanor.client.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.UpdateListener;
import cn.tellanor.client.utils.UpdateManager;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

public class MoreGameActivity extends BaseActivity implements View.OnClickListener,UpdateListener{
	private Button downloadButton,backButton;
	private UpdateManager updateChecker;
	private RelativeLayout rootLayout;
	private ImageView maskImage;
	private TextView versionTv;
	
	/**
	 * Back finishes on whichever event arrives first, down or up. Codes 32 and 8192 are consumed
	 * on both down and up but finish only on up. 4096 is re-dispatched as a DPAD_CENTER event with
	 * the same action, so the focused button gets a matching down/up pair. 32768 is swallowed.
	 */
	private boolean handleKeyEvent(final int keyCode, final KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		boolean result_done = false;
		int keyVirtual = KeyMapper.mapKey(event, MoreGameActivity.this);
		Integer ret = KeyMapper.keyMap.get(keyVirtual);
		switch(ret)
		{
			case 32:
			case 8192:
				if (event.getAction()==KeyEvent.ACTION_UP) {
					finish();
				}
				result_done = true;
			break;
			case 4096:
				dispatchKeyEvent(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_CENTER));
				result_done = true;
			break;
			case 32768:
				result_done = true;
			break;
		}
		return result_done;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_game_down_btn:
			// The URL is the host, then "?", then the download_client_url format filled with the
			// uuid and the channel, in that order.
			updateChecker.showUpdateWithFlag(ConStantUrl.getInstance(MoreGameActivity.this).getHostUrl()+"?"+String.format(
					getString(R.string.download_client_url), 
					UserPreferences.getInstance(MoreGameActivity.this).getUuid(),
					AppUtils2.getChannel(MoreGameActivity.this)),true);
			break;
		case R.id.more_game_back_btn:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moregame);
		downloadButton = (Button) findViewById(R.id.more_game_down_btn);
		downloadButton.setOnClickListener(this);
		downloadButton.setNextFocusDownId(R.id.more_game_back_btn);
		downloadButton.setNextFocusRightId(R.id.more_game_back_btn);
		downloadButton.requestFocus();
		backButton = (Button) findViewById(R.id.more_game_back_btn);
		backButton.setNextFocusUpId(R.id.more_game_down_btn);
		backButton.setNextFocusLeftId(R.id.more_game_down_btn);
		versionTv = (TextView) findViewById(R.id.version_tv);
		// The version label is the name, a dash, then the code, e.g. "1.0-12".
		versionTv.setText(AppUtils.getVersionName(this)+"-"+AppUtils.getVersionCode(this));
		backButton.setOnClickListener(this);
		updateChecker = new UpdateManager(MoreGameActivity.this, MoreGameActivity.this);
		rootLayout = (RelativeLayout) findViewById(R.id.more_root_layout);
		maskImage = (ImageView) findViewById(R.id.moregame_mask_img);
		// For special channels the download button is hidden and both background images are
		// swapped.
		if(AppUtils2.isSpecialChannel(MoreGameActivity.this))
		{
			downloadButton.setVisibility(View.GONE);
			rootLayout.setBackgroundResource(R.drawable.more_game_bk21);
			maskImage.setImageResource(R.drawable.more_game_bk22);
		}
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onError(String err, int flag) {
		
	}

	@Override
	public void onNetworkError() {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!handleKeyEvent(keyCode, event)) {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (!handleKeyEvent(keyCode, event)) {
			return super.onKeyUp(keyCode, event);
		}
		return true;
	}
}
