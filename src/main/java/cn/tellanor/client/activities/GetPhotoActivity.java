/*
 * Runs CutImageActivity with cropping enabled and a single button as its entire content, whose
 * clicks go to GetPhotoClickListener; a finished crop only logs the file path, and a cancel does
 * nothing.
 */
package cn.tellanor.client.activities;

import android.os.Bundle;
import android.widget.Button;

import cn.tellanor.client.utils.Logger2;

public class GetPhotoActivity extends CutImageActivity {
 
	@Override
	public void onCutCancel() {
	}

	@Override
	public void onCutSuccess(String filePath) {
		Logger2.log("ZQ","截图后的地址===>"+filePath);

	}

	@Override
	public boolean isCutEnabled() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button b = new Button(this);
		b.setText("Select Location Photo");
		b.setOnClickListener(new GetPhotoClickListener(this));
		setContentView(b);
	}
}
