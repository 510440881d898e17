/*
 * Handles a tap in the activity's secondary dialog, whose meaning depends on the adapter type.
 * CHAT sends a preset or custom chat line, DEFINITION changes the video quality, and SERVERLIST
 * switches the observed server. Before any of these, the observe dialog is closed if it is
 * showing. A server switch goes straight to an onlooker-list request with a ServerSelectBridge,
 * unless a device switch is pending; then a confirm dialog is shown, and
 * ServerSwitchConfirmListener or SwitchCancelClickListener decides what happens next.
 */
package cn.tellanor.client.activities;

import android.view.View;
import android.widget.AdapterView;

import cn.tellanor.client.entity.ChatEntity;
import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.shafa42.R;

class SecondDialogItemClickListener implements AdapterView.OnItemClickListener {

	final GameActivity activity;
	SecondDialogItemClickListener(GameActivity paramGameActivity){
		super();
		activity = paramGameActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		if(activity.mObserveDialog!=null && activity.mObserveDialog.isShowing()){
			activity.mObserveDialog.dismiss();
		}
		
		switch(activity.mObServerdSecondDialogAdapter.getmType()){
		case CHAT:
			if(activity.mObServerdSecondDialogAdapter.getmChatData() != null){
				ChatEntity entity = activity.mObServerdSecondDialogAdapter.getmChatData().get(pos);
				// An id of -1 marks the custom entry. It opens a text dialog prefilled with the
				// last custom chat content, or with an empty string when there is none, and
				// ChatSendListener does the sending.
				if(entity.getId() == -1){//自定义
					AppDialog dialog = new AppDialog(activity);
					dialog.showChatEmptyDialog(activity.getString(R.string.chat_content_custorm),
							activity.mCurstumChat1st==null?"":activity.mCurstumChat1st.getContent(),
							new ChatSendListener(this));
					dialog.show();
				}else{
				//发送
					long now = System.currentTimeMillis();
					// Chats are limited to one per 3000 ms. A tap 2500 ms after the last accepted
					// send only shows the busy toast and leaves mChatTime unchanged, so the wait
					// is not extended.
					if(now-activity.mChatTime < 3000){
						GlToast.makeText(activity, R.string.chat_busy_tips, 1).show();
					}else{
						activity.mChatTime = now;
						// The second argument is true only for ids above 0, and the returned value
						// is only logged.
						long ret = LineUpManager.getInstance().sendChat(activity.mRoomId, entity.getId() > 0 , entity.getContent());
						Logger2.log("聊天返回值="+ret);
						
					}
				}
			}
			break;
		case DEFINITION:
			// Every handled position empties mVNLData before setDefintion receives that same
			// position. Position 0 also stores VideoBitrate 0 in preferences, and positions
			// outside 0 to 3 do nothing.
			switch(pos){
			case 0: //原画
				GameActivity.mMyUser.setOriginalDefinition(true);
				activity.mSharedPreferences.edit().putInt("VideoBitrate", 0).commit();
				activity.mVNLData.clear();
				activity.setDefintion(0,true);
				break;
			case 1://高清
				// A non-VIP user who picks position 1 gets a toast and a getSvipInfo call, and the
				// definition stays unchanged.
				if(GameActivity.mMyUser.isNotVip()){
					GlToast.makeText(activity, R.string.not_vip_use_hightbitrate_tips, 1).show();
					activity.getSvipInfo();
				}else{
					GameActivity.mMyUser.setOriginalDefinition(false);
					activity.mVNLData.clear();
					activity.setDefintion(1,true);
				}
				break;
			case 2://流畅 
				GameActivity.mMyUser.setOriginalDefinition(false);
				activity.mVNLData.clear();
				activity.setDefintion(2,true);
				break;
			case 3://极速
				GameActivity.mMyUser.setOriginalDefinition(false);
				activity.mVNLData.clear();
				activity.setDefintion(3,true);
				break;
			}
			break;
		case SERVERLIST:
			// The size check keeps pos inside the server list; a null list or an out-of-range pos
			// does nothing.
			if(activity.mObServerList != null && activity.mObServerList.size() > pos){
				ServerEntity server = activity.mObServerList.get(pos);
				if(activity.mObServeadapter != null){
					// While a device switch is pending, the user is asked to confirm first, and
					// the return skips the direct request so that only the confirm button makes
					// it.
					if(activity.isDeviceSwitch){
						AppDialog dialog = new AppDialog(activity);
						dialog.showConfirmDialog(activity.getString(R.string.title_device_switching),
								activity.getString(R.string.text_device_switching),
								new ServerSwitchConfirmListener(this, dialog, server),
								activity.getString(R.string.ensure),
								new SwitchCancelClickListener(this, dialog),
								activity.getString(R.string.cancel));
						dialog.show();
						return;
					}
					AppUtils2.requestOnlookerListWithCallback(activity,server.getId(),true, new ServerSelectBridge(this, server));
				}
			}
			break;
		}
	}

}
