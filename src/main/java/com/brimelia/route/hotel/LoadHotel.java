/*
 * Loads hotels for the HotelQuery given at construction. doRequest turns that query into a
 * request, and parseResult maps the reply's data onto a HotelResult.
 */
package com.brimelia.route.hotel;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.route.hotel.entity.HotelQuery;
import com.brimelia.route.hotel.entity.HotelResult;

/**
 * 获取酒店数据
 */
public abstract class LoadHotel extends BrimeliaAsyncTask<Void, Void, HotelResult> {
    protected HotelQuery hotelQuery;

    public LoadHotel(Activity act, HotelQuery hotelQuery) {
        super(act);
        this.hotelQuery = hotelQuery;
    }

    /**
     * Returns the held query object itself, which doRequest also reads, so a caller's changes to
     * it show in the request.
     */
    protected HotelQuery getQueryParams() {
        return hotelQuery;
    }

    @Override
    protected String doRequest(Void... args) throws BrimeliaInfoException {
        // The whole query is sent as JSON to interface "5003". Any BrimeliaInfoException goes to
        // BrimeliaAsyncTask.
        String param = Json2Object.createJsonString(hotelQuery);
        return HttpClient.getInstance().getViewList("5003", param);
    }

    @Override
    protected HotelResult parseResult(JsonResult json) {
        return Json2Object.createJavaBean(json.getData(),
                HotelResult.class);
    }

}
