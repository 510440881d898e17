/*
 * Stages of the server test; DelayTestDoneRunnable passes BANDWIDTH to filterServers before the
 * bandwidth pass.
 */
package cn.tellanor.client.activities;

enum ServerTestStage {
    NONE,
    DELAY,
    BANDWIDTH
};
