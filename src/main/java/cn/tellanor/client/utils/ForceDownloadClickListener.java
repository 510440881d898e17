/*
 * Handles the "update now" button of the update dialog by marking the download as background and
 * starting it through the owning manager. For a forced update it also replaces the current
 * Activity with UpdateActivity, and it then dismisses the dialog.
 */
package cn.tellanor.client.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.tellanor.client.activities.UpdateActivity;

class ForceDownloadClickListener implements android.view.View.OnClickListener {
    final UpdateCheckCallback owner;
    final String apkUrl;

    ForceDownloadClickListener(UpdateCheckCallback owner, String apkUrl) {
        this.owner = owner;
        this.apkUrl = apkUrl;
    }

    @Override
    public void onClick(View view) {
        owner.manager.downloadInBackground = true;
        // The substring keeps the leading "/", so ".../a/b.apk" gives "/b.apk"; startDownload
        // overwrites downloadPath when it does start a download.
        String fileName = apkUrl.substring(apkUrl.lastIndexOf("/"));
        owner.manager.downloadPath = AppUtils.getCachePath(owner.manager.context) + fileName;
        owner.manager.startDownload(apkUrl);
        // 2 = 强制升级
        if (owner.manager.forceUpdate == owner.manager.forceUpdateCode) {
            Logger2.log("强制下载接着跑");
            Intent updateIntent = new Intent(owner.manager.context, UpdateActivity.class);
            updateIntent.putExtra("new_version", owner.manager.latestVersionName);
            owner.manager.context.startActivity(updateIntent);
            ((Activity) owner.manager.context).finish();

        } else {
            Logger2.log("非强制下载接着跑");
        }
        owner.manager.updateDialog.dismiss();

    }
}
