package cn.tellanor.client.activities;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import cn.tellanor.client.entity.RecommendEntity;

class BannerSelectListener implements AdapterView.OnItemSelectedListener {
    final MainActivityN activity;

    BannerSelectListener(MainActivityN activity) {
        super();
        this.activity = activity;
    }

    public void onItemSelected(AdapterView parent, View view, int mode, long id) {
        MainActivityN.focusArea = 1;
        activity.refreshFocusState();
        activity.pageIndicator.setText(mode % activity.recommendCount + 1 + "/" + activity.recommendCount);
        activity.recommendAdapter.setSelect(mode);
        RecommendEntity entity = (RecommendEntity) activity.recommendAdapter.getmData().get(mode % activity.recommendAdapter.getmData().size());
        activity.recommendTitle.setText(entity.getTitle());
        activity.recommendDesc.setText(Html.fromHtml(entity.getDesc()));
    }

    public void onNothingSelected(AdapterView parent) {
    }
}
