/*
 * Binds a list of question entities to a list widget, loading each entity's image_url into the
 * question_item_icon view through FinalBitmap. getView reuses rows through a ViewHolder stored as
 * the row's tag, then initializeViews loads the image. setObjects swaps the list and asks the
 * widget to redraw.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.tellanor.client.entity.QuestionEntity;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class Question1stAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount returns 0 until setObjects is called.
     */
    private List<QuestionEntity> objects = new ArrayList<QuestionEntity>();
    private LayoutInflater layoutInflater;
    private FinalBitmap mFinalBitmap;

    /**
     * Runs on every getView call, recycled rows included, so a reused row's icon is reloaded for
     * the position it now shows.
     */
    private void initializeViews(QuestionEntity object, Question1stAdapter.ViewHolder holder) {
        mFinalBitmap.display(holder.questionItemIcon, object.getImage_url());

    }

    public Question1stAdapter(Context context) {
        this.context = context;
        layoutInflater= LayoutInflater.from(context);
        
        // One FinalBitmap instance serves all rows of this adapter.
        mFinalBitmap = FinalBitmap.create(context);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public QuestionEntity getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes when the list is replaced.
        return i;
    }

    public List<QuestionEntity> getObjects() {
        return objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        Question1stAdapter.ViewHolder holder = null;
        // Only a fresh row is inflated and given a holder; a recycled convertView already carries
        // its holder as its tag.
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.layout_question_item1, null);

            holder = new Question1stAdapter.ViewHolder(this);
            
            holder.questionItemIcon = view.findViewById(R.id.question_item_icon);
            
            view.setTag(holder);
        }

        // Read back from the tag in both branches, so a row built by this method always yields its
        // holder here.
        holder = (Question1stAdapter.ViewHolder) view.getTag();

        initializeViews((QuestionEntity) getItem(position), holder);

        return view;
    }

    public void setObjects(List<QuestionEntity> objects) {
        // The caller's list is kept by reference, not copied, so later edits to it show after the
        // next notifyDataSetChanged.
        this.objects = objects;
        notifyDataSetChanged();
    }

	public static class ViewHolder {

	   protected ViewHolder(Question1stAdapter adapter) {
	       this.adapter = adapter;
	   }

	   final Question1stAdapter adapter;
   
	   View questionItemIcon;

	}
}
