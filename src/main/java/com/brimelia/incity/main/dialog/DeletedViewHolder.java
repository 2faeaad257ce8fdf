/*
 * Caches the views of one deleted-views row (image, name, duration, delete button, restore text
 * and deleted label), looking each up once so that binding does not search the layout again.
 */
package com.brimelia.incity.main.dialog;

import com.brimelia.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class DeletedViewHolder extends RecyclerView.ViewHolder {

    final DeleteViewAndSaveDlg dialog;

    ImageView image;

    TextView nameText;

    /**
     * The adapter shows either this button or restoreText, and hides both in favour of
     * deletedLabel for rows whose tag is 1.
     */
    ImageView deleteButton;

    TextView restoreText;

    TextView durationText;

    TextView deletedLabel;

    public DeletedViewHolder(DeleteViewAndSaveDlg dialog, View itemView) {
        super(itemView);
        this.dialog = dialog;
        image = (ImageView) itemView.findViewById(R.id.img);
        deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete_view);
        restoreText = (TextView) itemView.findViewById(R.id.restore_tv);
        deletedLabel = (TextView) itemView.findViewById(R.id.deleted_tv);
        nameText = (TextView) itemView.findViewById(R.id.name_tv);
        durationText = (TextView) itemView.findViewById(R.id.duration_tv);
    }
}
