/*
 * Receives the progress and outcome of the APK download that UpdateManager.startDownload starts,
 * and writes the result back into that manager's fields. Progress and failure are broadcast under
 * the "tellanor.update.prgress" action so a screen can show them. A finished file is made
 * executable and checked against the MD5 saved by the update check. It is then handed to the
 * system installer, to UpdateManager.openUpdateDialog, or to a RestartInstallThread. On failure
 * code 416 an existing file at the manager's download path is installed the same way, and any
 * other failure deletes it.
 */
package cn.tellanor.client.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class DownloadCallback extends AjaxCallBack {
    /**
     * Manager whose httpClient, downloading flag, versionPrefs, context and downloadPath are read
     * and reset by this callback.
     */
    final UpdateManager manager;
    final String apkUrl;

    DownloadCallback(UpdateManager manager, String apkUrl) {
        super();
        this.manager = manager;
        this.apkUrl = apkUrl;
    }

    public void installDownloadedFile(File file) {
        // Clearing httpClient lets the next startDownload create a new client, since it refuses to
        // start while httpClient is non-null.
        manager.httpClient = null;
        manager.downloading = false;
        Logger2.log("onSuccess....." + file.getAbsolutePath());
        // 修改文件，增加可执行权限
        String cmd = "chmod 755 " + file.getAbsolutePath();
        try {
            Runtime.getRuntime().exec(cmd);
        } catch (RuntimeException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = manager.versionPrefs.getString("app_url", "");
        // The MD5 check runs only when this URL is the one the last check stored under "app_url"
        // and an MD5 was stored; a mismatch deletes the file and skips installing it.
        if (apkUrl.equals(url)) {
            String oldMd5 = manager.versionPrefs.getString("app_md5", "");
            if (!("".equals(oldMd5))) {
                String md5 = AppUtils2.getFileMd5(file);
                if (!(md5.equals(oldMd5))) {
                    file.delete();
                    return;
                }
            }
        }

        // The update check stores a description under the APK URL only for non-forced updates, so
        // an empty value here sends the file straight to the system installer.
        String desc = manager.versionPrefs.getString(apkUrl, "");

        if ("".equals(desc)) {

            Intent i = new Intent();
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction(android.content.Intent.ACTION_VIEW);
            i.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            manager.context.startActivity(i);

        } else {
            // The context must be an Activity here or the cast throws.
            if (((Activity) manager.context).getLocalClassName().contains(
                    "Welcome")
                    || ((Activity) manager.context).getLocalClassName()
                    .contains("StartGameActivity")) {
                // 等当前界面结束之后再打开对话框, 所以这里要一直轮训是否结束.
                new RestartInstallThread(this, file).start();
            } else {
                manager.openUpdateDialog(desc, file);
            }

        }
        super.onSuccess(file);
    }

    @Override
    public boolean isProgress() {
        return super.isProgress();
    }

    @Override
    public AjaxCallBack<File> progress(boolean progress, int rate) {
        return super.progress(progress, rate);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);

        manager.httpClient = null;
        manager.downloading = false;

        final Intent downloadingIntent = new Intent("tellanor.update.prgress");
        downloadingIntent.putExtra("update_fail", true);
        // 416 is HTTP Range Not Satisfiable; with resumable downloads it is treated as the file
        // already being complete, so the broadcast flags it and the existing file is installed
        // below.
        downloadingIntent.putExtra("download_file_exist", errorNo == 416);
        manager.context.sendBroadcast(downloadingIntent);
        Logger2.logWithTag("ZQ", apkUrl + "下载失败....." + strMsg);

        if (errorNo == 416) {
            File file = new File(manager.downloadPath);
            if (file.exists()) {
                installDownloadedFile(file);

            }
        } else {
            File file = new File(manager.downloadPath);
            if (file.exists()) {
                file.delete();
            }
        }

    }

    @Override
    public void onLoading(long count, long current) {
        manager.downloading = true;

        final Intent downloadingIntent = new Intent("tellanor.update.prgress");
        downloadingIntent.putExtra("update_fail", false);
        // Percent with at most two fraction digits, e.g. current 1024 of count 3072 gives 33.333…
        // formatted as "33.33".
        downloadingIntent.putExtra("progress", manager.percentFormat.format(((float) current / (float) count) * 100));
        manager.context.sendBroadcast(downloadingIntent);
        super.onLoading(count, current);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(Object t) {
        installDownloadedFile((File) t);
    }
}
