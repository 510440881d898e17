/*
 * Runs when a charge point is picked from the choose dialog. It closes that dialog and opens the
 * purchase detail dialog for the picked entry, wiring its coin and gold buttons to
 * ChargePointClickListener and GoldPayClickListener.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.PositionCallback;

class ChargePointSelectListener implements PositionCallback {
    final GameActivity activity;

    ChargePointSelectListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
                    public void onIndexClicked(int position) {
                        activity.mChargePointDialog.dismiss();
                        // The position indexes GameDetailActivity's static charge point list, so
                        // that list must still match the one the dialog showed.
                        ChargePointsEntity chargePoint = (ChargePointsEntity) GameDetailActivity.gameDetail.getChargepoints().get(position);
                        activity.mPayDilaog = new AppDialog(activity);
                        // PayDialogDismissListener nulls mPayDilaog once this dialog closes.
                        activity.mPayDilaog.setOnDismissListener(new PayDialogDismissListener(this));
                        activity.mPayDilaog.showBuyDetailDialog(GameDetailActivity.gameDetail.getGame_name(), GameDetailActivity.gameDetail.getGame_name(), GameDetailActivity.gameDetail.getDeadline_time(), GameDetailActivity.gameDetail.getExpired() == 1, chargePoint, new ChargePointClickListener(this, chargePoint), new GoldPayClickListener(this, chargePoint), false, GameDetailActivity.gameDetail.getBuy_ratio(), GameDetailActivity.gameDetail.getSvip_level() > 0, GameDetailActivity.gameDetail.getVip_level() > 0, true);
                        activity.mPayDilaog.show();
                    }
}
