package cn.tellanor.client.entity;

/**
 * 帮助问题 - get_all_question___question
 */
public class QuestionBaseEntity {
	private int id;// 问题ID
	private String title;// 标题
	private String desc;// 描述
	private String image_url;// 图片URL

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
}
