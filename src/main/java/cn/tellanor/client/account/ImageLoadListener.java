package cn.tellanor.client.account;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig.LoadImageComplete;

class ImageLoadListener implements LoadImageComplete {
    final AlipayPayFragment payFragment;

    ImageLoadListener(AlipayPayFragment alipaypayfragment) {
        payFragment = alipaypayfragment;
    }

    public void Complete() {
    }

    public void LoadBitmapFail(String s) {
        payFragment.bitmapLoader.display(payFragment.imageView, s, payFragment.imageWidth, payFragment.imageHeight, new QrCodeLoadCallback(this));
    }

    public void Loading() {
    }
}
