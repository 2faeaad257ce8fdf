/*
 * Swipeable list adapter for the trip history, backed by its own list of TravelList rows. Rows are
 * inflated as SwipeLayouts that pull out from the right. Each row's action container carries its
 * position, so ItemActionClickListener can remove an example trip or ask for delete confirmation.
 * Confirmed deletes run DeleteTravelTask, whose result calls removeItem or closeItem; removeItem
 * saves the remaining rows to the cache and then notifies the Callback. Data arrives through
 * setData (replace) or appendData (append), and both refresh the list.
 */
package com.brimelia.myhistravel.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.CustomAlertDialog;
import com.brimelia.travel.entity.TravelList;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TravelListAdapter extends BaseSwipeAdapter {

    /**
     * Random id regenerated on each notifyDataSetChanged and printed when rows are bound, so log
     * lines can be matched to a notify pass.
     */
    private String uuid;

    /**
     * One listener instance is shared by all rows; it reads the row position from the clicked
     * view's tag.
     */
    private View.OnClickListener itemClickListener = new ItemActionClickListener(this);
    Activity activity;
    /**
     * Owned list. setData and appendData copy the given elements into it rather than keeping the
     * caller's list.
     */
    private final List<TravelList> travelLists;
    private Callback callback;

    public TravelListAdapter(Activity activity, Callback callback) {
        super();
        this.activity = activity;
        this.callback = callback;
        this.travelLists = new ArrayList<TravelList>();
    }


    /**
     * Both buttons share one DeleteConfirmListener, which uses the button value to decide whether
     * to delete or to close the row.
     */
    final void confirmDelete(final int position) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(
                activity).setMessage("行程删除后不可恢复，确定要删除吗？");
        alertDialog.setCancelable2(true);
        DialogInterface.OnClickListener listener = new DeleteConfirmListener(this, position);
        alertDialog.setPositiveButton("确定", listener);
        alertDialog.setNegativeButton("取消", listener);
        alertDialog.show2();
    }


    /**
     * The position is stored on the task so its callbacks remove or close the same row, and the
     * trip id is passed as the execute argument. position must be valid, since getItemAt returns
     * null otherwise.
     */
    final void deleteTravel(int position) {
        DeleteTravelTask deleteTask = new DeleteTravelTask(this);
        deleteTask.setIndex(position);
        deleteTask.executeOnExecutor(UserApplication.getInstance().getExecutor(), getItemAt(position).getId());
    }


    @Override
    public View generateView(int position, ViewGroup parent) {
        SwipeLayout contentView = (SwipeLayout) LayoutInflater.from(activity).inflate(
                R.layout.item_travel_list, parent, false);
        contentView.setShowMode(SwipeLayout.ShowMode.PullOut);
        contentView.setDragEdge(SwipeLayout.DragEdge.Right);

        TravelListItemHolder holder = new TravelListItemHolder(contentView);
        holder.container.setOnClickListener(itemClickListener);
        contentView.setTag(holder);
        return contentView;
    }

    @Override
    public void fillValues(int position, View swipeView) {
        TravelListItemHolder holder = (TravelListItemHolder) swipeView.getTag();
        holder.bind(getItemAt(position), position, activity);
        // Read back by ItemActionClickListener. It is set on every bind because a view made by
        // generateView can be filled for different positions.
        holder.container.setTag(position);
        System.out.println("get View p:" + position + " uuid:" + uuid);
    }

    public void setData(List<TravelList> data) {
        travelLists.clear();
        if (data != null) {
            for (TravelList travelList : data) {
                travelLists.add(travelList);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.card_layout;
    }

    /**
     * Copies the current rows into a new list before scheduling the save. Later changes to this
     * adapter's list therefore do not alter the list handed over.
     */
    public void saveToCache() {
        List<TravelList> travelCardLists = new ArrayList<TravelList>();
        for (TravelList travelList : travelLists) {
            travelCardLists.add(travelList);
        }
        UserApplication.getInstance().scheduleTravelSave(travelCardLists);
    }

    public void appendData(List<TravelList> resedList) {
        if (resedList != null) {
            for (TravelList travelList : resedList) {
                travelLists.add(travelList);
            }
        }
        this.notifyDataSetChanged();

    }

    /**
     * Returns "" when the position is out of range or the trip has no summary. Otherwise it
     * returns whatever the summary's getImg returns.
     */
    public String getImageUrl(int position) {
        String url = "";
        TravelList travelList = getItemAt(position);
        if (travelList != null && travelList.getSummary() != null){
            url = travelList.getSummary().getImg();
        }
        return url;
    }

    public void removeItem(int position) {
        // The row is closed while position still refers to it, before the removal shifts later
        // rows down by one.
        closeItem(position);
        travelLists.remove(position);
        saveToCache();
        notifyDataSetChanged();
        // Runs after the change is shown, letting the fragment update its empty view and cover,
        // and reload if no rows remain.
        callback.onComplete();
    }

    public TravelList getItemAt(int position) {
        // Out-of-range positions, including -1, return null instead of throwing.
        return position >= 0 && position < getCount()? travelLists.get(position): null;
    }

    @Override
    public int getCount() {
        return travelLists.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows are removed.
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        uuid= UUID.randomUUID().toString();
        System.out.println("notify start :" + uuid);
        super.notifyDataSetChanged();
        System.out.println("notify end :" + uuid);
    }
}
