/*
 * A button-like LinearLayout that inflates layout_maskbtn as its only child and exposes a centred
 * label with a mask layer on top of it. Every constructor runs initView. initView reads an
 * optional text attribute, makes the container clickable and focusable with a selector background,
 * then appends the inflated tree. The label and mask methods all act on views found in that tree,
 * so they work only after construction.
 */
package cn.tellanor.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.shafa42.R;

public class MaskBtn extends LinearLayout {

    private RelativeLayout mMaskLayout;
    private RelativeLayout mRootLayout;
    private TextView mLabTv;

    public MaskBtn(Context context) {
        super(context);
        initView(context, null);
    }

    public MaskBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MaskBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * Attribute index 0 of the MaskBtn styleable is read as the label text; a null or empty value
     * keeps whatever text the inflated layout already has. The inflated root is added last, after
     * the click, focus and background setup.
     */
    public void initView(Context context, AttributeSet attrs) {
        View viewRoot = View.inflate(context, R.layout.layout_maskbtn, null);

        mMaskLayout = (RelativeLayout) viewRoot.findViewById(R.id.mask_layout);
        mLabTv = (TextView)viewRoot.findViewById(R.id.textview1);

        mLabTv.setGravity(Gravity.CENTER);

        mRootLayout = (RelativeLayout)viewRoot.findViewById(R.id.root_layout);

        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.MaskBtn);

            String content = typedArray.getString(0);
            if(content != null && !"".equals(content)){
                mLabTv.setText(content);
            }
        }

        this.setClickable(true);
        this.setFocusable(true);
        this.setEnabled(true);

        this.setBackgroundResource(R.drawable.new_gree_btn_selector);

        this.addView(viewRoot);
    }


    /**
     * True only for VISIBLE; both INVISIBLE, as set by showMask(false), and GONE count as hidden.
     */
    public boolean isShowMask(){
        return mMaskLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(MaskBtn.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(
            AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(MaskBtn.class.getName());
    }

    /**
     * Forwards to the inner label; as with TextView, the drawables need their bounds set first.
     */
    public void setCompoundDrawables(Drawable left, Drawable top,
                                      Drawable right, Drawable bottom) {
        mLabTv.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        super.setOnKeyListener(l);
    }

    /**
     * The int overload takes a string resource id, not a number to display.
     */
    public void setText(int txt){
        mLabTv.setText(txt);
    }
    public void setText(String txt){
        mLabTv.setText(txt);
    }

    /**
     * Uses INVISIBLE rather than GONE, so hiding the mask keeps its space in the layout.
     */
    public void showMask(boolean isShow){
        mMaskLayout.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }
}
