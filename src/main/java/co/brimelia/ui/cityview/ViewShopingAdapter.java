/*
 * Lays a sight or shop detail out as RecyclerView rows: images, basic info, a map, a comment
 * summary, one row per comment sample, then a footer. Rows appear only after setDetail and a
 * change notification from the caller. shopType picks the image placeholder and the map item's
 * view type. pageSource and showFlag go to the holders that use them. The position-to-type
 * mapping, holder creation and binding share the numbers 0 to 5 and must stay in step.
 */
package co.brimelia.ui.cityview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.brimelia.api.response.ViewShopingDetail;
import co.brimelia.api.response.entry.VSComSample;
import co.brimelia.api.response.entry.VSComment;
import co.brimelia.map.FullMapAty;
import co.brimelia.ui.cityview.holder.ShoppingCommentHolder;
import co.brimelia.ui.cityview.holder.ShoppingDetailHolder;
import co.brimelia.ui.cityview.holder.ViewDetailComtItemHolder;
import co.brimelia.ui.hotel.detail.holder.HotelFooterHolder;
import co.brimelia.ui.hotel.detail.holder.HotelImagesHolder;
import co.brimelia.ui.hotel.detail.holder.HotelMapHolder;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

import java.util.ArrayList;
import java.util.List;

public class ViewShopingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A value of 2 selects the shop placeholder image; any other value selects the sight
     * placeholder. The same value is used as the map item's view type.
     */
    private final int shopType;
    private LayoutInflater inflater;
    private Context context;
    private ViewShopingDetail detail;
    private VSComment comment;
    /**
     * Set true in setDetail once any sample exists; comment rows are filled only while it is true.
     */
    private boolean hasSamples = false;
    /**
     * Passed to the basic info holder when it is created.
     */
    private boolean showFlag;
    private String pageSource;

    public ViewShopingAdapter(Context context, String pageSource, boolean showFlag, int type) {
        this.shopType = type;
        this.context = context;
        this.pageSource = pageSource;
        this.showFlag = showFlag;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Needs a non-null comment on the detail, since getSample() is called on it unguarded. The
     * caller must notify the adapter afterwards.
     */
    public void setDetail(ViewShopingDetail detail) {
        this.detail = detail;
        comment = detail.getComment();
        if (comment.getSample() != null && comment.getSample().size() > 0) {
            hasSamples = true;
        }
    }

    @Override
    public int getItemCount() {
        // The count is the sample count plus five fixed rows. For example, 4 samples give 9. No
        // samples give 5, and no detail gives 0.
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
        // With 1 sample the count is 6. Positions 0 to 3 are fixed rows, 4 is the single comment
        // and 5 is the footer.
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
        if (detail == null) {
            return;
        }
        switch (getItemViewType(position)) {
            // Unlike the restaurant adapter, images are bound without an empty-list check. getImg
            // must be an ArrayList at runtime for the cast.
            case 0:
                // 景点图片
                ((HotelImagesHolder) holder).bind(
                        (ArrayList<String>) detail.getImg(),
                        detail.getImgPrefix(),
                        detail.getImgSuffix()
                );
                break;
            case 1:
                // 基本信息
                ((ShoppingDetailHolder) holder).bind(detail);
                break;
            // Each bind hands the map view a new map item built from the detail, with shopType as
            // its view type.
            case 2:
                // 位置信息
                ((HotelMapHolder) holder).mapView.setMapItem(new FullMapAty.FullMapItem()
                        .setName(detail.getName())
                        .setAddress(detail.getAddr())
                        .setCoord(detail.getCoord())
                        .setViewType(shopType)
                        .setTitle(UserApplication.getInstance().getString(R.string.viewdetail_mapitem_title)));
                break;
            case 3:
                ((ShoppingCommentHolder) holder).bind(detail);
                break;
            // The sample index is position minus 4. lastComt marks the row at count minus 2, the
            // comment just above the footer.
            case 4:
                // 评论
                if (hasSamples) {
                    ViewDetailComtItemHolder comtItemHolder = (ViewDetailComtItemHolder) holder;
                    List<VSComSample> sample = detail.getComment().getSample();
                    String name = sample.get(position - 4).getUsername();
                    String content = sample.get(position - 4).getContent();
                    String time = sample.get(position - 4).getTime();
                    String src = sample.get(position - 4).getSrc();
                    String srcImg = sample.get(position - 4).getSrcImg();
                    float score = sample.get(position - 4).getScore();
                    boolean lastComt = position == getItemCount() - 2;
                    comtItemHolder.bind(name, content, lastComt, pageSource, time, src, srcImg, score);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Null is returned only for a type outside 0 to 5, which getItemViewType never produces.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case 0:
                // For example, shopType 2 gives the shop placeholder and shopType 1 the sight
                // placeholder. The chosen id is used for both image arguments.
                int id = shopType == 2 ? R.drawable.shop_image_placeholder : R.drawable.sight_image_placeholder;
                view = inflater.inflate(R.layout.detail_images_item, parent, false);
                holder = new HotelImagesHolder(context, view, id, id);
                break;
            case 1:
                view = inflater.inflate(R.layout.detail_shopping_item, parent, false);
                holder = new ShoppingDetailHolder(context, view, pageSource, showFlag);
                break;
            case 2:
                view = inflater.inflate(R.layout.detail_map_item, parent, false);
                holder = new HotelMapHolder(view, context, "21102");
                break;
            case 3:
                view = inflater.inflate(R.layout.detail_shopping_comment_item, parent, false);
                holder = new ShoppingCommentHolder(view);
                break;
            case 4:
                view = inflater.inflate(R.layout.detail_comment_item, parent, false);
                // Comment rows are created with 1 as the last argument, where the restaurant
                // adapter passes 0.
                holder = new ViewDetailComtItemHolder(context, view,1);
                break;
            case 5:
                view = inflater.inflate(R.layout.detail_footer_item, parent, false);
                holder = new HotelFooterHolder(view);
                break;
        }
        return holder;
    }
}
