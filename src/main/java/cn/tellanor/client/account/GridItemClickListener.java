/*
 * Grid tap handler for SmsRechargeFragment: it marks the tapped price cell as focused and selected
 * and records that option as selectedBonus, which the Next button then orders.
 */
package cn.tellanor.client.account;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {

    final SmsRechargeFragment fragment;

    GridItemClickListener(SmsRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Taps past the end of the loaded list, or taps made before the list loads, are ignored.
        if (fragment.bonusList != null && fragment.bonusList.size() > position) {
            fragment.adapter.setmIsFocuse(true);
            fragment.adapter.setmPriceSelectPostion(position);
            fragment.selectedBonus = fragment.bonusList.get(position);
        }
    }

}
