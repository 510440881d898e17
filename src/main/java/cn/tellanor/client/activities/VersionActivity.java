/*
 * Shows the installed version name and code, and asks the server about client versions.
 * loadVersionInfo sends the channel id and version code with m=Anony and a=client_ver to the host
 * URL, and VersionCheckCallback handles the reply. In onClick, the update button's label decides
 * the action: when it matches the update-now string, UpdateManager starts downloading the stored
 * "app_url". UMGameAgent level tracking brackets the screen from onCreate to onDestroy, and this
 * class's UpdateListener callbacks have empty bodies.
 */
package cn.tellanor.client.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.PreferenceStore;
import cn.tellanor.client.utils.UpdateListener;
import cn.tellanor.client.utils.UpdateManager;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

import com.umeng.analytics.game.UMGameAgent;

import net.tsz.afinal.http.AjaxParams;

public class VersionActivity extends BaseActivity implements View.OnClickListener, UpdateListener {

    private TextView currentVersionTv;
    PreferenceStore versionStore;
    TextView versionTipsTv;
    Button updateButton;
    String newVersion = "";
    String updateMessage = "";
    /**
     * onClick opens UpdateActivity after starting the download only when this equals 2.
     */
    int updateType = 0;
    private UpdateManager downloader;

    private HttpRequestTask checkTask;

    /**
     * onClick shows this dialog only when it is non-null, not already showing, and the activity is
     * not finishing.
     */
    AppDialog progressDialog;
    private final int updateStyle = 2;

    private void loadVersionInfo() {
        BottomVirtualKeyView bottomKey = (BottomVirtualKeyView) this.findViewById(R.id.bottom_key_tips);
        bottomKey.setLBVisibility(false);
        bottomKey.setRBVisibility(false);

        // onClick reads the download URL from the "app_url" key of these "version_data"
        // preferences.
        versionStore = new PreferenceStore(this, "version_data");
        versionTipsTv = (TextView) this.findViewById(R.id.version_tips_tv);
        updateButton = (Button) this.findViewById(R.id.update_btn);
        currentVersionTv = (TextView) findViewById(R.id.current_version_tv);
        // The current_version format receives the version name first and the version code second.
        currentVersionTv.setText(String.format(getString(R.string.current_version),
                AppUtils.getVersionName(this), AppUtils.getVersionCode(this)));

        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("pid", AppUtils2.getChannel((Context) this));
        // Appending "" turns the int version code into the String value that is stored in the
        // params.
        ajaxParams.put("ver", AppUtils.getVersionCode(this) + "");
        ajaxParams.put("a", "client_ver");
        ajaxParams.put("m", "Anony");

        checkTask = new HttpRequestTask(
                this,
                ConStantUrl.getInstance(this).getHostUrl(),
                ajaxParams,
                true,
                getString(R.string.loading),
                new VersionCheckCallback(this));
        // The reply is handled by VersionCheckCallback and is not returned here.
        checkTask.execute();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMGameAgent.startLevel("9-Version");
        setContentView(R.layout.activity_version);
        // Created before loadVersionInfo. The activity passes itself as the UpdateListener, whose
        // callbacks here have empty bodies.
        downloader = new UpdateManager(this, this);
        loadVersionInfo();
    }

    /**
     * 按键事件
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isConsumed = true;
        // Back finishes the screen and reports the key as consumed; every other key is passed to
        // BaseActivity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            isConsumed = super.onKeyUp(keyCode, event);
        }
        return isConsumed;
    }

    @Override
    protected void onDestroy() {
        UMGameAgent.finishLevel("9-Version");
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // The button's visible text selects the mode. If the URL stored under "app_url" is empty,
        // which is the default, a click in update mode does nothing.
        if (updateButton.getText().toString().equals(getString(R.string.now_update_vip_lab))) {
            String url = versionStore.getString("app_url", "");
            if (!"".equals(url)) {
                downloader.startDownload(url);
                // For updateType 2, UpdateActivity is opened next to the download and receives
                // newVersion as "new_version".
                if (updateType == 2) {
                    Intent updateIntent = new Intent(this, UpdateActivity.class);
                    updateIntent.putExtra("new_version", newVersion);
                    startActivity(updateIntent);
                }
            }

        } else {
            // isFinishing() is checked because showing a dialog for an activity that is closing
            // can fail with a window error.
            if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
                progressDialog.show();
            }
        }
    }


    @Override
    public void onError(String message, int force) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onNetworkError() {
    }

}
