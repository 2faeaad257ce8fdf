/*
 * Loads details for one hotel. doRequest stamps the first HotelDetailQuery argument with interface
 * number 5009 and dev 2, then posts it as JSON to that interface, and parseResult maps the reply's
 * data onto a HotelDetail.
 */
package com.brimelia.route.hotel;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.route.hotel.entity.HotelDetail;
import com.brimelia.route.hotel.entity.HotelDetailQuery;

/**
 * 获取酒店详情数据
 */
public abstract class LoadHotelDetail extends BrimeliaAsyncTask<HotelDetailQuery, String, HotelDetail> {
    /**
     * Used both as the query's type and, as a string, as the interface name, so the two always
     * match.
     */
    private final static Integer INTERFACE_NUM = 5009;
    private static final Integer DEV = 2;

    public LoadHotelDetail(Activity act) {
        super(act);
    }


    @Override
    protected String doRequest(HotelDetailQuery... args) throws BrimeliaInfoException {
        // Only the first argument is used, so at least one must be passed; that query object is
        // changed in place by the two setters below.
        HotelDetailQuery hotelDetailQuery = args[0];
        hotelDetailQuery.setType(INTERFACE_NUM);
        hotelDetailQuery.setDev(DEV);
        String param = Json2Object.createJsonString(hotelDetailQuery);
        String res = HttpClient.getInstance().getViewList(String.valueOf(INTERFACE_NUM), param);
        return res;
    }

    @Override
    protected HotelDetail parseResult(JsonResult json) {

        HotelDetail hotelResult = Json2Object.createJavaBean(json.getData(),
                HotelDetail.class);
        return hotelResult;
    }

}
