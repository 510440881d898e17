package cn.tellanor.client.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import cn.tellanor.client.JobTestBase;
import cn.tellanor.client.view.GameListView;
import cn.tellanor.client.wxapi.CipherHelper;
import cn.tellanor.shafa42.R;
import cn.tellanor.stubs.Host;

/** The ways in from the start, walked by touch on a phone of 360 by 740 dp with real graphics: each
 * control is touched at its centre, so one that is 0 px, off the screen or covered fails the walk.
 * A picture of each screen touched goes to target/phone-walk. */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest extends JobTestBase {

	static final String PHONE = "13800000001";

	@Test
	public void signInThenUserCentreWalletAndACategorysGames() throws Exception {
		api.addAccount(PHONE, CipherHelper.encode("secret1".getBytes()));
		Activity welcome = launch();
		swipe(welcome.getWindow().getDecorView()); // the guide's two pages
		swipe(welcome.getWindow().getDecorView());
		touch(welcome.findViewById(R.id.welcome_login_btn));
		LoginActivity login = next(welcome);

		type(login, R.id.account_etx, PHONE);
		type(login, R.id.pwd_etx, "wrong");
		touch(login.findViewById(R.id.login_btn));
		Dialog message = ShadowDialog.getLatestDialog();
		touch(message.findViewById(R.id.ok_btn));
		assertTrue(!message.isShowing());
		type(login, R.id.pwd_etx, "secret1");
		touch(login.findViewById(R.id.login_btn));
		MainActivityN home = next(login);

		touch(((ViewGroup) home.findViewById(R.id.game_type_gridview)).getChildAt(0));
		assertTrue(home.gameListDialog.isShowing());
		GameListView list = (GameListView) ((ViewGroup) home.gameListDialog.findViewById(android.R.id.content)).getChildAt(0);
		touch(((ViewGroup) list.getmAdapter().getmViews().get(0)).getChildAt(0));
		assertEquals(GameDetailActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		tap(home.gameListDialog.getWindow().getDecorView(), 100, -20); // a touch above the list closes it
		assertTrue(!home.gameListDialog.isShowing());

		touch(home.findViewById(R.id.user_info_layout));
		UserSetActivity user = next(home);
		touch(((ViewGroup) user.findViewById(R.id.indicator)).getChildAt(1));
		assertEquals(1, ((ViewPager) user.findViewById(R.id.vPager)).getCurrentItem());
		touch(user.findViewById(R.id.account_rechargeable_layout));
		assertEquals(RechargeableActivity.class, next(user).getClass());
	}

	/** Touches the view at its centre, once the screen has drawn its frame, as a finger does. */
	void touch(View view) throws Exception {
		View root = view.getRootView();
		frame(root);
		keep(frame(root)); // the frame after the one that ended a scroll, such as a pager's
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
		assertTrue(name + " is not shown", view.isShown());
		assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		assertTrue(name + " is off the screen", x < root.getResources().getDisplayMetrics().widthPixels
				&& y < root.getResources().getDisplayMetrics().heightPixels && x >= 0 && y >= 0);
		view.getLocationInWindow(at);
		tap(root, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
	}

	/** A finger's tap at this point of the window. */
	static void tap(View root, float x, float y) throws Exception {
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
		Host.settle(1500);
	}

	/** A finger's swipe from right to left across the screen. */
	void swipe(View root) throws Exception {
		frame(root);
		long t = SystemClock.uptimeMillis();
		float y = root.getHeight() / 2f, from = root.getWidth() - 20, to = 20;
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 10; i++)
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, to, y, 0));
		Host.settle(1500);
	}

	/** Draws the screen's frame: scrolls and pagers move on in draw, as on a device. */
	static Bitmap frame(View root) {
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		return picture;
	}

	static int shots;

	/** Keeps the picture of a screen that the walk touches. */
	static void keep(Bitmap picture) throws Exception {
		java.io.File dir = new java.io.File("target/phone-walk");
		dir.mkdirs();
		try (java.io.OutputStream out = new java.io.FileOutputStream(new java.io.File(dir, String.format("%02d.png", shots++)))) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
