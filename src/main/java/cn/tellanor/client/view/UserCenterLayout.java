package cn.tellanor.client.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ListViewMeasureUtils;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import java.util.Random;

import net.tsz.afinal.FinalBitmap;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class UserCenterLayout extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener,ShadowCallBack {
    private String TAG = "SettingLayout";

    ImageView[] shadowBackgrounds = new ImageView[5];

    private FrameLayout[] frameLayoutViews = new FrameLayout[5];

    View[] mViews = new View[5];

    private OnClickListener onClickListener;

    private OnFocusChangeListener onFocusChangeListener;

    private TextView mUnbindTv;

    private TextView mMessageUnReadTv;

    RoundImageView mUserIcon;

    ImageView mUserIconFocuse;

    private TextView mUserLevelTv;

    private TextView mUserNameTv;

    private TextView mUserIDTv;

    private TextView mVipDeadTime;

    private TextView extTv;

    private ProgressBar mLevelProgress;

    FinalBitmap fb;


    private Drawable mVipDrawable;


    private Drawable mSvipDrawable;


    private Context context;

    ScaleAnimEffect animEffect;
    
    private ImageView whiteBorder;

    public UserCenterLayout(Context context) {
        super(context);
        this.context = context;
        animEffect = new ScaleAnimEffect();
        width = ListViewMeasureUtils.dpToPx(this.context, 247);
        height = ListViewMeasureUtils.dpToPx(this.context, 357);
        mVipDrawable = getResources().getDrawable(R.drawable.vip_name_icon);
        mVipDrawable.setBounds(0, 0, this.getResources().getDimensionPixelSize(R.dimen.vip_name_icon_width),this.getResources().getDimensionPixelSize(R.dimen.vip_name_icon_height));
        mSvipDrawable = getResources().getDrawable(R.drawable.svip_name_icon);
        mSvipDrawable.setBounds(0, 0, this.getResources().getDimensionPixelSize(R.dimen.vip_name_icon_width),this.getResources().getDimensionPixelSize(R.dimen.vip_name_icon_height));
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.LEFT);
        setOrientation(LinearLayout.VERTICAL);
        if(AppUtils2.isGalaBox(context)) {
            addView(LayoutInflater.from(this.context).inflate(R.layout.layout_galazuser_center, null));
            shadowBackgrounds = new ImageView[4];
            frameLayoutViews = new FrameLayout[4];
            mViews= new View[4];
        } else {
            addView(LayoutInflater.from(this.context).inflate(R.layout.layout_user_center, null));
        }
        initView();
    }

    private int randomTemp = -1;
    private int createRandom(int max){
        Random random = new Random();
        int num = random.nextInt(max);
        while(num == randomTemp){
            num = random.nextInt(max);
        }
        randomTemp = num;
        return num;
    }

    int mFocusPostion = 0;
    float x = 0, y = 0;

    int width = 0, height = 0;

    private int mCurrentFocusPostion=-1;

    Handler handler = new UserCenterHandler(this);

    private String mFirestFlag = null;
    final void flyWhiteBorder(int width2, int height2, float x2, float y2){
        if(whiteBorder != null){
            whiteBorder.setVisibility(VISIBLE);
            int width = whiteBorder.getWidth(),height = whiteBorder.getHeight();
            if(width==0 || height == 0){
                width = 1;
                height = 1;
            }
            ViewPropertyAnimator alphaBy = whiteBorder.animate();
            alphaBy.setDuration(150);
            alphaBy.scaleX((float)((width2*1.105)/(float)width)).scaleY((float)((height2*1.105)/(float)height)).x(x2).y(y2);
            alphaBy.start();
    }
    }
    /**
     * 失去焦点动画效果
     */
    private void showLooseFocusAinimation(int pos) {
        if((pos==0)&&(mUserIcon.isFocused()||mUserNameTv.isFocused()))
            return;
        shadowBackgrounds[pos].setVisibility(View.GONE);
        animEffect.setAttributs(1.105f, 1.0f, 1.105f, 1.0f, 100);
        Animation animation = animEffect.createAnimation();
        animation.setAnimationListener(new LooseFocusAnimListener2(this,pos));
        mViews[pos].startAnimation(animation);
    }

    private void showOnFocusAnimation(int pos) {
        if(pos==0&&(shadowBackgrounds[pos].getVisibility() == VISIBLE))
            return;
        this.mFocusPostion = pos;

        frameLayoutViews[pos].bringToFront();

        animEffect.setAttributs(1.0f, 1.105f, 1.0f, 1.105f, 100);
        Animation animation = animEffect.createAnimation();
        animation.setAnimationListener(new OnFocusAnimListener(this,pos));
        mViews[pos].startAnimation(animation);
    }

    private void showOnFocusAnimation1(int pos) {
        this.mFocusPostion = pos;

        frameLayoutViews[pos].bringToFront();

        animEffect.setAttributs(1.105f, 1.105f, 1.105f, 1.105f, 0);
        Animation animation = animEffect.createAnimation();
        animation.setAnimationListener(new FocusBringAnimListener(this));
        mViews[pos].startAnimation(animation);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void initListener() {

    }

    public void initListener(OnClickListener l) {
        this.onClickListener = l;
    }


    public void initListener(OnFocusChangeListener l) {
        this.onFocusChangeListener = l;
    }

    @Override
    public void initView() {
        mUserIconFocuse = (ImageView)findViewById(R.id.usericon_focuse_icon);
        mUserIconFocuse.setFocusable(false);
        mUserIconFocuse.setVisibility(VISIBLE);
        mUserIconFocuse.setVisibility(GONE);
        mMessageUnReadTv = (TextView) findViewById(R.id.message_num_tv);
        mVipDeadTime = (TextView) findViewById(R.id.vip_privilege_tv);
        extTv = (TextView) findViewById(R.id.exp_tv);
        mLevelProgress = (ProgressBar) findViewById(R.id.level_progressBar1);
        mLevelProgress.setMax(100);
        mUserLevelTv =(TextView) findViewById(R.id.tv_user_level);
        mUserIcon = (RoundImageView) findViewById(R.id.user_icon);
        mViews[0] = findViewById(R.id.user_name_layout);
        frameLayoutViews[0] = (FrameLayout)findViewById(R.id.layout_app);
        shadowBackgrounds[0] = (ImageView) findViewById(R.id.app_shadow);
        if(!AppUtils2.isGalaBox(context)) {
            frameLayoutViews[1] = (FrameLayout) findViewById(R.id.layout_code);
            frameLayoutViews[2]= (FrameLayout)findViewById(R.id.device_framelayout);
            frameLayoutViews[3] = (FrameLayout)findViewById(R.id.layout_vip);
            frameLayoutViews[4] = (FrameLayout)findViewById(R.id.message_framelayout);
            shadowBackgrounds[1] = (ImageView) findViewById(R.id.code_shadow);
            shadowBackgrounds[2] = (ImageView) findViewById(R.id.device_shadow);
            shadowBackgrounds[3] = (ImageView) findViewById(R.id.vip_shadow);
            shadowBackgrounds[4] = (ImageView) findViewById(R.id.message_shadow);
            mViews[1] = findViewById(R.id.secury_layout);
            mViews[2] = findViewById(R.id.device_layout);
            mViews[3] = findViewById(R.id.vip_privilege_layout);
            mViews[4] = findViewById(R.id.message_layout);
        } else {
            frameLayoutViews[1] = (FrameLayout)findViewById(R.id.device_framelayout);
            frameLayoutViews[2] = (FrameLayout)findViewById(R.id.layout_vip);
            mViews[1] = findViewById(R.id.device_layout);
            mViews[2] = findViewById(R.id.vip_privilege_layout);
            shadowBackgrounds[1] = (ImageView) findViewById(R.id.device_shadow);
            shadowBackgrounds[2] = (ImageView) findViewById(R.id.vip_shadow);
            frameLayoutViews[3] = (FrameLayout)findViewById(R.id.message_framelayout);
            shadowBackgrounds[3] = (ImageView) findViewById(R.id.message_shadow);
            mViews[3] = findViewById(R.id.message_layout);
        }
        mUnbindTv = (TextView) findViewById(R.id.unbind_tips_tv);
        mUserNameTv = (TextView) findViewById(R.id.user_name);
        mUserIDTv = (TextView) findViewById(R.id.user_id_tv);
        whiteBorder = (ImageView)findViewById(R.id.white_boder);
        FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(0, 0);
        fp.leftMargin = 168;
        fp.topMargin = 60;
        whiteBorder.setLayoutParams(fp);
        findViewById(R.id.user_name_layout).setOnClickListener(new UserNameClickListener(this));
        for(int i =0; i<shadowBackgrounds.length; i++) {
            shadowBackgrounds[i].setVisibility(GONE);
            if(i==0) {
                mUserIcon.setOnFocusChangeListener(this);
                mUserIcon.setOnClickListener(this);
                mUserNameTv.setOnFocusChangeListener(this);
                mUserNameTv.setOnClickListener(this);
            } else {
                mViews[i].setOnFocusChangeListener(this);
                mViews[i].setOnClickListener(this);
            }
        }
        updateData();
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null)
            onClickListener.onClick(v);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (onFocusChangeListener != null)
            onFocusChangeListener.onFocusChange(v, hasFocus);

        int pos = -1;
        switch(v.getId()) {
            case R.id.user_icon:
                mUserIconFocuse.setVisibility(hasFocus?VISIBLE:GONE);
                if(mFirestFlag==null){
                    showOnFocusAnimation1(0);
                    mFirestFlag = "";
                }
            case R.id.user_name:
                pos = 0;
                x = ListViewMeasureUtils.dpToPx(context, 118);
                y = ListViewMeasureUtils.dpToPx(context, 96);
                showOnFocusAnimation(pos);
                break;
            case R.id.secury_layout:
                pos = 1;
                x = ListViewMeasureUtils.dpToPx(context, 374);
                y = ListViewMeasureUtils.dpToPx(context, 96);
                break;
            case R.id.device_layout:
                pos = 2;
                if(AppUtils2.isGalaBox(context)) {
                    pos = 1;
                }
                x = ListViewMeasureUtils.dpToPx(context, 634);
                y = ListViewMeasureUtils.dpToPx(context, 96);
                break;
            case R.id.vip_privilege_layout:
                pos = 3;
                if(AppUtils2.isGalaBox(context)) {
                    pos = 2;
                }
                x = ListViewMeasureUtils.dpToPx(context, 374);
                y = ListViewMeasureUtils.dpToPx(context, 96);
                break;
            case R.id.message_layout:
                pos = 4;
                if(AppUtils2.isGalaBox(context)) {
                    pos = 3;
                }
                break;
        }
        mCurrentFocusPostion = pos;

        if (hasFocus) {
            showOnFocusAnimation(pos);
        } else {
            showLooseFocusAinimation(pos);
            whiteBorder.setVisibility(View.INVISIBLE);
        }
    }

    public void setUnbindTips() {
        boolean mail = "".equals(UserPreferences.getInstance(getContext()).getEmail());
        boolean moblie = "".equals(UserPreferences.getInstance(getContext()).getPhone());
        if (mail && moblie) {
            mUnbindTv.setText(context.getString(R.string.unbind_all));
        } else if (mail) {
            mUnbindTv.setText(context.getString(R.string.unbind_mail));
        } else if (moblie) {
            mUnbindTv.setText(context.getString(R.string.unbind_phone));
        }else if(!moblie && !mail){
            if(!UserPreferences.getInstance(getContext()).isSetPassword()){
                mUnbindTv.setText(R.string.not_set_pwd_lab);
            }else{
                mUnbindTv.setText(R.string.security_account_lab);
            }
        }
        setUserName(UserPreferences.getInstance(getContext()).getNickname());
        if(UserPreferences.getInstance(getContext()).getVipValidTime() != 0) {
            mVipDeadTime.setText(String.format(context.getString(R.string.deadtimea_tips), AppUtils.formatDateTime(UserPreferences.getInstance(getContext()).getVipValidTime() * 1000L)));
            if(UserPreferences.getInstance(getContext()).isVipExpired()){
                mVipDeadTime.setText(R.string.isexpire);
            }
        } else {
            mVipDeadTime.setText(R.string.not_buy_vip);
        }
        mVipDeadTime.setSelected(true);
    }

    public void setUserId(String id) {
        mUserIDTv.setText(getContext().getString(R.string.userid_lab) + id);
    }

    public void setUserName(String nickname) {
        mUserNameTv.setText(nickname);
        if(!UserPreferences.getInstance(getContext()).isVipExpired()){
            Drawable d = UserPreferences.getInstance(getContext()).isVipExpire()?mVipDrawable:mSvipDrawable;
            mUserNameTv.setCompoundDrawables(d,null,null,null);
            mUserNameTv.setTextColor(getResources().getColor(R.color.gold_coin_color));
        }else{
            mUserNameTv.setCompoundDrawables(null,null,null,null);
        }
    }

    @Override
    public void updateData() {
        UserPreferences preferences = UserPreferences.getInstance(getContext());
        fb = FinalBitmap.create(context);

        // 经验值
        float currentExp = preferences.getExp();

        float allExp = preferences.getExt() - preferences.getCurrExp();

        float proXX = (currentExp - preferences.getCurrExp()) / allExp;

        extTv.setText((preferences.getExp() - preferences.getCurrExp()) + "/"
                +(preferences.getExt() - preferences.getCurrExp()));

        mLevelProgress.setProgress((int)(proXX*100));

        mUserLevelTv.setText(UserPreferences.getInstance(context).getLevel() + "");
        AppUtils2.setUserBackground(context,mUserIcon);
        fb.display(mUserIcon, UserPreferences.getInstance(context).getAvatar());
        // 服务期限
        if(preferences.getVipValidTime() != 0) {
            mVipDeadTime.setText(String.format(context.getString(R.string.deadtimea_tips), AppUtils.formatDateTime(preferences.getVipValidTime() * 1000L)));
            if(preferences.isVipExpired()){
                mVipDeadTime.setText(R.string.isexpire);
            }
        } else {
            mVipDeadTime.setText(R.string.not_buy_vip);
        }
        // 用户消息
        mMessageUnReadTv.setVisibility(preferences.getMessageUnread()<=0 ? View.GONE:View.VISIBLE);
        mMessageUnReadTv.setText(preferences.getMessageUnread() + "");
        mVipDeadTime.setSelected(true);
    }

}
