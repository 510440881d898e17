/*
 * Handles the server reply to a charge-point purchase. A missing or empty reply and unparsable
 * JSON each raise a network error toast with its own code. A ret of 0 copies the returned account
 * fields into the activity's user info, records the purchase for analytics and reloads the game
 * info. Any other ret shows the server's msg text instead.
 */
package cn.tellanor.client.activities;

import android.widget.Toast;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for charge purchase.
 */
class ChargePurchaseCallback implements StringCallback2 {

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    /**
     * Point entity.
     */
    final ChargePointsEntity entity;

    ChargePurchaseCallback(SingleGameDetailActivity act, ChargePointsEntity point) {
        activity = act;
        entity = point;
    }

    @Override
    public void onResult(String result) {
        // The literal text "null" is treated the same as no reply at all.
        if (result == null || "null".equals(result) || "".equals(result)) {
            new NetErrorToaster(activity, 998);
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            int ret = obj.getInt("ret");
            if (ret == 0) {
                GlToast.makeText(activity, R.string.buy_success, Toast.LENGTH_LONG).show();

                JSONObject account = obj.getJSONObject("account");
                // Each account key is read with getInt or getString, so a missing key throws
                // JSONException after the success toast has shown; fields already set stay set.
                activity.userInfo.setExp(account.getInt("exp"));
                activity.userInfo.setNickname(account.getString("nickname"));
                activity.userInfo.setAvatar(account.getString("avatar"));
                activity.userInfo.setGold(account.getInt("gold"));
                activity.userInfo.setGiftCoin(account.getInt("coin"));
                activity.userInfo.setLevel(account.getInt("level"));

                // Logs one unit of this game bought, priced at the charge point's coin value.
                UMGameAgent.buy(SingleGameDetailActivity.gameDetail.getGame_name(), 1, entity.getCoin());

                // The game info reloads only on success, after the user info fields have been
                // stored.
                activity.loadGameInfo();
            } else {
                GlToast.makeText(activity, obj.getString("msg"), ret).show();
            }
        } catch (JSONException e) {
            new NetErrorToaster(activity, 997);
            e.printStackTrace();
        }
    }

}
