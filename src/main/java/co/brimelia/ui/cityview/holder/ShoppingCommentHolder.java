/*
 * Shows the comment count for a shopping detail, or swaps in a no-comments panel when the count is
 * not positive. It works like the restaurant rating row but has no rating views.
 */
package co.brimelia.ui.cityview.holder;

import com.brimelia.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.brimelia.api.response.ViewShopingDetail;

/**
 * 购物情况，评论数Holder
 */
public class ShoppingCommentHolder extends RecyclerView.ViewHolder {

    TextView commentCountText;
    LinearLayout noCommentLayout;

    public ShoppingCommentHolder(View view) {
        super(view);
        findViews(view);
    }

    private void findViews(View view) {
        commentCountText = (TextView) view.findViewById(R.id.restaurant_comment_count_text_view);
        noCommentLayout = (LinearLayout) view.findViewById(R.id.no_comment_layout);
        noCommentLayout.setVisibility(View.GONE);
    }

    public void bind(ViewShopingDetail detail) {
        // getComment() must not be null; a count of 3 reads "（3）".
        if (detail.getComment().getNum() > 0) {
            commentCountText.setText("（" + detail.getComment().getNum() + "）");
        } else {
            commentCountText.setVisibility(View.GONE);
            noCommentLayout.setVisibility(View.VISIBLE);
        }
    }
}
