/*
 * Handles the server's reply to a purchase. A non-empty JSON body with ret 0 shows a success
 * toast, copies the returned account into the shared UserPreferences and reports the buy to
 * analytics. Any other ret toasts the server's msg. Blank or "null" bodies go to NetErrorToaster
 * with code 998, and unparsable JSON with code 997.
 */
package cn.tellanor.client.utils;

import android.content.Context;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.shafa42.R;

import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONException;
import org.json.JSONObject;

final class BuyCallback implements StringCallback2 {
    final Context context;
    final UserPreferences user;
    final ChargePointsEntity entity;
    final boolean useCoin;
    BuyCallback(Context context, UserPreferences user, ChargePointsEntity entity, boolean useCoin) {
        this.context = context;
        this.user = user;
        this.entity = entity;
        this.useCoin = useCoin;
    }

    @Override
    public void onResult(String result) {
        if (result != null && !"null".equals(result) && !"".equals(result)) {

            try {
                JSONObject jsonObject = new JSONObject(result);
                int ret = jsonObject.getInt("ret");
                switch (ret) {
                    case 0:
                        GlToast.makeText(context, R.string.buy_success, 1)
                            .show();

                        // Every account field read below must be present. If one is missing,
                        // JSONException is thrown after the success toast has shown and after the
                        // earlier setters have run, and the 997 toast follows.
                        JSONObject jsonObject3 = jsonObject.getJSONObject("account");

                        user.setExp(jsonObject3.getInt("exp"));
                        user.setNickname(jsonObject3.getString("nickname"));
                        user.setAvatar(jsonObject3.getString("avatar"));
                        user.setGold(jsonObject3.getInt("gold"));
                        user.setGiftCoin(jsonObject3.getInt("coin"));
                        user.setLevel(jsonObject3.getInt("level"));
                        // The price reported to analytics is the entity's coin price when useCoin
                        // is true and its gold price otherwise.
                        UMGameAgent.buy(entity.getName(), 1, useCoin ? (double) entity.getCoin() : entity.getGold());

                        break;

                    default:

                        String msg = jsonObject.getString("msg");
                        // Unlike the success branch, which passes 1 as the third argument, this
                        // branch passes the server's ret code there.
                        GlToast.makeText(context, msg, ret)
                            .show();
                        break;
                }

            } catch (JSONException e) {
                new NetErrorToaster(context, 997);
                e.printStackTrace();
            }
        } else {
            new NetErrorToaster(context, 998);
        }
    }
}
