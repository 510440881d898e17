/*
 * Holds one user icon: an id, a name, a pic_url, a type and a wechat_headurl string, each changed
 * only by its own setter. id starts at -1 and the strings at null, while type keeps Java's default
 * of 0.
 */
package cn.tellanor.client.entity;

/**
 * 用户图标
 */
public class UserIconEntity {
	private int id = -1;
	private String name = null;
	private String pic_url = null;
	private int type;
	private String wechat_headurl = null;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPic_url() {
		return pic_url;
	}

	public int getType() {
		return type;
	}

	public String getWechat_headurl() {
		return wechat_headurl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWechat_headurl(String wechat_headurl) {
		this.wechat_headurl = wechat_headurl;
	}

}
