/*
 * Finds the views of an inflated menu entry once and exposes them through getters that return the
 * stored references. The root container is searched first, then contentLayout inside it, and then
 * the remaining widgets inside contentLayout. Each parent lookup therefore has to come before its
 * children.
 */
package cn.tellanor.client.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.shafa42.R;

public class LayoutSecondmenuItemHolder
{

    public LayoutSecondmenuItemHolder(View view)
    {
        secondItemRootLayout = (RelativeLayout) view.findViewById(R.id.second_item_root_layout);
        selectFlagIcon = (ImageView) secondItemRootLayout.findViewById(R.id.select_flag_icon);
        contentLayout = (LinearLayout) secondItemRootLayout.findViewById(R.id.content_layout);
        // If secondItemRootLayout or contentLayout is missing from the inflated layout, the lookup
        // returns null, and this lookup and the ones after it throw NullPointerException.
        vipIcon = (ImageView) contentLayout.findViewById(R.id.vip_icon);

        // The field vipNameImg is filled from the id vip_name_icon. The field name and the id
        // differ, so renaming either one should keep this pairing.
        vipNameImg = (ImageView) contentLayout.findViewById(R.id.vip_name_icon);
        itemTv = (TextView) contentLayout.findViewById(R.id.item_tv);
        chatItemTv = (TextView) contentLayout.findViewById(R.id.chat_item_tv);
        itemPlayerTv = (TextView) contentLayout.findViewById(R.id.item_player_tv);
    }

    private TextView         chatItemTv;
    private LinearLayout     contentLayout;
    private TextView         itemPlayerTv;
    private TextView         itemTv;
    private RelativeLayout   secondItemRootLayout;
    private ImageView        selectFlagIcon;
    private ImageView        vipIcon;
    private ImageView        vipNameImg;
    

   

    public TextView getChatItemTv()
    {
        return chatItemTv;
    }

    public LinearLayout getContentLayout()
    {
        return contentLayout;
    }

    public TextView getItemPlayerTv()
    {
        return itemPlayerTv;
    }

    public TextView getItemTv()
    {
        return itemTv;
    }

    public RelativeLayout getSecondItemRootLayout()
    {
        return secondItemRootLayout;
    }

    public ImageView getSelectFlagIcon()
    {
        return selectFlagIcon;
    }

    public ImageView getVipIcon()
    {
        return vipIcon;
    }

    public ImageView getVipNameImg()
    {
        return vipNameImg;
    }
    
    

}
