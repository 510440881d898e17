/*
 * Opens the charge point choice dialog once game detail has loaded; the GameDetailEntity passed in
 * is not read here.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.GameDetailEntity;
import cn.tellanor.client.utils.GameDetailListener;

class ChargePointsLoadedCallback implements GameDetailListener {
    final GameActivity activity;

    ChargePointsLoadedCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
                            public void onGameDetail(GameDetailEntity gameDetail) {
                                activity.ShowChooseChargePointDialog();
                            }
}
