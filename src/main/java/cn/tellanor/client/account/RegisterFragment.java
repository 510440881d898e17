/*
 * Collects a phone number or email, checks it against the account type given to the constructor,
 * and requests a verification code for it from the configured host. onCreateView picks the hint,
 * input type and title from accountType, isBind and the prefilled account. It wires the button to
 * onClick and hands the keyboard action and the agreement link to listener classes that hold this
 * fragment. submitAccount validates the entry and calls sendVerifyCode, whose reply goes to
 * VerifyCodeCallback2 with the account and a phone flag. An analytics level is started in
 * onCreateView and finished in onDestroyView.
 */
package cn.tellanor.client.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

import com.umeng.analytics.game.UMGameAgent;

import net.tsz.afinal.http.AjaxParams;

/**
 * 用户账号输入界面
 */
@SuppressLint("ValidFragment")
public class RegisterFragment extends Fragment implements View.OnClickListener {

    private View rootView;

    private UserPreferences userInfo;
    private TextView agreementTv;

    public RegisterFragment() {
    }

    /**
     * Arguments are stored straight into fields. The no-arg constructor leaves accountType 0,
     * isBind false and no prefilled account, so submitAccount takes its default branch.
     */
    public RegisterFragment(int type, boolean isBind, String accountId, boolean isToast, boolean isPortrait) {
        this.accountType = type;
        this.isBind = isBind;
        this.mAccountId = accountId;
        this.useToast = isToast;
        this.extraFlag = isPortrait;
    }

    /**
     * Bind mode changes the title and makes sendVerifyCode request type 4.
     */
    boolean isBind = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userInfo = UserPreferences.getInstance(getActivity());

        // Paired with finishLevel in onDestroyView.
        UMGameAgent.startLevel("2-register");

        rootView = View.inflate(getActivity(), R.layout.layout_register, null);
        BottomVirtualKeyView keyTipView = (BottomVirtualKeyView) rootView.findViewById(R.id.bottom_key_tips);
        keyTipView.setLBVisibility(false);
        keyTipView.setRBVisibility(false);
        registerBtn = (Button) rootView.findViewById(R.id.register_btn);

        registerBtn.setOnClickListener(this);
        accountInput = (EditText) rootView.findViewById(R.id.account_etx);
        agreementTv = (TextView) rootView.findViewById(R.id.user_agreement_tv);
        agreementTv.setOnClickListener(new RegisterAgreementClickListener(this));
        agreementTv.setText(Html.fromHtml(getString(R.string.agree_user_agreement)));

        // Types 0, 3 and 4 keep the hint and input type from the layout.
        if (accountType == ACCOUNT_TYPE_EMAIL) {
            accountInput.setHint(R.string.mail_hint);
            accountInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (accountType == ACCOUNT_TYPE_PHONE) {
            accountInput.setHint(R.string.phone_hint);
            accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
            accountInput.setEms(11);
        } else if (accountType == ACCOUNT_TYPE_PHONE_EMAIL) {
        }

        // With a prefilled account, focus moves from the input to the register button.
        if (mAccountId != null) {
            accountInput.setText(mAccountId);
            accountInput.clearFocus();
            registerBtn.setFocusable(true);
            registerBtn.setFocusableInTouchMode(true);
            registerBtn.requestFocus();
            registerBtn.requestFocusFromTouch();
        }

        TextView topTv = (TextView) rootView.findViewById(R.id.top_tv);
        // Later checks overwrite this title: bind mode first, then a prefilled account with a
        // nonzero type. For example, type 4 with isBind true and an account given ends on
        // reset_pwd_lab.
        if (accountType == ACCOUNT_TYPE_LOGIN) {
            topTv.setText(R.string.login_title);
        }
        if (isBind) {
            topTv.setText(R.string.use_bind_title);
        }
        if (mAccountId != null && accountType != 0) {
            topTv.setText(R.string.reset_pwd_lab);
        }

        accountInput.setOnEditorActionListener(new RegisterEditorActionListener(this));

        return rootView;
    }

