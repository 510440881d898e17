/*
 * Builds a vertical panel of four focusable settings tiles from one inflated layout. The tiles
 * show the selected server name, the app version, a video definition label and a default or custom
 * decode label, all read from shared preferences and UserPreferences. Each tile's focus and click
 * events reach this view first, which passes them to any listener given through initListener. It
 * then plays a scale-up animation when a tile gains focus and a scale-down when it loses focus.
 * updateData re-reads the same stored values to refresh the labels.
 */
package cn.tellanor.client.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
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

import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.ListViewMeasureUtils;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import java.util.Random;

public class UserSetLayout extends LinearLayout implements View.OnClickListener,View.OnFocusChangeListener,ShadowCallBack {

	/**
	 * The four arrays are parallel, so the same index refers to the same tile in each; all are
	 * filled in initView.
	 */
	ImageView[] shadowBackgrounds = new ImageView[4];//背景
	private FrameLayout[] frameLayoutViews = new FrameLayout[4];//包裹item的FrameLayout
	private View[] imageViews = new View[4];//设置缩放动画的view
	private Context mContext;
	private OnClickListener onClickListener;//外部传入的点击事件
	private OnFocusChangeListener onFocusChangeListener;//外部传入的焦点变化事件
	private TextView mServerNameTv;
	private TextView mVersionTv;
	/**
	 * Shared by the focus-gain and focus-loss animations, so setAttributs is called before every
	 * createAnimation.
	 */
	ScaleAnimEffect animEffect ;
	private TextView mDefinitionTv;
	private SharedPreferences mSharedPreferences;
	private Drawable mVipIcon;
	private UserPreferences mMyUser;
	public UserSetLayout(Context context) {
		super(context);
		mContext = context;
		animEffect = new ScaleAnimEffect();
		// Bounds are set once here because setCompoundDrawables draws a drawable only within
		// bounds it already has.
		mVipIcon = getResources().getDrawable(R.drawable.vip_icon);
		mVipIcon.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.vip_icon_width), 
				getResources().getDimensionPixelSize(R.dimen.vip_icon_height));
		// Fixed pixel size converted from 247 by 357 dp.
		width = ListViewMeasureUtils.dpToPx(mContext, 247f);
		height = ListViewMeasureUtils.dpToPx(mContext, 357f);
		mMyUser = UserPreferences.getInstance(mContext);
		LayoutParams  layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		setGravity(Gravity.LEFT);
		setOrientation(LinearLayout.VERTICAL);
		// Inflated with a null parent, so the XML root's own layout params are not applied.
		addView(LayoutInflater.from(mContext).inflate(R.layout.layout_user_set, null));
		initView();
	}
	/**
	 * Last value returned by createRandom; starting at -1 lets the first call return any index.
	 */
	private int randomTemp = -1;
	private ImageView whiteBorder;
	int width;//指定大小
	int height;
	private Handler mHandler = new UserSetHandler(this);
	/**
	 * 获取随机数
	 */
	private int createRandom(int length){
		// Redraws until the result differs from the previous one, e.g. with length 4 after 2 the
		// result is 0, 1 or 3; nextInt throws if length is zero or less.
		Random ran = new Random();
		int result = ran.nextInt(length);
		while (result==randomTemp) {
			result = ran.nextInt(length);
		}
		randomTemp = result;
		return result;
	}
	/**
	 * Target position of the white border, set per tile in onFocusChange.
	 */
	float x = 0;
	float y = 0;
	/**
	 * 边框菜单移动动效
	 * @param width
	 * @param height
	 * @param x
	 * @param y
	 */
	final void flyWhiteBorder(int width,int height,float x,float y){
		if (whiteBorder!=null) {
			whiteBorder.setVisibility(View.VISIBLE);
			// Scale is relative to the border's current size, so it ends 10.5% larger than the
			// target; e.g. a 247 by 357 target from a 1 by 1 view gives scales of about 272.9 and
			// 394.5.
			int w = whiteBorder.getWidth();
			int h = whiteBorder.getHeight();
			// Before layout the border measures zero, and using 1 keeps the division finite.
			if (w==0||h==0) {
				w = 1;
				h = 1;
			}
			ViewPropertyAnimator animate = whiteBorder.animate();
			animate.setDuration(150);
			animate.scaleX((float)(width*1.105)/w);
			animate.scaleY((float)(height*1.105)/h);
			animate.x(x);
			animate.y(y);
			animate.start();
		}
	}
	/**
	 * 缩放动画效果
	 * @param ind
	 */
	private void showLooseFocusAinimation(int ind) {
		// Shadow hides at once, then the tile shrinks from 1.105 to 1.0 over 100 ms; the listener
		// receives the tile index.
		shadowBackgrounds[ind].setVisibility(View.GONE);
		animEffect.setAttributs(1.105f, 1.0f, 1.105f, 1.0f, 100); 
		Animation createAnimation = animEffect.createAnimation();
		createAnimation.setAnimationListener(new LooseFocusAnimListener(this,ind));
		imageViews[ind].startAnimation(createAnimation);
	}
	@Override
	public void destroy() {
		
	}
	@Override
	public void initListener() {
		
	}
	/**
	 * Each overload stores one listener, and a later call replaces the earlier one.
	 */
	public void initListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
	public void initListener(OnFocusChangeListener onFocusChangeListener) {
		this.onFocusChangeListener = onFocusChangeListener;
	}

	@Override
	public void initView() {
		// Same preference file and keys that updateData reads.
		mSharedPreferences = mContext.getSharedPreferences("set_xml_20150730", Context.MODE_PRIVATE);
		frameLayoutViews[0] = (FrameLayout) findViewById(R.id.layout_app);
		frameLayoutViews[1] = (FrameLayout) findViewById(R.id.layout_setting);
		frameLayoutViews[2] = (FrameLayout) findViewById(R.id.decode_framelayout);
		frameLayoutViews[3] = (FrameLayout) findViewById(R.id.tv_assistant_framelayout);
		shadowBackgrounds[0] = (ImageView) findViewById(R.id.app_shadow);
		shadowBackgrounds[1] = (ImageView) findViewById(R.id.setting_shadow);
		shadowBackgrounds[2] = (ImageView) findViewById(R.id.decode_shadow);
		shadowBackgrounds[3] = (ImageView) findViewById(R.id.tv_assistant_shadow);
		mServerNameTv = (TextView) findViewById(R.id.server_name_tv);
		mServerNameTv.setText(UserPreferences.getInstance(mContext).getSelectServerName());
		mDefinitionTv = (TextView) findViewById(R.id.definition_tv);
		mVersionTv = (TextView) findViewById(R.id.version_tv);
		mVersionTv.setText(AppUtils.getVersionName(mContext));
	    String[] definitionArray = getResources().getStringArray(R.array.definition_array);
	    // Stored definition index, default 2, is used directly as an index into definition_array,
	    // so it has to stay within that array's bounds.
	    int bitrateRatePostion = mSharedPreferences.getInt("VideoBitrate", 2);
	    Logger2.log("bitratePostion===>" + bitrateRatePostion);
	    if(UserPreferences.getInstance(getContext()).getVipLevel()<=0 && bitrateRatePostion == 1 && UserPreferences.getInstance(getContext()).isVipExpired()){
	    	bitrateRatePostion = 1;
	    }
	    mDefinitionTv.setText(definitionArray[bitrateRatePostion]);
	    // Index 1 shows the VIP icon beside the label.
	    if(bitrateRatePostion == 1){
	    	mDefinitionTv.setCompoundDrawables(mVipIcon, null, null, null);
	    }else{
	    	mDefinitionTv.setCompoundDrawables(null, null, null, null);
	    }
		imageViews[0] = (View) findViewById(R.id.select_server_layout);
		imageViews[1] = (View) findViewById(R.id.version_layout);
		imageViews[2] = (View) findViewById(R.id.decode_layout);
		imageViews[3] = (View) findViewById(R.id.tv_assistant_layout);
		whiteBorder = (ImageView) findViewById(R.id.white_boder);
		// Border starts at zero size, offset 168 by 60 px.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
		layoutParams.leftMargin = 168;
		layoutParams.topMargin = 60;
		whiteBorder.setLayoutParams(layoutParams);
		// Shadows start hidden, and every tile routes its focus and click events through this
		// view.
		for (int i = 0; i < shadowBackgrounds.length; i++) {
			shadowBackgrounds[i].setVisibility(View.GONE);
			imageViews[i].setOnFocusChangeListener(this);
			imageViews[i].setOnClickListener(this);
		}
		// Shows default_set only when all eight decode settings hold their default values; any
		// single change shows user_set.
		TextView decode_tv = (TextView) findViewById(R.id.decode_tv);
		// 各解码相关选项均为默认值时显示“默认设置”
		if(mSharedPreferences.getBoolean("auto_decode", true)
			&& mMyUser.isTcp()==false
			&& mMyUser.getDefaultDisplay()==0
			&& mMyUser.getSupportGamepad()==1
			&& mMyUser.getGamepadMode()==0
			&& mMyUser.isAutoLowRate()
			&& mMyUser.isAutoSetRate()
			&& mMyUser.isBtnBfm() == false
			){
			decode_tv.setText(getResources().getString(R.string.default_set));
		}else{
			decode_tv.setText(getResources().getString(R.string.user_set));
		}
	}

	@Override
	public void onClick(View v) {
		if (onClickListener!=null) {
			onClickListener.onClick(v);
		}
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The external listener is notified before any animation starts.
		if (onFocusChangeListener!=null) {
			onFocusChangeListener.onFocusChange(v, hasFocus);
		}
		// Maps the focused tile's id to its array index and a border target, converted from dp to
		// px.
		int ind = -1;
		switch (v.getId()) {
		case R.id.select_server_layout:
			ind = 0;
			x = ListViewMeasureUtils.dpToPx(mContext, 118);
			y = ListViewMeasureUtils.dpToPx(mContext, 96);
			break;
		case R.id.display_layout:
			ind = 1;
			x = ListViewMeasureUtils.dpToPx(mContext, 374);
			y = ListViewMeasureUtils.dpToPx(mContext, 96);
			break;
		case R.id.version_layout:
			ind = 1;
			x = ListViewMeasureUtils.dpToPx(mContext, 634);
			y = ListViewMeasureUtils.dpToPx(mContext, 96);
			break;
		case R.id.decode_layout:
			ind = 2;
			x = ListViewMeasureUtils.dpToPx(mContext, 740);
			y = ListViewMeasureUtils.dpToPx(mContext, 96);
			break;
		case R.id.tv_assistant_layout:
			ind = 3;
			x = ListViewMeasureUtils.dpToPx(mContext, 740);
			y = ListViewMeasureUtils.dpToPx(mContext, 96);
			break;
		}
		// On gain the tile zooms and a message with what 0 goes to mHandler; on loss the tile
		// shrinks and the border hides.
		if (hasFocus) {
			showOnFocusAnimation(ind);
			Message mess = new Message();
			mess.what=0;
			mHandler.sendMessage(mess);
		}else{
			showLooseFocusAinimation(ind);
			whiteBorder.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * 获取焦点时的放大动画
	 * @param ind
	 */
	public void showOnFocusAnimation(int ind){
		// Moves the tile's frame to the front so the enlarged tile draws over its neighbours.
		frameLayoutViews[ind].bringToFront();
		// 1.0 to 1.105 over 100 ms, the reverse of the loss animation.
		animEffect.setAttributs(1.0f, 1.105f, 1.0f, 1.105f, 100); 
		Animation createAnimation = animEffect.createAnimation();
		createAnimation.setAnimationListener(new FocusAnimListener(this,ind));
		imageViews[ind].startAnimation(createAnimation);
	}
	
	@Override
	public void updateData() {
		// The server name view is looked up again, while the other views are reused from initView.
		mServerNameTv = (TextView) findViewById(R.id.server_name_tv);
		mServerNameTv.setText(UserPreferences.getInstance(mContext).getSelectServerName());
		mVersionTv.setText(AppUtils.getVersionName(mContext));
	    String[] definitionArray = getResources().getStringArray(R.array.definition_array);
	    int bitrateRatePostion = mSharedPreferences.getInt("VideoBitrate", 2);
	    // Forces index 1 whenever the VIP level is zero or less and VIP has expired, whatever was
	    // stored.
	    if(UserPreferences.getInstance(getContext()).getVipLevel()<=0 && UserPreferences.getInstance(getContext()).isVipExpired()){
	    	bitrateRatePostion = 1;
	    }
	    Logger2.log("bitratePostion===>" + bitrateRatePostion);
	    mDefinitionTv.setText(definitionArray[bitrateRatePostion]);
	    // In this refresh path the VIP icon appears for index 2.
	    if(bitrateRatePostion == 2){
	    	mDefinitionTv.setCompoundDrawables(mVipIcon, null, null, null);
	    }else{
	    	mDefinitionTv.setCompoundDrawables(null, null, null, null);
	    }
		TextView decode_tv = (TextView) findViewById(R.id.decode_tv);
		// Same eight-condition default check as in initView.
		if(mSharedPreferences.getBoolean("auto_decode", true)
			&& mMyUser.isTcp()==false
			&& mMyUser.getDefaultDisplay()==0
			&& mMyUser.getSupportGamepad()==1
			&& mMyUser.getGamepadMode()==0
			&& mMyUser.isAutoLowRate()
			&& mMyUser.isAutoSetRate()
			&& mMyUser.isBtnBfm() == false){
			decode_tv.setText(getResources().getString(R.string.default_set));
		}else{
			decode_tv.setText(getResources().getString(R.string.user_set));
		}
	}
}
