package com.brimelia.incity.main.dialog;

import com.brimelia.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the name and duration text views of one row in AddViewToDayDlg.
 */
class AddViewHolder extends RecyclerView.ViewHolder {

    final AddViewToDayDlg dialog;

    TextView nameText;

    TextView durationText;

    public AddViewHolder(AddViewToDayDlg dialog, View itemView) {
        super(itemView);
        this.dialog = dialog;
        nameText = (TextView) itemView.findViewById(R.id.name);
        durationText = (TextView) itemView.findViewById(R.id.duration);
    }
}
