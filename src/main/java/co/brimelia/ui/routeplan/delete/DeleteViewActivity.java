/*
 * Lists the sights of a route whose planned time runs over and lets the user mark sights for
 * removal until the overrun is covered, then submits a replan request. start packs the city name,
 * overrun, JSON-encoded sight list, route index and failure flag into one extras bundle. onCreate
 * unpacks them in readExtras before initViews builds the list and the time panel. Per-position
 * removal marks live in deletedFlags, and their duration total lives in removedDuration, which is
 * adjusted through addRemovedDuration and reduceRemovedDuration. refreshTimeViews turns that total
 * into the overrun/surplus display and the save button state. Saving splits the selectable sights
 * into kept and removed id lists for submitReplan.
 */
package co.brimelia.ui.routeplan.delete;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.api.ApiManager;
import co.brimelia.base.BaseActivity;
import co.brimelia.common.image.RoundedCornersTransformation;
import co.brimelia.ui.base.TitleBarHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.incity.bean.reqbean.ReqS101;
import com.brimelia.incity.bean.resbean.ResDeletedViewsBean;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.util.RequestFactory;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.uitls.TimeSpan;
import com.brimelia.uitls.TimeUtil;
import com.brimelia.uitls.TimeUtils;
import com.brimelia.widget.NumberSwicher;

import java.util.ArrayList;

