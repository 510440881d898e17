/*
 * Confirmation dialog for installing a downloaded APK. The extra app_detail is rendered as HTML in
 * the message, and apk_file_path names the package file. OK closes the dialog and, if the file
 * exists, asks the system to view it as a package archive in a new task; otherwise it shows a
 * failure toast. Cancel only closes the dialog, and both key callbacks go through handleKeyEvent.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

import java.io.File;

/**
 * 更新确认对话框
 */
public class UpdateDialogActivity extends BaseActivity implements View.OnClickListener {
	private Button okButton;
	private Button cancelButton;
	private TextView dialogMessage;
	private String appDetail;
	private String apkFilePath;
	
	private boolean handleKeyEvent(int keycode,KeyEvent keyEvent){
		boolean result=false;
		int mappedkeyValue=KeyMapper.mapKey(keyEvent,this);
		// Only mapped value 4096 is handled, by sending KEYCODE_DPAD_CENTER with the same down or
		// up action. Every other key returns false and super is never called, so the base class
		// does no key handling here.
		switch (KeyMapper.keyMap.get(mappedkeyValue)) {
		case 4096:
			sendKeyEvent(keyEvent.getAction(), KeyEvent.KEYCODE_DPAD_CENTER, 0);
			result=true;
			break;
		}
		
		return result;
	}
	
	private void initViews(){
		Intent intent=this.getIntent();
		appDetail=intent.getStringExtra("app_detail");
		apkFilePath=intent.getStringExtra("apk_file_path");
		dialogMessage=(TextView)this.findViewById(R.id.dialog_message);
		dialogMessage.setText(Html.fromHtml(appDetail));
		okButton=(Button)this.findViewById(R.id.ok_btn);
		okButton.setText(R.string.install_lab);
		okButton.setOnClickListener(this);
		cancelButton=(Button)this.findViewById(R.id.cancel_btn);
		cancelButton.setText(R.string.cancel);
		cancelButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_btn:
			// finish only marks the activity to close, so the install request below still runs;
			// FLAG_ACTIVITY_NEW_TASK lets it start in its own task.
			this.finish();
			File file=new File(apkFilePath);
			if(file.exists()){
				Intent intent=new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction("android.intent.action.VIEW");
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				this.startActivity(intent);
			}else{
				GlToast.makeText(this, R.string.update_apk_faile, Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.cancel_btn:
			this.finish();
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Touches outside the dialog window do not close it.
		this.setFinishOnTouchOutside(false);
		this.setContentView(R.layout.layout_dialog);
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return this.handleKeyEvent(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return this.handleKeyEvent(keyCode, event);
	}
}
