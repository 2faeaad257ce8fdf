/*
 * Shows the passengers in the list handed to the constructor, one row each with name, phone and
 * email, and marks the row whose position equals selectindex. onCreateView inflates the layout,
 * and onActivityCreated runs init, which plays the entry animations and binds the list to an
 * anonymous adapter that reads AllPassenger directly. Row clicks and hide/show changes are
 * forwarded to a TravelerFgCallback. The callback must be set before either can happen, because it
 * is called without a null check.
 */
package com.brimelia.order.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brimelia.BaseFragment;
import com.brimelia.R;
import com.brimelia.pay.Passenger;

import java.util.ArrayList;

public class OrderTravelerListFragment extends BaseFragment{
    private View v;
    private Context context;
    private EditText test_for_type;
    private ListView listview;
    private ArrayList<Boolean> checkStates;
    /**
     * Position of the marked row; -1 marks none. Setting it does not redraw the list; the rows
     * pick it up on the next notifyDataSetChanged, such as when the fragment is shown again.
     */
    private int selectindex=-1;
    private ArrayList<Passenger> AllPassenger;
    private TravelerFgCallback mTravelerFgCallback;
    private static final int REQUEST_ADD_INFO = 101;


    public void setSelectindex(int selectindex) {
        this.selectindex = selectindex;
    }

    /**
     * The list is kept by reference, so changes the caller makes to it appear after the next
     * redraw.
     */
    public OrderTravelerListFragment(ArrayList<Passenger> AllPassenger) {
        this.AllPassenger=AllPassenger;

    }

    /**
     * Used by the system when it recreates the fragment; the list starts empty.
     */
    public OrderTravelerListFragment() {
        this(new ArrayList<Passenger>());
    }

    public TravelerFgCallback getmTravelerFgCallback() {
        return mTravelerFgCallback;
    }

    public void setmTravelerFgCallback(TravelerFgCallback mTravelerFgCallback) {
        this.mTravelerFgCallback = mTravelerFgCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fg_ordertravelerlist, null);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The activity is kept as the context for row inflation and for the animations.
        if (context == null)
            context = getActivity();
        // init needs the inflated view, so it is skipped when onCreateView produced none.
        if (v != null)
            init();
    }

    private void init() {

        test_for_type = (EditText) v.findViewById(R.id.test_for_type);

        initLayout();
        initData();
        initListener();

    }
    private void initListener() {
        listview.setOnItemClickListener( new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The raw position goes to the callback; this fragment does not update selectindex
                // itself.
                mTravelerFgCallback.selectcontacts(position);
            }
        });
    }

    private void initData() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // 隐藏
            mTravelerFgCallback.hide();
        } else {
            // 显示
            mTravelerFgCallback.show();
            // Redraws the rows on show so that a changed selectindex or changed list content
            // becomes visible.
            mAdapter.notifyDataSetChanged();
        }
    }

    private BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Rows are reused: a new row gets a ViewHolder stored as its tag, and a recycled row
            // reads it back.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_fg_ordertraveler, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Passenger t = AllPassenger.get(position);

            // Both branches set the visibility because a recycled row keeps the sign state of the
            // row it last showed.
            if(selectindex==position){
                holder.iv_selectsign.setVisibility(View.VISIBLE);

            }else
                holder.iv_selectsign.setVisibility(View.GONE);




            // The name is shown as last name, a space, then first name.
            holder.text1.setText(t.getLastName()+" "+t.getFirstName());
            holder.text2.setText(t.getTel());
            holder.text3.setText(t.getEmail());

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // Ids are simply positions, so they change when the list is reordered.
            return position;
        }

        @Override
        public Passenger getItem(int position) {
            return AllPassenger.get(position);
        }

        @Override
        public int getCount() {
            return AllPassenger.size();
        }
    };


    private void initLayout() {
        listview = (ListView) v.findViewById(R.id.traveler_list);
        listview.setVerticalScrollBarEnabled(true);

        // These are the same fade-in and slide animations that startAnimation replays later.
        v.findViewById(R.id.bg).startAnimation(
                AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        v.findViewById(R.id.bottom_up2).startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.translate1_0));
        listview.setAdapter(mAdapter);
    }



    static class ViewHolder {
        TextView text1, text2, text3;
        ImageView iv_selectsign;


        public ViewHolder(View v) {
            text1 = (TextView) v.findViewById(R.id.text1);
            text2 = (TextView) v.findViewById(R.id.text2);
            text3 = (TextView) v.findViewById(R.id.text3);
            iv_selectsign=(ImageView) v.findViewById(R.id.iv_selectsign);
        }

    }

    /**
     * Replays the entry animations and does nothing before the view has been inflated.
     */
    public void startAnimation() {
        if (v != null) {

            v.findViewById(R.id.bg).startAnimation(
                    AnimationUtils.loadAnimation(context,
                            android.R.anim.fade_in));
            v.findViewById(R.id.bottom_up2).startAnimation(
                    AnimationUtils.loadAnimation(context,
                            R.anim.translate1_0));
        }
    }

    /**
     * Implemented by the host to receive row selections and this fragment's visibility changes.
     */
    public interface TravelerFgCallback {
        void selectcontacts(int position);
        void cancel();
        void confirm();
        void show();
        void hide();

    }

    @Override
    public String getPageTitleFonUMeng() {
        return "订单联系人";
    }
}
