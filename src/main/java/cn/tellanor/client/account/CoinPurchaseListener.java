/*
 * Click handler for the coin button of the save purchase dialog: it buys only when the save has a
 * coin price other than -1 and the gift-coin balance covers it, and it closes the dialog either
 * way.
 */
package cn.tellanor.client.account;

import android.view.View;

import cn.tellanor.client.entity.GameSaveEntity;

class CoinPurchaseListener implements View.OnClickListener {

    final SaveMarketFragment fragment;
    final GameSaveEntity save;

    CoinPurchaseListener(SaveMarketFragment fragment, GameSaveEntity save) {
        this.fragment = fragment;
        this.save = save;
    }

    @Override
    public void onClick(View v) {
        if (save.getCoin() != -1) {
            if (fragment.userInfo.getGiftCoin() >= save.getCoin())
                fragment.purchaseSave(save, true);
        }

        fragment.chargeDialog.dismiss();
    }
}
