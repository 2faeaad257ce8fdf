/*
 * Lists a travel's tickets, grouped into traffic and hotel, with a bottom bar for booking what is
 * still unbooked. start passes the travel id as the "tid" extra. onCreate finishes at once when
 * the id is empty. Otherwise it attaches an empty TicketAdapter and runs LoadProductListByTravel,
 * whose onResult stores the SubOrderWrap, hands it to the adapter, expands the groups and updates
 * the bar. An EventRefreshTravelTicket arriving through EventBus reruns the load for the event's
 * travel id.
 */
package com.brimelia.pay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brimelia.BaseActivity;
import com.brimelia.R;
import com.brimelia.eventbus.EventRefreshTravelTicket;
import com.brimelia.pay.AbsLoadShopingList;
import com.brimelia.pay.ShopCartActivity;
import com.brimelia.pay.bean.SubOrderWrap;

import de.greenrobot.event.EventBus;

public class TravelTicketListAty extends BaseActivity implements View.OnClickListener {

    @Override
    public String getPageTitleFonUMeng() {
        return "票务清单";
    }

    private TicketAdapter adapter;
    private SubOrderWrap orderWrap;

    public static void start(Context context, String tid) {
        Intent intent = new Intent(context, TravelTicketListAty.class);
        intent.putExtra("tid", tid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_ticketlist);
        findViewById(R.id.tv_self).setOnClickListener(this);
        findViewById(R.id.tv_brimelia).setOnClickListener(this);
        findViewById(R.id.image_back).setOnClickListener(this);
        ((TextView)(findViewById(R.id.tv_title))).setText("票务清单");
        bottomOptionViews = findViewById(R.id.bottom_op_line);
        listView = (ExpandableListView) findViewById(R.id.expandableListView1);
        // 分组始终保持展开
        listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
                listView.expandGroup(groupPosition);
            }
        });

        // Registration happens before the tid check, so the finish path also depends on onDestroy
        // to unregister.
        EventBus.getDefault().register(this);

        tid = getIntent().getStringExtra("tid");
        if (TextUtils.isEmpty(tid)) {
            // With no tid, no adapter is created and no load starts.
            finish();
        } else {
            // The adapter starts with a null wrap, so the list shows no groups until the first
            // load returns.
            adapter = new TicketAdapter(this, null);
            listView.setAdapter(adapter);
            listView.setOnChildClickListener(onChildClickListener);
            new LoadProductListByTravel(tid).execute();
        }


    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private ExpandableListView listView;
    /** 底部按钮条 */
    private View bottomOptionViews;

    private String tid;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_self:
                // Both buttons pass the current wrap, which is null until the first load finishes;
                // the last argument is 0 here and 1 for tv_brimelia.
                ShopCartActivity.start(this, orderWrap, 0);
                break;
            case R.id.tv_brimelia:
                ShopCartActivity.start(this, orderWrap, 1);
                break;
            default:
                break;
        }

    }

    /**
     * The bar and its shadow are visible only when a wrap is loaded and it reports an unbooked
     * order; otherwise both are GONE.
     */
    private void setOptionVisib() {
        bottomOptionViews.setVisibility(orderWrap == null ? View.GONE
                : orderWrap.hasOrderNotbooked() ? View.VISIBLE
                        : View.GONE);
        findViewById(R.id.bottom_shadow).setVisibility(orderWrap == null ? View.GONE
                : orderWrap.hasOrderNotbooked() ? View.VISIBLE
                : View.GONE);
    }

    public void onEventMainThread(EventRefreshTravelTicket event) {
        // Reloads using the event's travel id rather than the tid this screen was opened with.
        new LoadProductListByTravel(event.getTravelId()).execute();
    }

    private class LoadProductListByTravel extends AbsLoadShopingList {

        public LoadProductListByTravel(String tid) {
            super(TravelTicketListAty.this, tid);
        }

        @Override
        protected void onResult(SubOrderWrap result) {
            orderWrap = result;
            // setOrderWrap recomputes the groups before the expand calls, so they act on the new
            // group count.
            adapter.setOrderWrap(orderWrap);
            listView.expandGroup(0);
            listView.expandGroup(1);
            setOptionVisib();
        }
    }

    private ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // Returning false leaves child clicks unhandled, so the list applies its default
            // handling.
            return false;
        }
    };


}
