/*
 * Supplies the rows of an avatar picker list. setObjects builds the backing list with a
 * placeholder entry first, then getView inflates or reuses a row and hands it to initializeViews
 * to fill. Position 0 always shows the upload icon. Other rows load a picture URL through
 * FinalBitmap and show a marker when that URL equals the avatar stored in UserPreferences.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.tellanor.client.entity.UserIconEntity;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.RoundImageView;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class LayoutUsericonItemAdapter extends BaseAdapter {

	
	private Context context;
	private List<UserIconEntity> objects = new ArrayList<UserIconEntity>();
	private LayoutInflater layoutInflater;
	private FinalBitmap mFinalBitmap;
	private UserPreferences mMyuser;

	public LayoutUsericonItemAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.mFinalBitmap = FinalBitmap.create(context);
		mMyuser = UserPreferences.getInstance(this.context);

	}

	/**
	 * Picks the image source per entry: a null wechat URL uses pic_url, a non-empty one uses the
	 * wechat URL, and an empty string falls to the fixed wechat icon with no marker check.
	 */
	private void initializeViews(UserIconEntity object, int position, LayoutUsericonItemAdapter.ViewHolder holder) {
		// Hidden first because a recycled row keeps the marker visibility from the entry it showed
		// before.
		holder.currentAvatarImg.setVisibility(View.GONE);
		
		if(position==0){
			holder.usericon.setImageResource(R.drawable.upload_avatar_icon);
		}else {
			if(object.getWechat_headurl()==null){
				mFinalBitmap.display(holder.usericon, object.getPic_url());
				if(mMyuser.getAvatar().equals(object.getPic_url())){
					holder.currentAvatarImg.setVisibility(View.VISIBLE);
				}
			}else if(object.getWechat_headurl()!=null&&!"".equals(object.getWechat_headurl())){
				mFinalBitmap.display(holder.usericon, object.getWechat_headurl());
				if(mMyuser.getAvatar().equals(object.getWechat_headurl())){
					holder.currentAvatarImg.setVisibility(View.VISIBLE);
				}
			}else{
				// Reached only when the wechat URL is the empty string.
				holder.usericon.setImageResource(R.drawable.use_wx_avatar_icon);
			}
			
		}
	}



	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public UserIconEntity getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the live backing list, placeholder included, so edits change the adapter without a
	 * notify.
	 */
	public List<UserIconEntity> getObjects() {
		return objects;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is built only on inflation; recycled views already carry it in their tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.layout_usericon_item, null);
            
            LayoutUsericonItemAdapter.ViewHolder holder = new LayoutUsericonItemAdapter.ViewHolder(this);
    		holder.usericon = (RoundImageView) convertView.findViewById(R.id.usericon);
    		holder.currentAvatarImg = (RoundImageView) convertView.findViewById(R.id.current_avatar_img);
            convertView.setTag(holder);
        }
        
        initializeViews((UserIconEntity) getItem(position), position,(LayoutUsericonItemAdapter.ViewHolder) convertView.getTag());
        return convertView;
    }


	/**
	 * Removes the last element from the caller's list. For input [A, B, C] the result is
	 * [placeholder(id -1), C, A, B], and the caller is left with [A, B]. An empty input yields
	 * only the placeholder.
	 */
	public void setObjects(List<UserIconEntity> objects) {
		this.objects = new ArrayList<UserIconEntity>();
		UserIconEntity entity=new UserIconEntity();
		entity.setId(-1);
		this.objects.add(entity);//添加一个空数据，用来显示上传按钮
		if (!objects.isEmpty()) {
			this.objects.add(objects.get(objects.size()-1));//将最后一条数据移到最前
			objects.remove(objects.size()-1);
			this.objects.addAll(objects);
		}
		notifyDataSetChanged();
	}
	
	
	

	public static class ViewHolder {

		final LayoutUsericonItemAdapter adapter;
	
		protected ViewHolder(LayoutUsericonItemAdapter adapter) {
			this.adapter = adapter;
		}

		RoundImageView usericon;
		RoundImageView currentAvatarImg;//表示当前头像
	}
}
