/*
 * Binds an array of QueuedUser records to list rows, each showing the queued game's name and
 * picture plus the user's nickname and avatar. The constructor loads the VIP, SVIP and
 * multi-player drawables once with fixed bounds and decodes one default game bitmap; every getView
 * call reuses them. setmTopGame supplies the array and triggers a redraw. getView recycles rows
 * through LayoutRegiontopgameItemHolder, sizes the game icon to the screen, and hands both images
 * to FinalBitmap for loading.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.tellanor.client.activities.TellanorApplication;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.view.LayoutRegiontopgameItemHolder;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify.GlsOneRegionDetail.QueuedUser;

import net.tsz.afinal.FinalBitmap;

public class RegionHotGameAdapter extends BaseAdapter
{
    private Context mContext;
    /**
     * Null until setmTopGame receives a non-null array, and getCount reports 0 while it is null,
     * so getItem and getView are only reached once data is set.
     */
    private QueuedUser[] mTopGame;
    private FinalBitmap mFinalBitmap;
    private Drawable mVipDrawable;
    private Drawable mSvipDrawable;
    private Drawable mMulitPlayerIcon;
    private Bitmap mGameDefaultIcon;
    public RegionHotGameAdapter(Context context){
        mContext = context;
        mFinalBitmap = FinalBitmap.create(mContext);
        // Bounds are set here because setCompoundDrawables draws a drawable at its own bounds;
        // without them the icons beside the text would not appear at the intended size.
        mVipDrawable = mContext.getResources().getDrawable(R.drawable.vip_name_icon);
        mVipDrawable.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.vip_name_icon_width), mContext.getResources().getDimensionPixelSize(R.dimen.vip_name_icon_height));

        mSvipDrawable = mContext.getResources().getDrawable(R.drawable.svip_name_icon);
        mSvipDrawable.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.vip_name_icon_width), mContext.getResources().getDimensionPixelSize(R.dimen.vip_name_icon_height));
        mMulitPlayerIcon = mContext.getResources().getDrawable(R.drawable.mulit_play_icon);
        mMulitPlayerIcon.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.game_list_muliticon_width), mContext.getResources().getDimensionPixelSize(R.dimen.game_list_muliticon_height));
        
        // Decoded once and passed to FinalBitmap as both the loading image and the failure image
        // for every row.
        mGameDefaultIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.region_hotgame_defaulticon);
    }

    @Override
    public int getCount()
    {
        return null == mTopGame ? 0 : mTopGame.length;
    }

    @Override
    public Object getItem(int position)
    {
        return mTopGame[position];
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        LayoutRegiontopgameItemHolder holder = null;
        QueuedUser data = mTopGame[position];
        if(null == convertView)
        {
            convertView = View.inflate(mContext, R.layout.layout_regiontopgame_item, null);
            holder = new LayoutRegiontopgameItemHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (LayoutRegiontopgameItemHolder) convertView.getTag();
        }
        holder.getRegionHotGamenameTv().setText(data.s_QueuedGameName);

        // The icon is scaled from a 121x80 size on a 1280x720 layout to the real screen. On a
        // 1920x1080 screen the width is 1920/1280*121 = 181 (181.5 truncated by the int cast) and
        // the height is 1080/720*80 = 120.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getGameIconImg().getLayoutParams();
        // 宽度
        int width = (int) (TellanorApplication.screenWidth / 1280f * 121);
        // 高度
        int height = (int) (TellanorApplication.screenHeight / 720f * 80);
        params.width = width;
        params.height = height;

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) holder.getTopgameLayout().getLayoutParams();
        params2.height = Math.max(params.height, params.height);

        holder.getTopgameLayout().setLayoutParams(params2);
        if (params2.height > params.height)
        {
            params.height = params2.height;
            params.width = params2.height / params.height * params.width;

        }

        holder.getGameIconImg().setLayoutParams(params);

        // The recycled view is reset to the default icon first, so it does not keep the previous
        // row's game picture while the new one loads.
        holder.getGameIconImg().setImageResource(R.drawable.region_hotgame_defaulticon);
        mFinalBitmap.display(holder.getGameIconImg(), data.s_QueuedGamePic, mGameDefaultIcon, mGameDefaultIcon);
        
        holder.getUsernameTv().setText(data.s_NickName);
        // SVIP is tested before VIP, so a user with both levels above 0 gets the SVIP icon. The
        // else branch clears the colour and icon that a recycled row may still carry.
        if (data.s_SVIPLevel > 0)
        {
            holder.getUsernameTv().setTextColor(mContext.getResources().getColor(R.color.topgame_vip_color));
            holder.getUsernameTv().setCompoundDrawables(mSvipDrawable, null, null, null);
        }
        else if (data.s_VIPLevel > 0)
        {
            holder.getUsernameTv().setTextColor(mContext.getResources().getColor(R.color.topgame_vip_color));
            holder.getUsernameTv().setCompoundDrawables(mVipDrawable, null, null, null);
        }
        else
        {
            holder.getUsernameTv().setTextColor(mContext.getResources().getColor(R.color.White));
            holder.getUsernameTv().setCompoundDrawables(null, null, null, null);
        }
        // Game modes whose value is above 2 get the multi-player icon before the game name. Other
        // modes clear it, so a recycled row does not keep it.
        if (data.s_GameMode.value > 2)
        {
            holder.getRegionHotGamenameTv().setCompoundDrawables(mMulitPlayerIcon, null, null, null);
        }
        else
        {
            holder.getRegionHotGamenameTv().setCompoundDrawables(null, null, null, null);
        }
        
        // Clears the previous row's avatar before AppUtils2 sets the VIP background and
        // FinalBitmap loads the new avatar.
        holder.getUserIconImg().setImageBitmap(null);
        AppUtils2.setVipBackground(data.s_SVIPLevel>0, data.s_VIPLevel > 0, holder.getUserIconImg());
        mFinalBitmap.display(holder.getUserIconImg(), data.s_Avatar);
        return convertView;
    }

    public QueuedUser[] getmTopGame()
    {
        return mTopGame;
    }

    /**
     * A null argument is ignored, leaving the current array and display unchanged. Otherwise the
     * array reference is stored as given and the list redraws.
     */
    public void setmTopGame(QueuedUser[] mTopGame)
    {
        if(null != mTopGame)
        {
            this.mTopGame = mTopGame;
            notifyDataSetChanged();
        }
    }
}
