/*
 * Lays out one row with four TextView children created in the constructor: index 0 is the key, 1
 * the value, 2 the arrow and 3 the icon. onMeasure sizes each child to its content and the row to
 * the given width. onLayout places icon and key from the left and arrow and value from the right.
 * When the value is too wide for the space left, onLayout rewrites the value view's text through
 * fitValueText. Key, value, arrow flag and icon come from XML attributes and can be replaced
 * through the setters.
 */
package com.brimelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimelia.R;
import co.brimelia.common.util2.DisplayUtils;

public class KeyValueLayout extends ViewGroup {
	private TextView keyView, valueView, arrowView, iconView;
	private Drawable icon;

	/**
	 * Pixel sizes from 17, 12 and 30 dp: the gap after the icon, the gap between value and arrow,
	 * and space always taken out of the value's width.
	 */
	int iconGap, valueGap, endMargin;
	private boolean showArrow;

	private CharSequence key, value;

	public KeyValueLayout(Context context) {
		this(context, null);
	}

	public KeyValueLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public KeyValueLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		iconGap = DisplayUtils.dpToPx(context, 17);
		valueGap = DisplayUtils.dpToPx(context, 12);
		endMargin = DisplayUtils.dpToPx(context, 30);
		if (keyView == null) {
			keyView = new TextView(context);
			valueView = new TextView(context);
			arrowView = new TextView(context);
			iconView = new TextView(context);
			// The arrow uses intrinsic bounds. The icon further down needs explicit bounds because
			// setCompoundDrawables draws with the bounds already set.
			arrowView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_arrow), null, null, null);

			valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			keyView.setTextColor(getResources().getColor(R.color.black));
			keyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_avg));
			valueView.setTextColor(getResources().getColor(R.color.black));
			valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_avg));
			// Key and value get a fixed 30 dp height; arrow and icon wrap their content.
			ViewGroup.LayoutParams p1 = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 30));
			ViewGroup.LayoutParams p1_1 = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 30));
			ViewGroup.LayoutParams p2 = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			ViewGroup.LayoutParams p3 = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			keyView.setLayoutParams(p1);
			valueView.setLayoutParams(p1_1);
			arrowView.setLayoutParams(p2);
			iconView.setLayoutParams(p3);
			valueView.setEllipsize(TextUtils.TruncateAt.END);
			// This add order fixes the child indexes that onMeasure and onLayout read through
			// getChildAt.
			addView(keyView);
			addView(valueView);
			addView(arrowView);
			addView(iconView);
		}

		TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.KeyValueLayout, defStyle, 0);
		key = array.getString(R.styleable.KeyValueLayout_kvl_a_key);
		value = array.getString(R.styleable.KeyValueLayout_kvl_b_value);
		showArrow = array.getBoolean(R.styleable.KeyValueLayout_kvl_c_showArrow, false);
		icon = array.getDrawable(R.styleable.KeyValueLayout_kvl_d_icon);
		keyView.setText(key);
		valueView.setText(value);
		if (icon != null) {
			icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
			iconView.setCompoundDrawables(icon, null, null, null);
		}

		array.recycle();

	}

	/**
	 * Grows a prefix of value one character at a time while prefix plus ellipsis is narrower than
	 * max, then shows that prefix with the ellipsis and returns its pixel width. With a 10 px
	 * ellipsis, 20 px characters and max 75: "a" (30), "ab" (50) and "abc" (70) fit, while "abcd"
	 * (90) does not. So "abc…" is shown and 70 is returned. value must be non-empty. If not even
	 * one character fits, only the ellipsis is shown and 0 is returned.
	 */
	private int fitValueText(int max) {

		TextPaint tp = valueView.getPaint();

		SpannableStringBuilder ssb = new SpannableStringBuilder();
		SpannableStringBuilder temp = new SpannableStringBuilder(value.subSequence(0, 1));
		int count = 1;
		SpannableStringBuilder style = new SpannableStringBuilder("\u2026");
		float stringLength = tp.measureText(style.toString());
		float have = 0;
		for (;;) {
			if (stringLength + tp.measureText(temp.toString()) >= max)
				break;
			have = stringLength + tp.measureText(temp.toString());
			ssb = new SpannableStringBuilder(value.subSequence(0, count));
			count++;

			if (count > value.length()) {
				// 不足一行
				break;
			}

			temp = new SpannableStringBuilder(value.subSequence(0, count));
		}

		// The ellipsis takes the colour of the last ForegroundColorSpan in the kept prefix, so a
		// coloured value ends in a matching ellipsis.
		ForegroundColorSpan[] spans = ssb.getSpans(0, ssb.length(), ForegroundColorSpan.class);
		if (spans.length > 0) {
			ForegroundColorSpan span = spans[spans.length - 1];
			style.setSpan(new ForegroundColorSpan(span.getForegroundColor()), 0, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		ssb.append(style);

		// Only the view's text changes; the value field keeps the full text for getValue.
		valueView.setText(ssb);
		return (int) have;
	}

	public CharSequence getKey() {
		return key;
	}

	public CharSequence getValue() {
		return value;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// 垂直居中
		int keyTop = (b - t - getChildAt(0).getMeasuredHeight()) / 2;
		int keyBot = keyTop + getChildAt(0).getMeasuredHeight();

		// Arrow and icon are centred on their own heights the same way. The value reuses the key's
		// top and bottom. Example: a 60 px row and a 30 px child give top 15.
		int allowTop = (b - t - getChildAt(2).getMeasuredHeight()) / 2;
		int allowBot = allowTop + getChildAt(2).getMeasuredHeight();

		int iconTop = (b - t - getChildAt(3).getMeasuredHeight()) / 2;
		int iconBot = iconTop + getChildAt(3).getMeasuredHeight();

		if (icon == null) {
			// Without an icon, the key starts at the left padding. With one, the icon takes that
			// spot and the key follows after iconGap.
			getChildAt(0).layout(getPaddingLeft(), keyTop, getPaddingLeft() + getChildAt(0).getMeasuredWidth(), keyBot);
		} else {
			getChildAt(3).layout(getPaddingLeft(), iconTop, getPaddingLeft() + getChildAt(3).getMeasuredWidth(), iconBot);
			getChildAt(0).layout(getPaddingLeft() + iconGap + getChildAt(3).getMeasuredWidth(), keyTop, getPaddingLeft() + iconGap + getChildAt(3).getMeasuredWidth()
					+ getChildAt(0).getMeasuredWidth(), keyBot);
		}
		// Space left for the value is the width minus paddings, key width and endMargin, then
		// minus icon plus iconGap and arrow plus valueGap when present. Example: width 400, no
		// paddings, key 100, endMargin 30, arrow 20, valueGap 12 and no icon give 238.
		int valueMeasureWidth = this.getWidth() - getPaddingLeft() - getChildAt(0).getMeasuredWidth() - getPaddingRight() - endMargin;
		if (icon != null) {
			valueMeasureWidth -= iconGap + getChildAt(3).getMeasuredWidth();
		}
		if (showArrow) {
			valueMeasureWidth = valueMeasureWidth - valueGap - getChildAt(2).getMeasuredWidth();
		}

		// The value's measured width; it becomes the width of the
		// value slot and is only replaced by the fitted width when the full text is too wide.
		int valueTextWidth = getChildAt(1).getMeasuredWidth();
		if (valueTextWidth > valueMeasureWidth) {
			// The value view now shows truncated text, and its returned width becomes the value
			// slot.
			valueTextWidth = fitValueText(valueMeasureWidth);
		}

		if (showArrow) {
			// r - l is the row's own width. The arrow sits against the right padding and the value
			// ends valueGap before it. Without the arrow, the value ends at the right padding.
			getChildAt(2).layout(r - l - getPaddingRight() - getChildAt(2).getMeasuredWidth(), allowTop, r - l - getPaddingRight(), allowBot);
			getChildAt(1).layout(r - l - getPaddingRight() - getChildAt(2).getMeasuredWidth() - valueTextWidth - valueGap, keyTop,
					r - l - getPaddingRight() - getChildAt(2).getMeasuredWidth() - valueGap, keyBot);
		} else {
			getChildAt(1).layout(r - l - getPaddingRight() - valueTextWidth, keyTop, r - l - getPaddingRight(), keyBot);

		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		View first = getChildAt(0);
		View second = getChildAt(1);
		View third = getChildAt(2);
		View fourth = getChildAt(3);
		int valueMeasureWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - first.getMeasuredWidth() - getPaddingRight() - endMargin;
		if (icon != null) {
			valueMeasureWidth -= iconGap + fourth.getMeasuredWidth();
		}
		if (showArrow) {
			valueMeasureWidth = valueMeasureWidth - valueGap - third.getMeasuredWidth();
		}
		int valueTextWidth = second.getMeasuredWidth();
		if (valueTextWidth > valueMeasureWidth) {
		}
		// UNSPECIFIED lets each child take its content size; the size passed in is ignored in that
		// mode.
		first.measure(MeasureSpec.makeMeasureSpec(first.getMeasuredWidth(), MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(first.getMeasuredHeight(), MeasureSpec.UNSPECIFIED));
		second.measure(MeasureSpec.makeMeasureSpec(second.getMeasuredWidth(), MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(second.getMeasuredHeight(), MeasureSpec.UNSPECIFIED));
		third.measure(MeasureSpec.makeMeasureSpec(third.getMeasuredWidth(), MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(third.getMeasuredHeight(), MeasureSpec.UNSPECIFIED));
		fourth.measure(MeasureSpec.makeMeasureSpec(fourth.getMeasuredWidth(), MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(fourth.getMeasuredHeight(), MeasureSpec.UNSPECIFIED));
		// The row takes the width it is given; a wrap-content height is the tallest child's plus
		// the paddings.
		int height = Math.max(Math.max(first.getMeasuredHeight(), second.getMeasuredHeight()),
				Math.max(third.getMeasuredHeight(), fourth.getMeasuredHeight())) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	/**
	 * Only stores the key; keyView shows it after the next setUp call, since setUp(value, l)
	 * re-reads this field.
	 */
	public void setKey(CharSequence key) {
		this.key = key;
	}

	public void setUp(CharSequence value, View.OnClickListener l) {
		this.value = value;
		keyView.setText(key);
		valueView.setText(value);
		// A null listener leaves any listener already set in place.
		if (l != null)
			setOnClickListener(l);
	}

	public void setUp(CharSequence key, CharSequence value) {
		this.key = key;
		this.value = value;
		keyView.setText(key);
		valueView.setText(value);

	}

	public void setUp(CharSequence key, CharSequence value, View.OnClickListener l) {
		this.key = key;
		this.value = value;
		keyView.setText(key);
		valueView.setText(value);
		if (l != null)
			setOnClickListener(l);
	}

	public void setValue(CharSequence value) {
		this.value = value;
		valueView.setText(value);
	}
}
