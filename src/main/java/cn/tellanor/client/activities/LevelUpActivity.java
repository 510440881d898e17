package cn.tellanor.client.activities;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import cn.tellanor.shafa42.R;

/**
 * 游戏升级提示：可关闭或去游戏列表
 */
public class LevelUpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog);
		String message = getIntent().getStringExtra("cn.tellanor.client.activities.LevelUpActivity.msg");
		if (message != null) {
			((TextView) findViewById(R.id.dialog_message)).setText(Html.fromHtml(message));
		}
		Button okButton = (Button) findViewById(R.id.ok_btn);
		okButton.setText(R.string.dialog_ok);
		okButton.setOnClickListener(new LevelUpToGameListListener(this));
		okButton.requestFocus();
		Button cancelButton = (Button) findViewById(R.id.cancel_btn);
		cancelButton.setText(R.string.dialog_cancel);
		cancelButton.setOnClickListener(new LevelUpCloseListener(this));
	}
}
