/*
 * Startup screen built on WelcomeBaseActivity. onCreate sets the debug flag and, on GalaBox
 * devices, the "nick" and "account" extras before the base class runs, and onWelcomeFinished
 * chooses the next screen. An empty login token leads to LoginActivity. Otherwise MainActivityN
 * opens when getShowPage() is 0 and ConversionActivity opens for any other value.
 */
package cn.tellanor.client.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.UserPreferences;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends WelcomeBaseActivity {

    @Override
    public void onWelcomeFinished() {
        // canProceed is set first, so it is true even when the method returns early.
        canProceed = true;
        if (isFinishing())
            return;
        // finish() here makes isFinishing() true, so each later check returns before a second
        // screen is started.
        if (settings.getLoginToken().equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

        if (settings.getShowPage() == 0) {
            if (1 == settings.getShowPage()) {
                if (isFinishing())
                    return;
                startActivity(new Intent(this, ConversionActivity.class));
                finish();
            }else{
                if (isFinishing())
                    return;
                startActivity(new Intent(this, MainActivityN.class));
                finish();
            }
        } else {
            if (isFinishing())
                return;
            startActivity(new Intent(this, ConversionActivity.class));
            finish();
        }

    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // On GalaBox devices, the "nick" and "account" extras become defaultToken and
        // defaultAccount; they are assigned before super.onCreate is called.
        if(AppUtils2.isGalaBox(this)){
            final Intent intent = this.getIntent();
            defaultToken = intent.getStringExtra("nick");
            defaultAccount = intent.getStringExtra("account");
            Logger2.log("nick===" + defaultToken + "----account=>" + defaultAccount);
        }
        // 是否Debug模式
        SharedPreferences ps = this.getSharedPreferences("set_xml_20150730", Context.MODE_PRIVATE);
        // Debug logging follows the "is_dubug" flag in this private preferences file and is false
        // when the flag is unset.
        Logger2.isDebug = ps.getBoolean("is_dubug", false);
        UserPreferences logUserPre = UserPreferences.getInstance(this);
        logUserPre.setSingle(false);
        super.onCreate(savedInstanceState);
    }
}
