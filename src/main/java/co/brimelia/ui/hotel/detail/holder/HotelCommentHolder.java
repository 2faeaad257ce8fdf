/*
 * Finds the comment row's views once, fills them on each bind and acts as the click listener of
 * its "more" view. bind stores the hotel id in the holder, so a later click opens
 * CommentDetailListActivity for the hotel bound last, with the tag flag set.
 */
package co.brimelia.ui.hotel.detail.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.brimelia.ui.hotel.detail.CommentDetailListActivity;

import com.brimelia.R;

/**
 * One sample comment in the hotel detail. The last one also offers "more", which opens the
 * hotel's full comment list.
 */
public class HotelCommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final Context context;
    private final TextView nameText;
    private final TextView contentText;
    private final TextView dateText;
    private final TextView siteText;
    private final TextView scoreText;
    private final TextView moreText;
    private String hotelId;

    public HotelCommentHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        nameText = (TextView) itemView.findViewById(R.id.comment_item_name);
        contentText = (TextView) itemView.findViewById(R.id.comment_item_content);
        dateText = (TextView) itemView.findViewById(R.id.comment_item_date);
        siteText = (TextView) itemView.findViewById(R.id.comment_item_site);
        scoreText = (TextView) itemView.findViewById(R.id.comment_item_score);
        moreText = (TextView) itemView.findViewById(R.id.comment_item_more);
        // Set once here; the visibility chosen in bind decides whether the view can be tapped.
        moreText.setOnClickListener(this);
    }

    public void bind(String name, String content, boolean isLast, String hotelId, String date, String site,
                     String siteLabel, float score) {
        // Kept for onClick; rebinding a recycled holder replaces it.
        this.hotelId = hotelId;
        nameText.setText(name);
        contentText.setText(content);
        dateText.setText(date);
        siteText.setText(site);
        scoreText.setText(String.valueOf(score));
        moreText.setVisibility(isLast ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Started through the context given to the constructor, with the extra "id" set to the
        // bound hotel id and "tagVisible" set to true.
        Intent intent = new Intent(context, CommentDetailListActivity.class);
        intent.putExtra("id", hotelId);
        intent.putExtra("tagVisible", true);
        context.startActivity(intent);
    }
}
