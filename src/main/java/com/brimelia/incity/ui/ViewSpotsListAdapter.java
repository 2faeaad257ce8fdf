/*
 * Binds each sight in a shared list to a row that shows its image, names, tags, ratings and a pick
 * checkbox. getView reuses rows through a ViewHolder kept in the view tag and fills them with
 * ViewHolder.setData. It also attaches two click handlers each time a row is bound: a tap on the
 * row opens ViewDetailActivity for a result, passing the row position as the request code. A tap
 * on the select area flips the item's checked flag and adds the item to the host activity's
 * selection or removes it from there.
 */
package com.brimelia.incity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.config.ImageDisplayConfig;
import com.brimelia.incity.entity.Info;
import com.brimelia.incity.entity.InfoDetailQuery;
import com.brimelia.user.util.DateFormatUtil;
import com.brimelia.widget.RoundCornerImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 景点适配器类
 */
public class ViewSpotsListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Reassigned on every getView call, so it refers to the holder of the row bound most recently.
     */
    ViewHolder holder = null;                 // 视图保存类
    private ArrayList<Info> views;           // 景点的引用
    Context context;
    CityInfoListActivity activity;
    /**
     * Rebuilt on each tap that opens a detail screen.
     */
    InfoDetailQuery infoDetailQuery;

    public ViewSpotsListAdapter(Context context, ArrayList<Info> views, CityInfoListActivity activity) {
        this.inflater = LayoutInflater.from(context);
        this.views = views;
        this.context = context;
        this.activity = activity;
    }

    public void setData(ArrayList<Info> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return views == null ? 0 : views.size();
    }

    public ArrayList<Info> getInfos() {
        return views;
    }

    @Override
    public Info getItem(int position) {
        return views.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_view_screening, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // setData writes the date only for items that are checked and locked, so a reused row
            // is cleared first to keep another sight's date from showing.
            holder.viewDate.setText("");
        }
        Info itemInfo = getItem(position);
        holder.setData(itemInfo);
        // Handlers are attached again on every bind, and each one captures the current position,
        // so it acts on the item now shown in that row.
        holder.viewDetailLayout.setOnClickListener(new View.OnClickListener() {    //打开景点详情界面
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "tra_city_act_view_click");
                infoDetailQuery = new InfoDetailQuery();
                infoDetailQuery.setId(views.get(position).getId());
                infoDetailQuery.setDate(views.get(position).getDate());
                // The detail query is flagged only when the sight is already picked.
                if (views.get(position).getChecked()) {
                    infoDetailQuery.setCheckInfo(true);
                }
                Intent intent = new Intent();
                intent.setClass(context, ViewDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("infoDetailQuery", infoDetailQuery);
                intent.putExtras(bundle);
                // The position is passed as the request code, so the result can be tied back to
                // this row.
                activity.startActivityForResult(intent, position);
            }
        });
        holder.viewSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is found from the clicked view's parent instead of the holder
                // field, because that field may belong to a different row.
                CheckBox viewSelect = (CheckBox) ((View) v.getParent()).findViewById(R.id.view_select);
                // The checkbox, the item's flag and the activity's selection are all changed
                // together so that they stay in step.
                if (views.get(position).getChecked()) {
                    MobclickAgent.onEvent(context, "tra_city_act_view_del");
                    viewSelect.setChecked(false);
                    views.get(position).setChecked(false);
                    activity.removeViewActiviti(views.get(position));
                } else {
                    MobclickAgent.onEvent(context, "tra_city_act_view_add");
                    viewSelect.setChecked(true);
                    views.get(position).setChecked(true);
                    activity.addViewActiviti(views.get(position));
                }
            }
        });

        return convertView;
    }


    private static class ViewHolder {
        private DisplayImageOptions options = ImageDisplayConfig.VIEW_FOR_ADD_LIST;
        View viewDetailLayout;
        RoundCornerImageView viewHead;
        TextView viewName;
        TextView viewTags;
        TextView viewGoodComment;
        TextView viewRecommend;
        TextView viewDate;
        TextView viewLname;
        CheckBox viewSelect;
        View viewSelectLayout;

        public ViewHolder(View itemView) {

            // The whole row serves as the tap target that opens the detail screen.
            viewDetailLayout = itemView;
            viewHead = (RoundCornerImageView) itemView.findViewById(R.id.view_head);
            viewName = (TextView) itemView.findViewById(R.id.view_name);
            viewLname = (TextView) itemView.findViewById(R.id.view_lname);
            viewTags = (TextView) itemView.findViewById(R.id.view_tags);
            viewGoodComment = (TextView) itemView.findViewById(R.id.view_good_comment);
            viewRecommend = (TextView) itemView.findViewById(R.id.view_recommend);
            viewDate = (TextView) itemView.findViewById(R.id.view_selected_date);
            viewSelect = (CheckBox) itemView.findViewById(R.id.view_select);
            viewSelectLayout = itemView.findViewById(R.id.view_select_layout);
        }

        public void setData(Info info) {
            viewName.setText(info.getName());
            viewLname.setText(info.getLname());
            viewTags.setText(info.getTag());
            viewGoodComment.setText(info.getRec_percent());
            viewRecommend.setText(info.getRec_num() + "人推荐");
            ImageLoader.getInstance().displayImage(info.getUrl(), viewHead, options);

            viewSelect.setChecked(info.getChecked());
            // The checkbox and its surrounding area are locked together, so a sight picked for
            // another day cannot be toggled.
            viewSelect.setEnabled(info.getEnable());
            viewSelectLayout.setEnabled(info.getEnable());
            // The date line appears only for checked, locked items; characters 5 to 9 give the
            // month and day when the formatted date reads as yyyy-MM-dd, and the dash between them
            // is replaced with 月 before 日 is added.
            if (viewSelect.isChecked() && !viewSelect.isEnabled()) {
                String dateString = DateFormatUtil.formatDate(info.getSelected_date());
                dateString = dateString.substring(5, 10);
                viewDate.setText("已安排在" + dateString.replace("-", "月") + "日");
                viewDate.setVisibility(View.VISIBLE);
            }
        }
    }


}
