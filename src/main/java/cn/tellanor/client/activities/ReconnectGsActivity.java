/*
 * Shows a dialog offering to reconnect to the game server, with a different message on a mobile
 * network. Continue passes the intent's extras to startGameActivity, which restarts GameActivity
 * in reconnect mode. If the dialog closes any other way, onDestroy reports the connection as
 * aborted to LineUpManager.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.GameConnectionManager;
import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetworkType;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsConnect.ConnectGSResult;
import com.tellanor.clientcore.GsConnect.Description;

public class ReconnectGsActivity extends BaseActivity {
	Description gsInfo=null;
	boolean reconnectStarted =false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Touching outside the dialog does not finish the activity.
		setFinishOnTouchOutside(false);
		setContentView(R.layout.layout_dialog);
		TextView titleTv = (TextView) findViewById(R.id.title_tv);
		titleTv.setText(R.string.re_connect_gs_continue);
		TextView messageTv = (TextView) findViewById(R.id.dialog_message);
		if (AppUtils2.getNetworkTypeOrNone(TellanorApplication.context) == NetworkType.MOBILE) {
			messageTv.setText(R.string.re_connect_gs_for_mobile_net);
		} else {
			messageTv.setText(R.string.re_connect_gs);
		}

		Button cancelBtn = (Button) findViewById(R.id.cancel_btn);
		cancelBtn.setOnClickListener(new ReconnectCancelListener(this));
		Intent it = getIntent();
		final boolean fromRoomActivity = it.getBooleanExtra("from_room_activity", false);
		final int server_band_kbs = it.getIntExtra("server_band_kbs", 0);
		final int room_id = it.getIntExtra("room_id", 0);
		// gs_info may be absent, and startGameActivity then keeps the existing
		// GameConnectionManager.connectDescription.
		gsInfo= (com.tellanor.clientcore.GsConnect.Description)it.getSerializableExtra("gs_info");
		final GlobalInfo global_info=(GlobalInfo)it.getSerializableExtra("GAMEACTIVITY_RECONNECT_GLOBALINFO");
		Button continueBtn = (Button) findViewById(R.id.ok_btn);
		continueBtn.setText(R.string.re_connect_gs_continue);
		
		continueBtn.setOnClickListener(new ReconnectClickListener(this,fromRoomActivity,server_band_kbs,room_id,global_info));
	}

	
	/**
	 * Forwards the room and bandwidth values and global_info to GameActivity, flagged as coming
	 * from this activity. reconnectStarted is set first, so the finish() at the end does not
	 * trigger the abort report in onDestroy. global_info must be non-null and connectDescription
	 * must already exist, because its server address is overwritten with global_info.gs_ip.
	 */
	final void startGameActivity(final boolean fromRoomActivity, final int server_band_kbs, final int room_id, final GlobalInfo global_info)
    {
		
		reconnectStarted =true;
		Intent intent = new Intent(ReconnectGsActivity.this, GameActivity.class);
		intent.putExtra("from_room_activity", fromRoomActivity);
		intent.putExtra("server_band_kbs", server_band_kbs);
		intent.putExtra("room_id", room_id);
		intent.putExtra("GAMEACTIVITY_RECONNECT_GLOBALINFO", global_info);
		intent.putExtra("GAMEACTIVITY_FORM_RECONNECT_ACTIVITY", true);
		if(gsInfo!=null){
			GameConnectionManager.connectDescription=gsInfo;
		}
		GameConnectionManager.connectDescription.GsServerAddr=global_info.gs_ip;
		
		startActivity(intent);
		Logger2.info("ReconnectGsActivity", "Start GameActivity From ReconnectGsActivity");
		finish();
    }
	
	@Override
	protected void onDestroy()
	{
		// closed without reconnecting: report the connection as aborted
		if (!this.reconnectStarted )
		{
			// The report uses the selected server line and the current user index, with -1 as the
			// last argument.
			int lineid = UserPreferences.getInstance(this).getSelectServer();
			int userIndex = GameConnectionManager.userIndex;
			LineUpManager.getInstance().tellResult(lineid,userIndex, ConnectGSResult.CGR_ABORT, -1);
		}
		super.onDestroy();
	}
}
