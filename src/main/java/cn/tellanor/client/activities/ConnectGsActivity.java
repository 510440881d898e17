/*
 * A dialog-style activity that asks the user to confirm a game-server connection and then hands
 * off to GameActivity. initViews reads the server description, reconnect info, message and
 * countdown length from the intent. It then starts a one-second timer task and labels the OK
 * button with the remaining seconds. The static startDelay and isShowing are visible to other
 * classes: startDelay is reset to the intent's deadline, and isShowing follows the dialog's
 * lifecycle. startGame stops the line-up service, passes the connection data to GameActivity and
 * closes the dialog; onDestroy also finishes any open LineUpActivity.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.GameConnectionManager;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify.GlsConnectGSInfo;
import com.tellanor.clientcore.GsConnect;
import com.tellanor.clientcore.GlsNotify;

import java.util.Timer;

/**
 * 链接游戏服务器弹窗
 */
public class ConnectGsActivity extends BaseActivity {

	public static int startDelay = 0; // 自动开始游戏倒计时
	public static boolean isShowing = false;
	/**
	 * Countdown length in seconds, taken from "connect_gs_deadtime" and 20 when that extra is
	 * absent.
	 */
	private int deadTime = 20;
	private GsConnect.Description description = null;
	public Timer countdownTimer;
	String content;
	TextView messageView;
	TextView titleView;
	Button okButton;
	Button cancelButton;
	private String gameInfo;
	private GlobalInfo globalInfo;
	GlsNotify.GlsConnectGSInfo gsInfo;

	/*
	 * 确认开始游戏
	 */
	View.OnClickListener okListener = new GamepadSelectClickListener(this);

	/**
	 * Only mapped function type 4096 is handled: it is re-sent as a DPAD_CENTER event with the
	 * same down or up action. Every other key returns false without reaching the base class
	 * handler.
	 */
	private boolean handleKeyEvent(int keyCode, KeyEvent event) {
		boolean isDispatched = false;
		int extend = KeyMapper.mapKey(event, this);
		switch (KeyMapper.keyMap.get(extend)) {
		case 4096:
			sendKeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_CENTER, 0);
			isDispatched = true;
			break;
		}
		return isDispatched;
	}
	
	
	View.OnClickListener tipListener = new ConnectGsCancelClick(this);

	/**
	 * 取消开始游戏
	 */
	View.OnClickListener cancelListener = new ConnectGsGiveUpListener(this);

	View.OnClickListener lineUpListener = new ConnectStartClickListener(this);

	/**
	 * 服务器开始游戏
	 */
	final void startGame() {
		AppUtils2.stopLineUpService(ConnectGsActivity.this);
		LineUpActivity.isTransitionDisabled = true;
		// The description is written to GameConnectionManager only when the intent carried one;
		// otherwise the value already there is left in place.
		if (description != null) {
			GameConnectionManager.connectDescription = description;
		}
		Intent intent = new Intent(ConnectGsActivity.this, GameActivity.class);
		if (globalInfo != null) {
			intent.putExtra("GAMEACTIVITY_RECONNECT_GLOBALINFO", globalInfo);
		}
		// room_id always comes from GameConnectionManager.userIndex, not from this intent.
		intent.putExtra("room_id", GameConnectionManager.userIndex);
		startActivity(intent);
		finish();
	}

	private void initViews() {
		Intent intent = getIntent();
		description = (GsConnect.Description) intent.getSerializableExtra("gs_info");
		gsInfo = (GlsNotify.GlsConnectGSInfo) intent.getSerializableExtra("gsinfo");
		globalInfo = (GlobalInfo) intent.getSerializableExtra("GAMEACTIVITY_RECONNECT_GLOBALINFO");
		content = intent.getStringExtra("connect_gs_content");
		deadTime = intent.getIntExtra("connect_gs_deadtime", 20);
		gameInfo = intent.getStringExtra("game_info");

		// Any timer from an earlier call is cancelled first, so two countdowns never run at once.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}

		// The shared countdown restarts from the deadline, for example 20 when the intent gives
		// none.
		startDelay = deadTime;

		Logger2.log("mStartGameDelayTime===>" + startDelay);

		messageView = (TextView) findViewById(R.id.dialog_message);
		titleView = (TextView) findViewById(R.id.title_tv);
		okButton = (Button) findViewById(R.id.ok_btn);
		cancelButton = (Button) findViewById(R.id.cancel_btn);

		cancelButton.setText(R.string.forgo_startgame);
		titleView.setText(R.string.startgame);

		messageView.setText(Html.fromHtml(content));
		okButton.setOnClickListener(okListener);
		cancelButton.setOnClickListener(cancelListener);
		
		countdownTimer = new Timer();
		// The first tick fires one second after setup and then every second, on the Timer's own
		// thread rather than the UI thread.
		countdownTimer.schedule(new ConnectTimeoutTask(this), 1000, 1000);
		
		String tips = getString(R.string.now_start_game_btn_tips) + "(" + startDelay;
		// For an SVIP level above 0 with VIP not expired, the button gets the tips text, then a
		// second copy of tips fully covered by an ImageSpan so that it shows only as the scaled
		// icon, then ")". With startDelay 20 this reads as the tips string, "(20", the icon and
		// ")".
		if ((UserPreferences.getInstance(this).getSvipLevel() > 0) && !UserPreferences.getInstance(this).isVipExpire()) {
			Bitmap vipIcon = AppUtils2.scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.svip_icon), getResources().getDimensionPixelSize(R.dimen.vip_icon_width),
					getResources().getDimensionPixelSize(R.dimen.vip_icon_height));
			SpannableString imageSpan = new SpannableString(tips);
			imageSpan.setSpan(new ImageSpan(this, vipIcon), 0, tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			okButton.setText(tips);
			okButton.append(imageSpan);
			okButton.append(")");
		} else {
			okButton.setText(tips + ")");
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Touches outside the dialog window do not close it.
		setFinishOnTouchOutside(false);
		AppUtils2.stopLineUpService(ConnectGsActivity.this);
		setContentView(R.layout.layout_dialog);
		initViews();
		isShowing = true;
	}

	@Override
	protected void onDestroy() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		// Closing this dialog also finishes LineUpActivity while its static instance is set.
		if (LineUpActivity.instance != null)
			LineUpActivity.instance.finish();
		isShowing = false;
		super.onDestroy();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return handleKeyEvent(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return handleKeyEvent(keyCode, event);
	}

	@Override
	protected void onPause() {
		// isShowing goes false on pause and becomes true again only on restart, not on resume.
		isShowing = false;
		super.onPause();
	}

	@Override
	protected void onRestart() {
		isShowing = true;
		super.onRestart();
	}

}
