/*
 * Shows the result of a completed recharge: the user id and nickname, the gold bought plus any
 * bonus, and the current gold balance, all read when the view is created. The gold figures come
 * from RechargeableFragment's static goldAmount and its calculateBonusGold. A bind dialog is built
 * on every onCreateView but shown only when the stored phone and email are both empty strings. Its
 * two listeners reach it through the package-private bindDialog field.
 */
package cn.tellanor.client.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

/**
 * 充值成功的界面
 */
@SuppressLint("ValidFragment")
public class RechargeSuccessFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private Button backBtn;
    private TextView tipsTv1;
    private TextView tipsTv2;
    private TextView tipsTv3;

    private UserPreferences userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only while rootView is null. onDestroyView stores the old view so a later call
        // reuses it, and tipsTv1 is looked up only when inflating.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.layout_rechargeable_success, null);
            tipsTv1 = (TextView) rootView.findViewById(R.id.recharge_success_tips1_tv);
        }
        userInfo = UserPreferences.getInstance(getActivity());
        tipsTv1.setText(String.format(getString(R.string.recharge_success_tips1), userInfo.getUserId(), userInfo.getNickname()));

        tipsTv2 = (TextView) rootView.findViewById(R.id.recharge_success_tips2_tv);

            // With a non-zero bonus, the line shows the ordered gold followed by the gift in
            // parentheses; with zero bonus, the gift part is left out.
            int giftAmount = RechargeableFragment.calculateBonusGold(RechargeableFragment.goldAmount);
            String orderTips = String.format(getString(R.string.price_gold), RechargeableFragment.goldAmount);
            if (giftAmount != 0) {
                String giftTips = String.format(getString(R.string.gold_gift_lable), giftAmount);
                // Html.fromHtml renders the font tag, so the amounts appear in the highlight
                // colour after the plain label.
                tipsTv2.setText(Html.fromHtml(getString(R.string.recharge_success_tips2) + "<font color=#f7e131>" + orderTips + " (" + giftTips + ")</font>"));
            } else {
                tipsTv2.setText(Html.fromHtml(getString(R.string.recharge_success_tips2) + "<font color=#f7e131>" + orderTips + "</font>"));
            }

        tipsTv3 = (TextView) rootView.findViewById(R.id.recharge_success_tips3_tv);
            tipsTv3.setText(Html.fromHtml(getString(R.string.recharge_success_tips3) + "<font color=#f7e131>" + userInfo.getGold() + "</font>"));

        backBtn = (Button) rootView.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        backBtn.setFocusable(true);
        // Focus goes to the back button so that key navigation starts on it.
        backBtn.requestFocus();


        bindDialog = new AppDialog(getActivity());
        bindDialog.showConfirmDialog(getString(R.string.visitory_recharge_title),
                getString(R.string.visitor_recharge_tips),
                new RechargeSuccessBindListener(this), getString(R.string.to_bind_btn_lab),
                new RechargeSuccessCancelListener(this), getString(R.string.cancel));



        // "".equals returns false for null, so a null phone or email keeps the dialog hidden.
        if("".equals(userInfo.getPhone()) && "".equals(userInfo.getEmail()))
            bindDialog.show();


        return rootView;
    }

    /**
     * Package-private so the bind and cancel listeners can dismiss it; each onCreateView replaces
     * it.
     */
    AppDialog bindDialog;

    @Override
    public void onDestroyView() {
        rootView = getView();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // Back finishes the host activity.
                getActivity().finish();
                break;

            default:
                break;
        }
    }

}
