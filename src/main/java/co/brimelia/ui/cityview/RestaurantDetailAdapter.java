/*
 * Lays a restaurant detail out as RecyclerView rows: images, basic info, contact with a map,
 * rating, one row per comment sample, then a footer. The list stays empty until setDetail supplies
 * data and the caller notifies a change. getItemViewType turns a position into a type from 0 to 5.
 * onCreateViewHolder and onBindViewHolder switch on the same numbers and cast to the matching
 * holder class, so all three must change together.
 */
package co.brimelia.ui.cityview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.brimelia.api.response.RestaurantDetail;
import co.brimelia.api.response.entry.VSComSample;
import co.brimelia.api.response.entry.VSComment;
import co.brimelia.map.FullMapAty;
import co.brimelia.ui.cityview.holder.RestaurantContactHolder;
import co.brimelia.ui.cityview.holder.RestaurantInfoHolder;
import co.brimelia.ui.cityview.holder.RestaurantRatingHolder;
import co.brimelia.ui.cityview.holder.ViewDetailComtItemHolder;
import co.brimelia.ui.hotel.detail.holder.HotelFooterHolder;
import co.brimelia.ui.hotel.detail.holder.HotelImagesHolder;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

import java.util.ArrayList;
import java.util.List;

public class RestaurantDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private RestaurantDetail detail;
    private VSComment comment;
    /**
     * Becomes true in setDetail when the comment has at least one sample. Comment rows are bound
     * only while it is true.
     */
    private boolean hasSamples = false;
    /**
     * Passed to the info holder and to every comment row.
     */
    private String pageSource;
    /**
     * Passed only to the info holder when that holder is created.
     */
    boolean compact;

    public RestaurantDetailAdapter(Context context, String pageSource, boolean compact) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.pageSource = pageSource;
        this.compact = compact;
    }

    /**
     * The detail's comment must be non-null, because getSample() is called on it without a check.
     * The adapter does not notify itself, so the caller follows this with notifyDataSetChanged.
     */
    public void setDetail(RestaurantDetail detail) {
        this.detail = detail;
        comment = detail.getComment();
        if (comment.getSample() != null && comment.getSample().size() > 0) {
            hasSamples = true;
        }
    }

    @Override
    public int getItemCount() {
        // The count is five fixed rows plus one per sample. Three samples give 8 rows. No samples,
        // or a null comment or sample list, give 5. No detail gives 0.
        if (detail != null) {
            if (comment != null && comment.getSample() != null) {
                if (comment.getSample().size() > 0) {
                    return comment.getSample().size() + 5;
                } else {
                    return 5;
                }
            }
            return 5;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 3 are the fixed rows, the last position is the footer, and everything
        // between is a comment. With 2 samples the count is 7, so positions 4 and 5 are comments
        // and 6 is the footer. With no samples, position 4 is the footer.
        int type = 0;
        if (position == 0) {
            type = 0;
        } else if (position == getItemCount() - 1) {
            type = 5;
        } else if (1 == position) {
            type = 1;
        } else if (2 == position) {
            type = 2;
        } else if (3 == position) {
            type = 3;
        } else {
            type = 4;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding before setDetail leaves the holder as it was created.
        if (detail == null) return;
        switch (getItemViewType(position)) {
            // The image row is bound only when the image list is non-empty. The list is cast to
            // ArrayList, so getImg must return one at runtime.
            case 0:
                // 图片
                if (detail.getImg() != null && detail.getImg().size() > 0) {
                    ((HotelImagesHolder) holder).bind((ArrayList<String>) detail.getImg(), detail.getImgPrefix(), detail.getImgSuffix());
                }
                break;
            case 1:
                // 基本信息
                ((RestaurantInfoHolder) holder).bind(detail);
                break;
            case 2:
                // The map item takes the name, address and coordinates with view type 8. The
                // holder then binds the rest of the detail.
                RestaurantContactHolder contactHolder = (RestaurantContactHolder) holder;
                // bindItem runs on every bind, so a recycled holder gets one more marker each time.
                contactHolder.map.bindItem(new FullMapAty.FullMapItem()
                        .setName(detail.getName())
                        .setAddress(detail.getAddr())
                        .setCoord(detail.getCoord())
                        .setViewType(8)
                        .setTitle(UserApplication.getInstance().getString(R.string.restaurantdetail_mapitem_title)));
                contactHolder.bind(detail);
                break;
            case 3:
                ((RestaurantRatingHolder) holder).bind(detail);
                break;
            // Comment rows start at position 4, so position minus 4 is the sample index; position
            // 5 reads sample 1.
            case 4:
                if (hasSamples) {
                    ViewDetailComtItemHolder comtItemHolder = (ViewDetailComtItemHolder) holder;
                    List<VSComSample> sample = detail.getComment().getSample();
                    String name = sample.get(position - 4).getUsername();
                    String content = sample.get(position - 4).getContent();
                    String time = sample.get(position - 4).getTime();
                    String src = sample.get(position - 4).getSrc();
                    String srcImg = sample.get(position - 4).getSrcImg();
                    float score = sample.get(position - 4).getScore();
                    // True only for the last comment row, which sits just above the footer at
                    // count minus 2.
                    boolean lastComt = position == getItemCount() - 2;

                    comtItemHolder.bind(name, content, lastComt, pageSource, time, src, srcImg, score);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type outside 0 to 5, which getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.detail_images_item, parent, false);
                // The same placeholder drawable is passed for both image arguments.
                holder = new HotelImagesHolder(context, view, R.drawable.detail_image_placeholder, R.drawable.detail_image_placeholder);
                break;
            case 1:
                view = inflater.inflate(R.layout.detail_restaurant_info_item, parent, false);
                holder = new RestaurantInfoHolder(context, view, pageSource, compact);
                break;
            case 2:
                view = inflater.inflate(R.layout.detail_restaurant_contact_item, parent, false);
                holder = new RestaurantContactHolder(context, view);
                break;
            case 3:
                view = inflater.inflate(R.layout.detail_restaurant_rating_item, parent, false);
                holder = new RestaurantRatingHolder(view);
                break;
            case 4:
                view = inflater.inflate(R.layout.detail_comment_item, parent, false);
                // Comment rows are created with 0 as the last argument, where the shopping adapter
                // passes 1.
                holder = new ViewDetailComtItemHolder(context, view, 0);
                break;
            case 5:
                view = inflater.inflate(R.layout.detail_footer_item, parent, false);
                holder = new HotelFooterHolder(view);
                break;
        }
        return holder;
    }
}
