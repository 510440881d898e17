/*
 * Confirms a typed name. A non-blank entry goes to the StringCallback and closes the dialog. A
 * blank one keeps the dialog open and shows str_game_name_setting as a toast.
 */
package cn.tellanor.client.utils;

import android.view.View;
import android.widget.EditText;

class NameInputConfirmListener implements View.OnClickListener {
    final AppDialog dialog;
    final EditText mGameNamesetting;
    final StringCallback mlistener;
    final String str_game_name_setting;

    NameInputConfirmListener(final AppDialog dialog, final EditText mGameNamesetting, final StringCallback mlistener, final String str_game_name_setting) {
        this.dialog = dialog;
        this.mGameNamesetting = mGameNamesetting;
        this.mlistener = mlistener;
        this.str_game_name_setting = str_game_name_setting;
    }

    @Override
    public void onClick(final View arg0) {
        final String str = this.mGameNamesetting.getText().toString();
        // Trimming only decides whether the text is blank. The untrimmed text is passed on, so "
        // ab " keeps its spaces.
        if (str.trim().length() > 0) {
            this.mlistener.onStringResult(str);
            this.dialog.dismiss();
        } else {
            GlToast.makeText(this.dialog.context, this.str_game_name_setting, 1).show();
        }
    }
}
