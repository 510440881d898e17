/*
 * Looks up the child views of an inflated layout once, in the constructor, and keeps them in
 * fields that the getters return unchanged. Callers can then fill a row without searching the view
 * tree again.
 */
package cn.tellanor.client.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.shafa42.R;

public class LayoutRegiontopgameItemHolder
{

    public LayoutRegiontopgameItemHolder(View view)
    {
        gameIconImg = (TopGameImageView) view.findViewById(R.id.game_icon_img);
        topgameLayout = (RelativeLayout) view.findViewById(R.id.topgame_layout);
        // This lookup searches within topgameLayout rather than the whole view, so topgameLayout
        // must be assigned first. If the layout lacks topgame_layout, findViewById returns null
        // and this line throws a NullPointerException.
        userIconImg = (RoundImageView) topgameLayout.findViewById(R.id.user_icon_img);
        usernameTv = (TextView) topgameLayout.findViewById(R.id.username_tv);
        regionHotGamenameTv = (TextView) topgameLayout.findViewById(R.id.region_hot_gamename_tv);
    }

    private TopGameImageView gameIconImg;
    private TextView         regionHotGamenameTv;
    private RelativeLayout   topgameLayout;
    private RoundImageView   userIconImg;
    private TextView         usernameTv;

    public TopGameImageView getGameIconImg()
    {
        return gameIconImg;
    }

    public TextView getRegionHotGamenameTv()
    {
        return regionHotGamenameTv;
    }

    public RelativeLayout getTopgameLayout()
    {
        return topgameLayout;
    }

    public RoundImageView getUserIconImg()
    {
        return userIconImg;
    }

    public TextView getUsernameTv()
    {
        return usernameTv;
    }

}
