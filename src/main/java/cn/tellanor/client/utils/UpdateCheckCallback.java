/*
 * Parses the version-check reply requested by UpdateManager.requestVersionInfo and decides what
 * the update flow does next. A successful reply is saved into the manager's versionPrefs
 * (descriptions, APK URL, MD5) and fields, which DownloadCallback later reads to verify and
 * present the downloaded file. When no newer version exists, cached APKs are deleted and the
 * listener is told to finish. Otherwise the update dialog is built once and, depending on
 * showDialogOnly and the force flag, shown or bypassed by a direct download. Error replies, parse
 * failures and empty replies each go to a different listener callback.
 */
package cn.tellanor.client.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.tellanor.client.activities.UpdateActivity;
import cn.tellanor.shafa42.R;

import java.io.File;

import org.json.JSONObject;

class UpdateCheckCallback implements StringCallback2 {
    final UpdateManager manager;
    /**
     * When true, the "no update" toast is suppressed.
     */
    final boolean silent;
    /**
     * When true, the dialog is built but never shown; the download starts at once and a forced
     * update goes straight to UpdateActivity.
     */
    final boolean showDialogOnly;

    UpdateCheckCallback(UpdateManager manager, boolean silent, boolean showDialogOnly) {
        this.manager = manager;
        this.silent = silent;
        this.showDialogOnly = showDialogOnly;
    }

    @Override
    public void onResult(String result) {
        // The literal text "null" counts as no reply and, like an empty one, is reported as a
        // network error.
        if (result != null && !"null".equals(result)&& !"".equals(result)) {
            try {
                Logger2.log("更新返回值 ==>" + result);
                JSONObject json = new JSONObject(result);
                // Only ret 0 is success; any other value passes the reply's "msg" and ret to
                // listener.onError.
                int ret = json.getInt("ret");
                if (ret == 0) {
                    JSONObject jsobuData = json.getJSONObject("ver");
                    JSONObject current = jsobuData.getJSONObject("current");
                    JSONObject latest = jsobuData.getJSONObject("latest");
                    String ip = jsobuData.getString("ip");
                    UserPreferences.getInstance(manager.context).setIpAddress(ip);
                    manager.latestVersionName = latest.getString("name");
                    int latest_code = latest.getInt("ver");
                    String desc = latest.getString("desc").toString();
                    String apkUrl = latest.getString("url");
                    if (latest.has("md5")) {
                        String md5 = latest.getString("md5");

                        manager.versionPrefs.putString("app_md5", md5);
                    }

                    // The description is keyed by the latest version code as text, e.g. code 42
                    // gives key "42"; the installed version's description is stored the same way
                    // below.
                    manager.versionPrefs.putString(latest_code + "", desc);
                    manager.versionPrefs.putString("app_url", apkUrl);
                    manager.forceUpdate = latest.getInt("force_update");
                    // 2 = 强制升级
                    if (manager.forceUpdate != 2) {
                        // Non-forced updates also key the description by APK URL, and
                        // DownloadCallback uses that key's presence to choose a dialog over
                        // installing directly.
                        manager.versionPrefs.putString(apkUrl, desc);
                    }
                    manager.versionPrefs.putString(AppUtils.getVersionCode(manager.context) + "", current.getString("desc"));
                    manager.versionPrefs.commit();

                    // Equal version codes count as up to date.
                    if (latest_code <= AppUtils.getVersionCode(manager.context)) {
                        if (!silent) { // 非静默检查时提示已是最新版本
                            GlToast.makeText(manager.context, R.string.no_update, Toast.LENGTH_LONG).show();
                        }

                        // deleteOldApks removes every cache entry whose name contains "apk".
                        File file = new File(AppUtils.getCachePath(manager.context));
                        // 删除旧的apk
                        manager.deleteOldApks(file);
                        if (manager.listener != null)
                            manager.listener.onFinish();
                    } else { // 有更新
                        // The dialog is created once per manager, so later checks reuse the
                        // description, URL and buttons from the first build.
                        if (manager.updateDialog == null) {
                            manager.updateDialog = new AppDialog(manager.context);

                            String cancelLable = manager.context.getString(R.string.next_update);
                            //强制升级提示退出按钮
                            if(manager.forceUpdate == manager.forceUpdateCode){
                                cancelLable = manager.context.getString(R.string.quit);
                            }

                            manager.updateDialog.showOkCancelDialog(desc, new ForceDownloadClickListener(this, apkUrl), manager.context
                                    .getString(R.string.now_update), new LaterClickListener(this),cancelLable);
                            manager.updateDialog.setOnDismissListener(new UpdateDismissListener(this));
                            manager.updateDialog.setOnKeyListener(new DialogKeyListener(manager.context));
                        }
                        if (!showDialogOnly) {
                            if (manager.forceUpdate == manager.forceUpdateCode) { // 强制升级点击升级，弹出下载窗口
                                manager.updateDialog.show();
                            } else {
                                // A non-forced update never shows the dialog: handleDismiss runs
                                // as if it had closed with a background download, so the listener
                                // finishes, and then the download starts.
                                manager.downloadInBackground = true;
                                manager.handleDismiss();
                                // 不显示更新对话框,直接后台下载.
                                String fileName = apkUrl.substring(apkUrl.lastIndexOf("/"));
                                manager.downloadPath = AppUtils.getCachePath(manager.context) + fileName;
                                manager.startDownload(apkUrl);

                            }
                        } else {
                            String fileName = apkUrl.substring(apkUrl.lastIndexOf("/"));
                            manager.downloadPath = AppUtils.getCachePath(manager.context) + fileName;
                            manager.startDownload(apkUrl);
                            if (manager.forceUpdate == manager.forceUpdateCode) {
                                Intent updateIntent = new Intent(manager.context, UpdateActivity.class);
                                updateIntent.putExtra("new_version", manager.latestVersionName);
                                manager.context.startActivity(updateIntent);
                                ((Activity) manager.context).finish();
                            }

                        }



                        // When no listener is set and a forced update's dialog was just shown, the
                        // download starts and UpdateActivity replaces this Activity at once,
                        // without waiting for a button press.
                        if (manager.listener == null && manager.updateDialog != null && !showDialogOnly && manager.forceUpdate == manager.forceUpdateCode) {
                            String fileName = apkUrl.substring(apkUrl.lastIndexOf("/"));
                            manager.downloadPath =AppUtils.getCachePath(manager.context)+fileName;
                            manager.startDownload(apkUrl);
                            if(manager.forceUpdate == manager.forceUpdateCode){
                                Intent updateIntent=new Intent(manager.context, UpdateActivity.class);
                                updateIntent.putExtra("new_version",manager.latestVersionName);
                                manager.context.startActivity(updateIntent);
                                ((Activity)manager.context).finish();
                            }
                        }

                    }

                } else {
                    if (manager.listener != null) {
                        manager.listener.onError(json.getString("msg"), ret);
                    }
                }
            } catch (Exception e) {

                // Any parse or lookup exception is reported to the listener as finished rather
                // than as an error.
                if (manager.listener != null) {
                    manager.listener.onFinish();
                }
                e.printStackTrace();
            }

        } else {
            if (manager.listener != null) {
                manager.listener.onNetworkError();
            }
        }
    }
}
