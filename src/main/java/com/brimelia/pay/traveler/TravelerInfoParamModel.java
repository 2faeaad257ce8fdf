package com.brimelia.pay.traveler;

import android.text.TextUtils;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.SimpleBusyTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.pay.traveler.entry.TravelerInfoParam;

import de.greenrobot.event.EventBus;

import telvalix.model.busy.BusyModel;
import telvalix.model.busy.BusyTask;

/**
 * Fetches the traveler-info parameters for one trip and also posts the parsed result on the
 * default EventBus, so subscribers receive it as well as the model.
 */
public class TravelerInfoParamModel extends BusyModel<TravelerInfoParam> {
    private String token;
    private String uid;
    private String travelId;
    private static TravelerInfoParamModel model;
    /**
     * Starts the request as soon as the model is built, so callers of get() with a new uid trigger
     * a fetch.
     */
    private TravelerInfoParamModel(String token , String uid , String travelId){
        this.token = token;
        this.uid = uid;
        this.travelId = travelId;
        refresh();
    }

    @Override
    protected BusyTask<TravelerInfoParam, TravelerInfoParamModel> createBusyTask() {
        return new SimpleBusyTask<TravelerInfoParam, TravelerInfoParamModel>(this){
            @Override
            protected String doRequest(TravelerInfoParamModel model) throws BrimeliaInfoException {
                return HttpClient.getInstance().getTravelerInfoParams(token,uid,travelId);
            }
            @Override
            protected TravelerInfoParam parseResult(JsonResult jsonResult) {
                TravelerInfoParam param = Json2Object.createJavaBean(jsonResult.getData(),TravelerInfoParam.class);
                // Posted before returning, so subscribers see the result at the same time the task
                // delivers it.
                EventBus.getDefault().post(param);
                return param;
            }
        };
    }
    /**
     * Keeps one shared instance and replaces it when uid or travelId changes. A different token
     * with the same uid and travelId returns the old model and its old request, and a null uid
     * causes a NullPointerException once a model exists.
     */
    public final static TravelerInfoParamModel get(String token , String uid , String travelId){
        if(model == null || !model.uid.equals(uid) || !TextUtils.equals(model.travelId, travelId)){
            model = new TravelerInfoParamModel(token,uid,travelId);
        }
        return model;
    }
}
