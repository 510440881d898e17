/*
 * Gamepad setup screen that lists pads through GamePadAdapter and highlights the pad currently
 * sending input. Joystick motion and gamepad or D-pad presses resolve a user index and pass it to
 * setmOnKeyPostion. A TvHelperDataChangedListener is registered with KeyMapper in onCreate and
 * removed in onDestroy; the two must stay paired so KeyMapper keeps no callback into a destroyed
 * screen. Releasing a key whose mapped value is 32 or 8192 closes the screen.
 */
package cn.tellanor.client.activities;

import android.os.Bundle;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ListView;

import cn.tellanor.client.adapters.GamePadAdapter;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.shafa42.R;

/**
 * 手柄配置界面
 */
public class TvHelperActivity extends BaseActivity {
     private ListView gamepadListView;
     GamePadAdapter gamePadAdapter;
     private DataRefreshCallback keyListener;
     
     private void initViews(){
    	 gamepadListView=(ListView) this.findViewById(R.id.gamepad_listview);
    	 gamePadAdapter=new GamePadAdapter(this);
    	 gamepadListView.setAdapter(gamePadAdapter);
     }
     
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_tvhelper);
		initViews();
		keyListener=new TvHelperDataChangedListener(this);
		KeyMapper.registerCallback(keyListener);
	}
	
	@Override
	protected void onDestroy() {
		KeyMapper.unregisterCallback(keyListener);
		super.onDestroy();
	}
	
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		boolean result=false;
		// Only joystick-class move events are taken; they update the highlighted pad and are
		// consumed, and anything else goes to the base class.
		if (((event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0)
				&& event.getAction() == MotionEvent.ACTION_MOVE) {
			// 用户编号，index+12345；无设备信息时直接使用该编号
			int userIndex = event.getDeviceId()+12345;
			// The offset id is kept only when the event has no InputDevice and the sum falls in 0
			// to 3; in every other case KeyMapper.getUserIndex derives the index from the device.
			if(event.getDevice()==null&&userIndex>=0&&userIndex<4){
				
			}else{
				userIndex = KeyMapper.getUserIndex(event.getDevice(),this);//获取虚拟id
			}
			
			this.gamePadAdapter.setmOnKeyPostion(userIndex);
			result=true;
		} else {
			return super.onGenericMotionEvent(event);
		}
		return result;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result=false;
		
		// Only D-pad keys from sources other than 257 and the two Android gamepad button ranges
		// are processed here; all other keys go straight to the base class.
		if(( keyCode>=KeyEvent.KEYCODE_DPAD_UP&& keyCode<=KeyEvent.KEYCODE_DPAD_RIGHT&&event.getSource()!=257)
				||(keyCode>=KeyEvent.KEYCODE_BUTTON_A&&keyCode<=KeyEvent.KEYCODE_BUTTON_MODE)
				||(keyCode>=KeyEvent.KEYCODE_BUTTON_1&&keyCode<=KeyEvent.KEYCODE_BUTTON_16)){
			//用户编号，index+12345
			int userIndex = event.getDeviceId()+12345;
			if(event.getDevice()==null&&userIndex>=0&&userIndex<4){
				
			}else{
				userIndex= KeyMapper.getUserIndex(event.getDevice(),this);//获取虚拟id
			}
			
			Logger2.log("user_index==>"+userIndex);
			this.gamePadAdapter.setmOnKeyPostion(userIndex);
			
			
			
			int mappedkeyValue=KeyMapper.mapKey(event,this);
			// Within that set, mapped values 32 and 8192 are consumed on press, so the base class
			// does not act on them before onKeyUp closes the screen.
			switch (KeyMapper.keyMap.get(mappedkeyValue)) {
			case 32:
				result=true;
				break;
			case 8192:
				result=true;
				break;
			default:
				result=super.onKeyDown(keyCode, event);
				
				break;
			}
		}else{
			return super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result=false;
		// Unlike onKeyDown, every key is mapped here, so releasing a key mapped to 32 or 8192
		// closes the screen whatever device sent it.
		int mappedkeyValue=KeyMapper.mapKey(event,this);
		switch (KeyMapper.keyMap.get(mappedkeyValue)) {
		case 32:
			result=true;
			this.finish();
			break;
		case 8192:
			result=true;
			this.finish();
			break;
		default:
			result=super.onKeyUp(keyCode, event);
			
			
			break;
		}
		return result;
	}
}
