/*
 * Handles a click on a home-screen recommendation by its type. Type 1 opens a game detail, 2 a
 * package, 3 a category game-list dialog, 4 an in-app web view and 5 the system browser, each fed
 * from the entry's content or id; any other type does nothing.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import cn.tellanor.client.entity.CategoryEntity;
import cn.tellanor.client.entity.RecommendEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.view.GameListView;

import java.util.List;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {

    private final MainActivityN activity;

    RecommendItemClickListener(MainActivityN activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Clicks on any position other than the adapter's selected one are ignored, as are clicks
        // with no adapter or no items.
        if (activity.hotGameAdapter == null || activity.hotGameAdapter.getCount() < 1 || position != activity.hotGameAdapter.getSelect()) {
            return;
        }
        MainActivityN.focusArea = 1;
        activity.updateFocusState();
        List<RecommendEntity> hotEntityList = activity.hotGameAdapter.getmData();
        // The modulo maps a position beyond the list back into it; for example, 4 entries and
        // position 9 give entry 1.
        RecommendEntity recommendEntity = hotEntityList.get(position % hotEntityList.size());
        switch (recommendEntity.getType()) {
            case 1:
                Intent gameDetailIntent = new Intent(activity, GameDetailActivity.class);
                gameDetailIntent.putExtra("gameid", recommendEntity.getContent());
                activity.startActivity(gameDetailIntent);
                break;
            case 2:
                Intent packageIntent = new Intent(activity, PackageActivity.class);
                packageIntent.putExtra("packid", recommendEntity.getContent());
                activity.startActivity(packageIntent);
                break;
            case 3:
                activity.gameListDialog = new AppDialog(activity);
                List<CategoryEntity> categoryEntityList = activity.gameTypeAdapter.getmData();
                // The category whose cat_id equals the entry's id becomes the selection; if none
                // matches, select stays 0, the first category.
                int select = 0;
                for (int i = 0; i < categoryEntityList.size(); i++) {
                    if (recommendEntity.getId() == categoryEntityList.get(i).getCat_id()) {
                        select = i;
                        break;
                    }
                }
                activity.gameTypeAdapter.setmSelectPostion(select);
                GameListView gameListView = new GameListView(activity, categoryEntityList, select);
                activity.gameListDialog.showGameListDialog(gameListView);
                // showWithAnimation runs only if the dialog is not already showing after
                // showGameListDialog.
                if (!activity.gameListDialog.isShowing()) {
                    activity.gameListDialog.showWithAnimation();
                }
                break;
            case 4:
                Intent webIntent = new Intent(activity, WebViewActivity.class);
                webIntent.putExtra("url", recommendEntity.getContent());
                activity.startActivity(webIntent);
                break;
            case 5:
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(recommendEntity.getContent()));
                    // The intent is pinned to the stock browser component; if that activity is
                    // missing, startActivity throws and the catch prints the error instead of
                    // letting it escape.
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
