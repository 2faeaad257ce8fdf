/*
 * Runs the screen for planning one route of a trip. At the top is a city header; below it, an
 * expandable list of selected places in three groups, with a recommendation fragment at the
 * bottom. onCreate resolves the route from the shared TripHolder session, creates the handler and
 * adapter, and sends an initial request. User choices become InCityAction messages posted to
 * InCityHandler with what codes 48, 53 or 54. State shared across methods is the selectedPois
 * list, the unselectedIds set, the hotel rooms and currentTab (0 to 2). currentTab picks both the
 * adapter group and the fragment tag.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import co.brimelia.api.ApiManager;
import co.brimelia.ui.base.AlertDialogBuilder;
import co.brimelia.ui.datepicker.TextSwitchDialog;

import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.util.RequestFactory;
import com.brimelia.incity.bean.reqbean.InCityAction;
import com.brimelia.incity.bean.reqbean.ReqS003;
import com.brimelia.incity.bean.reqbean.ReqS009;
import com.brimelia.incity.bean.reqbean.ReqS109;
import com.brimelia.incity.bean.resbean.ResS108;
import com.brimelia.incity.bean.resbean.Summary;
import com.brimelia.incity.bean.resbean.poi.SelectPoi;
import com.brimelia.incity.util.Logger;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.incity.main.dialog.IntelCompleteCallback;
import com.brimelia.incity.main.fragment.Dismissible;
import com.brimelia.incity.main.fragment.InCityBaseFg;
import com.brimelia.incity.main.fragment.InCityHotelRecFg;
import com.brimelia.incity.main.fragment.InCityRestaurantRecFg;
import com.brimelia.incity.main.fragment.InCityViewRecFg;
import com.brimelia.incity.main.viewutil.InCityUtils;
import com.brimelia.route.hotel.entity.newapi.HotelRoom;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class InCityPlanTravel extends InCityBaseActivity
		implements IntelCompleteCallback, CityHeaderListener {

	/**
	 * Taken from the "ridx" extra, defaulting to 0; it indexes the session's route list and goes
	 * into every request and the detail screen.
	 */
	int routeIndex;

	/**
	 * Both collections are created once in onCreate; the setters clear and refill them instead of
	 * replacing them, so references handed out stay current.
	 */
	ArrayList<SelectPoi> selectedPois;
	private Set<String> unselectedIds;
	ExpandableListView listView;

	private PoiExpandableAdapter adapter;
	/**
	 * Must stay in 0..2, because it indexes fragmentTags and the adapter's groups.
	 */
	private int currentTab;

	private Summary summary;
	private String routeName;
	private String routeCid;

	/**
	 * 代表当前的「景点」、「餐厅」、「酒店」分类
	 */
	private Dismissible recFragment;

	/**
	 * The order matches the currentTab values set in showRecFragment: 0, 1 and 2.
	 */
	private String[] fragmentTags = {"InCityViewRecFg",
                                     "InCityRestaurantRecFg", "InCityHotelRecFg"};
	/**
	 * Holds the add flag of the last sendPoiChoice call.
	 */
	boolean actFlag;
	private ArrayList<HotelRoom> hotelRooms = new ArrayList<>();
    private int selectedTab = 1;
    private TextSwitchDialog loadingDialog10;
    private InCityHandler handler;

	/**
	 * Built lazily on the first call with the compute-tips text; later calls return the same
	 * dialog.
	 */
	final TextSwitchDialog getLoadingDialog2() {
		if (loadingDialog10 == null) {
			loadingDialog10 = new TextSwitchDialog(this);
			loadingDialog10.setText(getString(R.string.incity_compute_tips));
		}
		return loadingDialog10;
	}

	/**
	 * 进入详情界面.
	 */
	final void openDetail() {
		// The detail screen receives the route index and has_planned set to true.
		Intent detailIntent = new Intent(this, InCityDetail.class);
		Bundle ridx = new Bundle();
		ridx.putInt("ridx", routeIndex);
        ridx.putBoolean("has_planned", true);
        detailIntent.putExtras(ridx);
		startActivity(detailIntent);
	}

	/**
	 * Replies are handled by BrimeliaSayCallback holding this activity.
	 */
	private void sendPoiRequest(ReqS109 reqS109) {
		ApiManager.getClient().newRequest(reqS109).enqueue(String.class,
				new BrimeliaSayCallback(this));
	}

	public Set<String> getUnselectedIds() {
		return unselectedIds;
	}

    public InCityHandler getHandler() {
        return handler;
    }

	public void setCurrentTab(int i) {
		currentTab = i;
	}

	/**
	 * 控制切换分类的操作
	 */
	public void showRecFragment(int containerId, Bundle bundle) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentById(containerId);

        FragmentTransaction tran = fm.beginTransaction();

        int enterAnim = R.anim.menu_slide_in_right;
        int exitAnim = R.anim.menu_slide_out_right;
        int popEnter = R.anim.menu_pop_slide_in_left;
        int popExit = R.anim.menu_pop_slide_out_left;
        tran.setCustomAnimations(enterAnim, exitAnim, popEnter, popExit);

        String tag = "";
        if (f == null) {
            // 重置当前列表相关的状态
            switch (containerId) {
                case R.layout.fragment_incity_hotel_rec:
                    f = new InCityHotelRecFg();
                    currentTab = 2;
                    tag = "InCityHotelRecFg";
                    break;
                case R.layout.fragment_incity_restaurant_rec:
                    f = new InCityRestaurantRecFg();
                    currentTab = 1;
                    tag = "InCityRestaurantRecFg";
                    break;
                case R.layout.incity_aty_list:
                    f = new InCityViewRecFg();
                    currentTab = 0;
                    tag = "InCityViewRecFg";
                    break;
            }
            assert f != null;
            if (bundle != null) {
                f.setArguments(bundle);
            }

        }
        // The back-stack entry is named after containerId, so Back pops to the previously shown
        // recommendation fragment.
        tran.replace(R.id.fl_bottom_container, f, tag).addToBackStack("" +
                containerId).commit();
	}

	/**
	 * update plan data with {@link ResS108} returned by aoi api
	 *
	 * @param res
	 */
	@Override
	public void onDataLoaded(ResS108 res) {
		// A NullPointerException, such as from a null response, skips the update and closes the
		// "ViewIntelCompleteDlg" dialog instead.
		try {
            setSelectedPois(res.getSelectPois());
            getAdapter().setPois(res.getSelectPois());
        } catch (NullPointerException e) {
            e.printStackTrace();
            DialogFragment dialog = (DialogFragment) getSupportFragmentManager
                    ().findFragmentByTag("ViewIntelCompleteDlg");
            if (dialog != null) {
                dialog.dismiss();
            }
        }
	}

	/**
	 * @param summary 价格等数据
	 */
	public void showSummary(Summary summary) {
		// A null summary leaves the header unchanged.
		if (summary != null) {
			CityHeader.obtain(this).bindSummary(summary);
		}
	}

	public void setSelectedPoi(SelectPoi poi) {
		// Keeps at most one mode-4 place: null removes it; otherwise an existing mode-4 entry is
		// replaced in place, or the place is appended. The list, badge and fragment are then
		// refreshed, so adapter must already exist.
		if (poi == null) {
			removeModeFourPoi();
		} else {
			int index = indexOfModeFourPoi();
			if (index != -1) {
				selectedPois.set(index, poi);
			} else {
				selectedPois.add(poi);
			}
		}
		adapter.refreshGroups();
		updateBadge();
		refreshRecFragment();
	}

	public void setHotelRooms(ArrayList<HotelRoom> rooms) {
		// Copies into the activity's own list; a null argument makes addAll throw.
		hotelRooms.clear();
		hotelRooms.addAll(rooms);
	}

    @Override
    public void onConfirm(ArrayList<InCityAction> actions, Set<String>
            unselectedIds) {
        // Stores the unselected ids, then posts the actions with what 54. On a
        // NullPointerException the dialog is still closed, so it is never left open.
        try {
            Logger.log("toast:add sec rec view!");
            setUnselectedIds(unselectedIds);
            Logger.log("unsel:" + JsonUtil.toJson(unselectedIds));
            Message msg = new Message();
            msg.what = 54;
            msg.obj = actions;
            getHandler().sendMessage(msg);

            DialogFragment dialog = (DialogFragment) getSupportFragmentManager
                    ().findFragmentByTag("ViewIntelCompleteDlg");
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            DialogFragment dialog = (DialogFragment) getSupportFragmentManager
                    ().findFragmentByTag("ViewIntelCompleteDlg");
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

	public void setUnselectedIds(Set<String> unselectedIds) {
		// A null set is ignored and keeps the previous ids; otherwise the contents are replaced.
		if (unselectedIds != null) {
			this.unselectedIds.clear();
			this.unselectedIds.addAll(unselectedIds);
		}
	}

	public void setListVisible(boolean visible) {
		// Closes any popups of the attached recommendation fragment before toggling. The list and
		// the header's translucent overlay are then shown or hidden together, and showing also
		// expands the current tab's group.
		if (recFragment != null) {
			recFragment.dismissPopups();
		}
		listView.setVisibility(visible ? View.VISIBLE : View.GONE);
		CityHeader.obtain(this).translucentView
				.setVisibility(visible ? View.VISIBLE : View.GONE);
		refreshRecFragment();
		if (visible)
			expandTabGroup();
	}


	public void setSelectedTab(int tab) {
		selectedTab = tab;
	}

	public void setSummary(Summary summary) {
		this.summary = summary;
	}

	public void logError(String msg) {
		InCityUtils.setCurrentCity(msg);
	}

	public void sendPoiAction(String poi, boolean add) {
		// act is 0 for add and 1 for remove, posted with what 48.
		InCityAction action = new InCityAction();
		action.setAct(add ? 0 : 1);
		action.setPoi(poi);
		Message msg = new Message();
		msg.what = 48;
		msg.obj = action;
        getHandler().sendMessage(msg);
	}

    /**
     * 设置成功选中的意图点
     *
     * @param selectedPois aoi直接返回的已经选中的对象
     */
    public void setSelectedPois(ArrayList<SelectPoi> selectedPois) {
		// A null argument clears the list.
		if (selectedPois != null) {
            this.selectedPois.clear();
            this.selectedPois.addAll(selectedPois);
		} else {
            this.selectedPois.clear();
		}
	}

	public void showRecTab(int containerId) {
		showRecFragment(containerId, null);
	}

    public void sendPoiChoice(String pid, boolean add) {
        // Same act encoding as sendPoiAction, but posted with what 53 and recorded in actFlag.
        InCityPlanTravel.this.actFlag = add;
        InCityAction action = new InCityAction();
        action.setAct(add ? 0 :
                1);
        action.setPoi(pid);
        Message msg = new Message();
        msg.what = 53;
        msg.obj = action;
        getHandler().sendMessage(msg);
    }

	@Override
	public void onActionsChanged(ArrayList<InCityAction> actions) {
        // A NullPointerException, such as when the handler is not yet created, is only logged.
        try {
            Message msg = new Message();
            msg.what = 54;
            msg.obj = actions;
            getHandler().sendMessage(msg);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
	}

	public ArrayList<HotelRoom> onCancelled() {
		// Returns the activity's list itself, which requestSavePlan sends with the save request.
		return hotelRooms;
	}

	@Override
	public void onToggleClicked() {
		setListVisible(true);
	}

	@Override
	public void onTranslucentClicked() {
		setListVisible(false);
	}

	public void updateBadge() {
        CityHeader header = CityHeader.obtain(this);
        // Counts the current tab's group; 0 hides the header subtitle, and 3 shows "3".
        int child = adapter.getChildrenCount(currentTab);
        if (child == 0) {
            header.subtitleText.setVisibility(View.GONE);
        } else {
            header.subtitleText.setVisibility(View.VISIBLE);
            header.subtitleText.setText("" + child);
        }
	}

	/**
	 * 获取对应分类的子节点数目
	 */
	public int getChildCount() {
        return adapter != null ? adapter.getChildrenCount(currentTab) : 0;
	}

	public void refreshRecFragment() {
        // Looks up the fragment by the current tab's tag and reloads its list only if it is
        // attached.
        InCityBaseFg fragment = (InCityBaseFg) getSupportFragmentManager()
                .findFragmentByTag(fragmentTags[currentTab]);
        if (fragment != null) {
            fragment.reloadList();
        }
	}

	public void requestRoutePois() {
        ReqS009 reqS009 = new ReqS009();
        // The trip id comes from the shared session; the reply goes to TravelUtimeCallback.
        reqS009.setTid(TripHolder.session.getTid());
        reqS009.setRidx(InCityPlanTravel.this.routeIndex);
        ApiManager.getClient().newRequest(reqS009).enqueue(String.class,
                new TravelUtimeCallback(this));
	}

	public void superBackPressed() {
        super.onBackPressed();
	}

    public void expandTabGroup() {
        // Expands only the group matching currentTab and collapses the other two; any other value
        // changes nothing.
        if (currentTab == 0) {
            listView.expandGroup(0);
            listView.collapseGroup(2);
            listView.collapseGroup(1);

        } else if (currentTab == 1) {
            listView.collapseGroup(0);
            listView.expandGroup(1);
            listView.collapseGroup(2);

        } else if (currentTab == 2) {

            listView.collapseGroup(0);
            listView.collapseGroup(1);
            listView.expandGroup(2);

        }
    }

    public int getRouteIndex() {
        return routeIndex;
    }

    public String getCid2() {
        return routeCid;
    }

	public ArrayList<SelectPoi> getSelectedPois() {
		return selectedPois;
	}

    @Override
    public void onAttachFragment(Fragment fragment) {
        try {
            System.out.println("LZ " + fragment.getClass().getSimpleName());
            // Each recommendation fragment that attaches becomes recFragment; other fragment types
            // leave it unchanged. A failed cast is rethrown as a ClassCastException naming the
            // fragment class.
            if (fragment instanceof InCityHotelRecFg) {
                recFragment = (Dismissible) fragment;
            } else if (fragment instanceof InCityRestaurantRecFg) {
                recFragment = (Dismissible) fragment;
            } else if (fragment instanceof InCityViewRecFg) {
                recFragment = (Dismissible) fragment;
            }
        } catch (Exception e) {
            throw new ClassCastException(fragment.getClass().getSimpleName() +
                    " must implement ClosePopupWindowListener");
        }
        super.onAttachFragment(fragment);
    }

    @Override
	public void onBackPressed() {
        CityHeader header = CityHeader.obtain(this);
        // Back first closes a visible list. If any header check is on, Back does nothing. On tab 0
        // with selected places it asks for confirmation; otherwise it leaves normally.
        // superBackPressed lets other classes skip these checks.
        if (listView.getVisibility() == View.VISIBLE) {
            setListVisible(false);
		} else {
            if (header.checkOne.isChecked() || header.checkThree.isChecked()
                    || header.checkTwo.isChecked()) {
            } else {
                Logger.log("child count : " + getAdapter().getTotalChildCount());
                if (currentTab == 0 && getAdapter().getTotalChildCount() != 0) {
                    new AlertDialogBuilder(this).setMessage(R.string
                            .trip_city_dialog_msg).setPositiveButton(R.string
                            .trip_city_dialog_positive, new DialogConfirmListener
                            (this)).setNegativeButton(R
                            .string.trip_city_dialog_negative, new
                            NoOpDialogClickListener(this)).create().show();

                } else {
                    super.onBackPressed();
                }
            }
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_incity_plan_travel);
        LinearLayout includeLayout = (LinearLayout) findViewById(R.id
                .index_card_container);
        includeLayout.setOnClickListener(new TravelClickListener(this));

		// 首先验证数据源
        try {
            // A missing session or route throws a NullPointerException here, and the screen closes
            // before anything else is set up.
            routeIndex = getIntent().getIntExtra("ridx", 0);
            routeName = TripHolder.session.getRoute().get(routeIndex).getCname();
            routeCid = TripHolder.session.getRoute().get(routeIndex).getCid();
        } catch (NullPointerException e) {
            finish();
            return;
        }

        // Reused if already present, so state from an earlier onCreate is cleared.
        if (selectedPois == null) {
            selectedPois = new ArrayList<>();
        } else {
            selectedPois.clear();
        }
        if (unselectedIds == null) {
            unselectedIds = new HashSet<>();
        } else {
            unselectedIds.clear();
        }

		// The first fragment is added without a back-stack entry, under the tag fragmentTags[0],
		// which matches the default currentTab of 0.
		FragmentManager fm = getSupportFragmentManager();
		InCityViewRecFg fg = new InCityViewRecFg();
		fm.beginTransaction().replace(R.id.fl_bottom_container, fg,
				"InCityViewRecFg").commit();

        // Created before setListVisible and before the request below, since both can lead to
        // posting messages or reading listView.
        handler = new InCityHandler(this);

        listView = (ExpandableListView) findViewById(R.id.lv_incity);
        adapter = new PoiExpandableAdapter(this, this);
		listView.setAdapter(adapter);
        listView.setOnGroupClickListener(groupClickListener);

		setListVisible(false);
		// only for initialize
		ReqS003 build = RequestFactory.buildEmptyActionRequest(routeIndex);
		ApiManager.getClient().newRequest(build).enqueue(String.class,
				new TravelLoadCallback(InCityPlanTravel.this));
	}

	public ArrayList<String> getSelectedPoiIds() {
		// The ids keep the order of selectedPois.
		final int size = selectedPois.size();
		ArrayList<String> list = new ArrayList<>(size);
		for (int i = 0; i < size; i++) {
			list.add(selectedPois.get(i).getId());
		}
		return list;
	}

    /**
     * 寻找模式4的poi节点
     *
     * @return 当存在模式4则返回，否则返回null
     */
    public SelectPoi findModeFourPoi() {
        // Returns the first place with mode 4; indexOfModeFourPoi does the same search but returns
        // its position, or -1.
        if (selectedPois != null) {
            for (SelectPoi poi : selectedPois) {
                if (poi.getMode() == 4) {
                    return poi;
                }
            }
        }
        return null;
    }

    public void removeModeFourPoi() {
        int index = indexOfModeFourPoi();
        if (index != -1) {
            selectedPois.remove(index);
        }
    }

    public int indexOfModeFourPoi() {
        for (int i = 0; i < selectedPois.size(); i++) {
            if (selectedPois.get(i).getMode() == 4) {
                return i;
            }
        }
        return -1;
    }

    public Summary getSummary() {
        return summary;
    }

    public void requestSavePlan() {
        // Sends the mode-4 place's id, or null if none, together with the stored hotel rooms;
        // requestPlan sends both as null.
        SelectPoi poi = findModeFourPoi();
        ArrayList<HotelRoom> rooms = onCancelled();
        String pid = poi != null ? poi.getId() : null;
        ReqS109 reqS109 = RequestFactory.buildHotelRoomRequest(routeIndex,
                pid, rooms);
        sendPoiRequest(reqS109);
    }

    public void requestPlan() {
        sendPoiRequest(RequestFactory.buildHotelRoomRequest(routeIndex, null,
                null));
    }

	public void notifyRecFragment() {
        // Same lookup as refreshRecFragment, but it calls updateState instead of reloading the
        // list.
        InCityBaseFg f = (InCityBaseFg) getSupportFragmentManager()
                .findFragmentByTag(fragmentTags[currentTab]);
        if (f != null) {
            f.updateState();
        }
	}

    ExpandableListView.OnGroupExpandListener groupExpandListener = new
            GroupExpandListener(this);

    /**
     * Attached to the list in onCreate; the listener receives this activity.
     */
    ExpandableListView.OnGroupClickListener groupClickListener = new
            GroupClickListener(this);


    public PoiExpandableAdapter getAdapter() {
        return adapter;
    }

}
