/*
 * Builds a vertical load-more footer: a caption above a row of three small dots. Attaching to a
 * window clears stopped and starts a new LoadingRunnable thread. That thread sends messages to
 * LoadingHandler, which swaps each dot's background between the off and on drawables on its own
 * thread. Detaching, or setStop(true), sets stopped, so the loop exits after its current pass.
 */
package co.brimelia.common.widget.swiperefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.brimelia.R;

public class BrimeliaLoadmoreView extends LinearLayout {
    private int textColor = Color.parseColor("#bfc4d3");
    /**
     * Dot size and gap are in dp and are converted with dpToPx only while initView builds the
     * views, so changing them afterwards has no effect.
     */
    private int dotSize = 4;
    private int dotSpacing = 5;

    private String loadingText;

    int dotResOff = R.drawable.dot_loadmore_off;
    int dotResOn = R.drawable.dot_loadmore_on;
    /**
     * LoadingHandler indexes this array by message what minus one, so its order is the dots' order
     * from left to right.
     */
    View[] dots;

    /**
     * Created during field initialisation, so the no-argument Handler binds to the Looper of the
     * thread that constructs the view.
     */
    LoadingHandler handler = new LoadingHandler(this);
    boolean stopped = false;

    public BrimeliaLoadmoreView(Context context) {
        super(context);
        initView(null, 0);
    }

    public BrimeliaLoadmoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public BrimeliaLoadmoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        loadingText = getResources().getString(R.string.pay_laoding);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(0,dpToPx(10),0,dpToPx(10));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);

        // This local TextView shadows the loadingText field; this.loadingText on the next line is
        // the caption string read above.
        TextView loadingText = new TextView(getContext());
        loadingText.setText(this.loadingText);
        loadingText.setTextColor(textColor);
        loadingText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(loadingText);

        LinearLayout dotBarLayout = new LinearLayout(getContext());
        dotBarLayout.setOrientation(HORIZONTAL);
        LayoutParams dotBarLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotBarLayoutParams.setMargins(0, dpToPx(7), 0, 0);
        dotBarLayout.setLayoutParams(dotBarLayoutParams);

        LayoutParams dotLayoutParams = new LayoutParams(dpToPx(dotSize), dpToPx(dotSize));

        View dot1 = new View(getContext());
        dot1.setLayoutParams(dotLayoutParams);
        View dot2 = new View(getContext());
        LayoutParams dotLayoutParams2 = new LayoutParams(dpToPx(dotSize), dpToPx(dotSize));
        // Only the middle dot gets side margins, and these make the gap on each side of it.
        dotLayoutParams2.setMargins(dpToPx(dotSpacing), 0, dpToPx(dotSpacing), 0);
        dot2.setLayoutParams(dotLayoutParams2);
        View dot3 = new View(getContext());
        dot3.setLayoutParams(dotLayoutParams);

        dotBarLayout.addView(dot1);
        dotBarLayout.addView(dot2);
        dotBarLayout.addView(dot3);
        addView(dotBarLayout);
        dots = new View[]{dot1, dot2, dot3};
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        stopped = false;
        // Each attach starts a fresh animation thread.
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopped = true;
    }

    public void setStop(boolean stop) {
        this.stopped = stop;
    }

    /**
     * dp -> px
     */
    private int dpToPx(float dp) {
        // Rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 + 0.5 = 8.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private void startAnimation() {
        new Thread(new LoadingRunnable(this)).start();
    }
}
