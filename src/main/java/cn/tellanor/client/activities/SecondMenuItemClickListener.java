/*
 * Handles clicks in the second-level list of the in-game side menu. Each click first refreshes the
 * activity's idle timestamp and moves focus flags from the first-level adapter to this one. It
 * then branches on the list's mode: chat rows, the player seat list, or a settings row. A settings
 * row is found by comparing the item's text with second_menud_all_data. Finally both adapters
 * redraw, except in branches that return early.
 */
package cn.tellanor.client.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.tellanor.client.adapters.SecondDialogAdapter;
import cn.tellanor.client.entity.ChatEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GsNotify;

class SecondMenuItemClickListener implements AdapterView.OnItemClickListener {

    final GameActivity activity;

	SecondMenuItemClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The null event and mActivityTime update happen only when mStartGameUtils1 exists.
        if(activity.mStartGameUtils1 != null) {
            activity.mStartGameUtils1.sendNullEvent();
            activity.mActivityTime = System.currentTimeMillis();
        }
        if(activity.mSecondDialogAdapter != null) {
            // Settings rows are matched by string equality against the resource array below, so
            // adapter text must equal those entries exactly.
            String itemStr = activity.mSecondDialogAdapter.getItemString(position);
            if(activity.mListDialogAdapter != null) {
                activity.mListDialogAdapter.setIsFocuse(false);
            }
            if(activity.mSecondDialogAdapter != null) {
                activity.mSecondDialogAdapter.setIsFocuse(true);
            }
            // Order matters: indexes 0–3 pick definition levels 0–3, 4 turns on low-frame-rate
            // optimisation, 5 is the shared "off" row, 6 selects phone control icons, and 7 and 8
            // open the gamepad control and gamepad tips pages.
            String[] secondAllData = activity.getResources().getStringArray(R.array.second_menud_all_data);
            if(activity.mSecondDialogAdapter.getmType() == SecondDialogAdapter.DiloagItemType.CHAT) {
                if(activity.mSecondDialogAdapter.getmChatData() != null) {
                    // Chat data is indexed by the same position as the clicked row.
                    ChatEntity chatEntity = activity.mSecondDialogAdapter.getmChatData().get(position);
                    // Id -1 is the custom-entry row. It opens an input dialog prefilled with the
                    // last custom message, or empty, and CustomChatInputCallback caches and sends
                    // the result.
                    if(chatEntity.getId() == -1) {
                        AppDialog cumstormDialog = new AppDialog(activity);
                        cumstormDialog.showChatEmptyDialog(activity.getString(R.string.chat_content_custorm), activity.mCurstumChat1st == null?"":activity.mCurstumChat1st.getContent(), new CustomChatInputCallback(this));
                        cumstormDialog.show();
                    } else {
                        long currentTime = System.currentTimeMillis();
                        // Same 3000 ms throttle as CustomChatInputCallback, on the shared
                        // mChatTime, so a custom send also blocks presets for three seconds.
                        if (currentTime - activity.mChatTime < 3000) {
                            GlToast.makeText(activity, R.string.chat_busy_tips, Toast.LENGTH_LONG).show();
                        } else {
                            activity.mChatTime = currentTime;
                            // The flag is true only for ids above 0; cached custom entries carry
                            // -2 and go out with false.
                            int ret = LineUpManager.getInstance().sendChat(activity.mRoomId, chatEntity.getId() > 0, chatEntity.getContent());
                            Logger2.log("聊天返回值=" + ret);
                        }
                    }
                }
                // The side dialog closes after any chat click, whether a message was sent,
                // throttled, or the input dialog opened.
                activity.mLeftTellanorDialog.hideWithAnimation();
            } else if(activity.mSelectPlayerList) {
                // Row 0 is a room-info row, and row n refers to seat n-1 of mPlayerArray.
                if(activity.mPlayerArray != null && position <= activity.mPlayerArray.length) {
                    // Ownership comes from seat 0 only: the user is owner when that seat holds
                    // their account id with player index 0.
                    GsNotify.PlayerInfo.OnePlayerInfo playerInfo = activity.mPlayerArray[0];
                    // 是否是房主
                    boolean isOwer = playerInfo.s_AccountID == Integer.parseInt(GameActivity.mMyUser.getUserId()) && playerInfo.s_PlayerIndex == 0;
                    if(position == 0) {
                        // A nonzero return shows a toast with the code. The return skips the
                        // adapter refresh at the end.
                        int code = LineUpManager.getInstance().queryRoomInfo(activity.mRoomId);
                        if (code != 0) {
                            GlToast.makeText(activity, String.format(activity.getString(R.string.request_roominfo_fail), code), Toast.LENGTH_LONG).show();
                        }
                        return;
                    } else {
                        // Row n maps to seat n-1; the clamp to 0 is never reached, since row 0
                        // already returned.
                        GsNotify.PlayerInfo.OnePlayerInfo info = activity.mPlayerArray[position -1 >= 0? position -1 : 0];
                        try {
                            Logger2.log("info===>" + info.toString());
                            // Clicking your own seat does nothing.
                            if (info.s_AccountID != Integer.parseInt(GameActivity.mMyUser.getUserId())) {
                                if (isOwer) {
                                    Logger2.log("房主点击了。。。。");
                                    // 是房主
                                    if (info.s_PlayerStatus == GsNotify.PlayerInfo.PlayerStatus.EMPTY) {
                                        // 是空白位置 直接移动
                                        activity.switchPlyerPostion(position - 1, true);
                                    } else {
                                        // An occupied seat clicked by the owner opens a dialog
                                        // offering kick, switch and cancel. All three listeners
                                        // share this dialog and each dismisses it.
                                        AppDialog dialog = new AppDialog(activity);
                                        dialog.showGameMasterSwitchDialog(activity.mPlayerArray, info, new KickPlayerClickListener(this, dialog, info), new SwitchPositionClickListener(this, dialog, position), new DialogCancelListenerWithParent(this, dialog));
                                        dialog.show();
                                    }
                                } else {
                                    // A non-owner can only move into an empty seat, passing false
                                    // where the owner passes true.
                                    if (info.s_PlayerStatus == GsNotify.PlayerInfo.PlayerStatus.EMPTY) {
                                        // 是空白位置 switch
                                        activity.switchPlyerPostion(position - 1, false);
                                    }
                                }
                            }
                        } catch (NumberFormatException e) {
                            // A non-numeric user id ends up here; the click is ignored after the
                            // trace is printed.
                            e.printStackTrace();
                        }
                    }
                }
            } else if(secondAllData[0].equals(itemStr)) {
                // 自动
                GameActivity.mMyUser.setAutoSetRate(true);
				// 设置bit为默认值0 
				activity.mSharedPreferences.edit().putInt("VideoBitrate",0).commit();
                // Each definition choice clears mVNLData before setDefintion. Only the automatic
                // choice also resets the stored VideoBitrate to 0, using a synchronous commit.
                activity.mVNLData.clear();
                activity.setDefintion(0, true);
            } else if(secondAllData[1].equals(itemStr)) {
                // Level 1 needs a non-expired VIP. Otherwise it fetches VIP info, shows a toast
                // and returns, leaving the rate settings and both adapters untouched.
                if(GameActivity.mMyUser.isVipExpire()) {
                    activity.getSvipInfo();
                    
                    GlToast.makeText(activity, R.string.not_svip_use_hightbitrate_tips, Toast.LENGTH_LONG).show();
                    return;
                } else {
                    GameActivity.mMyUser.setAutoSetRate(false);
                    activity.mVNLData.clear();
                    activity.setDefintion(1, true);
                }

            } else if(secondAllData[2].equals(itemStr)) {
                // Levels 2 and 3 have no VIP check and switch automatic rate off.
                GameActivity.mMyUser.setAutoSetRate(false);
                activity.mVNLData.clear();
                activity.setDefintion(2, true);
            } else if(secondAllData[3].equals(itemStr)) {
                GameActivity.mMyUser.setAutoSetRate(false);
                activity.mVNLData.clear();
                activity.setDefintion(3, true);
            } else if(secondAllData[4].equals(itemStr)) {
                // 帧率低时启动优化
                GameActivity.mMyUser.setAutoLowRate(true);
            } else if(secondAllData[5].equals(itemStr)) {
                // 关闭
                String first = activity.mSecondDialogAdapter.getItemString(0);
                // The "off" row's meaning depends on the list's first item. After the
                // low-frame-rate row it turns that option off. After the phone-icon row it sets
                // gamepad support to 2 and hides a visible gamepad control layout.
                if(secondAllData[4].equals(first)) {
                    GameActivity.mMyUser.setAutoLowRate(false);
                } else if(secondAllData[6].equals(first)) {
                    GameActivity.mMyUser.setSupportGamepad(2);
                    if(activity.mGamePadControlLayout.getVisibility() == View.VISIBLE) {
                        activity.mGamePadControlLayout.setVisibility(View.GONE);
                    }
                }
            } else if(secondAllData[6].equals(itemStr)) {
                // 手机操作ICON
                GameActivity.mMyUser.setSupportGamepad(1);
            } else if(secondAllData[7].equals(itemStr)) {
                // 手柄控制页面
                if(GameActivity.mLoadingLayout.getVisibility() == View.GONE) {
                    // Loading layout was hidden: show it with only the control image.
                    GameActivity.mLoadingLayout.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.loadbottom_layout).setVisibility(View.GONE);
                    activity.findViewById(R.id.progress_layout).setVisibility(View.GONE);
                    activity.findViewById(R.id.control_img).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.room_img).setVisibility(View.GONE);
                }else if(activity.findViewById(R.id.progress_layout).getVisibility() == View.GONE) {
                    // While progress_layout is visible nothing changes. Otherwise a second click
                    // hides the page, and a click while the room image shows swaps to the control
                    // image.
                    if(activity.findViewById(R.id.control_img).getVisibility() == View.VISIBLE) {
                        GameActivity.mLoadingLayout.setVisibility(View.GONE);
                    } else if(activity.findViewById(R.id.room_img).getVisibility() == View.VISIBLE) {
                        activity.findViewById(R.id.control_img).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.room_img).setVisibility(View.GONE);
                    }
                }
                activity.mLeftTellanorDialog.hideWithAnimation();
            } else if(secondAllData[8].equals(itemStr)) {
                // 游戏手柄提示页面
                if(GameActivity.mLoadingLayout.getVisibility() == View.GONE) {
                    // Mirror of the control-page branch with the images swapped: show the loading
                    // layout with only the room image.
                    GameActivity.mLoadingLayout.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.loadbottom_layout).setVisibility(View.GONE);
                    activity.findViewById(R.id.progress_layout).setVisibility(View.GONE);
                    activity.findViewById(R.id.control_img).setVisibility(View.GONE);
                    activity.findViewById(R.id.room_img).setVisibility(View.VISIBLE);
                }else if(activity.findViewById(R.id.progress_layout).getVisibility() == View.GONE) {
                    // A second click hides the page; a click while the control image shows swaps
                    // to the room image.
                    if(activity.findViewById(R.id.room_img).getVisibility() == View.VISIBLE) {
                        GameActivity.mLoadingLayout.setVisibility(View.GONE);
                    } else if(activity.findViewById(R.id.control_img).getVisibility() == View.VISIBLE) {
                        activity.findViewById(R.id.control_img).setVisibility(View.GONE);
                        activity.findViewById(R.id.room_img).setVisibility(View.VISIBLE);
                    }
                }
                activity.mLeftTellanorDialog.hideWithAnimation();
            }


            // Both lists redraw so the focus flags and any changed settings show.
            activity.mSecondDialogAdapter.notifyDataSetChanged();
            activity.mListDialogAdapter.notifyDataSetChanged();
        }
    }
}
