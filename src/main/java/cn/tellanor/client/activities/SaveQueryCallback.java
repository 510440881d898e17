/*
 * Handles the server reply that gives a game's save serial, then starts the game from it. On ret 0
 * it stores the serial ID and login token in GameActivity's static m_GameInfo. If the serial has a
 * save that has finished uploading, it also stores that save's ID and serial ID; if the serial has
 * no save, it sets save_id to -1. In both of those cases it starts the game in mode 1 with the
 * constructor's flags. A save still uploading only shows a one-button notice, and other ret values
 * or unreadable replies go to NetErrorToaster.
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

class SaveQueryCallback implements StringCallback2 {
    final GameDetailActivity activity;
    /**
     * The constructor's flags and names are not examined here; they are passed unchanged to
     * startGame.
     */
    final boolean autoEnter;
    final boolean modeFlag;
    final String serialName;
    final String saveName;
    final boolean clickFlag;

    SaveQueryCallback(GameDetailActivity activity, boolean autoEnter, boolean modeFlag, String serialName, String saveName, boolean clickFlag) {
        this.activity = activity;
        this.autoEnter = autoEnter;
        this.modeFlag = modeFlag;
        this.serialName = serialName;
        this.saveName = saveName;
        this.clickFlag = clickFlag;
    }

    @Override
    public void onResult(String response) {
        Logger2.log("存档返回值==>" + response);
        if (response == null || "null".equals(response) || "".equals(response)) {
            new NetErrorToaster(this.activity, 998);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            int ret = jsonObject.getInt("ret");
            switch (ret) {
                case 0:
                    JSONObject curSerialObj = jsonObject.getJSONObject("serial");
                    GameActivity.m_GameInfo.serial_id = curSerialObj.getInt("id");
                    GameActivity.m_GameInfo.login_token = this.activity.userConfig.getLoginToken();
                    // The same serial object is parsed a second time with fastjson into a
                    // SerialEntity so the nested save can be read.
                    SerialEntity tempSerialEntity = JSON.parseObject(curSerialObj.toString(), SerialEntity.class);
                    if (tempSerialEntity.getSave() != null) {
                        // A save with no upload time and no checksum has not finished uploading yet
                        if (tempSerialEntity.getSave().getUpload_time() != 0 || !"".equals(tempSerialEntity.getSave().getCompressed_md5())) {
                            GameActivity.m_GameInfo.save_id = tempSerialEntity.getSave().getId();
                            // serial_id is overwritten with the save's own serial ID, replacing
                            // the value taken from the serial object above.
                            GameActivity.m_GameInfo.serial_id = tempSerialEntity.getSave().getSerial_id();
                            Logger2.log("存档可用  " + GameActivity.m_GameInfo.toString());
                            this.activity.startGame(1, this.autoEnter, this.modeFlag, this.serialName, this.saveName, this.clickFlag);
                            return;
                        }
                        Logger2.log("存档未上传完，给用户提示");
                        final AppDialog appDialog = new AppDialog(this.activity);
                        // The game is not started on this path; the OK button only closes the
                        // dialog.
                        appDialog.showSingleButtonDialog(this.activity.getString(R.string.save_unuse), new DismissOnClickSave(this, appDialog), this.activity.getString(R.string.ok));
                        appDialog.show();
                        return;
                    }
                    Logger2.log("有存档序列无存档" + this.autoEnter);
                    // save_id is reset here so a value left in the static m_GameInfo by an earlier
                    // start is not reused.
                    GameActivity.m_GameInfo.save_id = -1;
                    this.activity.startGame(1, this.autoEnter, this.modeFlag, this.serialName, this.saveName, this.clickFlag);
                    return;

                default:
                    // The server's own ret and msg are passed to the toaster instead of a fixed
                    // code.
                    new NetErrorToaster(this.activity, ret, jsonObject.getString("msg"));
                    return;
            }
        } catch (JSONException e) {
            new NetErrorToaster(this.activity, 997);
            e.printStackTrace();
        }
    }
}
