/*
 * Handles the arcade game-detail reply. On ret 0 it parses the game object with fastjson into the
 * static GameDetailActivity.gameDetail and copies the first charge point's coin price onto it. It
 * then either toasts that the game cannot start, or builds coin and gold price labels and shows
 * the shared AppUtils2.dialog host dialog. Confirming that dialog runs PurchaseConfirmCallback,
 * which reads the same static gameDetail and this callback's activity. Other server codes,
 * unparsable JSON (997) and empty replies (998) go to NetErrorToaster.
 */
package cn.tellanor.client.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.Toast;

import cn.tellanor.client.activities.GameDetailActivity;
import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.entity.GameDetailEntity;
import cn.tellanor.shafa42.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class GameDetailCallback2 implements StringCallback2 {
	final Activity activity;
	final Drawable coinIcon;
	final Drawable goldIcon;

	GameDetailCallback2(Activity activity, Drawable drawable, Drawable drawable2) {
		this.activity = activity;
		coinIcon = drawable;
		goldIcon = drawable2;
	}

	@Override
	public void onResult(String result) {
		Logger2.log("街机游戏详细返回值 ..." + result);
		if (result != null && !"null".equals(result) && !"".equals(result)) {
			try {
				JSONObject json = new JSONObject(result);
				int code = json.getInt("ret");
				switch (code) {
				case 0:
					GameDetailActivity.gameDetail = com.alibaba.fastjson.JSON.parseObject(
							json.getJSONObject("game").toString(),
							GameDetailEntity.class);
					// Only the first charge point sets the game's coin price; a missing or empty
					// list leaves the parsed coin value as it was.
					if (null != GameDetailActivity.gameDetail
							.getChargepoints()
							&& GameDetailActivity.gameDetail.getChargepoints()
									.size() > 0)
						GameDetailActivity.gameDetail
								.setCoin(GameDetailActivity.gameDetail
										.getChargepoints().get(0).getCoin());
					if (null == GameDetailActivity.gameDetail) {
						break;
					} else {
						// An action below 2 only shows the can-not-start toast with the game name;
						// no price labels or dialog follow.
						if (GameDetailActivity.gameDetail.getAction() < 2) {
							GlToast.makeText(activity,
									String.format(
											activity.getString(R.string.can_not_start_game_tips),
											GameDetailActivity.gameDetail
													.getGame_name()),
									Toast.LENGTH_LONG).show();
							break;
						}
						// The second argument 1 is ImageSpan.ALIGN_BASELINE, so the icons sit on
						// the text baseline.
						ImageSpan coinImageSpan = new ImageSpan(coinIcon, 1);
						ImageSpan goldImageSpan = new ImageSpan(goldIcon, 1);
						String priceStr = "";
						String goldPriceStr = "";
						List<ChargePointsEntity> perList = GameDetailActivity.gameDetail
								.getChargepoints();
						if (perList != null) {
							// Each charge point overwrites the labels, so the last entry decides
							// them; -1 means that currency is absent and 0 is shown as the
							// arcade_coin_lab2 text. For example, coin 0 with gold 10 gives "C"
							// plus that text, then "\", and "G10".
							for (int i = 0; i < perList.size(); i++) {
								ChargePointsEntity entity = perList.get(i);
								if (-1 != entity.getCoin()) {
									priceStr = (new StringBuilder("C"))
											.append(entity.getCoin())
											.toString();
									if (0 == entity.getCoin()) {
										priceStr = (new StringBuilder("C"))
												.append(activity
														.getString(R.string.arcade_coin_lab2))
												.toString();
									}
								}
								if (-1 != entity.getGold()) {
									if (-1 != entity.getCoin()) {
										// The backslash separator is added to the coin label only
										// when the same entry also has a coin price.
										priceStr += "\\";
									}
									goldPriceStr = (new StringBuilder("G"))
											.append(entity.getGold())
											.toString();
									if (0 == entity.getGold()) {
										goldPriceStr = (new StringBuilder("G"))
												.append(activity
														.getString(R.string.arcade_coin_lab2))
												.toString();
									}
								}
							}

						}
						SpannableString ss = new SpannableString(priceStr);
						SpannableString g_ss = new SpannableString(
								goldPriceStr);
						// The span covers only the first character, the C or G marker, replacing
						// it with the icon; 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
						if (priceStr.length() > 0) {
							ss.setSpan(coinImageSpan, 0, 1, 33);
						}
						if (goldPriceStr.length() > 0) {
							g_ss.setSpan(goldImageSpan, 0, 1, 33);
						}
						// The dialog gets a PurchaseConfirmCallback wrapping this instance, so the
						// purchase later uses this callback's activity.
						AppUtils2.dialog
								.showHostDialog(new PurchaseConfirmCallback(
										this));
						AppUtils2.dialog.show();
						break;
					}
				default:
					new NetErrorToaster(activity, code, json.getString("msg"));
					break;
				}
			} catch (JSONException e) {
				new NetErrorToaster(activity, 997);
				e.printStackTrace();
			}
		} else {
			new NetErrorToaster(activity, 998);
		}
	}
}
