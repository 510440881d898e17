/*
 * Settings screen where each option is a group of buttons backed by stored values, kept either in
 * a private SharedPreferences file or through UserPreferences. onCreate builds two purchase
 * dialogs, opens the preferences and prepares the selection marker, then initViews looks up and
 * wires every button and ends by calling refreshSelectionState. Clicks go to onClick, which writes
 * the chosen value and, for most options, calls refreshSelectionState again so the whole screen is
 * repainted from storage rather than patched per button. In each group the selected button gets
 * cyan text and the marker drawable on its right, and the others go back to white text.
 */
package cn.tellanor.client.activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.DisplayMode;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.Common.VideoDecodeType;
import com.tellanor.clientcore.util.Util;

public class AdvSetActivity extends BaseActivity implements
		View.OnClickListener,View.OnFocusChangeListener {

	private Button tcpBtn,udpBtn;

	/**
	 * Private preferences file opened in onCreate; it holds the three decode flags and the
	 * VideoBitrate index, which this screen reads and writes directly alongside the values kept by
	 * settingsManager.
	 */
	private SharedPreferences prefs;

	private Button resetBtn;
	private UserPreferences settingsManager;
	/**
	 * Marker drawn on the right of the selected button in each group; onCreate sets its bounds
	 * once to its minimum size, because setCompoundDrawables draws a drawable with the bounds it
	 * already has.
	 */
	private Drawable selectedFlagIcon;


	private String[] decodeNames;
	/**
	 * Index into decodeButtons: 0 for the automatic button, 1 for hard_btn and 2 for soft_btn;
	 * refreshSelectionState recomputes it from the stored flags.
	 */
	private int selectedDecodeMode = 0;
	/**
	 * Filled in initViews in the same order as selectedDecodeMode, so that value can index the
	 * array directly.
	 */
	private Button[] decodeButtons = new Button[3];
	private Button default_btn,hard_btn,soft_btn;
	private Button lowRateBtn,normalRateBtn,highRateBtn,autoRateBtn,autoLowRateBtn,disableLowRateBtn;

	private Button bfmOffBtn,bfmOnBtn;

	private AppDialog svipDialog;
	private AppDialog vipDialog;
	/**
	 * Badges drawn on the left of the 720 display button and the high bitrate button;
	 * refreshSelectionState passes them again every time it resets those buttons, so clearing the
	 * right-hand marker does not drop the badge.
	 */
	private Drawable vipIcon,svipIcon;
	private Button display720Btn,display480Btn,display576Btn,autoSoftGamepadBtn,disableSoftGamepadBtn,gamepadAndroidModeBtn,
			gamepadXinputModeBtn ,gamepadPcModeBtn ,gamepadPsModeBtn,gamepadAutoModeBtn;

	private TextView decodeModeTips,tipsView;

	private void initViews() {

		// Each badge gets an explicit size from dimension resources before use, since
		// setCompoundDrawables relies on bounds that are already set.
		vipIcon = getResources().getDrawable(R.drawable.vip_icon);
		vipIcon.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.vip_icon_width),
				getResources().getDimensionPixelSize(R.dimen.vip_icon_height));

		svipIcon = getResources().getDrawable(R.drawable.svip_icon);
		svipIcon.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.vip_icon_width),
				getResources().getDimensionPixelSize(R.dimen.vip_icon_height));
		// The bottom hint bar hides its LB and RB hints on this screen.
		BottomVirtualKeyView bottomKeyView =(BottomVirtualKeyView)findViewById(R.id.bottom_key_tips);
		bottomKeyView.setLBVisibility(false);
		bottomKeyView.setRBVisibility(false);

		bfmOffBtn =(Button) findViewById(R.id.bfm_off_btn);
		bfmOffBtn.setOnClickListener(this);
		bfmOnBtn =(Button) findViewById(R.id.bfm_on_btn);
		bfmOnBtn.setOnClickListener(this);

		autoRateBtn=(Button)findViewById(R.id.auto_set_rate_btn);
		autoRateBtn.setOnClickListener(this);
		highRateBtn=(Button)findViewById(R.id.height_rate_btn);
		highRateBtn.setCompoundDrawables(svipIcon, null, null, null);
		highRateBtn.setOnClickListener(this);
		normalRateBtn=(Button)findViewById(R.id.normal_rate_btn);
		normalRateBtn.setOnClickListener(this);
		lowRateBtn=(Button)findViewById(R.id.low_rate_btn);
		lowRateBtn.setOnClickListener(this);
		autoLowRateBtn=(Button)findViewById(R.id.auto_low_rate_btn);
		autoLowRateBtn.setOnClickListener(this);
		disableLowRateBtn=(Button)findViewById(R.id.disenable_lowrate_btn);
		disableLowRateBtn.setOnClickListener(this);

		tipsView=(TextView)this.findViewById(R.id.tips_tv);
		
		// Button labels come from decode_array by position, so the array needs at least three
		// entries; refreshSelectionState also reuses entries 1 and 2 as the tip text for the
		// decoder chosen automatically.
		decodeNames = getResources().getStringArray(R.array.decode_array);
		default_btn=(Button) findViewById(R.id.default_btn);
		default_btn.setOnClickListener(this);
		default_btn.setText(decodeNames[0]);
		hard_btn=(Button) findViewById(R.id.hard_btn);
		hard_btn.setOnClickListener(this);
		hard_btn.setText(decodeNames[1]);
		soft_btn=(Button) findViewById(R.id.soft_btn);
		soft_btn.setOnClickListener(this);
		soft_btn.setText(decodeNames[2]);
		
		decodeButtons[0] = default_btn;
		decodeButtons[1] = hard_btn;
		decodeButtons[2] = soft_btn;
		
		decodeModeTips=(TextView)this.findViewById(R.id.decodemode_tips_tv);
		
		tcpBtn = (Button) this.findViewById(R.id.is_tcp_btn);
		tcpBtn.setOnClickListener(this);
		udpBtn = (Button) this.findViewById(R.id.is_udp_btn);
		udpBtn.setOnClickListener(this);

		resetBtn = (Button) this.findViewById(R.id.re_set_btn);
		resetBtn.setOnClickListener(this);
		display720Btn=(Button) this.findViewById(R.id.display_720_btn);
		display720Btn.setCompoundDrawables(vipIcon, null, null, null);
		display720Btn.setOnClickListener(this);
		display480Btn=(Button) this.findViewById(R.id.display_480_btn);
		display480Btn.setOnClickListener(this);
		display576Btn=(Button) this.findViewById(R.id.display_576_btn);
		display576Btn.setOnClickListener(this);

		autoSoftGamepadBtn=(Button)this.findViewById(R.id.auto_soft_gamepad_btn);
		autoSoftGamepadBtn.setOnClickListener(this);
		disableSoftGamepadBtn=(Button)this.findViewById(R.id.disenable_soft_gamepad_btn);
		disableSoftGamepadBtn.setOnClickListener(this);

		gamepadAutoModeBtn = (Button)this.findViewById(R.id.gamdpead_automode_btn);
		gamepadAutoModeBtn.setOnClickListener(this);

		gamepadAndroidModeBtn = (Button)this.findViewById(R.id.gamepad_androidmode_btn);
		gamepadAndroidModeBtn.setOnClickListener(this);

		gamepadXinputModeBtn = (Button)this.findViewById(R.id.gamepad_xinpugmode_btn);
		gamepadXinputModeBtn.setOnClickListener(this);

		gamepadPcModeBtn = (Button)this.findViewById(R.id.gamepad_pcmode_btn);
		gamepadPcModeBtn.setOnClickListener(this);

		gamepadPsModeBtn = (Button)this.findViewById(R.id.gamepad_psmode_btn);
		gamepadPsModeBtn.setOnClickListener(this);

		// Must run last: it touches every button assigned above, plus prefs, settingsManager and
		// selectedFlagIcon, which onCreate sets before calling initViews.
		refreshSelectionState();
	}
	
	/**
	 * Repaints every option group from stored values. For decode mode, auto_decode (true when
	 * absent) selects the automatic button and shows a tip naming the decoder that would be used;
	 * otherwise the MediaCodec flag is checked before the FFMpeg flag.
	 */
	private void refreshSelectionState() {
		VideoDecodeType defaultDecodeMode = VideoDecodeType.Auto;
		boolean autoDecode = prefs.getBoolean("auto_decode", true);
		if(autoDecode){
			selectedDecodeMode = 0;
			this.decodeModeTips.setVisibility(View.VISIBLE);
			// Auto is resolved to a concrete decoder type. FFMpeg and MediaCodec reuse the soft
			// and hard button labels, the named hardware types fill decode_lab_tips with their
			// name, and NotFit or any other value shows unknow_decode.
			defaultDecodeMode = Util.LookupVideoDecodeType(defaultDecodeMode);
			switch (defaultDecodeMode) {
			case FFMpeg:
				this.decodeModeTips.setText(decodeNames[2]);
				break;
			case MediaCodec:
				this.decodeModeTips.setText(decodeNames[1]);
				break;
			case HwAmlogic1:
				this.decodeModeTips.setText(String.format(getString(R.string.decode_lab_tips), "HwAmlogic1"));
				break;
			case HwAmlogic2M6:
				this.decodeModeTips.setText(String.format(getString(R.string.decode_lab_tips), "HwAmlogic2M6"));
				break;
			case HwAmlogic2M8:
				this.decodeModeTips.setText(String.format(getString(R.string.decode_lab_tips), "HwAmlogic2M8"));
				break;
			case HwFenghuo:
				this.decodeModeTips.setText(String.format(getString(R.string.decode_lab_tips), "HwFenghuo"));
				break;
			case HwHaisi:
				this.decodeModeTips.setText(String.format(getString(R.string.decode_lab_tips), "HwHaisi"));
				break;
			case HwTegra:
				this.decodeModeTips.setText(String.format(getString(R.string.decode_lab_tips), "HwTegra"));
				break;
			case NotFit:
			default:
				this.decodeModeTips.setText(R.string.unknow_decode);
			}
		}else {
			// If auto_decode is false and neither flag is true, selectedDecodeMode keeps its
			// previous value and the tip keeps its previous visibility.
			if (prefs.getBoolean("perf_key_use_mediacodec", false)) {
				selectedDecodeMode = 1;
				defaultDecodeMode = VideoDecodeType.MediaCodec;
				this.decodeModeTips.setVisibility(View.INVISIBLE);
			} else if (prefs.getBoolean("perf_key_use_ffmpeg", false)) {
				selectedDecodeMode = 2;
				defaultDecodeMode = VideoDecodeType.FFMpeg;
				this.decodeModeTips.setVisibility(View.INVISIBLE);
			}
		}
		
		default_btn.setTextColor(Color.rgb(255, 255, 255));
		hard_btn.setTextColor(Color.rgb(255, 255, 255));
		soft_btn.setTextColor(Color.rgb(255, 255, 255));
		// selectedDecodeMode only ever holds 0, 1 or 2 in this class, matching the three entries
		// of decodeButtons.
		decodeButtons[selectedDecodeMode].setTextColor(Color.rgb(0, 245, 255));
		
			// Every right-hand marker in the decode group is cleared before one is placed on the
			// selected button.
			for (int i = 0; i < decodeButtons.length; i++) {
				decodeButtons[i].setCompoundDrawables(null, null, null, null);
			}
			decodeButtons[selectedDecodeMode].setCompoundDrawables(null, null,selectedFlagIcon, null);
			
		
		// Transport is a single boolean, so exactly one of the two buttons is marked.
		if (settingsManager.isTcp()) {
			udpBtn.setTextColor(Color.rgb(255, 255, 255));
			tcpBtn.setTextColor(Color.rgb(0, 245, 255));
			tcpBtn.setCompoundDrawables(null, null, selectedFlagIcon, null);
			udpBtn.setCompoundDrawables(null, null, null, null);
		} else {
			tcpBtn.setTextColor(Color.rgb(255, 255, 255));
			udpBtn.setTextColor(Color.rgb(0, 245, 255));
			udpBtn.setCompoundDrawables(null, null, selectedFlagIcon, null);
			tcpBtn.setCompoundDrawables(null, null, null, null);
		}
		// The display buttons are reset first; the 720 button keeps its VIP badge on the left.
		display480Btn.setTextColor(Color.rgb(255, 255, 255));
		display720Btn.setTextColor(Color.rgb(255, 255, 255));
		display576Btn.setTextColor(Color.rgb(255, 255, 255));
		
		
		
		display576Btn.setCompoundDrawables(null, null, null, null);
		display720Btn.setCompoundDrawables(vipIcon, null, null, null);
		display480Btn.setCompoundDrawables(null, null, null, null);
		
		// The stored display value picks a button: 3 marks 720, 2 marks 576 and 1 marks 480; any
		// other value leaves all three unmarked.
		switch (settingsManager.getDefaultDisplay()) {
		
		case 0:
			// default display: 480 on phones, 576 otherwise
			if (settingsManager.isPhone()) {
				display480Btn.setTextColor(Color.rgb(0, 245, 255));
				display480Btn.setCompoundDrawables(null, null, selectedFlagIcon,
						null);

			} else {
				display576Btn.setTextColor(Color.rgb(0, 245, 255));
				display576Btn.setCompoundDrawables(null, null, selectedFlagIcon,
						null);
			}


			break;
		case 3:
			display720Btn.setTextColor(Color.rgb(0, 245, 255));
			display720Btn.setCompoundDrawables(vipIcon, null, selectedFlagIcon,
					null);
			break;
		case 2:
			display576Btn.setTextColor(Color.rgb(0, 245, 255));
			display576Btn.setCompoundDrawables(null, null, selectedFlagIcon, null);
			break;
			case 1:
				display480Btn.setTextColor(Color.rgb(0, 245, 255));
				display480Btn.setCompoundDrawables(null, null, selectedFlagIcon,
									null);
		default:
			
			break;
		}
		
		// The bitrate group is reset first; the high rate button keeps its SVIP badge.
		autoRateBtn.setTextColor(Color.rgb(255, 255, 255));
		highRateBtn.setTextColor(Color.rgb(255, 255, 255));
		normalRateBtn.setTextColor(Color.rgb(255, 255, 255));
		lowRateBtn.setTextColor(Color.rgb(255, 255, 255));

		autoRateBtn.setCompoundDrawables(null, null, null, null);
		highRateBtn.setCompoundDrawables(svipIcon, null, null, null);
		normalRateBtn.setCompoundDrawables(null, null, null, null);
		lowRateBtn.setCompoundDrawables(null, null, null, null);
		if (settingsManager == null) {
			settingsManager = UserPreferences.getInstance(this);
		}
		// Automatic rate takes priority over the stored index. Otherwise VideoBitrate selects 0
		// auto, 1 high, 2 normal or 3 low, and 2 is used when nothing is stored. For example,
		// after the low button is pressed, isAutoSetRate is false and VideoBitrate is 3, so only
		// lowRateBtn is marked.
		if (settingsManager.isAutoSetRate()) {
			autoRateBtn.setCompoundDrawables(null, null, selectedFlagIcon, null);
			autoRateBtn.setTextColor(Color.rgb(0, 245, 255));
		} else {
			switch (prefs.getInt("VideoBitrate", 2)) {
				case 0:
					autoRateBtn.setCompoundDrawables(null, null, selectedFlagIcon,
						null);
					autoRateBtn.setTextColor(Color.rgb(0, 245, 255));
					break;
				case 1:
					highRateBtn.setCompoundDrawables(svipIcon, null, selectedFlagIcon,
						null);
					highRateBtn.setTextColor(Color.rgb(0, 245, 255));

					break;
				case 2:
					normalRateBtn.setCompoundDrawables(null, null, selectedFlagIcon,
						null);
					normalRateBtn.setTextColor(Color.rgb(0, 245, 255));
					break;
				case 3:
					lowRateBtn.setCompoundDrawables(null, null, selectedFlagIcon,
						null);
					lowRateBtn.setTextColor(Color.rgb(0, 245, 255));
					break;
				default:
					break;
			}
		}

		// Automatic rate lowering is a boolean, so exactly one of its two buttons is marked.
		if (settingsManager.isAutoLowRate()) {
			autoLowRateBtn.setTextColor(Color.rgb(0, 245, 255));
			disableLowRateBtn.setTextColor(Color.rgb(255, 255, 255));
			autoLowRateBtn.setCompoundDrawables(null, null, selectedFlagIcon, null);
			disableLowRateBtn.setCompoundDrawables(null, null, null, null);
		} else {
			autoLowRateBtn.setTextColor(Color.rgb(255, 255, 255));
			disableLowRateBtn.setTextColor(Color.rgb(0, 245, 255));
			disableLowRateBtn.setCompoundDrawables(null, null, selectedFlagIcon, null);
			autoLowRateBtn.setCompoundDrawables(null, null, null, null);
		}


		// All five gamepad mode buttons are reset before the stored mode is marked.
		gamepadAutoModeBtn.setTextColor(Color.rgb(255, 255, 255));
		gamepadAutoModeBtn.setCompoundDrawables(null, null, null, null);
		gamepadAndroidModeBtn.setTextColor(Color.rgb(255, 255, 255));
		gamepadAndroidModeBtn.setCompoundDrawables(null, null, null, null);
		gamepadXinputModeBtn.setTextColor(Color.rgb(255, 255, 255));
		gamepadXinputModeBtn.setCompoundDrawables(null, null, null, null);
		gamepadPcModeBtn.setTextColor(Color.rgb(255, 255, 255));
		gamepadPcModeBtn.setCompoundDrawables(null, null, null, null);
		gamepadPsModeBtn.setTextColor(Color.rgb(255, 255, 255));
		gamepadPsModeBtn.setCompoundDrawables(null, null, null, null);

		// Gamepad mode 0 to 4 maps to the auto, Android, XInput, PC and PS buttons in that order;
		// any other value leaves none marked.
		switch (settingsManager.getGamepadMode()) {

			case 0:
				gamepadAutoModeBtn.setTextColor(Color.rgb(0, 245, 255));
				gamepadAutoModeBtn.setCompoundDrawables(null, null, selectedFlagIcon, null);
				break;
			case 1:
				gamepadAndroidModeBtn.setTextColor(Color.rgb(0, 245, 255));
				gamepadAndroidModeBtn.setCompoundDrawables(null, null, selectedFlagIcon, null);
				break;
			case 2:
				gamepadXinputModeBtn.setTextColor(Color.rgb(0, 245, 255));
				gamepadXinputModeBtn.setCompoundDrawables(null, null, selectedFlagIcon, null);
				break;
			case 3:
				gamepadPcModeBtn.setTextColor(Color.rgb(0, 245, 255));
				gamepadPcModeBtn.setCompoundDrawables(null, null, selectedFlagIcon, null);
				break;
			case 4:
				gamepadPsModeBtn.setTextColor(Color.rgb(0, 245, 255));
				gamepadPsModeBtn.setCompoundDrawables(null, null, selectedFlagIcon, null);
				break;
		}
		// Only the value 1 counts as automatic soft gamepad; onClick stores 2 for disabled, and
		// any value other than 1 marks the disable button.
		if(settingsManager.getSupportGamepad() == 1){
			autoSoftGamepadBtn.setTextColor(Color.rgb(0, 245, 255));
			disableSoftGamepadBtn.setTextColor(Color.rgb(255, 255, 255));
			autoSoftGamepadBtn.setCompoundDrawables(null, null, selectedFlagIcon, null);
			disableSoftGamepadBtn.setCompoundDrawables(null, null, null, null);
		}else{
			disableSoftGamepadBtn.setTextColor(Color.rgb(0, 245, 255));
			autoSoftGamepadBtn.setTextColor(Color.rgb(255, 255, 255));
			disableSoftGamepadBtn.setCompoundDrawables(null, null, selectedFlagIcon, null);
			autoSoftGamepadBtn.setCompoundDrawables(null, null, null, null);
		}

		// The bfm setting is a boolean, so exactly one of its two buttons is marked.
		if (settingsManager.isBtnBfm()) {
			bfmOnBtn.setTextColor(Color.rgb(0, 245, 255));
			bfmOffBtn.setTextColor(Color.rgb(255, 255, 255));
			bfmOnBtn.setCompoundDrawables(null, null, selectedFlagIcon, null);
			bfmOffBtn.setCompoundDrawables(null, null, null, null);
		}else {
			bfmOffBtn.setTextColor(Color.rgb(0, 245, 255));
			bfmOnBtn.setTextColor(Color.rgb(255, 255, 255));
			bfmOffBtn.setCompoundDrawables(null, null, selectedFlagIcon, null);
			bfmOnBtn.setCompoundDrawables(null, null, null, null);
		}
	}

	/**
	 * Each branch writes one setting and repaints. The decode branches commit three flags one by
	 * one and then call GameActivity.loadConfig, so the new flags are reloaded before the screen
	 * is repainted from them.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.soft_btn:{
				// The flags are written so that at most one source is on, matching the order
				// refreshSelectionState reads them: auto_decode, then MediaCodec, then FFMpeg.
				prefs.edit().putBoolean("auto_decode", false).commit();
				prefs.edit().putBoolean("perf_key_use_mediacodec", false).commit();
				prefs.edit().putBoolean("perf_key_use_ffmpeg", true).commit();
				GameActivity.loadConfig(this);
				refreshSelectionState();
			}
			break;
			
			case R.id.hard_btn:{
				prefs.edit().putBoolean("auto_decode", false).commit();
				prefs.edit().putBoolean("perf_key_use_mediacodec", true).commit();
				prefs.edit().putBoolean("perf_key_use_ffmpeg", false).commit();
				GameActivity.loadConfig(this);
				refreshSelectionState();
			}
			break;
			
			case R.id.default_btn: {
				prefs.edit().putBoolean("perf_key_use_mediacodec", false).commit();
				prefs.edit().putBoolean("perf_key_use_ffmpeg", false).commit();
				prefs.edit().putBoolean("auto_decode", true).commit();
				prefs.edit().putBoolean("first_run2", true).commit();
				GameActivity.loadConfig(this);
				refreshSelectionState();
			}
			break;
			
			case R.id.is_tcp_btn:
				settingsManager.setTcp(true);
				refreshSelectionState();
				break;
			
			case R.id.is_udp_btn:
				settingsManager.setTcp(false);
				refreshSelectionState();
				break;
			
			// 720 depends on VIP status. When it has expired, the user gets a toast and, if the
			// dialog exists, is not showing and the activity is not finishing, the purchase dialog
			// with its OK label replaced; the stored display stays unchanged.
			case R.id.display_720_btn:
				if (settingsManager.isVipExpired()) {
					GlToast.makeText(this, R.string.not_vip_use_hightbitrate_tips,
							Toast.LENGTH_LONG).show();
					if(vipDialog!=null&&!vipDialog.isShowing()&&!isFinishing()){
						((Button)vipDialog.findViewById(R.id.ok_btn)).setText(R.string.buyvip_dialog_ok_str);
						vipDialog.show();
					}
				} else {
					settingsManager.setDefaultDisplay(DisplayMode.DISPLAY_720);
					refreshSelectionState();
				}
				break;
			
			case R.id.display_480_btn:
				settingsManager.setDefaultDisplay(DisplayMode.DISPLAY_480);
				refreshSelectionState();
				break;
			
			case R.id.display_576_btn:
				settingsManager.setDefaultDisplay(DisplayMode.DISPLAY_576);
				refreshSelectionState();
				break;
			
			// Restores defaults: automatic decode, UDP, default display, gamepad mode 0, automatic
			// low rate, automatic bitrate and bfm off. Soft gamepad support is set to 1 twice, and
			// show-gamepad ends true because the later call overwrites the earlier false.
			case R.id.re_set_btn:

				prefs.edit().putBoolean("perf_key_use_mediacodec", false).commit();
				prefs.edit().putBoolean("perf_key_use_ffmpeg", false).commit();

				prefs.edit().putBoolean("auto_decode", true).commit();
				prefs.edit().putBoolean(GameActivity.FIRSTRUN, true).commit();
				GameActivity.loadConfig(AdvSetActivity.this);
				settingsManager.setTcp(false);
				GlToast.makeText(this, R.string.reset_default, Toast.LENGTH_LONG)
						.show();
				settingsManager.setDefaultDisplay(DisplayMode.DEFALUT_DISPLAY);
				settingsManager.setSupportGamepad(1);
				settingsManager.setShowGamePad(false);
				// Support was just set to 1, so this label always becomes the auto string.
				autoSoftGamepadBtn.setText(settingsManager.getSupportGamepad() == 1 ?
				getString(R.string.auto) : getString(R.string.disable));
				settingsManager.setGamepadMode(0);
				settingsManager.setAutoLowRate(true);
				settingsManager.setSupportGamepad(1);
				settingsManager.setShowGamePad(true);
				settingsManager.setAutoSetRate(true);
				settingsManager.setBtnBfm(false);
				refreshSelectionState();
				break;
			
			// Index 0 is also the auto entry in the bitrate switch of refreshSelectionState, so
			// the flag and the stored index agree.
			case R.id.auto_set_rate_btn:

				prefs.edit().putInt("VideoBitrate", 0).commit();
				settingsManager.setAutoSetRate(true);

				refreshSelectionState();
				break;
			
			
			// High bitrate is checked through isVipExpire on UserPreferences.getInstance. When
			// that reports expiry nothing is stored and the SVIP purchase dialog is offered, with
			// the same guards as the 720 button.
			case R.id.height_rate_btn:
				if(UserPreferences.getInstance(AdvSetActivity.this).isVipExpire()){
					GlToast.makeText(this, R.string.not_svip_use_hightbitrate_tips,
							Toast.LENGTH_LONG).show();
					if(svipDialog!=null&&!svipDialog.isShowing()&&!isFinishing()){
						((Button)svipDialog.findViewById(R.id.ok_btn)).setText(R.string.buysvip_dialog_ok_str);
						svipDialog.show();
					}
				}else{
					settingsManager.setAutoSetRate(false);
					prefs.edit().putInt("VideoBitrate", 1).commit();
					
					refreshSelectionState();
				}
				break;
			
			case R.id.normal_rate_btn:
				// Manual rates clear the auto flag, since refreshSelectionState only reads
				// VideoBitrate when isAutoSetRate is false.
				settingsManager.setAutoSetRate(false);
				prefs.edit().putInt("VideoBitrate", 2).commit();
				
				refreshSelectionState();
				break;
			
			case R.id.low_rate_btn:
				settingsManager.setAutoSetRate(false);
				prefs.edit().putInt("VideoBitrate", 3).commit();
				refreshSelectionState();
				break;

			case R.id.auto_low_rate_btn:
				settingsManager.setAutoLowRate(true);
				refreshSelectionState();
				break;

			case R.id.disenable_lowrate_btn:
				settingsManager.setAutoLowRate(false);
				refreshSelectionState();
				break;

			// The soft gamepad branches repaint only their own two buttons instead of calling
			// refreshSelectionState, following the same rule of 1 for auto and anything else for
			// disabled.
			case R.id.auto_soft_gamepad_btn:
				settingsManager.setSupportGamepad(1);
				settingsManager.setShowGamePad(true);
				autoSoftGamepadBtn.setTextColor(Color.rgb(0, 245, 255));
				disableSoftGamepadBtn.setTextColor(Color.rgb(255, 255, 255));
				autoSoftGamepadBtn.setCompoundDrawables(null, null, selectedFlagIcon, null);
				disableSoftGamepadBtn.setCompoundDrawables(null, null, null, null);
				break;

			case R.id.disenable_soft_gamepad_btn:
				settingsManager.setSupportGamepad(2);
				settingsManager.setShowGamePad(false);
				disableSoftGamepadBtn.setTextColor(Color.rgb(0, 245, 255));
				autoSoftGamepadBtn.setTextColor(Color.rgb(255, 255, 255));
				disableSoftGamepadBtn.setCompoundDrawables(null, null, selectedFlagIcon, null);
				autoSoftGamepadBtn.setCompoundDrawables(null, null, null, null);
				break;

			case R.id.gamdpead_automode_btn:
				settingsManager.setGamepadMode(0);
				refreshSelectionState();
				break;
			case R.id.gamepad_androidmode_btn:
				settingsManager.setGamepadMode(1);
				refreshSelectionState();
				break;

			case R.id.gamepad_xinpugmode_btn:
				settingsManager.setGamepadMode(2);
				refreshSelectionState();
				break;

			case R.id.gamepad_pcmode_btn:
				settingsManager.setGamepadMode(3);
				refreshSelectionState();
				break;

			case R.id.gamepad_psmode_btn:
				settingsManager.setGamepadMode(4);
				refreshSelectionState();
				break;
			case R.id.bfm_off_btn:
				settingsManager.setBtnBfm(false);
				refreshSelectionState();
				break;
			case R.id.bfm_on_btn:
				settingsManager.setBtnBfm(true);
				refreshSelectionState();
				break;
		}
	}


	/**
	 * Order matters: prefs, settingsManager and selectedFlagIcon must be set before initViews,
	 * because initViews ends in refreshSelectionState, which reads all three. Both purchase
	 * dialogs are built here with their message text; onClick later relabels their OK button and
	 * shows them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_decode);
		svipDialog = new AppDialog(this);
		svipDialog.showBuyVipDialog(getString(R.string.buy_vip_dilaog_content3));
		vipDialog = new AppDialog(this);
		vipDialog.showBuyVipDialog(getString(R.string.not_vip_use_hightbitrate_tips));
		settingsManager = UserPreferences.getInstance(this);
		// Mode 0 is Context.MODE_PRIVATE.
		prefs = getSharedPreferences("set_xml_20150730", 0);
		selectedFlagIcon= getResources().getDrawable(R.drawable.decode_auto_select_falg);
		selectedFlagIcon.setBounds(0, 0, selectedFlagIcon.getMinimumWidth(),
				selectedFlagIcon.getMinimumHeight());
		initViews();
		
	}

	

	

	/**
	 * When a decode button gains focus, selectedDecodeMode is set to its index; losing focus
	 * changes nothing. The next refreshSelectionState usually overwrites the value from the stored
	 * flags.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			switch (v.getId()) {
			
				case R.id.default_btn:
					selectedDecodeMode = 0;
					break;
			
				case R.id.hard_btn:
					selectedDecodeMode = 1;
					break;
			
				case R.id.soft_btn:
					selectedDecodeMode = 2;
					break;
			}
		}
	}

	/**
	 * Back finishes the activity on release; other keys go to BaseActivity.onKeyUp, which applies
	 * its key mapping first.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
