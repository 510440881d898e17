/*
 * Shows a dialog-style screen that offers a teleport. The message, region id, room type,
 * game-server description and reconnect GlobalInfo arrive in the launching Intent and go to the OK
 * button's listener, while Cancel gets a finishing listener. postTeleport posts a JoinRoomRunnable
 * onto the UI thread, and startGameFromTeleport starts GameActivity with the reconnect data and
 * then finishes this screen.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.GameConnectionManager;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GsConnect.Description;

import java.util.List;

public class ScreenTeleportActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		String dialogContent = intent.getStringExtra("SCREENTELEPORTACTIVITY_DIALOG_CONTENT");
		Description connectDescriotion = (Description) intent.getSerializableExtra("gs_info");
		GlobalInfo globalInfo = (GlobalInfo) intent.getSerializableExtra("GAMEACTIVITY_RECONNECT_GLOBALINFO");
		final int currentRegionId = intent
				.getIntExtra("SCREENTELEPORTACTIVITY_DIALOG_REGIONID", 0);
		final int roomType = intent.getIntExtra("room_id", 0);
		// Touches outside the dialog do not close it, so only the two buttons end it.
		this.setFinishOnTouchOutside(false);
		this.setContentView(R.layout.layout_dialog);
		TextView title = (TextView) findViewById(R.id.title_tv);
		title.setText(R.string.teleport_title);
		
		TextView dialogMsg = (TextView) findViewById(R.id.dialog_message);
		dialogMsg.setText(dialogContent);
		
		Button cancelBtn = (Button) findViewById(R.id.cancel_btn);
		cancelBtn.setOnClickListener(new FinishClickListener(this));

		Button okBtn = (Button) findViewById(R.id.ok_btn);
		okBtn.setText(R.string.teleport_title);
		Drawable dr = getResources().getDrawable(R.drawable.svip_icon);
		if (dr != null)
		{
			// The icon is sized from dimension resources, since setCompoundDrawables draws with
			// the bounds already set.
			dr.setBounds(
					0,
					0,
					getResources().getDimensionPixelSize(
							R.dimen.vip_icon_width), getResources()
							.getDimensionPixelSize(R.dimen.vip_icon_height));
		}
		okBtn.setCompoundDrawables(dr, null, null, null);
		okBtn.setOnClickListener(new JoinRoomClickListener2(this, currentRegionId, globalInfo, connectDescriotion, roomType));
	}

	/**
	 * Returns the first entity whose id matches, or null when none matches or the list is empty.
	 */
	final ServerEntity findServerById(List<ServerEntity> roomServerList, int nNewServerId)
	{
		ServerEntity serverEntity = null;
		for (ServerEntity entity : roomServerList)
		{
			if (entity.getId() == nNewServerId)
			{
				serverEntity = entity;
				break;
			}
		}
		return serverEntity;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	void postTeleport(GlobalInfo globalInfo, Description connectDescriotion, int free_kb, int roomType)
	{
		runOnUiThread(new JoinRoomRunnable(this, connectDescriotion, globalInfo, free_kb, roomType));
	}
	
	void startGameFromTeleport(GlobalInfo globalInfo, Description connectDescriotion, int free_kb, int roomType)
	{
		Intent intent = new Intent(this, GameActivity.class);
		intent.putExtra("GAMEACTIVITY_RECONNECT_GLOBALINFO", globalInfo);
		intent.putExtra("GAMEACTIVITY_FORM_SCREENTELEPORT_ACTIVITY", true);
		intent.putExtra("server_band_kbs", free_kb);
		intent.putExtra("room_id", roomType);
		// The shared description first gets the new gs_ip; a non-null description passed in then
		// replaces the whole object, so that address survives only when connectDescriotion is
		// null.
		GameConnectionManager.connectDescription.GsServerAddr = globalInfo.gs_ip;
		if (connectDescriotion != null)
		{
			GameConnectionManager.connectDescription = connectDescriotion;
		}
		this.startActivity(intent);
		Logger2.logWithTag("ScreenTeleportActivity", "Start GameActivity From ScreenTeleportActivity");
		this.finish();
	}
}
