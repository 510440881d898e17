package cn.tellanor.client.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台POST请求，返回的文本在主线程交给回调（失败时为null）
 */
public class HttpRequestTask extends AsyncTask<String, Integer, String> {

	/**
	 * 请求结束的回调
	 */
	public interface OnFinishListener {
		void onFinish(boolean success, String strJson, String showMsg);
	}

	Context context;
	AppDialog dialog;

	private final String url;
	private final AjaxParams params;
	/** 是否显示加载框 */
	private final boolean showProgress;
	private StringCallback2 callback;
	private OnFinishListener finishListener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public HttpRequestTask(Context context, String url, AjaxParams params, boolean showProgress,
			StringCallback2 callback) {
		this.context = context;
		this.url = url;
		this.params = params;
		this.showProgress = showProgress;
		this.callback = callback;
	}

	/** timeout: FinalHttp 使用自己的超时 */
	public HttpRequestTask(Context context, String url, AjaxParams params, boolean showProgress,
			StringCallback2 callback, int timeout) {
		this(context, url, params, showProgress, callback);
	}

	/** upload: 带文件的参数由 FinalHttp 以 multipart 发送 */
	public HttpRequestTask(Context context, String url, AjaxParams params, boolean showProgress,
			StringCallback2 callback, boolean upload) {
		this(context, url, params, showProgress, callback);
	}

	/** message: 加载框的提示（加载框自带“加载中”） */
	public HttpRequestTask(Context context, String url, AjaxParams params, boolean showProgress,
			String message, StringCallback2 callback) {
		this(context, url, params, showProgress, callback);
	}

	public HttpRequestTask(Context context, String url, AjaxParams params, boolean showProgress,
			OnFinishListener listener) {
		this(context, url, params, showProgress, (StringCallback2) null);
		this.finishListener = listener;
	}

	/** 把参数拼到url后面 */
	public static String buildUrl(String url, AjaxParams params) {
		return url + (url.contains("?") ? "&" : "?") + params.getParamString();
	}

	@Override
	protected void onPreExecute() {
		if (showProgress) {
			handler.post(new StartTaskRunnable(this));
			handler.post(new StopTaskRunnable(this));
		}
	}

	@Override
	protected String doInBackground(String... args) {
		Object result = new FinalHttp().postSync(url, params);
		return result == null ? null : result.toString();
	}

	@Override
	protected void onPostExecute(String result) {
		handler.post(new OuterCallRunnable(this));
		if (callback != null) {
			callback.onResult(result);
		}
		if (finishListener != null) {
			boolean success = false;
			String msg = null;
			if (result != null && !"".equals(result)) {
				try {
					JSONObject json = new JSONObject(result);
					success = json.optInt("ret", -1) == 0;
					msg = json.optString("msg", null);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			finishListener.onFinish(success, result, msg);
		}
	}

	void dismissProgress() {
		if (dialog != null) {
			dialog.hideLoading();
		}
	}
}
