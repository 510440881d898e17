/*
 * Asks LineUpManager for the details of the region in LineUpActivity.serverId. Any exception is
 * printed and swallowed, so it never reaches the thread running this task.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.LineUpManager;

/**
 * 请求区域详情的Runnable
 */
class LineUpCancelRunnable implements Runnable {

    private final LineUpActivity activity;

    LineUpCancelRunnable(LineUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            LineUpManager.getInstance().requestRegionDetail(LineUpActivity.serverId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
