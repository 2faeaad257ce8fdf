/*
 * Shows the user's trip history in a pull-to-refresh swipe list, with a blurred cover image taken
 * from the first trip. On the first view creation, InitialLoadTask fills the list from cache.
 * onResume and each TravelListChangedEvent reload page 0 from the server through
 * TravelListLoadTask, which replaces the data, and reaching the end of the list runs
 * RefreshLoadTask to append the next page. The package-private fields page, hasMore, loading,
 * adapter, listView, emptyView and detailTask are shared state that the helper listener and task
 * classes read and write directly. EventBus registration lasts from onCreate to onDestroy.
 */
package com.brimelia.myhistravel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import co.brimelia.base.BaseFragment;
import co.brimelia.ui.routeplan.create.CreateRoutePlanActivity;

import com.brimelia.R;
import com.brimelia.common.BlurProcessor;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.CustomAlertDialog;
import com.brimelia.event.TravelListChangedEvent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telneza.widget.PullListView;

import de.greenrobot.event.EventBus;

public class TravelListFragment extends BaseFragment {

    Context context;

    PullListView listView;
    View emptyView;

    private View rootView;
    private ImageView coverImage;
    /**
     * Shared by every instance. The placeholder shows while loading and on failure, images are
     * cached in memory only, decoded as ALPHA_8 and drawn through BlurProcessor.
     */
    private static final DisplayImageOptions displayOptions = new DisplayImageOptions
            .Builder()
            .showImageOnLoading(R.drawable.travel_cover_placeholder)
            .showImageOnFail(R.drawable.travel_cover_placeholder)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .bitmapConfig(Bitmap.Config.ALPHA_8)
            .displayer(new BlurProcessor())
            .build();

    /**
     * Zero-based index of the page last requested, stepped back when a later page fails; page 0
     * replaces the list, higher pages append to it.
     */
    int page = 0;
    /**
     * Both list tasks recompute this as server total greater than row count. It gates load more.
     */
    boolean hasMore = true;
    /**
     * True from TravelListLoadTask.onPreExecute until that task succeeds or fails. loadPage checks
     * it before starting a later page.
     */
    boolean loading = false;
    TravelListAdapter adapter;
    /**
     * Kept on the instance, so the cache load runs on the first onCreateView only, not when the
     * view is recreated.
     */
    private boolean firstLoad = true;

    /**
     * Non-null while a detail load is in progress. ItemClickListener starts no new load until
     * TravelDetailTask clears it.
     */
    TravelDetailTask detailTask;
    private Callback adapterCallback = new FragmentDataListener(this);

    private View.OnClickListener toolbarClickListener = new ToolbarClickListener(this);
    private PullListView.OnHeaderVisiableChangeListener headerListener = new HeaderVisibilityListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    private PullListView.IXListViewListener loadMoreListener = new LoadMoreListener(this);

    public TravelListFragment() {
    }

    /**
     * Must run after rootView is inflated. It creates the adapter, so any code using adapter
     * depends on onCreateView having run.
     */
    private void initViews() {
        listView = (PullListView) rootView.findViewById(R.id.travel_swipelistview);
        coverImage = (ImageView) rootView.findViewById(R.id.travel_cover_image);
        listView.setXListViewListener(loadMoreListener);
        emptyView = rootView.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnHeaderVisiableChangeListener(headerListener);

        listView.setPullLoadEnable(true);
        adapter = new TravelListAdapter(getActivity(), adapterCallback);

        listView.setAdapter(adapter);
        rootView.findViewById(R.id.create_trip_hint_btn).setOnClickListener(toolbarClickListener);
        rootView.findViewById(R.id.create_trip_show_btn).setOnClickListener(toolbarClickListener);
        rootView.findViewById(R.id.create_trip_ggall_btn).setOnClickListener(toolbarClickListener);

    }

    /**
     * 启动新建行程页面
     */
    final void openCreatePlan() {
        com.umeng.analytics.MobclickAgent.onEvent(this.context, "tra_create_click");
        // Any non-zero value of getLeftTimes opens trip creation. Zero shows a dialog whose
        // confirm button leads to contact binding.
        if (UserApplication.getInstance().getCurrentUser().getLeftTimes() != 0) {
            Intent editintent = new Intent();
            editintent.setClass(context, CreateRoutePlanActivity.class);
            context.startActivity(editintent);
        } else {
            CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
            dialog.setMessage(getString(R.string.unable_to_create_trip));
            dialog.setPositiveButton(getString(R.string.ok),
                    new ContactBindDialogListener(this));
            dialog.setNegativeButton(getString(R.string.cancel),
                    new DismissDialogListener(this));
            dialog.show2();
        }
    }

    /**
     * Uses the first trip's image when the list has rows and that URL is non-empty. Otherwise the
     * fixed drawable URI stays, so an empty list or a trip with no image shows the default cover.
     */
    final void updateCover() {
        String imageUrl = "drawable://2130838040";
        if (adapter.getCount() > 0) {
            String temp = adapter.getImageUrl(0);
            if (!TextUtils.isEmpty(temp)) {
                imageUrl = temp;
            }
        }
        ImageLoader.getInstance().displayImage(imageUrl, coverImage, displayOptions);

    }

    @Override
    public String getPageName() {
        return "历史行程列表（fg）";
    }

    /**
     * page is assigned before any task starts, because the tasks' onPreExecute reads it to pick
     * the indicator. Page 0 always starts a replacing load. Later pages start only while hasMore
     * is true and no TravelListLoadTask is running.
     */
    public void loadPage(int pageToLoad) {

        page = pageToLoad;
        if (pageToLoad == 0) {
            new TravelListLoadTask(this).execute(pageToLoad);
        } else {
            if (hasMore && !loading) {
                new RefreshLoadTask(this).execute(pageToLoad);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 12 comes from the BrimeliaWebTeachAty button in ToolbarClickListener.
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            openCreatePlan();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so events arrive for the whole fragment
        // lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_travel_list, container, false);
        context = rootView.getContext();
        initViews();
        if (firstLoad) {
            new InitialLoadTask(this).executeOnExecutor(UserApplication.getInstance().getExecutor());
            firstLoad = false;
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * EventBus calls methods with this name on the main thread, which the list and view updates
     * need.
     */
    public void onEventMainThread(TravelListChangedEvent e) {
        loadPage(0);
    }

    /**
     * 每次显示时都会重新加载列表
     */
    @Override
    public void onResume() {
        // On the first show this runs alongside InitialLoadTask. The cached result is applied only
        // if this load has not filled the adapter yet.
        loadPage(0);
        super.onResume();
    }

}
