/*
 * Shows a full-screen menu dialog with a title and two lists that callers fill through the
 * getters, and slides its root layout in and out. The constructor stores the title, and init
 * inflates the layout, wires the back handler and loads both animations. showWithAnimation shows
 * the dialog and plays the in animation. hideWithAnimation plays the out animation, after which
 * LeftMenuAnimListener hides the root and dismisses the dialog. The root's visibility is the
 * shared state that stops either animation from being started a second time.
 */
package cn.tellanor.client.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.shafa42.R;

public class LeftMenuDialog extends Dialog{

	private Context context;
	
	private ListView dialogList;
	RelativeLayout root;
	
	private TextView titleText;
	private String title;
	/**
	 * Package-visible so the hide listener can hide it; every show also starts with it invisible.
	 */
	ListView secondList;
	
	private AnimationSet showAnim;
	private AnimationSet hideAnim;
	
	Window window;
	
	public LeftMenuDialog(Context context,String title) {
		super(context,R.style.TellanorDialog);
		// Must be set before init, which copies it into the title view.
		this.title = title;
		init(context);
	}

	@SuppressWarnings("deprecation")
	private void init(Context context) {
		this.context = context;
		
		window = getWindow();
		
		window.setGravity(Gravity.FILL);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setOnKeyListener(new DialogKeyListener(context, new LeftMenuBackHandler(
				this)));
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.layout_game_leftdialog);
		
		titleText = (TextView)findViewById(R.id.game_name_tv);
		titleText.setText(title);
		root = (RelativeLayout)findViewById(R.id.dialot_root_layout);
		
		dialogList = (ListView)findViewById(R.id.dialog_listview);
		secondList = (ListView)findViewById(R.id.second_listview);
		
		showAnim = (AnimationSet) AnimationUtils.loadAnimation(this.context, R.anim.menu_more_in);
		hideAnim = (AnimationSet) AnimationUtils.loadAnimation(this.context, R.anim.menu_more_out);
		
		hideAnim.setAnimationListener(new LeftMenuAnimListener(this));
	
	}
	
	public ListView getSecondListView() {
		return secondList;
	}
	
	public ListView getDialogListView() {
		return dialogList;
	}

	public void showWithAnimation() {
		show();
		
		if(root.getVisibility()!=View.VISIBLE) {
			root.setVisibility(View.VISIBLE);
			secondList.setVisibility(View.INVISIBLE);
			root.startAnimation(showAnim);
		}
	}


	/**
	 * Does nothing once the root is gone, so a call on a closed menu does not replay the
	 * animation.
	 */
	public void hideWithAnimation() {
		if(root.getVisibility()==View.VISIBLE) {
			root.startAnimation(hideAnim);
		}
	}
}
