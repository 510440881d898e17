/*
 * Binds a list of observer rows, each showing a game icon and name from the entity's title info
 * above a grid of that entity's observable games. getView inflates a row only when no recycled
 * view is given, caching its views and a dedicated LayoutObserverlistGameItemAdapter in a
 * ViewHolder tag. initializeViews then rewrites every view for the current position, handing the
 * entity's game list to the row's own grid adapter and attaching a click listener built from this
 * adapter and the entity.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.tellanor.client.entity.ObServerLisetItemEntity;
import cn.tellanor.client.view.FilletImageView;
import cn.tellanor.client.view.NoScrollGridView;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class LayoutObserverlisetItemAdapter extends BaseAdapter
{

	private Context mContext;
	/**
	 * Backing rows for getCount and getItem; the setter swaps in the caller's list reference.
	 */
	private  List<ObServerLisetItemEntity>        mObServerList = new ArrayList<ObServerLisetItemEntity>();
	private LayoutInflater layoutInflater;
	private FinalBitmap mFinalBitmap;
	public LayoutObserverlisetItemAdapter(Context context)
	{
		mContext = context;
		layoutInflater = LayoutInflater.from(context);
		mObServerList = new ArrayList<ObServerLisetItemEntity>();
		this.mFinalBitmap = FinalBitmap.create(mContext);//初始化FinalBitmap模块
	}

	/**
	 * Runs on every bind, new or recycled, so each view is overwritten from the entity;
	 * getmTitleInfo() and its s_Game must be non-null here. The row's grid adapter is reused and
	 * only receives the new game list, which refreshes that grid.
	 */
	private void initializeViews(final ObServerLisetItemEntity object, LayoutObserverlisetItemAdapter.ViewHolder holder, int position)
	{
		mFinalBitmap.display(holder.gameIcon, object.getmTitleInfo().s_Game.s_GamePic);
		holder.gamenameTv.setText(object.getmTitleInfo().s_Game.s_GameName);

		holder.mGameAdapter.setmGameList(object.getmGameList());
		holder.gridView.setAdapter(holder.mGameAdapter);
		// A fresh listener is made on each bind so a click refers to the entity now shown, not the
		// one the row was first inflated for.
		holder.gridView.setOnItemClickListener(new ObserverItemClickListener(this , object));

	}



	@Override
	public int getCount()
	{
		return mObServerList.size();
	}

	@Override
	public ObServerLisetItemEntity getItem(int position)
	{
		return mObServerList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are simply positions, so they change whenever rows are inserted or removed.
		return position;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = layoutInflater.inflate(R.layout.layout_observerliset_item, null);
            
            LayoutObserverlisetItemAdapter.ViewHolder holder = new LayoutObserverlisetItemAdapter.ViewHolder(this);
    		holder.gameIcon = (FilletImageView) convertView.findViewById(R.id.game_icon);
    		holder.gamenameTv = (TextView) convertView.findViewById(R.id.gamename_tv);
    		holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridView);
    		// Created once per inflated row; later binds of a recycled row reuse this adapter.
    		holder.mGameAdapter = new LayoutObserverlistGameItemAdapter(mContext);
            convertView.setTag(holder);
        }
        
        initializeViews((ObServerLisetItemEntity) getItem(position), (LayoutObserverlisetItemAdapter.ViewHolder) convertView.getTag(),position);
        return convertView;
    }


	public  List<ObServerLisetItemEntity> getmObServerList() {
		return mObServerList;
	}

	/**
	 * Keeps the caller's list by reference and refreshes; later changes to that list appear only
	 * after another notify.
	 */
	public void setmObServerList( List<ObServerLisetItemEntity> mObServerList)
	{
		this.mObServerList = mObServerList;
		notifyDataSetChanged();
	}

	public static class ViewHolder
	{

		final LayoutObserverlisetItemAdapter adapter;

		protected ViewHolder(LayoutObserverlisetItemAdapter adapter)
		{
			this.adapter = adapter;
		}

	    FilletImageView gameIcon;
		TextView gamenameTv;
		NoScrollGridView gridView;
		LayoutObserverlistGameItemAdapter mGameAdapter;
	}
}
