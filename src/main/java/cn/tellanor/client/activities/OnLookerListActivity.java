/*
 * Screen that lists the games currently open for watching on the chosen server and lets the user
 * start watching one. onCreate reads the wanted game ID from the intent and the saved server from
 * UserPreferences. It sends the user to SelectServerActivity when no saved server ID is above
 * zero; otherwise it asks LineUpManager for the list. Replies come back through the
 * ObserveGameListener callbacks: onObservableGameList groups, pads and sorts the games for the
 * grid, and a successful onObserveGameResult fills the static GameConnectionManager fields before
 * launching GameActivity as an observer. A Timer is scheduled every 5000 ms while the screen is
 * resumed and cancelled on pause.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.adapters.LayoutObserverlistGameItemAdapter;
import cn.tellanor.client.adapters.ObserverRegionAdapter;
import cn.tellanor.client.entity.ObServerLisetItemEntity;
import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.entity.SpeedTestEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.GameConnectionManager;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.ObserveGameListener;
import cn.tellanor.client.utils.PopupHelper;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.SwipeRefreshLayout;
import cn.tellanor.client.view.SwipeRefreshLayout.Mode;
import cn.tellanor.client.view.SwipeRefreshLayout.OnLoadListener;
import cn.tellanor.client.view.SwipeRefreshLayout.OnRefreshListener;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.Common;
import com.tellanor.clientcore.GlsNotify.GlsObservableGameList;
import com.tellanor.clientcore.GlsNotify.GlsObservableGameList.ObservableGame;
import com.tellanor.clientcore.GlsNotify.GlsObserveGameResult;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Timer;

/**
 * Acts as its own click, pull-to-refresh and observe-result listener, so LineUpManager replies
 * land directly in this activity's methods.
 */
