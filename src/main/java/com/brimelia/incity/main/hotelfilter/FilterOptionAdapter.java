/*
 * Adapter for one tab of the hotel filter popup, showing a label and a checkbox per option and
 * keeping the choice in selected. That array is shared with OptionCheckedListener, which edits it
 * on each toggle, and with ConfirmClickListener, which reads it on confirm. groupType picks the
 * key scheme: for 0 and 1 the keys are row positions and only chosen rows are stored, while for 2
 * every service code from svcIds is stored with true or false. Key 0 set to true means the
 * no-limit row is chosen.
 */
package com.brimelia.incity.main.hotelfilter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimelia.R;

import java.util.ArrayList;
import java.util.List;

class FilterOptionAdapter extends RecyclerView.Adapter {
    final HotelFilterPopup owner;

    private ArrayList<String> labels;

    /**
     * Filled from the popup's current filter by the constructor; reset() puts key 0 back to true.
     */
    SparseBooleanArray selected;//key为选中的index。对于酒店筛选来说，全不勾选的选中项为0
    int[] svcIds;

    int groupType;

    boolean suppressListener = false;



    public FilterOptionAdapter(HotelFilterPopup owner, String[] labels, int groupType,int[] svcIds) {
        super();
        this.owner = owner;
        this.svcIds = svcIds;
        // With no labels, labels and selected stay null and groupType keeps 0, so getItemCount()
        // returns 0.
        if (labels == null || labels.length == 0) return;
        if (this.labels == null) this.labels = new ArrayList<>(labels.length);
        else this.labels.clear();
        this.groupType = groupType;
        for (String label : labels) {
            this.labels.add(label);
        }
        selected = new SparseBooleanArray(labels.length);

        //恢复
        if (groupType == 0) {
            // The recommendation list holds Integer row indexes that become keys directly, so
            // [1,2] gives {1:true,2:true}.
            List<Integer> init = owner.filter.getBrimeliaRec();
            if (init == null || init.size() == 0) {
                selected.put(0, true);
                // Returns with only the no-limit key and skips the updateTickVisibility call at
                // the end, so the tick keeps the visibility the layout gave it.
                return;
            } else {
                for (int i = 0; i < init.size(); i++) {
                    Integer integer = init.get(i);
                    selected.put(integer, true);
                }
            }
        } else if (groupType == 1 || groupType == 2) {
            if (groupType == 1) {
                List<String> init = owner.filter.getBrand();
                if (init == null || init.size() == 0) {
                    selected.put(0, true);
                    return;
                } else {
                    for (int i = 0; i < init.size(); i++) {
                        Integer integer = Integer.valueOf(init.get(i));
                        selected.put(integer, true);
                    }
                }
            } else if (groupType == 2) {
                {
                    // Stores every service code so that keyAt(position) lines up with rows. With
                    // no saved services only code 0 is true; otherwise the codes listed in the
                    // filter as strings are true, and 0 is true only if it is listed.
                    for (int i = 0; i < svcIds.length; i++) {
                        Integer integer = svcIds[i];
                        if (owner.filter.getSvc() == null || owner.filter.getSvc().size() <= 0) {
                            if (integer == 0) {
                                selected.put(integer, true);
                            } else {
                                selected.put(integer, false);
                            }
                        } else {
                            if (owner.filter.getSvc().contains("" + integer)) {
                                selected.put(integer, true);
                            } else {
                                selected.put(integer, false);
                            }
                        }
                    }
                }
            }
        }
        owner.updateTickVisibility(selected, groupType);
    }

    /**
     * Restores the no-limit key if the array has been emptied, then rebinds every row.
     */
    private void refresh(){
        //为空，填充不限
        if(selected.size()==0)selected.put(0,true);//选中不限
        notifyDataSetChanged();
    }

    public SparseBooleanArray getSelected() {
        return selected;
    }

    //是否只选中了给定的index
    public boolean isOnlySelected(int remainIndex) {
        // Returns true when no key other than remainIndex maps to true; for example {3:true} with
        // 3 gives true, and {3:true,5:true} gives false.
        boolean only = true;
        for (int i = 0; i < selected.size(); i++) {
            int key = selected.keyAt(i);
            if (remainIndex != key) {
                if (selected.get(key)) {
                    only = false;
                    break;
                }
            }
        }
        return only;
    }

    /**
     * Puts the choice back to no-limit in the same shape the constructor builds and updates this
     * tab's tick. Rows are rebound only if this adapter is on screen; the others are bound when
     * FilterCheckedChangeListener installs them.
     */
    public void reset(){
            selected.clear();
            if(groupType==2){
                for (int i1 = 0; i1 < svcIds.length; i1++) {
                    Integer integer = svcIds[i1];
                    if(integer==0) selected.put(integer,true);
                    else selected.put(integer,false);
                }
            }else{
                selected.put(0,true);//选中不限
            }
            owner.updateTickVisibility(selected,groupType);
            if(owner.recycler.getAdapter() == this){
                refresh();
            }

    }

    public boolean isOnlySelectedKey(int remainKey){
        // Like isOnlySelected, but it skips the entry at array position remainKey instead of the
        // matching key. The service group passes a row position, which equals the array position
        // because every code is stored in ascending order.
        boolean only = true;
        for (int i = 0; i < selected.size(); i++) {
            if (remainKey != i) {
                int key = selected.keyAt(i);
                if (selected.get(key)) {
                    only = false;
                    break;
                }
            }
        }
        return only;
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OptionViewHolder optionHolder = (OptionViewHolder) holder;
        optionHolder.label.setText(labels.get(position));

        boolean checked = false;
        if(groupType == 2){
            // Service keys are codes, not positions, so the row reads the key at its array
            // position; this relies on svcIds being ascending and all present.
            int keyAt = selected.keyAt(position);
             checked =
                    selected.get(keyAt);
        }else {
             checked =
                    selected.get(position, false);
        }
        // Detaches the listener left from a recycled row first, so setting the bound state fires
        // no change for the old row.
        optionHolder.checkBox.setOnCheckedChangeListener(null);
        optionHolder.checkBox.setChecked(checked);
        // OptionCheckedListener reads back the position tag and the label stored under key -1.
        optionHolder.checkBox.setTag(position);
        optionHolder.checkBox.setTag(-1, optionHolder.label);
        optionHolder.checkBox.setOnCheckedChangeListener(new OptionCheckedListener(this));
        optionHolder.label.setTextColor(checked ? 0xFF486CDC : 0xFF41444E);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_filter_option, parent, false);
        return new OptionViewHolder(owner, v);
    }
}
