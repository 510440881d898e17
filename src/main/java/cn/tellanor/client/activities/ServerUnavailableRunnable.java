package cn.tellanor.client.activities;

import android.widget.Toast;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

class ServerUnavailableRunnable implements Runnable{
    final SelectServerActivity activity;
    ServerUnavailableRunnable(SelectServerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        GlToast.makeText(activity, R.string.maintain_server, Toast.LENGTH_LONG).show();
    }
}
