/*
 * Shows the recharge order being paid and lets the user switch between payment methods. Order
 * number, subject and price come from the static RechargeableActivity.rechargeInfo, and the user
 * id, nickname and VIP badge come from UserPreferences. A ViewPager holds one fragment per method.
 * Tab clicks and swipes both update currentIndex, and updateTabStyles then recolors the four tabs
 * to mark the chosen one. Pages 2 and 3 exist only when startup is not done and the host is a
 * RechargeableActivity with phoneCardRecharge set. Tab indices 0 to 3 (alipay, weixin, taobao,
 * phone) must stay aligned with the order of the page list.
 */
package cn.tellanor.client.account;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.activities.WelcomeBaseActivity;
import cn.tellanor.client.adapters.TellanorFragmentPageAdapter;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.WrapContentHeightViewPager;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值的支付类型选择界面
 */
@SuppressLint("ResourceAsColor")
public class RechargePaymentFragment extends Fragment implements OnPageChangeListener, View.OnClickListener {

    private View rootView;

    private TextView orderIdTv;

    private TextView idTv;
    private TextView nickTv;

    private Drawable vipIconDrawable;
    private Drawable svipIconDrawable;

    private UserPreferences userInfo;

    private TextView orderNameTv;
    private TextView priceTv;

    private TextView alipayTv;
    private TextView taobaoTv;
    private TextView weixinTv;
    private TextView phoneTv;

    private WrapContentHeightViewPager paymentPager;

    /**
     * Index of the selected payment page, 0 to 3. Tab clicks set it through setCurrentIndex and
     * swipes set it through onPageSelected, and setCurrentIndex compares against it to skip
     * repeated selections.
     */
    private int currentIndex = 0;

    /**
     * Underline drawn below the selected tab. Bounds are set to its minimum size because
     * setCompoundDrawables draws a drawable using the bounds it already has.
     */
    private Drawable selectLineDrawable;

    /**
     * Kept outside the page list so that updateTabStyles can ask it for a QR code whenever page 1
     * is selected.
     */
    private WxPayFragment weixinFragment;

    private LinearLayout rootLayout;

