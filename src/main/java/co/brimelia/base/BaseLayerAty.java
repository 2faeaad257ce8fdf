/*
 * Base for activities shown as a white rounded card inside a layer layout. onCreate sets
 * activity_layer, makes the back area finish the activity and puts the subclass's view from
 * createContentView into the card, wrapped in a ScrollView when isScrollable returns true.
 */
package co.brimelia.base;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import co.brimelia.common.util2.DisplayUtils;

import com.brimelia.R;

public abstract class BaseLayerAty extends BaseActivity {

    FrameLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layer);
        // backClickListener is a field set during construction, before onCreate runs, so it is
        // already non-null here.
        findViewById(R.id.ll_base_layer_back).setOnClickListener(backClickListener);
        contentLayout = (FrameLayout) findViewById(R.id.fl_base_layer_content);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        // The 4 dp corner radius is converted to pixels for the current screen density.
        gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(this, 4));
        contentLayout.setBackgroundDrawable(gradientDrawable);
        // the content consumes its own clicks
        contentLayout.setOnClickListener(backClickListener);
        // The parent is passed only for reference; this method adds the returned view itself, so a
        // view already attached to a parent would make addView throw.
        View contentView = createContentView(contentLayout);
        View rootView = contentView;
        if (isScrollable()) {
            ScrollView scrollView = new ScrollView(this);
            rootView = scrollView;
            // Width fills the scroll view and height wraps, so content taller than the card can
            // scroll.
            scrollView.addView(contentView, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
        }
        contentLayout.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    private View.OnClickListener backClickListener = new BaseLayerAtyClickListener(this);

    /**
     * Subclasses return true to have their content wrapped in a ScrollView.
     */
    protected boolean isScrollable() {
        return false;
    }


    protected abstract View createContentView(ViewGroup parent);
}
