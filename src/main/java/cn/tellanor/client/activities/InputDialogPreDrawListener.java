package cn.tellanor.client.activities;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class InputDialogPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final GameActivity activity;
    final RelativeLayout layout;
    final ImageView topImage;
    final ImageView bottomImage;

    InputDialogPreDrawListener(GameActivity paramGameActivity, RelativeLayout paramRelativeLayout, ImageView paramImageView1, ImageView paramImageView2) {
        activity = paramGameActivity;
        layout = paramRelativeLayout;
        topImage = paramImageView1;
        bottomImage = paramImageView2;
    }

    public boolean onPreDraw() {
        layout.getViewTreeObserver().removeOnPreDrawListener(this);
        int layouth = layout.getHeight();
        ViewGroup.LayoutParams paramTop = topImage.getLayoutParams();
        ViewGroup.LayoutParams paramDown = bottomImage.getLayoutParams();
        paramTop.height = layouth;
        paramDown.height = layouth;
        topImage.setLayoutParams(paramTop);
        bottomImage.setLayoutParams(paramDown);
        return true;
    }
}
