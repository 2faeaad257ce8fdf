package com.brimelia.order.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brimelia.BaseFragment;
import com.brimelia.R;

/**
 * The orders of one kind ("1" booked through the app, "0" booked by the user), all statuses in one
 * list.
 */
public class MyOrderStatusTabFg extends BaseFragment {

    /** The status filter that lists orders of every status. */
    static final String STATUS_ALL = "0";

    private String orderType;

    /** For the system, which recreates the fragment with it; onCreateView takes the kind back from the saved state. */
    public MyOrderStatusTabFg() {
    }

    public MyOrderStatusTabFg(String orderType) {
        this.orderType = orderType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            orderType = savedInstanceState.getString("orderType");
        }
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.order_status_tab_frame);
        getChildFragmentManager().beginTransaction()
                .replace(frame.getId(), new OrderListFg(STATUS_ALL, orderType)).commit();
        return frame;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("orderType", orderType);
    }

    @Override
    public String getPageTitleFonUMeng() {
        return "订单状态页";
    }
}
