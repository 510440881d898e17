/*
 * Shows messages as list rows. setObjects swaps in a new list and refreshes. getView inflates a
 * message row once, caches its views in a ViewHolder tag and binds each MessageEntity through
 * initializeViews. A row shows the read-flag icon, the title, and the creation time scaled by 1000
 * and formatted by AppUtils.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.entity.MessageEntity;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

public class LayoutMessageitemAdapter extends BaseAdapter {
	private List<MessageEntity> objects = new ArrayList<MessageEntity>();
	private Context context;
	private LayoutInflater layoutInflater;

	
	public LayoutMessageitemAdapter(Context context) {
		super();
		this.context = context; 
		this.layoutInflater =  LayoutInflater.from(this.context);
	}
	
	 
	private void initializeViews(MessageEntity object, ViewHolder holder)  {
		 // The icon shows only when unread is exactly 1. It is set on every bind so a recycled row
		 // does not keep the flag of an earlier message.
		 holder.readFlagIcon.setVisibility(object.getUnread() == 1 ? View.VISIBLE : View.GONE);
		 holder.messageTitleTv.setText(object.getTitle());
		 // The 1000L makes the product a long, even if the stored time is an int.
		 holder.messageDateTv.setText(AppUtils.formatDateTime(object.getCreate_time() * 1000L));
	 } 
	
	  @Override  public int getCount() {
		 return this.objects.size();
	 } 
	  
	  @Override  public MessageEntity getItem(int i) {
		 return this.objects.get(i);
	 } 
	  
	  @Override  public long getItemId(int i) {
		 return i;
	 } 
	 
	  /**
	   * Returns the list the adapter reads from, not a copy.
	   */
	  public List<MessageEntity> getObjects() {
		 return this.objects;
	 } 
	 
	  @Override public View getView(int i, View view, ViewGroup viewGroup) {
		
		  MessageEntity object = this.getItem(i);
			if (view == null) {
				view = this.layoutInflater.inflate(R.layout.layout_messageitem,
						null);
				ViewHolder viewHolder = new ViewHolder();
				viewHolder.iconLayout = (RelativeLayout) view.findViewById(R.id.icon_layout);
				viewHolder.readFlagIcon = (ImageView) view.findViewById(R.id.read_flag_icon);
				viewHolder.messageDateTv = (TextView) view.findViewById(R.id.message_date_tv);
				viewHolder.messageTitleTv = (TextView) view.findViewById(R.id.message_title_tv);
				view.setTag(viewHolder);
			}
			ViewHolder viewHolder = (ViewHolder) view
					.getTag();
			initializeViews((MessageEntity) object, viewHolder);
			return view;
	 }
	 
	  /**
	   * Keeps the given list without copying or sorting it; later edits to it appear only after
	   * another refresh.
	   */
	  public void setObjects(List<MessageEntity> objects) {
	 	 this.objects = objects;
		 //会添加数据源 将数据的集合传递进去
		 this.notifyDataSetChanged();
	 }

	public class ViewHolder {
		 protected ViewHolder() {
			 super();
		 }
 
		RelativeLayout iconLayout;
		ImageView readFlagIcon;
		TextView messageTitleTv,messageDateTv;
	}
}
