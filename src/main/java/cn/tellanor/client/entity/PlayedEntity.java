/*
 * Holds one game record as plain fields that are read and written through getters and setters,
 * with no logic tying one field to another. Every numeric field starts at zero except action,
 * which starts at 3. The two string fields start as null. The class is Serializable, so instances
 * can go through Java serialization, and toString gives a one-line dump for logs.
 */
package cn.tellanor.client.entity;

import java.io.Serializable;

/**
 * 已开始的游戏
 */
public class PlayedEntity implements Serializable {
	private int game_id;
	private String game_name;
	private int coin;
	private int max_player;
	private int status;
	private int level;
	/**
	 * save_enabled is kept as an int rather than a boolean, so callers compare it against numbers;
	 * this class never interprets it.
	 */
	private int save_enabled;
	private String title_pic;
	private int controller;
	/**
	 * trial_time and last_end_time are the only long fields here; the class applies no unit or
	 * conversion to them.
	 */
	private long trial_time;
	private long last_end_time;
	private int category;
	private int play_mode;
	/**
	 * action starts at 3 rather than zero, so a freshly built instance already returns 3 from
	 * getAction until setAction changes it.
	 */
	private int action = 3;

	public int getAction() {
		return action;
	}

	public int getCategory() {
		return category;
	}

	public int getCoin() {
		return coin;
	}

	public int getController() {
		return controller;
	}

	public int getGame_id() {
		return game_id;
	}

	public String getGame_name() {
		return game_name;
	}

	public long getLast_end_time() {
		return last_end_time;
	}

	public int getLevel() {
		return level;
	}

	public int getMax_player() {
		return max_player;
	}

	public int getPlay_mode() {
		return play_mode;
	}

	public int getSave_enabled() {
		return save_enabled;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle_pic() {
		return title_pic;
	}

	public long getTrial_time() {
		return trial_time;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public void setController(int controller) {
		this.controller = controller;
	}

	public void setGame_id(int game_id) {
		this.game_id = game_id;
	}

	public void setGame_name(String game_name) {
		this.game_name = game_name;
	}

	public void setLast_end_time(long last_end_time) {
		this.last_end_time = last_end_time;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setMax_player(int max_player) {
		this.max_player = max_player;
	}

	public void setPlay_mode(int play_mode) {
		this.play_mode = play_mode;
	}

	public void setSave_enabled(int save_enabled) {
		this.save_enabled = save_enabled;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle_pic(String title_pic) {
		this.title_pic = title_pic;
	}

	public void setTrial_time(long trial_time) {
		this.trial_time = trial_time;
	}

	@Override
	public String toString() {
		// Lists every field except action, so a changed action value never shows up in log output
		// built from this string.
		return "PlayedEntity{" + "game_id=" + game_id + ", game_name='"
				+ game_name + '\'' + ", coin=" + coin + ", max_player="
				+ max_player + ", status=" + status + ", level=" + level
				+ ", save_enabled=" + save_enabled + ", title_pic='"
				+ title_pic + '\'' + ", controller=" + controller
				+ ", trial_time=" + trial_time + ", last_end_time="
				+ last_end_time + ", category=" + category + ", play_mode="
				+ play_mode + '}';
	}

}
