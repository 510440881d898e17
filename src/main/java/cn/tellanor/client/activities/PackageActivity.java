/*
 * Shows one game package. onCreate reads the package id from the intent, and loadGamePack requests
 * the package over HTTP, with the response going to PackageInfoCallback. updateView then fills the
 * header, the gallery of games and the charge-point popup from packageItem. showPackBuyDialog
 * binds the chosen charge point to coin and gold purchase listeners. purchaseItem checks the
 * stored balance before sending the purchase request. The static instance points at the latest
 * activity from onCreate until onDestroy.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.adapters.GameListAdapter;
import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.entity.GameEntity;
import cn.tellanor.client.entity.PackageItemEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.PopupHelper;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

import com.umeng.analytics.game.UMGameAgent;

import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

/**
 * 游戏包天活动界面
 */
public class PackageActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	/**
	 * Points at the most recently created instance; onDestroy sets it back to null.
	 */
	public static PackageActivity instance;
	private Gallery packageGallery;
	private TextView packageNameTv;
	private TextView summaryTv;
	private RelativeLayout topLayout;
	private Button buyPackageBtn;
	private TextView deadlineTimeTv;
	private GameListAdapter gameListAdapter;
	/**
	 * Null until the package response is stored; onClick guards against that, while updateView and
	 * showPackBuyDialog assume it is set.
	 */
	PackageItemEntity packageItem;
	/**
	 * Remembered when a category 2 game is clicked, just before server selection starts.
	 */
	private String selectedGameName;
	private String packId;
	private FinalBitmap finalBitmap;
	UserPreferences userPreferences;
	private DisplayMetrics displayMetrics;
	AppDialog appDialog;
	PopupHelper popupHelper;


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		List<GameEntity> gameEntities = gameListAdapter.getmData();
		// The adapter's list can be null before the package loads, in which case clicks are
		// ignored.
		if (gameEntities != null) {
			GameEntity entity = gameEntities.get(position);
			// Category 2 games go through server selection instead of the detail screen; every
			// other category opens GameDetailActivity with the id passed as a string extra.
			if (2 != entity.getCategory()) {
				Intent intent = new Intent(PackageActivity.this, GameDetailActivity.class);
				intent.putExtra("gameid", entity.getGame_id() + "");
				startActivity(intent);
			} else {
				selectedGameName = entity.getGame_name();
				AppUtils2.ensureServerSelected(this, entity.getGame_id()
						+ "");
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Keeps the adapter's selected index in step with the gallery.
		gameListAdapter.setmSelectPostion(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Does nothing when the package has no charge-point list. Otherwise it builds a purchase
	 * dialog showing the package name, its deadline and whether it has expired (expired == 1),
	 * with one listener for paying in coin and one for gold, both bound to this charge point.
	 */
	final void showPackBuyDialog(final ChargePointsEntity chargePoint) {
		if (null != packageItem.getChargepoints()) {
			appDialog = new AppDialog(this);
			int days = 1;
			if (chargePoint.getDeadline_time_increase() == 86400) {
				days = 1;
			} else if (chargePoint.getDeadline_time_increase() == 86400 * 7) {
				days = 7;
			} else if (chargePoint.getDeadline_time_increase() == 86400 * 31) {
				days = 31;
			}
			String tmpString = String.format(getString(R.string.buy_pack_dialog_tips),days,chargePoint.getCoin(),userPreferences.getCoin());
			if(days <= 3){
				String days_str = String.format(getString(R.string.buy_pack_dialog_tips2),days * 24,chargePoint.getCoin(),userPreferences.getCoin());
			}
			appDialog.showChargeBuyDialog(
					packageItem.getPack_name(),
					packageItem.getDeadline_time(),
					1 == packageItem.getExpired() ? true : false,
					chargePoint,
					new CoinPurchaseClickListener(this, chargePoint),
					new GoldPurchaseClickListener(this, chargePoint),
					1.0, false, false);
			appDialog.show();
		}
	}

	/**
	 * Checks the cached balance before any network call. Paying in coin with a need of 50 against
	 * 30 held shows the balance sheet and returns, and gold is checked the same way against the
	 * stored gold. Only a covered price sends the request, whose result goes to
	 * PurchaseResultCallback. A null charge point shows a toast instead.
	 */
	final void purchaseItem(ChargePointsEntity charge, boolean isUseCoin) {
		
		int availableCoin = userPreferences.getCoin();
		
		if (null != charge) {
			if (isUseCoin) {
				int need_coin = charge.getCoin();
				if(availableCoin < need_coin){
					AppUtils2.showBalanceSheet(this, isUseCoin);
					return;
				}
			}else{
				int need_gold = charge.getGold();
				int have_gold = userPreferences.getGold();
				if(have_gold < need_gold){
					AppUtils2.showBalanceSheet(this, isUseCoin);
					return;
				}
			}
			AjaxParams params = new AjaxParams();
			params.put("a", "purchase");
			params.put("m", "money");
			params.put("logintoken", userPreferences.getLoginToken());
			params.put("deviceid", userPreferences.getDeviceId());
			params.put("chargepointid", charge.getChargepoint_id()+"");
			// Tells the server which currency to debit, matching the balance checked above.
			params.put("money", isUseCoin ? "coin" : "gold");
			new HttpRequestTask(
					this, ConStantUrl.getInstance(this).getApiUrl(), 
					params, true, new PurchaseResultCallback(this, charge)).execute();
		} else {
			GlToast.makeText(PackageActivity.this, R.string.un_buy_game,
					1).show();
		}
	}
	
	private void initViews() {
		gameListAdapter = new GameListAdapter(this);
		packageNameTv = (TextView) findViewById(R.id.package_name_tv);
		summaryTv = (TextView) findViewById(R.id.summary_tv);
		topLayout = (RelativeLayout) findViewById(R.id.top_layout);
		deadlineTimeTv = (TextView) findViewById(R.id.deline_time_tv);

		// Resizes the header to the screen. A 1920 width or 1080 height scales it by 1.5, so 800
		// wide becomes 1200. A screen under 1280 by 720 scales it so its width equals the screen
		// width, with the height scaled by the same ratio; 800 on a 1024-wide screen gives 1.28.
		// Any other size with neither a 1280 width nor a 720 height scales by display density.
		// Otherwise a width of exactly 1280 or a height of exactly 720 leaves it unchanged.
		if (displayMetrics.widthPixels == 1920
				|| displayMetrics.heightPixels == 1080) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topLayout
					.getLayoutParams();
			lp.width = (int) (lp.width * 1.5);
			lp.height = (int) (lp.height * 1.5);
			topLayout.setLayoutParams(lp);
		} else if (displayMetrics.widthPixels < 1280
				&& displayMetrics.heightPixels < 720) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topLayout
					.getLayoutParams();
			float scalex = (displayMetrics.widthPixels * 1f) / lp.width;
			lp.width = (int) (lp.width * scalex);
			lp.height = (int) (lp.height * scalex);
			topLayout.setLayoutParams(lp);
		} else if (displayMetrics.widthPixels != 1280
				&& displayMetrics.heightPixels != 720) {

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topLayout
					.getLayoutParams();
			lp.width = (int) (lp.width * displayMetrics.density);
			lp.height = (int) (lp.height * displayMetrics.density);
			topLayout.setLayoutParams(lp);
		}

		packageGallery = (Gallery) findViewById(R.id.package_gallery);
		packageGallery.setAdapter(gameListAdapter);
		packageGallery.setOnItemSelectedListener(this);
		packageGallery.setOnItemClickListener(this);
		buyPackageBtn = (Button) findViewById(R.id.buy_package_btn);
		buyPackageBtn.setOnClickListener(this);
		buyPackageBtn.setOnFocusChangeListener(new PackageFocusListener(this));

		// Requested last, once the views are looked up and the adapter is attached to the gallery.
		loadGamePack();
	}

	/**
	 * 请求包天内容
	 */
	final void loadGamePack() {
		AjaxParams params = new AjaxParams();
		params.put("m", "GameList");
		params.put("a", "game_pack");
		params.put("deviceid", UserPreferences.getInstance(this).getDeviceId());
		params.put("logintoken", UserPreferences.getInstance(PackageActivity.this).getLoginToken());
		// packId comes from the launching intent's "packid" extra read in onCreate.
		params.put("packid", packId);
		new HttpRequestTask(this, ConStantUrl.getInstance(this).getApiUrl(), params, true, new PackageInfoCallback(this)).execute();
	}

	/**
	 * Requires packageItem to be set. Fills the texts, gives the adapter the game list and loads
	 * the header picture into topLayout. It then builds the charge-point popup that onClick later
	 * shows.
	 */
	protected void updateView() {
		packageNameTv.setText(packageItem.getPack_name());
		summaryTv.setText(packageItem.getSummary());
		gameListAdapter.setmData(packageItem.getGames());
		finalBitmap.display(topLayout, packageItem.getHead_pic());
		// Expired 0 shows the deadline, converted to milliseconds with a long multiply so the
		// product cannot overflow int.
		if (packageItem.getExpired() == 0) {
			buyPackageBtn.setVisibility(View.VISIBLE);
			deadlineTimeTv.setVisibility(View.VISIBLE);
			deadlineTimeTv.setText(String.format(
					getString(R.string.dead_time),
					AppUtils.formatDateTime(packageItem.getDeadline_time() * 1000L)));
		} else {
			buyPackageBtn.setVisibility(View.VISIBLE);
			buyPackageBtn.setNextFocusDownId(R.id.package_gallery);
			buyPackageBtn.setNextFocusLeftId(R.id.package_gallery);
			buyPackageBtn.setNextFocusUpId(R.id.buy_package_btn);
			packageGallery.setNextFocusUpId(R.id.buy_package_btn);
			deadlineTimeTv.setVisibility(View.GONE);
		}
		// Set for both branches, so focus moving down or left from the button lands on the gallery
		// and moving up stays on the button.
		buyPackageBtn.setNextFocusDownId(R.id.package_gallery);
		buyPackageBtn.setNextFocusLeftId(R.id.package_gallery);
		buyPackageBtn.setNextFocusUpId(R.id.buy_package_btn);
		//设置横向滚动控件可焦点并获取焦点
		packageGallery.setFocusable(true);
		packageGallery.requestFocus();
		// Moving right from the gallery keeps focus in the gallery.
		packageGallery.setNextFocusRightId(R.id.package_gallery);
		popupHelper = new PopupHelper(this);
		popupHelper.showChargePointList(packageItem.getChargepoints(), new ChargePointItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Without a loaded package or charge-point list, an expired package still offers the
		// buy-game dialog; otherwise the click is ignored.
		if (packageItem == null || packageItem.getChargepoints() == null) {
			if (packageItem != null && 1 == packageItem.getExpired()) {
				AppUtils2.showBuyGameDialog(PackageActivity.this);
			}
			return;
		}
		// An empty charge-point list shows a toast rather than an empty popup.
		if (packageItem.getChargepoints().size() > 0) {
			popupHelper.show(buyPackageBtn);
		}else{
			GlToast.makeText(PackageActivity.this, R.string.charge_is_null, 1).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_package);
		BottomVirtualKeyView bottomKeyTips = (BottomVirtualKeyView) findViewById(R.id.bottom_key_tips);
		bottomKeyTips.setLBVisibility(false);
		bottomKeyTips.setRBVisibility(false);

		// Opens an analytics level that onDestroy closes.
		UMGameAgent.startLevel("8-GamePackage");
		instance = this;
		userPreferences = UserPreferences.getInstance(this);
		packId = getIntent().getStringExtra("packid");
		finalBitmap = FinalBitmap.create(this);
		// Order matters: displayMetrics and packId must be set before initViews, which reads the
		// metrics for header scaling and ends by requesting the package with packId.
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		initViews();
	}

	@Override
	protected void onDestroy() {
		UMGameAgent.finishLevel("8-GamePackage");
		instance = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;
		// KeyMapper turns the event into a common key code. Back simply closes the screen, mapped
		// key 32768 sends a broadcast and then closes it, and other keys go to the parent.
		int flagKey = KeyMapper.mapKey(event, this);
		int commonKey = KeyMapper.keyMap.get(flagKey);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else if (commonKey == 32768) {
			sendBroadcast(new Intent("cn.tellanor.to_conversion"));
			finish();
		} else {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}
}
