/*
 * Takes a chat message the user typed and records it in a small cache of custom messages, kept in
 * UserPreferences as JSON. It then refreshes the second dialog's chat list and sends the text to
 * the room through LineUpManager. The cache is rewritten on every call, but sending is throttled
 * by the activity's mChatTime.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ChatEntity;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.StringCallback;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

class ChatSendListener implements StringCallback {
    final SecondDialogItemClickListener activity;

    ChatSendListener(SecondDialogItemClickListener activity) {
        this.activity = activity;
    }

    @Override
                public void onStringResult(final String result) {
                    final ChatEntity mEntity=new ChatEntity();
                    mEntity.setContent(result);
                    mEntity.setId(-2);

                    String json= UserPreferences.getInstance( activity.activity).getChatMsgCache();
                    List<ChatEntity>  mCustomChatDataListCaChe=new ArrayList<ChatEntity>();
                    // An empty cache string starts a fresh list holding only the new message.
                    if(!"".equals(json))
                    {
                        mCustomChatDataListCaChe=  JSON.parseArray(json, ChatEntity.class);
                        boolean  canadd=true;
                        for (int i = 0; i <mCustomChatDataListCaChe.size() ; i++) {
                            // Text already in the cache is not added again: with cache [a, b] and
                            // text a, the list stays [a, b].
                            if(mCustomChatDataListCaChe.get(i).getContent().equals(result))
                            {
                                canadd=false;
                                break;
                            }
                        }
                        // keep at most three cached custom messages, newest first
                        if(canadd)
                        {
                            // With three entries [a, b, c] and new message d, c is dropped and the
                            // list becomes [d, a, b].
                            if( mCustomChatDataListCaChe.size()>=3)
                            {
                                mCustomChatDataListCaChe.remove(mCustomChatDataListCaChe.size()-1);
                                mCustomChatDataListCaChe.add(0,mEntity);
                            }else{
                                mCustomChatDataListCaChe.add(0,mEntity);
                            }
                        }

                    }else
                    {
                        mCustomChatDataListCaChe.add(0,mEntity);
                    }
                    activity.activity.mCurstumChat1st=mEntity;
                    UserPreferences.getInstance( activity.activity).setChatMsgCache(JSON.toJSONString(mCustomChatDataListCaChe,true));
                    // The adapter gets the cached list followed by mChatList, minus its first
                    // element. With cache [d, a, b] it shows a, b and then the chat list, while d
                    // is held in mCurstumChat1st.
                    mCustomChatDataListCaChe.addAll(activity.activity.mChatList);
                    mCustomChatDataListCaChe.remove(0);
                    activity.activity.mObServerdSecondDialogAdapter.setmChatData(mCustomChatDataListCaChe);
                    long chattime = System.currentTimeMillis();
                    // A message is sent at most once per 3000 ms. One typed 1000 ms after the last
                    // send shows the busy toast and is not sent, though it was already cached
                    // above.
                    if (chattime - activity.activity.mChatTime >= 3000) {
                        activity.activity.mChatTime = chattime;
                        LineUpManager.getInstance().sendChat(activity.activity.mRoomId, false, result);
                    } else {
                        GlToast.makeText(activity.activity, R.string.chat_busy_tips, 1).show();
                    }

                }
}
