/*
 * Image-load listener for an Alipay QR code: only a load failure does anything, showing a toast
 * through the owner's activity, and any exception raised while showing it is caught and printed.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

class QrCodeLoadCallback implements BitmapDisplayConfig.LoadImageComplete {
    private final AlipayCallback parent;

    QrCodeLoadCallback(AlipayCallback parent) {
        this.parent = parent;
    }

    @Override
    public void Complete() {
    }

    @Override
    public void LoadBitmapFail(String error) {
        try {
            GlToast.makeText(parent.owner.getActivity(), R.string.get_alipay_qrcode_faile, 1).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void Loading() {
    }
}
