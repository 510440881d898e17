package cn.tellanor.client.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.tellanor.shafa42.R;

import java.io.UnsupportedEncodingException;

import cn.tellanor.client.utils.GlToast;

class InputDialogOkListener implements android.view.View.OnClickListener {
    final GameActivity activity;
    final EditText input;

    InputDialogOkListener(GameActivity paramGameActivity, EditText paramEditText) {
        activity = paramGameActivity;
        input = paramEditText;
    }

    public void onClick(View paramView) {
        String str = input.getText().toString();
        activity.mInputDialog.dismiss();
        if (str.length() > 0) {
            try {
                str = new String(str.getBytes(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            input.setText("");
             activity.mStartGameUtils1.sendStringInput(str);
        } else {
            GlToast.makeText(activity, R.string.text_is_null, Toast.LENGTH_LONG).show();
        }
    }
}
