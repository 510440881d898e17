// Replacement for the Obbetia sky SDK's silent installer task (com.obbetia.framework.skysdk.app.BackKeyListener),
// written from SkyAppService.installAppFromPathSlient: runs "pm install -r" on the apk on its own thread, the way
// SkyAppService.uninstallApp runs "pm uninstall".
package com.obbetia.framework.skysdk.app;

import com.obbetia.framework.skysdk.logger.Logger;

final class BackKeyListener implements Runnable {
    final SkyAppService owner;
    final String apkPath;

    BackKeyListener(SkyAppService owner, String apkPath) {
        this.owner = owner;
        this.apkPath = apkPath;
    }

    @Override
    public void run() {
        // path passed as a single argument so it cannot add options to pm
        String[] command = {"pm", "install", "-r", apkPath};
        try {
            Process process = Runtime.getRuntime().exec(command);
            process.waitFor();
        } catch (Exception e) {
            Logger.e("silent install failed: " + e);
        }
    }
}
