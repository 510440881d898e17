/*
 * Lists the devices bound to the account in a Gallery and lets the user rename or unbind them.
 * onCreate sets up the adapter, builds both unbind dialogs once and requests the list from the
 * server; DeviceListCallback handles the reply. Clicking an item opens a rename dialog. Mapped key
 * 16384 opens the exit dialog when the selected item is the current device, and the unbind dialog
 * otherwise. unbindDevice reads selectedIndex, so that key handler must store the gallery
 * selection before it runs.
 */
package cn.tellanor.client.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.Toast;

import cn.tellanor.client.adapters.DeviceListAdapter;
import cn.tellanor.client.entity.DeviceEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 已绑定设备列表
 */
public class DeviceListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener{

    UserPreferences userHelper;
    /**
     * 设备列表
     */
    List<DeviceEntity> devices;
    /**
     * 当前选中设备的序号
     */
    int selectedIndex = -1;

    /**
     * Item clicks read entries from this adapter's list, not from devices.
     */
    DeviceListAdapter deviceAdapter;
    private Gallery deviceGallery;
    AppDialog unbindDialog;

    AppDialog exitDialog;
    private AppDialog renameDialog;

    private void showRenameDialog(final DeviceEntity entity) {
        // The dialog is created once and reused. It opens only while the activity is not finishing
        // and the dialog is not already showing, so repeated clicks do not stack it.
        if (renameDialog == null) {
            renameDialog = new AppDialog(this);
        }
        if (!isFinishing() && !renameDialog.isShowing()) {
            // The current name pre-fills the input, the empty-name tip is passed along, and
            // RenameDeviceListener gets the entity being edited.
            renameDialog.showChatMsgDialog(getString(R.string.change_device_name_tips), entity.getName(), getString(R.string.device_name_isnull_tips),
                    new RenameDeviceListener(this, entity));
            renameDialog.show();
        }
    }

    /**
     * 获取设备列表
     */
    final void loadDeviceList() {
        // Sends m=Client and a=device_list with the login token and this device's id to the host
        // URL.
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("m", "Client");
        ajaxParams.put("a", "device_list");
        ajaxParams.put("logintoken", userHelper.getLoginToken());
        ajaxParams.put("deviceid", userHelper.getUuid());
        HttpRequestTask httpRequestTask = new HttpRequestTask(this,
                ConStantUrl.getInstance(this).getHostUrl(), ajaxParams, true, new DeviceListCallback(this));
        httpRequestTask.execute();
    }

    private void initDialogs() {
        //解绑对话框
        unbindDialog = new AppDialog(this);
        //确认解绑
        unbindDialog.showDualButtonDialog(getString(R.string.unbind_tips), new DeviceUnbindClick(this), getString(R.string.dialog_ok),
                new UnbindConfirmClick(this), getString(R.string.dialog_cancel));
        // 退出当前设备的对话框
        exitDialog = new AppDialog(this);
        exitDialog.showConfirmDialog(getString(R.string.exit_account_dialog_title),
                getString(R.string.unbind_current_device_tips), new ExitAccountClickListener(this), getString(R.string.dialog_ok) , new UnbindCurrentDeviceListener(this), getString(R.string.dialog_cancel));
    }

    /**
     * 解绑设备
     */
    final void unbindDevice() {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("m", "Client");
        ajaxParams.put("a", "device_unbind");
        ajaxParams.put("logintoken", userHelper.getLoginToken());
        ajaxParams.put("deviceid", userHelper.getUuid());
        // selectedIndex must be a valid index into devices; the initial -1 is not. For example,
        // selectedIndex 2 sends the id of the third entry.
        ajaxParams.put("unbinddeviceid", "" + devices.get(selectedIndex).getId());
        HttpRequestTask httpRequestTask = new HttpRequestTask(
                DeviceListActivity.this, ConStantUrl.getInstance(this).getHostUrl(),
                ajaxParams, true, new UnbindResultCallback(DeviceListActivity.this));
        httpRequestTask.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        BottomVirtualKeyView bottomKeyView = (BottomVirtualKeyView)findViewById(R.id.bottom_key_tips);
        bottomKeyView.setLBVisibility(false);
        bottomKeyView.setRBVisibility(false);
        bottomKeyView.setXVisibility(true);
        deviceGallery = (Gallery) this.findViewById(R.id.device_gallery);
        userHelper = UserPreferences.getInstance(this);
        devices = new ArrayList<DeviceEntity>();
        deviceAdapter = new DeviceListAdapter(this);
        deviceGallery.setAdapter(deviceAdapter);
        deviceGallery.setOnItemLongClickListener(new DeviceLongClickListener(this));
        deviceGallery.setOnItemClickListener(this);
        initDialogs();
        loadDeviceList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (deviceAdapter != null) {
            showRenameDialog((DeviceEntity) deviceAdapter.getmList().get(position));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mapped function type 8192 is consumed on key-down so that only its key-up acts.
        int functionKeyType = KeyMapper.mapKey(event, this);
        switch (KeyMapper.keyMap.get(functionKeyType)) {
            case 8192:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes the activity, but the event still goes through key mapping and the base
        // class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        int functionKeyType = KeyMapper.mapKey(event, this);
        switch (KeyMapper.keyMap.get(functionKeyType)) {
            case 8192:
                finish();
                return true;
            case 16384:
                // The unbind path runs only when startLineUpActivity() returns false.
                if (!startLineUpActivity()) {
                    selectedIndex = deviceGallery.getSelectedItemPosition();
                    // An empty devices list shows a toast instead of a dialog. Otherwise the
                    // selection is compared with the adapter's current-device index: with the
                    // current device at 0, selection 0 opens exitDialog and selection 2 opens
                    // unbindDialog.
                    if (devices.size() > 0) {
                        if (deviceAdapter.getmCurrentDevice() == selectedIndex) {
                            // 解绑当前设备
                            exitDialog.show();
                        } else {
                            // 解绑其他的设备
                            unbindDialog.show();
                        }
                    } else {
                        GlToast.makeText(this, R.string.not_unbind, Toast.LENGTH_LONG).show();
                    }
                }
                // After handling 16384, the event still falls through to the base class.
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

}
