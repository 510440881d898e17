/*
 * Describes one save: its ids, the save it derives from, timestamps, compressed size, two hash
 * strings, and mode and deletable flags. It has no logic beyond getters and setters. It is
 * Serializable so it can travel inside SavesEntity, which holds a list of these, and toString
 * prints every field.
 */
package cn.tellanor.client.entity;

import java.io.Serializable;

/**
 * 存档数据
 */
public class SaveEntity implements Serializable {
	private int id;
	private int serial_id;
	/**
	 * derived_from is an int like id and serial_id; nothing here checks that it names an existing
	 * save.
	 */
	private int derived_from;
	private long create_time;
	/**
	 * This explicit zero, like those on gs_report_time and deletable, equals Java's default for
	 * the type, so a new instance reads 0 from all three until they are set.
	 */
	private long upload_time = 0;
	private long gs_report_time = 0;
	/**
	 * compressed_size, compressed_md5 and content_hash are stored as given; the class neither
	 * computes nor verifies the size or the hashes.
	 */
	private long compressed_size;
	private String compressed_md5;
	private String content_hash;
	/**
	 * derived_count is a separate counter and is not updated when derived_from is set on other
	 * saves.
	 */
	private int derived_count;
	private int game_mode;
	private int deletable = 0;

	public String getCompressed_md5() {
		return compressed_md5;
	}

	public long getCompressed_size() {
		return compressed_size;
	}

	public String getContent_hash() {
		return content_hash;
	}

	public long getCreate_time() {
		return create_time;
	}

	public int getDeletable() {
		return deletable;
	}

	public int getDerived_count() {
		return derived_count;
	}

	public int getDerived_from() {
		return derived_from;
	}

	public int getGame_mode() {
		return game_mode;
	}

	public long getGs_report_time() {
		return gs_report_time;
	}

	public int getId() {
		return id;
	}

	public int getSerial_id() {
		return serial_id;
	}

	public long getUpload_time() {
		return upload_time;
	}

	public void setCompressed_md5(String compressed_md5) {
		this.compressed_md5 = compressed_md5;
	}

	public void setCompressed_size(long compressed_size) {
		this.compressed_size = compressed_size;
	}

	public void setContent_hash(String content_hash) {
		this.content_hash = content_hash;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public void setDeletable(int deletable) {
		this.deletable = deletable;
	}

	public void setDerived_count(int derived_count) {
		this.derived_count = derived_count;
	}

	public void setDerived_from(int derived_from) {
		this.derived_from = derived_from;
	}

	public void setGame_mode(int game_mode) {
		this.game_mode = game_mode;
	}

	public void setGs_report_time(long gs_report_time) {
		this.gs_report_time = gs_report_time;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSerial_id(int serial_id) {
		this.serial_id = serial_id;
	}

	public void setUpload_time(long upload_time) {
		this.upload_time = upload_time;
	}

	@Override
	public String toString() {
		return "SaveEntity [id=" + id + ", serial_id=" + serial_id
				+ ", derived_from=" + derived_from + ", create_time="
				+ create_time + ", upload_time=" + upload_time
				+ ", gs_report_time=" + gs_report_time + ", compressed_size="
				+ compressed_size + ", compressed_md5=" + compressed_md5
				+ ", content_hash=" + content_hash + ", derived_count="
				+ derived_count + ", game_mode=" + game_mode + ", deletable="
				+ deletable + "]";
	}

}
