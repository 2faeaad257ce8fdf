/*
 * Shows a restaurant's comment count in a header row, or a no-comments panel when there are none.
 * findViews hides both the rating container and the no-comment panel at construction. bind then
 * sets the count text, or swaps the count for the panel when the count is zero or less.
 */
package co.brimelia.ui.cityview.holder;

import com.brimelia.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.brimelia.api.response.RestaurantDetail;

/**
 * 餐馆评分，评论数Holder
 */
public class RestaurantRatingHolder extends RecyclerView.ViewHolder {

    TextView commentCountText;
    RelativeLayout containerLayout;
    LinearLayout noCommentLayout;

    TextView ratingLabel1;
    TextView ratingLabel2;
    TextView ratingLabel3;
    TextView ratingLabel4;
    ProgressBar ratingBar1;
    ProgressBar ratingBar2;
    ProgressBar ratingBar3;
    ProgressBar ratingBar4;

    public RestaurantRatingHolder(View view) {
        super(view);
        findViews(view);
    }

    private void findViews(View view) {
        commentCountText = (TextView) view.findViewById(R.id.restaurant_comment_count_text_view);
        containerLayout = (RelativeLayout) view.findViewById(R.id.restaurant_rating_container_layout);
        containerLayout.setVisibility(View.GONE);
        noCommentLayout = (LinearLayout) view.findViewById(R.id.no_comment_layout);
        // Starts hidden so a row with comments shows no placeholder.
        noCommentLayout.setVisibility(View.GONE);
        ratingLabel1 = (TextView) view.findViewById(R.id.restaurant_rating_label_text_view_1);
        ratingLabel2 = (TextView) view.findViewById(R.id.restaurant_rating_label_text_view_2);
        ratingLabel3 = (TextView) view.findViewById(R.id.restaurant_rating_label_text_view_3);
        ratingLabel4 = (TextView) view.findViewById(R.id.restaurant_rating_label_text_view_4);
        containerLayout = (RelativeLayout) view.findViewById(R.id.restaurant_rating_container_layout);
        ratingBar1 = (ProgressBar) view.findViewById(R.id.restaurant_rating_progress_bar_1);
        ratingBar2 = (ProgressBar) view.findViewById(R.id.restaurant_rating_progress_bar_2);
        ratingBar3 = (ProgressBar) view.findViewById(R.id.restaurant_rating_progress_bar_3);
        ratingBar4 = (ProgressBar) view.findViewById(R.id.restaurant_rating_progress_bar_4);
    }

    public void bind(RestaurantDetail detail) {
        // getComment() must not be null. A count of 12 is shown as "（12）" in full-width
        // parentheses. Zero or less hides the count and shows the panel.
        if (detail.getComment().getNum() > 0) {
            commentCountText.setText("（" + detail.getComment().getNum() + "）");
        } else {
            commentCountText.setVisibility(View.GONE);
            noCommentLayout.setVisibility(View.VISIBLE);
        }
    }
}
