/*
 * Stores a chat message typed into the custom-chat dialog and then sends it. The message goes to
 * the front of a cache of at most three entries kept in UserPreferences, and the chat list is
 * refreshed. The send shares the activity's mChatTime throttle with the preset chat rows in
 * SecondMenuItemClickListener.
 */
package cn.tellanor.client.activities;

import android.widget.Toast;

import cn.tellanor.client.entity.ChatEntity;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.StringCallback;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

class CustomChatInputCallback implements StringCallback {

    final SecondMenuItemClickListener parent;

	CustomChatInputCallback(SecondMenuItemClickListener secondMenuItemClickListener) {
		parent = secondMenuItemClickListener;
	}

	@Override
    public void onStringResult(String msg) {
        ChatEntity customChat = new ChatEntity();
        customChat.setContent(msg);
        // Id -2 marks a typed entry. The preset path sends only ids above 0 with true, and -1 is
        // kept for the row that opens this dialog.
        customChat.setId(-2);
        String chatinfo = UserPreferences.getInstance(parent.activity).getChatMsgCache();
        List<ChatEntity> customList = new ArrayList<>();
        // An empty cache string skips parsing and starts a new list holding just this message.
        if(!"".equals(chatinfo)) {
            customList = JSON.parseArray(chatinfo, ChatEntity.class);
            boolean isAdd = true;
            for(int i =0 ;i < customList.size(); ++ i) {
                ChatEntity tmpEntity = customList.get(i);
                // Exact content match: a repeat leaves the cache order unchanged rather than
                // moving the entry to the front.
                if(tmpEntity.getContent().equals(msg)) {
                    isAdd = false;
                    break;
                }
            }
            if(isAdd) {
                // Keeps at most three entries, newest first: cache [A,B,C] plus D gives [D,A,B].
                if(customList.size() >= 3) {
                    customList.remove(customList.size() -1);
                    customList.add(0, customChat);
                } else {
                    customList.add(0, customChat);
                }
            }
        } else {
            customList.add(0, customChat);
        }
        // Remembered so the next custom dialog opens prefilled with this text.
        parent.activity.mCurstumChat1st = customChat;
        // Saved before the merge below, so only the custom entries are persisted.
        UserPreferences.getInstance(parent.activity).setChatMsgCache(JSON.toJSONString(customList, true));
        customList.addAll(parent.activity.mChatList);
        // Drops the head of the merged list before it goes to the adapter; for a new message this
        // is the entry just added.
        customList.remove(0);
        parent.activity.mSecondDialogAdapter.setmChatData(customList);
        //发送
        long currentTime = System.currentTimeMillis();
        // Sends are at least 3000 ms apart. After a send at t=10000, a try at 12000 only shows a
        // toast; a try at 13000 sends and moves mChatTime.
        if (currentTime - parent.activity.mChatTime < 3000) {
            GlToast.makeText(parent.activity, R.string.chat_busy_tips, Toast.LENGTH_LONG).show();
        } else {
            parent.activity.mChatTime = currentTime;
            LineUpManager.getInstance().sendChat(parent.activity.mRoomId, false, msg);
        }
    }
}
