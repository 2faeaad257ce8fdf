/*
 * Caches the views of one travel list row and fills them from a TravelList. The constructor looks
 * every view up once, so bind can be called repeatedly on a recycled row without further lookups.
 * bind tags the container with the row position and shows the title and the city text joined with
 * "-". It also shows an inclusive date range worked out from the departure time and the day count,
 * plus the day count itself. The cover image is loaded through Universal Image Loader, and the
 * status label is hidden when the status is null or empty.
 */
package com.brimelia.myhistravel.ui;

import com.brimelia.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.global.Summary;
import com.brimelia.travel.entity.TravelList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import co.brimelia.common.util2.DateUtils;

import java.util.Calendar;
import java.util.Date;

class TravelListItemHolder {


    private ImageView coverImage;


    private TextView titleText;
    private TextView cityText;

    private TextView durationText;
    private TextView dateText;
    /**
     * Shared by every holder: the same placeholder drawable covers an empty URI, a failed load and
     * a load in progress. Images are cached in memory and on disk, and RGB_565 stores 2 bytes per
     * pixel instead of 4, with no alpha channel.
     */
    private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.img_default_16_9)
            .showImageOnFail(R.drawable.img_default_16_9)
            .showImageOnLoading(R.drawable.img_default_16_9)
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    private TextView statusText;

    public TravelListItemHolder(View v) {

        // Assigns the package-visible container field declared below the constructor.
        container = v.findViewById(R.id.container);
        coverImage = (ImageView) v.findViewById(R.id.iv_cover_image);
        titleText = (TextView) v.findViewById(R.id.tv_title);
        cityText = (TextView) v.findViewById(R.id.tv_city);
        durationText = (TextView) v.findViewById(R.id.tv_duration);
        dateText = (TextView) v.findViewById(R.id.tv_date);
        statusText = (TextView) v.findViewById(R.id.tv_status);

    }

    View container;


    /**
     * The position tag is set before the null check, so even a row bound to a null item carries
     * its position. With a null item the other views keep whatever an earlier bind wrote into
     * them.
     */
    public void bind(TravelList travelList, int position, Context context) {

        container.setTag(position);
        if (travelList == null)
            return;
        Summary summary = travelList.getSummary();
        titleText.setText(summary.getTitle());
        cityText.setText(summary.getCityDes("-"));
        //行程时间

        Date date = DateUtils.parseDateWithPattern("", summary.getDeptTime());
        // Both calendars start at the departure date; only the end one is moved forward.
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(date);
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(date);
        // Subtracting one makes the range inclusive: a duration of 3 adds 2 days, and a duration
        // of 1 leaves start and end on the same day.
        calendarEnd.add(Calendar.DATE, summary.getDur() - 1);

        // The "M" and "d" pattern letters print month and day without zero padding.
        String dateString = DateUtils.formatDate("yyyy.M.d", calendarStart.getTime()) + " - " + DateUtils.formatDate("yyyy.M.d", calendarEnd.getTime());


        dateText.setText(dateString);

        // Appending "" passes a String to setText; an int alone would select the setText overload
        // that treats it as a resource id.
        durationText.setText(summary.getDur() + "");


        ImageLoader.getInstance().displayImage(summary.getImg(), coverImage, displayOptions);
        // Status text is shown only when it is non-null and non-empty; otherwise the label is
        // removed from layout with GONE.
        if (travelList.getStat() != null && !travelList.getStat().equals("")) {
            statusText.setText(travelList.getStat());
            statusText.setVisibility(View.VISIBLE);
        } else
            statusText.setVisibility(View.GONE);
    }
}
