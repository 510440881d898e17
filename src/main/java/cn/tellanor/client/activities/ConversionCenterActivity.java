/*
 * Hosts a RechargeFragment in center_layout and hides the LB and RB key hints. The "code" string
 * from the launching intent is handed to the fragment as its product id, and is null when that
 * extra is absent.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.os.Bundle;

import cn.tellanor.client.account.RechargeFragment;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

public class ConversionCenterActivity extends BaseFragmentActivity {
    private RechargeFragment centerFragment;

    @Override
    public void onInit() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversion_center);
        BottomVirtualKeyView bottomKeyView = (BottomVirtualKeyView)findViewById(R.id.bottom_key_tips);
        bottomKeyView.setLBVisibility(false);
        bottomKeyView.setRBVisibility(false);

        Intent intent = getIntent();
        String productId = intent.getStringExtra("code");
        centerFragment = new RechargeFragment(productId);
        // Every onCreate, including re-creation, puts a new fragment in place of whatever
        // center_layout holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.center_layout, centerFragment).commit();
    }
}
