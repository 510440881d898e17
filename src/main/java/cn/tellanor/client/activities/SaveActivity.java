/*
 * Lets the user manage a game's cloud saves on a two-page ViewPager, a personal saves page and a
 * market page, with clickable tabs whose backgrounds follow the selected page. onCreate reads the
 * game id, name and sale count from the launching Intent, builds the pager and both dialogs, and
 * registers two broadcast receivers that onDestroy unregisters. A key code leads to deleteSaveAt,
 * which either removes a whole serial through the personal fragment or opens a confirmation dialog
 * carrying the saves list and position. deleteSave turns such a position back into one save and
 * posts a save_del request. showSaveModeDialog offers two modes for a serial and save, and
 * returnSelectedSave hands a choice back to the caller as an activity result.
 */
package cn.tellanor.client.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tellanor.client.adapters.SavePagerAdpater;
import cn.tellanor.client.entity.SaveEntity;
import cn.tellanor.client.entity.SavesEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class SaveActivity extends BaseFragmentActivity implements OnPageChangeListener, OnClickListener
{
	private String gameInfo, gameId;
	/**
	 * Number of saves on sale, passed in by the caller; above zero, the market tab shows the
	 * new-message dot on its right side.
	 */
	private int saleSaveCount = 0;
	private TextView gameNameView, mySaveTab, marketTab;
	private ViewPager viewPager;
	private UserPreferences userSession;
	SavePagerAdpater pagerAdapter;
	private SaveStateReceiver uploadReceiver;
	AppDialog deleteDialog;
	AppDialog saveModeDialog;
	private Drawable newMsgDrawable = null;
	private Drawable noMsgDrawable;
	private SaveMarketRefreshReceiver orderReceiver;
	
	@Override
	public void onPageScrollStateChanged(int arg0)
	{
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
		
	}

	@Override
	public void onPageSelected(int position)
	{
		// Only pages 0 and 1 restyle the tabs; any other position leaves both backgrounds as they
		// were.
		switch (position)
		{
			case 0:
				mySaveTab.setBackgroundResource(R.drawable.save_page_titleindex_select);
				marketTab.setBackgroundResource(R.drawable.save_page_titleindex_normal);
				break;
			case 1:
				marketTab.setBackgroundResource(R.drawable.save_page_titleindex_select);
				mySaveTab.setBackgroundResource(R.drawable.save_page_titleindex_normal);
				break;
		}
	}

	@Override
	public void onInit()
	{
		
	}
	
	@Override
	public void onClick(View view)
	{
		// Tab clicks only move the pager; the resulting onPageSelected call restyles the tabs.
		switch (view.getId())
		{
		case R.id.mysave_tv:
			viewPager.setCurrentItem(0);
			break;
		case R.id.savemarket_tv:
			viewPager.setCurrentItem(1);
			break;
		}
	}
	
	/**
	 * Maps a grid position to one entry of a serial's saves list and posts a delete request to the
	 * host; any exception, such as an index out of range, shows the delete tip toast instead.
	 */
	void deleteSave(List<SaveEntity> lists, int pos)
	{
		try
		{
			SaveEntity delSave = null;
			// Positions below six belong to the first serial: with more than one save the index is
			// pos - 1, so position 3 picks lists.get(2); with a single save index 0 is always
			// taken.
			if (pos < 6)
			{
				if (lists.size() > 1)
				{
					delSave = lists.get(pos - 1);
				}
				else
				{
					delSave = lists.get(0);
				}
			} else
			{
				// Later serials use the position inside their group of six, so position 9 gives 9
				// % 6 - 1 = 2.
				delSave = lists.get(pos % 6 - 1);
			}
			Logger2.log(AppUtils.formatDateTime(delSave.getUpload_time()) + "  DEL ENTITY===>" + delSave.toString());

			AjaxParams params = new AjaxParams();
			params.put("a", "save_del");
			params.put("m", "GameSave");
			params.put("deviceid", this.userSession.getUuid());
			params.put("logintoken", this.userSession.getLoginToken());
			params.put("gameid", gameId);
			params.put("saveid", "" + delSave.getId());
			
			// The request carries the device id and login token from the user session, and its
			// response goes to SaveDeleteResponseHandler.
			new HttpRequestTask(this,ConStantUrl.getInstance(this).getHostUrl(), params, true, 
								new SaveDeleteResponseHandler(this)).execute();
			
		} catch (Exception e)
		{
			GlToast.makeText(this, R.string.del_save_tips, Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * Packs mode, save id and serial id into a Bundle under "save_data", sets it as RESULT_OK and
	 * finishes, so the choice reaches the activity that started this one for a result.
	 */
	void returnSelectedSave(int serial_id, int saveid, int readMode)
	{
		
		Logger2.log("serial_id=>" + serial_id + "saveid==>" + saveid+"--mode-->"+readMode);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("mode", readMode);
		bundle.putInt("saveid", saveid);
		bundle.putInt("serials_id", serial_id);
		Logger2.log("\u542f\u7528\u5b58\u6863==>" + bundle.getInt("saveid")+"----"+bundle.getInt("serials_id"));
		intent.putExtra("save_data", bundle);
		this.setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	/**
	 * Both dialogs are built once and refilled each time they are shown; deleteSaveAt and
	 * showSaveModeDialog need them to exist.
	 */
	private void initDialogs()
	{
		this.deleteDialog = new AppDialog(this);
		this.saveModeDialog = new AppDialog(this);
	}
	
	private void deleteCurrentSelection()
	{
		// Passing -1 tells deleteSaveAt to use the grid's current selection.
		deleteSaveAt(-1);
	}
	
	// Positions come in groups of six: the first cell is the serial, the other five its saves
	public void deleteSaveAt(int pos)
	{
		// Deletion acts only on the personal saves page; on the market page the call does nothing.
		if (viewPager.getCurrentItem() == 0)
		{
			int delPos = pagerAdapter.getmMySaveFragment().getGridView().getSelectedItemPosition();
			// A -1 from the caller falls back to the grid selection; when nothing is selected that
			// is also -1 and the method returns.
			if(-1 == pos)
			{
				pos = delPos;
			}
			if (-1 == pos)
			{
				return;
			}
			List<SavesEntity> savesStr = pagerAdapter.getmMySaveFragment().getAdapter().getmList();
			// A position that is not a multiple of six is a save cell: pos / 6 picks the serial
			// and pos % 6 - 1 the save, so position 14 means serial 2, save index 1.
			if(savesStr !=null && pos % 6 != 0)
			{
				List<SaveEntity> saves = savesStr.get(pos / 6).getSaves();
				
				if (saves != null && saves.size() > 0 )
				{
					Logger2.log("selectPostion%6===>" + pos % 6);
					// A save whose id is -1 gets the delete tip toast instead of a dialog.
					if (saves.get(pos % 6 - 1).getId() == -1)
					{
						GlToast.makeText(this, R.string.del_save_tips, Toast.LENGTH_LONG).show();
					} else
					{
						// A deletable flag of 0 blocks deletion with its own toast.
						if (saves.get(pos % 6 - 1).getDeletable() == 0)
						{
							GlToast.makeText(this, R.string.canot_del_save, Toast.LENGTH_LONG).show();
						}
						else
						{
							deleteDialog.showDualButtonDialog(getString(R.string.del_save_dialog_tips), 
															new SaveListClickListener(this,saves, pos), 
															getString(R.string.dialog_ok),
															new SaveDismissClickListener(this), 
															getString(R.string.dialog_cancel));
							deleteDialog.show();
						}
					}
				} else
				{
					GlToast.makeText(this, R.string.del_save_tips, Toast.LENGTH_LONG).show();
				}
			}
			else
			{
				// Multiples of six are the serial cell itself; a serial with deletable 1 is
				// removed through the fragment with no confirmation dialog.
				SavesEntity serial = savesStr.get(pos / 6);
				if(serial.getDeletable() == 1)
				{
					pagerAdapter.getmMySaveFragment().deleteSerial(serial.getId());
				}
				else
				{
					GlToast.makeText(this, R.string.canot_del_serial_tips, Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
	public void showSaveModeDialog(int serial_id, int saveid)
	{
		Logger2.log("serial_id==>" + serial_id+"---saveid->"+saveid);
		// Both buttons carry the serial and save ids; the dialog is shown only while the delete
		// dialog is closed, so the two never appear together.
		this.saveModeDialog.showDualButtonDialog(getString(R.string.select_save_mode),
												 new SaveWriteClickListener(this,serial_id, saveid), 
												 getString(R.string.user_save),
												 new SaveLoadClickListener(this,serial_id, saveid), 
												 getString(R.string.only_read));
		if (!this.deleteDialog.isShowing())
			this.saveModeDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save);
		BottomVirtualKeyView bottomKeyView = (BottomVirtualKeyView)findViewById(R.id.bottom_key_tips);
		bottomKeyView.setLBVisibility(false);
		bottomKeyView.setRBVisibility(false);
		bottomKeyView.setXVisibility(true);
		bottomKeyView.setXtipsTv(this.getString(R.string.button_x));
		// Bounds must be set because setCompoundDrawables draws each drawable with the bounds it
		// already has.
		this.newMsgDrawable = this.getResources().getDrawable(R.drawable.new_msg_point);
		this.newMsgDrawable.setBounds(0, 0, this.newMsgDrawable.getMinimumWidth(), this.newMsgDrawable.getMinimumHeight());
		this.noMsgDrawable = this.getResources().getDrawable(R.drawable.new_msg_tran_point);
		this.noMsgDrawable.setBounds(0, 0, this.noMsgDrawable.getMinimumWidth(), this.noMsgDrawable.getMinimumHeight());
		// Both receivers registered here are unregistered in onDestroy; registering without that
		// would leak them.
		this.uploadReceiver = new SaveStateReceiver(this);
		IntentFilter uIntentFilter = new IntentFilter();
		uIntentFilter.addAction("save_upload_success_action");
		this.registerReceiver(uploadReceiver, uIntentFilter);
		this.orderReceiver = new SaveMarketRefreshReceiver(this);
		uIntentFilter = new IntentFilter();
		uIntentFilter.addAction("cn.tellanor.client.ordersuccess");
		this.registerReceiver(orderReceiver, uIntentFilter);
		
		gameInfo = this.getIntent().getStringExtra("game_info");
		gameId = this.getIntent().getStringExtra("gameid");
		this.saleSaveCount = this.getIntent().getIntExtra("sale_save_count", 0);
		this.gameNameView = (TextView)this.findViewById(R.id.game_name_tv);
		gameNameView.setText(gameInfo);
		this.userSession = UserPreferences.getInstance(this);
		viewPager = (ViewPager)this.findViewById(R.id.save_pager);
		pagerAdapter = new SavePagerAdpater(this.getSupportFragmentManager(), gameId);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		LinearLayout contentLayout = (LinearLayout)this.findViewById(R.id.content_layout1);
		RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
		// The content block takes 90% of the screen width, so 1920 pixels become 1728.
		contentParams.width = (int)(TellanorApplication.screenWidth * 0.9f);
		contentLayout.setLayoutParams(contentParams);
		mySaveTab = (TextView)this.findViewById(R.id.mysave_tv);
		mySaveTab.setOnClickListener(this);
		marketTab = (TextView)this.findViewById(R.id.savemarket_tv);
		if (this.saleSaveCount > 0)
		{
			// The left drawable is the transparent dot in both cases; only the right one changes
			// with the sale count.
			marketTab.setCompoundDrawables(this.noMsgDrawable, null, newMsgDrawable, null);
		} else
		{
			marketTab.setCompoundDrawables(this.noMsgDrawable, null, this.noMsgDrawable, null);
		}
		LinearLayout linearlayout = (LinearLayout)this.findViewById(R.id.save_title_layout);
		LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) linearlayout.getLayoutParams();
		llParams.width = (int)(TellanorApplication.screenWidth * 0.9f);
		linearlayout.setLayoutParams(llParams);
		marketTab.setOnClickListener(this);
		initDialogs();
	}
	
	public void initCommon()
	{
		try
		{
			// Reloads the serials in the personal saves fragment; any exception is only printed.
			this.pagerAdapter.getmMySaveFragment().loadSerials();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy()
	{
		if (uploadReceiver != null)
		{
			unregisterReceiver(uploadReceiver);
		}
		if(this.orderReceiver != null)
		{
			unregisterReceiver(orderReceiver);
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = true;
		int key = KeyMapper.mapKey(event, this);
		// These four mapped codes are consumed on key down so onKeyUp alone acts on them; every
		// other key goes to the superclass.
		switch (KeyMapper.keyMap.get(key)) {
			case 256:
			case 512:
			case 4096:
			case 16384:
				break;
			default:
				handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean handled = true;
		int key = KeyMapper.mapKey(event, this);
		int code = KeyMapper.keyMap.get(key);
		int currentItem = this.viewPager.getCurrentItem();
		// Codes 256 and 512 page back and forward, except when already on the first or last page.
		if (code == 256)
		{
			if ( currentItem != 0)
			{
				this.viewPager.setCurrentItem(Math.min(0, --currentItem));
			}
		} else if (code == 512)
		{
			if (currentItem != this.pagerAdapter.getCount() - 1)
			{
				this.viewPager.setCurrentItem(Math.max(0, ++currentItem));
			}
		} else if (code == 16384)
		{
			// Code 16384 deletes the current selection only when openLineUpTips returns false;
			// exceptions are printed and swallowed.
			if(!openLineUpTips())
			{
				try
				{
					deleteCurrentSelection();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}				
			}
		}
		else if (code == 4096)
		{
			// emulate a DPAD_CENTER press and release
			sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0);
			sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER, 0);
		}
		else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			// Back finishes without calling setResult.
			finish();
		}
		else
		{
			handled = super.onKeyUp(keyCode, event);
		}
		return handled;
	}
}
