/*
 * Handles clicks on the observer menu shown in the game screen of a GameActivity. Each click first
 * keeps the session alive and, once startup is done, maps the shown row to a slot in the full
 * menu, because game modes above 2 show a different set of rows. The switch then acts on that
 * slot: it requests the onlooker list, fills and shows the second-level list (definition rates,
 * servers or chat), starts joining the game, switches device, leaves for the onlooker list, or
 * hides the dialog. All state it reads and changes lives on the shared activity and on static game
 * info.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.tellanor.client.adapters.SecondDialogAdapter.DiloagItemType;
import cn.tellanor.client.entity.ChatEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.GameConnectionManager;
import cn.tellanor.client.utils.ListViewMeasureUtils;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.Common;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 观察者界面 - 菜单的ItemClickListener
 */
class ObserverItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Activity whose dialogs, adapters, lists and game session every branch reads and changes.
	 */
	final GameActivity activity;
	
	ObserverItemClickListener(GameActivity paramGameActivity){
		super();
		activity = paramGameActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		//发送空事件并刷新活动时间
    	if(activity.mStartGameUtils1 != null){
    		activity.mStartGameUtils1.sendNullEvent();
    		activity.mActivityTime = System.currentTimeMillis();
    	}	
    	//部分菜单项被隐藏时，换算为完整菜单中的位置
    	if(WelcomeBaseActivity.isStartupDone){
	    	// With game_mode above 2, rows 0 and 1 keep their slot and later rows move up one; a
	    	// shown 5 becomes 6 and then 7, so slots 2 and 6 are never reached here. Example:
	    	// shown row 3 maps to slot 4.
	    	if(GameActivity.m_GameInfo.game_mode > 2){
	    		if(pos > 1){
	    			pos ++;
	    			if(GameActivity.m_GameInfo.game_mode > 2){
	    				if(pos == 6){
	    					pos ++;
	    				}
	    			}
	        	}
	    	}else{
	    		// In lower modes only shown row 4 moves, to slot 5.
	    		if(pos == 4){   			
	    			pos ++;
	    		}
	    	}
    	}
		switch(pos){
		case 0:
			if(activity.isDeviceSwitch){
				final AppDialog dialog = new AppDialog(activity);
				// While a device switch is active, the confirm dialog handles the choice and the
				// onlooker list is not requested.
				dialog.showConfirmDialog(activity.getString(R.string.title_device_switching),
						activity.getString(R.string.text_device_switching),
						new DeviceSwitchConfirmListener(this, dialog),
						activity.getString(R.string.ensure),
						new DeviceSwitchCancelListener(this, dialog),
						activity.getString(R.string.cancel));
				dialog.show();
				return;
			}
			// Sends the selected server's id, or -1 when no server is selected.
			AppUtils2.requestOnlookerList(activity,activity.mObServeadapter.getmSelectServerEntity() != null ? activity.mObServeadapter.getmSelectServerEntity().getId() : -1 ,true);
			break;
		case 1:
			String[] mObServerData = activity.getResources().getStringArray(R.array.game_activity_rate_array);
			activity.mObServerdSecondDialogAdapter.setmType(DiloagItemType.DEFINITION);
			activity.mObServerdSecondDialogAdapter.setmData(mObServerData);
			activity.mObserveDialog.getSecondListView().setVisibility(View.VISIBLE);
			activity.setObServerSecondMar(pos);
			ListViewMeasureUtils.measureListHeight(activity.mObserveDialog.getSecondListView());
			break;
		case 2:
			if(GameActivity.m_GameInfo.game_mode > 2){
				if(activity.mStartGameUtils1 != null){
					// A result of -1 means there is no position to join, which shows the join tip
					// instead.
					int selectedPos = activity.getEmptyPostion();
		    		if(selectedPos != -1){
		    			// Cached game details are used only when they belong to the current game
		    			// and getExpired() is 0; otherwise they are fetched again and the callback
		    			// receives the chosen position.
		    			if(GameDetailActivity.gameDetail!=null && GameDetailActivity.gameDetail.getGame_id() == GameActivity.m_GameInfo.game_id && GameDetailActivity.gameDetail.getExpired() == 0){
		    				//游戏启动权限
		        			if(GameDetailActivity.gameDetail.getAction()>1)
		        			{
		        				// With an Xbox 360 controller the position changes at once; any
		        				// other input device first shows the input device dialog, whose
		        				// listener receives the same position.
		        				if(GameConnectionManager.connectDescription.InputDevice == Common.Input_Device.XBOX360CONTROLLER){
		        					activity.mStartGameUtils1.changePos(selectedPos);
	        					}
		        				else
		        				{
		        					final AppDialog dialog = new AppDialog(activity);
		        					dialog.showInputDeviceDialog(GameConnectionManager.connectDescription.InputDevice, new ObserverJoinClickListener(this, selectedPos));
		        					dialog.show();
		        				}
		        			}
		        			else
		        			{
		        				// An action value of 1 or lower blocks the start and shows a toast
		        				// with the game name.
		        				GlToast.makeText(activity, String.format(activity.getString(R.string.can_not_start_game_tips), GameDetailActivity.gameDetail.getGame_name()) , 1).show();
		        			}
		        		}else{
		        			//获取游戏特征信息-用于判断游戏是否有启动游戏权限
		        			AppUtils2.fetchGameInfo(activity, GameActivity.m_GameInfo.game_id, new GameDetailCallback(this, selectedPos));
		        			}
		    		}else{
		    			GlToast.makeText(activity, R.string.observer_join_tips, 1).show();
		    		}
				}
			}else{
				// The server choice appears only when there are at least two servers; otherwise
				// the second list is hidden.
				if(activity.mObServerList != null && activity.mObServerList.size() > 1){
					activity.mObserveDialog.getSecondListView().setVisibility(View.VISIBLE);
					activity.mObServerdSecondDialogAdapter.setmType(DiloagItemType.SERVERLIST);
					activity.mObServerdSecondDialogAdapter.setmServerList(activity.mObServerList);
					activity.mObServerdSecondDialogAdapter.setmType(DiloagItemType.SERVERLIST);
					activity.mObserveDialog.getSecondListView().setVisibility(View.VISIBLE);
					activity.setObServerSecondMar(pos);
					ListViewMeasureUtils.measureListHeight(activity.mObserveDialog.getSecondListView());
				}
				else{
					activity.mObserveDialog.getSecondListView().setVisibility(View.GONE);
				}
			}
			break;
		case 3:
			if(GameActivity.m_GameInfo.game_mode > 2){
				activity.mObServerdSecondDialogAdapter.setmType(DiloagItemType.CHAT);
				String chatList = UserPreferences.getInstance(activity).getChatMsgCache();
				// An empty cache string means there is no cached chat, so only the activity's chat
				// list is shown.
				if(!"".equals(chatList)){
					List<ChatEntity> mList = new ArrayList<ChatEntity>();
					mList = JSON.parseArray(chatList, ChatEntity.class);
					// When both lists have entries, the first cached entry is kept in
					// mCurstumChat1st and left out of the shown list; the activity's chat messages
					// follow the cached ones.
					if(activity.mChatList.size()>0 && mList.size()>0){
						activity.mCurstumChat1st = mList.get(0);
						mList.remove(0);
					}
					mList.addAll(activity.mChatList);
					activity.mObServerdSecondDialogAdapter.setmChatData(mList);
				}else{
					activity.mObServerdSecondDialogAdapter.setmChatData(activity.mChatList);
				}
				// The list height is measured for 8 rows.
				ListViewMeasureUtils.measureListHeightWithCount(activity.mObserveDialog.getSecondListView(),8);
				activity.mObserveDialog.getSecondListView().setVisibility(View.VISIBLE);
				activity.setListViewKeyListener(activity.mObserveDialog.getSecondListView());
				activity.setObServerSecondMar(pos);
			}else{
				// The game is exited before the onlooker list activity starts.
				activity.ExitGame(true);
				Intent intent = new Intent(activity,OnLookerListActivity.class);	
				activity.startActivity(intent);
			}
			break;
		case 4:
			if(GameActivity.m_GameInfo.game_mode > 2){
				if(activity.mObServerList != null && activity.mObServerList.size() > 1){
					activity.mObserveDialog.getSecondListView().setVisibility(View.VISIBLE);
					activity.mObServerdSecondDialogAdapter.setmType(DiloagItemType.SERVERLIST);
					activity.mObServerdSecondDialogAdapter.setmServerList(activity.mObServerList);
					activity.mObServerdSecondDialogAdapter.setmType(DiloagItemType.SERVERLIST);
					activity.mObserveDialog.getSecondListView().setVisibility(View.VISIBLE);
					activity.setObServerSecondMar(pos);
					ListViewMeasureUtils.measureListHeight(activity.mObserveDialog.getSecondListView());
				}
				else{
					activity.mObserveDialog.getSecondListView().setVisibility(View.GONE);
				}
			}else{
				// In lower modes slot 4 opens the device switch.
				activity.showDialogDeviceSwitch();
			}
			break;
		case 5:
			if(GameActivity.m_GameInfo.game_mode > 2){
				activity.ExitGame(true);
				Intent intent = new Intent(activity,OnLookerListActivity.class);	
				activity.startActivity(intent);
			}else{
				activity.mObserveDialog.hideWithAnimation();
				// Hides the menu, then passes request 6 with an empty string to the activity.
				activity.handleUIRequest("", 6);
			}
			break;
		case 6:
			// Reached only in lower modes, since higher modes map past slot 6.
			activity.showDialogDeviceSwitch();
			break;
		case 7:
			// Reached only in higher modes, from shown row 5.
			activity.mObserveDialog.hideWithAnimation();
			activity.handleUIRequest("", 6);
			break;
		}
	}

	
}
