package cn.tellanor.client.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.view.ServerResultInfoLayout;

class BestServerKeyListener implements DialogInterface.OnKeyListener {

    BestServerKeyListener(SelectServerActivity selectserveractivity, LinearLayout linearlayout, AppDialog appDialog) {
        activity = selectserveractivity;
        layout = linearlayout;
        dialog = appDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int temp2 = KeyMapper.mapKey(event, activity);
            switch (KeyMapper.keyMap.get(temp2)) {
            case 4:
                ((ServerResultInfoLayout) layout.getChildAt(activity.bestIndex)).getmRootLayout().setSelected(false);
                if (activity.bestIndex > 0) {
                    activity.bestIndex--;
                }
                ((ServerResultInfoLayout) layout.getChildAt(activity.bestIndex)).getmRootLayout().setSelected(true);
                return true;
            case 8:
                ((ServerResultInfoLayout) layout.getChildAt(activity.bestIndex)).getmRootLayout().setSelected(false);
                if (activity.bestIndex < activity.limitServerEntities.size() - 1) {
                    activity.bestIndex++;
                }
                ((ServerResultInfoLayout) layout.getChildAt(activity.bestIndex)).getmRootLayout().setSelected(true);
                return true;

            case 4096:
                this.dialog.dismiss();
                activity.selectServer(activity.limitServerEntities.get(activity.bestIndex));
                activity.adapter.notifyDataSetChanged();
                return true;

            default:
                break;
            }

        }
        return false;
    }

    final SelectServerActivity activity;
    final LinearLayout layout;
    final AppDialog dialog;

   
}
