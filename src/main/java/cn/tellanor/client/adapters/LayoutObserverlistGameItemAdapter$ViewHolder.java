package cn.tellanor.client.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.view.FilletImageView;
import cn.tellanor.client.view.RoundImageView;

public class LayoutObserverlistGameItemAdapter$ViewHolder
{

	final LayoutObserverlistGameItemAdapter adapter;
	
	protected LayoutObserverlistGameItemAdapter$ViewHolder(LayoutObserverlistGameItemAdapter adapter)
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
