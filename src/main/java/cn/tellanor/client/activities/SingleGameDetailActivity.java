/*
 * Shows one game's detail screen and starts, buys or trials that game from it. Each onResume calls
 * loadGameInfo, which fetches the game from the server and stores it in the static gameDetail.
 * bindGameDetail then fills the pictures and description and sets the visibility, enabled state
 * and mask of each MaskBtn from expiry, trial time, charge points and the static
 * WelcomeBaseActivity.isStartupDone flag. Starting a game runs checkServerSelected or
 * startGameWithSave, then startGame, which picks a payment type, then startGameFlow, which copies
 * details into the static GameActivity.m_GameInfo, then enterGame, which hands everything to
 * LineUpManager. Buying runs from the charge list popup through showBuyDialog to
 * purchaseChargePoint, which reloads the game info when it succeeds.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tellanor.client.adapters.SingleGameBtnAdapter;
import cn.tellanor.client.adapters.SingleGameDetailMenuAdapter;
import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.entity.GameDetailEntity;
import cn.tellanor.client.entity.GameDetailPicEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.TellanorDiscoveryHelper;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetworkType;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.MaskBtn;
import cn.tellanor.shafa42.R;

import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click and touch listener for its own buttons. Any touch sets touched, which
 * stops startGameFlow from showing the gamepad check dialog.
 */
public class SingleGameDetailActivity extends BaseActivity implements OnClickListener,OnTouchListener {
	/**
	 * Replaced by each successful loadGameInfo response and null before the first one. Methods
	 * that use it without a null check assume a load has already finished.
	 */
	public static GameDetailEntity gameDetail;
	
	/**
	 * Passed to LineUpManager.startLineUp in enterGame.
	 */
	private GameMessageHandler sessionHelper;
	private GameMessageHandler gameHelper;
	
