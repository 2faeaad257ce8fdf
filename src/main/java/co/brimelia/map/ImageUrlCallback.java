/*
 * Receives the image lookup result for DayViewMapAty. On success the response is kept on the
 * activity, and when the open detail panel is a DetailDayHolder with a bound DayView, the URL
 * found for that day's id is loaded into the panel's icon.
 */
package co.brimelia.map;

import android.text.TextUtils;

import co.brimelia.api.ApiCallback;
import co.brimelia.map.daycard.DetailDayHolder;

import com.brimelia.incity.bean.resbean.ResG008;

class ImageUrlCallback implements ApiCallback<ResG008> {
    final DayViewMapAty activity;

    ImageUrlCallback(DayViewMapAty activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ResG008 resG008) {
        // Stored first, so the response is kept even when no day panel is open or no URL matches.
        activity.imageResponse = resG008;
        if (activity.detailPanel != null && activity.detailPanel instanceof DetailDayHolder) {
            DetailDayHolder detailDayHolder = (DetailDayHolder) activity.detailPanel;
            if (detailDayHolder.dayView != null) {
                String urlPath =
                        resG008.findUrl(detailDayHolder.dayView.getId());
                // A null or empty URL skips loading and leaves the icon as it was.
                if (!TextUtils.isEmpty(urlPath)) {
                    activity.loadImageUrl(detailDayHolder.icon, urlPath,
                            detailDayHolder.dayView.getType());
                }
            }
        }
    }

    @Override
    public void onError(Exception e) {

    }

}
