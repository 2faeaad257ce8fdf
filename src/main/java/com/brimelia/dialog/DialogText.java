/*
 * Parses a pipe-separated string, given directly or read from a string resource, into label,
 * detail and action, for example "Title|Body|OK".
 */
package com.brimelia.dialog;

import android.content.Context;

public class DialogText {
	public static final DialogText fromResource(int resId, Context context){
		String content = context.getString(resId);
		return parse(content);
	}
	
	public static final DialogText parse(String line){
		// split takes a regex, so the pipe is escaped; fewer than three parts throw, and trailing
		// empty parts are dropped, so "A|B|" throws too.
		String[] tuple = line.split("\\|");
		DialogText dt = new DialogText();
		dt.label = tuple[0];
		dt.detail = tuple[1];
		dt.action = tuple[2];
		return dt;
	}
	private String label = "";
	private String detail = "";
	private String action = "";
	public String getLabel() {
		return label;
	}
	public String getDetail() {
		return detail;
	}
	public String getAction() {
		return action;
	}
}
