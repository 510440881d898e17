package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.entity.GameDetailEntity;
import cn.tellanor.client.utils.GameDetailListener;

import java.util.List;

class BuyGameCallback implements GameDetailListener {
    final GameActivity activity;

    BuyGameCallback(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public void onGameDetail(GameDetailEntity gameDetailEntity) {
        List<ChargePointsEntity> chargepoints = gameDetailEntity.getChargepoints();
        if (chargepoints != null && chargepoints.size() > 0) {
            ChargePointsEntity chargePointsEntity = chargepoints.get(0);
            int i = 0;
            // Prefer the charge point that extends the deadline by 31 days (in seconds)
            while (i < chargepoints.size()) {
                if (chargepoints.get(i).getDeadline_time_increase() == 2678400L) {
                    chargePointsEntity = chargepoints.get(i);
                    break;
                }
                i++;
            }
            this.activity.ShowPayTypeDialog(chargePointsEntity);
        }
    }
}