public class DeleteViewActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The context must be an Activity, because it is cast to start this screen for a result with
     * request code 110. The sight list travels as a JSON string that readExtras parses back. The
     * currently received plan is stored in TripHolder.session before launch.
     */
    public static final void start(Context context, String cname, int ovt, ArrayList<ResDeletedViewsBean> data, int ridx, boolean isOptFail) {
        Intent intent = new Intent(context, DeleteViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cname", cname);
        bundle.putInt("overtime", ovt);
        bundle.putString("res_deleted_views_bean", JsonUtil.toJson(data));
        bundle.putInt("ridx", ridx);
        bundle.putBoolean("isOptFail", isOptFail);

        intent.putExtra("deleteViewData", bundle);
        TripHolder.session = TravelPlanManager.getInstance().getReceivedPlan();
        ((Activity) context).startActivityForResult(intent, 110);
    }

    private TextView surplusHourDesc, surplusMinuteDesc,overtimeHourDesc,overtimeMinuteDesc,deleteTitle;

    private TextView saveButton;
    private RecyclerView recyclerView;
    private NumberSwicher overtimeHour;
    private NumberSwicher overtimeMinute;

    private NumberSwicher surplusHour;
    private NumberSwicher surplusMinute;


    /**
     * Amount the route exceeds its budget. refreshTimeViews subtracts removedDuration from it, so
     * a positive difference means the route is still over.
     */
    private int overtime;
    private String cityName;
    /**
     * Keyed by list position, with true meaning the sight at that position is marked for removal.
     * Absent keys are read with a false default.
     */
    SparseArray<Boolean> deletedFlags = new SparseArray<>();
    private int removedDuration;
    /**
     * Stays -1 when the extra is absent, and submitReplan rejects that value.
     */
    private int routeIndex;
    private boolean optFail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_view);
        // Extras must be read before initViews, which uses optFail for the title and overtime for
        // the first time display.
        readExtras();
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applies the enter transition each time the activity starts.
        overridePendingTransition(R.anim.scale_fade_enter, R.anim.scale_fade_static);
    }

    private void readExtras() {
        Bundle bundle = getIntent().getBundleExtra("deleteViewData");
        // Without the bundle the activity finishes, and the fields keep their defaults.
        if (bundle == null) {
            finish();
            return;
        } else {
            overtime = bundle.getInt("overtime");
            cityName = bundle.getString("cname");
            // Turns the JSON string written by start back into the list of beans.
            deletedViews = (ArrayList<ResDeletedViewsBean>) JsonUtil.parseList(bundle.getString("res_deleted_views_bean"), ResDeletedViewsBean.class);
            routeIndex = bundle.getInt("ridx", -1);
            optFail = bundle.getBoolean("isOptFail", false);
        }
    }

    private void initViews() {
        TitleBarHolder holder = new TitleBarHolder(findViewById(R.id.layout_title_bar));
        holder.titleText.setText(getString(R.string.incity_delete_view_title));
        holder.subtitleText.setText("");
        holder.imageView.setImageResource(R.drawable.btn_titleclose);

        recyclerView = (RecyclerView) findViewById(R.id.poi_list_rv);
        saveButton = (TextView) findViewById(R.id.save_and_replan1_bt);

        overtimeHour = (NumberSwicher) findViewById(R.id.overstrp_hour_tv);
        overtimeMinute = (NumberSwicher) findViewById(R.id.overstrp_min_tv);

        surplusHour = (NumberSwicher) findViewById(R.id.surplus_hour_tv);
        surplusMinute = (NumberSwicher) findViewById(R.id.surplus_min_tv);

        overtimeHourDesc = (TextView) findViewById(R.id.tv_overstep_hour_desc);
        overtimeMinuteDesc = (TextView) findViewById(R.id.tv_overstep_min_desc);

        surplusHourDesc = (TextView) findViewById(R.id.tv_surplus_hour_desc);
        surplusMinuteDesc = (TextView) findViewById(R.id.tv_surplus_min_desc);

        deleteTitle = (TextView) findViewById(R.id.tv_delete_title);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeleteViewAdapter(this);
        recyclerView.setAdapter(adapter);

        saveButton.setOnClickListener(this);
        holder.imageView.setOnClickListener(this);


        // optFail picks the alternate title text.
        if (!optFail) {
            deleteTitle.setText(getString(R.string.please_delete_view_title));
        } else {
            deleteTitle.setText(getString(R.string.please_delete_view_title_opt_fail));
        }

        // removedDuration is still 0 here, so the panel first shows the full overtime, and save is
        // disabled whenever overtime is positive.
        refreshTimeViews();
    }

    @Override
    public String getPageName() {
        return "删除景点页";
    }


    /**
     * Only changes the total. The display follows only after refreshTimeViews is called.
     */
    public void reduceRemovedDuration(int dur) {
        removedDuration -= dur;
    }

    public void addRemovedDuration(int dur) {
        removedDuration += dur;
    }

    /**
     * Example with overtime 120: removedDuration 90 gives deltaDur 30 > 0, so the overrun shows
     * 30, the surplus shows 0 and save is disabled. removedDuration 150 gives -30, so the surplus
     * shows 30, the overrun shows 0 and save is enabled. An exact match (0) takes the surplus
     * branch, so both show zero and save is enabled.
     */
    final void refreshTimeViews() {
        int deltaDur = overtime - removedDuration;
        TimeSpan surplus, out;

        // Each switcher is reset before new numbers are set, and both panels are always written,
        // one of them with zeros.
        overtimeHour.reset();
        overtimeMinute.reset();
        surplusHour.reset();
        surplusMinute.reset();

        if (deltaDur > 0) {
            //out of time
            out = TimeUtils.toTimeSpan(deltaDur);
            surplus = TimeUtils.toTimeSpan(0);
            saveButton.setEnabled(false);

            // While over budget, the overrun fields get the highlight colour and the surplus
            // fields the neutral one; the else branch swaps these roles.
            overtimeHour.setTextColor(ContextCompat.getColor(this, R.color.font_ff9c01));
            overtimeMinute.setTextColor(ContextCompat.getColor(this, R.color.font_ff9c01));
            overtimeHourDesc.setTextColor(ContextCompat.getColor(this, R.color.font_ff9c01));
            overtimeMinuteDesc.setTextColor(ContextCompat.getColor(this, R.color.font_ff9c01));


            surplusHour.setTextColor(ContextCompat.getColor(this, R.color.font_41444E));
            surplusMinute.setTextColor(ContextCompat.getColor(this, R.color.font_41444E));
            surplusHourDesc.setTextColor(ContextCompat.getColor(this, R.color.font_41444E));
            surplusMinuteDesc.setTextColor(ContextCompat.getColor(this, R.color.font_41444E));

        } else {
            //surplus left
            deltaDur = Math.abs(deltaDur);
            out = TimeUtils.toTimeSpan(0);
            surplus = TimeUtils.toTimeSpan(deltaDur);

            overtimeHour.setTextColor(ContextCompat.getColor(this, R.color.font_41444E));
            overtimeMinute.setTextColor(ContextCompat.getColor(this, R.color.font_41444E));
            overtimeHourDesc.setTextColor(ContextCompat.getColor(this, R.color.font_41444E));
            overtimeMinuteDesc.setTextColor(ContextCompat.getColor(this, R.color.font_41444E));


            surplusHour.setTextColor(ContextCompat.getColor(this, R.color.font_1fb71b));
            surplusMinute.setTextColor(ContextCompat.getColor(this, R.color.font_1fb71b));
            surplusHourDesc.setTextColor(ContextCompat.getColor(this, R.color.font_1fb71b));
            surplusMinuteDesc.setTextColor(ContextCompat.getColor(this, R.color.font_1fb71b));

            saveButton.setEnabled(true);
        }

        overtimeHour.setNumber((int) out.hours);
        overtimeMinute.setNumber((int) out.minutes);
        surplusHour.setNumber((int) surplus.hours);
        surplusMinute.setNumber((int) surplus.minutes);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_and_replan1_bt:

                // dispose collects the ids of sights to keep, and trash collects the ids marked
                // for removal.
                ArrayList<String> trash = new ArrayList<>();
                ArrayList<String> dispose = new ArrayList<>();
                for (int i = 0; i < deletedViews.size(); i++) {
                    ResDeletedViewsBean bean = deletedViews.get(i);
                    // Sights with tag 1 are shown as not available and go into neither list.
                    if (bean.getTag() == 0) {
                        // The index matches the adapter position that the list buttons are tagged
                        // with, so it lines up with the deletedFlags keys.
                        if (!deletedFlags.get(i, false)) {
                            dispose.add(bean.getId());
                        } else {
                            trash.add(bean.getId());
                        }
                    }
                }

                submitReplan(trash, dispose, routeIndex);

                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }


    public void submitReplan(final ArrayList<String> trash, final ArrayList<String> dispose, int ridx) {

        final String[] msgList = new String[]{getString(R.string.incity_trip_plan_anim_1), getString(R.string
                .incity_trip_plan_anim_2), getString(R.string.incity_trip_plan_anim_3)};

        // Throws when the route index was missing from the extras, before any request is built.
        if (ridx == -1) {
            throw new IllegalArgumentException("没有ridx怎么玩");
        }

        // Restores the session from the plan manager when it has been cleared since start stored
        // it.
        if (TripHolder.session == null) {
            TripHolder.session = TravelPlanManager.getInstance().getReceivedPlan();
        }
        // 请求只包含保留的景点，删除的景点交给回调处理
        ReqS101 reqS101 = RequestFactory.buildSelectPoisRequest(dispose, ridx);
        // The request runs asynchronously. The removed ids and the route index go only to the
        // callback, not into the request.
        ApiManager.getClient().newRequest(reqS101).enqueue(String.class, new ReplanCallback(this, trash, ridx));
    }

    DeleteViewAdapter adapter;
    ArrayList<ResDeletedViewsBean> deletedViews;

    private class PoiViewHolder extends RecyclerView.ViewHolder {

        TextView layerTopText;
        ImageView deleteButton;
        ImageView image;
        TextView nameText;
        TextView playTimeText;
        ImageView undoButton;

        public PoiViewHolder(View itemView) {
            super(itemView);
            layerTopText = (TextView) itemView.findViewById(R.id.tv_layer_top);
            image = (ImageView) itemView.findViewById(R.id.img);
            deleteButton = (ImageView) itemView.findViewById(R.id.delete_item_imgbt);
            undoButton = (ImageView) itemView.findViewById(R.id.undo_delete_imgbt);
            nameText = (TextView) itemView.findViewById(R.id.poim_name_tv);
            playTimeText = (TextView) itemView.findViewById(R.id.poim_play_time_tv);
        }
    }


    /**
     * Binds deletedViews by position. Its click listeners get the adapter, while the buttons carry
     * the position as their tag.
     */
    class DeleteViewAdapter extends RecyclerView.Adapter {

        private Context context;

        public DeleteViewAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but not attached, as RecyclerView
            // requires.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.incity_detail_edit_delete_view_and_save_dialog_item, parent, false);
            return new PoiViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewsHolder, final int position) {
            ResDeletedViewsBean data = deletedViews.get(position);
            PoiViewHolder holder = (PoiViewHolder) viewsHolder;
            holder.nameText.setText(data.getName());
            // The grey colours are set on every bind because holders are recycled. Only the
            // selectable, unmarked branch replaces them with darker ones.
            holder.nameText.setTextColor(getResources().getColor(R.color.font_bfc4d3));

            holder.playTimeText.setText(getString(R.string.view_play_string) + ": " + TimeUtil.formatSeconds(data
                    .getDur()));
            holder.playTimeText.setTextColor(getResources().getColor(R.color.font_bfc4d3));

            // Loads through the application context with a centre crop plus a rounded-corners
            // transformation of radius 0.
            Glide.with(UserApplication.getInstance())
                    .load(data.getImg())
                    .transform(new BitmapTransformation[]{
                            new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),
                            new RoundedCornersTransformation(context, 0)
                    })
                    .into(holder.image);

            // Each branch sets the visibility of the delete button, the undo button and the
            // overlay, so no state from a recycled holder carries over.
            if (data.getTag() == 1) {
                holder.itemView.setEnabled(false);
                holder.deleteButton.setVisibility(View.GONE);
                holder.undoButton.setVisibility(View.GONE);
                holder.layerTopText.setText(getString(R.string.delete_view_not_available));
                holder.layerTopText.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setEnabled(true);
                holder.layerTopText.setVisibility(View.GONE);
                // A marked sight shows the undo button and the deleted overlay, and it keeps the
                // grey text.
                if (deletedFlags.get(position, false)) {
                    holder.undoButton.setVisibility(View.VISIBLE);
                    holder.deleteButton.setVisibility(View.GONE);
                    holder.layerTopText.setText(getString(R.string.delete_view_deleted));
                    holder.layerTopText.setVisibility(View.VISIBLE);
                    // The undo listener reads this position tag back to know which sight to
                    // restore.
                    holder.undoButton.setTag(position);
                    holder.undoButton.setOnClickListener(new UndoDeleteClickListener(this));
                } else {

                    holder.nameText.setTextColor(getResources().getColor(R.color.font_41444E));
                    holder.playTimeText.setTextColor(getResources().getColor(R.color.font_8d919c));
                    holder.undoButton.setVisibility(View.GONE);
                    holder.deleteButton.setVisibility(View.VISIBLE);
                    holder.layerTopText.setVisibility(View.GONE);
                    // The delete listener reads this position tag back to know which sight to
                    // mark.
                    holder.deleteButton.setTag(position);
                    holder.deleteButton.setOnClickListener(new DeleteClickListener(this));
                }
            }

        }

        @Override
        public int getItemCount() {
            // The row count equals the length of the parsed sight list, including sights that are
            // not available.
            return deletedViews.size();
        }
    }

}
