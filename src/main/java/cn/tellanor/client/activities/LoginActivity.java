/*
 * Hosts three login pages in a ViewPager, with a row of three tab labels kept in step with it.
 * onCreate inflates the layout and calls initCommon, which builds the pages and routes both tab
 * clicks and page changes back to this activity. A tab click moves the pager to that tab's index,
 * and the page selection that follows restyles the tabs so only the chosen one is highlighted.
 * fillAccount lets other code pass a union id into the two pages that accept it and then bring the
 * first page forward.
 */
package cn.tellanor.client.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.tellanor.client.account.CodeLoginFragment;
import cn.tellanor.client.account.LoginFragment;
import cn.tellanor.client.account.WxLoginFragment;
import cn.tellanor.client.adapters.TellanorFragmentPageAdapter;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private TextView tellanorLoginTv;
    private TextView weixinLoginTv;
    private TextView codeLoginTv;
    private ViewPager viewPager;
    /**
     * Single underline drawable shown under whichever tab is selected; the same instance is moved
     * between the three labels.
     */
    private Drawable underlineDrawable;
    private WxLoginFragment weixinFragment;
    private LoginFragment tellanorFragment;
    private CodeLoginFragment codeFragment;
    /**
     * Account id read from the launching intent's "account_id" extra; stays null when the extra is
     * absent, and only the first page receives it.
     */
    private String accountId = null;

    /**
     * Empty hook required by the base class; all setup happens in initCommon, called from
     * onCreate.
     */
    @Override
    public void onInit() {
    }

    /**
     * Must run after setContentView, since every findViewById here reads the login layout.
     */
    private void initCommon() {
        accountId = getIntent().getStringExtra("account_id");
        underlineDrawable = getResources().getDrawable(R.drawable.rechargeable_title_select_line);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set once here to
        // its minimum size; without bounds the underline would not appear.
        underlineDrawable.setBounds(0, 0, underlineDrawable.getMinimumWidth(), underlineDrawable.getMinimumHeight());
        viewPager = (ViewPager) findViewById(R.id.login_view_pager);
        tellanorLoginTv = (TextView) findViewById(R.id.tellanor_login_tv);
        tellanorLoginTv.setOnClickListener(this);
        weixinLoginTv = (TextView) findViewById(R.id.weixin_login_tv);
        weixinLoginTv.setOnClickListener(this);
        codeLoginTv = (TextView) findViewById(R.id.code_login_tv);
        codeLoginTv.setOnClickListener(this);
        // Page order is fixed: 0 is LoginFragment, 1 WxLoginFragment, 2 CodeLoginFragment. onClick
        // and onPageSelected both rely on these indices, so reordering here means updating both.
        List<Fragment> fs = new ArrayList<>();
        tellanorFragment = new LoginFragment(accountId);
        fs.add(tellanorFragment);
        weixinFragment = new WxLoginFragment();
        fs.add(weixinFragment);
        codeFragment = new CodeLoginFragment();
        fs.add(codeFragment);
        TellanorFragmentPageAdapter adapter = new TellanorFragmentPageAdapter(getSupportFragmentManager(), fs);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
        // With this activity as the listener, every page change, including one triggered by a tab
        // click, drives the tab styling in onPageSelected.
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Passes the union id and its type to LoginFragment and CodeLoginFragment, but not to
     * WxLoginFragment, then jumps to page 0. initCommon must have run first, or the fragment
     * fields are still null.
     */
    public void fillAccount(String unionId,String unionIdType) {
        tellanorFragment.setUnionId(unionId);
        tellanorFragment.setUnionIdType(unionIdType);
        codeFragment.setUnionId(unionId);
        codeFragment.setUnionIdType(unionIdType);
        viewPager.setCurrentItem(0);
    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Restyles all three labels on each selection: the chosen tab gets blue text, the selected
     * background and the underline, while the other two get white text, the normal background and
     * no drawable. An index outside 0 to 2 changes nothing.
     */
    @Override
    public void onPageSelected(int index) {
        switch (index){
            case 0:
                tellanorLoginTv.setTextColor(getResources().getColor(R.color.rechargeable_blue_color));
                tellanorLoginTv.setBackgroundResource(R.drawable.rechargeable_title_select_bk);
                tellanorLoginTv.setCompoundDrawables(null, null, null, underlineDrawable);
                weixinLoginTv.setTextColor(getResources().getColor(R.color.White));
                weixinLoginTv.setBackgroundResource(R.drawable.rechargeable_title_normal_bk);
                weixinLoginTv.setCompoundDrawables(null, null, null, null);
                codeLoginTv.setTextColor(getResources().getColor(R.color.White));
                codeLoginTv.setBackgroundResource(R.drawable.rechargeable_title_normal_bk);
                codeLoginTv.setCompoundDrawables(null, null, null, null);
                break;
            case 1:
                weixinLoginTv.setTextColor(getResources().getColor(R.color.rechargeable_blue_color));
                weixinLoginTv.setBackgroundResource(R.drawable.rechargeable_title_select_bk);
                weixinLoginTv.setCompoundDrawables(null, null, null, underlineDrawable);
                tellanorLoginTv.setCompoundDrawables(null, null, null, null);
                tellanorLoginTv.setTextColor(getResources().getColor(R.color.White));
                tellanorLoginTv.setBackgroundResource(R.drawable.rechargeable_title_normal_bk);
                codeLoginTv.setTextColor(getResources().getColor(R.color.White));
                codeLoginTv.setBackgroundResource(R.drawable.rechargeable_title_normal_bk);
                codeLoginTv.setCompoundDrawables(null, null, null, null);
                break;
            case 2:
                tellanorLoginTv.setTextColor(getResources().getColor(R.color.White));
                tellanorLoginTv.setBackgroundResource(R.drawable.rechargeable_title_normal_bk);
                tellanorLoginTv.setCompoundDrawables(null, null, null, null);
                weixinLoginTv.setTextColor(getResources().getColor(R.color.White));
                weixinLoginTv.setBackgroundResource(R.drawable.rechargeable_title_normal_bk);
                weixinLoginTv.setCompoundDrawables(null, null, null, null);
                codeLoginTv.setTextColor(getResources().getColor(R.color.rechargeable_blue_color));
                codeLoginTv.setBackgroundResource(R.drawable.rechargeable_title_select_bk);
                codeLoginTv.setCompoundDrawables(null, null, null, underlineDrawable);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * Maps each tab label to its page index; the tab restyling comes from onPageSelected, not from
     * here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tellanor_login_tv:
                viewPager.setCurrentItem(0);
                break;
            case R.id.weixin_login_tv:
                viewPager.setCurrentItem(1);
                break;
            case R.id.code_login_tv:
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login);
        initCommon();
    }
}
