/*
 * Each run counts one server in the bandwidth pass of a test. It pushes the updated list into the
 * adapter and advances the shared testedCount through limitServerEntities, calling testServer on
 * the next entry. When the count reaches maxProgress, it drops servers with bandwidth below 1 and
 * shows either the best-server dialog or the failure dialog.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.Logger2;

import java.util.Iterator;
import java.util.List;

class BandwidthTestRunnable implements Runnable
{
    final List entities;
    final SelectServerActivity activity;
    BandwidthTestRunnable(SelectServerActivity activity,List entities){
        this.activity = activity;
        this.entities = entities;
    }

    @Override
    public void run() {
        activity.adapter.setmData(entities);
        // If no test is running, or the loading dialog is gone, the adapter is only switched into
        // test display mode.
        if(activity.testing&&activity.loadingDialog!=null){
            Logger2.debug("SelectServerActivity", "curCount = " + activity.testedCount + ", max = " + activity.maxProgress);
            // 发送进度
            activity.testedCount++;
            // Example: with maxProgress 3, the first two runs start the servers at index 1 and 2,
            // and the third run ends the test.
            if (activity.testedCount >= activity.maxProgress) {
                activity.dismissLoadingDialog();
                // Iterator.remove drops entries while walking the list without a
                // ConcurrentModificationException.
                for (Iterator<ServerEntity> iterator = activity.limitServerEntities.iterator(); iterator.hasNext();) {
                    ServerEntity en = iterator.next();
                    if (en.getBandwidth() < 1) {
                        iterator.remove();
                    }
                }
                if (activity.limitServerEntities.size() <= 0) {
                    // testing is set true before the failure dialog, as on the empty-candidate
                    // path in DelayTestDoneRunnable.
                    activity.testing = true;
                    activity.showTestFailDialog();
                } else {
                    activity.showBestServerDialog();
                }

            } else {
                Logger2.debug("SelectServerActivity", "带宽 mProgressCount = " + activity.testedCount);
                ServerEntity se = (ServerEntity) activity.limitServerEntities.get(activity.testedCount);
                activity.progressBar.setProgress(activity.testedCount);
                activity.testServer(se);
            }
        }else{
            activity.adapter.setIsTest(true);
        }
    }
}
