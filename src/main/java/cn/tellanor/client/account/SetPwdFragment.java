/*
 * Password-setting screen. Its button sends the two trimmed password fields to
 * AppUtils2.changePassword when both are filled, and its underlined link asks the host
 * SetPwdActivity to show fragment index 1. The inflated view is kept in rootView when the view is
 * destroyed, so reopening the screen returns the same widgets.
 */
package cn.tellanor.client.account;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.tellanor.client.activities.SetPwdActivity;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

public class SetPwdFragment extends Fragment implements View.OnClickListener {
    private View rootView;

    private EditText pwdEdit;
    private EditText confirmPwdEdit;
    private Button setPwdButton;
    private TextView findPwdText;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setpwd_btn:
                String pwd1 = pwdEdit.getText().toString().trim();
                String pwd2 = confirmPwdEdit.getText().toString().trim();

                // Only emptiness is checked here, after trimming, so an entry of spaces counts as
                // empty; whether the two entries match is not checked in this method.
                if (!"".equals(pwd1) && !"".equals(pwd2)) {
                    AppUtils2.changePassword(getActivity(), pwd1, pwd2);
                } else {
                    GlToast.makeText(getActivity(), R.string.set_pwdparams_tips, Toast.LENGTH_LONG).show();
                }
                break;

            // The cast requires the host activity to be a SetPwdActivity.
            case R.id.find_pwd_tv:
                ((SetPwdActivity) getActivity()).showFragment(1);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.layout_register_setpwd, null);

            pwdEdit = (EditText) rootView.findViewById(R.id.pwd1_etx);
            confirmPwdEdit = (EditText) rootView.findViewById(R.id.pwd2_etx);
            setPwdButton = (Button) rootView.findViewById(R.id.setpwd_btn);
            setPwdButton.setOnClickListener(this);

            findPwdText = (TextView) rootView.findViewById(R.id.find_pwd_tv);
            // Underlining plus anti-aliasing makes the text look like a link.
            findPwdText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            findPwdText.getPaint().setAntiAlias(true);
            findPwdText.setOnClickListener(this);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Keeping the current view means the next onCreateView skips inflation and returns this
        // same view, with its typed text and listeners.
        rootView = getView();
        super.onDestroyView();
    }
}
