/*
 * Each run counts one server in the delay (ping) pass. It refreshes the adapter, bumps the shared
 * testedCount and moves the progress bar. After the last server it stops ServerSpeedTester pinging
 * and saves the addresses. With testing false it then ends, showing a failure dialog when no
 * server's delay is between 1 and 79. Otherwise it filters to the bandwidth stage and starts
 * testing limitServerEntities from index 0, and BandwidthTestRunnable continues that chain.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.ServerSpeedTester;
import cn.tellanor.shafa42.R;

import java.util.List;

class DelayTestDoneRunnable implements Runnable
{
    final List entities;
    final SelectServerActivity activity;
    DelayTestDoneRunnable(SelectServerActivity activity,List entities)
    {
        this.activity = activity;
        this.entities = entities;
    }
    @Override
    public void run() {
        // 刷新列表
        activity.adapter.setmData(entities);
        // Without a loading dialog there is no test to advance, so the counter is left alone.
        if(activity.loadingDialog==null){
            return;
        }
        activity.testedCount ++;
        if (activity.testedCount >= activity.maxProgress) {
            Logger2.debug("SelectServerActivity", "结果 测完全部延时");
            ServerSpeedTester.pingRunning = false;
            // 保存一波地址
            activity.saveTestAddresses(entities);
            if(!activity.testing){
                activity.limitServerEntities.clear();
                activity.limitServerEntities = activity.adapter.getmData();
                // hasSlowServer stays true unless some delay is strictly between 0 and 80; for
                // example, delays of 120 and 0 keep it true, while 45 clears it.
                boolean hasSlowServer = true;
                for(int i =0;i<activity.limitServerEntities.size();i++){
                    int server_delay = ((ServerEntity) activity.limitServerEntities.get(i)).getDelay();
                    if((server_delay<80)&&(server_delay>0)){
                        hasSlowServer = false;
                        break;
                    }
                }
                activity.dismissLoadingDialog();
                // 弹出提示
                if(hasSlowServer){
                    activity.showTestFailDialog();
                }
                return;
            }
            // After filtering, limitServerEntities holds the candidates for the bandwidth pass.
            activity.filterServers(ServerTestStage.BANDWIDTH);
            // 测带宽
            if (activity.limitServerEntities.size() > 0) {
                // The counter and bar are reset for the second pass; the first server is tested
                // here and BandwidthTestRunnable starts the rest.
                activity.testedCount = 0;
                activity.maxProgress = activity.limitServerEntities.size();
                activity.progressBar.setProgress(activity.testedCount);
                activity.progressBar.setMax(activity.maxProgress);
                activity.testTip.setText(R.string.server_test_bandwidth_tip);
                activity.testServer((ServerEntity) activity.limitServerEntities.get(activity.testedCount));
            } else {
                activity.dismissLoadingDialog();
                activity.testing = true;
                activity.showTestFailDialog();
            }

        } else {
            Logger2.debug("SelectServerActivity", "延时 mProgressCount = " + activity.testedCount);
            // 发送进度
            activity.progressBar.setProgress(activity.testedCount);
        }
    }
}
