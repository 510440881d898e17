/*
 * Handles the server reply for one page of messages. On ret 0 it copies the totals, unread count
 * and page number into MessageActivity, derives the page count, and refreshes the counter text and
 * the list adapter; on the first reply it also opens the first message. A non-zero ret shows the
 * server message through NetErrorToaster. A parse failure, or a null or empty reply, shows code
 * 998.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.MessageEntity;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

class MessageListCallback implements StringCallback2 {
    final MessageActivity activity;
    final int pageSize;

    MessageListCallback(MessageActivity activity, int pageSize) {
        super();
        this.activity = activity;
        this.pageSize = pageSize;
    }

    public void onResult(String response) {
        if(response != null && !"".equals(response) && !"".equals(response)) {
            try {
                JSONObject json = new JSONObject(response);
                int ret = json.getInt("ret");
                if(ret == 0) {
                    JSONObject msgList = json.getJSONObject("msg_list");
                    // Both pageOffset and initialPage take the total field; initialPage is the one
                    // used for the page count below.
                    activity.pageOffset = msgList.getInt("total");
                    activity.lastSelectedIndex = msgList.getInt("unread");
                    // The unread count is stored in lastSelectedIndex and passed on to
                    // userSession.
                    activity.userSession.setUnreadCount(activity.lastSelectedIndex);
                    activity.currentPage = msgList.getInt("page");
                    activity.initialPage = msgList.getInt("total");
                    // The page count is a ceiling division by pageSize. A total of 23 with
                    // pageSize 10 gives 23 / 10 = 2 with remainder 3, so maxPage becomes 3; a
                    // total of 20 gives exactly 2.
                    int remainder = activity.initialPage % this.pageSize;
                    activity.maxPage = activity.initialPage / this.pageSize;
                    if(remainder != 0) {
                        activity.maxPage = activity.maxPage + 1;
                    }

                    activity.currentPageTv.setText(activity.currentPage + "/" + activity.maxPage);
                    // messages is replaced rather than appended to, so the adapter holds only the
                    // latest page.
                    activity.messages = JSON.parseArray(msgList.getString("msg_list"), MessageEntity.class);
                    activity.listAdapter.setObjects(activity.messages);
                    Logger2.log("mFirestRequstFlag===?" + activity.selectedIndex);
                    // First response: open the first message and focus the list
                    if(activity.selectedIndex == 0) {
                        if(activity.messages != null && activity.messages.size() > 0) {
                            // Passing nulls and position 0 reuses the activity's own click handler
                            // to open the first entry.
                            activity.onItemClick(null, null, 0, 0);
                        }

                        activity.messageListView.requestFocus();
                        // selectedIndex acts as a once-only flag here. Setting it to 1 stops later
                        // replies from reopening the first message or taking focus.
                        activity.selectedIndex = 1;
                    }
                } else {
                    new NetErrorToaster(activity, ret, json.getString("msg"));
                }
            }
            catch(JSONException e) {
                new NetErrorToaster(activity, 998);
                e.printStackTrace();
            }

            return;
        }

        new NetErrorToaster(activity, 998);
    }
}