    /**
     * Page fragments in tab order. Its size is 2 or 4, depending on the startup and phone-card
     * checks in initViews.
     */
    private List<Fragment> pageFragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both badges get the same size from dimens, since setCompoundDrawables uses these bounds
        // rather than the intrinsic size.
        vipIconDrawable = getResources().getDrawable(R.drawable.vip_name_icon);
        vipIconDrawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.vip_name_icon_width), getResources()
                .getDimensionPixelSize(R.dimen.vip_name_icon_height));
        svipIconDrawable = getResources().getDrawable(R.drawable.svip_name_icon);
        svipIconDrawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.vip_name_icon_width), getResources()
                .getDimensionPixelSize(R.dimen.vip_name_icon_height));

        rootView = View.inflate(getActivity(), R.layout.layout_rechargeablepay, null);
        // Reset so that a recreated view starts on the first page.
        currentIndex = 0;

        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = getView();
        super.onDestroyView();
    }

    private void initViews() {
        rootLayout = (LinearLayout) rootView.findViewById(R.id.recharge_page_root_layout);
        selectLineDrawable = getResources().getDrawable(R.drawable.rechargeable_title_select_line);
        selectLineDrawable.setBounds(0, 0, selectLineDrawable.getMinimumWidth(), selectLineDrawable.getMinimumHeight());
        userInfo = UserPreferences.getInstance(getActivity());
        orderIdTv = (TextView) rootView.findViewById(R.id.order_id_tv);
        // rechargeInfo is a static field of RechargeableActivity and must be filled in before this
        // fragment builds its views, because toString and the getters below are called on it
        // directly.
        Logger2.log("RechargeableActivity.mRechargeableEntity==>" + RechargeableActivity.rechargeInfo.toString());
        orderIdTv.setText(RechargeableActivity.rechargeInfo.getOut_trade_no());
        idTv = (TextView) rootView.findViewById(R.id.id_tv);
        idTv.setText(userInfo.getUserId() + "");
        nickTv = (TextView) rootView.findViewById(R.id.nick_tv);
        nickTv.setText("(" + userInfo.getNickname() + ")");
        // A badge is shown only while isVipExpired() is false. The vip icon is used when
        // isVipExpire() returns true, the svip icon otherwise, and the left drawable is cleared
        // when expired.
        if (!userInfo.isVipExpired()) {
            nickTv.setCompoundDrawables(userInfo.isVipExpire() ? vipIconDrawable : svipIconDrawable, null, null, null);
        } else {
            nickTv.setCompoundDrawables(null, null, null, null);
        }
        orderNameTv = (TextView) rootView.findViewById(R.id.order_name_tv);

        orderNameTv.setText(RechargeableActivity.rechargeInfo.getSubject());
        priceTv = (TextView) rootView.findViewById(R.id.price_tv);
        // The total fee is inserted into the order_price_tips format string.
        priceTv.setText(String.format(getString(R.string.order_price_tips), RechargeableActivity.rechargeInfo.getTotal_fee()));

        alipayTv = (TextView) rootView.findViewById(R.id.alipay_tv);
        alipayTv.setOnClickListener(this);
        taobaoTv = (TextView) rootView.findViewById(R.id.taobao_tv);
        taobaoTv.setOnClickListener(this);
        weixinTv = (TextView) rootView.findViewById(R.id.weixin_tv);
        weixinTv.setOnClickListener(this);
        phoneTv = (TextView) rootView.findViewById(R.id.phone_tv);
        phoneTv.setOnClickListener(this);

        paymentPager = (WrapContentHeightViewPager) rootView.findViewById(R.id.payment_type_pager);
        pageFragments = new ArrayList<Fragment>();

        AlipayPayFragment alipayPayFragment = new AlipayPayFragment();
        pageFragments.add(alipayPayFragment);

        weixinFragment = new WxPayFragment();
        weixinFragment.requestingQr = false;
        pageFragments.add(weixinFragment);

        // Created every time, but added to the pager only in the phone-card branch, where it
        // becomes page 3.
        TaotaoRechargeFragment taotaoPayFragment = new TaotaoRechargeFragment();

        // Once startup is done the screen is reduced: the nickname, goods-name row, taobao tab and
        // phone tab are hidden, and only the Alipay and WeChat pages are in the list.
        if (WelcomeBaseActivity.isStartupDone) {
            nickTv.setVisibility(View.GONE);
            rootView.findViewById(R.id.line_img2).setVisibility(View.GONE);
            rootView.findViewById(R.id.goodname_tv).setVisibility(View.GONE);
            orderNameTv.setVisibility(View.GONE);
            rootView.findViewById(R.id.taobao_tv).setVisibility(View.GONE);
            phoneTv.setVisibility(View.GONE);

        } else {

            try {
                // The cast throws ClassCastException if the host is not a RechargeableActivity.
                // The catch then leaves two pages, and the taobao and phone tabs keep their layout
                // visibility.
                if (((RechargeableActivity) getActivity()).phoneCardRecharge) {
                    TaobaoPayFragment taobaoPayFragment = new TaobaoPayFragment();

                    pageFragments.add(taobaoPayFragment);
                    taobaoTv.setVisibility(View.VISIBLE);
                    phoneTv.setVisibility(View.VISIBLE);
                    // Add order sets positions: the taobao page at 2 and this page at 3, matching
                    // onClick and updateTabStyles.
                    pageFragments.add(taotaoPayFragment);
                } else {
                    taobaoTv.setVisibility(View.GONE);
                    phoneTv.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        TellanorFragmentPageAdapter paymentAdapter = new TellanorFragmentPageAdapter(getFragmentManager(), pageFragments);
        // ViewPager treats an offscreen limit below 1 as 1, so one neighbouring page is still kept
        // alive.
        paymentPager.setOffscreenPageLimit(0);
        paymentPager.setAdapter(paymentAdapter);
        paymentPager.setOnPageChangeListener(this);
        // currentIndex is already 0 here, so setCurrentIndex returns without calling
        // updateTabStyles. The first tab's look therefore comes from the layout.
        setCurrentIndex(0);

    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Path for tab clicks, which does nothing when index equals currentIndex. setCurrentItem on a
     * different page also fires onPageSelected, so updateTabStyles runs from there as well as from
     * here.
     */
    public void setCurrentIndex(int index) {
        if (currentIndex != index) {
            try {
                currentIndex = index;
                paymentPager.setCurrentItem(index);
                updateTabStyles(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 0 until initViews has built the list.
     */
    public int getPageCount() {
        return pageFragments != null ? pageFragments.size() : 0;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Path for swipes: records the page and restyles the tabs without calling setCurrentItem.
     */
    @Override
    public void onPageSelected(int arg0) {
        currentIndex = arg0;
        updateTabStyles(arg0);
    }

    /**
     * Marks the tab at index as selected (blue text, select background, underline) and resets the
     * other three (white text, normal background, no drawable). Any index outside 0 to 3 changes
     * nothing.
     */
    private void updateTabStyles(int index) {
        // selectLineDrawable is null if this runs before initViews, so it is rebuilt with the same
        // bounds.
        if (selectLineDrawable == null) {
            selectLineDrawable = getResources().getDrawable(R.drawable.rechargeable_title_select_line);
            selectLineDrawable.setBounds(0, 0, selectLineDrawable.getMinimumWidth(), selectLineDrawable.getMinimumHeight());
        }

        switch (index) {
        case 0:
            alipayTv.setTextColor(getResources().getColor(R.color.rechargeable_blue_color));
            alipayTv.setBackgroundResource(R.drawable.rechargeable_title_select_bk);
            alipayTv.setCompoundDrawables(null, null, null, selectLineDrawable);

            taobaoTv.setTextColor(getResources().getColor(R.color.White));
            taobaoTv.setBackgroundResource(R.drawable.rechargeable_title_normal_bk);
            taobaoTv.setCompoundDrawables(null, null, null, null);

            weixinTv.setTextColor(getResources().getColor(R.color.White));
            weixinTv.setBackgroundResource(R.drawable.rechargeable_title_normal_bk);
            weixinTv.setCompoundDrawables(null, null, null, null);

            phoneTv.setTextColor(getResources().getColor(R.color.White));
            phoneTv.setBackgroundResource(R.drawable.rechargeable_title_normal_bk);
            phoneTv.setCompoundDrawables(null, null, null, null);
            break;
        case 1:
            // Every time page 1 is selected, the WeChat fragment is asked for its payment QR code
            // before the tabs are restyled.
            weixinFragment.requestPayQrcode();

            weixinTv.setTextColor(getResources().getColor(R.color.rechargeable_blue_color));
            weixinTv.setBackgroundResource(R.drawable.rechargeable_title_select_bk);
            weixinTv.setCompoundDrawables(null, null, null, selectLineDrawable);

            alipayTv.setTextColor(getResources().getColor(R.color.White));
            alipayTv.setBackgroundResource(R.drawable.rechargeable_title_normal_bk);
            alipayTv.setCompoundDrawables(null, null, null, null);

            taobaoTv.setTextColor(getResources().getColor(R.color.White));
            taobaoTv.setBackgroundResource(R.drawable.rechargeable_title_normal_bk);
            taobaoTv.setCompoundDrawables(null, null, null, null);

            phoneTv.setTextColor(getResources().getColor(R.color.White));
            phoneTv.setBackgroundResource(R.drawable.rechargeable_title_normal_bk);
            phoneTv.setCompoundDrawables(null, null, null, null);
            break;
        // Case 3 is the phone-card tab and case 2 the taobao tab, listed in that order.
        case 3:
            phoneTv.setTextColor(getResources().getColor(R.color.rechargeable_blue_color));
            phoneTv.setBackgroundResource(R.drawable.rechargeable_title_select_bk);
            phoneTv.setCompoundDrawables(null, null, null, selectLineDrawable);

            alipayTv.setTextColor(getResources().getColor(R.color.White));
            alipayTv.setBackgroundResource(R.drawable.rechargeable_title_normal_bk);
            alipayTv.setCompoundDrawables(null, null, null, null);

            weixinTv.setTextColor(getResources().getColor(R.color.White));
            weixinTv.setBackgroundResource(R.drawable.rechargeable_title_normal_bk);
            weixinTv.setCompoundDrawables(null, null, null, null);

            taobaoTv.setTextColor(getResources().getColor(R.color.White));
            taobaoTv.setBackgroundResource(R.drawable.rechargeable_title_normal_bk);
            taobaoTv.setCompoundDrawables(null, null, null, null);
            break;
        case 2:
            taobaoTv.setTextColor(getResources().getColor(R.color.rechargeable_blue_color));
            taobaoTv.setBackgroundResource(R.drawable.rechargeable_title_select_bk);
            taobaoTv.setCompoundDrawables(null, null, null, selectLineDrawable);

            alipayTv.setTextColor(getResources().getColor(R.color.White));
            alipayTv.setBackgroundResource(R.drawable.rechargeable_title_normal_bk);
            alipayTv.setCompoundDrawables(null, null, null, null);

            weixinTv.setTextColor(getResources().getColor(R.color.White));
            weixinTv.setBackgroundResource(R.drawable.rechargeable_title_normal_bk);
            weixinTv.setCompoundDrawables(null, null, null, null);

            phoneTv.setTextColor(getResources().getColor(R.color.White));
            phoneTv.setBackgroundResource(R.drawable.rechargeable_title_normal_bk);
            phoneTv.setCompoundDrawables(null, null, null, null);
            break;
        }
    }

    @Override
    public void onClick(View v) {
        // Tab ids map to pager positions: 0 alipay, 1 weixin, 2 taobao, 3 phone.
        switch (v.getId()) {
        case R.id.alipay_tv:
            setCurrentIndex(0);
            break;
        case R.id.weixin_tv:
            setCurrentIndex(1);
            break;
        case R.id.phone_tv:
            setCurrentIndex(3);
            break;
        case R.id.taobao_tv:
            setCurrentIndex(2);
            break;
        }
    }
}
