package cn.tellanor.client.activities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

class KeyTipsDismissListener implements DialogInterface.OnDismissListener
{
    final ImageView view;
    final SelectServerActivity activity;
    KeyTipsDismissListener(SelectServerActivity activity,ImageView view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        view.setVisibility(View.VISIBLE);
    }
}
