/*
 * Serves as the pull-to-refresh header and UI callback for a PtrFrameLayout. It inflates a layout
 * that holds two rings and a caption. While the user pulls in the prepare state, the progress ring
 * fills in proportion to the pull. When refreshing begins, it hides that ring, shows the spinning
 * one and switches the caption, and reset stops and hides both rings. Captions come from a
 * two-entry array that SwipeRefreshHelper supplies through setTextArray.
 */
package co.brimelia.common.widget.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelia.R;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.indicator.PtrTensionIndicator;

public class BrimeliaPtrRefreshView extends LinearLayout implements PtrUIHandler {

    /** 圆弧，刷新时旋转 */
    private BrimeliaRingView spinnerRing;
    /** 圆弧 */
    private BrimeliaRingView progressRing;

    /** 顶部提示文字 */
    private TextView tipView;
    /**
     * 提示文字组合
     * 0. 下拉刷新
     * 1. 刷新中
     */
    private String[] tips;

    /** 刷新框架 */
    private PtrFrameLayout frame;
    /** 控制刷新样式 */
    private PtrTensionIndicator indicator;

    public BrimeliaPtrRefreshView(Context context) {
        super(context);
        initView(null, 0);
    }

    public BrimeliaPtrRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public BrimeliaPtrRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as root attaches the layout's views to this LinearLayout, so
        // the ids looked up below must exist in that layout.
        View view = inflater.inflate(R.layout.ptr_refresh_header, this);
        spinnerRing = (BrimeliaRingView) view.findViewById(R.id.ptr_spinner_ring);
        progressRing = (BrimeliaRingView) view.findViewById(R.id.ptr_progress_ring);
        tipView = (TextView) view.findViewById(R.id.ptr_tip);

        // 默认下拉刷新
        tips = new String[]{"下拉刷新", "刷新中..."};
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // 重置
        spinnerRing.stopRotate();
        progressRing.setProcess(0);
        spinnerRing.setVisibility(GONE);
        progressRing.setVisibility(GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator mPtrIndicator) {
        float percent = Math.min(1f, mPtrIndicator.getCurrentPercent());
        System.out.println("LZ " + String.format("lastPosY=%1$s offsetY=%2$s currentPosY=%3$s offsetToRefresh=%4$s headerHeight=%5$s"
                , mPtrIndicator.getLastPosY(), mPtrIndicator.getOffsetY(), mPtrIndicator.getCurrentPosY(), mPtrIndicator.getOffsetToRefresh(), mPtrIndicator.getHeaderHeight()));
        // 2: 准备刷新状态
        if (status == 2) {
            // Both values are reduced by half of the header height, so progress counts from that
            // point. For example, offsetToRefresh 120, header height 100 and current position 85
            // give 35/70, i.e. 50.
            float offset2Refresh = mPtrIndicator.getOffsetToRefresh() - mPtrIndicator.getHeaderHeight() / 2;
            float offset = mPtrIndicator.getCurrentPosY() - mPtrIndicator.getHeaderHeight() / 2;
            // A pull shorter than half the header height shows an empty ring and skips the ratio.
            if (offset < 0) {
                setProcess(0);
                return;
            }
            float percent2 = offset / offset2Refresh;
            System.out.println("MJ " + percent2);
            // The ratio is capped at full: with the figures above, a current position of 200 gives
            // 150/70 ≈ 2.1, shown as 100.
            setProcess(percent2 > 1 ? 100 : (int) (percent2 * 100));
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

        // Puts back the first caption each time a new pull starts, undoing the refreshing caption
        // set in onUIRefreshBegin.
        tipView.setText(tips[0]);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        tipView.setText(tips[1]);
        setRotate();
    }

    /**
     * Completion changes nothing here; the rings are hidden only when onUIReset runs.
     */
    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
    }

    /**
     * 设置进度，不可用于刷新状态
     */
    public void setProcess(int process) {
        // Switching to progress mode halts and hides the spinner first, so calling this during a
        // refresh would stop the visible spin.
        spinnerRing.stopRotate();
        spinnerRing.setVisibility(GONE);
        progressRing.setVisibility(VISIBLE);
        progressRing.setProcess(process);
    }

    /**
     * 设置旋转，用于刷新状态
     */
    public void setRotate() {
        // Hides the progress ring, so only the rotating quarter arc of spinnerRing shows.
        progressRing.setVisibility(GONE);
        spinnerRing.setVisibility(VISIBLE);
        spinnerRing.startRotate();
    }

    /**
     * 设置刷新时的文字资源，2个item的数组
     * res: 资源ID
     */
    public void setTextArray(int res) {
        // This replaces the default captions. onUIRefreshPrepare and onUIRefreshBegin read indices 0 and 1, so any shorter array
        // is rejected.
        tips = getResources().getStringArray(res);
        if (tips.length < 2) {
            throw new RuntimeException("string[] length must >= 2");
        }
    }

    /**
     * Installs a new PtrTensionIndicator on the frame and keeps a reference to it.
     */
    public void setUp(PtrFrameLayout frame) {
        // Replaces whatever indicator the frame had with a tension indicator; position updates
        // then reach this view through onUIPositionChange.
        this.frame = frame;
        indicator = new PtrTensionIndicator();
        frame.setPtrIndicator(indicator);
    }


}
