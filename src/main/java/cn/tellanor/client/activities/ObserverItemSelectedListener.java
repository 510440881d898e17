package cn.tellanor.client.activities;

import android.view.View;
import android.widget.AdapterView;

import cn.tellanor.client.adapters.SecondDialogAdapter.DiloagItemType;
import cn.tellanor.client.entity.ChatEntity;
import cn.tellanor.client.utils.ListViewMeasureUtils;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 观察者界面 - 菜单的selectedLitener
 */
class ObserverItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final GameActivity activity;
	
	ObserverItemSelectedListener(GameActivity paramGameActivity){
		super();
		activity = paramGameActivity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		//发送空事件并刷新活动时间
    	if(activity.mStartGameUtils1 != null){
    		activity.mStartGameUtils1.sendNullEvent();
    		activity.mActivityTime = System.currentTimeMillis();
    	}	
    	//部分菜单项被隐藏时，换算为完整菜单中的位置
    	if(WelcomeBaseActivity.isStartupDone){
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
	    		if(pos == 4){   			
	    			pos ++;
	    		}
	    	}
    	}
		switch(pos){
		case 0:
			activity.mObserveDialog.getSecondListView().setVisibility(View.GONE);
			break;
		case 1:
			String[] mObServerData = activity.getResources().getStringArray(R.array.game_activity_rate_array);
			activity.mObServerdSecondDialogAdapter.setmType(DiloagItemType.DEFINITION);
			activity.mObServerdSecondDialogAdapter.setmData(mObServerData);
			activity.mObServerdSecondDialogAdapter.setmType(DiloagItemType.DEFINITION);
			activity.mObserveDialog.getSecondListView().setVisibility(View.VISIBLE);
			activity.setObServerSecondMar(pos);
			ListViewMeasureUtils.measureListHeight(activity.mObserveDialog.getSecondListView());
			break;
		case 2:
			if(GameActivity.m_GameInfo.game_mode > 2){
				activity.mObserveDialog.getSecondListView().setVisibility(View.GONE);
			}else{
				if(activity.mObServerList != null && activity.mObServerList.size() > 1){
					activity.mObserveDialog.getSecondListView().setVisibility(View.VISIBLE);
					activity.mObServerdSecondDialogAdapter.setmType(DiloagItemType.SERVERLIST);
					activity.mObServerdSecondDialogAdapter.setmServerList(activity.mObServerList);
					activity.mObServerdSecondDialogAdapter.setmType(DiloagItemType.SERVERLIST);
					activity.mObserveDialog.getSecondListView().setVisibility(View.VISIBLE);
					activity.setObServerSecondMar(pos);
					ListViewMeasureUtils.measureListHeightWithCount(activity.mObserveDialog.getSecondListView(),8);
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
				if(!"".equals(chatList)){
					List<ChatEntity> mList = new ArrayList<ChatEntity>();
					mList = JSON.parseArray(chatList, ChatEntity.class);
					if(activity.mChatList.size()>0 && mList.size()>0){
						activity.mCurstumChat1st = mList.get(0);
						mList.remove(0);
					}
					mList.addAll(activity.mChatList);
					activity.mObServerdSecondDialogAdapter.setmChatData(mList);
				}else{
					activity.mObServerdSecondDialogAdapter.setmChatData(activity.mChatList);
				}
				ListViewMeasureUtils.measureListHeightWithCount(activity.mObserveDialog.getSecondListView(),8);
				activity.mObserveDialog.getSecondListView().setVisibility(View.VISIBLE);
				activity.setListViewKeyListener(activity.mObserveDialog.getSecondListView());
				activity.setObServerSecondMar(pos);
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
					ListViewMeasureUtils.measureListHeightWithCount(activity.mObserveDialog.getSecondListView(),8);
				}
				else{
					activity.mObserveDialog.getSecondListView().setVisibility(View.GONE);
				}
			}else{
				activity.mObserveDialog.getSecondListView().setVisibility(View.GONE);
			}
			break;
		case 5:
			activity.mObserveDialog.getSecondListView().setVisibility(View.GONE);
			if(GameActivity.m_GameInfo.game_mode > 2){
			}
			break;
		case 6:
			activity.mObserveDialog.getSecondListView().setVisibility(View.GONE);
			break;
		case 7:
			activity.mObserveDialog.getSecondListView().setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
