/*
 * Offers one row for the stored phone number and one for the stored email. Each row opens
 * RegisterActivity with type 3 and that value prefilled and not editable. initViews fills each
 * label by formatting its string resource with the stored value.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

public class NewAccountSetPwdActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout phoneLayout,mailLayout;
	private TextView phoneTv,mailTv;
	
	private void initViews()
	{
		UserPreferences up = UserPreferences.getInstance(NewAccountSetPwdActivity.this);
		mailLayout = (LinearLayout) findViewById(R.id.bind_mail_layout);
		mailLayout.setOnClickListener(this);
		phoneLayout = (LinearLayout) findViewById(R.id.bind_phone_layout);
		phoneLayout.setOnClickListener(this);
		mailTv = (TextView) findViewById(R.id.bind_mail_tv);
		mailTv.setText(String.format(getString(R.string.bindmail_lab), up.getEmail()));
		phoneTv = (TextView) findViewById(R.id.bind_phone_tv);
		phoneTv.setText(String.format(getString(R.string.bindphone_lab),up.getPhone()));
		// Each row is hidden when its stored value is the empty string and shown otherwise, so
		// only a stored contact can be chosen.
		if("".equals(up.getEmail()))
		{
			mailLayout.setVisibility(View.GONE);
		}
		else
		{
			mailLayout.setVisibility(View.VISIBLE);
		}
		if("".equals(up.getPhone()))
		{
			phoneLayout.setVisibility(View.GONE);
		}
		else
		{
			phoneLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Both rows send type 3, the stored phone or email as "paccount", and can_edit_account
		// false; only the account value differs.
		switch (v.getId()) {
		case R.id.bind_phone_layout:
			Intent phoneIntent = new Intent(NewAccountSetPwdActivity.this,RegisterActivity.class);
			phoneIntent.putExtra("type", 3);
			phoneIntent.putExtra("paccount", UserPreferences.getInstance(NewAccountSetPwdActivity.this).getPhone());
			phoneIntent.putExtra("can_edit_account", false);
			startActivity(phoneIntent);
			break;
		case R.id.bind_mail_layout:
			Intent emailIntent = new Intent(NewAccountSetPwdActivity.this,RegisterActivity.class);
			emailIntent.putExtra("type", 3);
			emailIntent.putExtra("paccount", UserPreferences.getInstance(NewAccountSetPwdActivity.this).getEmail());
			emailIntent.putExtra("can_edit_account", false);
			startActivity(emailIntent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_setpwd);
		initViews();
	}
}
