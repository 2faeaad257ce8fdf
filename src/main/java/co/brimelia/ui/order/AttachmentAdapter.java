/*
 * List adapter that builds each row in code as a plain TextView with an icon on its left, and
 * reuses rows through convertView. setAttachments swaps the list and refreshes. The click listener
 * is read at click time, so it can be set before or after rows exist.
 */
package co.brimelia.ui.order;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.brimelia.api.response.entry.Attach;

import com.brimelia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The attachments of a confirmation letter, one row each with its name; a tap on a row tells the
 * click listener.
 */
class AttachmentAdapter extends BaseAdapter {

    interface AttachClickListener {

        void onAttachClick(View v, int pos, Attach attach);
    }

    private final Context context;
    private List<Attach> attachments = new ArrayList<Attach>();
    private AttachClickListener attachClickListener;

    AttachmentAdapter(Context context) {
        this.context = context;
    }

    void setAttachClickListener(AttachClickListener attachClickListener) {
        this.attachClickListener = attachClickListener;
    }

    /**
     * Keeps the given list itself; a null list would fail in getCount.
     */
    void setAttachments(List<Attach> attachments) {
        this.attachments = attachments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public Attach getItem(int position) {
        return attachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The cast holds because every row this adapter makes is a TextView.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            // The height comes from a dimension resource, and the width fills the list.
            int height = context.getResources().getDimensionPixelSize(R.dimen.pay_confirmation_attach_bottom_height);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_pdf, 0, 0, 0);
        }
        // The name and listener are set on every call, since a reused row may have shown another
        // position.
        final Attach attach = getItem(position);
        row.setText(attach.getName());
        // A new listener per call captures this row's position and attachment.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored.
                if (attachClickListener != null) attachClickListener.onAttachClick(v, position, attach);
            }
        });
        return row;
    }
}
