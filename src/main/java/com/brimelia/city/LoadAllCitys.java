/*
 * Abstract task that fetches the destination city configuration. doRequest passes the token and
 * timestamp to the city query, and parseResult maps the response data onto a
 * Configurableparameters bean. Subclasses supply the remaining BrimeliaAsyncTask callbacks.
 */
package com.brimelia.city;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.city.entity.Configurableparameters;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;

/**
 * 获取目的地城市列表接口
 */
public abstract class LoadAllCitys extends BrimeliaAsyncTask<String, String, Configurableparameters> {

    public LoadAllCitys(Activity activity){
        super(activity);
    }

    @Override
    protected Configurableparameters parseResult(JsonResult jsonResult) {
        return Json2Object.createJavaBean(jsonResult.getData(), Configurableparameters.class);
    }

    @Override
    protected String doRequest(String... params) throws BrimeliaInfoException {
        // params must hold the token first and then the timestamp; fewer than two entries throws
        // an index exception.
        String token= params[0];
        String timestamp= params[1];
        return HttpClient.getInstance().queryAllCity(token, timestamp);

    }
}
