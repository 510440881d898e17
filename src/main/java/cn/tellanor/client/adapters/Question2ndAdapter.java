/*
 * Binds question entities to rows showing a title and a shortened description, and reports taps on
 * either text view to an ItemClickCallBack given at construction. getView inflates a row and its
 * ViewHolder only when no recycled row is passed in. initializeViews then fills the text and sets
 * fresh listeners bound to the row's current entity. setObjects replaces the list and triggers a
 * redraw.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.tellanor.client.entity.Question2ndEntity;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

public class Question2ndAdapter extends BaseAdapter
{

	private Context context;
	private List<Question2ndEntity> objects = new ArrayList<Question2ndEntity>();
	private LayoutInflater layoutInflater;
	/**
	 * Receives row taps; the click listeners call it directly.
	 */
	Question2ndAdapter.ItemClickCallBack mItemClickCallBack;

	private void initializeViews(final Question2ndEntity object, final Question2ndAdapter.ViewHolder holder)
	{
		holder.questionTitleTv.setText(object.getTitle());
		// Descriptions of 36 or more characters are cut to their first 35 plus "...": a
		// 40-character text shows 35 characters and the ellipsis, while a 35-character text is
		// shown whole.
		holder.questionDescTv.setText(object.getDesc().length() >= 36 ? object.getDesc()
				.substring(0, 35) + "..." : object.getDesc());
		// Listeners are replaced on each bind, so a recycled row reports the entity it now shows
		// rather than the earlier one.
		holder.questionTitleTv.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				mItemClickCallBack.ItemClick(object);
			}
		});
		
		holder.questionDescTv.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				mItemClickCallBack.ItemClick(object);
			}
		});
		
	}

	public Question2ndAdapter(Context context,Question2ndAdapter.ItemClickCallBack mItemClickCallBack)
	{
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.mItemClickCallBack = mItemClickCallBack;
	}

	@Override
	public int getCount()
	{
		return this.objects.size();
	}

	@Override
	public Question2ndEntity getItem(int i)
	{
		return this.objects.get(i);
	}

	@Override
	public long getItemId(int i)
	{
		return i;
	}

	public List<Question2ndEntity> getObjects()
	{
		return this.objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;

		Question2ndAdapter.ViewHolder holder = null;
		// A recycled row keeps its holder in its tag, so inflation and view lookup happen only
		// once per row.
		if (view == null)
		{
			view = layoutInflater.inflate(R.layout.laout_question_item2, null);

			holder = new Question2ndAdapter.ViewHolder(this);

			holder.questionTitleTv = (TextView) view.findViewById(R.id.question_title_tv);
			holder.questionDescTv = (TextView) view.findViewById(R.id.question_desc_tv);

			view.setTag(holder);
		}

		holder = (Question2ndAdapter.ViewHolder) view.getTag();

		initializeViews((Question2ndEntity) getItem(position), holder);

		return view;
	}

	public void setObjects(List<Question2ndEntity> objects)
	{
		this.objects = objects;
		notifyDataSetChanged();
	}

	/**
	 * Implemented by the host to learn which entity was tapped; title and description taps deliver
	 * the same entity.
	 */
	public interface ItemClickCallBack {
	
		public void ItemClick(Question2ndEntity entity);

	}

	public static class ViewHolder {

	   /**
	    * Holds the row's two text views, looked up once when the row is inflated.
	    */
	   protected ViewHolder(Question2ndAdapter adapter) {
	       this.adapter = adapter;
	   }

	   final Question2ndAdapter adapter;

	   TextView questionTitleTv;
	   TextView questionDescTv;

	}
}
