// Replacement for the afinal library (not served by Maven Central): only the members the app calls.
// Loads an image from its URL off the main thread (memory cache, then disk cache under the app's
// cache dir, then HTTP), decodes it with BitmapFactory and shows it in the ImageView, or as the
// background of any other view, on the main thread.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class FinalBitmap {

	private static FinalBitmap instance;

	private final Context context;
	private final File diskDir;
	private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};
	/** The URL each view shows last: a late result for an older URL is dropped. */
	private final Map<View, String> wanted = new WeakHashMap<View, String>();
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler main = new Handler(Looper.getMainLooper());

	private FinalBitmap(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.diskDir = new File(this.context.getCacheDir(), "afinalCache");
	}

	public static synchronized FinalBitmap create(Context context) {
		if (instance == null) {
			instance = new FinalBitmap(context);
		}
		return instance;
	}

	public void display(View view, String url) {
		display(view, url, 0, 0, null, null, null);
	}

	public void display(View view, String url, BitmapDisplayConfig.LoadImageComplete complete) {
		display(view, url, 0, 0, null, null, complete);
	}

	public void display(View view, String url, int width, int height,
			BitmapDisplayConfig.LoadImageComplete complete) {
		display(view, url, width, height, null, null, complete);
	}

	public void display(View view, String url, Bitmap loading, Bitmap loadFail) {
		display(view, url, 0, 0, loading, loadFail, null);
	}

	public void display(View view, String url, Bitmap loading, Bitmap loadFail,
			BitmapDisplayConfig.LoadImageComplete complete) {
		display(view, url, 0, 0, loading, loadFail, complete);
	}

	private void display(final View view, final String url, int width, int height, Bitmap loading,
			Bitmap loadFail, BitmapDisplayConfig.LoadImageComplete complete) {
		if (view == null) {
			return;
		}
		final BitmapDisplayConfig config = new BitmapDisplayConfig();
		config.bitmapWidth = width;
		config.bitmapHeight = height;
		config.loadingBitmap = loading;
		config.loadFailBitmap = loadFail;
		config.loadImageComplete = complete;
		wanted.put(view, url);
		if (complete != null) {
			complete.Loading();
		}
		Bitmap cached = url == null ? null : memory.get(key(config, url));
		if (cached != null) {
			show(view, cached);
			if (complete != null) {
				complete.Complete();
			}
			return;
		}
		if (loading != null) {
			show(view, loading);
		}
		if (url == null || url.length() == 0) {
			finish(view, url, null, config);
			return;
		}
		executor.execute(new Runnable() {
			public void run() {
				Bitmap bitmap = null;
				try {
					bitmap = load(url, config);
				} catch (IOException e) {
					e.printStackTrace();
				}
				final Bitmap result = bitmap;
				main.post(new Runnable() {
					public void run() {
						finish(view, url, result, config);
					}
				});
			}
		});
	}

	private void finish(View view, String url, Bitmap bitmap, BitmapDisplayConfig config) {
		String last = wanted.get(view);
		if (last == null ? url != null : !last.equals(url)) {
			return;
		}
		if (bitmap != null) {
			memory.put(key(config, url), bitmap);
			show(view, bitmap);
			if (config.loadImageComplete != null) {
				config.loadImageComplete.Complete();
			}
		} else {
			if (config.loadFailBitmap != null) {
				show(view, config.loadFailBitmap);
			}
			if (config.loadImageComplete != null) {
				config.loadImageComplete.LoadBitmapFail(url);
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void show(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
		}
	}

	private static String key(BitmapDisplayConfig config, String url) {
		return config.bitmapWidth + "x" + config.bitmapHeight + ":" + url;
	}

	/** Bytes from the disk cache, else from the URL (then kept on disk); decoded to the wanted size. */
	private Bitmap load(String url, BitmapDisplayConfig config) throws IOException {
		File file = new File(diskDir, Integer.toHexString(url.hashCode()) + "_" + url.length());
		byte[] data;
		if (file.exists()) {
			data = read(new FileInputStream(file));
		} else {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(30 * 1000);
			try {
				if (conn.getResponseCode() >= 300) {
					return null;
				}
				data = read(conn.getInputStream());
			} finally {
				conn.disconnect();
			}
			diskDir.mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (config.bitmapWidth > 0 && config.bitmapHeight > 0) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			int sample = 1;
			while (options.outWidth / (sample * 2) >= config.bitmapWidth
					&& options.outHeight / (sample * 2) >= config.bitmapHeight) {
				sample *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	private static byte[] read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				bytes.write(buf, 0, n);
			}
			return bytes.toByteArray();
		} finally {
			in.close();
		}
	}

	/** Empties the memory cache and deletes the disk cache. */
	public void clearCache() {
		memory.evictAll();
		File[] files = diskDir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}
}
