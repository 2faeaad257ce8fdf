/*
 * Builds the request for one hotel's details and parses the response data into a
 * HotelDetailResult. Subclasses supply the remaining JsonAsyncTask hooks. The query is fixed when
 * the task is constructed, so the varargs passed to buildUrl are not read.
 */
package com.brimelia.route.hotel;

import android.app.Activity;

import com.brimelia.common.task.JsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.route.hotel.entity.newapi.HotelDetailQueryFromHistoryDetailAty;
import com.brimelia.route.hotel.entity.newapi.HotelDetailQueryFromHotelListAty;
import com.brimelia.route.hotel.entity.newapi.HotelDetailResult;

public abstract class HotelDetailTask extends JsonAsyncTask<HotelDetailQueryFromHotelListAty, HotelDetailResult> {
    private  HotelDetailQueryFromHotelListAty listQuery;
    private  HotelDetailQueryFromHistoryDetailAty historyQuery;
    private String url;
    /**
     * Either query may be null. buildUrl uses the first one that is set, checking the list query
     * first.
     */
    public HotelDetailTask(Activity activity, HotelDetailQueryFromHotelListAty listQuery,HotelDetailQueryFromHistoryDetailAty historyQuery) {
        super(activity);
        this.listQuery = listQuery;
        this.historyQuery = historyQuery;
    }

    @Override
    protected HotelDetailResult parseResult(JsonResult result) {
        // Only the data part of the JsonResult is parsed, not the whole response.
        return JsonUtils.parseObject(result.getData(), HotelDetailResult.class);
    }

    @Override
    protected String buildUrl(HotelDetailQueryFromHotelListAty... queries) {

        if(listQuery!=null){
            // A list query is used even when a history query is also set. Each branch sends its
            // own request type code with the query's tid and the query's JSON form.
            url= NetworkClient.getInstance().sendWithType("h002", listQuery.getTid(), JsonUtils.toJsonString(listQuery));
        }else if(historyQuery!=null){
            url= NetworkClient.getInstance().sendWithType("h003", historyQuery.getTid(), JsonUtils.toJsonString(historyQuery));
        }
        // If both queries are null, neither branch runs and the field's current value is returned,
        // which is null on the first call.
        return url;
    }
}
