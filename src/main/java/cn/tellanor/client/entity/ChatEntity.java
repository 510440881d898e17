package cn.tellanor.client.entity;

/**
 * 聊天常用语 - get_chat_content___data
 */
public class ChatEntity {
	private int id;// ID, -1 自定义, -2 用户输入
	private String content;// 内容

	public int getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
