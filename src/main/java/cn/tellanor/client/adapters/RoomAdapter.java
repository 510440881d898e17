/*
 * Binds a list of Room records to list rows showing the room's game, name, region, entry count and
 * elapsed time, its lock and full markers, the room master, and one marker per seat. Each getView
 * call rebuilds the seat markers: it creates an empty-slot image per maximum user, switches the
 * slots of present users to the in-use image, and adds them all to the row's member layout. The
 * constructor loads the VIP and SVIP name drawables with fixed bounds and a default game bitmap
 * shared by all rows. setmData swaps the list and triggers a redraw.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.view.LayoutRoomItemHolder;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify.GlsRoomList.Room;
import com.tellanor.clientcore.GlsNotify.GlsRoomList.RoomUser;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class RoomAdapter extends BaseAdapter
{
    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 before setmData is called; getCount calls size on
     * whatever list setmData stores, so callers pass a non-null list.
     */
    private List<Room> mData;
    private FinalBitmap mFinalBitmap;
    private Bitmap mGameDefaultBtm;
    private Drawable mVipDrawable;
    private Drawable mSvipDrawable;
    public RoomAdapter(Context context){
        mContext = context;
        mVipDrawable = mContext.getResources().getDrawable(R.drawable.vip_name_icon);
        mVipDrawable.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.vip_name_icon_width), mContext.getResources().getDimensionPixelSize(R.dimen.vip_name_icon_height));
        mSvipDrawable = mContext.getResources().getDrawable(R.drawable.svip_name_icon);
        mSvipDrawable.setBounds(0 , 0 , mContext.getResources().getDimensionPixelSize(R.dimen.vip_name_icon_width), mContext.getResources().getDimensionPixelSize(R.dimen.vip_name_icon_height));
        mFinalBitmap = FinalBitmap.create(mContext);
        mGameDefaultBtm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.region_hotgame_defaulticon);
        mData = new ArrayList<Room>();
    }

    @Override
    public int getCount()
    {
        return mData.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutRoomItemHolder holder = null;
        if(null == convertView ){
            convertView = View.inflate(mContext, R.layout.layout_room_item, null);
            holder = new LayoutRoomItemHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (LayoutRoomItemHolder) convertView.getTag();
        }
        Room data = mData.get(position);
        
        holder.getRoomLockIcon().setVisibility(data.s_RoomBaseInfo.s_NeedPasswd ? View.VISIBLE : View.GONE);
        holder.getRoomItemGameName().setText(data.s_RoomGame.s_GameName);
        holder.getRoomNameTv().setText(data.s_RoomBaseInfo.s_RoomName);
        // The member layout is emptied first because a recycled row still holds the previous
        // room's slot images.
        holder.getRoomMemberStatusLayout().removeAllViews();
        // 房间成员使用情况
        ImageView[] userImgs = new ImageView[data.s_RoomGame.s_MaxUsers];
        Logger2.log("room.s_RoomGame.s_MaxUsers==>" + data.s_RoomGame.s_MaxUsers);
        // One image per seat, all starting as empty, so the array length equals s_MaxUsers. For
        // example, a room with 4 seats and users at s_Index 0 and 2 shows in-use, empty, in-use,
        // empty.
        for (int j = 0; j < userImgs.length; j++)
        {
            ImageView img = new ImageView(mContext);
            img.setImageResource(R.drawable.room_userempty_falg);
            userImgs[j] = img;
        }

        for (int i = 0; i < data.s_Users.length; i++)
        {
            RoomUser user = data.s_Users[i];
            // s_Index is used directly as the slot position, so each user's index must be below
            // s_MaxUsers.
            userImgs[user.s_Index].setImageResource(R.drawable.room_user_isuse_flag);
        }

        for (int j = 0; j < userImgs.length; j++)
        {
            ImageView img = userImgs[j];
            holder.getRoomMemberStatusLayout().addView(img);
            // The layout params are read only after addView, because adding the view to the
            // LinearLayout is what assigns them. The left margin of 10 is in pixels.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
            params.setMargins(10, 0, 0, 0);
        }
        Logger2.log("getChildCount===" + holder.getRoomMemberStatusLayout().getChildCount());
        // The VIP styling of the master label follows the first entry of s_Users, and SVIP is
        // checked first so it wins over VIP.
        if (data.s_Users.length > 0 && data.s_Users[0].s_SVIPLevel > 0)
        {
            holder.getRoomMastTv().setCompoundDrawables(mSvipDrawable, null, null, null);
            holder.getRoomMastTv().setTextColor(mContext.getResources().getColor(R.color.topgame_vip_color));
        }
        else if (data.s_Users.length > 0 && data.s_Users[0].s_VIPLevel > 0)
        {
            holder.getRoomMastTv().setCompoundDrawables(mVipDrawable, null, null, null);
            holder.getRoomMastTv().setTextColor(mContext.getResources().getColor(R.color.topgame_vip_color));
        }
        else
        {
            holder.getRoomMastTv().setCompoundDrawables(null, null, null, null);
            holder.getRoomMastTv().setTextColor(mContext.getResources().getColor(R.color.White));
        }

        // The master is the user whose s_Index is 0; the loop stops at the first match.
        RoomUser userMaster = null;
        if (data.s_Users != null)
        {
            for (int j = 0; j < data.s_Users.length; j++)
            {
                RoomUser user = data.s_Users[j];
                if (user.s_Index == 0)
                {
                    userMaster = user;
                    break;

                }
            }
        }
        if (userMaster != null)
        {
            holder.getRoomMastTv().setText(userMaster.s_NickName);
            holder.getRoomMastLevelTv().setText("" + userMaster.s_Level);
            holder.getRoomMastLevelTv().setVisibility(View.VISIBLE);
        }
        else
        {
            // With no master the label shows not_master_lab and its drawable and colour are reset,
            // overriding any VIP styling applied above. The level text becomes INVISIBLE, so it
            // still keeps its space in the row.
            holder.getRoomMastTv().setText(R.string.not_master_lab);
            holder.getRoomMastTv().setCompoundDrawables(null, null, null, null);
            holder.getRoomMastTv().setTextColor(mContext.getResources().getColor(R.color.room_not_master_color));
            holder.getRoomMastLevelTv().setVisibility(View.INVISIBLE);
        }
        holder.getRoomMemberStatusLayout().setVisibility(View.VISIBLE);

        holder.getRoomItemRegionName().setText(data.s_RoomRegion.s_RegionName);

        holder.getRoomComincountTv().setText(
                String.format(mContext.getString(R.string.room_comein_count), data.s_RoomBaseInfo.s_AccessTimes));
        holder.getRoomTimeTv().setText(AppUtils2.formatDuration(mContext, data.s_RoomBaseInfo.s_ElapsedTime));
        // The full icon appears only when the number of users equals s_MaxUsers, for example 4 of
        // 4.
        if(null != data.s_Users && data.s_RoomGame.s_MaxUsers == data.s_Users.length){
            holder.getRoomFullIcon().setVisibility(View.VISIBLE);
        }else{
            holder.getRoomFullIcon().setVisibility(View.GONE);
        }

        // Resets the recycled image to the default icon before FinalBitmap loads s_GamePic, with
        // the shared bitmap shown while loading and on failure.
        holder.getRoomItemGameImg().setImageResource(R.drawable.region_hotgame_defaulticon);
        mFinalBitmap.display(holder.getRoomItemGameImg(), data.s_RoomGame.s_GamePic, mGameDefaultBtm, mGameDefaultBtm);
        return convertView;
    }

    public List<Room> getmData()
    {
        return mData;
    }

    public void setmData(List<Room> mData)
    {
        this.mData = mData;
        notifyDataSetChanged();
    }
}
