/*
 * Shows a full-screen single-game menu with one list that callers fill through getListView, and
 * slides its root layout in and out. init inflates the layout, wires the back handler to the
 * animated hide, and loads the in and out animations. showWithAnimation shows the dialog and then
 * animates the root in. hideWithAnimation animates the root out, after which
 * SingleGameLeftAnimListener hides the root and dismisses the dialog.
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

import cn.tellanor.shafa42.R;

public class SingleGameLeftDialog extends Dialog{

	private Context context;
	
	private ListView listView;
	RelativeLayout root;
	
	private AnimationSet showAnim;
	private AnimationSet hideAnim;
	
	Window window;
	
	public SingleGameLeftDialog(Context context) {
		super(context,R.style.TellanorDialog);
		
		init(context);
	}

	@SuppressWarnings("deprecation")
	private void init(Context context) {
		this.context = context;
		
		window = getWindow();
		
		window.setGravity(Gravity.FILL);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setOnKeyListener(new DialogKeyListener(context, new SingleGameLeftBackHandler(
				this)));
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.layout_singlegame_leftdialog);
		
		root = (RelativeLayout)findViewById(R.id.dialot_root_layout);
		listView = (ListView)findViewById(R.id.dialog_listview);
		
		// Both resources must define animation sets, or these casts throw ClassCastException.
		showAnim = (AnimationSet) AnimationUtils.loadAnimation(this.context, R.anim.menu_more_in);
		hideAnim = (AnimationSet) AnimationUtils.loadAnimation(this.context, R.anim.menu_more_out);
		
		hideAnim.setAnimationListener(new SingleGameLeftAnimListener(this));
	
	}
	
	public ListView getListView() {
		return listView;
	}
	

	public void showWithAnimation() {
		show();
		
		// Skips the animation when the root is already visible, so a second call only shows the
		// dialog again.
		if(root.getVisibility()!=View.VISIBLE) {
			root.setVisibility(View.VISIBLE);
			root.startAnimation(showAnim);
		}
	}


	public void hideWithAnimation() {
		if(root.getVisibility()==View.VISIBLE) {
			root.startAnimation(hideAnim);
		}
	}
}
