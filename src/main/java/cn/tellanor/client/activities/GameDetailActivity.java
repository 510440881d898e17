/*
 * Shows one game's detail screen and routes the user from it into buying, trial play, save
 * management or queueing for a game session. Each onResume sends HTTP requests for the game info
 * and the top-rank list, and fillGameDetail and fillTopRank draw the static gameDetail and
 * topRankList, so those must be set before either runs. A start press travels through
 * checkServerThen, a running-game check, launchGame, then requestLastSave or startGame, then
 * prepareAndStart and finally enterLineUp. prepareAndStart and startGame write the static
 * GameActivity.m_GameInfo, which enterLineUp reads back. The flag WelcomeBaseActivity.isSingleMode
 * switches which buttons, popups and payment rules apply throughout.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tellanor.client.adapters.GameDetailImageAdapter;
import cn.tellanor.client.adapters.SingleGameBtnAdapter;
import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.entity.GameDetailEntity;
import cn.tellanor.client.entity.TopRankListEntity;
import cn.tellanor.client.entity.TopRankListEntity.RankListItem;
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
import cn.tellanor.client.utils.PopupHelper;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.MaskBtn;
import cn.tellanor.client.view.RoundImageView;
import cn.tellanor.shafa42.R;

import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

/**
 * Serves as the click, focus and touch listener for the buttons wired in initViews; many fields
 * and methods are package-private, and the helper listeners and callbacks are all built with this
 * activity passed in.
 */
public class GameDetailActivity extends BaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener, View.OnTouchListener {
	/**
	 * Loaded in onCreate with explicit bounds, because setCompoundDrawables draws nothing for a
	 * drawable whose bounds were never set.
	 */
	private Drawable buyTimeDrawable;
	private Drawable vipIcon;
	private Drawable vipNameIcon;
	private Drawable svipIcon;
	private Drawable svipNameIcon;
	private Drawable tranPointDrawable;
	private TextView buyTv;
	private TextView coinText;
	private TextView deadTimeText;
	private TextView descriptionText;
	private TextView gameNameText;
	private TextView gameCatsText;
	/**
	 * Hidden by fillGameDetail when the game is locked for this user, together with shrinking the
	 * pager to one page.
	 */
	TextView topRankTab;
	private TextView maxPlayerText;
	private TextView saveEnableText;

	private ImageView titlePic;
	ViewPager detailPager;
	private LinearLayout btnContainer;
	private LinearLayout topRankContainer;
	private ImageView overlayImage;
	private Gallery imageGallery;
	MaskBtn freeBtn;
	MaskBtn startGameBtn;
	MaskBtn buyBtn;
	private MaskBtn saveManagerBtn;
	private MaskBtn buySingleBtn;
	MaskBtn joinRoomBtn;
	MaskBtn reselectServerBtn;
	private MaskBtn moreBtn;
	View topRankView;
	/**
	 * Dialogs built once and reused; freeDialog is replaced by showFreeTrialDialog and buyDialog
	 * is created lazily in fillGameDetail.
	 */
	AppDialog freeDialog;
	AppDialog exitDialog;
	AppDialog buyDialog;
	private AppDialog gameAlertDialog;
	/**
	 * Two-entry popup (start with host, join room) built in onCreate.
	 */
	PopupHelper joinPopup;

	/**
	 * Created on the first handleBack(true) and kept, so the host dialog is configured only once
	 * per activity.
	 */
	AppDialog backDialog;

	/**
	 * Created in initViews and created again for each avatar in fillTopRank; fillGameDetail uses
	 * whichever instance is current.
	 */
	private FinalBitmap bitmapLoader;
	/**
	 * Game id as a string from the intent or saved state; enterLineUp parses it with
	 * Integer.parseInt, so it must be numeric by then, and a null id skips both refresh requests.
	 */
	private String gameId;

	/**
	 * Static and shared with other screens; most methods here dereference it without a null check,
	 * so it must be filled before they run.
	 */
	public static GameDetailEntity gameDetail;
	public static TopRankListEntity topRankList;

	PopupHelper singlePopup;
	PopupHelper startPopup;
	/**
	 * Its page count is cut to 1 by fillGameDetail when the game is locked, hiding the rank page.
	 */
	private GameDetailPagerAdapter pagerAdapter;

	/**
	 * Refreshed by updateNetworkType, which also sets isMobile.
	 */
	public NetworkType networkType;

	/**
	 * Registered for connectivity changes in onCreate and unregistered in onDestroy, so each
	 * onCreate must be matched by onDestroy.
	 */
	private GameDetailReceiver connectivityReceiver;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Records that touch input was seen; prepareAndStart skips the gamepad hint dialog once
		// this is true.
		touched = true;
		return super.onTouchEvent(event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The same three keys are read back both here in onRestoreInstanceState and in onCreate,
		// with the same defaults of -1 and false.
		outState.putString("gameid", gameId);
		outState.putInt("mode", mode);
		outState.putBoolean("is_host", isHost);

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			gameId = savedInstanceState.getString("gameid");
			// -1 means no forced mode; startGame only overrides its mode argument when this is not
			// -1.
			mode = savedInstanceState.getInt("mode", -1);
			isHost = savedInstanceState.getBoolean("is_host", false);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only marks touch input; returning false lets the button still process the event and fire
		// its click.
		touched = true;
		return false;
	}

	/**
	 * Builds the purchase confirmation for one charge point, translating its duration in seconds
	 * into a day count for the message.
	 */
	void showBuyDialog(final ChargePointsEntity chargePoint) {
		if (gameDetail.getChargepoints() != null) {
			// Durations other than the three matched values fall back to 1 day in the text.
			int buyTime = 1;
			// 86400 seconds is one day; a deadline increase of 604800 gives buyTime 7, and 2678400
			// gives 31.
			if (chargePoint.getDeadline_time_increase() == 86400L) {
				buyTime = 1;
			} else if (chargePoint.getDeadline_time_increase() == 86400 * 7) {
				buyTime = 7;
			} else if (chargePoint.getDeadline_time_increase() == 86400 * 31) {
				buyTime = 31;
			}
			String content = String
					.format(getString(R.string.buy_game_dialog_tips), buyTime,
							chargePoint.getCoin(), userConfig.getGiftCoin());
			// Only buyTime 1 reaches this branch, so one-day purchases are worded in hours: 1 × 24
			// = 24.
			if (buyTime <= 3) {
				content = String.format(
						getString(R.string.buy_game_dialog_tips2),
						buyTime * 24, chargePoint.getCoin(),
						userConfig.getGiftCoin());
			}
			// Two listeners are passed so the dialog can buy with coin or with gold; both carry
			// the same charge point.
			buyDialog.showChargeBuyDialog(gameDetail.getGame_name(),
					gameDetail.getDeadline_time(), gameDetail.getExpired()==1,chargePoint,
					new BuyChargePointClickListener(this, chargePoint),
					new GoldChargePointClickListener(this, chargePoint),gameDetail.getBuy_ratio(),
					gameDetail.getSvip_level()>0,gameDetail.getVip_level()>0);
			buyDialog.show();
		}
	}

	/**
	 * Checks the matching balance locally before sending a purchase request; isMoney selects gift
	 * coin, otherwise gold.
	 */
	void purchaseChargePoint(
			final ChargePointsEntity mcurrentChargePoint, boolean isMoney) {
		// Read before the null guard; nothing below uses it unless both arguments are present.
		int balance = userConfig.getGiftCoin();
		if (gameDetail == null || mcurrentChargePoint == null) {
			return;
		}
		// An insufficient balance opens the balance sheet instead of sending a request, e.g. 30
		// gift coin against a 50-coin charge point.
		if (isMoney) {
			if (balance < mcurrentChargePoint.getCoin()) {
				AppUtils2.showBalanceSheet(this, isMoney);
				return;
			}
		} else {
			if (userConfig.getGold() < mcurrentChargePoint.getGold()) {
				AppUtils2.showBalanceSheet(this, isMoney);
				return;
			}
		}
		// Purchase request; the charge point id is sent as a string and the "money" value says
		// which currency to debit.
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("a", "purchase");
		ajaxParams.put("m", "money");
		ajaxParams.put("logintoken", userConfig.getLoginToken());
		ajaxParams.put("deviceid", userConfig.getUuid());
		ajaxParams.put("chargepointid",
				mcurrentChargePoint.getChargepoint_id() + "");
		ajaxParams.put("money", isMoney ? "coin" : "gold");
		// The result goes to BuyResultHandler together with the charge point that was bought.
		new HttpRequestTask(GameDetailActivity.this,
				ConStantUrl.getInstance(GameDetailActivity.this).getHostUrl(),
				ajaxParams, true, new BuyResultHandler(this, mcurrentChargePoint))
		.execute(new String[0]);
	}

