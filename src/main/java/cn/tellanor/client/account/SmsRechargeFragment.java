/*
 * SMS recharge screen where the user picks a price from a grid, enters a phone number and presses
 * Next to request an order. onViewCreated connects the views and asks for the price options.
 * BonusGoldCallback2 fills bonusList and preselects the first option, GridItemClickListener
 * changes selectedBonus, and OrderCallback2 turns the order reply into a payment page. The
 * package-private fields are shared with those three classes.
 */
package cn.tellanor.client.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import cn.tellanor.client.adapters.SmsRechargeAdapter;
import cn.tellanor.client.entity.BonusGoldEntity;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class SmsRechargeFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {
    UserPreferences userInfo;
    GridView priceGrid;
    private Button changePhoneButton, nextButton;
    private EditText phoneEdit;
    SmsRechargeAdapter adapter;
    BonusGoldEntity selectedBonus;
    List<BonusGoldEntity> bonusList;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.next_button:
                // Next does nothing until a price option is selected, which BonusGoldCallback2
                // does as soon as the options load.
                if (selectedBonus != null) {
                    // Spaces are stripped before validation, so a number typed in groups is
                    // checked and sent as one run of digits.
                    String mobile = phoneEdit.getText().toString().replaceAll(" ", "");
                    if (AppUtils2.isValidPhone(mobile)) { //手机号有效才发送

                        AjaxParams params = new AjaxParams();
                        params.put("logintoken", UserPreferences.getInstance(getActivity()).getLoginToken());
                        params.put("deviceid", UserPreferences.getInstance(getActivity()).getUuid());

                        params.put("a", "get_order_data");
                        params.put("m", "payment");

                        params.put("pay_channel", AppUtils2.getChannel(getActivity()));
                        params.put("account_id", UserPreferences.getInstance(getActivity()).getUserId());


                        // The gold amount goes into the static RechargeableFragment.goldAmount
                        // before the request, so it holds the last option ordered even if the
                        // order fails.
                        RechargeableFragment.goldAmount = selectedBonus.getGold();

                        // The price is rmb divided by 100 with integer division, so 1000 gives
                        // "10" and 1050 also gives "10".
                        params.put("price", selectedBonus.getRmb() / 100 + "");
                        params.put("phone", mobile);

                        // The cleaned phone number is passed to OrderCallback2, so the payment URL
                        // uses the same number that is sent here.
                        new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), params, true, new OrderCallback2(this, mobile)).execute();

                    } else {
                        GlToast.makeText(getActivity(), R.string.phone_unlaw, Toast.LENGTH_LONG).show();
                    }
                }
                break;

            case R.id.change_phone_btn:
                phoneEdit.setText("");
                break;


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_smsrecharge, null);
    }

    /**
     * Focus on the grid itself turns the adapter's focus highlight on or off; any other view here
     * gaining focus turns it off, and losing focus elsewhere changes nothing.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.sms_recharge_gridview) {
            adapter.setmIsFocuse(hasFocus);
        } else {
            if (hasFocus) {
                adapter.setmIsFocuse(!hasFocus);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userInfo = UserPreferences.getInstance(getActivity());
        priceGrid = (GridView) view.findViewById(R.id.sms_recharge_gridview);
        priceGrid.setOnFocusChangeListener(this);

        changePhoneButton = (Button) view.findViewById(R.id.change_phone_btn);
        changePhoneButton.setOnClickListener(this);
        changePhoneButton.setOnFocusChangeListener(this);

        nextButton = (Button) view.findViewById(R.id.next_button);
        nextButton.setOnFocusChangeListener(this);

        phoneEdit = (EditText) view.findViewById(R.id.phone_num_etx);
        phoneEdit.setOnFocusChangeListener(this);
        // A stored phone number is filled in; an empty stored value leaves the field blank.
        if (!"".equals(userInfo.getPhone())) {
            phoneEdit.setText(userInfo.getPhone());
        }

        adapter = new SmsRechargeAdapter(getActivity());
        priceGrid.setAdapter(adapter);

        priceGrid.setOnItemClickListener(new GridItemClickListener(this));

        AjaxParams params = new AjaxParams();
        params.put("m", "SmsPay");
        params.put("a", "get_smspay_info");
        params.put("deviceid", userInfo.getUuid());

        // Only the device id is sent with this request, with no login token.
        new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), params, true, new BonusGoldCallback2(this)).execute();


        nextButton.setOnClickListener(this);
    }


}
