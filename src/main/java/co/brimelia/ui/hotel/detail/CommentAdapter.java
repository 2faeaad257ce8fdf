/*
 * Shows a hotel's comments in a RecyclerView with an optional tag header at the top and a
 * load-more footer at the bottom. getItemCount, getItemViewType and onBindViewHolder share one
 * layout: row 0 is the header when hasHeader is set, comment rows follow shifted by that header,
 * and one footer row exists only while hasMore is true. The footer's look follows the loading
 * flag: a running spinner with loading text, or a stopped, hidden spinner with a prompt.
 * setComments must be called before the list is counted, since getItemCount reads the comment
 * list's size.
 */
package co.brimelia.ui.hotel.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.brimelia.api.response.HotelCommentDetail;
import co.brimelia.api.response.entry.CommentDetail;
import co.brimelia.ui.hotel.detail.holder.CommentItemHolder;
import co.brimelia.ui.hotel.detail.holder.CommentTagsHolder;
import co.brimelia.ui.hotel.detail.holder.LoadMoreHolder;

import com.brimelia.R;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stores the source of the header tags without notifying, so the header changes only at its
     * next bind.
     */
    public void setDetail(HotelCommentDetail detail) {
        this.detail = detail;
    }

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list, held by reference, so items the caller adds show up after the next
     * notify.
     */
    List<CommentDetail> comments;
    HotelCommentDetail detail;
    /**
     * Changed by setHeaderShown without a notify, so a new value affects the row layout only after
     * the next data change.
     */
    private boolean hasHeader;
    private boolean loading;
    private boolean hasMore;

    public CommentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setComments(List<CommentDetail> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void setHeaderShown(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    /**
     * Updates both flags and notifies once, and only when at least one of them changed; repeating
     * the same values does nothing.
     */
    public void setLoadingState(boolean loading, boolean hasMore) {
        if (this.loading != loading || this.hasMore != hasMore) {
            this.loading = loading;
            this.hasMore = hasMore;
            notifyDataSetChanged();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setHasMore(boolean hasMore) {
        if (this.hasMore != hasMore) {
            this.hasMore = hasMore;
            notifyDataSetChanged();
        }
    }

    /**
     * Like setHasMore, this redraws the list only on an actual change of the flag.
     */
    public void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 comments with a header and hasMore gives 7 rows: header at 0, comments at 1
        // to 5, footer at 6.
        int base = comments.size();
        base += hasHeader ? 1 : 0;
        base += hasMore ? 1 : 0;
        return base;
    }

    @Override
    public int getItemViewType(int position) {
        // the extra last row counted in getItemCount is the load-more footer
        if (hasMore && position == getItemCount() - 1) {
            return 1;
        }
        // Type 2 is only row 0 with a header; every other row that is not the footer is a comment
        // (type 3).
        return position == 0 ? hasHeader ? 2 : 3 : 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentItemHolder) {
            if (hasHeader) {
                // With a header, comments start at row 1, so row 1 binds comment 0.
                int adjusted = position - 1;
                CommentDetail comment = comments.get(adjusted);
                ((CommentItemHolder) holder).bind(comment);
            } else {
                ((CommentItemHolder) holder).bind(comments.get(position));
            }
        } else if (holder instanceof CommentTagsHolder) {
            // Without detail, the header holder is left unbound.
            if (detail != null) {
                // Each tag list is capped at its first 8 entries; subList gives a view over the
                // detail's list, not a copy, and a null list becomes an empty one.
                List goods = new ArrayList<>();
                List bads = new ArrayList<>();
                if (detail.getGood() != null) {
                    if (detail.getGood().size() > 8) {
                        goods = detail.getGood().subList(0, 8);
                    } else {
                        goods = detail.getGood();
                    }
                }

                if (detail.getBad() != null) {
                    if (detail.getBad().size() > 8) {
                        bads = detail.getBad().subList(0, 8);
                    } else {
                        bads = detail.getBad();
                    }
                }
                ((CommentTagsHolder) holder).bind(goods, bads);
            }
        } else {
            // Only the footer holder reaches this branch.
            if (loading) {
                ((LoadMoreHolder) holder).loadingView.setVisibility(View.VISIBLE);
                ((LoadMoreHolder) holder).loadingView.start();
                ((LoadMoreHolder) holder).loadingText.setText(R.string.loading);
            } else {
                ((LoadMoreHolder) holder).loadingView.stop();
                ((LoadMoreHolder) holder).loadingView.setVisibility(View.GONE);
                ((LoadMoreHolder) holder).loadingText.setText(R.string.test_load_more_text);
            }
        }
    }

    /**
     * View type 1 builds the footer and 2 the tag header; every other type builds a comment item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            View footer = inflater.inflate(R.layout.comment_detail_footer, parent, false);
            holder = new LoadMoreHolder(footer);
        } else if (viewType == 2) {
            View header = inflater.inflate(R.layout.comment_detail_header, parent, false);
            holder = new CommentTagsHolder(context, header);
        } else {
            View item = inflater.inflate(R.layout.comment_detail_item, parent, false);
            holder = new CommentItemHolder(context, item);
        }
        return holder;
    }
}
