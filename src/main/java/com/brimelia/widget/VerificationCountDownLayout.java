/*
 * An abstract RelativeLayout that inflates a countdown layout as its only child and then binds the
 * countdown views from it. In the layout editor the inflation is skipped, so contentView,
 * countDownView and countDownText stay null there.
 */
package com.brimelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.R;

public abstract class VerificationCountDownLayout extends RelativeLayout {

	private Context context;
	private RelativeLayout contentView;
	/** 验证码倒计时模块 */
	private View countDownView;
	/** 验证码倒计时控件 */
	private TextView countDownText;

	public VerificationCountDownLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		if (isInEditMode()) {

		} else {
			// The null root means the inflated view's root layout attributes are not applied;
			// addView then gives it default params.
			contentView = (RelativeLayout) View.inflate(context,
					R.layout.verification_countdown_layout, null);
			// Any children present before this point are dropped, leaving the inflated content as
			// the sole child.
			removeAllViews();
			addView(contentView);
			init();
		}
	}

	public VerificationCountDownLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		if (isInEditMode()) {

		} else {
			contentView = (RelativeLayout) View.inflate(context,
					R.layout.verification_countdown_layout, null);
			removeAllViews();
			addView(contentView);
			init();
		}
	}

	/**
	 * Follows the same steps as the other constructors, only without attributes.
	 */
	public VerificationCountDownLayout(Context context) {
		super(context);
		this.context = context;
		if (isInEditMode()) {

		} else {
			contentView = (RelativeLayout) View.inflate(context,
					R.layout.verification_countdown_layout, null);
			removeAllViews();
			addView(contentView);
			init();
		}
	}

	private void init() {
		bindViews();
	}

	private void bindViews() {
		// Lookups are guarded on contentView, which is set only when not in edit mode.
		if (contentView != null) {
			countDownView = contentView
					.findViewById(R.id.txt_verification_countdown_layout_count_down);
			countDownText = (TextView) contentView
					.findViewById(R.id.verification_countdown_text);
		}
	}


}
