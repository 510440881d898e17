/*
 * Shows HTML-formatted game details in a full-width dialog pinned to the bottom of the screen,
 * with its content panel animated in and out. The constructor stores the HTML, and init builds the
 * window, key listener, views and both animations. showWithAnimation shows the dialog and plays
 * the show animation. hideWithAnimation plays the hide animation, and its GameDetailAnimListener
 * hides the panel and dismisses the dialog when it ends. The panel's visibility is the shared
 * state that stops either animation from being started a second time.
 */
package cn.tellanor.client.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.shafa42.R;

public class GameDetailDialog extends Dialog{

	private Context context;
	
	RelativeLayout detailLayout;
	private TextView detailText;
	
	private String detailHtml;
	
	private AnimationSet showAnim;
	private AnimationSet hideAnim;
	
	Window window;
	
	public GameDetailDialog(Context context,String html) {
		super(context,R.style.TellanorDialog);
		
		// Must be set before init, which renders this HTML into the text view.
		detailHtml = html;
		
		init(context);
	}

	@SuppressWarnings("deprecation")
	private void init(Context context) {
		this.context = context;
		
		window = getWindow();
		
		setOnKeyListener(new DialogKeyListener(context, new GameDetailBackHandler(this)));
		
		window.setGravity(Gravity.FILL);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		WindowManager.LayoutParams lp = window.getAttributes();
		// Replaces the FILL gravity set above, so the full-width window sits at the bottom edge.
		lp.gravity = Gravity.FILL_HORIZONTAL|Gravity.BOTTOM;
		window.setAttributes(lp);
		
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.layout_singlegame_detail_dialog);
		
		detailLayout = (RelativeLayout)findViewById(R.id.singlegame_detail_layout);
		
		detailText = (TextView)findViewById(R.id.game_detail_tv);
		detailText.setText(Html.fromHtml(detailHtml));
		
		// The casts require both resources to define animation sets; otherwise init throws
		// ClassCastException.
		showAnim = (AnimationSet) AnimationUtils.loadAnimation(this.context, 
				R.anim.single_gamedetail_dialog_down);
		hideAnim = (AnimationSet) AnimationUtils.loadAnimation(this.context, R.anim.single_gamedetail_dialog_up);
		
		hideAnim.setAnimationListener(new GameDetailAnimListener(this));
	
	}

	public void showWithAnimation() {
		show();
		
		if(detailLayout.getVisibility()!=View.VISIBLE) {
			detailLayout.setVisibility(View.VISIBLE);
			detailLayout.startAnimation(showAnim);
		}
	}


	public void hideWithAnimation() {
		// Does nothing once the panel is gone, so the dialog is only dismissed while the panel is
		// visible.
		if(detailLayout.getVisibility()==View.VISIBLE) {
			detailLayout.startAnimation(hideAnim);
		}
	}
}
