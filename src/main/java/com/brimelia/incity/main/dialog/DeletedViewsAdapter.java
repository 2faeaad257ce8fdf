/*
 * Lists the dialog's deletedViews and lets the user toggle each row between kept and deleted. The
 * dialog owns all the state: deletedViews supplies the rows, checkedStates marks by position the
 * rows deleted here, and overtime is changed by DeleteViewListener and RestoreViewListener. Both
 * listeners read the row position from the clicked view's tag and then rebind the whole list.
 */
package com.brimelia.incity.main.dialog;

import com.brimelia.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.brimelia.common.application.UserApplication;
import com.brimelia.incity.bean.resbean.ResDeletedViewsBean;
import com.brimelia.incity.main.viewutil.InCityUtils;

import co.brimelia.common.image.RoundedCornersTransformation;

class DeletedViewsAdapter extends RecyclerView.Adapter {

    final DeleteViewAndSaveDlg dialog;

    DeletedViewsAdapter(DeleteViewAndSaveDlg dialog) {
        this.dialog = dialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeletedViewHolder(dialog, LayoutInflater.from(parent.getContext()).inflate(R.layout.deleted_view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ResDeletedViewsBean viewItem = this.dialog.deletedViews.get(i);
        DeletedViewHolder viewHolder = (DeletedViewHolder) holder;
        viewHolder.nameText.setText(viewItem.getName());
        viewHolder.durationText.setText(this.dialog.getString(R.string.incity_30) + ": " + InCityUtils.formatDuration(viewItem.getDur()));
        // The image is center-cropped before its corners are rounded with radius 4, so the
        // rounding applies to the cropped frame; loading goes through the application instance.
        Glide.with(UserApplication.getInstance()).load(viewItem.getImg()).transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(this.dialog.getContext()), new RoundedCornersTransformation(this.dialog.getContext(), 4)}).into(viewHolder.image);
        // Rows with tag 1 are shown as already deleted and are disabled, with neither button, so
        // they cannot be toggled.
        if (viewItem.getTag() == 1) {
            holder.itemView.setEnabled(false);
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.restoreText.setVisibility(View.GONE);
            viewHolder.deletedLabel.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setEnabled(true);
            viewHolder.deletedLabel.setVisibility(View.GONE);
            // An absent position reads as false, meaning not deleted yet; the early return keeps
            // the delete-button setup below from running.
            if (this.dialog.checkedStates.get(i, false)) {
                viewHolder.restoreText.setVisibility(View.VISIBLE);
                viewHolder.deleteButton.setVisibility(View.GONE);
                // The tag and listener are reset on every bind because holders are recycled across
                // positions.
                viewHolder.restoreText.setTag(i);
                viewHolder.restoreText.setOnClickListener(new RestoreViewListener(this));
                return;
            }
            viewHolder.restoreText.setVisibility(View.GONE);
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
            viewHolder.deleteButton.setTag(i);
            viewHolder.deleteButton.setOnClickListener(new DeleteViewListener(this));
        }
    }

    @Override
    public int getItemCount() {
        return this.dialog.deletedViews.size();
    }
}
