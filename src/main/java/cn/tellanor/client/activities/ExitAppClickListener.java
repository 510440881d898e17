package cn.tellanor.client.activities;

import android.app.Activity;
import android.view.View;

import cn.tellanor.client.utils.CommonUtils;

import java.util.Iterator;

class ExitAppClickListener implements View.OnClickListener {
    final MainActivityN activity;

    ExitAppClickListener(MainActivityN activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.exitDialog.dismiss();
        CommonUtils.stopLineUp(activity);

        Iterator iterator = TellanorApplication.activityStack.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            Activity val = TellanorApplication.activityStack.get(key);
            if(!val.isFinishing()) {
                val.finish();
            }
        }

        TellanorApplication.activityStack.clear();
        System.exit(0);
    }
}
