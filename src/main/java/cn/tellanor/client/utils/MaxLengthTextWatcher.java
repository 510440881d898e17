/*
 * Limits an EditText to maxBytes bytes of GB18030-encoded text. After each change it measures the
 * encoded length and, if it is over the limit, replaces the text with the
 * AppUtils2.truncateToBytes result and shows the chat_msg_tips toast.
 */
package cn.tellanor.client.utils;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import cn.tellanor.shafa42.R;

import java.io.UnsupportedEncodingException;

final class MaxLengthTextWatcher implements android.text.TextWatcher {
	final EditText editText;
	final int maxBytes;
	final Context context;

	MaxLengthTextWatcher(EditText editText, int maxBytes, Context context) {
		this.editText = editText;
		this.maxBytes = maxBytes;
		this.context = context;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String editStr = editText.getText().toString();
		try {
			// Decoding the GB18030 bytes as ISO-8859-1 yields one char per byte, so length() is
			// the byte count; for example, "ab" plus one Chinese character is 2 + 2 = 4.
			String s3 = new String(editStr.getBytes("GB18030"), "iso-8859-1");
			if (s3.length() > maxBytes) {
				String s5 = (AppUtils2.truncateToBytes(editText.getText()
						.toString(), maxBytes, "GB18030"));
				// setText fires this watcher again; that pass changes nothing once the text fits
				// within maxBytes.
				editText.setText(s5);
				GlToast.makeText(context, R.string.chat_msg_tips, Toast.LENGTH_LONG)
						.show();
				return;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
