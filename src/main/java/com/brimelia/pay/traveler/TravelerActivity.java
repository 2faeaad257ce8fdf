/*
 * Lets the user pick the travelers for the order that OrderCreater is building, then moves on to
 * ExamineLoadingActivity. The product flags and traveler count come from OrderCreater. The first
 * tap on the add button loads every saved passenger through LoadPassengers and adds a
 * TravelerListFragment to choose from. Later taps show that fragment again. The fragment reports
 * back through cancel, confirm, show and hide. Four lists are shared state and kept in step by
 * index: AllPassenger with checkStates, and SelPassenger with checkPos, which holds each selected
 * row's index in AllPassenger. The next-step button checks the count and the driving licence
 * before handing SelPassenger to OrderCreater.
 */
package com.brimelia.pay.traveler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.brimelia.net.NetworkUtils;
import com.brimelia.BaseFragmentActivity;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.DialogMsg;
import com.brimelia.dialog.BrimeliaAlertDialog;
import com.brimelia.examine.ExamineLoadingActivity;
import com.brimelia.order.OrderCreater;
import com.brimelia.order.entry.Product;
import com.brimelia.pay.Passenger;
import com.brimelia.pay.ui.DisableSwipeLayout;
import com.brimelia.pay.ui.SwipeListView;
import com.brimelia.widget.BrimeliaCheckNetTextView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import telvalix.model.error.TaskError;

import testmioji.DebugLog;

public class TravelerActivity extends BaseFragmentActivity implements TravelerListFragment.TravelerFgCallback {

    /**
     * Bit flags that are OR-ed into traveler_info_type, so one int can carry several required
     * kinds of information.
     */
    public static final int TYPE_BASE = 0b1;
    public static final int TYPE_PASSPORT = 0b10;
    public static final int TYPE_DRIVER = 0b100;

    /**
     * Every passenger offered by the list fragment; checkStates holds one selected flag per entry
     * at the same index.
     */
    private ArrayList<Passenger> AllPassenger = new ArrayList<Passenger>();
    private ArrayList<Boolean> checkStates = new ArrayList<Boolean>();
    /**
     * Parallel to SelPassenger: checkPos.get(i) is the AllPassenger index of the passenger shown
     * in row i.
     */
    private ArrayList<Integer> checkPos = new ArrayList<Integer>();
    private ArrayList<Passenger> SelPassenger = new ArrayList<Passenger>();
    /**
     * Row in SelPassenger being edited in TravelerInfoActivity; onActivityResult writes the edited
     * passenger back to this row.
     */
    private Integer editPos = -1;
    /**
     * Set on the first successful LoadPassengers result; it decides whether the add button loads
     * passengers or re-shows the existing fragment.
     */
    private boolean LoadOnce = false;

    private int editPosInAllPassenger = -1;

    private TextView tv_back;
    private TextView tv_title;
    private RelativeLayout add_info_bt;
    private SwipeListView SelPassengerList;
    private BrimeliaCheckNetTextView tv_next_step;
    private SelPassengerAdapter adapter;
    private LinearLayout ll_warn_driving_info;

    // 初始化值
    private int traveler_info_type = TYPE_BASE;
    /**
     * Overwritten in initTravelerInfoTypeAndCount from OrderCreater before the layout is built.
     */
    private int traveler_num = 2;

    private OrderCreater creater;

    private static final String FRAGMENT_TRAVELER_LIST = "TravelerListFragment";
    private final static int TAG_POS = 0x100;
    private final static int REQUEST_EDIT_INFO = 0x1000;
    /**
     * Snapshot of checkStates taken when the list fragment is created or shown; cancel restores
     * selection from it.
     */
    private ArrayList<Boolean> oldStates;

