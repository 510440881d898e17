package cn.tellanor.client.activities;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemSelectedLstener implements AdapterView.OnItemSelectedListener {
    final GameDetailActivity activity;

    GalleryItemSelectedLstener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View arg1, int arg2, long arg3) {
        this.activity.imageAdapter.setmSelectPostion(arg2);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
