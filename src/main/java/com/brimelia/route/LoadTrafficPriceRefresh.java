/*
 * Performs the same steps as the hotel refresh task, with the same query and result types and
 * interface 5200. It serializes the first query, sends it through getViewList, and returns the
 * HotelRefreshResult list or null. Errors reach the UI thread as publishProgress strings.
 */
package com.brimelia.route;

import android.os.AsyncTask;

import com.brimelia.common.entity.Errors;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.route.entity.HotelRefreshQuery;
import com.brimelia.route.entity.HotelRefreshResult;

import java.util.ArrayList;

@Deprecated
public class LoadTrafficPriceRefresh extends AsyncTask<HotelRefreshQuery, String, ArrayList<HotelRefreshResult>> {
    /**
     * 接口号
     */
    private final static Integer INTERFACE_NUM = 5200;

    @Override
    protected ArrayList<HotelRefreshResult> doInBackground(HotelRefreshQuery... params) {
        ArrayList<HotelRefreshResult> hotelPriceRefreshs = null;
        // Executing with no query throws ArrayIndexOutOfBoundsException before the try block.
        HotelRefreshQuery hotelRefreshQuery = params[0];

        String param = Json2Object.createJsonString(hotelRefreshQuery);
        try {
            String res = HttpClient.getInstance().getViewList(String.valueOf(INTERFACE_NUM), param);
            JsonResult jsonResult = Json2Object.createJavaBean(res, JsonResult.class);
            if (jsonResult.getCode() == 0) {
                hotelPriceRefreshs = (ArrayList<HotelRefreshResult>) Json2Object.createJavaListBean(jsonResult.getData(), HotelRefreshResult.class);
            } else {
                Errors errors = Json2Object.createJavaBean(jsonResult.getData(), Errors.class);
                publishProgress(errors.getError().getError_str());
            }


        } catch (Exception e) {
            publishProgress("网络超时");
        }
        return hotelPriceRefreshs;
    }
}