    /**
     * Only the driver and flight flags change the result; train, bus and hotel are accepted but
     * ignored. Driver only gives 0b1 | 0b100 | 0b10 = 7. Flight only gives 0b11 = 3. Neither gives
     * TYPE_BASE = 1.
     */
    public static int generateTravelerInfoType(boolean hasFlight, boolean hasTrain, boolean hasBus,
                                               boolean hasDriver, boolean hasHotel) {
        int ret = TYPE_BASE;
        if (hasDriver) {
            ret |= TYPE_DRIVER | TYPE_PASSPORT;
        }
        if (hasFlight) {
            ret |= TYPE_PASSPORT;
        }
        return ret;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(UserApplication.getInstance(), "order_create_traveler_add_view");
        // With no order in progress the activity closes before any layout exists, so init and its
        // listeners never run.
        creater = OrderCreater.get(false);
        if (null == creater) {
            finish();
            return;
        }
        // Must run before init, because initLayout calls checkDriver, which reads
        // traveler_info_type.
        initTravelerInfoTypeAndCount();
        setContentView(R.layout.activity_traveler);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 定义旅游者信息类型 和旅游者人数<br>
     * traveler_info_type <br>
     */
    private void initTravelerInfoTypeAndCount() {
        int typeFlages = creater.getProduceTypeFlags();
        boolean hasFlight = Product.hasFlag(typeFlages, Product.TYPE_FLAG_FLIGHT);
        boolean hasTrain = Product.hasFlag(typeFlages, Product.TYPE_FLAG_TRAIN);
        boolean hasBus = Product.hasFlag(typeFlages, Product.TYPE_FLAG_BUS);
        boolean hasDriver = Product.hasFlag(typeFlages, Product.TYPE_FLAG_DRIVE);
        boolean hasHotel = Product.hasFlag(typeFlages, Product.TYPE_FLAG_HOTEL);
        traveler_info_type = generateTravelerInfoType(hasFlight, hasTrain, hasBus, hasDriver, hasHotel);

        DebugLog.e("traveler_info_type:" + traveler_info_type);
        // This count is the exact number of selections the next-step button requires.
        traveler_num = creater.getTravelerCount();
    }

    /**
     * The order matters: initLayout finds SelPassengerList, which initData then needs, and the
     * click listeners use the adapter created in initData.
     */
    private void init() {
        initLayout();
        initData();
        initListener();
    }

    private void initListener() {

        tv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        add_info_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes any swiped-open row before the passenger list appears over it.
                adapter.closeOpeningItem();
                //获取用户信息
                getCurrentUser();

                // The first tap starts the load, whose result creates the fragment. Later taps
                // only show the fragment that is already in place.
                if (!LoadOnce) {
                    new LoadPassengers(TravelerActivity.this).execute();
                } else {
                    Fragment fg = findFragment(FRAGMENT_TRAVELER_LIST);
                    if (fg != null)
                        showFragment(fg);
                }
            }
        });

        tv_next_step.isNeedFinishCurrentActivity(false);
        tv_next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checkNetWorkState = checkNetWorkState();
                if (checkNetWorkState) {
                    {
                        // The selection must match traveler_num exactly. With 3 required and 1
                        // selected, the toast reports count = 2 missing.
                        if (traveler_num != SelPassenger.size()) {
                            MobclickAgent.onEvent(UserApplication.getInstance(), "order_create_traveler_add_null_notice");
                            int count = traveler_num - SelPassenger.size();
                            String fstr = "还缺少%1d位旅行者信息";
                            UserApplication.getInstance().showToast(TravelerActivity.this, String.format(fstr, count));

                        } else if (ll_warn_driving_info.getVisibility() == View.VISIBLE) {
                            UserApplication.getInstance().showToast(
                                    TravelerActivity.this,
                                    getResources().getString(R.string.please_complete_at_least_one_driving_info));
                        } else {
                            // next step
                            creater.setSelectedTraveler(SelPassenger);
                            // OrderCreater receives the selection before the next activity starts.
                            // UserApplication's selected list is then rebuilt from AllPassenger
                            // through checkPos, in row order.
                            Intent intent = new Intent(TravelerActivity.this, ExamineLoadingActivity.class);
                            startActivity(intent);
                            UserApplication.getInstance().initSelectedPassenger();
                            for (int i = 0; i < checkPos.size(); i++) {
                                UserApplication.getInstance().getSelectedPassenger().add(AllPassenger.get(checkPos.get(i)));
                            }
                        }
                    }
                } else {
                    BrimeliaAlertDialog.getInstance().showNetExceptionDialogConfirmToFinish(TravelerActivity.this,
                            DialogMsg.createByResId(R.string.Ept_msg_Net_Exception, TravelerActivity.this),
                            false);
                }
            }
        });

        // Tapping the empty container area closes a swiped-open row.
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                adapter.closeOpeningItem();
            }
        });

    }

    /**
     * Also called after the last row is deleted; the new adapter starts with no open row.
     */
    private void initData() {
        adapter = new SelPassengerAdapter();
        SelPassengerList.setAdapter(adapter);
    }

    private void initLayout() {
        tv_back = (TextView) findViewById(R.id.image_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.traveler_title);
        findViewById(R.id.tv_next).setVisibility(View.GONE);

        add_info_bt = (RelativeLayout) findViewById(R.id.add_info_click1);
        SelPassengerList = (SwipeListView) findViewById(R.id.traveler_list);
        tv_next_step = (BrimeliaCheckNetTextView) findViewById(R.id.tv_bottom_next_step);

        ll_warn_driving_info = (LinearLayout) findViewById(R.id.ll_warning_driving_invalidate);
        // Hidden at start; checkDriver only shows it once at least one passenger is selected.
        ll_warn_driving_info.setVisibility(View.GONE);
        findViewById(R.id.ImageView1).setVisibility(View.GONE);
        findViewById(R.id.tv_bottom_title).setVisibility(View.GONE);
        findViewById(R.id.tv_bottom_total_cost).setVisibility(View.GONE);
        findViewById(R.id.tv_bottom_total_cost_unit).setVisibility(View.GONE);
        checkDriver();
    }

    /**
     * While the list fragment is visible, back hides it instead of leaving the activity.
     */
    @Override
    public void onBackPressed() {
        TravelerListFragment fg = (TravelerListFragment) findFragment(FRAGMENT_TRAVELER_LIST);
        if (null == fg)
            super.onBackPressed();
        else if (fg.isVisible()) {
            hideFragment(fg);
        } else
            super.onBackPressed();
    }

    private void showFragment(Fragment fg) {
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        tran.show(fg);
        tran.commit();
    }

    private Fragment findFragment(String fragmentname) {
        return getSupportFragmentManager().findFragmentByTag(fragmentname);
    }

    private void hideFragment(Fragment fg) {
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        tran.hide(fg);
        tran.commit();
    }

    /**
     * Puts back a copy of the snapshot from FirstCreateFragment or show, then hides the list
     * without rebuilding SelPassenger. The copy keeps the snapshot itself unchanged for a later
     * cancel.
     */
    @Override
    public void cancel() {
        DebugLog.e("cancel");
        checkStates = (ArrayList<Boolean>) oldStates.clone();
        hideFragment(findFragment(FRAGMENT_TRAVELER_LIST));
    }

    /**
     * Adds one unchecked flag per loaded passenger, so checkStates matches AllPassenger by index
     * before the fragment receives both. The add button stays disabled until hide re-enables it.
     */
    public void FirstCreateFragment() {
        for (int i = 0; i < AllPassenger.size(); i++)
            checkStates.add(false);
        oldStates = (ArrayList<Boolean>) checkStates.clone();
        TravelerListFragment fragment = TravelerListFragment.newInstance(AllPassenger, checkStates, traveler_info_type,
                traveler_num);
        fragment.setmTravelerFgCallback(this);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, FRAGMENT_TRAVELER_LIST).commit();
        add_info_bt.setClickable(false);
        showFragment(fragment);
    }

    /**
     * Takes a copy of the fragment's passenger list, then rebuilds the selection from checkStates.
     * For example, states [true, false, true] give SelPassenger [p0, p2] and checkPos [0, 2]. The
     * passenger list must be at least as long as checkStates.
     */
    @Override
    public void confirm(ArrayList<Passenger> passengers) {
        DebugLog.e("confirm");
        SelPassenger.clear();
        checkPos.clear();
        AllPassenger = (ArrayList<Passenger>) passengers.clone();
        for (int i = 0; i < checkStates.size(); i++) {
            if (checkStates.get(i)) {
                SelPassenger.add(AllPassenger.get(i));
                checkPos.add(i);
            }
        }
        adapter.notifyDataSetChanged();
        checkDriver();
        hideFragment(findFragment(FRAGMENT_TRAVELER_LIST));
    }

    /**
     * Re-enables the add button once the list fragment is hidden.
     */
    @Override
    public void hide() {
        DebugLog.e("hide");
        add_info_bt.setClickable(true);
    }

    /**
     * Each time the fragment is shown again, this takes a fresh snapshot for cancel and hands the
     * fragment the current checkStates.
     */
    @Override
    public void show() {
        DebugLog.e("show");
        add_info_bt.setClickable(false);

        TravelerListFragment fg = ((TravelerListFragment) findFragment(FRAGMENT_TRAVELER_LIST));
        fg.startAnimation();
        oldStates = (ArrayList<Boolean>) checkStates.clone();
        fg.setCheckStates(checkStates);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edited passenger replaces the same traveler in SelPassenger, AllPassenger and the
        // fragment's list. The positions come from the edit click, and the licence warning is then
        // re-evaluated.
        if (REQUEST_EDIT_INFO == requestCode && resultCode == RESULT_OK) {
            Passenger mPassenger = (Passenger) data.getSerializableExtra("passenger");
            SelPassenger.set(editPos, mPassenger);
            AllPassenger.set(editPosInAllPassenger, mPassenger);
            ((TravelerListFragment) findFragment(FRAGMENT_TRAVELER_LIST)).updateAllPassengerAt(
                    editPosInAllPassenger, mPassenger);
            adapter.notifyDataSetChanged();
            checkDriver();
        }
    }

    /**
     * Acts only when traveler_info_type has the TYPE_DRIVER bit. A selected passenger counts as a
     * driver when their licence text differs from the default licence string. An empty selection
     * hides the warning rather than showing it.
     */
    private void checkDriver() {
        // 检查是否有驾照信息用于租车
        if ((traveler_info_type & TYPE_DRIVER) > 0) {
            // 检查是否有驾照信息，没有则显示提示
            boolean CanDrive = false;
            for (Passenger mPassenger : SelPassenger) {
                // getLicence is dereferenced directly, so every selected passenger must have a
                // non-null licence value.
                if (!mPassenger.getLicence().equals(getResources().getString(R.string.default_driving_licence_type))) {
                    CanDrive = true;
                    break;
                }
            }
            if (!CanDrive && SelPassenger.size() > 0) {
                ll_warn_driving_info.setVisibility(View.VISIBLE);
            } else {
                ll_warn_driving_info.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows SelPassenger as swipeable rows; openPosition and isOpen track at most one open row.
     */
    private class SelPassengerAdapter extends BaseSwipeAdapter {

        private boolean isOpen = false;
        /**
         * Row position of the swiped-open item. It is mapped to a child index of the list by
         * subtracting the first visible position.
         */
        private int openPosition = -1;

        @Override
        public int getCount() {
            return SelPassenger.size();
        }

        @Override
        public Passenger getItem(int position) {
            return SelPassenger.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Maps the row position to a visible child. With openPosition 5 and first visible position
         * 3, child 2 is closed. If that row has scrolled away, getChildAt returns null and only
         * the flag is cleared.
         */
        public void closeOpeningItem() {
            if (isOpen) {
                View child = SelPassengerList.getChildAt(openPosition - SelPassengerList.getFirstVisiblePosition());
                if (child != null) {
                    ((DisableSwipeLayout) child).close();
                }
                isOpen = false;
            }
        }

        @Override
        public void fillValues(final int pos, View convertView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (null == holder) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            holder.tv_show_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DebugLog.e("show_delete");
                    ((DisableSwipeLayout) v.getParent().getParent()).open();
                    isOpen = true;
                    openPosition = pos;
                }
            });

            holder.delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((DisableSwipeLayout) v.getParent().getParent()).close();
                    // The row is unchecked in checkStates through checkPos before checkPos loses
                    // that entry. Removing the same index from SelPassenger and checkPos keeps
                    // them parallel. For example, deleting row 1 with checkPos [0, 2] clears
                    // checkStates[2].
                    checkStates.set(checkPos.get(pos), false);
                    SelPassenger.remove(pos);
                    checkPos.remove(pos);
                    adapter.notifyDataSetChanged();
                    checkDriver();
                    isOpen = false;
                    // After the last row goes, a fresh adapter replaces this one.
                    if (getCount() == 0) {
                        initData();
                    }
                }
            });

            holder.tv_cardId.setText(SelPassenger.get(pos).getCardID());
            holder.tv_cardType.setText(SelPassenger.get(pos).getCardType());
            holder.tv_name.setText(SelPassenger.get(pos).getLastName() + " " + SelPassenger.get(pos).getFirstName());

            holder.tv_show_edit_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While a row is swiped open, tapping the info area only closes it and does
                    // not open the editor.
                    if (isOpen) {
                        closeOpeningItem();
                        isOpen = false;
                    } else {// 编辑信息
                        Intent intent = new Intent(TravelerActivity.this, TravelerInfoActivity.class);
                        DebugLog.e(pos + "  size:" + SelPassenger.size());
                        intent.putExtra("traveler_info_type", traveler_info_type);
                        intent.putExtra("passenger", (Serializable) SelPassenger.get(pos));
                        editPos = pos;
                        // indexOf matches by equals, which is how the edit result finds its place
                        // in AllPassenger.
                        editPosInAllPassenger = AllPassenger.indexOf(SelPassenger.get(pos));
                        startActivityForResult(intent, REQUEST_EDIT_INFO);
                        overridePendingTransition(R.anim.activity_scale_max_enter, R.anim.activity_fade_exit);// 淡入
                    }
                }
            });
        }

        /**
         * Each row is inflated as a DisableSwipeLayout whose actions are revealed by dragging from
         * the right edge.
         */
        @Override
        public View generateView(final int pos, ViewGroup parent) {
            DisableSwipeLayout swipeLayout = (DisableSwipeLayout) LayoutInflater.from(TravelerActivity.this).inflate(
                    R.layout.item_sel_traveler, null);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
            return swipeLayout;
        }

        @Override
        public int getSwipeLayoutResourceId(int i) {
            return R.id.swipelayout;
        }

        private void ShowInfoIncomplete(ViewHolder holder) {
            holder.tv_please_complete_traveler_info.setVisibility(View.VISIBLE);
            holder.rl_card_open_close.setBackgroundResource(R.drawable.rect_holo_red);
        }

        private void HideInfoIncomplete(ViewHolder holder) {
            holder.tv_please_complete_traveler_info.setVisibility(View.GONE);
            holder.rl_card_open_close.setBackgroundResource(R.color.white);
        }

    }

    /**
     * Caches a row's child views so fillValues does not repeat findViewById on a reused view.
     */
    static class ViewHolder {
        TextView tv_name;
        TextView tv_cardId;
        TextView tv_cardType;
        TextView tv_please_complete_traveler_info;
        TextView tv_show_delete;
        TextView delete;
        TextView tv_show_edit_info;
        RelativeLayout rl_card_open_close;

        public ViewHolder(View v) {
            delete = (TextView) v.findViewById(R.id.delete);
            tv_show_delete = (TextView) v.findViewById(R.id.tv_show_delete_click);

            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_cardId = (TextView) v.findViewById(R.id.tv_cardId);
            tv_cardType = (TextView) v.findViewById(R.id.tv_cardType);

            tv_show_edit_info = (TextView) v.findViewById(R.id.tv_show_edit_info);
            tv_please_complete_traveler_info = (TextView) v.findViewById(R.id.tv_please_complete_traveler_info);

            rl_card_open_close = (RelativeLayout) v.findViewById(R.id.card_open_close);

        }
    }

    /**
     * Inner class, so its results write straight into the activity's AllPassenger and LoadOnce.
     */
    class LoadPassengers extends AbsLoadPassenger {

        public LoadPassengers(Activity context) {
            super(context);
        }

        @Override
        protected void onResult(List<Passenger> result) {
            // The LoadOnce guard lets only one result create the fragment, even if several loads
            // were started by repeated taps.
            if (!LoadOnce) {
                LoadOnce = true;
                List<Passenger> list = result;
                if (list.size() > 0)
                    AllPassenger = new ArrayList<Passenger>(list);
                else
                    AllPassenger = new ArrayList<Passenger>();
                FirstCreateFragment();
            }
        }

        /**
         * Leaves AllPassenger empty and LoadOnce false, so the next add tap tries the load again.
         */
        @Override
        protected boolean customHandleError(TaskError error) {
            AllPassenger = new ArrayList<Passenger>();
            return super.customHandleError(error);
        }
    };

    /**
     * Supplies the page name used for the Umeng analytics page.
     */
    @Override
    public String getPageTitleFonUMeng() {
        return getResources().getString(R.string.traveler_title);
    }


    /**
     * Read at tap time, so a connection lost after onCreate still leads to the network error
     * dialog.
     */
    private boolean checkNetWorkState() {
        return NetworkUtils.isNetworkAvailable(this);
    }
}
