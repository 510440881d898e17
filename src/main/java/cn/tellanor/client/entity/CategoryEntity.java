package cn.tellanor.client.entity;

import java.io.Serializable;

/**
 * 游戏分类 - gamecat_list___categories
 */
public class CategoryEntity implements Serializable {
	private int cat_id;// 分类ID
	private String cat_name;// 分类名称
	private int postion;// 在分类列表中的位置(本地)

	public int getCat_id() {
		return cat_id;
	}

	public String getCat_name() {
		return cat_name;
	}

	public int getPostion() {
		return postion;
	}

	public void setCat_id(int cat_id) {
		this.cat_id = cat_id;
	}

	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}

	public void setPostion(int postion) {
		this.postion = postion;
	}
}
