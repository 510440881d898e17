/*
 * Waits on its own thread for the manager's activity to finish, then opens the update dialog for
 * an already downloaded APK with its stored description.
 */
package cn.tellanor.client.utils;

import android.app.Activity;

import java.io.File;

class RestartInstallThread extends Thread {
    final DownloadCallback owner;
    final File apkFile;

    RestartInstallThread(DownloadCallback owner, File apkFile) {
        super();
        this.owner = owner;
        this.apkFile = apkFile;
    }

    @Override
    public void run() {
        // Spins without sleeping until the activity finishes; the cast requires the manager's
        // context to be an Activity.
        while (!((Activity) owner.manager.context).isFinishing()) {}

        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String desc = owner.manager.versionPrefs.getString(owner.apkUrl, "");
        owner.manager.openUpdateDialog(desc, apkFile);
    }
}
