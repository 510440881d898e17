/*
 * Shows the saves of one game that can be bought and runs their purchase. onCreateView requests
 * the sale list once, and SaleListCallback fills saves and the adapter. Clicking an unbought row
 * leads either to a coin and gold purchase dialog, whose listeners call purchaseSave, or, once
 * WelcomeBaseActivity.isStartupDone is true, to RechargeableActivity with the save's price.
 * purchaseSave posts the purchase, and PurchaseCallback updates userInfo and reloads the list. The
 * fields that are not private are shared with those listeners and callbacks in this package.
 */
package cn.tellanor.client.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.activities.WelcomeBaseActivity;
import cn.tellanor.client.adapters.BuyGameSaveAdapter;
import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.entity.GameSaveEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * gameId comes in through the constructor rather than through fragment arguments, which is what
 * the ValidFragment lint suppression covers.
 */
@SuppressLint("ValidFragment")
public class SaveMarketFragment extends Fragment implements AdapterView.OnItemClickListener {

    private String gameId;
    private View rootView;
    private ListView saveListView;
    BuyGameSaveAdapter adapter;
    /**
     * Never null: it starts empty and SaleListCallback replaces it only with a non-null list.
     */
    List<GameSaveEntity> saves;
    private HttpRequestTask saleListTask;
    UserPreferences userInfo;
    AppDialog chargeDialog;
    /**
     * Built by showNotSupportDialog the first time it is needed and reused after that.
     */
    AppDialog notSupportDialog;

    public SaveMarketFragment(String gameId) {
        this.gameId = gameId;
        saves = new ArrayList<>();
    }

    /**
     * Returns silently for a null save or null id, toasts for a save already bought, and opens the
     * balance sheet when the chosen currency falls short (for example 30 gift coins against a
     * 50-coin price); otherwise it posts the purchase, and PurchaseCallback handles the reply.
     */
    final void purchaseSave(GameSaveEntity save, boolean isCoin) {

        int coin = userInfo.getGiftCoin();

        if (save != null && save.getId() != null) {
            if (save.getBought() == 1) {
                GlToast.makeText(getActivity(), R.string.bought_exist, Toast.LENGTH_LONG).show();
            } else {
                if (isCoin) {
                    if (coin < save.getCoin()) {
                        AppUtils2.showBalanceSheet(getActivity(), isCoin);
                        return;
                    }
                } else {
                    if (userInfo.getGold() < save.getGold()) {
                        AppUtils2.showBalanceSheet(getActivity(), isCoin);
                        return;
                    }
                }

                //购买
                AjaxParams params = new AjaxParams();
                params.put("a", "purchase");
                params.put("m", "money");
                params.put("logintoken", userInfo.getLoginToken());
                params.put("deviceid", userInfo.getUuid());
                params.put("chargepointid", save.getChargepoint_id() + "");
                // Tells the server which balance to charge: "coin" for gift coins, "gold"
                // otherwise.
                params.put("money", isCoin ? "coin" : "gold");
                new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), params, true, new PurchaseCallback(this)).execute();
            }
        }
    }

    private void showNotSupportDialog() {
        notSupportDialog = new AppDialog(getActivity());
        notSupportDialog.showMessageDialog(getString(R.string.not_support_buy), getString(R.string.singlegame_buysave_notsupport_tips), new NotSupportDialogListener(this), getString(R.string.ok));
    }

    /**
     * PurchaseCallback also calls this after a successful buy; each call starts a new request and
     * replaces saleListTask.
     */
    public void loadSaves() {
        AjaxParams params = new AjaxParams();
        params.put("a", "sale_list");
        params.put("m", "GameSave");
        params.put("deviceid", userInfo.getUuid());
        params.put("logintoken", userInfo.getLoginToken());
        params.put("gameid", gameId);

        saleListTask = new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), params, true, new SaleListCallback(this));
        saleListTask.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view, userInfo and the first sale list request are set up once per fragment
        // instance; later calls return the kept rootView without loading again.
        if (rootView == null) {
            userInfo = UserPreferences.getInstance(getActivity());

            //存档市场数据初始化
            rootView = View.inflate(getActivity(), R.layout.layout_save_market, null);

            saveListView = (ListView) rootView.findViewById(R.id.save_market_lv);

            adapter = new BuyGameSaveAdapter(getActivity());
            saveListView.setAdapter(adapter);
            saveListView.setOnItemClickListener(this);

            loadSaves();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // saves is indexed by row position, so the adapter must be showing this same list.
        GameSaveEntity data = saves.get(position);

        if (data != null && data.getBought() != null) {
            if (data.getBought() == 1) { //已经购买
                GlToast.makeText(getActivity(), R.string.bought_exist, Toast.LENGTH_LONG).show();
            } else { //未购买
                // When isStartupDone is false the purchase dialog is shown here; when it is true
                // the save is bought through RechargeableActivity instead.
                if (!WelcomeBaseActivity.isStartupDone) {
                    // The id -1 placeholder added by SaleListCallback gets a toast instead of a
                    // dialog.
                    if (data.getId() != -1) {
                        chargeDialog = new AppDialog(getActivity());
                        ChargePointsEntity chargePoints = new ChargePointsEntity();
                        chargePoints.setCoin(data.getCoin());
                        chargePoints.setGold(data.getGold());
                        // Each button's listener holds this row's save and calls purchaseSave
                        // after its own balance check.
                        chargeDialog.showBuyItemDialog(getString(R.string.buy_save_lab), data.getName_for_user(), -1, false, chargePoints, new CoinPurchaseListener(this, data),
                                new GoldPurchaseListener(this, data), true, 1.0);
                        chargeDialog.show();
                    } else {
                        GlToast.makeText(getActivity(), R.string.can_buy_serial_isempty, Toast.LENGTH_LONG).show();
                    }

                } else {
                    // A save with no positive gold price, for example gold 0, does not go to
                    // RechargeableActivity and gets the not-supported dialog instead.
                    if (data.getGold() > 0) {
                        Intent i = new Intent(getActivity(), RechargeableActivity.class);
                        i.putExtra("single_buy_save", true);//标记为单独购买存档
                        i.putExtra("chargepoint_id", data.getChargepoint_id());
                        i.putExtra("gold", data.getGold());
                        i.putExtra("rmb", data.getRmb());
                        i.putExtra("name", data.getName());
                        i.putExtra("xiaomi_chargepoint", data.getXiaomi_code());
                        startActivity(i);
                    } else {
                        if (notSupportDialog == null) {
                            showNotSupportDialog();
                        }
                        notSupportDialog.show();
                    }
                }

            }
        }
    }
}
