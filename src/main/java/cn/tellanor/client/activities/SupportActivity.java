/*
 * Shows supported gamepads and devices in two galleries, each fed by its own SupportAdapter and
 * opened on its middle item; the gamepad row is hidden for some boxes or channels, and releasing
 * Back closes the screen.
 */
package cn.tellanor.client.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.RelativeLayout;

import cn.tellanor.client.adapters.SupportAdapter;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

/**
 * 支持设备和手柄界面
 */
public class SupportActivity extends BaseActivity {
	private Gallery gamepadGallery;
	private Gallery deviceGallery;
	private SupportAdapter gamepadAdapter;
	private SupportAdapter deviceAdapter;
	private RelativeLayout historyLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_support_device);
		BottomVirtualKeyView bottomVirtualKeyView=(BottomVirtualKeyView)this.findViewById(R.id.bottom_key_tips);
		bottomVirtualKeyView.setLBVisibility(false);
		bottomVirtualKeyView.setRBVisibility(false);
		
		gamepadGallery=(Gallery) this.findViewById(R.id.support_gamepad_gallery);
		deviceGallery=(Gallery) this.findViewById(R.id.support_device_gallery);
		historyLayout=(RelativeLayout) this.findViewById(R.id.history_listview);
		historyLayout.setOnTouchListener(new ShopLinkTouchListener(this));
		
		// The boolean flag is all that tells the two adapters apart: true for the gamepad gallery,
		// false for the device gallery.
		gamepadAdapter=new SupportAdapter(this, true);
		deviceAdapter=new SupportAdapter(this, false);
		
		deviceGallery.setAdapter(deviceAdapter);
		gamepadGallery.setAdapter(gamepadAdapter);
		// Integer division picks the middle item, e.g. 5 items select index 2; an empty array
		// selects 0.
		deviceGallery.setSelection(deviceAdapter.getDeviceArray().length/2);
		gamepadGallery.setSelection(gamepadAdapter.getDeviceArray().length/2);
		
		// GONE also frees the space of the gamepad gallery and its title, leaving only the device
		// row.
		if(AppUtils2.isGalaBox(this)||AppUtils2.getChannel((Context)this).equals("coocaa")){//获取渠道是否为银河云盒
			gamepadGallery.setVisibility(View.GONE);
			findViewById(R.id.support_gamepad_tv).setVisibility(View.GONE);
		}
		
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back finishes the activity, yet the event still reaches super.onKeyUp.
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			this.finish();
		}
		return super.onKeyUp(keyCode, event);
	}
}
