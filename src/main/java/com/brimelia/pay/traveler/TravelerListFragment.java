/*
 * Shows the passenger list as an overlay where the user ticks up to traveler_num travellers, with
 * each tick held in checkStates at the same index as its passenger in AllPassenger. newInstance
 * packs the lists and limits into arguments, onCreate unpacks them, and onActivityCreated builds
 * the list, header, adapter and click handlers. The cancel and confirm buttons and hide/show
 * changes report to the host through TravelerFgCallback, which must be set first. The header's
 * create entry opens TravelerInfoActivity; on RESULT_OK, LoadPassengers reloads the list and
 * appends one check state.
 */
package com.brimelia.pay.traveler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.BaseFragment;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.pay.Passenger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import telvalix.model.error.TaskError;

import testmioji.DebugLog;

public class TravelerListFragment extends BaseFragment {
    /**
     * Returns the same list the adapter reads and changes, so the caller sees ticks as they are
     * made.
     */
    public ArrayList<Boolean> getCheckStates() {
        return checkStates;
    }

    public void setCheckStates(ArrayList<Boolean> checkStates) {
        this.checkStates = checkStates;
    }

    public TravelerFgCallback getmTravelerFgCallback() {
        return mTravelerFgCallback;
    }

    public void setmTravelerFgCallback(TravelerFgCallback mTravelerFgCallback) {
        this.mTravelerFgCallback = mTravelerFgCallback;
    }

    public interface TravelerFgCallback {
        public void hide();

        public void show();

        public void confirm(ArrayList<Passenger> allPassenger);

        public void cancel();
    }

    /**
     * Bundle keys for newInstance and onCreate; TRAVELER_INFO_TYPE is also the extra key passed to
     * TravelerInfoActivity.
     */
    private static final String ALL_PASSENGER = "all_passenger";
    private static final String CHECK_STATES = "check_states";
    private static final String TRAVELER_INFO_TYPE = "traveler_info_type";
    private static final String TRAVELER_NUM = "traveler_num";

    /**
     * These defaults match the fallbacks onCreate passes to getInt, so missing arguments give the
     * same values.
     */
    private int traveler_info_type = TravelerActivity.TYPE_BASE;
    private int traveler_num = 2;

    /**
     * Replaced wholesale by LoadPassengers, never edited in place except by updateAllPassengerAt;
     * getView reads this list and checkStates at the same position, so checkStates must be at
     * least as long.
     */
    private ArrayList<Passenger> AllPassenger;
    private ArrayList<Boolean> checkStates;
    private ListView listview;
    private Context context;
    private View v;
    private RelativeLayout header;
    private Button bt_add_info;

    private TravelerFgCallback mTravelerFgCallback;

