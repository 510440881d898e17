/*
 * Wraps one named SharedPreferences file. The put methods stage values on a single editor created
 * up front, while the get methods read the stored file, so staged values stay invisible to reads
 * until commit.
 */
package cn.tellanor.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Shorthand SharedPreferences wrapper; changes are written on commit()
 * 
 */
public class PreferenceStore {

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public PreferenceStore(Context ctx, String name) {
		// Mode 0 is Context.MODE_PRIVATE.
		prefs = ctx.getSharedPreferences(name, 0);
		// One editor is reused for the store's lifetime, so a commit writes every put made since
		// the previous commit.
		editor = prefs.edit();
	}

	public void commit() {
		editor.commit();
	}

	public void putFloat(String k, float v) {
		editor.putFloat(k, v);
	}

	public void putInt(String k, int v) {
		editor.putInt(k, v);
	}

	public void putLong(String k, long v) {
		editor.putLong(k, v);
	}

	public void putString(String k, String v) {
		editor.putString(k, v);
	}

	public void putStringSet(String k, Set<String> v) {
		editor.putStringSet(k, v);
	}

	public void putBoolean(String k, boolean v) {
		editor.putBoolean(k, v);
	}

	/**
	 * Each getter returns its second argument when the key is absent.
	 */
	public float getFloat(String k, float v) {
		return prefs.getFloat(k, v);
	}

	public int getInt(String k, int v) {
		return prefs.getInt(k, v);
	}

	public long getLong(String k, long v) {
		return prefs.getLong(k, v);
	}

	public String getString(String k, String v) {
		return prefs.getString(k, v);
	}

	public Set<String> getStringSet(String k, Set<String> v) {
		return prefs.getStringSet(k, v);
	}

	public boolean getBoolean(String k, boolean v) {
		return prefs.getBoolean(k, v);
	}

}
