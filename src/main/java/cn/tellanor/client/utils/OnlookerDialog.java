/*
 * A full-height dialog pinned to the left edge, whose content panel animates in when shown and
 * animates out before the dialog closes. The constructor inflates the layout and loads both
 * animations. showWithAnimation shows the dialog and plays the in-animation. hideWithAnimation,
 * called directly or through DialogHideCallback from the key listener, plays the out-animation,
 * and DialogAnimationListener then hides the panel and dismisses. The panel's visibility is the
 * shared state: VISIBLE means shown, and GONE means ready to animate in again.
 */
package cn.tellanor.client.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.tellanor.shafa42.R;

public class OnlookerDialog extends Dialog
{
    // ===========================================================
    // Fields
    // ===========================================================

    Window window;

    /**
     * Package-visible so DialogAnimationListener can hide it when the out-animation ends.
     */
    ListView secondListView;

    private ListView listView;

    private String gameName;

    private TextView gameNameView;
    private Context context;
    /**
     * Package-visible; its visibility records whether the panel is shown, and
     * DialogAnimationListener sets it to GONE after a hide.
     */
    LinearLayout contentLayout;
    private AnimationSet inAnimation;
    private AnimationSet outAnimation;
    private LinearLayout nameLayout;

    // ===========================================================
    // Constructors
    // ===========================================================

    public OnlookerDialog(Context context, String gameName)
    {
        super(context, R.style.onlookerDialog);
        this.gameName=gameName;
        setupWindow(context);
    }

    private void setupWindow(Context context)
    {
        this.context=context;
         window = this.getWindow();

        // The window fills the screen height from the left edge; the attributes below then offset
        // it.
        window.setGravity(Gravity.LEFT | Gravity.FILL_VERTICAL);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        LayoutParams lP = window.getAttributes();
        lP.gravity = Gravity.LEFT | Gravity.TOP;
        // Offsets are half the icon size; for example, an icon 80 px wide and 60 px high gives x =
        // 40 and y = 30.
        lP.x = context.getResources().getDimensionPixelSize(R.dimen.onlooker_icon_width) / 2;
        lP.y = context.getResources().getDimensionPixelSize(R.dimen.onlooker_icon_height) / 2;
        window.setAttributes(lP);

        // The key listener gets a callback that calls hideWithAnimation, so closing by key also
        // animates out.
        this.setOnKeyListener(new DialogKeyListener(context, new DialogHideCallback(this)));
        this.setCanceledOnTouchOutside(true);

        this.setContentView(R.layout.layout_onlookerdialog);

         nameLayout=(LinearLayout)this.findViewById(R.id.nametv_layout);

         gameNameView = (TextView) this.findViewById(R.id.gamename_tv);
        gameNameView.setText(gameName);

        contentLayout = (LinearLayout) this.findViewById(R.id.content_layout);

        listView = (ListView) this.findViewById(R.id.onlooker_listview);
        secondListView=(ListView)this.findViewById(R.id.onlooker_second_listview);

        inAnimation = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.onlooker_content_in);
        outAnimation = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.onlooker_content_out);

        // Only the out-animation has a listener, and that listener performs the dismiss, so the
        // dialog stays open until the animation finishes.
        outAnimation.setAnimationListener(new DialogAnimationListener(this));
    }

    public ListView getSecondListView() {
        return secondListView;
    }

    public ListView getListView()
    {
        return listView;
    }
    public LinearLayout getNameLayout(){

        return nameLayout;

    }

    public void showWithAnimation()
    {
        // The context must be an Activity. Showing again while already showing, or while the
        // Activity is finishing, is skipped.
        if(this.isShowing() || ((Activity)context).isFinishing()){
            return;
        }
        show();
        // The panel animates in only when it is not already visible, so a dialog shown again after
        // a completed hide replays the animation.
        if (contentLayout.getVisibility() != View.VISIBLE)
        {
            contentLayout.setVisibility(View.VISIBLE);
            secondListView.setVisibility(View.INVISIBLE);
            if (listView != null && listView.getAdapter() != null
                && listView.getAdapter().getCount() > 0)
            {
                // The selection resets to the first row, guarded so that an empty list or one
                // without an adapter is left alone.
                listView.setSelection(0);
            }
            contentLayout.startAnimation(inAnimation);
        }

    }

    public void hideWithAnimation()
    {
        // When the panel is not visible nothing runs, and the dialog is not dismissed.
        if (contentLayout.getVisibility() == View.VISIBLE)
        {
            contentLayout.startAnimation(outAnimation);
        }
    }
}
