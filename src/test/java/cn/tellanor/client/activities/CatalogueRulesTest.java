package cn.tellanor.client.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import cn.tellanor.client.JobTestBase;
import cn.tellanor.client.utils.WebJsBridge;
import cn.tellanor.client.view.GameListGallery;
import cn.tellanor.client.view.GameListView;
import cn.tellanor.shafa42.R;
import cn.tellanor.stubs.Host;

/** The checks and branches that jobs 20-27 rest on. */
public class CatalogueRulesTest extends JobTestBase {

	static final String PHONE = "13800000021", PWD = "secret21";

	boolean sent(String action) {
		synchronized (api.requests) {
			return api.requests.stream().anyMatch(p -> action.equals(p.get("a")));
		}
	}

	WebJsBridge activityPage(MainActivityN main) throws Exception {
		CatalogueJobsTest.nextBanner(main, 2);
		CatalogueJobsTest.clickBanner(main);
		WebViewActivity web = next(main);
		return (WebJsBridge) Shadows.shadowOf((WebView) web.findViewById(R.id.webView1)).getJavascriptInterface("android");
	}

	/** Nothing played yet: the history row holds placeholders that only say so. */
	@Test
	public void noPlayedGameYet() throws Exception {
		MainActivityN main = (MainActivityN) launchLoggedIn(PHONE, PWD);
		CatalogueJobsTest.clickItem(main.historyGallery, main.historyGallery.getSelectedItemPosition());
		assertEquals("暂无最近玩过的游戏", toast());
		assertNull(Shadows.shadowOf(main).getNextStartedActivity());
	}

	/** No recommendations: their row stays hidden, also when the next start shows the cached empty list. */
	@Test
	public void noRecommendations() throws Exception {
		api.data.put("recommends", new JSONArray());
		launchLoggedIn(PHONE, PWD);
		MainActivityN main = next(launch());
		assertEquals(View.GONE, main.findViewById(R.id.recommand).getVisibility());
	}

	/** A category-2 game is queued for at once, which needs a chosen server first. */
	@Test
	public void directGameNeedsServerChosen() throws Exception {
		MainActivityN main = (MainActivityN) launchLoggedIn(PHONE, PWD);
		CatalogueJobsTest.onWifi();
		CatalogueJobsTest.clickItem(main.gameTypeGrid, 1);
		GameListView view = (GameListView) ((android.view.ViewGroup) main.gameListDialog.findViewById(android.R.id.content)).getChildAt(0);
		GameListGallery gallery = (GameListGallery) view.getmAdapter().getmViews().get(1);
		CatalogueJobsTest.clickItem(gallery, 0);
		assertEquals("请先选择服务器", toast());
		Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(SelectServerActivity.class.getName(), intent.getComponent().getClassName());
	}

	/** Too few coins: the package is not bought, the user is offered a top-up instead. */
	@Test
	public void packageNeedsEnoughCoins() throws Exception {
		MainActivityN main = (MainActivityN) launchLoggedIn(PHONE, PWD);
		CatalogueJobsTest.nextBanner(main, 1);
		CatalogueJobsTest.clickBanner(main);
		PackageActivity pack = next(main);
		click(pack, R.id.buy_package_btn);
		ListView points = (ListView) pack.popupHelper.getPopupWindow().getContentView().findViewById(R.id.popwindows_listview);
		CatalogueJobsTest.clickItem(points, 0);
		click(pack.appDialog.findViewById(R.id.use_coin_buy_btn));
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.no_money_btn) != null);
		assertTrue(!sent("purchase"));
		assertEquals(0, account(PHONE).getIntValue("coin"));
	}

	/** The page's exchange call checks the code's length, and the server refuses an unknown code. */
	@Test
	public void pageExchangeRejectsBadCodes() throws Exception {
		WebJsBridge bridge = activityPage((MainActivityN) launchLoggedIn(PHONE, PWD));
		bridge.Exchange("1234");
		Host.settle(500);
		assertEquals("充值卡卡号长度不正确", toast());
		assertTrue(!sent("use_card"));
		bridge.Exchange("TELLANOR99999999");
		Host.settle(1500);
		assertTrue(toast().startsWith("兑换码无效"));
		assertEquals(0, account(PHONE).getIntValue("coin"));
	}

	/** An app that is already installed is launched instead of downloaded. */
	@Test
	public void installedAppIsLaunched() throws Exception {
		WebJsBridge bridge = activityPage((MainActivityN) launchLoggedIn(PHONE, PWD));
		ShadowPackageManager pm = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = "com.other.game";
		pm.installPackage(info);
		ComponentName main = new ComponentName("com.other.game", "com.other.game.Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, filter);
		bridge.DownLoadApk("http://com.other.game@" + api.host() + "/other.apk", "1.0");
		Intent started = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.other.game", started.getComponent().getPackageName());
	}
}
