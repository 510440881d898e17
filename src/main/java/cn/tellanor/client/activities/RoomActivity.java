/*
 * Shows the rooms for one game in a grid and lets the user refresh the list or join a room. Room
 * data comes from the shared LineUpManager: onCreate registers this activity as its room listener,
 * and results arrive through onRoomList and onJoinRoomResult, which hand them to runnables on the
 * UI thread. onCreate also loads the stored ServerEntity rows into the static serverCache, starts
 * a region-list HTTP request and asks for the first room list. While the activity is resumed, a
 * Timer runs RoomRefreshTask every five seconds. Manual refreshes come from the pull gesture or a
 * mapped key and are throttled by lastRefreshTime and refreshClickCount.
 */
package cn.tellanor.client.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.RelativeLayout;

import cn.tellanor.client.adapters.RoomAdapter;
import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.DbHolder;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetworkType;
import cn.tellanor.client.utils.RoomListListener;
import cn.tellanor.client.utils.ServerSpeedTester;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.client.view.SwipeRefreshLayout;
import cn.tellanor.client.view.SwipeRefreshLayout.Mode;
import cn.tellanor.client.view.SwipeRefreshLayout.OnLoadListener;
import cn.tellanor.client.view.SwipeRefreshLayout.OnRefreshListener;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify.GlsJoinRoomResult;
import com.tellanor.clientcore.GlsNotify.GlsRoomList;
import com.tellanor.clientcore.GlsNotify.GlsRoomList.Room;
import com.umeng.analytics.game.UMGameAgent;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import net.tsz.afinal.http.AjaxParams;

