package cn.tellanor.client.entity;

/**
 * 首页推荐 - recommend_list___recommends
 */
public class RecommendEntity {
	private int id;// ID
	private int type;// 类型 1游戏 2套餐 3分类 4网页 5浏览器
	private String title;// 标题
	private String desc;// 描述
	private String pic_file;// 图片URL
	private String content;// 内容: 游戏ID/套餐ID/URL

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getPic_file() {
		return pic_file;
	}

	public String getContent() {
		return content;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setPic_file(String pic_file) {
		this.pic_file = pic_file;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
