/*
 * Handles the reply to a charge-point purchase on the package screen. On ret 0 it confirms with a
 * toast. When a charge point was given, it also copies the returned account fields into the user
 * preferences, records the buy for analytics and reloads the package. Otherwise it shows the
 * server message.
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

class PurchaseResultCallback implements StringCallback2 {

    final cn.tellanor.client.activities.PackageActivity activity;
    final ChargePointsEntity entity;

    PurchaseResultCallback(cn.tellanor.client.activities.PackageActivity activity, ChargePointsEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResult(String response) {
        // Empty or "null" replies report 998; unparseable JSON or a missing field reports 997.
        if(response != null && !"null".equals(response) && !"".equals(response)) {
            try {
                JSONObject json = new JSONObject(response);
                int ret = json.getInt("ret");
                if(ret == 0) {
                    GlToast.makeText(this.activity, R.string.buy_success, 1).show();
                    // With a null entity only the success toast appears, and no account data is
                    // read.
                    if(this.entity != null) {
                        JSONObject account = json.getJSONObject("account");
                        this.activity.userPreferences.setExp(account.getInt("exp"));
                        this.activity.userPreferences.setNickname(account.getString("nickname"));
                        this.activity.userPreferences.setAvatar(account.getString("avatar"));
                        this.activity.userPreferences.setGold(account.getInt("gold"));
                        this.activity.userPreferences.setGiftCoin(account.getInt("coin"));
                        this.activity.userPreferences.setLevel(account.getInt("level"));
                        // The buy is recorded as one unit of the package name, priced at the
                        // charge point's coin value.
                        UMGameAgent.buy(this.activity.packageItem.getPack_name(), 1, this.entity.getCoin());
                        // loadGamePack runs last, after the preferences already hold the new
                        // account values.
                        this.activity.loadGamePack();
                    }
                } else {
                    GlToast.makeText(this.activity, json.getString("msg"), ret).show();
                }
            } catch (JSONException e) {
                new NetErrorToaster(this.activity, 997);
                e.printStackTrace();
            }

        } else {
            new NetErrorToaster(this.activity, 998);
        }
    }
}