@SuppressLint("ResourceAsColor")
public class RoomActivity extends BaseActivity implements OnItemClickListener,
		RoomListListener,OnLoadListener, OnRefreshListener
{
	/**
	 * Static, so it outlives this activity and is shared by every instance; onCreate refills it by
	 * server id, and a repeated id replaces the earlier entry.
	 */
	public static HashMap<Integer, ServerEntity> serverCache = new HashMap<Integer,ServerEntity>();
	/**
	 * Read from the "gameid" and "room_id" intent extras, defaulting to 0, and passed unchanged to
	 * requestRoomList.
	 */
	private int gameId=0,roomId=0;
	/**
	 * Starts at 0, so the first refresh always passes the interval check; it is set only when
	 * refreshRooms turns a refresh away.
	 */
	private long lastRefreshTime = 0;
	private final long minRefreshIntervalMs = 1500;
	/**
	 * Counts refreshes that were turned away for coming too soon; once it reaches
	 * maxRefreshClicks, the refresh key shows maxUsersDialog instead of refreshing.
	 */
	private int refreshClickCount = 0;
	private final int maxRefreshClicks = 100;

	GridView roomGridView;
	RoomAdapter roomAdapter;
	SwipeRefreshLayout refreshLayout;
	RelativeLayout emptyLayout;
	AppDialog loadingDialog;
	AppDialog joinDialog;
	AppDialog passwordDialog;
	AppDialog speedDialog;
	AppDialog maxUsersDialog;

	UserPreferences userSession;
	public NetworkType networkType;
	/**
	 * Non-null only between onResume and onPause, so at most one periodic refresh task runs.
	 */
	private Timer refreshTimer;
	private final long refreshIntervalMs = 5000;
	LineUpManager clientManager;
	private RoomRefreshReceiver connectivityReceiver;
	
	boolean isMobileNetwork = false;
	List<Room> roomList;
	Room selectedRoom;
	
	HashMap<Integer, Integer> failCounts = new HashMap<Integer, Integer>();

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		UMGameAgent.startLevel("10-RoomActivity");
		setContentView(R.layout.activity_room);
		gameId = getIntent().getIntExtra("gameid", 0);
		roomId = getIntent().getIntExtra("room_id", 0);
		Logger2.log("GAMEID====>"+gameId);
		requestRegionList();
		userSession = UserPreferences.getInstance(this);
		clientManager = LineUpManager.getInstance();
		// Registered before refreshRooms runs at the end of onCreate, so the first room-list
		// result reaches this activity.
		clientManager.setRoomListener(this);
		clientManager.setContext(this);
		connectivityReceiver = new RoomRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, filter);
		List<ServerEntity> allList = DbHolder.getInstance(RoomActivity.this).findAll(ServerEntity.class);
		for (int i = 0; i < allList.size(); i++)
		{
			ServerEntity tempEntity = allList.get(i);
			RoomActivity.serverCache.put(tempEntity.getId(), tempEntity);
		}
		ServerSpeedTester.getInstance(RoomActivity.this);
		// initViews must run before refreshRooms, because a throttled refresh calls
		// refreshLayout.setRefreshing, and refreshLayout is assigned in initViews.
		initViews();
		refreshRooms();
	}

	@Override
	protected void onResume()
	{
		// The null check keeps a second onResume without an onPause from starting a duplicate
		// timer.
		if(refreshTimer == null)
		{
			refreshTimer = new Timer();
			refreshTimer.schedule(new RoomRefreshTask(this), refreshIntervalMs, refreshIntervalMs);
		}
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		if(refreshTimer != null)
		{
			// A cancelled Timer cannot schedule new tasks, so the field is cleared and onResume
			// builds a fresh one.
			refreshTimer.cancel();
			refreshTimer = null;
		}
		super.onPause();
	}

	void refreshRooms()
	{
		long currentTimeMillis = System.currentTimeMillis();
		// For example, with lastRefreshTime at 5000 and a call at 6000, the gap of 1000 is under
		// 1500, so the call is turned away and lastRefreshTime moves to 6000; rapid repeated calls
		// keep pushing the window forward.
		if (currentTimeMillis - lastRefreshTime < minRefreshIntervalMs)
		{
			refreshClickCount++;
			lastRefreshTime = currentTimeMillis;
			refreshLayout.setRefreshing(false);
		} else
		{
			// A non-zero result is treated as failure, and RoomListErrorRunnable reports it on the
			// UI thread.
			int readRoomListResult = clientManager.requestRoomList(roomId, gameId, false);
			if(readRoomListResult != 0)
			{
				runOnUiThread(new RoomListErrorRunnable(this, readRoomListResult));
			}
		}

	}

	private void initViews()
	{
		maxUsersDialog = new AppDialog(this);
		maxUsersDialog.showSingleButtonDialog(this.getString(R.string.key_x_ismax_tips), new RoomDialogDismissListener(this),this.getString(R.string.ok));
		emptyLayout = (RelativeLayout)findViewById(R.id.empty_layout);
		loadingDialog = new AppDialog(this);
		loadingDialog.initLoadingDialog(getString(R.string.loading));
		loadingDialog.showLoading();
		
		refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swiperefresh);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColor(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
								android.R.color.holo_orange_light, android.R.color.holo_red_light);
		// Only pull-from-start is enabled, which matches the empty onLoad.
		refreshLayout.setMode(Mode.PULL_FROM_START);
		refreshLayout.setLoadNoFull(false);

		roomGridView = (GridView)findViewById(R.id.room_gridview);
		roomAdapter = new RoomAdapter(this);
		roomGridView.setAdapter(roomAdapter);
		roomGridView.setOnItemClickListener(this);
		
		BottomVirtualKeyView bottomKeyView = (BottomVirtualKeyView)findViewById(R.id.bottom_key_tips);
		bottomKeyView.setLBVisibility(false);
		bottomKeyView.setRBVisibility(false);
		bottomKeyView.setXVisibility(true);
		bottomKeyView.setXtipsTv(this.getString(R.string.user_refresh));
		// Reads the stored servers again, here only to log each entry.
		List<ServerEntity> allList = DbHolder.getInstance(RoomActivity.this).findAll(ServerEntity.class);
		for (int i = 0; i < allList.size(); i++)
		{
			ServerEntity tempEntity = allList.get(i);
			Logger2.log(allList.size()+"  entity===>"+tempEntity.toString());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int postion, long id)
	{
		// The join is deferred: RoomJoinCallback carries the tapped position and runs after the
		// running-game dialog.
		LineUpManager.getInstance().showRunningGameDialog(new RoomJoinCallback(this, postion));
	}

	@Override
	public void onLoad()
	{
		
	}

	@Override
	public void onRefresh()
	{
		refreshRooms();
	}

	@Override
	public void onJoinRoomResult(GlsJoinRoomResult result)
	{
		runOnUiThread(new JoinRoomResultRunnable(this, result));
	}

	@Override
	public void onRoomList(GlsRoomList roomList)
	{
		// A null list skips the UI-thread runnable and switches straight to the empty layout with
		// the grid hidden.
		if (roomList != null)
		{
			runOnUiThread(new RoomListUpdateRunnable( this, roomList));
		} else
		{
			Logger2.log("list is null................");
			if(emptyLayout.getVisibility() != View.VISIBLE)
			{
				emptyLayout.setVisibility(View.VISIBLE);
			}
			roomGridView.setVisibility(View.GONE);
			
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = true;
		// Back is consumed on key down and closes the activity; every other key goes to the
		// default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
		else
		{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean result = true;
		// The event is mapped to a logical key through KeyMapper, and that value is looked up in
		// KeyMapper.keyMap to choose the case.
		int key = KeyMapper.mapKey(event, this);
		switch (KeyMapper.keyMap.get(key))
		{
			case 16384:
				// A refresh is tried only when startLineUpActivity returns false; reaching the
				// click cap, or pressing within the interval, falls through to the default
				// handling.
				if(!startLineUpActivity() )
				{
					if (refreshClickCount >= maxRefreshClicks)
					{
						if (null != maxUsersDialog && !maxUsersDialog.isShowing() && !isFinishing())
						{
							maxUsersDialog.show();
						}
						break;
					}
					// For example, with lastRefreshTime at 1000, a key up at 3000 gives a gap of
					// 2000, so the room list is requested and the spinner is shown.
					if (System.currentTimeMillis() - lastRefreshTime > minRefreshIntervalMs)
					{
						// Only ACTION_UP triggers the refresh, but the break consumes the event
						// either way.
						if (event.getAction() == KeyEvent.ACTION_UP)
						{
							refreshRooms();
							refreshLayout.setRefreshing(true);
						}
						break;
					}
				}
				// not consumed: falls through to the default handling
			default:
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				{
					finish();
				}
				else
				{
					result = super.onKeyUp(keyCode, event);
				}
		}
		return result;
	}

	@Override
	protected void onDestroy()
	{
		if (connectivityReceiver != null)
		{
			unregisterReceiver(connectivityReceiver);
		}
		// Cleared only while this instance is still the listener, so a newer activity that has
		// registered itself stays hooked up.
		if (clientManager.getRoomListener() == this)
		{
			clientManager.setRoomListener(null);
		}
		UMGameAgent.finishLevel("10-RoomActivity");
		super.onDestroy();
	}

	// Returns the first seat index not held by any occupant, 0 if none
	int findFreeSeat(Room roomItem)
	{
		int seat = 0;
		int maxUserNumber = roomItem.s_RoomGame.s_MaxUsers;
		int userCount = roomItem.s_Users.length;
		// For example, with s_MaxUsers 4 and occupants at indexes 0 and 1, index 0 and then 1 are
		// skipped and 2 is returned; a full room also returns 0.
		for (int j = 0; j < maxUserNumber; j++)
		{
			boolean isselect = true;
			for (int i = 0; i < userCount; i++)
			{
				if (j == roomItem.s_Users[i].s_Index)
				{
					isselect = false;
					break;
				}
			}
			if (isselect)
			{
				seat = j;
				break;
			}
		}
		return seat;
	}
	
	void joinRoomWithPassword(Room item, String pwd)
	{
		// Does nothing until a room list has been received; selectedRoom is set before the request
		// starts.
		if (roomList != null )
		{
			// The password itself is not logged, only a mask.
			Logger2.log("\u52a0\u5165\u623f\u95f4\u5bc6\u7801=>" + "***");
			selectedRoom= item;
			
			AjaxParams params = new AjaxParams();
			params.put("a", "get_speed_test");
			params.put("m", "Anony");
			params.put("deviceid", this.userSession.getUuid());
			params.put("logintoken", this.userSession.getLoginToken());
			// Appending "" turns the numeric region id into the string that AjaxParams takes.
			params.put("region_id", item.s_RoomRegion.s_RegionID + "");
			params.put("province_id", this.userSession.getProvinceId());
			params.put("isp_id", this.userSession.getIspId());
			new HttpRequestTask(this, ConStantUrl.getInstance(this).getHostUrl(), params, true, 
					new JoinRoomResponseHandler(this, item, pwd)).execute();
		}
	}
	
	private void requestRegionList()
	{
		// Fetches its own UserPreferences instance, so it works even though onCreate calls it
		// before userSession is assigned.
		UserPreferences pre = UserPreferences.getInstance(this);
		AjaxParams params = new AjaxParams();
		params.put("m", "Client");
		params.put("deviceid", UserPreferences.getInstance(this).getUuid());
		params.put("a", "region_list");
		params.put("logintoken", UserPreferences.getInstance(this).getLoginToken());
		params.put("province_id", pre.getProvinceId());
		params.put("isp_id", pre.getIspId());
		
		new HttpRequestTask(this,ConStantUrl.getInstance(this).getHostUrl(), params,
				false, new RegionSpeedCallback(this)).execute();
	}
	
	void openServerSelect()
	{
		Intent intent = new Intent(this, SelectServerActivity.class);
		intent.putExtra("select_server_after_back", true);
		startActivity(intent);
	}
	
	void checkNetworkType()
	{
		// isMobileNetwork is true only for MOBILE; every other type, including no network, sets it
		// to false.
		this.networkType = AppUtils2.getNetworkTypeOrNone(this);
		if(networkType == NetworkType.MOBILE)
		{
			this.isMobileNetwork = true;
		}
		else
			isMobileNetwork = false;
	}
	
	Comparator<Room>comparator;

	{
		// An instance initializer runs during construction, so the comparator exists before
		// onCreate.
		comparator = new RoomOrderComparator(this);
	}
}
