package cn.tellanor.client.adapters;

import android.widget.TextView;

import cn.tellanor.client.view.FilletImageView;
import cn.tellanor.client.view.NoScrollGridView;

public class LayoutObserverlisetItemAdapter$ViewHolder
{

	final LayoutObserverlisetItemAdapter adapter;

	protected LayoutObserverlisetItemAdapter$ViewHolder(LayoutObserverlisetItemAdapter adapter)
	{
		this.adapter = adapter;
	}

    FilletImageView gameIcon;
	TextView gamenameTv;
	NoScrollGridView gridView;
	LayoutObserverlistGameItemAdapter mGameAdapter;
}
