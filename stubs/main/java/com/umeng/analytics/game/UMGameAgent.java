// Stand-in for Umeng game analytics (com.umeng.analytics.game.UMGameAgent), written from its callers. Analytics
// stand-in: levels, purchases, payments and bonuses that the app reports are written to the log (as
// MobclickAgent does) and sent nowhere.
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent extends MobclickAgent {

	public static void init(Context context) {
		record("init " + context.getPackageName());
	}

	public static void setPlayerLevel(int level) {
		record("player level " + level);
	}

	public static void startLevel(String level) {
		record("start level " + level);
	}

	public static void finishLevel(String level) {
		record("finish level " + level);
	}

	public static void buy(String item, int number, double price) {
		record("buy " + item + " x" + number + " for " + price);
	}

	public static void pay(double money, double coin, int source) {
		record("pay " + money + " for " + coin + " coins, source " + source);
	}

	public static void bonus(double coin, int trigger) {
		record("bonus " + coin + " coins, trigger " + trigger);
	}
}