public class OnLookerListActivity extends BaseActivity implements
		android.view.View.OnClickListener, ObserveGameListener,
		OnLoadListener, OnRefreshListener {

	/**
	 * 刷新间隔时间
	 */
	private final long refreshIntervalMs = 5000;
	
	/**
	 * 刷新列表的定时
	 */
	private Timer refreshTimer = null;

	/**
	 * 处理列表刷新消息
	 */
	Handler refreshHandler = new RefreshHandler(this);

	/**
	 * 用户配置
	 */
	UserPreferences userPreferences;
	
	/**
	 * 列表为空时显示的布局
	 */
	RelativeLayout emptyLayout;

	/**
	 * 列出所有正在游戏中的玩家
	 */
	SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Grid of observable games, backed by gameAdapter; item clicks and selections go to
	 * ObserverItemClickListener2 and ObserverSelectListener.
	 */
	GridView observerGrid;
	LayoutObserverlistGameItemAdapter gameAdapter;

	/**
	 * 游戏列表，以GameID作KEY
	 */
	private HashMap<Integer, List<ObservableGame>> gameGroups = new HashMap<>();

	/**
	 * Emptied and replaced with a new list on every list reply.
	 */
	private List<ObServerLisetItemEntity> gameItemEntities = new ArrayList<ObServerLisetItemEntity>();

	/**
	 * 显示在Grid里面的
	 */
	List<ObservableGame> observableGames = new ArrayList<ObservableGame>();

	/**
	 * 当前选择播放的组
	 */
	int selectedIndex = -1;

	/**
	 * 请求观看 对话框
	 */
	AppDialog appDialog;

	/**
	 * 请求观看列表
	 */
	LineUpManager lineUpManager;

	/**
	 * 选择服务器的弹框
	 */
	PopupHelper popupHelper;

	/**
	 * 显示地区名称
	 */
	TextView regionNameTv;

	/**
	 * 服务器列表适配器
	 */
	ObserverRegionAdapter regionAdapter;

	
	/**
	 * 获取到的服务器区域列表
	 */
	List<ServerEntity> serverList = new ArrayList<ServerEntity>();

	/**
	 * 选择地区的点击区域
	 */
	private RelativeLayout clickRegionLayout;

	/**
	 * -1 means no server chosen yet; onResume copies the saved ID in when it is above zero, and
	 * requests pass it to queryObservableGameList.
	 */
	int serverId = -1;
	/**
	 * Last speed-test result in kbps from preferences, forwarded to GameActivity as
	 * "server_band_kbs"; stays 0 if no server name is saved.
	 */
	int bandwidthKbs = 0;

	/**
	 * 将要观看的游戏的ID
	 */
	private int gameId = -1;
	
	/**
	 * 连续点击的最短时间间隔
	 */
	private final long clickIntervalMs = 1500;
	
	/**
	 * 记录前一次点击的时间值
	 */
	private long lastClickTime = 0;
	
	/**
	 * 快速连续点击的累计
	 */
	private int rapidClickCount = 0;
	

	/**
	 * Left empty, so pulling for more items does nothing here.
	 */
	@Override
	public void onLoad() {

	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh goes through the same 1500 ms debounce as every other request. Each
		// call, sent or dropped, moves lastClickTime, so the window slides: calls at 10000, 11000
		// and 12200 ms send only the first, because each gap is under 1500. The first call always
		// goes out, since lastClickTime starts at 0.
		requestObservableList();
	}

	/**
	 * 获取服务器区域列表
	 */
	private void fetchRegions() {
		// The loaded server list is passed to a ServerListLoadedListener that holds this activity.
		AppUtils2.requestServerList(this,
				new ServerListLoadedListener(this));
	}

	/**
	 * 请求观看列表
	 */
	final void requestObservableList(){
		//1.获取当前时间
		long currentTimeMs = System.currentTimeMillis();
		//2.如果快速连续点击了
		if(currentTimeMs - lastClickTime < clickIntervalMs){
			//3.累计快速连续点击次数
			rapidClickCount++;
			//4、保存上次点击的时间
			lastClickTime = currentTimeMs;
			//5、停止刷新动画
			swipeRefreshLayout.setRefreshing(false);
		}else{
			//6、保存本次请求的时间
			lastClickTime = currentTimeMs;
			//7、请求观看游戏列表
			lineUpManager.queryObservableGameList(serverId, gameId, -1);	
		}
	}
	
	/**
	 * Runs for every list reply, including failed ones.
	 */
	@Override
	public void onObservableGameList(GlsObservableGameList list) {
		// Message 1 is sent first, before any null or error check, so the handler gets it on every
		// reply.
		refreshHandler.sendEmptyMessage(1);
		// The old collections are emptied and then replaced with new instances, so each reply is
		// built from an empty state.
		gameGroups.clear();
		gameItemEntities.clear();
		gameItemEntities = new ArrayList<ObServerLisetItemEntity>();

		observableGames.clear();
		observableGames = new ArrayList<GlsObservableGameList.ObservableGame>();

		gameGroups = new HashMap<Integer, List<ObservableGame>>();

		// A null reply resets the selection and shows the failure toast. The grid keeps whatever
		// it showed before.
		if (list == null) {
			selectedIndex = -1;
			GlToast.makeText(OnLookerListActivity.this, getString(R.string.request_observer_list_fail),
					1).show();
			return;
		}
		// A non-zero code is handled by a runnable on the UI thread that receives the whole reply.
		if (list.s_Code != 0) {
			runOnUiThread(new ObserverListFailRunnable(this, list));
			return;
		}
		// A null or zero-length game array hides the grid instead of showing an empty one.
		if (list.s_Games == null || list.s_Games.length <= 0) {
			Logger2.log("列表空空如也");
			runOnUiThread(new OnLookerHideGridRunnable(this));
		} else {

			// Groups games by s_Game.s_GameID and keeps arrival order within each group. For
			// example, games with IDs 7, 3, 7 give {7: [first, third], 3: [second]}.
			for (int i = 0; i < list.s_Games.length; i++) {
				ObservableGame game = list.s_Games[i];
				int key = game.s_Game.s_GameID;
				if (gameGroups.containsKey(key)) {
					gameGroups.get(key).add(game);
				} else {
					List<ObservableGame> temps = new ArrayList<ObservableGame>();
					temps.add(game);
					gameGroups.put(key, temps);
				}

			}

			if (gameGroups != null && gameGroups.size() > 0) {
				Set<Entry<Integer, List<ObservableGame>>> set = gameGroups
						.entrySet();
				for (Iterator<Entry<Integer, List<ObservableGame>>> it = set
						.iterator(); it.hasNext();) {
					ObservableGame temp = new ObservableGame();
					Entry<Integer, List<ObservableGame>> entry = it.next();
					int key = entry.getKey();
					// The cast holds because every group list is created as an ArrayList when its
					// key is first seen.
					ArrayList<ObservableGame> each = (ArrayList<ObservableGame>) entry
							.getValue();
					// Each group is sorted on its own before padding, so the padding entry added
					// below always ends up last in its group.
					if (each != null && each.size() > 0) {
						Collections.sort(each,
								new ElapsedTimeComparator(this));
					}
					ObServerLisetItemEntity item = new ObServerLisetItemEntity();
					item.setmGameList(each);
					// A group with an odd count gets a placeholder that copies the first game's
					// s_Game and has s_GSID -1. Three games become four entries, so every group
					// adds an even number of cells to the grid.
					if (each.size() % 2 == 1) {
						ObservableGame last = new ObservableGame();
						last.s_Game = each.get(0).s_Game;
						last.s_GSID = -1;
						each.add(last);
					}
					// All groups are flattened into the single list the grid shows.
					observableGames.addAll(each);
				}
			}

			// HashMap iteration order is unspecified, so the flattened list follows no rule until
			// this GameIdComparator sort.
			if (observableGames != null && observableGames.size() > 1) {
				Collections.sort(observableGames, new GameIdComparator(this));
			}

			runOnUiThread(new OnLookerShowGridRunnable(this));
		}
	}

	/**
	 * A null result is ignored. A zero code without s_ObserveGsInfo also does nothing.
	 */
	@Override
	public void onObserveGameResult(final GlsObserveGameResult joinresult) {
		Logger2.log((joinresult != null && joinresult.s_ObserveGsInfo != null) + "   joinresult==>"
				+ joinresult);
		if (joinresult != null) {
			if (joinresult.s_Code == 0) {
				if (joinresult.s_ObserveGsInfo != null) {
					// The shared static connection state in GameConnectionManager is filled,
					// including the Observer role, before the launch. The GSID is also sent as the
					// "room_id" extra.
					GameConnectionManager.userIndex = joinresult.s_ObserveGsInfo.s_GSID;
					GameConnectionManager.connectDescription.GsServerAddr = joinresult.s_ObserveGsInfo.s_GSIP;
					GameConnectionManager.connectDescription.GsServerTcpPort = joinresult.s_ObserveGsInfo.s_TCPPort;
					GameConnectionManager.connectDescription.GsServerUdpPort = joinresult.s_ObserveGsInfo.s_UDPPort;
					GameConnectionManager.connectDescription.PlayerRole = Common.Player_Role.Observer;
					Logger2.log("start gameactivity....1");
					Intent intent = new Intent(OnLookerListActivity.this, GameActivity.class);
					intent.putExtra("room_id", GameConnectionManager.userIndex);
					intent.putExtra("from_room_activity", true);
					intent.putExtra("server_band_kbs", bandwidthKbs);
					startActivity(intent);
					Logger2.log("start gameactivity....2");
				}
			} else {
				// Any non-zero code is logged with its reason and passed to a runnable on the UI
				// thread.
				Logger2.log(joinresult.s_Reason+"errorCode:"+joinresult.s_Code);

				runOnUiThread(new JoinObserverErrorRunnable(this, joinresult));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.click_region_layout:
			// The region popup opens only once serverList holds at least one entry.
			if (serverList != null && serverList.size() > 0) {
				popupHelper.show(clickRegionLayout);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with finishLevel in onDestroy for the same Umeng level name.
		UMGameAgent.startLevel("9-ObServer");
		setContentView(R.layout.activity_onlookerlist);
		userPreferences = UserPreferences.getInstance(this);
		
		//要观看的游戏ID
		Intent intent = getIntent();
		// -1 when the extra is absent; this value is passed as the game filter on every list
		// request.
		gameId = intent.getIntExtra("game_id", -1);
		// 选择地区的点击区域
		clickRegionLayout = (RelativeLayout) findViewById(R.id.click_region_layout);
		clickRegionLayout.setOnClickListener(this);

		regionNameTv = (TextView) findViewById(R.id.regionname_tv);

		//设置地区名称
		if (!"".equals(userPreferences.getServerName())) {
			ServerEntity entity = new ServerEntity();
			entity.setLast_speed_test(new SpeedTestEntity());
			entity.getLast_speed_test().setKbps((int) userPreferences.getSpeedTestKbps());
			bandwidthKbs = (int) userPreferences.getSpeedTestKbps();
			regionNameTv.setText(userPreferences.getServerName()
					+ ObserverRegionAdapter
							.getNetStatusLv(this, entity));
		}
		// 初始选择地区 弹框
		popupHelper = new PopupHelper(this);
		// 选择地区适配器
		regionAdapter = new ObserverRegionAdapter(OnLookerListActivity.this);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
		swipeRefreshLayout.setColor(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setMode(Mode.PULL_FROM_START);
		swipeRefreshLayout.setLoadNoFull(false);

		observerGrid = (GridView) findViewById(R.id.observer_liset);
		observerGrid.setOnItemSelectedListener(new ObserverSelectListener(this));
		// The listener is set here and set again in each onResume, so this activity is the
		// listener again after returning from another screen.
		lineUpManager = LineUpManager.getInstance();
		lineUpManager.setObserveListener(this);

		fetchRegions();
		observerGrid
				.setOnItemClickListener(new ObserverItemClickListener2(
						this));

		gameAdapter = new LayoutObserverlistGameItemAdapter(this);
		observerGrid.setAdapter(gameAdapter);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		appDialog = new AppDialog(this);
		appDialog.initLoadingDialog(null);
		appDialog.showLoading();
		
		// serverId is still -1 on creation, so this always checks the saved ID. A saved ID of 0 or
		// less shows a toast, hides the loading dialog and opens server selection with
		// "select_server_after_back" set. This activity is not finished.
		int temp = serverId == -1 ? userPreferences.getServerId() : serverId;
		if (temp<=0) {
			GlToast.makeText(OnLookerListActivity.this, R.string.not_select_server_tips, 1).show();
			appDialog.hideLoading();
			Intent toServerIntent = new Intent(OnLookerListActivity.this, SelectServerActivity.class);
			toServerIntent.putExtra("select_server_after_back", true);
			startActivity(toServerIntent);
		}else{
			// Records the chosen server, with only its ID and name, as the shared
			// GameConnectionManager.serverEntity before the first request.
			serverId = userPreferences.getServerId();
			ServerEntity entity = new ServerEntity();
			entity.setId(serverId);
			entity.setName(userPreferences.getServerName());
			GameConnectionManager.serverEntity = entity;
			requestObservableList();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UMGameAgent.finishLevel("9-ObServer");
	}

	@Override
	protected void onPause() {
		// A cancelled java.util.Timer cannot schedule again, so the field is set to null and
		// onResume builds a fresh one.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// If no server was chosen at creation, a server ID above zero saved since then, for
		// example after returning from server selection, is adopted and its label refreshed.
		// Regions are fetched again on every resume.
		lineUpManager.setObserveListener(this);

		if (serverId < 0) {
			int sid = UserPreferences.getInstance(this).getServerId();
			if (sid > 0) {
				serverId = sid;
				if (!"".equals(userPreferences.getServerName())) {
					ServerEntity entity = new ServerEntity();
					entity.setLast_speed_test(new SpeedTestEntity());
					entity.getLast_speed_test().setKbps(
							(int) userPreferences.getSpeedTestKbps());
					bandwidthKbs = (int) userPreferences.getSpeedTestKbps();
					regionNameTv.setText(userPreferences.getServerName()
							+ ObserverRegionAdapter
									.getNetStatusLv(this, entity));
				}
			}
		}
		fetchRegions();
		
		//开启刷新定时器
		if(refreshTimer == null){
			refreshTimer = new Timer();
			// The first run comes 5000 ms after resume and then repeats every 5000 ms until
			// onPause.
			refreshTimer.schedule(new RefreshTimerTask(this), refreshIntervalMs, refreshIntervalMs);
		}
		
		super.onResume();
	}

}
