/*
 * Last step of the QR-code load chain: when the retry made by QrCodeLoadCallback2 also fails, a
 * long toast says the QR code could not be fetched.
 */
package cn.tellanor.client.account;

import android.widget.Toast;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

class QrCodeLoadErrorCallback implements BitmapDisplayConfig.LoadImageComplete {
    final QrCodeLoadCallback2 parent;
    QrCodeLoadErrorCallback(QrCodeLoadCallback2 parent){
        this.parent = parent;
    }
    @Override
    public void Loading() {

    }

    @Override
    public void Complete() {
    }

    @Override
    public void LoadBitmapFail(String imageUrl) {
        // The fragment reached through parent.parent may be detached by now, in which case
        // getActivity() returns null; any exception while building the toast is caught and only
        // logged.
        try {
            GlToast.makeText(parent.parent.fragment.getActivity(), R.string.get_alipay_qrcode_faile, Toast.LENGTH_LONG).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