	/**
	 * Twelve rank badges indexed by position - 1; fillTopRank uses the last badge for any position
	 * above 12.
	 */
	private int[] rankIcons = { R.drawable.game_detail_top_rank_1,
			R.drawable.game_detail_top_rank_2, R.drawable.game_detail_top_rank_3,
			R.drawable.game_detail_top_rank_4, R.drawable.game_detail_top_rank_5,
			R.drawable.game_detail_top_rank_6, R.drawable.game_detail_top_rank_7,
			R.drawable.game_detail_top_rank_8, R.drawable.game_detail_top_rank_9,
			R.drawable.game_detail_top_rank_10, R.drawable.game_detail_top_rank_11,
			R.drawable.game_detail_top_rank_12 };

	/**
	 * Bitmask of mapped key bits currently held: a press ORs the key's bit in, and a release
	 * clears it only while bit 8 or bit 9 is held.
	 */
	private int keyState = 0;

	/**
	 * Shared by onKeyDown and onKeyUp; returns true when the event is consumed here, false to let
	 * the framework handle it.
	 */
	private boolean handleKeyEvent(int keyCode, KeyEvent event) {
		boolean consumed = true;
		// KeyMapper turns the event into a key index k, and keyMap turns that into a single bit
		// which.
		final int k = KeyMapper.mapKey(event, this), which = KeyMapper.keyMap.get(k);
		final int action = event.getAction();
		// While the overlay image is visible, any key press or release only hides it and is
		// consumed.
		if (overlayImage != null && overlayImage.getVisibility() == View.VISIBLE) {
			overlayImage.setVisibility(View.GONE);
		} else {
			if (action == KeyEvent.ACTION_UP) {
				// If neither bit 8 nor bit 9 is set, a release leaves the key's bit in keyState.
				if ((keyState & (1 << 8)) != 0 || (keyState & (1 << 9)) != 0) {
					keyState &= ~which;
				}

				// Back acts on release: single mode on a GalaBox opens MainActivityN, other single
				// mode shows the exit dialog, and online mode just finishes.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (WelcomeActivity.isSingleMode && AppUtils2.isGalaBox(this)) {
						Intent intent = new Intent(this, MainActivityN.class);
						startActivity(intent);
						this.finish();
						return true;
					}

					if (WelcomeActivity.isSingleMode) {
						// Guards against showing the dialog twice or while the activity is
						// finishing.
						if (!exitDialog.isShowing() && !isFinishing()) {
							exitDialog.show();
						}

						return true;
					}

					this.finish();
					return true;
				}

				// Bit 15 acts on release: single mode opens MoreGameActivity, online mode
				// broadcasts a switch request and finishes; its press is consumed at the else
				// branch, so the framework sees neither half.
				if (which == (1 << 15)) {
					if (event.getAction() == KeyEvent.ACTION_UP) {
						if (WelcomeBaseActivity.isSingleMode) {
							startActivity(new Intent(GameDetailActivity.this, MoreGameActivity.class));
						}
						else {
							sendBroadcast(new Intent("cn.tellanor.to_conversion"));
							finish();
						}

					}
					return true;
				}
			} else {
				if (which == (1 << 15)) {
					return true;
				}

				// Every other pressed key is recorded as held before being passed on.
				keyState |= which;

				final int deviceId = event.getDeviceId() + 12345;
				// remember whether the key came from a real gamepad
				if (which == 1 << 12) {
					if (event.getDevice() == null && deviceId >= 0 && deviceId < 4)
						gamepadOn = false;
					else
						gamepadOn = true;
				}
			}
			// Keys not handled above fall through to the framework's default handling.
			consumed = false;
		}

		return consumed;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Falls back to the framework only when handleKeyEvent did not consume the event.
		return !handleKeyEvent(keyCode, event) ? super.onKeyDown(keyCode, event) : true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return !handleKeyEvent(keyCode, event) ? super.onKeyUp(keyCode, event) : true;
	}

	/**
	 * With showDialog true, shows the host dialog, whose result goes to PairResultHandler; with
	 * false, launches the game directly with no token or server ip.
	 */
	final void handleBack(boolean showDialog) {
		if (showDialog) {
			if (backDialog == null) {
				backDialog = new AppDialog(this);
				backDialog.showHostDialog(new PairResultHandler(this, showDialog));
			}

			if (!backDialog.isShowing() && !isFinishing())
				backDialog.show();

		} else {
			launchGame(false, null, null, showDialog);
		}

	}

	/**
	 * Set from the intent or saved state, and forced true in onCreate when mode is 3 or 4.
	 */
	boolean isHost = false;

	private int mode = -1;
	UserPreferences userConfig;
	private GameMessageHandler messageHandler;

	/**
	 * Non-null after the first report, so reportGameOpen sends at most one report per activity
	 * instance.
	 */
	private HttpRequestTask anonyReportTask;
	private boolean gamepadOn = false;

	/**
	 * Sends an anonymous game-open report with the device id and whether a gamepad was detected;
	 * the result goes to ReportResultCallback.
	 */
	private void reportGameOpen() {
		if (anonyReportTask == null) {
			AjaxParams params = new AjaxParams();
			params.put("m", "Anony");
			params.put("a", "report");
			params.put("deviceid", userConfig.getUuid());
			params.put("type", "game");
			params.put("gamepad", gamepadOn ? "1" : "0");

			anonyReportTask = new HttpRequestTask(this, ConStantUrl.getInstance(
					this).getHostUrl(), params, false, new ReportResultCallback(this));
			anonyReportTask.execute(new String[0]);
		}
	}

	/**
	 * Last checks before queueing: reports the open, may show the gamepad hint, fixes the game
	 * mode, copies game data into GameActivity.m_GameInfo, then queues or resolves a conflicting
	 * queue.
	 */
	void prepareAndStart(int gameMode, boolean showDialog, String tokenString, String serverIp, boolean onlook) {
		reportGameOpen();
		// Channels whose name contains "xiaomi" never get the gamepad hint.
		boolean xiaomi = AppUtils2.getChannel(this).contains("xiaomi");

		if (!xiaomi) {
			// without a gamepad or touch input, show the control hint first
			boolean show = (!AppUtils2.hasGamePad() && !touched && gameAlertDialog != null && !gameAlertDialog.isShowing() && canShowDialog);
			Logger2.log("show==>" + show);
			if (show) {
				gameAlertDialog.show();
				return;
			}
		}

		// Onlook raises any mode below 3 to 3, e.g. mode 2 becomes 3.
		if (onlook && gameMode < 3) {
			gameMode = 3;
		}

		// Static fields read later by enterLineUp and GameActivity; they must be filled before
		// enterLineUp runs.
		GameActivity.m_GameInfo.game_id = gameDetail.getGame_id();
		GameActivity.m_GameInfo.gamepack_id = gameDetail.getSingle_pack_id();
		GameActivity.m_GameInfo.price = gameDetail.getCoin();
		GameActivity.m_GameInfo.video_width = gameDetail.getDef_video_width();
		GameActivity.m_GameInfo.video_height = gameDetail.getDef_video_height();
		GameActivity.m_GameInfo.low_bitrate = gameDetail.getLow_bitrate();
		GameActivity.m_GameInfo.mid_bitrate = gameDetail.getMid_bitrate();
		GameActivity.m_GameInfo.high_bitrate = gameDetail.getHigh_bitrate();
		GameActivity.m_GameInfo.max_player = gameDetail.getMax_player();
		GameActivity.m_GameInfo.gameName = gameDetail.getGame_name();
		GameActivity.m_GameInfo.gameType = gameDetail.getCategory();

		GameActivity.m_GameInfo.login_token = userConfig.getLoginToken();
		// Games without saves override the mode: onlook gives 4, otherwise 2, so an onlook request
		// with mode 1 goes 1 → 3 → 4.
		if (gameDetail.getSave_enabled() != 1) {
			if (onlook) {
				gameMode = 4;
			} else {
				gameMode = 2;
			}
		}
		GameActivity.loadConfig(this);

		// game_mode is written after loadConfig and read by enterLineUp through getGameMode().
		GameActivity.m_GameInfo.game_mode = gameMode;
		Logger2.log("GameActivity.m_GameInfo.game_mode==>"
				+ GameActivity.m_GameInfo.game_mode);

		// If the line-up service is already running, the same game reopens LineUpActivity, while a
		// different game asks whether to line up again.
		if (AppUtils2.isServiceRunning(this,
				"cn.tellanor.client.service.LineUpTipsServer")) {
			if (LineUpActivity.gameId == gameDetail.getGame_id()) {
				startActivity(new Intent(GameDetailActivity.this,
						LineUpActivity.class));
			} else {
				final AppDialog changeGameDialog = new AppDialog(
						GameDetailActivity.this);
				String changeGame = String.format(
						getString(R.string.change_game_dialog_content),
						LineUpActivity.gameInfo);
				changeGameDialog.showConfirmDialog(getString(R.string.change_game),
						changeGame, new LineUpConfirmClick(this, changeGameDialog),
						getString(R.string.relineup_btn), new DismissOnClickLineUp(this, changeGameDialog), getString(R.string.cancel));
				changeGameDialog.show();
			}
		} else {
			// No queue is running, so this request starts one directly.
			enterLineUp(showDialog, tokenString, serverIp);
		}

	}

	/**
	 * Free-trial path: the running-game dialog decides through RunningGamesRoomRouter what happens
	 * next.
	 */
	final void checkRunningGame() {
		LineUpManager.getInstance().showRunningGameDialog(
				new RunningGamesRoomRouter(this));
	}

	/**
	 * Re-reads the single-mode flag from preferences, then requests fresh game info; the response
	 * goes to GameDetailCallback2.
	 */
	final void refreshGameInfo() {
		WelcomeBaseActivity.isSingleMode = UserPreferences.getInstance(this).isSingle();

		if (gameId != null) {
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("m", "GameList");
			ajaxParams.put("a", "game_info");
			ajaxParams.put("deviceid", userConfig.getUuid());
			ajaxParams.put("logintoken", userConfig.readLoginToken());
			ajaxParams.put("gameid", gameId);
			new HttpRequestTask(GameDetailActivity.this, ConStantUrl
					.getInstance(GameDetailActivity.this).getHostUrl(),
					ajaxParams, true, new GameDetailCallback2(this)).execute(new String[0]);
		}

		// Runs even when gameId is null, keeping the start button highlighted whenever it is
		// shown.
		if (startGameBtn.getVisibility() == View.VISIBLE) {
			startGameBtn.setSelected(true);
		}
	}

	/**
	 * Requests the game's rank list; the response goes to TopRankCallback.
	 */
	private void refreshTopRank() {
		if (gameId != null) {
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("m", "RankList");
			ajaxParams.put("a", "get_ranklist_by_game_id");
			ajaxParams.put("deviceid", userConfig.getUuid());
			ajaxParams.put("logintoken", userConfig.readLoginToken());
			ajaxParams.put("game_id", gameId);
			new HttpRequestTask(GameDetailActivity.this, ConStantUrl
					.getInstance(GameDetailActivity.this).getHostUrl(),
					ajaxParams, true, new TopRankCallback(this)).execute(new String[0]);
		}

		if (startGameBtn.getVisibility() == View.VISIBLE) {
			startGameBtn.setSelected(true);
		}
	}

	/**
	 * True when any charge point has type 3 and costs 0 coin; a null or empty list gives false.
	 */
	private boolean hasFreeChargePoint(){
		boolean res = false;
		if (gameDetail.getChargepoints() == null) {
			return res;
		}
		for (int i = 0; i < gameDetail.getChargepoints().size(); i++) {
			ChargePointsEntity chargepoint = gameDetail.getChargepoints().get(i);
			if (chargepoint.getType() == 3 && chargepoint.getCoin() == 0) {
				res = true;
				break;
			}
		}
		return res;
	}
	/**
	 * Extra gate on the gamepad hint dialog in prepareAndStart.
	 */
	boolean canShowDialog = true;
	private boolean touched = false;

	/**
	 * Builds a fresh confirm dialog about remaining trial time but does not show it; ok goes to
	 * SaveStartListener, cancel to NoDialogListener.
	 */
	private void showFreeTrialDialog() {
		// Integer division by 60 drops the remainder: a value of 630 prints as "10".
		String left_trial_time = (gameDetail.getLeft_trial_time() / 60) + "";
		freeDialog = new AppDialog(this);

		String freeTips = getString(R.string.free_dialog_msg);
		// An unexpired SVIP takes precedence over VIP; if both are expired the default message
		// stays.
		if(!userConfig.isSvipExpired()){
			freeTips = getString(R.string.svip_try_game_tips);
		}
		else if ( !userConfig.isVipExpired()){
			freeTips = getString(R.string.vip_try_game_tips);
		}
		freeDialog.showConfirmDialog(getString(R.string.free_play),
				String.format(freeTips, left_trial_time),new SaveStartListener(this),getString(R.string.dialog_ok),new NoDialogListener(this),getString(R.string.dialog_cancel)
		);
	}

	private AppDialog buyVipDialog1;
	private AppDialog buyVipDialog2;

	/**
	 * Online mode only: shows the buy button, sets its text from a single charge point's duration,
	 * and fills or drops the charge popup.
	 */
	private void updateBuyButton() {
		if (!WelcomeBaseActivity.isSingleMode) {
			if (gameDetail.getChargepoints() != null) {
				buyBtn.setVisibility(View.VISIBLE);
			}
			if (gameDetail.getChargepoints() != null) {
				// a single charge point names its duration on the button
				if (gameDetail.getChargepoints().size() == 1) {
					ChargePointsEntity chargepoint = gameDetail.getChargepoints()
							.get(0);
					if (chargepoint.getDeadline_time_increase() == 1 * 24 * 3600) {
						buyBtn.setText(R.string.buy_game_by_day);
					} else if (chargepoint.getDeadline_time_increase() == 3600 * 24 * 31) {
						buyBtn.setText(R.string.buy_game);
					} else if (chargepoint.getDeadline_time_increase() == 3600 * 24 * 7) {
						buyBtn.setText(R.string.buy_game_by_week);
					}
				}

				// An empty list sets chargePopup to null, so the buy click then shows the "no
				// charge point" toast.
				if (gameDetail.getChargepoints() != null && gameDetail.getChargepoints().size() > 0) {
					chargePopup.showChargePointList(gameDetail.getChargepoints(), new ChargePointItemClick(this));
					chargePopup.getPopupWindow().setOnDismissListener(new ZFocusOnDismiss(this));
				}else {
					chargePopup = null;
				}
			} else {
				buyBtn.setVisibility(View.GONE);
			}
		}
	}

	PopupHelper chargePopup;

	private GameMessageHandler centerMessageHandler;

	/**
	 * Order matters: preferences, single-mode flag, drawables, extras and pagerAdapter must be
	 * ready before initViews reads them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with finishLevel in onDestroy.
		UMGameAgent.startLevel("6-GameDetail");
		userConfig = UserPreferences.getInstance(this);

		// initViews branches on this flag, so it is set before the views are wired.
		WelcomeBaseActivity.isSingleMode = userConfig.isSingle();
		messageHandler = new GameMessageHandler(this);
		setContentView(R.layout.activity_game_detail);

		vipIcon =  getResources().getDrawable(R.drawable.vip_icon);
		vipIcon.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.vip_icon_width), getResources().getDimensionPixelSize(R.dimen.vip_icon_height));
		svipIcon =  getResources().getDrawable(R.drawable.svip_icon);
		svipIcon.setBounds(0, 0,getResources().getDimensionPixelSize(R.dimen.vip_icon_width),  getResources().getDimensionPixelSize(R.dimen.vip_icon_height));

		vipNameIcon =  getResources().getDrawable(R.drawable.vip_name_icon);
		vipNameIcon.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.vip_name_icon_width), getResources().getDimensionPixelSize(R.dimen.vip_name_icon_height));
		svipNameIcon =  getResources().getDrawable(R.drawable.svip_name_icon);
		svipNameIcon.setBounds(0, 0,getResources().getDimensionPixelSize(R.dimen.vip_name_icon_width),  getResources().getDimensionPixelSize(R.dimen.vip_name_icon_height));

		buyTimeDrawable =  getResources().getDrawable(R.drawable.buy_game_time_btn_drawright);
		buyTimeDrawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.dp16), getResources().getDimensionPixelSize(R.dimen.dp9));
		tranPointDrawable =  getResources().getDrawable(R.drawable.new_msg_tran_point);
		tranPointDrawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.dp16), getResources().getDimensionPixelSize(R.dimen.dp9));

		// Both VIP purchase dialogs are prepared up front with their messages.
		buyVipDialog2 = new AppDialog(this);
		buyVipDialog2.showBuyVipDialog(getString(R.string.buy_vip_dilaog_content2));

		buyVipDialog1 = new AppDialog(this);
		buyVipDialog1.showBuyVipDialog(getString(R.string.buy_vip_dilaog_content1));

		gameId = getIntent().getStringExtra("gameid");

		mode = getIntent().getIntExtra("mode", -1);

		isHost = getIntent().getBooleanExtra("is_host", false);
		// One-shot request to open SaveActivity the next time fillGameDetail runs; it is cleared
		// there.
		toSave = getIntent().getBooleanExtra("to_save", false);
		pagerAdapter = new GameDetailPagerAdapter(this);
		// a restored state overrides the intent extras
		if (savedInstanceState != null) {
			gameId = savedInstanceState.getString("gameid");
			mode = savedInstanceState.getInt("mode", -1);
			isHost = savedInstanceState.getBoolean("is_host", false);
		}

		// Filled or set to null later by updateBuyButton.
		chargePopup = new PopupHelper(this);
		singlePopup = new PopupHelper(this);
		List<String> strList = new ArrayList<String>();
		strList.add(getString(R.string.start_game_with_host));
		strList.add(getString(R.string.join_room_lab));
		SingleGameBtnAdapter singleGameBtnAdapter = new SingleGameBtnAdapter(this, strList);
		joinPopup = new PopupHelper(this);
		joinPopup.showListPopup(new GameDetailItemClickListener(this, singleGameBtnAdapter), singleGameBtnAdapter);
		joinPopup.getPopupWindow().setOnDismissListener(new AcFocusOnDismiss(this));

		// Runs after the restore so a restored mode of 3 or 4 also makes this a host.
		if (mode == 4 || mode == 3) {
			isHost = true;
		}
		// Badge drawables shown on the save manager button when saves are on sale.
		newMsgPointDrawable =  getResources().getDrawable(R.drawable.new_msg_point);
		newMsgPointDrawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.dp22), getResources().getDimensionPixelSize(R.dimen.dp43));
		newMsgTranDrawable =  getResources().getDrawable(R.drawable.new_msg_tran_point);
		newMsgTranDrawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.dp22), getResources().getDimensionPixelSize(R.dimen.dp43));
		Logger2.log("isHost===>" + isHost);
		centerMessageHandler = new GameMessageHandler(this);
		// Builds the views; at this point the data fields such as gameDetail may still be unset.
		initViews();
		connectivityReceiver = new GameDetailReceiver(this);
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, iFilter);

		// Device discovery is started only in single mode.
		if (WelcomeActivity.isSingleMode) {
			TellanorDiscoveryHelper.getInstance().start(this);
		}
	}

	private Drawable newMsgPointDrawable = null;
	private Drawable newMsgTranDrawable = null;

	/**
	 * Draws gameDetail into the views and decides which buttons are visible, enabled, masked and
	 * focused; requires gameDetail to be set.
	 */
	protected void fillGameDetail() {
		if(buyDialog == null)buyDialog = new AppDialog(this);
		imageAdapter.setmPicArray(gameDetail.getPics());

		// Locked game: either a level above the user's or action below 3; the same test masks the
		// buttons further down.
		if ((gameDetail.getLevel() > userConfig.getLevel() || gameDetail
				.getAction() < 3)) {
			pagerAdapter.setCount(1);
			topRankTab.setVisibility(View.GONE);

		}
		final List<String> strList = new ArrayList<String>();

		// The popup and adapter are made once; later calls reuse them and replace the entries with
		// setmData.
		if (startPopup == null) {
			startPopup = new PopupHelper(this);
			startAdapter = new SingleGameBtnAdapter(this, strList);

		}
		strList.add(getString(R.string.startgame));
		startAdapter.setmGameDetailEntity(gameDetail);
		// Host and join entries appear only for multi-player games that are not expired:
		// max_player 2 with expired 0 gives four entries, a single-player game gives two.
		if (gameDetail.getMax_player()>1&&gameDetail.getExpired()==0) {
			strList.add(getString(R.string.start_game_with_host));
			strList.add(getString(R.string.join_room_lab));
		}
		strList.add(getString(R.string.gamedetail_onlook_lab));
		startAdapter.setmData(strList);
		startPopup.showListPopup(new GameDetailItemClick(this), startAdapter);

		gameNameText.setText(gameDetail.getGame_name());
		// SVIP icon wins over VIP; with neither, the name's drawables are left as they were.
		if(gameDetail.getSvip_level() >0){
			gameNameText.setCompoundDrawables(svipIcon, null, null, null);
		}else if(gameDetail.getVip_level() >0){
			gameNameText.setCompoundDrawables(vipIcon, null, null, null);
		}
		// Each category is prefixed with a space, so cats A and B give " A B".
		String catsString = "";
		if (gameDetail.getCats() != null) {
			for (int i = 0; i < gameDetail.getCats().size(); i++) {
				catsString += " " + gameDetail.getCats().get(i).getCat_name();
			}
			gameCatsText.setText(String.format(
					getString(R.string.game_detail_game_type), catsString));
		}

		ImageView controlImg = (ImageView) findViewById(R.id.control_img);
		bitmapLoader.display(controlImg, gameDetail.getControl_pic());

		maxPlayerText.setText(String.format(
				getString(R.string.game_detail_max_player),
				gameDetail.getMax_player()));
		saveEnableText.setText(String.format(
				getString(R.string.game_detail_save_enable),
				(gameDetail.getSave_enabled() == 1 ? getString(R.string.save_enable)
						: getString(R.string.save_disenable))));

		bitmapLoader.display(titlePic, gameDetail.getTitle_pic());
		if (gameDetail.getDesc() != null) {
			descriptionText.setText(Html.fromHtml(gameDetail.getDesc()));
		}
		// coinText ends up GONE on every path here; the price text is only set for category 2
		// outside single mode.
		if(gameDetail.getCoin()!=0&&!WelcomeBaseActivity.isSingleMode){
			if(gameDetail.getCategory()==2){
				String priceFormater =String.format(getString(R.string.coin_in_lab), gameDetail.getCoin());
				coinText.setText(priceFormater);
			}
			coinText.setVisibility(View.GONE);
		}
		else{
			coinText.setVisibility(View.GONE);
		}
		deadTimeText.setVisibility(View.VISIBLE);
		// A nonzero deadline is in seconds and is multiplied by 1000 for formatting; 0 means the
		// game was never bought.
		if (0L!= gameDetail.getDeadline_time()) {
			String deadTimeFormater = String.format(
					getString(R.string.dead_time),
					AppUtils.formatDateTime(gameDetail.getDeadline_time() * 1000L));
			deadTimeText.setText(deadTimeFormater);
		} else {
			deadTimeText.setText(R.string.not_buy_dead_time);

			if(WelcomeBaseActivity.isSingleMode){
				deadTimeText.setVisibility(View.GONE);
			}
		}
		saveManagerBtn
				.setVisibility(gameDetail.getSave_enabled() == 1 ? View.VISIBLE
						: View.GONE);

		buyTv.setVisibility(View.VISIBLE);
		// Buy modes come from the first charge point only, where -1 means that currency is not
		// offered: coin 10 with gold -1 gives money only, both set gives money/gold.
		if (gameDetail.getChargepoints() != null
				&& gameDetail.getChargepoints().size() > 0
				&& !WelcomeBaseActivity.isSingleMode) {
			int coin = gameDetail.getChargepoints().get(0).getCoin();

			int gold = gameDetail.getChargepoints().get(0).getGold();
			String buyMode ="";
			if(-1 != coin ) buyMode = getString(R.string.money);
			if(-1 != gold ){
				if(!"".equals(buyMode)){
					buyMode += "/" + getString(R.string.gold_lab);
				}else{
					buyMode = getString(R.string.gold_lab);
				}
			}
			buyTv.setText(String.format(getString(R.string.suport_buymode),
					buyMode));

		} else {
			buyTv.setVisibility(View.GONE);
		}

		// The trial dialog is rebuilt before the buy button and popup are updated.
		showFreeTrialDialog();
		updateBuyButton();

		// Not expired: the start button is fully usable and the free button is hidden.
		if (gameDetail.getExpired() == 0) {
			 buyBtn.setVisibility(View.VISIBLE);
			 freeBtn.setVisibility(View.GONE);
			 startGameBtn.setVisibility(View.VISIBLE);
			startGameBtn.setFocusable(true);
			startGameBtn.setClickable(true);
			startGameBtn.setEnabled(true);
		} else {
			if (gameDetail.getLeft_trial_time() > 0) {

				// Trial time above 5 × 60 = 300 shows the free button; lower remaining time
				// disables it.
				if (gameDetail.getLeft_trial_time() > 5 * 60) {

					Logger2
							.log("\u53ef\u4ee5\u8bd5\u73a9\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
					GameActivity.m_GameInfo.left_milliseconds = gameDetail
							.getLeft_trial_time();
					{
						freeBtn.setVisibility(View.VISIBLE);
						startGameBtn.setVisibility(View.GONE);
					}

				} else {
					Logger2
							.log("\u65f6\u95f4\u592a\u77ed\u4e86\uff0c\u4e0d\u80fd\u8bd5\u73a9\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
					freeBtn.setEnabled(false);
					freeBtn.setClickable(false);

				}

			} else {
				// No trial time at all: the start button stays visible but disabled, leaving the
				// buy button as the way forward.
				if (0L == gameDetail.getTrial_time()) {
					startGameBtn.setVisibility(View.VISIBLE);
					startGameBtn.setClickable(false);
					startGameBtn.setEnabled(false);
					startGameBtn.setFocusable(false);
					freeBtn.setVisibility(View.GONE);
					buyBtn.setFocusable(true);

				} else {
					Logger2.log("\u53d8\u6210\u7070\u8272\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002"
							+ WelcomeBaseActivity.isSingleMode);
					freeBtn.setVisibility(View.VISIBLE);
					freeBtn.setEnabled(false);
					freeBtn.setClickable(false);
					startGameBtn.setVisibility(View.GONE);
					buyBtn.setFocusable(true);

				}

			}

			// A host always sees a disabled start button in place of the free button when the game
			// is expired.
			if (isHost) {
				startGameBtn.setVisibility(View.VISIBLE);
				startGameBtn.setEnabled(false);
				freeBtn.setVisibility(View.GONE);
			}

		}
		// Single mode overrides the online layout: start is enabled, the server button becomes the
		// menu button, and buy and save buttons are hidden.
		if(WelcomeBaseActivity.isSingleMode){

			startGameBtn.setVisibility(View.VISIBLE);
			startGameBtn.setEnabled(true);
			startGameBtn.setFocusable(true);
			startGameBtn.setFocusable(true);
			startGameBtn.setClickable(true);

			reselectServerBtn.setVisibility(View.VISIBLE);
			reselectServerBtn.setText(R.string.singlegame_btn_text);
			    startGameBtn.setEnabled(true);
			buyBtn.setVisibility(View.GONE);
			saveManagerBtn.setVisibility(View.GONE);
			singlePopup = new PopupHelper(this);
			List<String> stringList = new ArrayList<String>();
			// The menu lists save manager only when saves are enabled, and the assistant entry
			// only outside "xiaomi" channels.
			if (gameDetail.getSave_enabled() == 1) {
				stringList.add(getString(R.string.save_manager));
			}
			stringList.add(getString(R.string.reselect_server));
			stringList.add(getString(R.string.advance_set));
			if (!AppUtils2.getChannel(this).contains("xiaomi")) {
				stringList.add(getString(R.string.assistant_title));
			}
			singleAdapter = new SingleGameBtnAdapter(this, stringList);
			singlePopup.showListPopup(new SaveMenuItemClickListener(this), singleAdapter);
			singlePopup.getPopupWindow().setOnDismissListener(new FFocusOnDismiss(this));
			// A free charge point hides both purchase buttons; otherwise the single-mode buy
			// button shows and start is enabled only if not expired.
			if (hasFreeChargePoint()) {
				freeBtn.setVisibility(View.GONE);
				buySingleBtn.setVisibility(View.GONE);
			}else {
				buySingleBtn.setVisibility(View.VISIBLE);
				startGameBtn.setEnabled(false);
				freeBtn.setVisibility(View.GONE);
				if (gameDetail.getExpired() == 0) {
					startGameBtn.setVisibility(View.VISIBLE);
					startGameBtn.setEnabled(true);
				}
				else if(gameDetail.getLeft_trial_time() >0) {
					startGameBtn.setVisibility(View.GONE);
					freeBtn.setVisibility(View.VISIBLE);
					freeBtn.setEnabled(true);
				}
			}
		}

		// Category 2 games never show the buy button.
		if (gameDetail.getCategory() == 2) {
			buyBtn.setVisibility(View.GONE);
		}
		if (gameDetail.getOnsale_save_count()>0) {
			saveManagerBtn.setCompoundDrawables(newMsgTranDrawable, null, newMsgPointDrawable, null);
		}else {
			saveManagerBtn.setCompoundDrawables(null, null, null, null);
		}

		// Masks every visible button when the game is locked, then focuses the first enabled
		// visible one.
		if (btnContainer != null) {
			imageGallery.clearFocus();
			btnContainer.requestFocus();

			for (int i = 0; i < btnContainer.getChildCount(); i++) {
				final View button = btnContainer.getChildAt(i);
				if (button.getVisibility() == View.VISIBLE
						&& button instanceof MaskBtn) {
					MaskBtn btn = (MaskBtn) button;

					btn.showMask(gameDetail.getLevel() > userConfig
							.getLevel()
							|| gameDetail.getAction() < 3);

				}
			}

			// focus the first enabled visible button
			for (int i = 0; i < btnContainer.getChildCount(); i++) {
				final View button = btnContainer.getChildAt(i);
				if (button.getVisibility() == View.VISIBLE
						&& button instanceof MaskBtn) {
					MaskBtn btn = (MaskBtn) button;
					if (btn.isEnabled()) {
						btn.setSelected(true);
						btn.requestFocus();
						break;
					}
				}
			}
		}


		// Action 2 masks only the buy button.
		if (gameDetail.getAction() == 2) {
			buyBtn.showMask(true);
		}

		// Not expired always unmasks start and save manager, even when the lock test above masked
		// them.
		if(gameDetail.getExpired() == 0){
			startGameBtn.showMask(false);
			saveManagerBtn.showMask(false);
		}
		if(WelcomeBaseActivity.isSingleMode){
			if(reselectServerBtn.getVisibility() == View.VISIBLE)reselectServerBtn.showMask(false);

			if(moreBtn.getVisibility() == View.VISIBLE)moreBtn.showMask(false);
		}
		startGameBtn.setOnTouchListener(this);
		freeBtn.setOnTouchListener(this);
        // Handles the one-shot request from the intent, opening SaveActivity with request code
        // 9527 only when saves are enabled.
        if(toSave){
        	toSave = false;
        	if (gameDetail.getSave_enabled() == 1) {
    			Intent intent = new Intent(this,
    					SaveActivity.class);
    			intent.putExtra("game_info", gameDetail.getGame_name());
    			intent.putExtra("gameid", gameDetail.getGame_id() + "");
    			intent.putExtra("sale_save_count",
    					gameDetail.getOnsale_save_count());
    			startActivityForResult(intent, 9527);
    		}
        }

	}

	/**
	 * Draws topRankList as rows of three cells; requires topRankList to be set.
	 */
	protected void fillTopRank() {
		topRankContainer.removeAllViews();
		// fill placeholder entries when nobody is ranked yet
		if (topRankList.getList().size() == 0) {
			List<RankListItem> mlist = topRankList.getList();
			for (int i = 0; i < 3; i++) {
				RankListItem item = new RankListItem();
				item.setAll_total_play_time(0);
				item.setLevel(0);
				item.setNickname(getString(R.string.game_detail_no_top_rank));
				item.setPosition(i + 1);
				mlist.add(item);
			}

		}

		// Rows hold three cells: len 5 fills row one with items 0–2 and row two with 3–4, leaving
		// the third cell of row two as the layout defines it.
		int len = topRankList.getList().size();
		View current = null;
		for (int i = 0; i < len; i++) {

			// A row is added to the container only when the next one starts; the final row is
			// added after the loop.
			if (i % 3 == 0) {
				if (current != null) {
					topRankContainer.addView(current);
				}
				current = getLayoutInflater().inflate(
						R.layout.activity_game_detail_top_rank_row, null);
			}
			View item;
			if (i % 3 == 0) {
				item = current.findViewById(R.id.game_detail_top_rank_item_0);
			} else if (i % 3 == 1) {
				item = current.findViewById(R.id.game_detail_top_rank_item_1);
			} else {
				item = current.findViewById(R.id.game_detail_top_rank_item_2);
			}

			item.setVisibility(View.VISIBLE);

			RankListItem entity = topRankList.getList().get(i);

			ImageView rankImg = (ImageView) item
					.findViewById(R.id.game_detail_top_rank_item_rank);
			// Positions 1 to 12 pick their own badge, e.g. position 3 uses index 2; any larger
			// position uses the last badge.
			if(entity.getPosition() <= rankIcons.length){

			rankImg.setImageResource(rankIcons[entity.getPosition() - 1]);
			}else{
				rankImg.setImageResource(R.drawable.game_detail_top_rank_12);
			}

			RoundImageView avatarImg = (RoundImageView) item
					.findViewById(R.id.game_detail_top_rank_item_user_icon_img);
			AppUtils2.setVipBackground(entity.isSvip(), entity.isVip(), avatarImg);
			if (entity.getAvatar() == null) {
				avatarImg.setImageResource(R.drawable.user_defalut_icon);
			} else {
				bitmapLoader = FinalBitmap.create(this);
				bitmapLoader.display(avatarImg, entity.getAvatar());
			}
			TextView userInfo = (TextView) item
					.findViewById(R.id.game_detail_top_rank_item_user_info);
			userInfo.setText(entity.getNickname());
			if(entity.isSvip()){
				userInfo.setCompoundDrawables(svipNameIcon, null, null, null);
				userInfo.setTextColor(getResources().getColor(R.color.gold_coin_color));
			}else if(entity.isVip()){
				userInfo.setCompoundDrawables(vipNameIcon, null, null, null);
				userInfo.setTextColor(getResources().getColor(R.color.gold_coin_color));
			}

			TextView userLevel = (TextView) item
					.findViewById(R.id.game_detail_top_rank_item_user_level);
			if(entity.isVip()){
				userLevel.setTextColor(getResources().getColor(R.color.gold_coin_color));
			}
			userLevel.setText(entity.getLevel() + "");

			TextView userTotalTime = (TextView) item
					.findViewById(R.id.game_detail_top_rank_item_user_time);
			// Total play time is divided by 3600 with integer division: 7199 shows as 1.
			int hours = (int) (entity.getAll_total_play_time() / 3600);
			userTotalTime.setText(String.format(
					getString(R.string.game_detail_top_rank_item_total_time),
					hours));

		}
		if (current != null) {
			topRankContainer.addView(current);
		}

	}

	SingleGameBtnAdapter startAdapter;
	SingleGameBtnAdapter singleAdapter;
	GameDetailImageAdapter imageAdapter;

	/**
	 * Starts the queue with the selected server, the game ids and the mode, payment type, save id
	 * and serial id already placed in GameActivity.m_GameInfo.
	 */
	final void enterLineUp(boolean saveFlag, String tokenString, String serverIp) {
		int vCode = AppUtils.getVersionCode(this);
		int[] svrArray = new int[] { userConfig.getSelectServer() };
		Logger2
				.log("GameActivity.m_GameInfo.getGameMode()==>"
						+ GameActivity.m_GameInfo.getGameMode().toString() + "--"
						+ GameActivity.m_GameInfo.game_mode);
		LineUpManager.getInstance().startLineUp(gameDetail.getGame_name(), svrArray,
				Integer.parseInt(gameId), gameDetail.getGamepack_id(),
				GameActivity.m_GameInfo.getGameMode(),
				GameActivity.m_GameInfo.getPaymentType(), vCode,
				GameActivity.m_GameInfo.save_id,
				GameActivity.m_GameInfo.serial_id, userConfig,
				messageHandler, this, saveFlag, tokenString, serverIp);
	}

	View descriptionView;

	/**
	 * Checks the server choice, then picks the payment type and mode and either starts, asks for
	 * confirmation, or leaves the screen.
	 */
	public void startGame(int mode, boolean trial, boolean showDialog, String tokenString,
			String serverIp, boolean onlook) {

		// The same validity rule as checkServerThen: server not -999, flag 2 and IP unchanged.
		if (UserPreferences.getInstance(this).getSelectServer() != -999
				&& UserPreferences.getInstance(this).getSelectServerFlag() == 2
				&& !UserPreferences.getInstance(this).isIpChanged()) {
			// A trial of a game whose VIP level is above the user's, with VIP still active, only
			// shows a toast.
			if (trial
					&& (gameDetail.getVip_level() > userConfig.getVipLevel()) && !userConfig.isVipExpired()) {
				GlToast.makeText(this, R.string.startgame_tips,
						Toast.LENGTH_LONG).show();
			} else {

				// Games without saves clear both ids to -1 so no save is loaded.
				if (gameDetail.getSave_enabled() != 1) {
					GameActivity.m_GameInfo.serial_id = -1;
					GameActivity.m_GameInfo.save_id = -1;
				}

				// A mode from the intent or saved state overrides the argument.
				if (this.mode != -1) {
					mode = this.mode;
				}

				if (onlook && mode < 3) {
					mode = 3;
				}

				// Single-mode payment: a free charge point gives 2, not expired gives 4, remaining
				// trial gives 0; otherwise the static keeps its earlier value.
				if (WelcomeBaseActivity.isSingleMode) {
					if (hasFreeChargePoint()) {
						GameActivity.m_GameInfo.payment_type = 2;
					}
					else if (gameDetail != null && gameDetail.getExpired() == 0) {
						GameActivity.m_GameInfo.payment_type = 4;
					} else if (gameDetail != null
							&& gameDetail.getLeft_trial_time() > 0) {
						GameActivity.m_GameInfo.payment_type = 0;
					}

					prepareAndStart(mode, showDialog, tokenString, serverIp,onlook);
				} else {
					// Online entry is allowed when the game is not expired, trial time remains,
					// category is 2, or a coin price is set.
					if (gameDetail != null && gameDetail.getExpired() == 0
							|| gameDetail.getLeft_trial_time() > 0
							|| gameDetail.getCategory() == 2
							|| gameDetail.getCoin() != 0) {

						// A coin game pays with gift coin only when the balance is strictly
						// greater: price 50 with 60 coin gives 2, with exactly 50 it does not.
						if (gameDetail.getExpired() == 0) {
							GameActivity.m_GameInfo.payment_type = 4;
						} else if (gameDetail.getCoin() != 0
								&& userConfig.getGiftCoin() > gameDetail
										.getCoin()
								|| gameDetail.getCategory() == 2) {
							GameActivity.m_GameInfo.payment_type = 2;
						}

						// A trial forces type 0 but needs trial time left.
						if (trial) {
							if (gameDetail.getLeft_trial_time() <= 0) {
								GlToast.makeText(this, R.string.un_start_game,
										Toast.LENGTH_LONG).show();
								return;
							}
							GameActivity.m_GameInfo.payment_type = 0;
						}
						// Category 2 overrides with type 1; type 0 with no trial time left stops
						// with a toast, even when 0 was left over from an earlier start.
						if (gameDetail.getCategory() == 2) {
							GameActivity.m_GameInfo.payment_type = 1;
						} else if (GameActivity.m_GameInfo.payment_type == 0
								&& gameDetail.getLeft_trial_time() == 0) {
							GlToast.makeText(this, R.string.not_free_lab,
									Toast.LENGTH_LONG).show();
							return;
						}
						// Paying with gift coin first asks for confirmation; DialogClickListener
						// carries every argument needed to continue.
						if (GameActivity.m_GameInfo.payment_type == 2) {
							final AppDialog dialog = new AppDialog(this);
							String coin_content = String
									.format(getString(R.string.coin_tips),
											gameDetail
													.getCoin(),
											userConfig.getGiftCoin());
							dialog.showConfirmDialog(getString(R.string.coin_dialog_title),
									coin_content, new DialogClickListener(this, dialog, mode, showDialog, tokenString, serverIp, onlook),
									getString(R.string.ok), new DisMissCickListener(this, dialog),getString(R.string.dialog_cancel));
							dialog.show();

							return;
						} else {
							prepareAndStart(mode, showDialog, tokenString, serverIp,onlook);

						}

					} else {
						// No way to play: shows a toast, broadcasts the switch request and closes
						// this screen and the package screen.
						GlToast.makeText(this, R.string.not_buy_game,
								Toast.LENGTH_LONG).show();

						sendBroadcast(new Intent("cn.tellanor.to_conversion"));
						if (PackageActivity.instance != null) {
							PackageActivity.instance.finish();
						}
						finish();
					}
				}
			}
		} else {
			// Invalid server: an IP change gets its own message, otherwise flag 1 and other flags
			// get different tips, then server selection opens.
			if (UserPreferences.getInstance(this).isIpChanged()) {
				GlToast.makeText(this, R.string.ip_change_reselect_server,
						Toast.LENGTH_LONG).show();
			}
			else{
				GlToast.makeText(this,
						UserPreferences
						.getInstance(this)
						.getSelectServerFlag() ==1?R.string.select_server_break: R.string.not_select_server_tips,
						Toast.LENGTH_LONG).show();
			}


			Intent intent = new Intent(this, SelectServerActivity.class);
			intent.putExtra("select_server_after_back", true);
			startActivity(intent);
		}

	}

	/**
	 * Asks for the last save of this game; SaveQueryCallback receives every argument needed to
	 * call startGame afterwards.
	 */
	protected void requestLastSave(boolean trial, final boolean showDialog, String token,
			String game_ip, boolean onlook) {

		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("m", "GameSave");
		ajaxParams.put("a", "last_save");
		ajaxParams.put("deviceid", userConfig.getUuid());
		ajaxParams.put("logintoken", userConfig.getLoginToken());
		ajaxParams.put("gameid", gameDetail.getGame_id() + "");

		new HttpRequestTask(this, ConStantUrl.getInstance(this).getHostUrl(),
				ajaxParams, true, new SaveQueryCallback(this, trial, showDialog, token,
						game_ip,onlook)).execute(new String[0]);

	}

	/**
	 * Save-enabled games first look up the last save; others start directly in mode 2 without
	 * trial.
	 */
	final void launchGame(boolean showDialog, String token, String game_ip,
			boolean onlook) {

		if (gameDetail != null) {
			if (gameDetail.getSave_enabled() == 1) {
				requestLastSave(false, showDialog, token, game_ip,onlook);
			} else {
				startGame(2, false, showDialog, token, game_ip,onlook);
			}
		}
	}

	/**
	 * Finds and wires the views and sets the starting visibility, which fillGameDetail later
	 * adjusts; also builds the gamepad hint and exit dialogs.
	 */
	private void initViews() {
		if (gameAlertDialog == null) {
			gameAlertDialog = new AppDialog(this);
			gameAlertDialog.showCheckGamepadDialog(new DialogTipListener(this));
		}

		btnContainer = (LinearLayout) findViewById(R.id.linearLayout1);
		joinRoomBtn = ((MaskBtn)findViewById(R.id.join_room_btn));
		joinRoomBtn.setOnClickListener(this);
		joinRoomBtn.setOnFocusChangeListener(this);
		buySingleBtn = ((MaskBtn)findViewById(R.id.buy_single_btn));
		buySingleBtn.setOnClickListener(this);
		buySingleBtn.setOnFocusChangeListener(this);
		saveManagerBtn = ((MaskBtn)findViewById(R.id.save_manager_btn));
		saveManagerBtn.setOnClickListener(this);
		saveManagerBtn.setOnFocusChangeListener(this);
		saveManagerBtn.setOnTouchListener(this);
		reselectServerBtn = ((MaskBtn)findViewById(R.id.reselect_server_btn));

		reselectServerBtn.setOnFocusChangeListener(this);
		reselectServerBtn.setOnClickListener(this);

		moreBtn = (MaskBtn) findViewById(R.id.more_btn);

		moreBtn.setOnClickListener(this);
		moreBtn.setOnFocusChangeListener(this);

		// Single mode shows the more button and the content provider text; special channels
		// relabel it as "about".
		if (WelcomeBaseActivity.isSingleMode) {
			moreBtn.setVisibility(View.VISIBLE);
			findViewById(R.id.content_provide_tv).setVisibility(View.VISIBLE);
			if (AppUtils2.isSpecialChannel(this)) {
				moreBtn.setText(R.string.about);
			}
		}

		bitmapLoader = FinalBitmap.create(this);

		imageGallery = (Gallery) findViewById(R.id.game_image_list_gallery);
		imageAdapter = new GameDetailImageAdapter(this);
		imageGallery.setFadingEdgeLength(0);

		buyTv = (TextView) findViewById(R.id.buy_tv);

		imageGallery.setAdapter(imageAdapter);
		imageGallery.setOnItemSelectedListener(new GalleryItemSelectedLstener(this)
			);
		imageGallery.setOnItemClickListener(new PicItemClick(this));

		coinText = (TextView) findViewById(R.id.coin_tv);
		deadTimeText = (TextView) findViewById(R.id.dead_time_tv);

		startGameBtn = (MaskBtn) findViewById(R.id.start_game_btn);
		// A host's start button is labelled "start with host" and the join button is shown.
		if (isHost) {
			startGameBtn.setText(R.string.start_game_with_host);
			joinRoomBtn.setVisibility(View.VISIBLE);
		} else {

			joinRoomBtn.setVisibility(View.GONE);
		}

		freeBtn = (MaskBtn) findViewById(R.id.free_btn);
		freeBtn.setOnFocusChangeListener(this);
		freeBtn.setOnClickListener(this);
		if(WelcomeBaseActivity.isSingleMode){
			reselectServerBtn.setCompoundDrawables(tranPointDrawable, null, buyTimeDrawable,null);
			joinRoomBtn.setVisibility(View.GONE);
			joinRoomBtn.setCompoundDrawables(tranPointDrawable, null, buyTimeDrawable, null);
			startGameBtn.setCompoundDrawables(tranPointDrawable, null, buyTimeDrawable, null);
			freeBtn.setCompoundDrawables(tranPointDrawable, null, buyTimeDrawable, null);
		}
		startGameBtn.setOnClickListener(this);
		// Start stays hidden until fillGameDetail decides its state from the game data.
		startGameBtn.setVisibility(View.GONE);
		startGameBtn.setOnFocusChangeListener(this);
		buyBtn = (MaskBtn) findViewById(R.id.buy_btn);
		buyBtn.setOnFocusChangeListener(this);
		buyBtn.setOnClickListener(this);
		buyBtn.setCompoundDrawables(tranPointDrawable, null, buyTimeDrawable,null);
		titlePic = (ImageView) (ImageView) findViewById(R.id.title_pic);

		gameCatsText = (TextView) findViewById(R.id.game_cats_tv);
		saveEnableText = (TextView) findViewById(R.id.save_enable_tv);
		maxPlayerText = (TextView) findViewById(R.id.max_player_tv);

		TextView descriptionTab = (TextView) findViewById(R.id.game_detail_description);
		topRankTab = (TextView) findViewById(R.id.game_detail_top_rank);
		descriptionTab.setOnClickListener(new TabFirstClickListener(this));
		topRankTab.setOnClickListener(new TabSecondClickListener(this));
			gameNameText = (TextView) findViewById(R.id.game_name);

		// Both tab pages are inflated here; onFocusChange checks their focus to style the tabs.
		descriptionView = getLayoutInflater().inflate(
				R.layout.activity_game_detail_description, null);
        descriptionView.setOnTouchListener(new TabSelectedTouchListener(this, descriptionTab));
		descriptionText = (TextView) descriptionView
				.findViewById(R.id.game_detail);
		topRankView = getLayoutInflater().inflate(
				R.layout.activity_game_detail_top_rank, null);
		topRankView.setOnTouchListener(new TabNormalTouchListener(this, descriptionTab));
		topRankContainer = (LinearLayout) topRankView
				.findViewById(R.id.game_detail_top_rank_content);

				detailPager = (ViewPager) findViewById(R.id.game_detail_pager_view);
		detailPager.setOnPageChangeListener(new TabPageChangeListener(this, descriptionTab));
		detailPager.setAdapter(pagerAdapter);

		exitDialog = new AppDialog(this);
		exitDialog.showConfirmDialog(getString(R.string.quit),
				AppUtils2.isGalaBox(this) ? getString(R.string.go_tellanor_main_tips) : getString(R.string.exit_app),new ObserveDialogClickListener(this) ,getString(R.string.no), new ExitClickListener(this), getString(R.string.yes));

		// On a mobile network the 3G warning shows unless dialogs are suppressed.
		updateNetworkType();

		if (isMobile && !AppUtils2.dialogsSuppressed) {
			AppUtils2.show3gWarning(this, new MobileNoticeCallback(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 9527 is used by both SaveActivity launches; a RESULT_OK runs the
		// running-game check with the returned data.
		if (requestCode == 9527) {
			if (resultCode == RESULT_OK) {
				LineUpManager.getInstance().showRunningGameDialog(
						new RunningGamesSaveStart(this, data));
			}
		}
	}

	private boolean toSave = false;

	@Override
	protected void onDestroy() {
		// Closes the analytics level opened in onCreate and releases the receiver before the
		// framework teardown.
		UMGameAgent.finishLevel("6-GameDetail");
		unregisterReceiver(connectivityReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Runs on every resume, so returning from purchase or save screens requests fresh data.
		refreshGameInfo();
		refreshTopRank();
		// A stored line-up record resumes the pending join.
		if (UserPreferences.getInstance(this).hasLineUpRecord()) {
			LineUpManager.getInstance().resumePendingJoin(this);
		}
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		Logger2.log("\u70b9\u51fb\u4e86\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
		// A click while the overlay is visible only hides the overlay.
		if (overlayImage != null && overlayImage.getVisibility() == View.VISIBLE) {
			overlayImage.setVisibility(View.GONE);
			return;
		}

		if (v instanceof MaskBtn) {
			MaskBtn btn = (MaskBtn) v;
			// Masked buttons never act; the toast names the level requirement when that is the
			// cause, otherwise that the game is not open.
			if (btn.isShowMask()) {
				if (gameDetail != null
						&& gameDetail.getLevel() > userConfig.getLevel()) {
					GlToast.makeText(this, R.string.user_less_level_tips,
							Toast.LENGTH_LONG).show();
				} else {
					GlToast.makeText(this, R.string.game_not_open_tips,
							Toast.LENGTH_LONG).show();
				}
				return;
			}
		}

		switch (v.getId()) {
			case R.id.start_game_btn:
				// Online start needs action 2 or higher; single mode shows the start popup
				// instead.
				if (!WelcomeBaseActivity.isSingleMode) {
					if (gameDetail != null && gameDetail.getAction() < 2) {
						String cantTip = String.format(
								getString(R.string.can_not_start_game_tips),
								gameDetail
										.getGame_name());
						GlToast.makeText(this, cantTip, Toast.LENGTH_LONG).show();
						return;
					}
					checkServerThen(isHost);
				}
				else{
					startPopup.show(startGameBtn);
				}
				break;
			case R.id.free_btn:
				if (!WelcomeBaseActivity.isSingleMode) {
					checkRunningGame();
				}
				else{
					startPopup.show(freeBtn);
				}
				break;
			// Single-mode purchase needs action 3 or higher; the deadline text is passed only for
			// games that are not expired.
			case R.id.buy_single_btn:
			{
				if (gameDetail != null && gameDetail.getAction() < 3) {
					String cantTip = String.format(
							getString(R.string.can_not_buy_game_tips),
							gameDetail.getGame_name());
					GlToast.makeText(this, cantTip, Toast.LENGTH_LONG)
							.show();
					return;
				}
				Intent intent = new Intent(GameDetailActivity.this,
						RechargeableActivity.class);
				intent.putExtra("is_Single", true);
				intent.putExtra("gameid", gameId);
				intent.putExtra(
						"game_info",
						gameDetail.getExpired() == 0 ? AppUtils
								.formatDateTime(gameDetail.getDeadline_time() * 1000L)
								: null);
				startActivity(intent);
			}
				break;
			case R.id.buy_btn:
				if (gameDetail != null && gameDetail.getAction() < 3) {
					String cantTip = String.format(
							getString(R.string.can_not_buy_game_tips),
							gameDetail.getGame_name());
					GlToast.makeText(this, cantTip, Toast.LENGTH_LONG)
							.show();
					return;
				}
				// chargePopup is null when updateBuyButton found no charge points.
				if (chargePopup != null) {
					Log.e("ZQ", "showListAsDownCenter");
					chargePopup.show(buyBtn);
				} else {
					GlToast.makeText(this, R.string.not_chargepoint_tips,
							Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.save_manager_btn:
				if (gameDetail.getSave_enabled() == 1) {
					Intent intent = new Intent(this, SaveActivity.class);
					intent.putExtra("game_info", gameDetail.getGame_name());
					intent.putExtra("gameid", gameDetail.getGame_id() + "");
					intent.putExtra("sale_save_count",
							gameDetail.getOnsale_save_count());
					startActivityForResult(intent, 9527);
				}
				break;
			case R.id.join_room_btn:{
				LineUpManager.getInstance().showRunningGameDialog(
						new RunningGamesServerCheck(this));
			}
				break;
			case R.id.reselect_server_btn:{
				if(singlePopup != null){
					singlePopup.show(reselectServerBtn);

				}
			}
				break;
			case R.id.more_btn: {
				startActivity(new Intent(GameDetailActivity.this,
						MoreGameActivity.class));
				break;
			}

		}

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The gallery is marked focused only when focus has left every listed button and the
		// pager.
		if (hasFocus) {
			imageAdapter.setFoucse(false);
		} else if (!detailPager.hasFocus() && !startGameBtn.hasFocus() && !freeBtn.hasFocus()
				&& !buyBtn.hasFocus() && !saveManagerBtn.hasFocus() && !moreBtn.hasFocus()
				&& !reselectServerBtn.hasFocus()
				&& (buySingleBtn.getVisibility() != View.VISIBLE || !buySingleBtn.hasFocus())
				&& (joinRoomBtn.getVisibility() != View.VISIBLE || !joinRoomBtn.hasFocus())) {
			imageAdapter.setFoucse(true);
		}
		TextView descriptionTab = (TextView) findViewById(R.id.game_detail_description);
		TextView rankTab = (TextView) findViewById(R.id.game_detail_top_rank);
		// If neither tab page has focus both tabs look default; otherwise the current page's tab
		// is selected and its page takes focus.
		if (!descriptionView.hasFocus() && !topRankView.hasFocus()) {
			descriptionTab.setBackgroundResource(R.drawable.game_detail_tab_default);
			rankTab.setBackgroundResource(R.drawable.game_detail_tab_default);
			detailPager.setBackgroundResource(R.drawable.game_detail_bk);
		} else {
			// highlight the tab of the page currently shown
			detailPager.setBackgroundResource(R.drawable.game_detail_bk_select);
			int currentItem = detailPager.getCurrentItem();
			if (currentItem == 0) {
				descriptionView.requestFocus();
				descriptionTab.setBackgroundResource(R.drawable.game_detail_tab_selected);
				rankTab.setBackgroundResource(R.drawable.game_detail_tab_normal);
			} else if (currentItem == 1) {
				topRankView.requestFocus();
				descriptionTab.setBackgroundResource(R.drawable.game_detail_tab_normal);
				rankTab.setBackgroundResource(R.drawable.game_detail_tab_selected);
			}
		}
	}

	/**
	 * With a valid server, the running-game dialog continues through StartGameRunningCheck;
	 * otherwise a tip is shown and server selection opens.
	 */
	void checkServerThen(boolean showDialog) {
		if (UserPreferences.getInstance(this).getSelectServerFlag() == 2
				&& UserPreferences.getInstance(this).getSelectServer() != -999
				&& !UserPreferences.getInstance(this).isIpChanged()) {
			LineUpManager.getInstance().showRunningGameDialog(
					new StartGameRunningCheck(this, showDialog));
		} else {
			if (UserPreferences.getInstance(this).isIpChanged()) {
				GlToast.makeText(this, R.string.ip_change_reselect_server,
						Toast.LENGTH_LONG).show();
			}
			else{
				GlToast.makeText(this,
						UserPreferences
						.getInstance(this)
						.getSelectServerFlag() ==1?R.string.select_server_break: R.string.not_select_server_tips,
						Toast.LENGTH_LONG).show();
			}

			Intent intent = new Intent(this, SelectServerActivity.class);
			intent.putExtra("select_server_after_back", true);
			startActivity(intent);
		}
	}

	boolean isMobile = false;

	/**
	 * Anything other than MOBILE, including no network, clears isMobile.
	 */
	final void updateNetworkType() {
		networkType = AppUtils2.getNetworkTypeOrNone(this);

		if (networkType == NetworkType.MOBILE)
			isMobile = true;
		else
			isMobile = false;
	}

}
