package cn.tellanor.client.activities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

class KeyTipsCancelListener implements DialogInterface.OnCancelListener
{
    final ImageView view;
    final SelectServerActivity activity;
    KeyTipsCancelListener(SelectServerActivity activity, ImageView view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        view.setVisibility(View.VISIBLE);
    }
}
