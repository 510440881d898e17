/*
 * Handles the server reply to a last-save query, then starts the game in mode 1 with the flags and
 * strings captured at construction. A ret of 0 must carry a serial object, whose id and the user's
 * login token go into GameActivity's shared game info. The serial is parsed with fastjson to
 * decide whether a save is missing, still uploading or usable. Empty replies, a non-zero ret and
 * JSON errors each end in a NetErrorToaster without starting the game.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.SerialEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http listener for detail page.
 */
class SaveQueryCallback2 implements StringCallback2 {

    /**
     * First start flag.
     */
    final boolean keepPlaying;

    /**
     * Second start flag.
     */
    final boolean forceRestart;

    /**
     * Last start flag.
     */
    final boolean flagE;

    /**
     * First start string.
     */
    final String tokenA;

    /**
     * Second start string, forwarded after tokenA to startGame.
     */
    final String tokenB;

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    SaveQueryCallback2(SingleGameDetailActivity act, boolean b, boolean b2, String string, String string2, boolean e) {
        activity = act;
        keepPlaying = b;
        forceRestart = b2;
        tokenA = string;
        tokenB = string2;
        flagE = e;
    }

    @Override
    public void onResult(String result) {
        int ret;
        Logger2.log("存档返回值==>" + result);
        // The literal text "null" counts as an empty reply.
        if (result == null || "null".equals(result) || "".equals(result)) {
            new NetErrorToaster(activity, 998);
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            ret = obj.getInt("ret");
            switch (ret) {
                case 0:
                    JSONObject serial = obj.getJSONObject("serial");
                    GameActivity.m_GameInfo.serial_id = serial.getInt("id");
                    GameActivity.m_GameInfo.login_token = activity.userInfo.getLoginToken();
                    SerialEntity serialEntity = JSON.parseObject(serial.toString(), SerialEntity.class);
                    // A serial without a save starts with save_id -1 and keeps the serial id set
                    // above.
                    if (serialEntity.getSave() == null) {
                        Logger2.log("有存档序列无存档" + keepPlaying);
                        GameActivity.m_GameInfo.save_id = -1;
                        activity.startGame(1, keepPlaying, forceRestart, tokenA, tokenB, flagE);
                    } else if (serialEntity.getSave().getUpload_time() == 0 && "".equals(serialEntity.getSave().getCompressed_md5())) {
                        Logger2.log("存档未上传完，给用户提示");
                        AppDialog dialog = new AppDialog(activity);
                        dialog.showSingleButtonDialog(activity.getString(R.string.save_unuse), new SaveUnusedDialogClickListener(this, dialog), activity.getString(R.string.ok));
                        dialog.show();
                    } else {
                        // A usable save replaces the serial id read from the reply with the save's
                        // own serial id.
                        GameActivity.m_GameInfo.save_id = serialEntity.getSave().getId();
                        GameActivity.m_GameInfo.serial_id = serialEntity.getSave().getSerial_id();
                        Logger2.log("存档可用  " + GameActivity.m_GameInfo.toString());
                        activity.startGame(1, keepPlaying, forceRestart, tokenA, tokenB, flagE);
                    }
                    break;
                default:
                    // A non-zero ret passes both the code and the server's msg to the error
                    // toaster.
                    new NetErrorToaster(activity, ret, obj.getString("msg"));
                    break;
            }
        } catch (JSONException e2) {
            new NetErrorToaster(activity, 997);
            e2.printStackTrace();
        }
    }

}
