/*
 * Shows one comment in a detail list: title, subtitle, date, text, photo and a five-star rating,
 * plus a "more" link when asked. The mode given at construction tells CommentClickListener which
 * analytics event to log. bind installs fresh click listeners on every call so they carry the
 * current target id.
 */
package co.brimelia.ui.cityview.holder;

import com.brimelia.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimelia.common.application.UserApplication;

import co.brimelia.common.util2.DateUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

/**
 * 景点详情，评论Holder
 */
public class ViewDetailComtItemHolder extends RecyclerView.ViewHolder {

    TextView titleText;
    TextView subtitleText;
    TextView moreText;
    TextView dateText;
    TextView infoText;
    ImageView photoView;

    LinearLayout ratingLayout;

    /**
     * One of the DetailFromMode constants; CommentClickListener reads it.
     */
    int mode;

    Context context;

    public ViewDetailComtItemHolder(Context context, View itemView, @DetailFromMode int mode) {
        super(itemView);
        this.mode = mode;
        this.context = context;
        findViews(itemView);
    }

    /**
     * Source-only annotation that groups the two mode constants used for the constructor's mode
     * argument.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DetailFromMode {
        int MODE_RESTAURANT = 0;
        int MODE_VIEW = 1;
    }

    /**
     * 绘制星级部分
     */
    private void drawRating(float ratingPercent, LinearLayout ratingLayout) {
        // The layout is cleared first so rebinding never stacks stars; a rating of zero or less
        // leaves it empty.
        ratingLayout.removeAllViews();
        if (ratingPercent > 0) {
            // Rounds to the nearest whole number, then halves with integer division. 7.6 rounds to
            // 8 and gives 4 full stars; 9.4 rounds to 9 and gives 4 full stars; 0.3 rounds to 0
            // and gives five empty stars.
            int realStars = Math.round(ratingPercent) / 2;
            for (int i = 0; i < realStars; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.mipmap.rating_bigfulllstar);
                imageView.setPadding(2, 2, 2, 2);
                ratingLayout.addView(imageView);
            }
            // Pads with empty stars up to five in total.
            for (int i = realStars; i < 5; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.mipmap.rating_bigempty);
                imageView.setPadding(2, 2, 2, 2);
                ratingLayout.addView(imageView);
            }
        }
    }

    private void findViews(View itemView) {
        titleText = (TextView) itemView.findViewById(R.id.comment_title_text_view);
        subtitleText = (TextView) itemView.findViewById(R.id.comment_subtitle_text_view);
        moreText = (TextView) itemView.findViewById(R.id.comment_more_text_view);
        dateText = (TextView) itemView.findViewById(R.id.comment_date_text_view);
        infoText = (TextView) itemView.findViewById(R.id.comment_info_text_view);
        photoView = (ImageView) itemView.findViewById(R.id.comment_photo_image_view);
        ratingLayout = (LinearLayout) itemView.findViewById(R.id.comment_rating_layout);
    }

    public void bind(String title
            , String subtitle
            , boolean showMore
            , String targetId
            , String postTime
            , String info
            , String photo
            , float ratingPercent) {


        // Replaced on each bind, so the listener always reads this holder's current mode and
        // context.
        itemView.setOnClickListener(new CommentClickListener(this));
        if (showMore) {
            moreText.setVisibility(View.VISIBLE);
            moreText.setOnClickListener(new CommentMoreClickListener(this, targetId));
        } else {
            moreText.setVisibility(View.GONE);
        }
        // 头部标题信息加载
        if (null != title) {
            // A null title or subtitle leaves the view's previous text in place.
            titleText.setText(title);
        }
        if (null != subtitle) {
            subtitleText.setText(subtitle);
        }
        // 发布时间
        Date postDate = DateUtils.parseDateWithPattern("yyyy-MM-dd", postTime);
        String datePostString = DateUtils.formatDate("yyyy MM.dd", postDate);
        dateText.setText(datePostString);

        // 评语
        infoText.setText(info);

        // 照片
        Glide
                .with(UserApplication.getInstance())
                .load(photo)
                .into(photoView);

        // 评分
        drawRating(ratingPercent, ratingLayout);

    }
}
