/*
 * Finds the comment row's text views once in the constructor and fills them from a CommentDetail
 * on each bind; the score is shown in its String.valueOf form.
 */
package co.brimelia.ui.hotel.detail.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.brimelia.api.response.entry.CommentDetail;

import com.brimelia.R;

/**
 * One comment in the hotel's comment list.
 */
public class CommentItemHolder extends RecyclerView.ViewHolder {
    private final TextView nameText;
    private final TextView contentText;
    private final TextView dateText;
    private final TextView siteText;
    private final TextView scoreText;

    public CommentItemHolder(Context context, View itemView) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.comment_item_name);
        contentText = (TextView) itemView.findViewById(R.id.comment_item_content);
        dateText = (TextView) itemView.findViewById(R.id.comment_item_date);
        siteText = (TextView) itemView.findViewById(R.id.comment_item_site);
        scoreText = (TextView) itemView.findViewById(R.id.comment_item_score);
        // The comment_item_more view is hidden for every row of this holder, and bind never shows
        // it again.
        itemView.findViewById(R.id.comment_item_more).setVisibility(View.GONE);
    }

    /**
     * Every field is set on each call, so a reused holder keeps no text from an earlier comment.
     */
    public void bind(CommentDetail comment) {
        nameText.setText(comment.getUsername());
        contentText.setText(comment.getContent());
        dateText.setText(comment.getTime());
        siteText.setText(comment.getSrc());
        scoreText.setText(String.valueOf(comment.getScore()));
    }
}
