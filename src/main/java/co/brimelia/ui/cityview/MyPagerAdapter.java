/*
 * Pager adapter that shows one image per URL entry, loading each with Glide from prefix + entry +
 * suffix into reusable ImageViews. Pages the pager removes are cleared and put on a recycle list,
 * and instantiateItem takes views from that list before it inflates new ones. setData swaps in the
 * URL list together with the prefix and suffix used for every page. Each page gets a click
 * listener that holds this adapter and the page position.
 */
package co.brimelia.ui.cityview;

import com.brimelia.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.brimelia.common.util2.AppUtils;
import co.brimelia.common.util2.DisplayUtils;

import com.bumptech.glide.Glide;
import com.brimelia.common.application.UserApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    ArrayList<String> imageUrls;

    /**
     * Views handed back by destroyItem, reused first-in first-out by obtainView.
     */
    private List<ImageView> recycledViews = new ArrayList<ImageView>();
    int typeId, loadingId;
    Activity activity;
    /**
     * Glide target size is three fifths of the screen width by three fifths of 250dp in pixels;
     * for example, a 1080px-wide screen gives a width of 648px.
     */
    private final int imageWidth =  AppUtils.getScreenWidth(UserApplication.getInstance()) * 3 / 5;
    private final int imageHeight = DisplayUtils.dpToPx(UserApplication.getInstance(), 250f) *3 /5;
    private DisplayImageOptions displayOptions;
    String imagePrefix;
    String imageSuffix;
    private RelativeLayout container;


    /**
     * The width argument is stored as the loading drawable id and height as the empty-or-failed
     * drawable id; typeId is also the Glide placeholder in instantiateItem.
     */
    public MyPagerAdapter(Activity activity, final ArrayList<String> urls, int width,
            int height, RelativeLayout container) {
        super();
        this.activity = activity;
        this.imageUrls = urls;
        this.loadingId = width;
        this.typeId = height;
        this.container = container;
        // The options reset the view before loading, decode to RGB_565, cache on disk and honour
        // EXIF orientation.
        displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).showImageOnLoading(loadingId).showImageForEmptyUri(typeId)
                .showImageOnFail(typeId).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
                .cacheOnDisk(true).considerExifParams(true).build();
    }

    private ImageView obtainView(ViewGroup container) {
        ImageView itemView = null;
        // FIT_XY is set only at inflation; recycled views already have it from when they were
        // first made.
        if (recycledViews.isEmpty()) {
            itemView = (ImageView) this.getInflater(container).inflate(
                    R.layout.module_detail_image_item, container, false);
            itemView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            itemView = recycledViews.remove(0);
        }
        return itemView;
    }

    /**
     * The inflater is fetched once from the first container's context and cached for all later
     * pages.
     */
    private LayoutInflater getInflater(ViewGroup container) {
        if (inflater == null) {
            inflater = (LayoutInflater) container.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        return inflater;
    }

    public void setData(ArrayList<String> playerData, String urlPrefix2, String urlSuffix2) {
        this.imageUrls = playerData;
        this.imagePrefix = urlPrefix2;
        this.imageSuffix = urlSuffix2;

    }

    /**
     * 销毁预加载以外的view对象, 会把需要销毁的对象的索引位置传进来就是position
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Clearing the drawable before recycling stops the old image from showing on the next page
        // while its load runs.
        if (object != null && object instanceof ImageView) {
            ((ImageView) object).setImageDrawable(null);
            container.removeView((View) object);
            recycledViews.add((ImageView) object);
        }
    }

    @Override
    public int getCount() {
        // The page count follows whichever list setData last stored.
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView itemView = obtainView(container);
        container.addView(itemView);
        // The URL is the plain string join, e.g. prefix "p/", entry "a.jpg" and suffix "?s=1" give
        // "p/a.jpg?s=1".
        Glide.with(UserApplication.getInstance())
            .load(imagePrefix + imageUrls.get(position) + imageSuffix)
            .override(imageWidth,imageHeight)
            .placeholder(typeId)
            .centerCrop()
            .into(itemView);
        itemView.setOnClickListener(new PhotoClickListener(this,position));
        // This has to come after setOnClickListener, which makes the view clickable again; an
        // empty entry leaves the page ignoring taps.
        if ("".equals(imageUrls.get(position)))
        {
            itemView.setClickable(false);
        }
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the ImageViews themselves, so identity comparison matches a view to its key.
        return view == object;
    }

}
