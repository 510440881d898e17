/*
 * Reads the unread count from msg_list in a ret 0 reply, stores it in the user's preferences and
 * then notifies the refresher. Other ret values and blank bodies are ignored silently, and JSON
 * errors are only printed.
 */
package cn.tellanor.client.utils;

import org.json.JSONException;
import org.json.JSONObject;

final class UnreadCountCallback implements StringCallback2 {
    final UserPreferences user;
    final DoneListener refresher;

    UnreadCountCallback(UserPreferences user,DoneListener refresher) {
        this.user = user;
        this.refresher = refresher;
    }

    @Override
    public void onResult(String result) {
        try {
            if (result != null && !"".equals(result) && !"".equals(result)) {
                JSONObject jsonObject = new JSONObject(result);
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {

                    JSONObject msgList = jsonObject.getJSONObject("msg_list");
                    int unreadMessage = msgList.getInt("unread");

                    user.setMessageUnread(unreadMessage);
                    // The refresher runs only after the count has been saved, so it sees the new
                    // value.
                    refresher.onDone();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
