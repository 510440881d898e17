/*
 * A callback interface that delivers a single string result through onResult.
 */
package cn.tellanor.client.utils;

public interface StringCallback2
 {
	public abstract void onResult(String string);
 }
