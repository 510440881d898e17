// Replacement for the afinal library (not served by Maven Central): only the members the app calls.
// Real HTTP with HttpURLConnection: getSync/postSync answer the reply text (null on failure);
// get/post/download run on a worker thread and call their AjaxCallBack on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.HttpHandler;

public class FinalHttp {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static final String BOUNDARY = "----afinal" + Long.toHexString(System.nanoTime());

	private static final int CONNECT_TIMEOUT = 10 * 1000;
	private static final int READ_TIMEOUT = 30 * 1000;

	/** Thrown for an HTTP status of 300 and above; its code goes to onFailure as errorNo. */
	static class StatusException extends IOException {
		final int code;

		StatusException(int code, String msg) {
			super(code + " " + msg);
			this.code = code;
		}
	}

	public Object getSync(String url, AjaxParams params) {
		try {
			return request(url, params, false);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Object postSync(String url, AjaxParams params) {
		try {
			return request(url, params, true);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public HttpHandler<Object> get(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		return send(url, params, false, callBack);
	}

	public HttpHandler<Object> post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		return send(url, params, true, callBack);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private HttpHandler<Object> send(final String url, final AjaxParams params, final boolean post,
			final AjaxCallBack callBack) {
		final HttpHandler<Object> handler = new HttpHandler<Object>();
		onMain(handler, callBack, 0, null, null, 0, 0);
		EXECUTOR.execute(new Runnable() {
			public void run() {
				try {
					String text = request(url, params, post);
					onMain(handler, callBack, 1, text, null, 0, 0);
				} catch (IOException e) {
					onMain(handler, callBack, 2, null, e, 0, 0);
				}
			}
		});
		return handler;
	}

	/** Downloads url into target; with resume an existing file is continued by a Range request. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public HttpHandler<File> download(final String url, final String target, final boolean resume,
			final AjaxCallBack<File> callBack) {
		final HttpHandler<File> handler = new HttpHandler<File>();
		onMain(handler, (AjaxCallBack) callBack, 0, null, null, 0, 0);
		EXECUTOR.execute(new Runnable() {
			public void run() {
				HttpURLConnection conn = null;
				try {
					File file = new File(target);
					if (file.getParentFile() != null) {
						file.getParentFile().mkdirs();
					}
					long have = resume && file.exists() ? file.length() : 0;
					conn = open(url);
					if (have > 0) {
						conn.setRequestProperty("Range", "bytes=" + have + "-");
					}
					int code = conn.getResponseCode();
					if (code >= 300) {
						throw new StatusException(code, conn.getResponseMessage());
					}
					boolean append = have > 0 && code == HttpURLConnection.HTTP_PARTIAL;
					long current = append ? have : 0;
					long length = conn.getContentLength();
					long total = length < 0 ? -1 : length + current;
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file, append);
					try {
						byte[] buf = new byte[8192];
						long last = 0;
						int n;
						while ((n = in.read(buf)) != -1) {
							if (handler.isStop()) {
								return;
							}
							out.write(buf, 0, n);
							current += n;
							long now = SystemClock.uptimeMillis();
							if (callBack.isProgress() && now - last >= callBack.getRate()) {
								last = now;
								onMain(handler, (AjaxCallBack) callBack, 3, null, null, total, current);
							}
						}
					} finally {
						out.close();
						in.close();
					}
					if (callBack.isProgress()) {
						onMain(handler, (AjaxCallBack) callBack, 3, null, null, total < 0 ? current : total, current);
					}
					onMain(handler, (AjaxCallBack) callBack, 1, file, null, 0, 0);
				} catch (IOException e) {
					onMain(handler, (AjaxCallBack) callBack, 2, null, e, 0, 0);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
		return handler;
	}

	/** what: 0 start, 1 success, 2 failure, 3 loading. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void onMain(final HttpHandler<?> handler, final AjaxCallBack callBack, final int what,
			final Object result, final IOException error, final long count, final long current) {
		if (callBack == null) {
			return;
		}
		MAIN.post(new Runnable() {
			public void run() {
				if (handler.isStop()) {
					return;
				}
				switch (what) {
				case 0:
					callBack.onStart();
					break;
				case 1:
					callBack.onSuccess(result);
					break;
				case 2:
					int code = error instanceof StatusException ? ((StatusException) error).code : 0;
					callBack.onFailure(error, code, error.getMessage());
					break;
				default:
					callBack.onLoading(count, current);
				}
			}
		});
	}

	private HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		return conn;
	}

	private String request(String url, AjaxParams params, boolean post) throws IOException {
		String query = params == null ? "" : params.getParamString();
		HttpURLConnection conn;
		if (!post) {
			conn = open(query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query);
		} else {
			conn = open(url);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			boolean multipart = params != null && !params.getFileParams().isEmpty();
			conn.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + BOUNDARY
					: "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			try {
				if (multipart) {
					writeMultipart(out, params);
				} else {
					out.write(query.getBytes("UTF-8"));
				}
			} finally {
				out.close();
			}
		}
		try {
			int code = conn.getResponseCode();
			if (code >= 300) {
				throw new StatusException(code, conn.getResponseMessage());
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					bytes.write(buf, 0, n);
				}
				return bytes.toString("UTF-8");
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	private static void writeMultipart(OutputStream out, AjaxParams params) throws IOException {
		for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
		}
		for (Map.Entry<String, File> e : params.getFileParams().entrySet()) {
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"; filename=\"" + e.getValue().getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(e.getValue());
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
			}
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
	}
}
