/*
 * Lists the dialog's pois, each row with a name, a rounded image and a checkbox.
 * ItemCheckedListener keeps each checkbox's state in the dialog's selectedMap, keyed by position.
 */
package com.brimelia.incity.main.dialog;

import com.brimelia.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.brimelia.incity.bean.resbean.poi.PoiView;

import co.brimelia.common.image.RoundedCornersTransformation;

class ViewIntelAdapter extends RecyclerView.Adapter {

    final ViewIntelCompleteDlg dialog;

    ViewIntelAdapter(ViewIntelCompleteDlg dialog) {
        this.dialog = dialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new PoiSelectViewHolder(dialog, LayoutInflater.from(parent.getContext()).inflate(R.layout.select_viewitem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PoiView poi = dialog.pois.get(position).getPoi();
        PoiSelectViewHolder poiHolder = (PoiSelectViewHolder) holder;
        poiHolder.titleView.setText(poi.getName());
        Glide.with(dialog.getContext()).load(poi.getImg()).transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(dialog.getContext()), new RoundedCornersTransformation(dialog.getContext(), 4)}).into(poiHolder.icon);
        // The tag and the new listener are set before setChecked because setChecked can fire the
        // listener. On a recycled holder, this order makes the callback write the row's own state
        // to its own position, not to the position the holder showed before.
        poiHolder.checkBox.setTag(position);
        poiHolder.checkBox.setOnCheckedChangeListener(new ItemCheckedListener(this));
        poiHolder.checkBox.setChecked(dialog.selectedMap.get(position, false));
        poiHolder.itemView.setTag(position);
        poiHolder.itemView.setOnClickListener(new ItemClickListener(this));
    }

    @Override
    public int getItemCount() {
        return dialog.pois.size();
    }
}
