/*
 * Makes a second attempt when the QR-code image fails to load: the same URL is displayed into
 * alipayQrImage again, and QrCodeLoadErrorCallback handles a further failure; Loading and Complete
 * do nothing.
 */
package cn.tellanor.client.account;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

class QrCodeLoadCallback2 implements BitmapDisplayConfig.LoadImageComplete {
    final WxPayResultCallback parent;
    QrCodeLoadCallback2(WxPayResultCallback parent){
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

        parent.fragment.bitmapLoader.display(parent.fragment.alipayQrImage,
              imageUrl, parent.fragment.loadingBitmap, parent.fragment.failBitmap, new QrCodeLoadErrorCallback(this));
    }
}
