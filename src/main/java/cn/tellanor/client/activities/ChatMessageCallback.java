/*
 * Handles the string reply of a chat request by turning its data array into chat entities and
 * appending them to the activity's chat list.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ChatEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.StringCallback2;

class ChatMessageCallback implements StringCallback2 {
    final GameActivity activity;

    ChatMessageCallback(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public void onResult(String str) {
        Logger2.log("\u804a\u5929\u5185\u5bb9===\u300b" + str);
        // A null reply, an empty reply and the literal text "null" are all skipped without
        // parsing.
        if (str != null && !"".equals(str) && !"null".equals(str)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                // A nonzero ret code leaves the list untouched; a malformed body ends in the catch
                // and is only printed.
                if (jSONObject.getInt("ret") == 0) {
                    List list = com.alibaba.fastjson.JSON.parseArray(jSONObject.getString("data"), ChatEntity.class);
                    // Entries are appended, never replaced, so the same payload delivered twice
                    // shows up twice.
                    this.activity.mChatList.addAll(list);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
