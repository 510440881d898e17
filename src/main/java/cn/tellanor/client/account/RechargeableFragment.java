/*
 * Shows the account's gold balance and ID, fetches bonus-gold tiers from the server, and starts a
 * recharge for the currently chosen gold amount. The inflated view is kept across view recreation,
 * so its setup runs only once per fragment instance. The amounts and the bonus tier list are
 * static, so every instance and the static bonus calculation share them, and initViews resets
 * them. Depending on the channel, a recharge either requests order data from the server or goes
 * straight to ChargeManager.
 */
package cn.tellanor.client.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tellanor.client.activities.PhoneRechargeableActivity;
import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.charge.ChargeManager;
import cn.tellanor.client.entity.BonusGoldEntity;
import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.RechargeableItemLayout;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 充值碎片
 */
public class RechargeableFragment extends Fragment implements View.OnClickListener {

	/**
	 * Shared by all instances and reset to 1000 on each first inflate; a zero value blocks
	 * recharging in onClick.
	 */
	public static int goldAmount = 1000;
	/**
	 * Divided by 100 to form the order price, so it counts hundredths of the currency unit: 1000
	 * becomes a price of "10.0".
	 */
	public static int rmbAmount = 1000;
	private final float fenPerYuan = 100f;

	Button rechargeButton;
	LinearLayout goldButtonLayout;
	BonusGoldEntity selectedBonus;
	RechargeableItemLayout customItemLayout;
	EditText goldEditText;
	/**
	 * Static so that calculateBonusGold can read it without an instance; initViews replaces it
	 * with a new empty list.
	 */
	static List<BonusGoldEntity> bonusList;
	TextView goldInfoTv;
	private View rootView;
	private TextView balanceTv;
	private TextView accountTv;
	private TextView cardRechargeTv;
	private TextView smsRechargeTv;

	private UserPreferences userInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The first call inflates and wires the views. Later calls reuse the kept tree and only
		// move focus back to the recharge button.
		if (rootView == null) {
			userInfo = UserPreferences.getInstance(getActivity());
			rootView = View.inflate(getActivity(), R.layout.layout_rechargeable, null);
			initViews();
		} else {
			if (rechargeButton != null) {
				rechargeButton.setFocusable(true);
				rechargeButton.requestFocus();
			}
		}

