/*
 * Writes the latest round-trip time, the game's video bitrate and a level value into the network
 * status text view.
 */
package cn.tellanor.client.activities;

class NetStatusUpdater implements Runnable {
    final GameActivity activity;
    final int bitLevel;
    final int rtt;

    NetStatusUpdater(GameActivity gameActivity, int rtt, int bitLevel) {
        this.activity = gameActivity;
        this.rtt = rtt;
        this.bitLevel = bitLevel;
    }

    public void run() {
        if (this.activity.mNetStatusTv != null) {
            // For rtt 40 and bitLevel 2 the text reads "40ms ", then the bitrate, then " D:2",
            // each on its own line.
            this.activity.mNetStatusTv.setText(new StringBuilder(String.valueOf(this.rtt)).append("ms \n").append(GameActivity.m_GameInfo.video_bitrate).append("\n").append(" D:").append(this.bitLevel).toString());
        }
    }
}
