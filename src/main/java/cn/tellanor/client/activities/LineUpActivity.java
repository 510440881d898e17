package cn.tellanor.client.activities;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.client.adapters.RegionHotGameAdapter;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import java.util.Timer;

/**
 * 排队界面：显示排队的服务器、位置和排在前面的玩家，可取消排队
 */
public class LineUpActivity extends BaseActivity implements View.OnClickListener {
    public static LineUpActivity instance;
    public static boolean isTransitionDisabled;
    public static int serverId = -1;
    public static int gameId = -1;
    public static String gameInfo;
    public static String regionName;
    public static int queuePosition;
    public static int normalQueueCount;
    public static int vipQueueCount;
    public static int totalCount;

    TextView regionNameText;
    TextView lineupTipsText;
    TextView statusTipsText;
    UserPreferences settings;
    RegionHotGameAdapter hotGameAdapter;
    AppDialog cancelDialog;
    private QueueStatusReceiver receiver;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        settings = UserPreferences.getInstance(this);
        if (getIntent().hasExtra("gameid")) {
            gameId = getIntent().getIntExtra("gameid", -1);
            gameInfo = getIntent().getStringExtra("game_info");
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        regionNameText = new TextView(this);
        regionNameText.setText(regionName);
        root.addView(regionNameText);
        lineupTipsText = new TextView(this);
        lineupTipsText.setText(R.string.lineup_tips);
        root.addView(lineupTipsText);
        statusTipsText = new TextView(this);
        root.addView(statusTipsText);
        GridView topUsers = new GridView(this);
        topUsers.setNumColumns(GridView.AUTO_FIT);
        hotGameAdapter = new RegionHotGameAdapter(this);
        topUsers.setAdapter(hotGameAdapter);
        root.addView(topUsers, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button cancelButton = new Button(this);
        cancelButton.setText(R.string.cancel_line_lab);
        cancelButton.setOnClickListener(this);
        root.addView(cancelButton);
        setContentView(root);
        cancelButton.requestFocus();

        cancelDialog = new AppDialog(this);
        cancelDialog.showDualButtonDialog(getString(R.string.cancel_line_lab), new LineUpConfirmListener(this),
                getString(R.string.ok), new LineUpDismissListener(this), getString(R.string.cancel));

        receiver = new QueueStatusReceiver(this);
        IntentFilter filter = new IntentFilter("update_queue_status");
        filter.addAction("refresh_server_status_action");
        registerReceiver(receiver, filter);
        timer = new Timer();
        timer.schedule(new LineUpTimerTask(this), 0, 5000);
    }

    /** 请求所排服务器的排队详情 */
    final void requestQueueStatus() {
        new LineUpCancelRunnable(this).run();
    }

    @Override
    public void onClick(View v) {
        cancelDialog.show();
    }

    @Override
    public void finish() {
        super.finish();
        if (isTransitionDisabled) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        unregisterReceiver(receiver);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
