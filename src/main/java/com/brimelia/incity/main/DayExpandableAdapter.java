/*
 * Adapts an ItineraryDataProvider into a two-level RecyclerView list for the expandable item
 * manager, with a day header for each group and one DayView entry for each child. Counts and ids
 * are read straight from the provider. getChildItemViewType maps each DayView type to a child
 * layout type, which createChildHolder inflates and bindChildHolder fills by casting to the
 * matching holder class. On every bind, child rows get their positions and item values as view
 * tags plus freshly created listeners, because holders are recycled across items.
 */
package com.brimelia.incity.main;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimelia.R;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.brimelia.global.Day;
import com.brimelia.global.DayView;

public class DayExpandableAdapter extends InCityDetailAdapter implements View.OnClickListener {

    /**
     * Created from the first parent's context and then reused for every later group and child
     * inflation.
     */
    LayoutInflater inflater;

    public DayExpandableAdapter(RecyclerViewExpandableItemManager expManager, ItineraryDataProvider provider) {
        super(expManager, provider);
    }

    /**
     * A recycled holder would otherwise keep the swipe offsets of the row it showed before, so all
     * three amounts are zeroed on each bind.
     */
    private void resetTranslation(ExpandableViewHolder holder) {
        holder.setLeftSwipeAmount(0f);
        holder.setRightSwipeAmount(0f);
        holder.setSwipeAmount(0f);
    }

    /**
     * @description 获取组的个数
     */
    @Override
    public int getGroupCount() {
        return dataProvider.getGroupCount();
    }

    /**
     * @description 根据组的位置获取子项的个数
     */
    @Override
    public int getChildCount(int groupPosition) {
        return dataProvider.getChildCount(groupPosition);
    }

