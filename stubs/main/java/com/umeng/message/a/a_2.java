// Stand-in for Umeng push's message entity (obfuscated com.umeng.message.a.a, spelled a_2 by its callers),
// with the fields they read: t the notification style, f ticker, g title, h text, n custom content.
package com.umeng.message.a;

public class a_2 {
	/** builder id: the notification style */
	public int t;
	/** ticker */
	public String f;
	/** title */
	public String g;
	/** text */
	public String h;
	/** custom content */
	public String n;
}
