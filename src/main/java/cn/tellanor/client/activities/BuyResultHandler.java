/*
 * Handles the server reply to buying one charge point on the game detail screen. A null reply, or
 * one that is not valid JSON, goes to NetErrorToaster. A ret of 0 copies the returned account
 * figures into the activity's userConfig, reports the purchase to analytics and refreshes the game
 * info. Any other ret shows the server's msg text.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONException;
import org.json.JSONObject;

class BuyResultHandler implements StringCallback2 {
    final GameDetailActivity activity;
    final ChargePointsEntity entity;

    BuyResultHandler(GameDetailActivity activity, ChargePointsEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResult(String response) {
        // A null reference and the literal text "null" both count as no reply and end here with
        // code 998 before any parsing.
        if (response == null || "null".equals(response) || "".equals(response)) {
            new NetErrorToaster(this.activity, 998);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            int ret = jsonObject.getInt("ret");
            if (ret == 0) {
                GlToast.makeText(this.activity, R.string.buy_success, 1).show();
                // Each account field is read with getInt or getString, so a missing or mistyped
                // key throws and lands in the 997 branch after the earlier setters have already
                // run, leaving userConfig partly updated.
                JSONObject accountJsonObject = jsonObject.getJSONObject("account");
                this.activity.userConfig.setExp(accountJsonObject.getInt("exp"));
                this.activity.userConfig.setNickname(accountJsonObject.getString("nickname"));
                this.activity.userConfig.setAvatar(accountJsonObject.getString("avatar"));
                this.activity.userConfig.setGold(accountJsonObject.getInt("gold"));
                this.activity.userConfig.setGiftCoin(accountJsonObject.getInt("coin"));
                this.activity.userConfig.setLevel(accountJsonObject.getInt("level"));
                // The analytics entry uses the game name, a quantity of 1 and the charge point's
                // coin amount as the price.
                UMGameAgent.buy(this.activity.gameDetail.getGame_name(), 1, (double) this.entity.getCoin());
                this.activity.refreshGameInfo();
                return;
            }
            GlToast.makeText(this.activity, jsonObject.getString("msg"), ret).show();
        } catch (JSONException e) {
            new NetErrorToaster(this.activity, 997);
            e.printStackTrace();
        }
    }
}
