/*
 * Configures a PtrFrameLayout with a BrimeliaPtrRefreshView header. Both styles trigger refresh at
 * 1.2 times the header height and close in 500 ms. The light style uses resistance 1.7 with one
 * caption array, and the heavy style uses 3.0 with another. The created header is stored, so the
 * same instance becomes both the header view and a UI handler.
 */
package co.brimelia.common.widget.swiperefresh;

import android.content.Context;
import android.view.View;

import com.brimelia.R;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * 下拉刷新帮助类
 */
public class SwipeRefreshHelper {

    private Context context;
    private PtrFrameLayout frame;

    private BrimeliaPtrRefreshView header;

    public SwipeRefreshHelper(Context context, PtrFrameLayout frameLayout) {
        this.context = context;
        this.frame = frameLayout;
    }

    private View createHeader(int textRes) {
        // getPtrHeader returns this field, so createHeader must run first, as it does when it is
        // the argument of setHeaderView.
        header = new BrimeliaPtrRefreshView(context);
        header.setTextArray(textRes);

        return header;
    }

    private PtrUIHandler getPtrHeader() {
        return header;
    }

    /**
     * 轻量级样式效果：手势阻力小
     *
     * @param handler 回调接口，可为空
     */
    public void applyLightStyle(PtrHandler handler) {
        frame.setResistance(1.7f);
        frame.setRatioOfHeaderHeightToRefresh(1.2f);

        frame.setDurationToCloseHeader(500);


        //样式-可更换
        frame.setHeaderView(createHeader(R.array.ptr_header_texts));
        frame.addPtrUIHandler(getPtrHeader());
        // A null handler leaves the frame's current handler in place.
        if (handler != null) {
            frame.setPtrHandler(handler);
        }

    }

    /**
     * 重量级样式：手势阻力大
     *
     * @param handler 回调接口，可为空
     */
    public void applyHeavyStyle(PtrHandler handler) {
        //阻力大
        frame.setResistance(3.0f);
        frame.setRatioOfHeaderHeightToRefresh(1.2f);
        frame.setDurationToCloseHeader(500);
        //样式-可更换
        frame.setHeaderView(createHeader(R.array.ptr_header_texts_light));
        frame.addPtrUIHandler(getPtrHeader());

        if (handler != null) {
            frame.setPtrHandler(handler);
        }
    }
}
