package cn.tellanor.client.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.tellanor.client.entity.ServerEntity;

class ServerInfoKeyListener implements DialogInterface.OnKeyListener
{
    final Dialog dialog;
    final ServerEntity entity;
    final SelectServerActivity activity;
    ServerInfoKeyListener(SelectServerActivity activity,ServerEntity entity,Dialog dialog)
    {
        this.activity = activity;
        this.entity = entity;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int keyCode2 = KeyMapper.mapKey(event, activity);
            switch (KeyMapper.keyMap.get(keyCode2)) {
                case 4:
                    activity.testServer(entity);
                    activity.adapter.notifyDataSetChanged();
                    dialog.dismiss();
                    return true;
                case 8:
                    // the current server cannot be selected again in this state
                    if (entity.getId() == activity.userConfig.getCurrentServerId() && activity.userConfig.getServerLevel() >= 2
                            && !activity.userConfig.isServerLevelIgnored()) {
                        return true;
                    }
                    activity.selectServer(entity);
                    activity.adapter.notifyDataSetChanged();
                    dialog.dismiss();
                    return true;
                default:
                    break;
            }
        }
        return false;
    }
}
