/*
 * Turns the server reply for a game's charge points into the rows of BuySingleGameFragment.
 * onResult checks the raw text, parses it with org.json, and replaces the fragment's chargePoints
 * with the list fastjson parses from it. It then inflates one item per entry into contentLayout;
 * entry types 3, 4 and 5 also write their names into the fragment's three tip views. Rows with
 * status 0 get a ChargePointClickListener, which reaches back through this object to the fragment.
 * Empty replies, non-zero codes and JSON errors go to NetErrorToaster instead of building rows.
 */
package cn.tellanor.client.account;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.client.view.BuySinglegameItemHolder;
import cn.tellanor.shafa42.R;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

class SingleInfoCallback implements StringCallback2 {

    final BuySingleGameFragment fragment;

    SingleInfoCallback(BuySingleGameFragment buySingleGameFragment) {
        fragment = buySingleGameFragment;
    }

    @Override
    public void onResult(String t) {
        // Logs the raw reply before any check, so failed replies are still recorded.
        Logger2.log("RESULT==>" + t);
        // A null reply, an empty string or the literal text "null" is reported with code 998, and
        // nothing is parsed.
        if (t == null || "".equals(t) || "null".equals(t)) {
            new NetErrorToaster(fragment.getActivity(), 998);
        } else {
            try {
                JSONObject result = new JSONObject(t);
                int ret = result.getInt("ret");
                // Only ret 0 carries data; any other code is shown together with the server's msg
                // field.
                if (ret == 0) {
                    JSONObject singleInfo = result.getJSONObject("single_info");
                    // The parsed list replaces the fragment's field so ChargePointClickListener
                    // sees these entries. Rows are appended to contentLayout in server order
                    // rather than replacing earlier ones.
                    fragment.chargePoints = JSON.parseArray(singleInfo.getString("chargepoints"), ChargePointsEntity.class);
                    for (int i = 0; i < fragment.chargePoints.size(); i++) {
                        ChargePointsEntity chargePointsEntity = (ChargePointsEntity) fragment.chargePoints.get(i);
                        // Each entry gets its own inflated item and holder, so every row owns its
                        // views and listener.
                        View view = View.inflate(fragment.getActivity(), R.layout.layout_buysinglegame_item, null);
                        BuySinglegameItemHolder viewHolder = new BuySinglegameItemHolder(view);
                        viewHolder.getItemNameTv().setText(chargePointsEntity.getType_name());
                        viewHolder.getItemNameTv().setSelected(true); // 设置跑马灯效果
                        // A gold value of -1 marks the item as not supported. Otherwise rmb is in
                        // hundredths and divided by 100f, e.g. 1990 shows as 19.9 and 500 as 5.0.
                        viewHolder.getBuyPriceTv().setText(
                                chargePointsEntity.getGold() == -1 ? fragment.context.getString(R.string.not_support) : String.format(
                                        fragment.context.getString(R.string.order_price_tips), chargePointsEntity.getRmb() / 100f + ""));
                        // The entry type decides which icons fill the row's type layout: 1 gives
                        // svip, and, time; 2 gives vip, and, time; 3, 4 and 5 give one icon each
                        // and set the matching tip text. Other types keep the layout as inflated.
                        switch (chargePointsEntity.getCp_type()) {
                            case 1:
                                ImageView svipIcon = new ImageView(fragment.context);
                                svipIcon.setBackgroundResource(R.drawable.singlegame_svip_icon);
                                ImageView andIcon = new ImageView(fragment.context);
                                andIcon.setBackgroundResource(R.drawable.singegame_and_icon);
                                ImageView gameTimeIcon = new ImageView(fragment.context);
                                gameTimeIcon.setBackgroundResource(R.drawable.singlegame_time_icon);
                                // Clearing first leaves only the icons added here.
                                viewHolder.getTypeLayout().removeAllViews();
                                viewHolder.getTypeLayout().addView(svipIcon);
                                viewHolder.getTypeLayout().addView(andIcon);
                                viewHolder.getTypeLayout().addView(gameTimeIcon);

                                // Layout params are read only after addView, because a
                                // LinearLayout gives each added child default
                                // LinearLayout.LayoutParams; before that, getLayoutParams returns
                                // null and the cast would fail. Type icons are sized by the dp56
                                // dimension, and the joining icon by text_18.
                                LinearLayout.LayoutParams svipLayoutParams = (LinearLayout.LayoutParams) svipIcon.getLayoutParams();
                                svipLayoutParams.width = fragment.context.getResources().getDimensionPixelSize(R.dimen.dp56);
                                svipLayoutParams.height = fragment.context.getResources().getDimensionPixelSize(R.dimen.dp56);
                                svipIcon.setLayoutParams(svipLayoutParams);

                                LinearLayout.LayoutParams andLayoutParams = (LinearLayout.LayoutParams) andIcon.getLayoutParams();
                                andLayoutParams.width = fragment.context.getResources().getDimensionPixelSize(R.dimen.text_18);
                                andLayoutParams.height = fragment.context.getResources().getDimensionPixelSize(R.dimen.text_18);
                                andIcon.setLayoutParams(andLayoutParams);

                                LinearLayout.LayoutParams timeLayoutParams = (LinearLayout.LayoutParams) svipIcon.getLayoutParams();
                                timeLayoutParams.width = fragment.context.getResources().getDimensionPixelSize(R.dimen.dp56);
                                timeLayoutParams.height = fragment.context.getResources().getDimensionPixelSize(R.dimen.dp56);
                                gameTimeIcon.setLayoutParams(timeLayoutParams);
                                break;
                            // Same three-icon row as type 1, with the vip icon in front.
                            case 2:
                                ImageView vipIcon = new ImageView(fragment.context);
                                vipIcon.setBackgroundResource(R.drawable.singlegame_vip_icon);
                                ImageView vipAndIcon = new ImageView(fragment.context);
                                vipAndIcon.setBackgroundResource(R.drawable.singegame_and_icon);
                                ImageView vipTimeIcon = new ImageView(fragment.context);
                                vipTimeIcon.setBackgroundResource(R.drawable.singlegame_time_icon);
                                viewHolder.getTypeLayout().removeAllViews();
                                viewHolder.getTypeLayout().addView(vipIcon);
                                viewHolder.getTypeLayout().addView(vipAndIcon);
                                viewHolder.getTypeLayout().addView(vipTimeIcon);

                                LinearLayout.LayoutParams vipLayoutParams = (LinearLayout.LayoutParams) vipIcon.getLayoutParams();
                                vipLayoutParams.width = fragment.context.getResources().getDimensionPixelSize(R.dimen.dp56);
                                vipLayoutParams.height = fragment.context.getResources().getDimensionPixelSize(R.dimen.dp56);
                                vipIcon.setLayoutParams(vipLayoutParams);

                                LinearLayout.LayoutParams vipAndLayoutParams = (LinearLayout.LayoutParams) vipAndIcon.getLayoutParams();
                                vipAndLayoutParams.width = fragment.context.getResources().getDimensionPixelSize(R.dimen.text_18);
                                vipAndLayoutParams.height = fragment.context.getResources().getDimensionPixelSize(R.dimen.text_18);
                                vipAndIcon.setLayoutParams(vipAndLayoutParams);

                                LinearLayout.LayoutParams vipTimeLayoutParams = (LinearLayout.LayoutParams) vipIcon.getLayoutParams();
                                vipTimeLayoutParams.width = fragment.context.getResources().getDimensionPixelSize(R.dimen.dp56);
                                vipTimeLayoutParams.height = fragment.context.getResources().getDimensionPixelSize(R.dimen.dp56);
                                vipTimeIcon.setLayoutParams(vipTimeLayoutParams);
                                break;
                            case 3:
                                // The entry name is rendered as HTML into the fragment's game time
                                // tip; a later type 3 entry overwrites an earlier one's text.
                                fragment.gameTimeTips.setText(Html.fromHtml(chargePointsEntity.getName()));
                                ImageView timeIcon = new ImageView(fragment.context);
                                timeIcon.setBackgroundResource(R.drawable.singlegame_time_icon);
                                viewHolder.getTypeLayout().removeAllViews();
                                viewHolder.getTypeLayout().addView(timeIcon);

                                LinearLayout.LayoutParams timeLp = (LinearLayout.LayoutParams) timeIcon.getLayoutParams();
                                timeLp.width = fragment.context.getResources().getDimensionPixelSize(R.dimen.dp56);
                                timeLp.height = fragment.context.getResources().getDimensionPixelSize(R.dimen.dp56);
                                timeIcon.setLayoutParams(timeLp);

                                break;
                            case 4:
                                // Like type 3, but the name goes to the game VIP tip and the row
                                // shows the vip icon.
                                fragment.gameVipTips.setText(Html.fromHtml(chargePointsEntity.getName()));
                                ImageView vipIcon2 = new ImageView(fragment.context);
                                vipIcon2.setBackgroundResource(R.drawable.singlegame_vip_icon);
                                viewHolder.getTypeLayout().removeAllViews();
                                viewHolder.getTypeLayout().addView(vipIcon2);

                                LinearLayout.LayoutParams vipLp = (LinearLayout.LayoutParams) vipIcon2.getLayoutParams();
                                vipLp.width = fragment.context.getResources().getDimensionPixelSize(R.dimen.dp56);
                                vipLp.height = fragment.context.getResources().getDimensionPixelSize(R.dimen.dp56);
                                vipIcon2.setLayoutParams(vipLp);

                                break;
                            case 5:
                                // Like type 3, but the name goes to the game super VIP tip and the
                                // row shows the svip icon.
                                fragment.gameSvipTips.setText(Html.fromHtml(chargePointsEntity.getName()));
                                ImageView svipIcon2 = new ImageView(fragment.context);
                                svipIcon2.setBackgroundResource(R.drawable.singlegame_svip_icon);
                                viewHolder.getTypeLayout().removeAllViews();
                                viewHolder.getTypeLayout().addView(svipIcon2);

                                LinearLayout.LayoutParams svipLp = (LinearLayout.LayoutParams) svipIcon2.getLayoutParams();
                                svipLp.width = fragment.context.getResources().getDimensionPixelSize(R.dimen.dp56);
                                svipLp.height = fragment.context.getResources().getDimensionPixelSize(R.dimen.dp56);
                                svipIcon2.setLayoutParams(svipLp);
                                break;
                        }
                        // Status 0 makes the row clickable, focusable and enabled and attaches a
                        // purchase listener for this entry. Any other status disables the row and
                        // gives it the disabled background with no listener, but the row is still
                        // added.
                        if (chargePointsEntity.getCp_status() == 0) {
                            viewHolder.getRechargeableItemRoot().setClickable(true);
                            viewHolder.getRechargeableItemRoot().setFocusable(true);
                            viewHolder.getRechargeableItemRoot().setEnabled(true);
                            viewHolder.getRechargeableItemRoot().setOnClickListener(new ChargePointClickListener(this, chargePointsEntity));
                        } else {
                            viewHolder.getRechargeableItemRoot().setClickable(false);
                            viewHolder.getRechargeableItemRoot().setFocusable(false);
                            viewHolder.getRechargeableItemRoot().setEnabled(false);
                            viewHolder.getRechargeableItemRoot().setBackgroundResource(R.drawable.rechargeable_item_disenable_bk);
                        }
                        fragment.contentLayout.addView(view);
                    }
                } else {
                    new NetErrorToaster(fragment.getActivity(), ret, result.getString("msg"));
                }
            } catch (JSONException e) {
                // Reached when the reply is not valid JSON or lacks ret, single_info, chargepoints
                // or msg; it is reported with code 997.
                new NetErrorToaster(fragment.getActivity(), 997);
                e.printStackTrace();
            }
        }
    }

}
