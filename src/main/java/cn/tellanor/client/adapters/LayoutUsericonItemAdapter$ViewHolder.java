package cn.tellanor.client.adapters;

import cn.tellanor.client.view.RoundImageView;

public class LayoutUsericonItemAdapter$ViewHolder {

	final LayoutUsericonItemAdapter adapter;
	
	protected LayoutUsericonItemAdapter$ViewHolder(LayoutUsericonItemAdapter adapter) {
		this.adapter = adapter;
	}

	RoundImageView usericon;
	RoundImageView currentAvatarImg;//表示当前头像
}
