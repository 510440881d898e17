/*
 * Stops the game session through mStartGameUtils1, forced or not as given, then stops and releases
 * the activity's audio player.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.Logger2;

class StopGameTask implements Runnable {
    final GameActivity activity;
    final boolean force;

    StopGameTask(GameActivity paramGameActivity, boolean paramBoolean) {
        activity = paramGameActivity;
        force = paramBoolean;
    }

    public void run() {
        // Blocks until the stop call returns or its 300000 timeout passes; the log lines after it
        // are written either way.
        activity.mStartGameUtils1.stop(force, 300000);
        Logger2.info(GameActivity.AppName, "stop game succeeded. ");
        Logger2.info(GameActivity.AppName, "video decoder stopped. ");
        if (activity.m_AudioPlayer != null) {
            // If stop throws IllegalStateException, release is skipped, but the field is still set
            // to null.
            try {
                activity.m_AudioPlayer.stop();
                activity.m_AudioPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            activity.m_AudioPlayer = null;
        }
        Logger2.info(GameActivity.AppName, "audio player stopped. ");
    }
}
