/*
 * Updates the line-up screen from queue broadcasts. For "update_queue_status", it copies the
 * position and counts from the intent into LineUpActivity's static fields and fills the region,
 * status and tip texts, picking one of three tip templates by VIP state. For any action, it then
 * shows the top queued users from LineUpManager's region detail when one is held.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Html;

import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify.GlsOneRegionDetail;
import com.tellanor.clientcore.GlsNotify.GlsRegionStatus;

/**
 * 广播接收器
 */
class QueueStatusReceiver extends BroadcastReceiver {

    private final LineUpActivity activity;

    QueueStatusReceiver(LineUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String status;
        String region_name;
        if ("update_queue_status".equals(action)) {// 更新排队的状态
            // 获取服务器状态提示词
            status = intent.getStringExtra("server_status_tips");
            // 获取服务器名称
            region_name = intent.getStringExtra("region_name");
            // 获取自己的排队位置
            LineUpActivity.queuePosition = intent.getIntExtra("current_postion", 1);
            // The "vipcount" extra goes into normalQueueCount and "Svipcount" into vipQueueCount,
            // each defaulting to 0; position and total default to 1.
            LineUpActivity.normalQueueCount = intent.getIntExtra("vipcount", 0);
            LineUpActivity.vipQueueCount = intent.getIntExtra("Svipcount", 0);
            // 获取总排队人数
            LineUpActivity.totalCount = intent.getIntExtra("current_num", 1);
            // 显示服务器状态
            Logger2.log("1 info.s_QueueStatus==>" + status);
            // The total count is formatted into the lineup_count_tips template and appended to the
            // region name.
            String lineupTips = String.format(activity.getString(R.string.lineup_count_tips), LineUpActivity.totalCount);
            activity.regionNameText.setText(region_name + lineupTips);
            // A null status keeps the previous tip text.
            if (null != status) {
                activity.lineupTipsText.setText(status);
            }
            // Users with vipLevel 0, or whose VIP is expired according to settings.isVipExpired,
            // get the normal template with their position and the sum of both counts, for example
            // 5 + 3 = 8.
            int vipLevel = UserPreferences.getInstance(context).getVipLevel();
            if (vipLevel > 0 && !activity.settings.isVipExpired()) {
                // For example, total 20, normalQueueCount 5 and vipQueueCount 3 give normalCount
                // 12.
                int normalCount = LineUpActivity.totalCount - LineUpActivity.normalQueueCount
                        - LineUpActivity.vipQueueCount;
                // When isVipExpire returns false, the SVIP template gets the position and the
                // total minus the position (position 4 of 10 gives 4 and 6); otherwise the VIP
                // template is used.
                boolean svip = activity.settings.isVipExpire();
                if (!svip) {
                    // SVIP会员显示你的排队人数,前方等待人数
                    activity.statusTipsText.setText(Html.fromHtml(String.format(activity.getString(R.string.lineup_svip_user_tips), LineUpActivity.queuePosition, (LineUpActivity.totalCount - LineUpActivity.queuePosition))));
                } else {
                    // VIP会员显示你的排队人数,普通玩家等待人数,VIP玩家等待人数
                    activity.statusTipsText.setText(Html.fromHtml(String.format(activity.getString(R.string.lineup_vip_user_tips), LineUpActivity.queuePosition, normalCount, LineUpActivity.vipQueueCount)));
                }
            } else {
                // 普通用户显示排队人数
                activity.statusTipsText.setText(Html.fromHtml(String.format(activity.getString(R.string.lineup_normal_user_tips), LineUpActivity.queuePosition, (LineUpActivity.normalQueueCount + LineUpActivity.vipQueueCount))));
            }
        }
        // 显示排在前面的玩家信息
        if (LineUpManager.getInstance().regionDetail != null) {
            GlsRegionStatus s_RegionStatus = LineUpManager.getInstance().regionDetail.s_RegionStatus;
            GlsOneRegionDetail.QueuedUser[] s_TopUsers = LineUpManager.getInstance().regionDetail.s_TopUsers;
            activity.hotGameAdapter.setmTopGame(s_TopUsers);
        }
    }

}