		rootView.findViewById(R.id.rechargeable_tips_tv).setVisibility(View.GONE);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Keeps the current view tree so the next onCreateView returns it instead of inflating
		// again.
		rootView = getView();
		super.onDestroyView();
	}

	/**
	 * Bonus gold for the given amount, applying the largest tiers first and recursing on the remainder.
	 */
	public static int calculateBonusGold(int mRechargeableGcoin) {
		Logger2.log("gold==>" + mRechargeableGcoin);
		int bonusGold = 0;
		if (bonusList != null) {
			if (bonusList != null && bonusList.size() > 1) {
				// These early exits run only when there are at least two tiers. An amount equal to
				// the first tier's gold gets exactly that tier's bonus, and an amount below it
				// gets none.
				if (mRechargeableGcoin == bonusList.get(0).getGold()) {
					return bonusList.get(0).getBonus_gold();
				} else if (mRechargeableGcoin < bonusList.get(0).getGold()) {
					return bonusGold;
				}
			}

			// Scans from the last tier back and uses the first one whose gold fits into the
			// amount. With tiers (100, 10) and (500, 60), 1200 gives 2×60 on a 200 remainder; the
			// recursion then gives 2×10, and 0 returns 0, for a total of 140.
			for (int i = bonusList.size() - 1; i >= 0; i--) {
				BonusGoldEntity item = bonusList.get(i);

				if (mRechargeableGcoin >= item.getGold()) {
					int count = mRechargeableGcoin / item.getGold();
					bonusGold += count * item.getBonus_gold();

					int surplus = mRechargeableGcoin - count * item.getGold();
					return bonusGold + calculateBonusGold(surplus);
				}
			}

		}

		return bonusGold;
	}

	private void initViews() {
		// Clears any previous state before the bonus request is sent.
		goldAmount = 1000;
		rmbAmount = 1000;
		bonusList = new ArrayList<BonusGoldEntity>();
		goldButtonLayout = (LinearLayout) rootView.findViewById(R.id.Gold_btn_layout);
		rechargeButton = (Button) rootView.findViewById(R.id.rechargeab_btn);
		rechargeButton.setOnClickListener(this);

		balanceTv = (TextView) rootView.findViewById(R.id.balance_tv);
		balanceTv.setText(String.format(getString(R.string.blance_tips), userInfo.getGold()));
		accountTv = (TextView) rootView.findViewById(R.id.account_tv);
		accountTv.setText(String.format(getString(R.string.account_tips), userInfo.getUserId()));

		goldInfoTv = (TextView) rootView.findViewById(R.id.gold_info_tv);

		cardRechargeTv = (TextView) rootView.findViewById(R.id.rechargeabcard_btn);
		cardRechargeTv.setOnClickListener(this);
		smsRechargeTv = (TextView) rootView.findViewById(R.id.sms_recharge_tv);
		smsRechargeTv.setOnClickListener(this);

		// These channels hide the card and SMS recharge entries. The check here matches
		// "tianjinunicom" anywhere in the channel name.
		if (AppUtils2.getChannel((Context) getActivity()).equals("coocaa")
				|| AppUtils2.getChannel((Context) getActivity()).contains("tianjinunicom")) {
			cardRechargeTv.setVisibility(View.GONE);
			smsRechargeTv.setVisibility(View.GONE);

		}

		AjaxParams params = new AjaxParams();

		params.put("m", "payment");
		params.put("a", "get_bonus_gold_with_bg");
		params.put("deviceid", UserPreferences.getInstance(getActivity()).getUuid());
		// The response is handed to BonusGoldCallback, which holds this fragment.
		new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), params, true, new BonusGoldCallback(this)).execute();

	}

	public EditText getGoldEditText() {
		return goldEditText;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rechargeabcard_btn:
			Intent intent = new Intent(getActivity(), PhoneRechargeableActivity.class);
			startActivity(intent);
			break;
		case R.id.sms_recharge_tv:
			((RechargeableActivity) getActivity()).showPage(4);
			break;
		case R.id.rechargeab_btn:

			if (goldAmount == 0) {
				GlToast.makeText(getActivity(), R.string.recharge_fail_tips1, Toast.LENGTH_LONG).show();
				break;
			}
			// Here the channel must equal one of the two names exactly. These channels request
			// order data from the server instead of charging locally.
			if (AppUtils2.getChannel((Context) getActivity()).equals("tianjinunicom")
					|| AppUtils2.getChannel((Context) getActivity()).equals("coocaa")) {
				AjaxParams params = new AjaxParams();
				params.put("logintoken", UserPreferences.getInstance(getActivity()).getLoginToken());
				params.put("deviceid", UserPreferences.getInstance(getActivity()).getUuid());

				params.put("a", "get_order_data");
				params.put("m", "payment");
				params.put("pay_channel", AppUtils2.getChannel((Context) getActivity()));
				params.put("account_id", UserPreferences.getInstance(getActivity()).getUserId());
				params.put("price", "" + rmbAmount / 100f);
				new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), params, true, new OrderCallback(this)).execute();
			} else {
				// Other channels accept only whole hundreds of gold: 1050 shows a tip and stops,
				// 1100 proceeds.
				if (goldAmount % 100 != 0) {
					GlToast.makeText(getActivity(), R.string.custom_gold_tips, Toast.LENGTH_LONG).show();
					break;
				} else {
					ChargePointsEntity data = new ChargePointsEntity();
					data.setName(String.format(getString(R.string.rechargeable_subject), goldAmount));
					data.setRmb(rmbAmount);
					// A fixed id of -999 marks a charge for a custom amount rather than a preset
					// item.
					data.setId(-999);
					data.setGold(goldAmount);
					if (bonusList != null && bonusList.size() > 0) {
						final BonusGoldEntity galleryItem = bonusList.get(0);
						// Only the first tier's discount is used, and only when it lies strictly
						// between 0 and 1; otherwise no discount is set on the charge.
						if (galleryItem.getDiscount() > 0 && galleryItem.getDiscount() < 1) {
							data.setDiscount(galleryItem.getDiscount());
						}
					}
					new ChargeManager(getActivity()).charge(data, new ChargeCompleteListener(this));
				}

			}
			break;
		default:
			break;
		}
	}

}
