/*
 * Lists play-time intensities, always appends a custom entry last, and keeps exactly one entry
 * selected. selectedIndex and each item's isSelected flag change together, in the constructor and
 * in selectIndex; selectIndex also notifies the changed rows and calls the
 * IntensitySelectionCallback. setCustomDur stores a length that getItem copies onto items so that
 * the custom row can display it.
 */
package com.brimelia.incity.main.dialog;

import com.brimelia.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.brimelia.api.response.PoiPlayTimeRes.PlayTimeIntensity;
import co.brimelia.common.widget.OnItemClickListener;

import com.brimelia.common.application.UserApplication;

import java.util.ArrayList;
import java.util.List;

public class IntensityAdapter extends RecyclerView.Adapter {
    public IntensitySelectionCallback listener;
    private LayoutInflater inflater;
    /**
     * -1 means no custom length has been chosen yet; IntensityViewHolder then shows no duration
     * for the custom row.
     */
    private int customDur = -1;
    List<PlayTimeIntensity> intensities = new ArrayList<>();
    int selectedIndex = -1;
    private OnItemClickListener clickListener = new IntensityClickListener(IntensityAdapter.this);

    private LayoutInflater inflaterFor(ViewGroup parent) {
        if (inflater == null) {
            inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return inflater;
    }

    public IntensityAdapter(List<PlayTimeIntensity> intensityList, int selectedDur) {
        if (intensityList != null) {
            intensities.addAll(intensityList);
        }

        PlayTimeIntensity customIntensity = new PlayTimeIntensity();
        // dur -1 marks the custom entry. It is compared against selectedDur, so a selectedDur of
        // -1 selects the custom entry directly.
        customIntensity.dur = -1;
        customIntensity.name = UserApplication.getInstance().getString(R.string.intensity_custom);
        intensities.add(customIntensity);

        // Only the first item that is pre-flagged or whose dur equals selectedDur is selected, and
        // later matches are cleared. For example, durs 3600 and 7200 with a selectedDur of 7200
        // select index 1.
        for (int i = 0; i < getItemCount(); ++i) {
            PlayTimeIntensity intensity = intensities.get(i);
            if ((intensity.isSelected || intensity.dur == selectedDur) && selectedIndex == -1) {
                intensity.isSelected = true;
                selectedIndex = i;
            } else {
                intensity.isSelected = false;
            }
        }

        if (intensities.size() > 0) {
            // The list is never empty here because the custom entry was just added, so this flags
            // the custom entry as last.
            intensities.get(intensities.size() - 1).isLast = true;
        }

        // With no match, for example a selectedDur of 5400 against 3600 and 7200, the custom entry
        // at index 2 is selected.
        if (selectedIndex == -1) {
            selectedIndex = getItemCount() - 1;
            customIntensity.isSelected = true;
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public IntensityViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new IntensityViewHolder(inflaterFor(parent).inflate(R.layout.poi_intensity_item, parent, false));
    }

    public void setCustomDur(int dur) {
        customDur = dur;
        notifyDataSetChanged();
    }

    public void bindViewHolder(IntensityViewHolder holder, int position) {
        holder.bind((Object) getItem(position));
        holder.setOnItemClickListener(clickListener);
    }

    public void setListener(IntensitySelectionCallback listener) {
        this.listener = listener;
    }

    public PlayTimeIntensity getSelected() {
        return intensities.get(selectedIndex);
    }

    public void selectIndex(int index) {
        // Reselecting the current row does nothing and does not call the listener.
        if (selectedIndex != index) {
            int oldIndex = selectedIndex;
            selectedIndex = index;
            intensities.get(selectedIndex).isSelected = true;
            if (oldIndex != -1) {
                intensities.get(oldIndex).isSelected = false;
                notifyItemChanged(oldIndex);
            }
            notifyItemChanged(selectedIndex);

            if (listener != null) {
                listener.onPositionSelected(selectedIndex);
            }
        }
    }

    public PlayTimeIntensity getItem(int index) {
        PlayTimeIntensity intensity = intensities.get(index);
        // Each item that is read gets the latest custom length, whether or not it is the custom
        // entry.
        intensity.customDur = customDur;
        return intensity;
    }

    public boolean isCustomSelected() {
        return selectedIndex == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return intensities == null ? 0 : intensities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((IntensityViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }
}
