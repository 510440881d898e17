/*
 * Groups a named set of SaveEntity records with its own id, timestamps and deletable flag. It is
 * Serializable, and SaveEntity is too, so a group and its saves can go through Java serialization
 * as long as the list implementation supports it.
 */
package cn.tellanor.client.entity;

import java.io.Serializable;
import java.util.List;

public class SavesEntity implements Serializable {
	private int id;
	/**
	 * count is stored as given and is not derived from saves.size(), so the two can differ if only
	 * one of them is set.
	 */
	private int count;
	private String name;
	private long create_time;
	private long default_time;
	private int deletable;
	/**
	 * saves stays null until setSaves is called, and getSaves returns this same list reference,
	 * not a copy.
	 */
	private List<SaveEntity> saves;

	public int getCount() {
		return count;
	}

	public long getCreate_time() {
		return create_time;
	}

	public long getDefault_time() {
		return default_time;
	}

	public int getDeletable() {
		return deletable;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<SaveEntity> getSaves() {
		return saves;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public void setDefault_time(long default_time) {
		this.default_time = default_time;
	}

	public void setDeletable(int deletable) {
		this.deletable = deletable;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSaves(List<SaveEntity> saves) {
		this.saves = saves;
	}

}
