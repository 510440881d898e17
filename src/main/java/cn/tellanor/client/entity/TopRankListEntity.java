/*
 * Holds a ranking list: a list of RankListItem rows plus an up_time string, both null until set.
 * RankListItem is a static nested class, so rows can be built without an outer instance. The outer
 * toString prints the list, which calls each row's toString.
 */
package cn.tellanor.client.entity;

import java.util.List;

public class TopRankListEntity {
	/**
	 * getList returns this same list reference, so changes made through it change this object's
	 * list.
	 */
	private List<RankListItem> list = null;

	private String up_time = null;

	public List<RankListItem> getList() {
		return list;
	}

	public String getUp_time() {
		return up_time;
	}

	public void setList(List<RankListItem> list) {
		this.list = list;
	}

	public void setUp_time(String up_time) {
		this.up_time = up_time;
	}

	@Override
	public String toString() {
		return "TopRankListEntity{" + "list=" + list + ", up_time='" + up_time
				+ '\'' + '}';
	}

	public static class RankListItem {
		/**
		 * Numeric fields start at -1 and strings at null, so a row whose values were never set can
		 * be told apart from one holding real zero values; both flags start false.
		 */
		private int account_id = -1;
		private String nickname = null;
		private String avatar = null;
		private boolean svip = false;
		private boolean vip = false;
		private int level = -1;
		private long all_total_play_time = -1;
		private String update_time = null;
		private int position = -1;

		public int getAccount_id() {
			return account_id;
		}

		public long getAll_total_play_time() {
			return all_total_play_time;
		}

		public String getAvatar() {
			return avatar;
		}

		public int getLevel() {
			return level;
		}

		public String getNickname() {
			return nickname;
		}

		public int getPosition() {
			return position;
		}

		public String getUpdate_time() {
			return update_time;
		}

		public boolean isSvip() {
			return svip;
		}

		public boolean isVip() {
			return vip;
		}

		public void setAccount_id(int account_id) {
			this.account_id = account_id;
		}

		public void setAll_total_play_time(long all_total_play_time) {
			this.all_total_play_time = all_total_play_time;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public void setSvip(boolean svip) {
			this.svip = svip;
		}

		public void setUpdate_time(String update_time) {
			this.update_time = update_time;
		}

		public void setVip(boolean vip) {
			this.vip = vip;
		}

		@Override
		public String toString() {
			// Labels nickname as account_name, avatar as account_icon and vip as isvip, and leaves
			// out svip, so log text uses those labels rather than the field names.
			return "RankListItem{" + "account_id=" + account_id
					+ ", account_name='" + nickname + '\'' + ", account_icon='"
					+ avatar + '\'' + ", isvip=" + vip + ", level=" + level
					+ ", all_total_play_time=" + all_total_play_time
					+ ", update_time='" + update_time + '\'' + ", position="
					+ position + '}';
		}

	}

}
