package cn.tellanor.client.account;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig.LoadImageComplete;

class AlipayCallback implements LoadImageComplete {
    final AlipayPayFragment owner;

    AlipayCallback(AlipayPayFragment alipaypayfragment) {
        owner = alipaypayfragment;
    }

    public void Complete() {
    }

    public void LoadBitmapFail(String s) {
        owner.bitmapLoader.display(owner.imageView, s, owner.imageWidth, owner.imageHeight, new QrCodeLoadCallback(this));
    }

    public void Loading() {
    }
}
