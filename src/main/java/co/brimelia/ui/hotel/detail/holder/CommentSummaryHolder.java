/*
 * Holds one text view and fills it with the count formatted into the hotel_comment_total string
 * resource, using the item view's context; for example, bind(12, ...) passes 12 as the format
 * argument.
 */
package co.brimelia.ui.hotel.detail.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.route.hotel.entity.newapi.HotelDetailComment;

/**
 * The heading of the comment part: how many comments the hotel has.
 */
public class CommentSummaryHolder extends RecyclerView.ViewHolder {
    private final TextView totalText;

    public CommentSummaryHolder(View itemView) {
        super(itemView);
        totalText = (TextView) itemView.findViewById(R.id.hotel_comment_total);
    }

    public void bind(int total, HotelDetailComment comment) {
        totalText.setText(itemView.getContext().getString(R.string.hotel_comment_total, total));
    }
}
