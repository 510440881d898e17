/*
 * Resolves every child view of an inflated room entry in the constructor and stores each in a
 * field that its getter returns as is. Lookups descend in steps: some start from the root view and
 * others from a container found earlier. The constructor's order therefore mirrors the nesting of
 * the layout, and each container must be found before its children are searched.
 */
package cn.tellanor.client.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.shafa42.R;

public class LayoutRoomItemHolder
{

    public LayoutRoomItemHolder(View view)
    {
        // Each cast assumes the layout gives this id that widget type. A mismatch throws
        // ClassCastException when the holder is built, not when the getter is called.
        roomInfoLayout = (RelativeLayout) view.findViewById(R.id.room_info_layout);
        roomNameTv = (TextView) roomInfoLayout.findViewById(R.id.room_name_tv);
        roomMastTv = (TextView) roomInfoLayout.findViewById(R.id.room_mast_tv);
        roomMastLevelTv = (TextView) roomInfoLayout.findViewById(R.id.room_mast_level_tv);
        roomStatusLayout = (LinearLayout) view.findViewById(R.id.room_status_layout);
        roomFullIcon = (ImageView) roomStatusLayout.findViewById(R.id.room_full_icon);
        roomLockIcon = (ImageView) roomStatusLayout.findViewById(R.id.room_lock_icon);
        roomItemGameImg = (FilletImageView) view.findViewById(R.id.room_item_game_img);
        contentLayout = (RelativeLayout) view.findViewById(R.id.content_layout);
        roomItemGameName = (TextView) contentLayout.findViewById(R.id.room_item_game_name);
        // regionstatusLayout is itself looked up inside contentLayout, and the next two lookups
        // search inside it, giving three levels of nesting. A missing container at any level makes
        // the lookups below it throw NullPointerException.
        regionstatusLayout = (LinearLayout) contentLayout.findViewById(R.id.regionstatus_layout);
        roomItemRegionName = (TextView) regionstatusLayout.findViewById(R.id.room_item_region_name);
        roomMemberStatusLayout = (LinearLayout) regionstatusLayout.findViewById(R.id.room_member_status_layout);
        // Back at the contentLayout level: these two views are searched under contentLayout as
        // siblings of regionstatusLayout, not under regionstatusLayout.
        roomTimeTv = (TextView) contentLayout.findViewById(R.id.room_time_tv);
        roomComincountTv = (TextView) contentLayout.findViewById(R.id.room_comincount_tv);
    }

    /**
     * The fields have no initializers and no setters, and only the constructor assigns them. Each
     * getter therefore returns the same view for the holder's lifetime.
     */
    private RelativeLayout contentLayout;
    private LinearLayout   regionstatusLayout;
    private TextView       roomComincountTv;
    private ImageView      roomFullIcon;
    private RelativeLayout roomInfoLayout;
    private FilletImageView roomItemGameImg;
    private TextView       roomItemGameName;
    private TextView       roomItemRegionName;
    private ImageView      roomLockIcon;
    private TextView       roomMastLevelTv;
    private TextView       roomMastTv;
    private LinearLayout   roomMemberStatusLayout;
    private TextView       roomNameTv;
    private LinearLayout   roomStatusLayout;
    private TextView       roomTimeTv;

    public RelativeLayout getContentLayout()
    {
        return contentLayout;
    }

    public LinearLayout getRegionstatusLayout()
    {
        return regionstatusLayout;
    }

    public TextView getRoomComincountTv()
    {
        return roomComincountTv;
    }

    public ImageView getRoomFullIcon()
    {
        return roomFullIcon;
    }

    public RelativeLayout getRoomInfoLayout()
    {
        return roomInfoLayout;
    }

    public FilletImageView getRoomItemGameImg()
    {
        return roomItemGameImg;
    }

    public TextView getRoomItemGameName()
    {
        return roomItemGameName;
    }

    public TextView getRoomItemRegionName()
    {
        return roomItemRegionName;
    }

    public ImageView getRoomLockIcon()
    {
        return roomLockIcon;
    }

    public TextView getRoomMastLevelTv()
    {
        return roomMastLevelTv;
    }

    public TextView getRoomMastTv()
    {
        return roomMastTv;
    }

    public LinearLayout getRoomMemberStatusLayout()
    {
        return roomMemberStatusLayout;
    }

    public TextView getRoomNameTv()
    {
        return roomNameTv;
    }

    public LinearLayout getRoomStatusLayout()
    {
        return roomStatusLayout;
    }

    public TextView getRoomTimeTv()
    {
        return roomTimeTv;
    }

}
