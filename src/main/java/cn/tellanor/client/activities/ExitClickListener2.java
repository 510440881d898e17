package cn.tellanor.client.activities;

import android.app.Activity;
import cn.tellanor.client.utils.AppUtils2;
import android.view.View;


import java.util.Iterator;

class ExitClickListener2 implements View.OnClickListener {
    final MainActivityN activity;

    ExitClickListener2(MainActivityN activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.exitDialog.dismiss();
        AppUtils2.stopLineUp(activity);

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