    private Button registerBtn;
    private EditText accountInput;
    private String mAccountId = null;
    boolean useToast = false;
    private boolean extraFlag = false;
    /**
     * 类型1：手机
     */
    static final int ACCOUNT_TYPE_PHONE = 1;
    /**
     * 类型2：邮箱
     */
    static final int ACCOUNT_TYPE_EMAIL = 2;
    /**
     * 类型3：邮箱和手机均可使用
     */
    static final int ACCOUNT_TYPE_PHONE_EMAIL = 3;
    /**
     * 类型4：游戏登陆时，邮箱和手机均可使用
     */
    static final int ACCOUNT_TYPE_LOGIN = 4;

    /**
     * One of the ACCOUNT_TYPE constants, or 0 from the no-arg constructor. Read by onCreateView,
     * sendVerifyCode and submitAccount.
     */
    int accountType;

    private void sendVerifyCode(boolean isPhone, final String account) {
        AjaxParams params = new AjaxParams();
        params.put("deviceid", userInfo.getUuid());
        params.put("m", "User");
        params.put("a", "get_verify_code");
        params.put("ver", AppUtils.getVersionCode(getActivity()) + "");
        params.put("pid", AppUtils2.getChannel(getActivity()));
        // Request type is 4 in bind mode; otherwise 2 for login, 3 for phone-or-email, and 1 for
        // anything else (0, phone, email). For example, accountType 4 with isBind false sends "2".
        int vType = isBind ? 4 : (accountType == ACCOUNT_TYPE_LOGIN ? 2 : (accountType == ACCOUNT_TYPE_PHONE_EMAIL ? 3 : 1));
        params.put("type", vType + "");
        Logger2.log("mType===?" + accountType);
        params.put("username", account);
        params.put("deviceid", userInfo.getUuid());

        final boolean finalIsPhone = isPhone;
        // The request goes to the host URL from ConStantUrl, and the callback receives this
        // fragment, the account and whether it was treated as a phone number.
        new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), params, true, new VerifyCodeCallback2(this, account,
                finalIsPhone)).execute();
    }

    /**
     * Null or empty gives false. "13800" gives true, and "138a0" returns false at its fourth
     * character.
     */
    public static boolean isAllDigits(String str) {

        boolean isAllDigits = false;
        if (!TextUtils.isEmpty(str)) {
            for (int i = 0; i < str.length(); i++) {
                if (!Character.isDigit(str.charAt(i))) return false;
            }
            isAllDigits = true;
        }
        return isAllDigits;
    }

    /**
     * 根据类型进行输入的验证，验证通过则请求验证码
     */
    protected void submitAccount() {
        // Spaces are removed before validation, so "138 0013 8000" is checked as "13800138000".
        String account = accountInput.getText().toString().replace(" ","");
        boolean isPhone = true;
        switch (accountType) {
            case ACCOUNT_TYPE_EMAIL:
                if (!AppUtils2.isValidEmail(account)) {
                    GlToast.makeText(getActivity(), R.string.bind_mail_tips2, Toast.LENGTH_LONG).show();

                } else {
                    isPhone = false;
                    sendVerifyCode(isPhone, account);
                }
                break;
            case ACCOUNT_TYPE_PHONE:
                if (!AppUtils2.isValidPhone(account)) {
                    GlToast.makeText(getActivity(), R.string.phone_unlaw, Toast.LENGTH_LONG).show();
                } else {

                    sendVerifyCode(isPhone, account);
                }
                break;

            // Covers types 0, 3 and 4: an all-digit entry is validated as a phone number and
            // anything else as an email. A failed check shows a toast and sends nothing.
            default:
                if (isAllDigits(account)) {
                    isPhone = true;
                    if (!AppUtils2.isValidPhone(account)) {
                        GlToast.makeText(getActivity(), R.string.phone_unlaw, Toast.LENGTH_LONG).show();
                    } else {

                        sendVerifyCode(isPhone, account);
                    }

                } else {
                    isPhone = false;
                    if (!AppUtils2.isValidEmail(account)) {
                        GlToast.makeText(getActivity(), R.string.bind_mail_tips2, Toast.LENGTH_LONG).show();
                    } else {
                        sendVerifyCode(isPhone, account);
                    }
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Only the register button uses this listener. Any exception from validation or request
        // setup is printed and swallowed.
        try {
            submitAccount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        UMGameAgent.finishLevel("2-register");
        super.onDestroyView();
    }
}
