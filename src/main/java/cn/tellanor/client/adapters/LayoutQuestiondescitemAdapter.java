/*
 * Binds question entries to list rows, each showing a numbered title, a description and an
 * optional image that FinalBitmap loads into the row. getView inflates the row layout only when no
 * recycled view is passed in, caches its child views in a ViewHolder stored as the view's tag,
 * then initializeViews fills those views for the position. setObjects swaps in a new backing list
 * and calls notifyDataSetChanged so the list redraws.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellanor.client.entity.QuestionBaseEntity;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class LayoutQuestiondescitemAdapter extends BaseAdapter {

	
	private Context context;
	private List<QuestionBaseEntity> objects = new ArrayList<QuestionBaseEntity>();
	private LayoutInflater layoutInflater;
	private FinalBitmap mFinalBitmap;
	public LayoutQuestiondescitemAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.mFinalBitmap = FinalBitmap.create(context);
	}

	private void initializeViews(QuestionBaseEntity object, int position, LayoutQuestiondescitemAdapter.ViewHolder holder) {
		// Numbering is one-based from the position, so position 0 with title "Intro" shows
		// "1.Intro".
		holder.descTitleTv.setText((position+1)+"."+object.getTitle());
		
		holder.descContentTv.setText(object.getDesc());
		
		// Both null and empty URLs count as no image.
		if(object.getImage_url()!=null&&!"".equals(object.getImage_url())){
			mFinalBitmap.display(holder.questionImage, object.getImage_url());
		} else {
			// Rows are reused, so without clearing the drawable a row with no image would keep the
			// previous item's picture.
			holder.questionImage.setImageDrawable(null);
		}
	}



	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public QuestionBaseEntity getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an id does not follow an item when the list changes.
		return position;
	}

	public List<QuestionBaseEntity> getObjects() {
		// Returns the live backing list, so changes made through it show only after
		// notifyDataSetChanged.
		return objects;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Child views are looked up once per inflated row; reused rows take their holder from the
        // tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.layout_questiondescitem, null);
            
            LayoutQuestiondescitemAdapter.ViewHolder holder = new LayoutQuestiondescitemAdapter.ViewHolder(this);
    		holder.descTitleTv = (TextView) convertView.findViewById(R.id.desc_title_tv);
    		holder.descContentTv = (TextView) convertView.findViewById(R.id.desc_content_tv);
    		holder.questionImage=(ImageView) convertView.findViewById(R.id.question_img);
            convertView.setTag(holder);
        }
        
        initializeViews((QuestionBaseEntity) getItem(position), position,(LayoutQuestiondescitemAdapter.ViewHolder) convertView.getTag());
        return convertView;
    }

	

	public void setObjects(List<QuestionBaseEntity> objects) {
		// The caller's list is kept by reference rather than copied, so later changes to it alter
		// what the rows show.
		this.objects = objects;
		notifyDataSetChanged();
	}
	
	
	

	/**
	 * Holds a row's child views so findViewById is not repeated each time the row is rebound.
	 */
	public static class ViewHolder {

		final LayoutQuestiondescitemAdapter adapter;
	
		protected ViewHolder(LayoutQuestiondescitemAdapter adapter) {
			this.adapter = adapter;
		}

	
		TextView descTitleTv;
		TextView descContentTv;
		ImageView questionImage;
	}
}