    public static TravelerListFragment newInstance(ArrayList<Passenger> allPassenger, ArrayList<Boolean> checkStates,
            int travelerInfoType, int travelerNum) {
        TravelerListFragment fragment = new TravelerListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ALL_PASSENGER, allPassenger);
        bundle.putSerializable(CHECK_STATES, checkStates);
        bundle.putInt(TRAVELER_INFO_TYPE, travelerInfoType);
        bundle.putSerializable(TRAVELER_NUM, travelerNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            AllPassenger = (ArrayList<Passenger>) getArguments().getSerializable(ALL_PASSENGER);
            checkStates = (ArrayList<Boolean>) getArguments().getSerializable(CHECK_STATES);
            traveler_info_type = getArguments().getInt(TRAVELER_INFO_TYPE, TravelerActivity.TYPE_BASE);
            traveler_num = getArguments().getInt(TRAVELER_NUM, 2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MobclickAgent.onEvent(UserApplication.getInstance(), "order_create_traveler_list_view");
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        v = inflater.inflate(R.layout.fg_travelerlist, null);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept from the host activity and later cast to Activity and TravelerActivity, so the host
        // must be a TravelerActivity.
        if (context == null) {
            context = getActivity();
        }
        if (v != null) {
            init();
        }
    }

    /**
     * initLayout must run first because it creates the header whose button initListener wires.
     */
    private void init() {
        initLayout();
        initData();
        initListener();
    }

    private void initListener() {
        header.findViewById(R.id.tv_create_traveler).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "order_create_traveler_add_click");
                Intent intent = new Intent(getActivity(), TravelerInfoActivity.class);
                intent.putExtra(TRAVELER_INFO_TYPE, traveler_info_type);
                // The request code must match the one onActivityResult checks, or the reload never
                // runs.
                startActivityForResult(intent, REQUEST_ADD_INFO);
                ((Activity) context).overridePendingTransition(R.anim.activity_scale_max_enter,
                        R.anim.activity_fade_exit);
            }
        });

        v.findViewById(R.id.bt_cancel).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mTravelerFgCallback.cancel();

            }
        });
        v.findViewById(R.id.bt_confirm).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hands over the whole passenger list; which ones are ticked is read separately
                // through checkStates.
                mTravelerFgCallback.confirm(AllPassenger);

            }
        });
        // A tap on this area counts as cancel, the same as the cancel button.
        v.findViewById(R.id.bottom_up).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTravelerFgCallback.cancel();

            }
        });
    }

    private BaseAdapter mAdapter = new BaseAdapter() {

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Reuses a recycled row and its holder when the list offers one, and inflates only
            // when there is none.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.fg_traveleritem, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Header positions are taken out by the ListView's header wrapping, so position here
            // is a plain index into AllPassenger.
            Passenger travelerInfo = AllPassenger.get(position);
            holder.text1.setText(travelerInfo.getLastName() + " " + travelerInfo.getFirstName());
            holder.text2.setText(travelerInfo.getCardType());
            holder.text3.setText(travelerInfo.getCardID());

            if (checkStates.get(position)) {
                holder.traveler_select.setBackgroundResource(R.drawable.cbx_checked_44x44);
            } else {
                holder.traveler_select.setBackgroundResource(R.drawable.cbx_unchecked_44x44);
            }
            // The click handler reads the row's position from the holder tag rather than the loop
            // variable, so a recycled row acts on its current passenger.
            holder.pos = position;
            convertView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    ViewHolder holder = (ViewHolder) v.getTag();
                    final int pos = holder.pos;
                    DebugLog.e("clkicked:" + pos);
                    // Ticking is capped at traveler_num. For example, with traveler_num 2 and two
                    // rows already ticked, count is 2, which is not below 2, so a toast is shown
                    // and nothing changes. Unticking is always allowed.
                    if (!checkStates.get(pos)) {
                        int count = 0;
                        for (int i = 0; i < checkStates.size(); i++) {
                            if (checkStates.get(i)) {
                                count++;
                            }
                        }
                        if (count < traveler_num) {
                            checkStates.set(pos, true);
                        } else {
                            UserApplication.getInstance().showToast(getActivity(),
                                    "您只计划了" + traveler_num + "位旅行者");
                        }
                    } else {
                        checkStates.set(pos, false);
                    }

                    // Redraws only this row's box; the adapter is not notified, so other rows stay
                    // as drawn.
                    if (checkStates.get(position)) {
                        holder.traveler_select.setBackgroundResource(R.drawable.cbx_checked_44x44);
                    } else {
                        holder.traveler_select.setBackgroundResource(R.drawable.cbx_unchecked_44x44);
                    }

                }
            });
            return convertView;
        }

        @Override
        public long getItemId(int position) {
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

    private void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mTravelerFgCallback.hide();
        } else {
            mTravelerFgCallback.show();
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initLayout() {
        listview = (ListView) v.findViewById(R.id.traveler_list);

        // The same entry animations as startAnimation, played when the view is first built.
        v.findViewById(R.id.bg).startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        v.findViewById(R.id.bottom_up2).startAnimation(AnimationUtils.loadAnimation(context, R.anim.translate1_0));

        // The header is added before setAdapter, which older ListView versions require.
        header = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.fg_traveleritem_header, null);
        listview.addHeaderView(header);
        listview.setAdapter(mAdapter);

    }

    static class ViewHolder {
        TextView text1;
        TextView text2;
        TextView text3;
        ImageView traveler_select;
        int pos;

        public ViewHolder(View v) {
            text1 = (TextView) v.findViewById(R.id.text1);
            text2 = (TextView) v.findViewById(R.id.text2);
            text3 = (TextView) v.findViewById(R.id.text3);
            traveler_select = (ImageView) v.findViewById(R.id.traveler_select);
        }
    }

    public void startAnimation() {
        if (v != null) {
            v.findViewById(R.id.bg).startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
            v.findViewById(R.id.bottom_up2).startAnimation(AnimationUtils.loadAnimation(context, R.anim.translate1_0));
        }
    }

    /**
     * Replaces the passenger at an existing index, which must be in range; checkStates is not
     * touched, so that row keeps its tick.
     */
    public void updateAllPassengerAt(int position, Passenger travelerInfo) {
        AllPassenger.set(position, travelerInfo);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Reloads the passenger list after a passenger is added, then refreshes the adapter.
     */
    class LoadPassengers extends AbsLoadPassenger {

        public LoadPassengers(Activity context) {
            super(context);
        }

        @Override
        protected boolean customHandleError(TaskError error) {
            // On error the list becomes empty while checkStates keeps its entries, so the list
            // shows no rows.
            AllPassenger = new ArrayList<Passenger>();
            mAdapter.notifyDataSetChanged();
            return super.customHandleError(error);
        }

        @Override
        protected void onResult(List<Passenger> result) {
            // One check state is appended per non-empty load, whatever the result size, so index
            // alignment depends on the reload returning exactly one more passenger. For example,
            // with traveler_num 2 and one row ticked, count is 1, which is below 2, so the new
            // entry starts ticked.
            if (result.size() > 0) {
                AllPassenger = new ArrayList<Passenger>(result);
                int count = 0;
                for (int i = 0; i < checkStates.size(); i++) {
                    if (checkStates.get(i)) {
                        count++;
                    }
                }
                if (count < traveler_num) {
                    checkStates.add(true);
                } else {
                    checkStates.add(false);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                AllPassenger = new ArrayList<Passenger>();
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 标识添加联系人
     */
    private static final int REQUEST_ADD_INFO = 101;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the add screen triggers a reload; a cancelled add leaves
        // the list as it is.
        if (requestCode == REQUEST_ADD_INFO && resultCode == Activity.RESULT_OK) {
            LoadPassengers task = new LoadPassengers((TravelerActivity) context);
            task.execute();
        }
    }

    @Override
    public String getPageTitleFonUMeng() {
        // Page title reported to the analytics page tracking of the base fragment.
        return "旅行者列表";
    }
}
