package cn.tellanor.client.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public class LayoutQuestiondescitemAdapter$ViewHolder {

	final LayoutQuestiondescitemAdapter adapter;
	
	protected LayoutQuestiondescitemAdapter$ViewHolder(LayoutQuestiondescitemAdapter adapter) {
		this.adapter = adapter;
	}

	
	TextView descTitleTv;
	TextView descContentTv;
	ImageView questionImage;
}
