/*
 * Lets the user pick one of three video quality levels and stores the choice as an int under
 * "VideoBitrate" in a private SharedPreferences file: 3 for fluency, 2 for standard, 1 for high.
 * The high level is tied to VIP status. Clicking it while VIP is expired shows a toast and a
 * buy-VIP dialog built ahead of time, and updateSelectedBitrate rewrites a stored 1 to 2 for users
 * who are not VIP. After every change updateSelectedBitrate resets all button colours and
 * highlights and focuses the stored one.
 */
package cn.tellanor.client.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

public class SetDefinitionActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener
{
    private TextView tipsText;
    private Button fluencyBtn;
    private Button standardBtn;
    private Button highBtn;
    private SharedPreferences preferences;
    private String[] definitionNames;
    private Drawable vipIcon;
    private cn.tellanor.client.utils.AppDialog vipDialog;
    /**
     * Holds fluency, standard and high in that order, so 3 minus the stored bitrate gives the
     * index.
     */
    private Button[] definitionButtons = new Button[3];

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setdefinition);
        initViews();
    }

    private void initViews()
    {
        vipIcon = getResources().getDrawable(R.drawable.vip_icon);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set from
        // the dimension resources first.
        vipIcon.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.vip_icon_width),
        getResources().getDimensionPixelSize(R.dimen.vip_icon_height));
        BottomVirtualKeyView keyView = (BottomVirtualKeyView) findViewById(R.id.bottom_key_tips);
        keyView.setLBVisibility(false);
        keyView.setRBVisibility(false);

        tipsText = (TextView) findViewById(R.id.tips_tv);
        preferences = getSharedPreferences("set_xml_20150730", Context.MODE_PRIVATE);
        // The string array needs at least three entries, one per button.
        definitionNames = getResources().getStringArray(R.array.definition_array);
        fluencyBtn = (Button) findViewById(R.id.fluency_btn);
        fluencyBtn.setOnClickListener(this);
        fluencyBtn.setOnFocusChangeListener(this);
        fluencyBtn.setText(definitionNames[0]);
        fluencyBtn.setSelected(true);

        standardBtn = (Button) findViewById(R.id.standard_btn);
        standardBtn.setOnClickListener(this);
        standardBtn.setOnFocusChangeListener(this);
        standardBtn.setText(definitionNames[1]);

        vipDialog = new cn.tellanor.client.utils.AppDialog(SetDefinitionActivity.this);
        // The dialog is built once here and only shown later, from onClick.
        vipDialog.showBuyVipDialog(getString(R.string.buy_vip_dilaog_content3));

        highBtn = (Button) findViewById(R.id.high_btn);
        if (vipIcon != null) {
            highBtn.setCompoundDrawables(vipIcon, null, null, null);
        }
        highBtn.setOnFocusChangeListener(this);
        highBtn.setOnClickListener(this);
        highBtn.setText(definitionNames[2]);

        definitionButtons[0] = fluencyBtn;
        definitionButtons[1] = standardBtn;
        definitionButtons[2] = highBtn;
        tipsText.setText(R.string.set_definitio_tip);

        updateSelectedBitrate();
    }

    /**
     * 更新会有高亮显示的
     */
    private void updateSelectedBitrate()
    {
        fluencyBtn.setTextColor(Color.rgb(0xff, 0xff, 0xff));
        standardBtn.setTextColor(Color.rgb(0xff, 0xff, 0xff));
        highBtn.setTextColor(Color.rgb(0xff, 0xff, 0xff));
        // A missing value counts as 2, standard.
        int value = preferences.getInt("VideoBitrate", 2);

        // A stored 1 is kept only for a VIP level above 0 that has not expired. Otherwise 2 is
        // saved back, so the downgrade persists.
        if ((cn.tellanor.client.utils.UserPreferences.getInstance(SetDefinitionActivity.this).getVipLevel() <= 0 || cn.tellanor.client.utils.UserPreferences.getInstance(SetDefinitionActivity.this).isVipExpired()) && value == 1) {
            preferences.edit().putInt("VideoBitrate", 2).commit();
            value = 2;
        }

        // bitrate 3 = fluency, 2 = standard, 1 = high; buttons are stored in that order
        int index = 3 - value;
        // Out-of-range values fall back to standard. A stored 0 gives index 3 and a stored 5 gives
        // -2, and both become index 1.
        if (index < 0 || index >= definitionButtons.length) {
            index = 1;
        }
        definitionButtons[index].setTextColor(Color.rgb(0x00, 0xf5, 0xff));
        definitionButtons[index].requestFocus();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
        case R.id.high_btn:
            // Only expiry is checked here. updateSelectedBitrate also checks the level and may
            // still reset a stored 1 to 2.
            if (cn.tellanor.client.utils.UserPreferences.getInstance(SetDefinitionActivity.this).isVipExpired()) {
                cn.tellanor.client.utils.GlToast.makeText(this, R.string.not_vip_use_hightbitrate_tips,
                        1).show();
                // The dialog is shown only if it is not already up and the activity is not
                // finishing, since showing a dialog on a finishing activity can fail.
                if (vipDialog != null && !vipDialog.isShowing() && !SetDefinitionActivity.this.isFinishing()) {
                    Button confirm = (Button) vipDialog.findViewById(R.id.ok_btn);
                    confirm.setText(R.string.buysvip_dialog_ok_str);
                    vipDialog.show();
                }
                return;
            }
            // Each branch commits before updateSelectedBitrate reads the preference back, so the
            // highlight matches what was stored.
            preferences.edit().putInt("VideoBitrate", 1).commit();
            updateSelectedBitrate();
            break;
        case R.id.fluency_btn:
            preferences.edit().putInt("VideoBitrate", 3).commit();
            updateSelectedBitrate();
            break;
        case R.id.standard_btn:
            preferences.edit().putInt("VideoBitrate", 2).commit();
            updateSelectedBitrate();
            break;
        default:

            break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus) {
            // Each of the three buttons currently sets the same tip text.
            switch (v.getId()) {
            case R.id.fluency_btn:
                tipsText.setText(R.string.set_definitio_tip);
                break;
            case R.id.standard_btn:
                tipsText.setText(R.string.set_definitio_tip);
                break;
            case R.id.high_btn:
                tipsText.setText(R.string.set_definitio_tip);
                break;
            default:
                break;
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        cn.tellanor.client.utils.Logger2.info("event.getAction()==" + event.getAction() + "---4");
        final int key = KeyMapper.mapKey(event, this);
        // Mapped codes 8192 and 32 close the screen. A raw KEYCODE_BACK also closes it when its
        // mapped code matches neither.
        switch (KeyMapper.keyMap.get(key)) {
            case 8192:
            case 32:
                finish();
                return true;
            default:
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return super.onKeyUp(keyCode, event);
        }
    }
}
