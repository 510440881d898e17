/*
 * Fetches the bonus list from a server reply and builds the recharge row from it. On ret 0 it
 * parses result.bonus with fastjson into the static RechargeableFragment.bonusList and adds one
 * RechargeableItemLayout per entry to goldButtonLayout, each with its own click and focus
 * listeners. It then builds a custom-amount item whose edit text reports to GoldTextWatcher. The
 * first entry starts selected. The listeners created here share state with this callback: they
 * reach the fragment through it and write the same static gold and rmb amounts.
 */
package cn.tellanor.client.account;

import android.content.Context;

import cn.tellanor.client.entity.BonusGoldEntity;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.client.view.RechargeableItemLayout;
import cn.tellanor.shafa42.R;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

class BonusGoldCallback implements StringCallback2 {

	final RechargeableFragment fragment;

	BonusGoldCallback(RechargeableFragment paramRechargeableFragment) {
		fragment = paramRechargeableFragment;
	}

	@Override
	public void onResult(String paramString) {
		// An absent reply, an empty one or the literal text null all raise the same error toast
		// with code 998; a JSON parse failure below uses 997.
		if ((paramString == null) || ("".equals(paramString)) || ("null".equals(paramString))) {
			new NetErrorToaster(fragment.getActivity(), 998);
		} else {
			try {
				JSONObject localJSONObject1 = new JSONObject(paramString);
				int i = localJSONObject1.getInt("ret");
				// Only ret 0 builds the list; any other value shows the server's msg, with ret as
				// the code.
				if (i == 0) {
					JSONObject localJSONObject2 = localJSONObject1.getJSONObject("result");
					String str = localJSONObject2.getString("custom_url");
					// The parsed list is kept in a static field of RechargeableFragment, so
					// GoldTextWatcher and BonusItemClickListener read these same entries later.
					RechargeableFragment.bonusList = JSON.parseArray(localJSONObject2.getJSONArray("bonus").toString(),
							BonusGoldEntity.class);

					// Clearing first keeps a repeated reply from adding a second set of items to
					// the row.
					fragment.goldButtonLayout.removeAllViews();
					for (int k = 0; k < RechargeableFragment.bonusList.size(); k++) {
						final BonusGoldEntity galleryItem = RechargeableFragment.bonusList.get(k);
						RechargeableItemLayout itemLayout = new RechargeableItemLayout(fragment.getActivity());
						itemLayout.setData(galleryItem);
						itemLayout.setTag(galleryItem);
						itemLayout.getmItemRootLayout().setClickable(true);
						itemLayout.getmItemRootLayout().setOnClickListener(new BonusItemClickListener(this, itemLayout, galleryItem));
						itemLayout.getmItemRootLayout().setOnFocusChangeListener(new BonusItemFocusListener(this));
						fragment.goldButtonLayout.addView(itemLayout);

						// The first bonus starts as the selection: its gold and rmb become the
						// pending amounts, it is stored as selectedBonus, and it takes focus and
						// the select flag, so a recharge can go ahead without a click.
						if (k == 0) {
							RechargeableFragment.goldAmount = galleryItem.getGold();
							RechargeableFragment.rmbAmount = galleryItem.getRmb();
							fragment.selectedBonus = galleryItem;
							itemLayout.requestFocus();
							itemLayout.setSelectFlag(true);

							String discountStr = "";
							// The discount text appears only when the first entry's discount lies
							// strictly between 0 and 1, and it is passed on times ten, so 0.8
							// gives 8.0 to discount_str.
							if (RechargeableFragment.bonusList != null && RechargeableFragment.bonusList.size() > 0
									&& RechargeableFragment.bonusList.get(0).getDiscount() > 0
									&& RechargeableFragment.bonusList.get(0).getDiscount() < 1) {
								discountStr = String.format(fragment.getString(R.string.discount_str),
										RechargeableFragment.bonusList.get(0).getDiscount() * 10);
							}

							// rmb is divided by 100 for display, so 1500 shows as 15.0.
							fragment.goldInfoTv.setText(String.format(fragment.getString(R.string.gold_result_info_str),
									(galleryItem.getRmb() / 100f), discountStr));
						}

					}
					// The custom item is always created and wired, so goldEditText and
					// customItemLayout are set even on channels where the item is not added to the
					// row.
					fragment.customItemLayout = new RechargeableItemLayout(fragment.getActivity());

					if (fragment.customItemLayout != null) {
						fragment.goldEditText = fragment.customItemLayout.getmEditText();
						fragment.goldEditText.setOnEditorActionListener(new RechargeEditorActionListener2(this));
						fragment.customItemLayout.setData(str, new GoldTextWatcher(this));
						fragment.customItemLayout.getmItemRootLayout().setOnClickListener(new CustomItemClickListener(this));
						fragment.customItemLayout.getmItemRootLayout().setOnFocusChangeListener(new CustomItemFocusListener(this));
						fragment.customItemLayout.getmEditText().setOnFocusChangeListener(new CustomItemUnfocusListener(this));
						// Two channel names skip adding the item. On every other channel it
						// becomes the last child of goldButtonLayout, so the listeners' deselect
						// loops clear it as well.
						if (AppUtils2.getChannel((Context) fragment.getActivity()).equals("tianjinunicom")
								|| AppUtils2.getChannel((Context) fragment.getActivity()).equals("coocaa")) {

						} else
							fragment.goldButtonLayout.addView(fragment.customItemLayout);
					}

				} else {
					new NetErrorToaster(fragment.getActivity(), i, localJSONObject1.getString("msg"));
				}
			} catch (JSONException localJSONException) {
				new NetErrorToaster(fragment.getActivity(), 997);
				localJSONException.printStackTrace();
			}
		}

	}
}
