/*
 * Shows a game's cloud save serials in a grid and lets the user make a serial the default, open a
 * save, or delete one. loadSerials posts a serial_list request whose SerialListCallback replaces
 * savesList and calls refreshSerialList, which sorts the list and hands it to the adapter.
 * Deletion and set-default replies both call loadSerials again to redraw. The dialog and user
 * fields are shared with the listeners and callbacks in this package, and user must be set by
 * onCreateView or loadSerials before deleteSerial runs.
 */
package cn.tellanor.client.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.tellanor.client.activities.TellanorApplication;
import cn.tellanor.client.activities.SaveActivity;
import cn.tellanor.client.adapters.MySaveAdapter;
import cn.tellanor.client.entity.SaveEntity;
import cn.tellanor.client.entity.SavesEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 我的游戏存档Fragmnet
 *
 */
@SuppressLint("ValidFragment")
public class MySavesFragment extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private View rootView;
    private GridView gridView;
    private MySaveAdapter adapter;
    /**
     * Kept sorted by default time in descending order after each load, so index 0 is treated as
     * the default serial in onItemClick.
     */
    List<SavesEntity> savesList;
    /**
     * Shared with SetDefaultSerialClickListener and CancelDialogClickListener, which dismiss it;
     * each call of showSetDefaultDialog replaces it.
     */
    AppDialog dialog;
    UserPreferences user;
    String gameId;

    /**
     * The game id is given only here; when it is null, loadSerials sends nothing and the grid
     * stays empty.
     */
    public MySavesFragment(String gameId) {
        this.gameId = gameId;
    }

    /**
     * 设置序列为默认序列
     *
     * @param serialId 要设置为默认的序列id
     */
    private void showSetDefaultDialog(final int serialId) {
        // Confirm sends serial_def for serialId through SetDefaultSerialClickListener; cancel only
        // dismisses.
        dialog = new AppDialog(getActivity());
        dialog.showDualButtonDialog(getResources().getString(R.string.set_default_serial_tips),new SetDefaultSerialClickListener(this,serialId),getResources().getString(R.string.ok), new CancelDialogClickListener(this), getResources().getString(R.string.dialog_cancel));
        dialog.show();
    }

    /**
     * get serial list adapter
     */
    public MySaveAdapter getAdapter() {
        return adapter;
    }

    /**
     * 删除指定id的序列
     *
     * @param serialId 序列id
     */
    public void deleteSerial(final int serialId) {
        AjaxParams params = new AjaxParams();
        params.put("a", "serial_del");
        params.put("m", "GameSave");
        params.put("deviceid", user.getUuid());
        params.put("logintoken", user.getLoginToken());
        params.put("gameid", gameId);
        params.put("serialid", serialId+ "");
        new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), params,
                true, new DeleteSerialCallback(this)).execute();
    }

    public GridView getGridView() {
        return gridView;
    }

    /**
     * h获取存档 serial
     */
    public void loadSerials() {
        // Re-fetched on every load so the current device id and login token are sent.
        user = UserPreferences.getInstance(getActivity());
        if (gameId != null) {
            AjaxParams params = new AjaxParams();
            params.put("a", "serial_list");
            params.put("m", "GameSave");
            params.put("deviceid", user.getUuid());
            params.put("logintoken", user.getLoginToken());
            params.put("gameid", gameId);
            new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), params,
                    true, new SerialListCallback(this)).execute();
        }

    }

    protected void refreshSerialList() {
        // A null or empty list leaves the adapter showing its previous contents.
        if (savesList != null && savesList.size() > 0) {

            try {
                // Sort failures are only printed; the list is still handed to the adapter in
                // whatever order it has reached.
                Collections.sort(savesList, new SerialDefaultTimeComparator(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.setmList(savesList);
        }

    }

    @SuppressWarnings("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built once per instance; later calls return the cached rootView without
        // reloading serials.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.layout_mysaves, null);
            gridView = (GridView) rootView.findViewById(R.id.my_save_gridview);
            user = UserPreferences.getInstance(getActivity());
            savesList = new ArrayList<>();
            adapter = new MySaveAdapter(getActivity());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
            gridView.setOnItemLongClickListener(this);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
            // Grid width is 90 percent of the screen width; for example, 1920 pixels gives 1728.
            params.width = (int) (TellanorApplication.screenWidth*0.9f);
            gridView.setLayoutParams(params);
            loadSerials();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
        if (adapter != null) {
            // Each serial occupies six grid cells: the first cell of a row is the serial itself
            // and the next five are its saves, so position / 6 picks the serial; for example,
            // position 8 is serial 1, save cell 2.
            SavesEntity serial = (SavesEntity) adapter.getmList().get(position / 6);
            if (position % 6 == 0) {// 序列
                // Index 0 of the sorted list is the current default, so tapping it only shows a
                // toast.
                if (savesList.get(0).getId() == serial.getId()) {
                    GlToast.makeText(getActivity(), R.string.serial_is_default, 0).show();
                } else {
                    showSetDefaultDialog(serial.getId());
                }

            } else {// 存档
                if (position == 0) {
                    if (savesList.get(0).getId() == serial.getId()) {
                        GlToast.makeText(getActivity(), R.string.serial_is_default, 0).show();
                    } else {
                        showSetDefaultDialog(serial.getId());
                    }
                } else {
                    List<SaveEntity> saves = serial.getSaves();
                    if(saves == null)
                    {
                        return;
                    }
                    SaveEntity s  = null;
                    // In the first row, a serial with only one save maps every save cell to that
                    // save; for example, position 3 then reads saves.get(0).
                    if(position < 6)
                    {
                        if(saves.size() > 1)
                        {
                            s = saves.get(position - 1);
                        }
                        else
                        {
                            s = saves.get(0);
                        }

                    }
                    else
                    {
                        // In later rows the save index is position % 6 - 1; for example, position
                        // 8 gives index 1.
                        s = saves.get(position % 6 - 1);
                    }
                    // An id of -1 gets the empty-save toast instead of opening.
                    if(s.getId() == -1)
                    {
                        GlToast.makeText(getActivity(),R.string.use_empty_save_tips,Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        // Compressed size / 1024 is labelled Kb and the create-to-upload gap / 60
                        // is labelled minutes, so 2048 and 300 log as 2Kb and 5 分钟; upload time is
                        // multiplied by 1000 before formatting.
                        Logger2.log("存档信息。。。=" + String.format(getString(R.string.save_item_msg),s.getCompressed_size() / 1024 + "Kb",(s.getUpload_time() - s.getCreate_time()) / 60 + "分钟",AppUtils.formatDateTime(s.getUpload_time() * 1000)));
                        // An upload time of 0 gets the still-uploading toast instead of the mode
                        // dialog.
                        if(s.getUpload_time() != 0)
                        {
                            Logger2.log("序列ID===" + serial.getId() + "   存档ID=" + s.getId() + "    " + position / 6);
                            ((SaveActivity) getActivity()).showSaveModeDialog(serial.getId(), s.getId());
                        }
                        else
                        {
                            GlToast.makeText(getActivity(), R.string.enuse_uploading_save, 0).show();
                        }
                    }
                }
            }

        }
    }

    /**
     * Returning false leaves the long press unconsumed; deletion is handed to SaveActivity with
     * the raw grid position.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
        ((SaveActivity) getActivity()).deleteSaveAt(position);
        return false;
    }
}
