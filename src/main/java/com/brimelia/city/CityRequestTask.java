/*
 * Base for asynchronous city searches. buildRequestUrl turns the first SearchCityAsk into a
 * request string via the network client, and parseJson wraps any response holding a data key as a
 * success result. convertResult then parses that data into a list of ListData items. The
 * constructor sets the task so that errors neither finish the activity nor show a progress dialog.
 */
package com.brimelia.city;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.city.entity.ListData;
import com.brimelia.city.entity.SearchCityAsk;
import com.brimelia.common.task.NewJsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonResultNew;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.net.json.BrimeliaError;

import java.util.ArrayList;
import java.util.List;

public abstract class CityRequestTask extends NewJsonAsyncTask<SearchCityAsk, Void, List<ListData>> {

    public CityRequestTask(Activity context) {
        super(context);
        setFinishOnError(false);
        setShowDialog(false);
    }

    /**
     * Returns null when the text is not a JSON object or lacks a data key; otherwise it returns a
     * result with code 0, an empty error, and the whole raw response stored as its data.
     */
    protected JsonResultNew parseResult(String result) {
        JsonResultNew jRslt = null;
        JSONObject object = JsonUtils.parseJsonObject(result);
        if (object == null)
            return jRslt;
        if (object.containsKey("data")) {
            jRslt = new JsonResultNew();
            jRslt.setCode(0);
            jRslt.setError(new BrimeliaError(0, "", "", -1, ""));
            jRslt.setData(result);
        }
        return jRslt;
    }

    /**
     * Only asks[0] is used, so at least one ask must be passed; extra asks are ignored.
     */
    protected String buildSearchRequest(SearchCityAsk... asks) {
        return NetworkClient.getInstance().searchCity(asks[0]);
    }

    @Override
    protected String buildRequestUrl(SearchCityAsk... t) {
        return buildSearchRequest(t);
    }

    /**
     * Because parseResult stored the full response as data, the data key read here is the server's
     * city array; a null parse becomes an empty list, so callers never receive null.
     */
    protected List<ListData> parseList(JsonResult rslt) {
        JSONObject object = rslt.getDataAsJsonObject();
        List<ListData> lists = JsonUtils.parseArray(object.getString("data"),
                ListData.class);
        if (lists == null) {
            lists = new ArrayList<ListData>();
        }

        return lists;
    }

    @Override
    protected List<ListData> convertResult(JsonResult jRslt) {
        return parseList(jRslt);
    }

    @Override
    protected JsonResult parseJson(String result) {
        return parseResult(result);
    }
}
