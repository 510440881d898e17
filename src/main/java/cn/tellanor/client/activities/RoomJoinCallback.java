/*
 * Decides, once the running-games state arrives, how a tap on a room in RoomActivity's list goes
 * on. It stops if a game is running or being watched, if the list is missing or shorter than the
 * tapped index, or if the room is full. Open rooms get a confirmation dialog, preceded by a
 * mobile-network warning unless warnings are suppressed. Password rooms get a password dialog
 * whose callback performs the join.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.RunningGamesListener;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify.GlsRoomList.Room;
import com.tellanor.clientcore.GlsNotify.GlsRunningGames;
import com.tellanor.clientcore.GlsNotify;

/**
 * 加入房间点击游戏列表的监听者
 *
 */
class RoomJoinCallback implements RunningGamesListener {
    final RoomActivity activity;
    final int index;


    /**
     * 构造函数
     *
     * @param roomActivity 当前的
     * @param position     点击的位置
     */
    RoomJoinCallback(RoomActivity roomActivity, int position) {
        activity = roomActivity;
        index = position;

    }

    /**
     * Callback.
     *
     * @param upinfo 运行中的游戏信息
     */
    @Override
    public void onRunningGames(GlsNotify.GlsRunningGames upinfo) {
        if (upinfo.s_GlsConnectGSInfo != null) {// 表示当前有正在运行的游戏
            return;
        }
        if (upinfo.s_ObservableGame != null) {// 表示当前有正在旁观的游戏
            return;
        }
        if (activity.roomList == null
                || activity.roomList.size() <= index) {
            return;
        }
        GlsNotify.GlsRoomList.Room room = (GlsNotify.GlsRoomList.Room) activity.roomList.get(index);// 被点击的房间
        // Full means the user count equals s_MaxUsers exactly; 4 of 4 blocks the join, while 3 of
        // 4 goes on.
        if (room.s_RoomGame.s_MaxUsers == room.s_Users.length) {//房间满了
            GlToast.makeText(activity, R.string.room_is_full_tips, 1).show();
            return;
        }
        if (!room.s_RoomBaseInfo.s_NeedPasswd) {// 如果房间不需要密码，则显示确认框，用户确认是否加入
            // speedDialog is built before the warning check, so ShowJoinDialogCallback can show
            // this same instance after the user accepts.
            activity.speedDialog = new AppDialog(activity);
            activity.speedDialog.showConfirmDialog(String.format(activity.getString(R.string.join_game_lab), room.s_RoomGame.s_GameName), activity.getString(R.string.join_game_tips), new JoinRoomClickListener(this, room), activity.getString(R.string.join_room_lab), new CancelJoinRoomClickListener(this), activity.getString(R.string.cancel));
            if (activity.isMobileNetwork && !AppUtils2.dialogsSuppressed) {
                AppUtils2.show3gWarning(activity, new ShowJoinDialogCallback(this));
            } else {
                activity.speedDialog.show();
            }
        } else {// 需要密码的话显示输入密码的对话框
            AppDialog dialog = new AppDialog(activity);
            // A fresh, empty StringBuilder is handed in as the password buffer.
            dialog.showSetRoomPwdDialog(new StringBuilder(), new PasswordInputCallback(this, dialog, room));
            dialog.show();
        }
    }
}
