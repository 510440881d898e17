package cn.tellanor.client.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.client.utils.ListViewMeasureUtils;
import cn.tellanor.shafa42.R;

import java.util.Random;

public class UserHelpLayout extends LinearLayout implements View.OnClickListener,View.OnFocusChangeListener, ShadowCallBack{
    private String TAG = "SettingLayout";

    ImageView[] shadowBackgrounds = new ImageView[5];

    private FrameLayout[] frameLayoutViews = new FrameLayout[5];

    private TextView[] mTips = new TextView[5];

    private View[] mViews = new View[5];

    private OnClickListener onClickListener;

    private OnFocusChangeListener onFocusChangeListener;

    private Context context;

    ScaleAnimEffect animEffect;
    
    private ImageView whiteBorder;

    public UserHelpLayout(Context context) {
        super(context);
        this.context = context;
        animEffect = new ScaleAnimEffect();
        width = ListViewMeasureUtils.dpToPx(this.context, 247);
        height = ListViewMeasureUtils.dpToPx(this.context, 357);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.LEFT);
        setOrientation(LinearLayout.VERTICAL);
        addView(LayoutInflater.from(this.context).inflate(R.layout.layout_user_help, null));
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

    float x = 0,y = 0;

    int width = 0,height = 0;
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

    private void showLooseFocusAinimation(int pos) {
        shadowBackgrounds[pos].setVisibility(View.GONE);
        animEffect.setAttributs(1.105f, 1.0f, 1.105f, 1.0f, 100);
        Animation animation = animEffect.createAnimation();
        animation.setAnimationListener(new HelpLooseFocusAnimListener(this,pos));
        mViews[pos].startAnimation(animation);
    }

    private void showOnFocusAnimation(int pos) {
        frameLayoutViews[pos].bringToFront();
        animEffect.setAttributs(1.0f, 1.105f, 1.0f, 1.105f, 100);
        Animation animation = animEffect.createAnimation();
        animation.setAnimationListener(new HelpFocusAnimListener(this,pos));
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
        frameLayoutViews[0] = (FrameLayout) findViewById(R.id.gamepad_framelayout);
        frameLayoutViews[1] = (FrameLayout) findViewById(R.id.introduce_framelayout);
        frameLayoutViews[2] = (FrameLayout) findViewById(R.id.feedback_framelayout);
        frameLayoutViews[3] = (FrameLayout) findViewById(R.id.statement_framelayout);
        frameLayoutViews[4] = (FrameLayout) findViewById(R.id.about_framelayout);

        shadowBackgrounds[0] = (ImageView) findViewById(R.id.gamepad_shadow);
        shadowBackgrounds[1] = (ImageView) findViewById(R.id.introduce_shadow);
        shadowBackgrounds[2] = (ImageView) findViewById(R.id.feed_shadow);
        shadowBackgrounds[3] = (ImageView) findViewById(R.id.statement_shadow);
        shadowBackgrounds[4] = (ImageView) findViewById(R.id.about_shadow);

        mTips[0] = (TextView) findViewById(R.id.gamepad_tv);
        mTips[1] = (TextView) findViewById(R.id.introduce_tv);
        mTips[2] = (TextView) findViewById(R.id.feedback_tv);
        mTips[3] = (TextView) findViewById(R.id.statement_tv);
        mTips[4] = (TextView) findViewById(R.id.about_tv);

        String [] strs = context.getResources().getStringArray(R.array.helper_center_array);
        for(int i =0; i <strs .length; i++) {
            mTips[i].setText(strs[i]);
        }

        mViews[0] = findViewById(R.id.gamepad_layout);
        mViews[1] = findViewById(R.id.introduce_layout);
        mViews[2] = findViewById(R.id.feedback_layout);
        mViews[3] = findViewById(R.id.statement_layout);
        mViews[4] = findViewById(R.id.about_layout);

        whiteBorder = (ImageView)findViewById(R.id.white_boder);
        FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(0, 0);
        fp.leftMargin = 168;
        fp.topMargin = 60;
        whiteBorder.setLayoutParams(fp);
        for(int i =0; i<shadowBackgrounds.length; i++) {
            shadowBackgrounds[i].setVisibility(GONE);
            mViews[i].setOnFocusChangeListener(this);
            mViews[i].setOnClickListener(this);
        }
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
        
        final int pos;
        switch(v.getId()) {
        case R.id.gamepad_layout:
            pos = 0;           
            x = ListViewMeasureUtils.dpToPx(context, 374);
            y = ListViewMeasureUtils.dpToPx(context, 96);
            break;
        case R.id.introduce_layout:
            pos = 1;
            x = ListViewMeasureUtils.dpToPx(context, 634);
            y = ListViewMeasureUtils.dpToPx(context, 96);
            break;
            case R.id.feedback_layout:
            pos = 2;
            x = ListViewMeasureUtils.dpToPx(context, 118);
            y = ListViewMeasureUtils.dpToPx(context, 96);
            break;
        case R.id.statement_layout:
            pos = 3;
            x = ListViewMeasureUtils.dpToPx(context, 820);
            y = ListViewMeasureUtils.dpToPx(context, 96);
            break;
        case R.id.about_layout:
            x = ListViewMeasureUtils.dpToPx(context, 910);
            y = ListViewMeasureUtils.dpToPx(context, 96);
            pos = 4;
            break;
            default:
            pos = -1;
            break;
        }
        if (hasFocus) { 
            showOnFocusAnimation(pos);
            Message msg = new Message();
            msg.what = 0;
            mHandler .sendMessage(msg);
        } else {
            showLooseFocusAinimation(pos);
            whiteBorder.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updateData() {
        
    }
    
    

    private Handler mHandler = new UserHelpHandler(this);

    
}
