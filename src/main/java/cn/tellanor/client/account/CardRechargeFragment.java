/*
 * Collects a recharge card's number and password for the operator code and amount held in
 * PhoneRechargeableActivity's static defaultCode and defaultAmount, checks the lengths that
 * operator expects, and posts them to the host URL. onCreateView builds the form and a tip line
 * carrying the operator icon; onClick either sends the activity back to page 0 or validates and
 * submits, with CardRechargeCallback handling the reply.
 */
package cn.tellanor.client.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.tellanor.client.activities.PhoneRechargeableActivity;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.shafa42.R;

import net.tsz.afinal.http.AjaxParams;

public class CardRechargeFragment extends Fragment implements View.OnClickListener {
	private View view;
	/**
	 * Filled by getOperatorName for codes 13 to 15; other codes leave it as it was.
	 */
	private Bitmap operatorIcon;

	public EditText getCardNumEdit() {
		return cardNumEdit;
	}

	/**
	 * Returns the display name for an operator code and, as a side effect, decodes the matching
	 * drawable into operatorIcon; codes other than 13, 14 and 15 fall back to the cmcc_mobile_lab
	 * name without touching the icon.
	 */
	public String getOperatorName(int defaultCode2) {
		String name = "";
		switch (defaultCode2) {
		case 13:
			operatorIcon = BitmapFactory.decodeResource(getResources(), R.drawable.cmcc_icon);

			name = getString(R.string.cmcc_mobile_lab);

			break;
		case 14:
			operatorIcon = BitmapFactory.decodeResource(getResources(), R.drawable.unicom_icon);

			name = getString(R.string.unicom_mibile_lab);

			break;
		case 15:
			operatorIcon = BitmapFactory.decodeResource(getResources(), R.drawable.telecom_icon);

			name = getString(R.string.telecom_mobile_lab);

			break;
		default:
			name = getString(R.string.cmcc_mobile_lab);
			break;
		}

		return name;
	}

	public EditText getCardPwdEdit() {
		return cardPwdEdit;
	}

	private EditText cardNumEdit;
	private EditText cardPwdEdit;
	private TextView tipsView;

	private Button backButton;
	private Button submitButton;

	@Override
	public void onDestroyView() {
		view = getView();
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (UserPreferences.getInstance(getActivity()).isPhone()) {
			view = View.inflate(getActivity(), R.layout.layout_rechargecard_input_phone, null);
		} else {
			view = View.inflate(getActivity(), R.layout.layout_rechargecard_input, null);
		}

		cardNumEdit = (EditText) view.findViewById(R.id.cardnum_etx);
		cardPwdEdit = (EditText) view.findViewById(R.id.cardpwd_etx);
		backButton = (Button) view.findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		backButton.requestFocus();
		submitButton = (Button) view.findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(this);
		tipsView = (TextView) view.findViewById(R.id.tips_tv);
		// getOperatorName has to run inside this format call before the null check below, because
		// that call is what fills operatorIcon.
		String text = String.format(getString(R.string.rechargeselect_tips), getOperatorName(PhoneRechargeableActivity.defaultCode), PhoneRechargeableActivity.defaultAmount);
		if (operatorIcon != null) {
			SpannableString spannableString = new SpannableString(text);
			// The icon is drawn in place of the first "I" in the formatted tip, spanning just that
			// one character and aligned to the text baseline.
			spannableString.setSpan(new ImageSpan(getActivity(), operatorIcon, ImageSpan.ALIGN_BASELINE), text.indexOf("I"), text.indexOf("I") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

			tipsView.setText(spannableString);
		}

		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			((PhoneRechargeableActivity) getActivity()).switchPage(0);
			break;

		case R.id.submit_btn:
			String cardNum = cardNumEdit.getText().toString().trim();
			String cardPwd = cardPwdEdit.getText().toString().trim();
			// Each operator expects fixed lengths: 13 needs a 17-character number and 18-character
			// password, 14 needs 15 and 19, 15 needs 19 and 18; any other code skips the check and
			// submits as is.
			if (PhoneRechargeableActivity.defaultCode == 13) {
				if (cardNum.length() != 17 || cardPwd.length() != 18) {
					GlToast.makeText(getActivity(), R.string.cmcc_card_tips, 1).show();
					return;
				}
			} else if (PhoneRechargeableActivity.defaultCode == 14) {
				if (cardNum.length() != 15 || cardPwd.length() != 19) {
					GlToast.makeText(getActivity(), R.string.unicom_card_tips, 1).show();
					return;

				}
			} else if (PhoneRechargeableActivity.defaultCode == 15) {
				if (cardNum.length() != 19 || cardPwd.length() != 18) {
					GlToast.makeText(getActivity(), R.string.telecom_card_tips, 1).show();
					return;
				} else {
					// Code 15 also needs '1' as the fourth character, so a number starting "1231"
					// passes while one starting "1230" fails.
					if (cardNum.charAt(3) != '1') {
						GlToast.makeText(getActivity(), R.string.telecom_card_tips, 1).show();
						return;
					}
				}
			}

			// The fields go out as strings: module HeePay, action requesthee, device id, login
			// token, the operator code as card_type, the trimmed card number and password, and the
			// amount as price.
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("m", "HeePay");
			ajaxParams.put("a", "requesthee");
			ajaxParams.put("deviceid", UserPreferences.getInstance(getActivity()).getUuid());
			ajaxParams.put("logintoken", UserPreferences.getInstance(getActivity()).getLoginToken());
			ajaxParams.put("card_type", PhoneRechargeableActivity.defaultCode + "");
			ajaxParams.put("card_num", cardNum);
			ajaxParams.put("card_sec", cardPwd);
			ajaxParams.put("price", PhoneRechargeableActivity.defaultAmount + "");

			new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), ajaxParams, true, new CardRechargeCallback(this)).execute();

			break;

		default:
			break;
		}
	}
}
