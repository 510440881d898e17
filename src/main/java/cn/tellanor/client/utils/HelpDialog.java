/*
 * Builds a full-screen, two-page help pager entirely in the constructor. Page one's next button
 * advances the pager, and page two's buttons either open the question screen or hand off to other
 * listeners that receive this dialog. Those listeners read package-visible fields such as context
 * and viewPager, so these fields must be set before any listener fires.
 */
package cn.tellanor.client.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.tellanor.client.adapters.ViewPagerAdapter;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class HelpDialog extends Dialog {

	private Window window;
	FinalBitmap bitmapLoader;
	Context context;
	ViewPager viewPager;
	Button moreButton;
	Button startButton;
	Button openTipsButton;
	View vipTips;
	private ViewPagerAdapter pagerAdapter;
	private Button nextButton;

	public HelpDialog(Context ctx) {
		super(ctx, R.style.DialogFullScreen);
		context = ctx;
		window = getWindow();
		bitmapLoader = FinalBitmap.create(context);
		// Gravity and MATCH_PARENT are set through setLayout and again on the attributes copy, so
		// the window fills its parent.
		window.setGravity(Gravity.FILL);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.FILL;
		window.setAttributes(wlp);
		setContentView(R.layout.layout_singlegame_helpdialog);
		setOnKeyListener(new DialogKeyListener(context));

		viewPager = (ViewPager) findViewById(R.id.singlegame_help_viewpager);
		// The cast requires the pager's parent in the layout to be a LinearLayout.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
		lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
		lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
		viewPager.setLayoutParams(lp);

		List<View> list = new ArrayList<View>();
		View page1 = View.inflate(context, R.layout.layout_singlegame_help_pager1, null);
		nextButton = (Button) page1.findViewById(R.id.next_btn);
		nextButton.setOnClickListener(new NextPageClickListener(this));
		final View page2 = View.inflate(context, R.layout.layout_singlegame_help_pager2, null);
		vipTips = findViewById(R.id.optiontips_vip);
		moreButton = (Button) page2.findViewById(R.id.more_btn);
		moreButton.setOnClickListener(new MoreClickListener(this));
		startButton = (Button) page2.findViewById(R.id.start_btn);
		startButton.setOnClickListener(new DismissClickListener2(this));
		openTipsButton = (Button) page2.findViewById(R.id.opentips_btn);
		openTipsButton.setOnClickListener(new ControlPicClickListener(this));
		list.add(page1);
		list.add(page2);
		// Page order fixes the indexes: page one is item 0, so NextPageClickListener moves to page
		// two at item 1.
		pagerAdapter = new ViewPagerAdapter(list);
		viewPager.setVisibility(View.VISIBLE);
		viewPager.setAdapter(pagerAdapter);
		// Focus goes to the pager so that its key listener receives key events.
		viewPager.requestFocus();
		viewPager.setOnKeyListener(new PagerKeyListener(this));

	}

}
