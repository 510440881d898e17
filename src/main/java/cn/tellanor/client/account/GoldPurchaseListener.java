/*
 * Click handler for the gold button of the save purchase dialog: a gold price of -1, or a balance
 * below the price (for example 50 held against 80 needed), buys nothing, and the dialog always
 * closes.
 */
package cn.tellanor.client.account;

import android.view.View;

import cn.tellanor.client.entity.GameSaveEntity;

class GoldPurchaseListener implements View.OnClickListener {

    final SaveMarketFragment fragment;
    final GameSaveEntity save;

    GoldPurchaseListener(SaveMarketFragment fragment, GameSaveEntity save) {
        this.fragment = fragment;
        this.save = save;
    }

    @Override
    public void onClick(View v) {
        if (save.getGold() != -1) {
            if (fragment.userInfo.getGold() >= save.getGold())
                fragment.purchaseSave(save, false);
        }

        fragment.chargeDialog.dismiss();
    }
}
