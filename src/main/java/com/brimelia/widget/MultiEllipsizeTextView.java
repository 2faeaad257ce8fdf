/*
 * A TextView that shows an array of lines, each shortened on its own to the view's content width
 * and then joined with newlines. The array is kept in lines. It is re-ellipsized whenever layout,
 * padding, text size or the lines change, since each of these alters the available width or the
 * measured text.
 */
package com.brimelia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.widget.TextView;

public class MultiEllipsizeTextView extends TextView{
	private CharSequence[] lines;
	private CharSequence joinedText;
	
	public MultiEllipsizeTextView(Context context) {
		super(context);
	}
	public MultiEllipsizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 将每一行文字按控件宽度分别省略，再用换行连接后显示.
	 */
	private void ellipsizeLines() {
		// Does nothing until setText(CharSequence[]) has supplied lines, or while there is no
		// paint to measure with.
		if(getPaint()==null||lines==null)return;
		joinedText = "";
		CharSequence[] text = new CharSequence[lines.length];

		for (int i = 0; i < lines.length; i++) {
			CharSequence charSequence = lines[i];

			if (TextUtils.isEmpty(charSequence)) {
				text[i] = ""; // But we still need a new line for it.
				continue;
			}
			TruncateAt truncateAt = getEllipsize();
			if(truncateAt==null)truncateAt = TruncateAt.END;
			// Available width is the view width minus horizontal paddings. The view's own
			// ellipsize mode is used, or END when none is set.
			text[i] = TextUtils.ellipsize(charSequence, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(),truncateAt);
		}

		joinedText = TextUtils.join("\n", text);
		// This calls the single CharSequence setText, so lines stays the source for later
		// recomputation.
		setText(joinedText);

	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		ellipsizeLines();
	}
	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		super.setPadding(left, top, right, bottom);
		ellipsizeLines();
	}
	/**
	 * 设置多行文字，每个元素显示为一行.
	 */
	public void setText(CharSequence[] lines) {
		this.lines = lines;
		// 这里重新计算本行文字的画法
		ellipsizeLines();
	}
	@Override
	public void setTextSize(float size) {
		super.setTextSize(size);
		ellipsizeLines();
		
	}
	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		ellipsizeLines();
	}

}
