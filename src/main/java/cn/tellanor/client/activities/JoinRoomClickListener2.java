/*
 * Starts a room join from the teleport screen. Unless the user's VIP has expired, it asks the host
 * for the region list and hands the reply to RegionListHandler, which looks up serverId there. The
 * fields captured at construction travel down the callback chain so later dialogs can finish the
 * join.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.UserPreferences;

import com.tellanor.clientcore.GsConnect.Description;

import net.tsz.afinal.http.AjaxParams;

/**
 * 拉取区域列表后加入房间
 */
class JoinRoomClickListener2 implements View.OnClickListener{

    JoinRoomClickListener2(ScreenTeleportActivity screenTeleportActivity, int i, GlobalInfo globalinfo, Description description, int j) {
        activity = screenTeleportActivity;
        serverId = i;
        info = globalinfo;
        this.description = description;
        roomType = j;
    }
    final ScreenTeleportActivity activity;
    final int serverId;
    final GlobalInfo info;
    final Description description;
    final int roomType;

    @Override
    public void onClick(View view) {
        // An expired VIP stops the join here with the permission dialog, and no request is sent.
        if (UserPreferences.getInstance(activity).isVipExpire()) {
            final AppDialog d =new AppDialog(activity);
            d.showDefaultPermissionDialog();
            d.show();
            return;
        }
        UserPreferences p = UserPreferences.getInstance(activity);
        AjaxParams params = new AjaxParams();

        // The m and a parameters select the region_list call, while the device id, login token,
        // province and ISP identify the user.
        params.put("m", "Client");
        params.put("a", "region_list");

        params.put("deviceid", p.getUuid());
        params.put("logintoken", p.getLoginToken());
        params.put("province_id", p.getProvinceId());
        params.put("isp_id", p.getIspId());

        // The reply goes to a RegionListHandler built on this listener, which reads serverId,
        // info, description and roomType back from it.
        HttpRequestTask requestTask = new HttpRequestTask(activity, ConStantUrl.getInstance(activity).getHostUrl(), params, true, new RegionListHandler(this));
        requestTask.execute();
    }
}