	/**
	 * Bitmask of mapped key flags. A key's flag is OR'ed in on key down and cleared on key up only
	 * while bit 0x100 or 0x200 is set.
	 */
	private int keyFlags = 0;
	boolean isHost = false;
	/**
	 * Read from the "mode" intent extra or the saved state, where -1 means none. Any other value
	 * replaces the mode argument in startGame, and 3 or 4 also makes isHost true in onCreate.
	 */
	private int gameMode = -1;
	private String gameId;
	private FinalBitmap bitmapLoader;
	private MaskBtn buySingleBtn,startGameBtn;
	MaskBtn buyBtn,freeBtn;
	cn.tellanor.client.utils.AppDialog buyChargeDialog;
	cn.tellanor.client.utils.AppDialog freePlayDialog;
	cn.tellanor.client.utils.AppDialog hostConfirmDialog;
	private MaskBtn saveManagerBtn,reselectServerBtn,onLookerBtn;
	MaskBtn joinRoomBtn;
	/**
	 * Updated on a key whose mapped flag is 4096, and sent as "1" or "0" in the launch report.
	 */
	private boolean gamepadFlag = false;
	private LinearLayout picLayout,buttonLayout;
	private cn.tellanor.client.utils.AppDialog chargeDialog;
	private TextView  gameNameText;
	SingleGameDetailMenuAdapter menuAdapter;
	TextView detailFlagText;
	cn.tellanor.client.utils.SingleGameLeftDialog menuPopup;
	private Bitmap loadingBitmap;
	private Bitmap loadFailBitmap;
	private ReloadReceiver netRecedtiver; 
	private ImageView titlePic;
	ImageView helpMask,moreImg;
	private Drawable buyTimeIcon,vipNameIcon,svipNameIcon,vipIcon,svipIcon,trialPointIcon;
	TextView descText;
	private cn.tellanor.client.utils.AppDialog buyVipDialog1,buyVipDialog2;
	/** 折扣 */
	private Drawable newMsgPoint=null,newMsgTranPoint=null;
	/**
	 * Set by onTouch and onTouchEvent and never reset here, so after the first touch the gamepad
	 * check dialog is skipped for this activity instance.
	 */
	private boolean touched = false;
	/**
	 * One-shot flag from the "to_save" extra. The next bindGameDetail clears it and opens
	 * SaveActivity when saves are enabled.
	 */
	private boolean toSave = false;
	/**
	 * False while the description dialog is showing, which keeps startGameFlow from opening the
	 * gamepad check dialog over it.
	 */
	boolean canShowPopup = true;
	cn.tellanor.client.utils.AppDialog quitDialog;
	cn.tellanor.client.utils.HelpDialog helpDialog;
	boolean isMobileNetwork = false;
	public cn.tellanor.client.utils.NetworkType networkType;
	cn.tellanor.client.utils.GameDetailDialog descDialog;
	/**
	 * Maps the file of each type-999 picture to its position among type-999 pictures only. The
	 * position is passed to the preview screen as "left_image_count".
	 */
	HashMap<String, Integer> picIndexMap = new HashMap<String,Integer>();
	/**
	 * Created in onCreate and filled by updateBuyButton. It is set to null when the game has no
	 * charge points, and the buy button checks for null before showing it.
	 */
	cn.tellanor.client.utils.PopupHelper chargeListPopup;
	UserPreferences userInfo;
	cn.tellanor.client.utils.PopupHelper btnListPopup;
	/**
	 * Non-null after the first report, so reportGameLaunch sends at most one report per activity
	 * instance.
	 */
	private cn.tellanor.client.utils.HttpRequestTask reportTask;
	/**
	 * The parameter names do not follow the callers: startGame passes its flagE here as flagF,
	 * which goes on to enterGame, and its flagG as flagE, which raises the mode. On channels other
	 * than "xiaomi", if no gamepad is found, the screen was never touched and no description
	 * dialog is open, only the gamepad check dialog is shown and the launch stops.
	 */
	void startGameFlow(int game_mode,boolean flagF,String flagC,String flagD,boolean flagE){
		reportGameLaunch();
		if(!AppUtils2.getChannel(this).contains("xiaomi")){
			cn.tellanor.client.utils.Logger2.log("show==>"+(!AppUtils2.hasGamePad()&&!touched&&chargeDialog!=null &&!chargeDialog.isShowing()&&canShowPopup));
			if(!AppUtils2.hasGamePad()&&!touched&&chargeDialog!=null &&!chargeDialog.isShowing()&&canShowPopup){
				chargeDialog.show();
				return;
			}
		}
		// flagE raises the mode to at least 3. For example, 2 becomes 3, while 4 stays 4.
		if(flagE){
			if(game_mode<3){
				game_mode=3;
			}
		}
		GameActivity.m_GameInfo.game_id=gameDetail.getGame_id();
		GameActivity.m_GameInfo.gamepack_id=gameDetail.getSingle_pack_id();
		GameActivity.m_GameInfo.price=gameDetail.getCoin();
		GameActivity.m_GameInfo.video_width=gameDetail.getDef_video_width();
		GameActivity.m_GameInfo.video_height=gameDetail.getDef_video_height();
		GameActivity.m_GameInfo.low_bitrate=gameDetail.getLow_bitrate();
		GameActivity.m_GameInfo.mid_bitrate=gameDetail.getMid_bitrate();
		GameActivity.m_GameInfo.high_bitrate=gameDetail.getHigh_bitrate();
		GameActivity.m_GameInfo.max_player=gameDetail.getMax_player();
		GameActivity.m_GameInfo.gameName=gameDetail.getGame_name();
		GameActivity.m_GameInfo.gameType=gameDetail.getCategory();
		GameActivity.m_GameInfo.login_token = userInfo.getLoginToken();
		// Games without saves override the mode chosen above: 4 when flagE is set, otherwise 2.
		// For example, mode 1 with flagE becomes 3 and then 4.
		if(gameDetail.getSave_enabled()!=1){
			if(flagE){
				game_mode=4;
			}else game_mode=2;
		}
		// game_mode is assigned after loadConfig returns, so the value set here is the one
		// enterGame reads from getGameMode().
		GameActivity.loadConfig(this);
		GameActivity.m_GameInfo.game_mode=game_mode;
		cn.tellanor.client.utils.Logger2.log("GameActivity.m_GameInfo.game_mode==>"+GameActivity.m_GameInfo.game_mode);
		// While the queue service is running, the player is already waiting in line. The same game
		// reopens the queue screen, and a different game asks first before queueing again.
		if(AppUtils2.isServiceRunning(this, "cn.tellanor.client.service.LineUpTipsServer")){
			if(LineUpActivity.gameId==gameDetail.getGame_id()){
				startActivity(new Intent(SingleGameDetailActivity.this, LineUpActivity.class));
			}else{
				final cn.tellanor.client.utils.AppDialog lineUpDialog = new cn.tellanor.client.utils.AppDialog(this);
				String string = getString(R.string.change_game_dialog_content);
				String content = String.format(string, LineUpActivity.gameInfo);
				lineUpDialog.showConfirmDialog(getString(R.string.change_game), content, 
						new LineUpConfirmClickListener(this, lineUpDialog),  getString(R.string.relineup_btn), new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								lineUpDialog.dismiss();
							}
						},  getString(R.string.cancel));
				lineUpDialog.show();
			}
		}else enterGame(flagF,flagC,flagD);
	}
	/**
	 * Turns the charge point's duration in seconds into days: 86400 gives 1, 604800 gives 7,
	 * 2678400 gives 31, and any other value falls back to 1. Only mode 1 reaches the hours text,
	 * so a one-day point reads as 24 hours. The dialog's first button pays with gift coins and the
	 * second with gold.
	 */
	void showBuyDialog(ChargePointsEntity buyedChargePointsEntity){
		if(gameDetail.getChargepoints()!=null){
			int mode;
			if(buyedChargePointsEntity.getDeadline_time_increase()==1*24*60*60){
				mode=1;
			}else if(buyedChargePointsEntity.getDeadline_time_increase()==7*24*60*60){
				mode=7;
			}else if(buyedChargePointsEntity.getDeadline_time_increase()==31*24*60*60){
				mode=31;
			}else{
				mode=1;
			}
			String vipTickets = String.format(getString(R.string.buy_game_dialog_tips),mode,buyedChargePointsEntity.getCoin(),userInfo.getGiftCoin());
			if(mode<=3){
				int hours = mode*24;
				vipTickets = String.format(getString(R.string.buy_game_dialog_tips2),hours,buyedChargePointsEntity.getCoin(),userInfo.getGiftCoin());
			}
			buyChargeDialog.showChargeBuyDialog(gameDetail.getGame_name(),
					gameDetail.getDeadline_time(),gameDetail.getExpired()==1,
					buyedChargePointsEntity, new OnClickListener() {
						
						@Override
						public void onClick(View view) {
							purchaseChargePoint(buyedChargePointsEntity, true);
							buyChargeDialog.dismiss();
						}
					}, new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							purchaseChargePoint(buyedChargePointsEntity, false);
							buyChargeDialog.dismiss();
						}

					},gameDetail.getBuy_ratio(),gameDetail.getSvip_level()>0,gameDetail.getVip_level()>0?true:false);
			buyChargeDialog.show();
		}
	}
	/**
	 * Checks the balance locally before asking the server. With 50 gift coins and a point costing
	 * 80, costCoin is -30, so the balance sheet opens and no request is sent. The gold branch
	 * works the same way with getGold(). A null gameDetail or charge point does nothing.
	 */
	void purchaseChargePoint(final ChargePointsEntity mChargePointsEntity,boolean ticket){
		int userCoin = userInfo.getGiftCoin();
		if(gameDetail!=null&&mChargePointsEntity!=null){
			if(ticket){
				int costCoin = userCoin-mChargePointsEntity.getCoin();
				if(costCoin<0){
					AppUtils2.showBalanceSheet(SingleGameDetailActivity.this,ticket);
					return;
				}
			}else{
				int costGold = userInfo.getGold()-mChargePointsEntity.getGold();
				if(costGold<0){
					AppUtils2.showBalanceSheet(SingleGameDetailActivity.this,ticket);
					return;
				}
			}
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("a", "purchase");
			ajaxParams.put("m", "money");
			ajaxParams.put("logintoken",userInfo.getLoginToken());
			ajaxParams.put("deviceid", userInfo.getUuid());
			ajaxParams.put("chargepointid", mChargePointsEntity.getChargepoint_id()+"");
			// Tells the server which currency to debit, matching the balance that was checked
			// above.
			ajaxParams.put("money", ticket?"coin":"gold");
			HttpRequestTask updateGame = new HttpRequestTask(SingleGameDetailActivity.this, ConStantUrl.getInstance(this).getHostUrl(), ajaxParams, true,new HttpRequestTask.OnFinishListener() {

				@Override
				public void onFinish(boolean success, String strJson,String showMsg) {
					// A successful purchase reloads the game info, so bindGameDetail refreshes the
					// buttons for the new expiry. A failure does nothing here.
					if(success){
						cn.tellanor.client.utils.GlToast.makeText(SingleGameDetailActivity.this, R.string.buy_successful, Toast.LENGTH_LONG).show();
						loadGameInfo();
					}
				}
			});
			updateGame.execute(new String[0]);
		}
	}
	/**
	 * A server counts as usable only when the selection flag is 2, the stored server is not -999
	 * and the IP has not changed. Only then does the running-games dialog open, and its listener
	 * receives flagE. Otherwise the toast explains why and the user is sent to choose a server.
	 */
	private void checkServerSelected(final boolean flagE){
		final int selectServerFlag = UserPreferences.getInstance(SingleGameDetailActivity.this).getSelectServerFlag();
		int selectServer = UserPreferences.getInstance(SingleGameDetailActivity.this).getSelectServer();
		boolean ipChanged = UserPreferences.getInstance(this).isIpChanged();
		if(selectServerFlag==2&&selectServer!=-999&&!ipChanged){
			LineUpManager.getInstance().showRunningGameDialog(new RunningGamesStartListener(this, flagE));
		}else{
			// An IP change has its own message; otherwise selection flag 1 gets a different
			// message from no selection at all.
			if(ipChanged){
				GlToast.makeText(SingleGameDetailActivity.this, R.string.ip_change_reselect_server, Toast.LENGTH_LONG).show();
			}else{
				GlToast.makeText(SingleGameDetailActivity.this, selectServerFlag==1?R.string.select_server_break:R.string.not_select_server_tips, Toast.LENGTH_LONG).show();
			}
			Intent intent = new Intent(SingleGameDetailActivity.this,SelectServerActivity.class);
			// This extra marks the server screen as opened from here rather than from the normal
			// flow.
			intent.putExtra("select_server_after_back", true);
			startActivity(intent);
		}
	}
	/**
	 * Reads the mode, payment type, save id and serial id already placed in
	 * GameActivity.m_GameInfo, so startGameFlow or another caller must set them first. gameId must
	 * be a decimal integer string, or Integer.parseInt throws NumberFormatException. The only
	 * server offered is the one currently selected.
	 */
	final void enterGame(boolean flagF,String flagC,String flagD) {
		final int versionCode = AppUtils.getVersionCode(this);
		final int[] serverIds = new int[] {userInfo.getSelectServer()};
		cn.tellanor.client.utils.Logger2.log("GameActivity.m_GameInfo.getGameMode()==>"+GameActivity.m_GameInfo.getGameMode().toString()+"--"+GameActivity.m_GameInfo.game_mode);
		LineUpManager.getInstance().startLineUp(
				gameDetail.getGame_name(),
				serverIds, 
				Integer.parseInt(gameId), 
				gameDetail.getGamepack_id(), 
				GameActivity.m_GameInfo.getGameMode(), 
				GameActivity.m_GameInfo.getPaymentType(), 
				versionCode,
				GameActivity.m_GameInfo.save_id,
				GameActivity.m_GameInfo.serial_id,
				userInfo,
				sessionHelper, this,
				flagF,flagC,flagD);
	}
	/**
	 * Games with saves first ask the server for the last save. The callback gets false in the
	 * first position, and flagG arrives as requestLastSave's last parameter. Other games go
	 * straight to startGame with mode 2 and flagF false. Nothing happens while gameDetail is null.
	 */
	final void startGameWithSave(boolean flagE,String flagC,String flagD,boolean flagG){
		if(gameDetail!=null){
			if(gameDetail.getSave_enabled()==1){
				requestLastSave(false,flagE,flagC,flagD,flagG);
			}else{
				startGame(2, false,flagE,flagC,flagD,flagG);
			}
		}
	}
	/**
	 * Returns true when the key was consumed and false to let the base Activity handle it. A
	 * visible help mask swallows any key and only hides itself. The Menu key, or flag 16 in
	 * startup mode, opens the side menu if it is closed. Every other key goes through the main
	 * branch.
	 */
	private boolean handleKeyEvent(int key, KeyEvent e) {
		boolean handled = true;
		final int keyVal = KeyMapper.mapKey(e,SingleGameDetailActivity.this);
		final int keyFlag = KeyMapper.keyMap.get(keyVal);
		int action = e.getAction();
		if(helpMask!=null&&helpMask.getVisibility()==View.VISIBLE){
			helpMask.setVisibility(View.GONE);
		}else if(key!=KeyEvent.KEYCODE_MENU&&(keyFlag!=16||!WelcomeBaseActivity.isStartupDone)){
			if(action==KeyEvent.ACTION_UP){
				// Flags are cleared on key up only while bit 0x100 or 0x200 is held.
				if((keyFlags&0x100)!=0||(keyFlags&0x200)!=0){
					keyFlags&=~keyFlag;
				}
				// The first Back opens the quit dialog. Back while it is already open, or while
				// the activity is finishing, closes the activity.
				if(key == KeyEvent.KEYCODE_BACK){
					if(!quitDialog.isShowing()&&!isFinishing()){
						quitDialog.show();
						return true;
					}
					finish();
					return true;
				}
				// Flag 32768 acts on key up only. In startup mode it opens MoreGameActivity;
				// otherwise it broadcasts the conversion action and closes this screen. Its key
				// down is consumed at the check below without being recorded.
				if(keyFlag == 32768){
					if(e.getAction() == KeyEvent.ACTION_UP){
						if(WelcomeBaseActivity.isStartupDone){
							startActivity(new Intent(SingleGameDetailActivity.this,MoreGameActivity.class));
							return true;
						}
						sendBroadcast(new Intent("cn.tellanor.to_conversion"));
						finish();
					}
					return true;
				}
			}else{
				if(keyFlag == 32768){
					return true;
				}
				keyFlags|=keyFlag;
				int deviceId = e.getDeviceId()+12345;
				// On flag 4096, gamepadFlag becomes false only when the event has no InputDevice
				// and the offset device id falls in 0 to 3; any other case counts as a gamepad.
				if(keyFlag == 4096){
					InputDevice mInputDevice = e.getDevice();
					if(mInputDevice==null&&deviceId>=0&&deviceId<4){
						gamepadFlag=false;
					}else gamepadFlag=true;
				}
			}
			// Keys that reach this point fall through to the base class.
			handled = false;
		}else if(menuPopup!=null&&!menuPopup.isShowing()){
			menuPopup.showWithAnimation();
		}
		return handled;
	}
	
	/**
	 * The host confirmation dialog is built once and reused on later calls. Its confirm button
	 * passes asHost as the last argument of startGameWithSave, which then makes startGame raise
	 * the mode to at least 3. A non-host start skips the dialog.
	 */
	final void confirmStartGame(final boolean asHost){
		if(asHost){
			if(hostConfirmDialog==null){
				hostConfirmDialog = new cn.tellanor.client.utils.AppDialog(this);
				hostConfirmDialog.showDevicePermissionDialog(new OnClickListener() {
					
					@Override
					public void onClick(View view) {
						hostConfirmDialog.dismiss();
						startGameWithSave(false,null,null,asHost);
					}
				});
			}
			if(!hostConfirmDialog.isShowing()&&!isFinishing()){
				hostConfirmDialog.show();
			}
		}else{
			startGameWithSave(false,null,null,asHost);
		}
	}
	
	/**
	 * Called from onCreate after the icons are loaded, since trialPointIcon and buyTimeIcon are
	 * attached to buttons here. It finds the views, wires their listeners and builds the menu
	 * popup, the gamepad check dialog, the quit dialog and the help dialog. It ends with a warning
	 * dialog when on mobile data.
	 */
	private void initViews(){
		onLookerBtn = (MaskBtn) findViewById(R.id.on_looker_btn);
		onLookerBtn.setOnClickListener(this);
		onLookerBtn.setVisibility(View.VISIBLE);
		detailFlagText = (TextView) findViewById(R.id.game_detailflag_tv);
		moreImg = (ImageView) findViewById(R.id.more_img);
		menuPopup = new cn.tellanor.client.utils.SingleGameLeftDialog(this);
		final String[] gameMenuNames = getResources().getStringArray(R.array.single_gamedetail_menu_datas);
		final String[] showdGameMenuNames = getResources().getStringArray(R.array.single_gamedetail_menu_datas);
		String showdGameMenuNames1[]  = showdGameMenuNames;
		// The "xiaomi" channel displays a different menu array. Clicked positions are still looked
		// up in gameMenuNames, the default array.
		boolean isXiaomi = AppUtils2.getChannel(this).contains("xiaomi");
		if(isXiaomi){
			showdGameMenuNames1 = getResources().getStringArray(R.array.single_gamedetail_menu_datas1);
		}
		menuAdapter = new SingleGameDetailMenuAdapter(this,showdGameMenuNames1);
		menuPopup.getListView().setAdapter(menuAdapter);
		List<String> moreMenuNames = new ArrayList<String>(java.util.Arrays.asList(gameMenuNames));
		// The exit entry is handled directly by the item listener below, so the more-menu listener
		// receives the list without it.
		moreMenuNames.remove("退出游戏");
		final MoreMenuItemClickListener moreMenuListener = new MoreMenuItemClickListener(this, moreMenuNames.toArray(new String[0]));
		menuPopup.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				if(gameMenuNames[arg2].equals("退出游戏")){
					finish();
				}else moreMenuListener.onItemClick(arg0, arg1, arg2, arg3);
			}
		});
		
		loadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.loading); 
		loadFailBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.load_fail); 
		// Built once as the gamepad check dialog. startGameFlow shows it when no gamepad is found
		// and the user has not touched the screen.
		if(chargeDialog==null){
			chargeDialog = new cn.tellanor.client.utils.AppDialog(this);
			chargeDialog.showCheckGamepadDialog(new FullscreenCallback(this));
		}
		descText = (TextView) findViewById(R.id.game_detail_tv);
		buttonLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		joinRoomBtn = (MaskBtn) findViewById(R.id.join_room_btn);
		joinRoomBtn.setOnClickListener(this);
		buySingleBtn = (MaskBtn) findViewById(R.id.buy_single_btn);
		buySingleBtn.setOnClickListener(this);
		saveManagerBtn = (MaskBtn) findViewById(R.id.save_manager_btn);
		saveManagerBtn.setOnClickListener(this);
		saveManagerBtn.setOnTouchListener(this);
		reselectServerBtn = (MaskBtn) findViewById(R.id.reselect_server_btn);
		picLayout = (LinearLayout) findViewById(R.id.gamepic_horscrollview);		
		reselectServerBtn.setOnClickListener(this);
		bitmapLoader = FinalBitmap.create(this);
		startGameBtn = (MaskBtn) findViewById(R.id.start_game_btn);
		// A host launch relabels the start button and shows the join-room button. Startup mode
		// hides join room again below.
		if(isHost){
			startGameBtn.setText(R.string.start_game_with_host);
			joinRoomBtn.setVisibility(View.VISIBLE);
		}else{
			joinRoomBtn.setVisibility(View.GONE);
		}
		freeBtn = (MaskBtn) findViewById(R.id.free_btn);
		freeBtn.setOnClickListener(this);
		if(WelcomeBaseActivity.isStartupDone){
			reselectServerBtn.setCompoundDrawables(trialPointIcon, null, buyTimeIcon, null);
			joinRoomBtn.setVisibility(View.GONE);
			joinRoomBtn.setCompoundDrawables(trialPointIcon, null, buyTimeIcon, null);
		}
		startGameBtn.setOnClickListener(this);
		startGameBtn.setVisibility(View.GONE);
		buyBtn = (MaskBtn) findViewById(R.id.buy_btn);
		buyBtn.setOnClickListener(this);
		buyBtn.setCompoundDrawables(trialPointIcon, null, buyTimeIcon, null);
		titlePic = (ImageView) findViewById(R.id.title_pic);
		TextView descText = (TextView) findViewById(R.id.game_detail_description);
		gameNameText=(TextView) findViewById(R.id.game_name);
		quitDialog = new cn.tellanor.client.utils.AppDialog(this);
		String tipsContent = AppUtils2.isGalaBox(SingleGameDetailActivity.this)?getString(R.string.go_tellanor_main_tips):getString(R.string.exit_app);
		// The "no" button only closes the dialog. On a GalaBox device "yes" closes this activity,
		// and elsewhere it goes to ExitClickListener3.
		quitDialog.showConfirmDialog(getString(R.string.quit), tipsContent, new OnClickListener() {

			@Override
			public void onClick(View view) {
				quitDialog.dismiss();
			}
		}, getString(R.string.no), !AppUtils2.isGalaBox(SingleGameDetailActivity.this) ? new ExitClickListener3(this) : new OnClickListener() {
			@Override
			public void onClick(View view) {
				quitDialog.dismiss();
				finish();
			}
		}, getString(R.string.yes));
		helpDialog = new cn.tellanor.client.utils.HelpDialog(this);
		if(WelcomeBaseActivity.isStartupDone){
			findViewById(R.id.single_tips_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.single_game_help_icon).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					if (helpDialog != null && !helpDialog.isShowing()) {
						helpDialog.show();
					}
				}
			});
			helpMask = (ImageView) findViewById(R.id.single_game_help_mask);
			helpMask.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					helpMask.setVisibility(View.GONE);
					return true;
				}
			});
			// The first-run flag is cleared before showing the help, so the help dialog and mask
			// appear automatically only once.
			if(UserPreferences.getInstance(this).isFirstRunSingleGame()){
				UserPreferences.getInstance(this).setFirstRunSingleGame(false);
				if (helpDialog != null && !helpDialog.isShowing()) {
					helpDialog.show();
				}
				helpMask.setVisibility(View.VISIBLE);
			}
		}
		updateNetworkType();
		// The mobile-data warning is skipped while AppUtils2.dialogsSuppressed is set.
		if(isMobileNetwork && !AppUtils2.dialogsSuppressed){
			AppUtils2.showMobileNetworkDialog(this, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}
	}
	/**
	 * Runs on every onResume and after a purchase. It first syncs the static startup flag from the
	 * "single" preference, then requests game_info_ex for gameId. When gameId is null, no request
	 * is made.
	 */
	final void loadGameInfo(){
		if(UserPreferences.getInstance(SingleGameDetailActivity.this).isSingle()){
			WelcomeBaseActivity.isStartupDone = true;
		}else{
			WelcomeBaseActivity.isStartupDone = false;
		}
		if(gameId!=null){
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("m", "GameList");
			ajaxParams.put("a", "game_info_ex");
			ajaxParams.put("deviceid", userInfo.getUuid());
			ajaxParams.put("logintoken",userInfo.readLoginToken());
			ajaxParams.put("gameid",gameId);
			HttpRequestTask requestTask = new HttpRequestTask(SingleGameDetailActivity.this,ConStantUrl.getInstance(this).getHostUrl(), ajaxParams, true, new HttpRequestTask.OnFinishListener() {

				@Override
				public void onFinish(boolean success, String strJson,
						String showMsg) {
					// A failed request, or JSON that does not parse, leaves the previous
					// gameDetail and screen unchanged.
					if(success){
						JSONObject jsonObject = null;
						try {
							jsonObject = new JSONObject(strJson);
							gameDetail = new GameDetailEntity();
							gameDetail = gameDetail.parseJSON(jsonObject);
							// Copies the price, pack and name at once, so GameActivity.m_GameInfo
							// matches this game even before a start is requested.
							GameActivity.m_GameInfo.price=gameDetail.getCoin();
							GameActivity.m_GameInfo.gamepack_id=gameDetail.getSingle_pack_id();
							GameActivity.m_GameInfo.gameName=gameDetail.getGame_name();
							bindGameDetail();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
			requestTask.execute(new String[0]);
		}
		// Runs right away, before the response arrives, so it uses the visibility from the
		// previous bind.
		if(startGameBtn.getVisibility()==View.VISIBLE){
			startGameBtn.setSelected(true);
		}
	}

	
	/**
	 * True when any charge point has type 3 and costs 0 coins. The charge point list must be
	 * non-null, since size() is called on it directly.
	 */
	private boolean hasFreeChargePoint(){
		boolean contains = false;
		for(int i=0;i<gameDetail.getChargepoints().size();i++){
			ChargePointsEntity chargePointsEntity = gameDetail.getChargepoints().get(i);
            if(chargePointsEntity.getType()==3&&chargePointsEntity.getCoin()==0){
            	contains = true;
            	break;
            }
		}
		return contains;
	}
	
	/**
	 * Acts only outside startup mode. A single charge point relabels the buy button by its
	 * duration; other durations keep the current label. A non-empty list fills the popup, where
	 * each item opens showBuyDialog for its position. An empty list clears chargeListPopup.
	 */
	private void updateBuyButton(){
		if(!WelcomeBaseActivity.isStartupDone){
			if(gameDetail.getChargepoints()!=null){
				buyBtn.setVisibility(View.VISIBLE);
			}
			if(gameDetail.getChargepoints()!=null){
				if(gameDetail.getChargepoints().size()==1){
					ChargePointsEntity chargePoints = gameDetail.getChargepoints().get(0);
					if(chargePoints.getDeadline_time_increase()==1*24*60*60){
						buyBtn.setText(R.string.buy_game_by_day);
					}else if(chargePoints.getDeadline_time_increase()==31*24*60*60){
						buyBtn.setText(R.string.buy_game);
					}else if(chargePoints.getDeadline_time_increase()==7*24*60*60){
						buyBtn.setText(R.string.buy_game_by_week);
					}
				}
				if(gameDetail.getChargepoints() != null && gameDetail.getChargepoints().size() > 0) {
					
					chargeListPopup.showChargePointList(gameDetail.getChargepoints(), new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							showBuyDialog(gameDetail.getChargepoints().get(position));
						}
					});
					chargeListPopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
						
						@Override
						public void onDismiss() {
							
						}
					});
				}else {
					chargeListPopup = null;
				}
			}else{
				buyBtn.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * The chosen server is checked by RunningGamesServerCheckListener after the running-games
	 * dialog.
	 */
	private void requestFreeTrial(){
		cn.tellanor.client.utils.LineUpManager.getInstance().showRunningGameDialog(new RunningGamesServerCheckListener(this));
	}
	/**
	 * Sends an anonymous "game" report with the gamepad flag and ignores the reply. startGameFlow
	 * calls it before every launch attempt, but only the first one sends.
	 */
	private void reportGameLaunch(){
		if(reportTask==null){
			AjaxParams params = new AjaxParams();
			params.put("m", "Anony");
			params.put("a", "report");
			String reportType = "game";
			params.put("deviceid", userInfo.getUuid());
			params.put("type", reportType);
			params.put("gamepad", gamepadFlag?"1":"0");
			reportTask = new HttpRequestTask(SingleGameDetailActivity.this, ConStantUrl.getInstance(this).getHostUrl(), params, false, new HttpRequestTask.OnFinishListener() {
				
				@Override
				public void onFinish(boolean success, String strJson, String showMsg) {
				}
			});
			reportTask.execute(new String[0]);
		}
	}
	
	/**
	 * Any type other than NetworkType.MOBILE, including none, clears isMobileNetwork.
	 */
	final void updateNetworkType() {
		networkType = AppUtils2.getNetworkTypeOrNone(SingleGameDetailActivity.this);
		if(networkType==NetworkType.MOBILE){
			isMobileNetwork = true;
		}else{
			isMobileNetwork = false;
		}
	}
	/**
	 * Decides the payment type in GameActivity.m_GameInfo and then calls startGameFlow, sometimes
	 * behind a coin confirmation dialog. flagF marks a trial start. A gameMode from the intent
	 * replaces the mode argument, and flagG raises the mode to at least 3. The server check at the
	 * top matches checkServerSelected.
	 */
	public void startGame(int mode,final boolean flagF,final boolean flagE,final String flagC,final String flagD,final boolean flagG) {
		final int currentServerId = UserPreferences.getInstance(SingleGameDetailActivity.this).getSelectServer();
		int selectServerFlag = UserPreferences.getInstance(SingleGameDetailActivity.this).getSelectServerFlag();
		boolean ipChanged = UserPreferences.getInstance(this).isIpChanged();
		if(currentServerId!=-999&&selectServerFlag==2&&ipChanged == false){
			// In a trial, a game whose required VIP level is above the user's is refused only
			// while the user's VIP is not expired.
			if(flagF&&gameDetail.getVip_level()>userInfo.getVipLevel()&&!userInfo.isVipExpired()){//试玩
				cn.tellanor.client.utils.GlToast.makeText(this, R.string.startgame_tips,Toast.LENGTH_LONG).show();
				return;
			}
			// Games without saves start with no save: both ids are set to -1.
			if(gameDetail.getSave_enabled()!=1){
				GameActivity.m_GameInfo.serial_id=-1;
				GameActivity.m_GameInfo.save_id=-1;
			}
			if(gameMode!=-1){
				mode=gameMode;
			}
			if(flagG){
				if(mode<3){
					mode=3;
				}
			}
			// In startup mode the payment type is chosen in this order: a free charge point gives
			// 2, a subscription (expired 0) gives 4, and remaining trial time gives 0. If none
			// applies, m_GameInfo keeps the payment type from earlier.
			if(WelcomeBaseActivity.isStartupDone){
				
				boolean hasFreeChargePoint = hasFreeChargePoint();
				if(hasFreeChargePoint){
					GameActivity.m_GameInfo.payment_type = 2;
				}else if(gameDetail!=null&&gameDetail.getExpired()==0){
           		     GameActivity.m_GameInfo.payment_type = 4;
				}else if(gameDetail!=null&&gameDetail.getLeft_trial_time()>0){
           		    GameActivity.m_GameInfo.payment_type = 0;
				}
				startGameFlow(mode,flagE,flagC,flagD,flagG);
				return;
			}
			// The && binds first, so the game can be played when subscribed, when trial time
			// remains, when it is category 2 or when it has a nonzero price. Otherwise the user is
			// sent back to the conversion screen.
			if(gameDetail!=null&&gameDetail.getExpired()==0||gameDetail.getLeft_trial_time()>0||gameDetail.getCategory()==2||gameDetail.getCoin()!=0){
				if(gameDetail.getExpired()==0){
					GameActivity.m_GameInfo.payment_type = 4;
				}else if(gameDetail.getCoin()!=0&&userInfo.getGiftCoin()>gameDetail.getCoin()||gameDetail.getCategory()==2){
					GameActivity.m_GameInfo.payment_type = 2;
				}
				
				if(flagF){
					long left_free_time = gameDetail.getLeft_trial_time();
					if(left_free_time<=0){
						GlToast.makeText(SingleGameDetailActivity.this, R.string.un_start_game,Toast.LENGTH_LONG).show();
						return;
					}
					GameActivity.m_GameInfo.payment_type = 0;
				}
				// Category 2 always ends with payment type 1 and replaces any trial or coin choice
				// made above.
				if(gameDetail.getCategory()==2){
					GameActivity.m_GameInfo.payment_type = 1;
				}else if(GameActivity.m_GameInfo.payment_type==0&&gameDetail.getLeft_trial_time()==0){
					GlToast.makeText(SingleGameDetailActivity.this, R.string.not_free_lab,Toast.LENGTH_LONG).show();
					return;
				}
				// Coin payment asks for confirmation showing the price and the balance, and the
				// launch continues only from the confirm button.
				if(GameActivity.m_GameInfo.payment_type==2){
					final int startMode = mode;
				    final AppDialog coinDialog =new AppDialog(this);
				    coinDialog.showConfirmDialog(getString(R.string.coin_dialog_title),
				    		String.format(getString(R.string.coin_tips),
				    				gameDetail.getCoin(),
				    				userInfo.getGiftCoin()),
				    				new OnClickListener() {

				    	@Override
				    	public void onClick(View view) {
				    		startGameFlow(startMode, flagE,flagC,flagD,flagG);
				    		coinDialog.dismiss();
				    	}
				    }, getString(R.string.ok), 
				    new OnClickListener() {

				    	@Override
				    	public void onClick(View view) {
				    		coinDialog.dismiss();
				    	}
				    }, getString(R.string.dialog_cancel));
				    coinDialog.show();
				}else{
					startGameFlow(mode, flagE,flagC,flagD,flagG);
				}
			}else{
				cn.tellanor.client.utils.GlToast.makeText(SingleGameDetailActivity.this, R.string.not_buy_game,Toast.LENGTH_LONG).show();
				sendBroadcast(new Intent("cn.tellanor.to_conversion"));
				// Also closes the package screen, if one exists, before closing this one.
				if(PackageActivity.instance!=null){
					PackageActivity.instance.finish();
				}
				this.finish();
				return;
			}
		}else{
			if(ipChanged){
				GlToast.makeText(SingleGameDetailActivity.this, R.string.ip_change_reselect_server, Toast.LENGTH_LONG).show();
			}else{
				GlToast.makeText(SingleGameDetailActivity.this, selectServerFlag==1?R.string.select_server_break:R.string.not_select_server_tips, Toast.LENGTH_LONG).show();
			}
			Intent intent = new Intent(SingleGameDetailActivity.this,SelectServerActivity.class);
			intent.putExtra("select_server_after_back", true);
			startActivity(intent);
		}
	}
	/**
	 * Requires a loaded gameDetail for the game id. The reply and all flags go to
	 * SaveQueryCallback2, which continues the start flow.
	 */
	protected void requestLastSave(final boolean flagG,final boolean flagE,final String flagC,final String flagD,final boolean flagF){
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("m", "GameSave");
		ajaxParams.put("a", "last_save");
		ajaxParams.put("deviceid", userInfo.getUuid());
		ajaxParams.put("logintoken",userInfo.getLoginToken());
		ajaxParams.put("gameid",gameDetail.getGame_id()+"");
		HttpRequestTask updateGame = new HttpRequestTask(SingleGameDetailActivity.this, ConStantUrl.getInstance(this).getHostUrl(), ajaxParams, true,new SaveQueryCallback2(this, flagG, flagE, flagC, flagD, flagF));
		updateGame.execute(new String[0]);
	}
	
	/**
	 * Builds the screen from gameDetail after each successful load. The steps are pictures,
	 * description, the host button, the title and control images, then the button states, which
	 * later steps override. After that come the masks, the initial focus and a pending save-screen
	 * request.
	 */
	protected void bindGameDetail(){
		if(buyChargeDialog==null){
			buyChargeDialog = new cn.tellanor.client.utils.AppDialog(SingleGameDetailActivity.this);
		}
        int validPicCount=0;
		// Gives type-999 pictures consecutive indices. For types [1, 999, 5, 999], the first 999
		// file maps to 0 and the second to 1.
		for(int i=0;i<gameDetail.getPics().size();i++){
			GameDetailPicEntity gameDetailPicEntity = gameDetail.getPics().get(i);
			if(gameDetailPicEntity.getType()==999){
				picIndexMap.put(gameDetailPicEntity.getPic_file(),validPicCount);
				validPicCount++;
			}
		}
		picLayout.removeAllViews();
		for(int i=0;i<gameDetail.getPics().size();i++){
			View itemView = View.inflate(this, R.layout.layout_single_pic_item,null);
			RelativeLayout picRoot = (RelativeLayout) itemView.findViewById(R.id.pic_root_layout);
			View picView = itemView.findViewById(R.id.single_gamedetail_item_pic);
			ImageView smallPicView = (ImageView) itemView.findViewById(R.id.single_activity_item_pic);
			final GameDetailPicEntity gameDetailPicEntity = gameDetail.getPics().get(i);
			String picFile = gameDetailPicEntity.getPic_file();
			if(!gameDetailPicEntity.getPic_file().contains("small")&&gameDetailPicEntity.getPic_type()==2){ 
				if(gameDetailPicEntity.getPic_file().contains("@")){
					picFile = gameDetailPicEntity.getPic_file().substring(0,gameDetailPicEntity.getPic_file().lastIndexOf("@"));
				}
				picFile+= "@448w_90Q_1x.jpg";
			}
			smallPicView.setVisibility(gameDetailPicEntity.getType()!=999?View.VISIBLE:View.GONE);
			bitmapLoader.display(picView, picFile, loadingBitmap,loadFailBitmap);
			// Type-999 pictures open the full preview with the unmodified file name and their
			// index. Every other picture goes to GameDetailPicClickListener.
			picRoot.setOnClickListener(gameDetailPicEntity.getType()!=999 ? new GameDetailPicClickListener(this, gameDetailPicEntity) : new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SingleGameDetailActivity.this,PreviewImageActivity.class);
					intent.putExtra("pic", gameDetailPicEntity.getPic_file());
					intent.putExtra("pic_type", gameDetailPicEntity.getPic_type());
					if(picIndexMap.containsKey(gameDetailPicEntity.getPic_file())){
						intent.putExtra("left_image_count", picIndexMap.get(gameDetailPicEntity.getPic_file()));
					}
					startActivity(intent);
				}
			});
			picLayout.addView(itemView);
		}
		// Created only once, with the description from the first load, and then reused by later
		// binds.
		if(descDialog==null){
			descDialog = new cn.tellanor.client.utils.GameDetailDialog(SingleGameDetailActivity.this, gameDetail.getDesc());
			descDialog.setOnShowListener(new DialogInterface.OnShowListener() {
				
				@Override
				public void onShow(DialogInterface arg0) {
					canShowPopup = false;
				}
			});
			descDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface arg0) {
					canShowPopup = true;
				}
			});
		}
		descText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				descDialog.show();
			}
		});
		
		// The host option shows only for games with more than one player that are subscribed
		// (expired 0).
		if(gameDetail.getMax_player()>1&&gameDetail.getExpired()==0){
			reselectServerBtn.setText(R.string.player_host_game_lab);
			reselectServerBtn.setVisibility(View.VISIBLE);
		}else{
			 reselectServerBtn.setVisibility(View.GONE);
		}
		gameNameText.setText(gameDetail.getGame_name());
		String gameCats = "";
		if(gameDetail.getCats()!=null){
			for(int i=0;i<gameDetail.getCats().size();i++){
				gameCats = gameCats+" "+gameDetail.getCats().get(i).getCat_name();
			}
		}
		ImageView iconImageView = (ImageView) findViewById(R.id.control_img);
        bitmapLoader.display(iconImageView, gameDetail.getControl_pic());
        bitmapLoader.display(titlePic, gameDetail.getTitle_pic());
		if(gameDetail.getDesc()!=null){
			descText.setText(Html.fromHtml(gameDetail.getDesc()));
			// The line count is read before the 4-line limit is set, so the more arrow shows when
			// the full text needs more than 4 lines.
			if(descText.getLineCount()>4){
				moreImg.setVisibility(View.VISIBLE);
			}
			descText.setMaxLines(4);
		}
        saveManagerBtn.setVisibility(gameDetail.getSave_enabled()==1?View.VISIBLE:View.GONE);
        showFreeTrialDialog();
        updateBuyButton();
        
        // Subscribed: start and buy show and trial hides. Not subscribed: more than 300 of
        // remaining trial time enables trial in place of start, a shorter positive amount only
        // disables trial, and no trial time leaves a disabled start or a disabled trial button.
        if(gameDetail.getExpired() == 0){//包月状态
        	buyBtn.setVisibility(View.VISIBLE);
        	freeBtn.setVisibility(View.GONE);
        	startGameBtn.setVisibility(View.VISIBLE);
        	startGameBtn.setFocusable(true);
        	startGameBtn.setClickable(true);
        	startGameBtn.setEnabled(true);
        }else{
        	if(gameDetail.getLeft_trial_time() > 0){
        		if(gameDetail.getLeft_trial_time() >300){
        			Logger2.log("可以试玩。。。。。。。。。。。。。");
        			GameActivity.m_GameInfo.left_milliseconds = gameDetail.getLeft_trial_time();
        			freeBtn.setVisibility(View.VISIBLE);
        			startGameBtn.setVisibility(View.GONE);
        		}else{
        			Logger2.log("时间太短了，不能试玩。。。。。。。。。。。。。");
        			freeBtn.setEnabled(false);
        			freeBtn.setClickable(false);
        		}
        	}else{
        		if(gameDetail.getTrial_time() == 0){
        			startGameBtn.setVisibility(View.VISIBLE);
        			startGameBtn.setClickable(false);
        			startGameBtn.setEnabled(false);
        			startGameBtn.setFocusable(false);
            		freeBtn.setVisibility(View.GONE);
                    buyBtn.setFocusable(true);
        		}else{
        			Logger2.log("变成灰色。。。。。。。。。。。。。"+WelcomeBaseActivity.isStartupDone);
        			freeBtn.setVisibility(View.VISIBLE);
        			freeBtn.setEnabled(false);
        			freeBtn.setClickable(false);
        			startGameBtn.setVisibility(View.GONE);
        			buyBtn.setFocusable(true);
        		}
        	}
        	
        	// A host launch of a game that is not subscribed shows start but disabled, and hides
        	// trial.
        	if(isHost){
        		startGameBtn.setVisibility(View.VISIBLE);
        		startGameBtn.setEnabled(false);
        		freeBtn.setVisibility(View.GONE);
        	}
        }
        // Startup mode replaces the states above. Start is enabled, buy and saves are hidden, and
        // a free charge point hides trial and single purchase. Without one, single purchase shows,
        // start stays enabled only when subscribed, and remaining trial time swaps start for
        // trial.
        if(WelcomeBaseActivity.isStartupDone == true){
        	startGameBtn.setVisibility(View.VISIBLE);
        	startGameBtn.setEnabled(true);
        	startGameBtn.setFocusable(true);
        	startGameBtn.setFocusable(true);
        	startGameBtn.setClickable(true);
        	startGameBtn.setEnabled(true);
            buyBtn.setVisibility(View.GONE);
            saveManagerBtn.setVisibility(View.GONE);
            if(hasFreeChargePoint()){
            	freeBtn.setVisibility(View.GONE);
            	buySingleBtn.setVisibility(View.GONE);
            }else{
            	buySingleBtn.setVisibility(View.VISIBLE);
            	startGameBtn.setEnabled(false);
            	freeBtn.setVisibility(View.GONE);
            	if(gameDetail.getExpired() == 0) { // 包月
            		
            		startGameBtn.setVisibility(View.VISIBLE);
            		startGameBtn.setEnabled(true);
            	}else {
            		if(gameDetail.getLeft_trial_time() > 0) {
            			startGameBtn.setVisibility(View.GONE);
            			freeBtn.setVisibility(View.VISIBLE);
                		freeBtn.setEnabled(true);
            		}
            	}
            }
        }
       if(gameDetail.getCategory()==2){
        	buyBtn.setVisibility(View.GONE);
        }
       // Saves on sale get indicator dots on both sides of the save button; otherwise all
       // drawables are removed.
       if(gameDetail.getOnsale_save_count()>0){
       	saveManagerBtn.setCompoundDrawables(newMsgTranPoint, null, newMsgPoint, null);
       }else{
       	saveManagerBtn.setCompoundDrawables(null, null, null, null);
       }
       if(buttonLayout!=null){
       	buttonLayout.requestFocus();
       	for(int i=0;i<buttonLayout.getChildCount();i++){
       		View childView = buttonLayout.getChildAt(i);
       		// Each visible button is masked when the game's level is above the user's or its
       		// action value is below 3. onClick then shows a toast in place of the button's action.
       		if(childView.getVisibility()==View.VISIBLE&&childView instanceof MaskBtn){
       		    ((MaskBtn)childView).showMask(gameDetail.getLevel()>userInfo.getLevel()||gameDetail.getAction()<3);
       		}
       	}
       	// Focus and selection go to the first visible enabled MaskBtn. Its key 23 (DPAD_CENTER)
       	// triggers its click but still returns false.
       	for(int i=0;i<buttonLayout.getChildCount();i++){
       		View childView = buttonLayout.getChildAt(i);
       		if(childView.getVisibility()==View.VISIBLE&&childView instanceof MaskBtn){
       			MaskBtn menuBtn = (MaskBtn) childView;
       			if(menuBtn.isEnabled()){
       				menuBtn.setSelected(true);
       				menuBtn.requestFocus();
       				menuBtn.setOnKeyListener(new View.OnKeyListener() {

       					public boolean onKey(View view, int keyCode,
       							KeyEvent keyevent) {
       						switch (keyCode) {
       						case 23:
       							view.performClick();
       							return false;
       						}
       						return false;
       					}
       				});
       				break;
       			}
       		}
       	}
       }
       
       // Action 2 masks buy, and a subscription unmasks start and saves, overriding the level mask
       // set above.
       if(gameDetail.getAction() == 2){
    	   buyBtn.showMask(true);
       }
       if(gameDetail.getExpired() == 0){
    	   startGameBtn.showMask(false);
    	   saveManagerBtn.showMask(false);
       }
       if(WelcomeBaseActivity.isStartupDone && reselectServerBtn.getVisibility() == View.VISIBLE){
    	   reselectServerBtn.showMask(false);
       }
       startGameBtn.setOnTouchListener(this);
       freeBtn.setOnTouchListener(this);
       // Opens SaveActivity once for a launch that asked for it, using request code 9527 as the
       // save button does.
       if(toSave){
      		toSave = false;
      		if (gameDetail.getSave_enabled() == 1) {
      			Intent intent = new Intent(SingleGameDetailActivity.this, SaveActivity.class);
      			intent.putExtra("game_info", gameDetail.getGame_name());
      			intent.putExtra("gameid", gameDetail.getGame_id()+"");
      			intent.putExtra("sale_save_count", gameDetail.getOnsale_save_count());
      			startActivityForResult(intent, 9527);
      		}
       }
	}
	/**
	 * 9527 is the request code used for every SaveActivity launch here. Only RESULT_OK continues,
	 * passing the returned intent to ResumeSaveDataListener after the running-games dialog.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==9527&&resultCode==RESULT_OK){
			LineUpManager.getInstance().showRunningGameDialog(new ResumeSaveDataListener(this, data));
		}
	}

	/**
	 * Rebuilt on each bind. The remaining trial time is divided by 60 with integer division, so
	 * 299 shows as 4. When isVipExpire() is false the first alternate text is used; otherwise,
	 * when isVipExpired() is false, the second.
	 */
	private void showFreeTrialDialog() {
		long left_free_time = gameDetail.getLeft_trial_time();
		long left_free_minutes =left_free_time/60;
		String leftTimeStr = ""+(left_free_minutes);
		freePlayDialog = new cn.tellanor.client.utils.AppDialog(SingleGameDetailActivity.this);
		String freeDialogMsg = getString(R.string.free_dialog_msg);
		if(!userInfo.isVipExpire()){
			freeDialogMsg = getString(R.string.svip_try_game_tips);
		}else if(!userInfo.isVipExpired()){
			freeDialogMsg = getString(R.string.vip_try_game_tips);
		}
		freeDialogMsg = String.format(freeDialogMsg, leftTimeStr);
		
		freePlayDialog.showConfirmDialog(getString(R.string.free_play),
				freeDialogMsg, new SaveModeClickListener(this), getString(R.string.dialog_ok), new OnClickListener() {

			@Override
			public void onClick(View view) {
				freePlayDialog.dismiss();
			}
		}, getString(R.string.dialog_cancel));
	}
	/**
	 * A visible help mask takes the first click and only hides itself. A masked button shows the
	 * level toast when the game's level exceeds the user's, and the not-open toast otherwise.
	 * Unmasked buttons run their own action.
	 */
	@Override
	public void onClick(View v) {
		if(helpMask!=null&&helpMask.getVisibility()==View.VISIBLE){
			helpMask.setVisibility(View.GONE);
			return;
		}
		if(v instanceof MaskBtn&&((MaskBtn)v).isShowMask()){
			if(gameDetail!=null&&gameDetail.getLevel()>userInfo.getLevel()){
				GlToast.makeText(SingleGameDetailActivity.this, R.string.user_less_level_tips, Toast.LENGTH_LONG).show();
			}else{
				GlToast.makeText(SingleGameDetailActivity.this, R.string.game_not_open_tips, Toast.LENGTH_LONG).show();
			}
		}else{
			switch (v.getId()) {
			case R.id.start_game_btn:
				// The start button needs an action value of at least 2, and the buy buttons below
				// need at least 3.
				if(gameDetail!=null&&gameDetail.getAction()<2){
					GlToast.makeText(SingleGameDetailActivity.this, String.format(getString(R.string.can_not_start_game_tips),gameDetail.getGame_name()), Toast.LENGTH_LONG).show();
				}else{
					checkServerSelected(isHost);
				}
				break;
			case R.id.buy_single_btn:
				if(gameDetail!=null&&gameDetail.getAction()<3){
					GlToast.makeText(SingleGameDetailActivity.this, String.format(getString(R.string.can_not_buy_game_tips),GameDetailActivity.gameDetail.getGame_name()), Toast.LENGTH_LONG).show();
				}else{
		            Intent intent = new Intent(SingleGameDetailActivity.this,RechargeableActivity.class);
		            intent.putExtra("is_Single", true);
		            intent.putExtra("gameid", gameId);
		            // Deadline seconds are multiplied by 1000 into milliseconds for formatting,
		            // and sent only while subscribed (expired 0).
		            intent.putExtra("game_info",gameDetail.getExpired()==0?AppUtils.formatDateTime(gameDetail.getDeadline_time()*1000l):null);
		            startActivity(intent);
				}
				break;
			case R.id.free_btn:
				requestFreeTrial();
				break;	
			case R.id.buy_btn:
				if(gameDetail!=null&&gameDetail.getAction()<3){
					GlToast.makeText(SingleGameDetailActivity.this, String.format(getString(R.string.can_not_buy_game_tips),GameDetailActivity.gameDetail.getGame_name()), Toast.LENGTH_LONG).show();
				}else{
					if(chargeListPopup != null) {
						Log.e("SingleGame","showListAsDownCenter");
						chargeListPopup.show(buyBtn);
					}else {
						GlToast.makeText(SingleGameDetailActivity.this, R.string.not_chargepoint_tips,Toast.LENGTH_LONG).show();
					}
				}
				break;
			case R.id.save_manager_btn:
				if(gameDetail.getSave_enabled()==1){
					Intent intent = new Intent(SingleGameDetailActivity.this,SaveActivity.class);
					intent.putExtra("game_info", gameDetail.getGame_name());
					intent.putExtra("gameid", gameDetail.getGame_id()+"");
					intent.putExtra("sale_save_count", gameDetail.getOnsale_save_count());
					startActivityForResult(intent, 9527);
				}
				break;	           
            case R.id.join_room_btn:
            	cn.tellanor.client.utils.LineUpManager.getInstance().showRunningGameDialog(new cn.tellanor.client.utils.RunningGamesListener() {
				
				@Override
				public void onRunningGames(com.tellanor.clientcore.GlsNotify.GlsRunningGames result) {
					
					checkServerSelected(false);
					
					
				}
			});
            	
                break;	 
			case R.id.reselect_server_btn:
				if(btnListPopup!=null){
					btnListPopup.show(reselectServerBtn);
				}
				break;
			case R.id.on_looker_btn:
				startActivity(new Intent(SingleGameDetailActivity.this,OnLookerListActivity.class));
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Order matters here. The startup flag is synced and the icon drawables loaded before
	 * initViews uses them. Intent extras are read and then replaced by any saved state. The popups
	 * are created before updateBuyButton fills them. The game itself is loaded by onResume, not
	 * here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UMGameAgent.startLevel("6-GameDetail");
		userInfo = UserPreferences.getInstance(SingleGameDetailActivity.this);
		if(userInfo.isSingle()){
			WelcomeBaseActivity.isStartupDone = true;
		}else{
			WelcomeBaseActivity.isStartupDone = false;
		}
		sessionHelper = new GameMessageHandler(this);
		setContentView(R.layout.activity_singlegame_detail);
		vipIcon = getResources().getDrawable(R.drawable.vip_icon);
		vipIcon.setBounds(0, 0,getResources().getDimensionPixelSize(R.dimen.vip_icon_width),getResources().getDimensionPixelSize(R.dimen.vip_icon_height));
		svipIcon = getResources().getDrawable(R.drawable.svip_icon);
		svipIcon.setBounds(0, 0,getResources().getDimensionPixelSize(R.dimen.vip_icon_width),getResources().getDimensionPixelSize(R.dimen.vip_icon_height));
		vipNameIcon = getResources().getDrawable(R.drawable.vip_name_icon);
		vipNameIcon.setBounds(0, 0,getResources().getDimensionPixelSize(R.dimen.vip_name_icon_width),getResources().getDimensionPixelSize(R.dimen.vip_name_icon_height));
		svipNameIcon = getResources().getDrawable(R.drawable.svip_name_icon);
		svipNameIcon.setBounds(0, 0,getResources().getDimensionPixelSize(R.dimen.vip_name_icon_width),getResources().getDimensionPixelSize(R.dimen.vip_name_icon_height));
		buyTimeIcon = getResources().getDrawable(R.drawable.buy_game_time_btn_drawright);
		buyTimeIcon.setBounds(0, 0,getResources().getDimensionPixelSize(R.dimen.dp16),getResources().getDimensionPixelSize(R.dimen.dp9));
		trialPointIcon = getResources().getDrawable(R.drawable.new_msg_tran_point);
		trialPointIcon.setBounds(0, 0,getResources().getDimensionPixelSize(R.dimen.dp16),getResources().getDimensionPixelSize(R.dimen.dp9));
		buyVipDialog2 = new cn.tellanor.client.utils.AppDialog(this);
		buyVipDialog2.showBuyVipDialog(getResources().getString(R.string.buy_vip_dilaog_content2));
		buyVipDialog1 = new cn.tellanor.client.utils.AppDialog(this);
		buyVipDialog1.showBuyVipDialog(getResources().getString(R.string.buy_vip_dilaog_content1));
		gameId = getIntent().getStringExtra("gameid");
		gameMode = getIntent().getIntExtra("mode", -1);
		isHost = getIntent().getBooleanExtra("is_host", false);
		toSave = getIntent().getBooleanExtra("to_save", false);
		if(savedInstanceState!=null){
			gameId = savedInstanceState.getString("gameid");
			gameMode= savedInstanceState.getInt("mode",-1);
			isHost  = savedInstanceState.getBoolean("is_host",false);
		}
		chargeListPopup = new cn.tellanor.client.utils.PopupHelper(SingleGameDetailActivity.this);
		List<String> msgs = new ArrayList<String>();
		msgs.add(getString(R.string.start_game_with_host));
		msgs.add(getString(R.string.join_room_lab));
		SingleGameBtnAdapter btnAdapter = new SingleGameBtnAdapter(SingleGameDetailActivity.this, msgs);
		btnListPopup = new cn.tellanor.client.utils.PopupHelper(SingleGameDetailActivity.this);
		btnListPopup.showListPopup(new SingleGameBtnItemClickListener(this, btnAdapter), btnAdapter);
		btnListPopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
			}
		});
		// Modes 3 and 4 imply a host launch even without the "is_host" extra.
		if(gameMode==4||gameMode==3){
			isHost=true;
		}
		newMsgPoint = getResources().getDrawable(R.drawable.new_msg_point);
		newMsgPoint.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.dp22), getResources().getDimensionPixelSize(R.dimen.dp43));
		newMsgTranPoint = getResources().getDrawable(R.drawable.new_msg_tran_point);
		newMsgTranPoint.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.dp22), getResources().getDimensionPixelSize(R.dimen.dp43));
		cn.tellanor.client.utils.Logger2.log("isHost===>"+isHost);
		gameHelper = new GameMessageHandler(this);
		initViews();
		// Registered here and unregistered in onDestroy. It receives connectivity changes while
		// the activity exists.
		netRecedtiver = new ReloadReceiver(this);  
		IntentFilter filter = new IntentFilter(); 
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(netRecedtiver, filter);
		// This checks WelcomeActivity's flag, not WelcomeBaseActivity's.
		if(WelcomeActivity.isStartupDone){
			TellanorDiscoveryHelper.getInstance().start(this);
		}
		LineUpManager.getInstance().requestRunningGame(false);
	}
	@Override
	protected void onDestroy() {
		UMGameAgent.finishLevel("6-GameDetail");
		unregisterReceiver(netRecedtiver);
		super.onDestroy();
	}
	/**
	 * Key down and key up both go through handleKeyEvent, which branches on the event's action,
	 * and reach the base class only when it returns false.
	 */
	@Override
	public boolean onKeyDown(int key, KeyEvent e) {
		if(!handleKeyEvent(key, e)){
			return super.onKeyDown(key, e);
		}
		return true;
	}
	@Override
	public boolean onKeyUp(int key, KeyEvent e) {
		if(!handleKeyEvent(key, e)){
			return super.onKeyUp(key,e);
		}
		return true;
	}
	/**
	 * Restores the same three values as onCreate. It runs before onResume, so loadGameInfo uses
	 * the restored gameId.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState!=null){
			gameId = savedInstanceState.getString("gameid");
			gameMode= savedInstanceState.getInt("mode",-1);
			isHost  = savedInstanceState.getBoolean("is_host",false);
		}
	}
	/**
	 * Reloads on every resume, so returning from a purchase, the save screen or server selection
	 * refreshes the buttons.
	 */
	@Override
	protected void onResume() {
		loadGameInfo();
		if(UserPreferences.getInstance(this).isAppException()){
			LineUpManager.getInstance().refreshRegionStatus();
			LineUpManager.getInstance().init(this);
		}
		super.onResume();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("gameid", gameId);
		outState.putInt("mode",gameMode);
		outState.putBoolean("is_host", isHost);
		super.onSaveInstanceState(outState);
	}
	/**
	 * Returns false so the button's click still runs after the touch is recorded.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		touched = true;
		return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touched = true;
		return super.onTouchEvent(event);
	}
}
