package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.UserPreferences;

class DeviceSwitchOkListener implements View.OnClickListener {
    final GameActivity activity;
    final AppDialog dialog;
    DeviceSwitchOkListener(GameActivity activity, AppDialog dialog) {
        this.activity= activity;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        UserPreferences mMyUser = UserPreferences.getInstance(activity);
        if(mMyUser.isVipExpire()==true
                ){
            final AppDialog ab =new AppDialog(activity);
            ab.showDevicePermissionDialog(new SvipDialogClickListener(this, ab));
            ab.show();
        }else {
            LineUpManager.getInstance().notifyRunningGame();
            activity.isDeviceSwitch = true;
            activity.showDialogDeviceSwitchOk();
        }
    }
}
