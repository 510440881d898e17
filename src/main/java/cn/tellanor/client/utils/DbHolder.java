/*
 * Holds one FinalDb for the process, created lazily on first use, named server_db with version 10
 * and DbUpgradeListener attached.
 */
package cn.tellanor.client.utils;

import android.content.Context;

import net.tsz.afinal.FinalDb;

public class DbHolder {

	private static FinalDb instance;

	/**
	 * Only the context from the first call is used. Once instance exists, later contexts are
	 * ignored.
	 */
	public static FinalDb getInstance(Context context) {
		if (instance == null) {
			initDb(context);
		}
		return instance;
	}

	public static void initDb(Context context) {
		// The null check makes repeat calls do nothing.
		if (instance == null) {
			FinalDb.DaoConfig configDb = new FinalDb.DaoConfig();
			configDb.setContext(context);
			configDb.setDbVersion(10);
			configDb.setDbName("server_db");
			configDb.setDebug(false);
			configDb.setDbUpdateListener(new DbUpgradeListener());
			instance = FinalDb.create(configDb);
		}
	}

}
