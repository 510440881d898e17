/*
 * Starts a quick test on the server list activity when clicked, passing the sort tip string
 * resource as its argument.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.shafa42.R;

// 排序方式Dialog
class SortTipClickListener implements View.OnClickListener {

    SortTipClickListener(SelectServerActivity selectserveractivity) {
        activity = selectserveractivity;
    }

    @Override
    public void onClick(View view) {
        activity.startQuickTest(R.string.server_sort_tip);
    }

    final SelectServerActivity activity;
}
