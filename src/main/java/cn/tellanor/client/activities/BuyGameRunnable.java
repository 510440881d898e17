/*
 * Builds and shows the buy-game prompt from a JSON message holding game_id and msg. The title and
 * button text depend on whether the current game is a trial. The confirm button goes to
 * BuyGameConfirmListener, and closing the prompt goes to BuyGameDismissListener, which nulls
 * mBuyGameDailog. Every purchase dialog field on GameActivity is checked first, so a new prompt is
 * not stacked over one that is showing.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.DialogKeyListener;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.Common;

import org.json.JSONException;
import org.json.JSONObject;

class BuyGameRunnable implements Runnable {
    final GameActivity activity;
    final String json;

    BuyGameRunnable(GameActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
            public void run() {
                String title = activity.getString(R.string.buy_game);
                activity.getString(R.string.free_game_time_over_tips);
                String cancel = activity.getString(R.string.now_buy_ax);
                // Non-trial games get renewal wording in place of the buy wording set above.
                if (GameActivity.m_GameInfo.getPaymentType() != Common.Game_Payment.Trial) {
                    title = activity.getString(R.string.buy_renew_tips);
                    cancel = activity.getString(R.string.continue_buy_vip_ax);
                }

                try {
                    // A missing game_id or msg key throws JSONException, which is only logged, so
                    // no prompt appears.
                    JSONObject result = new JSONObject(json);
                    final int game_id = result.getInt("game_id");
                    final String msg = result.getString("msg");
                    // only one purchase-related dialog at a time
                    if ((activity.mBuyGameDailog == null || !activity.mBuyGameDailog.isShowing())
                            && (activity.mChargePointDialog == null || !activity.mChargePointDialog.isShowing()) && (activity.mPayDilaog == null || !activity.mPayDilaog.isShowing())
                            && (activity.mPayTipsDialog == null || !activity.mPayTipsDialog.isShowing()) && (activity.mPayTypeDialog == null || !activity.mPayTypeDialog.isShowing())
                            && (activity.mQrDialog == null || !activity.mQrDialog.isShowing())) {
                        // A buy dialog that exists but is hidden passes the gate above, yet it is
                        // not rebuilt here. A new prompt appears only after the dismiss listener
                        // has set the field back to null.
                        if (activity.mBuyGameDailog == null) {
                            activity.mBuyGameDailog = new AppDialog(activity);
                            activity.mBuyGameDailog.showMessageDialog(title, msg, new BuyGameConfirmListener(this, game_id), cancel);
                            activity.mBuyGameDailog.setOnKeyListener(new DialogKeyListener(activity, true));
                            activity.mBuyGameDailog.setOnDismissListener(new BuyGameDismissListener(this));
                            activity.mBuyGameDailog.show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
}
