/*
 * Every append overload funnels into append(text, color, scale), which adds the text to one shared
 * builder and spans only the new range. build and get hand out that same builder, and
 * cleanSpannedBuild starts a fresh one for the next text.
 */
package com.brimelia.uitls;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * Builds one text from pieces, each with its own colour and relative size.
 */
public class SpannedHelper {

	/** A colour argument of -1 leaves the piece in the view's own colour. */
	public static final int NO_COLOR = -1;

	/**
	 * Returned by build and get without copying, so appends after build still change the text
	 * already handed out, until cleanSpannedBuild swaps in a new builder.
	 */
	private SpannableStringBuilder builder = new SpannableStringBuilder();

	public static SpannedHelper create() {
		return new SpannedHelper();
	}

	public static SpannedHelper newInstance() {
		return new SpannedHelper();
	}

	public SpannedHelper append(String text) {
		return append(text, NO_COLOR, 1f);
	}

	public SpannedHelper append(String text, float scale) {
		return append(text, NO_COLOR, scale);
	}

	public SpannedHelper append(String text, int color) {
		return append(text, color, 1f);
	}

	public SpannedHelper append(String text, int color, float scale) {
		// A null piece is skipped and the chain continues unchanged.
		if (text == null) return this;
		int start = builder.length();
		builder.append(text);
		int end = builder.length();
		if (color != NO_COLOR) {
			// Exclusive on both ends, so text appended later does not take this piece's colour or
			// size. A colour equal to NO_COLOR adds no span.
			builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// Scale 1 adds no span. For example, 0.8f draws the piece at 80% of the view's text size.
		if (scale != 1f) {
			builder.setSpan(new RelativeSizeSpan(scale), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return this;
	}

	public SpannedHelper appendColored(String text, int color) {
		return append(text, color, 1f);
	}

	public SpannedHelper appendColored(String text, int color, float scale) {
		return append(text, color, scale);
	}

	public SpannedHelper appendScaled(String text, float scale) {
		return append(text, NO_COLOR, scale);
	}

	public SpannedHelper appendStyled(String text, int color) {
		return append(text, color, 1f);
	}

	public SpannedHelper appendStyled(String text, int color, float scale) {
		return append(text, color, scale);
	}

	/** Empties the builder so the helper can be used for the next text. */
	public void cleanSpannedBuild() {
		builder = new SpannableStringBuilder();
	}

	public SpannableStringBuilder build() {
		return builder;
	}

	public SpannableStringBuilder get() {
		return builder;
	}
}
