// Replacement for the afinal library (not served by Maven Central): only the members the app calls.
// What FinalBitmap.display shows while loading / on failure, the wanted size, and the completion callback.
package net.tsz.afinal.bitmap.core;

import android.graphics.Bitmap;

public class BitmapDisplayConfig {

	/** Told (on the main thread) when a display starts, finishes, or fails for the given URL. */
	public interface LoadImageComplete {
		void Loading();

		void Complete();

		void LoadBitmapFail(String url);
	}

	public int bitmapWidth;
	public int bitmapHeight;
	public Bitmap loadingBitmap;
	public Bitmap loadFailBitmap;
	public LoadImageComplete loadImageComplete;
}
