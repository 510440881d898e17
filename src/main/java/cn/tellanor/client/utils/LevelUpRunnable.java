/*
 * Opens LevelUpActivity from the LineUpManager's context and passes the message as an extra, which
 * the activity must read back under this same key.
 */
package cn.tellanor.client.utils;

import android.content.Intent;

import cn.tellanor.client.activities.LevelUpActivity;

class LevelUpRunnable implements Runnable {

	final LineUpManager lum;
	final String message;

	LevelUpRunnable(LineUpManager lum, String message) {

		this.lum = lum;
		this.message = message;

	}

	@Override
	public void run() {

		Intent needUpgradeIntent = new Intent(lum.context,
				LevelUpActivity.class);

		needUpgradeIntent.putExtra("cn.tellanor.client.activities.LevelUpActivity.msg", message);

		lum.context.startActivity(needUpgradeIntent);

	}

}
