/*
 * Abstract background city search by a type and a key. It runs without a loading dialog and does
 * not close the activity when offline. The search response has no standard code/error envelope, so
 * createJsonResult builds one by hand whenever the body has a listData key. parseResult then turns
 * that array into ListData beans.
 */
package com.brimelia.city;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.BrimeliaInfoException;
import com.brimelia.city.entity.ListData;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.BrimeliaError;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchCity extends BrimeliaAsyncTask<String, String, List<ListData>> {

    public SearchCity(Activity activity){
        super(activity);
        setCloseActivityWhenNoNet(false);
        setNeedShowLoadDialog(false);
    }

	@Override
	protected String doRequest(String... params) throws BrimeliaInfoException {
		String utype = params[0];
		String key = params[1];
		return HttpClient.getInstance().GetSearchCity(utype, key);

	}

	@Override
	protected JsonResult createJsonResult(String jsonString) {
        JSONObject obj = Json2Object.parseObject(jsonString);
        // Stays null when the body cannot be parsed or lacks listData.
        JsonResult rslt = null;
        if(obj != null && obj.containsKey("listData")) {
            rslt = new JsonResult();
            rslt.setCode(0);
            rslt.setError(new BrimeliaError(0, "", "", -1, ""));
            // The whole body becomes the data, so parseResult reads listData out of it again.
            rslt.setData(jsonString);
        }
        return rslt;
	}

    @Override
    protected List<ListData> parseResult(JsonResult jsonResult) {
        List<ListData> listData = Json2Object.createJavaListBean(jsonResult.getDataAsJsonObject().getString("listData"), ListData.class);
        // A null parse becomes an empty list, so callers never receive null here.
        return listData != null ? listData : new ArrayList<ListData>();
    }

}
