package cn.tellanor.client.activities;

import cn.tellanor.client.entity.DeviceEntity;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.StringCallback;

import net.tsz.afinal.http.AjaxParams;

class RenameDeviceListener implements StringCallback {
    final DeviceListActivity activity;
    final DeviceEntity entity;

    RenameDeviceListener(DeviceListActivity deviceListActivity, DeviceEntity deviceEntity) {
        this.activity = deviceListActivity;
        this.entity = deviceEntity;
    }

    @Override
    public void onStringResult(String result) {
        AjaxParams httpParams = new AjaxParams();
        httpParams.put("m", "Client");
        httpParams.put("a", "device_rename");
        httpParams.put("deviceid", this.activity.userHelper.getDeviceId());
        httpParams.put("logintoken", this.activity.userHelper.getLoginToken());
        httpParams.put("targetdeviceid", this.entity.getId() + "");
        httpParams.put("newname", result);
        new HttpRequestTask(this.activity, ConStantUrl.getInstance(this.activity).getHostUrl(), httpParams, true, new RenameResultCallback(this)).execute(new String[0]);
    }
}
