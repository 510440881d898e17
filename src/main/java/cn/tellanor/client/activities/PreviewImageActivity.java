package cn.tellanor.client.activities;

import android.os.Bundle;
import android.widget.ImageView;

import cn.tellanor.shafa42.R;

import net.tsz.afinal.FinalBitmap;

/**
 * 查看游戏大图
 */
public class PreviewImageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_pic);
		ImageView picView = (ImageView) findViewById(R.id.pic_item_image);
		FinalBitmap.create(this).display(picView, getIntent().getStringExtra("pic"));
	}
}
