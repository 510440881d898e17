/*
 * Drives the in-app update. requestVersionInfo posts the installed version, channel and device id
 * to the host URL on a background task whose reply UpdateCheckCallback handles. startDownload
 * fetches the APK with FinalHttp into the cache directory and reports to DownloadCallback. State
 * is split between static fields (check task, download handler, HTTP client, download path),
 * shared by all instances, and instance fields that the callbacks and click listeners in this
 * package read and write directly. showUpdateActivity opens UpdateActivity before starting the
 * download.
 */
package cn.tellanor.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.tellanor.client.activities.UpdateActivity;
import cn.tellanor.client.activities.UpdateDialogActivity;
import cn.tellanor.shafa42.R;

import java.io.File;
import java.text.NumberFormat;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.HttpHandler;

public class UpdateManager {

	/**
	 * Static so that a new check is skipped while any instance's check is still RUNNING.
	 */
	private static HttpRequestTask checkTask;

	private static HttpHandler downloadHandler = null;

	/**
	 * Non-null while a download runs; startDownload does nothing until DownloadCallback sets it
	 * back to null on success or failure.
	 */
	static FinalHttp httpClient;

	/**
	 * 将要下载的apk缓存在本地的路径
	 */
	static String downloadPath;

	Context context;

	UpdateListener listener;

	PreferenceStore versionPrefs;

	String latestVersionName = "";

	AppDialog updateDialog;


	NumberFormat percentFormat;

	/**
	 * The "force_update" value from the last check; equal to forceUpdateCode means the update is
	 * forced.
	 */
	int forceUpdate = 0;
	/**
	 * 强制升级返回码
	 */
	final int forceUpdateCode =2;
	
	public UpdateManager(Context c, UpdateListener listener) {
		context = c;
		this.listener = listener;
		percentFormat = NumberFormat.getNumberInstance();
		percentFormat.setMaximumFractionDigits(2);

		versionPrefs = new PreferenceStore(context, "version_data");
	}

	/**
	 * Set by the dialog buttons and the automatic background download; when true, handleDismiss
	 * reports finish instead of closing a forced-update Activity.
	 */
	boolean downloadInBackground = false;
	boolean downloading = false;


	/**
	 * 取消下载
	 */
	public static void cancelDownload() {
		if (downloadHandler != null) {
			downloadHandler.stop();
			downloadHandler = null;
		}
	}

	/**
	 * 删除旧的apk.
	 */
	void deleteOldApks(File files) {
		if (files.isDirectory()) {
			String[] children = files.list();
			for (int i = 0; i < children.length; i++) {
				String fn = children[i];
				// Matches "apk" anywhere in the name, case-sensitively, not only as the extension.
				if (fn.contains("apk")) {
					new File(files, fn).delete();
				}
			}

		}
	}

	void openUpdateDialog(String desc, File apkFile) {
		Intent dialogActIntent = new Intent(context, UpdateDialogActivity.class);
		// With CLEAR_TOP, an UpdateDialogActivity already in the task is reused and the activities
		// above it are closed.
		dialogActIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		dialogActIntent.putExtra("app_detail", desc);
		dialogActIntent.putExtra("apk_file_path", apkFile.getAbsolutePath());

		context.startActivity(dialogActIntent);
	}
	

	/**
	 * 当升级对话框dismiss后调用.
	 */
	final void handleDismiss() {
		// Nothing happens once the Activity is finishing; otherwise only a forced update dismissed
		// without a background download closes it, and every other case reports finish.
		if (!((Activity) context).isFinishing()) {
			if (downloadInBackground) {
				if (listener != null) {
					listener.onFinish();
				}
			} else if (forceUpdate == forceUpdateCode) {
				((Activity) context).finish();
			} else {
				if (listener != null)
					listener.onFinish();
			}
		}
	}

	public void startDownload(final String url) {
		// 强制升级时即使是手机网络也下载，其他情况下只在非手机网络下下载
		if ((forceUpdate == forceUpdateCode || AppUtils2.getNetworkTypeOrNone(context) != NetworkType.MOBILE) && httpClient == null) {
			// E.g. ".../x/App.APK" gives "/app.apk"; a last segment without ".apk" falls back to a
			// fixed name.
			String fileName = url.substring(url.lastIndexOf("/")).toLowerCase();
			if(!fileName.contains(".apk")){
				fileName = "gloudgame.apk";
			}
			downloadPath = AppUtils.getCachePath(context) + fileName;
			httpClient = new FinalHttp();

			// The true argument asks FinalHttp to resume into an existing partial file, which is
			// why DownloadCallback handles HTTP 416.
			downloadHandler = httpClient.download(url, downloadPath, true, new DownloadCallback(this,url));
		}

	}

	public void showUpdate(String url, String version) {
		showUpdateActivity(url, version, false);
	}

	public void showUpdateActivity(String url, String version, boolean stopDownload) {
		String fileName = url.substring(url.lastIndexOf("/"));
		downloadPath = AppUtils.getCachePath(context) + fileName;
		Intent updateIntent = new Intent(context, UpdateActivity.class);
		updateIntent.putExtra("new_version", version);
		// The version name is shown only when one is given; showUpdateWithFlag passes an empty
		// one.
		updateIntent.putExtra("show_name", !"".equals(version));
		updateIntent.putExtra("can_stop_download", stopDownload);
		context.startActivity(updateIntent);
		startDownload(url);
	}

	public void showUpdateWithFlag(String url, boolean stopDownload) {
		showUpdateActivity(url, "", stopDownload);
	}

	public void checkUpdate(boolean silent) {
		requestVersionInfo(silent, false);
	}

	public void requestVersionInfo(boolean silent, boolean showUpdateOnly) {
		// One check at a time: a request is built only when no task exists or the previous one has
		// left the RUNNING state.
		if (checkTask == null || checkTask.getStatus() != AsyncTask.Status.RUNNING) {

			AjaxParams params = new AjaxParams();
			params.put("pid", AppUtils2.getChannel(context));
			params.put("ver", AppUtils.getVersionCode(context) + "");
			params.put("a", "client_ver");
			params.put("m", "Anony");
			try {
				params.put("deviceid", UserPreferences.getInstance(context).getUuid());
			} catch (Exception e) {
				e.printStackTrace();
			}
			String url = ConStantUrl.getInstance(context).getHostUrl();
			checkTask = new HttpRequestTask(context, url, params, !silent, context.getString(R.string.loading), new UpdateCheckCallback(this, silent, showUpdateOnly));
			checkTask.execute();
		}

	}
	


}