    /**
     * @description 创建Group的ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return inflateGroupHolder(parent, viewType);
    }

    /**
     * @description 绑定Child的ViewHolder
     */
    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // The cast holds because createChildHolder only returns ExpandableViewHolder or one of its
        // subclasses.
        ExpandableViewHolder expandHolder = (ExpandableViewHolder) holder;
        bindChildHolder(expandHolder, groupPosition, childPosition, viewType);
    }

    /**
     * @description 绑定Child的ViewHolder
     */
    public void bindChildHolder(ExpandableViewHolder childHolder, int groupPosition, int childPosition, int childViewType) {
        DayViewChildItem childItem = (DayViewChildItem) dataProvider.getChild(groupPosition, childPosition);
        // A NullPointerException from missing DayView data inside this block is printed, and the
        // remaining setters for that row are skipped.
        try {
            // 当前子项的类型
            int item_view_type = getChildItemViewType(groupPosition, childPosition);
            // 获取当前view的详情
            DayView view = childItem.getDayView();
            // Layout type 1 is the DayViewHolder layout in createChildHolder; this cast relies on
            // both methods using the same numbering.
            if (item_view_type == 1) {
                DayViewHolder holder = (DayViewHolder) childHolder;

                holder.titleView.setText(view.getName());
                holder.durationView.setText(DayFormatter.formatExtra(view));

                // Tags are rewritten on every bind because a recycled button would otherwise carry
                // the positions of its previous item.
                DayFormatter.setTags(holder.editButton, groupPosition, childPosition);
                holder.editButton.setTag(-3, view.getExtra());
                holder.editButton.setTag(-16, childItem.position);
                holder.editButton.setOnClickListener(new PlayTimeClickListener(this));

                resetTranslation(holder);

                DayFormatter.setTags(holder.itemView, groupPosition, childPosition);
                holder.itemView.setTag(-3, view.getExtra());
                holder.itemView.setTag(-16, childItem.position);
                holder.itemView.setTag(-15, view.getId());
                holder.itemView.setOnLongClickListener(new ItemLongClickListener(this));
                // Delete reuses the long-press handler on itemView, so it acts on the tags set on
                // itemView just above rather than on its own.
                holder.deleteButton.setOnClickListener(v -> new ItemLongClickListener(this).onLongClick(holder.itemView));

                // INVISIBLE rather than GONE keeps the view's space, so the row layout does not
                // shift when getIsOpen() is 1.
                holder.timeView.setVisibility(view.getIsOpen() == 1 ? View.INVISIBLE : View.VISIBLE);
            } else if (item_view_type == 2) {
                // Layout type 2 comes from DayView type 0; only the more button gets tags and a
                // listener, and no long-press is attached.
                PoiViewHolder holder = (PoiViewHolder) childHolder;

                holder.nameView.setText(DayFormatter.formatExtraLabel(view));

                DayFormatter.setTags(holder.moreButton, groupPosition, childPosition);
                holder.moreButton.setTag(-3, view.getExtra());
                holder.moreButton.setTag(-16, childItem.position);
                holder.moreButton.setOnClickListener(new ItemClickListener(this));

                resetTranslation(holder);
            } else if (item_view_type == 0) {
                RouteHotelViewHolder holder = (RouteHotelViewHolder) childHolder;

                resetTranslation(holder);

                holder.priceView.setText(DayFormatter.formatDuration(view));

                // Only group and child positions are tagged here, unlike the other branches, which
                // also store the extra value.
                DayFormatter.setTags(holder.priceView, groupPosition, childPosition);
                holder.priceView.setOnClickListener(new ItemAnalyticsClickListener(this));

                holder.nameView.setText(view.getName());
                holder.addressView.setText(DayFormatter.formatTime(view.getStime()));

                holder.ratingView.setVisibility(view.getIsOpen() == 1 ? View.INVISIBLE : View.VISIBLE);

                DayFormatter.setTags(holder.itemView, groupPosition, childPosition);
                holder.itemView.setOnLongClickListener(new ItemContextLongClickListener(this));
                // As in the type 1 branch, delete delegates to the long-press handler on itemView,
                // here the context variant.
                holder.deleteButton.setOnClickListener(v -> new ItemContextLongClickListener(this).onLongClick(holder.itemView));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * @description 绑定Group的ViewHolder
     */
    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int viewType) {
        // Every group uses the header layout, since getGroupItemViewType returns 0 and
        // inflateGroupHolder ignores the view type.
        HeaderViewHolder header = (HeaderViewHolder) holder;
        bindGroupHolder(header, groupPosition, viewType);
    }

    /**
     * @description 绑定Group的Holder
     */
    public void bindGroupHolder(HeaderViewHolder holder, int groupPosition, int groupViewType) {
        try {
            // 获取当前天
            Day day = ((DayGroupItem) dataProvider.getGroup(groupPosition)).getDay();

            // The container shows only for small days: a day with 2 children shows it, a day with
            // 3 hides it.
            if (dataProvider.getChildCount(groupPosition) <= 2) {
                holder.container.setVisibility(View.VISIBLE);
            } else {
                holder.container.setVisibility(View.GONE);
            }
            // 设置第几天....
            holder.titleView.setText(DayFormatter.formatDayTitle(groupPosition));
            holder.subtitleView.setText(DayFormatter.formatDayTime(day));
            holder.timeView.setText(DayFormatter.formatRest(day));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 根据当前位置获取组的id
     */
    @Override
    public long getGroupId(int position) {
        // The group id is the group's getDuration() value, so groups with equal durations share an
        // id.
        return dataProvider.getGroup(position).getDuration();
    }

    /**
     * @description 根据当前位置获取子项的id
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return dataProvider.getChild(groupPosition, childPosition).getItemId();
    }

    /**
     * @description 创建Child的ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildHolder(parent, viewType);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * @description 获取Group的Type
     */
    @Override
    public int getGroupItemViewType(int groupPosition) {
        return 0;
    }

    /**
     * @description 获取Child的Type
     */
    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        // DayView types 2 and 256 become layout 0, 8 becomes 1 and 0 becomes 2, while any other
        // value passes through unchanged; a type 5, for example, stays 5, gets the generic layout
        // and matches no branch in bindChildHolder.
        int item_type = ((DayViewChildItem) dataProvider.getChild(groupPosition, childPosition)).getDayView().getType();
        // 将DayView的类型映射为子项的布局类型
        if (item_type == 2 || item_type == 256) {
            item_type = 0;
        } else if (item_type == 8) {
            item_type = 1;
        } else if (item_type == 0) {
            item_type = 2;
        }
        return item_type;
    }

    /**
     * @description 载入组的布局
     */
    public HeaderViewHolder inflateGroupHolder(ViewGroup parent, int headerViewType) {
        // The inflater is created lazily here and in createChildHolder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // With attachToRoot false, the RecyclerView attaches the view itself, while parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.incity_edit_day_header, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * @description 创建子项的ViewHolder
     */
    public ExpandableViewHolder createChildHolder(ViewGroup parent, int childViewType) {
        View itemView = null;
        ExpandableViewHolder holder = null;

        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // Types 0, 1 and 2 must match the branches in bindChildHolder; any other type gets a plain
        // ExpandableViewHolder that is never filled.
        if (childViewType == 0) {
            itemView = inflater.inflate(R.layout.incity_edit_hotel_item, parent, false);
            holder = new RouteHotelViewHolder(itemView);
        } else if (childViewType == 1) {
            itemView = inflater.inflate(R.layout.incity_edit_view_item, parent, false);
            holder = new DayViewHolder(itemView);
        } else if (childViewType == 2) {
            itemView = inflater.inflate(R.layout.incity_edit_poi_item, parent, false);
            holder = new PoiViewHolder(itemView);
        } else {
            itemView = inflater.inflate(R.layout.incity_edit_other_item, parent, false);
            holder = new ExpandableViewHolder(itemView);
        }

        return holder;
    }

}
