/*
 * Shows the user's gift-coin balance and a grid of sign-in days, and claims the daily reward.
 * initViews fills the views from UserPreferences and posts a my_wallet request whose reply goes to
 * SignRequestCallback. Clicking a grid item that the adapter marks as claimable posts a sign_in
 * request handled by SignClaimCallback. onResume refreshes the buy-VIP button and picks one of
 * four tip formats by VIP state and by whether signing is still open.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tellanor.client.adapters.SignAdapter;
import cn.tellanor.client.entity.SignEntity;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

import com.umeng.analytics.game.UMGameAgent;

import net.tsz.afinal.http.AjaxParams;

/**
 * 签到界面，包括签到和领红币
 */
public class SignActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	TextView balanceTv;
	TextView signDayTv;
	GridView signGrid;
	SignAdapter signAdapter;
	UserPreferences accountHelper;
	/**
	 * signedDays and the two rates are package-visible and start at 0 and 1; this class only reads
	 * them, in onResume.
	 */
	int signedDays=0;
	double vipBonusRate=1;
	double normalBonusRate=1;
	private Button buyVipButton;
	
	private void initViews(){
		this.buyVipButton=(Button) this.findViewById(R.id.buy_vip_btn);
		buyVipButton.setOnClickListener(this);
		// Shown only while the VIP membership is expired; onResume repeats the check, so the state
		// is re-read whenever the screen returns, for example after BuyVipActivity closes.
		buyVipButton.setVisibility(accountHelper.isVipExpired()?View.VISIBLE:View.GONE);
		
		BottomVirtualKeyView bottomVirtualKeyView=(BottomVirtualKeyView)this.findViewById(R.id.bottom_key_tips);
		bottomVirtualKeyView.setLBVisibility(false);
		bottomVirtualKeyView.setRBVisibility(false);
		
		balanceTv=(TextView) this.findViewById(R.id.balance_tv);
		balanceTv.setText(String.format(getString(R.string.balance),accountHelper.getGiftCoin()));
		
		signDayTv=(TextView) this.findViewById(R.id.sign_day_tv);
		
		signGrid=(GridView) this.findViewById(R.id.sign_gallery);
		signGrid.requestFocus();
		signGrid.setVerticalScrollBarEnabled(false);
		signGrid.setOnItemSelectedListener(new SignPostionSelectListener(this));
		signAdapter=new SignAdapter(this);
		signGrid.setAdapter(signAdapter);
		signGrid.setOnItemClickListener(this);
		
		AjaxParams params=new AjaxParams();
		params.put("m", "Signin");
		params.put("a", "my_wallet");
		params.put("deviceid",accountHelper.getUuid());
		params.put("logintoken", accountHelper.getLoginToken());
		
		// The reply is handled by SignRequestCallback, not here; the balance set above is the
		// value already stored in preferences.
		HttpRequestTask task=new HttpRequestTask(this, ConStantUrl.getInstance(this).getHostUrl(),params, true,new SignRequestCallback(this));
		task.execute();
	}
	
	@Override
	public void onClick(View v) {
		// buyVipButton is the only view registered with this listener, so any click here opens the
		// VIP purchase screen.
		Intent intent=new Intent(this,BuyVipActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An analytics level is started here and finished in onDestroy, so each visit spans one
		// level.
		UMGameAgent.startLevel("8-Sign");
		// accountHelper must be set before initViews, which reads the VIP state, balance, device
		// id and login token from it.
		this.accountHelper=UserPreferences.getInstance(this);
		this.setContentView(R.layout.activity_sign);
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		UMGameAgent.finishLevel("8-Sign");
		super.onDestroy();
	}

	/**
	 * 点击图标事件,领取红币
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long resId) {
		SignEntity entity=(SignEntity)this.signAdapter.getmData().get(position);
		// A claim needs both the adapter-wide flag and the item's own flag. Otherwise the toast
		// tells a day before getmSigned (already signed) from a later day not yet reachable.
		if(this.signAdapter.ismCanSign()&&entity.ismCanClick()){
			//领取红币
			AjaxParams params=new AjaxParams();
			params.put("m", "Signin");
			params.put("a", "sign_in");
			params.put("deviceid",accountHelper.getUuid());
			params.put("logintoken", accountHelper.getLoginToken());
			
			HttpRequestTask task=new HttpRequestTask(this, ConStantUrl.getInstance(this).getHostUrl(),params, true,new SignClaimCallback(this));
			task.execute();
		}else{
			if(position<signAdapter.getmSigned()){
				GlToast.makeText(this, R.string.signed_not_sign, Toast.LENGTH_LONG).show();
			}else{
				GlToast.makeText(this, R.string.not_sign, Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed on press and acted on at release in onKeyUp, so the base class never
		// receives the Back press.
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result=false;
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			this.finish();
			result= true;
		}else{
			result= super.onKeyUp(keyCode, event);
		}
		return result;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		buyVipButton.setVisibility(accountHelper.isVipExpired()?View.VISIBLE:View.GONE);
		// Skips the tip while the adapter holds no data, as on the first onResume right after
		// onCreate if nothing has filled it yet.
		if(signAdapter!=null&&signAdapter.getmData().size()>0){
			if(!accountHelper.isVipExpired()){
				if(signAdapter.ismCanSign()){
					signDayTv.setText(String.format(getString(R.string.sign_day_tips), signedDays));
				}else{
					// The day index is clamped to the last of seven entries: signedDays 3 reads
					// item 3, signedDays 9 reads item 6.
					signDayTv.setText(String.format(getString(R.string.vip_signed_day_tisp), signedDays,((SignEntity)signAdapter.getmData().get(signedDays<7?signedDays:6)).getGift_coin()));
				}
			}else{
				if(signAdapter.ismCanSign()){
					// The bonus is truncated to int: a gift_coin of 10 with a rate of 1.5 gives
					// 15, while 7 times 1.5 = 10.5 gives 10.
					signDayTv.setText(String.format(getString(R.string.normal_sign_tips), signedDays,(int)(((SignEntity)signAdapter.getmData().get(signedDays<7?signedDays:6)).getGift_coin()*vipBonusRate)));
				}else{
					signDayTv.setText(String.format(getString(R.string.normal_signed_tips), signedDays,((SignEntity)signAdapter.getmData().get(signedDays<7?signedDays:6)).getGift_coin(),(int)(((SignEntity)signAdapter.getmData().get(signedDays<7?signedDays:6)).getGift_coin()*vipBonusRate)));
				}
			}
		}
	}
	
	
}
