/*
 * Shows the single-game purchase page. onCreateView inflates the layout once and calls
 * loadChargePoints, whose reply SingleInfoCallback turns into rows in contentLayout and text in
 * the three game tip views. The fields that callback reads are package-visible and must be set
 * before the reply arrives. setGameName must be called before the view is created for the purchase
 * hint to show. onDestroyView keeps the inflated view so a later onCreateView reuses it.
 */
package cn.tellanor.client.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.client.activities.ConversionCenterActivity;
import cn.tellanor.client.activities.StartGameActivity;
import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class BuySingleGameFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    Context context;
    /**
     * Replaced by SingleInfoCallback with the server list; ChargePointClickListener acts only
     * while this holds at least one entry.
     */
    List<ChargePointsEntity> chargePoints = new ArrayList<ChargePointsEntity>();
    LinearLayout contentLayout;
    private TextView vipTipsTv, conversionCenterTv;
    TextView gameTimeTips, gameVipTips, gameSvipTips;
    private UserPreferences userInfo;
    private TextView buySingleTipsTv;
    private String gameName = null;

    /**
     * Builds the request from the stored device id, login token and the game id kept by
     * StartGameActivity, then runs it asynchronously so SingleInfoCallback receives the result.
     */
    private void loadChargePoints() {
        UserPreferences userConfig = UserPreferences.getInstance(getActivity());
        AjaxParams params = new AjaxParams();
        params.put("m", "money");
        params.put("a", "single_gamepack_info_ex_137");
        params.put("deviceid", userConfig.getUuid());
        params.put("logintoken", userConfig.getLoginToken());
        params.put("gameid", StartGameActivity.getGameId(getActivity()));
        new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), params, true, new SingleInfoCallback(this)).execute();
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    @Override
    public void onClick(View v) {
        // Only the conversion center link is handled; any other view id does nothing.
        switch (v.getId()) {
            case R.id.conversion_center_tv:
                startActivity(new Intent(getActivity(), ConversionCenterActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set once from the host activity, because SingleInfoCallback builds icons and strings
        // through this context.
        if (context == null) {
            context = getActivity();
        }
        userInfo = UserPreferences.getInstance(getActivity());
        // rootView is null only on the first call, so the charge points are requested once and a
        // reused view gets no duplicate rows.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.layout_buysinglegame, null);
            conversionCenterTv = (TextView) rootView.findViewById(R.id.conversion_center_tv);
            conversionCenterTv.setOnClickListener(this);
            contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
            vipTipsTv = (TextView) rootView.findViewById(R.id.vip_tips_tv);
            gameTimeTips = (TextView) rootView.findViewById(R.id.gametime_tips);
            gameVipTips = (TextView) rootView.findViewById(R.id.gamevip_tips);
            gameSvipTips = (TextView) rootView.findViewById(R.id.gamesvip_tips);
            buySingleTipsTv = (TextView) rootView.findViewById(R.id.buysingle_tips_tv);
            loadChargePoints();
        }
        if (gameName != null) {
            buySingleTipsTv.setVisibility(View.VISIBLE);
            buySingleTipsTv.setText(Html.fromHtml(String.format(getString(R.string.buy_single_game_tips), gameName)));
        }
        // The VIP line appears only when isVipExpired() is false. A false isVipExpire() then picks
        // the two-date string with both the svip and vip times; otherwise only the vip time is
        // shown. Stored seconds are multiplied by the long 1000L to get milliseconds, e.g.
        // 1700000000 becomes 1700000000000.
        if (!userInfo.isVipExpired()) {
            vipTipsTv.setVisibility(View.VISIBLE);
            if (!userInfo.isVipExpire()) {
                vipTipsTv.setText(Html.fromHtml(String.format(getString(R.string.single_svip_valid_time_lab), AppUtils.formatDate(userInfo.getSvipValidTime()
                        * 1000L), AppUtils.formatDate(userInfo.getVipValidTime() * 1000L))));
            } else {
                vipTipsTv.setText(Html.fromHtml(String.format(getString(R.string.single_vip_valid_time_lab), AppUtils.formatDate(userInfo.getVipValidTime()
                        * 1000L))));
            }
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Keeps the current view before the superclass tears it down, so the next onCreateView
        // takes the reuse path.
        rootView = getView();
        super.onDestroyView();
    }

}
