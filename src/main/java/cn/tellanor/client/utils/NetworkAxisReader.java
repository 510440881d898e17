/*
 * A Runnable that reads /sys/class/video/axis through a cat process. For each line with more than
 * three space-separated fields, it sets AppUtils2.sIs720 from the third field. When the first two
 * fields are both under 60, it also saves the line as the 1080p or 720p display setting.
 */
package cn.tellanor.client.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

final class NetworkAxisReader implements Runnable {
	final Context context;

	NetworkAxisReader(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {
			java.lang.Process proc = Runtime.getRuntime().exec(
					"cat /sys/class/video/axis");
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(proc.getInputStream()));
			String str = new String();
			// A later matching line overrides sIs720 from an earlier one; non-numeric fields throw
			// NumberFormatException, which the IOException catch does not handle.
			while ((str = bufferedReader.readLine()) != null) {
				Logger2.log((new StringBuilder("str====>")).append(str)
						.toString());
				// For example, "0 0 1919 1079" has 1919 > 1280 and both leading fields under 60,
				// so setDisplay1080p stores the line and sIs720 becomes false.
				String[] strArr = str.split(" ");
				if (strArr.length > 3) {
					// A width above 1280 is treated as 1080p output, otherwise 720p
					if (Integer.parseInt(strArr[2]) > 1280) {
						if (Integer.parseInt(strArr[0]) < 60
								&& Integer.parseInt(strArr[1]) < 60) {
							UserPreferences.getInstance(context).setDisplay1080p(
									str);
						}
						AppUtils2.sIs720 = false;
					} else {
						if (Integer.parseInt(strArr[0]) < 60
								&& Integer.parseInt(strArr[1]) < 60) {
							UserPreferences.getInstance(context).setDisplay720p(str);
						}
						AppUtils2.sIs720 = true;
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
