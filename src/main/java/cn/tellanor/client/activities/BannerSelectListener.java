/*
 * Keeps the recommendation banner's details in step with the selected item. It marks focus area 1,
 * shows a position counter, and shows the selected entry's title and HTML description.
 */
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
        activity.updateFocusState();
        // The position is wrapped by recommendCount and shown 1-based. With recommendCount 4,
        // position 6 gives 6 % 4 + 1 = 3, so the text reads "3/4".
        activity.recommendSelectFlagText.setText(mode % activity.recommendCount + 1 + "/" + activity.recommendCount);
        activity.hotGameAdapter.setSelect(mode);
        // The entry is picked by wrapping the position by the adapter's data size, so positions
        // past the end of the list still map to an entry.
        RecommendEntity entity = (RecommendEntity) activity.hotGameAdapter.getmData().get(mode % activity.hotGameAdapter.getmData().size());
        activity.recommendItemTitle.setText(entity.getTitle());
        activity.recommendItemContent.setText(Html.fromHtml(entity.getDesc()));
    }

    public void onNothingSelected(AdapterView parent) {
    }
}
