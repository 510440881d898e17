/*
 * Binds one grid cell per observable game: the room master's name, VIP marks, level and avatar,
 * the game name, a multiplayer icon and the elapsed run time. getView inflates or recycles a cell
 * and hands the item from getItem to initializeViews, which resets every view it uses because
 * cells are reused. getItem returns a placeholder with s_GSID -1 for out-of-range positions, and
 * initializeViews renders such items as an empty cell. A game icon block appears only at even
 * positions where the game changes, so consecutive cells of the same game share one icon.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.view.FilletImageView;
import cn.tellanor.client.view.RoundImageView;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify.GlsObservableGameList.ObservableGame;
import com.tellanor.clientcore.GlsNotify.GlsRoomList.RoomGame;
import com.tellanor.clientcore.GlsNotify.GlsRoomList.RoomUser;
import com.tellanor.clientcore.GlsNotify;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class LayoutObserverlistGameItemAdapter extends BaseAdapter
{

	private Context mContext;
	private FinalBitmap mFinalBitmap;
	private List<GlsNotify.GlsObservableGameList.ObservableGame> mGameList = new ArrayList<GlsNotify.GlsObservableGameList.ObservableGame>();
	private LayoutInflater layoutInflater;
	private Drawable mVipDrawable;
	private Drawable mSvipDrawable;

	public LayoutObserverlistGameItemAdapter(Context context)
	{
		mContext = context;
		layoutInflater = LayoutInflater.from(context);
		this.mFinalBitmap = FinalBitmap.create(mContext);
		// Bounds are fixed once here because setCompoundDrawables draws with a drawable's existing
		// bounds rather than its intrinsic size.
		mVipDrawable = mContext.getResources().getDrawable(R.drawable.vip_name_icon);
		mVipDrawable.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.vip_name_icon_width), mContext.getResources()
				.getDimensionPixelSize(R.dimen.vip_name_icon_height));
		mSvipDrawable = mContext.getResources().getDrawable(R.drawable.svip_name_icon);
		mSvipDrawable.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.vip_name_icon_width), mContext.getResources()
				.getDimensionPixelSize(R.dimen.vip_name_icon_height));

    	this.mGameList = new ArrayList<GlsNotify.GlsObservableGameList.ObservableGame>();
	}
	
	/**
	 * The outer branch splits real items (s_GSID other than -1) from placeholders; within a real
	 * item, both the master and no-master paths set text, drawable and color so no state from a
	 * recycled cell survives.
	 */
	private void initializeViews(GlsNotify.GlsObservableGameList.ObservableGame object, LayoutObserverlistGameItemAdapter.ViewHolder holder, int position)
	{
		
		holder.rightLayout.setVisibility(View.VISIBLE);
		 if(object.s_GSID!=-1){
			 
		 	 // The first player with s_Index 0 is taken as the room master; with none, the else
		 	 // branch shows the not-master label in its own color.
		 	 GlsNotify.GlsRoomList.RoomUser mRoomUser = null;
			 for (GlsNotify.GlsRoomList.RoomUser user : object.s_Players)
			 { 
			 	if (user.s_Index == 0)
				{
					 mRoomUser = user;
					break;
				 }
		     }
		 	
			 if (mRoomUser != null) {
					holder.roomMastLevelTv.setVisibility(View.VISIBLE);
					holder.usernameTv.setText(mRoomUser.s_NickName);
					// SVIP outranks VIP: a user with both levels positive gets the SVIP icon.
					if (mRoomUser.s_SVIPLevel > 0)
					{
						holder.usernameTv.setCompoundDrawables(mSvipDrawable, null, null, null);
						holder.usernameTv.setTextColor(mContext.getResources().getColor(R.color.topgame_vip_color));
					} else if (mRoomUser.s_VIPLevel > 0)
					{
						holder.usernameTv.setCompoundDrawables(mVipDrawable, null, null, null);
						holder.usernameTv.setTextColor(mContext.getResources().getColor(R.color.topgame_vip_color));
					} else
					{
						holder.usernameTv.setCompoundDrawables(null, null, null, null);
						holder.usernameTv.setTextColor(mContext.getResources().getColor(R.color.White));
					}
					// 显示房主等级
					holder.roomMastLevelTv.setText(mRoomUser.s_Level + "");
					
					AppUtils2.setVipBackground(mRoomUser.s_SVIPLevel > 0, mRoomUser.s_VIPLevel > 0, holder.userIcon);
					
					mFinalBitmap.display(holder.userIcon, mRoomUser.s_Avatar);
		     } else {
		    	   holder.roomMastLevelTv.setVisibility(View.INVISIBLE);
					holder.usernameTv.setText(R.string.not_master_lab);
					holder.usernameTv.setCompoundDrawables(null, null, null, null);
					holder.usernameTv.setTextColor(mContext.getResources().getColor(R.color.room_not_master_color));
			}
		     
		 
		// Game mode values above 2 show the multiplayer icon; GONE also frees its space.
		holder.multiplayIcon.setVisibility(object.s_GameMode.value>2?View.VISIBLE:View.GONE);
		
		holder.mGameNameTv.setText(object.s_Game.s_GameName);

		// True for even positions. An even item shows the icon block at position 0 or when the
		// previous item's game ID differs; otherwise INVISIBLE keeps its space. For IDs [5,5,7]:
		// position 0 shows, position 1 is odd, position 2 shows since 5 differs from 7; with
		// [5,5,5] position 2 stays blank.
		if ((position + 1) % 2 == 1)
		{
			holder.mGameIconLayout.setVisibility(View.INVISIBLE);
			// The image is loaded even when the block stays hidden.
			mFinalBitmap.display(holder.mGameIcon, object.s_Game.s_GamePic);

			if (position == 0)
			{
				holder.mGameIconLayout.setVisibility(View.VISIBLE);
			} else
			{
				if (getItem(position - 1).s_Game.s_GameID != object.s_Game.s_GameID)
				{
					holder.mGameIconLayout.setVisibility(View.VISIBLE);
				}
			}
		} else
		{
			// Odd positions drop the icon block and size the right layout to that block's height
			// with no left margin; the cast requires right_layout to sit inside a LinearLayout.
			holder.mGameIconLayout.setVisibility(View.GONE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.rightLayout.getLayoutParams();
			// measure(0, 0) passes UNSPECIFIED specs, giving the block's natural height even
			// though it is GONE.
			holder.mGameIconLayout.measure(0, 0);
			params.height = holder.mGameIconLayout.getMeasuredHeight();
			params.leftMargin =0;
			holder.rightLayout.setLayoutParams(params);
		}
		
		 // 显示游戏运行时长
		holder.gameRuntimeTv.setText(AppUtils2.formatDuration(mContext, object.s_ElapsedTime));
		 }
		 else{
			 // Placeholders collapse the icon block the same way odd items do.
			 holder.mGameIconLayout.setVisibility(View.GONE);
			 LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.rightLayout.getLayoutParams();
			holder.mGameIconLayout.measure(0, 0);
			params.leftMargin =0;
			params.height = holder.mGameIconLayout.getMeasuredHeight();
			holder.rightLayout.setLayoutParams(params);
		 }	
		 // Last word on visibility: placeholders hide the right layout, which also hides any text
		 // left in it from a recycled cell.
		 holder.rightLayout.setVisibility(object.s_GSID!=-1?View.VISIBLE:View.INVISIBLE);
	}	
	

	@Override
	public int getCount()
	{
		return mGameList.size();
	}

	@Override
	public GlsNotify.GlsObservableGameList.ObservableGame getItem(int position)
	{
		GlsNotify.GlsObservableGameList.ObservableGame mDatum;
		// A null list or a position past the end yields a placeholder with s_GSID -1, an empty
		// name and game ID 0; in range, the stored object is returned.
		if (mGameList == null||mGameList.size()<=position)
		{
			mDatum = new GlsNotify.GlsObservableGameList.ObservableGame();
			mDatum.s_Game = new GlsNotify.GlsRoomList.RoomGame();
			mDatum.s_Game.s_GameName = "";
			mDatum.s_Game.s_GameID = 0;
			mDatum.s_GSID = -1;
		} else
		{
			mDatum = mGameList.get(position);
		}
		return mDatum;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = layoutInflater.inflate(R.layout.layout_observerlist_game_item, null);

			LayoutObserverlistGameItemAdapter.ViewHolder holder = new LayoutObserverlistGameItemAdapter.ViewHolder(this);
			holder.userIcon = (RoundImageView) convertView.findViewById(R.id.user_icon);
			holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.content_layout);
			holder.userNameLayout = (LinearLayout) convertView.findViewById(R.id.user_name_layout);
			holder.usernameTv = (TextView) convertView.findViewById(R.id.username_tv);
			holder.roomMastLevelTv = (TextView) convertView.findViewById(R.id.room_mast_level_tv);
			holder.gameRuntimeTv = (TextView) convertView.findViewById(R.id.game_runtime_tv);
			holder.multiplayIcon = (ImageView) convertView.findViewById(R.id.multiplay_icon);
			holder.mGameIconLayout = (LinearLayout) convertView.findViewById(R.id.gameicon_layout);
			holder.mGameIcon = (FilletImageView) convertView.findViewById(R.id.game_icon);
			holder.mGameNameTv = (TextView) convertView.findViewById(R.id.gamename_tv);
			holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.right_layout);
			holder.room_master_layout = (RelativeLayout) convertView.findViewById(R.id.room_master_layout);
			convertView.setTag(holder);
		}
		// Recycled views carry the holder tagged at inflation, so the findViewById lookups run
		// once per view.
		initializeViews((GlsNotify.GlsObservableGameList.ObservableGame) getItem(position), (LayoutObserverlistGameItemAdapter.ViewHolder) convertView.getTag(), position);
		return convertView;
	}

	public List<GlsNotify.GlsObservableGameList.ObservableGame> getmGameList()
	{
		return mGameList;
	}

	/**
	 * Called by the outer row adapter on every bind; the list is kept by reference and the grid is
	 * refreshed.
	 */
	public void setmGameList(List<GlsNotify.GlsObservableGameList.ObservableGame> mGameList)
	{
		this.mGameList = mGameList;
		notifyDataSetChanged();
	}

	public static class ViewHolder
	{

		final LayoutObserverlistGameItemAdapter adapter;
	
		protected ViewHolder(LayoutObserverlistGameItemAdapter adapter)
		{
			this.adapter = adapter;
		}

	    RoundImageView userIcon;
		LinearLayout mGameIconLayout;
		RelativeLayout contentLayout;
		LinearLayout userNameLayout;
		TextView usernameTv;
		TextView roomMastLevelTv;
		TextView gameRuntimeTv;
		ImageView multiplayIcon;
		FilletImageView mGameIcon;
		TextView mGameNameTv;
		LinearLayout rightLayout;
		RelativeLayout room_master_layout;
	}
}
