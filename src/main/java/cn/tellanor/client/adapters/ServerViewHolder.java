/*
 * Field-only holder for a ServerAdapter row: main, left and right icons, three text views, a count
 * view and a TasksCompletedView progress view, plus the adapter.
 */
package cn.tellanor.client.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.view.TasksCompletedView;

class ServerViewHolder {

    final ServerAdapter adapter;

    ServerViewHolder(ServerAdapter adapter) {
        this.adapter = adapter;
    }

    RelativeLayout rootLayout;
    ImageView iconView;
    ImageView rightIcon;
    ImageView leftIcon;
    TextView titleTv;
    TextView statusTv;
    TextView descTv;
    RelativeLayout bottomLayout;
    TasksCompletedView progressView;
    TextView countTv;
}
