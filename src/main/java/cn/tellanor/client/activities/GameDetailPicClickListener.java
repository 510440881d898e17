/*
 * Click handler for a picture on the game detail page. Any type except 999 opens a target picked
 * by the type, with getContent() as the payload: 1 another game detail, 2 a package page, 4 an
 * in-app web page, 5 the stock browser. Other types do nothing. Type 999 opens PicActivity at this
 * picture's position, looked up by file name in picIndexMap, together with the game's category.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.tellanor.client.entity.GameDetailPicEntity;

import java.io.Serializable;

class GameDetailPicClickListener implements  View.OnClickListener{
    final GameDetailPicEntity entity;
    final SingleGameDetailActivity activity;
    GameDetailPicClickListener(SingleGameDetailActivity activity, GameDetailPicEntity entity)
    {
        this.activity = activity;
        this.entity = entity;
    }
    @Override
    public void onClick(View v) {
        if (entity.getType() != 999) {
            switch (entity.getType()) {
                case 1:
                    Intent intent = new Intent(activity, GameDetailActivity.class);
                    intent.putExtra("gameid", entity.getContent());
                    activity.startActivity(intent);

                    break;
                case 2:
                    intent = new Intent(activity, PackageActivity.class);
                    intent.putExtra("packid", entity.getContent());
                    activity.startActivity(intent);
                    break;
                case 4:
                    // 打开应用内网页
                    intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", entity.getContent());
                    activity.startActivity(intent);
                    break;
                case 5:
                    // 打开内置浏览器
                    try {
                        // This targets the com.android.browser activity explicitly; if it is
                        // absent, startActivity throws, the exception is only logged, and the
                        // click does nothing.
                        intent = new Intent("android.intent.action.VIEW", Uri.parse(entity.getContent()));
                        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else {
            Intent intent = new Intent(activity, PicActivity.class);
            // A picture missing from picIndexMap makes Map.get return null, so the position extra
            // is null.
            intent.putExtra("postion_flag", (Serializable) activity.picIndexMap.get(entity.getPic_file()));
            intent.putExtra("category", activity.gameDetail.getCategory());
            activity.startActivity(intent);
        }
    }
}
