/*
 * Shows the account security screen: account id, nickname with level and member icon, and whether
 * a phone, mail and wx account are bound, then routes taps to the bind, change-bind and password
 * screens. onCreate inflates the layout and initViews looks up views, attaches this activity as
 * click listener and builds both dialogs. onResume then calls refreshAccountInfo, which re-reads
 * UserPreferences and switches text, icons and visibility, so changes made on a launched screen
 * appear on return. onClick reads the userInfo field and button labels set by refreshAccountInfo,
 * so it depends on onResume having run first.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

// 安全中心
public class SecurityCenterActivity extends BaseActivity implements View.OnClickListener{
	private ImageView bindMailIcon, bindWxIcon, bindPhoneIcon;
	private TextView phoneNumText, mailText, wxText;
	private Button bindPhoneButton, bindMailButton, bindWxButton,
			changeBindWxButton, changeBindPhoneButton, changeBindMailButton,
			setPwdButton, exitAccountButton, toLoginButton;
	private TextView nicknameText, accountLabel;

	private Button toBindButton;
	/**
	 * Assigned on every refreshAccountInfo; onClick takes the current phone and email from it as
	 * the "paccount" extra.
	 */
	private UserPreferences userInfo;
	AppDialog exitAccountDialog, visitorLoginDialog;
	/**
	 * Built once in initViews and reused on each refresh for users who are not common users.
	 */
	private Drawable vipNameIcon,svipNameIcon;

	/**
	 * Must run before refreshAccountInfo, which dereferences every view field set here; onCreate
	 * calls it before Android calls onResume.
	 */
	private void initViews() {
		// Both dialogs are built once with their texts and listeners; onClick later only calls
		// show() on them.
		visitorLoginDialog = new AppDialog(this);
		visitorLoginDialog
				.showOkCancelDialog(getString(R.string.visitor_to_login_tips),
						new LogoutClickListener(this), getString(R.string.ok),
						new CancelLogoutClickListener(this),
						getString(R.string.cancel));

		vipNameIcon =  getResources().getDrawable(
				R.drawable.vip_name_icon);
		// setCompoundDrawables draws a drawable with its own bounds, so without these bounds the
		// icon would have no size; both icons share the vip_name_icon dimensions.
		vipNameIcon.setBounds(0, 0, getResources().getDimensionPixelSize(
				R.dimen.vip_name_icon_width), getResources()
				.getDimensionPixelSize(R.dimen.vip_name_icon_height));

		svipNameIcon =  getResources().getDrawable(
				R.drawable.svip_name_icon);

		svipNameIcon.setBounds(0, 0, getResources().getDimensionPixelSize(
				R.dimen.vip_name_icon_width), getResources()
				.getDimensionPixelSize(R.dimen.vip_name_icon_height));
		exitAccountDialog = new AppDialog(this);
		exitAccountDialog.showTitledOkCancelDialog(getString(R.string.exit_account_lab),
				getString(R.string.exit_account_tips),
				new ConfirmSecurityClickListener(this),
				getString(R.string.ok),
				new CancelSecurityClickListener(this),
				getString(R.string.cancel));

		toLoginButton = (Button) findViewById(R.id.tologin_btn);
		toLoginButton.setOnClickListener(this);

		accountLabel = (TextView) findViewById(R.id.account_lab_tv);
		nicknameText = (TextView) findViewById(R.id.nickname_tv);
		bindPhoneIcon = (ImageView) findViewById(R.id.bind_phone_icon);
		bindMailIcon = (ImageView) findViewById(R.id.bind_mail_icon);
		bindWxIcon = (ImageView) findViewById(R.id.bind_wx_icon);
		phoneNumText = (TextView) findViewById(R.id.phone_num_tv);
		mailText = (TextView) findViewById(R.id.mail_tv);
		wxText = (TextView) findViewById(R.id.wx_tv);
		bindPhoneButton = (Button) findViewById(R.id.bind_phone_btn);
		bindPhoneButton.setOnClickListener(this);
		bindMailButton = (Button) findViewById(R.id.bind_mail_btn);
		bindMailButton.setOnClickListener(this);
		bindWxButton = (Button) findViewById(R.id.bind_wx_btn);
		bindWxButton.setOnClickListener(this);
		changeBindWxButton = (Button) findViewById(R.id.changebind_wx_btn);
		changeBindWxButton.setOnClickListener(this);
		setPwdButton = (Button) findViewById(R.id.setpwd_btn);
		setPwdButton.setOnClickListener(this);
		exitAccountButton = (Button) findViewById(R.id.exit_account_btn);
		exitAccountButton.setOnClickListener(this);

		toBindButton = (Button) findViewById(R.id.tobind_btn);
		toBindButton.setOnClickListener(this);

		changeBindPhoneButton = (Button) findViewById(R.id.changebind_phone_btn);
		changeBindPhoneButton.setOnClickListener(this);

		changeBindMailButton = (Button) findViewById(R.id.changebind_mail_btn);
		changeBindMailButton.setOnClickListener(this);
	}

	/**
	 * Called from onResume, so coming back from a bind or password screen redraws the state from
	 * freshly read preferences.
	 */
	private void refreshAccountInfo() {

		userInfo = UserPreferences.getInstance(this);

		accountLabel.setText(String.format(getString(R.string.current_id_lab),
				userInfo.getAccountId()));
		nicknameText.setText(String.format(
				getString(R.string.nickname_level_lab), userInfo.getNickname(),
				userInfo.getLevel()));

		// A user who is not common but for whom isVip() is false gets svipNameIcon; isVip() true
		// gets vipNameIcon.
		if (!userInfo.isCommonUser()) {
			nicknameText.setTextColor(getResources().getColor(R.color.topgame_vip_color));
			nicknameText
					.setCompoundDrawables(
							!userInfo.isVip() ? svipNameIcon : vipNameIcon, null, null,
							null);
		} else {
			nicknameText.setTextColor(getResources().getColor(R.color.White));
			nicknameText.setCompoundDrawables(null, null, null, null);

		}

		// The label chosen here is also state: onClick compares it with set_pwd_lab to choose
		// which password screen to open.
		if (userInfo.hasPassword()) {
			setPwdButton.setText(R.string.change_password_lab);
		} else {
			setPwdButton.setText(R.string.set_pwd_lab);
		}
		// An empty string means not bound; for example a phone of "" hides the number and change
		// button and shows the bind button with the unbind icon.
		if (!"".equals(userInfo.getPhone())) {
			phoneNumText.setText(userInfo.getPhone());
			phoneNumText.setVisibility(View.VISIBLE);

			changeBindPhoneButton.setVisibility(View.VISIBLE);
			bindPhoneButton.setVisibility(View.GONE);

			bindPhoneIcon.setImageResource(R.drawable.bined_phone_icon);
		} else {
			phoneNumText.setVisibility(View.GONE);
			bindPhoneButton.setVisibility(View.VISIBLE);
			changeBindPhoneButton.setVisibility(View.GONE);
			bindPhoneIcon.setImageResource(R.drawable.unbind_phone_icon);
		}

		if (!"".equals(userInfo.getEmail())) {
			mailText.setText(userInfo.getEmail());
			mailText.setVisibility(View.VISIBLE);

			changeBindMailButton.setVisibility(View.VISIBLE);
			bindMailButton.setVisibility(View.GONE);

			bindMailIcon.setImageResource(R.drawable.bined_mail_icon);
		} else {
			mailText.setVisibility(View.GONE);
			bindMailButton.setVisibility(View.VISIBLE);
			changeBindMailButton.setVisibility(View.GONE);
			bindMailIcon.setImageResource(R.drawable.unbind_mail_icon);
		}

		// Bound state is keyed on the open id, while the text shows the stored wx nickname after
		// the binded label.
		if (!"".equals(userInfo.getWxOpenId())) {
			bindWxIcon.setImageResource(R.drawable.bined_wx_icon);
			wxText.setVisibility(View.VISIBLE);
			wxText.setText(getString(R.string.binded_lab) + " "
					+ userInfo.getWxNickname());
			bindWxButton.setVisibility(View.GONE);
			changeBindWxButton.setVisibility(View.VISIBLE);
		} else {
			wxText.setVisibility(View.GONE);
			bindWxIcon.setImageResource(R.drawable.unbind_wx_icon);
			bindWxButton.setVisibility(View.VISIBLE);
			changeBindWxButton.setVisibility(View.GONE);
		}

		// Only phone and email decide this branch: a user with a wx open id but no phone or email
		// still gets the bind tips, toBindButton and toLoginButton, with all three binding rows
		// hidden.
		if ("".equals(userInfo.getPhone()) && "".equals(userInfo.getEmail())) {
			findViewById(R.id.bind_phone_layout).setVisibility(View.GONE);
			findViewById(R.id.bind_mail_layout).setVisibility(View.GONE);
			findViewById(R.id.bind_wx_layout).setVisibility(View.GONE);
			findViewById(R.id.to_bind_tips_tv).setVisibility(View.VISIBLE);
			findViewById(R.id.account_security_tips_tv).setVisibility(View.GONE);
			setPwdButton.setVisibility(View.GONE);
			exitAccountButton.setVisibility(View.GONE);
			toBindButton.setVisibility(View.VISIBLE);
			toLoginButton.setVisibility(View.VISIBLE);
		} else {

			findViewById(R.id.bind_phone_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.bind_mail_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.bind_wx_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.to_bind_tips_tv).setVisibility(View.GONE);
			findViewById(R.id.account_security_tips_tv).setVisibility(
					View.VISIBLE);
			setPwdButton.setVisibility(View.VISIBLE);
			exitAccountButton.setVisibility(View.VISIBLE);
			toBindButton.setVisibility(View.GONE);
			toLoginButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.bind_phone_btn:
			intent = new Intent(this, RegisterActivity.class);
			intent.putExtra("type", 1);// 绑定类型：手机
			// The button's current label decides the extras: unless it reads change_bindinfo, a
			// fresh bind is requested; otherwise a change bind carrying the current phone.
			if (!bindPhoneButton
					.getText()
					.toString()
					.equals(getString(R.string.change_bindinfo))) {// 绑定
				intent.putExtra("continue_bind_account", true);// 继续绑定
				intent.putExtra("Bind", true);
			} else {// 更换绑定
				intent.putExtra("change_bind_info", true);// 更改绑定
				intent.putExtra("paccount", userInfo.getPhone());
			}
			startActivity(intent);
			break;
		case R.id.changebind_phone_btn:
			intent = new Intent(this, RegisterActivity.class);
			intent.putExtra("type", 1);// 绑定类型：手机
			intent.putExtra("change_bind_info", true);// 更改绑定
			intent.putExtra("paccount", userInfo.getPhone());
			startActivity(intent);
			break;
		case R.id.bind_mail_btn:
			intent = new Intent(this, RegisterActivity.class);
			intent.putExtra("type", 2);// 绑定类型：邮箱
			intent.putExtra("continue_bind_account", true);// 继续绑定
			intent.putExtra("Bind", true);
			startActivity(intent);
			break;
		case R.id.changebind_mail_btn:
			intent = new Intent(this, RegisterActivity.class);
			intent.putExtra("type", 2);// 绑定类型：邮箱
			intent.putExtra("change_bind_info", true);// 更改绑定
			intent.putExtra("paccount", userInfo.getEmail());
			startActivity(intent);
			break;
		case R.id.bind_wx_btn:
			intent = new Intent(this, BindWxActivity.class);
			startActivity(intent);
			break;
		case R.id.changebind_wx_btn:
			intent = new Intent(this, BindWxActivity.class);
			intent.putExtra("postion_flag", 1);// 更改绑定
			startActivity(intent);
			break;
		// Opens RegisterActivity with only the "Bind" extra, with no binding type.
		case R.id.tobind_btn:
			intent = new Intent(this, RegisterActivity.class);
			intent.putExtra("Bind", true);
			startActivity(intent);
			break;
		case R.id.tologin_btn:
			// Skips show() while the activity is finishing or the dialog is already up, so
			// repeated taps do not show it twice.
			if (!isFinishing() && visitorLoginDialog != null
					&& !visitorLoginDialog.isShowing()) {
				visitorLoginDialog.show();
			}
			break;
		case R.id.setpwd_btn:// 设置密码
			// Relies on the label set by refreshAccountInfo: set_pwd_lab opens
			// NewAccountSetPwdActivity, any other label opens SetPwdActivity.
			if (setPwdButton.getText().toString()
					.equals(getString(R.string.set_pwd_lab))) {// 设置密码
				intent = new Intent(this, NewAccountSetPwdActivity.class);
			} else {// 更改密码
				intent = new Intent(this, SetPwdActivity.class);
			}
			startActivity(intent);
			break;
		case R.id.exit_account_btn:
			exitAccountDialog.show();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_security);
		initViews();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The raw back key finishes at once, before the key is mapped below.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		// KeyMapper turns the event into a code and keyMap turns that code into a constant; only
		// the constant 8192 is handled here, and every other value falls through to the
		// superclass.
		int keycode = KeyMapper.mapKey(event, this);

		boolean handled = false;

		int shaFaConstant = KeyMapper.keyMap.get(keycode);

		switch (shaFaConstant) {
		case 8192:// 映射后的返回键
			finish();
			handled = true;
			break;
		default:
			return super.onKeyUp(keyCode, event);
		}

		return handled;
	}

	@Override
	protected void onResume() {

		// Refreshes before the superclass resume, so the views already reflect the stored account
		// when the screen becomes active.
		refreshAccountInfo();
		super.onResume();
	}
}
