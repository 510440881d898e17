package cn.tellanor.client.adapters;

import cn.tellanor.client.entity.Question2ndEntity;

public interface Question2ndAdapter$ItemClickCallBack {
	
	public void ItemClick(Question2ndEntity entity);

}
