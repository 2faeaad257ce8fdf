/*
 * Static helpers for null-safe text tests and for a display width that counts characters of the
 * CJK blocks as two. They also cut a nickname to MAX_WIDTH by that width, join lists and parallel
 * arrays, and measure how many lines a text wraps to.
 */
package com.brimelia.uitls;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Text checks and joins used when building request values and screen texts.
 */
public class TextHelper {

	/** Widest nickname, counting a CJK character as two. */
	public static final int MAX_WIDTH = 20;

	public static boolean isEmptyOrNull(String text) {
		return text == null || text.length() == 0;
	}

	/** Null, blank, or the text "null" that the server sends for a missing value. */
	public static boolean isBlankOrNullText(String text) {
		return text == null || text.trim().length() == 0 || "null".equalsIgnoreCase(text.trim());
	}

	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Checks one UTF-16 char. A character outside the basic plane is two surrogate chars, neither
	 * of them in these blocks, so it counts 1 + 1 in width.
	 */
	private static boolean isCjk(char c) {
		Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
		return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
	}

	public static boolean containsCjk(String text) {
		if (text == null) return false;
		for (int i = 0; i < text.length(); i++) {
			if (isCjk(text.charAt(i))) return true;
		}
		return false;
	}

	/** Display width: a CJK character counts two, any other one. */
	public static int width(String text) {
		int w = 0;
		// A null text throws NullPointerException here.
		for (int i = 0; i < text.length(); i++) {
			w += isCjk(text.charAt(i)) ? 2 : 1;
		}
		return w;
	}

	/** Cuts the text to at most MAX_WIDTH display width. */
	public static String truncateByWidth(String text) {
		int w = 0;
		for (int i = 0; i < text.length(); i++) {
			w += isCjk(text.charAt(i)) ? 2 : 1;
			// Cuts before the character that first passes the limit. Nine CJK characters (width
			// 18) followed by "abc" reach 21 at 'c', so the result is the nine plus "ab".
			if (w > MAX_WIDTH) return text.substring(0, i);
		}
		return text;
	}

	public static String join(String separator, List<String> items) {
		if (items == null) return "";
		StringBuilder sb = new StringBuilder();
		for (String item : items) {
			// The separator goes in only once something has been written, so empty leading items
			// add none: ["", "a"] joins to "a". A null item is written as the text null.
			if (sb.length() > 0) sb.append(separator);
			sb.append(item);
		}
		return sb.toString();
	}

	public static String joinIntegers(String separator, List<Integer> items) {
		if (items == null) return "";
		StringBuilder sb = new StringBuilder();
		for (Integer item : items) {
			if (sb.length() > 0) sb.append(separator);
			sb.append(item);
		}
		return sb.toString();
	}

	/**
	 * Joins the arrays item by item: entry i is the i-th element of every array put together, and
	 * the entries are joined with the separator. skipEmpty leaves out entries whose first element
	 * is empty; trim trims each element.
	 */
	public static String joinArrays(String separator, boolean skipEmpty, boolean trim, String[]... arrays) {
		StringBuilder sb = new StringBuilder();
		// The first array sets the number of entries; extra elements of longer arrays are ignored.
		if (arrays == null || arrays.length == 0 || arrays[0] == null) return "";
		for (int i = 0; i < arrays[0].length; i++) {
			String first = arrays[0][i];
			// Tests the untrimmed first element, so a blank but non-empty one is still kept.
			if (skipEmpty && isEmptyOrNull(first)) continue;
			StringBuilder entry = new StringBuilder();
			for (String[] array : arrays) {
				// A shorter or null array adds an empty part. For example, arrays {"A","B"} and
				// {"1"} with ";" give "A1;B".
				String part = array != null && i < array.length && array[i] != null ? array[i] : "";
				entry.append(trim ? part.trim() : part);
			}
			if (sb.length() > 0) sb.append(separator);
			sb.append(entry);
		}
		return sb.toString();
	}

	/** The number of lines the text takes in the view's paint at the given width. */
	public static int countLines(String text, TextView view, int width) {
		if (text == null || width <= 0) return 0;
		// Wraps with the view's paint, plain line spacing and no font padding, so the result
		// depends only on the text, that paint and the width.
		StaticLayout layout = new StaticLayout(text, view.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
		return layout.getLineCount();
	}
}
