/*
 * Click handler in a server dialog that selects its server, redraws the list and then closes the
 * dialog.
 */
package cn.tellanor.client.activities;

import android.app.Dialog;
import android.view.View;

import cn.tellanor.client.entity.ServerEntity;

class ServerSelectClickListener3 implements View.OnClickListener
{
    final ServerEntity entity;
    final Dialog dialog;
    final SelectServerActivity activity;

    ServerSelectClickListener3(SelectServerActivity activity, ServerEntity entity, Dialog dialog)
    {
        this.activity = activity;
        this.entity = entity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Selection comes before notifyDataSetChanged so the redrawn rows show the new choice.
        activity.selectServer(entity);
        activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
