/*
 * Holds one message as plain fields: sender, title, content, creation time, type, unread flag, and
 * the action fields naming where the message leads. Getters and setters copy values in and out
 * without checks, and toString prints every field.
 */
package cn.tellanor.client.entity;

/**
 * 消息
 */
public class MessageEntity {
	private String action_activity;//string 会跳转到相关活动activity
	private String action_name;//string 会跳转到相关活动的名称
	private int action_page;//int 会跳转到相关页面编号
	private String action_params;//string 跳转页面的参数
	private String content;//string 消息内容
	private long create_time;//long 创建时间
	private int id;//Int 消息ID
	private int msg_type;//int 消息类别
	private String sender;//string 消息发送者
	private String title;//string 消息标题
	/**
	 * unread is an int rather than a boolean, so any int value is stored and read back unchanged;
	 * it is 0 until setUnread is called.
	 */
	private int unread;//int 是否未读

	public String getAction_activity() {
		return action_activity;
	}

	public String getAction_name() {
		return action_name;
	}

	/**
	 * action_page, like msg_type, reads 0 when never set, so a stored 0 cannot be told apart from
	 * an unset field.
	 */
	public int getAction_page() {
		return action_page;
	}

	public String getAction_params() {
		return action_params;
	}

	public String getContent() {
		return content;
	}

	public long getCreate_time() {
		return create_time;
	}

	public int getId() {
		return id;
	}

	public int getMsg_type() {
		return msg_type;
	}

	public String getSender() {
		return sender;
	}

	public String getTitle() {
		return title;
	}

	public int getUnread() {
		return unread;
	}

	public void setAction_activity(String action_activity) {
		this.action_activity = action_activity;
	}

	public void setAction_name(String action_name) {
		this.action_name = action_name;
	}

	public void setAction_page(int action_page) {
		this.action_page = action_page;
	}

	public void setAction_params(String action_params) {
		this.action_params = action_params;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMsg_type(int msg_type) {
		this.msg_type = msg_type;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUnread(int unread) {
		this.unread = unread;
	}

	/**
	 * Prints the eleven fields in a different order from their declaration, starting with id and
	 * sender and ending with action_activity.
	 */
	@Override
	public String toString() {
		return "MessageEntity{" +
				"id=" + id +
				", sender='" + sender + '\'' +
				", title='" + title + '\'' +
				", content='" + content + '\'' +
				", create_time=" + create_time +
				", action_name='" + action_name + '\'' +
				", action_page=" + action_page +
				", msg_type=" + msg_type +
				", action_params='" + action_params + '\'' +
				", unread=" + unread +
				", action_activity='" + action_activity + '\'' +
				'}';
	}
}
