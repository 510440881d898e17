package cn.tellanor.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

public class UserIconView extends LinearLayout{

    public UserIconView(Context context) {
        super(context);
        initView(context);
    }

    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public UserIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public RoundImageView getmUserIcon() {
        return mUserIcon;
    }

    public void setmUserIcon(RoundImageView mUserIcon) {
        this.mUserIcon = mUserIcon;
    }

    private RoundImageView mUserIcon;

    public void initView(Context context) {
        View iconLayout = View.inflate(context, R.layout.layout_usericon, null);
        mUserIcon = (RoundImageView)iconLayout.findViewById(R.id.user_icon);
        if (!UserPreferences.getInstance(context).isVipExpire())
            setBackgroundResource(R.drawable.svip_bk);
        else if (!UserPreferences.getInstance(context).isVipExpired())
            setBackgroundResource(R.drawable.vip_bk);
        else
            setBackgroundResource(R.drawable.normal_bk);
        addView(iconLayout);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        invalidate();
    }
}
